/*
 * Lists maintenance-fund votes for the current user's estate in pages of showCount items, with
 * pull-to-refresh and load-more. initView sets up the refresh layout and list adapter, then
 * requestData posts a page request tagged with a state: 0 for the first load, 1 for refresh, 2 for
 * load-more. request_state keeps that tag so onResponse knows whether to replace the list, replace
 * it and finish refreshing, or append and finish loading more. Tapping a row opens
 * MainFundsDetailActivity with the vote id and estate id.
 */
package com.prisadex.wuye.apk.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.adapter.MainFundsListAdapter;
import com.prisadex.wuye.apk.bean.MainFunds;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/*
 * 首页--维修资金
 * 
 * */
public class MaintenanceFundsActivity extends BaseActivty implements Xutils.XCallBack {
	@BindView(R.id.back_ll)
	LinearLayout backLl;
	@BindView(R.id.title_tex)
	TextView titleTex;
	@BindView(R.id.mainfunds_list)
	ListView mainfundsList;
	@BindView(R.id.mainfunds_list_trl)
	TwinklingRefreshLayout mainfundsListTrl;
	/**
	 * Page size sent with every request.
	 */
	private int showCount = 10;
	/**
	 * Highest page loaded so far; load-more asks for currentPage+1 and only advances it when that
	 * page returns items.
	 */
	private int currentPage = 1;
	/**
	 * Kind of the last request sent (0 first load, 1 refresh, 2 load-more), read by onResponse; a
	 * single field overwritten by each requestData call.
	 */
	private int request_state = 0;
	private RoleBean currentRoleBean;
	/**
	 * Backing list for the adapter; onResponse replaces or appends to it and hands it back via
	 * setData.
	 */
	private List<MainFunds> mainFundsList = new ArrayList<>();
	private MainFundsListAdapter mainFundsListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenance_funds);
		MyApplication.getInstance().addActivity(this);
		ButterKnife.bind(this);
		StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
		initView();

	}

	@Override
	public void initView() {
		titleTex.setText("维修资金");
		currentRoleBean = JsonUtil.fromJson(
				MyApplication.getInstance().sp.getString("curentUser", ""),
				new TypeToken<RoleBean>() {
				}.getType());
		BallPulseView loadingView = new BallPulseView(this);
		mainfundsListTrl.setBottomView(loadingView);
		mainfundsListTrl.setHeaderView(new SinaRefreshView(this));
		mainfundsListTrl.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				refresh();
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				LoadMore();
			}
		});
		mainFundsListAdapter = new MainFundsListAdapter(mainFundsList,this);
		mainfundsList.setAdapter(mainFundsListAdapter);
		mainfundsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 详情页按字符串读取小区id
				startActivity(new Intent(MaintenanceFundsActivity.this, MainFundsDetailActivity.class).
						putExtra("voteId", mainFundsList.get(position).getVote_id())
						.putExtra("house_estate_id", String.valueOf(currentRoleBean.getHouse_estate_id())));
			}
		});
		// The first load uses state 0, whose reply has no refresh indicator to finish.
		requestData(0);
	}
	private void refresh() {
		// Refresh restarts from page 1, discarding earlier load-more progress.
		currentPage = 1;
		requestData(1);
	}
	private void LoadMore() {
		requestData(2);
	}
	private void requestData(int state){
		request_state = state;
		Map<String, Object> params =new HashMap<>();
		// Example: with currentPage 3, load-more sends 4, while refresh and the first load send
		// currentPage itself.
		if (state == 2) {
			params.put("currentPage", currentPage+1);
		} else {
			params.put("currentPage", currentPage);
		}
		params.put("showCount", showCount);
		// An estate id of 0 means no estate is bound. A toast is shown, a pull in progress is
		// finished and nothing is posted.
		if (currentRoleBean.getHouse_estate_id() == 0) {
			Toast.makeText(this, "未绑定小区！", Toast.LENGTH_SHORT).show();
			mainfundsListTrl.finishRefreshing();
			mainfundsListTrl.finishLoadmore();
		}else{
			params.put("house_estate_id", currentRoleBean.getHouse_estate_id());
			Xutils.getInstance()
			.post(this, "http://appserver.example:8380/property-appserver/v1/auth/mfundsVoteProlistPage",
			RequestUtils.getParams(RequestUtils.getRequestHeader(params)),
			false, this);
		}
	}

	@OnClick(R.id.back_ll)
	public void onViewClicked() {
		finish();
	}

	@Override
	public void onResponse(String result) {
		String s = JsonUtil.decrypt(result);
		if (JsonUtil.isCallBack(s)) {
			List<MainFunds> temp = JsonUtil.fromJson(
					JsonUtil.getTargetString(JsonUtil.getTargetString(s, "data"), "mfundsVotelist"),
					new TypeToken<List<MainFunds>>() {
					}.getType());
			switch (request_state) {
			case 0:
				if (temp != null) {
                    // With a null parse the list keeps its previous contents.
                    mainFundsList = temp;
                    mainFundsListAdapter.setData(mainFundsList);
				}
				break;

			case 1:
				mainFundsList.clear();
				if (temp != null) {
                    mainFundsList = temp;
                    mainFundsListAdapter.setData(mainFundsList);
				}
				mainfundsListTrl.finishRefreshing();
				break;

			case 2:
				// A null or empty page leaves currentPage unchanged, so the next pull asks for the
				// same page again. Example: currentPage 1 and page 2 returns items, so currentPage
				// becomes 2 and the next pull asks for 3.
				if (temp!=null && temp.size()>0) {
					currentPage ++;
                    mainFundsList.addAll(temp);
                    mainFundsListAdapter.setData(mainFundsList);
				}
				mainfundsListTrl.finishLoadmore();
				break;
			}
		} else {
			// Both indicators are finished on failure, since request_state is not checked on this
			// path.
			Toast.makeText(this, JsonUtil.getTargetString(s, "errorMsg"), Toast.LENGTH_SHORT).show();
			mainfundsListTrl.finishRefreshing();
			mainfundsListTrl.finishLoadmore();
		}
	}
}
