/*
 * Robolectric tests of the move-car tab, checking that a scanned code leads to a toast and to the
 * plates the stub server records in MoveCarRoutes.plates. Before each test the stub server starts,
 * camera and storage permissions are granted, a guest logs in with role index 0 and the move-car
 * radio button is tapped. The scan helper puts the code in the zxing.scan system property, which
 * the @After method clears so it never carries into the next test. A test can change the stub's
 * accounts or routes before it scans, to make the send fail or to capture the request.
 */
package com.prisadex.wuye.apk.fragment.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.prisadex.wuye.apk.AppTest;
import com.prisadex.wuye.apk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.MoveCarRoutes;
import stubserver.StubServer;

/** The move-car tab: a scanned QR code sends its plate to the move-car server. */
public class MoveCarTest extends AppTest {

    @Before
    public void openTheTab() throws Exception {
        StubServer.start();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        loginAs(GUEST_USER, 0);
        click(R.id.radio_move_car);
    }

    @After
    public void takeAwayTheCode() {
        System.clearProperty("zxing.scan");
    }

    /** Taps the scan button with this text (or none) before the camera and waits for what it leads to. */
    private void scan(String code) {
        if (code != null) {
            System.setProperty("zxing.scan", code);
        }
        // The toast count is taken before the click, so the wait below ends only on a toast raised
        // by this scan and not on an earlier one.
        int toasts = ShadowToast.shownToastCount();
        click(R.id.car_Scan_btn);
        // The first follow must land on the capture screen, and the second follows wherever that
        // screen leads back to.
        assertEquals("CaptureActivity", follow().getClass().getSimpleName());
        follow();
        waitFor("a toast", () -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void aScannedPlateIsSent() {
        // The tab before the plate in the query never reaches the server: the recorded list holds
        // the plate alone.
        scan("http://movecar.example/qr?plate=\t鄂C12345");
        assertEquals("挪车信息已发送成功！", toast());
        assertEquals("[鄂C12345]", MoveCarRoutes.plates.toString());
    }

    @Test
    public void aFailedScanSendsNothing() {
        // Null leaves zxing.scan unset, so the capture screen has no code to return.
        scan(null);
        assertEquals("解析二维码失败", toast());
        assertTrue(MoveCarRoutes.plates.isEmpty());
    }

    @Test
    public void aChecksumOfAnotherPasswordIsRefused() {
        // The server's password for the app's account has changed since the app was built.
        MoveCarRoutes.accounts.put("YOUR_USERNAME", "a new password");
        // With the changed password the send is refused, so the app shows the failure toast and
        // the stub records no plate.
        scan("http://movecar.example/qr?plate=鄂C12345");
        assertEquals("挪车信息发送失败！", toast());
        assertTrue(MoveCarRoutes.plates.isEmpty());
    }

    @Test
    public void theAccountTravelsInThePostBodyNotInTheUrl() {
        List<StubServer.Request> sent = new CopyOnWriteArrayList<>();
        // Replacing the route captures each request and answers with statuscode 20000, so the scan
        // still ends in a toast and the wait in scan returns.
        StubServer.route("/app/index.php", request -> {
            sent.add(request);
            return StubServer.Reply.json(Collections.singletonMap("statuscode", "20000"));
        });
        scan("http://movecar.example/qr?plate=鄂C12345");
        // Only the first request is checked: the password must be absent from its query string and
        // present as a form field in its body.
        assertFalse(sent.get(0).query.contains("password"));
        assertTrue(sent.get(0).bodyText().contains("password=YOUR_PASSWORD"));
    }
}
