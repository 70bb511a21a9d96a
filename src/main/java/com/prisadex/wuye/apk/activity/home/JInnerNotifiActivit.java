/*
 * Shows an internal-notice page in a JavaScript-enabled WebView under the fixed title "内部通知". The
 * URL from the Intent gets a query string built from the Intent's "id", the stored phone number
 * and the user name read from the stored login response, and is then loaded once.
 */
package com.prisadex.wuye.apk.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.utils.JsonUtil;

import qiu.niorgai.StatusBarCompat;

public class JInnerNotifiActivit extends BaseActivty{

    private WebView inerNotifi_webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jinner_notifi);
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
        TextView title_tex = findViewById(R.id.title_tex);
        title_tex.setText("内部通知");
        inerNotifi_webView = findViewById(R.id.inerNotifi_webView);
        String tel = MyApplication.getInstance().sp.getString("user", "");
        String name = JsonUtil.getTargetString(MyApplication.getInstance().sp.getString("callbackLogin", ""), "user_name");
        String url = getIntent().getStringExtra("url");
        String id = getIntent().getStringExtra("id");
        url = url + "?lb=1&id="+id+"&user_tel="+tel+"&user_name="+name;
        inerNotifi_webView.getSettings().setJavaScriptEnabled(true); // 设置支持javaScript脚本
        inerNotifi_webView.loadUrl(url); // 设置访问的URL

    }
}
