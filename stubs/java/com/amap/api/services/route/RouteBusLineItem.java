// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here: a bus or metro line ridden in a bus path's step.
package com.amap.api.services.route;

public class RouteBusLineItem {
    private String busLineName;

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }
}
