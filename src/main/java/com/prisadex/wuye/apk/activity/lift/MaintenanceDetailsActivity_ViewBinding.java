/*
 * Connects MaintenanceDetailsActivity to its inflated layout and later undoes that link. The
 * constructor looks up every annotated view under the given root and assigns it to the matching
 * field. The back and submit views also get click listeners that forward to onViewClicked(View).
 * unbind reverses each of these steps and can run only once per instance.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.widget.ItemListView;

/**
 * Keeps the target activity and both clickable views in fields, so unbind can still reach them
 * after construction.
 */
public class MaintenanceDetailsActivity_ViewBinding<T extends MaintenanceDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view only so unbind can remove its listener; the next field does the same for
   * the submit view.
   */
  private View view2131689656;

  private View view2131689846;

  @UiThread
  public MaintenanceDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has another class. A layout change therefore fails here instead of leaving a
    // null field.
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.liftAddressTex = Utils.findRequiredViewAsType(source, R.id.lift_address_tex, "field 'liftAddressTex'", TextView.class);
    target.liftRegisterCodeTex = Utils.findRequiredViewAsType(source, R.id.lift_registerCode_tex, "field 'liftRegisterCodeTex'", TextView.class);
    target.wbOkTex = Utils.findRequiredViewAsType(source, R.id.wbOk_tex, "field 'wbOkTex'", TextView.class);
    target.wbRemarkTex = Utils.findRequiredViewAsType(source, R.id.wbRemark_tex, "field 'wbRemarkTex'", TextView.class);
    target.wbTypeTex = Utils.findRequiredViewAsType(source, R.id.wbType_tex, "field 'wbTypeTex'", TextView.class);
    target.wbStartTimeTex = Utils.findRequiredViewAsType(source, R.id.wbStartTime_tex, "field 'wbStartTimeTex'", TextView.class);
    target.wbEndTimeTex = Utils.findRequiredViewAsType(source, R.id.wbEndTime_tex, "field 'wbEndTimeTex'", TextView.class);
    target.wbUsingTimeTex = Utils.findRequiredViewAsType(source, R.id.wbUsingTime_tex, "field 'wbUsingTimeTex'", TextView.class);
    target.wbPersonNameTex = Utils.findRequiredViewAsType(source, R.id.wbPersonName_tex, "field 'wbPersonNameTex'", TextView.class);
    target.wbUnitNameTex = Utils.findRequiredViewAsType(source, R.id.wbUnitName_tex, "field 'wbUnitNameTex'", TextView.class);
    target.signNameImg = Utils.findRequiredViewAsType(source, R.id.sign_name_img, "field 'signNameImg'", ImageView.class);
    target.livePhotos1Img = Utils.findRequiredViewAsType(source, R.id.live_photos1_img, "field 'livePhotos1Img'", ImageView.class);
    target.livePhotos2Img = Utils.findRequiredViewAsType(source, R.id.live_photos2_img, "field 'livePhotos2Img'", ImageView.class);
    target.livePhotos3Img = Utils.findRequiredViewAsType(source, R.id.live_photos3_img, "field 'livePhotos3Img'", ImageView.class);
    target.wbResult_tex = Utils.findRequiredViewAsType(source, R.id.wbResult_tex, "field 'wbResult_tex'", TextView.class);
    target.leave_message_ilv = Utils.findRequiredViewAsType(source, R.id.leave_message_ilv, "field 'leave_message_ilv'", ItemListView.class);
    // The back view is fetched untyped first because it is needed twice: once cast for the field
    // and once to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap
    // closes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leaveMessageEdt = Utils.findRequiredViewAsType(source, R.id.leave_message_edt, "field 'leaveMessageEdt'", EditText.class);
    // The submit view follows the same pattern. Both listeners pass the clicked view along, so
    // onViewClicked can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.message_submit, "field 'messageSubmit' and method 'onViewClicked'");
    target.messageSubmit = Utils.castView(view, R.id.message_submit, "field 'messageSubmit'", TextView.class);
    view2131689846 = view;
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
    // A second call finds target already null and throws, so each binding instance can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to its views; any later use of them in
    // the activity meets null.
    target.titleTex = null;
    target.liftAddressTex = null;
    target.liftRegisterCodeTex = null;
    target.wbOkTex = null;
    target.wbRemarkTex = null;
    target.wbTypeTex = null;
    target.wbStartTimeTex = null;
    target.wbEndTimeTex = null;
    target.wbUsingTimeTex = null;
    target.wbPersonNameTex = null;
    target.wbUnitNameTex = null;
    target.signNameImg = null;
    target.livePhotos1Img = null;
    target.livePhotos2Img = null;
    target.livePhotos3Img = null;
    target.wbResult_tex = null;
    target.leave_message_ilv = null;
    target.backLl = null;
    target.leaveMessageEdt = null;
    target.messageSubmit = null;

    // Listeners are detached through the stored views before those references are dropped, since
    // nothing else here still reaches them.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689846.setOnClickListener(null);
    view2131689846 = null;

    this.target = null;
  }
}
