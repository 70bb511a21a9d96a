/*
 * Finds the name and phone views of a MainPersonAdapter row by id into the holder and clears them
 * on unbind, per ButterKnife's Unbinder contract. A second unbind throws because target is nulled
 * the first time.
 */
package com.prisadex.wuye.apk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class MainPersonAdapter$ViewHolder_ViewBinding<T extends MainPersonAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainPersonAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must be TextViews in the row layout, or building the holder throws.
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.personTel = Utils.findRequiredViewAsType(source, R.id.person_tel, "field 'personTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.personName = null;
    target.personTel = null;

    this.target = null;
  }
}
