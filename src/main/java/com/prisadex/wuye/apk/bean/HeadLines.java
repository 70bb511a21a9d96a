/*
 * Holds one headline entry with a picture URL, a title, a creation time and a page URL, all plain
 * strings behind getters.
 */
package com.prisadex.wuye.apk.bean;

public class HeadLines {

    private String news_pic_url;
    private String news_title;
    private String create_time;
    private String h5_url;

    public String getNews_pic_url() {
        return news_pic_url;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getH5_url() {
        return h5_url;
    }
}
