/*
 * Exercises the me tab's vehicle plate row and the wallet's coupon list, hosting MeMainFragment
 * and JhUserCardFragment in a bare FragmentActivity. Plates are entered through the on-screen
 * plate keyboard by clicking buttons found by their text. Results are checked both on the server's
 * trip record and in the plate cells. setUp logs a user in and calls Screens.online before any
 * fragment is created.
 */
package com.galvovex.hsdt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hsdt.core.home.view.JhUserCardFragment;
import com.galvovex.hsdt.core.me.view.MeMainFragment;
import com.galvovex.hsdt.core.me.view.ParkBandActivity;
import com.galvovex.hsdt.core.me.view.ParkMainActivity;
import com.galvovex.hsdt.core.me.view.UserQryDctOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static com.galvovex.hsdt.OrdersJobsTest.tab;
import static com.galvovex.hsdt.Screens.rowText;
import static com.galvovex.hsdt.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The me tab's vehicle row (bind, change, unbind a plate) and the wallet's coupons. */
@RunWith(RobolectricTestRunner.class)
public class ParkingCouponsJobsTest {

    private StandInServer server;
    private String mobile;

    @Before
    public void setUp() {
        server = TestServer.start();
        mobile = newMobile("1330000");
        logIn(mobile);
        Screens.online(); // MeMainFragment checks the internet capability before the vehicle row
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void bindChangeAndUnbindAPlateFromTheMeTab() {
        // Both plates take the mobile's digits from index 6 on and differ only in the letter after
        // 蒙.
        String plate = "蒙A" + mobile.substring(6), other = "蒙B" + mobile.substring(6);
        FragmentActivity me = meTab();
        tap(me.findViewById(R.id.lin_me_wdcl));
        // With no plate bound the row leads to ParkBandActivity; after binding, the same row leads
        // to ParkMainActivity.
        ParkBandActivity band = Screens.next(me, ParkBandActivity.class);
        assertEquals("绑定车牌", text(band, R.id.tv_common_title));
        typePlate(band, plate);
        tap(band.findViewById(R.id.btn_onband_park));
        // The bind screen finishes on success, and by then the server holds the plate.
        waitFor(band::isFinishing);
        assertEquals(plate, server.trips(mobile).plate);

        tap(me.findViewById(R.id.lin_me_wdcl));
        ParkMainActivity main = Screens.next(me, ParkMainActivity.class);
        assertEquals(plate, plateShown(main));
        tap(main.findViewById(R.id.btn_changeband_park));
        ParkBandActivity change = open(ParkBandActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("修改车牌", text(change, R.id.tv_common_title));
        typePlate(change, other);
        tap(change.findViewById(R.id.btn_onband_park));
        waitFor(change::isFinishing);
        assertEquals(other, server.trips(mobile).plate);
        // The still-open main screen shows the changed plate without being reopened.
        assertEquals(other, plateShown(main));

        tap(main.findViewById(R.id.btn_unband_park));
        // Unbinding finishes the main screen and clears the plate on the server.
        waitFor(main::isFinishing);
        assertNull(server.trips(mobile).plate);
    }

    @Test
    public void anIncompletePlateIsNotSent() {
        ParkBandActivity band = open(ParkBandActivity.class, null);
        // An empty plate is refused; the toast is then reset so the second wait sees the refusal
        // of the short 蒙A123.
        tap(band.findViewById(R.id.btn_onband_park));
        waitFor(() -> "请输入完整车牌".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        typePlate(band, "蒙A123");
        tap(band.findViewById(R.id.btn_onband_park));
        waitFor(() -> "请输入完整车牌".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.trips(mobile).plate);
    }

    @Test
    public void aPlateShortenedAfterItWasCompleteIsNotSent() {
        ParkBandActivity band = open(ParkBandActivity.class, null);
        typePlate(band, "蒙A" + mobile.substring(6));
        // Deleting one character after a full plate must make it incomplete again.
        key(band.findViewById(R.id.main_rl_container), "删除").performClick();
        tap(band.findViewById(R.id.btn_onband_park));
        waitFor(() -> "请输入完整车牌".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.trips(mobile).plate);
    }

    @Test
    public void walletCouponsByKind() {
        server.giveSeedTrips(mobile);
        server.openWallet(mobile);
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        wallet.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new JhUserCardFragment()).commitNow();
        // The coupon entry is tapped only once it is shown, after the fragment's data has loaded.
        waitFor(() -> wallet.findViewById(R.id.tx_jh_coupon).isShown());
        tap(wallet.findViewById(R.id.tx_jh_coupon));
        UserQryDctOrderActivity coupons = Screens.next(wallet, UserQryDctOrderActivity.class);
        // Tab 0 lists two unused coupons, tab 1 one expired and tab 2 one used, told apart by each
        // row's type text.
        RecyclerView unused = OrdersJobsTest.rows(coupons, R.id.order_vp_me, 0);
        waitFor(() -> unused.getAdapter().getItemCount() == 2 && unused.getChildCount() > 0);
        assertEquals("未使用", rowText(unused, 0, R.id.tx_userqrydct_type));
        assertEquals("有效时间:20240601-20991231", rowText(unused, 0, R.id.tx_userqrydct_time));
        RecyclerView expired = tab(coupons, 1);
        waitFor(() -> expired.getAdapter().getItemCount() == 1 && expired.getChildCount() > 0);
        assertEquals("已过期", rowText(expired, 0, R.id.tx_userqrydct_type));
        RecyclerView used = tab(coupons, 2);
        waitFor(() -> used.getAdapter().getItemCount() == 1 && used.getChildCount() > 0);
        assertEquals("已使用", rowText(used, 0, R.id.tx_userqrydct_type));
    }

    // ---- helpers ----

    /** The me tab (MeMainFragment) as MainActivity shows it. */
    private static FragmentActivity meTab() {
        // commitNow attaches the fragment synchronously, so its views exist when meTab returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeMainFragment()).commitNow();
        return host;
    }

    /** Types a plate on LicensePlateView's own keyboard: tap the first cell, then the keys. */
    private static void typePlate(FragmentActivity a, String plate) {
        // Clicking the first cell selects it so the keys fill the plate from its start; each
        // character is then sent by clicking the button with that text.
        ViewGroup cells = a.findViewById(R.id.activity_lpv);
        cells.getChildAt(0).performClick();
        for (int i = 0; i < plate.length(); i++) {
            key(a.findViewById(R.id.main_rl_container), plate.substring(i, i + 1)).performClick();
        }
    }

    /**
     * Depth-first search for the first Button in v's subtree whose text equals text; returns null
     * when none matches, and the callers then call performClick on that null.
     */
    private static View key(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View k = key(((ViewGroup) v).getChildAt(i), text);
                if (k != null) {
                    return k;
                }
            }
        }
        return null;
    }

    private static String plateShown(FragmentActivity a) {
        // Joins every cell's text in order, so a bound plate reads back as one string to compare
        // with the typed plate.
        ViewGroup cells = a.findViewById(R.id.activity_lpv);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            sb.append(((android.widget.TextView) cells.getChildAt(i)).getText());
        }
        return sb.toString();
    }
}
