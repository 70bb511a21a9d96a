/*
 * Robolectric tests of the Me tab against the stub servers: its logged-out and logged-in states,
 * the profile screen's nickname, sex and avatar edits, rights-gated entries, share, about, logout,
 * the article screen's title and the paged messages list. Each test starts the stub server and
 * empties FileProvider's root cache, because each test gets new app directories. Helpers chain the
 * steps: meTab logs in with role index 0 and opens the tab, profile goes on to the profile screen,
 * and inDialog reaches views in whichever dialog was shown last. profile records the tab's avatar
 * in meAvatar, and avatarShownAfterUpload compares against it, so profile must run before an
 * upload test calls avatarShownAfterUpload.
 */
package com.prisadex.wuye.apk.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.content.FileProvider;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.prisadex.wuye.apk.AppTest;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.MainActivity;
import com.prisadex.wuye.apk.activity.discover.DetialActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Arrays;

import stubserver.Notices;
import stubserver.StubServer;
import stubserver.TestRoutes;

/** The Me tab and the screens it opens, against the stand-in servers. */
public class MeTabTest extends AppTest {

    @Before
    public void freshServers() throws Exception {
        StubServer.start();
        // FileProvider keeps the roots of the first test's app directories; each test has new ones.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    private void meTab(String phone) {
        loginAs(phone, 0);
        click(R.id.radio_me);
    }

    /** The Me tab's avatar before the profile screen opened. */
    private Drawable meAvatar;

    /** From the Me tab, taps the avatar and lands on the profile screen. */
    private Activity profile(String phone) {
        meTab(phone);
        // The drawable is kept so that avatarShownAfterUpload can tell when Glide has put a
        // different image in place.
        meAvatar = ((ImageView) screen().findViewById(R.id.user_civ)).getDrawable();
        click(R.id.user_civ);
        return follow();
    }

