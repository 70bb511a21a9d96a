/*
 * Shows the project's lifts in a three-column grid with pull-to-refresh and paged loading, and
 * opens DeclareListActivity for the tapped lift. initView reads yzGuid from the intent, sets up
 * the grid and calls requestData(0); refresh calls requestData(1) and load-more calls
 * requestData(2). requestData stores that state in request_state. onResponse uses it to replace
 * the list, replace it and reset pageNum, or append a page.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.prisadex.wuye.apk.adapter.PlanAdapter;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class DeclareActivity extends BaseActivty implements XRecyclerView.LoadingListener, Xutils.XCallBack {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.declare_xrv)
    XRecyclerView declareXrv;
    /**
     * Replaced by the parsed list on the first load and on refresh, and appended to on load more.
     * The item click reads from it by position.
     */
    private List<LiftBean> liftBeanList = new ArrayList<>();
    /**
     * Highest page loaded. It grows only when a load-more reply has items and goes back to 1 on
     * refresh.
     */
    private int pageNum = 1;
    /**
     * 0 for the first load, 1 for refresh, 2 for load more; onResponse reads it to pick its
     * branch.
     */
    private int request_state = 0;
    private PlanAdapter planAdapter;
    private String yzGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declare);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("报障");
        yzGuid=getIntent().getStringExtra("yzGuid");

        declareXrv.setLoadingListener(this);
        // Built with the application context; three items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplication(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        declareXrv.setLayoutManager(gridLayoutManager);
        //设置刷新样式
        declareXrv.setRefreshProgressStyle(22);
        //设置加载更多样式
        declareXrv.setLoadingMoreProgressStyle(7);
        declareXrv.setLoadingMoreEnabled(true);
        planAdapter = new PlanAdapter(this, liftBeanList);
        planAdapter.setOnItemClickListener(new PlanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                // The tapped LiftBean goes in the extra as a Serializable. yzGuid is passed on
                // so the next screen works on the same project.
                startActivity(new Intent(DeclareActivity.this, DeclareListActivity.class)
                        .putExtra("lift", liftBeanList.get(positon)).putExtra("yzGuid",yzGuid));

            }
        });
        declareXrv.setAdapter(planAdapter);
        // State 0 sends pageNum, which is still 1 at this point.
        requestData(0);
    }

    @OnClick(R.id.back_ll)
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

    /**
     * Status "0" is handled according to request_state; "110" calls Utils.loginLift and shows a
     * reload message; any other status shows the reply's desp text. The failure branches stop both
     * the refresh and load-more indicators.
     */
    @Override
    public void onResponse(String result) {
        switch (JsonUtil.getTargetString(result, "status")) {
            case "0":
                switch (request_state) {
                    case 0:
                        liftBeanList.clear();
                        // LiftList is parsed as a list of LiftBean. On a null parse, the cleared
                        // list is left as it is and the adapter is not updated.
                        List<LiftBean> liData = JsonUtil.fromJson(JsonUtil.getTargetString(result, "LiftList"), new TypeToken<List<LiftBean>>() {
                        }.getType());
                        if (liData != null) {
                            liftBeanList = liData;
                            planAdapter.setData(liftBeanList);
                        }
                        break;
                    case 1:
                        liftBeanList.clear();
                        List<LiftBean> liftData = JsonUtil.fromJson(JsonUtil.getTargetString(result, "LiftList"), new TypeToken<List<LiftBean>>() {
                        }.getType());
                        if (liftData != null) {
                            liftBeanList = liftData;
                            planAdapter.setData(liftBeanList);
                        }
                        pageNum = 1;
                        declareXrv.refreshComplete();
                        break;
                    case 2:
                        List<LiftBean> liftData1 = JsonUtil.fromJson(JsonUtil.getTargetString(result, "LiftList"), new TypeToken<List<LiftBean>>() {
                        }.getType());
                        // An empty or missing page leaves pageNum unchanged. Example: after pages
                        // 1 and 2, pageNum is 2 and load more asks for page 3; if page 3 is empty,
                        // the next load more asks for page 3 again.
                        if (liftData1 != null && liftData1.size() > 0) {
                            pageNum++;
                            liftBeanList.addAll(liftData1);
                            planAdapter.setData(liftBeanList);
                        }
                        declareXrv.loadMoreComplete();
                        break;
                }
                break;
            case "110":
                Utils.loginLift(this);
                Toast.makeText(this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                declareXrv.refreshComplete();
                declareXrv.loadMoreComplete();
                break;
            default:
                declareXrv.refreshComplete();
                declareXrv.loadMoreComplete();
                Toast.makeText(this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Only the project id and paging values are sent. PageNum is pageNum + 1 for load more, 1 for
     * refresh and pageNum otherwise; PageSize is 20 and IsOnline is always "1".
     */
    private void requestData(int state) {
        request_state = state;
        Map<String, String> params = new HashMap<>();
        params.put("YzGuid", yzGuid);
        if (state == 2) {
            params.put("PageNum", String.valueOf(pageNum + 1));
        } else {
            params.put("PageNum", String.valueOf(state == 1 ? 1 : pageNum));
        }

        params.put("PageSize", "20");
        params.put("IsOnline", "1");
        Xutils.getInstance().postLift(this, "http://api.example:7776/apiv4/GetLiftList.ashx", params, false, this);
    }
}
