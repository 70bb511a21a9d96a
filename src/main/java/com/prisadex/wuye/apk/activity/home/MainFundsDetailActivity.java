/*
 * Shows the details of one maintenance-fund vote. onCreate inflates the layout, binds views
 * through ButterKnife and calls initView. initView reads the vote id, an optional estate id and an
 * optional message id from the Intent, and the current user from shared preferences. It then posts
 * the detail request, with this activity as callback, and posts a separate mark-as-read request
 * when a message id was passed. onResponse parses the reply's data into a MainFunds, and bindData
 * fills the text views and the picture list, whose taps open a preview built by getLocalMedias.
 */
package com.prisadex.wuye.apk.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.adapter.PictureListAdapter;
import com.prisadex.wuye.apk.bean.MainFunds;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.TextUtil;
import com.prisadex.wuye.apk.utils.Xutils;
import com.prisadex.wuye.apk.widget.ItemListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/*
 * 首页--维修资金详情
 * 
 * */
public class MainFundsDetailActivity extends BaseActivty implements Xutils.XCallBack {
	@BindView(R.id.back_ll)
	LinearLayout backLl;
	@BindView(R.id.title_tex)
	TextView titleTex;
	@BindView(R.id.maninfunds_title)
	TextView maninfundsTitle;
	@BindView(R.id.reason_tex)
	TextView reasonTex;
	@BindView(R.id.ensure_year_tex)
	TextView ensureYearTex;
	@BindView(R.id.amount_budgetary_tex)
	TextView amountBudgetaryTex;
	@BindView(R.id.start_time_tex)
	TextView startTimeTex;
	@BindView(R.id.end_time_tex)
	TextView endTimeTex;
	@BindView(R.id.building_name_tex)
	TextView buildingNameTex;
	@BindView(R.id.company_name_tex)
	TextView companyNameTex;
	@BindView(R.id.house_estate_name)
	TextView houseEstateName;
	@BindView(R.id.vote_name)
	TextView voteName;
	@BindView(R.id.pic_list)
	ItemListView picList;
	/**
	 * Vote id from the Intent; 0 when the caller passed none.
	 */
	private long voteId;
	/**
	 * Estate id passed as a String by the list screen; when it is empty, inidata uses the current
	 * user's estate instead.
	 */
	private String house_estate_id;
	private PictureListAdapter images_adapter;
	/**
	 * Labels for the vote type and vote state codes, filled in inidata before the request is sent
	 * and read in bindData to build the heading.
	 */
	private Map<Integer, String> voteMap = new HashMap<>();
	private Map<Integer, String> voteStateMap = new HashMap<>();
	private RoleBean currentRoleBean;
	/**
	 * Id of the message that opened this screen, or 0 when none; only a non-zero value triggers
	 * the mark-as-read request.
	 */
	private Long msg_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainfunds_detail);
		MyApplication.getInstance().addActivity(this);
		ButterKnife.bind(this);
		StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
		initView();

	}

	@Override
	public void initView() {
		titleTex.setText("维修资金详情");
		voteId = getIntent().getLongExtra("voteId", 0);
		house_estate_id = getIntent().getStringExtra("house_estate_id");
		msg_id = getIntent().getLongExtra("msg_id", 0);
		// Current user stored as JSON under the curentUser key; its estate id is the fallback used
		// by inidata.
		currentRoleBean = JsonUtil.fromJson(
				MyApplication.getInstance().sp.getString("curentUser", ""),
				new TypeToken<RoleBean>() {
				}.getType());
		// The detail reply goes to onResponse and the read reply to its own anonymous callback, so
		// the two are handled independently.
		inidata();
		//请求已读接口
		alreadyRead();
	}

	private void alreadyRead() {
		// Skip the call when no message id was passed, as happens when the list screen opens this
		// one.
		if(msg_id!=0){
			Map<String, Object> params = new HashMap<>();
			params.put("msg_id", msg_id);
			Xutils.getInstance()
			.post(this, "http://appserver.example:8380/property-appserver/v1/auth/updatehomePageMessage",
			RequestUtils.getParams(RequestUtils.getRequestHeader(params)),
			false, new Xutils.XCallBack() {
				// Only a failure is reported; a successful reply needs no UI change.
				@Override
				public void onResponse(String result) {
					String s = JsonUtil.decrypt(result);
					if(!JsonUtil.isCallBack(s)){
						Toast.makeText(MainFundsDetailActivity.this, JsonUtil.getTargetString(s,"errorMsg"), Toast.LENGTH_SHORT).show();
						}
					}
			});
		}
	}

	private void inidata() {
		voteMap.put(1, "预算公示");
		voteMap.put(2, "决算公示");
		voteStateMap.put(0, "未开始");
		voteStateMap.put(1, "正在投票中");
		voteStateMap.put(2, "投票结束");
		Map<String, Object> params = new HashMap<>();
		params.put("vote_id", voteId);
		// Prefer the estate id from the Intent; when TextUtil.isEmpty reports it empty, fall back
		// to the logged-in user's estate.
		if (TextUtil.isEmpty(house_estate_id)) {
			params.put("house_estate_id", currentRoleBean.getHouse_estate_id());
		} else {
			params.put("house_estate_id", house_estate_id);
		}
		// Passing this routes the reply to onResponse below.
		Xutils.getInstance()
				.post(this, "http://appserver.example:8380/property-appserver/v1/auth/mfundsVoteProDetails",
						RequestUtils.getParams(RequestUtils.getRequestHeader(params)),
						false, this);
	}

	@OnClick(R.id.back_ll)
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.back_ll:
			finish();
			break;
		}
	}

	@Override
	public void onResponse(String result) {
		// The reply is passed through JsonUtil.decrypt first; the data field is parsed only when
		// JsonUtil.isCallBack accepts the result, otherwise its errorMsg is toasted.
		String s = JsonUtil.decrypt(result);
		if (JsonUtil.isCallBack(s)) {
			MainFunds mainFunds = JsonUtil.fromJson(JsonUtil.getTargetString(s, "data"),
					new TypeToken<MainFunds>() {
					}.getType());
			// A null parse leaves the screen unfilled.
			if (mainFunds != null) {
				bindData(mainFunds);
			}
		} else {
			Toast.makeText(this, JsonUtil.getTargetString(s, "errorMsg"), Toast.LENGTH_SHORT).show();
		}
	}

	private void bindData(final MainFunds mainFunds) {
		// Heading joins the type label and the state label; for example, type 2 and state 1 give
		// the voteMap entry for 2 followed by the voteStateMap entry for 1.
		maninfundsTitle.setText(voteMap.get(mainFunds.getVote_type())+voteStateMap.get(mainFunds.getVote_state()));
		reasonTex.setText("维修原因：" + mainFunds.getTitle());
		ensureYearTex.setText("原保修期：" + mainFunds.getEnsure_year() + "年");
		amountBudgetaryTex.setText("预算维修金额：" + mainFunds.getAmount_budgetary() + "元");
		startTimeTex.setText("投票开始时间：" + mainFunds.getCreate_date());
		endTimeTex.setText("投票结束时间：" + mainFunds.getEnd_time());
		buildingNameTex.setText("相关单元：" + mainFunds.getBuilding_name());
		companyNameTex.setText("物业公司：" + mainFunds.getCompany_name());
		houseEstateName.setText("所属小区：" + mainFunds.getHouse_estate_name());
		// A new adapter is built for each reply from the server's picture URL list.
		images_adapter = new PictureListAdapter(this, mainFunds.getpicList());
		picList.setAdapter(images_adapter);

		// The listener captures mainFunds, so the preview uses the same list the adapter shows,
		// opening at the tapped position.
		picList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//预览图片
				PictureSelector.create(MainFundsDetailActivity.this).externalPicturePreview(position, getLocalMedias(mainFunds.getpicList()));
			}
		});
	}

	/**
	 * 将服务器返回的String转换为本地的LocalMedia对象
	 */
	private List<LocalMedia> getLocalMedias(List<String> pics) {
		// Null or empty input yields an empty list. Each URL becomes an image/jpeg LocalMedia in
		// the same order, so preview positions match the adapter's.
		List<LocalMedia> localMediaList = new ArrayList<>();
		if (pics != null && pics.size() > 0){
			for (String url: pics){
				LocalMedia localMedia = new LocalMedia(url, 0, 1, "image/jpeg");
				localMediaList.add(localMedia);
			}
		}
		return localMediaList;
	}
}
