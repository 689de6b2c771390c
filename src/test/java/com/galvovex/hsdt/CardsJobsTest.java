/*
 * Robolectric tests of the payment screens: the wallet tab, the list of pay channels on my card,
 * bank activation with an SMS code, CMB signing, face pay through XieYiActivity and MaskActivity,
 * and account cancellation. setUp gives each test a new phone number, logs in, records the user as
 * verified (李四) on the server and logs in again. Each test then opens screens, taps views and
 * polls with waitFor until a screen text, a toast or the server state matches. Results are passed
 * between screens by hand with startedForResult and answer.
 */
package com.galvovex.hsdt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.hsdt.core.home.view.HomeActiveNHbankActivity;
import com.galvovex.hsdt.core.home.view.HomeActiveNMGbankActivity;
import com.galvovex.hsdt.core.home.view.HomeMyCardActivity;
import com.galvovex.hsdt.core.home.view.JhUserCardActivity;
import com.galvovex.hsdt.core.home.view.OpenWebActivity;
import com.galvovex.hsdt.core.me.view.FaceRecognitionActivity;
import com.galvovex.hsdt.core.me.view.FaceRecognitionChangeActivity;
import com.galvovex.hsdt.core.me.view.FaceRecognitionSuccessActivity;
import com.galvovex.hsdt.core.me.view.HomeActiveLogoutActivity;
import com.galvovex.hsdt.core.me.view.SettingActivity;
import com.galvovex.hsdt.uitl.UserUtils;
import com.google.gson.JsonObject;

import org.bridato.zhx.activity.MaskActivity;
import org.bridato.zhx.activity.XieYiActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Base64;
import java.util.Map;
import java.util.Scanner;

import server.StandInServer;

import static com.galvovex.hsdt.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet tab, my card's pay channels, bank password-free activation and face pay, each started from its screen. */
@RunWith(RobolectricTestRunner.class)
public class CardsJobsTest {

