/*
 * Shows a web page in a JavaScript-enabled WebView under a title bar whose back button closes the
 * screen. The launching Intent supplies the URL and either a "title" or a "header" extra. The
 * stored current role decides whether anything loads at all, and without a "title" the URL gets
 * the stored phone number and role ids appended. Page scripts can call back through an object
 * named elife to close this screen, open another copy of it, or open the dialer. The WebView is
 * detached and destroyed when the activity is destroyed.
 */
package com.prisadex.wuye.apk.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;

import qiu.niorgai.StatusBarCompat;

public class GeneralWebViewActivity extends BaseActivty{

    private WebView general_webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_web_view);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void initView() {
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Kept in a field because the no-title branch below rewrites it, so the field ends up
        // holding the URL actually loaded.
        url = getIntent().getStringExtra("url");
        String header = getIntent().getStringExtra("header");
        general_webView = findViewById(R.id.general_webView);
        general_webView.getSettings().setJavaScriptEnabled(true);
        JavaScriptInterface JSInterface = new JavaScriptInterface(this);
        // 把本类的一个实例添加到js的全局对象window中,
        //这样就可以使用window.elife来调用它的方法
        general_webView.addJavascriptInterface(JSInterface,"elife");
        general_webView.setWebChromeClient(new WebChromeClient());
        TextView title_tex = findViewById(R.id.title_tex);
        String tel = MyApplication.getInstance().sp.getString("user", "");
        // The role is parsed from the JSON stored under "curentUser"; when that yields null, no
        // page is loaded and only the toast below is shown.
        RoleBean curreRoleBean = JsonUtil.fromJson(MyApplication.getInstance().sp.getString("curentUser", ""), new TypeToken<RoleBean>() {}.getType());
        if(curreRoleBean!=null){
            // A "title" extra marks a screen opened through and_open, whose URL is loaded
            // unchanged; otherwise the "header" extra becomes the title and user parameters are
            // added to the URL.
            if(getIntent().getStringExtra("title")!=null){
                String title = getIntent().getStringExtra("title");
                title_tex.setText(title);
                String user_name = JsonUtil.getTargetString(MyApplication.getInstance().sp.getString("callbackLogin", ""), "user_name");
                general_webView.loadUrl(url);
            }else{
                title_tex.setText(header);
                url = url+"?group=wy&user_tel="+tel+"&gs_id="+curreRoleBean.getGs_id()+"&xq_id="+curreRoleBean.getXq_id();
                general_webView.loadUrl(url);
            }
        }else{
            Toast.makeText(this,"你还没有角色,请联系技术人员，添加角色！",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the activity leaves the application's activity list and
        // before the superclass teardown runs.
        destroyWebView();
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
    /* 释放资源 */
    private void destroyWebView() {
        if (general_webView != null) {
            ViewParent parent = general_webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(general_webView);
            }
            general_webView.stopLoading();
            general_webView.getSettings().setJavaScriptEnabled(false);
            general_webView.clearHistory();
            general_webView.clearView();
            general_webView.removeAllViews();
            // Any error thrown by destroy() is swallowed so onDestroy still finishes its remaining
            // steps.
            try {
                general_webView.destroy();
            } catch (Throwable ex) {

            }
        }
    }

    public class JavaScriptInterface {

        Context mContext;

        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /** 关闭当前页面 */
        @JavascriptInterface
        public void and_close() {
            finish();
        }

        /** 打开新界面 */
        @JavascriptInterface
        public void and_open(String url,String title) {
            // Starts a fresh copy of this screen with a "title" extra, so that copy loads the
            // given URL as is, without appended user parameters.
            startActivity(new Intent(GeneralWebViewActivity.this,GeneralWebViewActivity.class)
                    .putExtra("url",url)
                    .putExtra("title",title));
        }

        /** 拨打电话 */
        @JavascriptInterface
        public void and_call_tel(String tel) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:"+tel);
            intent.setData(data);
            startActivity(intent);
        }
    }
}
