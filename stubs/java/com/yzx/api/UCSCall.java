/* Stand-in for the UCS (Yunzhixun) cloud-call SDK (com.yzx / com.yzxtcp), which no registry serves: a calling service
 * that lets the app run; it connects with a token and reports through the listeners (see UCSService). */
package com.yzx.api;

import android.content.Context;

import com.yzx.listenerInterface.CallStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Calls: the call-state listeners, camera preview, the current call. No call is ever placed here. */
public class UCSCall {
    private static final List<CallStateListener> listeners = new CopyOnWriteArrayList<>();
    private static boolean cameraPreview;
    private static String currentCallId = "";

    public static void addCallStateListener(CallStateListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public static void removeCallStateListener(CallStateListener l) {
        listeners.remove(l);
    }

    public static void setCameraPreViewStatu(Context context, boolean open) {
        cameraPreview = open;
    }

    public static String getCurrentCallId() {
        return currentCallId;
    }

    public static void stopRinging(Context context) {
    }

    /** Ends the current call and reports onHangUp. */
    public static void hangUp(String callId) {
        if (currentCallId.length() > 0) {
            String ended = currentCallId;
            currentCallId = "";
            for (CallStateListener l : listeners) {
                l.onHangUp(ended, null);
            }
        }
    }
}
