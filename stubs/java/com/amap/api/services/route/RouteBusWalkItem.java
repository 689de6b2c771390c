// Stand-in for the AMap search SDK (com.amap.api.services), whose servers cannot be had here: the walk inside a bus path's step.
package com.amap.api.services.route;

public class RouteBusWalkItem extends WalkPath {
}
