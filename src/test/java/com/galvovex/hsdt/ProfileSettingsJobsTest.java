package com.galvovex.hsdt;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hsdt.core.me.view.AboutActivity;
import com.galvovex.hsdt.core.me.view.EditActivity;
import com.galvovex.hsdt.core.me.view.HomeActiveLogoutActivity;
import com.galvovex.hsdt.core.me.view.LoginActivityNew;
import com.galvovex.hsdt.core.me.view.MeCancellationActivity;
import com.galvovex.hsdt.core.me.view.QuanXianActivity;
import com.galvovex.hsdt.core.me.view.SettingActivity;
import com.galvovex.hsdt.uitl.UserUtils;
import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static com.galvovex.hsdt.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, settings, cancellation, about and permissions, each started from its screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsJobsTest {

    /**
     * Used to read the user record back after the screens have called the server.
     */
    private StandInServer server;
    private String mobile;

    @Before
    public void setUp() {
        server = TestServer.start();
        mobile = newMobile("1370000");
        logIn(mobile);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    // ---- jobs ----

    @Test
    public void editProfileIsStoredOnServerAndPhone() {
        // Starting with no intent makes the screen load the stored user itself.
        EditActivity edit = open(EditActivity.class, null);
        type(edit, R.id.ed_me_name, "小王");
        tap(edit.findViewById(R.id.tx_me_sex_woman));
        tap(edit.findViewById(R.id.et_me_adress));
        // With every row at -1 the picker confirms the rows already shown, which the asserts below
        // expect to be 北京市 / 北京市 / 东城区.
        pick(-1, -1, -1);
        tap(edit.findViewById(R.id.btn_edit));

        Ui.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit.isFinishing());
        StandInServer.UserView user = server.user(mobile);
        assertEquals("小王", user.userName);
        // Choosing the woman option is stored on the server as sex "1".
        assertEquals("1", user.sex);
        assertEquals("北京市北京市东城区", user.area);
        // The local copy of the user is updated too, so other screens show the new values without
        // reloading.
        assertEquals("小王", UserUtils.getUser("USER_NAME"));
        assertEquals("北京市北京市东城区", UserUtils.getUser("AREA"));
    }

    @Test
    public void aStoredBirthDateOpensOnItsOwnDay() {
        EditActivity edit = open(EditActivity.class, null);
        tap(edit.findViewById(R.id.tx_me_birthday));
        // The latest dialog is the birth-date picker just opened by the tap.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView<?>) picker.findViewById(R.id.wv_year)).setSelection(1990 - 1940); // 1990年
        ((WheelView<?>) picker.findViewById(R.id.wv_month)).setSelection(2); // 3月
        ((WheelView<?>) picker.findViewById(R.id.wv_day)).setSelection(4); // 5日
        // Name and address are filled after the date because saving refuses an empty name or
        // address.
        tap(picker.findViewById(R.id.btn_confirm));
        type(edit, R.id.ed_me_name, "小王");
        tap(edit.findViewById(R.id.et_me_adress));
        pick(-1, -1, -1);
        tap(edit.findViewById(R.id.btn_edit));
        Ui.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The chosen wheels give year 1990, month 3 and day 5, which are stored as the eight
        // digits yyyyMMdd.
        assertEquals("19900305", server.user(mobile).birthday);

        // opened again, the picker starts on the stored day: confirming keeps it
        EditActivity again = open(EditActivity.class, null);
        assertEquals("19900305", text(again, R.id.tx_me_birthday));
        tap(again.findViewById(R.id.tx_me_birthday));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals("19900305", text(again, R.id.tx_me_birthday));
    }

    @Test
    public void pickAnAddressFillsTheField() {
        EditActivity edit = open(EditActivity.class, null);
        tap(edit.findViewById(R.id.et_me_adress));
        // Rows are zero-based, so 3, 0 and 3 are the fourth province, its first city and its
        // fourth county.
        pick(3, 0, 3); // 内蒙古自治区 / 呼和浩特市 / 赛罕区

        // The field holds province, city and county joined with no separator.
        assertEquals("内蒙古自治区呼和浩特市赛罕区",
                ((TextView) edit.findViewById(R.id.et_me_adress)).getText().toString());
    }

    @Test
    public void theAddressPickerListsEachProvinceOnceEveryTime() {
        EditActivity edit = open(EditActivity.class, null);
        tap(edit.findViewById(R.id.et_me_adress));
        // The count is taken on the first open and again after a pick and a reopen. If they
        // differ, the list was filled again on top of itself.
        int provinces = provincesShown();
        pick(3, 0, 3);
        tap(edit.findViewById(R.id.et_me_adress));

        assertEquals(provinces, provincesShown());
    }

    @Test
    public void logoutClearsTheStoredUser() {
        SettingActivity setting = open(SettingActivity.class, null);
        assertEquals(mobile, text(setting, R.id.tx_active_phone));
        tap(setting.findViewById(R.id.button_safe_login_out));
        clickInLatestDialog(R.id.tv_n); // 确定
        // Logout finishes its work after a delay, so the clock is moved forward one second before
        // the checks.
        idle(1000);

        Ui.waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        // After logout the stored user id reads back as the empty string, not null.
        assertEquals("", UserUtils.getUserId());
        assertFalse(UserUtils.isLogin());
        // Logout sends the user on to the login screen.
        assertEquals(LoginActivityNew.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versionCheckShowsTheUpdateDialog() {
        SettingActivity setting = open(SettingActivity.class, null);
        // Storage permissions are granted before the tap, so the update flow does not stop on a
        // permission request.
        shadowOf(setting.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(setting.findViewById(R.id.linear_setting_update));

        // The dialog is polled for until it is showing and has its message view. An earlier dialog
        // or a half-built one would fail the lookups below.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_nifty_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tv_nifty_message)).getText().toString();
        // Only the start of the message is fixed; the text after the version comes from the server
        // reply.
        assertTrue(message, message.startsWith("新版：2.1.0:"));
        assertEquals("开始更新", ((TextView) dialog.findViewById(R.id.tv_nifty_button2)).getText().toString());
        tap(dialog.findViewById(R.id.tv_nifty_button2));

        Intent open = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(server.baseUrl() + "/download/hsdt.apk", open.getDataString());
        // Choosing update hands the link to a viewer and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancellationLocksTheUserOnTheServer() {
        SettingActivity setting = open(SettingActivity.class, null);
        tap(setting.findViewById(R.id.linear_setting_cancellation));
        // The notice screen is opened from the intent the settings screen started.
        HomeActiveLogoutActivity notice = open(HomeActiveLogoutActivity.class, shadowOf(setting).getNextStartedActivity());
        tap(notice.findViewById(R.id.tv_common_down));
        Ui.waitFor(() -> shadowOf(notice).peekNextStartedActivity() != null); // after the wallet check
        MeCancellationActivity cancel = open(MeCancellationActivity.class, shadowOf(notice).getNextStartedActivity());
        // not identified: name and ID card rows are hidden
        assertEquals(View.GONE, cancel.findViewById(R.id.ll_1).getVisibility());
        // The phone typed must match the logged-in number, as cancellationNeedsTheLoggedInPhone
        // shows.
        type(cancel, R.id.ed_me_phone, mobile);
        tap(cancel.findViewById(R.id.btn_ok));
        clickInLatestDialog(R.id.tv_n); // 确定

        Ui.waitFor(() -> "注销申请已提交，账号已锁定".equals(ShadowToast.getTextOfLatestToast()));
        // The server marks the account as locked, and does not delete it.
        assertTrue(server.user(mobile).locked);
        idle(1000);
        Ui.waitFor(() -> "".equals(UserUtils.getUserId())); // settings heard "Cancellation" and logged out
        assertEquals(LoginActivityNew.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // A fresh login with the same number is then refused with the locked-account message.
        assertEquals("该账号已注销，无法登录", post("AppExternal/user/login", loginBody(mobile)).get("rtMessage").getAsString());
    }

    @Test
    public void aboutCopiesTheAccountAndDialsTheHotline() {
        AboutActivity about = open(AboutActivity.class, null);
        tap(about.findViewById(R.id.lin_about_wxgzh));
        ClipboardManager cm = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied account text starts with a space, and the assert keeps it.
        assertEquals(" 示例交通", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信公众号已复制到剪切板，请您前往微信搜索关注", ShadowToast.getTextOfLatestToast());

        // CALL_PHONE is granted before the tap so the dial intent is sent instead of a permission
        // request.
        shadowOf(about.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(about.findViewById(R.id.lin_about_kfdh));
        idle(500); // the screen dials after 500 ms
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes straight to the hotline number with ACTION_CALL, not to the dialer.
        assertEquals("tel:0000-1000002", call.getDataString());
    }

    @Test
    public void permissionsScreenShowsStateAndOpensAppSettings() {
        SettingActivity setting = open(SettingActivity.class, null);
        tap(setting.findViewById(R.id.linear_setting_qxgl));
        QuanXianActivity qx = open(QuanXianActivity.class, shadowOf(setting).getNextStartedActivity());
        // The camera row shows the not-granted text because no camera permission was given in this
        // test.
        assertEquals("暂未允许，去设置", text(qx, R.id.tx_qx_xiangji));
        tap(qx.findViewById(R.id.linear_qx_xiangji));

        Intent open = shadowOf(qx).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        // The settings intent names this app's own package, so the system opens its details page.
        assertEquals("package:com.galvovex.hsdt", open.getDataString());
    }

    // ---- rules ----

    @Test
    public void aStaleSessionCannotChangeTheProfile() {
        post("AppExternal/user/login", loginBody(mobile)); // logged in elsewhere: the stored key is stale
        EditActivity edit = open(EditActivity.class, null);
        type(edit, R.id.ed_me_name, "别人");
        tap(edit.findViewById(R.id.et_me_adress));
        pick(-1, -1, -1);
        tap(edit.findViewById(R.id.btn_edit));

        Ui.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // The profile save was refused, so the server's user name is still unset.
        assertEquals(null, server.user(mobile).userName);
    }

    @Test
    public void aProfileNeedsANameAndAnAddress() {
        EditActivity edit = open(EditActivity.class, null);
        // With the form empty the name error shows first. The address error shows only once a name
        // is present, so the two toasts come in this order.
        tap(edit.findViewById(R.id.btn_edit));
        Ui.waitFor(() -> "用户名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        type(edit, R.id.ed_me_name, "小王");
        tap(edit.findViewById(R.id.btn_edit));
        Ui.waitFor(() -> "地址不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused save reached the server.
        assertEquals(null, server.user(mobile).userName);
    }

    @Test
    public void cancellationNeedsTheLoggedInPhone() {
        MeCancellationActivity cancel = open(MeCancellationActivity.class, null);
        // Any number other than the logged-in one is refused before the server is called.
        type(cancel, R.id.ed_me_phone, "13900000000");
        tap(cancel.findViewById(R.id.btn_ok));

        Ui.waitFor(() -> "您输入的手机号非当前登录账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.user(mobile).locked);
    }

    // ---- helpers ----

    /** Picks rows in the address picker (-1 keeps the row shown) and confirms. */
    static void pick(int province, int city, int county) {
        // The picker opens after the tap returns, so the helper waits until a showing dialog holds
        // the province list.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_pick_province) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] rows = {province, city, county};
        int[] lists = {R.id.lv_pick_province, R.id.lv_pick_city, R.id.lv_pick_county};
        // Lists are clicked in order province, city, county, because each choice fills the next
        // list.
        for (int i = 0; i < 3; i++) {
            if (rows[i] >= 0) {
                ListView lv = dialog.findViewById(lists[i]);
                // The clock is moved forward 600 ms before each click. So pick(3, 0, 3) idles
                // three times, and pick(-1, -1, -1) never idles and only confirms.
                idle(600);
                // A fresh row view is built from the adapter and clicked with both position and id
                // set to the row index, as a real tap on that row would be.
                lv.performItemClick(lv.getAdapter().getView(rows[i], null, lv), rows[i], rows[i]);
            }
        }
        tap(dialog.findViewById(R.id.tv_pick_ok));
    }

    /** The number of rows in the shown address picker's province list. */
    private static int provincesShown() {
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_pick_province) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_pick_province);
        // The adapter's count is every province row, not only the rows on screen.
        return lv.getAdapter().getCount();
    }

    static void clickInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Failing here gives a clear message when no dialog was shown, where findViewById would
        // otherwise throw a null pointer.
        assertNotNull(dialog);
        tap(dialog.findViewById(id));
    }
}
