/*
 * Connects a fault-detail activity to its layout. The constructor finds eight views under the
 * given root, stores them in the activity's fields, and wires the back row to onViewClicked.
 * unbind reverses all of this and may run only once.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class FaultInfoActivity_ViewBinding<T extends FaultInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back row so unbind can detach the click listener set on it.
   */
  private View view2131689656;

  @UiThread
  public FaultInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView puts this description into the exception it throws when the layout has no
    // such id.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // The debouncing listener ignores taps that arrive before the previous one is handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each text view is found and cast in one step, so a missing id or a view of another type
    // fails during binding.
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.liftLoctionTex = Utils.findRequiredViewAsType(source, R.id.lift_loction_tex, "field 'liftLoctionTex'", TextView.class);
    target.regitCodeTex = Utils.findRequiredViewAsType(source, R.id.regit_code_tex, "field 'regitCodeTex'", TextView.class);
    target.alarmMachineIdTex = Utils.findRequiredViewAsType(source, R.id.alarm_machine_id_tex, "field 'alarmMachineIdTex'", TextView.class);
    target.declareTime = Utils.findRequiredViewAsType(source, R.id.declare_time, "field 'declareTime'", TextView.class);
    target.declareTypeTex = Utils.findRequiredViewAsType(source, R.id.declare_type_tex, "field 'declareTypeTex'", TextView.class);
    target.declareDescTex = Utils.findRequiredViewAsType(source, R.id.declare_desc_tex, "field 'declareDescTex'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.liftLoctionTex = null;
    target.regitCodeTex = null;
    target.alarmMachineIdTex = null;
    target.declareTime = null;
    target.declareTypeTex = null;
    target.declareDescTex = null;

    // Removing the listener drops the anonymous class's hold on the activity, which it captured
    // through the final target parameter.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;

    this.target = null;
  }
}
