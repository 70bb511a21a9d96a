package com.brirolor.smartentry.entity;

/**
 * A 2k/3k door of a community, as the 2k3k server lists it.
 */
public class Equipment_2k3k {
    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
