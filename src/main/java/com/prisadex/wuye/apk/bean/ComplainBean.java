/*
 * Read-only holder of a complaint's fields, with getters only. Unless written from outside, id,
 * type and state read as 0 and the String fields read as null.
 */
package com.prisadex.wuye.apk.bean;

public class ComplainBean {

    /**
     * id is a long, so it holds values beyond the int range.
     */
    private long id;
    private int type;
    private int state;
    private String title;
    private String content;
    private String create_time;
    private String pic_url;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPic_url() {
        return pic_url;
    }
}