    private StandInServer server;
    /**
     * This phone number is new for each test, so one test's server records never overlap
     * another's.
     */
    private String mobile;
    /**
     * Only tests that use the main screen set this; the rest leave it null.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestServer.start();
        mobile = newMobile("1380000");
        logIn(mobile);
        verifyOnServer("李四");
        logInAgain(mobile);
    }

    @After
    public void tearDown() {
        closeAll();
        // Only two tests create main, so it may still be null here.
        if (main != null) {
            Screens.release(main);
        }
    }

    // ---- jobs ----

    @Test
    public void walletTabShowsTheWalletAndAddsABankCardAtTheBank() {
        server.openWallet(mobile);
        main = Screens.main();
        tap(main.findViewById(R.id.rl_hyqb));
        // The test waits until the view exists and the account starts with 6630 before it reads
        // the name, balance and tip labels.
        waitFor(() -> main.findViewById(R.id.tx_jh_account) != null && text(main, R.id.tx_jh_account).startsWith("账户：6630"));
        assertEquals("李四", text(main, R.id.tx_jh_name));
        assertEquals("可用余额：0.00 元", text(main, R.id.tx_jh_balance));
        assertEquals("未绑定银行卡", text(main, R.id.tx_jh_tip));

        tap(main.findViewById(R.id.tx_jh_supplement));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The started intent is opened as a real screen so its web view gets a URL. The shadow web
        // view only records that URL, so the page itself is fetched with get().
        OpenWebActivity web = open(OpenWebActivity.class, shadowOf(main).getNextStartedActivity());
        String page = shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(get(page).contains("银行卡号"));
        // the bank page's form, as the web view would send it
        assertTrue(get(page + "&cardNo=6217000012345678").contains("银行卡已绑定到会员钱包"));
        tap(web.findViewById(R.id.liner_back));

        // Back on the tab, the tip shows the card's last four digits: 5678 of 6217000012345678.
        waitFor(() -> "已绑定银行卡：尾号5678".equals(text(main, R.id.tx_jh_tip)));
        assertEquals("6217000012345678", server.walletCard(mobile));
    }

    @Test
    public void myCardFromTheMeTabSignsWalletCcbAndAlipay() {
        server.openWallet(mobile);
        main = Screens.main();
        tap(main.findViewById(R.id.rl_me));
        waitFor(() -> main.findViewById(R.id.lin_me_wdqb) != null && main.findViewById(R.id.lin_me_wdqb).isShown());
        tap(main.findViewById(R.id.lin_me_wdqb));
        HomeMyCardActivity card = open(HomeMyCardActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> row(card, "建行钱包免密支付") != null);
        assertEquals(8, rows(card).getChildCount()); // seven channels and face pay
        // A channel that has not been signed reads 未绑定.
        assertEquals("未绑定", state(card, "农银快e付免密支付"));

        tap(button(card, "建行钱包免密支付", R.id.tx_item_channel_bind));
        // Wallet pay is signed inside the app and shows a toast. As the first channel it becomes
        // the default, so place 7001 has ISDEFAULT "1".
        waitFor(() -> "钱包免密支付签约成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "已绑定（默认）".equals(state(card, "建行钱包免密支付")));
        assertEquals("1", channel("7001").get("ISDEFAULT"));

        // CCB: the bank's signing page, where the user confirms
        tap(button(card, "建设银行龙支付免密支付", R.id.tx_item_channel_bind));
        waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        OpenWebActivity web = open(OpenWebActivity.class, shadowOf(card).getNextStartedActivity());
        String page = shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(get(page).contains("确认签约"));
        assertTrue(get(page + "&confirm=1").contains("签约成功"));
        tap(web.findViewById(R.id.liner_back));
        // CCB is signed after the wallet, so its row shows 已绑定 without 默认, and ISDEFAULT for 6001
        // is "0".
        waitFor(() -> "已绑定".equals(state(card, "建设银行龙支付免密支付")));
        assertEquals("0", channel("6001").get("ISDEFAULT"));

        // Alipay: signed in the Alipay app, which is not here
        tap(button(card, "支付宝免密支付", R.id.tx_item_channel_bind));
        // Alipay only shows a toast, so the server still holds the two channels 7001 and 6001.
        waitFor(() -> "请在支付宝中完成免密支付签约".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.payChannels(mobile).size());
    }

    @Test
    public void bankActivationWithTheSmsCodeThenDefaultAndUnbindOnMyCard() {
        signWalletPay();
        HomeMyCardActivity card = open(HomeMyCardActivity.class, null);
        // This test requires wallet pay to be the default before the bank channel is added.
        waitFor(() -> "已绑定（默认）".equals(state(card, "建行钱包免密支付")));
        tap(button(card, "农银快e付免密支付", R.id.tx_item_channel_bind));
        HomeActiveNHbankActivity bank = open(HomeActiveNHbankActivity.class, shadowOf(card).getNextStartedActivity());
        waitFor(() -> "李四".equals(text(bank, R.id.tx_me_name)));

        type(bank, R.id.ed_me_bangcrad, "6228480012345678901");
        type(bank, R.id.ed_me_mobile, mobile);
        tap(bank.findViewById(R.id.cdv_get_code));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code comes from the server's record for this number under place 8001.
        String code = server.lastSmsCode(mobile, "8001");
        // This picks a code that surely differs from the real one: if the server sent 000000 the
        // test types 111111, otherwise it types 000000.
        type(bank, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(bank.findViewById(R.id.btn_ok));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must not add the channel, so only 7001 exists.
        assertEquals(1, server.payChannels(mobile).size());

        type(bank, R.id.et_code, code);
        tap(bank.findViewById(R.id.btn_ok));
        waitFor(() -> "免密支付开通成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the bank screen starts my card again, and that intent is opened as the new
        // list.
        HomeMyCardActivity back = open(HomeMyCardActivity.class, shadowOf(bank).getNextStartedActivity());
        waitFor(() -> "已绑定".equals(state(back, "农银快e付免密支付")));

        // Making 8001 the default moves the 默认 mark and ISDEFAULT "1" from 7001 to 8001.
        tap(button(back, "农银快e付免密支付", R.id.tx_item_channel_default));
        waitFor(() -> "已绑定（默认）".equals(state(back, "农银快e付免密支付")));
        assertEquals("已绑定", state(back, "建行钱包免密支付"));
        assertEquals("1", channel("8001").get("ISDEFAULT"));

        tap(button(back, "农银快e付免密支付", R.id.tx_item_channel_bind)); // 解绑
        // Unbinding asks for confirmation. Afterwards 8001 is gone from the server, and the
        // default goes back to 7001.
        tap(dialogText("确定"));
        waitFor(() -> "未绑定".equals(state(back, "农银快e付免密支付")));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已绑定（默认）", state(back, "建行钱包免密支付"));
        assertNull(channel("8001"));
        assertEquals("1", channel("7001").get("ISDEFAULT"));
    }

    @Test
    public void cmbChannelIsSignedOnTheBanksPageFromMyCard() {
        HomeMyCardActivity card = open(HomeMyCardActivity.class, null);
        // There is no wallet here; the test waits until the user name and the CMB row have loaded.
        waitFor(() -> text(card, R.id.tx_mycard_user).startsWith("李四") && "未绑定".equals(state(card, "招商银行免密支付")));
        tap(button(card, "招商银行免密支付", R.id.tx_item_channel_bind));
        waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        OpenWebActivity web = open(OpenWebActivity.class, shadowOf(card).getNextStartedActivity());
        String page = shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(get(page).contains("招商银行免密支付签约：李四"));
        assertTrue(get(page + "&confirm=1").contains("签约成功"));
        tap(web.findViewById(R.id.liner_back));
        waitFor(() -> "已绑定（默认）".equals(state(card, "招商银行免密支付")));
        // CMB is the only channel, so it becomes the default.
        assertEquals("1", channel("5001").get("ISDEFAULT"));
    }

    @Test
    public void facePayOpensFromMyCardUpdatesAndCloses() {
        // Face pay is opened with wallet pay as the default channel; the test at 1183 covers the
        // case without it.
        signWalletPay();
        HomeMyCardActivity card = open(HomeMyCardActivity.class, null);
        waitFor(() -> "未开通".equals(state(card, "刷脸乘车")));
        tap(button(card, "刷脸乘车", R.id.tx_item_channel_bind));
        FaceRecognitionActivity face = open(FaceRecognitionActivity.class, shadowOf(card).getNextStartedActivity());
        tap(face.findViewById(R.id.btn_ok)); // 立即开通
        // This skips any other started screens and returns the intent that started XieYiActivity
        // for a result.
        Intent toAgreement = startedForResult(face, XieYiActivity.class);
        XieYiActivity agreement = open(XieYiActivity.class, toAgreement);
        tap(agreement.findViewById(com.org.gioneco.zhx.R.id.xieyi_btn_yes));
        Intent toMask = startedForResult(agreement, MaskActivity.class);
        MaskActivity mask = open(MaskActivity.class, toMask);
        tap(mask.findViewById(com.org.gioneco.zhx.R.id.mask_btn_start));
        // MaskActivity finishes itself once the upload reply arrives.
        waitFor(mask::isFinishing);
        // Results go back innermost first: the mask's result goes to the agreement, then the
        // agreement's result goes to the face screen.
        answer(agreement, toMask, mask);
        answer(face, toAgreement, agreement);

        waitFor(() -> "人脸注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is built with a controller rather than opened, so the test can destroy it
        // later.
        ActivityController<FaceRecognitionSuccessActivity> shown =
                Robolectric.buildActivity(FaceRecognitionSuccessActivity.class, shadowOf(face).getNextStartedActivity()).setup();
        FaceRecognitionSuccessActivity done = shown.get();
        assertEquals("建行钱包免密支付", text(done, R.id.tx_facereg_zffs));
        assertEquals("1", server.facialState(mobile));
        byte[] jpeg = Base64.getDecoder().decode(server.bankFace(mobile));
        // The face stored at the bank decodes to bytes that start with FF D8, the JPEG start
        // marker, matching the JPEG that MaskActivity produces.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        // a new photo goes to the bank too
        tap(done.findViewById(R.id.lin_face_update));
        // Update uses the same capture screen, started from the success screen, and its result is
        // handed back the same way.
        Intent toUpdate = startedForResult(done, MaskActivity.class);
        MaskActivity update = open(MaskActivity.class, toUpdate);
        tap(update.findViewById(com.org.gioneco.zhx.R.id.mask_btn_start));
        waitFor(update::isFinishing);
        answer(done, toUpdate, update);
        waitFor(() -> "人脸更新成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(done.findViewById(R.id.liner_back));
        shown.destroy(); // the success screen tells my card when it goes
        // My card now shows face pay as 已开通.
        waitFor(() -> "已开通".equals(state(card, "刷脸乘车")));

        tap(button(card, "刷脸乘车", R.id.tx_item_channel_bind)); // 查看
        FaceRecognitionSuccessActivity again = open(FaceRecognitionSuccessActivity.class, shadowOf(card).getNextStartedActivity());
        tap(again.findViewById(R.id.lin_face_close));
        // Closing face pay asks for confirmation. Afterwards the server's face state is "0", and
        // the bank no longer holds the photo.
        tap(dialogText("确定"));
        waitFor(() -> "刷脸乘车已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.facialState(mobile));
        assertNull(server.bankFace(mobile));
    }

    @Test
    public void cancellingTheAccountAsksToCancelTheWalletFirst() {
        server.openWallet(mobile);
        SettingActivity setting = open(SettingActivity.class, null);
        tap(setting.findViewById(R.id.linear_setting_cancellation));
        HomeActiveLogoutActivity notice = open(HomeActiveLogoutActivity.class, shadowOf(setting).getNextStartedActivity());
        // Going on from the notice asks for confirmation first, then opens the wallet screen,
        // because a wallet still exists.
        tap(notice.findViewById(R.id.tv_common_down));
        waitFor(() -> dialogText("确定") != null);
        tap(dialogText("确定"));
        JhUserCardActivity wallet = open(JhUserCardActivity.class, shadowOf(notice).getNextStartedActivity());
        waitFor(() -> text(wallet, R.id.tx_jh_account).startsWith("账户："));

        tap(wallet.findViewById(R.id.tx_jh_cancel));
        tap(dialogText("确定"));
        // Cancelling the wallet resets the screen to the not-opened state and removes the card on
        // the server.
        waitFor(() -> "未开通会员钱包".equals(text(wallet, R.id.tx_jh_name)));
        assertEquals("会员钱包已注销", ShadowToast.getTextOfLatestToast());
        assertNull(server.walletCard(mobile));
    }

    // ---- rules ----

    @Test
    public void bankScreenChecksTheCardAndPhoneBeforeSendingACode() {
        HomeActiveNMGbankActivity bank = open(HomeActiveNMGbankActivity.class, null);
        waitFor(() -> "李四".equals(text(bank, R.id.tx_me_name)));
        // A card number of 11 digits is rejected before any SMS code is requested.
        type(bank, R.id.ed_me_bangcrad, "62284800123");
        type(bank, R.id.ed_me_mobile, mobile);
        tap(bank.findViewById(R.id.cdv_get_code));
        waitFor(() -> "请填写正确的银行卡卡号".equals(ShadowToast.getTextOfLatestToast()));
        type(bank, R.id.ed_me_bangcrad, "6228480012345678");
        // Dropping the first digit leaves a shorter number, which is rejected as incomplete.
        type(bank, R.id.ed_me_mobile, mobile.substring(1));
        tap(bank.findViewById(R.id.cdv_get_code));
        waitFor(() -> "请输入完整手机号".equals(ShadowToast.getTextOfLatestToast()));
        // Neither attempt produced a code on the server, for the full number or for the shortened
        // one.
        assertNull(server.lastSmsCode(mobile, "1101"));
        assertNull(server.lastSmsCode(mobile.substring(1), "1101"));
    }

    @Test
    public void withoutAWalletTheWalletTabAndWalletPayAskToOpenOne() {
        // No wallet is opened in this test, so the screen shows the not-opened texts and hides the
        // cancel button.
        JhUserCardActivity wallet = open(JhUserCardActivity.class, null);
        waitFor(() -> "未开通会员钱包".equals(text(wallet, R.id.tx_jh_name)));
        assertEquals("您还未开通会员钱包", text(wallet, R.id.tx_jh_tip));
        assertEquals(View.GONE, wallet.findViewById(R.id.tx_jh_cancel).getVisibility());

        HomeMyCardActivity card = open(HomeMyCardActivity.class, null);
        waitFor(() -> row(card, "建行钱包免密支付") != null);
        tap(button(card, "建行钱包免密支付", R.id.tx_item_channel_bind));
        // The toast joins the two messages with a space, and no channel is created.
        waitFor(() -> "请先开通会员钱包 您还未开通会员钱包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.payChannels(mobile).size());
    }

    @Test
    public void facePayWithoutAWalletOrCcbDefaultAsksToChangeThePayChannel() {
        // This user has neither a wallet nor a CCB channel.
        HomeMyCardActivity card = open(HomeMyCardActivity.class, null);
        waitFor(() -> "未开通".equals(state(card, "刷脸乘车")));
        tap(button(card, "刷脸乘车", R.id.tx_item_channel_bind));
        FaceRecognitionChangeActivity change = open(FaceRecognitionChangeActivity.class, shadowOf(card).getNextStartedActivity());
        assertTrue(text(change, R.id.tx_facechannge_content).startsWith("刷脸乘车业务只支持【建行龙支付】及【会员钱包】"));
        tap(change.findViewById(R.id.btn_ok));
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(HomeMyCardActivity.class.getName(), next.getComponent().getClassName());
        // The change screen sends the user to my card with isJH_FCEE_CHANGE set to true, and face
        // pay stays off on the server.
        assertTrue(next.getBooleanExtra("isJH_FCEE_CHANGE", false));
        assertEquals("0", server.facialState(mobile));
    }

    @Test
    public void leavingTheFaceCaptureKeepsFacePayOffAndSyncsTheState() {
        signWalletPay();
        UserUtils.putUser("FACIAL_STATE", "1"); // stale on the phone
        // CHANEAL_TYPE 7001 gives the face screen the wallet channel directly, without going
        // through my card.
        Intent intent = new Intent().putExtra(FaceRecognitionActivity.CHANEAL_TYPE, "7001");
        FaceRecognitionActivity face = open(FaceRecognitionActivity.class, intent);
        tap(face.findViewById(R.id.btn_ok));
        Intent toAgreement = startedForResult(face, XieYiActivity.class);
        XieYiActivity agreement = open(XieYiActivity.class, toAgreement);
        tap(agreement.findViewById(com.org.gioneco.zhx.R.id.xieyi_btn_yes));
        Intent toMask = startedForResult(agreement, MaskActivity.class);
        MaskActivity mask = open(MaskActivity.class, toMask);
        // The back button makes MaskActivity return RESULT_CANCELED with empty fields.
        tap(mask.findViewById(com.org.gioneco.zhx.R.id.mask_image_back));
        answer(agreement, toMask, mask);
        answer(face, toAgreement, agreement);

        // After the cancel, the face screen corrects the stale local flag to "0".
        waitFor(() -> "0".equals(UserUtils.getUser("FACIAL_STATE")));
        assertFalse(face.isFinishing()); // no success screen
        assertEquals("0", server.facialState(mobile));
        assertNull(server.bankFace(mobile));
    }

    // ---- helpers ----

    /** The user has a wallet and its password-free pay (7001) as the default channel. */
    private void signWalletPay() {
        // Opens a wallet, then signs its pay through the API directly, using the logged-in user's
        // id and access key. The expected reply has rtCode 10258.
        server.openWallet(mobile);
        JsonObject sign = new JsonObject();
        sign.addProperty("user_id", UserUtils.getUserId());
        sign.addProperty("access_key", UserUtils.getAccessKey());
        assertEquals("10258", post("PayExternal/ccbPay/walletSign", sign).get("rtCode").getAsString());
    }

