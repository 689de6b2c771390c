/*
 * Carries a line id, a station id and a station name as unchecked strings set one at a time; it
 * has no toString override, so printing it yields only Object's default class name and hash code.
 */
package com.galvovex.hsdt.core.me.bean;

public class GetstationBean {

    private String LINE_ID;
    private String STATION_ID;
    private String STATION_NAME;

    public String getLINE_ID() {
        return LINE_ID;
    }

    public void setLINE_ID(String LINE_ID) {
        this.LINE_ID = LINE_ID;
    }

    public String getSTATION_ID() {
        return STATION_ID;
    }

    public void setSTATION_ID(String STATION_ID) {
        this.STATION_ID = STATION_ID;
    }

    public String getSTATION_NAME() {
        return STATION_NAME;
    }

    public void setSTATION_NAME(String STATION_NAME) {
        this.STATION_NAME = STATION_NAME;
    }
}
