/* Stand-in for the Intelligoo Bluetooth door-lock SDK (com.intelligoo.sdk), which no registry serves: a device
 * that lets the app run. The locks "in range" are LibDevModel.IN_RANGE (a test or the runner fills it). */
package com.intelligoo.sdk;

import java.util.ArrayList;

/** Result of LibDevModel.scanDevice: the serial numbers found and their signal strengths. */
public abstract class ScanCallback {
    public abstract void onScanResult(ArrayList<String> snList, ArrayList<Integer> rssiList);

    public abstract void onScanResultAtOnce(String sn, int rssi);
}
