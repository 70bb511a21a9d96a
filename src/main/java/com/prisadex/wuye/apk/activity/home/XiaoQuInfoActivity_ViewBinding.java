/*
 * Connects XiaoQuInfoActivity's annotated fields (back button, title and the three estate text
 * views) to views under a root view and sends back-button clicks to onViewClicked. unbind nulls
 * every field and removes the listener. The constructor must run before the activity reads these
 * fields, and unbind may be called only once.
 */
package com.prisadex.wuye.apk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class XiaoQuInfoActivity_ViewBinding<T extends XiaoQuInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can clear its click listener.
   */
  private View view2131689656;

  @UiThread
  public XiaoQuInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout lacks this id. The view is reused for the click
    // binding below.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // Rapid repeated clicks are filtered before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.cellNameTex = Utils.findRequiredViewAsType(source, R.id.cell_name_tex, "field 'cellNameTex'", TextView.class);
    target.cellAddressTex = Utils.findRequiredViewAsType(source, R.id.cell_address_tex, "field 'cellAddressTex'", TextView.class);
    target.cellDecrTex = Utils.findRequiredViewAsType(source, R.id.cell_decr_tex, "field 'cellDecrTex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.cellNameTex = null;
    target.cellAddressTex = null;
    target.cellDecrTex = null;

    // Removing the listener drops its reference to the activity.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;

    this.target = null;
  }
}
