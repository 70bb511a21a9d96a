/*
 * Holds a head image URL, nickname and sex. Unlike most beans here, each field has a setter, so
 * the profile can be edited in place.
 */
package com.prisadex.wuye.apk.bean;

public class UserInfo {

    private String head_url;
    private String nickname;
    private String sex;

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
