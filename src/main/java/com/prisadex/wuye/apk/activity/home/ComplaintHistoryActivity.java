/*
 * Shows a paged list of complaint records for the current user's estate, fetched from the server
 * into a pull-to-refresh list. initView loads the stored user, wires the refresh layout and the
 * list, and starts the first request; pull-down calls refresh and pull-up calls LoadMore, and both
 * go through requestData. Every reply arrives in the single onResponse, so the kind of the latest
 * request is kept in request_state and decides whether the reply replaces the list or is appended
 * to it. Tapping a row opens the detail screen with that record's id.
 */
package com.prisadex.wuye.apk.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.adapter.ComplainListAdapter;
import com.prisadex.wuye.apk.bean.ComplainBean;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class ComplaintHistoryActivity extends BaseActivty implements Xutils.XCallBack {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.complaint_list)
    ListView complaintList;
    @BindView(R.id.complaint_list_trl)
    TwinklingRefreshLayout complaintListTrl;
    /**
     * Parsed in initView from the JSON stored under the key curentUser; requestData reads its
     * estate id, so it must be set before the first request.
     */
    private RoleBean currentRoleBean;
    /**
     * Page size sent as showCount with every request.
     */
    private int showCount = 10;
    /**
     * Last page that has been shown: starts at 1, is reset to 1 by refresh, and grows only in
     * onResponse after a load-more reply that has records.
     */
    private int currentPage = 1;
    /**
     * Kind of request last started: 0 first load, 1 refresh, 2 load more. Each requestData call
     * overwrites it, and onResponse branches on whatever value it holds when the reply arrives.
     */
    private int request_state = 0;
    /**
     * Backing list for the adapter and for item clicks; onResponse may swap in a new list, and
     * each swap is passed to the adapter with setData so both refer to the same list.
     */
    private List<ComplainBean> complainBeanList = new ArrayList<>();
    private ComplainListAdapter complainListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_history);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("历史列表");
        // Restores the signed-in role saved as JSON in the app's shared preferences.
        currentRoleBean = JsonUtil.fromJson(MyApplication.getInstance().sp.getString("curentUser", ""), new TypeToken<RoleBean>() {
        }.getType());
        BallPulseView bottomView = new BallPulseView(this);
        complaintListTrl.setBottomView(bottomView);
        complaintListTrl.setHeaderView(new SinaRefreshView(this));
        // Both gestures only start a request; the matching finish call on the layout is made in
        // onResponse.
        complaintListTrl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                LoadMore();
            }
        });
        complainListAdapter = new ComplainListAdapter(complainBeanList, this);
        complaintList.setAdapter(complainListAdapter);
        complaintList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the record by row position in complainBeanList, so that list must be
                // the one the adapter is showing.
                startActivity(new Intent(ComplaintHistoryActivity.this, ComplainDetailActivity.class)
                        .putExtra("complainId", complainBeanList.get(position).getId()));
            }
        });
        // State 0 is the first load of page 1; no refresh indicator needs stopping for its reply.
        requestData(0);
    }

    private void refresh() {
        // Resets to page 1 before requesting, so the reply replaces the list from the top.
        currentPage = 1;
        requestData(1);
    }

    private void LoadMore() {
        // currentPage is not changed here: requestData asks for currentPage + 1 and onResponse
        // commits the step only if that page has records. Example: with currentPage 2, page 3 is
        // requested; an empty reply keeps currentPage at 2, so the next pull asks for page 3
        // again.
        requestData(2);
    }

    /**
     * 请求网络获取数据
     */
    private void requestData(int state) {
        request_state = state;
        String url = "http://api.example:8380/property-appserver/v1/auth/complaintAdviselistPage";

        Map<String, Object> params = new HashMap<>();
        if (state == 2) {
            // Load more asks for the page after the last one shown, without moving currentPage
            // yet.
            params.put("currentPage", currentPage + 1);
        } else {
            params.put("currentPage", currentPage);
        }
        params.put("showCount", showCount);
        params.put("app_type", 1);
        params.put("house_estate_id", currentRoleBean.getHouse_estate_id());

        // The reply comes back to this activity's onResponse, since the activity itself is passed
        // as the callback.
        Xutils.getInstance().post(this, url, RequestUtils.getParams(RequestUtils.getRequestHeader(params)), false, this);
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResponse(String result) {
        // Replies are decrypted before any field is read; isCallBack then picks the success path
        // or the error toast.
        result = JsonUtil.decrypt(result);
        if (JsonUtil.isCallBack(result)) {
            // Narrows the result to its data object, then takes the complaintAdviselist array from
            // that.
            result = JsonUtil.getTargetString(result, "data");
            String list = JsonUtil.getTargetString(result, "complaintAdviselist");
            List<ComplainBean> temp = JsonUtil.fromJson(list, new TypeToken<List<ComplainBean>>() {
            }.getType());
            switch (request_state) {
                case 0:
                    //首次加载
                    if (temp != null) {
                        // On first load, a null list leaves the initial empty list in place.
                        complainBeanList = temp;
                        complainListAdapter.setData(complainBeanList);
                    }
                    break;
                // Refresh empties the current list and swaps in the reply's list when there is
                // one; with a null reply the adapter keeps showing the emptied list.
                case 1:
                    //刷新
                    complainBeanList.clear();
                    if (temp != null) {
                        complainBeanList = temp;
                        complainListAdapter.setData(complainBeanList);
                    }
                    // Stops the pull-down indicator whether or not records came back.
                    complaintListTrl.finishRefreshing();
                    break;
                case 2:
                    //加载更多
                    if (temp != null && temp.size() > 0) {
                        // The page counter advances only on a non-empty page, so an empty reply
                        // does not skip ahead.
                        currentPage += 1;
                        complainBeanList.addAll(temp);
                        complainListAdapter.setData(complainBeanList);
                    }
                    complaintListTrl.finishLoadmore();
                    break;
            }
        } else {
            // Both indicators are stopped on failure, since the failed request may have been
            // either a refresh or a load more.
            Toast.makeText(this, JsonUtil.getTargetString(result, "errorMsg"), Toast.LENGTH_SHORT).show();
            complaintListTrl.finishRefreshing();
            complaintListTrl.finishLoadmore();
        }
    }

    @OnClick({R.id.back_ll, R.id.share_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                break;
        }
    }
}
