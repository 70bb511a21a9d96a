/*
 * Puts ConsultingActivity's views into its fields, routes taps on back_ll, share_ll and
 * complaint_btn to onViewClicked(View), and removes all of it again in unbind. Each lookup in the
 * constructor fails at once if the layout lacks the view or the view has the wrong type, so after
 * binding every bound field in the activity is non-null. The three clickable views are also kept
 * in private fields so unbind can detach their listeners; unbind clears the activity's fields,
 * then the listeners, then the target, and a second call throws.
 */
package com.prisadex.wuye.apk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class ConsultingActivity_ViewBinding<T extends ConsultingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null as a repeated call.
   */
  protected T target;

  /**
   * Holds the back_ll view for listener removal.
   */
  private View view2131689656;

  /**
   * Holds the share_ll view for listener removal.
   */
  private View view2131689658;

  /**
   * Holds the complaint_btn view for listener removal.
   */
  private View view2131689703;

  @UiThread
  public ConsultingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689656 = view;
    // All three clickable views go to the same handler, which switches on the view id; the
    // debouncing listener filters out taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
    target.shareTitleTex = Utils.findRequiredViewAsType(source, R.id.share_title_tex, "field 'shareTitleTex'", TextView.class);
    // share_ll is both a field, whose visibility initView sets, and a click target that opens the
    // history list.
    view = Utils.findRequiredView(source, R.id.share_ll, "field 'shareLl' and method 'onViewClicked'");
    target.shareLl = Utils.castView(view, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
    view2131689658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.complaintType = Utils.findRequiredViewAsType(source, R.id.complaint_type, "field 'complaintType'", TextView.class);
    target.complaintRab = Utils.findRequiredViewAsType(source, R.id.complaint_rab, "field 'complaintRab'", RadioButton.class);
    target.suggestionRab = Utils.findRequiredViewAsType(source, R.id.suggestion_rab, "field 'suggestionRab'", RadioButton.class);
    target.opinionRab = Utils.findRequiredViewAsType(source, R.id.opinion_rab, "field 'opinionRab'", RadioButton.class);
    target.feedbackRab = Utils.findRequiredViewAsType(source, R.id.feedback_rab, "field 'feedbackRab'", RadioButton.class);
    target.radGroup = Utils.findRequiredViewAsType(source, R.id.radGroup, "field 'radGroup'", RadioGroup.class);
    target.complanitTitleEdt = Utils.findRequiredViewAsType(source, R.id.complanit_title_edt, "field 'complanitTitleEdt'", EditText.class);
    target.complanitContentEdt = Utils.findRequiredViewAsType(source, R.id.complanit_content_edt, "field 'complanitContentEdt'", EditText.class);
    target.repairRv = Utils.findRequiredViewAsType(source, R.id.repair_rv, "field 'repairRv'", RecyclerView.class);
    // complaint_btn reaches complainCommit through the handler's switch.
    view = Utils.findRequiredView(source, R.id.complaint_btn, "field 'complaintBtn' and method 'onViewClicked'");
    target.complaintBtn = Utils.castView(view, R.id.complaint_btn, "field 'complaintBtn'", Button.class);
    view2131689703 = view;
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
    target.shareTitleTex = null;
    target.shareLl = null;
    target.complaintType = null;
    target.complaintRab = null;
    target.suggestionRab = null;
    target.opinionRab = null;
    target.feedbackRab = null;
    target.radGroup = null;
    target.complanitTitleEdt = null;
    target.complanitContentEdt = null;
    target.repairRv = null;
    target.complaintBtn = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
    view2131689703.setOnClickListener(null);
    view2131689703 = null;

    this.target = null;
  }
}
