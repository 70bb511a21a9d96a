/*
 * Connects the activity's ButterKnife fields to views in the inflated layout and later detaches
 * them. The constructor looks up back_ll, title_tex and single_lift_warn_rv, using the given
 * descriptions in the error when a required view is absent. It also routes debounced clicks on
 * back_ll to onViewClicked. unbind nulls those fields and the click listener, and may run only
 * once.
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

public class SingleLiftWarnActivity_ViewBinding<T extends SingleLiftWarnActivity> implements Unbinder {
  protected T target;

  private View backLlView;

  @UiThread
  public SingleLiftWarnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    // Kept separately so unbind can still remove the listener after target.backLl has been nulled.
    backLlView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so back is handled
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.singleLiftWarnRv = Utils.findRequiredViewAsType(source, R.id.single_lift_warn_rv, "field 'singleLiftWarnRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.singleLiftWarnRv = null;

    backLlView.setOnClickListener(null);
    backLlView = null;

    this.target = null;
  }
}
