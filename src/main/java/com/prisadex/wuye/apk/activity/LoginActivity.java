/*
 * The phone field is prefilled from the last successful login. A tap on the login button validates
 * both inputs through Utils before login() posts them. The reply is decrypted with JsonUtil. On
 * success the session goes into MyApplication.sp and the screen moves on to RoleListActivity or
 * MainActivity; otherwise the server's errorMsg is shown as a toast.
 */
package com.prisadex.wuye.apk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivty implements View.OnClickListener {
    private EditText loginPhone_edt, loginPwd_edt;
    private Button login_btn;
    private TextView regist_tex;

    /**
     * These are captured on each login tap and read by login() and its callback, so they must be
     * set before login() runs.
     */
    private String phone, pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        if (getIntent().getBooleanExtra("is_logout", false)) {   //账号在别处登录：退出到登录页并切换成未登录状态
            MyApplication.getInstance().exitAll();
            MyApplication.getInstance().sp.edit().putBoolean("islogin", false).commit();
        }
        initView();
    }

    @Override
    public void initView() {
        loginPhone_edt = findViewById(R.id.loginPhone_edt);
        // The "user" key is written by a successful login below; the field stays empty while the
        // key is absent.
        loginPhone_edt.setText(MyApplication.getInstance().sp.getString("user", ""));
        loginPwd_edt = findViewById(R.id.loginPwd_edt);
        login_btn = findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);
        regist_tex = findViewById(R.id.regist_tex);
        regist_tex.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:   //登录
                phone = loginPhone_edt.getText().toString().trim();
                pwd = loginPwd_edt.getText().toString().trim();
                // Both checks must pass; if either one fails, no request is sent.
                if (Utils.checkPhone(this, phone) && Utils.checkPwd(this, pwd)) {
                    login();
                }
                break;
            case R.id.regist_tex:   //注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {   //登录页是唯一页面：以未登录状态进入首页
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 登录
     */
    public void login() {
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        // The password leaves the device only as the hash from Utils.MD5, and the same hash is
        // stored under "str" after a successful login.
        params.put("password", Utils.MD5(pwd));
        Xutils.getInstance().post(this, "http://property.example:8380/property-appserver/v1/account/login_property", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), true, new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {
                // The reply is decrypted before anything is read, and isCallBack judges success on
                // the decrypted text.
                String string = JsonUtil.decrypt(result);
                if (JsonUtil.isCallBack(string)) {
                    String data = JsonUtil.getTargetString(string, "data");
                    // propertylist is read from inside data as a list of RoleBean; a null or empty
                    // result leaves hasRole false.
                    List<RoleBean> roles = JsonUtil.fromJson(JsonUtil.getTargetString(data, "propertylist"), new TypeToken<List<RoleBean>>() {
                    }.getType());
                    boolean hasRole = roles != null && roles.size() > 0;
                    // All keys are written in a single commit before navigation, so the next
                    // screen already sees islogin true along with the stored data, userInfo and
                    // phone.
                    MyApplication.getInstance().sp.edit().putBoolean("islogin", true).putBoolean("isNotRole", hasRole)
                            .putString("callbackLogin", data).putString("userInfo", JsonUtil.getTargetString(data, "userInfo"))
                            .putString("user", phone).putString("str", Utils.MD5(pwd)).commit();
                    Utils.loginLift(LoginActivity.this);
                    // With at least one role the user continues to RoleListActivity, otherwise
                    // straight to MainActivity; in both cases this screen finishes.
                    if (hasRole) {
                        startActivity(new Intent(LoginActivity.this, RoleListActivity.class));
                    } else {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    }
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, JsonUtil.getTargetString(string, "errorMsg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
