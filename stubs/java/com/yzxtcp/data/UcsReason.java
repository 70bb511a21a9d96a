/* Stand-in for the UCS (Yunzhixun) cloud-call SDK (com.yzx / com.yzxtcp), which no registry serves: a calling service
 * that lets the app run; it connects with a token and reports through the listeners (see UCSService). */
package com.yzxtcp.data;

/** Reason code and message of a failed cloud-call operation. */
public class UcsReason {
    private final int reason;
    private final String msg;

    public UcsReason(int reason, String msg) {
        this.reason = reason;
        this.msg = msg;
    }

    public int getReason() {
        return reason;
    }

    public String getMsg() {
        return msg;
    }
}
