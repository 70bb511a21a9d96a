/*
 * Builds the profile tab. onResume fills in the masked phone number, nickname and avatar from
 * shared preferences when the user is logged in, and one click handler routes each row to its
 * screen. Some rows are gated: the community profile by the hosting MainActivity's loginState, and
 * messages and feedback by the stored isNotRole flag. Logging out clears every preference except
 * the phone number, resets the push alias and tags, and opens the login screen. The share row
 * passes the share_url preference, or a default, to OnekeyShare.
 */
package com.prisadex.wuye.apk.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.LoginActivity;
import com.prisadex.wuye.apk.activity.MainActivity;
import com.prisadex.wuye.apk.activity.home.ConsultingActivity;
import com.prisadex.wuye.apk.activity.home.XiaoQuInfoActivity;
import com.prisadex.wuye.apk.activity.me.PersonalInformationActivity;
import com.prisadex.wuye.apk.activity.me.UnreadMessagesActivity;
import com.prisadex.wuye.apk.activity.me.WithActivity;
import com.prisadex.wuye.apk.bean.UserInfo;
import com.prisadex.wuye.apk.onekeyshare.OnekeyShare;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.widget.CircleImageView;

import java.util.LinkedHashSet;
import java.util.Set;

public class MeFragment extends Fragment implements View.OnClickListener {
	private  CircleImageView user_civ;
	private RelativeLayout commprofile_ll,unreadMessage_rl,feedback_rl,withours_rl,share_rl;
	private TextView phone_num, version_tex, nick_name;
	private Button exit_btn;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_me, container, false);
		initView(view);
		return view;
	}

	/**
	 * Only the logged-in case is handled. When islogin is false the views keep what they already
	 * show, including the exit button's layout visibility.
	 */
	public void showUserInfo() {
		if (MyApplication.getInstance().sp.getBoolean("islogin", false)) {
			exit_btn.setVisibility(View.VISIBLE);
			String user_sfh = MyApplication.getInstance().sp.getString("user", "");
			// Masks the middle four characters, so "12345678901" becomes "1234****901". The stored
			// user value must be at least 11 characters long, or substring throws.
			phone_num.setText(user_sfh.substring(0, 4) +"****"+user_sfh.substring(8, 11));
			// A parseable userInfo entry is expected whenever islogin is true, since the result is
			// used without a null check.
			UserInfo userInfo = JsonUtil.fromJson(MyApplication.getInstance().sp.getString("userInfo", ""), new TypeToken<UserInfo>(){}.getType());
			nick_name.setText(userInfo.getNickname());
			if (userInfo.getHead_url() != null && !userInfo.getHead_url().isEmpty()) {
				// head_url is appended to the fixed host before Glide loads it into the round
				// avatar.
				Glide.with(this).load("http://wy.example:80" + userInfo.getHead_url()).into(user_civ);
			}
		}
	}

	public void initView(View view) {

		phone_num = view.findViewById(R.id.phone_num);
		version_tex = view.findViewById(R.id.version_tex);
		version_tex.setText("当前版本:" + Utils.getVersionName(getActivity()));
		exit_btn = view.findViewById(R.id.exit_btn);
		exit_btn.setOnClickListener(this);

		user_civ = view.findViewById(R.id.user_civ);
		user_civ.setOnClickListener(this);
		nick_name = view.findViewById(R.id.nick_name);
		unreadMessage_rl= view.findViewById(R.id.unreadMessage_rl);
		unreadMessage_rl.setOnClickListener(this);
		feedback_rl= view.findViewById(R.id.feedback_rl);
		feedback_rl.setOnClickListener(this);
		withours_rl= view.findViewById(R.id.withours_rl);
		withours_rl.setOnClickListener(this);
		share_rl= view.findViewById(R.id.share_rl);
		share_rl.setOnClickListener(this);

		commprofile_ll= view.findViewById(R.id.commprofile_ll);
		commprofile_ll.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.user_civ:
			// Login state is read from phone_num's text. showUserInfo replaces that text only when
			// islogin is true, so text still reading "登录" leads to login, and any other text opens
			// the personal information screen.
			if (phone_num.getText().toString().equals("登录")) {
				getActivity().startActivity(new Intent(getActivity(),LoginActivity.class));
			} else {
				getActivity().startActivity(new Intent(getActivity(),PersonalInformationActivity.class));
			}
			break;
		case R.id.share_rl:
			showShare();
			break;
		case R.id.commprofile_ll:
			// The cast requires MainActivity as host. Only loginState "1" opens the community
			// info; any other value shows a toast.
			MainActivity activity=(MainActivity)getActivity();
			if(activity.loginState.equals("1")) {
				startActivity(new Intent(getActivity(),XiaoQuInfoActivity.class));
			}else {
				Toast.makeText(getActivity(),"认证后，获取权限！",Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.unreadMessage_rl:
			// The message row and the feedback row both open only when isNotRole is stored as
			// true. Otherwise a toast tells the user to get a property role.
			if (MyApplication.getInstance().sp.getBoolean("isNotRole", false)){
				startActivity(new Intent(getActivity(),UnreadMessagesActivity.class));
			}else{
				Toast.makeText(getActivity(),"请联系物业公司分配物业角色",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.feedback_rl:
			if (MyApplication.getInstance().sp.getBoolean("isNotRole", false)){
				startActivity(new Intent(getActivity(),ConsultingActivity.class));
			}else{
				Toast.makeText(getActivity(),"请联系物业公司分配物业角色",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.withours_rl:
			startActivity(new Intent(getActivity(),WithActivity.class));
			break;
		case R.id.exit_btn:

			// keep the last phone number so the login screen can prefill it
			String tel = MyApplication.getInstance().sp.getString("user", "");

			// Clearing wipes every key, islogin and userInfo included, which is why the number is
			// read beforehand.
			MyApplication.getInstance().sp.edit().clear().commit();
			MyApplication.getInstance().exitAll();
			// An empty alias and an empty tag set clear what JPush holds for this device. Both
			// callbacks ignore the result.
			JPushInterface.setAliasAndTags(getActivity(), "", new LinkedHashSet<String>(), new TagAliasCallback() {
				@Override
				public void gotResult(int i, String s, Set<String> set) {
				}
			});
			JPushInterface.setAlias(getActivity(), "", new TagAliasCallback() {
				@Override
				public void gotResult(int i, String s, Set<String> set) {
				}
			});
			// The number is written back after the clear, and is_first is set back to true.
			MyApplication.getInstance().sp.edit().putString("user", tel).commit();
			MyApplication.getInstance().sp.edit().putBoolean("is_first", true).commit();
			startActivity(new Intent(getActivity(), LoginActivity.class));

			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing here rather than in onCreateView picks up a login or profile change made on
		// another screen.
		showUserInfo();
		// This page start pairs with onPageEnd in onPause, and both use the name "MainActivity".
		MobclickAgent.onPageStart("MainActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainActivity");
	}
	/**
	 * The title link, share link, site and site URL all read share_url with the same default,
	 * while the title and comment use the app name.
	 */
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle("宜起来_物业");
		// titleUrl是标题的网络链接
		oks.setTitleUrl(MyApplication.getInstance().sp.getString("share_url","http://android.myapp.com/myapp/detail.htm?apkName=com.prisadex.wuye.apk"));
		oks.setImageUrl("http://yiju.example/html/image/share/logo.png");
		oks.setUrl(MyApplication.getInstance().sp.getString("share_url","http://android.myapp.com/myapp/detail.htm?apkName=com.prisadex.wuye.apk"));
		// comment是对这条分享的评论
		oks.setComment("宜起来_物业");
		oks.setSite(MyApplication.getInstance().sp.getString("share_url","http://android.myapp.com/myapp/detail.htm?apkName=com.prisadex.wuye.apk"));
		oks.setSiteUrl(MyApplication.getInstance().sp.getString("share_url","http://android.myapp.com/myapp/detail.htm?apkName=com.prisadex.wuye.apk"));

		// 启动分享GUI
		oks.show(getActivity());
	}

}
