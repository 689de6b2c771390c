/*
 * Drives the register and login screens under Robolectric against a server from
 * TestServer.start(), then checks both what the screen did (toasts, dialogs, finishing, next
 * activity) and what was left behind in the server's user record and in UserUtils. Every test
 * begins after LoginUtils.logOut() with a mobile from newMobile, and closeAll runs after each one.
 * The first three tests walk the successful register, password login and SMS login flows. The rest
 * check refusals: a wrong password, the picture code demanded after three wrong passwords, and a
 * login reply whose token the app rejects.
 */
package com.galvovex.hsdt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.galvovex.hsdt.core.home.view.HomeActivePersonOneActivity;
import com.galvovex.hsdt.core.me.view.LoginActivityNew;
import com.galvovex.hsdt.core.me.view.RegisterActivity;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.PermissionCode;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.CodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import server.StandInServer;

import static com.galvovex.hsdt.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, password login and SMS login, each started from its screen; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Set in setUp for every test; tests read user records and SMS codes from it and switch its
     * bad-token mode.
     */
    private StandInServer server;
    private String mobile;

    /**
     * Logging out here means an empty user id asserted by a refusal test comes from this reset and
     * not from an earlier test.
     */
    @Before
    public void setUp() {
        server = TestServer.start();
        mobile = newMobile("1392222");
        LoginUtils.logOut();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    // ---- jobs ----

    @Test
    public void registerThenOfferRealName() {
        // Granted before RegisterActivity opens, so the permission is already in place when the
        // code button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCode.PHONE);
        RegisterActivity reg = open(RegisterActivity.class, null);
        type(reg, R.id.et_phone, mobile);
        click(reg, R.id.cdv_get_code);
        // The code is read from the server only once the sent toast has shown; register passes "1"
        // to lastSmsCode where SMS login passes "2".
        Ui.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.et_cdoe_sms, server.lastSmsCode(mobile, "1"));
        type(reg, R.id.et_pwd, "reg12345");
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        click(reg, R.id.btn_reg);

        // Waiting on the dialog's button text covers the network round-trip before the success
        // message is checked.
        Ui.waitFor(() -> dialogText("去实名") != null);
        assertNotNull(dialogText("恭喜您注册成功!只有实名认证后才可以使用乘车服务哦"));
        // One click must both start HomeActivePersonOneActivity and finish the register screen.
        dialogText("去实名").performClick();
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(HomeActivePersonOneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(reg.isFinishing());
        // The server holds UtilsComm.getMD5 of the typed password, so the app sent the digest and
        // not the plain text.
        assertEquals(UtilsComm.getMD5("reg12345"), server.user(mobile).passwordMd5);
        assertEquals(server.user(mobile).deviceToken, UserUtils.getAccessKey());
        assertEquals(server.user(mobile).userId, UserUtils.getUserId());
    }

    @Test
    public void passwordLogin() {
        // The account with password abc123 exists before the screen opens, so only the login path
        // runs here.
        registerOnServer(mobile, "abc123");
        LoginActivityNew login = open(LoginActivityNew.class, null);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.btn_login);

        // Finishing is the success signal; the toast, access key, stored mobile and saved phone
        // are checked after it.
        Ui.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server.user(mobile).deviceToken, UserUtils.getAccessKey());
        assertEquals(mobile, UserUtils.getUser("MOBILE"));
        // The typed mobile is also kept in the private "phone" preferences file under the key
        // "phone".
        assertEquals(mobile, login.getSharedPreferences("phone", Activity.MODE_PRIVATE).getString("phone", ""));
    }

    @Test
    public void smsLoginGoesOnceSixDigitsAreTyped() {
        registerOnServer(mobile, "abc123");
        LoginActivityNew login = open(LoginActivityNew.class, null);
        // Tapping tx_login_yzm switches to SMS mode, which shows as lin_sms_input becoming
        // visible.
        click(login, R.id.tx_login_yzm);
        assertEquals(View.VISIBLE, login.findViewById(R.id.lin_sms_input).getVisibility());
        type(login, R.id.et_phone, mobile);
        click(login, R.id.cdv_get_code_sms);
        Ui.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // No login button is clicked: typing the code into et_cdoe_sms must by itself start the
        // login.
        type(login, R.id.et_cdoe_sms, server.lastSmsCode(mobile, "2"));

        Ui.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server.user(mobile).deviceToken, UserUtils.getAccessKey());
        assertEquals(server.user(mobile).userId, UserUtils.getUserId());
    }

    // ---- rules ----

    @Test
    public void aWrongPasswordIsReported() {
        registerOnServer(mobile, "abc123");
        LoginActivityNew login = open(LoginActivityNew.class, null);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "wrong999");
        click(login, R.id.btn_login);

        Ui.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused password leaves no device token on the server and an empty local user id.
        assertNull(server.user(mobile).deviceToken);
        assertEquals("", UserUtils.getUserId());
    }

    @Test
    public void aPictureCodeIsAskedAfterThreeWrongPasswords() {
        registerOnServer(mobile, "abc123");
        LoginActivityNew login = open(LoginActivityNew.class, null);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "wrong999");
        // Before each of the three attempts the picture-code row is still GONE; resetting toasts
        // makes each wait see this attempt's toast, not the previous one.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, login.findViewById(R.id.lin_login_pwd_wrong).getVisibility());
            ShadowToast.reset();
            click(login, R.id.btn_login);
            Ui.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        }
        // After the third failure the row is visible and its image holds a drawable.
        assertEquals(View.VISIBLE, login.findViewById(R.id.lin_login_pwd_wrong).getVisibility());
        assertNotNull(((ImageView) login.findViewById(R.id.iv_cdoe_record)).getDrawable());

        // the right password alone is no longer enough
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.btn_login);
        Ui.waitFor(() -> "请输入图形验证码".equals(ShadowToast.getTextOfLatestToast()));
        // with the code the picture shows, it goes through
        type(login, R.id.et_cdoe_record, CodeUtils.getInstance().getCode());
        // CodeUtils.getInstance().getCode() supplies the code typed just before this click.
        click(login, R.id.btn_login);
        Ui.waitFor(login::isFinishing);
        assertEquals(server.user(mobile).deviceToken, UserUtils.getAccessKey());
    }

    @Test
    public void aLoginReplyWhoseTokenDoesNotMatchIsRefused() {
        registerOnServer(mobile, "abc123");
        LoginActivityNew login = open(LoginActivityNew.class, null);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "abc123");
        // The finally switches bad tokens off even when the wait fails, so later steps in this
        // test do not run against that mode.
        server.badTokens(true);
        try {
            click(login, R.id.btn_login);
            Ui.waitFor(() -> "身份验证失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.badTokens(false);
        }
        // A refused token keeps the screen open and stores no user id.
        assertFalse(login.isFinishing());
        assertEquals("", UserUtils.getUserId());
    }
}
