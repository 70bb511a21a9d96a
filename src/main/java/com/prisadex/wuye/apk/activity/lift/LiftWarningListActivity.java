/*
 * Shows a paged list of fault reports for a lift, with pull-to-refresh and load-more from
 * XRecyclerView. Each trigger calls requestData with a mode (0 first load, 1 refresh, 2 load
 * more), which records the mode in request_state and posts a page request. onResponse reads
 * request_state to decide whether to replace the list, reset the page counter or append rows, and
 * it ends any running refresh or load-more animation. Tapping a row opens FaultInfoActivity with
 * that row's GzGuid.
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
import com.prisadex.wuye.apk.adapter.FaultAdapter;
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

public class LiftWarningListActivity extends BaseActivty implements XRecyclerView.LoadingListener, Xutils.XCallBack {

    /**
     * pageNum is the last page shown successfully. request_state is the mode of the most recent
     * requestData call, and onResponse applies it to whichever reply comes next.
     */
    private int pageNum = 1, request_state = 0;
    /**
     * Both come from intent extras and are sent with every page request.
     */
    private String liftId, yzGuid;
    private List<FaultBean> faultBeanList = new ArrayList<>();
    private FaultAdapter faultAdapter;

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.declare_list_xrv)
    XRecyclerView declareListXrv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lift_warning_list);
        StatusBarCompat.setStatusBarColor(LiftWarningListActivity.this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("报障记录");
        liftId = getIntent().getStringExtra("liftId");
        yzGuid = getIntent().getStringExtra("yzGuid");
        declareListXrv.setLoadingListener(LiftWarningListActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LiftWarningListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        declareListXrv.addItemDecoration(new RecycleViewDivider(LiftWarningListActivity.this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#e5e5e5")));
        declareListXrv.setLayoutManager(linearLayoutManager);
        declareListXrv.setRefreshProgressStyle(22);
        declareListXrv.setLoadingMoreProgressStyle(7);
        declareListXrv.setLoadingMoreEnabled(true);
        faultAdapter = new FaultAdapter(LiftWarningListActivity.this, faultBeanList);
        faultAdapter.setOnItemClickListener(new FaultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Indexes faultBeanList at tap time; this field holds the rows the adapter was
                // last given.
                startActivity(new Intent(LiftWarningListActivity.this, FaultInfoActivity.class).putExtra("GzGuid", faultBeanList.get(postion).getGzGuid()));
            }
        });
        declareListXrv.setAdapter(faultAdapter);
        // The first load uses mode 0, which asks for page pageNum, still 1 at this point.
        requestData(0);
    }

    @OnClick({R.id.back_ll})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        requestData(2);
    }

    @Override
    public void onResponse(String resp) {
        switch (JsonUtil.getTargetString(resp, "status")) {
            case "0":
                switch (request_state) {
                    case 0:
                        // Modes 0 and 1 both replace the whole list with the returned page instead
                        // of appending to it.
                        faultBeanList.clear();
                        List<FaultBean> tempList = JsonUtil.fromJson(JsonUtil.getTargetString(resp, "GzList"), new TypeToken<List<FaultBean>>() {
                        }.getType());
                        if (tempList != null) {
                            faultBeanList = tempList;
                            faultAdapter.setData(faultBeanList);
                        }
                        break;
                    case 1:
                        faultBeanList.clear();
                        List<FaultBean> tempRefreshList = JsonUtil.fromJson(JsonUtil.getTargetString(resp, "GzList"), new TypeToken<List<FaultBean>>() {
                        }.getType());
                        if (tempRefreshList != null) {
                            faultBeanList = tempRefreshList;
                            faultAdapter.setData(faultBeanList);
                        }
                        // A refresh always puts the counter back to page 1, so the next load-more
                        // asks for page 2.
                        pageNum = 1;
                        // Stops the pull-to-refresh spinner started by the refresh gesture.
                        declareListXrv.refreshComplete();
                        break;
                    case 2:
                        List<FaultBean> tempLoadList = JsonUtil.fromJson(JsonUtil.getTargetString(resp, "GzList"), new TypeToken<List<FaultBean>>() {
                        }.getType());
                        // pageNum advances only when the page had rows; after an empty page it
                        // stays the same, so the next load-more asks for the same page again.
                        if (tempLoadList != null && tempLoadList.size() > 0) {
                            pageNum++;
                            faultBeanList.addAll(tempLoadList);
                            faultAdapter.setData(faultBeanList);
                        }
                        // Ends the load-more indicator whether or not rows came back.
                        declareListXrv.loadMoreComplete();
                        break;
                }
                break;
            case "110":
                Utils.loginLift(LiftWarningListActivity.this);
                Toast.makeText(LiftWarningListActivity.this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                // Both completion calls are made because the failed request may have been either a
                // refresh or a load-more.
                declareListXrv.refreshComplete();
                declareListXrv.loadMoreComplete();
                break;
            default:
                declareListXrv.refreshComplete();
                declareListXrv.loadMoreComplete();
                Toast.makeText(LiftWarningListActivity.this, JsonUtil.getTargetString(resp, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Posts one page of 20 rows for the given lift and YzGuid; the mode only decides the page
     * number, and it is stored before the request goes out.
     */
    private void requestData(int requestState) {
        this.request_state = requestState;
        Map<String, String> params = new HashMap<>();
        params.put("YzGuid", yzGuid);
        // Page number by mode: with pageNum 3, load-more (2) sends 4, refresh (1) sends 1 and
        // first load (0) sends 3. The counter itself changes only in onResponse.
        params.put("PageNum", requestState == 2 ? String.valueOf(pageNum + 1) : String.valueOf(requestState == 1 ? 1 : pageNum));
        params.put("PageSize", "20");
        params.put("LiftID", liftId);
        // GzType is fixed at 0 for this list.
        params.put("GzType", "0");
        Xutils.getInstance().postLift(LiftWarningListActivity.this, "http://lift-api.example:7776/apiv4/GetGzList.ashx", params, false, LiftWarningListActivity.this);
    }
}
