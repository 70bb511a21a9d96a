/* Stand-in for the Intelligoo Bluetooth door-lock SDK (com.intelligoo.sdk), which no registry serves: a device
 * that lets the app run. The locks "in range" are LibDevModel.IN_RANGE (a test or the runner fills it). */
package com.intelligoo.sdk;

import android.os.Bundle;

/** Callbacks of the lock operations. */
public class LibInterface {
    /** Result of openDoor: 0 = opened, otherwise an error code. */
    public interface ManagerCallback {
        void setResult(int result, Bundle bundle);
    }
}
