/*
 * Fills ListofRepairsActivity's four annotated view fields from a layout and routes back-button
 * clicks to its onViewClicked, then clears all of it in unbind. The back view is kept in
 * backLlView only so unbind can remove its click listener. target serves as the bound flag: it is
 * set in the constructor and nulled last in unbind.
 */
package com.prisadex.wuye.apk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.prisadex.wuye.apk.R;

public class ListofRepairsActivity_ViewBinding<T extends ListofRepairsActivity> implements Unbinder {

    protected T target;

    private View backLlView;


    @UiThread
    public ListofRepairsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error message when no view with this id exists in
        // source.
        view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
        target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        backLlView = view;
        // DebouncingOnClickListener filters rapid repeated taps before forwarding a click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
        target.repairList = Utils.findRequiredViewAsType(source, R.id.repair_list, "field 'repairList'", ListView.class);
        target.repairListTrl = Utils.findRequiredViewAsType(source, R.id.repair_list_trl, "field 'repairListTrl'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end, calling unbind a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLl = null;
        target.titleTex = null;
        target.repairList = null;
        target.repairListTrl = null;

        // Clearing the listener drops the view's reference back to this binding and the activity.
        backLlView.setOnClickListener(null);
        backLlView = null;

        this.target = null;
    }
}