    private static View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(id);
    }

    /**
     * A solid 400 by 300 image compressed as JPEG at quality 90; its bytes are served as the
     * album's content or written as the camera's file.
     */
    private static byte[] photo() {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 40));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Back on the Me tab, waits until Glide has put the uploaded avatar into user_civ. */
    private void avatarShownAfterUpload() {
        // The upload is done once the saved userInfo in shared preferences holds a path containing
        // /upload/; only then is the profile screen finished and the Me tab shown again.
        waitFor("the upload and the save", () -> sp().getString("userInfo", "").contains("/upload/"));
        screen().finish();
        follow();
        ImageView avatar = screen().findViewById(R.id.user_civ);
        // Glide loads asynchronously, so the wait needs both a non-null drawable and one that
        // differs from the avatar seen before the profile opened.
        waitFor("the avatar", () -> avatar.getDrawable() != meAvatar && avatar.getDrawable() != null);
    }

    @Test
    public void loggedOutTheTabOffersLogin() {
        // MainActivity is started from the application context without a login, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        app().startActivity(new Intent(app(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        follow();
        click(R.id.radio_me);
        assertEquals("登录", text(R.id.phone_num));
        assertEquals(View.GONE, screen().findViewById(R.id.exit_btn).getVisibility());
        click(R.id.user_civ);
        assertEquals("LoginActivity", follow().getClass().getSimpleName());
    }

    @Test
    public void loggedInItShowsMaskedPhoneNicknameAvatarAndVersion() {
        meTab(ROLE_USER);
        // The phone is masked with its first four and last three digits kept and the four in
        // between shown as asterisks.
        assertEquals("1380****001", text(R.id.phone_num));
        assertEquals("张业主", text(R.id.nick_name));
        assertEquals("当前版本:1.0", text(R.id.version_tex));
        assertTrue(((ImageView) screen().findViewById(R.id.user_civ)).getDrawable() != null);
        assertEquals(View.VISIBLE, screen().findViewById(R.id.exit_btn).getVisibility());
    }

    @Test
    public void nicknameAndSexChangeAndComeBackAfterANewLogin() {
        profile(ROLE_USER);
        assertEquals(Arrays.asList("张业主", "男", ROLE_USER), Arrays.asList(text(R.id.nick_info_tex), text(R.id.sex_info_tex), text(R.id.tel_tex)));
        click(R.id.nick_info_rl);
        ((EditText) inDialog(R.id.nickName_edt)).setText("  ");
        inDialog(R.id.sure_dialog_tv).performClick();
        assertEquals("昵称不能为空！", toast());
        ((EditText) inDialog(R.id.nickName_edt)).setText("小张");
        inDialog(R.id.sure_dialog_tv).performClick();
        waitFor("the nickname saved", () -> sp().getString("userInfo", "").contains("小张"));
        click(R.id.sex_info_rl);
        inDialog(R.id.woman_tv).performClick();
        // Tapping the woman option saves sex as the string 2 in userInfo.
        waitFor("the sex saved", () -> sp().getString("userInfo", "").contains("\"sex\":\"2\""));

        // Logging out and in again checks that both edits come back from the server and not just
        // from local state.
        screen().finish();
        follow();
        click(R.id.exit_btn);
        follow();
        login(ROLE_USER, PASSWORD);
        chooseRole(0);
        click(R.id.radio_me);
        assertEquals("小张", text(R.id.nick_name));
        click(R.id.user_civ);
        follow();
        assertEquals("女", text(R.id.sex_info_tex));
    }

    @Test
    public void anAvatarFromTheAlbumIsUploadedAndShown() {
        Drawable before = ((ImageView) profile(ROLE_USER).findViewById(R.id.user_img)).getDrawable();
        click(R.id.user_info_rl);
        inDialog(R.id.album_tv).performClick();
        // The pick intent is taken and the started-activity queue cleared, so the intent does not
        // linger for later steps.
        ShadowActivity.IntentForResult pick = shadowOf(screen()).getNextStartedActivityForResult();
        shadowOf(app()).clearNextStartedActivities();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] jpeg = photo();
        // The content resolver serves the JPEG for the picked URI, so the app can read the image
        // it is handed back.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg));
        shadowOf(screen()).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
        // The profile image changes as soon as the result arrives, before the upload has finished.
        assertNotSame(before, ((ImageView) screen().findViewById(R.id.user_img)).getDrawable());
        avatarShownAfterUpload();
    }

    @Test
    public void anAvatarFromTheCameraIsUploadedAndShown() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A camera activity with a default-category ACTION_IMAGE_CAPTURE filter is registered, so
        // the capture intent resolves to an activity in the package manager.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.CaptureActivity");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(camera, capture);
        profile(ROLE_USER);
        click(R.id.user_info_rl);
        inDialog(R.id.takephoto_tv).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(screen()).getNextStartedActivityForResult();
        shadowOf(app()).clearNextStartedActivities();
        Uri target = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file provider's "cache" root is the cache directory.
        assertEquals("/cache/elife.jpg", target.getPath());
        // The photo is written to the file the EXTRA_OUTPUT URI points at, and the result comes
        // back with null data, as from a camera that saved to that URI.
        Files.write(new File(app().getCacheDir(), "elife.jpg").toPath(), photo());
        shadowOf(screen()).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        avatarShownAfterUpload();
    }

    @Test
    public void estateProfileAndFeedbackOpenOnlyWithRights() {
        // A guest gets a toast from each entry instead of a screen; after a new login as
        // ROLE_USER, both entries open their screens.
        meTab(GUEST_USER);
        click(R.id.commprofile_ll);
        assertEquals("认证后，获取权限！", toast());
        click(R.id.feedback_rl);
        assertEquals("请联系物业公司分配物业角色", toast());
        click(R.id.exit_btn);
        follow();
        login(ROLE_USER, PASSWORD);
        chooseRole(0);
        click(R.id.radio_me);
        click(R.id.commprofile_ll);
        assertEquals("XiaoQuInfoActivity", follow().getClass().getSimpleName());
        screen().finish();
        follow();
        click(R.id.feedback_rl);
        assertEquals("ConsultingActivity", follow().getClass().getSimpleName());
    }

    @Test
    public void shareOpensTheChooserWithTheServersLink() {
        meTab(ROLE_USER);
        // Share is tapped only once the update check has stored share_url in shared preferences,
        // since the shared link comes from there.
        waitFor("the update check", () -> sp().contains("share_url"));
        click(R.id.share_rl);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("宜起来_物业", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the subject, a newline, then the link the server gave.
        assertEquals("宜起来_物业\nhttp://yiju.example/html/share/wuye.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutOpensItsPage() throws Exception {
        meTab(ROLE_USER);
        click(R.id.withours_rl);
        follow();
        assertEquals("关于我们", text(R.id.title_tex));
        String url = shadowOf((WebView) screen().findViewById(R.id.with_webView)).getLastLoadedUrl();
        assertEquals("http://about-page.example/html/about.html", url);
        // The URL the WebView loaded is also fetched, to check that it serves the expected page.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>宜起来物业</h1>"));
        }
    }

    @Test
    public void logoutClearsTheSessionAndKeepsThePhone() {
        meTab(ROLE_USER);
        Activity main = screen();
        click(R.id.exit_btn);
        assertEquals("LoginActivity", follow().getClass().getSimpleName());
        // Logout finishes the main screen, clears the login flag and the stored user data, keeps
        // is_first set and fills the login screen with the last phone.
        assertTrue(main.isFinishing());
        assertFalse(sp().getBoolean("islogin", false));
        assertFalse(sp().contains("userInfo") || sp().contains("callbackLogin") || sp().contains("curentUser"));
        assertTrue(sp().getBoolean("is_first", false));
        assertEquals(ROLE_USER, text(R.id.loginPhone_edt));
    }

    @Test
    public void anArticleScreenOpensWithTheTitleOfItsType() {
        // Type 100 selects the headline title, and the screen is started directly with its extras.
        app().startActivity(new Intent(app(), DetialActivity.class).putExtra("type", "100").putExtra("id", "1")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        follow();
        assertEquals("小区头条", text(R.id.title_tex));
    }

    /** The position of the notice with this title, or of the first trapped-passenger row (null), or -1. */
    private static int row(ListView list, String title) {
        // Each row is built fresh with a null convertView, so what is shown reflects the current
        // adapter data. A null title matches the first row whose lift_ll is visible.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title == null ? row.findViewById(R.id.lift_ll).getVisibility() == View.VISIBLE
                    : title.equals(((TextView) row.findViewById(R.id.business_titel_tex)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps row position, checks the screen it opens shows the text, and goes back. */
    private void opens(ListView list, int position, String screen, String shown) {
        // The position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertEquals(screen, follow().getClass().getSimpleName());
        waitFor(shown, () -> texts().contains(shown));
        screen().finish();
        follow();
    }

    @Test
    public void messagesShowNoticesAndTrappedPassengersPageAndOpenTheirScreens() {
        Notices.publish(1, 9);
        loginAs(ROLE_USER, 0);
        click(R.id.radio_lift);
        // The lift tab is opened first, and the test waits until YzGuid is stored, so the messages
        // screen can load trapped-passenger rows.
        waitFor("the lift project", () -> sp().contains("YzGuid"));
        click(R.id.radio_me);
        click(R.id.unreadMessage_rl);
        follow();
        ListView list = screen().findViewById(R.id.message_list);
        // A trapped-passenger row at a position above zero means notices came in ahead of it.
        waitFor("notices and trapped passengers", () -> row(list, null) > 0);
        int firstPages = list.getAdapter().getCount();
        // The vote notice is not on the first page; selecting the last row loads the next page,
        // which adds exactly two rows.
        assertEquals(-1, row(list, "外墙防水维修资金投票开始"));
        list.setSelection(firstPages - 1);
        waitFor("the next page", () -> list.getCount() == firstPages + 2);
        View lift = list.getAdapter().getView(row(list, null), null, list);
        String where = ((TextView) lift.findViewById(R.id.lift_Name)).getText().toString();
        // The rescue screen must show the lift location that the list row displayed.
        opens(list, row(list, null), "RescueDetailActivity", "电梯位置:" + where);
        opens(list, row(list, "报修：厨房水管漏水"), "RepairDetailActivity", "厨房水管漏水");
        opens(list, row(list, "外墙防水维修资金投票开始"), "MainFundsDetailActivity", "维修原因：外墙防水维修");
        opens(list, row(list, "11月20日停水通知"), "WaiLianActivity", "11月20日停水通知");
        screen().finish();
        follow();
        // After the notices are opened, reopening the list shows the read label on the opened
        // repair notice but keeps it hidden on a notice that was never opened.
        click(R.id.unreadMessage_rl);
        ListView again = follow().findViewById(R.id.message_list);
        waitFor("the read notice", () -> row(again, "报修：厨房水管漏水") >= 0);
        TextView read = again.getAdapter().getView(row(again, "报修：厨房水管漏水"), null, again).findViewById(R.id.isReadState);
        assertEquals(View.VISIBLE, read.getVisibility());
        assertEquals("已读", read.getText().toString());
        assertEquals(View.GONE, again.getAdapter().getView(row(again, "社区通知9"), null, again).findViewById(R.id.isReadState).getVisibility());
    }

    @Test
    public void messagesShowAndTheSpinnerEndsWhenAServerGivesNoList() {
        meTab(ROLE_USER);
        click(R.id.unreadMessage_rl);
        ListView list = follow().findViewById(R.id.message_list);
        waitFor("the first page", () -> list.getCount() > 0);
        int shown = list.getCount();
        TwinklingRefreshLayout layout = screen().findViewById(R.id.message_list_trl);
        Notices.publish(1, 9);
        StubServer.route("/apiv4/GetKrList.ashx", r -> StubServer.Reply.json("{\"status\":\"0\"}"));
        layout.startRefresh();
        waitFor("the new notices without a lift list", () -> list.getCount() > shown);
        StubServer.route("/apiv4/GetKrList.ashx", r -> StubServer.Reply.json("{\"status\":\"110\"}"));
        layout.startRefresh();
        waitFor("the end of the refresh the lift refused", () -> !texts().contains("正在刷新..."));
        TestRoutes.fail("/property-appserver/v1/auth/homePageMessage", "系统繁忙");
        layout.startRefresh();
        waitFor("the end of the failed refresh", () -> toasted("系统繁忙") && !texts().contains("正在刷新..."));
    }
}
