/* Stand-in for the Intelligoo Bluetooth door-lock SDK (com.intelligoo.sdk), which no registry serves: a device
 * that lets the app run. The locks "in range" are LibDevModel.IN_RANGE (a test fills it, or -Dlocks.in.range). */
package com.intelligoo.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A lock (serial number, MAC, type, key) and the SDK's two operations. scanDevice reports, after the
 * scan time, the locks in IN_RANGE; openDoor opens a lock in range whose own key begins the eKey it
 * is handed (the app pads the key with the SDK's fixed tail), records it in OPENED and reports 0;
 * a lock out of range reports 1, a wrong key 2. Results arrive on the main thread.
 * -Dlocks.in.range=SN=KEY,SN=KEY puts locks in range from the start (e.g. for the README's start run).
 */
public class LibDevModel {
    public static final int ERR_OUT_OF_RANGE = 1;
    public static final int ERR_KEY = 2;
    /** The locks the phone "sees". */
    public static final List<LibDevModel> IN_RANGE = new ArrayList<>();
    /** Serial numbers of the locks opened, in order. */
    public static final List<String> OPENED = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static {
        for (String lock : System.getProperty("locks.in.range", "").split(",")) {
            if (lock.contains("=")) {
                LibDevModel dev = new LibDevModel();
                dev.devSn = lock.substring(0, lock.indexOf('=')).trim();
                dev.eKey = lock.substring(lock.indexOf('=') + 1).trim();
                IN_RANGE.add(dev);
            }
        }
    }

    public String devSn;
    public String devMac;
    public int devType;
    public String eKey;

    public static int scanDevice(Context context, boolean isScanOnce, int scanTime, final ScanCallback callback) {
        final ArrayList<String> sns = new ArrayList<>();
        final ArrayList<Integer> rssis = new ArrayList<>();
        for (LibDevModel lock : IN_RANGE) {
            sns.add(lock.devSn);
            rssis.add(-60);
        }
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onScanResult(sns, rssis);
            }
        }, scanTime);
        return 0;
    }

    public static int openDoor(Context context, LibDevModel dev, final LibInterface.ManagerCallback callback) {
        int result = ERR_OUT_OF_RANGE;
        for (LibDevModel lock : IN_RANGE) {
            if (lock.devSn.equals(dev.devSn)) {
                result = dev.eKey != null && dev.eKey.startsWith(lock.eKey) ? 0 : ERR_KEY;
                if (result == 0) {
                    OPENED.add(lock.devSn);
                }
            }
        }
        final int code = result;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.setResult(code, new Bundle());
            }
        });
        return 0;
    }
}
