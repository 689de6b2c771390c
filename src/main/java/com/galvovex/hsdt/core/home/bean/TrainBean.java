/*
 * One timetable entry held as seven Strings: station name, direction, a start and end time, an
 * xstartTime and xendTime pair, and a season value. Each has a plain accessor, and toString prints
 * them all. Every field starts null.
 */
package com.galvovex.hsdt.core.home.bean;

public class TrainBean {
    private String stationName;
    private String stationDirection;
    /**
     * startTime, endTime, xstartTime and xendTime have no format imposed, so comparing or ordering
     * them needs parsing by the caller and a null check.
     */
    private String startTime;
    private String endTime;
    private String xstartTime;
    private String xendTime;
    private String stationSeason;
    /**
     * Placed above the accessors, but it prints all seven fields in declaration order, with 'null'
     * for any unset one.
     */
    @Override
    public String toString() {
        return "TrainBean{" +
                "stationName='" + stationName + '\'' +
                ", stationDirection='" + stationDirection + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", xstartTime='" + xstartTime + '\'' +
                ", xendTime='" + xendTime + '\'' +
                ", stationSeason='" + stationSeason + '\'' +
                '}';
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationDirection() {
        return stationDirection;
    }

    public void setStationDirection(String stationDirection) {
        this.stationDirection = stationDirection;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getXstartTime() {
        return xstartTime;
    }

    public void setXstartTime(String xstartTime) {
        this.xstartTime = xstartTime;
    }

    public String getXendTime() {
        return xendTime;
    }

    public void setXendTime(String xendTime) {
        this.xendTime = xendTime;
    }

    public String getStationSeason() {
        return stationSeason;
    }

    public void setStationSeason(String stationSeason) {
        this.stationSeason = stationSeason;
    }
}
