/* Stand-in for the UCS (Yunzhixun) cloud-call SDK (com.yzx / com.yzxtcp), which no registry serves: a calling service
 * that lets the app run; it connects with a token and reports through the listeners (see UCSService). */
package com.yzxtcp;

import com.yzxtcp.listener.OnRecvTransUCSListener;

/** Transparent-message settings: the acknowledgement text and the one receiving listener. */
public class UCSManager {
    private static String transAckData;
    private static OnRecvTransUCSListener listener;

    public static void setTransAckData(String data) {
        transAckData = data;
    }

    public static void setOnRecvTransUCSListener(OnRecvTransUCSListener l) {
        listener = l;
    }

    public static void removeOnRecvTransUCSListener(OnRecvTransUCSListener l) {
        if (listener == l) {
            listener = null;
        }
    }
}
