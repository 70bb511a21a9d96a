/*
 * Connects XiaoQuDetailActivity's annotated fields (back button, title text and WebView) to views
 * under a root view and sends back-button clicks to onViewClicked. unbind clears the fields and
 * the listener, and it must be called only once, after the constructor.
 */
package com.prisadex.wuye.apk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class XiaoQuDetailActivity_ViewBinding<T extends XiaoQuDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so that its listener can be detached in unbind.
   */
  private View view2131689656;

  @UiThread
  public XiaoQuDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, when the id is missing from the layout. The same view also gets
    // the click binding.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // Rapid repeated clicks are filtered out before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.generalWebView = Utils.findRequiredViewAsType(source, R.id.general_webView, "field 'generalWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.generalWebView = null;

    // Detaching the listener drops its reference to the activity.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;

    this.target = null;
  }
}
