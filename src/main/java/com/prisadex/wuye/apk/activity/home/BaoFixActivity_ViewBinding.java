/*
 * Connects BaoFixActivity's annotated fields to views in the inflated layout and routes clicks on
 * the back, record-list and submit views to its onViewClicked. The constructor looks up each view
 * by id and casts it. It also keeps the three clickable views, so that unbind can detach their
 * listeners and null every field. After unbind the binding cannot be used again.
 */
package com.prisadex.wuye.apk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

// Generated code from Butter Knife. Do not modify!
public class BaoFixActivity_ViewBinding<T extends BaoFixActivity> implements Unbinder {
  /**
   * Activity being bound. unbind nulls it, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131689656;

  private View view2131689658;

  private View view2131689668;

  @UiThread
  public BaoFixActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: the error text names both the field and the method, so a layout that lacks
    // this id fails with a readable message.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // Debounced listener that passes the clicked view to the activity's handler, which switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only found and cast, and no extra reference to them is kept
    // here.
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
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
    target.titleRepair = Utils.findRequiredViewAsType(source, R.id.title_repair, "field 'titleRepair'", EditText.class);
    target.commitcContext = Utils.findRequiredViewAsType(source, R.id.commitc_context, "field 'commitcContext'", EditText.class);
    target.repairRv = Utils.findRequiredViewAsType(source, R.id.repair_rv, "field 'repairRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.repair_btn, "field 'repairBtn' and method 'onViewClicked'");
    target.repairBtn = Utils.castView(view, R.id.repair_btn, "field 'repairBtn'", Button.class);
    view2131689668 = view;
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
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.shareTitleTex = null;
    target.shareLl = null;
    target.titleRepair = null;
    target.commitcContext = null;
    target.repairRv = null;
    target.repairBtn = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // activity through its captured target.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;

    this.target = null;
  }
}
