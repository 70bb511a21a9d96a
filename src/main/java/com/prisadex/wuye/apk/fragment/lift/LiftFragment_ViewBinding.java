/*
 * Looks up each view the lift fragment needs in its inflated layout, stores it in the fragment's
 * fields, and sends taps on fifteen of them to one click handler on the fragment. The constructor
 * does all the lookups and listener wiring in one pass. unbind undoes it in three steps: it clears
 * the fragment's fields, detaches every listener, then drops the fragment reference. Call the
 * constructor first and unbind at most once, because a second unbind finds the reference cleared
 * and throws.
 */
package com.prisadex.wuye.apk.fragment.lift;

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

/**
 * Writes straight into the fragment's fields, so each bound field on LiftFragment must stay
 * reachable from this package and keep the exact type it is cast to here; the type parameter lets
 * subclasses of LiftFragment share this binding.
 */
public class LiftFragment_ViewBinding<T extends LiftFragment> implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; it is null only after unbind has run, which is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these fifteen view fields holds one clickable view from the constructor, only so
   * unbind can reach it again and remove its listener; they pair one-to-one with the
   * setOnClickListener calls.
   */
  private View view2131690086;

  private View view2131690087;

  private View view2131690089;

  private View view2131690091;

  private View view2131690094;

  private View view2131690096;

  private View view2131690098;

  private View view2131690100;

  private View view2131690102;

  private View view2131690103;

  private View view2131690104;

  private View view2131690105;

  private View view2131690106;

  private View view2131690107;

  private View view2131690108;

  /**
   * Touches views and sets listeners, so it must run on the main thread. Any id below that is
   * missing from source, or present with another view class, makes the lookup throw
   * IllegalStateException, so the layout and these field types must change together; the quoted
   * strings only feed that error message.
   */
  @UiThread
  public LiftFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.liftImg = Utils.findRequiredViewAsType(source, R.id.lift_img, "field 'liftImg'", ImageView.class);
    target.liftNum = Utils.findRequiredViewAsType(source, R.id.liftNum, "field 'liftNum'", TextView.class);
    // Found untyped and then cast, so the same view object can be stored typed on the fragment and
    // also kept untyped for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.message_img, "field 'message_Img' and method 'onViewClicked'");
    target.message_Img = Utils.castView(view, R.id.message_img, "field 'message_Img'", ImageView.class);
    view2131690086 = view;
    // DebouncingOnClickListener drops further taps until the main thread has handled the first, so
    // a double tap does not fire onViewClicked twice. The anonymous class captures the final
    // target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here lands in the same onViewClicked with the clicked view as its
        // argument, so the fragment can tell the fifteen sources apart only from that view.
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as this get no listener and no private field; unbind only nulls them
    // on the fragment.
    target.online_Tex = Utils.findRequiredViewAsType(source, R.id.online_tex, "field 'online_Tex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.online_ll, "field 'online_ll' and method 'onViewClicked'");
    target.online_ll = Utils.castView(view, R.id.online_ll, "field 'online_ll'", LinearLayout.class);
    view2131690087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normal_Tex = Utils.findRequiredViewAsType(source, R.id.normal_tex, "field 'normal_Tex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.normal_ll, "field 'normal_ll' and method 'onViewClicked'");
    target.normal_ll = Utils.castView(view, R.id.normal_ll, "field 'normal_ll'", LinearLayout.class);
    view2131690089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stop_Tex = Utils.findRequiredViewAsType(source, R.id.stop_tex, "field 'stop_Tex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stop_ll, "field 'stop_ll' and method 'onViewClicked'");
    target.stop_ll = Utils.castView(view, R.id.stop_ll, "field 'stop_ll'", LinearLayout.class);
    view2131690091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maintainNum_Tex = Utils.findRequiredViewAsType(source, R.id.maintain_num_tex, "field 'maintainNum_Tex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maintain_day_ll, "field 'maintainDay_ll' and method 'onViewClicked'");
    target.maintainDay_ll = Utils.castView(view, R.id.maintain_day_ll, "field 'maintainDay_ll'", LinearLayout.class);
    view2131690094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.overdue_Tex = Utils.findRequiredViewAsType(source, R.id.overdue_tex, "field 'overdue_Tex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.overdue_ll, "field 'overdue_ll' and method 'onViewClicked'");
    target.overdue_ll = Utils.castView(view, R.id.overdue_ll, "field 'overdue_ll'", LinearLayout.class);
    view2131690096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.overhaul_Tex = Utils.findRequiredViewAsType(source, R.id.overhaul_tex, "field 'overhaul_Tex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.overhaul_ll, "field 'overhaul_ll' and method 'onViewClicked'");
    target.overhaul_ll = Utils.castView(view, R.id.overhaul_ll, "field 'overhaul_ll'", LinearLayout.class);
    view2131690098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.warning_Tex = Utils.findRequiredViewAsType(source, R.id.warning_tex, "field 'warning_Tex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.warning_ll, "field 'warning_ll' and method 'onViewClicked'");
    target.warning_ll = Utils.castView(view, R.id.warning_ll, "field 'warning_ll'", LinearLayout.class);
    view2131690100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.declare_ll, "field 'declare_ll' and method 'onViewClicked'");
    target.declare_ll = Utils.castView(view, R.id.declare_ll, "field 'declare_ll'", LinearLayout.class);
    view2131690102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_ll, "field 'repair_ll' and method 'onViewClicked'");
    target.repair_ll = Utils.castView(view, R.id.repair_ll, "field 'repair_ll'", LinearLayout.class);
    view2131690103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maintenance_personnel_ll, "field 'maintenancePersonnel_ll' and method 'onViewClicked'");
    target.maintenancePersonnel_ll = Utils.castView(view, R.id.maintenance_personnel_ll, "field 'maintenancePersonnel_ll'", LinearLayout.class);
    view2131690104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maintenance_work_attendance_ll, "field 'maintenanceWorkAttendance_ll' and method 'onViewClicked'");
    target.maintenanceWorkAttendance_ll = Utils.castView(view, R.id.maintenance_work_attendance_ll, "field 'maintenanceWorkAttendance_ll'", LinearLayout.class);
    view2131690105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lift_archives_ll, "field 'liftArchives_ll' and method 'onViewClicked'");
    target.liftArchives_ll = Utils.castView(view, R.id.lift_archives_ll, "field 'liftArchives_ll'", LinearLayout.class);
    view2131690106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rescue_ll, "field 'rescue_ll' and method 'onViewClicked'");
    target.rescue_ll = Utils.castView(view, R.id.rescue_ll, "field 'rescue_ll'", LinearLayout.class);
    view2131690107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lift_healthy_ll, "field 'liftHealthy_ll' and method 'onViewClicked'");
    target.liftHealthy_ll = Utils.castView(view, R.id.lift_healthy_ll, "field 'liftHealthy_ll'", LinearLayout.class);
    view2131690108 = view;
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
    // target is null only after an earlier unbind has finished, so a repeated call fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment no longer references these views, so any fragment code that reads
    // them later sees null.
    target.liftImg = null;
    target.liftNum = null;
    target.message_Img = null;
    target.online_Tex = null;
    target.online_ll = null;
    target.normal_Tex = null;
    target.normal_ll = null;
    target.stop_Tex = null;
    target.stop_ll = null;
    target.maintainNum_Tex = null;
    target.maintainDay_ll = null;
    target.overdue_Tex = null;
    target.overdue_ll = null;
    target.overhaul_Tex = null;
    target.overhaul_ll = null;
    target.warning_Tex = null;
    target.warning_ll = null;
    target.declare_ll = null;
    target.repair_ll = null;
    target.maintenancePersonnel_ll = null;
    target.maintenanceWorkAttendance_ll = null;
    target.liftArchives_ll = null;
    target.rescue_ll = null;
    target.liftHealthy_ll = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // captured target; nulling the private field afterwards means this binding holds no views
    // either.
    view2131690086.setOnClickListener(null);
    view2131690086 = null;
    view2131690087.setOnClickListener(null);
    view2131690087 = null;
    view2131690089.setOnClickListener(null);
    view2131690089 = null;
    view2131690091.setOnClickListener(null);
    view2131690091 = null;
    view2131690094.setOnClickListener(null);
    view2131690094 = null;
    view2131690096.setOnClickListener(null);
    view2131690096 = null;
    view2131690098.setOnClickListener(null);
    view2131690098 = null;
    view2131690100.setOnClickListener(null);
    view2131690100 = null;
    view2131690102.setOnClickListener(null);
    view2131690102 = null;
    view2131690103.setOnClickListener(null);
    view2131690103 = null;
    view2131690104.setOnClickListener(null);
    view2131690104 = null;
    view2131690105.setOnClickListener(null);
    view2131690105 = null;
    view2131690106.setOnClickListener(null);
    view2131690106 = null;
    view2131690107.setOnClickListener(null);
    view2131690107 = null;
    view2131690108.setOnClickListener(null);
    view2131690108 = null;

    // Cleared last; this null is what the guard at the top of unbind tests for on any later call.
    this.target = null;
  }
}
