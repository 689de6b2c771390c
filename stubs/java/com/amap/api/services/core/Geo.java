// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here: what its
// searches (and the Baidu search stand-ins) share: the straight-line distance between two points, the
// walking time for a distance, and asking the map server stand-in (GET <R.string.server_url><path>,
// the app's one server setting), which answers from its station and place data.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.hsdt.App;
import com.galvovex.hsdt.R;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Geo {
    /** Metres per second of a walk (about 4.3 km/h). */
    public static final double WALK_SPEED = 1.2;
    /** The result code of a search whose server could not be reached. */
    public static final int CODE_NETWORK = 1804;
    private static final double EARTH_RADIUS = 6371000.0;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Geo() {
    }

    /** Great-circle distance in metres. */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** Seconds a walk of this many metres takes. */
    public static long walkSeconds(float metres) {
        return Math.round(metres / WALK_SPEED);
    }

    /** What the map server answered: its JSON, or null when it could not be reached or answered no JSON. */
    public interface Answer {
        void on(JSONObject json);
    }

    /** Asks the map server stand-in off the main thread (query: name, value, name, value...); the answer comes on the main thread. */
    public static void ask(final Answer answer, String path, String... query) {
        HttpUrl.Builder url = HttpUrl.parse(App.sContext.getString(R.string.server_url) + path).newBuilder();
        for (int i = 0; i + 1 < query.length; i += 2) {
            url.addQueryParameter(query[i], query[i + 1] == null ? "" : query[i + 1]);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> answer.on(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json = null;
                try (Response r = response) {
                    json = r.isSuccessful() ? new JSONObject(r.body().string()) : null;
                } catch (Exception e) {
                    // not JSON: no answer
                }
                final JSONObject result = json;
                main.post(() -> answer.on(result));
            }
        });
    }
}
