package com.galvovex.hsdt;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.galvovex.hsdt.Ui.dialogText;
import static com.galvovex.hsdt.Ui.idle;
import static com.galvovex.hsdt.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first-run agreement (UserXyDialog) on the launcher screen: agreeing opens the home tab and is remembered, refusing closes the app. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunAgreementTest {

    private MainActivity main;

    private void start() {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300); // the agreement comes up 200 ms after the start
        waitFor(() -> dialogText("同意") != null);
    }

    @After
    public void tearDown() {
        Screens.release(main);
    }

    @Test
    public void agreeingOpensTheHomeTabAndIsRemembered() {
        start();
        dialogText("同意").performClick();
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.fl_main)).getChildCount() > 0);
        assertFalse(main.isFinishing());
        assertEquals(1, main.getSharedPreferences("common_thing", Context.MODE_PRIVATE).getInt("isGuide", 0));
    }

    @Test
    public void agreeingOnAScreenRebuiltWhileTheAgreementWasUpOpensTheHomeTab() {
        start();
        // the screen is rebuilt (e.g. turned) before the user answers: the new one starts from the saved state
        Bundle saved = new Bundle();
        main.onSaveInstanceState(saved);
        main.Xydialog.dismiss();
        App.activityStack.remove(main); // gone as when destroyed (its onDestroy would end the process)
        Screens.release(main);
        main = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        idle(300);
        waitFor(() -> dialogText("同意") != null);
        dialogText("同意").performClick();
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.fl_main)).getChildCount() > 0);
        assertTrue(main.findViewById(R.id.ll_home).isSelected());
    }

    @Test
    public void refusingClosesTheAppAndAsksAgainNextTime() {
        start();
        dialogText("不同意").performClick();
        assertTrue(main.isFinishing());
        assertEquals(0, main.getSharedPreferences("common_thing", Context.MODE_PRIVATE).getInt("isGuide", 0));
    }
}
