package com.prisadex.wuye.apk.fragment.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

/**
 * Binds the list of a OverdueMainFragment into its field. A missing view, or one of another type,
 * throws here.
 */
public class OverdueMainFragment_ViewBinding<T extends OverdueMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OverdueMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.overdueMainXrv = Utils.findRequiredViewAsType(source, R.id.overdue_main_xrv, "field 'overdueMainXrv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.overdueMainXrv = null;

    this.target = null;
  }
}
