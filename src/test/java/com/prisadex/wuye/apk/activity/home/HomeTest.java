/*
 * Drives the Home tab and the screens it opens after login: weather, each tile, repairs and
 * complaints with photos, paged lists with refresh and load more, notices, fund votes, the estate
 * profile, lift messages and screens opened straight from intents. The private helpers act on the
 * front screen. back finishes it and follows to the one below, pickPhotos answers the system
 * picker with file URIs, and waitRows polls until an adapter reaches an exact count. drag and
 * scrollToEnd make the gestures that trigger refresh and load more. The server is reset before
 * each test, so seeded counts such as the 7 repairs hold.
 */
package com.prisadex.wuye.apk.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.prisadex.wuye.apk.AppTest;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import stubserver.TestRoutes;

/** The Home tab, from a first start, through the screens, against the stand-in property server. */
public class HomeTest extends AppTest {

    /** Each test starts from the seed data. */
    @Before
    public void resetServers() {
        StubServer.reset();
    }

    @Test
    public void theWeatherShows() {
        loginAs(ROLE_USER, 0);
        // The weather arrives by request, so the text is polled until it is non-empty before its
        // value is checked.
        waitFor("the weather", () -> text(R.id.weather_tex).length() > 0);
        assertEquals("8 ~ 17℃", text(R.id.weather_tex));
        assertEquals("空气质量良 56", text(R.id.air_tex));
    }

    @Test
    public void eachTileOpensItsScreen() {
        loginAs(ROLE_USER, 0);
        // tiles and titles are parallel arrays: the tile at each index must open a screen whose
        // title_tex matches the title at the same index.
        int[] tiles = {R.id.baoxiao_ll, R.id.mainfunds_ll, R.id.notice_ll, R.id.headline_ll, R.id.commactivities_ll};
        String[] titles = {"物业报修", "维修资金", "通知", "小区头条", "小区活动"};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            follow();
            assertEquals(titles[i], text(R.id.title_tex));
            back();
        }
        click(R.id.copytable_ll);
        // Here the copy-table tile only toasts and MainActivity stays in front, so no follow is
        // needed.
        assertEquals("未关联维保单位！", toast());
        assertEquals("MainActivity", screenName());
        click(R.id.movecar_ll);
        // The move-car and lift tiles switch tabs instead of opening screens, as the radio group's
        // checked id shows; home is reselected between them so lift_ll is on screen again.
        assertEquals(R.id.radio_move_car, ((RadioGroup) screen().findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        click(R.id.radio_home);
        click(R.id.lift_ll);
        assertEquals(R.id.radio_lift, ((RadioGroup) screen().findViewById(R.id.radio_group)).getCheckedRadioButtonId());
    }

    @Test
    public void withoutARoleTheTilesAskForOne() {
        loginAs(GUEST_USER, 0);
        // For a guest every tile, copy-table included, only toasts, and follow still returns
        // MainActivity, so nothing new was opened.
        for (int tile : new int[]{R.id.baoxiao_ll, R.id.mainfunds_ll, R.id.notice_ll, R.id.headline_ll, R.id.commactivities_ll, R.id.copytable_ll}) {
            click(tile);
            assertEquals("认证后，获取权限！", toast());
            assertEquals("MainActivity", follow().getClass().getSimpleName());
        }
    }

    @Test
    public void fileARepairWithTwoPhotosThenOpenItFromTheList() throws Exception {
        loginAs(ROLE_USER, 0);
        click(R.id.baoxiao_ll);
        follow();
        click(R.id.repair_btn);
        // The required fields are checked in turn, title first and then content, so the two toasts
        // come in that order.
        assertEquals("请填写报修标题", toast());
        type(R.id.title_repair, "阳台漏水");
        click(R.id.repair_btn);
        assertEquals("请填写报修内容", toast());
        type(R.id.commitc_context, "下雨时阳台顶部渗水");
        File red = picture(0xffcc0000), green = picture(0xff00cc00);
        pickPhotos(red, green);
        RecyclerView grid = screen().findViewById(R.id.repair_rv);
        // Two picked photos plus the trailing add cell make 3 grid items.
        assertEquals(3, grid.getAdapter().getItemCount());
        // The first cell's image is loaded after the pick, so the test waits until it has a
        // drawable before submitting.
        waitFor("the picked photo drawn", () -> ((ImageView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid_img)).getDrawable() != null);
        clickAndWait(R.id.repair_btn);
        assertEquals("报修成功!", toast());
        assertEquals("MainActivity", screenName());

        click(R.id.baoxiao_ll);
        follow();
        click(R.id.share_ll);
        follow();
        assertEquals("报修列表", text(R.id.title_tex));
        // The seed holds 7 repairs; the new one makes 8 and comes first in the list.
        ListView list = waitRows(R.id.repair_list, 8);
        View row = row(list, 0);
        assertEquals("阳台漏水", textOf(row, R.id.item_title));
        assertEquals("待处理", textOf(row, R.id.item_state_tex));
        openRow(R.id.repair_list, 0);
        waitFor("the repair", () -> text(R.id.detial_title).length() > 0);
        assertEquals("下雨时阳台顶部渗水", text(R.id.detail_content));
        assertEquals("张业主", text(R.id.detial_user));
        AdapterView<?> photos = screen().findViewById(R.id.repair_grv);
        assertEquals(2, photos.getAdapter().getCount());
        List<byte[]> served = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each photo item is a URL string; the bytes fetched from it are compared with the
            // uploaded files.
            served.add(fetch((String) photos.getAdapter().getItem(i)));
        }
        byte[] r = Files.readAllBytes(red.toPath()), g = Files.readAllBytes(green.toPath());
        // anyMatch is used for each colour because the test does not fix the order in which the
        // two photos are served.
        assertTrue(served.stream().anyMatch(b -> Arrays.equals(b, r)));
        assertTrue(served.stream().anyMatch(b -> Arrays.equals(b, g)));
    }

