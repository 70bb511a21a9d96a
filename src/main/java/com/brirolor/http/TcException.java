package com.brirolor.http;

/**
 * Error of the door-entry SDK (missing url or service, failed request) with its code.
 */
public class TcException extends RuntimeException {
    private final int code;

    public TcException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
