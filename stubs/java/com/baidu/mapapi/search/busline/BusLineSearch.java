// Stand-in for the Baidu map search SDK (com.baidu.mapapi), not served by Maven Central and its servers
// cannot be had here: bus-line search. It asks the map server stand-in (map/?qt=bsl, the line uid),
// which answers from its line data where that line direction runs and its first and last departure;
// the result comes on the main thread, null when the line is unknown or the server could not be
// reached.
package com.baidu.mapapi.search.busline;

import com.amap.api.services.core.Geo;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BusLineSearch {
    private OnGetBusLineSearchResultListener listener;
    private boolean destroyed;

    private BusLineSearch() {
    }

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchBusLine(BusLineSearchOption option) {
        if (destroyed) {
            return false;
        }
        Geo.ask(new Geo.Answer() {
            @Override
            public void on(JSONObject json) {
                BusLineResult result = null;
                if (json != null && json.has("direction")) {
                    try {
                        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.CHINA);
                        result = new BusLineResult(json.getString("direction"),
                                hhmm.parse(json.getString("startTime")), hhmm.parse(json.getString("endTime")));
                    } catch (Exception e) {
                        result = null;
                    }
                }
                if (listener != null && !destroyed) {
                    listener.onGetBusLineResult(result);
                }
            }
        }, "map/", "qt", "bsl", "c", option.city, "uid", option.uid);
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