    @Test
    public void anUploadThatFailsSubmitsNothing() throws Exception {
        loginAs(ROLE_USER, 0);
        click(R.id.baoxiao_ll);
        follow();
        type(R.id.title_repair, "门锁坏了");
        type(R.id.commitc_context, "单元门锁无法锁上");
        File notAPicture = new File(app().getCacheDir(), "note.txt");
        // A text file picked as a photo makes the upload fail with the pictures-only toast.
        Files.write(notAPicture.toPath(), "not a picture".getBytes());
        pickPhotos(notAPicture);
        clickAndWait(R.id.repair_btn);
        assertEquals("只能上传图片", toast());
        // Lets any late reply run for half a second, to show the screen still does not close.
        pause(500);
        assertEquals("BaoFixActivity", screenName());
        assertFalse(screen().isFinishing());
        click(R.id.share_ll);
        follow();
        // Still 7 rows: the failed submit created no repair, and row 0 is a seeded one.
        ListView list = waitRows(R.id.repair_list, 7);
        assertEquals("窗户把手松动", textOf(row(list, 0), R.id.item_title));
        // The two backs close the repair list and the repair form, returning to main for the
        // complaint path.
        back();
        back();
        openConsulting();
        type(R.id.complanit_title_edt, "门锁坏了");
        type(R.id.complanit_content_edt, "单元门锁无法锁上");
        pickPhotos(notAPicture);
        clickAndWait(R.id.complaint_btn);
        assertEquals("只能上传图片", toast());
    }

    @Test
    public void submitAComplaintThenAStewardRepliesToIt() throws Exception {
        loginAs(ROLE_USER, 1);
        openConsulting();
        assertEquals("投诉建议", text(R.id.title_tex));
        click(R.id.suggestion_rab);
        assertEquals("建议", text(R.id.complaint_type));
        click(R.id.complaint_btn);
        assertEquals("请填写标题", toast());
        type(R.id.complanit_title_edt, "健身器材损坏");
        type(R.id.complanit_content_edt, "广场的跑步机无法启动");
        pickPhotos(picture(0xff0000cc));
        clickAndWait(R.id.complaint_btn);
        assertEquals("投诉成功!", toast());

        openConsulting();
        click(R.id.share_ll);
        follow();
        // One submit brings the list to 3 rows; the new complaint comes first and keeps the
        // suggestion type chosen with suggestion_rab.
        ListView list = waitRows(R.id.complaint_list, 3);
        assertEquals("健身器材损坏", textOf(row(list, 0), R.id.item_complain_title));
        assertEquals("建议", textOf(row(list, 0), R.id.item_complain_type));
        openRow(R.id.complaint_list, 0);
        waitFor("the complaint", () -> text(R.id.complaoin_detial_title).length() > 0);
        assertEquals("广场的跑步机无法启动", text(R.id.complaoin_detial_content));
        assertEquals(1, ((AdapterView<?>) screen().findViewById(R.id.complain_grv)).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen().findViewById(R.id.handle_tex).getVisibility());
        click(R.id.handle_tex);
        assertEquals(View.VISIBLE, screen().findViewById(R.id.complaint_reply_ll).getVisibility());
        click(R.id.reply_btn);
        assertEquals("回复内容不能为空！", toast());
        type(R.id.reply_content_edt, "已通知厂家上门维修");
        clickAndWait(R.id.reply_btn);
        assertEquals("回复成功！", toast());
        // A successful reply hides the reply panel again.
        assertEquals(View.GONE, screen().findViewById(R.id.complaint_reply_ll).getVisibility());
        type(R.id.reply_content_edt, "再次回复");
        // Reopens the panel and replies a second time, which the server must refuse because the
        // complaint already has a reply.
        click(R.id.handle_tex);
        clickAndWait(R.id.reply_btn);
        assertEquals("该投诉建议已回复", toast());
    }

