/*
 * Binds the four row views of a LeaveMessageAdapter holder by resource id and releases them
 * through ButterKnife's Unbinder contract: construct once with the row's root view, then unbind at
 * most once.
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

public class LeaveMessageAdapter$ViewHolder_ViewBinding<T extends LeaveMessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LeaveMessageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.personImg = Utils.findRequiredViewAsType(source, R.id.person_img, "field 'personImg'", ImageView.class);
    target.personNameTex = Utils.findRequiredViewAsType(source, R.id.person_name_tex, "field 'personNameTex'", TextView.class);
    target.dateTex = Utils.findRequiredViewAsType(source, R.id.date_tex, "field 'dateTex'", TextView.class);
    target.contentTex = Utils.findRequiredViewAsType(source, R.id.content_tex, "field 'contentTex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.personImg = null;
    target.personNameTex = null;
    target.dateTex = null;
    target.contentTex = null;

    this.target = null;
  }
}
