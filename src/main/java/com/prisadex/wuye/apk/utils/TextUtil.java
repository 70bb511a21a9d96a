package com.prisadex.wuye.apk.utils;

/**
 * Text helpers.
 */
public class TextUtil {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
