/*
 * Holds one String that has a getter only, so it stays null unless written from outside.
 */
package com.prisadex.wuye.apk.bean;

public class DeclareType {

    private String GzKindName;

    public String getGzKindName() {
        return GzKindName;
    }
}
