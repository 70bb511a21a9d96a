/*
 * Attaches HalfAdapter.ViewHolder's eight view fields, six images and two texts, to the views of
 * one lift row by id, and detaches them again. Each lookup passes the field's name as its
 * description, which appears in the error when the id is missing or the view has another class.
 * unbind nulls every field and drops the target, so calling it a second time throws
 * IllegalStateException. Adding or removing a @BindView field in HalfAdapter.ViewHolder needs the
 * same change in both methods here.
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

public class HalfAdapter$ViewHolder_ViewBinding<T extends HalfAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HalfAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.warnTypeS = Utils.findRequiredViewAsType(source, R.id.warn_type_s, "field 'warnTypeS'", ImageView.class);
    target.warnTypeE = Utils.findRequiredViewAsType(source, R.id.warn_type_e, "field 'warnTypeE'", ImageView.class);
    target.isRunImg = Utils.findRequiredViewAsType(source, R.id.is_run_img, "field 'isRunImg'", ImageView.class);
    target.isOpenState = Utils.findRequiredViewAsType(source, R.id.is_open_state, "field 'isOpenState'", ImageView.class);
    target.liftFloor = Utils.findRequiredViewAsType(source, R.id.lift_floor, "field 'liftFloor'", TextView.class);
    target.liftName = Utils.findRequiredViewAsType(source, R.id.liftName, "field 'liftName'", TextView.class);
    target.is_blac_box = Utils.findRequiredViewAsType(source, R.id.is_blac_box, "field 'is_blac_box'", ImageView.class);
    target.is_alarm_machine = Utils.findRequiredViewAsType(source, R.id.is_alarm_machine, "field 'is_alarm_machine'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.warnTypeS = null;
    target.warnTypeE = null;
    target.isRunImg = null;
    target.isOpenState = null;
    target.liftFloor = null;
    target.liftName = null;
    target.is_blac_box = null;
    target.is_alarm_machine = null;

    this.target = null;
  }
}
