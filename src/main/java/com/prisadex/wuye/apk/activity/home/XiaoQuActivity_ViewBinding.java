/*
 * Connects XiaoQuActivity's annotated fields to views found under a root view and routes clicks on
 * the back button to onViewClicked. unbind undoes all of this. The constructor must run before the
 * activity uses any bound field, and unbind may run only once.
 */
package com.prisadex.wuye.apk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.prisadex.wuye.apk.R;

public class XiaoQuActivity_ViewBinding<T extends XiaoQuActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131689656;

  @UiThread
  public XiaoQuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field, when the layout lacks this id. The same view serves
    // both the backLl field and the click binding.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.xiaoquList = Utils.findRequiredViewAsType(source, R.id.xiaoqu_list, "field 'xiaoquList'", ListView.class);
    target.xiaoquListTrl = Utils.findRequiredViewAsType(source, R.id.xiaoqu_list_trl, "field 'xiaoquListTrl'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.xiaoquList = null;
    target.xiaoquListTrl = null;

    // Removing the listener drops its reference to the activity.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;

    this.target = null;
  }
}
