/*
 * Draws a walking plan: after the base class places the start and end markers, addSteps adds one
 * green polyline per WalkStep through addLine. addLine also records the points for zoomToSpan.
 */
package com.galvovex.hsdt.uitl.trainroute;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * 步行方案覆盖物：起终点标记，每段步行画成绿线。
 */
public class WalkRouteOverlay extends RouteOverlay {
    private final WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        this.walkPath = path;
    }

    @Override
    protected void addSteps() {
        // Each step becomes its own line, so a path with five steps adds five polylines.
        for (WalkStep step : walkPath.getSteps()) {
            addLine(step.getPolyline(), Color.rgb(0x2E, 0x9E, 0x4F));
        }
    }
}
