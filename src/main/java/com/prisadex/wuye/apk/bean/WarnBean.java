/*
 * A serializable holder for one record: nine String fields, three int counters and a String
 * remark, exposed through plain getters and setters that store exactly what they are given.
 * Several names (gzGuid, address, internalNum, gzTime) also appear in UnReadMess with different
 * capitalisation, but nothing here copies values between the two classes.
 */
package com.prisadex.wuye.apk.bean;

import java.io.Serializable;

public class WarnBean implements Serializable
{
    private String address;
    private String internalNum;
    private String gzGuid;
    private String gzCode;
    private String gzResource;
    private String gzType;
    private String gzRemark;
    private String gzTime;
    private String yzName;

    /**
     * These three ints have no range check, and a record that never had them set reads as 0, the
     * same as an explicit 0.
     */
    private int happenTimes;
    private int keepMinutes;
    /**
     * Kept as an int rather than a boolean, so any integer can be stored; this class does not
     * restrict it to 0 and 1.
     */
    private int hasDone;
    /**
     * Stays null until it is set, and it is neither cleared nor filled when hasDone changes.
     */
    private String doneRemark;

    public int getHasDone() {
        return hasDone;
    }

    public void setHasDone(int hasDone) {
        this.hasDone = hasDone;
    }

    public int getKeepMinutes() {
        return keepMinutes;
    }

    public void setKeepMinutes(int keepMinutes) {
        this.keepMinutes = keepMinutes;
    }

    public int getHappenTimes() {
        return happenTimes;
    }

    public void setHappenTimes(int happenTimes) {
        this.happenTimes = happenTimes;
    }

    public String getYzName() {
        return yzName;
    }

    public void setYzName(String yzName) {
        this.yzName = yzName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInternalNum() {
        return internalNum;
    }

    public void setInternalNum(String internalNum) {
        this.internalNum = internalNum;
    }

    public String getGzGuid() {
        return gzGuid;
    }

    public void setGzGuid(String gzGuid) {
        this.gzGuid = gzGuid;
    }

    public String getGzCode() {
        return gzCode;
    }

    public void setGzCode(String gzCode) {
        this.gzCode = gzCode;
    }

    public String getGzResource() {
        return gzResource;
    }

    public void setGzResource(String gzResource) {
        this.gzResource = gzResource;
    }

    public String getGzType() {
        return gzType;
    }

    public void setGzType(String gzType) {
        this.gzType = gzType;
    }

    public String getGzRemark() {
        return gzRemark;
    }

    public void setGzRemark(String gzRemark) {
        this.gzRemark = gzRemark;
    }

    public String getGzTime() {
        return gzTime;
    }

    public void setGzTime(String gzTime) {
        this.gzTime = gzTime;
    }

    public String getDoneRemark() {
        return doneRemark;
    }

    public void setDoneRemark(String doneRemark) {
        this.doneRemark = doneRemark;
    }
}
