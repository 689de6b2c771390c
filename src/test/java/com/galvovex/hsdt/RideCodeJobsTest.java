/*
 * Checks, under Robolectric and against a local test server, that each city's ride code shown as a
 * QR image on the centre tab matches what the server issued for the user. Each test logs in a new
 * mobile in setUp. openCentreTab then picks a city and taps the centre tab, waitForCode polls the
 * image view until it holds a bitmap, and text decodes that bitmap with ZXing. The rule tests
 * steer the presenter through server flags and through the key and authorisation rows stored in
 * the local database. The trip tests open the order lists and detail screens, mostly for the
 * seeded user. openCentreTab sets the main field that tearDown releases, so any test that reads
 * main must call it first.
 */
package com.galvovex.hsdt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovik.subwaycode.sdk.session.qrcode.view.RPSDKSignAliPayResultActivity;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;
import com.galvovex.hsdt.core.connect.view.BjOrderInfoBkActivity;
import com.galvovex.hsdt.core.connect.view.BjOrderInfoBpActivity;
import com.galvovex.hsdt.core.connect.view.BjOrderInfoDppActivity;
import com.galvovex.hsdt.core.connect.view.BjOrderInfoSwDppActivity;
import com.galvovex.hsdt.core.connect.view.ShanghaiOrderInfoActivity;
import com.galvovex.hsdt.core.connect.view.TIANJINOrderInfoActivity;
import com.galvovex.hsdt.core.home.bean.UserAuthorizationBean;
import com.galvovex.hsdt.core.home.bean.UserKeyCheckQueryBean;
import com.galvovex.hsdt.core.home.view.HomeMyCardActivity;
import com.galvovex.hsdt.core.home.view.OpenWebActivity;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivityBjNew;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivityTIANJIN;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvovex.hsdt.uitl.PermissionCode;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

import static com.galvovex.hsdt.Ui.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each city's ride code from the centre tab (city picked on the home tab), read back from the QR code the user sees. */
@RunWith(RobolectricTestRunner.class)
public class RideCodeJobsTest {

