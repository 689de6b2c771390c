/*
 * Sends push broadcasts to the app's own receiver, built the way the push SDK builds them, and
 * follows the screens they start. Before each test the guide flag is set and a user is logged in.
 * A custom message arrives while MainActivity runs. A tapped notification goes through
 * PushLauncherActivity, either straight on or after starting MainActivity. Each MainActivity a
 * test builds is recorded and released in tearDown. The next helper skips unrelated starts until
 * the wanted screen appears.
 */
package com.galvovex.hsdt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvovex.hsdt.core.home.bean.StationStationMachinbean;
import com.galvovex.hsdt.core.home.view.StationInActivity;
import com.galvovex.hsdt.core.home.view.StationOutActivity;
import com.galvovex.hsdt.core.me.view.MyMsgActivity;
import com.galvovex.hsdt.push.PushLauncherActivity;
import com.galvovex.hsdt.uitl.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static com.galvovex.hsdt.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes, sent as the push SDK sends them to the app's receiver: a custom message while the app is
 * open, a tapped notification. The user has agreed and is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Extras for an entry message: the station name and id, which become the bean passed to the
     * entry screen, and a line id.
     */
    private static final String IN = "{\"action\":\"intostation\",\"STATION_NAME\":\"新华广场\",\"STATION_ID\":\"0133\",\"LINE_ID\":\"01\"}";
    /**
     * Extras for an exit message. Each field is checked as shown text on the exit screen by
     * assertExit.
     */
    private static final String OUT = "{\"action\":\"outstation\",\"STATION_NAME\":\"呼和浩特东站\",\"TICK_PRICE\":\"3\",\"PAY_NAME\":\"支付宝\",\"OUT_TIME\":\"2024-06-12 08:30:00\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every MainActivity built by start, so that tearDown can hand each one to Screens.release.
     */
    private final List<MainActivity> mains = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
        // commit() writes at once, so the flag is in place before any MainActivity in the test is
        // built.
        app.getSharedPreferences("common_thing", Context.MODE_PRIVATE).edit().putInt("isGuide", 1).commit();
        logIn(newMobile("1370000"));
    }

    @After
    public void tearDown() {
        closeAll();
        for (MainActivity main : mains) {
            Screens.release(main);
        }
    }

    @Test
    public void customMessagesOpenTheStationScreensWithWhatTheyCarried() {
        MainActivity main = start(null);
        // the start (after the agreement) initialised the push SDK and bound the user's alias
        assertEquals(UserUtils.getUserId(), app.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("alias", ""));

        send(JPushInterface.ACTION_MESSAGE_RECEIVED, IN);
        Intent in = next(main, StationInActivity.class);
        // The entry screen gets the station as a serialized bean built from the message extras.
        StationStationMachinbean.StationInfobean bean = (StationStationMachinbean.StationInfobean) in.getSerializableExtra("bean");
        assertEquals("新华广场", bean.getStationName());
        assertEquals("0133", bean.getStationNameID());
        StationInActivity entry = open(StationInActivity.class, in);
        // Line id "01" shows the first line's timetable row and hides the second.
        assertEquals(View.VISIBLE, entry.findViewById(R.id.lin_mian_time_lineone).getVisibility());
        assertEquals(View.GONE, entry.findViewById(R.id.lin_mian_time_linetwo).getVisibility());

        send(JPushInterface.ACTION_MESSAGE_RECEIVED, OUT);
        StationOutActivity exit = open(StationOutActivity.class, next(main, StationOutActivity.class));
        assertExit(exit);
    }

    @Test
    public void aTappedNotificationOpensTheExitScreenWhenTheAppWasNotRunning() {
        // The cleared flag makes the launcher start MainActivity first, rather than the exit
        // screen directly.
        MainActivity.isHas = null; // no MainActivity has run in this process yet
        send(JPushInterface.ACTION_NOTIFICATION_OPENED, OUT);
        // The receiver starts the launcher from the application context, so the start is found on
        // the application's shadow.
        PushLauncherActivity launcher = open(PushLauncherActivity.class, next(app, PushLauncherActivity.class));

        MainActivity main = start(next(launcher, MainActivity.class));
        StationOutActivity exit = open(StationOutActivity.class, next(main, StationOutActivity.class));
        assertExit(exit);
        // The id stored is the EXTRA_MSG_ID that send puts on every broadcast.
        assertEquals("m-1", app.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("last_opened_msg_id", ""));
    }

    @Test
    public void aTappedNotificationWithoutAnActionOpensTheAppWhenItWasNotRunning() {
        MainActivity.isHas = null;
        send(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"notice\"}");
        PushLauncherActivity launcher = open(PushLauncherActivity.class, next(app, PushLauncherActivity.class));
        // With no action in the extras, the launcher only starts MainActivity; reaching it is the
        // whole check.
        next(launcher, MainActivity.class);
    }

    @Test
    public void aTappedMessageNotificationOpensTheMessagesWhileTheAppRuns() {
        start(null);
        send(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"action\":\"msg\"}");
        PushLauncherActivity launcher = open(PushLauncherActivity.class, next(app, PushLauncherActivity.class));
        idle(600);
        // While MainActivity is running, the launcher goes straight to the messages screen.
        next(launcher, MyMsgActivity.class);
    }

    // ---- helpers ----

    private MainActivity start(Intent intent) {
        // setup() runs the activity through create, start and resume, so its push setup has run
        // when this returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        mains.add(main);
        return main;
    }

    /** What the push SDK broadcasts to the app's receiver for a custom message or a tapped notification. */
    private void send(String action, String extras) {
        Intent push = new Intent(action);
        // Category and package are both set to the app's package, so only the app's own receiver
        // gets the broadcast.
        push.addCategory(app.getPackageName());
        push.setPackage(app.getPackageName());
        push.putExtra(JPushInterface.EXTRA_MSG_ID, "m-1");
        push.putExtra(JPushInterface.EXTRA_MESSAGE, "station");
        push.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app.sendBroadcast(push);
    }

    /** The next start of this screen from here (other screens started before it are passed over). */
    private static Intent next(Context from, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll pops one started intent, from the activity's shadow or the application's
            // as the context dictates. Starts of other screens are thrown away, so later calls
            // cannot see them.
            Intent i = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                    : shadowOf((Application) from).getNextStartedActivity();
            // An intent is kept only when its component class matches the wanted screen.
            if (i != null && i.getComponent().getClassName().equals(screen.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void assertExit(StationOutActivity exit) {
        // The exit screen shows the station name as its title, and the fare, payment method and
        // time as they arrived.
        assertEquals("呼和浩特东站", text(exit, R.id.tv_common_title));
        assertEquals("3", text(exit, R.id.tv_piaojia));
        assertEquals("支付宝", text(exit, R.id.tv_fangshi));
        assertEquals("2024-06-12 08:30:00", text(exit, R.id.tv_shijian));
    }
}
