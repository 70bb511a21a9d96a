/*
 * Shows the health warning list for one lift chosen by the caller. initView reads the LiftBean
 * extra, titles the screen with the lift's address, attaches an adapter over an initially empty
 * list and posts the lift's ID to the server with this activity as the callback. onResponse then
 * shows the parsed FaultBean list on success, calls Utils.loginLift on status 110, or toasts the
 * server's desp text for any other status.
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
import com.prisadex.wuye.apk.adapter.LiftHealthyDetailAdapter;
import com.prisadex.wuye.apk.bean.FaultBean;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class LiftHealthyDetailActivity extends BaseActivty implements Xutils.XCallBack {

    /**
     * Created in initView before the request is posted, so it already exists when onResponse calls
     * setData on it.
     */
    private LiftHealthyDetailAdapter liftHealthyDetailAdapter;
    /**
     * Starts empty, so nothing renders until the first successful reply; a reply replaces the list
     * rather than appending to it.
     */
    private List<FaultBean> faultBeanList = new ArrayList<>();

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.lift_healthy_detail_xrv)
    RecyclerView liftHealthyDetailXrv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lift_healthy_detail);
        StatusBarCompat.setStatusBarColor(LiftHealthyDetailActivity.this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The caller must put a Serializable LiftBean under the key "lift", because its address
        // sets the title and its ID drives the request.
        LiftBean lift = (LiftBean) getIntent().getSerializableExtra("lift");
        titleTex.setText(lift.getAddress());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LiftHealthyDetailActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        liftHealthyDetailXrv.setLayoutManager(linearLayoutManager);
        liftHealthyDetailAdapter = new LiftHealthyDetailAdapter(LiftHealthyDetailActivity.this, faultBeanList);
        liftHealthyDetailXrv.setAdapter(liftHealthyDetailAdapter);
        Map<String, String> params = new HashMap<>();
        // The lift's ID is the only request parameter.
        params.put("LiftID", lift.getLiftID());
        Xutils.getInstance().postLift(LiftHealthyDetailActivity.this, "http://lift-api.example:7776/apiv4/GetLiftHealthyWarnList.ashx", params, false, LiftHealthyDetailActivity.this);
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResponse(String resp) {
        // Branches on the status string in the JSON reply: 0 is success, 110 calls the lift login
        // helper, and anything else is shown as an error.
        switch (JsonUtil.getTargetString(resp, "status")) {
            case "0":
                List<FaultBean> tempBeanList = JsonUtil.fromJson(JsonUtil.getTargetString(resp, "list"),
                        new TypeToken<List<FaultBean>>() {
                        }.getType());
                // A null or empty list leaves the rows already shown untouched, so an empty reply
                // does not blank the screen.
                if (tempBeanList != null && tempBeanList.size() > 0) {
                    faultBeanList = tempBeanList;
                    liftHealthyDetailAdapter.setData(faultBeanList);
                }
                break;
            case "110":
                // The page does not request again by itself after Utils.loginLift; the toast asks
                // the user to reload it.
                Utils.loginLift(LiftHealthyDetailActivity.this);
                Toast.makeText(LiftHealthyDetailActivity.this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                break;
            default:
                // The server's desp field is used as the error text.
                Toast.makeText(LiftHealthyDetailActivity.this, JsonUtil.getTargetString(resp, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
