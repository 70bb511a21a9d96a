package com.prisadex.wuye.apk.adapter;

import java.io.Serializable;

/**
 * Serializable holder for one lift's inspection status. Every field is a String with no checks,
 * and each getter returns null until its setter is called. Any field added must also be
 * serializable.
 */
public class SecuritySituation implements Serializable {

    private String LiftID;
    private String Address;
    private String Overdue;
    private String Abnormal;
    private String WbStatus;
    private String Remark;
    private String WbGuid;
    private String YzGuid;

    public String getYzGuid() {
        return YzGuid;
    }

    public void setYzGuid(String yzGuid) {
        YzGuid = yzGuid;
    }

    public String getLiftID() {
        return LiftID;
    }

    public void setLiftID(String liftID) {
        LiftID = liftID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getOverdue() {
        return Overdue;
    }

    public void setOverdue(String overdue) {
        Overdue = overdue;
    }

    public String getAbnormal() {
        return Abnormal;
    }

    public void setAbnormal(String abnormal) {
        Abnormal = abnormal;
    }

    public String getWbStatus() {
        return WbStatus;
    }

    public void setWbStatus(String wbStatus) {
        WbStatus = wbStatus;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getWbGuid() {
        return WbGuid;
    }

    public void setWbGuid(String wbGuid) {
        WbGuid = wbGuid;
    }
}
