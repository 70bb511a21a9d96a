/*
 * Keeps the cloud call SDK started and connected as a long-running service that holds a partial
 * wake lock from create to destroy. It registers itself as a CloudCallListener before starting
 * CloudCallService with local preview on. Connection events drive a handler loop: success
 * schedules a check in 120 seconds, a failure with one of the listed reason codes shows a message
 * and opens the login screen, and other failures schedule a check in 10 seconds. Each check
 * reconnects through CloudCall if needed and schedules the next one.
 */
package com.brirolor.global;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.brirolor.call.CloudCall;
import com.brirolor.call.CloudCallListener;
import com.brirolor.call.CloudCallService;
import com.brirolor.call.UcsReason;
import com.brirolor.mobileapi.utils.SessionCache;
import com.yzx.api.UCSCameraType;

public class TcService extends Service implements CloudCallListener {

    public static final String KEY_IS_CALL_OUT = "is_call_out";
    public static final int SHOW_MSG = 10;
    public static final int CHECK_CALL_CONNECTED = 11;
    public static final String KEY_CALL_CLIENT = "call_client";
    public static final int DISCONNECT_CLOUNDCALL = 12;
    private static final String TAG = "TcService";
    /**
     * 6 * 60 * 60 * 1000 = 21,600,000 ms, six hours, which fits in an int.
     */
    private static final int disconnectTime = 6 * 60 * 60 * 1000;// 某些情况需要断开云呼叫
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        CloudCallService.addCloudCallListener(this);
        CloudCallService.startSDK(this, true);

        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // acquire() without a timeout keeps the CPU awake until onDestroy releases the lock.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TcServiceRun");
        mWakeLock.acquire();
    }

    private void exitApp() {
        Intent intent = new Intent();
        intent.setAction("com.prisadex.elife.apk.exit");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        CloudCallService.stopSDK(this);
        // Clearing every pending message stops further checks and delayed disconnects once the SDK
        // is stopped.
        mHandler.removeCallbacksAndMessages(null);
        if (mWakeLock != null) mWakeLock.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The no-argument Handler binds to the main looper, since services are created on the main
     * thread; the switch runs after the default dispatch for every message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {
                case SHOW_MSG:
                    // arg1 holds a string resource id, so makeText shows that string.
                    Toast.makeText(TcService.this, msg.arg1, Toast.LENGTH_LONG).show();
                    exitApp();
                    break;
                case CHECK_CALL_CONNECTED:
                    /** 1、连接失败后实现重连逻辑 **/
                    try {
                        // A NullPointerException here is caught below before the next check is
                        // scheduled, so polling pauses until the next connection event.
                        String token = SessionCache.get().getToken();
                            boolean isOk = CloudCall.isConnected();
                            Log.d(TAG, "check connected : " + isOk);
                            if (!isOk) {
                                try {
                                    // A failed connect is only logged; the check 120 seconds later
                                    // tries again.
                                    CloudCall.connect();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            checkCallConected(120);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case DISCONNECT_CLOUNDCALL:
                    // isCanUnint defaults to true, so uninit runs at once; if an override returns
                    // false the message is re-posted every 3 seconds, and hasMessages keeps at
                    // most one pending.
                    if (isCanUnint()) {
                        CloudCall.uninit();
                    } else {
                        if (!hasMessages(DISCONNECT_CLOUNDCALL)) {
                            sendEmptyMessageDelayed(DISCONNECT_CLOUNDCALL, 3000L);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    protected boolean isCanUnint() {
        return true;
    }

    @Override
    public void connectionSuccess() {
        Log.d(TAG, "connectionSuccess: ");
        checkCallConected(120);
        // isNeedDic defaults to false; when true, each successful connection restarts the six-hour
        // countdown to DISCONNECT_CLOUNDCALL.
        if (isNeedDic()) {
            if (mHandler.hasMessages(DISCONNECT_CLOUNDCALL)) mHandler.removeMessages(DISCONNECT_CLOUNDCALL);
            mHandler.sendEmptyMessageDelayed(DISCONNECT_CLOUNDCALL, disconnectTime);
        }
    }

    protected boolean isNeedDic() {
        return false;
    }

    @Override
    public void connectionFialure(UcsReason ucsReason) {
        Log.d(TAG, "connectionFialure: " + ucsReason.getReason() + " / " + ucsReason.getMsg());// 300005,300006
        // A reason matching any listed code posts the message and starts the login activity with
        // is_logout set, and schedules no new check.
        if (ucsReason.getReason() == 300207 || ucsReason.getReason() == 300005 ||
                ucsReason.getReason() == 300006 || ucsReason.getReason() == 300007
                || ucsReason.getReason() == 300009 || ucsReason.getReason() == 300014 ||
                ucsReason.getReason() == 300015) {
            /** 只有帐号出错才提示说话，否则只提供重连功能 **/
            mHandler.sendMessage(mHandler.obtainMessage(SHOW_MSG, R.string.your_account_login_in_other_places, -1));
            /** 1、退出到首页并切换成未登录状态 **/
            startActivity(new Intent("com.brirolor.iot.activity.LoginActivity").setPackage(getApplicationInfo().processName)
                    .putExtra("is_logout", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            checkCallConected(10);
        }
    }

    private void checkCallConected(int time) {
        /** 通知云呼叫SDK连接服务器 **/
        if (mHandler.hasMessages(CHECK_CALL_CONNECTED)) mHandler.removeMessages(CHECK_CALL_CONNECTED);
        // Removing first keeps one pending check, so the latest call sets the delay; time is in
        // seconds, e.g. 120 gives 120,000 ms.
        mHandler.sendEmptyMessageDelayed(CHECK_CALL_CONNECTED, time * 1000);
    }

    @Override
    public void onIncomingCall(String callid, String fromtype, String from, String to, String userData) {
        Log.d(TAG, "onIncomingCall: type=" + fromtype + " / from=" + from + " / transData=" + userData);
        Intent intent = new Intent();
        intent.putExtra(KEY_IS_CALL_OUT, false);// 是否自己主动呼叫
        intent.putExtra(KEY_CALL_CLIENT, from);
        intent.setPackage(getApplicationInfo().processName);
    }

    @Override
    public void onDialFailed(String s, UcsReason ucsReason) {

    }

    @Override
    public void onHangUp(String s, UcsReason ucsReason) {

    }

    @Override
    public void onAlerting(String s) {

    }

    @Override
    public void onAnswer(String s) {

    }

    @Override
    public void onNetWorkState(int i) {

    }

    @Override
    public void onDTMF(int i) {

    }

    @Override
    public void onCameraCapture(String s) {

    }

    @Override
    public void singlePass(int status) {

    }

    @Override
    public void onRemoteCameraMode(UCSCameraType ucsCameraType) {

    }
}
