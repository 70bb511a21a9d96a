/*
 * Connects ChooseAreaActivity to its layout. Required views are looked up by id and stored in the
 * activity's fields. back_ll and share_title_tex get debounced click listeners that call
 * onViewClicked. unbind clears the fields and listeners and throws if it is called a second time.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class ChooseAreaActivity_ViewBinding<T extends ChooseAreaActivity> implements Unbinder {
  protected T target;

  private View backLlView;

  private View shareTitleTexView;

  @UiThread
  public ChooseAreaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'back_ll' and method 'onViewClicked'");
    target.back_ll = Utils.castView(view, R.id.back_ll, "field 'back_ll'", LinearLayout.class);
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_tex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'title_tex'", TextView.class);
    target.projectListRv = Utils.findRequiredViewAsType(source, R.id.project_list_rv, "field 'projectListRv'", RecyclerView.class);
    // share_title_tex has no field in the activity, only a click handler. It is therefore kept
    // only in shareTitleTexView and is not nulled on the target in unbind.
    view = Utils.findRequiredView(source, R.id.share_title_tex, "method 'onViewClicked'");
    shareTitleTexView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_ll = null;
    target.title_tex = null;
    target.projectListRv = null;

    // Listeners are removed through the saved views, because the target fields were just cleared
    // and share_title_tex never had a field.
    backLlView.setOnClickListener(null);
    backLlView = null;
    shareTitleTexView.setOnClickListener(null);
    shareTitleTexView = null;

    this.target = null;
  }
}
