/* Stand-in for the UCS (Yunzhixun) cloud-call SDK (com.yzx / com.yzxtcp), which no registry serves: a calling service
 * that lets the app run; it connects with a token and reports through the listeners (see UCSService). */
package com.yzx.listenerInterface;

import com.yzx.api.UCSCameraType;
import com.yzxtcp.data.UcsReason;

/** Call events and the audio/video hooks of a call. */
public interface CallStateListener {
    void singlePass(int status);

    void onDialFailed(String callId, UcsReason reason);

    void onIncomingCall(String callId, String fromType, String from, String to, String userData);

    void onHangUp(String callId, UcsReason reason);

    void onAlerting(String callId);

    void onAnswer(String callId);

    void onNetWorkState(int state, String msg);

    void onDTMF(int dtmfKey);

    void onCameraCapture(String capturePath);

    void onRemoteCameraMode(UCSCameraType type);

    void initPlayout(int sampleRate, int channel, int perBuffer);

    void initRecording(int sampleRate, int channel, int perBuffer);

    int writePlayoutData(byte[] data, int size);

    int readRecordingData(byte[] data, int size);

    void onEncryptStream(byte[] input, byte[] output, int inputLength, int[] outputLength);

    void onDecryptStream(byte[] input, byte[] output, int inputLength, int[] outputLength);

    void onTransPreviewImg(String url, byte[] data, int length);
}
