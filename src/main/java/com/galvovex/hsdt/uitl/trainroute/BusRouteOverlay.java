/*
 * Draws a bus plan on the map through RouteOverlay: the base class places the start and end
 * markers, then calls addSteps. addSteps goes through each BusStep of the path and draws only its
 * walking sub-steps as gray polylines.
 */
package com.galvovex.hsdt.uitl.trainroute;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.WalkStep;

/**
 * 公交方案覆盖物：起终点标记，每段步行画成灰线。
 */
public class BusRouteOverlay extends RouteOverlay {
    private final BusPath busPath;

    public BusRouteOverlay(Context context, AMap amap, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        this.busPath = path;
    }

    @Override
    protected void addSteps() {
        // A step whose walk is null adds no line, and the bus rides themselves are not drawn here.
        for (BusStep step : busPath.getSteps()) {
            if (step.getWalk() != null) {
                for (WalkStep walkStep : step.getWalk().getSteps()) {
                    addLine(walkStep.getPolyline(), Color.GRAY);
                }
            }
        }
    }
}
