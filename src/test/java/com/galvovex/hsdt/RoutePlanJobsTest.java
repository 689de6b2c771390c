/*
 * Checks the route tab of every city under Robolectric: the metro web page, whose JavaScript
 * bridge the tests call through reflection as the page's script would, and the map page, whose
 * place tips open a bus route. setUp opens the main activity, logs in, grants location permissions
 * and enables GPS, so the map pages can locate. The helpers work together: pickCity chooses the
 * city on the home tab, routeTab switches tabs, visible finds the fragment shown in the main
 * container, and webView reaches the platform WebView inside it. stations reads the coordinates of
 * a metro asset, so the route intents can be checked against the page's own data.
 */
package com.galvovex.hsdt;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvovex.hsdt.core.home.view.HomeMainFragmentV3;
import com.galvovex.hsdt.core.home.view.LocationModeSourceFragment;
import com.galvovex.hsdt.core.home.view.LocationModeSourceFragmentBj;
import com.galvovex.hsdt.core.home.view.LocationModeSourceFragmentSJZ;
import com.galvovex.hsdt.core.home.view.LocationModeSourceFragmentShanghai;
import com.galvovex.hsdt.core.home.view.RoutePlanFragmentsSJZ;
import com.galvovex.hsdt.uitl.trainroute.BusRouteActivity;
import com.galvovex.hsdt.uitl.trainroute.InputtipsActivity;
import com.galvovex.hsdt.uitl.trainroute.TrainRouteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.galvovex.hsdt.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The route tab of each city: the metro page (pick two stations) and the map page (type two places). */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanJobsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        main = Screens.main();
        Ui.logIn(Ui.newMobile("1380000"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // An enabled GPS provider lets the map fragments ask for a location without failing.
        shadowOf(main.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        Ui.closeAll();
        Screens.release(main);
    }

    // ---- jobs ----

    @Test
    public void metroPageOfEachCityOpensTheRouteBetweenTwoPickedStations() throws Exception {
        // Each city is paired with the metro asset its route page must load.
        String[][] cities = {{"呼和浩特市", "subway.html"}, {"北京市", "subway_bj.html"}, {"上海市", "subway_shanghai.html"},
                {"天津市", "subway_tianjin.html"}, {"石家庄市", "subway_sjz.html"}};
        for (String[] city : cities) {
            pickCity(city[0]);
            routeTab();
            WebView page = webView(visible().getView());
            // Waits until the page's WebView has loaded that city's asset from the app's assets.
            waitFor(() -> ("file:///android_asset/" + city[1]).equals(shadowOf(page).getLastLoadedUrl()));
            String[][] stations = stations(city[1]);
            // The first and last stations are used so start and end are different stations.
            String[] from = stations[0], to = stations[stations.length - 1];
            // what the page's script does when the user taps a start and then an end station
            Object hhdt = shadowOf(page).getJavascriptInterface("HHDT");
            // The bridge object is reached by reflection, and setAccessible lets it be called even
            // if its class is not public.
            Method share = hhdt.getClass().getMethod("share", String.class, String.class, String.class, String.class);
            share.setAccessible(true);
            // The arguments are start name, end name and the "lon,lat" pair of each station, taken
            // from the {name, lon, lat} rows.
            share.invoke(hhdt, from[0], to[0], from[1] + "," + from[2], to[1] + "," + to[2]);
            Ui.idle(100);

            TrainRouteActivity route = Screens.next(main, TrainRouteActivity.class);
            // stations rows hold lat at index 2 and lon at index 1, so lat must be the start's
            // latitude and lon1 the end's longitude.
            assertEquals(Double.parseDouble(from[2]), route.getIntent().getDoubleExtra("lat", 0), 1e-9);
            assertEquals(Double.parseDouble(to[1]), route.getIntent().getDoubleExtra("lon1", 0), 1e-9);
            waitFor(() -> Ui.find(route.getWindow().getDecorView(), "步行") != null);
            WebView sel = webView(route.findViewById(R.id.route_webview));
            assertEquals("file:///android_asset/train_sel.html", shadowOf(sel).getLastLoadedUrl());
            Object bridge = shadowOf(sel).getJavascriptInterface("HHDT");
            Method loaded = bridge.getClass().getMethod("mapcomplete");
            loaded.setAccessible(true);
            // Once the selection page reports that it has loaded, the app must push both station
            // names into it.
            loaded.invoke(bridge); // the page has loaded
            Ui.idle(100);
            assertEquals("javascript:appsetaddres('" + from[0] + "|" + to[0] + "')", shadowOf(sel).getLastEvaluatedJavascript());
            // Closing everything between cities means the next loop starts with only the main
            // activity open.
            Ui.closeAll();
        }
    }

    @Test
    public void twoRoutesPickedInQuickSuccessionEachOpenWithTheirOwnStations() throws Exception {
        String[][] cities = {{"呼和浩特市", "subway.html"}, {"北京市", "subway_bj.html"}, {"上海市", "subway_shanghai.html"},
                {"天津市", "subway_tianjin.html"}, {"石家庄市", "subway_sjz.html"}};
        for (String[] city : cities) {
            pickCity(city[0]);
            routeTab();
            WebView page = webView(visible().getView());
            waitFor(() -> ("file:///android_asset/" + city[1]).equals(shadowOf(page).getLastLoadedUrl()));
            String[][] stations = stations(city[1]);
            String[] a = stations[0], b = stations[1], c = stations[2], d = stations[3];
            Object hhdt = shadowOf(page).getJavascriptInterface("HHDT");
            Method share = hhdt.getClass().getMethod("share", String.class, String.class, String.class, String.class);
            share.setAccessible(true);
            // the page calls the bridge on its own thread, once per picked route
            Thread bridge = new Thread(() -> {
                try {
                    share.invoke(hhdt, a[0], b[0], a[1] + "," + a[2], b[1] + "," + b[2]);
                    share.invoke(hhdt, c[0], d[0], c[1] + "," + c[2], d[1] + "," + d[2]);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            bridge.start();
            bridge.join();
            // join waits for both calls, and the idle runs the work they posted to the main
            // thread.
            Ui.idle(100);

            Intent second = shadowOf(main).getNextStartedActivity(); // the latest first
            Intent first = shadowOf(main).getNextStartedActivity();
            // Each intent must keep its own stations, so the second pick must not overwrite the
            // values of the first.
            assertEquals(a[0], first.getStringExtra("startName"));
            assertEquals(Double.parseDouble(a[2]), first.getDoubleExtra("lat", 0), 1e-9);
            assertEquals(Double.parseDouble(b[1]), first.getDoubleExtra("lon1", 0), 1e-9);
            assertEquals(c[0], second.getStringExtra("startName"));
            assertEquals(Double.parseDouble(c[2]), second.getDoubleExtra("lat", 0), 1e-9);
            assertEquals(Double.parseDouble(d[1]), second.getDoubleExtra("lon1", 0), 1e-9);
        }
    }

    @Test
    public void mapPageFindsPlacesOfTheCityAndOpensTheRouteBetweenThem() {
        routeTab();
        Ui.tap(visible().getView().findViewById(R.id.lin_train_lxgh));
        waitFor(() -> visible() instanceof LocationModeSourceFragment);
        Ui.idle(600); // the map asks for the location permission half a second after it opens

        Ui.tap(visible().getView().findViewById(R.id.lin_locaiton_now));
        // The start row opens the tips screen, and the typed text must produce the given tip.
        pick(Screens.next(main, InputtipsActivity.class), "新华", "新华广场地铁站  地铁1号线、地铁2号线");
        View map = visible().getView();
        assertEquals("新华广场地铁站(地铁1号线、地铁2号线)", ((TextView) map.findViewById(R.id.tx_location_now)).getText().toString());
        Ui.tap(map.findViewById(R.id.lin_locaiton_go));
        // Picking the end place opens the bus route at once.
        pick(Screens.next(main, InputtipsActivity.class), "大召", "大召寺  玉泉区大召前街");

        BusRouteActivity route = Screens.next(main, BusRouteActivity.class);
        assertEquals(40.8176, route.getIntent().getDoubleExtra("lat", 0), 1e-9);
        assertEquals(111.6512, route.getIntent().getDoubleExtra("lon1", 0), 1e-9);
        waitFor(() -> Ui.find(route.getWindow().getDecorView(), "步行") != null); // the route the map search computed
        // After the route opens, the start row goes back to its prompt text.
        assertEquals("请输入起点", ((TextView) map.findViewById(R.id.tx_location_now)).getText().toString());
    }

    @Test
    public void mapPageSearchesTheCityPickedOnTheHomeTab() {
        pickCity("北京市");
        routeTab();
        Ui.tap(visible().getView().findViewById(R.id.lin_train_lxgh));
        waitFor(() -> visible() instanceof LocationModeSourceFragmentBj);
        Ui.idle(600);
        Ui.tap(visible().getView().findViewById(R.id.lin_locaiton_go));
        InputtipsActivity tips = Screens.next(main, InputtipsActivity.class);
        // The tips screen must get the city picked on the home tab, not the default.
        assertEquals("北京市", tips.getIntent().getStringExtra("city"));
        pick(tips, "西单", "西单地铁站  地铁1号线");
    }

    @Test
    public void shanghaiMapPageSearchesShanghaiAfterAnEarlyTap() {
        pickCity("上海市");
        routeTab();
        Ui.tap(visible().getView().findViewById(R.id.lin_train_lxgh));
        waitFor(() -> visible() instanceof LocationModeSourceFragmentShanghai);
        View go = visible().getView().findViewById(R.id.lin_locaiton_go);
        // performClick runs the click at once without idling the looper, so it lands before the
        // map's delayed location request.
        go.performClick(); // the end row, tapped within the half second before the map asks for the location
        // Consumes the intent that early tap started, so Screens.next below gets the one from the
        // second tap.
        shadowOf(main).getNextStartedActivity(); // the user goes back from these tips

        Ui.tap(go);
        InputtipsActivity tips = Screens.next(main, InputtipsActivity.class);
        assertEquals("上海市", tips.getIntent().getStringExtra("city"));
    }

    // ---- rules ----

    @Test
    public void shijiazhuangTogglesBetweenItsOwnMetroAndMapPages() {
        pickCity("石家庄市");
        routeTab();
        assertTrue(visible() instanceof RoutePlanFragmentsSJZ);
        Ui.tap(visible().getView().findViewById(R.id.lin_train_lxgh));
        waitFor(() -> visible() instanceof LocationModeSourceFragmentSJZ);
        Ui.tap(visible().getView().findViewById(R.id.lin_train_dtt));
        waitFor(() -> visible() instanceof RoutePlanFragmentsSJZ);
    }

    // ---- helpers ----

    private void routeTab() {
        // Waits until a fragment other than the home fragment is visible in the main container.
        Ui.tap(main.findViewById(R.id.rl_ljgh));
        waitFor(() -> visible() != null && !(visible() instanceof HomeMainFragmentV3));
    }

    /** The home tab's city picker. */
    private void pickCity(String city) {
        Ui.tap(main.findViewById(R.id.ll_home));
        waitFor(() -> visible() instanceof HomeMainFragmentV3);
        Ui.click(visible().getActivity(), R.id.tv_home_city);
        // The picker is the latest dialog; its list item equal to the city is clicked, and the
        // assertion below fails when none matched.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = picker.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (city.equals(items.getItemAtPosition(i))) {
                shadowOf(items).performItemClick(i);
            }
        }
        Ui.idle(100);
        assertEquals(city, Ui.text(main, R.id.tv_home_city));
    }

    /** Types into the tips screen and taps the tip shown as this text. */
    private static void pick(InputtipsActivity tips, String typed, String shown) {
        // Types the text, waits for tips, and clicks the first tip equal to shown, idling so the
        // result reaches the caller's screen.
        Ui.type(tips, R.id.et_inputtips, typed);
        ListView list = tips.findViewById(R.id.lv_inputtips);
        waitFor(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            if (shown.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
                Ui.idle(100);
                return;
            }
        }
        throw new AssertionError(shown + " is not among the tips");
    }

    /**
     * Returns the first visible fragment whose view sits directly in the main container, or null
     * when none does.
     */
    private Fragment visible() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null && f.getView().getParent() == main.findViewById(R.id.fl_main)) {
                return f;
            }
        }
        return null;
    }

    /** The platform WebView inside the page's (X5) web view. */
    private static WebView webView(View v) {
        // Searches depth first and returns the first WebView found, or null.
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The stations a metro page lists: {name, lon, lat}. */
    private static String[][] stations(String asset) throws Exception {
        String html;
        // The \A delimiter makes the Scanner return the whole asset as one token.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            html = s.next();
        }
        // Matches entries such as ["A", 1.5, 2.5] and gives {"A", "1.5", "2.5"} for each.
        Matcher m = Pattern.compile("\\[\"([^\"]+)\", ([\\d.]+), ([\\d.]+)]").matcher(html);
        java.util.List<String[]> out = new java.util.ArrayList<>();
        while (m.find()) {
            out.add(new String[]{m.group(1), m.group(2), m.group(3)});
        }
        // More than 10 stations leave enough for the tests, which use up to four distinct ones.
        assertTrue(out.size() > 10);
        return out.toArray(new String[0][]);
    }
}
