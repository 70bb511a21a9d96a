/*
 * Tests door opening by shake from the main screen. Each shake is a click on the centre tab
 * followed by 600 ms of main-looper time. Locks in range are read from LibDevModel.IN_RANGE,
 * opened locks are recorded in LibDevModel.OPENED, and door-system unlocks are recorded by
 * DoorRoutes. The tests vary which of these exist and assert the toast and those records.
 * freshProcess resets the statics and singletons an earlier test could have changed, so no test
 * depends on the run order.
 */
package com.prisadex.wuye.apk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.brirolor.call.CloudCall;
import com.brirolor.global.TcService;
import com.brirolor.mobileapi.utils.SessionCache;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.intelligoo.sdk.LibDevModel;
import com.prisadex.wuye.apk.AppTest;
import com.prisadex.wuye.apk.R;
import com.yzx.api.UCSService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import stubserver.DoorRoutes;
import stubserver.StubServer;

/** Door opening by shake (the centre radio_discover tab): Bluetooth locks and the door system, through the main screen. */
public class DoorTest extends AppTest {

    /** A new app process: fresh stand-ins, door statics of MainActivity and the session cache; Bluetooth and location on. */
    @Before
    public void freshProcess() throws Exception {
        StubServer.start();
        LibDevModel.IN_RANGE.clear();
        LibDevModel.OPENED.clear();
        UCSService.uninit();
        // SessionCache.get() is process-wide, so it is overwritten with nulls here to keep an
        // earlier test's door lists from carrying over.
        SessionCache.get().loginPriSuccessful(null, null, null, null);
        // These MainActivity fields are static and outlive any one activity. Boolean fields get
        // false and the others get null, because Field.set cannot put null into a primitive field.
        for (String name : new String[] {"ispress", "isBriroLor", "keyLists"}) {
            Field field = MainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
        // Bluetooth, GPS and the listed permissions are switched on so each test starts on a phone
        // ready to scan; a test that wants Bluetooth off turns it off itself.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Adds a lock with this serial and key to the list the scan reports; the last test passes key
     * FFFFFFFF to get a failed open.
     */
    private static void lockInRange(String sn, String key) {
        LibDevModel lock = new LibDevModel();
        lock.devSn = sn;
        lock.eKey = key;
        LibDevModel.IN_RANGE.add(lock);
    }

    /** Sets the door-system communities of the role user (first = current). */
    private static void communities(String... ids) {
        // With no ids the list stays empty, which the last test uses for a user who has no
        // door-system community.
        JsonArray list = new JsonArray();
        for (String id : ids) {
            list.add(new JsonPrimitive(id));
        }
        DoorRoutes.user(ROLE_USER).add("Communities", list);
    }

    /** Logs the role user in and waits for the Bluetooth keys (and the door-system doors when doors). */
    private void loginWithDoors(boolean doors) {
        loginAs(ROLE_USER, 0);
        assertEquals("MainActivity", screenName());
        // Shakes come only after these waits, so a test does not race the login's requests for
        // keys and doors.
        waitFor("the Bluetooth keys", () -> sp().getString("user_door_key", null) != null);
        if (doors) {
            waitFor("the door list", () -> SessionCache.get().getU9Doors() != null || SessionCache.get().get2k3kDoors() != null);
        }
    }

    /** A shake, sent the way the centre tab sends it; then the Bluetooth scan time passes. */
    private void shake() {
        click(R.id.radio_discover);
        // idleFor runs every main-looper task due within the next 600 ms of Robolectric's clock,
        // which covers the scan delay without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private void shakeAndWaitFor(String toast) {
        shake();
        // Waits for one given toast text rather than whatever toast is shown last, since the reply
        // can arrive from another thread after the shake.
        waitFor(toast, () -> toasted(toast));
    }

    @Test
    public void oneLockInRangeOpensEvenWithoutTheDoorSystem() {
        DoorRoutes.user(ROLE_USER).addProperty("Pwd", "changed");   // door-system login refused
        lockInRange("BT0001", "A1B2C3D4");
        loginWithDoors(false);
        shakeAndWaitFor("开锁成功!");
        // Exactly one serial here means this shake opened the lock once.
        assertEquals(Arrays.asList("BT0001"), LibDevModel.OPENED);
        shake();                                                      // not stuck at "正在开门中..."
        assertEquals("开锁成功!", toast());
        // The second shake adds a second entry; a size of 2 shows the first open finished and did
        // not block the next shake.
        assertEquals(2, LibDevModel.OPENED.size());
    }

    @Test
    public void severalDoorsAreListedAndTheTappedOneOpens() {
        lockInRange("BT0001", "A1B2C3D4");
        loginWithDoors(true);
        shake();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.door_grd);
        // With a Bluetooth lock and door-system doors both present, the shake shows a grid of two
        // doors instead of opening one at once.
        assertEquals(2, grid.getAdapter().getCount());
        TextView second = grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_txt);
        assertEquals("1栋大堂", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_txt)).getText().toString());
        assertEquals("1栋单元门", second.getText().toString());
        // Taps position 1, the second door. The unlock is then recorded by DoorRoutes while OPENED
        // stays empty, so the Bluetooth lock was not used.
        grid.performItemClick(second, 1, 1);
        waitFor("the unlock", () -> toasted("开锁成功"));
        assertEquals(Arrays.asList("13800000001/101"), DoorRoutes.unlocks());
        assertTrue(LibDevModel.OPENED.isEmpty());
    }

    @Test
    public void withBluetoothOffTheU9DoorOpensThroughTheDoorSystemUntilItIsRefused() {
        loginWithDoors(true);
        // Turned off only after login, so the keys and door list are already loaded and the shake
        // has to go through the door system.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shakeAndWaitFor("开锁成功");
        assertTrue(toasted("请打开你的蓝牙设备！"));
        assertEquals(Arrays.asList("13800000001/101"), DoorRoutes.unlocks());

        communities("C2");                                            // the estate revokes the u9 community
        shakeAndWaitFor("你没有开启该门禁的权限");
        // The count stays at 1: the refused shake added no unlock.
        assertEquals(1, DoorRoutes.unlocks().size());
    }

    @Test
    public void a2k3kDoorOpensThroughTheDoorSystem() {
        communities("C2");
        loginWithDoors(true);
        shakeAndWaitFor("开锁成功");
        assertEquals(Arrays.asList("13800000001/201"), DoorRoutes.unlocks());
    }

    @Test
    public void aUserWithoutARoleMayNotOpenDoors() {
        loginAs(GUEST_USER, 0);
        shake();
        assertEquals("请到物业公司激活，获取更多权限！", toast());
    }

    @Test
    public void theCloudCallConnectsAtLogin() throws Exception {
        openLogin();
        for (Intent service; (service = shadowOf(app()).getNextStartedService()) != null; ) {   // TcService, then CloudCallService
            // Robolectric does not run started services by itself. Each queued start intent is
            // therefore turned into a created service of the class it names, in start order,
            // before login.
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create();
        }
        login(ROLE_USER, PASSWORD);
        chooseRole(0);
        waitFor("the cloud call", CloudCall::isConnected);
        assertEquals("ucs-13800000001", UCSService.getConnectedToken());
    }

    @Test
    public void aStoppedTcServiceChecksTheCallNoMore() {
        ServiceController<TcService> service = Robolectric.buildService(TcService.class).create();
        // Per the existing comment, this queues a check 120 s ahead. After destroy the test reads
        // the private mHandler and requires no CHECK_CALL_CONNECTED message to remain queued.
        service.get().connectionSuccess();                            // checks the connection again in 120 s
        service.destroy();
        Handler handler = ReflectionHelpers.getField(service.get(), "mHandler");
        assertFalse(handler.hasMessages(TcService.CHECK_CALL_CONNECTED));
    }

    @Test
    public void noLockFoundAWrongKeyAndAShakeWhileOpening() {
        communities();
        loginWithDoors(false);
        shakeAndWaitFor("没扫描到你的门禁机设备");

        lockInRange("BT0001", "FFFFFFFF");
        // The first click starts a scan. The second arrives before 600 ms have passed and must
        // only show the opening-in-progress toast.
        click(R.id.radio_discover);                                   // scanning
        click(R.id.radio_discover);
        assertEquals("正在开门中...", toast());
        // Only now does the scan finish; the wrong key yields the failure toast and leaves OPENED
        // empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("开门失败！", toast());
        assertTrue(LibDevModel.OPENED.isEmpty());
    }
}
