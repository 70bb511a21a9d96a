/*
 * Runs one Robolectric test of the door SDK. It first logs in through PrivateApi, then drives
 * ChooseDoorPresenter, CallPresenter and CallRecordPresenter with a single View that appends every
 * line it is shown to a shared list. The assertions read that list and the unlocks DoorRoutes
 * recorded. Replies come from other threads, so await, waitFor and runReply poll in real time
 * while idling the main looper. Along the way the test detaches the view before replies arrive and
 * reattaches it, moves the user to another community, renders a bulletin row, and takes the update
 * dialog through to the install intent.
 */
package com.brirolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brirolor.db.SQLiteBasics;
import com.brirolor.global.UpdateAppUtil;
import com.brirolor.http.Callback;
import com.brirolor.http.RequestCall;
import com.brirolor.http.Response;
import com.brirolor.http.ResultList;
import com.brirolor.http.ResultObj;
import com.brirolor.mobileapi.base.PrivateApi;
import com.brirolor.mobileapi.pri.HouseAndRoom;
import com.brirolor.mobileapi.pri.MyCommunity;
import com.brirolor.mobileapi.pri.SubSystemModel;
import com.brirolor.mobileapi.pri.UpdateAppInfo;
import com.brirolor.mobileapi.utils.SessionCache;
import com.brirolor.smartentry.R;
import com.brirolor.smartentry.adapter.BulletinSummaryAdapter;
import com.brirolor.smartentry.entity.AfficheReleaseView;
import com.brirolor.smartentry.entity.CallRecord;
import com.brirolor.smartentry.presenter.CallPresenter;
import com.brirolor.smartentry.presenter.CallRecordPresenter;
import com.brirolor.smartentry.presenter.ChooseDoorPresenter;
import com.brirolor.smartentry.viewinterface.CallInterface;
import com.brirolor.smartentry.viewinterface.CallRecordInterface;
import com.brirolor.smartentry.viewinterface.ChooseDoorInterface;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.zty.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.DoorRoutes;
import stubserver.StubServer;

