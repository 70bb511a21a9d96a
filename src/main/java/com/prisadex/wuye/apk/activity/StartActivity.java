/*
 * Splash screen that tries to switch Bluetooth on, then routes the user onward after one second.
 * The preference "is_first", false by default, sends a first launch to GuideActivity and sets the
 * flag. Later launches go to MainActivity when "islogin" is true and to LoginActivity otherwise.
 * Each route is a TimerTask on the shared timer, which onDestroy cancels.
 */
package com.prisadex.wuye.apk.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎界面
 */
public class StartActivity extends BaseActivty {
    private Timer timer;
    private BluetoothAdapter buletoothAdpter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        initData();
    }

    @Override
    public void initView() {

    }

    private void initData() {
        buletoothAdpter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, hence the check before
        // enable.
        if (buletoothAdpter != null){//支持蓝牙
            if (buletoothAdpter.enable()){//打开蓝牙（异步，返回 true 表示已开始打开）
                Toast.makeText(this, "蓝牙设备已打开！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "蓝牙设备未打开！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "你的设备不支持蓝牙！", Toast.LENGTH_SHORT).show();
        }
        timer = new Timer();
        boolean first = MyApplication.sp.getBoolean("is_first", false);
        if (first) {
            final TimerTask timerTask = new TimerTask() {
                // The task runs on the Timer's own thread, not the UI thread, and finishes this
                // activity after starting the next one.
                public void run() {
                    if (MyApplication.getInstance().sp.getBoolean("islogin", false)) {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                    } else {
                        startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    }
                    finish();
                }

            };
            timer.schedule(timerTask, 1000);
        } else {
            final TimerTask timerTask = new TimerTask() {
                public void run() {
                    MyApplication.sp.edit().putBoolean("is_first", true).commit();
                    startActivity(new Intent(StartActivity.this, GuideActivity.class));
                    finish();
                }

            };
            timer.schedule(timerTask, 1000);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancelling discards the pending task, so leaving within the one-second delay stops the
        // redirect from firing.
        timer.cancel();
    }

}
