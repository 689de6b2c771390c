package com.galvovex.hsdt;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.hsdt.core.home.view.HomeActivePersonOneActivity;
import com.galvovex.hsdt.core.home.view.HomeActivePersonTwoActivity;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.zxing.TestDemo;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification, started from its screen, then the screen that shows the stored data. */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobsTest {

    private static final AtomicInteger NEXT = new AtomicInteger(1000);
    private static final AtomicInteger NEXT_ID = new AtomicInteger(100);
    private StandInServer server;
    private String mobile;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestServer.start();
        mobile = "1382222" + NEXT.incrementAndGet();
        ProfileSettingsJobsTest.logIn(server, mobile);
    }

    @After
    public void tearDown() {
        ProfileSettingsJobsTest.closeAll(opened);
    }

    @Test
    public void realNameIsVerifiedAndShown() {
        String idNo = newIdNo();
        Intent intent = new Intent().putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
        HomeActivePersonOneActivity one = open(HomeActivePersonOneActivity.class, intent);
        ((EditText) one.findViewById(R.id.ed_me_name)).setText("李四");
        ((EditText) one.findViewById(R.id.ed_me_idcrad)).setText(idNo);
        PasswordPhoneJobsTest.click(one, R.id.btn_ok);

        Ui.waitFor(one::isFinishing);
        StandInServer.UserView user = server.user(mobile);
        assertTrue(user.identified);
        assertEquals("李四", user.name);
        assertEquals(idNo, user.idNo);
        assertEquals("1", UserUtils.getUser("IS_IDENTIFIED"));

        Intent toTwo = shadowOf(one).getNextStartedActivity();
        assertEquals(HomeActivePersonTwoActivity.class.getName(), toTwo.getComponent().getClassName());
        HomeActivePersonTwoActivity two = open(HomeActivePersonTwoActivity.class, toTwo);
        Ui.waitFor(() -> "李四".equals(text(two, R.id.tx_active_name)));
        String shown = text(two, R.id.tx_active_idcard);
        assertEquals(idNo.substring(0, 4), shown.substring(0, 4));
        assertEquals(idNo.substring(14), shown.substring(shown.length() - 4));
    }

    // ---- helpers ----

    /** Verifies the logged-in user's real name on the server as HomeActivityPersonPresenter sends it; returns the ID number. */
    static String verifyOnServer(String name) {
        String idNo = newIdNo();
        JsonObject body = new JsonObject();
        body.addProperty("user_id", UserUtils.getUserId());
        body.addProperty("access_key", UserUtils.getAccessKey());
        body.addProperty("customerNm", name);
        body.addProperty("certifId", Base64.getEncoder().encodeToString(
                TestDemo.encryptMode(UtilsComm.YLkeyBytes, idNo.getBytes(StandardCharsets.UTF_8))));
        assertEquals("18001", ProfileSettingsJobsTest.post("AppExternal/realNameVerify/verify", body).get("rtCode").getAsString());
        return idNo;
    }

    /** A fresh valid 18-digit ID number (GB 11643 check digit). */
    static String newIdNo() {
        String body = "15010219850315" + String.format("%03d", NEXT_ID.incrementAndGet() % 1000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * w[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        return ProfileSettingsJobsTest.open(opened, screen, intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
