package com.prisadex.wuye.apk.utils;

import com.prisadex.wuye.apk.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the form fields of a property-server request.
 */
public class RequestUtils {

    /** The caller's fields plus the common ones: the property session's {@code token}. */
    public static Map<String, Object> getRequestHeader(Map<String, ?> params) {
        Map<String, Object> header = new HashMap<String, Object>(params);
        header.put("token", JsonUtil.getTargetString(MyApplication.sp.getString("callbackLogin", null), "token"));
        return header;
    }

    /** The fields as posted: every value as text, null values left out. */
    public static Map<String, String> getParams(Map<String, ?> params) {
        Map<String, String> fields = new HashMap<String, String>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                fields.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return fields;
    }
}