    /**
     * The test server, whose issued ride codes, authorisation counts and user state the assertions
     * compare against what the app shows.
     */
    private StandInServer server;
    private String mobile;
    /**
     * Stays null until openCentreTab runs, which is why tearDown checks it: the supplement-details
     * test only opens detail screens and never sets it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Every test logs in before it runs, so the server account for this number exists before
        // any screen asks for a code.
        mobile = newMobile("1385555");
        logIn(mobile);
    }

    @After
    public void tearDown() {
        // Closes the screens before the main activity is released.
        closeAll();
        if (main != null) {
            Screens.release(main);
        }
    }

    @Test
    public void hohhotCodeFromTheCentreTab() {
        server.bindPayChannel(mobile);
        openCentreTab(null);
        String shown = text(waitForCode());
        List<String> issued = server.rideCodes("呼和浩特市", mobile);
        // Codes arrive in batches of five (the offline test sees exactly 5 after one opening), and
        // the screen shows the first code of the newest batch; with one batch issued, size 5 minus
        // 5 gives index 0.
        assertEquals(issued.get(issued.size() - 5), shown);
    }

    @Test
    public void afterBindingTheCentreTabShowsTheCodeWithOneBatchPerTap() {
        openCentreTab(null);
        // Before binding, the server refuses the code and the dialog with this button appears,
        // which proves the unbound path ran first.
        waitFor(() -> dialogText("知道了") != null); // no pay channel yet
        server.bindPayChannel(mobile);
        // Switching to the me tab and back re-enters the centre tab, so the presenter asks again
        // now that a pay channel is bound.
        tap(main.findViewById(R.id.rl_me));
        tap(main.findViewById(R.id.ll_center));
        String shown = text(waitForCode());
        assertEquals("支付宝免密支付", Ui.text(main, R.id.tx_qrcode_paychannel));
        // Index 0 is the first code of the first batch.
        assertEquals(server.rideCodes("呼和浩特市", mobile).get(0), shown);
        tap(main.findViewById(R.id.ll_center)); // a tap on the shown tab: one more batch
        // Index 5 is the first code of the second batch of five, so the shown code changes only
        // once that batch has been fetched.
        waitFor(() -> text(waitForCode()).equals(server.rideCodes("呼和浩特市", mobile).get(5)));
        pauseForServer();
        // Two taps have fetched two batches of five, giving 10; the pause lets any late request
        // land before the count is read.
        assertEquals(10, server.rideCodes("呼和浩特市", mobile).size());
    }

    @Test
    public void aBannerOfTheCentreTabOpensItsPage() {
        server.bindPayChannel(mobile);
        openCentreTab(null);
        // Polls until the banner exists and has its adapter, because the banner data comes from
        // the server after the tab opens.
        waitFor(() -> main.findViewById(R.id.banner_qrcode) != null && ((Banner) main.findViewById(R.id.banner_qrcode)).getAdapter() != null);
        Banner banner = main.findViewById(R.id.banner_qrcode);
        // The banner's ViewPager2 keeps its pages in a RecyclerView child, so the first page view
        // is reached through that.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        tap(pages.getChildAt(0));
        OpenWebActivity page = Screens.next(main, OpenWebActivity.class);
        // The tapped page loads the server's dynamic page in the web screen, and the title comes
        // from the banner entry.
        assertEquals(server.baseUrl() + "/pages/dynamic?type=3&n=0", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        assertEquals("乘车码乘车 扫码即走", Ui.text(page, R.id.tv_common_title));
    }

    @Test
    public void beijingCodeFromTheCentreTab() {
        verifyOnServer("王五");
        openCentreTab("北京市");
        // text returns each decoded byte as one ISO-8859-1 character, so encoding with the same
        // charset gets the raw bytes back unchanged.
        byte[] shown = text(waitForCode()).getBytes(StandardCharsets.ISO_8859_1);
        // [2-byte visa length][the visa the server issued for the app's key][card number]...[signature]
        byte[] visa = Base64.getDecoder().decode(last(server.rideCodes("北京市", mobile)));
        // The first two bytes form a big-endian length: bytes 0x01 and 0x02 give 258, so bytes 2
        // to 259 must equal the visa the server issued last.
        assertArrayEquals(visa, Arrays.copyOfRange(shown, 2, 2 + ((shown[0] & 0xff) << 8 | shown[1] & 0xff)));
        assertEquals("健康码：绿码", Ui.text(main, R.id.tx_qrcode_health));
    }

    @Test
    public void shanghaiCodeFromTheCentreTab() {
        verifyOnServer("赵六");
        // The camera permission is granted up front so the Shanghai flow does not wait on a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCode.CAMERA);
        openCentreTab("上海市");
        // The confirmation dialog may or may not appear, so it is tapped only when present, and
        // the 2100 ms idle lets the delayed work after it run.
        if (dialogText("确认打开") != null) {
            tap(dialogText("确认打开"));
            idle(2100);
        }
        String shown = text(waitForCode());
        // The Shanghai code carries the issued code followed by a bar separator and more data, so
        // only the prefix is compared.
        assertTrue(shown, shown.startsWith(last(server.rideCodes("上海市", mobile)) + "|"));
        // my card lists the gateway's channels of the user it registered
        click(main, R.id.lin_qrcode_paychannel);
        HomeMyCardActivity card = Screens.next(main, HomeMyCardActivity.class);
        // Waits until the card list holds exactly one row, the single channel the server returns
        // for this user.
        waitFor(() -> ((ViewGroup) card.findViewById(R.id.lin_mycard_list)).getChildCount() == 1);
        assertEquals("ACTIVE（默认）", Ui.text(card, R.id.tx_item_channel_state));
    }

    @Test
    public void tianjinCodeFromTheCentreTab() {
        verifyOnServer("孙七");
        openCentreTab("天津市");
        String shown = text(waitForCode());
        assertEquals(last(server.rideCodes("天津市", mobile)), shown);
        assertEquals("未设置支付方式", Ui.text(main, R.id.tx_qrcode_paychannel));
    }

    @Test
    public void shijiazhuangCodeFromTheCentreTab() {
        verifyOnServer("周八");
        openCentreTab("石家庄市");
        // Shijiazhuang asks for a confirmation before generating, and the code then appears in an
        // alert dialog instead of the centre tab's image view.
        waitFor(() -> dialogText("继续") != null);
        tap(dialogText("继续"));
        // Both the dialog and an issued code must exist before the image in the dialog can be
        // compared with the last issued code.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !server.rideCodes("石家庄市", mobile).isEmpty());
        ImageView code = (ImageView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The dialog's view is the ImageView itself, so its drawable's bitmap is decoded directly.
        assertEquals(last(server.rideCodes("石家庄市", mobile)), text(((BitmapDrawable) code.getDrawable()).getBitmap()));
        assertTrue(server.user(mobile).openedChannels.contains("00000004"));
    }

    // ---- rules ----

    @Test
    public void getPassCodeBranchesOnWhatTheServerHolds() {
        // The three server answers are exercised in order on one activity; each step changes the
        // server state and taps the centre tab again.
        openCentreTab(null);
        // 21010: no pay channel bound — the code is held back and the dialog leads to the pay channels
        waitFor(() -> dialogText("知道了") != null);
        assertNotNull(dialogText("您还未绑定支付方式，请先绑定支付方式"));
        // The QR view is kept invisible while no channel is bound.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_qrcode).getVisibility());
        tap(dialogText("知道了"));
        // Tapping the dialog button starts the pay channel screen, which Robolectric records
        // instead of launching.
        assertEquals(HomeMyCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 15013: an unpaid order
        server.bindPayChannel(mobile);
        // The unpaid order is set only after the channel is bound, so the unbound answer cannot
        // take precedence over it.
        server.unpaidOrder(mobile, true);
        click(main, R.id.ll_center);
        waitFor(() -> "发现您有未成功扣款的订单，是否查看".equals(ShadowToast.getTextOfLatestToast()));

        // 14006: blocked, the reasons come from queryUserUnCode
        server.unpaidOrder(mobile, false);
        server.blockRideCodes(mobile, "存在异常乘车记录");
        click(main, R.id.ll_center);
        waitFor(() -> Ui.text(main, R.id.tx_qrcode_tip).equals("您的乘车码已被限制使用\n存在异常乘车记录"));
        // A blocked user gets no codes at all, so nothing has been issued for this city.
        assertTrue(server.rideCodes("呼和浩特市", mobile).isEmpty());
    }

    @Test
    public void keyAndAuthorisationAreRenewedOnThePresentersRules() throws Exception {
        server.bindPayChannel(mobile);
        openCentreTab(null);
        waitForCode();
        // Waits until the server has counted one authorisation and the app has stored one
        // authorisation row, so the stored rows can be read.
        waitFor(() -> server.rideCodeAuthorizations(mobile) == 1 && DbUtilsQrAuth.getQueryAll(UserAuthorizationBean.class).size() == 1);
        UserKeyCheckQueryBean key = DbUtilsQrCheck.getQueryAll(UserKeyCheckQueryBean.class).get(0);
        // next renewal: createTime + (validTime - warnDay) days
        assertEquals(Long.parseLong(key.getCreateTime()) + 27 * 24 * 3600L, Long.parseLong(key.getEndTime()));
        UserAuthorizationBean auth = DbUtilsQrAuth.getQueryAll(UserAuthorizationBean.class).get(0);
        assertEquals(100, auth.getEndNumber());

        // the same key and a valid authorisation: nothing is renewed
        reopenCentreTab();
        // Reopening with an unchanged key and authorisation must not ask the server for another
        // authorisation.
        assertEquals(1, server.rideCodeAuthorizations(mobile));

        // warn number reached
        auth.setWarnNumber(auth.getEndNumber());
        DbUtilsQrAuth.update(auth);
        reopenCentreTab();
        waitFor(() -> server.rideCodeAuthorizations(mobile) > 1);
        // The count is kept so the next step can require a further renewal beyond it.
        int renewed = server.rideCodeAuthorizations(mobile);

        // authorisation past its end day
        auth = DbUtilsQrAuth.getQueryAll(UserAuthorizationBean.class).get(0);
        // End day is in epoch seconds, so this puts it one minute in the past.
        auth.setEndDay("" + (System.currentTimeMillis() / 1000 - 60));
        DbUtilsQrAuth.update(auth);
        reopenCentreTab();
        waitFor(() -> server.rideCodeAuthorizations(mobile) > renewed);
        int again = server.rideCodeAuthorizations(mobile);

        // a key other than the server's
        key = DbUtilsQrCheck.getQueryAll(UserKeyCheckQueryBean.class).get(0);
        // A private key that differs from the server's makes the presenter renew the key and, with
        // it, the authorisation.
        key.setPrivate_key("old");
        DbUtilsQrCheck.update(key);
        reopenCentreTab();
        waitFor(() -> server.rideCodeAuthorizations(mobile) > again);
    }

    @Test
    public void offlineTheCodesKeptInTheTableAreShown() {
        server.bindPayChannel(mobile);
        openCentreTab(null);
        String first = text(waitForCode());
        List<String> issued = server.rideCodes("呼和浩特市", mobile);
        // One opening fetches one batch of five codes into the local table.
        assertEquals(5, issued.size());
        assertEquals(issued.get(0), first);
        // With no active network the app cannot fetch, so a refresh has to take the next stored
        // code.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main, R.id.tx_qrcode_refresh);
        assertEquals(issued.get(1), text(waitForCode()));
        // The server count stays at 5, which shows the second code came from the table and not
        // from a new request.
        assertEquals(5, server.rideCodes("呼和浩特市", mobile).size());
    }

    @Test
    public void aBeijingSignReturnFromAlipaySignsTheChannel() {
        verifyOnServer("钱一");
        openCentreTab("北京市");
        waitForCode();
        click(main, R.id.lin_qrcode_paychannel);
        HomeMyCardActivity card = Screens.next(main, HomeMyCardActivity.class);
        // Taps the sign button of the first channel, which starts Alipay with a sign request in
        // its data.
        Screens.tapText(card, "签约"); // 支付宝, the first channel
        waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        Uri alipay = shadowOf(card).getNextStartedActivity().getData();
        // Alipay returns to where the sign request says, as a VIEW intent the manifest resolves
        Uri back = Uri.parse(Uri.parse("?" + alipay.getQueryParameter("sign_params")).getQueryParameter("return_url"));
        Intent ret = new Intent(Intent.ACTION_VIEW, back);
        // The manifest must route that return URL to the SDK result activity, which the test then
        // opens with the same intent.
        assertEquals(RPSDKSignAliPayResultActivity.class.getName(), card.getPackageManager().resolveActivity(ret, 0).activityInfo.name);
        open(RPSDKSignAliPayResultActivity.class, ret);
        // After the result screen runs, the card screen must show the channel as signed and
        // default.
        waitFor(() -> Ui.find(card.getWindow().getDecorView(), "已签约（默认）") != null);
    }

    @Test
    public void aBeijingReplyWithABadMacIsRefused() {
        verifyOnServer("郑十");
        server.badBjMacs(true);
        // The finally block turns bad MACs off even when an assertion fails, so the refresh
        // afterwards runs against good replies.
        try {
            openCentreTab("北京市");
            waitFor(() -> "获取生码信息失败".equals(Ui.text(main, R.id.tx_qrcode_tip)));
            // A refused reply leaves the image view with a BitmapDrawable whose bitmap is null,
            // which is also why waitForCode checks the bitmap and not only the drawable.
            assertNull(((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap());
        } finally {
            server.badBjMacs(false);
        }
        // With good MACs restored, a refresh must produce a code again.
        click(main, R.id.tx_qrcode_refresh);
        waitForCode();
    }

    /**
     * Reopens the centre tab and returns only after a new batch of codes has been issued, so the
     * presenter's renewal checks for this opening have run.
     */
    private void reopenCentreTab() {
        // The Hohhot list is used because these tests run with the default city.
        int before = server.rideCodes("呼和浩特市", mobile).size();
        click(main, R.id.ll_center);
        waitFor(() -> server.rideCodes("呼和浩特市", mobile).size() > before);
        // The idle and the pause leave time for authorisation requests that follow the code
        // request to reach the server before the count is read.
        idle(600);
        pauseForServer();
    }

