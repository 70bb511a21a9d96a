/*
 * Connects an OverdueAdapter row holder's two TextView fields, liftName and overdue_day, to the
 * views with those ids in a row. unbind nulls both fields and then the target, so calling unbind a
 * second time throws IllegalStateException.
 */
package com.prisadex.wuye.apk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class OverdueAdapter$ViewHolder_ViewBinding<T extends OverdueAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OverdueAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.liftName = Utils.findRequiredViewAsType(source, R.id.liftName, "field 'liftName'", TextView.class);
    target.overdue_day = Utils.findRequiredViewAsType(source, R.id.overdue_day, "field 'overdue_day'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liftName = null;
    target.overdue_day = null;

    // Clearing target marks the bindings as cleared for the guard above.
    this.target = null;
  }
}
