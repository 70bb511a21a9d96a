/*
 * Lists the property roles from the saved login reply so the user can pick one. initData reads the
 * "callbackLogin" string from shared preferences and the "callback" intent extra. It parses the
 * "propertylist" field into RoleBean objects, tags each with type "wy" and, when any exist, puts
 * them all in a single Group. initView then hands the group list to ComGroupAdapter, so initData
 * must run first.
 */
package com.prisadex.wuye.apk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.adapter.ComGroupAdapter;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.widget.Group;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 选择角色（物业）
 *
 */
public class RoleListActivity extends BaseActivty {

    private ListView role_lv;


    private List<Group> datas = new ArrayList<>();
    public boolean isCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_list);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initData();
        initView();
    }

    public void initData() {
        String string = MyApplication.getInstance().sp.getString("callbackLogin", "");
        this.isCallBack = getIntent().getBooleanExtra("callback", false);
        List<RoleBean> wuYeList = JsonUtil.fromJson(JsonUtil.getTargetString(string, "propertylist"), new TypeToken<List<RoleBean>>() {
        }.getType());
        // With an empty list no group is added, and the list view shows nothing.
        if (wuYeList.size() > 0) {
            Group group = new Group();
            group.setGroupName("物业用户");
            for (RoleBean roleBean : wuYeList) {
                roleBean.setType("wy");
            }
            group.setAllItems(wuYeList);
            datas.add(group);
        }
    }

    @Override
    public void initView() {
        role_lv = findViewById(R.id.role_lv);
        ComGroupAdapter mAdapter = new ComGroupAdapter(this, datas);
        role_lv.setAdapter(mAdapter);
    }


}
