/*
 * Holds one repair record with an id, a state code, text fields, a creation date and a picture
 * reference. Getters only expose them, since nothing in the class sets a field.
 */
package com.prisadex.wuye.apk.bean;

public class FixThings {

    private long repaire_id;
    /**
     * A numeric code, so callers compare it against numbers rather than text.
     */
    private int state;
    private String title;
    private String content;
    private String repair_name;
    private String create_date;
    private String picture;

    public long getRepaire_id() {
        return repaire_id;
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

    public String getRepair_name() {
        return repair_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getPicture() {
        return picture;
    }
}
