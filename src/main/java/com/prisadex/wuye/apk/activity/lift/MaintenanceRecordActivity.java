/*
 * Lists lift repair records in a pull-to-refresh list that can also load more. initView reads the
 * mode and id from the intent, sets up the XRecyclerView with this activity as its loading
 * listener, and asks for the first page. First load, refresh and load-more all go through
 * requestData, which stores the current mode in request_state. onResponse is the single callback
 * for all three, and it reads that mode to replace the list, reset paging, or append rows and
 * advance the page. Since the mode is one shared field, each reply is read according to whichever
 * request set it last.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.prisadex.wuye.apk.adapter.MainRecordAdapter;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;
import com.prisadex.wuye.apk.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class MaintenanceRecordActivity extends BaseActivty implements XRecyclerView.LoadingListener, Xutils.XCallBack {


    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.main_record_xrv)
    XRecyclerView mainRecordXrv;

    private MainRecordAdapter mainRecordAdapter;
    /**
     * Last page that came back with rows; load-more asks for the page after it.
     */
    private int pageNum = 1;
    /**
     * Written by requestData just before sending and read by onResponse to decide how to merge the
     * reply.
     */
    private int request_state = 0;
    /**
     * Replaced by the parsed list on first load and on refresh, and appended to on load-more; the
     * adapter is given the current list each time.
     */
    private List<LiftBean> LiftBeanList = new ArrayList<>();
    /**
     * Intent extra that picks the endpoint and id parameter in requestData; "0" and "1" are the
     * values handled there.
     */
    private String type;
    /**
     * Sent as YzGuid when type is "0" and as LiftID when type is "1".
     */
    private String yzGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_record);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("维修记录");
        yzGuid = getIntent().getStringExtra("yzGuid");
        type = getIntent().getStringExtra("type");
        mainRecordXrv.setLoadingListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //RecycleView设置分割线
        mainRecordXrv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#E5E5E5")));
        mainRecordXrv.setLayoutManager(layoutManager);
        mainRecordXrv.setRefreshProgressStyle(22);
        mainRecordXrv.setLoadingMoreProgressStyle(7);
        // Load-more stays enabled after an empty page; an empty reply only stops the spinner and
        // leaves pageNum where it was.
        mainRecordXrv.setLoadingMoreEnabled(true);
        mainRecordAdapter = new MainRecordAdapter(this, LiftBeanList);
        mainRecordXrv.setAdapter(mainRecordAdapter);
        // First load uses state 0, which sends the current pageNum (1 at start) and does not touch
        // the refresh indicator.
        requestData(0);
    }

    @Override
    public void onRefresh() {
        // Page 1 is asked for; pageNum goes back to 1 only when that page arrives.
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        // Asks for pageNum + 1; pageNum moves forward only if that page returns at least one
        // record.
        requestData(2);
    }

    @Override
    public void onResponse(String result) {
        switch (JsonUtil.getTargetString(result, "status")) {
            case "0":
                // Records come from the GzList field. A parse failure gives null, which each mode
                // below handles in its own way.
                List<LiftBean> temp = JsonUtil.fromJson(JsonUtil.getTargetString(result, "GzList"), new TypeToken<List<LiftBean>>() {
                }.getType());
                switch (request_state) {
                    case 0:
                        // The current list is cleared first; if the parse gives null, it stays
                        // empty and setData is not called.
                        LiftBeanList.clear();
                        if (temp != null) {
                            LiftBeanList = temp;
                            mainRecordAdapter.setData(LiftBeanList);
                        }
                        break;
                    case 1:
                        LiftBeanList.clear();
                        if (temp != null) {
                            LiftBeanList = temp;
                            mainRecordAdapter.setData(LiftBeanList);
                        }
                        // Paging is reset only once page 1 has actually arrived, so a failed
                        // refresh keeps the old page count.
                        pageNum = 1;
                        mainRecordXrv.refreshComplete();
                        break;
                    case 2:
                        // With pageNum 3, if page 4 returns 20 rows, pageNum becomes 4 and the
                        // rows are appended. If page 4 is empty or null, pageNum stays 3 and the
                        // next load-more asks for 4 again.
                        if (temp != null && temp.size() > 0) {
                            pageNum++;
                            LiftBeanList.addAll(temp);
                            mainRecordAdapter.setData(LiftBeanList);
                        }
                        mainRecordXrv.loadMoreComplete();
                        break;
                }
                break;
            case "110":
                Utils.loginLift(this);
                Toast.makeText(this, "请重新加载数据!", Toast.LENGTH_SHORT).show();
                // Both indicators are stopped because either a refresh or a load-more may be
                // waiting on this reply.
                mainRecordXrv.refreshComplete();
                mainRecordXrv.loadMoreComplete();
                break;
            default:
                mainRecordXrv.refreshComplete();
                mainRecordXrv.loadMoreComplete();
                Toast.makeText(this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }


    /**
     * 请求服务器数据
     *
     * @param state 0 首次加载，1 刷新，2 加载更多
     */
    private void requestData(int state) {
        // Recorded before sending so that onResponse can tell the three modes apart.
        request_state = state;
        Map<String, String> params = new HashMap<>();
        String url = "";
        switch (type) {
            case "0":
                url = "http://api.lift.example:7776/apiv4/GetWxList.ashx";
                params.put("YzGuid", yzGuid);
                break;
            case "1":
                url = "http://api.lift.example:7776/apiv4/GetLiftWxList.ashx";
                params.put("LiftID", yzGuid);
                break;
        }
        // Load-more sends pageNum + 1, refresh sends 1, and first load sends pageNum; with pageNum
        // 2 these are 3, 1 and 2. Every mode asks for pages of 20.
        if (state == 2) {
            params.put("PageNum", String.valueOf(pageNum + 1));
        } else {
            params.put("PageNum", String.valueOf(state == 1 ? 1 : pageNum));
        }
        params.put("PageSize", "20");
        params.put("DX", "0");
        params.put("NoPj", "0");
        Xutils.getInstance().postLift(this, url, params, false, this);
    }


}
