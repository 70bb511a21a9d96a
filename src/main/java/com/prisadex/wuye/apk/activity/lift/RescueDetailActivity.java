/*
 * Shows the details of one trapped-passenger rescue and lets the user start a call through
 * VideoSdk, with video on from one button and off from the other. The record ID arrives as the
 * "id" extra. initData posts it as "GzGuid", and onResponse parses the reply into a LiftBean,
 * keeps it in liftBean and fills in the text views. Both call buttons need that stored bean, so
 * they do nothing until a successful response has arrived.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

import sdk.kingorient.CallBack;
import sdk.kingorient.VideoSdk;

/**
 * 救援详情
 */

public class RescueDetailActivity extends BaseActivty implements Xutils.XCallBack {


    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.lift_address_tex)
    TextView liftAddressTex;
    @BindView(R.id.lift_keep_time_tex)
    TextView liftKeepTimeTex;
    @BindView(R.id.registerCode_tex)
    TextView registerCodeTex;
    @BindView(R.id.watchDevice_tex)
    TextView watchDeviceTex;
    @BindView(R.id.stop_floor_tex)
    TextView stopFloorTex;
    @BindView(R.id.rescue_des_tex)
    TextView rescueDesTex;
    @BindView(R.id.videocall_img)
    ImageView videocallImg;
    @BindView(R.id.monitoring_img)
    ImageView monitoringImg;
    private String id;
    /**
     * Null until the first successful response; call checks it so that clicks made before then are
     * ignored.
     */
    private LiftBean liftBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescue_detail);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
        // initView must run first because it reads the id that initData sends.
        initData();
    }


    @Override
    public void initView() {
        titleTex.setText("救援详情");
        id=this.getIntent().getStringExtra("id");
    }


    @OnClick({R.id.back_ll, R.id.videocall_img, R.id.monitoring_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.videocall_img:
                // This button passes videoCall true and the monitoring button passes false; both
                // calls use the lift's register code from liftBean.
                call(true);
                break;
            case R.id.monitoring_img:
                call(false);
                break;
        }

    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("GzGuid", id);
        Xutils.getInstance().postLift(this, "http://lift-cloud.example:7776/apiv4/GetKrDetail.ashx", params, false, this);
    }

    @Override
    public void onResponse(String result) {
        switch (JsonUtil.getTargetString(result, "status")) {
            case "0":
                // The whole reply is parsed as a LiftBean, so its getters read fields from the top
                // level of the response.
                liftBean=JsonUtil.fromJson(result,new TypeToken<LiftBean>(){}.getType());
                bindData(liftBean);
                break;
            case "110":
                // Calls Utils.loginLift and asks the user to reload. The request is not retried,
                // and liftBean stays null, so the call buttons stay inactive.
                Utils.loginLift(this);
                Toast.makeText(this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Each line is a fixed label followed by the bean's value, and Java concatenation prints a
     * null value as the text "null". Address and internal number are joined with no separator, so
     * address "A栋" and number "2" give "电梯位置:A栋2号梯".
     */
    private void bindData(LiftBean liftBean) {
        liftAddressTex.setText("电梯位置:"+liftBean.getAddress()+liftBean.getInternalNum()+"号梯");
        liftKeepTimeTex.setText("被困时间:" + liftBean.getGzTime());
        registerCodeTex.setText("注册代码:"+liftBean.getRegisterCode());
        watchDeviceTex.setText("报警机ID:"+liftBean.getWatchDevice());
        stopFloorTex.setText("停靠楼层:"+liftBean.getBklc());
        rescueDesTex.setText("其他描述:"+liftBean.getGzRemark());
    }

    private void call(boolean videoCall){
        // details not loaded yet
        if (liftBean == null) {
            return;
        }
        // The saved login token, or null if none is stored, is passed to the SDK together with the
        // server's base address.
        String token = MyApplication.sp.getString("token", null);
        VideoSdk.startCall(RescueDetailActivity.this, "http://lift-cloud.example:7776/", token, videoCall, liftBean.getRegisterCode(), new CallBack() {
            @Override
            public void onProgress() {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(final String msg) {
                // The failure message is posted to the UI thread so the Toast is shown there,
                // whichever thread the SDK reports from.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(RescueDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


    }
}
