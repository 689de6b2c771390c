package com.galvovex.hsdt;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hsdt.core.me.view.KaiPiaoActivity;
import com.galvovex.hsdt.core.me.view.KqHistoryActivity;
import com.galvovex.hsdt.uitl.UserUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import server.StandInServer;

import static com.galvovex.hsdt.Screens.rowText;
import static com.galvovex.hsdt.Screens.rows;
import static com.galvovex.hsdt.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Invoices: pick finished rides, ask for the paper invoice, see the history; an order is invoiced once. */
@RunWith(RobolectricTestRunner.class)
public class InvoicesJobsTest {

    /**
     * The server is kept so that tests can read back which orders it recorded as invoiced for this
     * number.
     */
    private StandInServer server;
    private String mobile;

    @Before
    public void setUp() {
        server = TestServer.start();
        mobile = newMobile("1340000");
        logIn(mobile);
        server.giveSeedTrips(mobile);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void invoicePickedRidesAndSeeTheHistory() {
        KaiPiaoActivity invoice = open(KaiPiaoActivity.class, null);
        RecyclerView rv = rows(invoice);
        // At least two rows must be laid out, because the taps below use child views 0 and 1.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 12 && rv.getChildCount() > 1);
        tap(rv.getChildAt(0)); // 新华广场 → 人民公园, ¥2.00
        tap(rv.getChildAt(1)); // 人民公园 → 新华广场, ¥2.00
        assertEquals("2", text(invoice, R.id.tx_bupiao_num));
        // Two rides at ¥2.00 each give a count of 2 and a total of 4.0.
        assertEquals("¥4.0", text(invoice, R.id.tx_bupiao_je));
        tap(invoice.findViewById(R.id.btn_kfq));
        Dialog kp = ShadowDialog.getLatestDialog();
        assertEquals("4.0", ((TextView) kp.findViewById(R.id.tx_kq_price)).getText().toString());
        tap(kp.findViewById(R.id.btn_confirm));
        assertEquals("是否确认领取纸质发票", ((TextView) kp.findViewById(R.id.tv_kq_title)).getText().toString());
        // The first confirm only switches the dialog to the paper-invoice question, and this
        // second confirm submits the request.
        tap(kp.findViewById(R.id.btn_confirm));

        waitFor(() -> "开票成功，请到车站服务中心领取纸质发票".equals(ShadowToast.getTextOfLatestToast()));
        // The order numbers are compared as sets, so the order in which the server stored them
        // does not matter.
        assertEquals(new HashSet<>(Arrays.asList("R202406060011", "R202406060012")), new HashSet<>(server.trips(mobile).invoiced));
        // Two of the 12 rides were invoiced, which leaves 10 rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 10); // the invoiced rides are gone from the list

        tap(invoice.findViewById(R.id.btn_order)); // 开票历史
        // The history screen is built from the intent the button started, so it receives whatever
        // extras KaiPiaoActivity put in that intent.
        KqHistoryActivity history = open(KqHistoryActivity.class, shadowOf(invoice).getNextStartedActivity());
        RecyclerView done = rows(history);
        waitFor(() -> done.getAdapter().getItemCount() == 2 && done.getChildCount() > 0);
        assertEquals("¥ 2.0", rowText(done, 0, R.id.tx_kphistory_price_end));
    }

    @Test
    public void anOrderAlreadyInvoicedIsRefused() {
        KaiPiaoActivity invoice = open(KaiPiaoActivity.class, null);
        RecyclerView rv = rows(invoice);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 12 && rv.getChildCount() > 1);
        tap(rv.getChildAt(0));
        tap(rv.getChildAt(1));
        // meanwhile the first of them is invoiced from another phone
        JsonObject other = new JsonObject();
        other.addProperty("user_id", UserUtils.getUserId());
        other.addProperty("access_key", UserUtils.getAccessKey());
        JsonArray records = new JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("order_id", "R202406060012");
        records.add(one);
        other.add("records", records);
        // The direct request uses the logged-in user's id and access key. Its rtCode is checked so
        // that the order is known to be recorded before the app submits its own request.
        assertEquals("14003", post("AppExternal/user/addDrawBillRecords", other).get("rtCode").getAsString());

        tap(invoice.findViewById(R.id.btn_kfq));
        Dialog kp = ShadowDialog.getLatestDialog();
        tap(kp.findViewById(R.id.btn_confirm));
        tap(kp.findViewById(R.id.btn_confirm));

        waitFor(() -> "订单R202406060012已开过发票".equals(ShadowToast.getTextOfLatestToast()));
        // Only the order invoiced directly is recorded, so the app's request was refused as a
        // whole and its other picked ride was not invoiced.
        assertEquals(Arrays.asList("R202406060012"), server.trips(mobile).invoiced);
    }
}
