// Stand-in for the Baidu map search SDK (com.baidu.mapapi), not served by Maven Central and its servers
// cannot be had here: the indoor places a POI search found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiIndoorResult {
    private List<PoiInfo> mArrayPoiInfo;

    public List<PoiInfo> getmArrayPoiInfo() {
        return mArrayPoiInfo;
    }
}
