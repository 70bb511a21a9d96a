/*
 * Connects LiftHealthyDetailActivity's annotated view fields and its back-button handler to views
 * in the layout, and undoes both in unbind.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class LiftHealthyDetailActivity_ViewBinding<T extends LiftHealthyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can detach its click listener later.
   */
  private View view2131689656;

  @UiThread
  public LiftHealthyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.back_ll is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.liftHealthyDetailXrv = Utils.findRequiredViewAsType(source, R.id.lift_healthy_detail_xrv, "field 'liftHealthyDetailXrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLl = null;
    target.titleTex = null;
    target.liftHealthyDetailXrv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
  }
}
