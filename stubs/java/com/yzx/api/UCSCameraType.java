/* Stand-in for the UCS (Yunzhixun) cloud-call SDK (com.yzx / com.yzxtcp), which no registry serves: a calling service
 * that lets the app run; it connects with a token and reports through the listeners (see UCSService). */
package com.yzx.api;

/** How the remote side sends video. */
public enum UCSCameraType {
    ALL, REMOTECAMERA, LOCALCAMERA
}
