/*
 * Shows one month's maintenance attendance list for the lift unit passed in as "yzGuid", loading
 * it from the lift server one page at a time. The first load, pull-to-refresh and load-more all go
 * through requestData, which stores in request_state which of the three started the request.
 * onResponse reads that field to decide whether to replace the list, reset paging or append a
 * page. The adapter and the row-click handler both work from attendanceLifts, and tapping a row
 * opens AttendanceDetailsActivity for that row's user.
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
import com.prisadex.wuye.apk.adapter.CheckWorkAdapter;
import com.prisadex.wuye.apk.bean.AttendanceLift;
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

/**
 *
 * 维保考勤页面
 */

public class ProtectionCheckWorkActivity extends BaseActivty implements XRecyclerView.LoadingListener, Xutils.XCallBack {


    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.curent_month_tex)
    TextView curentMonthTex;
    @BindView(R.id.chechwork_xrv)
    XRecyclerView chechworkXrv;
    /**
     * Last page merged into the list: it starts at 1, a refresh resets it to 1, and it advances
     * only when a load-more page comes back non-empty.
     */
    private int pageNum = 1;
    private CheckWorkAdapter checkWorkAdapter;
    private int request_state = 0; // 0初次加载 1刷新 2加载更多
    /**
     * Backing list for the adapter; onResponse replaces it or appends to it, and row clicks index
     * into it.
     */
    private List<AttendanceLift> attendanceLifts = new ArrayList<>();
    private String date;
    private String yzGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protection_check_work);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void initView() {
        titleTex.setText("维保考勤");
        yzGuid=getIntent().getStringExtra("yzGuid");
        // The month is fixed once here, so every page and every refresh asks for the same month,
        // in yyyy-MM form.
        date=getCurrentMoth();
        curentMonthTex.setText(date);
        chechworkXrv.setLoadingListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chechworkXrv.setLayoutManager(linearLayoutManager);
        chechworkXrv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#e5e5e5")));//添加分割线
        chechworkXrv.setRefreshProgressStyle(22);
        chechworkXrv.setLoadingMoreProgressStyle(7);
        chechworkXrv.setLoadingMoreEnabled(true);
        checkWorkAdapter = new CheckWorkAdapter(this, attendanceLifts);
        chechworkXrv.setAdapter(checkWorkAdapter);
        checkWorkAdapter.setOnItemClickListener(new CheckWorkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v,int position) {
                // position indexes attendanceLifts directly; this matches the rows on screen
                // because setData is called after each change to the list.
                startActivity(new Intent(ProtectionCheckWorkActivity.this,AttendanceDetailsActivity.class)
                .putExtra("UserID",attendanceLifts.get(position).getUserID())
                .putExtra("yzGuid",yzGuid));
            }
        });
        requestData(0);
    }

    /**
     * Formats the current device time as year and month, which is sent as the "Date" parameter.
     */
    private String getCurrentMoth() {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
        String format = sdf.format(new Date().getTime());
        return format;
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

    @Override
    public void onResponse(String result) {
        // "0" means success and "110" means the login has expired; any other status shows the
        // server's "desp" text.
        switch (JsonUtil.getTargetString(result, "status")) {
            case "0":
                switch (request_state) {
                    case 0:
                        // Only the first load sets the title, taken from the "Title" field under
                        // "Area"; refreshes and load-more leave it unchanged.
                        titleTex.setText(JsonUtil.getTargetString(JsonUtil.getTargetString(result,"Area"),"Title"));
                        attendanceLifts.clear();
                        List<AttendanceLift> temp = JsonUtil.fromJson(JsonUtil.getTargetString(JsonUtil.getTargetString(result,"Area"),"WbPersonList"), new TypeToken<List<AttendanceLift>>() {
                        }.getType());
                        if (temp != null) {
                            // The parsed list replaces the field instead of being copied into it,
                            // so setData must be given the new reference.
                            attendanceLifts = temp;
                            checkWorkAdapter.setData(attendanceLifts);
                        }
                        break;
                    case 1:
                        attendanceLifts.clear();
                        List<AttendanceLift> temp1 = JsonUtil.fromJson(JsonUtil.getTargetString(JsonUtil.getTargetString(result,"Area"),"WbPersonList"), new TypeToken<List<AttendanceLift>>() {
                        }.getType());
                        if (temp1 != null) {
                            attendanceLifts = temp1;
                            checkWorkAdapter.setData(attendanceLifts);
                        }
                        // A refresh always fetches page 1, so paging restarts there and the next
                        // load-more asks for page 2.
                        pageNum = 1;
                        chechworkXrv.refreshComplete();
                        break;
                    case 2:
                        List<AttendanceLift> temp2 = JsonUtil.fromJson(JsonUtil.getTargetString(JsonUtil.getTargetString(result,"Area"),"WbPersonList"), new TypeToken<List<AttendanceLift>>() {
                        }.getType());
                        // A null or empty page does not advance pageNum. Example: after the first
                        // load pageNum is 1 and load-more sends PageNum 2; if rows come back,
                        // pageNum becomes 2 and the next load-more sends 3; if that page is empty,
                        // pageNum stays 2 and a retry sends 3 again.
                        if (temp2!=null&&temp2.size()>0) {
                            pageNum++;
                            attendanceLifts.addAll(temp2);
                            checkWorkAdapter.setData(attendanceLifts);
                        }
                        chechworkXrv.loadMoreComplete();
                        break;
                }
                break;
            // Calls Utils.loginLift and asks the user to reload; the request is not repeated, and
            // both list indicators are stopped.
            case "110":
                Utils.loginLift(this);
                Toast.makeText(this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                chechworkXrv.refreshComplete();
                chechworkXrv.loadMoreComplete();
                break;
            default:
                chechworkXrv.refreshComplete();
                chechworkXrv.loadMoreComplete();
                Toast.makeText(this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * request_state is set before posting because onResponse has no other way to tell the requests
     * apart. If a new request starts before an earlier one answers, the earlier reply is handled
     * under the newer state.
     */
    private void requestData(int state) {
        request_state = state;
        Map<String, String> params = new HashMap<>();
        params.put("YzGuid", yzGuid);
        params.put("Date", date);
        // Load-more asks for the page after the last merged one. Refresh always asks for page 1.
        // The first load sends pageNum, which is still 1 at that point.
        if (state == 2) {
            params.put("PageNum", String.valueOf((pageNum + 1)));
        } else {
            params.put("PageNum", String.valueOf(state == 1 ? 1 : pageNum));
        }
        // The paging above assumes this page size stays the same from one request to the next.
        params.put("PageSize", "20");
        Xutils.getInstance().postLift(this, "http://lift-cloud.example:7776/apiv4/GetAttendance.ashx", params, false, this);
    }
}
