/*
 * Runs the app's main screen: a bottom tab bar that swaps four fragments, shake-to-open for door
 * access, and a startup update check that can download and install a new package. An accelerometer
 * listener posts a message to a static handler. The handler checks login state, Bluetooth,
 * location and permissions, then either scans for Bluetooth door devices or builds a door list
 * from the session cache. One door opens at once; several are offered in a bottom picker dialog.
 * The nested classes share static state (the door list, Bluetooth keys, the in-progress flag, the
 * activity instance). A private-platform login at startup chains into smart-entry setup, community
 * lookup and door-list caching.
 */
package com.prisadex.wuye.apk.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.intelligoo.sdk.LibDevModel;
import com.intelligoo.sdk.LibInterface;
import com.intelligoo.sdk.ScanCallback;
import com.brirolor.call.CloudCall;
import com.brirolor.http.RequestCall;
import com.brirolor.http.Response;
import com.brirolor.http.ResultList;
import com.brirolor.http.ResultObj;
import com.brirolor.mobileapi.base.PrivateApi;
import com.brirolor.mobileapi.pri.HouseAndRoom;
import com.brirolor.mobileapi.pri.MyCommunity;
import com.brirolor.mobileapi.pri.SubSystemModel;
import com.brirolor.mobileapi.process.TcDoorProcess;
import com.brirolor.mobileapi.process.TcProcessCallback;
import com.brirolor.mobileapi.utils.SessionCache;
import com.brirolor.smartentry.api.SmartEntryApi;
import com.brirolor.smartentry.entity.Equipment_2k3k;
import com.brirolor.smartentry.entity.Equipment_Mobile;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.AccessControl;
import com.prisadex.wuye.apk.bean.DoorKey;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.bean.Version;
import com.prisadex.wuye.apk.bean.VersionEntry;
import com.prisadex.wuye.apk.bluetooth.BlueToothUtils;
import com.prisadex.wuye.apk.bluetooth.DeviceBean;
import com.prisadex.wuye.apk.fragment.car.MoveCarFragment;
import com.prisadex.wuye.apk.fragment.home.HomeFragment;
import com.prisadex.wuye.apk.fragment.lift.LiftFragment;
import com.prisadex.wuye.apk.fragment.me.MeFragment;
import com.prisadex.wuye.apk.utils.CommonProgressDialog;
import com.prisadex.wuye.apk.utils.DensityUtil;
import com.prisadex.wuye.apk.utils.DisplayUtil;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.PermissionsUtils;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import qiu.niorgai.StatusBarCompat;

/**
 * Implements EasyPermissions.PermissionCallbacks, so the permission results forwarded in
 * onRequestPermissionsResult come back through onPermissionsGranted and onPermissionsDenied.
 */
public class MainActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks {

	/**
	 * Set in onCreate. The static door code uses it as the context for SDK calls, and the update
	 * check uses it to build its dialog.
	 */
	public static MainActivity instance;
	/**
	 * Message code for a door-open attempt. Both the shake listener and the centre tab button post
	 * it to the same handler.
	 */
	private static final int SENSOR_SHAKE = 0x11;
	// 获取蓝牙权限
	static String[] perms = { Manifest.permission.BLUETOOTH,
			Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_FINE_LOCATION };
	private LinearLayout currenRole_ll;
	private TextView currenRole_tex;

	/**
	 * Holds the id of the radio button under the finger while a touch is down, and -1 otherwise.
	 * setRadioTouchListener uses it to leave that one button enabled.
	 */
	int curPress = -1;// 记录当前点击的是哪个btn
	private FrameLayout suspension_ll;
	private RadioGroup radioGroup;
	private List<Fragment> fragmentLists;

	/******************
	 * 首页
	 *******************/
	public HomeFragment homeFragment;
	/******************
	 * 移动车位
	 *******************/
	private MoveCarFragment moveCarFragment;
	/******************
	 * 物业电梯
	 *******************/
	private LiftFragment liftFragment;

	/******************
	 * 我的
	 *******************/
	public MeFragment meFragment;

	private Fragment lastFragment;
	private int menuWidth;
	public RoleBean roleBean;
	private boolean hasRole;
	private List<RoleBean> roleBeanList = new ArrayList<RoleBean>();
	private MySensorEventListener sensorEventListener;
	private SensorManager sensorManager;
	private VersionEntry version;
	/**
	 * Guards against overlapping open attempts. The handler sets it when an attempt starts. Unlock
	 * callbacks, dialog dismissal and early exits clear it. While it is true, a new shake only
	 * shows the "opening" toast.
	 */
	public static boolean ispress;
	/**
	 * Static so the static sensor listener can post to it. It is replaced on each onCreate and
	 * holds the activity only weakly.
	 */
	static private MyHandler handler;
	private static DoorKey doorKey;
	/**
	 * Bluetooth door keys parsed from the server reply in requestBuleTooth. It stays null until
	 * that reply arrives, and the handler treats null like an empty list.
	 */
	private static List<DoorKey> keyLists;
	/**
	 * The doors the user can open right now. The handler and the scan callback clear it. The scan
	 * callback or getBriroLorDoors then fill it. The adapter and the picker read it by position,
	 * so it must not change while the picker is open.
	 */
	private static List<AccessControl> accessControlList = new ArrayList<AccessControl>();
	/**
	 * Set in initView: "0" means not logged in, "1" means logged in with a bound role, and "2"
	 * means logged in without one. The handler only lets "1" try to open doors.
	 */
	public static String loginState;
	/**
	 * Base URL for PrivateApi login. The host comes from a system property with a fixed fallback,
	 * and the port is fixed.
	 */
	private String mPriUrl = "http://" + System.getProperty("wuye.pri.host", "203.0.113.10") + ":8000/";
	/************* 太川 *************/
	private static List<Equipment_2k3k> m2k3kDoors;
	private static List<Equipment_Mobile> mU9Doors;
	/** 判断登录太川系统是否成功 */
	private static boolean isBriroLor;
	/**
	 * Turns accelerometer readings into door-open requests. It only posts a message; all checks
	 * happen on the handler.
	 */
	static class  MySensorEventListener implements SensorEventListener {

		@Override
		public void onSensorChanged(SensorEvent sensorEvent) {
			float[] values = sensorEvent.values;
			float x = values[0]; // x轴方向的重力加速度，向右为正
			float y = values[1]; // y轴方向的重力加速度，向前为正
			float z = values[2]; // z轴方向的重力加速度，向上为正
			// Per-axis limit in m/s². Gravity alone gives about 9.8, so a resting phone never
			// trips it. For example, a reading of x=18 passes and posts a message, while x=12,
			// y=10, z=9 does not.
			int medumValue = 17;// 阈值
			if (Math.abs(x) > medumValue || Math.abs(y) > medumValue || Math.abs(z) > medumValue) {
				Message msg = new Message();
				msg.what = SENSOR_SHAKE;
				// Every reading over the limit posts a message, so one shake can post several. The
				// ispress check in the handler collapses them into one attempt.
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int i) {
		}
	}

	/**
	 * Bottom dialog with one grid cell for each entry in accessControlList. Tapping a cell opens
	 * that door. The context is held weakly.
	 */
	static class OpenDoorDialog extends Dialog {

