package com.brirolor.mobileapi.pri;

/**
 * A community the user belongs to; Type tells its door system (0/3 ummi u9, 1/2 2k3k).
 */
public class MyCommunity {
    private String ID;
    private String Name;
    private int Type;

    public String getID() {
        return ID;
    }

    public int getType() {
        return Type;
    }
}
