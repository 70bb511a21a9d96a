package com.prisadex.wuye.apk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the tests that drive the app through its screens against the stand-in servers. It keeps
 * a small back stack of the screens opened the way Android would open them (the started-intent
 * queue), with request codes, so results come back to the screen below.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Seed users (stubs/data/property.json), password 123456. */
    protected static final String ROLE_USER = "13800000001", GUEST_USER = "13800000002", PASSWORD = "123456";

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    /** Starts the stand-in servers once per JVM and resets their data for each test class. */
    @BeforeClass
    public static void startServers() throws Exception {
        StubServer.start();
    }

    /** Each test starts with empty shared preferences. */
    @Before
    public void clearPreferences() {
        sp().edit().clear().commit();
    }

    /** Closes the screens a test leaves open, so that their timers and requests end with it. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            (i == screens.size() - 1 ? screens.get(i).pause().stop() : screens.get(i)).destroy();
        }
        screens.clear();
    }

    /** The application's shared preferences (MyApplication.sp). */
    protected static SharedPreferences sp() {
        return MyApplication.sp;
    }

    /** The application. */
    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen in front, or null. */
    protected Activity screen() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /** The simple class name of the screen in front ("LoginActivity", ...). */
    protected String screenName() {
        return screen() == null ? null : screen().getClass().getSimpleName();
    }

    /** Launches the manifest's launcher activity (StartActivity) as a new start of the app, waits for its 1 s timer and follows it. */
    protected Activity start() {
        while (!screens.isEmpty()) {
            screens.remove(screens.size() - 1).pause().stop().destroy();
        }
        requestCodes.clear();
        shadowOf(app()).clearNextStartedActivities();
        open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()), -1);
        waitFor("the start timer", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow();
    }

    /** Closes finished screens (handing their result down), then opens the app's screen started last, if any. */
    protected Activity follow() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        while (next != null && !app().getPackageName().equals(component(next).getPackageName())) {
            next = shadowOf(app()).getNextStartedActivity();   // system screens (permissions, settings, installer)
        }
        ShadowActivity.IntentForResult forResult = shadowOf(app()).getNextStartedActivityForResult();
        shadowOf(app()).clearNextStartedActivities();
        Activity front = screen();
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i).get();
            if (activity.isFinishing()) {
                screens.remove(i).pause().stop().destroy();
                int code = requestCodes.remove(i);
                if (code >= 0 && i > 0) {
                    shadowOf(screens.get(i - 1).get()).callOnActivityResult(code,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
            }
        }
        boolean frontClosed = screen() != front;
        if (next != null) {
            int code = forResult != null && forResult.intent.filterEquals(next) ? forResult.requestCode : -1;
            if (!frontClosed && front != null) {
                screens.get(screens.size() - 1).pause().stop();
            }
            open(next, code);
        } else if (frontClosed && front != null && screen() != null) {
            screens.get(screens.size() - 1).restart().resume();
        }
        for (int i = 0; i < screens.size(); i++) {   // the task's root is the lowest screen not finishing
            shadowOf(screens.get(i).get()).setIsTaskRoot(screens.subList(0, i).stream().allMatch(s -> s.get().isFinishing()));
        }
        idle();
        return screen();
    }

    private static ComponentName component(Intent intent) {
        ComponentName name = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(app().getPackageManager());
        return name != null ? name : new ComponentName("", "");
    }

    private void open(Intent intent, int requestCode) {
        ComponentName name = component(intent);
        try {
            Class<? extends Activity> type = Class.forName(name.getClassName(), true, getClass().getClassLoader()).asSubclass(Activity.class);
            screens.add(Robolectric.buildActivity(type, intent).setup());
            requestCodes.add(requestCode);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app for the first time and goes from GuideActivity on to LoginActivity. */
    protected Activity openLogin() {
        start();
        click(R.id.guide_btn);
        return follow();
    }

    /** From a first start, logs in and picks role number role if the user has roles; lands on MainActivity. */
    protected Activity loginAs(String phone, int role) {
        openLogin();
        login(phone, PASSWORD);
        return "RoleListActivity".equals(screenName()) ? chooseRole(role) : screen();
    }

    /** Types the phone and password on LoginActivity, taps login, waits for the reply and follows. */
    protected Activity login(String phone, String password) {
        type(R.id.loginPhone_edt, phone);
        type(R.id.loginPwd_edt, password);
        return clickAndWait(R.id.login_btn);
    }

    /** Taps role number index (0 = first role) on RoleListActivity and follows to where it leads. */
    protected Activity chooseRole(int index) {
        ListView list = screen().findViewById(R.id.role_lv);
        list.getAdapter().getView(index + 1, null, list).performClick();
        return follow();
    }

    /** Clicks a view of the front screen and runs what it posts. */
    protected void click(int id) {
        screen().findViewById(id).performClick();
        idle();
    }

    /** Clicks a view that calls the server, waits until a toast shows or a screen opens or closes, and follows. */
    protected Activity clickAndWait(int id) {
        Activity before = screen();
        int toasts = ShadowToast.shownToastCount();
        click(id);
        waitFor("a reply", () -> ShadowToast.shownToastCount() > toasts || before.isFinishing()
                || shadowOf(app()).peekNextStartedActivity() != null);
        return follow();
    }

    /** Sets the text of an EditText of the front screen. */
    protected void type(int id, String text) {
        ((EditText) screen().findViewById(id)).setText(text);
    }

    /** The text of a TextView of the front screen. */
    protected String text(int id) {
        return ((TextView) screen().findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast with this text was shown during the test. */
    protected static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** Runs everything due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (HTTP replies come from other threads); fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {   // 500 x 20 ms (real time; the looper's clock stands still)
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The texts of the front screen's visible TextViews (EditTexts show their hint when empty). */
    protected List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(screen().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() == 0 && text.getHint() != null ? "[" + text.getHint() + "]"
                    : text.getTransformationMethod() instanceof PasswordTransformationMethod ? "******" : text.getText().toString();
            if (!shown.isEmpty()) {
                texts.add(shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
