/*
 * Binds the two TextViews of a WarnAdapter.ViewHolder by id and clears them on unbind. A second
 * unbind call finds target null and throws IllegalStateException.
 */
package com.prisadex.wuye.apk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class WarnAdapter$ViewHolder_ViewBinding<T extends WarnAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WarnAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the row lacks this id or the view is not a TextView.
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

    this.target = null;
  }
}
