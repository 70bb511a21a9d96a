/* Stand-in for the UCS (Yunzhixun) cloud-call SDK (com.yzx / com.yzxtcp), which no registry serves: a calling service
 * that lets the app run; it connects with a token and reports through the listeners (see UCSService). */
package com.yzx.api;

import android.content.Context;

import com.yzx.listenerInterface.ConnectionListener;
import com.yzxtcp.data.UcsReason;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connection to the cloud-call server. After init, connect(token) connects when the token is
 * not empty and reports onConnectionSuccessful, else onConnectionFailed (300005, token error);
 * before init it does nothing. uninit drops the connection and the listeners.
 * {@link #getConnectedToken} tells who is connected.
 */
public class UCSService {
    private static final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private static boolean initialised;
    private static String connectedToken;

    public static void addConnectionListener(ConnectionListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public static void removeConnectionListener(ConnectionListener l) {
        listeners.remove(l);
    }

    public static void openSdkLog(Context context, boolean save) {
    }

    public static void init(Context context, boolean log) {
        initialised = true;
    }

    public static void uninit() {
        initialised = false;
        connectedToken = null;
        listeners.clear();
    }

    public static void connect(String token) {
        if (!initialised) {
            return;
        }
        if (token == null || token.isEmpty()) {
            connectedToken = null;
            for (ConnectionListener l : listeners) {
                l.onConnectionFailed(new UcsReason(300005, "token error"));
            }
            return;
        }
        connectedToken = token;
        for (ConnectionListener l : listeners) {
            l.onConnectionSuccessful();
        }
    }

    public static boolean isConnected() {
        return connectedToken != null;
    }

    public static String getConnectedToken() {
        return connectedToken;
    }
}
