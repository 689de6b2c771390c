// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here:
// bus-station search. The station's point is what the platform geocoder gives for
// "<city><name>"; the answer holds that one station, or none when the geocoder gives nothing. It
// comes on the main thread with code 1000.
package com.amap.api.services.busline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Geo;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusStationSearch {

    public interface OnBusStationSearchListener {
        void onBusStationSearched(BusStationResult result, int rCode);
    }

    private final Context context;
    private final BusStationQuery query;
    private OnBusStationSearchListener listener;

    public BusStationSearch(Context context, BusStationQuery query) throws AMapException {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnBusStationSearchListener(OnBusStationSearchListener listener) {
        this.listener = listener;
    }

    public void searchBusStationAsyn() {
        List<BusStationItem> stations = new ArrayList<>();
        String city = query.getCity() == null ? "" : query.getCity();
        LatLonPoint point = Geo.locate(context, city + query.getQueryString());
        if (point != null) {
            stations.add(new BusStationItem(query.getQueryString(), point));
        }
        final BusStationResult result = new BusStationResult(query, stations);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusStationSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
