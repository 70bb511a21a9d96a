// Stand-in for the lift video SDK (sdk.kingorient, a device: the camera and intercom in the lift
// car, reached through the lift cloud). See VideoSdk.
package sdk.kingorient;

/** How a call goes: onProgress while it connects, then onSuccess or onFail. Called off the UI thread. */
public interface CallBack {
    void onProgress();

    void onSuccess();

    void onFail(String msg);
}
