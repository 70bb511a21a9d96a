/*
 * Builds a fault report for one lift: the lift comes in as a serializable LiftBean under the
 * "lift" extra, and its location, registration code and alarm device ID are shown. The report time
 * is stamped once when the screen opens. The fault type is picked from a list fetched from the
 * server into a popup, and it is posted with a typed description through Xutils.postLift. Both
 * requests branch on the response "status": "0" is success, "110" calls Utils.loginLift and asks
 * the user to try again, and any other value toasts the response's "desp" text. GzKind starts null
 * and is set only by a popup tap, so submitting is blocked until the list has been fetched and an
 * item chosen.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.bean.DeclareType;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class DeclareListActivity extends BaseActivty {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.share_title_tex)
    TextView shareTitleTex;
    @BindView(R.id.share_ll)
    LinearLayout shareLl;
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
    @BindView(R.id.declare_type_ll)
    LinearLayout declareTypeLl;
    @BindView(R.id.declare_desc_edt)
    EditText declareDescEdt;
    @BindView(R.id.declare_submit)
    Button declareSubmit;
    private LiftBean liftBean;
    /**
     * Taken from the intent as is and only passed on to the warning list screen; this screen never
     * reads it itself.
     */
    private String yzGuid;
    /**
     * Holds the display name of the chosen fault type, not an index, and is sent unchanged as the
     * GzKind parameter; it is null until an item is tapped.
     */
    private String GzKind;
    /**
     * Formatted once in initView, so the submitted time is when the screen opened, not when the
     * user pressed submit.
     */
    private String GzTime;
    private String desc_declare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declare_list);
        StatusBarCompat.setStatusBarColor(this,Color.parseColor("#1fa2ff"));
        // Binding must come before initView, because initView writes to the bound TextViews, which
        // are null until bind runs.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The key is lowercase "lift", matching what ElevatorDetailsActivity puts when it opens
        // this screen.
        liftBean = (LiftBean) getIntent().getSerializableExtra("lift");
        yzGuid = getIntent().getStringExtra("yzGuid");
        liftLoctionTex.setText("电梯位置:" + liftBean.getAddress() + liftBean.getInternalNum()
                + "号梯");
        regitCodeTex.setText("注册代码:" + liftBean.getRegisterCode());
        alarmMachineIdTex.setText("报警机ID:" + liftBean.getWatchDevice());
        // The same string is shown to the user and later sent as GzTime, so what is displayed is
        // exactly what the server receives.
        GzTime = Utils.changeDateStamp3(new Date().getTime());
        declareTime.setText("报障时间:" + GzTime);
    }

    @OnClick({R.id.back_ll, R.id.share_ll, R.id.declare_type_ll, R.id.declare_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.share_ll:
                // Opens the warning list for this lift, passing its LiftID and the yzGuid received
                // from the intent.
                startActivity(new Intent(this,
                        LiftWarningListActivity.class).putExtra("liftId",liftBean
                .getLiftID()).putExtra("yzGuid",yzGuid));
                break;
            case R.id.declare_type_ll:
                // Each tap sends a new request and builds a new popup, so the type list is never
                // cached between taps.
                requestDeclareType();
                break;
            case R.id.declare_submit:
                submitDeclare();
                break;
        }
    }

    private void submitDeclare() {
        // Checks run in order, type first and then description, and only one toast shows per tap;
        // the request is sent only when both pass.
        if(Utils.isEmpty(GzKind)){
            Toast.makeText(this,"请选择故障类型",Toast.LENGTH_SHORT).show();
        }else {
            // Trimmed first, so a description of only spaces becomes an empty string before the
            // emptiness check.
            desc_declare = declareDescEdt.getText().toString().trim();
            if(Utils.isEmpty(desc_declare)){
                Toast.makeText(this,"请填写故障描述",Toast.LENGTH_SHORT).show();
            }else {
                // Four form fields are sent: the lift's ID, the chosen type name, the description
                // and the time stamped at open.
                Map<String,String> params=new HashMap<String,String>();
                params.put("LiftID",liftBean.getLiftID());
                params.put("GzKind",GzKind);
                params.put("GzRemark",desc_declare);
                params.put("GzTime",GzTime);
                Xutils.getInstance().postLift(this,
                        "http://lift-cloud.example:7776/apiv4/AddLiftGz.ashx",params, false, new Xutils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        switch (JsonUtil.getTargetString(result,"status")
                                ){
                            case "0":
                                Toast.makeText(DeclareListActivity.this,"故障已上报!",Toast.LENGTH_SHORT
                                ).show();
                                // On success the screen closes, returning to the screen that
                                // opened it.
                                finish();
                                break;
                            case "110":
                                // The form is kept as typed, so after logging in again the user
                                // can press submit again without re-entering anything.
                                Utils.loginLift(DeclareListActivity.this);
                                Toast.makeText(DeclareListActivity.this,"请重新加载数据!",
                                        Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(DeclareListActivity.this,
                                        JsonUtil.getTargetString(result,"desp"),Toast.LENGTH_SHORT)
                                        .show();
                                break;
                        }
                    }
                });
            }
        }
    }

    //获取申报故障类型
    private void requestDeclareType() {
        Map<String,String> params=new HashMap<String,String>();
        Xutils.getInstance().postLift(this, "http://lift-cloud.example:7776/apiv4/GetLiftGzKind.ashx",params, false, new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {
                switch (JsonUtil.getTargetString(result,"status")
                        ){
                    case "0":
                        // The "GzKindList" value is pulled out of the response as a string and
                        // then parsed by Gson into a list of DeclareType, using TypeToken for the
                        // generic type.
                        final List<DeclareType> temp = JsonUtil.fromJson(
                                JsonUtil.getTargetString(result,"GzKindList"),
                                new TypeToken<List<DeclareType>>() {
                                }.getType());
                        // A null or empty list shows no popup and no message, so the tap appears
                        // to do nothing.
                        if(temp!=null&&temp.size()>0){
                            final ListPopupWindow listPopupWindow=new ListPopupWindow(DeclareListActivity.this);
                            // The names are added in the same order as temp, so row position i in
                            // the popup maps straight back to temp.get(i).
                            List<String> list=new ArrayList<>();
                            for (DeclareType declareType:temp){
                                list.add(declareType.getGzKindName());
                            }
                            listPopupWindow.setAdapter(new ArrayAdapter<>(DeclareListActivity.this,
                                    android.R.layout.simple_list_item_1,list));
                            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Anchoring to the type label places the popup under the field being
                            // chosen.
                            listPopupWindow.setAnchorView(declareTypeTex);
                            // Modal makes the popup take focus, so a tap outside it closes it
                            // instead of reaching the views behind.
                            listPopupWindow.setModal(true);
                            listPopupWindow.clearListSelection();
                            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                                        long l) {
                                    // For example, tapping the second row (i = 1) stores
                                    // temp.get(1)'s name in GzKind and shows it in the label,
                                    // which lets submitDeclare pass its first check.
                                    GzKind=temp.get(i).getGzKindName();
                                    declareTypeTex.setText(GzKind);
                                    listPopupWindow.dismiss();
                                }
                            });
                            listPopupWindow.show();
                        }
                        break;
                    case "110":
                        //重新登录即可
                        Utils.loginLift(DeclareListActivity.this);
                        Toast.makeText(DeclareListActivity.this,"请重新加载数据!",Toast.LENGTH_SHORT)
                                .show();
                        break;
                    default:
                        Toast.makeText(DeclareListActivity.this,
                                JsonUtil.getTargetString(result,"desp"),Toast.LENGTH_SHORT)
                                .show();
                        break;
                }
            }
        });
    }
}
