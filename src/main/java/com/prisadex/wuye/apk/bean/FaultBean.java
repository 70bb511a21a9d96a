/*
 * Read-only holder for one lift fault: thirteen String fields with getters only and no setters or
 * constructor. Every field therefore reads as null unless it is written by direct field access.
 */
package com.prisadex.wuye.apk.bean;

public class FaultBean {

    private String GzGuid;
    private String WbGuid;
    private String Address;
    private String InternalNum;
    private String YzName;
    /**
     * Times, dates, day counts and codes are all kept as raw strings, so callers parse them where
     * a number or date is needed.
     */
    private String GzTime;
    private String GzType;
    private String WbTime;
    private String BeginDate;
    private String KeepDays;
    private String GzCode;
    private String GzMeaning;
    private String GzRank;

    public String getGzGuid() {
        return GzGuid;
    }

    public String getWbGuid() {
        return WbGuid;
    }

    public String getAddress() {
        return Address;
    }

    public String getInternalNum() {
        return InternalNum;
    }

    public String getYzName() {
        return YzName;
    }

    public String getGzTime() {
        return GzTime;
    }

    public String getGzType() {
        return GzType;
    }

    public String getWbTime() {
        return WbTime;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public String getKeepDays() {
        return KeepDays;
    }

    public String getGzCode() {
        return GzCode;
    }

    public String getGzMeaning() {
        return GzMeaning;
    }

    public String getGzRank() {
        return GzRank;
    }
}
