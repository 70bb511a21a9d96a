/*
 * Connects ComplainDetailActivity's annotated fields to views in its layout and sends clicks on
 * the back, handle and reply views to the activity's onViewClicked. The constructor finds each
 * required view by id and casts it to the field's type. For the three clickable views it also
 * keeps a reference and installs a debounced listener. unbind reverses this: it nulls all twelve
 * target fields, detaches and drops the three listeners, and clears target so that a second call
 * throws.
 */
package com.prisadex.wuye.apk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

// Generated code from Butter Knife. Do not modify!
public class ComplainDetailActivity_ViewBinding<T extends ComplainDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; cleared at the end of unbind.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the back view's listener; the next two fields do the same
   * for the handle label and the reply button.
   */
  private View view2131689656;

  private View view2131689688;

  private View view2131689691;

  @UiThread
  public ComplainDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id fails with a message that names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // The debouncing listener ignores rapid repeat taps and passes the view on, so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.shareTitleTex = Utils.findRequiredViewAsType(source, R.id.share_title_tex, "field 'shareTitleTex'", TextView.class);
    target.complaoinDetialType = Utils.findRequiredViewAsType(source, R.id.complaoin_detial_type, "field 'complaoinDetialType'", TextView.class);
    target.complaoinDetialTitle = Utils.findRequiredViewAsType(source, R.id.complaoin_detial_title, "field 'complaoinDetialTitle'", TextView.class);
    target.complaoinDetialContent = Utils.findRequiredViewAsType(source, R.id.complaoin_detial_content, "field 'complaoinDetialContent'", TextView.class);
    target.complainGrv = Utils.findRequiredViewAsType(source, R.id.complain_grv, "field 'complainGrv'", GridView.class);
    target.imagesLl = Utils.findRequiredViewAsType(source, R.id.images_ll, "field 'imagesLl'", LinearLayout.class);
    // The handle label is both a field and a click target, so it is cast from the view just found
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.handle_tex, "field 'handleTex' and method 'onViewClicked'");
    target.handleTex = Utils.castView(view, R.id.handle_tex, "field 'handleTex'", TextView.class);
    view2131689688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replyContentEdt = Utils.findRequiredViewAsType(source, R.id.reply_content_edt, "field 'replyContentEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reply_btn, "field 'replyBtn' and method 'onViewClicked'");
    target.replyBtn = Utils.castView(view, R.id.reply_btn, "field 'replyBtn'", Button.class);
    view2131689691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reply panel is only a field here; the activity's click handling changes its visibility.
    target.complaintReplyLl = Utils.findRequiredViewAsType(source, R.id.complaint_reply_ll, "field 'complaintReplyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTex = null;
    target.shareTitleTex = null;
    target.complaoinDetialType = null;
    target.complaoinDetialTitle = null;
    target.complaoinDetialContent = null;
    target.complainGrv = null;
    target.imagesLl = null;
    target.handleTex = null;
    target.replyContentEdt = null;
    target.replyBtn = null;
    target.complaintReplyLl = null;

    // Listeners are detached before their views are dropped, because each listener holds the
    // activity.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689688.setOnClickListener(null);
    view2131689688 = null;
    view2131689691.setOnClickListener(null);
    view2131689691 = null;

    this.target = null;
  }
}
