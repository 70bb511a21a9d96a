package com.brirolor.http;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;

/**
 * A door-system request: {@link #enqueue} sends it in the background and reports to the callback
 * on the main thread, so callers may touch views and show toasts.
 */
public class RequestCall<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Call<T> call;

    public RequestCall(Call<T> call) {
        this.call = call;
    }

    public void enqueue(final Callback<T> callback) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(Call<T> c, final retrofit2.Response<T> response) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(RequestCall.this, new Response<T>(response));
                    }
                });
            }

            @Override
            public void onFailure(Call<T> c, final Throwable t) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(RequestCall.this, t);
                    }
                });
            }
        });
    }
}
