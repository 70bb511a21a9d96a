/*
 * Drives the lift module's screens end to end under Robolectric, checking the texts they show
 * against the replies of StubServer. Each test reaches a screen from the dashboard tab or by
 * starting its activity with the extras it reads, then waits for its lists to fill before it taps
 * rows, tabs, buttons and dialogs. The shared state is the SharedPreferences from sp(): "token"
 * holds the lift session, and several tests overwrite it with "expired" to watch the app log in
 * again and replace it. The row helpers scroll a position into view before they read or tap it,
 * because a RecyclerView only has view holders for rows it has laid out.
 */
package com.prisadex.wuye.apk.activity.lift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.prisadex.wuye.apk.AppTest;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.adapter.MainRecordAdapter;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.fragment.lift.RescuePendingFragment;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.widget.XViewPagerIndicator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The Lift tab and its screens against the stand-in lift server (stubs/data/lift.json). */
public class LiftTest extends AppTest {
    /**
     * Project guid passed as the "yzGuid" extra; the dashboard test also expects it as the
     * "YzGuid" saved after the first load.
     */
    private static final String SUNSHINE = "yz-sunshine";

    @Test
    public void dashboardLogsInShowsTheCountsAndSwitchesProject() {
        // Waiting for a non-empty token before overwriting it keeps the login's own reply from
        // replacing the "expired" value afterwards.
        loginAs(ROLE_USER, 0);
        // The lift session the login opened has expired since: the tab's first load gets 110, logs in
        // again and asks for a reload.
        waitFor("the login's lift session", () -> !sp().getString("token", "").isEmpty());
        // commit() writes synchronously, so the tab's first request already reads the expired
        // token.
        sp().edit().putString("token", "expired").commit();
        click(R.id.radio_lift);
        waitFor("a new lift session", () -> !sp().getString("token", "").equals("expired"));
        // After the new login the tab asks for a reload instead of filling itself, so the round
        // trip through the home tab below is what loads the counts.
        assertEquals("请重新加载此页面!", toast());
        click(R.id.radio_home);
        click(R.id.radio_lift);
        waitFor("the counts", () -> text(R.id.liftNum).contains("阳光小区"));
        assertEquals("阳光小区  电梯数量:22", text(R.id.liftNum));
        // Order follows counts(): online, normal, stopped, plan, overdue, overhaul and warning.
        assertEquals(List.of("21", "19", "3", "2", "2", "2", "2"), counts());
        assertEquals(SUNSHINE, sp().getString("YzGuid", null));

        // Tapping the project name opens ChooseAreaActivity, whose rows show each project with its
        // lift count.
        clickAndWait(R.id.liftNum);
        assertTrue(screen() instanceof ChooseAreaActivity);
        assertEquals(List.of("阳光小区(22)", "翠湖花园(3)"), List.of(row(R.id.project_list_rv, 0).get(0), row(R.id.project_list_rv, 1).get(0)));
        // Choosing the second project returns to the dashboard with that project's counts and
        // stores its guid as YzGuid.
        tapRow(R.id.project_list_rv, 1);
        waitFor("the other project", () -> text(R.id.liftNum).contains("翠湖花园"));
        assertEquals("翠湖花园  电梯数量:3", text(R.id.liftNum));
        assertEquals(List.of("2", "2", "1", "1", "1", "0", "1"), counts());
        assertEquals("yz-lakeside", sp().getString("YzGuid", null));
    }

