package com.brirolor.http;

/**
 * Result of a {@link RequestCall}; both methods run on the main thread.
 */
public interface Callback<T> {
    void onResponse(RequestCall<T> call, Response<T> response);

    void onFailure(RequestCall<T> call, Throwable t);
}
