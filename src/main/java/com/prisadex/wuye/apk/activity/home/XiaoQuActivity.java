/*
 * Lists community items of one category, chosen by the "type" extra, with pull-to-refresh and
 * load-more paging. Every fetch goes through requestData, which records the kind of request in
 * request_state and posts the page number, page size, category and the current user's estate id.
 * onResponse then reads request_state to decide whether to replace or append rows and which
 * refresh indicator to close, so a reply is handled by whatever request_state holds when it
 * arrives. Tapping a row opens XiaoQuDetailActivity with that row's title and h5_url.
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
import com.prisadex.wuye.apk.adapter.HeadLinesAdapter;
import com.prisadex.wuye.apk.bean.HeadLines;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/*
* 小区的二级列表
* */
public class XiaoQuActivity extends BaseActivty implements Xutils.XCallBack {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.xiaoqu_list)
    ListView xiaoquList;
    @BindView(R.id.xiaoqu_list_trl)
    TwinklingRefreshLayout xiaoquListTrl;

    /**
     * Sent as news_category. In initView it also picks the title: "1" and "2" set one, and any
     * other value leaves the layout's title.
     */
    private String type; //分类信息
    private RoleBean curreRoleBean;
    /**
     * Page size, sent as showCount.
     */
    private int showCount = 10;
    /**
     * Last page already shown. A refresh resets it to 1, and it only grows when a load-more
     * returns rows.
     */
    private int currentPage = 1;
    private int request_state = 0;  // 0  默认    1  刷新      2   加载
    private HeadLinesAdapter headLinesAdapter;
    /**
     * Backing data for the adapter. onResponse may swap in the freshly parsed list, and setData
     * then hands that new reference to the adapter.
     */
    private List<HeadLines> headLinesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_qu);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        // Parsed from the "curentUser" preference string; its estate id goes with every list
        // request.
        curreRoleBean = JsonUtil.fromJson(MyApplication.sp.getString("curentUser", ""), new TypeToken<RoleBean>() {
        }.getType());

        switch (type) {
            case "1":
                titleTex.setText("小区头条");
                break;
            case "2":
                titleTex.setText("小区活动");
                break;
        }
        //下拉刷新列表
        BallPulseView loadingView = new BallPulseView(this);
        xiaoquListTrl.setBottomView(loadingView);
        xiaoquListTrl.setHeaderView(new SinaRefreshView(this));
        xiaoquListTrl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                LoadMore();
            }
        });
        headLinesAdapter = new HeadLinesAdapter(headLinesList, this);
        xiaoquList.setAdapter(headLinesAdapter);
        xiaoquList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes headLinesList directly, so this list must match what the
                // adapter shows.
                startActivity(new Intent(XiaoQuActivity.this, XiaoQuDetailActivity.class).
                        putExtra("title", headLinesList.get(position).getNews_title()).
                        putExtra("h5_url", headLinesList.get(position).getH5_url())
                );
            }
        });
        // The first load uses state 0, which shows no refresh or load-more indicator.
        requestData(0);
    }

    private void refresh() {
        // Resets paging so that a refresh reloads page 1.
        currentPage = 1;
        requestData(1);
    }

    private void LoadMore() {
        // currentPage is left alone here; it only advances in onResponse when the next page
        // actually brings rows.
        requestData(2);
    }

    private void requestData(int state) {
        request_state = state;
        Map<String, Object> params = new HashMap<>();
        // Load-more asks for the next page without advancing currentPage first. For example, with
        // currentPage 3 it requests page 4, and currentPage becomes 4 only if that page returns
        // rows, so an empty or failed load retries page 4 next time.
        if (state == 2) {
            params.put("currentPage", currentPage + 1);
        } else {
            params.put("currentPage", currentPage);
        }
        params.put("showCount", showCount);
        params.put("news_category", type);
        params.put("house_estate_id", curreRoleBean.getHouse_estate_id());

        // The activity itself is the callback, so every list reply lands in onResponse.
        Xutils.getInstance().post(this, "http://api.example:8380/property-appserver/v1/auth/getEstateActivitylist", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), false, this);
    }

    @Override
    public void onResponse(String result) {
        String s = JsonUtil.decrypt(result);
        if (JsonUtil.isCallBack(s)) {
            //接口执行正常
            String s2 = JsonUtil.getTargetString(s, "data");
            // The rows sit under "estatelist" inside the "data" object. temp is null when nothing
            // could be parsed.
            List<HeadLines> temp = JsonUtil.fromJson(JsonUtil.getTargetString(s2, "estatelist"), new TypeToken<List<HeadLines>>() {
            }.getType());
            switch (request_state) {
                case 0:
                    //默认展示
                    if (temp != null) {
                        headLinesList = temp;
                        headLinesAdapter.setData(headLinesList);
                    }
                    break;
                case 1:
                    //刷新
                    headLinesList.clear();
                    if (temp != null) {
                        headLinesList = temp;
                        headLinesAdapter.setData(headLinesList);
                    }
                    xiaoquListTrl.finishRefreshing();
                    break;
                case 2:
                    //加载
                    if (temp != null && temp.size() > 0) {
                        currentPage++;
                        headLinesList.addAll(temp);
                        headLinesAdapter.setData(headLinesList);
                    }
                    xiaoquListTrl.finishLoadmore();
                    break;
            }
        } else {
            // On a server error both indicators are closed, because request_state is not checked
            // on this branch.
            Toast.makeText(this, JsonUtil.getTargetString(s, "errorMsg"), Toast.LENGTH_SHORT).show();
            xiaoquListTrl.finishRefreshing();
            xiaoquListTrl.finishLoadmore();
        }
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }
}
