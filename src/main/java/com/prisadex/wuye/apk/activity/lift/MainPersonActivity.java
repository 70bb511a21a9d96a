/*
 * Shows the maintenance staff for the id passed in the yzGuid intent extra. initView sets up the
 * list and posts that id to the lift service, and the reply comes back through onResponse, which
 * fills the list. The activity owns protectionBeanList and hands that same list to
 * MainPersonAdapter, so a tapped position is read from it. Tapping a row opens the dialer with
 * that person's phone number, and the back row finishes the activity.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.prisadex.wuye.apk.adapter.MainPersonAdapter;
import com.prisadex.wuye.apk.bean.ProtectionBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;
import com.prisadex.wuye.apk.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * 维保人员
 */

public class MainPersonActivity extends BaseActivty implements Xutils.XCallBack {

    @BindView(R.id.back_ll)
    LinearLayout back_ll;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.maintain_xrv)
    RecyclerView maintain_xrv;

    private MainPersonAdapter mainPersonAdapter;
    /**
     * Given to the adapter when it is built. onResponse refills it in place, and item clicks read
     * from it by position.
     */
    private List<ProtectionBean> protectionBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_person);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        // Binding has to come after setContentView, so the views exist, and before initView, which
        // uses titleTex and maintain_xrv.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("维保人员");
        String yzGuid = getIntent().getStringExtra("yzGuid");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        maintain_xrv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#e5e5e5")));
        maintain_xrv.setLayoutManager(linearLayoutManager);
        mainPersonAdapter = new MainPersonAdapter(this, protectionBeanList);
        mainPersonAdapter.setOnItemClickListener(new MainPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // ACTION_DIAL only fills in the number in the dialer and the user still presses
                // call, so this path needs no call permission.
                callTel(protectionBeanList.get(position).getTelephone());
            }
        });
        maintain_xrv.setAdapter(mainPersonAdapter);

        // The request body carries only the YzGuid key. Passing this as the callback routes the
        // reply into onResponse.
        Map<String, String> map = new HashMap<>();
        map.put("YzGuid", yzGuid);
        Xutils.getInstance().postLift(MainPersonActivity.this,
                "http://lift.example:7776/apiv4/GetWbPersonList.ashx", map, false, this);
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked(View view) {
        finish();
    }

    private void callTel(String sstr_tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + sstr_tel);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onResponse(String result) {
        // Branches on the reply's status string. "0" is success, "110" calls Utils.loginLift and
        // asks the user to reload the page, and any other value shows the reply's desp text.
        switch (JsonUtil.getTargetString(result, "status")) {
            case "0":
                // Cleared first so that a second successful reply replaces the rows instead of
                // appending to them.
                protectionBeanList.clear();
                List<ProtectionBean> protectionBeanList1 = JsonUtil.fromJson(JsonUtil.getTargetString(result, "WbjlList"), new TypeToken<List<ProtectionBean>>() {
                }.getType());
                List<ProtectionBean> protectionBeanList2 = JsonUtil.fromJson(JsonUtil.getTargetString(result, "WbzzList"), new TypeToken<List<ProtectionBean>>() {
                }.getType());
                List<ProtectionBean> protectionBeanList3 = JsonUtil.fromJson(JsonUtil.getTargetString(result, "WbyList"), new TypeToken<List<ProtectionBean>>() {
                }.getType());
                // The three lists are appended in a fixed order, and a missing key or an empty
                // array adds nothing. For example, lists of 1, 0 and 2 entries give three rows,
                // with the WbjlList entry on top.
                if (protectionBeanList1 != null && protectionBeanList1.size() > 0) {
                    protectionBeanList.addAll(protectionBeanList1);
                }
                if (protectionBeanList2 != null && protectionBeanList2.size() > 0) {
                    protectionBeanList.addAll(protectionBeanList2);
                }
                if (protectionBeanList3 != null && protectionBeanList3.size() > 0) {
                    protectionBeanList.addAll(protectionBeanList3);
                }

                // setData receives the same list instance the adapter was built with.
                mainPersonAdapter.setData(protectionBeanList);
                break;
            case "110":
                Utils.loginLift(this);
                Toast.makeText(this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
