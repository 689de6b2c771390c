/*
 * Holds a stationId and a token, both set once by the constructor with no accessors.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * 购票时间查询b
 */

public class timeListQueryb {

    String stationId;//起点ID

    String token;

    public timeListQueryb(String stationId, String token) {
        this.stationId = stationId;
        this.token = token;
    }
}
