/*
 * Shows a web page named by the launching Intent in a WebView under a title bar and, when the
 * Intent carries a nonzero message id, tells the server that message has been read. initView reads
 * the "title", "url" and "msg_id" extras, sets up the WebView, starts loading the page and then
 * calls alreadyRead. The reply to that read report matters only when it fails, in which case the
 * server's error message is shown as a toast.
 */
package com.prisadex.wuye.apk.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.TextUtil;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class WaiLianActivity extends BaseActivty {
    private RelativeLayout title_rl;
    private WebView wailian_wv;
    /**
     * Taken from the "msg_id" extra. It is 0 when the extra is absent, and 0 means no read report
     * is sent.
     */
    private long msg_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wai_lian);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffb901"),1);
        initView();
    }

    @Override
    public void initView() {
        LinearLayout back_ll = findViewById(R.id.back_ll);
        back_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title_rl = findViewById(R.id.title_rl);
        msg_id=getIntent().getLongExtra("msg_id",0);
        TextView title_tex = findViewById(R.id.title_tex);
        String title = getIntent().getStringExtra("title");
        // The layout's own title text stays in place unless TextUtil reports the extra as
        // non-empty.
        if (!TextUtil.isEmpty(title)){
            title_tex.setText(title);
        }

        wailian_wv = findViewById(R.id.wailian_wv);
        String url = getIntent().getStringExtra("url");
        // JavaScript and DOM storage are switched on for the loaded page. LOAD_DEFAULT lets
        // WebView reuse cached resources under its normal rules.
        wailian_wv.getSettings().setJavaScriptEnabled(true);
        wailian_wv.getSettings().setAppCacheEnabled(true);
        wailian_wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wailian_wv.getSettings().setDomStorageEnabled(true);
        // Loading the link in the same view and returning true keeps navigation inside this
        // WebView instead of handing it to another app.
        wailian_wv.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        wailian_wv.loadUrl(url);
        // The read report goes out as soon as loading starts, without waiting for the page to
        // finish.
        alreadyRead();
    }

    private void alreadyRead() {
        if (msg_id!=0){
            Map<String, Object> params = new HashMap<>();
            params.put("msg_id",msg_id);
            Xutils.getInstance().post(this, "http://api.example:8380/property-appserver/v1/auth/updatehomePageMessage", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), false, new Xutils.XCallBack() {
                @Override
                public void onResponse(String result) {
                    String s = JsonUtil.decrypt(result);
                    if (JsonUtil.isCallBack(s)) {
                        //接口执行正常
                    } else {
                        Toast.makeText(WaiLianActivity.this, JsonUtil.getTargetString(s, "errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
