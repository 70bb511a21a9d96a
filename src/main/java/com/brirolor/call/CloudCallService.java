/*
 * Runs the cloud calling SDK inside a started Android service and passes its connection and call
 * events on to app-level CloudCallListener objects. Callers set static configuration and register
 * listeners. startSDK then starts the service, and its onCreate hooks this class into the SDK and
 * initializes it; stopSDK undoes that through onDestroy. The listener list is static and shared by
 * every caller and SDK callback, and each use locks on the list itself.
 */
package com.brirolor.call;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;

import com.google.gson.Gson;
import com.yzx.api.UCSCall;
import com.yzx.api.UCSCameraType;
import com.yzx.api.UCSService;
import com.yzx.listenerInterface.CallStateListener;
import com.yzx.listenerInterface.ConnectionListener;
import com.yzxtcp.UCSManager;
import com.yzxtcp.listener.OnRecvTransUCSListener;

import java.util.ArrayList;

/**
 * 云呼叫后台服务
 */
public class CloudCallService extends Service implements ConnectionListener, CallStateListener {

	private static final String TAG = "CloudCallService";
	private static final String Translate_TYPE_UNLOCK = "unlock";
	
	/** 是否输出云 SDK 日志 */
	protected static boolean isOpenLogCat = true;
	/** 是否保存云 SDK 本地日志 */
	protected static boolean isSaveSDKLog = true;
	/** 是否开启本地摄像头预览 */
	protected static boolean isOpenPreview = true;
	
	/** 用户账号信息 */
	protected static Account mAccount;

	/** 云呼叫内部回调集合 */
	private static ArrayList<CloudCallListener> mListeners = new ArrayList<CloudCallListener>();
	
	/** 系统关机 */
	private static final String ACTION_SYSTEM_SHUTDOWN = "android.intent.action.ACTION_SHUTDOWN";
	
	/**
	 * 从 JSON 解析用户账号信息
	 * @param account 账号 JSON
	 */
	public static void initConfig(String account) {
		// Gson fills a new Account from the JSON and it replaces the shared static one; malformed
		// JSON makes Gson throw JsonSyntaxException to the caller.
		mAccount = new Gson().fromJson(account, Account.class);
	}
	
	public static boolean isOpenLogCat() {
		return isOpenLogCat;
	}
	
	public static boolean isSaveSDKLog() {
		return isSaveSDKLog;
	}
	
	/**
	 * 启动 SDK
	 * @param context 
	 */
	public static void startSDK(Context context, boolean isOpenVideoPreviewLocal) {
		// The flag is stored before startService because onCreate reads it; if the service is
		// already running Android does not call onCreate again, so a new value applies only after
		// stopSDK and a fresh start.
		isOpenPreview = isOpenVideoPreviewLocal;
		context.startService(new Intent(context, CloudCallService.class));
	}
	
	/** 停止 SDK */
	public static void stopSDK(Context context) {
		// Stopping the service runs onDestroy, which also empties the shared listener list, so
		// listeners have to be added again after the next startSDK.
		context.stopService(new Intent(context, CloudCallService.class));
	}
	
	/**
	 * Returns the live list, not a copy; code iterating it needs the list's monitor, as the
	 * dispatch methods here hold it.
	 */
	protected static ArrayList<CloudCallListener> getCloudCallListeners() {
		return mListeners;
	}
	
	/** 添加云呼叫事件回调 */
	public static void addCloudCallListener(CloudCallListener l) {
		synchronized (mListeners) {
			// contains compares with equals, so registering the same listener again is silently
			// ignored and each listener gets each event once.
			if(!mListeners.contains(l)) {
				boolean ret = mListeners.add(l);
				if(ret) {
					Log.v(TAG, "addCloudCallListener Successful, hashCode = " + l.hashCode());
				} else {
					Log.v(TAG, "addCloudCallListener Failure, hashCode = " + l.hashCode());
				}
			}
		}
	}
	
