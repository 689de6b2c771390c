/*
 * Walks the trip and order screens of a logged-in user given seed trips by the server in setUp.
 * Covered are the ride and ticket order lists with their details, the trip screen's unmatched,
 * single-trade and make-up tabs, supplementing a trade, and paying by Alipay or WeChat. The pay
 * tests first add an Alipay resolve entry and grant permissions, then expect an
 * unavailable-payment toast while the server keeps the order "unpaid". Lists are found through the
 * pager fragments' "android:switcher:" tags, and a tapped row is followed by opening the intent
 * its screen started.
 */
package com.galvovex.hsdt;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hsdt.core.home.view.CommonOrderPayActivity;
import com.galvovex.hsdt.core.me.view.FixTicketTrainActivity;
import com.galvovex.hsdt.core.me.view.KaiPiaoActivity;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivity;
import com.galvovex.hsdt.core.me.view.MyOrderTrainActivityBjNew;
import com.galvovex.hsdt.core.me.view.MyTrainInOutActivity;
import com.galvovex.hsdt.core.me.view.OrderInfoActivity;
import com.galvovex.hsdt.core.me.view.UserQryDctOrderActivity;
import com.galvovex.hsdt.widget.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static com.galvovex.hsdt.Screens.rowText;
import static com.galvovex.hsdt.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trips and orders (ride, ticket, unmatched, supplement, make-up pay, order pay), each from the screen it starts on. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    private StandInServer server;
    private String mobile;

    @Before
    public void setUp() {
        server = TestServer.start();
        mobile = newMobile("1350000");
        logIn(mobile);
        // Every count asserted below comes from this seed: twelve rides, three ticket orders,
        // three unmatched trips, three single trades, three unpaid rides and five make-up items.
        server.giveSeedTrips(mobile);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    // ---- jobs ----

    @Test
    public void rideOrdersListAndDetail() {
        // ordertype "2" opens the ride orders, while the ticket list is opened with "1".
        MyOrderTrainActivityBjNew list = open(MyOrderTrainActivityBjNew.class, new Intent().putExtra("ordertype", "2"));
        RecyclerView rv = rows(list, R.id.order_vp_me, 0);
        // Waiting for a bound child also ensures rowText can read row 0.
        waitFor(() -> rv.getChildCount() > 0);
        assertEquals(10, rv.getAdapter().getItemCount()); // 12 finished rides, 10 a page
        assertEquals("新华广场", rowText(rv, 0, R.id.tv_order_train_set));
        assertEquals("人民公园", rowText(rv, 0, R.id.tv_order_train_set_to));
        assertEquals("¥2.0", rowText(rv, 0, R.id.tv_order_train_sum));
        tap(rv.getChildAt(0));

        OrderInfoActivity detail = open(OrderInfoActivity.class, shadowOf(list).getNextStartedActivity());
        // The detail loads asynchronously; a ride order shows lin_train_order_qrcode, where a
        // ticket order shows lin_train_order_ticket instead.
        waitFor(() -> detail.findViewById(R.id.lin_train_order_qrcode).getVisibility() == View.VISIBLE);
        assertEquals("行程详情", text(detail, R.id.tv_common_title));
        assertEquals("已支付", text(detail, R.id.tv_order_train_state_pay));
        assertEquals("2024年06月06日 19:00:25", text(detail, R.id.tv_order_train_time));
    }

    @Test
    public void ticketOrdersListAndDetail() {
        MyOrderTrainActivity list = open(MyOrderTrainActivity.class, new Intent().putExtra("ordertype", "1"));
        RecyclerView rv = rows(list, R.id.order_vp_me, 0);
        // Both the item count and a bound child are awaited, since the adapter can hold its items
        // before layout binds any row.
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 0);
        assertEquals("人民公园", rowText(rv, 0, R.id.tv_order_train_set));
        assertEquals("3张", rowText(rv, 0, R.id.tv_order_train_ticketnum));
        assertEquals("¥9.0", rowText(rv, 0, R.id.tv_order_train_sum));
        tap(rv.getChildAt(0));

        OrderInfoActivity detail = open(OrderInfoActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> detail.findViewById(R.id.lin_train_order_ticket).getVisibility() == View.VISIBLE);
        assertEquals("购票地点: 人民公园", text(detail, R.id.tv_order_train_ticket_location));
        assertEquals("行程已完成", text(detail, R.id.tv_order_train_ticket_state_type));
    }

    @Test
    public void supplementATradeMakesAnOrderToPay() {
        MyTrainInOutActivity trips = open(MyTrainInOutActivity.class, null);
        RecyclerView unmatched = rows(trips, R.id.order_vp_me, 0);
        waitFor(() -> unmatched.getAdapter().getItemCount() == 3 && unmatched.getChildCount() > 0);
        // An unmatched trip has only its entry station, so the exit column shows "/".
        assertEquals("/", rowText(unmatched, 0, R.id.tv_order_train_set_to));
        assertEquals("锡林公园", rowText(unmatched, 0, R.id.tv_order_train_set));
        // Tab 1 holds single trades; tab taps the tab and returns that page's list.
        RecyclerView single = tab(trips, 1);
        waitFor(() -> single.getAdapter().getItemCount() == 3 && single.getChildCount() > 0);
        assertEquals("交易编号:S202406150003", rowText(single, 0, R.id.tv_order_train_id));
        // The row's action button opens FixTicketTrainActivity for trade S202406150003.
        tap(single.getChildAt(0).findViewById(R.id.btn_order_item_ok));

        FixTicketTrainActivity fix = open(FixTicketTrainActivity.class, shadowOf(trips).getNextStartedActivity());
        assertEquals("2024-06-15 07:25:41", text(fix, R.id.tv_order_train_time)); // the exit, a second after the entry
        // Tapping the name field opens a picker, and ProfileSettingsJobsTest.pick makes the choice
        // in it.
        tap(fix.findViewById(R.id.tv_order_train_name));
        ProfileSettingsJobsTest.pick(0, 0, -1);
        tap(fix.findViewById(R.id.btn_confirm));

        // On success the screen finishes, the trade leaves the server's single trades, and the
        // single list drops from three to two.
        waitFor(() -> "补登成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(fix.isFinishing());
        assertFalse(server.trips(mobile).singleTrades.contains("S202406150003"));
        waitFor(() -> single.getAdapter().getItemCount() == 2);
        // the trip is now an order to pay: the make-up tab lists it first
        MyTrainInOutActivity again = open(MyTrainInOutActivity.class, null);
        RecyclerView owed = tab(again, 2);
        waitFor(() -> owed.getAdapter().getItemCount() == 6 && owed.getChildCount() > 0);
        assertEquals("交易编号:R202406150003", rowText(owed, 0, R.id.tv_order_bukuan_id));
        assertEquals("unpaid", server.trips(mobile).rides.get("R202406150003"));
    }

    @Test
    public void makeUpPaymentGoesToAlipayAndStaysUnpaid() {
        // alipayInstalled makes UtilsComm.checkAliPayInstalled find Alipay and grants the
        // permissions the pay button asks for.
        alipayInstalled();
        MyTrainInOutActivity trips = open(MyTrainInOutActivity.class, null);
        RecyclerView owed = tab(trips, 2);
        waitFor(() -> owed.getAdapter().getItemCount() == 5 && owed.getChildCount() > 0);
        assertEquals("¥ 15.0", text(trips, R.id.tx_bukuan_sum)); // 3 rides and 2 bus trips, one with a fine
        assertEquals("订单类型: 二维码乘车订单", rowText(owed, 0, R.id.tv_order_train_name));
        // btn_kfq opens a payment-choice dialog whose btn_pay is the Alipay choice.
        tap(trips.findViewById(R.id.btn_kfq));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay)); // 支付宝

        // After the failure toast the ride is still unpaid and the pay bar stays visible.
        waitFor(() -> "支付失败：-1 本机不提供支付宝支付，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", server.trips(mobile).rides.get("R202406070013"));
        assertEquals(View.VISIBLE, trips.findViewById(R.id.lin_bujiao_bottom).getVisibility());
    }

    @Test
    public void orderPayGoesToAlipayAndTheOrderStaysUnpaid() {
        alipayInstalled();
        MyOrderTrainActivityBjNew list = open(MyOrderTrainActivityBjNew.class, new Intent().putExtra("ordertype", "2"));
        // Tab 1 of the ride orders lists unpaid orders, each row showing the amount due and a pay
        // button.
        RecyclerView unpaid = tab(list, 1);
        waitFor(() -> unpaid.getAdapter().getItemCount() == 3 && unpaid.getChildCount() > 0);
        assertEquals("应付", rowText(unpaid, 0, R.id.tv_order_train_sum_type));
        assertEquals("去支付", rowText(unpaid, 0, R.id.btn_order_item_ok));
        tap(unpaid.getChildAt(0).findViewById(R.id.btn_order_item_ok));

        CommonOrderPayActivity pay = open(CommonOrderPayActivity.class, shadowOf(list).getNextStartedActivity());
        // The pay screen formats the first unpaid order's total with two decimals, where the lists
        // show one.
        assertEquals("¥4.00", text(pay, R.id.nnv_total_price));
        tap(pay.findViewById(R.id.btn_pay));

        waitFor(() -> "本机不提供支付宝支付，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", server.trips(mobile).rides.get("R202406090015"));
        // A failed payment keeps the pay screen open for another try.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void orderPayWithWeChatSaysUnpaidAndTheOrderStaysUnpaid() {
        alipayInstalled(); // and the permissions the pay button asks for
        MyOrderTrainActivityBjNew list = open(MyOrderTrainActivityBjNew.class, new Intent().putExtra("ordertype", "2"));
        RecyclerView unpaid = tab(list, 1);
        waitFor(() -> unpaid.getAdapter().getItemCount() == 3 && unpaid.getChildCount() > 0);
        tap(unpaid.getChildAt(0).findViewById(R.id.btn_order_item_ok));

        CommonOrderPayActivity pay = open(CommonOrderPayActivity.class, shadowOf(list).getNextStartedActivity());
        // Selecting the WeChat row before paying switches the payment method away from Alipay.
        tap(pay.findViewById(R.id.rl_shop_to_babyset_paymode_price_wechat));
        tap(pay.findViewById(R.id.btn_pay));

        waitFor(() -> "本机不提供微信支付，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be dismissed once payment fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // 加载中 is gone
        assertEquals("unpaid", server.trips(mobile).rides.get("R202406090015"));
        assertFalse(pay.isFinishing());
    }

    // ---- rules ----

    @Test
    public void aRefusedSupplementLetsTheUserTryAgain() {
        MyTrainInOutActivity trips = open(MyTrainInOutActivity.class, null);
        RecyclerView single = tab(trips, 1);
        waitFor(() -> single.getAdapter().getItemCount() == 3 && single.getChildCount() > 0);
        tap(single.getChildAt(0).findViewById(R.id.btn_order_item_ok));
        FixTicketTrainActivity fix = open(FixTicketTrainActivity.class, shadowOf(trips).getNextStartedActivity());
        tap(fix.findViewById(R.id.tv_order_train_name));
        ProfileSettingsJobsTest.pick(0, 0, -1);

        // Staling the session just before confirming makes the supplement request fail.
        post("AppExternal/user/login", loginBody(mobile)); // the session goes stale
        tap(fix.findViewById(R.id.btn_confirm));

        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the spinner is closed, the confirm button is enabled again and the
        // trade is still on the server.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(fix.findViewById(R.id.btn_confirm).isEnabled());
        assertTrue(server.trips(mobile).singleTrades.contains("S202406150003"));
    }

    @Test
    public void aNewUserSeesEveryListEmpty() {
        // The user logged in here was given no seed trips, so every list below must show its empty
        // view.
        logIn(newMobile("1350000")); // no trips at all
        MyOrderTrainActivityBjNew rides = open(MyOrderTrainActivityBjNew.class, new Intent().putExtra("ordertype", "2"));
        waitFor(() -> empty(rides, 0)); // 25102
        MyOrderTrainActivity tickets = open(MyOrderTrainActivity.class, new Intent().putExtra("ordertype", "1"));
        waitFor(() -> empty(tickets, 0)); // 24001
        MyTrainInOutActivity trips = open(MyTrainInOutActivity.class, null);
        waitFor(() -> empty(trips, 0) && empty(trips, 1)); // 25008, 25103
        tab(trips, 2);
        waitFor(() -> empty(trips, 2)); // 24008
        assertEquals(View.GONE, trips.findViewById(R.id.lin_bujiao_bottom).getVisibility());
        KaiPiaoActivity invoice = open(KaiPiaoActivity.class, null);
        waitFor(() -> invoice.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE); // 25102
        assertEquals(View.GONE, invoice.findViewById(R.id.lin_bujiao_bottom).getVisibility());
        // The coupon screen takes its wallet account from the cptl_AccNo extra.
        UserQryDctOrderActivity coupons = open(UserQryDctOrderActivity.class, new Intent().putExtra("cptl_AccNo", "6217000010000099999"));
        waitFor(() -> empty(coupons, 0)); // 1202
        // The empty message sits two parents above the inner RecyclerView, so it is looked up from
        // that ancestor.
        assertEquals("未查询到该钱包账户", ((TextView) ((View) rows(coupons, R.id.order_vp_me, 0).getParent().getParent())
                .findViewById(R.id.tv_empty_msg)).getText().toString());
    }

    @Test
    public void refusingThePermissionsForAMakeUpPaymentClosesTheSpinner() {
        alipayInstalled();
        // Denying the three permissions after alipayInstalled granted them forces the pay button
        // to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyTrainInOutActivity trips = open(MyTrainInOutActivity.class, null);
        RecyclerView owed = tab(trips, 2);
        waitFor(() -> owed.getAdapter().getItemCount() == 5 && owed.getChildCount() > 0);
        tap(trips.findViewById(R.id.btn_kfq));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay)); // 支付宝
        // The prompt's cancel button is the refusal being tested.
        waitFor(() -> dialogText("取消") != null); // why the permissions are asked
        tap(dialogText("取消"));

        waitFor(() -> "权限拒绝".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog still showing may contain the loading text, whatever order the dialogs were
        // shown in.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && find(d.getWindow().getDecorView(), "加载中") != null);
        }
        assertEquals("unpaid", server.trips(mobile).rides.get("R202406070013"));
    }

    // ---- helpers ----

    /** A device with the Alipay app (UtilsComm.checkAliPayInstalled) and the phone and storage permissions granted. */
    static void alipayInstalled() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "com.eg.android.AlipayGphone.AlipayLogin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The list of the pager's page (its fragment's SwipeRecyclerView). */
    static RecyclerView rows(FragmentActivity a, int pager, int page) {
        // Waits until the pager has created the page's fragment, found by the tag format
        // FragmentPagerAdapter gives its pages.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page) != null);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page);
        // The page's SwipeRecyclerView sits under rv_order, and its inner RecyclerView is
        // returned.
        return ((SwipeRecyclerView) f.getView().findViewById(R.id.rv_order)).getRecyclerView();
    }

    /** The page's list shows its empty view. */
    static boolean empty(FragmentActivity a, int page) {
        // Unlike rows this does not wait: it returns false while the fragment or its view is
        // missing, so callers wrap it in waitFor.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.order_vp_me + ":" + page);
        return f != null && f.getView() != null && f.getView().findViewById(R.id.view_empty).getVisibility() == View.VISIBLE;
    }

    /** Taps the tab and returns its page's list. */
    static RecyclerView tab(FragmentActivity a, int tab) {
        // The tab strip is the first child of order_common_head, so a tab index is also the pager
        // position passed to rows.
        tap(((ViewGroup) ((ViewGroup) a.findViewById(R.id.order_common_head)).getChildAt(0)).getChildAt(tab));
        return rows(a, R.id.order_vp_me, tab);
    }
}
