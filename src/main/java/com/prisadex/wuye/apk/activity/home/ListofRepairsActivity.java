/*
 * Shows a paged repair list for the housing estate of the stored current role, with
 * pull-to-refresh and load-more, and opens RepairDetailActivity with the tapped item's repair id.
 * requestData records the request kind in request_state (0 initial, 1 refresh, 2 load more), wraps
 * the paging and estate parameters through RequestUtils and posts them. onResponse decrypts the
 * reply, checks it with JsonUtil.isCallBack, then replaces or appends items according to that
 * state. currentPage advances only when a load-more returns items and goes back to 1 on refresh.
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
import com.prisadex.wuye.apk.adapter.RepairListAdapter;
import com.prisadex.wuye.apk.bean.FixThings;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class ListofRepairsActivity extends BaseActivty implements Xutils.XCallBack{


    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.repair_list)
    ListView repairList;
    @BindView(R.id.repair_list_trl)
    TwinklingRefreshLayout repairListTrl;


    private RepairListAdapter repairListAdapter;
    /**
     * Page size, sent as showCount with every request.
     */
    private int showCount = 10;
    private int currentPage = 1;
    private RoleBean currentRoleBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_repairs);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("报修列表");

        // Read once here; requestData reads its house_estate_id on every call, so a stored role
        // must be present before the first request below.
        currentRoleBean = JsonUtil.fromJson(MyApplication.getInstance().sp.getString("curentUser", ""), new TypeToken<RoleBean>() {}.getType());
        final BallPulseView loadingView = new BallPulseView(this);
        repairListTrl.setBottomView(loadingView);
        repairListTrl.setHeaderView(new SinaRefreshView(this));
        repairListTrl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                LoadMore();
            }
        });
        // fixThingsList is declared further down but, being a field, already holds its empty list
        // when this runs.
        repairListAdapter = new RepairListAdapter(fixThingsList, this);
        repairList.setAdapter(repairListAdapter);
        repairList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes fixThingsList, which onResponse keeps matched to the adapter
                // through setData.
                startActivity(new Intent(ListofRepairsActivity.this,RepairDetailActivity.class)
                        .putExtra("repairId", fixThingsList.get(position).getRepaire_id()));
            }
        });

        requestData(0);

    }


    private void refresh() {
        currentPage = 1;
        requestData(1);
    }

    private void LoadMore() {
        requestData(2);
    }

    private List<FixThings> fixThingsList = new ArrayList<>();
    private int request_state=0;
    private void requestData(int state) {
        request_state = state;
        Map<String,Object> params = new HashMap<>();
        // Example: with currentPage 2, a load more asks for page 3, while a refresh, after
        // resetting, asks for page 1.
        if(state==2){
            params.put("currentPage", currentPage+1);
        }else{
            params.put("currentPage", currentPage);
        }
        params.put("showCount", showCount);
        params.put("house_estate_id", currentRoleBean.getHouse_estate_id());
        // The parameters go through getRequestHeader and then getParams before posting, and the
        // reply comes back to onResponse.
        Xutils.getInstance().post(this, "http://property.example:8380/property-appserver/v1/auth/getPropertyRepairlistPage", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), false, this);
    }


    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResponse(String result) {

        // The reply is decrypted first, and every field below is read from the decrypted text s.
        String s = JsonUtil.decrypt(result);
        if (JsonUtil.isCallBack(s)){
            String data = JsonUtil.getTargetString(s, "data");
            List<FixThings> temp = JsonUtil.fromJson(JsonUtil.getTargetString(data, "propertyRepairlist"), new TypeToken<List<FixThings>>() {}.getType());
            switch (request_state){
                // Initial load: no indicator is running, and a null list leaves the current list
                // in place.
                case 0:
                    if (temp!=null){
                        fixThingsList = temp;
                        repairListAdapter.setData(fixThingsList);
                    }
                    break;
                case 1:
                    // Emptied first; if propertyRepairlist does not parse, the field keeps this
                    // emptied list and setData is not called.
                    fixThingsList.clear();
                    if (temp!=null){
                        fixThingsList = temp;
                        repairListAdapter.setData(fixThingsList);
                    }
                    repairListTrl.finishRefreshing();
                    break;
                case 2:
                    // Example: currentPage 1 and page 2 returns items gives currentPage 2; an
                    // empty page leaves it at 1, so the next load more asks for page 2 again.
                    if (temp!=null&&temp.size()>0){
                        currentPage++;
                        fixThingsList.addAll(temp);
                        repairListAdapter.setData(fixThingsList);
                    }

                    repairListTrl.finishLoadmore();
                    break;
            }

        }else{
            // On a failed check the server's errorMsg is shown and both indicators are stopped,
            // whichever was running, with the list left as is.
            Toast.makeText(this,JsonUtil.getTargetString(s, "errorMsg"),Toast.LENGTH_SHORT).show();
            repairListTrl.finishRefreshing();
            repairListTrl.finishLoadmore();
        }

    }
}
