// Stand-in for the Baidu map search SDK (com.baidu.mapapi), not served by Maven Central and its servers
// cannot be had here: POI search. A nearby search asks the map server stand-in (map/?qt=nb: keyword,
// point, radius, page), which answers from its station data the places within the radius, nearest
// first: station exits ("X地铁站-A口") and bus stops (address: their bus lines). The result comes on
// the main thread; it holds no places when none match or the server could not be reached.
package com.baidu.mapapi.search.poi;

import com.amap.api.services.core.Geo;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed) {
            return false;
        }
        Geo.ask(new Geo.Answer() {
            @Override
            public void on(JSONObject json) {
                List<PoiInfo> places = null;
                JSONArray found = json == null ? null : json.optJSONArray("results");
                for (int i = 0; found != null && i < found.length(); i++) {
                    JSONObject o = found.optJSONObject(i);
                    PoiInfo info = new PoiInfo();
                    info.name = o.optString("name");
                    info.address = o.optString("address");
                    if (places == null) {
                        places = new ArrayList<>();
                    }
                    places.add(info);
                }
                if (listener != null && !destroyed) {
                    listener.onGetPoiResult(new PoiResult(places));
                }
            }
        }, "map/", "qt", "nb", "wd", option.keyword,
                "loc", option.location == null ? "0,0" : option.location.latitude + "," + option.location.longitude,
                "r", String.valueOf(option.radius), "pn", String.valueOf(option.pageNum), "rn", String.valueOf(option.pageCapacity));
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
