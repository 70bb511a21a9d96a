package com.brirolor.http;

/**
 * A finished request: the HTTP status and the parsed body.
 */
public class Response<T> {
    private final retrofit2.Response<T> response;

    public Response(retrofit2.Response<T> response) {
        this.response = response;
    }

    /** The parsed body, or null when the server answered no (or no valid) body. */
    public T body() {
        return response.body();
    }

    public int code() {
        return response.code();
    }
}
