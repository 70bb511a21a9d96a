package com.prisadex.wuye.apk.bluetooth;

import com.intelligoo.sdk.LibDevModel;

/**
 * Bridges the app's lock description to the Bluetooth lock SDK.
 */
public class BlueToothUtils {

    /** The SDK's model of the lock in the bean. */
    public static LibDevModel getLibDev(DeviceBean device) {
        LibDevModel dev = new LibDevModel();
        dev.devSn = device.getSn();
        dev.devMac = device.getMac();
        dev.devType = device.getType();
        dev.eKey = device.getKey();
        return dev;
    }
}
