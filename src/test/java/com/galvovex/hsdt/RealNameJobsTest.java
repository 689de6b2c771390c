package com.galvovex.hsdt;

import android.content.Intent;

import com.galvovex.hsdt.core.home.view.HomeActivePersonOneActivity;
import com.galvovex.hsdt.core.home.view.HomeActivePersonTwoActivity;
import com.galvovex.hsdt.uitl.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import server.StandInServer;

import static com.galvovex.hsdt.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification, started from its screen, then the screen that shows the stored data. */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobsTest {

    private StandInServer server;
    private String mobile;

    @Before
    public void setUp() {
        server = TestServer.start();
        // A fresh number, so the user starts out unverified.
        mobile = newMobile("1382222");
        logIn(mobile);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void realNameIsVerifiedAndShown() {
        // A newly made ID number, so verification does not collide with one another user already
        // holds.
        String idNo = newIdNo();
        // The togo extra set to ACCOUNT selects the flow that opens from the account side.
        Intent intent = new Intent().putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
        HomeActivePersonOneActivity one = open(HomeActivePersonOneActivity.class, intent);
        type(one, R.id.ed_me_name, "李四");
        type(one, R.id.ed_me_idcrad, idNo);
        click(one, R.id.btn_ok);

        // The step finishes only after the server accepts the data, so the checks below see the
        // saved record.
        Ui.waitFor(one::isFinishing);
        StandInServer.UserView user = server.user(mobile);
        assertTrue(user.identified);
        assertEquals("李四", user.name);
        assertEquals(idNo, user.idNo);
        // The device's copy of the user marks the verification as "1".
        assertEquals("1", UserUtils.getUser("IS_IDENTIFIED"));

        Intent toTwo = shadowOf(one).getNextStartedActivity();
        assertEquals(HomeActivePersonTwoActivity.class.getName(), toTwo.getComponent().getClassName());
        HomeActivePersonTwoActivity two = open(HomeActivePersonTwoActivity.class, toTwo);
        // Step two loads the record from the server after opening, so the test polls until the
        // name shows.
        Ui.waitFor(() -> "李四".equals(text(two, R.id.tx_active_name)));
        String shown = text(two, R.id.tx_active_idcard);
        // Only the first four and last four characters are compared, so masking in the middle of
        // the shown number does not break the check. substring(14) gives those last four when the
        // ID is 18 characters long.
        assertEquals(idNo.substring(0, 4), shown.substring(0, 4));
        assertEquals(idNo.substring(14), shown.substring(shown.length() - 4));
    }
}
