/*
 * Binds MainPersonActivity's annotated views by id and forwards taps on the back row to
 * onViewClicked. unbind reverses this and can run only once.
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

public class MainPersonActivity_ViewBinding<T extends MainPersonActivity> implements Unbinder {
  protected T target;

  private View backLlView;

  @UiThread
  public MainPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the inflated layout, findRequiredView fails here with the
    // description string. A wrong view id therefore shows up at bind time rather than later as a
    // null.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'back_ll' and method 'onViewClicked'");
    target.back_ll = Utils.castView(view, R.id.back_ll, "field 'back_ll'", LinearLayout.class);
    backLlView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.maintain_xrv = Utils.findRequiredViewAsType(source, R.id.maintain_xrv, "field 'maintain_xrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_ll = null;
    target.titleTex = null;
    target.maintain_xrv = null;

    // Clearing the listener removes the reference it holds to the activity through target.
    backLlView.setOnClickListener(null);
    backLlView = null;

    this.target = null;
  }
}
