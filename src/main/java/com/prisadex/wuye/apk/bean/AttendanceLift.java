/*
 * Read-only holder of five String fields. It has getters but no setters and no constructor with
 * arguments, so the fields read as null unless written by direct field access.
 */
package com.prisadex.wuye.apk.bean;

public class AttendanceLift {

    private String UserID;
    private String UserName;
    private String YzName;
    private String LiftIncharge;
    private String LiftAbnormal;

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getYzName() {
        return YzName;
    }

    public String getLiftIncharge() {
        return LiftIncharge;
    }

    public String getLiftAbnormal() {
        return LiftAbnormal;
    }
}
