package com.galvovex.hsdt;

import android.app.Activity;
import android.content.Intent;

import com.galvovex.hsdt.core.me.view.ChangePasswordActivity;
import com.galvovex.hsdt.core.me.view.ChangePhonePartOneActivity;
import com.galvovex.hsdt.core.me.view.ChangePhonePartTwoActivity;
import com.galvovex.hsdt.core.me.view.LoginRecordPwdActivity;
import com.galvovex.hsdt.core.me.view.NotLoginRecordPwdActivity;
import com.galvovex.hsdt.core.me.view.SetNewPasswordActivity;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import server.StandInServer;

import static com.galvovex.hsdt.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password, password reset and change, phone change: each started from its screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordPhoneJobsTest {

    private StandInServer server;
    private String mobile;

    @Before
    public void setUp() {
        server = TestServer.start();
        // A new number per test, so server state left by one test cannot leak into another.
        mobile = newMobile("1381111");
        logIn(mobile); // password "abc123"
    }

    @After
    public void tearDown() {
        closeAll();
    }

    // ---- jobs ----

    @Test
    public void forgottenPasswordWhileLoggedOutSetsItAndLogsIn() {
        // The reset path for logged-out users only makes sense with no session, so the login from
        // setUp is dropped first.
        LoginUtils.logOut();
        NotLoginRecordPwdActivity record = open(NotLoginRecordPwdActivity.class, null);
        type(record, R.id.et_phone, mobile);
        click(record, R.id.cdv_get_code_sms);
        // The code is only read from the server after this toast shows, so the request has been
        // served and a code exists.
        Ui.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(record, R.id.et_cdoe_sms, server.lastSmsCode(mobile, "3"));
        click(record, R.id.btn_login);

        // The next screen is started after a server round trip, so the test polls for the intent
        // instead of reading it once.
        Intent next = waitForNext(record);
        assertEquals(SetNewPasswordActivity.class.getName(), next.getComponent().getClassName());
        SetNewPasswordActivity set = open(SetNewPasswordActivity.class, next);
        type(set, R.id.et_old_new_pwd, "newpw789");
        type(set, R.id.et_confirm_pwd, "newpw789");
        click(set, R.id.btn_confirm);

        Ui.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // Finishing after the login toast shows that this screen both saved the password and
        // logged in.
        assertTrue(set.isFinishing());
        // The server stores the MD5 of the password, so the expected value is hashed the same way
        // before comparing.
        assertEquals(UtilsComm.getMD5("newpw789"), server.user(mobile).passwordMd5);
        assertEquals(mobile, UserUtils.getUser("MOBILE"));
        // After this login the device's access key must equal the token the server gave the
        // device.
        assertEquals(server.user(mobile).deviceToken, UserUtils.getAccessKey());
    }

    @Test
    public void passwordResetWhileLoggedInGoesBySms() {
        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        click(change, R.id.tx_set_forgetpw);
        // Tapping the forgot link starts the next screen without any network call, so one read
        // straight after the click is enough.
        Intent toRecord = shadowOf(change).getNextStartedActivity();
        assertEquals(LoginRecordPwdActivity.class.getName(), toRecord.getComponent().getClassName());

        LoginRecordPwdActivity record = open(LoginRecordPwdActivity.class, toRecord);
        // When logged in, the phone field is filled in from the stored user and is not typed.
        assertEquals(mobile, text(record, R.id.et_phone));
        click(record, R.id.cdv_get_code_sms);
        Ui.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(record, R.id.et_cdoe_sms, server.lastSmsCode(mobile, "3"));
        click(record, R.id.btn_login);

        SetNewPasswordActivity set = open(SetNewPasswordActivity.class, waitForNext(record));
        type(set, R.id.et_old_new_pwd, "reset456");
        type(set, R.id.et_confirm_pwd, "reset456");
        click(set, R.id.btn_confirm);

        // This path finishes without a login toast, so the test waits for the finish and then
        // checks the latest toast.
        Ui.waitFor(set::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(UtilsComm.getMD5("reset456"), server.user(mobile).passwordMd5);
    }

    @Test
    public void changePasswordWithTheOldOne() {
        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        type(change, R.id.et_old_pwd, "abc123");
        type(change, R.id.et_old_new_pwd, "xyz789");
        type(change, R.id.et_confirm_pwd, "xyz789");
        click(change, R.id.btn_confirm);

        Ui.waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(UtilsComm.getMD5("xyz789"), server.user(mobile).passwordMd5);
    }

    @Test
    public void changePhoneAfterCheckingTheIdNumber() {
        // The ID number comes back from verifying the name on the server, so step one has a
        // matching number to check.
        String idNo = verifyOnServer("张三");
        String newMobile = newMobile("1383333");

        ChangePhonePartOneActivity one = open(ChangePhonePartOneActivity.class, null);
        // The user's name is loaded from the server after the screen opens, so the test polls
        // until it shows.
        Ui.waitFor(() -> "张三".equals(text(one, R.id.tv_user_name)));
        assertEquals(mobile, text(one, R.id.tv_old_phone));
        type(one, R.id.ed_user_idcrad, idNo);
        click(one, R.id.btn_confirm);

        Intent toTwo = shadowOf(one).getNextStartedActivity();
        assertEquals(ChangePhonePartTwoActivity.class.getName(), toTwo.getComponent().getClassName());
        ChangePhonePartTwoActivity two = open(ChangePhonePartTwoActivity.class, toTwo);
        type(two, R.id.et_new_phone, newMobile);
        click(two, R.id.cdv_get_code);
        Ui.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(two, R.id.et_code, server.lastSmsCode(newMobile, "4"));
        click(two, R.id.btn_confirm);

        Ui.waitFor(two::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(newMobile, UserUtils.getUser("MOBILE"));
        // The record moves to the new number: the old key no longer finds a user on the server.
        assertNull(server.user(mobile));
        assertNotNull(server.user(newMobile));
        // The user id stays the same across the change, so local data keyed by it still matches.
        assertEquals(UserUtils.getUserId(), server.user(newMobile).userId);
    }

    // ---- rules ----

    @Test
    public void aWrongSmsCodeIsReported() {
        LoginUtils.logOut();
        NotLoginRecordPwdActivity record = open(NotLoginRecordPwdActivity.class, null);
        type(record, R.id.et_phone, mobile);
        click(record, R.id.cdv_get_code_sms);
        Ui.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code is chosen to differ from the real one: if the server issued "000000" it
        // types "111111", otherwise "000000", so it can never match by chance.
        String wrong = server.lastSmsCode(mobile, "3").equals("000000") ? "111111" : "000000";
        type(record, R.id.et_cdoe_sms, wrong);
        click(record, R.id.btn_login);

        Ui.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must not start the set-password screen.
        assertNull(shadowOf(record).getNextStartedActivity());
        // The stored hash is still that of the setUp password "abc123".
        assertEquals(UtilsComm.getMD5("abc123"), server.user(mobile).passwordMd5);
    }

    @Test
    public void aWrongOldPasswordIsReported() {
        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        type(change, R.id.et_old_pwd, "wrong111");
        type(change, R.id.et_old_new_pwd, "xyz789");
        type(change, R.id.et_confirm_pwd, "xyz789");
        click(change, R.id.btn_confirm);

        Ui.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password leaves the server's hash unchanged.
        assertEquals(UtilsComm.getMD5("abc123"), server.user(mobile).passwordMd5);
    }

    // ---- helpers ----

    private static Intent waitForNext(Activity a) {
        // A lambda cannot assign a local variable, so a one-slot array carries the found intent
        // out of the wait.
        Intent[] next = new Intent[1];
        // Each poll pops the next started intent, and the wait ends on the first non-null one.
        Ui.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }
}
