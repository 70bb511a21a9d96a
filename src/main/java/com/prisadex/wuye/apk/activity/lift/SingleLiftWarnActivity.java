/*
 * Shows a vertical list of warnings for one lift, whose ID arrives as the "liftID" intent extra.
 * onCreate binds views with ButterKnife, then initView sets the title, attaches an adapter backed
 * by warnBeanList, and posts the ID as "LiftID" with this activity as the callback. onResponse
 * reads the "status" field. It then either swaps the parsed "list" into the adapter, calls
 * Utils.loginLift, or toasts the server's "desp" text.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.adapter.SingleWarnAdapter;
import com.prisadex.wuye.apk.bean.WarnBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * S级预警
 */

public class SingleLiftWarnActivity extends BaseActivty implements Xutils.XCallBack {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.single_lift_warn_rv)
    RecyclerView singleLiftWarnRv;

    /**
     * Starts empty so the adapter has a list before any response arrives. A successful response
     * replaces it as a whole rather than appending to it.
     */
    private List<WarnBean> warnBeanList = new ArrayList<>();
    private SingleWarnAdapter singleWarnAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_lift_warn);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        // Must run after setContentView and before initView, because initView dereferences
        // titleTex and singleLiftWarnRv.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("S级预警");
        // Null when the starting intent carries no such extra, and it goes into the request
        // unchanged.
        String liftID = getIntent().getStringExtra("liftID");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        singleLiftWarnRv.setLayoutManager(layoutManager);
        // The adapter is created before the request is sent, so onResponse can call setData on it.
        singleWarnAdapter = new SingleWarnAdapter(this, warnBeanList);
        singleLiftWarnRv.setAdapter(singleWarnAdapter);

        Map<String, String> params = new HashMap<>();
        params.put("LiftID", liftID);
        Xutils.getInstance().postLift(this, "http://lift.example:7776/apiv4/GetLiftWarnList_Sjyj.ashx", params, false, this);
    }

    @Override
    public void onResponse(String result) {
        switch (JsonUtil.getTargetString(result, "status")) {
            case "0":
                List<WarnBean> temp = JsonUtil.fromJson(JsonUtil.getTargetString(result, "list"), new TypeToken<List<WarnBean>>() {
                }.getType());
                // A null parse result leaves the previous list and the adapter contents as they
                // were.
                if (temp != null) {
                    warnBeanList = temp;
                    singleWarnAdapter.setData(warnBeanList);
                }


                break;
            case "110":
                // Status "110" runs Utils.loginLift without re-sending the warning request, so the
                // toast tells the user to reload this page.
                Utils.loginLift(this);
                Toast.makeText(this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Any other status shows the response's "desp" field.
                Toast.makeText(this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        this.finish();
    }
}
