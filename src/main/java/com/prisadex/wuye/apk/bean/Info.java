/*
 * Holds one notice entry with a title, date, hit count and content, each read through a getter.
 */
package com.prisadex.wuye.apk.bean;

public class Info {

    private String title;
    private String date;
    /**
     * The count is kept as text, so numeric use needs parsing.
     */
    private String hit;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getHit() {
        return hit;
    }

    public String getContent() {
        return content;
    }
}
