/*
 * Connects a ProjectAdapter row holder's two fields to a row's area-name text and its
 * selected-mark image by id. unbind nulls both fields and then the target, so calling unbind a
 * second time throws instead of clearing twice.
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

public class ProjectAdapter$ViewHolder_ViewBinding<T extends ProjectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.areaNameTex = Utils.findRequiredViewAsType(source, R.id.area_name_tex, "field 'areaNameTex'", TextView.class);
    target.isChooseImg = Utils.findRequiredViewAsType(source, R.id.isChoose_img, "field 'isChooseImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.areaNameTex = null;
    target.isChooseImg = null;

    // A null target is what the guard at the top of unbind checks for.
    this.target = null;
  }
}
