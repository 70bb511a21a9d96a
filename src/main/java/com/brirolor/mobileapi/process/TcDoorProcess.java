/*
 * Runs a u9 door unlock: the request goes through SmartEntryApi.toUnlock, and the reply, a
 * transport failure or an exception when building the request is reported to TcProcessCallback,
 * each path ending with onUnlockSuccessful or onUnlockFail.
 */
package com.brirolor.mobileapi.process;

import com.brirolor.http.Callback;
import com.brirolor.http.RequestCall;
import com.brirolor.http.Response;
import com.brirolor.http.ResultObj;
import com.brirolor.smartentry.api.SmartEntryApi;
import com.brirolor.smartentry.entity.Equipment_Mobile;

/**
 * Opens a u9 (ummi) door through the smart-entry server and reports to the callback on the main
 * thread.
 */
public class TcDoorProcess {
    /**
     * Receives every outcome of this process; callbacks run on the main thread because RequestCall
     * posts them there.
     */
    private final TcProcessCallback mCallback;

    public TcDoorProcess(TcProcessCallback callback) {
        mCallback = callback;
    }

    public void unlock(String token, Equipment_Mobile door, String houseId) {
        try {
            // toUnlock throws a TcException when the smart-entry service was never initialised;
            // the catch below reports that as a failure.
            SmartEntryApi.toUnlock(token, door.getEQ_AutoID(), door.getEQ_Num(), houseId)
                    .enqueue(new Callback<ResultObj<Boolean>>() {
                        @Override
                        public void onResponse(RequestCall<ResultObj<Boolean>> call, Response<ResultObj<Boolean>> response) {
                            ResultObj<Boolean> result = response.body();
                            // No parsed body: both the request and the unlock count as failed,
                            // with the HTTP status as code.
                            if (result == null) {
                                mCallback.onError(response.code(), "no reply");
                                mCallback.onUnlockFail(response.code(), "no reply");
                                return;
                            }
                            // The server answered, so the request itself succeeded, even if the
                            // door stays shut.
                            mCallback.onSuccessful();
                            // The door opened only when State is true and Data is exactly TRUE; a
                            // null Data counts as a failure.
                            if (result.isState() && Boolean.TRUE.equals(result.getData())) {
                                mCallback.onUnlockSuccessful();
                            } else {
                                mCallback.onUnlockFail(result.getCode(), result.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(RequestCall<ResultObj<Boolean>> call, Throwable t) {
                            // -1 marks a failure without an HTTP reply; String.valueOf turns a
                            // null message into "null".
                            mCallback.onError(-1, String.valueOf(t.getMessage()));
                            mCallback.onUnlockFail(-1, String.valueOf(t.getMessage()));
                        }
                    });
        } catch (RuntimeException e) {
            // Failures while building or enqueueing the request are reported the same way with
            // code -1.
            mCallback.onError(-1, e.getMessage());
            mCallback.onUnlockFail(-1, e.getMessage());
        }
    }
}
