// Stand-in for the Baidu map search SDK (com.baidu.mapapi), not served by Maven Central and its servers
// cannot be had here: one place a POI search found.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
    public String street_id = "";
    public int detail;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getStreetId() {
        return street_id;
    }

    public int getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return name;
    }
}
