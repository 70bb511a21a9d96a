/*
 * Tests the update check MainActivity runs after login against the update server. startWithVersion
 * sets the installed versionName first, then waits until share_url is stored as the sign that the
 * check replied. Versions 0.8 and 0.9 get a dialog whose cancel button is gone below the forced
 * 0.9, and 1.0 gets none. Tapping go downloads the apk to external storage and starts an installer
 * intent, unless the download fails.
 */
package com.prisadex.wuye.apk.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.support.v4.content.FileProvider;

import com.prisadex.wuye.apk.AppTest;
import com.prisadex.wuye.apk.R;

import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.nio.file.Paths;

/** The update check of MainActivity against the update server, which holds releases 0.9 (forced) and 1.0. */
public class UpdateTest extends AppTest {

    @Before
    public void phoneWithStorage() throws Exception {
        StubServer.start();
        // FileProvider keeps the roots of the first test's app directories; each test has new ones.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Mounted storage and both storage permissions let the download write wuye-1.0.apk to
        // external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Installs the app as this version, logs in and waits for the update check's reply. */
    private Dialog startWithVersion(String version) {
        // Editing the package manager's own package info makes the app read this version as its
        // own.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = version;
        loginAs(GUEST_USER, 0);
        waitFor("the update check", () -> sp().contains("share_url"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog that holds up_go_btn counts as the update dialog; any other latest
        // dialog, or none, gives null, which theLatestVersionShowsNoDialog expects.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.up_go_btn) != null ? dialog : null;
    }

    @Test
    public void anOldVersionShowsTheLogAndGoDownloadsAndInstalls() throws Exception {
        Dialog dialog = startWithVersion("0.9");
        // The release log is loaded into a WebView as data, so the test reads the last
        // loadDataWithBaseURL text.
        assertTrue(shadowOf((WebView) dialog.findViewById(R.id.tips_item)).getLastLoadDataWithBaseURL().data.contains("新增扫码挪车"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancle_btn).getVisibility());
        shadowOf(app()).clearNextStartedActivities();   // the start's permission request; wait for what the tap starts
        dialog.findViewById(R.id.up_go_btn).performClick();
        waitFor("the installer", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The content URI comes from the FileProvider, whose roots are resolved again because
        // phoneWithStorage cleared its cache.
        assertEquals("content://com.prisadex.wuye.apk.fileprovider/external/wuye-1.0.apk", install.getData().toString());
        // The provider's "external" root is the external storage directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/wuye.apk")),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "wuye-1.0.apk").toPath()));
    }

    @Test
    public void theLatestVersionShowsNoDialog() {
        assertNull(startWithVersion("1.0"));
        assertEquals("http://yiju.example/html/share/wuye.html", sp().getString("share_url", null));
    }

    @Test
    public void aVersionBeforeAForcedReleaseCannotCancel() {
        Dialog dialog = startWithVersion("0.8");
        assertEquals(View.GONE, dialog.findViewById(R.id.cancle_btn).getVisibility());
    }

    @Test
    public void aFailedDownloadInstallsNothing() {
        // Replaces the apk route so the download gets a 404.
        StubServer.route("/apk/wuye-1.0.apk", request -> StubServer.Reply.status(404, "not found"));
        startWithVersion("0.9").findViewById(R.id.up_go_btn).performClick();
        waitFor("the failure", () -> toasted("下载失败"));
        // Drains every started activity, the start's permission request included, and requires
        // that none of them is an ACTION_VIEW.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());   // no installer
        }
    }
}
