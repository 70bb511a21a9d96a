package com.prisadex.wuye.apk.bluetooth;

/**
 * A Bluetooth lock to open: serial number, MAC address, key and device type.
 */
public class DeviceBean {
    private String sn;
    private String mac;
    private String key;
    private int type;

    public DeviceBean(String sn, String mac, String key, int type) {
        this.sn = sn;
        this.mac = mac;
        this.key = key;
        this.type = type;
    }

    public String getSn() {
        return sn;
    }

    public String getMac() {
        return mac;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }
}
