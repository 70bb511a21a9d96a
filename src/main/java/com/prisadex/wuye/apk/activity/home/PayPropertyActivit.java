/*
 * Hosts a web page in a WebView inside a pull-to-refresh layout with load-more turned off.
 * initView sets up the refresh header, enables JavaScript, registers a JavaScriptInterface under
 * the name "elife" and loads the page. Pulling down reloads the same address. The page can close
 * the activity through the bridge, and onDestroy detaches and destroys the WebView before the
 * activity goes away.
 */
package com.prisadex.wuye.apk.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;

import qiu.niorgai.StatusBarCompat;

/**
 * @Description : 物业缴费
 */
public class PayPropertyActivit extends BaseActivty {
    private TwinklingRefreshLayout refreshLayout;
    private WebView payCost_webView;
    private TextView title_tex;
    /**
     * Read from the "user" preference in initView.
     */
    private String tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_property);
        StatusBarCompat.translucentStatusBar(this);
        initView();
    }

    @Override
    public void initView() {
        tel=MyApplication.getInstance().sp.getString("user","");

        refreshLayout = findViewById(R.id.refreshLayout);
        SinaRefreshView header = new SinaRefreshView(this);
        refreshLayout.setHeaderView(header);
        // Float refresh and the over-scroll refresh display are off. The header rests at 70 and
        // can be pulled to at most 100.
        refreshLayout.setFloatRefresh(false);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setMaxHeadHeight(100);
        refreshLayout.setOverScrollHeight(100);
        refreshLayout.setEnableLoadmore(false);//禁止加载更多功能
        refreshLayout.setOnRefreshListener(new WebViewRefreshListenerAdapter());

        payCost_webView = findViewById(R.id.payCost_webView);
        // JavaScript must be enabled for the page to reach the "elife" bridge.
        payCost_webView.getSettings().setJavaScriptEnabled(true);

        PayPropertyActivit.JavaScriptInterface JSInterface = new PayPropertyActivit.JavaScriptInterface(this);
        // Scripts on the page reach this object as window.elife, and only methods annotated with
        // @JavascriptInterface are visible to them.
        payCost_webView.addJavascriptInterface(JSInterface, "elife");
        // A default WebChromeClient lets the page show browser dialogs such as alert, which a
        // WebView without one ignores.
        payCost_webView.setWebChromeClient(new WebChromeClient());

        payCost_webView.loadUrl("http://h5.example/html/h5_wxzj.html");
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy runs.
        destroyWebView();
        super.onDestroy();
    }

    private void destroyWebView(){
        if (payCost_webView != null) {
            // The WebView is detached from its parent first, since destroy is meant to be called
            // only after it has been removed from the view hierarchy.
            ViewParent parent = payCost_webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(payCost_webView);
            }
            //WebView stopLoading 方法可以停止 WebView 继续加载网页，
            //但是对已经加载完毕的页面没有任何影响。
            payCost_webView.stopLoading();
            //关闭 WebView 中的 JavaScript 脚本执行。
            payCost_webView.getSettings().setJavaScriptEnabled(false);
            //清理 WebView 回退列表，
            //使 canGoBack 方法返回 false。
            payCost_webView.clearHistory();
            payCost_webView.clearView();
            payCost_webView.removeAllViews();
            // Any error thrown by destroy is swallowed, so onDestroy still reaches
            // super.onDestroy.
            try {
                payCost_webView.destroy();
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

        /** 网页调用关闭当前页面 */
        @JavascriptInterface
        public void and_close() {
            // This finish belongs to the outer PayPropertyActivit, so a page call to
            // elife.and_close() closes the whole screen.
            finish();
        }
    }

    /**
     * @Description : 下拉刷新网页
     */
    class WebViewRefreshListenerAdapter extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            // Reloads the same address, and the indicator stops at once rather than when the page
            // finishes loading.
            payCost_webView.loadUrl("http://h5.example/html/h5_wxzj.html");
            refreshLayout.finishRefreshing();
        }
    }
}
