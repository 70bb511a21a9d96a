/*
 * Attaches DeclareListActivity's annotated fields to views looked up in a source view and sends
 * clicks on its four clickable views to the activity's onViewClicked. Each lookup is required:
 * ButterKnife throws if the id is absent or the view is of the wrong class. The constructor keeps
 * those four clickable views in fields so that unbind can detach their listeners later. unbind
 * nulls every bound field on the activity, removes the listeners and drops the target, so any
 * later unbind call fails.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class DeclareListActivity_ViewBinding<T extends DeclareListActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold only the clickable views (back, share, type row, submit), kept so
   * unbind can clear their listeners.
   */
  private View view2131689656;

  private View view2131689658;

  private View view2131689709;

  private View view2131689712;

  @UiThread
  public DeclareListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field and the click handler are bound together here, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // The debouncing listener filters out repeated clicks in quick succession, so a fast double
    // tap on back or submit does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are looked up and cast in a single call, and no reference
    // to them is kept here.
    target.shareTitleTex = Utils.findRequiredViewAsType(source, R.id.share_title_tex, "field 'shareTitleTex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_ll, "field 'shareLl' and method 'onViewClicked'");
    target.shareLl = Utils.castView(view, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
    view2131689658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liftLoctionTex = Utils.findRequiredViewAsType(source, R.id.lift_loction_tex, "field 'liftLoctionTex'", TextView.class);
    target.regitCodeTex = Utils.findRequiredViewAsType(source, R.id.regit_code_tex, "field 'regitCodeTex'", TextView.class);
    target.alarmMachineIdTex = Utils.findRequiredViewAsType(source, R.id.alarm_machine_id_tex, "field 'alarmMachineIdTex'", TextView.class);
    target.declareTime = Utils.findRequiredViewAsType(source, R.id.declare_time, "field 'declareTime'", TextView.class);
    target.declareTypeTex = Utils.findRequiredViewAsType(source, R.id.declare_type_tex, "field 'declareTypeTex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.declare_type_ll, "field 'declareTypeLl' and method 'onViewClicked'");
    target.declareTypeLl = Utils.castView(view, R.id.declare_type_ll, "field 'declareTypeLl'", LinearLayout.class);
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.declareDescEdt = Utils.findRequiredViewAsType(source, R.id.declare_desc_edt, "field 'declareDescEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.declare_submit, "field 'declareSubmit' and method 'onViewClicked'");
    target.declareSubmit = Utils.castView(view, R.id.declare_submit, "field 'declareSubmit'", Button.class);
    view2131689712 = view;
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
    // target is cleared at the end of unbind, so a second unbind finds it null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views held by the activity after unbinding; none of these
    // fields may be used once this has run.
    target.backLl = null;
    target.shareTitleTex = null;
    target.shareLl = null;
    target.liftLoctionTex = null;
    target.regitCodeTex = null;
    target.alarmMachineIdTex = null;
    target.declareTime = null;
    target.declareTypeTex = null;
    target.declareTypeLl = null;
    target.declareDescEdt = null;
    target.declareSubmit = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;

    this.target = null;
  }
}
