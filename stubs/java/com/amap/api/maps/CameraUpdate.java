// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose served 8.0.0 jar lacks the privacy calls
// and draws through native GL: a camera change: a new target, a new zoom, or a box to fit.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    void applyTo(AMap map) {
        if (bounds != null) {
            map.cameraTarget = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            map.cameraZoom = map.getProjection().zoomToFit(bounds, padding);
            return;
        }
        if (target != null) {
            map.cameraTarget = target;
        }
        if (!Float.isNaN(zoom)) {
            map.cameraZoom = zoom;
        }
    }
}
