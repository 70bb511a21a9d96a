/*
 * Read-only holder of five String fields. It has no setters and no constructor with arguments, so
 * each field reads as null unless written by direct field access.
 */
package com.prisadex.wuye.apk.bean;

public class DoorKey {

    private String sn;
    private String devKey;
    private String devType;
    private String mac;
    private String title;

    public String getSn() {
        return sn;
    }

    public String getDevKey() {
        return devKey;
    }

    public String getDevType() {
        return devType;
    }

    public String getMac() {
        return mac;
    }

    public String getTitle() {
        return title;
    }
}
