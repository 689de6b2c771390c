// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here: a driving result (only named by the listener; no driving query is made).
package com.amap.api.services.route;

public class DriveRouteResult extends RouteResult {
}
