/*
 * Binds MainFundsDetailActivity's annotated view fields and its back-button click. The constructor
 * looks up each required view in source by id, casts it and writes it into the target's
 * package-private fields, so it needs the layout already set; ButterKnife.bind in onCreate runs it
 * after setContentView. unbind reverses this: it nulls every field, removes the click listener and
 * drops the target.
 */
package com.prisadex.wuye.apk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.widget.ItemListView;

public class MainFundsDetailActivity_ViewBinding<T extends MainFundsDetailActivity> implements Unbinder {
	/**
	 * Activity being bound; set to null by unbind, which makes a second unbind fail.
	 */
	protected T target;

	/**
	 * Kept so unbind can detach the click listener from the back view.
	 */
	private View backLlView;

	@UiThread
	public MainFundsDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description text names the field and method in the error raised when back_ll is
		// missing from the layout.
		view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
		target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
		backLlView = view;
		// The debouncing listener forwards the click to onViewClicked with the clicked view, so
		// the activity's id switch can match back_ll.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.titleTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titleTex'", TextView.class);
		target.maninfundsTitle = Utils.findRequiredViewAsType(source, R.id.maninfunds_title, "field 'maninfundsTitle'", TextView.class);
		target.reasonTex = Utils.findRequiredViewAsType(source, R.id.reason_tex, "field 'reasonTex'", TextView.class);
		target.ensureYearTex = Utils.findRequiredViewAsType(source, R.id.ensure_year_tex, "field 'ensureYearTex'", TextView.class);
		target.amountBudgetaryTex = Utils.findRequiredViewAsType(source, R.id.amount_budgetary_tex, "field 'amountBudgetaryTex'", TextView.class);
		target.startTimeTex = Utils.findRequiredViewAsType(source, R.id.start_time_tex, "field 'startTimeTex'", TextView.class);
		target.endTimeTex = Utils.findRequiredViewAsType(source, R.id.end_time_tex, "field 'endTimeTex'", TextView.class);
		target.buildingNameTex = Utils.findRequiredViewAsType(source, R.id.building_name_tex, "field 'buildingNameTex'", TextView.class);
		target.companyNameTex = Utils.findRequiredViewAsType(source, R.id.company_name_tex, "field 'companyNameTex'", TextView.class);
		target.houseEstateName = Utils.findRequiredViewAsType(source, R.id.house_estate_name, "field 'houseEstateName'", TextView.class);
		target.voteName = Utils.findRequiredViewAsType(source, R.id.vote_name, "field 'voteName'", TextView.class);
		target.picList = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'picList'", ItemListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against unbinding twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.backLl = null;
		target.titleTex = null;
		target.maninfundsTitle = null;
		target.reasonTex = null;
		target.ensureYearTex = null;
		target.amountBudgetaryTex = null;
		target.startTimeTex = null;
		target.endTimeTex = null;
		target.buildingNameTex = null;
		target.companyNameTex = null;
		target.houseEstateName = null;
		target.voteName = null;
		target.picList = null;

		// Removing the listener releases its reference to the activity, held through the captured
		// final target.
		backLlView.setOnClickListener(null);
		backLlView = null;

		this.target = null;
	}
}
