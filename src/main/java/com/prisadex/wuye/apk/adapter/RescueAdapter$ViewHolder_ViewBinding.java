/*
 * Binds the three TextViews of a RescueAdapter.ViewHolder to views in its row by id, and clears
 * them again on unbind. The holder's fields are usable only after the constructor has run. unbind
 * may run only once, because a second call finds target null and throws IllegalStateException.
 */
package com.prisadex.wuye.apk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class RescueAdapter$ViewHolder_ViewBinding<T extends RescueAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RescueAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not a TextView. The quoted field
    // name goes into the exception message.
    target.liftName = Utils.findRequiredViewAsType(source, R.id.lift_Name, "field 'liftName'", TextView.class);
    target.stopFloor = Utils.findRequiredViewAsType(source, R.id.stop_floor, "field 'stopFloor'", TextView.class);
    target.keepTime = Utils.findRequiredViewAsType(source, R.id.keep_time, "field 'keepTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liftName = null;
    target.stopFloor = null;
    target.keepTime = null;

    this.target = null;
  }
}
