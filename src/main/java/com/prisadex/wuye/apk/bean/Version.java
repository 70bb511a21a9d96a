/*
 * Holds an update check result: share and download URLs, two flags and an upgrade log.
 */
package com.prisadex.wuye.apk.bean;

public class Version {

    private String share_url;
    private String url;
    /**
     * The flags are strings, not booleans, so callers must compare their text.
     */
    private String is_new;
    private String is_force;
    private String upgrade_log;

    public String getShare_url() {
        return share_url;
    }

    public String getUrl() {
        return url;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getIs_force() {
        return is_force;
    }

    public String getUpgrade_log() {
        return upgrade_log;
    }
}
