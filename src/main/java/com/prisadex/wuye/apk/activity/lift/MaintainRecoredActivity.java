/*
 * Lists maintenance history for the lift given by the Guid extra, twenty rows per page, with
 * pull-to-refresh and load-more on an XRecyclerView. requestData records the kind of request in
 * request_state and posts PageNum, PageSize and LiftID. onResponse reads request_state to decide
 * whether to replace the rows, reset the page or append, and which spinner to stop. Only one
 * request kind is kept at a time, so each reply is handled as whichever request was sent last.
 * Tapping a row opens MaintenanceDetailsActivity with that row's WbGuid.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.adapter.KeepFitAdapter;
import com.prisadex.wuye.apk.bean.FaultBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;
import com.prisadex.wuye.apk.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * 维保记录
 */

public class MaintainRecoredActivity extends BaseActivty implements XRecyclerView.LoadingListener,
        Xutils.XCallBack {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.keepfit_xrv)
    XRecyclerView keepfitXrv;

    /**
     * The last page loaded. It moves forward only when a load-more reply brings rows, and goes
     * back to 1 after a refresh reply.
     */
    private int pageNum = 1;
    private KeepFitAdapter keepFitAdapter;
    private List<FaultBean> faultBeanList = new ArrayList<>();
    private String guid;
    /**
     * Read in onResponse rather than taken from the reply, so it must be set before the request is
     * posted.
     */
    private int request_state = 0; //0，初始请求;1,下拉刷新;2.加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_recored);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("保养记录");
        guid = getIntent().getStringExtra("Guid");

        keepfitXrv.setLoadingListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        keepfitXrv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#e5e5e5")));
        keepfitXrv.setLayoutManager(linearLayoutManager);
        keepfitXrv.setRefreshProgressStyle(22);
        keepfitXrv.setLoadingMoreProgressStyle(7);
        // Load-more is switched on here, so onLoadMore fires when the list is scrolled to its end.
        keepfitXrv.setLoadingMoreEnabled(true);

        keepFitAdapter = new KeepFitAdapter(this, faultBeanList);
        keepFitAdapter.setOnItemClickListener(new KeepFitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes faultBeanList, the list most recently passed to setData.
                startActivity(new Intent(MaintainRecoredActivity.this, MaintenanceDetailsActivity.class)
                .putExtra("WbGuid", faultBeanList.get(position).getWbGuid()));
            }
        });
        keepfitXrv.setAdapter(keepFitAdapter);
        // The first request uses state 0 and pageNum, which is still 1 at this point.
        requestData(0);
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Refresh starts over from page 1; pageNum goes back to 1 only when that page arrives.
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNum. pageNum itself changes only if the reply brings rows.
        requestData(2);
    }

    @Override
    public void onResponse(String result) {
        switch (JsonUtil.getTargetString(result,"status")) {
            case "0":
                switch (request_state) {
                    // Initial load: the parsed list replaces faultBeanList and is handed to the
                    // adapter. No spinner was started, so none is stopped.
                    case 0:
                        faultBeanList.clear();
                        List<FaultBean> faultBeanList0 = JsonUtil.fromJson(JsonUtil.getTargetString(result, "WbHistoryList"), new TypeToken<List<FaultBean>>() {
                        }.getType());

                        if (faultBeanList0 != null) {
                            faultBeanList = faultBeanList0;
                            keepFitAdapter.setData(faultBeanList);
                        }
                        break;
                    case 1:
                        faultBeanList.clear();
                        List<FaultBean> faultBeanList1 = JsonUtil.fromJson(JsonUtil.getTargetString(result, "WbHistoryList"), new TypeToken<List<FaultBean>>() {
                        }.getType());

                        if (faultBeanList1 != null) {
                            faultBeanList = faultBeanList1;
                            keepFitAdapter.setData(faultBeanList);
                        }
                        // Reset after a refresh reply, so the next load-more asks for page 2.
                        pageNum = 1;
                        keepfitXrv.refreshComplete();
                        break;
                    case 2:
                        List<FaultBean> faultBeanList2 = JsonUtil.fromJson(JsonUtil.getTargetString(result, "WbHistoryList"), new TypeToken<List<FaultBean>>() {
                        }.getType());
                        // An empty page leaves pageNum unchanged, so the next load-more asks for
                        // the same page again. For example, with pageNum at 3 the request is for
                        // page 4; an empty reply keeps 3, and the next load-more asks for page 4
                        // again.
                        if (faultBeanList2 != null && faultBeanList2.size() > 0) {
                            pageNum++;
                            faultBeanList.addAll(faultBeanList2);
                            keepFitAdapter.setData(faultBeanList);
                        }
                        // Called whether or not rows arrived, so the footer spinner stops either
                        // way.
                        keepfitXrv.loadMoreComplete();
                        break;
                }
                break;
            case "110":
                Utils.loginLift(this);
                Toast.makeText(this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                // request_state is not checked on failure, so both spinners are told to stop.
                keepfitXrv.refreshComplete();
                keepfitXrv.loadMoreComplete();
                break;
            default:
                keepfitXrv.refreshComplete();
                keepfitXrv.loadMoreComplete();
                Toast.makeText(this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Derives PageNum from the state. State 2 sends pageNum + 1, state 1 sends 1, and state 0
     * sends pageNum; for example, with pageNum at 3 these give 4, 1 and 3.
     */
    private void requestData(int state) {
        request_state = state;
        Map<String, String> map = new HashMap<>();
        if (state == 2) {
            map.put("PageNum", String.valueOf(pageNum + 1));
        } else {
            map.put("PageNum", String.valueOf(state == 1 ? 1 : pageNum));
        }
        // The page size is fixed at 20 and is not used when computing pages.
        map.put("PageSize", "20");
        map.put("LiftID", guid);
        Xutils.getInstance().postLift(MaintainRecoredActivity.this,
                "http://lift.example:7776/apiv4/GetHistoryWbData.ashx", map, false, this);
    }
}
