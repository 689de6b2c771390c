// Stand-in for the Baidu map search SDK (com.baidu.mapapi), not served by Maven Central and its servers
// cannot be had here: a point in degrees.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
