/*
 * Connects the lift grid activity to its layout. The constructor fills five view fields from the
 * given root and sends taps on both the back row and the share title to onViewClicked(View), which
 * tells them apart by id. unbind clears the fields, detaches both listeners and may run only once.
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

public class HaltActivity_ViewBinding<T extends HaltActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener on the back row.
   */
  private View view2131689656;

  /**
   * Kept so unbind can detach the listener on the share title.
   */
  private View view2131689659;

  @UiThread
  public HaltActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // The tapped view is passed through because the activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    // The share title gets a listener too, because the activity's @OnClick lists both ids.
    view = Utils.findRequiredView(source, R.id.share_title_tex, "field 'shareTitleTex' and method 'onViewClicked'");
    target.shareTitleTex = Utils.castView(view, R.id.share_title_tex, "field 'shareTitleTex'", TextView.class);
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.share_ll = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'share_ll'", LinearLayout.class);
    // Bound as an XRecyclerView, so the activity can use its refresh and load-more callbacks.
    target.halt_xrv = Utils.findRequiredViewAsType(source, R.id.halt_xrv, "field 'halt_xrv'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.shareTitleTex = null;
    target.share_ll = null;
    target.halt_xrv = null;

    // Both listeners hold the activity through the captured target, so they are removed before the
    // reference is dropped.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689659.setOnClickListener(null);
    view2131689659 = null;

    this.target = null;
  }
}
