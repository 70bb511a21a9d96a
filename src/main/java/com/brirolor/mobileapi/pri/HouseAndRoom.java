package com.brirolor.mobileapi.pri;

/**
 * What the door-system login answers: the session token and the user's house (its ID and name).
 */
public class HouseAndRoom {
    private String Token;
    private String ID;
    private String Name;

    public String getToken() {
        return Token;
    }

    public String getID() {
        return ID;
    }
}
