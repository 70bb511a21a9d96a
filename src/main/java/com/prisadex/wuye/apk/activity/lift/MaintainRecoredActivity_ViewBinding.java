/*
 * Binds MaintainRecoredActivity's three annotated views by id and forwards back-row taps to its
 * no-argument onViewClicked. unbind reverses this and can run only once.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prisadex.wuye.apk.R;

public class MaintainRecoredActivity_ViewBinding<T extends MaintainRecoredActivity> implements Unbinder {
  protected T target;

  private View backLlView;

  @UiThread
  public MaintainRecoredActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time with this description if back_ll is missing from the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped here, because the target's onViewClicked takes no parameter.
        target.onViewClicked();
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    // The cast to XRecyclerView fails at bind time if the layout holds another view type at
    // keepfit_xrv.
    target.keepfitXrv = Utils.findRequiredViewAsType(source, R.id.keepfit_xrv, "field 'keepfitXrv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.keepfitXrv = null;

    // Detaching the listener removes its reference to the activity held through target.
    backLlView.setOnClickListener(null);
    backLlView = null;

    this.target = null;
  }
}
