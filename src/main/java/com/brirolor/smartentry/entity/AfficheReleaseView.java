/*
 * Bulletin data as the smart-entry server returns it: name, caption, text field and update time.
 */
package com.brirolor.smartentry.entity;

/**
 * A published bulletin (notice) of the smart-entry system.
 */
public class AfficheReleaseView {
    private String Name;
    private String Caption;
    /**
     * Context here is a String field, not android.content.Context.
     */
    private String Context;
    private String UpdateTime;

    public String getName() {
        return Name;
    }

    public String getCaption() {
        return Caption;
    }

    public String getContext() {
        return Context;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }
}
