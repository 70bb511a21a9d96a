/*
 * Binds RepairDetailActivity's nine Butter Knife fields to views found in the source view. Clicks
 * on back_ll and on detail_evaluate both go to the single onViewClicked(View). Each clickable view
 * is kept in a field so unbind can take its listener off. unbind then nulls every bound field and
 * the target, and calling it a second time throws.
 */
package com.prisadex.wuye.apk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;

public class RepairDetailActivity_ViewBinding<T extends RepairDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the listener set on back_ll.
     */
    private View backLlView;
    /**
     * Plays the same role for the detail_evaluate button.
     */
    private View detailEvaluateView;

    @UiThread
    public RepairDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Butter Knife throws at bind time if the layout lacks this id, with a message naming the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
        target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        backLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
        target.detialTitle = Utils.findRequiredViewAsType(source, R.id.detial_title, "field 'detialTitle'", TextView.class);
        target.detialSource = Utils.findRequiredViewAsType(source, R.id.detial_source, "field 'detialSource'", TextView.class);
        target.detialUser = Utils.findRequiredViewAsType(source, R.id.detial_user, "field 'detialUser'", TextView.class);
        target.repairGrv = Utils.findRequiredViewAsType(source, R.id.repair_grv, "field 'repairGrv'", GridView.class);
        target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", TextView.class);
        target.detialState = Utils.findRequiredViewAsType(source, R.id.detial_state, "field 'detialState'", TextView.class);
        // The evaluate button goes through the same two-step lookup as back_ll, because it also
        // needs a listener.
        view = Utils.findRequiredView(source, R.id.detail_evaluate, "field 'detailEvaluate' and method 'onViewClicked'");
        target.detailEvaluate = Utils.castView(view, R.id.detail_evaluate, "field 'detailEvaluate'", Button.class);
        detailEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same method, where the view id tells them apart.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLl = null;
        target.titleTex = null;
        target.detialTitle = null;
        target.detialSource = null;
        target.detialUser = null;
        target.repairGrv = null;
        target.detailContent = null;
        target.detialState = null;
        target.detailEvaluate = null;

        // The listeners are removed so the views no longer hold anonymous classes that reference
        // target.
        backLlView.setOnClickListener(null);
        backLlView = null;
        detailEvaluateView.setOnClickListener(null);
        detailEvaluateView = null;

        this.target = null;
    }
}