/**
 * Example of the door-entry SDK calls the app itself never makes: the choose-door, call and
 * call-record presenters, the bulletin adapter and the update dialog, each handed a minimal view
 * and run on the stand-ins. Run: mvn -B -o -q test -Dtest=DoorSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class DoorSdkExample {
    /**
     * Every line the View reports, in order. Checks read it both by content and by position.
     */
    private final List<String> shown = new ArrayList<>();

    /** A view that prints and keeps what the presenters show. */
    class View implements ChooseDoorInterface, CallInterface, CallRecordInterface {
        public void showLoading() { }
        public void hideLoading() { }
        public void showMsg(String msg) { show("message: " + msg); }
        public void showMsg(int resId) { show("message: " + getStrById(resId)); }
        public String getStrById(int resId) { return RuntimeEnvironment.getApplication().getString(resId); }
        public String getStrById(int resId, Object... args) { return RuntimeEnvironment.getApplication().getString(resId, args); }
        public void getDoorFailure(String msg) { show("no doors: " + msg); }
        public void toFinish() { show("finish"); }
        public void hangup(Integer resId, String callId) { show("hang up" + (resId == null ? "" : ": " + getStrById(resId))); }
        /**
         * Rows that are Maps are door entries read by item_txt. Any other row is cast to
         * CallRecord, so another row type would throw.
         */
        public void setData(List data) {
            for (Object row : data) {
                show(row instanceof Map ? "door: " + ((Map<?, ?>) row).get("item_txt")
                        : "record: " + ((CallRecord) row).getDoor_name() + ", " + ((CallRecord) row).getDuration() + " s");
            }
        }
    }

    @Test
    public void runsThePresentersAdapterAndUpdateOnTheStandIns() throws Exception {
        StubServer.start();
        View view = new View();
        loginToDoorSystem("13800000001");

        ChooseDoorPresenter chooseDoor = new ChooseDoorPresenter();
        chooseDoor.attachView(view);
        chooseDoor.getDoorList(true);
        chooseDoor.attachView(null);                        // the screen closes before its door list arrives
        // Lets the first door-list reply run while no view is attached; the list is then requested
        // again with the view back.
        runReply();
        chooseDoor.attachView(view);
        chooseDoor.getDoorList(true);                       // u9 community: lists its doors
        waitFor(() -> shown.contains("door: 1栋单元门"));
        chooseDoor.unlock(0);
        waitFor(() -> shown.contains("finish"));
        // Checks that the server side saw the unlock, not just that the view showed finish.
        assertTrue(DoorRoutes.unlocks().contains("13800000001/101"));

        // The database is initialised before addRecord stores the call and the record presenter
        // reads it back.
        SQLiteBasics.init(RuntimeEnvironment.getApplication());
        CallPresenter call = new CallPresenter();           // an answered call from the u9 door
        call.attachView(view);
        show("calling: " + call.getDoorName("talk101") + " " + call.getDoorNum("talk101"));
        // The record is filled in by hand as an answered call for the logged-in house.
        call.getRecord().setUid(SessionCache.get().getHouse().getID());
        call.getRecord().setIsAnswer("1");
        call.unlock("0101");
        // Only the latest line is checked, so only a message shown after this unlock counts.
        waitFor(() -> shown.get(shown.size() - 1).equals("message: 开锁成功"));
        // Backdating the start by 42 000 ms is what the check below expects to read as 42 s.
        call.getRecord().setStart_time(System.currentTimeMillis() - 42000);
        call.addRecord();

        CallRecordPresenter records = new CallRecordPresenter();
        records.attachView(view);
        // No waitFor follows these calls, so the assertions expect their results to be shown at
        // once.
        records.getAllRecords();
        records.getMissedRecords();
        assertTrue(shown.contains("record: 1栋单元门, 42 s"));
        // Only an answered call exists, so the missed list is empty and the last line is the
        // record_is_null message.
        assertEquals("message: " + view.getStrById(R.string.record_is_null), shown.get(shown.size() - 1));

        JsonArray only2k3k = new JsonArray();               // the user moves to the 2k3k community
        only2k3k.add(new JsonPrimitive("C2"));
        // Replaces the user's Communities on the server with one id, then reloads them into
        // SessionCache so the presenter sees the new community.
        DoorRoutes.user("13800000001").add("Communities", only2k3k);
        SessionCache.get().setCommunities(await(PrivateApi.getUserCommunities(SessionCache.get().getToken())).getData());
        chooseDoor.getDoorList(true);
        waitFor(() -> shown.contains("door: 二期南门"));
        chooseDoor.unlock(0);
        chooseDoor.attachView(null);                        // ... or before the unlock's reply
        runReply();
        chooseDoor.attachView(view);
        chooseDoor.unlock(0);
        // The first unlock's finish is already in the list, so the wait needs a finish later than
        // the new door line.
        waitFor(() -> shown.lastIndexOf("finish") > shown.indexOf("door: 二期南门"));
        assertTrue(DoorRoutes.unlocks().contains("13800000001/201"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BulletinSummaryAdapter bulletins = new BulletinSummaryAdapter(activity);
        // Gson maps the JSON field names onto AfficheReleaseView; the row's type and title texts
        // are then shown joined.
        bulletins.setList(new Gson().fromJson("[{\"Name\":\"通知\",\"Caption\":\"停水\",\"Context\":\"周六停水\","
                + "\"UpdateTime\":\"2026-12-17\"}]", new TypeToken<List<AfficheReleaseView>>() { }.getType()));
        android.view.View row = bulletins.getView(0, null, new ListView(activity));
        show("bulletin: " + ((TextView) row.findViewById(R.id.txt_bulletin_summary_type)).getText()
                + ((TextView) row.findViewById(R.id.txt_bulletin_summary_title)).getText());

        // The update dialog is an AppCompat AlertDialog, which needs an AppCompat theme on the
        // activity.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        // stubs.dir sets the data folder, default stubs. This file's MD5 is put in FileEncode in
        // the update info.
        File apk = new File(System.getProperty("stubs.dir", "stubs"), "data/wuye.apk");
        UpdateAppInfo info = new Gson().fromJson("{\"VersionCode\":99,\"Forced\":true,\"VersionName\":\"9.9\",\"Note\":\"新版本\","
                + "\"FilePath\":\"http://yiju.example/apk/wuye-1.0.apk\","
                + "\"FileEncode\":\"" + MD5Util.getFileMD5(apk) + "\"}", UpdateAppInfo.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UpdateAppUtil.get().hasNewVersionAndShow(activity, info);
        idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();                                                 // starts the download
        // Polls up to 500 × 20 ms, about 10 s, for the installer intent.
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);                                   // the download runs on its own thread
        }
        Intent install = shadowOf(activity).getNextStartedActivity();
        show("update: " + (install == null ? "no install" : install.getType()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        idle();                                                 // the worker's dismiss is no cancel: one exit, after the install
        // Exactly one ACTION_PROCESS_EXIT broadcast must have been sent.
        assertEquals(1, shadowOf(activity).getBroadcastIntents().stream()
                .filter(i -> UpdateAppUtil.ACTION_PROCESS_EXIT.equals(i.getAction())).count());
    }

    private void show(String line) {
        System.out.println("DoorSdkExample " + line);
        shown.add(line);
    }

    /** What an app does at login: door-system login, smart-entry host, communities. */
    private void loginToDoorSystem(String account) {
        String priUrl = "http://" + System.getProperty("wuye.pri.host", "127.0.0.1") + ":8000/";
        HouseAndRoom house = await(PrivateApi.toLogin(account, "YOUR_PRIVATE_API_PASSWORD", 3, priUrl)).getData();
        // Stores house, URL and account in SessionCache, which the later calls read, including the
        // token for communities.
        SessionCache.get().loginPriSuccessful(house, priUrl, account, "");
        for (SubSystemModel model : await(PrivateApi.getSubSystemList()).getData()) {
            // Only subsystem type 1 has its host passed to SmartEntryApi.init; the others are
            // skipped.
            if (model.getSubSystem() == 1) {
                com.brirolor.smartentry.api.SmartEntryApi.init(model.getSubSystemHost());
            }
        }
        ResultList<MyCommunity> communities = await(PrivateApi.getUserCommunities(SessionCache.get().getToken()));
        SessionCache.get().setCommunities(communities.getData());
        show("logged in, house " + house.getID() + ", community type " + SessionCache.get().getCurCommunityType());
    }

    /**
     * Makes an async RequestCall blocking. The callback collects the body, and waitFor idles until
     * it appears. onFailure throws AssertionError from the callback, and waitFor fails after about
     * 10 s.
     */
    private <T> T await(RequestCall<T> call) {
        final List<T> body = new ArrayList<>();
        call.enqueue(new Callback<T>() {
            public void onResponse(RequestCall<T> c, Response<T> response) { body.add(response.body()); }
            public void onFailure(RequestCall<T> c, Throwable t) { throw new AssertionError(t); }
        });
        waitFor(() -> !body.isEmpty());
        return body.get(0);
    }

    /** Waits until a reply is posted to the main thread, then runs it. */
    private static void runReply() throws InterruptedException {
        // Waits up to about 10 s while the main looper has nothing queued, then runs what arrived.
        // If nothing comes, it idles anyway without failing.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // 500 tries of 20 ms real time, about 10 s, idling the main looper before each check so
        // that posted replies run.
        for (int i = 0; i < 500; i++) {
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
        fail("timed out");
    }
}
