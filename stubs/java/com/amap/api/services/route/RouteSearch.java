// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here: route
// planning, computed from the two points alone. A walking query answers one path, the straight line
// from start to target: its metres are the great-circle distance, its seconds that distance at
// walking pace. A bus query (no line data here) answers one path built the same way: a single step
// whose walk covers the whole line, with no lines ridden and no fare. Answers come on the main
// thread with code 1000.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Geo;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        /**
         * The mode, city and night flag are kept but never read by this stub, whereas the AMap SDK
         * sends them with the bus query to pick the routing strategy, the city and whether night
         * lines count.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        /**
         * The mode is kept but never read, so every walking query gets the same straight-line
         * answer whatever mode is passed.
         */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final WalkRouteResult result = new WalkRouteResult();
        result.setStartPos(query.getFromAndTo().getFrom());
        result.setTargetPos(query.getFromAndTo().getTo());
        List<WalkPath> paths = new ArrayList<>();
        paths.add(straightWalk(new WalkPath(), result.getStartPos(), result.getTargetPos()));
        result.setPaths(paths);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final BusRouteResult result = new BusRouteResult();
        result.setStartPos(query.getFromAndTo().getFrom());
        result.setTargetPos(query.getFromAndTo().getTo());
        RouteBusWalkItem walk = straightWalk(new RouteBusWalkItem(), result.getStartPos(), result.getTargetPos());
        BusStep step = new BusStep();
        step.setWalk(walk);
        List<BusStep> steps = new ArrayList<>();
        steps.add(step);
        BusPath path = new BusPath();
        path.setSteps(steps);
        path.setDistance(walk.getDistance());
        path.setDuration(walk.getDuration());
        path.setWalkDistance(walk.getDistance());
        path.setBusDistance(0);
        path.setCost(0);
        List<BusPath> paths = new ArrayList<>();
        paths.add(path);
        result.setPaths(paths);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /**
     * The single step's polyline holds only the two end points, whereas the AMap SDK returns steps
     * whose polylines follow the streets through many points.
     */
    private static <P extends WalkPath> P straightWalk(P path, LatLonPoint from, LatLonPoint to) {
        float metres = Geo.distance(from, to);
        long seconds = Geo.walkSeconds(metres);
        WalkStep step = new WalkStep();
        step.setInstruction("步行" + Math.round(metres) + "米到达终点");
        step.setDistance(metres);
        step.setDuration(seconds);
        List<LatLonPoint> line = new ArrayList<>();
        line.add(from);
        line.add(to);
        step.setPolyline(line);
        List<WalkStep> steps = new ArrayList<>();
        steps.add(step);
        path.setSteps(steps);
        path.setDistance(metres);
        path.setDuration(seconds);
        return path;
    }
}
