package com.galvovex.hsdt;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.galvovex.hsdt.core.home.view.HomeStationInfoActivity;
import com.galvovex.hsdt.core.home.view.HomeStationLocalInfoActivity;
import com.galvovex.hsdt.core.home.view.HomeStationTimeInfoActivity;
import com.galvovex.hsdt.core.home.view.StationAroundInfoDetailActivity;
import com.galvovex.hsdt.core.home.view.StationDetailActivity;
import com.galvovex.hsdt.core.home.view.StationInActivity;
import com.galvovex.hsdt.core.home.view.StationLocalInfoDetailActivity;
import com.galvovex.hsdt.core.home.view.StationOutActivity;
import com.galvovex.hsdt.core.home.view.StationTimeInfoDetailActivity;
import com.galvovex.hsdt.core.home.view.StationTimeInfoMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

import static com.galvovex.hsdt.Screens.rowText;
import static com.galvovex.hsdt.Screens.tapText;
import static com.galvovex.hsdt.Ui.text;
import static com.galvovex.hsdt.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station screens, each started from its entry on the home tab (or from a push), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {

    /**
     * The same instance TestServer.start hands every test, so any setting made on it outlives this
     * test unless tearDown undoes it.
     */
    private StandInServer server;
    /**
     * Built fresh for each test and never destroyed, only released in tearDown.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Pins the clock the server answers with, so arrival assertions such as 08:06 and 08:16
        // are fixed; a test may override it, as the last-train test does.
        server.trainTime("08:03");
        // Screens.main calls TestServer.start again, which returns this same server, so the pinned
        // time is already in place when the home tab loads.
        main = Screens.main();
    }

    @After
    public void tearDown() {
        // Clears the pinned time so later tests sharing this server don't inherit it, including a
        // test's own override.
        server.trainTime(null);
        // Destroys the screens Screens.next opened, before the launcher's subscribers are let go.
        Ui.closeAll();
        // Released rather than destroyed, because destroying the launcher ends the process.
        Screens.release(main);
    }

    // ---- jobs ----

    @Test
    public void lineNetworkShowsALinesStopsAndAStationsDirectionsExitsAndBusStops() {
        Ui.tap(main.findViewById(R.id.tx_home_station_info));
        HomeStationInfoActivity lines = Screens.next(main, HomeStationInfoActivity.class);
        RecyclerView stops = lines.findViewById(R.id.recycler_view_2);
        // The stop list is filled from the server after the screen starts, so the rows are read
        // only once some exist.
        waitFor(() -> stops.getChildCount() > 0);
        assertEquals("轨道交通1号线", rowText(lines.findViewById(R.id.recycler_view_1), 0, R.id.tx_station_out));
        assertEquals("坝堰(机场)", rowText(stops, 0, R.id.tx_station_out)); // the line runs towards 伊利健康谷
        // tapText climbs from the found text to the nearest view with a click listener, here the
        // station row.
        tapText(lines, "呼和浩特东");

        StationDetailActivity detail = Screens.next(lines, StationDetailActivity.class);
        // The expected text ends with a space; assertEquals compares exactly, so it must stay.
        assertEquals("开往伊利健康谷方向 ", text(detail, R.id.tx_s_fx));
        assertEquals("首班车：06:06 - 末班车：23:06（夏）\n首班车：06:36 - 末班车：22:36（冬）", text(detail, R.id.tx_s_bc));
        assertEquals("开往坝堰(机场)方向", text(detail, R.id.tx_s_fx_parter));
        RecyclerView exits = detail.findViewById(R.id.recycler_view);
        // Waits on the adapter's item count rather than laid-out children, so the check holds
        // however many exit rows fit on screen.
        waitFor(() -> exits.getAdapter().getItemCount() == 4);
        assertEquals("呼和浩特东地铁站-A口", rowText(exits, 0, R.id.tx_s_name));
        assertEquals("A", rowText(exits, 0, R.id.tx_station));
        // Ui.click first sleeps 550 ms, since the screens drop clicks closer than 500 ms apart.
        Ui.click(detail, R.id.lin_station_bus);
        RecyclerView buses = detail.findViewById(R.id.recycler_view_bus);
        waitFor(() -> buses.getChildCount() > 0);
        assertEquals("呼和浩特东公交站:\n51路;77路;2路", rowText(buses, 0, R.id.tx_s_name));
    }

    @Test
    public void arrivalTimesShowTheNextTwoTrainsEachWayAndTheTimetable() {
        Ui.tap(main.findViewById(R.id.tx_home_station_time));
        HomeStationTimeInfoActivity list = Screens.next(main, HomeStationTimeInfoActivity.class);
        assertEquals("列车时刻表", text(list, R.id.tv_common_title));
        tapText(list, "将军衙署");

        StationTimeInfoMainActivity times = Screens.next(list, StationTimeInfoMainActivity.class);
        // The times come from the server after the screen opens; once the first one reads 08:06,
        // the other three are read directly.
        waitFor(() -> text(times, R.id.tx_lineone_time_top_left).equals("08:06"));
        assertEquals("08:16", text(times, R.id.tx_lineone_time_top_right));
        assertEquals("08:12", text(times, R.id.tx_lineone_time_bottom_left));
        assertEquals("08:22", text(times, R.id.tx_lineone_time_bottom_right));
        // startsWith, so any text after the two directions' first and last trains doesn't fail the
        // check.
        waitFor(() -> text(times, R.id.tx_station_timeline).startsWith(
                "开往坝堰（机场）\n首班车: 06:46 末班车: 22:46\n开往伊利健康谷\n首班车: 06:52 末班车: 22:52"));

        Ui.click(times, R.id.tx_station_info_getall);
        StationTimeInfoDetailActivity timetable = Screens.next(times, StationTimeInfoDetailActivity.class);
        assertEquals("将军衙署", text(timetable, R.id.tv_common_title));
        waitFor(() -> ((ImageView) timetable.findViewById(R.id.iv_staticon_timeinfo)).getDrawable() != null);
        // The second direction's image loads only after its tab is tapped, so it is waited for
        // separately.
        Ui.click(timetable, R.id.lin_station_down);
        waitFor(() -> ((ImageView) timetable.findViewById(R.id.iv_staticon_timeinfo_down)).getDrawable() != null);
    }

    @Test
    public void timetableOfATerminalShowsItsOneDirection() {
        Ui.tap(main.findViewById(R.id.tx_home_station_timetable));
        HomeStationLocalInfoActivity list = Screens.next(main, HomeStationLocalInfoActivity.class);
        tapText(list, "地铁2号线");
        ((RecyclerView) list.findViewById(R.id.recycler_view_2)).scrollToPosition(23);
        tapText(list, "塔利东路");

        StationTimeInfoDetailActivity timetable = Screens.next(list, StationTimeInfoDetailActivity.class);
        assertEquals("塔利东路", text(timetable, R.id.tv_common_title));
        // At a terminal the up-direction tab is hidden and only the down image is loaded.
        assertEquals(View.GONE, timetable.findViewById(R.id.lin_station_up).getVisibility());
        waitFor(() -> ((ImageView) timetable.findViewById(R.id.iv_staticon_timeinfo_down)).getDrawable() != null);
    }

    @Test
    public void timetableFromTheTimetableEntryShowsTheStationsImagesBothWays() {
        Ui.tap(main.findViewById(R.id.tx_home_station_timetable));
        HomeStationLocalInfoActivity list = Screens.next(main, HomeStationLocalInfoActivity.class);
        tapText(list, "将军衙署");

        // the server answers only the images its data names (将军衙署站1号线上行时刻表.jpg, ...)
        StationTimeInfoDetailActivity timetable = Screens.next(list, StationTimeInfoDetailActivity.class);
        waitFor(() -> ((ImageView) timetable.findViewById(R.id.iv_staticon_timeinfo)).getDrawable() != null);
        Ui.click(timetable, R.id.lin_station_down);
        waitFor(() -> ((ImageView) timetable.findViewById(R.id.iv_staticon_timeinfo_down)).getDrawable() != null);
    }

    @Test
    public void facilitiesOfAStationShowItsTextsAndMap() {
        Ui.tap(main.findViewById(R.id.tx_home_station_local));
        HomeStationLocalInfoActivity list = Screens.next(main, HomeStationLocalInfoActivity.class);
        assertEquals("站内设施", text(list, R.id.tv_common_title));
        tapText(list, "新华广场");

        StationLocalInfoDetailActivity facilities = Screens.next(list, StationLocalInfoDetailActivity.class);
        assertEquals("新华广场", text(facilities, R.id.tx_station_info_name));
        assertEquals("1号线新华广场站，设A、B、C、D、E、F出入口", text(facilities, R.id.tx_station_info_detail_dlwz));
        assertEquals("站厅层F口一侧设卫生间（含无障碍卫生间）", text(facilities, R.id.tx_station_info_detail_wsj));
        waitFor(() -> ((ImageView) facilities.findViewById(R.id.v_station_info_back)).getDrawable() != null);
    }

    @Test
    public void surroundingsOfAStationShowOneMapPerExit() {
        Ui.tap(main.findViewById(R.id.tx_home_station_around));
        HomeStationTimeInfoActivity list = Screens.next(main, HomeStationTimeInfoActivity.class);
        assertEquals("车站周边", text(list, R.id.tv_common_title));
        tapText(list, "将军衙署");

        StationAroundInfoDetailActivity around = Screens.next(list, StationAroundInfoDetailActivity.class);
        assertEquals("将军衙署周边图", text(around, R.id.tv_common_title));
        CommonTabLayout exits = around.findViewById(R.id.order_common_head);
        // waitFor's idle() runs only tasks already due and does not move the looper clock, so
        // without this the request posted a second later would never run.
        Ui.idle(1000); // the screen asks a second after it opens
        waitFor(() -> exits.getTabCount() == 4);
        // Tabs are zero-based: the second exit tab reads B口.
        assertEquals("B口", exits.getTitleView(1).getText().toString());
        waitFor(() -> ((ImageView) around.findViewById(R.id.iv_staticon_timeinfo_down)).getDrawable() != null);
    }

    @Test
    public void surroundingsSearchOpensTheSurroundingsScreen() {
        Ui.tap(main.findViewById(R.id.tx_home_station_around));
        HomeStationTimeInfoActivity list = Screens.next(main, HomeStationTimeInfoActivity.class);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recycler_view_2)).getChildCount() > 0);

        View search = search(list, "东影路");
        // Tapping the first search result opens the surroundings screen straight from the list,
        // without the list's own rows.
        Ui.tap(rows(search).getChildAt(0));
        StationAroundInfoDetailActivity around = Screens.next(list, StationAroundInfoDetailActivity.class);
        assertEquals("东影路周边图", text(around, R.id.tv_common_title));
    }

    @Test
    public void pushesOnEnteringAndLeavingOpenTheStationScreens() {
        // An intostation push, handled by the launcher, opens the entering screen with that
        // station's arrival times.
        push("{\"action\":\"intostation\",\"STATION_NAME\":\"将军衙署\",\"STATION_ID\":\"0135\",\"LINE_ID\":\"01\"}");
        StationInActivity in = Screens.next(main, StationInActivity.class);
        waitFor(() -> text(in, R.id.tx_lineone_time_top_left).equals("08:06"));
        assertEquals("08:22", text(in, R.id.tx_lineone_time_bottom_right));

        push("{\"action\":\"outstation\",\"STATION_NAME\":\"新华广场\",\"TICK_PRICE\":\"3\",\"PAY_NAME\":\"乘车码\",\"OUT_TIME\":\"2024-06-12 08:31:05\"}");
        // The launcher started this screen too, so it is taken from main, not from the entering
        // screen.
        StationOutActivity out = Screens.next(main, StationOutActivity.class);
        assertEquals("新华广场", text(out, R.id.tv_common_title));
        assertEquals("3", text(out, R.id.tv_piaojia));
        assertEquals("乘车码", text(out, R.id.tv_fangshi));
        assertEquals("2024-06-12 08:31:05", text(out, R.id.tv_shijian));
    }

    // ---- rules ----

    @Test
    public void arrivalTimesAtATerminalKeepOnlyItsOneDirection() {
        Ui.tap(main.findViewById(R.id.tx_home_station_time));
        HomeStationTimeInfoActivity list = Screens.next(main, HomeStationTimeInfoActivity.class);
        tapText(list, "地铁2号线");
        ((RecyclerView) list.findViewById(R.id.recycler_view_2)).scrollToPosition(23);
        tapText(list, "塔利东路");
        StationTimeInfoMainActivity times = Screens.next(list, StationTimeInfoMainActivity.class);
        // Matches any hh:mm, since only which block is shown matters here, not the exact time.
        waitFor(() -> text(times, R.id.tx_linetwo_time_bottom_left).matches("\\d\\d:\\d\\d"));
        assertEquals(View.GONE, times.findViewById(R.id.lin_station_linetwo_top).getVisibility());

        // The same one-direction rule on the entering screen, reached by push at the other line's
        // terminal.
        push("{\"action\":\"intostation\",\"STATION_NAME\":\"坝堰（机场）\",\"STATION_ID\":\"0157\",\"LINE_ID\":\"01\"}");
        StationInActivity in = Screens.next(main, StationInActivity.class);
        waitFor(() -> text(in, R.id.tx_lineone_time_bottom_left).matches("\\d\\d:\\d\\d"));
        assertEquals(View.GONE, in.findViewById(R.id.lin_station_lineone_top).getVisibility());
    }

    @Test
    public void searchFindsAStationWithOrWithoutItsSuffixAndAnInterchangeOnBothLines() {
        Ui.tap(main.findViewById(R.id.tx_home_station_time));
        HomeStationTimeInfoActivity list = Screens.next(main, HomeStationTimeInfoActivity.class);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recycler_view_2)).getChildCount() > 0);

        // The typed 站 suffix is dropped by the search: the result row shows the bare name.
        View search = search(list, "将军衙署站");
        assertEquals("将军衙署", rowText(rows(search), 0, R.id.tx_station_out));
        Ui.tap(rows(search).getChildAt(0));
        StationTimeInfoMainActivity times = Screens.next(list, StationTimeInfoMainActivity.class);
        Ui.click(times, R.id.tx_station_info_getall);
        // The timetable title shows the bare name too.
        assertEquals("将军衙署", text(Screens.next(times, StationTimeInfoDetailActivity.class), R.id.tv_common_title));

        search = search(list, "新华广场");
        // An interchange station is listed once per line, giving two results.
        assertEquals(2, rows(search).getAdapter().getItemCount());
        // The second result opens the station with both lines' blocks; the line-two block is
        // waited for before its timetable link is clicked.
        Ui.tap(rows(search).getChildAt(1));
        StationTimeInfoMainActivity both = Screens.next(list, StationTimeInfoMainActivity.class);
        waitFor(() -> text(both, R.id.tx_linetwo_time_top_left).matches("\\d\\d:\\d\\d"));
        // This link opens the other line's timetable, which still carries the station's name as
        // title.
        Ui.click(both, R.id.tx_station_info_getall_lineother);
        StationTimeInfoDetailActivity lineTwo = Screens.next(both, StationTimeInfoDetailActivity.class);
        assertEquals("新华广场", text(lineTwo, R.id.tv_common_title));
    }

    @Test
    public void afterTheLastTrainOneWayOnlyTheOtherWaysLastIsShown() {
        // With the clock at 22:50, the direction whose last train is 22:46 has none left, so both
        // its times show --; the direction whose last is 22:52 shows 22:52 then --.
        server.trainTime("22:50");
        Ui.tap(main.findViewById(R.id.tx_home_station_time));
        HomeStationTimeInfoActivity list = Screens.next(main, HomeStationTimeInfoActivity.class);
        tapText(list, "将军衙署");
        StationTimeInfoMainActivity times = Screens.next(list, StationTimeInfoMainActivity.class);
        waitFor(() -> text(times, R.id.tx_lineone_time_bottom_left).equals("22:52"));
        assertEquals("--", text(times, R.id.tx_lineone_time_bottom_right));
        assertEquals("--", text(times, R.id.tx_lineone_time_top_left));
        assertEquals("--", text(times, R.id.tx_lineone_time_top_right));
    }

    @Test
    public void bothStationSearchesComeBackWhenTheScreenIsRebuilt() {
        // Both list screens open the same search dialog, so one helper checks each.
        searchAfterARebuild(R.id.tx_home_station_info, HomeStationInfoActivity.class);
        searchAfterARebuild(R.id.tx_home_station_time, HomeStationTimeInfoActivity.class);
    }

    // ---- helpers ----

    /** What the push receiver hands the running app: a local broadcast whose extras carry the push's JSON. */
    private void push(String json) {
        Intent intent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
        intent.putExtra(MainActivity.KEY_EXTRAS, json);
        // Sent through the launcher's LocalBroadcastManager to reach the receiver the launcher
        // registers for this action.
        LocalBroadcastManager.getInstance(main).sendBroadcast(intent);
        // Gives the receiver time to run and start its screen before Screens.next looks for it.
        Ui.idle(100);
    }

    /** Opens the screen from the home tab and its station search, then rebuilds the screen as a rotation does. */
    private void searchAfterARebuild(int entry, Class<? extends FragmentActivity> screen) {
        Ui.tap(main.findViewById(entry));
        // Builds the screen by hand, not through Ui.open, to keep the controller for recreate();
        // the finally block destroys it since closeAll never sees it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<? extends FragmentActivity> c = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup();
        try {
            waitFor(() -> ((RecyclerView) c.get().findViewById(R.id.recycler_view_2)).getChildCount() > 0);
            search(c.get(), "新华广场");
            // Recreation replaces the dialog fragment, so it is looked up again by tag afterwards,
            // not reused.
            c.recreate();
            DialogFragment dialog = (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("SearchFragment");
            // Passes only if the rebuilt dialog fills its results again.
            waitFor(() -> rows(dialog.getDialog().getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        } finally {
            c.destroy();
        }
    }

    /** Opens the station search of the list screen and types the text; returns the search's view. */
    private static View search(FragmentActivity list, String typed) {
        // fl_down opens the search dialog; the idle lets its fragment be added and shown before
        // the lookup by tag.
        Ui.click(list, R.id.fl_down);
        Ui.idle(100);
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.et_search_station)).setText(typed);
        // Results arrive after the text is set, so they are awaited; the root is returned so
        // callers read and tap its rows.
        waitFor(() -> rows(root).getChildCount() > 0);
        assertTrue(rows(root).getAdapter().getItemCount() > 0);
        return root;
    }

    /**
     * Unlike Screens.rows, this reads the search dialog's own result list, rv_search_station.
     */
    private static RecyclerView rows(View search) {
        return search.findViewById(R.id.rv_search_station);
    }
}
