/*
 * Shows a fixed about page: a back button closes the screen, and a WebView with JavaScript turned
 * on loads one hard-coded address.
 */
package com.prisadex.wuye.apk.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;

import qiu.niorgai.StatusBarCompat;

public class WithActivity extends BaseActivty {
    private WebView with_webView;
    private TextView title_tex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with);

        // 修改StatusBar的颜色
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

        title_tex = findViewById(R.id.title_tex);
        title_tex.setText("关于我们");

        with_webView = findViewById(R.id.with_webView);
        // JavaScript is enabled before loadUrl, so scripts on the page run from the first load.
        with_webView.getSettings().setJavaScriptEnabled(true);
        with_webView.loadUrl("http://about-page.example/html/about.html");
    }
}
