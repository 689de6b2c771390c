// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose served 8.0.0 jar lacks the privacy calls
// and draws through native GL: turns points into pixels of the map view and back
// (Web Mercator, 256 px tiles, centred on the camera target).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class Projection {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private static double worldX(double longitude, double scale) {
        return (longitude + 180.0) / 360.0 * scale;
    }

    private static double worldY(double latitude, double scale) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }

    private double scale() {
        return 256.0 * Math.pow(2, map.cameraZoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = scale();
        MapView view = map.getMapView();
        double x = worldX(latLng.longitude, scale) - worldX(map.cameraTarget.longitude, scale) + view.getWidth() / 2.0;
        double y = worldY(latLng.latitude, scale) - worldY(map.cameraTarget.latitude, scale) + view.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = scale();
        MapView view = map.getMapView();
        double x = point.x - view.getWidth() / 2.0 + worldX(map.cameraTarget.longitude, scale);
        double y = point.y - view.getHeight() / 2.0 + worldY(map.cameraTarget.latitude, scale);
        double longitude = x / scale * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / scale;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    /** The largest zoom at which the box fits the view, less the padding on each side. */
    float zoomToFit(LatLngBounds bounds, int padding) {
        MapView view = map.getMapView();
        double width = Math.max(1, (view.getWidth() > 0 ? view.getWidth() : 360) - 2 * padding);
        double height = Math.max(1, (view.getHeight() > 0 ? view.getHeight() : 640) - 2 * padding);
        double dx = Math.abs(worldX(bounds.northeast.longitude, 256) - worldX(bounds.southwest.longitude, 256));
        double dy = Math.abs(worldY(bounds.southwest.latitude, 256) - worldY(bounds.northeast.latitude, 256));
        if (dx == 0 && dy == 0) {
            return 17f;
        }
        double zoom = Math.log(Math.min(dx == 0 ? Double.MAX_VALUE : width / dx, dy == 0 ? Double.MAX_VALUE : height / dy)) / Math.log(2);
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
