/*
 * Callback contract for cloud-call events: connection outcome, incoming and outgoing call
 * progress, network state, DTMF keys, camera captures and remote camera mode.
 */
package com.brirolor.call;

import com.yzx.api.UCSCameraType;

/**
 * Events of the cloud call, as CloudCallService forwards them.
 */
public interface CloudCallListener {
    void connectionSuccess();

    /**
     * Failures arrive as this package's UcsReason, whose code is 0 and message null when the SDK
     * gave no reason.
     */
    void connectionFialure(UcsReason ucsReason);

    void onIncomingCall(String callId, String fromType, String from, String to, String userData);

    void onDialFailed(String callId, UcsReason ucsReason);

    void onHangUp(String callId, UcsReason ucsReason);

    void onAlerting(String callId);

    void onAnswer(String callId);

    void onNetWorkState(int state);

    void onDTMF(int dtmfKey);

    void onCameraCapture(String capturePath);

    void singlePass(int status);

    void onRemoteCameraMode(UCSCameraType type);
}
