// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here:
// bus-station search. It asks the map server stand-in (amap/busstop, keywords and city), which
// finds the station of that name in its station data; the answer holds that station and its point,
// or none. It comes on the main thread, code 1000 (Geo.CODE_NETWORK, with no stations, when the
// server could not be reached).
package com.amap.api.services.busline;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Geo;
import com.amap.api.services.core.LatLonPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BusStationSearch {

    public interface OnBusStationSearchListener {
        void onBusStationSearched(BusStationResult result, int rCode);
    }

    private final BusStationQuery query;
    private OnBusStationSearchListener listener;

    public BusStationSearch(Context context, BusStationQuery query) throws AMapException {
        this.query = query;
    }

    public void setOnBusStationSearchListener(OnBusStationSearchListener listener) {
        this.listener = listener;
    }

    public void searchBusStationAsyn() {
        Geo.ask(new Geo.Answer() {
            @Override
            public void on(JSONObject json) {
                List<BusStationItem> stations = new ArrayList<>();
                JSONArray found = json == null ? null : json.optJSONArray("busstops");
                for (int i = 0; found != null && i < found.length(); i++) {
                    JSONObject stop = found.optJSONObject(i);
                    String[] lonLat = stop.optString("location").split(",");
                    stations.add(new BusStationItem(stop.optString("name"),
                            new LatLonPoint(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]))));
                }
                if (listener != null) {
                    listener.onBusStationSearched(new BusStationResult(query, stations),
                            json == null ? Geo.CODE_NETWORK : AMapException.CODE_AMAP_SUCCESS);
                }
            }
        }, "amap/busstop", "keywords", query.getQueryString(), "city", query.getCity());
    }
}
