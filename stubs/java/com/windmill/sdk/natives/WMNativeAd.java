// Stand-in for WindMill / To-Bid mediation (com.windmill.sdk.natives.WMNativeAd), not served by
// Maven Central: loads a native placement the way the host does with custom networks. It reads the
// placement's channels from the server stand-in (<server_url>ad/windmill/placement?placementId=):
// each names a network, the class of its native adapter, the network's own placement id, the
// bidding type (1 = the adapter bids, 0 = waterfall at the channel's "ecpm"). For each channel
// whose network is initialised it creates the adapter by class name and calls loadAd(context,
// {ad_key_width, ad_key_height}, {placementId}). When every adapter has answered (or after 5 s) the
// highest price wins: bidding adapters hear notifyBiddingResult (the winner with the second price,
// the others with the winning price), the losers are destroyed, and the winner's
// getNativeAdDataList() is what the app gets. Show and click of the winner are reported to the
// server (ad/windmill/event).
package com.windmill.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WMNativeAd {
    private static final long ANSWER_TIMEOUT_MS = 5000;

    private final Context context;
    private final WMNativeAdRequest request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<WMNativeAdData> adDataList = new ArrayList<>();
    private final List<Channel> channels = new ArrayList<>();
    private Channel winner;
    private boolean decided;
    private boolean destroyed;

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public void loadAd(final NativeAdLoadListener listener) {
        final String placementId = request.getPlacementId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject placement = WindMillAd.sharedAds().awaitStarted(10000)
                        ? WindMillAd.sharedAds().get("ad/windmill/placement?placementId=" + encode(placementId)) : null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            load(placement, listener);
                        }
                    }
                });
            }
        }, "WindMill-load").start();
    }

    private void load(JSONObject placement, final NativeAdLoadListener listener) {
        JSONArray list = placement == null ? null : placement.getJSONArray("channels");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject c = list.getJSONObject(i);
            if (WindMillAd.sharedAds().network(c.getString("network")) == null) {
                continue;
            }
            try {
                channels.add(new Channel(c, (WMCustomNativeAdapter) Class.forName(c.getString("adapter")).newInstance(), listener));
            } catch (Throwable e) {
                Log.e("WindMill", "adapter " + c.getString("adapter") + " not created: " + e);
            }
        }
        if (channels.isEmpty()) {
            listener.onError(new WindMillError(600204, "no ad fill"), request.getPlacementId());
            return;
        }
        for (Channel c : new ArrayList<>(channels)) {
            Map<String, Object> serverExtra = new HashMap<>();
            serverExtra.put("placementId", c.config.getString("placementId"));
            try {
                c.adapter.loadAd(context, new HashMap<>(request.getOptions()), serverExtra);
            } catch (Throwable e) {
                c.onFailed(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), String.valueOf(e)));
            }
        }
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                decide(listener);
            }
        }, ANSWER_TIMEOUT_MS);
    }

    private void decide(NativeAdLoadListener listener) {
        if (decided || destroyed) {
            return;
        }
        decided = true;
        for (Channel c : channels) {
            if (c.loaded && (winner == null || c.price() > winner.price())) {
                winner = c;
            }
        }
        if (winner == null) {
            destroyAll();
            listener.onError(new WindMillError(600204, "no ad fill"), request.getPlacementId());
            return;
        }
        double second = 0;
        for (Channel c : channels) {
            if (c != winner && c.loaded) {
                second = Math.max(second, c.price());
            }
        }
        for (Channel c : channels) {
            if (c.loaded && c.biddingType() == 1) {
                try {
                    c.adapter.notifyBiddingResult(c == winner, price(c == winner ? (second > 0 ? second : winner.price()) : winner.price()),
                            new HashMap<String, Object>());
                } catch (Throwable e) {
                    Log.e("WindMill", "notifyBiddingResult " + c.config.getString("network") + ": " + e);
                }
            }
            if (c != winner) {
                c.adapter.destroyAd();
            }
        }
        adDataList.addAll(winner.adapter.getNativeAdDataList());
        listener.onFeedAdLoad(request.getPlacementId());
    }

    private static String price(double p) {
        return p == Math.rint(p) ? String.valueOf((long) p) : String.valueOf(p);
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return adDataList;
    }

    public void destroy() {
        destroyed = true;
        destroyAll();
        adDataList.clear();
    }

    private void destroyAll() {
        for (Channel c : channels) {
            try {
                c.adapter.destroyAd();
            } catch (Throwable e) {
                Log.e("WindMill", "destroyAd: " + e);
            }
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** One channel of the placement and what its adapter reported. */
    private class Channel implements WMCustomNativeAdapter.Host {
        final JSONObject config;
        final WMCustomNativeAdapter adapter;
        final NativeAdLoadListener listener;
        String bid;
        boolean loaded;
        boolean answered;

        Channel(JSONObject config, WMCustomNativeAdapter adapter, NativeAdLoadListener listener) {
            this.config = config;
            this.adapter = adapter;
            this.listener = listener;
            adapter.attach(this, biddingType());
        }

        int biddingType() {
            return config.getIntValue("biddingType");
        }

        /** A bidder's own price (0 when it reported none or no number), else the configured one. */
        double price() {
            if (biddingType() != 1) {
                return config.getDoubleValue("ecpm");
            }
            try {
                return Double.parseDouble(bid);
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public void onBid(String price) {
            bid = price;
        }

        @Override
        public void onLoaded() {
            loaded = true;
            answer();
        }

        @Override
        public void onFailed(WMAdapterError error) {
            Log.i("WindMill", config.getString("network") + " load failed: " + error);
            answer();
        }

        private void answer() {
            if (answered) {
                return;
            }
            answered = true;
            for (Channel c : channels) {
                if (!c.answered) {
                    return;
                }
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    decide(listener);
                }
            });
        }

        @Override
        public void onEvent(String event) {
            if (this != winner) {
                return;
            }
            Map<String, Object> body = new HashMap<>();
            body.put("placementId", request.getPlacementId());
            body.put("network", config.getString("network"));
            body.put("event", event);
            WindMillAd.sharedAds().post("ad/windmill/event", body);
        }
    }
}
