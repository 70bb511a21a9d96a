package com.prisadex.wuye.apk.fragment.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

/**
 * Binds the list of a CompletedMainFragment into its field. A missing view, or one of another
 * type, throws here.
 */
public class CompletedMainFragment_ViewBinding<T extends CompletedMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompletedMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.completedMainXrv = Utils.findRequiredViewAsType(source, R.id.completed_main_xrv, "field 'completedMainXrv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.completedMainXrv = null;

    this.target = null;
  }
}
