package com.prisadex.wuye.apk.fragment.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prisadex.wuye.apk.R;

/**
 * Binds the list of a RescuePendingFragment into its field. A missing view, or one of another
 * type, throws here.
 */
public class RescuePendingFragment_ViewBinding<T extends RescuePendingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RescuePendingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rescuePending_xrv = Utils.findRequiredViewAsType(source, R.id.rescuePending_xrv, "field 'rescuePending_xrv'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rescuePending_xrv = null;

    this.target = null;
  }
}
