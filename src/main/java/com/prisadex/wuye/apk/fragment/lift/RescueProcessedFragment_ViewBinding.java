/*
 * The constructor stores the fragment and fills its list field from source. unbind clears the
 * field and then the target, and it can run only once.
 */
package com.prisadex.wuye.apk.fragment.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prisadex.wuye.apk.R;

/**
 * Binds the list of a RescueProcessedFragment into its field. A missing view, or one of another
 * type, throws here.
 */
public class RescueProcessedFragment_ViewBinding<T extends RescueProcessedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RescueProcessedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view is not an XRecyclerView.
    target.rescueProcessed_xrv = Utils.findRequiredViewAsType(source, R.id.rescueProcessed_xrv, "field 'rescueProcessed_xrv'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field stops the fragment from holding the list view after unbind.
    target.rescueProcessed_xrv = null;

    this.target = null;
  }
}