	/** 移除云呼叫事件回调 */
	public static void removeCloudCallListener(CloudCallListener l) {
		synchronized (mListeners) {
			if(mListeners.contains(l)) {
				boolean ret = mListeners.remove(l);
				if(ret) {
					Log.v(TAG, "removeCloudCallListener Successful, hashCode = " + l.hashCode());
				} else {
					Log.v(TAG, "removeCloudCallListener Failure, hashCode = " + l.hashCode());
				}
			}
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// ICE_CREAM_SANDWICH is API 14; penaltyLog only writes disk and network access on this
		// thread to the log.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
		}
		final IntentFilter intentFilter = new IntentFilter(ACTION_SYSTEM_SHUTDOWN);
		registerReceiver(mReceiver, intentFilter);

		// These registrations route the SDK's connection and call events into the dispatch methods
		// below.
		UCSService.addConnectionListener(this);
		UCSCall.addCallStateListener(this);
		
		//是否开启本地摄像头预览
		UCSCall.setCameraPreViewStatu(this, isOpenPreview);
		// A first acknowledgement text and a logging listener are set before init; after init a
		// different text and mTransUCSListener are set, and mTransUCSListener is the one onDestroy
		// removes.
		UCSManager.setTransAckData("Got it!");
		UCSManager.setOnRecvTransUCSListener(new OnRecvTransUCSListener() {
			
			@Override
			public void onRecvTranslate(String userNumber, String args,
					String downlaodidStr, String fileLenth) {
				Log.d(TAG, "onRecvTranslate: from "+userNumber+", data="+args);
			}
		});
		
		// Both logging flags are read from the static fields only here, so changing them later has
		// no effect until the service is created again.
		UCSService.openSdkLog(this, isSaveSDKLog);
		UCSService.init(this, isOpenLogCat);
		
		//设置 Translate 初始回复
		UCSManager.setTransAckData("Got it! Over!");
		UCSManager.setOnRecvTransUCSListener(mTransUCSListener);
	}
	
	@Override
	public void onDestroy() {
		// Teardown reverses onCreate: the receiver and all SDK listeners are detached before
		// uninit, and the shared listener list is emptied last.
		unregisterReceiver(mReceiver);
		UCSManager.removeOnRecvTransUCSListener(mTransUCSListener);
		UCSService.removeConnectionListener(this);
		UCSCall.removeCallStateListener(this);
		UCSService.uninit();
		mListeners.clear();
		super.onDestroy();
	}
	
	
	/**
	 * 接收移动设备关机广播.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			final String action = intent.getAction();
			if (ACTION_SYSTEM_SHUTDOWN.equals(action)) {
				// An empty call id means no call is active; otherwise ringing stops and the call
				// is hung up when the shutdown broadcast arrives.
				if(UCSCall.getCurrentCallId().length() > 0) {
					UCSCall.stopRinging(getApplicationContext());
					UCSCall.hangUp("");
				}
			}
		}
	};

//=========================   OnRecvTransUCSListener 	===========================
	private OnRecvTransUCSListener mTransUCSListener = new OnRecvTransUCSListener() {
		// Only logs data received through the translate channel; nothing reaches the
		// CloudCallListener objects.
		@Override
		public void onRecvTranslate(String userNumber, String args, String downlaodidStr, String fileLenth) {
			Log.d(TAG, "onRecvTranslate: " + userNumber + ", " + args);
		}
	};
	
	//=========================   ConnectionListener 	===========================
	/** 已与服务器建立连接,成功创建与服务器建立连接的实例对象 */
	@Override
	public void onConnectionSuccessful() {
		// Every dispatch method works the same way: skip when nobody is registered, otherwise lock
		// the list and call each listener in the order it was added, on the thread the SDK calls
		// from. A listener must not add or remove listeners inside its callback: the lock is
		// reentrant, so it does not block this, and the ArrayList iterator would throw
		// ConcurrentModificationException.
		if(mListeners != null && mListeners.size() > 0) {
			synchronized (mListeners) {
				for(CloudCallListener cloudCallListener : mListeners) {
					Log.v(TAG, "onConnectionSuccessful, hashCode = " + cloudCallListener.hashCode());
					cloudCallListener.connectionSuccess();
				}
			}
		}
	}

	/**
	 * 创建与服务器建立连接的实例对象失败
	 * 
	 * 通知回调后调用UCSCall.hangUp("");挂断当前呼叫
	 */
	@Override
	public void onConnectionFailed(final com.yzxtcp.data.UcsReason ucsReason) {
		if(mListeners != null && mListeners.size() > 0) {
			synchronized (mListeners) {
				for(CloudCallListener cloudCallListener : mListeners) {
					// The SDK reason is wrapped in the app's own UcsReason type, one new object
					// per listener.
					cloudCallListener.connectionFialure(new UcsReason(ucsReason));
				}
			}
		}
		// Runs even when no listener is registered, so every connection failure requests a
		// hang-up.
		UCSCall.hangUp("");
	}
	//=========================   ConnectionListener 	===========================

	
	//=========================   CallStateListener 	===========================
	@Override
	public void singlePass(final int status) {}
	
