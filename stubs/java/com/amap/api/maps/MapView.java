// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose served 8.0.0 jar lacks the privacy calls
// and draws through native GL: the map view, a plain FrameLayout. It draws a plain ground, the
// lines and the markers (as dots, titled) of its AMap; a drag pans the camera, a tap hits a marker
// or reports a map click; the my-location layer follows the device's LocationManager; an info
// window is a child view placed over its marker.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final float TOUCH_SLOP = 12f;
    private static final float MARKER_RADIUS = 10f;

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;
    private float downX, downY, lastX, lastY;
    private boolean dragged;
    private View infoWindow;
    Marker infoWindowMarker;
    private LocationManager locationManager;
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliverLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        stopLocating();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeInfoWindow();
        if (!loaded && right > left && bottom > top) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (map.onMapLoadedListener != null) {
                        map.onMapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xEE, 0xEC, 0xE4));
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : map.polylines) {
            paint.setColor(polyline.getOptions().getColor());
            paint.setStrokeWidth(polyline.getOptions().getWidth());
            List<LatLng> points = polyline.getOptions().getPoints();
            for (int i = 1; i < points.size(); i++) {
                Point a = projection.toScreenLocation(points.get(i - 1));
                Point b = projection.toScreenLocation(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        if (map.myLocationEnabled && map.myLocation != null) {
            Point p = projection.toScreenLocation(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setColor(Color.rgb(0x1E, 0x6F, 0xD9));
            canvas.drawCircle(p.x, p.y, MARKER_RADIUS * 0.7f, paint);
        }
        paint.setTextSize(28f);
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            paint.setColor(marker.getIcon() != null ? Color.rgb(0xE5, 0x39, 0x35) : Color.DKGRAY);
            canvas.drawCircle(p.x, p.y, MARKER_RADIUS, paint);
            if (marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(marker.getTitle(), p.x + MARKER_RADIUS + 4, p.y + 10, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.onMapTouchListener != null) {
            map.onMapTouchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > TOUCH_SLOP || Math.abs(event.getY() - downY) > TOUCH_SLOP) {
                    dragged = true;
                }
                if (dragged) {
                    Point centre = new Point(getWidth() / 2 - (int) (event.getX() - lastX),
                            getHeight() / 2 - (int) (event.getY() - lastY));
                    map.cameraTarget = map.getProjection().fromScreenLocation(centre);
                    map.redraw();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        Marker hit = null;
        List<Marker> markers = new ArrayList<>(map.markers);
        for (int i = markers.size() - 1; i >= 0 && hit == null; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() == null) {
                continue;
            }
            Point p = map.getProjection().toScreenLocation(marker.getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= MARKER_RADIUS * 3) {
                hit = marker;
            }
        }
        if (hit != null) {
            boolean consumed = map.onMarkerClickListener != null && map.onMarkerClickListener.onMarkerClick(hit);
            if (!consumed && hit.getTitle() != null) {
                showInfoWindow(hit);
            }
            return;
        }
        hideInfoWindow();
        if (map.onMapClickListener != null) {
            map.onMapClickListener.onMapClick(map.getProjection().fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    void showInfoWindow(final Marker marker) {
        hideInfoWindow();
        View view = null;
        if (map.infoWindowAdapter != null) {
            view = map.infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = map.infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null) {
            TextView text = new TextView(getContext());
            text.setText(marker.getTitle());
            text.setBackgroundColor(Color.WHITE);
            text.setTextColor(Color.BLACK);
            text.setPadding(12, 8, 12, 8);
            view = text;
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.onInfoWindowClickListener != null) {
                    map.onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        infoWindow = view;
        infoWindowMarker = marker;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        placeInfoWindow();
    }

    void hideInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = null;
        infoWindowMarker = null;
    }

    /** Keeps the info window just above its marker. */
    void placeInfoWindow() {
        if (infoWindow == null || infoWindowMarker == null || infoWindowMarker.getPosition() == null) {
            return;
        }
        Point p = map.getProjection().toScreenLocation(infoWindowMarker.getPosition());
        infoWindow.setTranslationX(p.x - infoWindow.getWidth() / 2f);
        infoWindow.setTranslationY(p.y - infoWindow.getHeight() - MARKER_RADIUS * 2);
    }

    /** The my-location layer: the last known fix at once, then each new fix of an enabled provider. */
    void startLocating() {
        if (locationManager == null) {
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager == null) {
            return;
        }
        try {
            Location last = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
                locationManager.requestLocationUpdates(provider, 1000L, 0f, locationListener, Looper.getMainLooper());
            }
            final Location first = last;
            if (first != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        deliverLocation(first);
                    }
                });
            }
        } catch (SecurityException e) {
            // No location permission: the layer stays without a fix.
        }
    }

    void stopLocating() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private void deliverLocation(Location location) {
        if (!map.myLocationEnabled) {
            return;
        }
        Location fix = new Location(location);
        Bundle extras = new Bundle();
        extras.putInt(MyLocationStyle.ERROR_CODE, 0);
        extras.putString(MyLocationStyle.ERROR_INFO, "success");
        extras.putInt(MyLocationStyle.LOCATION_TYPE, LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 1 : 5);
        fix.setExtras(extras);
        boolean first = map.myLocation == null;
        map.myLocation = fix;
        // Types 1 to 4 (locate, follow, rotate map, rotate dot) keep the camera on the fix; 0 and
        // 5 and above leave it where it is. The first fix zooms in to street level.
        int type = map.myLocationStyle.getMyLocationType();
        if (type >= 1 && type <= 4) {
            map.cameraTarget = new LatLng(fix.getLatitude(), fix.getLongitude());
            if (first) {
                map.cameraZoom = 17f;
            }
        }
        map.redraw();
        if (map.onMyLocationChangeListener != null) {
            map.onMyLocationChangeListener.onMyLocationChange(fix);
        }
    }
}
