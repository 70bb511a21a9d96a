/*
 * Robolectric tests of the Xutils HTTP helper against an in-process stub server. Each test
 * registers a route, sends a request whose callback stores the raw reply in reply, then polls the
 * main looper through await until the expected result shows up. They check four things: post sends
 * the form fields with the stored session token, and its reply decrypts to success or to an error
 * message; an HTTP error shows a toast and never calls back; get merges its params into a query
 * the URL already has; and the token that loginLift saves is the one postLift then sends.
 */
package com.prisadex.wuye.apk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.prisadex.wuye.apk.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.TestRoutes;

@RunWith(RobolectricTestRunner.class)
public class XutilsTest {
    /**
     * Request URLs are this base plus a route name, so HOST + "echo" reaches the path that
     * TestRoutes.echo registers, /property-appserver/v1/test/echo.
     */
    private static final String HOST = "http://property.example:8380/property-appserver/v1/test/";
    /**
     * Written by the request callback and read by the test thread, so it is atomic; null means no
     * reply yet, which is what await waits on.
     */
    private final AtomicReference<String> reply = new AtomicReference<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void postSendsTheFieldsWithTheSessionTokenAndDecryptsTheReply() {
        // The saved login is a JSON string under callbackLogin; the test expects its token, T1, to
        // come back among the echoed fields.
        MyApplication.sp.edit().putString("callbackLogin", "{\"token\":\"T1\",\"user_name\":\"13800000001\"}").commit();
        TestRoutes.echo("/property-appserver/v1/test/echo");
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        // A field with a null value is expected to be echoed back as a missing or null
        // data.head_url, not as text.
        params.put("head_url", null);
        // The fourth argument is true, and the next line expects a progress dialog showing while
        // the request is still running.
        Xutils.getInstance().post(activity, HOST + "echo", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), true, reply::set);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> reply.get() != null);

        // The reply is read only after JsonUtil.decrypt; the raw string passed to the callback is
        // encrypted.
        String s = JsonUtil.decrypt(reply.get());
        assertTrue(JsonUtil.isCallBack(s));
        String data = JsonUtil.getTargetString(s, "data");
        assertEquals("T1", JsonUtil.getTargetString(data, "token"));
        // The integer 1 comes back from the form as the string "1".
        assertEquals("1", JsonUtil.getTargetString(data, "type"));
        assertNull(JsonUtil.getTargetString(data, "head_url"));
        // Once the callback has run, the dialog from the first post is expected to be closed
        // again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Cleared so that the next await waits for the second reply rather than returning at once
        // on the first.
        reply.set(null);
        TestRoutes.fail("/property-appserver/v1/test/fail", "验证码错误");
        Xutils.getInstance().post(activity, HOST + "fail", new HashMap<>(), false, reply::set);
        await(() -> reply.get() != null);
        s = JsonUtil.decrypt(reply.get());
        assertFalse(JsonUtil.isCallBack(s));
        assertEquals("验证码错误", JsonUtil.getTargetString(s, "errorMsg"));
    }

    @Test
    public void anHttpErrorToastsAndNeverReachesTheCallback() {
        // No route is registered for no-such-path, so the request fails at the HTTP level instead
        // of getting a property-server error reply.
        Xutils.getInstance().post(activity, HOST + "no-such-path", new HashMap<>(), false, reply::set);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // One more idle runs anything still queued on the main thread, so a late callback would
        // have set reply before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(reply.get());
    }

    @Test
    public void getAppendsToAnExistingQuery() {
        StubServer.route("/app/index.php", request -> StubServer.Reply.json(request.params));
        Map<String, String> params = new HashMap<>();
        params.put("marknum", "鄂C 12345");
        // The URL already carries i=241&do=x; the echo must hold both i and marknum, with its
        // space and Chinese characters intact.
        Xutils.getInstance().get("http://movecar.example/app/index.php?i=241&do=x", params, reply::set);
        await(() -> reply.get() != null);
        assertEquals("241", JsonUtil.getTargetString(reply.get(), "i"));
        assertEquals("鄂C 12345", JsonUtil.getTargetString(reply.get(), "marknum"));
    }

    @Test
    public void loginLiftStoresTheSessionThatPostLiftSends() {
        // The saved password is stored as an MD5 hash, and the login route compares PassWord with
        // MD5("123456"). A match answers Token "L-" plus UserName, so "L-13800000001" here.
        MyApplication.sp.edit().putString("user", "13800000001").putString("str", Utils.MD5("123456")).commit();
        StubServer.route("/apiv4/UserLogin.ashx", request -> StubServer.Reply.json(
                request.param("PassWord").equals(Utils.MD5("123456"))
                        ? "{\"status\":\"0\",\"Token\":\"L-" + request.param("UserName") + "\"}"
                        : "{\"status\":\"1\",\"desp\":\"密码错误\"}"));
        StubServer.route("/apiv4/Echo.ashx", request -> StubServer.Reply.json(request.params));
        Utils.loginLift(activity);
        // loginLift answers asynchronously; the test waits until a token has been written to the
        // shared preferences.
        await(() -> MyApplication.sp.getString("token", null) != null);

        Map<String, String> params = new HashMap<>();
        params.put("YzGuid", "000000");
        Xutils.getInstance().postLift(activity, "http://lift-api.example:7776/apiv4/Echo.ashx", params, false, reply::set);
        await(() -> reply.get() != null);
        // The route only echoes the request's fields, so this Token can only have been added by
        // postLift from the stored login.
        assertEquals("L-13800000001", JsonUtil.getTargetString(reply.get(), "Token"));
        assertEquals("000000", JsonUtil.getTargetString(reply.get(), "YzGuid"));
    }

    /** Idles the main looper while the request runs on xUtils' thread. */
    private static void await(BooleanSupplier done) {
        // At most 400 rounds of 25 ms, about 10 seconds. On timeout it returns without failing and
        // leaves the assertion that follows to report it.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // Callbacks that the request thread posts to the main looper run only when it is idled
            // here.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than letting it keep waiting.
                throw new AssertionError(e);
            }
        }
        // A final idle runs work posted just after the condition became true, such as the
        // dismissal of the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
