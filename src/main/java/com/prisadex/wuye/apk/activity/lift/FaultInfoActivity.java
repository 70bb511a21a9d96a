/*
 * Shows the details of one fault report, fetched by the GzGuid passed in the Intent. initView
 * posts that id once, and onResponse parses a successful reply as a LiftBean and fills six labels
 * from it through bindData. Status "110" calls Utils.loginLift, and any other status shows the
 * reply's desp text.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class FaultInfoActivity extends BaseActivty implements Xutils.XCallBack {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.lift_loction_tex)
    TextView liftLoctionTex;
    @BindView(R.id.regit_code_tex)
    TextView regitCodeTex;
    @BindView(R.id.alarm_machine_id_tex)
    TextView alarmMachineIdTex;
    @BindView(R.id.declare_time)
    TextView declareTime;
    @BindView(R.id.declare_type_tex)
    TextView declareTypeTex;
    @BindView(R.id.declare_desc_tex)
    TextView declareDescTex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_info);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("故障详情");
        // Sent unchanged as the GzGuid parameter; the request is built whether or not the extra
        // was present.
        String GzGuid=getIntent().getStringExtra("GzGuid");
        Map<String,String> map =new HashMap<>();
        map.put("GzGuid",GzGuid);
        Xutils.getInstance().postLift(this, "http://lift-api.example:7776/apiv4/GetBzInfo.ashx",map,false,this);
    }

    @Override
    public void onResponse(String result) {
        switch (JsonUtil.getTargetString(result,"status")){
            case "0":
                // Parses the whole reply as the LiftBean, not a nested key, so the fault fields
                // are read from the top level of the same JSON that holds status.
                LiftBean liftBean = JsonUtil.fromJson(result, new TypeToken<LiftBean>() {}.getType());
                bindData(liftBean);
                break;
            case "110":
                Utils.loginLift(this);
                Toast.makeText(this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, JsonUtil.getTargetString(result,"desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }
    private void bindData(LiftBean liftBean){
        // The address and internal number are joined with no separator: address "Block 3" and
        // number "2" give "电梯位置:Block 32号梯".
        liftLoctionTex.setText("电梯位置:"+liftBean.getAddress()+liftBean.getInternalNum()+"号梯");
        regitCodeTex.setText("注册代码:"+liftBean.getRegisterCode());
        alarmMachineIdTex.setText("报警机ID:"+liftBean.getWatchDevice());
        declareTime.setText("报障时间:"+liftBean.getGzTime());
        // The fault type is shown as it arrives, without the label prefix the other fields get.
        declareTypeTex.setText(liftBean.getGzType());
        declareDescTex.setText("其他描述:"+liftBean.getGzRemark());
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }
}
