/*
 * Reply wrapper for single results; Data is generic, so it carries a Boolean unlock result, login
 * data or raw JSON config alike.
 */
package com.brirolor.http;

/**
 * Door-system reply with one object: {"State":true,"Code":0,"Msg":"...","Data":{...}}.
 */
public class ResultObj<T> {
    private boolean State;
    private int Code;
    private String Msg;
    private T Data;

    public boolean isState() {
        return State;
    }

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public T getData() {
        return Data;
    }
}
