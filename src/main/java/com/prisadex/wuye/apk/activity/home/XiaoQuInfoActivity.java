/*
 * Shows the current user's estate name, address and profile. initView reads the user's role from
 * the "curentUser" preference and posts its estate id. onResponse parses the reply's "data" object
 * into housingEstate, and bindData copies its fields into the three text views. A failed call
 * shows the server's errorMsg as a toast and leaves the views as the layout set them.
 */
package com.prisadex.wuye.apk.activity.home;

import android.graphics.Color;
import android.os.Bundle;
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
import com.prisadex.wuye.apk.bean.HousingEstate;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/*
* 小区信息
* */
public class XiaoQuInfoActivity extends BaseActivty implements Xutils.XCallBack {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.cell_name_tex)
    TextView cellNameTex;
    @BindView(R.id.cell_address_tex)
    TextView cellAddressTex;
    @BindView(R.id.cell_decr_tex)
    TextView cellDecrTex;

    private RoleBean curreRoleBean;
    /**
     * Set only in onResponse after a successful reply. bindData reads it, so bindData must not run
     * before that point.
     */
    private HousingEstate housingEstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_qu_info);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void initView() {
        curreRoleBean=JsonUtil.fromJson(MyApplication.sp.getString("curentUser",""), new TypeToken<RoleBean>() {
        }.getType());

        titleTex.setText("小区概况");
        Map<String, Object> params = new HashMap<>();
        params.put("house_estate_id", curreRoleBean.getHouse_estate_id());
        // This activity is the callback, so the reply arrives in onResponse.
        Xutils.getInstance().post(this, "http://api.example:8380/property-appserver/v1/auth/getEstateDetails", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), false, this);
    }

    @Override
    public void onResponse(String result) {
        // The reply is decrypted before its status is checked or any field is read.
        String s = JsonUtil.decrypt(result);
        if (JsonUtil.isCallBack(s)) {
            //接口执行正常
            housingEstate = JsonUtil.fromJson(JsonUtil.getTargetString(s, "data"), new TypeToken<HousingEstate>() {
            }.getType());
            bindData();
        } else {
            Toast.makeText(this, JsonUtil.getTargetString(s, "errorMsg"), Toast.LENGTH_SHORT).show();
        }
    }

    public void bindData() {
        // Name and address get a label prefix, while the profile text is shown as received.
        cellNameTex.setText("小区名称：" + housingEstate.getHouse_estate_name());
        cellAddressTex.setText("小区地址：" + housingEstate.getAddress());
        cellDecrTex.setText(housingEstate.getEstate_profile());
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }
}
