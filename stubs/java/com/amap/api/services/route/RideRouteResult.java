// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here: a cycling result (only named by the listener; no cycling query is made).
package com.amap.api.services.route;

public class RideRouteResult extends RouteResult {
}
