package com.zty.utils;

/**
 * Times of the call records.
 */
public class TimeUtil {

    /** Now, in milliseconds. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Seconds from start to end (both in milliseconds). */
    public static long getDurationTime(long start, long end) {
        return (end - start) / 1000;
    }
}
