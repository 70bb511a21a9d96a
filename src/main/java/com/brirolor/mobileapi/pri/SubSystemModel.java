package com.brirolor.mobileapi.pri;

/**
 * A sub-system of the door system (1 = smart entry) and the host that serves it.
 */
public class SubSystemModel {
    private int SubSystem;
    private String SubSystemHost;

    public int getSubSystem() {
        return SubSystem;
    }

    public String getSubSystemHost() {
        return SubSystemHost;
    }
}
