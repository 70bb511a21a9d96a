/*
 * Shows one article in a WebView under a title chosen by its category. initView reads the "type"
 * and "id" extras, wires the back and share controls, sets the header text from type and looks up
 * the article views. onResponse, as the Xutils callback, requires a "result" field and parses
 * "data" into an Info. It passes that Info to bindData, which fills the title, date, hit count and
 * HTML body.
 */
package com.prisadex.wuye.apk.activity.discover;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.bean.Info;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * 首页各个json分页数据具体列表信息
 */

public class DetialActivity extends BaseActivty implements Xutils.XCallBack {
    private TextView title_tex;
    private TextView article_title_tex, article_date_tex, article_views_tex;
    private LinearLayout share_ll;
    private WebView content_wv;
    /**
     * id and type come from the launching intent; info holds the parsed article that bindData
     * reads.
     */
    private String id, type;
    private Info info;
    private TextView share_title_tex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detial);
        MyApplication.getInstance().removeActivity(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }


    @Override
    public void initView() {
        type = this.getIntent().getStringExtra("type");
        id = this.getIntent().getStringExtra("id");
        share_title_tex = this.findViewById(R.id.share_title_tex);
        share_ll = findViewById(R.id.share_ll);
        share_ll.setVisibility(View.VISIBLE);
        share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        title_tex = this.findViewById(R.id.title_tex);
        findViewById(R.id.back_ll).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        finish();
                    }
                });
        // type must be present, because a switch on a null String throws NullPointerException.
        // Codes map to fixed headers, such as "2" to 最新资讯, and any code not listed leaves
        // title_tex unchanged.
        switch (type) {
            case "0":
                title_tex.setText("消息通知");
                break;
            case "1":
                title_tex.setText("今日推荐");
                break;
            case "2":
                title_tex.setText("最新资讯");
                break;
            case "3":
                title_tex.setText("大美十堰");
                break;
            case "4":
                title_tex.setText("娱乐休闲");
                break;
            case "11":
                title_tex.setText("天下美食");
                break;
            case "12":
                title_tex.setText("运动健身");
                break;
            case "13":
                title_tex.setText("养生保健");
                break;
            case "14":
                title_tex.setText("旅游户外");
                break;
            case "21":
                title_tex.setText("常见问题");
                break;
            case "100":
                title_tex.setText("小区头条");
                break;
            case "200":
                title_tex.setText("小区活动");
                break;
        }
        article_title_tex = findViewById(R.id.article_title_tex);
        article_date_tex = findViewById(R.id.article_date_tex);
        article_views_tex = findViewById(R.id.article_views_tex);
        content_wv = findViewById(R.id.content_wv);
        Map<String, String> param = new HashMap<>();
        param.put("id", id);

    }

    @Override
    public void onResponse(String response) {
        String string = JsonUtil.getTargetString(response, "result");
        // Nothing is bound when "result" is absent or "data" parses to null, so the views stay as
        // they were.
        if (string != null) {
            info = JsonUtil.fromJson(JsonUtil.getTargetString(response, "data"), new TypeToken<Info>() {
            }.getType());
            if (info != null) {
                bindData();
            }
        }
    }

    public void share() {
    }

    public void bindData() {
        article_title_tex.setText(info.getTitle());
        article_date_tex.setText(info.getDate());
        // The hit count follows a 阅读量 prefix, so a hit of 25 displays as "阅读量 25".
        article_views_tex.setText("阅读量 " + info.getHit());
        // The viewport meta fits the page to the device width with zoom disabled, and the img rule
        // caps images at 100% width so wide pictures scale down instead of overflowing.
        String css = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        String html = "<html>" + css + "<body>" + info.getContent() + "</body></html>";
        // A null base URL and a null history URL load the string directly as UTF-8 HTML.
        content_wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
