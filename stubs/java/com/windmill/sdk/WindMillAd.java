// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.WindMillAd), not served by Maven
// Central: the SDK entry point, and the host of the app's custom networks. The real SDK learns the
// networks of an app from the To-Bid platform; here startWithAppId reads them from the server
// stand-in (<server_url>ad/windmill/strategy?appId=): for each network the class name of its init
// adapter (a WMCustomAdapterProxy) and its custom_info. It creates each one by that class name and
// calls initializeADN(context, {"custom_info": ...}) on the main thread. Loads (WMNativeAd) wait
// for the strategy; show and click reports go back to the server (ad/windmill/event).
package com.windmill.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvovex.hsdt.R;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WindMillAd {
    private static final String TAG = "WindMill";
    private static final WindMillAd INSTANCE = new WindMillAd();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private final CountDownLatch started = new CountDownLatch(1);
    /** Network name → its initialised init adapter. Main thread only. */
    private final Map<String, WMCustomAdapterProxy> networks = new HashMap<>();
    private volatile JSONArray strategy;
    private boolean networksInited;
    private Context context;
    private String appId;

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    /** Starts once: reads the app's networks, then initialises them on the main thread. Loads wait for it. */
    public synchronized void startWithAppId(Context context, final String appId) {
        if (this.appId != null) {
            return;
        }
        this.context = context.getApplicationContext();
        this.appId = appId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = get("ad/windmill/strategy?appId=" + appId);
                if (reply == null) {
                    restart();
                    return;
                }
                strategy = reply.getJSONArray("networks") == null ? new JSONArray() : reply.getJSONArray("networks");
                started.countDown();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initNetworks();
                    }
                });
            }
        }, "WindMill-start").start();
    }

    /** The strategy could not be read: the next startWithAppId tries again. */
    private synchronized void restart() {
        appId = null;
    }

    /** For loads: waits until startWithAppId has read the strategy; false when it did not in time. */
    public boolean awaitStarted(long millis) {
        try {
            return started.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return false;
        }
    }

    /** For loads (main thread): the named network's init adapter once it reported success, else null. */
    public WMCustomAdapterProxy network(String name) {
        initNetworks();
        WMCustomAdapterProxy proxy = networks.get(name);
        return proxy != null && proxy.getInitState() == 1 ? proxy : null;
    }

    private void initNetworks() {
        if (networksInited || strategy == null) {
            return;
        }
        networksInited = true;
        for (int i = 0; i < strategy.size(); i++) {
            JSONObject n = strategy.getJSONObject(i);
            try {
                WMCustomAdapterProxy proxy = (WMCustomAdapterProxy) Class.forName(n.getString("adapter")).newInstance();
                Map<String, Object> initInfo = new HashMap<>();
                initInfo.put("custom_info", n.getString("customInfo"));
                proxy.initializeADN(context, initInfo);
                networks.put(n.getString("network"), proxy);
            } catch (Throwable e) {
                Log.e(TAG, "network " + n.getString("network") + " not created: " + e);
            }
        }
    }

    /** GET <server_url><path>: the JSON reply, or null. Not on the main thread. */
    public JSONObject get(String path) {
        return call(new Request.Builder().url(context.getString(R.string.server_url) + path).get().build());
    }

    /** POST a JSON body to <server_url><path>, on a worker thread; the reply is not read. */
    public void post(final String path, final Map<String, Object> body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                call(new Request.Builder().url(context.getString(R.string.server_url) + path)
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(body)))
                        .build());
            }
        }, "WindMill-report").start();
    }

    private JSONObject call(Request request) {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.e(TAG, request.url() + " -> " + response.code());
                return null;
            }
            return JSON.parseObject(response.body().string());
        } catch (Exception e) {
            Log.e(TAG, request.url() + " -> " + e);
            return null;
        }
    }
}
