/*
 * Binds MainPlanActivity's five annotated views by id. Taps on the back row and on the calendar
 * row both go to its single onViewClicked, which tells them apart by view id. unbind clears the
 * fields and both listeners, and throws if called a second time.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.widget.XViewPagerIndicator;

public class MainPlanActivity_ViewBinding<T extends MainPlanActivity> implements Unbinder {
  protected T target;

  private View backLlView;

  private View calendarLlView;

  @UiThread
  public MainPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing back_ll reports why
    // the view was required.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    backLlView = view;
    // Debounced so that rapid repeat taps on the back row are dropped before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    // The local view variable is reused for the second clickable row. calendarLlView keeps its own
    // reference so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.calendar_ll, "field 'calendar_ll' and method 'onViewClicked'");
    target.calendar_ll = Utils.castView(view, R.id.calendar_ll, "field 'calendar_ll'", LinearLayout.class);
    calendarLlView = view;
    // Both listeners pass the tapped view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast to XViewPagerIndicator fails here at bind time if the layout puts a different view
    // type at this id.
    target.mainPlanXpv = Utils.findRequiredViewAsType(source, R.id.main_plan_xpv, "field 'mainPlanXpv'", XViewPagerIndicator.class);
    target.mainPlanVp = Utils.findRequiredViewAsType(source, R.id.main_plan_vp, "field 'mainPlanVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.calendar_ll = null;
    target.mainPlanXpv = null;
    target.mainPlanVp = null;

    // Both stored click views lose their listeners, so neither keeps a path back to the activity.
    backLlView.setOnClickListener(null);
    backLlView = null;
    calendarLlView.setOnClickListener(null);
    calendarLlView = null;

    this.target = null;
  }
}
