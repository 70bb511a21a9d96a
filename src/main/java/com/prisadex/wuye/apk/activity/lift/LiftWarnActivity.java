/*
 * Lists lifts in a three-column grid in one of two modes picked by the show_state extra. Mode 0
 * uses PlanAdapter and requests type 1, while mode 1 uses WarnAdapter, requests type 2 and opens
 * SingleLiftWarnActivity when an item is tapped. The isSingle extra chooses between two endpoints
 * and decides whether the yzGuid extra is sent as YzGuid or as LiftID. onResponse reads show_state
 * again to decide which adapter class to cast and feed, so it must match the value used in
 * initView.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.adapter.PlanAdapter;
import com.prisadex.wuye.apk.adapter.WarnAdapter;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class LiftWarnActivity extends BaseActivty implements Xutils.XCallBack {

    /**
     * Both are read from the intent in initView, and show_state is read again in onResponse.
     */
    private String yzGuid, show_state;
    private boolean isSingle;
    /**
     * Request type derived from show_state; the initial value matters only when show_state matches
     * neither case.
     */
    private String type = "1";
    private List<LiftBean> liftBeanList = new ArrayList<>();

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.lift_warn_rv)
    RecyclerView liftWarnRv;

    /**
     * Declared as the base type because its concrete class depends on show_state; every use casts
     * it back to PlanAdapter or WarnAdapter.
     */
    private RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lift_warn);
        StatusBarCompat.setStatusBarColor(LiftWarnActivity.this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        yzGuid = getIntent().getStringExtra("yzGuid");
        show_state = getIntent().getStringExtra("show_state");
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        // Example: show_state "1" gives type "2", the WarnAdapter and a grid that reacts to taps;
        // show_state "0" gives type "1" and the PlanAdapter with no tap handling.
        switch (show_state) {
            case "0":
                type = "1";
                titleTex.setText("检修中");
                adapter = new PlanAdapter(LiftWarnActivity.this, liftBeanList);
                break;
            case "1":
                type = "2";
                titleTex.setText("s级预警");
                adapter = new WarnAdapter(LiftWarnActivity.this, liftBeanList);
                ((WarnAdapter) adapter).setOnItemClickListener(new WarnAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Reads liftBeanList at tap time; after a reply this is the same list
                        // handed to the adapter, so the position matches the tapped cell.
                        startActivity(new Intent(LiftWarnActivity.this, SingleLiftWarnActivity.class).putExtra("liftID", liftBeanList.get(postion).getLiftID()));
                    }
                });
                break;
        }
        // Three items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplication(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        liftWarnRv.setLayoutManager(gridLayoutManager);
        liftWarnRv.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        String api;
        // Without isSingle the intent value goes out as YzGuid; with it, the same value goes out
        // as LiftID to the other endpoint.
        if (!isSingle) {
            params.put("YzGuid", yzGuid);
            api = "http://lift-api.example:7776/apiv4/GetLiftWarnList.ashx";
        } else {
            api = "http://lift-api.example:7776/apiv4/GetLiftWarnList_Sjyj.ashx";
            params.put("LiftID", yzGuid);
        }
        // Both paths send the type chosen in the show_state switch.
        params.put("type", type);
        Xutils.getInstance().postLift(LiftWarnActivity.this, api, params, false, LiftWarnActivity.this);
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResponse(String resp) {
        switch (JsonUtil.getTargetString(resp, "status")) {
            case "0":
                List<LiftBean> tempList = JsonUtil.fromJson(JsonUtil.getTargetString(resp, "list"), new TypeToken<List<LiftBean>>() {
                }.getType());
                // The cast in each branch has to match the adapter built for the same show_state
                // in initView.
                switch (show_state) {
                    case "0":
                        // Any non-null list is applied, including an empty one, which clears the
                        // grid.
                        if (tempList != null) {
                            liftBeanList = tempList;
                            ((PlanAdapter) adapter).setData(liftBeanList);
                        }
                        break;
                    case "1":
                        if (tempList != null) {
                            liftBeanList = tempList;
                            ((WarnAdapter) adapter).setData(liftBeanList);
                        }
                        break;
                }
                break;
            case "110":
                Utils.loginLift(LiftWarnActivity.this);
                Toast.makeText(LiftWarnActivity.this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(LiftWarnActivity.this, JsonUtil.getTargetString(resp, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
