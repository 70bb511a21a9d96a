/*
 * Puts ComplaintHistoryActivity's views into its fields, attaches its click handlers, and removes
 * them again in unbind. The constructor looks up each view in source and fails if a required one
 * is absent, keeping the two clickable views so their listeners can be detached later. A back_ll
 * tap calls both onViewClicked overloads, the no-argument one first; a share_ll tap calls only the
 * overload that takes the view. unbind works once; a second call throws.
 */
package com.prisadex.wuye.apk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.prisadex.wuye.apk.R;

public class ComplaintHistoryActivity_ViewBinding<T extends ComplaintHistoryActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the back_ll view so unbind can remove its listener.
   */
  private View view2131689656;

  /**
   * Holds the share_ll view so unbind can remove its listener.
   */
  private View view2131689658;

  @UiThread
  public ComplaintHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl', method 'onViewClicked', and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // The debouncing listener filters out taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // finish runs first, then the overload that takes the view.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.complaintList = Utils.findRequiredViewAsType(source, R.id.complaint_list, "field 'complaintList'", ListView.class);
    target.complaintListTrl = Utils.findRequiredViewAsType(source, R.id.complaint_list_trl, "field 'complaintListTrl'", TwinklingRefreshLayout.class);
    // share_ll has no field in the activity, only a click handler, yet the layout must still
    // contain it or this lookup fails.
    view = Utils.findRequiredView(source, R.id.share_ll, "method 'onViewClicked'");
    view2131689658 = view;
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
    // Guards against a second unbind on already cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.complaintList = null;
    target.complaintListTrl = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;

    this.target = null;
  }
}
