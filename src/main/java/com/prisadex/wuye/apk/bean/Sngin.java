/*
 * Holds a sign-in result as four Strings with getters and setters; it is Serializable.
 */
package com.prisadex.wuye.apk.bean;

import java.io.Serializable;

public class Sngin implements Serializable {

    /**
     * day : 连续签到天数
     * jiang : 奖分
     * qian_open : 是否签到过1签到过，0没
     */

    private String day;
    private String jiang;
    /**
     * Because the flag is text, callers compare it against "1" or "0"; a null value matches
     * neither.
     */
    private String qian_open;
    private String result;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getJiang() {
        return jiang;
    }

    public void setJiang(String jiang) {
        this.jiang = jiang;
    }

    public String getQian_open() {
        return qian_open;
    }

    public void setQian_open(String qian_open) {
        this.qian_open = qian_open;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
