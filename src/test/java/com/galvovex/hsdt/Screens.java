package com.galvovex.hsdt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hsdt.widget.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: the launcher screen past its first run, and finding what a screen shows. */
final class Screens {

    private Screens() {
    }

    /** The launcher screen of a user who accepted the agreement before, online: it opens on the home tab. */
    static MainActivity main() {
        TestServer.start();
        online();
        RuntimeEnvironment.getApplication().getSharedPreferences("common_thing", Context.MODE_PRIVATE)
                .edit().putInt("isGuide", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitFor(() -> ((ViewGroup) main.findViewById(R.id.fl_main)).getChildCount() > 0);
        return main;
    }

    /** Robolectric's network has no internet capability: gives it one (UtilsComm.isNetSystemUsable checks it). */
    static void online() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /** MainActivity is never destroyed (its onDestroy ends the process): only its events are let go. */
    static void release(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (EventBus.getDefault().isRegistered(f)) {
                EventBus.getDefault().unregister(f);
            }
        }
        if (EventBus.getDefault().isRegistered(main)) {
            EventBus.getDefault().unregister(main);
        }
    }

    /** Waits for the text on the screen and taps the row (or view) that holds it. */
    static void tapText(Activity a, String text) {
        Ui.waitFor(() -> Ui.find(a.getWindow().getDecorView(), text) != null);
        View v = Ui.find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        Ui.tap(v);
    }

    /** The text of view id in row i of the list. */
    static String rowText(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** The list of a screen's SwipeRecyclerView (R.id.rv_order). */
    static RecyclerView rows(Activity a) {
        return ((SwipeRecyclerView) a.findViewById(R.id.rv_order)).getRecyclerView();
    }

    /** The screen the last tap started (waiting for it when it comes later): checks its class and opens it. */
    static <A extends Activity> A next(Activity from, Class<A> screen) {
        if (shadowOf(from).peekNextStartedActivity() == null) {
            Ui.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Ui.open(screen, intent);
    }
}