    @Test
    public void aRecycledLiftRowShowsOnlyItsOwnState() {
        // Here the session comes from liftSession(), not from the dashboard.
        liftSession();
        open(new Intent(app(), ElevatorFileActivity.class).putExtra("yzGuid", SUNSHINE));
        // Row 4 must have shown live data (floor 8) before the rebind, or the check below would
        // pass trivially.
        waitFor("the live state", () -> row(R.id.elevator_xrv_xrv, 4).contains("8"));
        // The row of 3-1 (going down at floor 8) is recycled for the offline 2-2, which has no state.
        RecyclerView.ViewHolder holder = list(R.id.elevator_xrv_xrv).findViewHolderForAdapterPosition(4);
        ((RecyclerView.Adapter) list(R.id.elevator_xrv_xrv).getAdapter()).bindViewHolder(holder, 3);
        // collect() skips views that are not VISIBLE, so this list holds only what the rebound row
        // really shows; the expected three texts mean every floor or direction text was hidden or
        // cleared.
        List<String> texts = new ArrayList<>();
        collect(holder.itemView, texts);
        assertEquals(List.of("2栋2号梯", "黑匣子", "报警机"), texts);
        // The running indicator must be INVISIBLE as well, since collect() only reads TextViews.
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.is_run_img).getVisibility());
    }

    @Test
    public void aRepairShowsItsFourStepsAndARecycledRowOnlyItsOwn() {
        liftSession();
        // "L2101" is a lift guid, passed under the same "yzGuid" key the project screens use.
        open(new Intent(app(), MaintenanceRecordActivity.class).putExtra("yzGuid", "L2101").putExtra("type", "1"));
        waitFor("the repair", () -> rows(R.id.main_record_xrv) == 1);
        // A-1's repair went through all four steps, approval included.
        assertEquals(4, Collections.frequency(row(R.id.main_record_xrv, 0), "已完成"));
        // Its row is recycled for a record that lists only its first step, not yet done.
        RecyclerView.ViewHolder holder = list(R.id.main_record_xrv).findViewHolderForAdapterPosition(0);
        ((MainRecordAdapter) list(R.id.main_record_xrv).getAdapter()).setData(List.of(
                JsonUtil.<LiftBean>fromJson("{\"Score1\":\"0\",\"WxList\":[{\"Name\":\"故障报修\",\"Time\":\"\"}]}", LiftBean.class)));
        ((RecyclerView.Adapter) list(R.id.main_record_xrv).getAdapter()).bindViewHolder(holder, 0);
        // All four step labels must read "未完成", including the three steps this record does not
        // list.
        List<String> texts = new ArrayList<>();
        collect(holder.itemView, texts);
        assertEquals(4, Collections.frequency(texts, "未完成"));
    }

    @Test
    public void aMessageOfAUserWithoutPictureShows() {
        liftSession();
        // WB007 is the record whose message author has no picture.
        open(new Intent(app(), MaintenanceDetailsActivity.class).putExtra("WbGuid", "WB007"));
        waitFor("its message", () -> messages() == 1);
        // Name and role are joined by two spaces in the row.
        assertTrue(texts().contains("李访客  业主"));
    }

    @Test
    public void eachTileOpensItsListWithTheProjectsLifts() {
        loginAs(ROLE_USER, 0);
        waitFor("the login's lift session", () -> !sp().getString("token", "").isEmpty());
        click(R.id.radio_lift);
        waitFor("the counts", () -> text(R.id.liftNum).contains("阳光小区"));
        // Each entry: the tile to click, the title prefix its screen shows, the list on that
        // screen, and the fewest rows it must reach.
        Object[][] tiles = {
                {R.id.online_ll, "在线", R.id.halt_xrv, 20}, {R.id.normal_ll, "正常运行", R.id.halt_xrv, 19},
                {R.id.stop_ll, "停机", R.id.halt_xrv, 3}, {R.id.maintain_day_ll, "维保计划", R.id.plan_main_xrv, 2},
                {R.id.overdue_ll, "维保计划", R.id.overdue_main_xrv, 2}, {R.id.overhaul_ll, "检修中", R.id.lift_warn_rv, 2},
                {R.id.warning_ll, "s级预警", R.id.lift_warn_rv, 2}, {R.id.declare_ll, "报障", R.id.declare_xrv, 20},
                {R.id.repair_ll, "维修记录", R.id.main_record_xrv, 2}, {R.id.maintenance_personnel_ll, "维保人员", R.id.maintain_xrv, 4},
                {R.id.maintenance_work_attendance_ll, "阳光小区", R.id.chechwork_xrv, 3}, {R.id.lift_archives_ll, "一梯一档", R.id.elevator_xrv_xrv, 20},
                {R.id.rescue_ll, "困人救援", R.id.rescuePending_xrv, 2}, {R.id.lift_healthy_ll, "电梯健康", R.id.lift_healthy_rv, 22}};
        for (Object[] tile : tiles) {
            click((int) tile[0]);
            follow();
            int list = (int) tile[2];
            // At least, not exactly, because a list may keep loading further pages.
            waitFor(tile[1] + " rows", () -> rows(list) >= (int) tile[3]);
            assertTrue(tile[1] + ": " + text(R.id.title_tex), text(R.id.title_tex).startsWith((String) tile[1]));
            String first = String.join(" ", row(list, 0));
            // A first row names a building, the project or a manager, depending on the kind of
            // list.
            assertTrue(tile[1] + ": " + first, first.contains("栋") || first.contains("阳光小区") || first.contains("经理"));
            // back() returns to the dashboard so the next tile can be clicked.
            back();
        }
        // After the loop the dashboard must be in front again.
        assertTrue(screen().findViewById(R.id.liftNum) != null);
    }

    @Test
    public void aLiftsDetailShowsItsRecordsAndCallsTheLift() {
        liftSession();
        // run_state "0" opens the full lift list, 20 rows on the first page.
        open(new Intent(app(), HaltActivity.class).putExtra("run_state", "0").putExtra("yzGuid", SUNSHINE));
        waitFor("the lifts", () -> rows(R.id.halt_xrv) == 20);
        // The live state polled every 2 s shows on the rows: lift 3-1 is going down at floor 8.
        waitFor("the live state", () -> row(R.id.halt_xrv, 3).contains("8"));
        tapRow(R.id.halt_xrv, 3);
        // The detail counts as loaded once the repair count reads "1条", matching the one repair
        // opened below.
        waitFor("the detail", () -> text(R.id.maintain_tex).equals("1条"));
        assertEquals("3栋1号梯", text(R.id.title_tex));
        // Counts of maintenance, rescue, repair and warning records, in that order.
        assertEquals(List.of("0条", "2条", "1条", "2条"), List.of(text(R.id.maintenance_tex), text(R.id.assist_tex), text(R.id.maintain_tex), text(R.id.alarm_tex)));
        assertEquals("注册代码:3110010301", text(R.id.registerCode_tex));
        assertEquals("维保人员:钱师傅", text(R.id.wb_person_tex));

        // 救援记录: the rescues of this lift only.
        click(R.id.assist_rl);
        // follow() moves to the screen the click started.
        follow();
        waitFor("its rescue", () -> rows(R.id.rescuePending_xrv) == 1);
        assertEquals("3栋1号梯", row(R.id.rescuePending_xrv, 0).get(0));
        back();
        click(R.id.maintain_rl);
        follow();
        waitFor("its repair", () -> rows(R.id.main_record_xrv) == 1);
        assertTrue(row(R.id.main_record_xrv, 0).contains("故障类型:电气系统故障"));
        back();
        // 预警记录: the lift's warnings, then each warning with its state.
        click(R.id.alarm_rl);
        follow();
        // The warning list groups by lift: one row here, expanding to this lift's two warnings
        // below.
        waitFor("its warnings", () -> rows(R.id.lift_warn_rv) == 1);
        tapRow(R.id.lift_warn_rv, 0);
        waitFor("the warnings", () -> rows(R.id.single_lift_warn_rv) == 2);
        assertTrue(row(R.id.single_lift_warn_rv, 0).containsAll(List.of("未处理", "报障代码:E35")));
        assertTrue(row(R.id.single_lift_warn_rv, 1).contains("已处理"));
        // Two steps back: from the warning detail, then from the warning list.
        back();
        back();
        // Its count is "0条", so only the title of the maintenance list is checked.
        click(R.id.maintenance_rl);
        follow();
        assertEquals("保养记录", text(R.id.title_tex));
        back();

        // The two video buttons call the lift through the video SDK; without a session it reports a failure.
        click(R.id.videocall_img);
        // The video call is seen through the log the SDK writes under the "VideoSdk" tag.
        waitFor("the call", () -> !ShadowLog.getLogsForTag("VideoSdk").isEmpty());
        // Its message starts with the call kind and the lift's register code.
        assertTrue(ShadowLog.getLogsForTag("VideoSdk").get(0).msg.startsWith("对讲 3110010301"));
        // Without a token the monitoring button reports its failure as a toast instead of logging
        // a call.
        sp().edit().remove("token").commit();
        click(R.id.monitoring_img);
        waitFor("the failure", () -> "视频服务未登录".equals(toast()));
        // Back out of the detail and then the lift list.
        back();
        back();
    }

    @Test
    public void aReportedFaultNeedsKindAndTextAndShowsInTheHistory() {
        liftSession();
        open(new Intent(app(), DeclareActivity.class).putExtra("yzGuid", SUNSHINE));
        waitFor("the online lifts", () -> rows(R.id.declare_xrv) == 20);
        tapRow(R.id.declare_xrv, 0);
        // Tapping a lift fills its location into the report form.
        assertEquals("电梯位置:1栋1号梯", text(R.id.lift_loction_tex));
        // Submitting checks the fault kind first, then the description, each refusal ending in a
        // toast.
        click(R.id.declare_submit);
        assertEquals("请选择故障类型", toast());
        click(R.id.declare_type_ll);
        waitFor("the kinds", () -> ShadowListPopupWindow.getLatestListPopupWindow() != null);
        // The fifth entry of the kind popup.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(4);
        assertEquals("其他", text(R.id.declare_type_tex));
        click(R.id.declare_submit);
        assertEquals("请填写故障描述", toast());
        // Padded with spaces; the history below shows the text without them, so the submitted
        // description is trimmed.
        type(R.id.declare_desc_edt, "  召唤按钮失灵  ");
        clickAndWait(R.id.declare_submit);
        assertEquals("故障已上报!", toast());
        // A successful report stays on DeclareActivity.
        assertTrue(screen() instanceof DeclareActivity);

        // The same lift is tapped again, and its history is opened from the share button.
        tapRow(R.id.declare_xrv, 0);
        click(R.id.share_ll);
        follow();
        waitFor("the history", () -> rows(R.id.declare_list_xrv) == 2);
        // Row 0 carries the lift and the kind just reported.
        assertTrue(row(R.id.declare_list_xrv, 0).get(0).endsWith("1栋1号梯     其他"));
        tapRow(R.id.declare_list_xrv, 0);
        waitFor("the fault", () -> text(R.id.declare_type_tex).equals("其他"));
        assertEquals("其他描述:召唤按钮失灵", text(R.id.declare_desc_tex));
        // The detail also names the alarm unit of that lift.
        assertEquals("报警机ID:BJ0101", text(R.id.alarm_machine_id_tex));
    }

    @Test
    public void planOverdueAndDoneTabsFollowTheChosenDate() {
        liftSession();
        // show_state "0" opens the pager on today's plan.
        open(new Intent(app(), MainPlanActivity.class).putExtra("show_state", "0").putExtra("yzGuid", SUNSHINE));
        waitFor("today's plan", () -> rows(R.id.plan_main_xrv) == 2);
        assertEquals(List.of("1栋2号梯"), row(R.id.plan_main_xrv, 0));
        // Pager tabs: 0 plan, 1 overdue, 2 done.
        tab(R.id.main_plan_xpv, 1);
        waitFor("the overdue lifts", () -> rows(R.id.overdue_main_xrv) == 2);
        assertEquals(List.of("4栋1号梯", "超期3天"), row(R.id.overdue_main_xrv, 0));
        tab(R.id.main_plan_xpv, 2);
        waitFor("today's done work", () -> rows(R.id.completed_main_xrv) == 2);
        tapRow(R.id.completed_main_xrv, 1);
        // The label alone, "维保结果:", has 5 characters, so more than 5 means its value has arrived.
        waitFor("the record", () -> text(R.id.wbOk_tex).length() > 5);
        assertEquals("维保结果:维保不达标", text(R.id.wbOk_tex));
        assertEquals("保养结果:24项正常 2项异常", text(R.id.wbResult_tex));
        back();
        tab(R.id.main_plan_xpv, 0);
        // Choosing a day two days from today replaces the plan list with that day's single lift.
        chooseDate(2);
        waitFor("the plan of that day", () -> rows(R.id.plan_main_xrv) == 1);
        assertEquals(List.of("1栋1号梯"), row(R.id.plan_main_xrv, 0));
    }

    @Test
    public void maintenanceRecordsOpenTheirDetailWhereAMessageIsLeft() {
        liftSession();
        // Records of lift L0101, opened by its "Guid" extra.
        open(new Intent(app(), MaintainRecoredActivity.class).putExtra("Guid", "L0101"));
        waitFor("the records", () -> rows(R.id.keepfit_xrv) == 3);
        tapRow(R.id.keepfit_xrv, 1);
        // Longer than the 5-character label means the name has been filled in.
        waitFor("the record", () -> text(R.id.wbPersonName_tex).length() > 5);
        assertEquals("维保人员:赵师傅", text(R.id.wbPersonName_tex));
        waitFor("its message", () -> messages() == 1);
        // An empty message is refused before any request.
        click(R.id.message_submit);
        assertEquals("留言不能为空！", toast());
        type(R.id.leave_message_edt, "保养后运行平稳");
        clickAndWait(R.id.message_submit);
        assertEquals("留言成功", toast());
        // After a successful message the input is cleared and the list reloads with both messages.
        assertEquals("", text(R.id.leave_message_edt));
        waitFor("the new message", () -> messages() == 2);
        assertTrue(texts().containsAll(List.of("保养后运行平稳", "张业主  物业管家", "这次保养很及时,谢谢。")));
    }

    @Test
    public void staffAndAPersonsAttendanceWithTheAbnormalFilter() {
        liftSession();
        open(new Intent(app(), MainPersonActivity.class).putExtra("yzGuid", SUNSHINE));
        waitFor("the staff", () -> rows(R.id.maintain_xrv) == 4);
        assertEquals(List.of("王经理", "13900000001"), row(R.id.maintain_xrv, 0));
        // Scrolls position 2 into view so its view holder exists for the click below.
        row(R.id.maintain_xrv, 2);
        list(R.id.maintain_xrv).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The dial intent is read from the shadow application, which records it without opening
        // another screen.
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The third person's phone number, taken from the tapped row.
        assertEquals("tel:13900000003", dial.getDataString());
        back();

        open(new Intent(app(), ProtectionCheckWorkActivity.class).putExtra("yzGuid", SUNSHINE));
        waitFor("the people", () -> rows(R.id.chechwork_xrv) == 3);
        // The title starts with the project name and the month shown in curent_month_tex.
        assertTrue(text(R.id.title_tex).startsWith("阳光小区 " + text(R.id.curent_month_tex)));
        assertEquals("赵师傅", row(R.id.chechwork_xrv, 1).get(0));
        tapRow(R.id.chechwork_xrv, 1);
        // It starts with the abnormal entries: today's below-standard maintenance, not today's open one.
        waitFor("the abnormal entries", () -> rows(R.id.attendance_xrv) > 0);
        assertEquals("显示异常", text(R.id.share_title_tex));
        assertTrue(entries().contains("3栋2号梯 已保养 不合格"));
        assertFalse(entries().contains("1栋2号梯 未保养"));
        // Remembered so the wait below needs strictly more rows once the filter is turned off.
        int abnormal = rows(R.id.attendance_xrv);
        click(R.id.share_ll);
        waitFor("all entries", () -> rows(R.id.attendance_xrv) > abnormal);
        // The filter button's label flips with each click.
        assertEquals("显示全部", text(R.id.share_title_tex));
        assertTrue(entries().contains("1栋2号梯 未保养"));
    }

    @Test
    public void rescuesPendingAndDoneAndARescuesDetail() {
        liftSession();
        // type "0" starts on the pending rescues.
        open(new Intent(app(), RescueActivity.class).putExtra("Guid", SUNSHINE).putExtra("type", "0"));
        waitFor("pending rescues", () -> rows(R.id.rescuePending_xrv) == 2);
        assertEquals("停靠楼层:8", row(R.id.rescuePending_xrv, 0).get(1));
        tab(R.id.rescue_xpi, 1);
        waitFor("done rescues", () -> rows(R.id.rescueProcessed_xrv) == 2);
        assertEquals("6栋1号梯", row(R.id.rescueProcessed_xrv, 1).get(0));
        tab(R.id.rescue_xpi, 0);
        // Back on the pending tab before tapping its second rescue.
        tapRow(R.id.rescuePending_xrv, 1);
        // Longer than the 5-character label means the description is there.
        waitFor("the rescue", () -> text(R.id.rescue_des_tex).length() > 5);
        assertEquals(List.of("电梯位置:1栋2号梯", "停靠楼层:3", "其他描述:一人被困,电话求助"),
                List.of(text(R.id.lift_address_tex), text(R.id.stop_floor_tex), text(R.id.rescue_des_tex)));
        click(R.id.monitoring_img);
        waitFor("the camera", () -> !ShadowLog.getLogsForTag("VideoSdk").isEmpty());
        // The camera call logs its kind and the register code of lift 1-2.
        assertTrue(ShadowLog.getLogsForTag("VideoSdk").get(0).msg.startsWith("监控 3110010102"));
    }

    @Test
    public void liftHealthAndTheWarningsOfALift() {
        liftSession();
        open(new Intent(app(), LiftHealthyActivity.class).putExtra("yzGuid", SUNSHINE));
        waitFor("the lifts", () -> rows(R.id.lift_healthy_rv) == 22);
        // A lift without warnings does not open; 3-1 has 3 days of S and 2 of E warnings.
        tapRow(R.id.lift_healthy_rv, 0);
        // A lift without warnings does not open its detail, so the screen stays the same.
        assertTrue(screen() instanceof LiftHealthyActivity);
        assertEquals(List.of("3栋1号梯", "S级", "3天", "E级", "2天"), row(R.id.lift_healthy_rv, 4));
        tapRow(R.id.lift_healthy_rv, 4);
        waitFor("its warnings", () -> rows(R.id.lift_healthy_detail_xrv) == 2);
        assertEquals("3栋1号梯", text(R.id.title_tex));
        // Starting two days ago and lasting 3 days counts today: day(-2), day(-1) and today.
        assertEquals(List.of("S级预警", "开始时间:" + day(-2), "持续天数:3天", "部位类型:安全回路", "故障代码:E35", "故障说明:安全回路断开"),
                row(R.id.lift_healthy_detail_xrv, 0));
        assertEquals("E级预警", row(R.id.lift_healthy_detail_xrv, 1).get(0));
        // Back from the detail, then out of the health list.
        back();
        back();

        // show_state "1" opens the warned lifts.
        open(new Intent(app(), LiftWarnActivity.class).putExtra("show_state", "1").putExtra("yzGuid", SUNSHINE));
        waitFor("the warned lifts", () -> rows(R.id.lift_warn_rv) == 2);
        assertEquals(List.of("3栋2号梯", "超期1天"), row(R.id.lift_warn_rv, 1));
        tapRow(R.id.lift_warn_rv, 1);
        waitFor("its warning", () -> rows(R.id.single_lift_warn_rv) == 1);
        // Only the first five texts of the row are compared.
        assertEquals(List.of("3栋2号梯", "未处理", "报障类型:平层异常", "报障来源:黑匣子", "报障代码:E08"),
                row(R.id.single_lift_warn_rv, 0).subList(0, 5));
    }

    @Test
    public void anExpiredSessionLogsInAgainAndListsLoadPageByPage() {
        // Only the stored login, no lift session, so the list's first request meets the expired
        // token.
        loggedIn();
        sp().edit().putString("token", "expired").commit();
        open(new Intent(app(), ElevatorFileActivity.class).putExtra("yzGuid", SUNSHINE));
        waitFor("the new session", () -> !sp().getString("token", "").equals("expired"));
        assertEquals("请重新加载此页面!", toast());
        // After logging in again the list stays empty until it is reloaded.
        assertEquals(0, rows(R.id.elevator_xrv_xrv));

        // A 300-pixel pull down at the top refreshes the list.
        pull(R.id.elevator_xrv_xrv, 300);
        waitFor("the first page", () -> rows(R.id.elevator_xrv_xrv) == 20);
        // Scrolling to the last of the 20 rows triggers the load of the next page, bringing 20 up
        // to 22.
        list(R.id.elevator_xrv_xrv).scrollToPosition(19);
        waitFor("the second page", () -> rows(R.id.elevator_xrv_xrv) == 22);
        assertTrue(row(R.id.elevator_xrv_xrv, 21).contains("11栋2号梯"));
        back();
    }

    @Test
    public void aRefusedLoadMoreOrRefreshEndsItsSpinner() {
        liftSession();
        open(new Intent(app(), DeclareActivity.class).putExtra("yzGuid", SUNSHINE));
        waitFor("the online lifts", () -> rows(R.id.declare_xrv) == 20);
        // A load-more that the server refuses stops spinning, so a pull at the top refreshes again...
        StubServer.route("/apiv4/GetLiftList.ashx", request -> StubServer.Reply.json(Map.of("status", "1", "desp", "服务器繁忙")));
        // At the last row a pull up loads more, which the refused reply ends with its message as a
        // toast.
        row(R.id.declare_xrv, 19);
        pull(R.id.declare_xrv, -300);
        waitFor("the refusal", () -> "服务器繁忙".equals(toast()));
        // ...which, the server having lost its sessions meanwhile, is answered 110 and logs in again...
        StubServer.reset();
        String lost = sp().getString("token", "");
        // Back at the top so that the pull below is a refresh.
        row(R.id.declare_xrv, 0);
        pull(R.id.declare_xrv, 300);
        waitFor("the new session", () -> !sp().getString("token", "").equals(lost));
        // ...and stops spinning too, so a pull at the end loads the next page.
        row(R.id.declare_xrv, 19);
        pull(R.id.declare_xrv, -300);
        waitFor("the second page", () -> rows(R.id.declare_xrv) == 21);
    }

    @Test
    public void theLiveStatePollingStartsAgainBackFromALiftsDetail() {
        liftSession();
        open(new Intent(app(), HaltActivity.class).putExtra("run_state", "0").putExtra("yzGuid", SUNSHINE));
        waitFor("the lifts", () -> rows(R.id.halt_xrv) == 20);
        // Opening a lift's detail and coming back must restart the polling of the live state.
        tapRow(R.id.halt_xrv, 3);
        back();
        // The next poll meets the expired session and logs in again.
        sp().edit().putString("token", "expired").commit();
        waitFor("a poll", () -> !sp().getString("token", "").equals("expired"));
    }

    @Test
    public void aRescueListEndsARefusedRefreshAndDropsAReplyAfterItCloses() {
        liftSession();
        // The valid token is kept so it can be restored once the refused refresh has been sent.
        String token = sp().getString("token", "");
        sp().edit().putString("token", "expired").commit();
        open(new Intent(app(), RescueActivity.class).putExtra("Guid", SUNSHINE).putExtra("type", "0"));
        // This refresh meets the expired token and is answered 110.
        pull(R.id.rescuePending_xrv, 300);
        sp().edit().putString("token", token).commit();
        // The refused refresh (110) ends, so a later pull loads the list.
        waitFor("a refresh after the refused one", () -> {
            // Each check pulls again while the list is short, since only a refresh after the
            // refused one loads it.
            if (rows(R.id.rescuePending_xrv) < 2) {
                pull(R.id.rescuePending_xrv, 300);
            }
            return rows(R.id.rescuePending_xrv) == 2;
        });
        // The first fragment of the screen is the pending rescue list.
        RescuePendingFragment pending = (RescuePendingFragment) ((RescueActivity) screen()).getSupportFragmentManager().getFragments().get(0);
        // A reply with status "0" but no KrList must leave the list without rows.
        pending.onResponse("{\"status\":\"0\"}");   // a refresh reply without a record list
        idle();
        assertEquals(0, list(R.id.rescuePending_xrv).getChildCount());
        back();
        // The screen is closed; the test needs only that this call returns without throwing.
        pending.onResponse("{\"status\":\"0\",\"KrList\":[]}");   // a refresh reply after the screen closed
    }

    @Test
    public void aLiftWithRepairStepsSurvivesSerialization() throws Exception {
        LiftBean lift = JsonUtil.fromJson("{\"WxList\":[{\"Name\":\"报修\"}]}", LiftBean.class);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // writeObject throws NotSerializableException unless the bean and its step items can be
        // serialized.
        new java.io.ObjectOutputStream(bytes).writeObject(lift);
        LiftBean copy = (LiftBean) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("报修", copy.getWxList().get(0).getName());
    }

    // ---- helpers

    /** What LoginActivity leaves behind for the lift server: the phone and the MD5 password. */
    private void loggedIn() {
        // Phone under "user" and the MD5 of PASSWORD under "str".
        sp().edit().putString("user", ROLE_USER).putString("str", Utils.MD5(PASSWORD)).commit();
    }

    /** Logged in, with a lift session (as after the dashboard's first load). */
    private void liftSession() {
        loggedIn();
        // Utils.loginLift writes the session token; the wait returns once it is non-empty.
        Utils.loginLift(app());
        waitFor("the lift session", () -> !sp().getString("token", "").isEmpty());
    }

    private List<String> counts() {
        List<String> counts = new ArrayList<>();
        // Same order as the dashboard tiles.
        for (int id : new int[]{R.id.online_tex, R.id.normal_tex, R.id.stop_tex, R.id.maintain_num_tex, R.id.overdue_tex,
                R.id.overhaul_tex, R.id.warning_tex}) {
            counts.add(text(id));
        }
        return counts;
    }

    /** Starts a screen as the screen in front would, and opens it. */
    private void open(Intent intent) {
        // Starting an activity from the application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        app().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        follow();
    }

    private void back() {
        // Every lift screen here closes through its back_ll view.
        click(R.id.back_ll);
        follow();
    }

    private RecyclerView list(int id) {
        return screen().findViewById(id);
    }

    private int rows(int id) {
        RecyclerView list = list(id);
        // 0 while the list or its adapter is not there yet, so waitFor conditions can poll a
        // screen that is still loading.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The texts of one row, scrolled into view. */
    private List<String> row(int id, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list scrolls and runs idle() first.
        list(id).scrollToPosition(position);
        idle();
        List<String> texts = new ArrayList<>();
        collect(list(id).findViewHolderForAdapterPosition(position).itemView, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An INVISIBLE or GONE view hides its whole subtree, so none of it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons count too, since Button extends TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void tapRow(int id, int position) {
        // Reading the row first scrolls it into view so its holder exists for the click.
        row(id, position);
        list(id).findViewHolderForAdapterPosition(position).itemView.performClick();
        follow();
    }

    /** Taps a tab title of a pager indicator. */
    private void tab(int indicator, int index) {
        ((XViewPagerIndicator) screen().findViewById(indicator)).getChildAt(index).performClick();
        idle();
    }

    /** Picks today + days in MainPlanActivity's date dialog. */
    private void chooseDate(int days) {
        click(R.id.calendar_ll);
        Calendar date = Calendar.getInstance();
        // Calendar carries over month ends: Jan 30 plus 2 gives Feb 1.
        date.add(Calendar.DAY_OF_MONTH, days);
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        find(dialog, found);
        for (View view : found) {
            if (view instanceof DatePicker) {
                ((DatePicker) view).updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            }
        }
        // The date is set before the dialog's "确定" button is clicked, so the screen receives the
        // chosen day.
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals("确定")) {
                view.performClick();
            }
        }
        idle();
    }

    private static void find(View view, List<View> found) {
        found.add(view);
        // Children of the DatePicker are not gathered, leaving only the picker and the dialog's
        // own views.
        if (view instanceof ViewGroup && !(view instanceof DatePicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static String day(int offset) {
        // ISO form, e.g. 2024-03-05, as the detail rows show it.
        return java.time.LocalDate.now().plusDays(offset).toString();
    }

    /** The number of messages shown under a maintenance record. */
    private int messages() {
        // Counts the adapter's items, not only the rows on screen.
        return ((android.widget.ListView) screen().findViewById(R.id.leave_message_ilv)).getAdapter().getCount();
    }

    /** The attendance entries as "address status remark". */
    private List<String> entries() {
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < rows(R.id.attendance_xrv); i++) {
            // Drops a leading pair of two-digit numbers such as "03-15 ", so entries can be
            // matched without the day.
            entries.add(String.join(" ", row(R.id.attendance_xrv, i)).replaceFirst("^\\d\\d-\\d\\d ", ""));
        }
        return entries;
    }

    /** Drags a list down by dy pixels (at the top this refreshes it; up, at the end, it loads more). */
    private void pull(int id, int dy) {
        RecyclerView list = list(id);
        long now = android.os.SystemClock.uptimeMillis();
        // A down event at y 400 and an up event 100 ms later at 400 + dy; a positive dy drags
        // down, a negative one up.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 100, 400 + dy, 0));
        idle();
    }
}
