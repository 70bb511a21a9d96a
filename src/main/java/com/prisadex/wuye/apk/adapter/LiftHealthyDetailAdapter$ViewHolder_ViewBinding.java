/*
 * Resolves the seven views of a LiftHealthyDetailAdapter fault row by id into the holder and nulls
 * them on unbind, under ButterKnife's Unbinder contract. The holder's constructor triggers it
 * through ButterKnife.bind.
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

public class LiftHealthyDetailAdapter$ViewHolder_ViewBinding<T extends LiftHealthyDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiftHealthyDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must be present in the row layout with the listed type. A missing or mistyped view
    // throws an exception naming the field, so the layout and the holder must change together.
    target.gzRankImg = Utils.findRequiredViewAsType(source, R.id.gzRank_img, "field 'gzRankImg'", ImageView.class);
    target.gzRankTex = Utils.findRequiredViewAsType(source, R.id.gzRank_tex, "field 'gzRankTex'", TextView.class);
    target.beginDateTex = Utils.findRequiredViewAsType(source, R.id.beginDate_tex, "field 'beginDateTex'", TextView.class);
    target.keepDaysTex = Utils.findRequiredViewAsType(source, R.id.keepDays_tex, "field 'keepDaysTex'", TextView.class);
    target.gzTypeTex = Utils.findRequiredViewAsType(source, R.id.gzType_tex, "field 'gzTypeTex'", TextView.class);
    target.gzCode = Utils.findRequiredViewAsType(source, R.id.gzCode, "field 'gzCode'", TextView.class);
    target.GzMeaning = Utils.findRequiredViewAsType(source, R.id.GzMeaning, "field 'GzMeaning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.gzRankImg = null;
    target.gzRankTex = null;
    target.beginDateTex = null;
    target.keepDaysTex = null;
    target.gzTypeTex = null;
    target.gzCode = null;
    target.GzMeaning = null;

    // Nulling target after the fields is what makes a second unbind fail at the state check.
    this.target = null;
  }
}
