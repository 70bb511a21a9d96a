/*
 * Binds the nine TextViews of a SingleWarnAdapter.ViewHolder to views in its row by id, and
 * releases them on unbind. onBindViewHolder depends on every one of these fields being set. A
 * second unbind call finds target already null and throws IllegalStateException, so each binding
 * can be released exactly once.
 */
package com.prisadex.wuye.apk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class SingleWarnAdapter$ViewHolder_ViewBinding<T extends SingleWarnAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SingleWarnAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view that is not a TextView throws, and the
    // quoted field name appears in the message, so the row layout must define all nine ids.
    target.liftName = Utils.findRequiredViewAsType(source, R.id.lift_name, "field 'liftName'", TextView.class);
    target.gzType = Utils.findRequiredViewAsType(source, R.id.gzType, "field 'gzType'", TextView.class);
    target.gzResource = Utils.findRequiredViewAsType(source, R.id.gzResource, "field 'gzResource'", TextView.class);
    target.gzCode = Utils.findRequiredViewAsType(source, R.id.gzCode, "field 'gzCode'", TextView.class);
    target.gzTime = Utils.findRequiredViewAsType(source, R.id.gzTime, "field 'gzTime'", TextView.class);
    target.keepMinutes = Utils.findRequiredViewAsType(source, R.id.keepMinutes, "field 'keepMinutes'", TextView.class);
    target.happenTimes = Utils.findRequiredViewAsType(source, R.id.happenTimes, "field 'happenTimes'", TextView.class);
    target.doneRemark = Utils.findRequiredViewAsType(source, R.id.doneRemark, "field 'doneRemark'", TextView.class);
    target.hasDone = Utils.findRequiredViewAsType(source, R.id.hasDone, "field 'hasDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liftName = null;
    target.gzType = null;
    target.gzResource = null;
    target.gzCode = null;
    target.gzTime = null;
    target.keepMinutes = null;
    target.happenTimes = null;
    target.doneRemark = null;
    target.hasDone = null;

    // Dropping target makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
