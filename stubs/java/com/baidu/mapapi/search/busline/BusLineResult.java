// Stand-in for the Baidu map search SDK (com.baidu.mapapi), not served by Maven Central and its servers
// cannot be had here: a line's direction and first/last service times.
package com.baidu.mapapi.search.busline;

import java.util.Date;

public class BusLineResult {
    private final String lineDirection;
    private final Date startTime;
    private final Date endTime;

    BusLineResult(String lineDirection, Date startTime, Date endTime) {
        this.lineDirection = lineDirection;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getLineDirection() {
        return lineDirection;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }
}