	/**
	 * 主动呼叫失败
	 */
	@Override
	public void onDialFailed(final String callId, final com.yzxtcp.data.UcsReason ucsReason) {
		if(mListeners != null && mListeners.size() > 0) {
			synchronized (mListeners) {
				for(CloudCallListener cloudCallListener : mListeners) {
					Log.v(TAG, "onDialFailed " + cloudCallListener.hashCode());
					cloudCallListener.onDialFailed(callId, new UcsReason(ucsReason));
				}
			}
		}
	}

	/** 来电 */
	@Override
	public void onIncomingCall(final String callId, final String fromType, final String from, 
			final String to, final String userData) {
		if(mListeners != null && mListeners.size() > 0) {
			synchronized (mListeners) {
				for(CloudCallListener cloudCallListener : mListeners) {
					cloudCallListener.onIncomingCall(callId, fromType, from, to, userData);
				}
			}
		}
	}

	/**
	 * 呼叫挂断
	 */
	@Override
	public void onHangUp(final String callId, final com.yzxtcp.data.UcsReason ucsReason) {
		if(mListeners != null && mListeners.size() > 0) {
			synchronized (mListeners) {
				for(CloudCallListener cloudCallListener : mListeners) {
					Log.v(TAG, "onHangUp " + cloudCallListener.hashCode());
					cloudCallListener.onHangUp(callId, new UcsReason(ucsReason));
				}
			}
		}
	}

	/** 呼叫振铃 */
	@Override
	public void onAlerting(String callId) {
		if(mListeners != null && mListeners.size() > 0) {
			synchronized (mListeners) {
				for(CloudCallListener cloudCallListener : mListeners) {
					Log.v(TAG, "onAlerting " + cloudCallListener.hashCode());
					cloudCallListener.onAlerting(callId);
				}
			}
		}
	}

	/** 呼叫已经接听 */
	@Override
	public void onAnswer(final String callId) {
		if(mListeners != null && mListeners.size() > 0) {
			synchronized (mListeners) {
				for(CloudCallListener cloudCallListener : mListeners) {
					Log.v(TAG, "onAnswer " + cloudCallListener.hashCode());
					cloudCallListener.onAnswer(callId);
				}
			}
		}
	}

	/** 网络状态 */
	@Override
	public void onNetWorkState(final int state, final String msg) {
		if(mListeners != null && mListeners.size() > 0) {
			synchronized (mListeners) {
				for(CloudCallListener cloudCallListener : mListeners) {
					// Only the state code is passed on; the SDK's message text is dropped.
					cloudCallListener.onNetWorkState(state);
				}
			}
		}
	}

	/** 远端发的 DTMF 键位 */
	@Override
	public void onDTMF(final int dtmfkey) {
		if(mListeners != null && mListeners.size() > 0) {
			synchronized (mListeners) {
				for(CloudCallListener cloudCallListener : mListeners) {
					cloudCallListener.onDTMF(dtmfkey);
				}
			}
		}
	}
	
	/** 拍照路径 */
	@Override
	public void onCameraCapture(String capturePath) {
		if(mListeners != null && mListeners.size() > 0) {
			synchronized (mListeners) {
				for(CloudCallListener cloudCallListener : mListeners) {
					cloudCallListener.onCameraCapture(capturePath);
				}
			}
		}
	}
	
	/** 对端视讯效果 */
	@Override
	public void onRemoteCameraMode(final UCSCameraType type) {
		if(mListeners != null && mListeners.size() > 0) {
			synchronized (mListeners) {
				for(CloudCallListener cloudCallListener : mListeners) {
					cloudCallListener.onRemoteCameraMode(type);
				}
			}
		}
	}
	//=========================   CallStateListener 	===========================

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes this a started-only service; clients use the static methods instead
		// of binding.
		return null;
	}

	/**
	 * The SDK's custom audio, stream encryption and preview hooks are left empty; the read and
	 * write hooks report 0 bytes.
	 */
	@Override
	public void initPlayout(int playSampleRate, int channel, int playPerBuffer) {}

	@Override
	public void initRecording(int recordSampleRate, int channel, int recordPerBuffer) {}

	@Override
	public int writePlayoutData(byte[] audioData, int sizeInBytes) {
		return 0;
	}
	
	@Override
	public int readRecordingData(byte[] aduioData, int sizeInBytes) {
		return 0;
	}


	@Override
	public void onEncryptStream(byte[] input, byte[] output, int inputLength, int[] outputLength) {}

	@Override
	public void onDecryptStream(byte[] input, byte[] output, int inputLength, int[] outputLength) {}

	@Override
	public void onTransPreviewImg(String url, byte[] data, int length) {}


}
