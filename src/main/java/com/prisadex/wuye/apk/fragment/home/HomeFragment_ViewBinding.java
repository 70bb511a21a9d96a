/*
 * The constructor fills the fragment's view fields from source and wires each tile's listener.
 * unbind undoes both, once. Each tile view is kept in a private field as well as on the target, so
 * unbind can still reach it to remove its listener after the target's fields are nulled. Binding
 * must happen before the fragment reads these fields, and unbind should run when the fragment's
 * views go away.
 */
package com.prisadex.wuye.apk.fragment.home;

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
 * Written by hand in the form Butter Knife generates: binds the weather views and the tiles of
 * fragment_home into a HomeFragment, and sends clicks on the eight tiles to target.onViewClicked.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set to null by unbind. That null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These private copies keep the clickable views reachable for listener removal. The target's
   * matching fields are cleared earlier in unbind.
   */
  private View viewMovecarLl;

  private View viewLiftLl;

  private View viewCopytableLl;

  private View viewBaoxiaoLl;

  private View viewMainfundsLl;

  private View viewHeadlineLl;

  private View viewNoticeLl;

  private View viewCommactivitiesLl;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookup throws, with the quoted field name in its message, if the id is absent
    // from source or the view is not of the class given. A layout change therefore fails at
    // binding time, not later.
    target.weather_img = Utils.findRequiredViewAsType(source, R.id.weather_img, "field 'weather_img'", ImageView.class);
    target.weather_tex = Utils.findRequiredViewAsType(source, R.id.weather_tex, "field 'weather_tex'", TextView.class);
    target.air_tex = Utils.findRequiredViewAsType(source, R.id.air_tex, "field 'air_tex'", TextView.class);
    target.temperature_tex = Utils.findRequiredViewAsType(source, R.id.temperature_tex, "field 'temperature_tex'", TextView.class);
    // The view is fetched as a plain View and cast separately, because the same object is needed
    // both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.movecar_ll, "field 'movecarLl' and method 'onViewClicked'");
    target.movecarLl = Utils.castView(view, R.id.movecar_ll, "field 'movecarLl'", LinearLayout.class);
    viewMovecarLl = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight tiles share this one handler. It receives the clicked view, so it must tell
        // the tiles apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lift_ll, "field 'liftLl' and method 'onViewClicked'");
    target.liftLl = Utils.castView(view, R.id.lift_ll, "field 'liftLl'", LinearLayout.class);
    viewLiftLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copytable_ll, "field 'copytable_ll' and method 'onViewClicked'");
    target.copytable_ll = Utils.castView(view, R.id.copytable_ll, "field 'copytable_ll'", LinearLayout.class);
    viewCopytableLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoxiao_ll, "field 'baoxiaoLl' and method 'onViewClicked'");
    target.baoxiaoLl = Utils.castView(view, R.id.baoxiao_ll, "field 'baoxiaoLl'", LinearLayout.class);
    viewBaoxiaoLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainfunds_ll, "field 'mainfundsLl' and method 'onViewClicked'");
    target.mainfundsLl = Utils.castView(view, R.id.mainfunds_ll, "field 'mainfundsLl'", LinearLayout.class);
    viewMainfundsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headline_ll, "field 'headlineLl' and method 'onViewClicked'");
    target.headlineLl = Utils.castView(view, R.id.headline_ll, "field 'headlineLl'", LinearLayout.class);
    viewHeadlineLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_ll, "field 'noticeLl' and method 'onViewClicked'");
    target.noticeLl = Utils.castView(view, R.id.notice_ll, "field 'noticeLl'", LinearLayout.class);
    viewNoticeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commactivities_ll, "field 'commactivitiesLl' and method 'onViewClicked'");
    target.commactivitiesLl = Utils.castView(view, R.id.commactivities_ll, "field 'commactivitiesLl'", LinearLayout.class);
    viewCommactivitiesLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper makes any subclass that overrides this method call it, so these bindings are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields stops the fragment from holding views after unbind.
    target.weather_img = null;
    target.weather_tex = null;
    target.air_tex = null;
    target.temperature_tex = null;
    target.movecarLl = null;
    target.liftLl = null;
    target.copytable_ll = null;
    target.baoxiaoLl = null;
    target.mainfundsLl = null;
    target.headlineLl = null;
    target.noticeLl = null;
    target.commactivitiesLl = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // fragment alive. This has to happen before the view references are dropped.
    viewMovecarLl.setOnClickListener(null);
    viewMovecarLl = null;
    viewLiftLl.setOnClickListener(null);
    viewLiftLl = null;
    viewCopytableLl.setOnClickListener(null);
    viewCopytableLl = null;
    viewBaoxiaoLl.setOnClickListener(null);
    viewBaoxiaoLl = null;
    viewMainfundsLl.setOnClickListener(null);
    viewMainfundsLl = null;
    viewHeadlineLl.setOnClickListener(null);
    viewHeadlineLl = null;
    viewNoticeLl.setOnClickListener(null);
    viewNoticeLl = null;
    viewCommactivitiesLl.setOnClickListener(null);
    viewCommactivitiesLl = null;

    // Done last, so an exception partway through leaves target set.
    this.target = null;
  }
}
