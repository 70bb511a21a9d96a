/*
 * Binds MaintenanceFundsActivity's back button, title, list and refresh layout by id during
 * ButterKnife.bind, and undoes that in unbind.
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

public class MaintenanceFundsActivity_ViewBinding<T extends MaintenanceFundsActivity> implements Unbinder {
	protected T target;

	private View backLlView;

	@UiThread
	public MaintenanceFundsActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
		target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
		backLlView = view;
		// The back click calls the no-argument onViewClicked, unlike the detail screen's version,
		// which takes the view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
		target.mainfundsList = Utils.findRequiredViewAsType(source, R.id.mainfunds_list, "field 'mainfundsList'", ListView.class);
		target.mainfundsListTrl = Utils.findRequiredViewAsType(source, R.id.mainfunds_list_trl, "field 'mainfundsListTrl'", TwinklingRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.backLl = null;
		target.titleTex = null;
		target.mainfundsList = null;
		target.mainfundsListTrl = null;

		// Detaching the listener drops its captured reference to the activity.
		backLlView.setOnClickListener(null);
		backLlView = null;

		this.target = null;
	}
}