		WeakReference<Context> weakReference;

		public OpenDoorDialog(@NonNull Context context, @StyleRes int themeResId) {
			super(context, themeResId);
			weakReference = new WeakReference<>(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.open_door_dialog);
			// The adapter gets whatever context the weak reference still holds. It needs that
			// context to inflate cells.
			OpenDoorAdapter openDoorAdapter = new OpenDoorAdapter(weakReference.get());
			GridView door_grd = findViewById(R.id.door_grd);
			door_grd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					// The grid position indexes the shared list directly, because the adapter
					// draws its cells from the same list in the same order.
					AccessControl accessControl = accessControlList.get(i);

					openDoor(weakReference, accessControl);
				}
			});
			Button eixt_btn = findViewById(R.id.eixt_btn);
			eixt_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing also runs the dismiss listener the caller attached, which clears
					// ispress.
					OpenDoorDialog.this.dismiss();
				}
			});
			door_grd.setAdapter(openDoorAdapter);
		}
	}

	/**
	 * Grid adapter that reads the static door list directly, with no copy of its own.
	 */
	static class OpenDoorAdapter extends BaseAdapter {

		private Context mContext;

		public OpenDoorAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return accessControlList.size();
		}

		@Override
		public Object getItem(int i) {
			// Returns the position itself rather than the door entry. Callers read the entry from
			// the list.
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			// Inflates a cell only when the grid has no recycled view to reuse. The ViewHolder in
			// the tag avoids a second lookup.
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.open_door_item, viewGroup, false);
				viewHolder = new ViewHolder();
				viewHolder.item_txt = view.findViewById(R.id.item_txt);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			AccessControl accessControl = accessControlList.get(i);
			// Chooses the label by door kind. Bluetooth entries (type "1") show their title, "u9"
			// entries show EQ_Name, and all others (the "2k3k" ones) show their name.
			if (accessControl.getEquipment_Type().equals("1")){
				viewHolder.item_txt.setText(accessControl.getTitle());
			} else if (accessControl.getEQ_U9_OR_2k3k().equals("u9")){
				viewHolder.item_txt.setText(accessControl.getEQ_Name());
			}else {
				viewHolder.item_txt.setText(accessControl.getName());
			}
			return view;
		}
	}

	static class ViewHolder {
		public TextView item_txt;
	}

	/**
	 * Only acts when a permission was permanently denied. It then offers the app settings screen.
	 * An ordinary denial does nothing.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this).build().show();
		}
	}

	/**
	 * Hands the raw result to EasyPermissions so that it calls onPermissionsGranted or
	 * onPermissionsDenied on this activity.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	/**
	 * Code 1 comes from DownloadTask when storage access was missing, so a grant restarts the
	 * update check. Code 0 comes from onPostExecute, so a grant installs. The Bluetooth request
	 * also uses code 0, but the permissions it grants are not in instalFilePerms, so containsAll
	 * fails and nothing runs.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms1) {
		if (requestCode == 1 && Arrays.asList(instalFilePerms).containsAll(perms1)) {
			checkVersion();
		} else if (requestCode == 0 && Arrays.asList(instalFilePerms).containsAll(perms1)) {
			installer();
		}
	}

	/**
	 * Receives the Bluetooth SDK's open result. A result of 0 plays the door sound and shows
	 * success; any other value shows failure. Both paths clear ispress.
	 */
	static class MyManagerCallback implements LibInterface.ManagerCallback {
		WeakReference<Context> weakReference;

		public MyManagerCallback(Activity activity) {
			this.weakReference = new WeakReference<>(activity);
		}

		@Override
		public void setResult(int result, Bundle extras) {
			if (result == 0) {
				Utils.playSound(weakReference.get(), R.raw.door);
				Toast.makeText(weakReference.get(), "开锁成功!", Toast.LENGTH_SHORT).show();
				ispress = false;
			} else {
				Toast.makeText(weakReference.get(), "开门失败！", Toast.LENGTH_SHORT).show();
				ispress = false;
			}
		}
	}

	/**
	 * Handles the end of a Bluetooth scan. It builds the door list from the matched keys plus the
	 * cached doors, then opens the door or offers a choice.
	 */
	static class MyScanCallback extends ScanCallback {
		private WeakReference<Context> weakReference;

		public MyScanCallback(Activity activity) {
			this.weakReference = new WeakReference<>(activity);
		}

		@Override
		public void onScanResult(ArrayList<String> snList, ArrayList<Integer> valueList) {
			// Starts from an empty list so doors from an earlier attempt cannot appear.
			accessControlList.clear();
			if (!snList.isEmpty()) {
				// Compares every stored key against every scanned serial number and adds one entry
				// per match. keyLists is non-empty here because the handler only scans in that
				// case. A serial reported twice adds two entries.
				for (DoorKey key : keyLists) {
					for (String sn : snList) {
						if (key.getSn().equals(sn)) {
							AccessControl accessControl = new AccessControl();
							accessControl.setEquipment_Type("1");
							accessControl.setDevkey(key.getDevKey());
							accessControl.setDevtype(key.getDevType());
							accessControl.setMac(key.getMac());
							accessControl.setSn(key.getSn());
							accessControl.setTitle(key.getTitle());
							accessControlList.add(accessControl);
						}
					}
				}
			}
			// After a successful private login, the cached 2k3k and u9 doors are appended after
			// the Bluetooth matches, whether or not the scan found anything.
			if (isBriroLor) {
				m2k3kDoors = SessionCache.get().get2k3kDoors();
				mU9Doors = SessionCache.get().getU9Doors();
				if (m2k3kDoors != null && !m2k3kDoors.isEmpty()) {
					for (Equipment_2k3k equipment_2k3k : m2k3kDoors) {
						AccessControl accessControl = new AccessControl();
						accessControl.setEquipment_Type("2");
						accessControl.setEQ_U9_OR_2k3k("2k3k");
						accessControl.setID(equipment_2k3k.getID());
						accessControl.setName(equipment_2k3k.getName());
						accessControlList.add(accessControl);
					}
				}
				if (mU9Doors != null && !mU9Doors.isEmpty()) {
					for (Equipment_Mobile equipment_mobile : mU9Doors) {
						AccessControl accessControl = new AccessControl();
						accessControl.setEquipment_Type("2");
						accessControl.setEQ_U9_OR_2k3k("u9");
						accessControl.setEQ_AutoID(equipment_mobile.getEQ_AutoID());
						accessControl.setEQ_CommunityID(equipment_mobile.getEQ_CommunityID());
						accessControl.setEQ_CommunityName(equipment_mobile.getEQ_CommunityName());
						accessControl.setEQ_TalkName(equipment_mobile.getEQ_TalkName());
						accessControl.setEQ_CSName(equipment_mobile.getEQ_CSName());
						accessControl.setEQ_Num(equipment_mobile.getEQ_Num());
						accessControl.setEQ_Type(equipment_mobile.getEQ_Type());
						accessControl.setEQ_Name(equipment_mobile.getEQ_Name());

						accessControlList.add(accessControl);
					}
				}
			}
				// Exactly one door opens straight away without a dialog. Two or more show the
				// picker, and an empty list ends the attempt with a toast.
				if (!accessControlList.isEmpty()){
					if (accessControlList.size() == 1){
						openDoor(weakReference,accessControlList.get(0));
					}else {
						// Pins the picker to the bottom edge at full screen width with no decor
						// padding. onWindowAttributesChanged applies the edited layout params to
						// the window.
						OpenDoorDialog openDoorDialog = new OpenDoorDialog(weakReference.get(),R.style.MyDialogStyleBottom);
						Window dialogWindow = openDoorDialog.getWindow();
						WindowManager.LayoutParams lp = dialogWindow.getAttributes();
						dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
						lp.gravity = Gravity.BOTTOM;
						lp.width = DensityUtil.getScreenWidth(weakReference.get());
						lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
						openDoorDialog.onWindowAttributesChanged(lp);
						openDoorDialog.show();
						// The listener clears ispress when the user closes the picker. Without it,
						// later shakes would be ignored.
						openDoorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialogInterface) {
								ispress = false;
							}
						});
					}
				} else {
					ispress = false;
					Toast.makeText(weakReference.get(), "没扫描到你的门禁机设备",
							Toast.LENGTH_SHORT).show();
				}
		}

		/**
		 * Per-device results are ignored; only the batch result in onScanResult is handled.
		 */
		@Override
		public void onScanResultAtOnce(String sn, int value) {
		}
	}

	/**
	 * Sends an entry to one of three unlock paths. Type "1" goes to the Bluetooth SDK. Otherwise
	 * "u9" goes to unlockU9 and anything else goes to unlock2k3k.
	 */
	public static void openDoor(WeakReference<Context> weakReference, AccessControl accessControl) {
		if (accessControl.getEquipment_Type().equals("1")) {
			// Builds the device from the stored key fields, with a fixed suffix appended to the
			// device key. devtype must parse as an int, or Integer.parseInt throws.
			DeviceBean deviceBean = new DeviceBean(accessControl.getSn(), accessControl.getMac(),
					accessControl.getDevkey() + "000000000000000000000000001234561000",
					Integer.parseInt(accessControl.getDevtype()));
			// The SDK call uses the static activity instance as its context. The callback casts
			// the weak reference's referent to Activity, so callers must pass a reference that
			// holds an Activity.
			LibDevModel.openDoor(instance, BlueToothUtils.getLibDev(deviceBean),
					new MyManagerCallback((Activity) weakReference.get()));
		} else {
			// Copies the flattened fields back into an Equipment_Mobile, because the SDK unlock
			// calls take the equipment types rather than AccessControl.
			if (accessControl.getEQ_U9_OR_2k3k().equals("u9")){
				Equipment_Mobile equipment_mobile = new Equipment_Mobile();
				equipment_mobile.setEQ_Name(accessControl.getEQ_Name());
				equipment_mobile.setEQ_Num(accessControl.getEQ_Num());
				equipment_mobile.setEQ_AutoID(accessControl.getEQ_AutoID());
				equipment_mobile.setEQ_CommunityID(accessControl.getEQ_CommunityID());
				equipment_mobile.setEQ_CommunityName(accessControl.getEQ_CommunityName());
				equipment_mobile.setEQ_CSName(accessControl.getEQ_CSName());
				equipment_mobile.setEQ_Type(accessControl.getEQ_Type());
				equipment_mobile.setEQ_TalkName(accessControl.getEQ_TalkName());
				unlockU9(weakReference,equipment_mobile);
			}else {
				Equipment_2k3k equipment_2k3k = new Equipment_2k3k();
				equipment_2k3k.setID(accessControl.getID());
				equipment_2k3k.setName(accessControl.getName());
				unlock2k3k(weakReference,equipment_2k3k);
			}
		}
	}

	/**
	 * Unlocks a u9 door with the session token and current house id. Only the unlock callbacks
	 * clear ispress and show a toast; onError and onSuccessful do nothing.
	 */
	public static void unlockU9(final WeakReference<Context> weakReference, Equipment_Mobile equipment_mobile) {
		new TcDoorProcess(new TcProcessCallback() {
			@Override
			public void onError(int errorCode, String msg) {
			}

			@Override
			public void onSuccessful() {
			}

			@Override
			public void onUnlockSuccessful() {
				ispress = false;
				Toast.makeText(weakReference.get(), "开锁成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onUnlockFail(int errorCode, String msg) {
				ispress = false;
				Toast.makeText(weakReference.get(), msg, Toast.LENGTH_SHORT).show();
			}
		}).unlock(SessionCache.get().getToken(), equipment_mobile, SessionCache.get().getHouse().getID());

	}

	/**
	 * Asks the server to unlock a 2k3k door in the current community. A missing body or state
	 * false gives "try later", data false gives "unlock failed", and data true gives success. Each
	 * outcome clears ispress.
	 */
	public static void unlock2k3k(final WeakReference<Context> weakReference, Equipment_2k3k equipment_2k3k) {
		try {
			SmartEntryApi.toUnlock2k3k(SessionCache.get().getToken(), SessionCache.get().getCurCommunity().getID(),
					equipment_2k3k.getID()).enqueue(new com.brirolor.http.Callback<ResultObj<Boolean>>() {

				@Override
				public void onResponse(RequestCall<ResultObj<Boolean>> call,
									   Response<ResultObj<Boolean>> response) {
					ResultObj<Boolean> result = response.body();
					if (null != result) {
						if (result.isState()) {
							if (result.getData()) {
								ispress = false;
								Toast.makeText(weakReference.get(), "开锁成功", Toast.LENGTH_SHORT).show();
							} else {
								ispress = false;
								Toast.makeText(weakReference.get(), "开锁失败!",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							ispress = false;
							Toast.makeText(weakReference.get(), "操作失败,请稍后重试!",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						ispress = false;
						Toast.makeText(weakReference.get(), "操作失败,请稍后重试!",
								Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(RequestCall<ResultObj<Boolean>> call, Throwable t) {
					t.printStackTrace();
					ispress = false;
					Toast.makeText(weakReference.get(), "开锁失败!",
							Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * requestWindowFeature must come before setContentView, or Android throws. instance and
	 * handler are set before initView because the update-check reply builds its dialog on instance
	 * and the centre tab posts to handler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不带标题栏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 只允许竖屏显示
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_main);
		StatusBarCompat.translucentStatusBar(this);
		instance = this;
		handler = new MyHandler(this);
		sensorEventListener = new MySensorEventListener();
		initView();// 初始化组件
		Utils.requestPermission(this);// 版本兼容获取权限
		initLocation();
	}

	/**
	 * Processes shake messages on the main thread. The weak reference means a message that arrives
	 * after the activity is gone does nothing.
	 */
	static class MyHandler extends Handler {

		private final WeakReference<Context> weakReference;

		public MyHandler(Activity activity) {
			weakReference = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MainActivity activity = (MainActivity) weakReference.get();
			if (activity != null) {
				switch (msg.what) {
					case SENSOR_SHAKE:
						// Only a user with a bound role (state "1") may open doors. Other states
						// get the "activate with property management" toast.
						if (loginState.equals("1")) {
							if (!ispress) {
								ispress = true;
								// Clears the previous attempt's doors before either the scan or
								// the cache path adds new ones.
								accessControlList.clear();
								// With no Bluetooth keys there is nothing to scan for, so the
								// handler goes straight to the cached smart-entry doors.
								if (keyLists != null && !keyLists.isEmpty()) {
									BluetoothAdapter buletoothAdpter = BluetoothAdapter.getDefaultAdapter();
									if (buletoothAdpter.isEnabled()) {
										if (PermissionsUtils.isOpenLocService(instance)) {
											if (EasyPermissions.hasPermissions(activity, perms)) {
												// Starts a Bluetooth scan; results arrive in
												// MyScanCallback.onScanResult. The scan needs
												// Bluetooth on, location services on, and the
												// permissions in perms.
												LibDevModel.scanDevice(instance, false, 600,
														new MyScanCallback(activity));
											} else {
												// Clears the flag before asking with request code 0,
												// so the next shake can try again after a grant.
												ispress = false;
												//第一个参数是被申请的android组件的实例、第二个参数是弹出框中的提示语句，第三个参数是请求码用以在回调中识别是哪一次请求的、第四个参数使用的一个字符串数组，里面是你要申请的权限
												EasyPermissions.requestPermissions(activity, "蓝牙开门必要权限", 0, perms);
											}
										} else {
											ispress = false;
											Intent intent = new Intent(
													Settings.ACTION_LOCATION_SOURCE_SETTINGS);
											// Location services are off, so the user is sent to
											// the location settings. onActivityResult does not
											// handle request code 10.
											instance.startActivityForResult(intent, 10);
										}
									} else {
										// With Bluetooth off, the user is told, and the cached
										// smart-entry doors are still tried.
										Toast.makeText(activity, "请打开你的蓝牙设备！", Toast.LENGTH_SHORT)
												.show();
										getBriroLorDoors(new WeakReference<Context>(activity));
									}
								} else {
									getBriroLorDoors(new WeakReference<Context>(activity));
								}
							} else {
								Toast.makeText(activity, "正在开门中...", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(activity, "请到物业公司激活，获取更多权限！", Toast.LENGTH_SHORT).show();
						}
						break;
				}
			}
		}
	}

	/**
	 * Appends cached smart-entry doors to the shared list and opens or offers them like the scan
	 * path. It does not clear the list; the handler clears it before calling.
	 */
	public static void getBriroLorDoors(WeakReference<Context> weakReference){
		if (isBriroLor) {
			m2k3kDoors = SessionCache.get().get2k3kDoors();
			mU9Doors = SessionCache.get().getU9Doors();
			if (m2k3kDoors != null && !m2k3kDoors.isEmpty()) {
				for (Equipment_2k3k equipment_2k3k : m2k3kDoors) {
					AccessControl accessControl = new AccessControl();
					accessControl.setEquipment_Type("2");
					accessControl.setEQ_U9_OR_2k3k("2k3k");
					accessControl.setID(equipment_2k3k.getID());
					accessControl.setName(equipment_2k3k.getName());
					accessControlList.add(accessControl);
				}
			}
			if (mU9Doors != null && !mU9Doors.isEmpty()) {
				for (Equipment_Mobile equipment_mobile : mU9Doors) {
					AccessControl accessControl = new AccessControl();
					accessControl.setEquipment_Type("2");
					accessControl.setEQ_U9_OR_2k3k("u9");
					accessControl.setEQ_AutoID(equipment_mobile.getEQ_AutoID());
					accessControl.setEQ_CommunityID(equipment_mobile.getEQ_CommunityID());
					accessControl.setEQ_CommunityName(equipment_mobile.getEQ_CommunityName());
					accessControl.setEQ_TalkName(equipment_mobile.getEQ_TalkName());
					accessControl.setEQ_CSName(equipment_mobile.getEQ_CSName());
					accessControl.setEQ_Num(equipment_mobile.getEQ_Num());
					accessControl.setEQ_Type(equipment_mobile.getEQ_Type());
					accessControl.setEQ_Name(equipment_mobile.getEQ_Name());
					accessControlList.add(accessControl);
				}
			}
			// Same choice as the scan path. One door opens at once, several open the picker, and
			// none clears the flag with a "system fault" toast.
			if (!accessControlList.isEmpty()){
				if (accessControlList.size() == 1){
					openDoor(weakReference,accessControlList.get(0));
				}else {
					OpenDoorDialog openDoorDialog = new OpenDoorDialog(weakReference.get(),R.style.MyDialogStyleBottom);
					Window dialogWindow = openDoorDialog.getWindow();
					WindowManager.LayoutParams lp = dialogWindow.getAttributes();
					dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
					lp.gravity = Gravity.BOTTOM;
					lp.width = DensityUtil.getScreenWidth(weakReference.get());
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					openDoorDialog.onWindowAttributesChanged(lp);
					openDoorDialog.show();
					openDoorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialogInterface) {
							ispress = false;
						}
					});
				}
			} else {
				ispress = false;
				Toast.makeText(weakReference.get(), "系统故障！",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// Without a successful private login, the flag is cleared and the activation toast
			// shown only if the list is empty. When called from the handler, the list was just
			// cleared, so it is.
			if (accessControlList.size() == 0){
				ispress = false;
				Toast.makeText(weakReference.get(), "请到物业公司激活，获取更多权限！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 初始化定位
	 */
	public void initLocation() {
	}

	/**
	 * Saves the city text and derives "area" from the text before the first "市". For example,
	 * "AB市CD" stores "AB", and text without "市" is stored whole. Empty or null input stores only a
	 * fixed default area.
	 */
	private void savaCityInfo(String cityInfo) {

		if (!TextUtils.isEmpty(cityInfo)) {
			MyApplication.sp.edit().putString("City", cityInfo).commit();
			String area = "";
			if (cityInfo.contains("市")) {
				area = cityInfo.substring(0, cityInfo.indexOf("市"));
			} else {
				area = cityInfo;
			}
			MyApplication.sp.edit().putString("area", area).commit();
		} else {
			MyApplication.sp.edit().putString("area", "十堰").commit();
		}
	}

	/**
	 * Registers the accelerometer on each resume. onPause unregisters it, so shakes only count
	 * while this screen is in front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 友盟统计用户信息
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) // 注册监听器
		{
			sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	/**
	 * Resets the configuration to defaults on every call. setToDefaults sets fontScale to 1, so
	 * the system font-size setting does not enlarge text here.
	 */
	@Override
	public Resources getResources()// 禁止改变字体的大小
	{
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();// 重置
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/**
	 * Binds views, sizes the tab bar, decides the login state, builds the four fragments, shows
	 * home, and wires the listeners. It runs once from onCreate.
	 */
	public void initView() {
		currenRole_ll = findViewById(R.id.currenRole_ll);
		currenRole_tex = findViewById(R.id.currenRole_tex);
		suspension_ll = findViewById(R.id.suspension_fl);
		radioGroup = findViewById(R.id.radio_group);

		// Four tabs share the screen width equally.
		menuWidth = DisplayUtil.getWidth(this) / 4;

		// The tab bar height keeps a 96:150 ratio to one tab's width. For example, a 1080 px
		// screen gives menuWidth 270 and height 270*96/150 = 172 (integer division).
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, menuWidth * 96 / 150);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);// 设置控件底部对齐
		radioGroup.setLayoutParams(params);// 设置radio的宽度和高度

		// The update check runs on every creation, whether or not the user is logged in.
		checkVersion(); //检查版本更新
		if (MyApplication.sp.getBoolean("islogin", false)) {
			// hasRole takes the stored "isNotRole" flag. When it is true, the user is treated as
			// bound: door keys are fetched and state "1" is set.
			hasRole = MyApplication.sp.getBoolean("isNotRole", false);
			// The private login starts for every logged-in user, with or without a role.
			loginPri();
			if (hasRole) {
				requestBuleTooth();
				loginState = "1";
				// The role comes from the launching intent first, then from the stored JSON. If
				// neither exists, the user is sent to the role list and this activity finishes.
				roleBean = (RoleBean) getIntent().getSerializableExtra("rolebean");
				if (roleBean == null) {
					roleBean = JsonUtil.fromJson(MyApplication.sp.getString("curentUser", ""),
							new TypeToken<RoleBean>() {
							}.getType());
					if (roleBean == null) {
						Intent intent = new Intent(this, RoleListActivity.class);
						startActivity(intent);
						finish();
					} else {
						showCurrentRole(roleBean);
					}
				} else {
					showCurrentRole(roleBean);
				}
			} else {
				loginState = "2";
				Toast.makeText(this, "你还未绑定系统信息！", Toast.LENGTH_SHORT).show();
				currenRole_tex.setText("游客");
			}
		} else {
			loginState = "0";
			currenRole_tex.setText("请登录");
		}

		// Home gets the role as its "DATA" argument only when one is known.
		homeFragment = new HomeFragment();
		if (roleBean != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("DATA", roleBean);
			homeFragment.setArguments(bundle);
		}
		moveCarFragment = MoveCarFragment.newInstance(null, null);
		liftFragment = LiftFragment.newInstance(null, null);
		meFragment = new MeFragment();
		fragmentLists = new ArrayList<Fragment>();
		fragmentLists.add(homeFragment);
		fragmentLists.add(moveCarFragment);
		fragmentLists.add(liftFragment);
		fragmentLists.add(meFragment);

		// Tab changes swap the content fragment. The floating view is shown only on the home tab.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
					case R.id.radio_home:
						switchContent(lastFragment, homeFragment);
						suspension_ll.setVisibility(View.VISIBLE);
						break;
					case R.id.radio_move_car:
						suspension_ll.setVisibility(View.GONE);
						switchContent(lastFragment, moveCarFragment);
						break;
					case R.id.radio_lift:
						suspension_ll.setVisibility(View.GONE);
						switchContent(lastFragment, liftFragment);
						break;
					// The centre button is not a real tab. It re-checks the radio for the fragment
					// on screen, then posts the door-open message, so a tap works like a shake.
					// The re-check calls this listener again, and switchContent ignores it because
					// from equals to.
					case R.id.radio_discover:
						// 判断当前显示是哪个fragment 让其对应的radio选中
						if (lastFragment instanceof HomeFragment) {
							group.check(R.id.radio_home);
							suspension_ll.setVisibility(View.VISIBLE);
						} else if (lastFragment instanceof MoveCarFragment) {
							group.check(R.id.radio_move_car);
							suspension_ll.setVisibility(View.GONE);
						} else if (lastFragment instanceof LiftFragment) {
							suspension_ll.setVisibility(View.GONE);
							group.check(R.id.radio_lift);
						} else {
							suspension_ll.setVisibility(View.GONE);
							group.check(R.id.radio_me);
						}

						Message msg = new Message();
						msg.what = SENSOR_SHAKE;
						handler.sendMessage(msg);
						break;
					case R.id.radio_me:
						suspension_ll.setVisibility(View.GONE);
						switchContent(lastFragment, meFragment);
						break;
				}
			}
		});

		// 初始化默认fragment
		FragmentManager sfm = getSupportFragmentManager();
		FragmentTransaction transaction = sfm.beginTransaction();
		// Home is added directly and recorded as lastFragment, so the first switch has a fragment
		// to hide.
		transaction.add(R.id.fl_content, homeFragment);
		transaction.commit();
		lastFragment = homeFragment;
		// Checking home here runs the listener with home as both source and target. That only
		// makes the floating view visible.
		radioGroup.check(R.id.radio_home);

		setRadioTouchListener(); // 监听

		// The role label is a button. While it reads "请登录" it opens login; otherwise it opens the
		// role list and waits for a choice under request code 12.
		currenRole_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (currenRole_tex.getText().toString().trim().equals("请登录")) {
					Intent intent = new Intent(MainActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(MainActivity.this, RoleListActivity.class).putExtra("callback", true);
					startActivityForResult(intent, 12);
				}
			}
		});
	}

	/**
	 * Fetches the user's Bluetooth door keys. The "bluetoothlist" JSON is stored in preferences
	 * and then parsed back from there into keyLists. An error reply shows the server's errorMsg.
	 */
	private void requestBuleTooth() {
		Map<String, String> params = new HashMap<String, String>();
		Xutils.getInstance().post(this,
				"http://appserver.example:8380/property-appserver/v1/auth/account/property_bluetooth_estate",
				RequestUtils.getParams(RequestUtils.getRequestHeader(params)), true, new Xutils.XCallBack() {
					@Override
					public void onResponse(String result) {
						String str = JsonUtil.decrypt(result);
						if (JsonUtil.isCallBack(str)) {
							MyApplication.sp.edit()
									.putString("user_door_key",
											JsonUtil.getTargetString(JsonUtil.getTargetString(str, "data"),
													"bluetoothlist"))
									.commit();
							keyLists = JsonUtil.fromJson(
									MyApplication.sp.getString("user_door_key", null),
									new TypeToken<List<DoorKey>>() {
									}.getType());
						} else {
							Toast.makeText(MainActivity.this, JsonUtil.getTargetString(str, "errorMsg"),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Checking the radio runs the tab listener, which performs the fragment switch.
	 */
	public void changeLift() {
		radioGroup.check(R.id.radio_lift);
	}

	public void changeMoveCar() {
		radioGroup.check(R.id.radio_move_car);
	}

	/**
	 * Logs into the private platform with the stored user name. On success the session is saved in
	 * SessionCache, smart entry is set up, and isBriroLor is set. A failed request does nothing,
	 * so the flag keeps its earlier value.
	 */
	public void loginPri() {
		try {
			PrivateApi.toLogin(MyApplication.sp.getString("user", ""), "YOUR_PRIVATE_API_PASSWORD", 3, mPriUrl)
					.enqueue(new com.brirolor.http.Callback<ResultObj<HouseAndRoom>>() {
						@Override
						public void onResponse(RequestCall<ResultObj<HouseAndRoom>> call,
											   Response<ResultObj<HouseAndRoom>> response) {
							ResultObj<HouseAndRoom> result = response.body();
							if (result != null && result.isState()) {
								SessionCache.get().loginPriSuccessful(result.getData(), mPriUrl,
										MyApplication.sp.getString("user", ""),
										MyApplication.sp.getString("str", ""));
								initSmartEntry(MainActivity.this, null);
								isBriroLor = true;
							} else if (result != null && !result.isState()) {
								isBriroLor = false;
							} else {
								isBriroLor = false;
							}
						}

						@Override
						public void onFailure(RequestCall<ResultObj<HouseAndRoom>> call, Throwable t) {
						}
					});
		} catch (Exception eee) {
			eee.printStackTrace();
		}
	}

	/**
	 * Resolves the smart-entry URL in two steps. Without one, it uses the per-account cached URL
	 * or asks getSubSystemList, which calls back here with a URL. With one, it initialises the API
	 * and loads communities.
	 */
	public void initSmartEntry(final Context context, @Nullable final String seUrl) {
		if (TextUtils.isEmpty(seUrl)) {
			String url = SessionCache.get().getSmartEntryUrl(SessionCache.get().getAccount());
			if (TextUtils.isEmpty(url))
				getSubSystemList(context);
			else
				initSmartEntry(context, url);
		} else {
			SmartEntryApi.init(seUrl);
			// Fetching the subsystem config blocks, so it runs on a separate thread. Video preview
			// and the call connection start only if the config was obtained.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						boolean isGotSmartEntryConfig = PrivateApi
								.getSubSystemConfig(SessionCache.get().getToken(), 0);
						if (isGotSmartEntryConfig) {
							CloudCall.openVideoPreview(context.getApplicationContext(), true);
							CloudCall.connect();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
			getUserCommunities();
		}
	}

	private long firstPressTime = -1;
	private long lastPressTime;
	/**
	 * Time window in milliseconds within which a second back press exits.
	 */
	private final long INTERVAL = 2 * 1000;

	@Override
	public void onBackPressed() {
		showQuitTips(); // 退出程序的处理
	}

	/*
	 * 退出程序的处理
	 */
	private void showQuitTips() {
		if (firstPressTime == -1) {
			firstPressTime = System.currentTimeMillis();// 第一次按返回键
			Toast.makeText(this, "再按一次返回键,将退出宜起来物业!", Toast.LENGTH_SHORT).show();
		} else {
			lastPressTime = System.currentTimeMillis();
			if (lastPressTime - firstPressTime <= INTERVAL) {// 第二次按返回键正好在规定的时间内
				// Ends the whole process rather than finishing the activity.
				System.exit(0);
			} else {
				firstPressTime = lastPressTime;// 失效
				Toast.makeText(this, "再按一次返回键,将退出宜起来物业!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private Version latestVersion;

	private CommonProgressDialog pBar;
	/**
	 * Path of the downloaded package. checkVersion sets it, and installer reads it, so installing
	 * depends on a version reply having arrived first.
	 */
	private String tempFile;
	private UpgradeDialog upgradeDialog;

	/**
	 * Sends the current version name and shows the upgrade dialog when the reply marks a newer
	 * version. It also stores a share URL, using a fixed store link when the reply has none.
	 */
	public void checkVersion() {
		Map<String, Object> params = new HashMap<>();
		params.put("v_no", Utils.getVersionName(this));
		Xutils.getInstance().post(this, "http://" + System.getProperty("wuye.update.host", "203.0.113.11") + "/mallserver/v1/upgradepro",
				RequestUtils.getParams(RequestUtils.getRequestHeader(RequestUtils.getParams(params))), false,
				new Xutils.XCallBack() {

					@Override
					public void onResponse(String result) {
						String str = JsonUtil.decrypt(result);
						if (JsonUtil.isCallBack(str)) {
							latestVersion = JsonUtil.fromJson(JsonUtil.getTargetString(str, "data"),
									new TypeToken<Version>() {
									}.getType());
							if (TextUtils.isEmpty(latestVersion.getShare_url())) {
								MyApplication.sp.edit().putString("share_url", "http://android.myapp.com/myapp/detail.htm?apkName=com.prisadex.wuye.apk").commit();
							}else
								MyApplication.sp.edit().putString("share_url", latestVersion.getShare_url()).commit();
							// Derives the local package name from the download URL, replacing each
							// "jpg" with "apk".
							String DOWNLOAD_NAME = Utils.getFileName(latestVersion.getUrl()).replace("jpg", "apk");
							tempFile = new File(Environment.getExternalStorageDirectory(), DOWNLOAD_NAME).getAbsolutePath();
							// is_new "1" shows the dialog. is_force "1" hides its cancel button.
							// In both cases, touching outside does not close it.
							if (latestVersion.getIs_new().equals("1")) {
								if (latestVersion.getIs_force().equals("1")) {
									upgradeDialog = new UpgradeDialog(MainActivity.instance, R.style.MyDialogStyleBottom,
											latestVersion, true);
									upgradeDialog.setCanceledOnTouchOutside(false);
									upgradeDialog.show();
								} else {
									upgradeDialog = new UpgradeDialog(MainActivity.instance, R.style.MyDialogStyleBottom,
											latestVersion, false);
									upgradeDialog.setCanceledOnTouchOutside(false);
									upgradeDialog.show();
								}
							}
						} else
							Toast.makeText(MainActivity.this, JsonUtil.getTargetString(str, "errorMsg"),
									Toast.LENGTH_LONG).show();
					}
				});
	}

	/**
	 * Inner class rather than static, so its button can create the activity's pBar and start a
	 * DownloadTask.
	 */
	class UpgradeDialog extends Dialog {

		private Version version;
		private boolean isForce;

		public UpgradeDialog(Context context, int themeResId, Version version, boolean isForce) {
			super(context, themeResId);
			this.version = version;
			this.isForce = isForce;
		}

		/**
		 * Returning false without calling super skips Dialog's own key handling, so back cannot
		 * dismiss it.
		 */
		@Override
		public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
			// 阻止返回事件生效
			return false;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.upgrade_dialog);
			TextView cancle_btn = findViewById(R.id.cancle_btn);
			TextView up_go_btn = findViewById(R.id.up_go_btn);
			WebView tips_item = findViewById(R.id.tips_item);
			tips_item.setVerticalScrollBarEnabled(false);
			tips_item.setHorizontalScrollBarEnabled(false);
			if (isForce)
				cancle_btn.setVisibility(View.GONE);
			// The upgrade log is shown as HTML with no base URL.
			tips_item.loadDataWithBaseURL(null,version.getUpgrade_log(),"text/html", "utf-8",null);
			cancle_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			up_go_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The progress dialog must exist before execute, because onPreExecute shows it
					// and later steps update it.
					pBar = new CommonProgressDialog(MainActivity.this);
					pBar.setCanceledOnTouchOutside(false);// 点击其他地方不会消失
					pBar.setTitle("正在下载");
					pBar.setCustomTitle(LayoutInflater.from(MainActivity.this).inflate(R.layout.title_dialog, null));
					pBar.setMessage("正在下载");
					pBar.setIndeterminate(true);
					pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pBar.setCancelable(true);
					final DownloadTask downloadTask = new DownloadTask(MainActivity.this);
					// The upgrade dialog closes once the download starts; progress then shows in
					// pBar.
					downloadTask.execute(version.getUrl());
					dismiss();
				}
			});
		}
	}

	/**
	 * 安装apk所需的存储权限
	 */
	String[] instalFilePerms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * Downloads the package to external storage while a wake lock keeps the CPU running. A null
	 * result means success, and any string is an error to show.
	 */
	class DownloadTask extends AsyncTask<String, Integer, String> {

		private Context context;
		private PowerManager.WakeLock mWakeLock;

		public DownloadTask(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... sUrl) {
			InputStream input = null;
			FileOutputStream output = null;
			HttpURLConnection connection = null;
			try {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 如果sd卡存在,就下载到根目录

					// Only the part of the URL before the first comma is used.
					URL url = new URL(sUrl[0].split(",")[0]);
					String DOWNLOAD_NAME = Utils.getFileName(url.getPath()).replace("jpg", "apk");
					File file = new File(Environment.getExternalStorageDirectory(), DOWNLOAD_NAME);

					connection = (HttpURLConnection) url.openConnection();
					// Any existing file of that name is deleted and recreated so an old package is
					// replaced. If storage access is missing, a request with code 1 is made and
					// the download goes on.
					if (!file.exists()) { // 判断本地是否已经下载好最新的安装包
						if (EasyPermissions.hasPermissions(MainActivity.this, instalFilePerms)) {
							file.createNewFile();
						} else {
							EasyPermissions.requestPermissions(MainActivity.this, "安装apk的必要权限", 1, instalFilePerms);
						}
					} else {
						file.delete();
						if (EasyPermissions.hasPermissions(MainActivity.this, instalFilePerms)) {
							file.createNewFile();
						} else {
							EasyPermissions.requestPermissions(MainActivity.this, "安装apk的必要权限", 1, instalFilePerms);
						}
					}
					connection.connect();
					int responseCode = connection.getResponseCode();
					// Only HTTP 200 is written to disk. Any other status falls through to the
					// failure message.
					if (responseCode == HttpURLConnection.HTTP_OK) {// 服务器返回的状态码为200,代表成功

						int fileLength = connection.getContentLength();
						input = connection.getInputStream();
						output = new FileOutputStream(file);
						// Starts from the file's length, which is 0 for the freshly created file.
						long total = (int) file.length();

						int n = 0;
						byte data[] = new byte[1024 * 4];
						while ((n = input.read(data)) != -1) {// 读取数据
							total += n;
							// After cancel, AsyncTask calls onCancelled instead of onPostExecute,
							// so this null is not taken as a finished download.
							if (isCancelled()) {
								input.close();
								return null;
							}
							output.write(data, 0, n);
							// Progress is sent only when the server reports a length. For example,
							// 500,000 of 2,000,000 bytes gives 25.
							if (fileLength > 0) // only if total length is known
								publishProgress((int) (total * 100 / fileLength));
						}
						return null;// 下载完成
					}
				}else{
					// Returned message is shown as a toast by onPostExecute.
					return "sd卡未挂载";
				}
			} catch (Exception eee) {
				System.out.println(eee.toString());
			} finally {
				// Streams are closed and the connection dropped on every exit path, including
				// early returns and exceptions.
				try {
					if (output != null)
						output.close();// 关闭输出流
					if (input != null)
						input.close();// 关闭输入流
				} catch (IOException eee) {
				}
				if (connection != null)
					connection.disconnect();
			}
			// Reached after an exception or a non-200 status.
			return "下载失败";
		}

		/**
		 * 在开始的时候调用
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// 持有CPU唤醒锁，确保屏幕关闭后下载继续运行
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
			mWakeLock.acquire();
			// Shown on the main thread before the background work starts.
			pBar.show();

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			// 如果我们知道长度，那么就可以确定显示百分比
			pBar.setIndeterminate(false);
			pBar.setMax(100);
			pBar.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			mWakeLock.release();
			pBar.dismiss();
			if (result != null) {// 下载失败
				Toast.makeText(MainActivity.this, result, Toast.LENGTH_LONG).show();
			} else if (EasyPermissions.hasPermissions(MainActivity.this, instalFilePerms)) {
				installer();
			} else {
				//第一个参数是被申请的android组件的实例、第二个参数是弹出框中的提示语句，第三个参数是请求码用以在回调中识别是哪一次请求的、第四个参数使用的一个字符串数组，里面是你要申请的权限
				EasyPermissions.requestPermissions(MainActivity.this, "安装apk的必要权限", 0, instalFilePerms);
			}
		}
	}

	/**
	 * Looks for subsystem type 1 in the server list. Its host is cached for the account and fed
	 * back into initSmartEntry. Other types, failures and empty lists do nothing.
	 */
	public void getSubSystemList(final Context context) {
		try {
			PrivateApi.getSubSystemList().enqueue(new com.brirolor.http.Callback<ResultList<SubSystemModel>>() {
				@Override
				public void onResponse(RequestCall<ResultList<SubSystemModel>> call,
									   Response<ResultList<SubSystemModel>> response) {
					ResultList<SubSystemModel> result = response.body();
					if (null != result) {
						if (result.isState()) {
							List<SubSystemModel> data = result.getData();
							if (null != data && data.size() > 0) {
								for (SubSystemModel model : data) {
									switch (model.getSubSystem()) {
										case 1:
											String url = model.getSubSystemHost();
											if (!TextUtils.isEmpty(url)) {
												SessionCache.get().setSmartEntryUrl(SessionCache.get().getAccount(),
														url);
												initSmartEntry(context, url);
											}
											break;
									}
								}
							}
						}
					} else if (result != null && !result.isState()) {
					}
				}

				@Override
				public void onFailure(RequestCall<ResultList<SubSystemModel>> call, Throwable t) {
					t.printStackTrace();
				}
			});
		} catch (Exception eee) {
			eee.printStackTrace();
		}
	}

	/**
	 * Stores the user's communities and then fetches the door list for the current one. An empty
	 * or failed reply leaves the cache unchanged.
	 */
	public void getUserCommunities() {
		try {
			PrivateApi.getUserCommunities(SessionCache.get().getToken())
					.enqueue(new com.brirolor.http.Callback<ResultList<MyCommunity>>() {
						@Override
						public void onResponse(RequestCall<ResultList<MyCommunity>> call,
											   Response<ResultList<MyCommunity>> response) {
							ResultList<MyCommunity> result = response.body();
							if (null != result) {
								if (result.isState()) {
									List<MyCommunity> data = result.getData();
									if (null != data && data.size() > 0) {
										SessionCache.get().setCommunities(data);
										getDoorListForCache();
									}
								}
							} else if (result != null && !result.isState()) {
							}
						}

						@Override
						public void onFailure(RequestCall<ResultList<MyCommunity>> call, Throwable t) {
							t.printStackTrace();
						}
					});
		} catch (Exception eee) {
			eee.printStackTrace();
		}
	}

	/**
	 * Community types 0 and 3 load u9 doors, and types 1 and 2 load 2k3k doors. Any other type
	 * loads nothing. These caches are what a shake reads later.
	 */
	public void getDoorListForCache() {
		int type = SessionCache.get().getCurCommunityType();
		switch (type) {
			case 3:
			case 0:
				getU9Doors();
				break;
			case 2:
			case 1:
				get2k3kDoors();
				break;
		}
	}

	private void showCurrentRole(RoleBean roleBean) {
		currenRole_tex.setText(roleBean.getCompany_name());
	}

	/**
	 * Only the role list (code 12) is handled. With no data, such as after leaving with back, the
	 * role stays unchanged. Otherwise the new role is shown and the home tab selected.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 12) {
			if (data != null) {
				roleBean = (RoleBean) data.getSerializableExtra("rolebean");
				showCurrentRole(roleBean);
				radioGroup.check(R.id.radio_home);
			}
		}
	}

	/**
	 * While one tab is pressed, the others are disabled so a second finger cannot select another
	 * tab. They are re-enabled on release. Returning false lets the normal click and check
	 * handling continue.
	 */
	private void setRadioTouchListener() {
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			final RadioButton menu = (RadioButton) radioGroup.getChildAt(i);
			menu.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN: // 按下事件

							curPress = menu.getId();// 当前按下的按钮
							for (int i = 0; i < radioGroup.getChildCount(); i++) {
								if (curPress != radioGroup.getChildAt(i).getId()) {
									radioGroup.getChildAt(i).setEnabled(false);
								}
							}
							break;

						case MotionEvent.ACTION_UP: // 抬起事件

							for (int i = 0; i < radioGroup.getChildCount(); i++) {
								if (curPress != radioGroup.getChildAt(i).getId()) {
									radioGroup.getChildAt(i).setEnabled(true);
								}
							}
							curPress = -1;
							break;
					}
					return false;
				}
			});
		}
	}

	/**
	 * Does not call super, so the activity's fragment state is not written to the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	/**
	 * 切换显示fragment
	 * @param from
	 * @param to
	 */
	private void switchContent(Fragment from, Fragment to) {
		if (from != to) {
			lastFragment = to;
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			if (!to.isAdded()) { // 判断是否已经添加
				transaction.hide(from).add(R.id.fl_content, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removes this activity from the application's activity registry, which onCreate added it
		// to.
		MyApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 友盟统计时长
		// Pairs with the registration in onResume, so shakes stop counting while the screen is not
		// in front.
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorEventListener);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/************* 太川 *************/

	public static void unlockU9(final WeakReference<Context> weakReference){
		// Unlocks the first cached u9 door. mU9Doors must be non-null and non-empty. Unlike the
		// other unlockU9, it leaves ispress unchanged and shows a fixed failure text.
		new TcDoorProcess(new TcProcessCallback() {
			@Override
			public void onError(int errorCode, String msg) {
			}
			@Override
			public void onSuccessful() {
			}

			@Override
			public void onUnlockSuccessful() {
				Toast.makeText(weakReference.get(), "开锁成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onUnlockFail(int errorCode, String msg) {
				Toast.makeText(weakReference.get(), "开锁失败", Toast.LENGTH_SHORT).show();
			}
		}).unlock(SessionCache.get().getToken(), mU9Doors.get(0), SessionCache.get().getHouse().getID());

	}

	/**
	 * Unlocks the first cached 2k3k door and does not touch ispress. The index lookup is inside
	 * the try, so an empty or null list only prints a stack trace.
	 */
	public static void unlock2k3k(final WeakReference<Context> weakReference) {
		try {
			SmartEntryApi.toUnlock2k3k(SessionCache.get().getToken(), SessionCache.get().getCurCommunity().getID(),
					m2k3kDoors.get(0).getID()).enqueue(new com.brirolor.http.Callback<ResultObj<Boolean>>() {

				@Override
				public void onResponse(RequestCall<ResultObj<Boolean>> call,
									   Response<ResultObj<Boolean>> response) {
					ResultObj<Boolean> result = response.body();
					if (null != result) {
						if (result.isState()) {
							if (result.getData()) {
								Toast.makeText(weakReference.get(), "开锁成功", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(weakReference.get(), "开锁失败!",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(weakReference.get(), "开锁失败!",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(weakReference.get(), "操作失败,请稍后重试!",
								Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(RequestCall<ResultObj<Boolean>> call, Throwable t) {
					t.printStackTrace();
					Toast.makeText(weakReference.get(), "开锁失败!",
							Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception eee) {
			eee.printStackTrace();
		}
	}

	/**
	 * Points the 2k3k API at the private URL, then caches the current community's equipment. An
	 * empty or failed reply keeps any list cached earlier.
	 */
	public void get2k3kDoors() {
		SmartEntryApi.init2k3k(SessionCache.get().getPriUrl());
		try {
			SmartEntryApi.get2k3kEquipments(SessionCache.get().getToken(), SessionCache.get().getCurCommunity().getID())
					.enqueue(new com.brirolor.http.Callback<ResultList<Equipment_2k3k>>() {
						@Override
						public void onResponse(RequestCall<ResultList<Equipment_2k3k>> call,
											   Response<ResultList<Equipment_2k3k>> response) {
							ResultList<Equipment_2k3k> result = response.body();
							if (null != result) {
								if (result.isState()) {
									List<Equipment_2k3k> data = result.getData();
									if (null != data && data.size() > 0) {
										SessionCache.get().set2k3kDoors(data);
									}
								}
							} else if (result != null && !result.isState()) {
							}
						}

						@Override
						public void onFailure(RequestCall<ResultList<Equipment_2k3k>> call, Throwable t) {
							t.printStackTrace();
						}
					});
		} catch (Exception eee) {
			eee.printStackTrace();
		}
	}

	/**
	 * Fetches u9 equipment by session token alone and caches it only when the list is non-empty.
	 */
	public void getU9Doors() {
		SmartEntryApi.getEquipmentList(SessionCache.get().getToken())
				.enqueue(new com.brirolor.http.Callback<ResultList<Equipment_Mobile>>() {
					@Override
					public void onResponse(RequestCall<ResultList<Equipment_Mobile>> call,
										   Response<ResultList<Equipment_Mobile>> response) {
						ResultList<Equipment_Mobile> result = response.body();
						if (null != result) {
							if (result.isState()) {
								List<Equipment_Mobile> data = result.getData();
								if (null != data && data.size() > 0) {
									SessionCache.get().setU9Doors(data);
								}
							}
						} else if (result != null && !result.isState()) {
						}
					}

					@Override
					public void onFailure(RequestCall<ResultList<Equipment_Mobile>> call, Throwable t) {
						t.printStackTrace();
					}
				});
	}

	/************* 太川 *************/

	/**
	 *
	 * <p>
	 * 标题: 安装app
	 * </p>
	 * <p>
	 * 内容: 调用系统的安装方法
	 * </p>
	 */
	private void installer() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 判断是否是AndroidN以及更高的版本  
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			File file = new File(tempFile);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    Uri contentUri = FileProvider.getUriForFile(this, "com.prisadex.wuye.apk.fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
		} else {
			intent.setDataAndType(Uri.fromFile(new File(tempFile)), "application/vnd.android.package-archive");

		}
		startActivity(intent);
	}
}
