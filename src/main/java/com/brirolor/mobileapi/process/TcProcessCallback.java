package com.brirolor.mobileapi.process;

/**
 * Progress of a door-system process: the request itself (onSuccessful / onError) and the unlock
 * result (onUnlockSuccessful / onUnlockFail), which always ends the process.
 */
public interface TcProcessCallback {
    void onSuccessful();

    void onError(int errorCode, String errMsg);

    void onUnlockSuccessful();

    void onUnlockFail(int errorCode, String failCause);
}
