/*
 * Plain data holder for one door device: seventeen String fields, each null until set, each with a
 * getter and a setter that pass the value through unchanged.
 */
package com.prisadex.wuye.apk.bean;

public class AccessControl {

    /**
     * The field names keep their capital first letters, and every accessor is built on its field
     * name (getDevkey for Devkey), so a rename must touch both the field and its accessors.
     */
    private String Equipment_Type;
    private String Devkey;
    private String Devtype;
    private String Mac;
    private String Sn;
    private String Title;
    private String EQ_U9_OR_2k3k;
    private String ID;
    private String Name;
    /**
     * From here on the eight EQ_ fields match those of Equipment_Mobile in name and type, so one
     * can be filled from the other accessor by accessor.
     */
    private String EQ_AutoID;
    private String EQ_CommunityID;
    private String EQ_CommunityName;
    private String EQ_TalkName;
    private String EQ_CSName;
    private String EQ_Num;
    private String EQ_Type;
    private String EQ_Name;

    public String getEquipment_Type() {
        return Equipment_Type;
    }

    /**
     * No setter validates, trims or copies its argument.
     */
    public void setEquipment_Type(String equipment_Type) {
        Equipment_Type = equipment_Type;
    }

    public String getDevkey() {
        return Devkey;
    }

    public void setDevkey(String devkey) {
        Devkey = devkey;
    }

    public String getDevtype() {
        return Devtype;
    }

    public void setDevtype(String devtype) {
        Devtype = devtype;
    }

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String sn) {
        Sn = sn;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getEQ_U9_OR_2k3k() {
        return EQ_U9_OR_2k3k;
    }

    public void setEQ_U9_OR_2k3k(String eq_U9_OR_2k3k) {
        EQ_U9_OR_2k3k = eq_U9_OR_2k3k;
    }

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEQ_AutoID() {
        return EQ_AutoID;
    }

    public void setEQ_AutoID(String eq_AutoID) {
        EQ_AutoID = eq_AutoID;
    }

    public String getEQ_CommunityID() {
        return EQ_CommunityID;
    }

    public void setEQ_CommunityID(String eq_CommunityID) {
        EQ_CommunityID = eq_CommunityID;
    }

    public String getEQ_CommunityName() {
        return EQ_CommunityName;
    }

    public void setEQ_CommunityName(String eq_CommunityName) {
        EQ_CommunityName = eq_CommunityName;
    }

    public String getEQ_TalkName() {
        return EQ_TalkName;
    }

    public void setEQ_TalkName(String eq_TalkName) {
        EQ_TalkName = eq_TalkName;
    }

    public String getEQ_CSName() {
        return EQ_CSName;
    }

    public void setEQ_CSName(String eq_CSName) {
        EQ_CSName = eq_CSName;
    }

    public String getEQ_Num() {
        return EQ_Num;
    }

    public void setEQ_Num(String eq_Num) {
        EQ_Num = eq_Num;
    }

    public String getEQ_Type() {
        return EQ_Type;
    }

    public void setEQ_Type(String eq_Type) {
        EQ_Type = eq_Type;
    }

    public String getEQ_Name() {
        return EQ_Name;
    }

    public void setEQ_Name(String eq_Name) {
        EQ_Name = eq_Name;
    }
}
