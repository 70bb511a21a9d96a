/*
 * Connects DeclareActivity to its layout. titleTex and declareXrv are looked up by id and stored
 * in the activity. back_ll is stored too and given a debounced click listener that calls the
 * no-argument onViewClicked. unbind clears these fields and the listener, and throws if it is
 * called twice.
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

public class DeclareActivity_ViewBinding<T extends DeclareActivity> implements Unbinder {
  protected T target;

  private View backLlView;

  @UiThread
  public DeclareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.declareXrv = Utils.findRequiredViewAsType(source, R.id.declare_xrv, "field 'declareXrv'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    // Kept so unbind can detach the listener after target.backLl has been nulled.
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTex = null;
    target.declareXrv = null;
    target.backLl = null;

    backLlView.setOnClickListener(null);
    backLlView = null;

    this.target = null;
  }
}
