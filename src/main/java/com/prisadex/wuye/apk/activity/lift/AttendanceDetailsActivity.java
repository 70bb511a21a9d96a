/*
 * Shows one maintenance person's attendance records for the current month as a paged list. A
 * toggle switches between two record filters. initView reads the person and project ids from the
 * intent, sets up the list and calls requestData(0); pull-to-refresh, load-more and the toggle
 * also go through requestData, which stores the kind of request in request_state. onResponse reads
 * request_state to decide whether to replace the list, replace it and reset pageNum, or append a
 * page. Each reply is therefore handled as whatever kind of request was sent last.
 */
package com.prisadex.wuye.apk.activity.lift;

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
import com.prisadex.wuye.apk.adapter.AttDetailsAdapter;
import com.prisadex.wuye.apk.adapter.SecuritySituation;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;
import com.prisadex.wuye.apk.widget.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class AttendanceDetailsActivity extends BaseActivty implements XRecyclerView.LoadingListener, Xutils.XCallBack {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.share_title_tex)
    TextView shareTitleTex;
    @BindView(R.id.share_ll)
    LinearLayout shareLl;
    @BindView(R.id.curent_month_tex)
    TextView curentMonthTex;
    @BindView(R.id.attendance_xrv)
    XRecyclerView attendanceXrv;
    /**
     * Highest page loaded so far, starting at 1. It grows only when a load-more reply carries
     * items, and goes back to 1 on refresh or a filter change.
     */
    private int pageNum = 1;
    /**
     * Kind of the last request sent: 0 for the first load or a filter change, 1 for refresh, 2 for
     * load more. onResponse branches on it.
     */
    private int request_state = 0;
    /**
     * date is set once and sent with every request. Abnormal is sent as the filter flag and is
     * flipped between "1" and "0" by the share_ll toggle.
     */
    private String yzGuid, userID, date,Abnormal="1";
    private AttDetailsAdapter attDetailsAdapter;
    private List<SecuritySituation> securitySituations = new ArrayList<>();
    /**
     * Kept in step with Abnormal: false goes with "1", true with "0".
     */
    private boolean isAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_details);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        userID = getIntent().getStringExtra("UserID");
        yzGuid = getIntent().getStringExtra("yzGuid");
        // Computed once, so every request from this screen uses the month in which it was opened.
        date=getCurrentMoth();
        titleTex.setText("维保人员");
        curentMonthTex.setText(date);
        shareTitleTex.setText("显示异常");
        attendanceXrv.setLoadingListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attendanceXrv.setLayoutManager(linearLayoutManager);
        attendanceXrv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#e5e5e5")));
        //设置刷新样式
        attendanceXrv.setRefreshProgressStyle(22);
        //设置加载更多样式
        attendanceXrv.setLoadingMoreProgressStyle(7);
        attendanceXrv.setLoadingMoreEnabled(true);
        attDetailsAdapter = new AttDetailsAdapter(this, securitySituations);
        attendanceXrv.setAdapter(attDetailsAdapter);
        requestData(0);
    }
    /**
     * Formats the current time as year and month (yyyy-MM) with the default locale and time zone.
     * The result is both shown in curentMonthTex and sent as Date.
     */
    private String getCurrentMoth() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        String str = dateFormat.format(new Date().getTime());
        return str;
    }

    @OnClick({R.id.back_ll, R.id.share_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            // Each tap flips isAll, swaps the label and the Abnormal flag, and resets pageNum to
            // 1. It then reloads with state 0, which replaces the whole list.
            case R.id.share_ll:
                isAll=!isAll;
                if (isAll){
                    shareTitleTex.setText("显示全部");
                    Abnormal="0";
                    pageNum=1;
                    requestData(0);
                }else {
                    shareTitleTex.setText("显示异常");
                    Abnormal="1";
                    pageNum=1;
                    requestData(0);
                }
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Refresh asks for page 1; pageNum goes back to 1 only when that page arrives, so load
        // more then continues from page 1 instead of from the old count.
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        requestData(2);
    }

    /**
     * Status "0" is processed according to request_state; "110" calls Utils.loginLift and asks the
     * user to reload; any other status shows the reply's desp text. The non-success branches stop
     * both the refresh and load-more indicators, since either one could be running.
     */
    @Override
    public void onResponse(String result) {
        switch (JsonUtil.getTargetString(result, "status")) {
            case "0":
                switch (request_state) {
                    case 0:
                        // Only the first load and filter changes update the title, taken from
                        // LiftList.Title.
                        titleTex.setText(JsonUtil.getTargetString(JsonUtil.getTargetString(result, "LiftList"),"Title"));
                        securitySituations.clear();
                        // Records come from LiftList.MaintenanceList. When parsing yields null,
                        // the list stays cleared and the adapter is not given new data.
                        List<SecuritySituation> se = JsonUtil.fromJson(JsonUtil.getTargetString(JsonUtil.getTargetString(result, "LiftList"),"MaintenanceList"), new TypeToken<List<SecuritySituation>>() {
                        }.getType());
                        if (se != null) {
                            // The field now points at the parsed list, so later load-more pages
                            // are appended to it.
                            securitySituations = se;
                            attDetailsAdapter.setData(securitySituations);
                        }
                        break;
                    case 1:
                        securitySituations.clear();
                        List<SecuritySituation> se1 = JsonUtil.fromJson(JsonUtil.getTargetString(JsonUtil.getTargetString(result, "LiftList"),"MaintenanceList"), new TypeToken<List<SecuritySituation>>() {
                        }.getType());
                        if (se1 != null) {
                            securitySituations = se1;
                            attDetailsAdapter.setData(securitySituations);
                        }
                        pageNum = 1;
                        attendanceXrv.refreshComplete();
                        break;
                    case 2:
                        List<SecuritySituation> se2 = JsonUtil.fromJson(JsonUtil.getTargetString(JsonUtil.getTargetString(result, "LiftList"),"MaintenanceList"), new TypeToken<List<SecuritySituation>>() {
                        }.getType());
                        // pageNum advances only for a non-empty page. Example: with pageNum 3,
                        // load more asks for page 4; if that page comes back empty, pageNum stays
                        // 3 and the next load more asks for page 4 again.
                        if (se2 != null && se2.size() > 0) {
                            pageNum++;
                            securitySituations.addAll(se2);
                            attDetailsAdapter.setData(securitySituations);
                        }
                        attendanceXrv.loadMoreComplete();
                        break;
                }
                break;
            case "110":
                Utils.loginLift(this);
                Toast.makeText(this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                attendanceXrv.refreshComplete();
                attendanceXrv.loadMoreComplete();
                break;
            default:
                attendanceXrv.refreshComplete();
                attendanceXrv.loadMoreComplete();
                Toast.makeText(this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Builds the POST parameters and sends them through Xutils.postLift with this activity as the
     * callback. PageNum is pageNum + 1 for load more, 1 for refresh and pageNum for state 0;
     * PageSize is fixed at 20.
     */
    private void requestData(int state) {
        request_state = state;
        Map<String, String> params = new HashMap<>();
        params.put("YzGuid", yzGuid);
        params.put("Date", date);
        params.put("WbPersonID",userID);
        params.put("Abnormal",Abnormal);
        if (state == 2) {
            params.put("PageNum", String.valueOf(pageNum + 1));
        } else {
            params.put("PageNum", String.valueOf(state == 1 ? 1 : pageNum));
        }

        params.put("PageSize", "20");
        Xutils.getInstance().postLift(this, "http://api.example:7776/apiv4/GetAttendance.ashx", params, false, this);
    }

}
