// Stand-in for the lift video SDK (sdk.kingorient, a device: the camera and intercom in the lift
// car, reached through the lift cloud). There is no lift car here: a call only checks what it is
// given, logs the call it would open and reports through the CallBack from a thread of its own.
package sdk.kingorient;

import android.app.Activity;
import android.util.Log;

public final class VideoSdk {
    private VideoSdk() {
    }

    /**
     * Opens a video intercom call (video true) or the camera view (video false) of the lift with
     * this register code, through the lift cloud at baseUrl, signed in with the lift session token.
     */
    public static void startCall(Activity activity, final String baseUrl, final String token, final boolean video,
                                 final String registerCode, final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callBack.onProgress();
                if (token == null || token.isEmpty()) {
                    callBack.onFail("视频服务未登录");
                } else if (registerCode == null || registerCode.isEmpty()) {
                    callBack.onFail("电梯未登记视频设备");
                } else {
                    Log.i("VideoSdk", (video ? "对讲" : "监控") + " " + registerCode + " via " + baseUrl);
                    callBack.onSuccess();
                }
            }
        }, "VideoSdk").start();
    }
}
