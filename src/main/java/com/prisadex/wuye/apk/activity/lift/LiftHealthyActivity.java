/*
 * Shows a one-time health list of the lifts for the yzGuid intent extra. initView sets up the list
 * and adapter and sends a single request, and onResponse swaps in the parsed list when it is
 * non-empty. Tapping a row opens the detail screen only for lifts whose two counters add up to
 * more than one.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.prisadex.wuye.apk.adapter.LiftHealthyAdapter;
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

public class LiftHealthyActivity extends BaseActivty implements Xutils.XCallBack {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.lift_healthy_rv)
    RecyclerView liftHealthyRv;
    /**
     * Starts empty and is replaced as a whole by each non-empty reply; row clicks read from this
     * field, so it must match what the adapter shows.
     */
    private List<LiftBean> liftBeanList = new ArrayList<>();
    private LiftHealthyAdapter liftHealthyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lift_healthy);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void initView() {
        titleTex.setText("电梯健康");
        String yzGuid = getIntent().getStringExtra("yzGuid");
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        liftHealthyRv.setLayoutManager(layoutManager);
        // A divider is drawn between rows.
        liftHealthyRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#e5e5e5")));
        liftHealthyAdapter = new LiftHealthyAdapter(this, liftBeanList);
        liftHealthyRv.setAdapter(liftHealthyAdapter);
        liftHealthyAdapter.setOnItemClickListener(new LiftHealthyAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {
            LiftBean liftBean = liftBeanList.get(position);
            // Both counters are parsed from strings, so a non-numeric value throws
            // NumberFormatException. For example, counts of 1 and 1 sum to 2 and open the details,
            // while 1 and 0 do nothing.
            if((Integer.parseInt(liftBean.getSCount()) + Integer.parseInt(liftBean.getECount())) > 1){
              startActivity(new Intent(LiftHealthyActivity.this, LiftHealthyDetailActivity.class).putExtra("lift",liftBean));
            }
          }
        });
        Map<String, String> params = new HashMap<>();
        params.put("YzGuid", yzGuid);
        // Only this request is ever sent; there is no refresh, so the list stays as first loaded
        // until the screen is reopened.
        Xutils.getInstance().postLift(this, "http://lift.example:7776/apiv4/GetLiftHealthyList.ashx", params, false, this);
    }

    @Override
    public void onResponse(String result) {
        switch (JsonUtil.getTargetString(result, "status")) {
        case "0":
            List<LiftBean> temp = JsonUtil.fromJson(JsonUtil.getTargetString(result, "list"), new TypeToken<List<LiftBean>>() {
            }.getType());
            // An empty or missing list keeps whatever was shown before, which on the first load is
            // the empty starting list.
            if (temp != null && temp.size() > 0) {
               liftBeanList = temp;
                liftHealthyAdapter.setData(liftBeanList);
            }
            break;
        // Status 110 triggers a fresh login and asks the user to reopen the page.
        case "110":
            Utils.loginLift(this);
            Toast.makeText(this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
            break;
        default:
            // Other statuses show the server's desp text.
            Toast.makeText(this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
            break;
        }
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }
}
