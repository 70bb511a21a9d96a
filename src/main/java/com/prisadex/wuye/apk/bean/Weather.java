/*
 * Holds a weather picture URL, temperature and PM25 reading, all as strings.
 */
package com.prisadex.wuye.apk.bean;

public class Weather {

    private String dayPictureUrl;
    private String temperature;
    /**
     * Both readings are text, so any arithmetic needs parsing first.
     */
    private String PM25;

    public String getDayPictureUrl() {
        return dayPictureUrl;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getPM25() {
        return PM25;
    }
}
