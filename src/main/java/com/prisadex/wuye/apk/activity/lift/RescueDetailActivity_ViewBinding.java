/*
 * Binds RescueDetailActivity's views. The constructor looks up ten views by ID and stores them in
 * the activity's fields. The back bar and both call images each get a debounced click listener
 * that passes the clicked view to onViewClicked(View), which switches on its ID. unbind may run
 * only once: it sets every field to null, detaches the three listeners and drops the target.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class RescueDetailActivity_ViewBinding<T extends RescueDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind can still
   * detach their listeners after it has set those fields to null.
   */
  private View backLlView;

  private View videocallImgView;

  private View monitoringImgView;

  @UiThread
  public RescueDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 along is what lets the single onViewClicked handler tell the three buttons
        // apart by ID.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, for views that need no listener; a
    // missing view or a wrong type throws with the given description.
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.liftAddressTex = Utils.findRequiredViewAsType(source, R.id.lift_address_tex, "field 'liftAddressTex'", TextView.class);
    target.liftKeepTimeTex = Utils.findRequiredViewAsType(source, R.id.lift_keep_time_tex, "field 'liftKeepTimeTex'", TextView.class);
    target.registerCodeTex = Utils.findRequiredViewAsType(source, R.id.registerCode_tex, "field 'registerCodeTex'", TextView.class);
    target.watchDeviceTex = Utils.findRequiredViewAsType(source, R.id.watchDevice_tex, "field 'watchDeviceTex'", TextView.class);
    target.stopFloorTex = Utils.findRequiredViewAsType(source, R.id.stop_floor_tex, "field 'stopFloorTex'", TextView.class);
    target.rescueDesTex = Utils.findRequiredViewAsType(source, R.id.rescue_des_tex, "field 'rescueDesTex'", TextView.class);
    // The local view variable is reused for each clickable view; each listener gets the clicked
    // view as p0 rather than reading this variable.
    view = Utils.findRequiredView(source, R.id.videocall_img, "field 'videocallImg' and method 'onViewClicked'");
    target.videocallImg = Utils.castView(view, R.id.videocall_img, "field 'videocallImg'", ImageView.class);
    videocallImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitoring_img, "field 'monitoringImg' and method 'onViewClicked'");
    target.monitoringImg = Utils.castView(view, R.id.monitoring_img, "field 'monitoringImg'", ImageView.class);
    monitoringImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the first unbind set target to null, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.liftAddressTex = null;
    target.liftKeepTimeTex = null;
    target.registerCodeTex = null;
    target.watchDeviceTex = null;
    target.stopFloorTex = null;
    target.rescueDesTex = null;
    target.videocallImg = null;
    target.monitoringImg = null;

    // The listeners are removed from the views because each one holds the activity through the
    // captured target and would keep it reachable.
    backLlView.setOnClickListener(null);
    backLlView = null;
    videocallImgView.setOnClickListener(null);
    videocallImgView = null;
    monitoringImgView.setOnClickListener(null);
    monitoringImgView = null;

    this.target = null;
  }
}
