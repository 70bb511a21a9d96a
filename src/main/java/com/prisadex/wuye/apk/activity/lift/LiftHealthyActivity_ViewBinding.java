/*
 * Connects the lift health activity to its layout. The constructor finds the title, the list and
 * the back row under the given root and sends back taps to the no-argument onViewClicked. unbind
 * clears them and may run only once.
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

public class LiftHealthyActivity_ViewBinding<T extends LiftHealthyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener set on the back row.
   */
  private View view2131689656;

  @UiThread
  public LiftHealthyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.liftHealthyRv = Utils.findRequiredViewAsType(source, R.id.lift_healthy_rv, "field 'liftHealthyRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // The debouncing listener lets one tap through per burst, so finish is not triggered
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTex = null;
    target.liftHealthyRv = null;
    target.backLl = null;

    // Removing the listener drops its captured reference to the activity.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;

    this.target = null;
  }
}
