package com.prisadex.wuye.apk.fragment.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

/**
 * Binds the list of a PlanMainFragment into its field. A missing view, or one of another type,
 * throws here.
 */
public class PlanMainFragment_ViewBinding<T extends PlanMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PlanMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.planMainXrv = Utils.findRequiredViewAsType(source, R.id.plan_main_xrv, "field 'planMainXrv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.planMainXrv = null;

    this.target = null;
  }
}
