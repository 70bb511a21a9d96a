/*
 * Drives the account flow through the real screens. A first start lands on the guide, whose button
 * leads to login. Registration texts a code, refuses a wrong one, then succeeds and fills in the
 * login phone, and a phone already registered is refused. A wrong password keeps the login screen,
 * while the right one stores the login state and opens the role list. Each test begins from
 * start() or openLogin() from AppTest, and reads the code the server issued through AccountRoutes.
 */
package com.prisadex.wuye.apk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.prisadex.wuye.apk.AppTest;
import com.prisadex.wuye.apk.R;

import org.junit.Test;

import stubserver.AccountRoutes;

/** First start, registration and login, through the screens against the stand-in property server. */
public class AccountTest extends AppTest {

    @Test
    public void firstStartShowsTheGuideThenLogin() {
        start();
        assertEquals("GuideActivity", screenName());
        assertTrue(sp().getBoolean("is_first", false));
        click(R.id.guide_btn);
        assertEquals("LoginActivity", follow().getClass().getSimpleName());
    }

    @Test
    public void registerANewPhoneWithTheTextedCode() {
        openLogin();
        click(R.id.regist_tex);
        assertEquals("RegisterActivity", follow().getClass().getSimpleName());
        type(R.id.regitPhone_edt, "13900000009");
        clickAndWait(R.id.authCode_btn);
        assertEquals("短信发送成功！", toast());
        String code = AccountRoutes.code("13900000009");
        // Picks a code that surely differs from the issued one, so the first submit must fail: if
        // the server issued 000000 the test types 111111, otherwise it types 000000.
        type(R.id.registCode_edt, code.equals("000000") ? "111111" : "000000");
        type(R.id.regitNewPwd_edt, "abc123");
        type(R.id.regitSureNewPwd_edt, "abc123");
        clickAndWait(R.id.regist_btn);
        assertEquals("验证码错误", toast());
        assertEquals("RegisterActivity", screenName());

        // Only the code field changes; the phone and both password fields keep their text, so this
        // submit tests the code check alone.
        type(R.id.registCode_edt, code);
        clickAndWait(R.id.regist_btn);
        assertEquals("注册成功！", toast());
        assertEquals("LoginActivity", screenName());
        assertEquals("13900000009", text(R.id.loginPhone_edt));
        login("13900000009", "abc123");
        assertEquals("MainActivity", screenName());
    }

    @Test
    public void aPhoneRegisteredAlreadyIsRefused() {
        openLogin();
        click(R.id.regist_tex);
        follow();
        // ROLE_USER is a phone the server already holds, so a valid code and matching passwords
        // still reach the server's refusal.
        type(R.id.regitPhone_edt, ROLE_USER);
        clickAndWait(R.id.authCode_btn);
        type(R.id.registCode_edt, AccountRoutes.code(ROLE_USER));
        type(R.id.regitNewPwd_edt, "abc123");
        type(R.id.regitSureNewPwd_edt, "abc123");
        clickAndWait(R.id.regist_btn);
        assertEquals("该手机号已注册", toast());
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServersMessage() {
        openLogin();
        login(ROLE_USER, "654321");
        assertEquals("密码错误", toast());
        assertEquals("LoginActivity", screenName());
        assertFalse(sp().getBoolean("islogin", false));

        login(ROLE_USER, PASSWORD);
        assertEquals("RoleListActivity", screenName());
        assertTrue(sp().getBoolean("islogin", false));
        assertTrue(sp().getBoolean("isNotRole", false));
        assertEquals(ROLE_USER, sp().getString("user", null));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", sp().getString("str", null));
        assertTrue(sp().getString("callbackLogin", "").contains("\"user_name\":\"" + ROLE_USER + "\""));
        assertTrue(sp().getString("userInfo", "").contains("张业主"));
        android.widget.ListView roles = screen().findViewById(R.id.role_lv);
        // The tap must neither pick a role nor finish the screen, and the list must keep its rows.
        roles.getAdapter().getView(0, null, roles).performClick();   // the group's title row
        assertFalse(screen().isFinishing());
        assertNotEquals(0, roles.getCount());
    }
}
