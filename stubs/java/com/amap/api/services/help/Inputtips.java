// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here: input
// tips. It asks the map server stand-in (amap/inputtips, keywords and city), which answers the places
// of that city whose name holds the keyword (the city's metro stations, then its other named places,
// each with an address and a point). The answer comes on the main thread with code 1000
// (Geo.CODE_NETWORK and no tips when the server could not be reached).
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Geo;
import com.amap.api.services.core.LatLonPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        Geo.ask(new Geo.Answer() {
            @Override
            public void on(JSONObject json) {
                List<Tip> tips = new ArrayList<>();
                JSONArray found = json == null ? null : json.optJSONArray("tips");
                for (int i = 0; found != null && i < found.length(); i++) {
                    JSONObject place = found.optJSONObject(i);
                    String[] lonLat = place.optString("location").split(",");
                    Tip tip = new Tip();
                    tip.setName(place.optString("name"));
                    tip.setAddress(place.optString("address"));
                    tip.setPostion(new LatLonPoint(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0])));
                    tips.add(tip);
                }
                if (listener != null) {
                    listener.onGetInputtips(tips, json == null ? Geo.CODE_NETWORK : AMapException.CODE_AMAP_SUCCESS);
                }
            }
        }, "amap/inputtips", "keywords", query.getKeyword(), "city", query.getCity());
    }
}
