/*
 * Binds the elevator-detail screen's views into the fields of an ElevatorDetailsActivity and
 * routes taps on eight of them to that activity's onViewClicked(View). The constructor looks up
 * every view under the source root, casts it to the field's declared widget type and stores it on
 * the target. It also keeps its own reference to each clickable view so that unbind can detach the
 * listeners later. The binder is meant to be constructed once and unbound once: unbind clears
 * every target field and the target reference, and a second call throws.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

/**
 * The type bound T lets this binder also serve subclasses of ElevatorDetailsActivity, whose fields
 * it writes directly.
 */
public class ElevatorDetailsActivity_ViewBinding<T extends ElevatorDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; its null state is what marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Each view field holds one view that received a click listener, kept only so unbind can remove
   * that listener; there are eight, one per clickable view.
   */
  private View view2131689656;

  private View view2131689730;

  private View view2131689732;

  private View view2131689734;

  private View view2131689736;

  private View view2131689759;

  private View view2131689760;

  private View view2131689761;

  @UiThread
  public ElevatorDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // a TextView, so a layout change fails here at bind time rather than later as a null or cast
    // error.
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    // The lookup and the cast are split into two steps so the plain View can be both stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // DebouncingOnClickListener ignores a second click that arrives before its pending re-enable
    // runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same handler and passes itself as the argument, so
        // the handler receives the view that was tapped.
        target.onViewClicked(p0);
      }
    });
    target.stopRateTex = Utils.findRequiredViewAsType(source, R.id.stop_rate_tex, "field 'stopRateTex'", TextView.class);
    target.healthyTex = Utils.findRequiredViewAsType(source, R.id.healthy_tex, "field 'healthyTex'", TextView.class);
    target.stopTimeTex = Utils.findRequiredViewAsType(source, R.id.stop_time_tex, "field 'stopTimeTex'", TextView.class);
    target.runState = Utils.findRequiredViewAsType(source, R.id.run_state, "field 'runState'", TextView.class);
    target.maintenanceTex = Utils.findRequiredViewAsType(source, R.id.maintenance_tex, "field 'maintenanceTex'", TextView.class);
    // Same pattern as back_ll: the RelativeLayout row is stored, remembered in its own field for
    // unbind, and wired to the shared handler.
    view = Utils.findRequiredView(source, R.id.maintenance_rl, "field 'maintenanceRl' and method 'onViewClicked'");
    target.maintenanceRl = Utils.castView(view, R.id.maintenance_rl, "field 'maintenanceRl'", RelativeLayout.class);
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.assistTex = Utils.findRequiredViewAsType(source, R.id.assist_tex, "field 'assistTex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.assist_rl, "field 'assistRl' and method 'onViewClicked'");
    target.assistRl = Utils.castView(view, R.id.assist_rl, "field 'assistRl'", RelativeLayout.class);
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maintainTex = Utils.findRequiredViewAsType(source, R.id.maintain_tex, "field 'maintainTex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maintain_rl, "field 'maintainRl' and method 'onViewClicked'");
    target.maintainRl = Utils.castView(view, R.id.maintain_rl, "field 'maintainRl'", RelativeLayout.class);
    view2131689734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alarmTex = Utils.findRequiredViewAsType(source, R.id.alarm_tex, "field 'alarmTex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alarm_rl, "field 'alarmRl' and method 'onViewClicked'");
    target.alarmRl = Utils.castView(view, R.id.alarm_rl, "field 'alarmRl'", RelativeLayout.class);
    view2131689736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The following run of fields only display data, so they are bound without listeners and need
    // no remembered view.
    target.liftState = Utils.findRequiredViewAsType(source, R.id.lift_state, "field 'liftState'", TextView.class);
    target.isOnLineTex = Utils.findRequiredViewAsType(source, R.id.isOnLine_tex, "field 'isOnLineTex'", TextView.class);
    target.baMacTex = Utils.findRequiredViewAsType(source, R.id.baMac_tex, "field 'baMacTex'", TextView.class);
    target.reportCodeTex = Utils.findRequiredViewAsType(source, R.id.report_code_tex, "field 'reportCodeTex'", TextView.class);
    target.stopFloorTex = Utils.findRequiredViewAsType(source, R.id.stop_floor_tex, "field 'stopFloorTex'", TextView.class);
    target.reportDescTex = Utils.findRequiredViewAsType(source, R.id.report_desc_tex, "field 'reportDescTex'", TextView.class);
    target.wbPersonTex = Utils.findRequiredViewAsType(source, R.id.wb_person_tex, "field 'wbPersonTex'", TextView.class);
    target.webTimeTex = Utils.findRequiredViewAsType(source, R.id.web_time_tex, "field 'webTimeTex'", TextView.class);
    target.yzNameTex = Utils.findRequiredViewAsType(source, R.id.yzName_tex, "field 'yzNameTex'", TextView.class);
    target.liftLoction = Utils.findRequiredViewAsType(source, R.id.lift_loction, "field 'liftLoction'", TextView.class);
    target.liftNumTex = Utils.findRequiredViewAsType(source, R.id.lift_num_tex, "field 'liftNumTex'", TextView.class);
    target.registerCodeTex = Utils.findRequiredViewAsType(source, R.id.registerCode_tex, "field 'registerCodeTex'", TextView.class);
    target.watchDeviceTex = Utils.findRequiredViewAsType(source, R.id.watchDevice_tex, "field 'watchDeviceTex'", TextView.class);
    target.liftBrandTex = Utils.findRequiredViewAsType(source, R.id.lift_brand_tex, "field 'liftBrandTex'", TextView.class);
    target.liftModelTex = Utils.findRequiredViewAsType(source, R.id.lift_model_tex, "field 'liftModelTex'", TextView.class);
    target.liftTypeTex = Utils.findRequiredViewAsType(source, R.id.lift_type_tex, "field 'liftTypeTex'", TextView.class);
    target.cSName_tex = Utils.findRequiredViewAsType(source, R.id.cSName_tex, "field 'cSName_tex'", TextView.class);
    target.outFacDateTex = Utils.findRequiredViewAsType(source, R.id.outFacDate_tex, "field 'outFacDateTex'", TextView.class);
    target.beginUseDateTex = Utils.findRequiredViewAsType(source, R.id.beginUseDate_tex, "field 'beginUseDateTex'", TextView.class);
    target.wbUnitNameTex = Utils.findRequiredViewAsType(source, R.id.wbUnitName_tex, "field 'wbUnitNameTex'", TextView.class);
    target.ycCheckDateTex = Utils.findRequiredViewAsType(source, R.id.ycCheckDate_tex, "field 'ycCheckDateTex'", TextView.class);
    // The three ImageViews below are the last clickable views; together with back_ll and the four
    // rows they make eight listeners.
    view = Utils.findRequiredView(source, R.id.videocall_img, "field 'videocallImg' and method 'onViewClicked'");
    target.videocallImg = Utils.castView(view, R.id.videocall_img, "field 'videocallImg'", ImageView.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitoring_img, "field 'monitoringImg' and method 'onViewClicked'");
    target.monitoringImg = Utils.castView(view, R.id.monitoring_img, "field 'monitoringImg'", ImageView.class);
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_img, "field 'reportImg' and method 'onViewClicked'");
    target.reportImg = Utils.castView(view, R.id.report_img, "field 'reportImg'", ImageView.class);
    view2131689761 = view;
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
    // After one unbind the target is null, so calling unbind twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field drops the activity's references to the view tree, so the views
    // can be released once the activity lets go of them.
    target.titleTex = null;
    target.backLl = null;
    target.stopRateTex = null;
    target.healthyTex = null;
    target.stopTimeTex = null;
    target.runState = null;
    target.maintenanceTex = null;
    target.maintenanceRl = null;
    target.assistTex = null;
    target.assistRl = null;
    target.maintainTex = null;
    target.maintainRl = null;
    target.alarmTex = null;
    target.alarmRl = null;
    target.liftState = null;
    target.isOnLineTex = null;
    target.baMacTex = null;
    target.reportCodeTex = null;
    target.stopFloorTex = null;
    target.reportDescTex = null;
    target.wbPersonTex = null;
    target.webTimeTex = null;
    target.yzNameTex = null;
    target.liftLoction = null;
    target.liftNumTex = null;
    target.registerCodeTex = null;
    target.watchDeviceTex = null;
    target.liftBrandTex = null;
    target.liftModelTex = null;
    target.liftTypeTex = null;
    target.cSName_tex = null;
    target.outFacDateTex = null;
    target.beginUseDateTex = null;
    target.wbUnitNameTex = null;
    target.ycCheckDateTex = null;
    target.videocallImg = null;
    target.monitoringImg = null;
    target.reportImg = null;

    // Removing each listener also drops the anonymous listener's capture of the final target
    // parameter, which the field clearing above would not reach.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
    view2131689734.setOnClickListener(null);
    view2131689734 = null;
    view2131689736.setOnClickListener(null);
    view2131689736 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    // Cleared last, after the listeners are gone; this is the state that the guard at the top of
    // unbind checks.
    this.target = null;
  }
}
