/*
 * Attaches FaultAdapter.ViewHolder's fault_desc and fault_time fields to the text views with those
 * ids inside a row, and detaches them again. The constructor fills both fields from source. unbind
 * nulls both fields and forgets the target, so a second unbind throws IllegalStateException.
 */
package com.prisadex.wuye.apk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class FaultAdapter$ViewHolder_ViewBinding<T extends FaultAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FaultAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.fault_desc = Utils.findRequiredViewAsType(source, R.id.fault_desc, "field 'fault_desc'", TextView.class);
    target.fault_time = Utils.findRequiredViewAsType(source, R.id.fault_time, "field 'fault_time'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fault_desc = null;
    target.fault_time = null;

    this.target = null;
  }
}
