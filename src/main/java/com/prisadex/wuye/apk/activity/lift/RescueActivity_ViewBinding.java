/*
 * Connects RescueActivity's fields to the views in its layout and sends back-bar clicks through a
 * debounced listener to onViewClicked. unbind reverses this: it sets the four view fields to null,
 * removes the listener and drops the target. After that the activity's view fields must not be
 * used.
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

public class RescueActivity_ViewBinding<T extends RescueActivity> implements Unbinder {
  protected T target;

  private View backLlView;

  @UiThread
  public RescueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field is backll, in lower case, matching the activity's own field name; the string names
    // it in the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backll' and method 'onViewClicked'");
    target.backll = Utils.castView(view, R.id.back_ll, "field 'backll'", LinearLayout.class);
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.rescueXpi = Utils.findRequiredViewAsType(source, R.id.rescue_xpi, "field 'rescueXpi'", XViewPagerIndicator.class);
    target.rescueVp = Utils.findRequiredViewAsType(source, R.id.rescue_vp, "field 'rescueVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backll = null;
    target.titleTex = null;
    target.rescueXpi = null;
    target.rescueVp = null;

    backLlView.setOnClickListener(null);
    backLlView = null;

    this.target = null;
  }
}