    private Map<String, String> channel(String placeId) {
        // Returns the server record whose PLACE_ID equals placeId, or null. Every record must have
        // a PLACE_ID, or equals() is called on null.
        for (Map<String, String> c : server.payChannels(mobile)) {
            if (c.get("PLACE_ID").equals(placeId)) {
                return c;
            }
        }
        return null;
    }

    private static LinearLayout rows(Activity card) {
        return card.findViewById(R.id.lin_mycard_list);
    }

    private static View row(Activity card, String name) {
        LinearLayout list = rows(card);
        // Scans the rows in order and matches the exact name text. Each row must contain
        // tx_item_channel_name.
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (name.equals(((TextView) r.findViewById(R.id.tx_item_channel_name)).getText().toString())) {
                return r;
            }
        }
        return null;
    }

    private static String state(Activity card, String name) {
        View r = row(card, name);
        // Returns null when no row has the name, so waitFor can poll on it before the list loads.
        return r == null ? null : ((TextView) r.findViewById(R.id.tx_item_channel_state)).getText().toString();
    }

    private static View button(Activity card, String name, int id) {
        // Throws NullPointerException when no row has the name, so callers wait for the row first.
        return row(card, name).findViewById(id);
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    /** The next screen of this class started for a result (the screens started before it are passed over). */
    private static Intent startedForResult(Activity a, Class<?> screen) {
        // A one-element array holds the result, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll removes one entry from the queue, so entries for other screens are dropped
            // and cannot be found later.
            ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            if (r != null && screen.getName().equals(r.intent.getComponent().getClassName())) {
                found[0] = r.intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void answer(Activity caller, Intent started, Activity callee) {
        // Reads the code and intent the callee passed to setResult and delivers them to the
        // caller's onActivityResult for the intent that started the callee.
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** What a web view would load from this address. */
    private static String get(String url) {
        // The \A delimiter makes the whole UTF-8 body one token. An empty body makes next() throw
        // NoSuchElementException.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        } catch (java.io.IOException e) {
            // I/O errors become unchecked, so the test fails at the request.
            throw new RuntimeException(e);
        }
    }
}
