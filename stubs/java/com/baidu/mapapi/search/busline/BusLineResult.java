// Stand-in for the Baidu map search SDK (com.baidu.mapapi), not served by Maven Central and its servers
// cannot be had here: a line's direction and first/last service times.
package com.baidu.mapapi.search.busline;

import java.util.Date;

public class BusLineResult {
    private String lineDirection;
    private Date startTime;
    private Date endTime;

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
