package com.brirolor.call;

/**
 * Why a cloud-call operation failed: the SDK's reason code and message.
 */
public class UcsReason {
    private final int reason;
    private final String msg;

    public UcsReason(com.yzxtcp.data.UcsReason ucsReason) {
        reason = ucsReason == null ? 0 : ucsReason.getReason();
        msg = ucsReason == null ? null : ucsReason.getMsg();
    }

    public int getReason() {
        return reason;
    }

    public String getMsg() {
        return msg;
    }
}
