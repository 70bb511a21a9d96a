/*
 * Shows a paged list of notices for the stored current user, with pull-to-refresh and pull-up
 * paging through a TwinklingRefreshLayout. initView parses the user, wires up the list and the
 * refresh callbacks, then sends the first request. refresh and LoadMore call requestData with a
 * mode, which it stores in request_state. onResponse reads that field to decide whether the page
 * it receives replaces or extends the list. currentPage is the last page merged, so paging moves
 * forward only after a non-empty page arrives, and tapping a channel 2 notice opens its repair
 * detail.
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
import com.prisadex.wuye.apk.adapter.UnReadAdapter;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.bean.UnReadMess;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * @Description : 通知页面
 */
public class MemoActivity extends BaseActivty implements Xutils.XCallBack {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.unread_list)
    ListView unreadList;
    @BindView(R.id.unread_list_trl)
    TwinklingRefreshLayout unreadListTrl;
    @BindView(R.id.empty_data)
    TextView emptyData;

    private UnReadAdapter unReadAdapter;
    private RoleBean curreRoleBean;

    /**
     * Page size, sent as showCount on every request.
     */
    private int showCount = 10;//每页显示多少条
    /**
     * The last page shown. Load-more asks for the page after it, and onResponse advances it only
     * when that page comes back non-empty.
     */
    private int currentPage = 1;//当前页
    /**
     * requestData sets this just before each post and onResponse reads it, so a reply is handled
     * in the mode of the most recent request.
     */
    private int request_state = 0; // 数据请求方式 0：初始化请求 1：刷新请求 2：加载更多请求。

    private List<UnReadMess> readMsgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("通知");
        // The user is parsed from the JSON stored under "curentUser". If parsing yields null,
        // requestData sends nothing.
        curreRoleBean = JsonUtil.fromJson(MyApplication.getInstance().sp.getString("curentUser", ""), new TypeToken<RoleBean>() {
        }.getType());
        // 设置底部视图
        final BallPulseView loadingView = new BallPulseView( this );
        unreadListTrl.setBottomView(loadingView);
        unreadListTrl.setHeaderView(new SinaRefreshView(this));
        unreadListTrl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                LoadMore();
            }
        });

        // The adapter starts with this same list object, and later lists reach it through setData.
        unReadAdapter = new UnReadAdapter(readMsgList, this);
        unreadList.setAdapter(unReadAdapter);
        unreadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UnReadMess unReadMsg = readMsgList.get(position);
                switch (unReadMsg.getChannel()) {
                    case 2://物业报修 参数ID
                        // Only channel 2 leads anywhere. Its business_id must be a decimal string
                        // for Long.parseLong, and msg_id goes along so the detail page can mark
                        // the notice read.
                        startActivity(new Intent(MemoActivity.this, RepairDetailActivity.class)
                                    .putExtra("repairId", Long.parseLong(unReadMsg.getBusiness_id()))
                                    .putExtra("msg_id", unReadMsg.getMsg_id()));
                        break;
                }
            }
        });

        requestData(0);
    }

    /**
     * @Description : 下拉刷新
     */
    private void refresh() {
        // Resetting to 1 makes the refresh reload the first page and restarts paging from there.
        currentPage = 1;
        requestData(1);
    }

    /**
     * @Description : 上拉加载
     */
    private void LoadMore() {
        requestData(2);
    }

    @Override
    public void onResponse(String result) {
        // The body is decrypted first, and both the success check and the parse of
        // data.messagelist work on the decrypted text.
        String s = JsonUtil.decrypt(result);
        if (JsonUtil.isCallBack(s)) {
            List<UnReadMess> temp = JsonUtil.fromJson(JsonUtil.getTargetString(JsonUtil.getTargetString(s, "data"), "messagelist"),
                    new TypeToken<List<UnReadMess>>() {
                    }.getType());
            switch (request_state) {
                case 0: // 初始化请求
                    if(temp != null) {
                        readMsgList = temp;
                        unReadAdapter.setData(readMsgList);
                    }
                    break;
                case 1: // 刷新请求
                    // The old list is emptied before the swap, so a null page leaves the list
                    // empty rather than showing stale rows.
                    readMsgList.clear();
                    if(temp != null) {
                        readMsgList = temp;
                        unReadAdapter.setData(readMsgList);
                    }
                    unreadListTrl.finishRefreshing();
                    break;
                case 2: // 加载更多请求
                    // Example: with pages 1 and 2 shown, currentPage is 2 and load-more asks for
                    // 3. A non-empty reply sets currentPage to 3, while an empty reply leaves it
                    // at 2, so the next pull asks for 3 again.
                    if (temp != null && temp.size() > 0){
                        currentPage ++;
                        readMsgList.addAll(temp);
                        unReadAdapter.setData(readMsgList);
                    }
                    unreadListTrl.finishLoadmore();
                    break;
            }
        } else {
            // On failure both the refresh and the load-more indicators are stopped, since the
            // failed request could have been either kind.
            Toast.makeText(this, JsonUtil.getTargetString(s, "errorMsg"), Toast.LENGTH_SHORT).show();
            unreadListTrl.finishRefreshing();
            unreadListTrl.finishLoadmore();
        }
    }

    /*
    请求通知列表
     */
    private void requestData(int state) {
        request_state = state;
        Map<String, Object> params = new HashMap<>();
        // Load-more asks for the next page but leaves currentPage alone until onResponse gets
        // data.
        if (state == 2)//加载更多当前为第几页不变
        {
            params.put("currentPage",currentPage+1);
        }else {
            params.put("currentPage",currentPage);
        }
        params.put("showCount",showCount);
        // Without a parsed user nothing is posted, so this request never reaches onResponse.
        if (curreRoleBean != null) {
            params.put("source_type", 3);
            Xutils.getInstance().post(this, "http://appserver.example:8380/property-appserver/v1/auth/homePageMessage",
                    RequestUtils.getParams(RequestUtils.getRequestHeader(params)), false, this);
        }
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }
}
