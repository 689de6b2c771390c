/*
 * Shared map drawing for a route plan: addToMap places the start and end markers, then calls the
 * subclass's addSteps, which calls addLine for each segment. Every marker and polyline added is
 * recorded so removeFromMap can take them off the map. Every line point is kept so zoomToSpan can
 * fit the camera to the whole route. Call addToMap before zoomToSpan; before it, only the two
 * endpoints are fitted.
 */
package com.galvovex.hsdt.uitl.trainroute;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.galvovex.hsdt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物的公共部分：起终点标记、各段折线，加到地图 / 从地图移除 / 缩放到全程。
 */
public abstract class RouteOverlay {
    protected final Context mContext;
    protected final AMap mAMap;
    protected final LatLng startPoint;
    protected final LatLng endPoint;
    /**
     * removeFromMap uses only the markers, lines and points recorded here, so it does not remove
     * anything drawn outside addToMap and addLine.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<LatLng> spanPoints = new ArrayList<>();

    public RouteOverlay(Context context, AMap amap, LatLonPoint start, LatLonPoint end) {
        this.mContext = context;
        this.mAMap = amap;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
    }

    /**
     * Copies the service's point type into the map's LatLng. A null point fails here, so start and
     * end must be set.
     */
    static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** 画出各段：子类对每段调用 addLine */
    protected abstract void addSteps();

    protected void addLine(List<LatLonPoint> points, int color) {
        List<LatLng> line = new ArrayList<>();
        for (LatLonPoint point : points) {
            line.add(toLatLng(point));
        }
        // The points are recorded before drawing, so zoomToSpan covers this segment too.
        spanPoints.addAll(line);
        polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(line).color(color).width(12f)));
    }

    public void addToMap() {
        markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_start_logo2))));
        markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_railmap_click_stop_logo2))));
        // The steps are drawn after the markers. Calling addToMap twice draws everything twice,
        // but both copies are recorded and removed together.
        addSteps();
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
        // With the points cleared, a later zoomToSpan fits only the start and end.
        spanPoints.clear();
    }

    /** 移动镜头，使起点、终点和各段都在屏幕内 */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng point : spanPoints) {
            builder.include(point);
        }
        // The 100 px padding keeps the end markers off the screen edge.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
