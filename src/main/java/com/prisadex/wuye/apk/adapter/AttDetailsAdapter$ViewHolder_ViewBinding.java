/*
 * Binds the three text views of an AttDetailsAdapter row to the holder's fields and clears them
 * again on unbind.
 */
package com.prisadex.wuye.apk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class AttDetailsAdapter$ViewHolder_ViewBinding<T extends AttDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AttDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view is not a TextView, so the layout must
    // contain all three.
    target.lift_name = Utils.findRequiredViewAsType(source, R.id.lift_name, "field 'lift_name'", TextView.class);
    target.isWb = Utils.findRequiredViewAsType(source, R.id.isWb, "field 'isWb'", TextView.class);
    target.isEligibility = Utils.findRequiredViewAsType(source, R.id.isEligibility, "field 'isEligibility'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.lift_name = null;
    target.isWb = null;
    target.isEligibility = null;

    this.target = null;
  }
}
