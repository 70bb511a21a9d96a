/*
 * Shows one community item: the title bar text and a WebView page, both taken from the "title" and
 * "h5_url" extras that XiaoQuActivity passes when a row is tapped. The back button closes the
 * screen.
 */
package com.prisadex.wuye.apk.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;

import qiu.niorgai.StatusBarCompat;

/*
* 显示相信介绍
* */
public class XiaoQuDetailActivity extends BaseActivty {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.general_webView)
    WebView generalWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_qu_detail);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));

        initView();
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        String h5_url = getIntent().getStringExtra("h5_url");
        // No WebView settings or WebViewClient are applied here, so JavaScript and link handling
        // follow WebView's defaults, unlike in WaiLianActivity.
        titleTex.setText(title);
        generalWebView.loadUrl(h5_url);
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }
}
