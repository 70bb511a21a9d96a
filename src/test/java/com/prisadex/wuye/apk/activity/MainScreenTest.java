/*
 * Checks the main screen through the screens: choosing a role and the header's role name,
 * switching tabs, a later start that skips login, and a new choice made from the header's role
 * list. It also covers leaving the first login for a logged-out main screen, a logout intent from
 * the door service, and the double back press that exits. shownTab names the current tab from the
 * fragment in fl_content that is not hidden.
 */
package com.prisadex.wuye.apk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.prisadex.wuye.apk.AppTest;
import com.prisadex.wuye.apk.R;

import org.junit.Test;

import java.security.Permission;

/** Roles, the main screen's header and tabs, later starts and leaving, through the screens. */
public class MainScreenTest extends AppTest {

    /**
     * Returns the class name of the first fragment in fl_content that is not hidden, or null when
     * none is shown; this works because the test expects the other tabs to stay added but hidden.
     */
    private String shownTab() {
        for (Fragment fragment : ((FragmentActivity) screen()).getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_content && !fragment.isHidden()) {
                return fragment.getClass().getSimpleName();
            }
        }
        return null;
    }

    @Test
    public void pickARoleThenEachTabSwitches() {
        loginAs(ROLE_USER, 0);
        assertEquals("MainActivity", screenName());
        assertEquals("阳光物业", text(R.id.currenRole_tex));
        assertEquals("HomeFragment", shownTab());
        int[] tabs = {R.id.radio_move_car, R.id.radio_lift, R.id.radio_me, R.id.radio_home};
        String[] names = {"MoveCarFragment", "LiftFragment", "MeFragment", "HomeFragment"};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertEquals(names[i], shownTab());
            // Only the home tab, at index 3 and last in the array, shows the floating
            // suspension_fl view.
            assertEquals(i == 3, screen().findViewById(R.id.suspension_fl).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aUserWithoutRolesLandsAsVisitor() {
        loginAs(GUEST_USER, 0);
        assertEquals("MainActivity", screenName());
        assertEquals("游客", text(R.id.currenRole_tex));
        assertTrue(toasted("你还未绑定系统信息！"));
    }

    @Test
    public void aLaterStartGoesStraightToMain() {
        // Role 1 is chosen here, so the later start must keep that role and reach MainActivity
        // without the login screen.
        loginAs(ROLE_USER, 1);
        start();
        assertEquals("MainActivity", screenName());
        assertEquals("阳光物业", text(R.id.currenRole_tex));
    }

    @Test
    public void theHeaderOpensTheRolesAndANewChoiceComesBack() {
        Activity main = loginAs(ROLE_USER, 0);
        click(R.id.currenRole_ll);
        assertEquals("RoleListActivity", follow().getClass().getSimpleName());
        ListView roles = screen().findViewById(R.id.role_lv);
        // Row 1 is the first role row after the title row at 0, and it carries the tick of the
        // role chosen at login.
        assertEquals(View.VISIBLE, roles.getAdapter().getView(1, null, roles).findViewById(R.id.curentTag_cb).getVisibility());
        chooseRole(1);
        assertSame(main, screen());
        assertEquals("阳光物业", text(R.id.currenRole_tex));
        // The stored current user now holds role_id 166, the role picked at index 1.
        assertTrue(sp().getString("curentUser", "").contains("\"role_id\":166"));
    }

    @Test
    public void backFromTheFirstLoginOpensMainLoggedOutAndItsHeaderLogsIn() {
        openLogin();
        screen().onBackPressed();
        Activity main = follow();
        assertEquals("MainActivity", screenName());
        assertEquals("请登录", text(R.id.currenRole_tex));
        click(R.id.currenRole_ll);
        assertEquals("LoginActivity", follow().getClass().getSimpleName());
        screen().onBackPressed();
        assertSame(main, follow());
    }

    @Test
    public void aLogoutFromTheDoorServiceReturnsToLogin() {
        Activity main = loginAs(ROLE_USER, 0);
        // Builds the logout intent from its action alone, limited to this app's package, with
        // NEW_TASK because it is started from the application context.
        app().startActivity(new Intent("com.brirolor.iot.activity.LoginActivity").setPackage(app().getPackageName())
                .putExtra("is_logout", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals("LoginActivity", follow().getClass().getSimpleName());
        assertTrue(main.isFinishing());
        assertFalse(sp().getBoolean("islogin", true));
    }

    @Test
    public void backTwiceLeaves() {
        loginAs(ROLE_USER, 0);
        screen().onBackPressed();
        assertTrue(toasted("再按一次返回键,将退出宜起来物业!"));
        // A SecurityManager that allows everything but turns System.exit into an exception lets
        // the test read the exit status without stopping the JVM; finally restores the old manager
        // even when the assertion fails.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            screen().onBackPressed();
            fail("the app did not leave");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
