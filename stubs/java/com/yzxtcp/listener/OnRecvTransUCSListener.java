/* Stand-in for the UCS (Yunzhixun) cloud-call SDK (com.yzx / com.yzxtcp), which no registry serves: a calling service
 * that lets the app run; it connects with a token and reports through the listeners (see UCSService). */
package com.yzxtcp.listener;

/** Receives transparent messages from other clients. */
public interface OnRecvTransUCSListener {
    void onRecvTranslate(String userNumber, String args, String downloadId, String fileLength);
}
