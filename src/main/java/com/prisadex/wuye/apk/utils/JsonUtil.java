package com.prisadex.wuye.apk.utils;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * JSON helpers over Gson, and the property server's reply encoding (Base64 of the UTF-8 JSON).
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** Undoes the property server's encoding; null when the text is null or not Base64. */
    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Whether a (decrypted) property-server reply reports success. */
    public static boolean isCallBack(String json) {
        return "true".equals(getTargetString(json, "success"));
    }

    /**
     * The value of a top-level key as text: primitives without quotes, objects and arrays as JSON.
     * Null for an absent or null key and for null or unparsable json.
     */
    public static String getTargetString(String json, String key) {
        if (json == null || key == null) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonElement value = root.getAsJsonObject().get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** Parses json into the given type; null for null, empty or unparsable text. */
    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
