// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here: a bus-station request: the station name and city.
package com.amap.api.services.busline;

public class BusStationQuery {
    private final String queryString;
    private final String city;

    public BusStationQuery(String queryString, String city) {
        this.queryString = queryString;
        this.city = city;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getCity() {
        return city;
    }
}
