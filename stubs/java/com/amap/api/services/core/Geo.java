// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here: what its searches share: the straight-line
// distance between two points, the walking time for a distance, and a name looked up through the
// platform geocoder (android.location.Geocoder), the only place a name turns into a point here.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

public final class Geo {
    /** Metres per second of a walk (about 4.3 km/h). */
    public static final double WALK_SPEED = 1.2;
    private static final double EARTH_RADIUS = 6371000.0;

    private Geo() {
    }

    /** Great-circle distance in metres. */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** Seconds a walk of this many metres takes. */
    public static long walkSeconds(float metres) {
        return Math.round(metres / WALK_SPEED);
    }

    /** The point the platform geocoder gives for the name, or null if it gives none. */
    public static LatLonPoint locate(Context context, String name) {
        if (context == null || name == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocationName(name, 1);
            if (found != null && !found.isEmpty() && found.get(0).hasLatitude() && found.get(0).hasLongitude()) {
                return new LatLonPoint(found.get(0).getLatitude(), found.get(0).getLongitude());
            }
        } catch (Exception e) {
            // Geocoder unreachable: the name has no point.
        }
        return null;
    }
}
