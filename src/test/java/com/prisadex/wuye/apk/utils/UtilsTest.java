/*
 * Robolectric unit tests of the JsonUtil and Utils helpers, run with the application context so
 * that toasts from refused input can be read through ShadowToast. They cover reading nested and
 * missing JSON keys, the success check and typed parsing, with null results on bad input; phone
 * and password checks with their toasts; lower-case hex MD5; and full date-time formatting.
 */
package com.prisadex.wuye.apk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void jsonUtilReadsNestedAndMissingKeysAndSurvivesBadJson() {
        // The reply nests data one level down, so each key inside it is read from the string that
        // getTargetString returns for data.
        String reply = "{\"success\":true,\"data\":{\"list\":[{\"id\":7}],\"status\":0,\"name\":\"阳光\"}}";
        String data = JsonUtil.getTargetString(reply, "data");
        assertTrue(JsonUtil.isCallBack(reply));
        assertEquals("0", JsonUtil.getTargetString(data, "status"));
        assertEquals("阳光", JsonUtil.getTargetString(data, "name"));
        // The list comes back as a string and is parsed with a TypeToken to keep its generic
        // element type.
        List<Map<String, Integer>> list = JsonUtil.fromJson(JsonUtil.getTargetString(data, "list"),
                new TypeToken<List<Map<String, Integer>>>() {
                }.getType());
        assertEquals(7, (int) list.get(0).get("id"));
        assertNull(JsonUtil.getTargetString(data, "missing"));
        // A missing key gives null, and passing that null on gives null again rather than an
        // exception.
        assertNull(JsonUtil.getTargetString(JsonUtil.getTargetString(reply, "missing"), "list"));
        assertNull(JsonUtil.getTargetString("{bad", "data"));
        assertFalse(JsonUtil.isCallBack("{\"success\":false,\"errorMsg\":\"x\"}"));
        assertFalse(JsonUtil.isCallBack("not json"));
        // Empty and malformed input both give null from fromJson.
        assertNull(JsonUtil.fromJson("", Map.class));
        assertNull(JsonUtil.fromJson("{bad", Map.class));
    }

    @Test
    public void phoneAndPasswordChecksToastWhenRefused() {
        assertTrue(Utils.checkPhone(context, "13800000001"));
        // Ten digits are refused as a wrong number, while an empty string gets its own empty-phone
        // toast.
        assertFalse(Utils.checkPhone(context, "1380000000"));
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.checkPhone(context, ""));
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(Utils.checkPwd(context, "123456"));
        // Five characters fall below the six-character minimum.
        assertFalse(Utils.checkPwd(context, "12345"));
        assertEquals("密码长度为6-16位！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void md5IsLowercaseHexAndDatesAreFullDateTime() {
        // The digest is 32 lower-case hex digits.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Utils.MD5("123456"));
        // Calendar months count from zero, so month index 11 is printed as 12, and single-digit
        // day, hour, minute and second are padded to two digits.
        long millis = new GregorianCalendar(2026, 11, 7, 8, 5, 9).getTimeInMillis();
        assertEquals("2026-12-07 08:05:09", Utils.changeDateStamp3(millis));
    }
}
