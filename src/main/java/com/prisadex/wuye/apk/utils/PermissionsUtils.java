package com.prisadex.wuye.apk.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Checks on device settings that permissions depend on.
 */
public class PermissionsUtils {

    /** Whether location services (GPS or network) are on. */
    public static boolean isOpenLocService(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