    /**
     * Runs the main looper in 50 ms steps for half a second of wall-clock time, so replies from
     * server threads are delivered before a count is checked.
     */
    private static void pauseForServer() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle(50);
        }
    }

    // ---- trip lists (the seeded user's, after the centre tab opened the city's code) ----

    @Test
    public void beijingTripsOfTheSeededUser() {
        // The seeded user comes with trips on the server, unlike the fresh number from setUp.
        logIn(SEEDED);
        openCentreTab("北京市");
        waitForCode();
        // The list is started with the Beijing flag and order type 2.
        Activity list = open(MyOrderTrainActivityBjNew.class, new Intent().putExtra("isBJ", true).putExtra("ordertype", "2"));
        RecyclerView rows = waitForRows(list, 2);
        assertEquals("西直门 - 国贸", rowText(rows, 0, R.id.tv_order_train_set));
        assertEquals("支付失败", rowText(rows, 1, R.id.tv_order_train_pay_type));
        // 待匹配: the entry-only record
        tap(((ViewGroup) ((ViewGroup) list.findViewById(R.id.order_common_head_bj)).getChildAt(0)).getChildAt(1));
        RecyclerView matching = OrdersJobsTest.rows((FragmentActivity) list, R.id.order_vp_me_bj, 1);
        waitFor(() -> matching.getChildCount() > 0);
        assertEquals("进站站点：东直门", Screens.rowText(matching, 0, R.id.tv_order_train_set));
        assertEquals("出站时间: 等待出站数据", Screens.rowText(matching, 0, R.id.tv_order_train_out));
        // Tapping a pending row must open the one-sided entry detail screen.
        tap(matching.getChildAt(0));
        Activity detail = Screens.next(list, BjOrderInfoDppActivity.class);
        assertEquals("扫码进站:", Ui.text(detail, R.id.tx_bj_danbian_jc));
        assertTrue(Ui.text(detail, R.id.tx_bj_danbian).endsWith("在东直门进站"));
    }

    @Test
    public void beijingSupplementDetailsMarkTheStationAndAPendingTripWithoutAStatusOpens() {
        RPGetMatchedRecordResBean supplemented = new RPGetMatchedRecordResBean();
        supplemented.setStartStation("西直门");
        supplemented.setEndStation("国贸");
        supplemented.setTravelStatus("21");
        // The extra keys keep their spelling as the detail screens read them.
        Intent done = new Intent().putExtra("OdrerTyPE", "done").putExtra("bean", supplemented);
        assertEquals("西直门 - 国贸(补)", Ui.text(open(BjOrderInfoBkActivity.class, done), R.id.tv_order_train_set));
        assertEquals("西直门 - 国贸(补)", Ui.text(open(BjOrderInfoBpActivity.class, done), R.id.tv_order_train_set));

        RPGetMatchingRecordResBean pending = new RPGetMatchingRecordResBean();
        pending.setStartStation("东直门");
        // The pending bean has no travel status, and the progress screen must still open.
        pending.setTicketType("26");
        Activity progress = open(BjOrderInfoSwDppActivity.class, new Intent().putExtra("OdrerTyPE", "daipipei").putExtra("bean", pending));
        assertEquals("行程进度", Ui.text(progress, R.id.tv_common_title));
    }

    @Test
    public void tianjinTripsOfTheSeededUserAndPayingOne() {
        logIn(SEEDED);
        openCentreTab("天津市");
        waitForCode();
        assertEquals("支付宝", Ui.text(main, R.id.tx_qrcode_paychannel));
        Activity list = open(MyOrderTrainActivityTIANJIN.class, null);
        RecyclerView rows = waitForRows(list, 2);
        assertEquals("营口道", rowText(rows, 0, R.id.tv_order_tj_station_2name));
        // Robolectric only records the intent the list starts, so the test opens the detail screen
        // itself with that intent.
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        Activity detail = open(TIANJINOrderInfoActivity.class, toDetail);
        // The pay button appears only after the detail has loaded a trip that can be paid.
        waitFor(() -> detail.findViewById(R.id.btn_order_item_ok).getVisibility() == View.VISIBLE);
        assertEquals("西站", Ui.text(detail, R.id.tv_order_train_tianjin_station_2name));
        click(detail, R.id.btn_order_item_ok);
        // Paying must move the trip to state 2 on the server.
        waitFor(() -> "2".equals(server.tianjinTripState(SEEDED, "TJT0002")));
    }

    @Test
    public void shanghaiOrdersOfTheSeededUser() {
        logIn(SEEDED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCode.CAMERA);
        openCentreTab("上海市");
        if (dialogText("确认打开") != null) {
            tap(dialogText("确认打开"));
            idle(2100);
        }
        waitForCode();
        Activity list = open(MyOrderTrainActivityBjNew.class, new Intent().putExtra("isBJ", true).putExtra("ordertype", "2"));
        RecyclerView rows = waitForRows(list, 2);
        assertEquals("人民广场", rowText(rows, 0, R.id.tv_order_train_set));
        assertEquals("¥ 3.00", rowText(rows, 0, R.id.tv_order_train_sum));
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = Screens.next(list, ShanghaiOrderInfoActivity.class);
        assertEquals("人民广场 - 陆家嘴", Ui.text(detail, R.id.tv_order_train_set));
        assertEquals("¥ 3.00", Ui.text(detail, R.id.tv_order_train_sum));
    }

    @Test
    public void aNewUserSeesNoTrips() {
        verifyOnServer("吴九");
        openCentreTab("北京市");
        waitForCode();
        Activity list = open(MyOrderTrainActivityBjNew.class, new Intent().putExtra("isBJ", true).putExtra("ordertype", "2"));
        // A new user's list shows the empty view instead of rows.
        waitFor(() -> list.findViewById(R.id.view_empty) != null && list.findViewById(R.id.view_empty).isShown());
    }

    // ---- helpers ----

    private static final String SEEDED = "13900000001";

    /**
     * Waits for a shown RecyclerView holding at least count items, then measures it and lays it
     * out at 1080 by 1920 so that view holders exist for rowText and for taps.
     */
    private static RecyclerView waitForRows(Activity a, int count) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            found[0] = find(a.getWindow().getDecorView(), count);
            return found[0] != null;
        });
        found[0].measure(0, 0);
        found[0].layout(0, 0, 1080, 1920);
        return found[0];
    }

    /**
     * Searches depth first and returns the first RecyclerView that is shown, has an adapter and
     * holds at least count items, or null when none does.
     */
    private static RecyclerView find(View v, int count) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() >= count) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i), count);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Relies on the layout done in waitForRows, since a position without a bound view holder has
     * no item view to read.
     */
    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String last(List<String> list) {
        // Fails with a clear message instead of an index error when the server issued nothing for
        // the city.
        assertFalse("no code issued", list.isEmpty());
        return list.get(list.size() - 1);
    }

    /** Starts the app past the agreement, picks the city on the home tab (null: the default), taps the centre tab. */
    private void openCentreTab(String city) {
        main = Screens.main();
        if (city != null) {
            waitFor(() -> main.findViewById(R.id.tv_home_city) != null);
            click(main, R.id.tv_home_city);
            // The city picker is the latest alert dialog, and the item whose label equals the city
            // is clicked; when no label matches, no item is clicked and the current city stays.
            ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            CharSequence[] items = picker.getItems();
            for (int i = 0; i < items.length; i++) {
                if (items[i].toString().equals(city)) {
                    picker.clickOnItem(i);
                }
            }
        }
        click(main, R.id.ll_center);
    }

    /**
     * Polls until the QR view exists and its drawable is a BitmapDrawable with a non-null bitmap,
     * then returns that bitmap.
     */
    private Bitmap waitForCode() {
        Bitmap[] shown = new Bitmap[1];
        waitFor(() -> {
            ImageView iv = main.findViewById(R.id.iv_qrcode);
            Drawable d = iv == null ? null : iv.getDrawable();
            shown[0] = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
            return shown[0] != null;
        });
        return shown[0];
    }

    /** What a reader decodes from the QR code, each byte as one ISO-8859-1 character. */
    private static String text(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // PURE_BARCODE tells the reader that the image holds only the code with no surroundings,
        // so it need not search for it.
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (Exception e) {
            // Any decode failure becomes an assertion failure, so an unreadable image fails the
            // test.
            throw new AssertionError("the code shown is no readable QR code", e);
        }
    }
}
