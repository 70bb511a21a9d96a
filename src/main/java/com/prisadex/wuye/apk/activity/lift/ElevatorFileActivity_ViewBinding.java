/*
 * Binds the back button, the title and the lift grid of an ElevatorFileActivity, and sends
 * back-button taps to its onViewClicked(). The constructor looks up each id under the source view
 * and fails at once if one is missing or has the wrong type. unbind clears the fields and the
 * listener, and it may be called only once.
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

public class ElevatorFileActivity_ViewBinding<T extends ElevatorFileActivity> implements Unbinder {
  protected T target;

  /**
   * The only view that gets a listener; it is kept so unbind can remove that listener.
   */
  private View view2131689656;

  @UiThread
  public ElevatorFileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.elevatorXrvXrv = Utils.findRequiredViewAsType(source, R.id.elevator_xrv_xrv, "field 'elevatorXrvXrv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null at the end of unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.elevatorXrvXrv = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    this.target = null;
  }
}
