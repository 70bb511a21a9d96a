/*
 * Holds a user name and telephone. It is Serializable, so Java serialization can carry it whole.
 */
package com.prisadex.wuye.apk.bean;

import java.io.Serializable;

public class ProtectionBean implements Serializable {

    private String UserName;
    private String Telephone;

    public String getUserName() {
        return UserName;
    }

    public String getTelephone() {
        return Telephone;
    }
}
