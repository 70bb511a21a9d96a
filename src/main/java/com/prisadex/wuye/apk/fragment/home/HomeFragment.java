/*
 * Home screen that shows the weather for the saved area and sends taps on eight tiles to other
 * screens. onCreateView reads an optional RoleBean from the arguments, binds views with
 * ButterKnife and calls requestData. requestData posts the city name, decrypts the reply, parses
 * its "data" into a Weather object and fills the weather views while the view still exists.
 * onViewClicked gates most tiles on MainActivity.loginState being "1", and some also on the host
 * activity's roleBean. onResume and onPause report page start and end to the analytics agent, and
 * onDestroyView releases the bindings.
 */
package com.prisadex.wuye.apk.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.MainActivity;
import com.prisadex.wuye.apk.activity.home.BaoFixActivity;
import com.prisadex.wuye.apk.activity.home.LiftMessageActivity;
import com.prisadex.wuye.apk.activity.home.MaintenanceFundsActivity;
import com.prisadex.wuye.apk.activity.home.MemoActivity;
import com.prisadex.wuye.apk.activity.home.XiaoQuActivity;
import com.prisadex.wuye.apk.bean.Message;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.bean.Weather;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment{
	/**
	 * Set only by the requestData callback; bindWeatherData reads it, so it may run only once this
	 * is non-null.
	 */
	private Weather weather;
	@BindView(R.id.weather_img)
	ImageView weather_img;
	@BindView(R.id.weather_tex)
	TextView weather_tex;
	@BindView(R.id.air_tex)
	TextView air_tex;
	@BindView(R.id.temperature_tex)
	TextView temperature_tex;

	private List<Message> infoLists = new ArrayList<>();
	public MainActivity activity;
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	@BindView(R.id.movecar_ll)
	LinearLayout movecarLl;
	@BindView(R.id.lift_ll)
	LinearLayout liftLl;
	@BindView(R.id.copytable_ll)
	LinearLayout copytable_ll;
	@BindView(R.id.baoxiao_ll)
	LinearLayout baoxiaoLl;
	@BindView(R.id.mainfunds_ll)
	LinearLayout mainfundsLl;
	@BindView(R.id.headline_ll)
	LinearLayout headlineLl;
	@BindView(R.id.notice_ll)
	LinearLayout noticeLl;
	@BindView(R.id.commactivities_ll)
	LinearLayout commactivitiesLl;

	/**
	 * Returned by ButterKnife.bind and released in onDestroyView, so the bound fields stop
	 * pointing at a destroyed view.
	 */
	private Unbinder unbinder;

	private RoleBean roleBean;

	public HomeFragment() {
		// Required empty public constructor
	}


	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View home_View = inflater.inflate(R.layout.fragment_home, container, false);

		if (getArguments() != null) {
			// The "DATA" argument must hold a RoleBean; any other Serializable there makes this
			// cast throw a ClassCastException.
			roleBean = (RoleBean) getArguments().getSerializable("DATA");
		}


		// Binding comes before initView so the weather views exist before any reply fills them.
		unbinder = ButterKnife.bind(this, home_View);

		initView();


		return home_View;
	}

	/**
	 * Dereferences weather without a check, relying on the caller's null test. With a PM25 of
	 * "45", air_tex shows the air-quality label followed by "45".
	 */
	public void bindWeatherData(){
		Glide.with(this).load(weather.getDayPictureUrl()).into(weather_img);
		weather_tex.setText(weather.getTemperature());
		air_tex.setText("空气质量"+weather.getPM25());
	}

	@Override
	public void onResume() {
		super.onResume();
		// The reported page name is "MainActivity", not this fragment's; onPause ends the same
		// name, so the two calls stay paired.
		MobclickAgent.onPageStart("MainActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainActivity");
	}

	public void initView(){
		requestData();
	}

	public void requestData(){
		Map<String, String> mapParams = new HashMap<>();
		// The city comes from shared preferences under "area"; when none is saved, a fixed default
		// city is used.
		mapParams.put("cityName",MyApplication.sp.getString("area","十堰"));

		// The map is passed through RequestUtils.getRequestHeader and then getParams before
		// posting.
		Xutils.getInstance().post(getActivity(), "http://wy.example:8380/property-appserver/v1/weatherinfo", RequestUtils.getParams(RequestUtils.getRequestHeader(mapParams)), false, new Xutils.XCallBack() {
			@Override
			public void onResponse(String result) {
				// The reply is decrypted before its "data" field is parsed, and weather is
				// overwritten on every reply.
				result= JsonUtil.decrypt(result);
				weather = JsonUtil.fromJson(JsonUtil.getTargetString(result,"data"), new TypeToken<Weather>() {
				}.getType());
				if (weather!=null && getView()!=null){ // the views are unbound once the fragment's view is destroyed
					bindWeatherData();
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// unbinder is assigned only in onCreateView, so this relies on that method having run for
		// this view.
		unbinder.unbind();
	}

	@OnClick({R.id.baoxiao_ll, R.id.movecar_ll, R.id.lift_ll, R.id.mainfunds_ll, R.id.headline_ll, R.id.notice_ll, R.id.commactivities_ll, R.id.copytable_ll})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.baoxiao_ll:
                // Needs login state "1" and a roleBean on the host MainActivity, not this
                // fragment's own roleBean field; the cast assumes the host is a MainActivity.
                if (MainActivity.loginState.equals("1") && ((MainActivity)getActivity()).roleBean!=null ) {
					startActivity(new Intent(getActivity(),BaoFixActivity.class));
                }else{
                    Toast.makeText(getActivity(),"认证后，获取权限！",Toast.LENGTH_SHORT).show();
                }
				break;
			// Move-car and lift tiles have no login check; MainActivity itself switches what is
			// shown.
			case R.id.movecar_ll:
				((MainActivity)getActivity()).changeMoveCar();
				break;
			case R.id.lift_ll:
				((MainActivity)getActivity()).changeLift();
				break;
			case R.id.mainfunds_ll:
                if (MainActivity.loginState.equals("1") && ((MainActivity)getActivity()).roleBean!=null ) {
					startActivity(new Intent(getActivity(),MaintenanceFundsActivity.class));
                }else{
                    Toast.makeText(getActivity(),"认证后，获取权限！",Toast.LENGTH_SHORT).show();
                }
				break;
			case R.id.headline_ll:
                // Needs login only. Type "1" here and "2" for commactivities open the same
                // XiaoQuActivity.
                if (MainActivity.loginState.equals("1") ) {
					startActivity(new Intent(getActivity(),XiaoQuActivity.class)
					.putExtra("type","1"));
                }else{
                    Toast.makeText(getActivity(),"认证后，获取权限！",Toast.LENGTH_SHORT).show();
                }
				break;
			case R.id.notice_ll:
                if (MainActivity.loginState.equals("1") && ((MainActivity)getActivity()).roleBean!=null  ) {
					startActivity(new Intent(getActivity(),MemoActivity.class));
                }else{
                    Toast.makeText(getActivity(),"认证后，获取权限！",Toast.LENGTH_SHORT).show();
                }
				break;
			case R.id.commactivities_ll:
                if (MainActivity.loginState.equals("1") && ((MainActivity)getActivity()).roleBean!=null ) {
					startActivity(new Intent(getActivity(),XiaoQuActivity.class)
					.putExtra("type","2"));
                }else{
                    Toast.makeText(getActivity(),"认证后，获取权限！",Toast.LENGTH_SHORT).show();
                }
				break;
			case R.id.copytable_ll:
                if (MainActivity.loginState.equals("1")) {
					// Besides login, a saved YzGuid is required. A null or empty value shows a
					// different toast instead of the login message.
					String YzGuid=MyApplication.sp.getString("YzGuid",null);
					if (!TextUtils.isEmpty(YzGuid)){
						startActivity(new Intent(getActivity(),LiftMessageActivity.class)
						.putExtra("yzGuid",YzGuid));
					}else{
						Toast.makeText(getActivity(),"未关联维保单位！",Toast.LENGTH_SHORT).show();
					}
                }else{
                    Toast.makeText(getActivity(),"认证后，获取权限！",Toast.LENGTH_SHORT).show();
                }
				break;
			default:
				break;
		}
	}
}
