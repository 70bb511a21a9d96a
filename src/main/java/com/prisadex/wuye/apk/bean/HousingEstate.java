/*
 * Holds the name, address and profile text of one housing estate as strings, each read through a
 * getter.
 */
package com.prisadex.wuye.apk.bean;

public class HousingEstate {

    private String house_estate_name;
    private String address;
    private String estate_profile;

    public String getHouse_estate_name() {
        return house_estate_name;
    }

    public String getAddress() {
        return address;
    }

    public String getEstate_profile() {
        return estate_profile;
    }
}
