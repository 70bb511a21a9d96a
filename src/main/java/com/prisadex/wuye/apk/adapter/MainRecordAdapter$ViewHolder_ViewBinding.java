/*
 * Connects the 21 view fields of a MainRecordAdapter row holder to the views of an inflated row,
 * and later releases them. The constructor looks up each field's view by id under the source view
 * and casts it to the field's type. unbind sets every one of those fields back to null and then
 * drops the target. A second unbind therefore throws instead of running again.
 */
package com.prisadex.wuye.apk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class MainRecordAdapter$ViewHolder_ViewBinding<T extends MainRecordAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; it stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  protected T target;

  @UiThread
  public MainRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    // The target is stored before any lookup so that unbind can later reach the same holder.
    this.target = target;

    // Each lookup searches under source for the id and casts the view to the given class; the
    // quoted field name is what ButterKnife reports if that id is absent or the view has another
    // type.
    target.liftAddress = Utils.findRequiredViewAsType(source, R.id.lift_address, "field 'liftAddress'", TextView.class);
    target.gzTypeTex = Utils.findRequiredViewAsType(source, R.id.gzType_tex, "field 'gzTypeTex'", TextView.class);
    target.gzTimeTex = Utils.findRequiredViewAsType(source, R.id.gzTime_tex, "field 'gzTimeTex'", TextView.class);
    // The one RatingBar in the row; the other fields are TextViews, plus the four step icons bound
    // as ImageViews below.
    target.starRb = Utils.findRequiredViewAsType(source, R.id.star_rb, "field 'starRb'", RatingBar.class);
    target.qualityTex = Utils.findRequiredViewAsType(source, R.id.quality_tex, "field 'qualityTex'", TextView.class);
    target.gzResourceImg = Utils.findRequiredViewAsType(source, R.id.gzResource_img, "field 'gzResourceImg'", ImageView.class);
    target.gzRepairImg = Utils.findRequiredViewAsType(source, R.id.gzRepair_img, "field 'gzRepairImg'", ImageView.class);
    target.approveImg = Utils.findRequiredViewAsType(source, R.id.approve_img, "field 'approveImg'", ImageView.class);
    target.repairPjImg = Utils.findRequiredViewAsType(source, R.id.repair_pj_img, "field 'repairPjImg'", ImageView.class);
    target.gzResourceTex = Utils.findRequiredViewAsType(source, R.id.gzResource_tex, "field 'gzResourceTex'", TextView.class);
    target.gzResourceTimeTex = Utils.findRequiredViewAsType(source, R.id.gzResource_time_tex, "field 'gzResourceTimeTex'", TextView.class);
    target.gzResourceHasDoTex = Utils.findRequiredViewAsType(source, R.id.gzResource_hasDo_tex, "field 'gzResourceHasDoTex'", TextView.class);
    target.gzRepairTex = Utils.findRequiredViewAsType(source, R.id.gzRepair_tex, "field 'gzRepairTex'", TextView.class);
    target.gzRepairTimeTex = Utils.findRequiredViewAsType(source, R.id.gzRepair_time_tex, "field 'gzRepairTimeTex'", TextView.class);
    target.gzRepairHasDoTex = Utils.findRequiredViewAsType(source, R.id.gzRepair_hasDo_tex, "field 'gzRepairHasDoTex'", TextView.class);
    target.approveTex = Utils.findRequiredViewAsType(source, R.id.approve_tex, "field 'approveTex'", TextView.class);
    target.approveTimeTex = Utils.findRequiredViewAsType(source, R.id.approve_time_tex, "field 'approveTimeTex'", TextView.class);
    target.approveHasDoTex = Utils.findRequiredViewAsType(source, R.id.approve_hasDo_tex, "field 'approveHasDoTex'", TextView.class);
    target.repairPjTex = Utils.findRequiredViewAsType(source, R.id.repair_pj_tex, "field 'repairPjTex'", TextView.class);
    target.repairPjTimeTex = Utils.findRequiredViewAsType(source, R.id.repair_pj_time_tex, "field 'repairPjTimeTex'", TextView.class);
    target.repairPjHasDoTex = Utils.findRequiredViewAsType(source, R.id.repair_pj_hasDo_tex, "field 'repairPjHasDoTex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one has already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the holder drop its references to the row's views once the bindings
    // are released.
    target.liftAddress = null;
    target.gzTypeTex = null;
    target.gzTimeTex = null;
    target.starRb = null;
    target.qualityTex = null;
    target.gzResourceImg = null;
    target.gzRepairImg = null;
    target.approveImg = null;
    target.repairPjImg = null;
    target.gzResourceTex = null;
    target.gzResourceTimeTex = null;
    target.gzResourceHasDoTex = null;
    target.gzRepairTex = null;
    target.gzRepairTimeTex = null;
    target.gzRepairHasDoTex = null;
    target.approveTex = null;
    target.approveTimeTex = null;
    target.approveHasDoTex = null;
    target.repairPjTex = null;
    target.repairPjTimeTex = null;
    target.repairPjHasDoTex = null;

    // Clearing target last is what makes a later call hit the guard above.
    this.target = null;
  }
}
