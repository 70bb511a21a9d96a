/*
 * Holds a single string, xq, read through one getter.
 */
package com.prisadex.wuye.apk.bean;

public class XiaoQu {

    private String xq;

    public String getXq() {
        return xq;
    }
}
