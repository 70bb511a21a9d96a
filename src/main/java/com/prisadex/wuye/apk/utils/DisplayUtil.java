/*
 * Reads the screen width and height in pixels from the context's display metrics.
 */
package com.prisadex.wuye.apk.utils;

import android.content.Context;

/**
 * Display size helpers, in pixels.
 */
public class DisplayUtil {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns height from the same metrics as width.
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
