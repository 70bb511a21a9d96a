/*
 * Connects AttendanceDetailsActivity to its layout. The constructor looks up each required view by
 * id and stores it in the matching activity field. It also attaches debounced click listeners to
 * back_ll and share_ll that forward to onViewClicked. unbind undoes all of this, clearing the
 * fields and listeners, and can succeed only once.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prisadex.wuye.apk.R;

public class AttendanceDetailsActivity_ViewBinding<T extends AttendanceDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * This field and shareLlView keep the clicked views so unbind can detach their listeners after
   * the activity's fields have been nulled.
   */
  private View backLlView;

  private View shareLlView;

  @UiThread
  public AttendanceDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.shareTitleTex = Utils.findRequiredViewAsType(source, R.id.share_title_tex, "field 'shareTitleTex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_ll, "field 'shareLl' and method 'onViewClicked'");
    target.shareLl = Utils.castView(view, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
    shareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.curentMonthTex = Utils.findRequiredViewAsType(source, R.id.curent_month_tex, "field 'curentMonthTex'", TextView.class);
    target.attendanceXrv = Utils.findRequiredViewAsType(source, R.id.attendance_xrv, "field 'attendanceXrv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.shareTitleTex = null;
    target.shareLl = null;
    target.curentMonthTex = null;
    target.attendanceXrv = null;

    backLlView.setOnClickListener(null);
    backLlView = null;
    shareLlView.setOnClickListener(null);
    shareLlView = null;

    this.target = null;
  }
}
