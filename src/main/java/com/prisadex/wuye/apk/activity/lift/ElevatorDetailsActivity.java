/*
 * Shows the details of one lift. The LiftBean arrives under the "Lift" extra, sets the title, and
 * its LiftID is posted to the lift info endpoint with the activity itself as the callback. On
 * status "0" the whole response is parsed as a new LiftBean, and bindData fills the statistics,
 * alarm device, fault, maintenance and basic info labels from it. Click handlers open the record,
 * warning and fault report screens, passing the lift ID or the bean. The two image buttons start a
 * video SDK session in intercom or monitoring mode. All click handlers use the bean that came from
 * the intent, not the one fetched from the server.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Implementing XCallBack lets initView pass this activity as the callback, so the info response
 * arrives in onResponse below.
 */
public class ElevatorDetailsActivity extends BaseActivty implements Xutils.XCallBack {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.monitoring_img)
    ImageView monitoringImg;
    @BindView(R.id.videocall_img)
    ImageView videocallImg;
    @BindView(R.id.stop_rate_tex)
    TextView stopRateTex;
    @BindView(R.id.healthy_tex)
    TextView healthyTex;
    @BindView(R.id.stop_time_tex)
    TextView stopTimeTex;
    @BindView(R.id.run_state)
    TextView runState;
    @BindView(R.id.maintenance_rl)
    RelativeLayout maintenanceRl;
    @BindView(R.id.maintenance_tex)
    TextView maintenanceTex;
    @BindView(R.id.assist_rl)
    RelativeLayout assistRl;
    @BindView(R.id.assist_tex)
    TextView assistTex;
    @BindView(R.id.maintain_rl)
    RelativeLayout maintainRl;
    @BindView(R.id.maintain_tex)
    TextView maintainTex;
    @BindView(R.id.alarm_rl)
    RelativeLayout alarmRl;
    @BindView(R.id.alarm_tex)
    TextView alarmTex;
    @BindView(R.id.isOnLine_tex)
    TextView isOnLineTex;
    @BindView(R.id.baMac_tex)
    TextView baMacTex;
    @BindView(R.id.lift_state)
    TextView liftState;
    @BindView(R.id.report_code_tex)
    TextView reportCodeTex;
    @BindView(R.id.stop_floor_tex)
    TextView stopFloorTex;
    @BindView(R.id.report_desc_tex)
    TextView reportDescTex;
    @BindView(R.id.wb_person_tex)
    TextView wbPersonTex;
    @BindView(R.id.web_time_tex)
    TextView webTimeTex;
    @BindView(R.id.yzName_tex)
    TextView yzNameTex;
    @BindView(R.id.report_img)
    ImageView reportImg;
    @BindView(R.id.lift_loction)
    TextView liftLoction;
    @BindView(R.id.lift_num_tex)
    TextView liftNumTex;
    @BindView(R.id.registerCode_tex)
    TextView registerCodeTex;
    @BindView(R.id.watchDevice_tex)
    TextView watchDeviceTex;
    @BindView(R.id.lift_brand_tex)
    TextView liftBrandTex;
    @BindView(R.id.lift_model_tex)
    TextView liftModelTex;
    @BindView(R.id.lift_type_tex)
    TextView liftTypeTex;
    @BindView(R.id.cSName_tex)
    TextView cSName_tex;
    @BindView(R.id.outFacDate_tex)
    TextView outFacDateTex;
    @BindView(R.id.beginUseDate_tex)
    TextView beginUseDateTex;
    @BindView(R.id.wbUnitName_tex)
    TextView wbUnitNameTex;
    @BindView(R.id.ycCheckDate_tex)
    TextView ycCheckDateTex;
    /**
     * Assigned only from the intent; the bean parsed in onResponse is local and goes only to
     * bindData, so this field keeps the intent's values.
     */
    private LiftBean liftBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_details);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The key here is capitalised "Lift", unlike the lowercase "lift" that this screen puts
        // when it opens DeclareListActivity.
        liftBean = (LiftBean) getIntent().getSerializableExtra("Lift");
        titleTex.setText(liftBean.getAddress()+liftBean.getInternalNum()+"号梯");
        Map<String,String> params=new HashMap<String,String>();
        params.put("LiftID",liftBean.getLiftID());
        // The request carries only the lift ID; the rest of the screen stays unfilled until the
        // response arrives.
        Xutils.getInstance().postLift(this,
                "http://lift-cloud.example:7776/apiv4/GetLiftInfo.ashx",params,false,this);
    }

    @Override
    public void onResponse(String result) {
        switch (JsonUtil.getTargetString(result,"status")
                ){
            case "0":
                // The whole response is parsed as the bean, not a nested field, so the lift's
                // fields sit at the top level of the response alongside "status".
                LiftBean liftBean = JsonUtil.fromJson(result, new TypeToken
                        <LiftBean>() {
                }.getType());
                bindData(liftBean);
                break;
            case "110":
                Utils.loginLift(this);
                // No retry is made here; the user has to reopen the screen to load the data.
                Toast.makeText(this,"请重新加载此页面!",Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this,JsonUtil.getTargetString(result,"desp"),Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }

    private void bindData(LiftBean liftBean) {
        stopRateTex.setText(liftBean.getStopPer());
        healthyTex.setText(liftBean.getHealthyScore());
        stopTimeTex.setText(liftBean.getStopDay());
        // For example, a mileage of 1200 and a rank of 3 produce "此电梯运行1200m,本小区排名第3".
        runState.setText("此电梯运行"+liftBean.getMiles()+"m"+",本小区排名第"+liftBean.getMilesRank
                ());
        // Each of the four counts gets the same suffix, for example a count of 5 shows as "5条".
        maintenanceTex.setText(liftBean.getWbCount()+"条");
        assistTex.setText(liftBean.getJyCount()+"条");
        maintainTex.setText(liftBean.getWxCount()+"条");
        alarmTex.setText(liftBean.getYjCount()+"条");
        // The null check comes before equals, so only the exact value "1" shows online; null or
        // any other value shows offline.
        if (liftBean.getIsOnline()!=null&&liftBean.getIsOnline().equals("1")) {
            isOnLineTex.setText("报警机:在线");
        } else {
            isOnLineTex.setText("报警机:不在线");
        }
        // A non-empty BaOK value is appended after the label; an empty one shows the fixed "未安装"
        // text instead.
        if (!Utils.isEmpty(liftBean.getBaOK())) {
            baMacTex.setText("黑匣子:"+liftBean.getBaOK());
        } else {
            baMacTex.setText("黑匣子:未安装");
        }
        // The fault code label is always set without a value appended.
        reportCodeTex.setText("故障代码:");
        stopFloorTex.setText("停靠楼层:"+liftBean.getTsgd());
        reportDescTex.setText("故障隐患:"+liftBean.getGzType());
        // Only the first maintenance person is shown; a null or empty list leaves just the label.
        if (liftBean.getWbPerson()!=null&&liftBean.getWbPerson().size()>0){
            wbPersonTex.setText("维保人员:"+liftBean.getWbPerson().get(0).getUserName());
        }else {
            wbPersonTex.setText("维保人员:");
        }
        webTimeTex.setText("维保计划:"+liftBean.getWbTime());
        yzNameTex.setText("使用单位:"+liftBean.getWbUnitName());
        liftLoction.setText("电梯位置:"+liftBean.getAddress() + liftBean.getInternalNum()
                + "号梯");
        liftNumTex.setText("电梯编号:"+liftBean.getInternalNum());
        registerCodeTex.setText("注册代码:"+liftBean.getRegisterCode());
        watchDeviceTex.setText("报警机ID:"+liftBean.getWatchDevice());
        liftBrandTex.setText("电梯品牌:"+liftBean.getBrand());
        liftModelTex.setText("电梯型号:"+liftBean.getLiftModel());
        liftTypeTex.setText("电梯类型:"+liftBean.getLiftType());
        cSName_tex.setText("生产厂家:"+liftBean.getCSName());
        outFacDateTex.setText("出厂时间:"+liftBean.getOutFacDate());
        beginUseDateTex.setText("投用时间:"+liftBean.getBeginUseDate());
        wbUnitNameTex.setText("维保公司:"+liftBean.getWbUnitName());
        ycCheckDateTex.setText("年检时间:"+liftBean.getYcCheckDate());
    }

    @OnClick({R.id.back_ll, R.id.maintenance_rl, R.id.assist_rl, R.id.maintain_rl, R.id.alarm_rl,
    R.id.videocall_img, R.id.monitoring_img, R.id.report_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            //维保记录
            case R.id.maintenance_rl:
                // The lift ID goes out under different keys depending on the screen: "Guid" for
                // the maintenance and rescue records, and "yzGuid" for the repair and warning
                // screens.
                startActivity(new Intent(this, MaintainRecoredActivity.class)
                        .putExtra("Guid", liftBean.getLiftID()));
                break;
            //救援记录
            case R.id.assist_rl:
                startActivity(new Intent(this, RescueActivity.class)
                        .putExtra("Guid", liftBean.getLiftID()).putExtra("type", "1"));
                break;
            //维修记录
            case R.id.maintain_rl:
                startActivity(new Intent(this, MaintenanceRecordActivity.class)
                        .putExtra("yzGuid", liftBean.getLiftID()).putExtra("type", "1"));
                break;
            //预警记录
            case R.id.alarm_rl:
                // show_state "1" and isSingle true are passed together with the lift ID for the
                // single-lift warning view.
                startActivity(new Intent(this, LiftWarnActivity.class)
                        .putExtra("show_state", "1").putExtra("yzGuid", liftBean.getLiftID())
                .putExtra("isSingle",true));
                break;
            //对讲
            case R.id.videocall_img:
                call(true);
                break;
            //监控
            case R.id.monitoring_img:
                call(false);
                break;
            //我要报障
            case R.id.report_img:
                // Passes the bean from the intent, plus the YzGuid stored in MyApplication.sp,
                // which is null if it was never saved.
                startActivity(new Intent(this, DeclareListActivity.class)
                        .putExtra("lift", liftBean)
                .putExtra("yzGuid", MyApplication.sp.getString("YzGuid", null)));
                break;
        }
    }

    /**
     * video true starts intercom and false starts monitoring; the call is addressed by the lift's
     * registration code, with the token read from MyApplication.sp.
     */
    private void call(boolean video) {
        String token = MyApplication.sp.getString("token", null);
        //(false.监控;true.对讲)
        VideoSdk.startCall(this, "http://lift-cloud.example:7776/", token, video,
                liftBean.getRegisterCode(), new CallBack() {
            @Override
            public void onProgress() {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(final String msg) {
                // Posted to the main thread so the toast shows correctly whatever thread the SDK
                // calls onFail on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ElevatorDetailsActivity.this,msg,Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            }
        });
    }
}
