package com.brirolor.smartentry.viewinterface;

/**
 * The intercom call screen.
 */
public interface CallInterface {
    /**
     * Ends the call.
     *
     * @param msgResId message to show, or null
     * @param callId   the call to hang up, or null for the current one
     */
    void hangup(Integer msgResId, String callId);

    void showMsg(int resId);

    void showMsg(String msg);

    String getStrById(int resId, Object... formatArgs);
}
