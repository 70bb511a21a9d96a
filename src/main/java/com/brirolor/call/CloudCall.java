package com.brirolor.call;

import android.content.Context;

import com.brirolor.http.TcException;
import com.yzx.api.UCSCall;
import com.yzx.api.UCSService;

/**
 * Static control of the cloud call: connect with the account CloudCallService got, check, drop.
 */
public class CloudCall {

    /** Whether the local camera preview opens on a video call. */
    public static void openVideoPreview(Context context, boolean isOpen) {
        CloudCallService.isOpenPreview = isOpen;
        UCSCall.setCameraPreViewStatu(context, isOpen);
    }

    public static void connect() {
        if (CloudCallService.mAccount == null) {
            throw new TcException(0, "CloudCall account is null!");
        }
        UCSService.connect(CloudCallService.mAccount.getToken());
    }

    public static boolean isConnected() {
        return UCSService.isConnected();
    }

    public static void uninit() {
        UCSService.uninit();
    }
}
