// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here: the stations a bus-station request found.
package com.amap.api.services.busline;

import java.util.List;

public class BusStationResult {
    private final BusStationQuery query;
    private final List<BusStationItem> busStations;

    public BusStationResult(BusStationQuery query, List<BusStationItem> busStations) {
        this.query = query;
        this.busStations = busStations;
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }
}