    @Test
    public void aRefreshOrLoadMoreThatFailsStopsItsIndicator() {
        loginAs(ROLE_USER, 0);
        click(R.id.headline_ll);
        follow();
        ListView list = waitRows(R.id.xiaoqu_list, 10);
        // From here on, the activity-list route answers with a failure that carries this message,
        // for both the refresh and the load more.
        TestRoutes.fail("/property-appserver/v1/auth/getEstateActivitylist", "服务器繁忙");
        ViewGroup layout = screen().findViewById(R.id.xiaoqu_list_trl);
        // In the refresh layout child 1 is the footer and child 2 is the header, which the
        // visibility checks below rely on.
        View footer = layout.getChildAt(1), header = layout.getChildAt(2);
        // Dragging down from y 50 to 400 pulls out the refresh header, which must show and then
        // hide after the failure.
        drag(R.id.xiaoqu_list_trl, 50, 400);
        assertEquals(View.VISIBLE, header.getVisibility());
        waitFor("the header to go", () -> header.getVisibility() == View.GONE);
        // The toast count is taken before scrolling, so the wait sees a new toast rather than an
        // earlier one.
        int toasts = ShadowToast.shownToastCount();
        scrollToEnd(list);
        waitFor("the load-more error", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("服务器繁忙", toast());
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void leavingBeforeTheWeatherArrivesDoesNotCrash() {
        loginAs(ROLE_USER, 0);
        ((MainActivity) screen()).homeFragment.requestData();
        back();
        pause(1000);
    }

    @Test
    public void listTheFundVotesAndOpenOne() {
        loginAs(ROLE_USER, 0);
        click(R.id.mainfunds_ll);
        follow();
        // Three seeded votes; row 2 is opened, so its detail differs from the finished vote in row
        // 0.
        ListView list = waitRows(R.id.mainfunds_list, 3);
        View first = row(list, 0);
        assertEquals("屋顶光伏检修", textOf(first, R.id.item_mainfunds_title));
        assertEquals("决算公示投票结束", textOf(first, R.id.item_mainfunds_state));
        assertEquals("所属小区：阳光小区", textOf(first, R.id.item_village_tex));
        openRow(R.id.mainfunds_list, 2);
        waitFor("the vote", () -> text(R.id.reason_tex).length() > 0);
        assertEquals("维修资金详情", text(R.id.title_tex));
        assertEquals("预算公示正在投票中", text(R.id.maninfunds_title));
        assertEquals("维修原因：外墙防水维修", text(R.id.reason_tex));
        assertEquals("预算维修金额：120000.0元", text(R.id.amount_budgetary_tex));
        assertEquals(3, ((ListView) screen().findViewById(R.id.pic_list)).getAdapter().getCount());
    }

    @Test
    public void listTheNoticesAndOpenTheRepairNotice() {
        loginAs(ROLE_USER, 0);
        click(R.id.notice_ll);
        follow();
        ListView list = waitRows(R.id.unread_list, 3);
        View repairNotice = row(list, 0);
        assertEquals("物业报修·", textOf(repairNotice, R.id.business_type_tex));
        assertEquals("2026-11-20", textOf(repairNotice, R.id.business_date_tex));
        // The repair notice starts with isReadState gone; after it is opened and the list is
        // loaded again, it is visible while row 1's stays gone.
        assertEquals(View.GONE, repairNotice.findViewById(R.id.isReadState).getVisibility());
        assertEquals("发布通知·", textOf(row(list, 2), R.id.business_type_tex));
        openRow(R.id.unread_list, 0);
        waitFor("the repair", () -> text(R.id.detial_title).length() > 0);
        assertEquals("厨房水管漏水", text(R.id.detial_title));
        assertEquals(2, ((AdapterView<?>) screen().findViewById(R.id.repair_grv)).getAdapter().getCount());
        back();
        back();
        click(R.id.notice_ll);
        follow();
        // The tile opens a new list screen, so the rows are fetched again and show the read state.
        list = waitRows(R.id.unread_list, 3);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.isReadState).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.isReadState).getVisibility());
    }

    @Test
    public void listHeadlinesAndActivitiesAndOpenOne() {
        loginAs(ROLE_USER, 0);
        click(R.id.headline_ll);
        follow();
        ListView list = waitRows(R.id.xiaoqu_list, 10);
        assertEquals("物业服务满意度调查", textOf(row(list, 0), R.id.headlines_title));
        back();
        click(R.id.commactivities_ll);
        follow();
        list = waitRows(R.id.xiaoqu_list, 2);
        assertEquals("亲子趣味运动会", textOf(row(list, 0), R.id.headlines_title));
        openRow(R.id.xiaoqu_list, 1);
        assertEquals("重阳节敬老活动", text(R.id.title_tex));
        // The activity row opens a web screen whose last loaded URL is that row's link.
        assertEquals("http://h5.example/news/13.html", shadowOf((WebView) screen().findViewById(R.id.general_webView)).getLastLoadedUrl());
    }

    @Test
    public void loadMoreAddsTheNextPageAndAnEmptyPageAddsNothing() {
        loginAs(ROLE_USER, 0);
        click(R.id.headline_ll);
        follow();
        ListView list = waitRows(R.id.xiaoqu_list, 10);
        scrollToEnd(list);
        // Load more adds a second page of 2 rows to the first 10, and row 11 is its last.
        waitRows(R.id.xiaoqu_list, 12);
        assertEquals("小区新增充电桩", textOf(row(list, 11), R.id.headlines_title));
        View footer = ((ViewGroup) screen().findViewById(R.id.xiaoqu_list_trl)).getChildAt(1);
        scrollToEnd(list);
        waitFor("the footer to go", () -> footer.getVisibility() == View.GONE);
        // Dragging up from y 400 to 50 asks for more rows: the footer shows, then hides when the
        // empty page arrives, and the count stays at 12.
        drag(R.id.xiaoqu_list_trl, 400, 50);
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor("the empty page", () -> footer.getVisibility() == View.GONE);
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void openTheEstateProfile() {
        loginAs(ROLE_USER, 0);
        click(R.id.radio_me);
        click(R.id.commprofile_ll);
        follow();
        waitFor("the estate", () -> text(R.id.cell_name_tex).length() > 0);
        assertEquals("小区概况", text(R.id.title_tex));
        assertEquals("小区名称：阳光小区", text(R.id.cell_name_tex));
        assertEquals("小区地址：十堰市茅箭区阳光大道88号", text(R.id.cell_address_tex));
    }

    @Test
    public void openTheLiftTrappedPassengerMessages() {
        loginAs(ROLE_USER, 0);
        click(R.id.lift_ll);
        // Only after the lift tab has stored YzGuid does the copy-table tile open a screen; in
        // eachTileOpensItsScreen it only toasts.
        waitFor("the lift project", () -> !sp().getString("YzGuid", "").isEmpty());
        click(R.id.radio_home);
        click(R.id.copytable_ll);
        follow();
        assertEquals("梯控消息", text(R.id.title_tex));
        RecyclerView list = screen().findViewById(R.id.lift_message_xrv);
        waitFor("the messages", () -> list.getAdapter().getItemCount() > 0);
        // 50 ms of looper time lets the RecyclerView lay out its items, so position 0 has a view
        // holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3栋1号梯", textOf(first, R.id.lift_Name));
        assertEquals("停靠楼层:8", textOf(first, R.id.stop_floor));
        first.performClick();
        assertEquals("RescueDetailActivity", follow().getClass().getSimpleName());
    }

    @Test
    public void theUnlinkedScreensOpenFromTheirIntents() {
        loginAs(ROLE_USER, 0);
        Activity main = screen();
        main.startActivity(new Intent(main, GeneralWebViewActivity.class).putExtra("url", "http://h5.example/notice/water.html").putExtra("title", "停水通知"));
        follow();
        assertEquals("停水通知", text(R.id.title_tex));
        assertEquals("http://h5.example/notice/water.html", shadowOf((WebView) screen().findViewById(R.id.general_webView)).getLastLoadedUrl());
        back();
        main.startActivity(new Intent(main, JInnerNotifiActivit.class).putExtra("url", "http://h5.example/notice/water.html").putExtra("id", "7"));
        follow();
        assertEquals("内部通知", text(R.id.title_tex));
        // The inner-notice screen adds lb=1, the id extra and the user's phone as both user_tel
        // and user_name to the url extra.
        assertEquals("http://h5.example/notice/water.html?lb=1&id=7&user_tel=13800000001&user_name=13800000001",
                shadowOf((WebView) screen().findViewById(R.id.inerNotifi_webView)).getLastLoadedUrl());
        back();
        main.startActivity(new Intent(main, PayPropertyActivit.class));
        follow();
        assertEquals("http://h5.example/html/h5_wxzj.html", shadowOf((WebView) screen().findViewById(R.id.payCost_webView)).getLastLoadedUrl());
        back();
        main.startActivity(new Intent(main, ViewsPicActivity.class).putExtra("url", "http://property.example:80/upload/seed_vote_1.jpg"));
        follow();
        assertEquals("查看图片", text(R.id.title_tex));
    }

    /** Opens ConsultingActivity the way the app does: the Me tab's feedback row. */
    private void openConsulting() {
        click(R.id.radio_me);
        click(R.id.feedback_rl);
        follow();
    }

    /** Closes the front screen (its back button) and returns to the one below. */
    private void back() {
        // Uses finish rather than onBackPressed, so any back handling in the screen itself is
        // skipped.
        screen().finish();
        follow();
    }

    /** Taps the "add" cell of the photo grid and answers Android's picker with these files. */
    private void pickPhotos(File... files) {
        RecyclerView grid = screen().findViewById(R.id.repair_rv);
        // The add cell is the grid's last item, found at the item count minus 1.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent pick = shadowOf(app()).getNextStartedActivity();
        // Cleared so that later getNextStartedActivity calls in the test see only new starts.
        shadowOf(app()).clearNextStartedActivities();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent result = new Intent();
        // The first file starts the ClipData and each later one is added as an item; files must
        // not be empty, or files[0] throws.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        result.setClipData(clip);
        // Delivers RESULT_OK for the picker intent to the front screen, then idles so the picked
        // files are handled before the caller checks the grid.
        shadowOf(screen()).receiveResult(pick, Activity.RESULT_OK, result);
        idle();
    }

    /** A small one-colour PNG in the app's cache, as a camera picture would be. */
    private static File picture(int argb) throws Exception {
        // Fills an 8x8 bitmap with one colour and names the file by its hex, so 0xffcc0000 is
        // saved as photoffcc0000.png.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(argb);
        File file = new File(app().getCacheDir(), "photo" + Integer.toHexString(argb) + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private ListView waitRows(int id, int rows) {
        ListView list = screen().findViewById(id);
        // Waits for exactly this count, not at least, so a list with extra rows fails the wait.
        waitFor(rows + " rows", () -> list.getAdapter().getCount() == rows);
        return list;
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter instead of reading a laid-out child, so rows
        // off screen can be checked as well.
        return list.getAdapter().getView(position, null, list);
    }

    private static String textOf(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps row position of a list of the front screen and follows to the screen it opens. */
    private void openRow(int id, int position) {
        ListView list = screen().findViewById(id);
        // performItemClick gets the freshly built row, its position, and the position again as the
        // id.
        list.performItemClick(row(list, position), position, position);
        follow();
    }

    /** Drags the list from y to toY: down from its top asks for fresh rows, up past its end for more. */
    private void drag(int id, int y, int toY) {
        View layout = screen().findViewById(id);
        long now = SystemClock.uptimeMillis();
        // Sends DOWN at y and UP at toY 300 ms later, both at x 100, with no MOVE events in
        // between.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Scrolls the list to its last row, as a user reading on. */
    private static void scrollToEnd(ListView list) {
        // setSelection on the last index brings the end into view; 50 ms of looper time lets the
        // list's scroll handling run.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Alternates main-looper idling with real 20 ms sleeps, so replies from other threads can
        // post work that then runs on the main looper.
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the served bytes over HTTP outside the app, so they can be compared with the
        // uploaded file.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
