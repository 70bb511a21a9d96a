/*
 * A mutable, serializable value holder with two groups of fields: six String fields with
 * capitalised names and nine snake_case fields that mix String, int and long. Every accessor reads
 * or writes one field directly, with no validation, conversion or link between fields, so callers
 * may set any subset and leave the rest at their defaults.
 */
package com.prisadex.wuye.apk.bean;

import java.io.Serializable;

public class UnReadMess implements Serializable
{
    private String GzGuid;
    private String Address;
    private String InternalNum;
    private String Bklc;
    private String GzTime;
    private String MsgType;

    public String getGzGuid() {
        return GzGuid;
    }

    /**
     * The parameter differs from the field only by case, so the bare assignment reaches the field
     * without needing this.
     */
    public void setGzGuid(String gzGuid) {
        GzGuid = gzGuid;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getInternalNum() {
        return InternalNum;
    }

    public void setInternalNum(String internalNum) {
        InternalNum = internalNum;
    }

    public String getBklc() {
        return Bklc;
    }

    public void setBklc(String bklc) {
        Bklc = bklc;
    }

    public String getGzTime() {
        return GzTime;
    }

    public void setGzTime(String gzTime) {
        GzTime = gzTime;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }


    /**
     * Unset numeric fields below stay 0 and unset String fields stay null, so a reader cannot tell
     * an explicit 0 from a value never set; no field is transient, so all fifteen fields are
     * written by Java serialization.
     */
    private String business_id;
    private int channel;
    private int has_detail;
    private int isread;
    private String member_id;
    /**
     * Held as a long rather than an int, so identifiers above 2147483647 fit without overflow.
     */
    private long msg_id;
    private String msg_title;
    private String push_time;
    private int source_type;

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getHas_detail() {
        return has_detail;
    }

    public void setHas_detail(int has_detail) {
        this.has_detail = has_detail;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }
}
