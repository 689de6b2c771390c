// Stand-in for the Baidu map search SDK (com.baidu.mapapi), not served by Maven Central and its servers
// cannot be had here: places' details (only named by the listener; no detail search is made).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
