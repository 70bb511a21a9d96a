/*
 * Registers a new account from a phone number, an SMS verification code and a password entered
 * twice. Tapping the code button validates the phone, posts a captcha request and starts a
 * countdown on that button. Tapping register trims all four inputs into the activity's fields and
 * validates them in checkInput; regist then posts the username, the MD5-hashed password and the
 * code. Both requests build their body through RequestUtils and decrypt the reply with JsonUtil
 * before isCallBack tests it. After a successful registration the username and hashed password are
 * saved to shared preferences, and the login screen replaces this one.
 */
package com.prisadex.wuye.apk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivty implements View.OnClickListener {
    /**
     * authCode_btn requests the SMS code and is the button handed to Utils.countDowm;
     * login_regi_btn opens the login screen.
     */
    private Button regist_btn, authCode_btn;
    private Button login_regi_btn;
    private EditText regitPhone_edt, registCode_edt, regitNewPwd_edt, regitSureNewPwd_edt;

    /**
     * loginNum, code and pwd are filled by the register click and read by regist and its callback,
     * so regist relies on onClick having set them; phoneNum is filled by the code click.
     */
    private String loginNum, code, pwd, phoneNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void initView() {
        authCode_btn = findViewById(R.id.authCode_btn);
        authCode_btn.setOnClickListener(this);
        regist_btn = findViewById(R.id.regist_btn);
        regist_btn.setOnClickListener(this);
        login_regi_btn = findViewById(R.id.login_regi_btn);
        login_regi_btn.setOnClickListener(this);
        regitPhone_edt = findViewById(R.id.regitPhone_edt);
        registCode_edt = findViewById(R.id.registCode_edt);
        regitNewPwd_edt = findViewById(R.id.regitNewPwd_edt);
        regitSureNewPwd_edt = findViewById(R.id.regitSureNewPwd_edt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_btn:   //注册
                loginNum = regitPhone_edt.getText().toString().trim();
                code = registCode_edt.getText().toString().trim();
                pwd = regitNewPwd_edt.getText().toString().trim();
                String surePwd = regitSureNewPwd_edt.getText().toString().trim();
                if (checkInput(loginNum, code, pwd, surePwd)) {
                    regist();
                }
                break;
            case R.id.authCode_btn:   //点击获取验证码
                phoneNum = regitPhone_edt.getText().toString().trim();
                if (Utils.checkPhone(this, phoneNum)) {
                    checkIsRegist(phoneNum);
                }
                break;
            case R.id.login_regi_btn:   //点击登录
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode(String Num) {
        Map<String, Object> params = new HashMap<>();
        // The request carries type 1 together with the phone number, and the map is wrapped by
        // RequestUtils.getRequestHeader and then RequestUtils.getParams before posting.
        params.put("type", 1);
        params.put("phone", Num);
        Xutils.getInstance().post(this, "http://property.example:8380/property-appserver/v1/captcha/getcodepro", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), true, new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {
                // The reply is decrypted before isCallBack tests it; on failure the server's
                // errorMsg field becomes the toast text.
                String string = JsonUtil.decrypt(result);
                if (JsonUtil.isCallBack(string)) {
                    Utils.countDowm(RegisterActivity.this, 120,authCode_btn);
                    Toast.makeText(RegisterActivity.this, "短信发送成功！", Toast.LENGTH_SHORT).show();
                } else {
                    String errorMsg = JsonUtil.getTargetString(string, "errorMsg");
                    Toast.makeText(RegisterActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 注册前检查用户输入的内容是否合法
     */
    public boolean checkInput(String loginNum, String code, String pwd, String surePwd) {
        boolean flag = false;
        // The checks run in this order: phone and password through Utils, then a non-empty code,
        // then equal passwords. Both passwords were trimmed in onClick, so "abc123 " matches
        // "abc123", while "abc123" against "abc124" shows the mismatch toast and returns false.
        if (Utils.checkPhone(this, loginNum) && Utils.checkPwd(this, pwd)) {
            if (!TextUtils.isEmpty(code)) {
                if (pwd.equals(surePwd)) {
                    flag = true;
                } else {
                    Toast.makeText(RegisterActivity.this, "两次输入密码不相同！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(RegisterActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
            }
        }
        return flag;
    }

    /**
     * 注册
     */
    public void regist() {
        Map<String, String> params = new HashMap<>();
        params.put("username", loginNum);
        // The password is sent only as its Utils.MD5 digest, the same value that is stored on
        // success.
        params.put("password", Utils.MD5(pwd));
        params.put("code", code);
        Xutils.getInstance().post(this, "http://property.example:8380/property-appserver/v1/account/regist_property", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), true, new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {
                String string = JsonUtil.decrypt(result);
                if (JsonUtil.isCallBack(string)) {
                    Toast.makeText(RegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
                    // Each preference is written with its own editor and committed before the
                    // login screen starts and this activity finishes.
                    MyApplication.getInstance().sp.edit().putString("user", loginNum).commit();
                    MyApplication.getInstance().sp.edit().putString("pwd", Utils.MD5(pwd)).commit();
                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    finish();
                } else {
                    Toast.makeText(RegisterActivity.this, JsonUtil.getTargetString(string, "errorMsg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取验证码并开始倒计时
     */
    public void checkIsRegist(String phone) {
        getVerificationCode(phoneNum);
        Utils.countDowm(this, 60,authCode_btn);
    }
}
