/*
 * Reply wrapper for list results; Gson fills the fields by name, so they must match the JSON keys
 * exactly.
 */
package com.brirolor.http;

import java.util.List;

/**
 * Door-system reply with a list: {"State":true,"Msg":"...","Data":[...]}.
 */
public class ResultList<T> {
    private boolean State;
    private String Msg;
    private List<T> Data;

    public boolean isState() {
        return State;
    }

    public String getMsg() {
        return Msg;
    }

    public List<T> getData() {
        return Data;
    }
}
