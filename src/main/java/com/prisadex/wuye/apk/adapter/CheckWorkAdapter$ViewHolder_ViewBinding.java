/*
 * Binds the three text views of a CheckWorkAdapter row to its holder and clears them again on
 * unbind.
 */
package com.prisadex.wuye.apk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class CheckWorkAdapter$ViewHolder_ViewBinding<T extends CheckWorkAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CheckWorkAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups throw if an id is missing from the inflated row or is not a TextView.
    target.protec_name_tex = Utils.findRequiredViewAsType(source, R.id.protec_name_tex, "field 'protec_name_tex'", TextView.class);
    target.protec_village_tex = Utils.findRequiredViewAsType(source, R.id.protec_village_tex, "field 'protec_village_tex'", TextView.class);
    target.protec_desc_tex = Utils.findRequiredViewAsType(source, R.id.protec_desc_tex, "field 'protec_desc_tex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After one unbind the target is gone, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.protec_name_tex = null;
    target.protec_village_tex = null;
    target.protec_desc_tex = null;

    this.target = null;
  }
}
