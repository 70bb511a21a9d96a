/*
 * Looks up the four views of a LiftHealthyAdapter row by id into the holder's fields and nulls
 * them on unbind, per ButterKnife's Unbinder contract. The holder reaches this through
 * ButterKnife.bind in its constructor.
 */
package com.prisadex.wuye.apk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class LiftHealthyAdapter$ViewHolder_ViewBinding<T extends LiftHealthyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiftHealthyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.liftLoction = Utils.findRequiredViewAsType(source, R.id.lift_loction, "field 'liftLoction'", TextView.class);
    target.sWaringTex = Utils.findRequiredViewAsType(source, R.id.s_waring_tex, "field 'sWaringTex'", TextView.class);
    target.eWaringTex = Utils.findRequiredViewAsType(source, R.id.e_waring_tex, "field 'eWaringTex'", TextView.class);
    // All four ids must exist in the inflated layout with these view types, or the lookup throws
    // and the holder cannot be built.
    target.arrow_img = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrow_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.liftLoction = null;
    target.sWaringTex = null;
    target.eWaringTex = null;
    target.arrow_img = null;

    // Clearing target last makes a repeat unbind hit the state check instead of running again.
    this.target = null;
  }
}
