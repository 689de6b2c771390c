/*
 * Plain mutable holder for a timetable query result, passed whole to the station time views'
 * success callbacks: a station id plus four train strings, two with suffix 1 and two with suffix
 * 2. Each field has a getter and a setter that assign without checks, so any field stays null
 * until it is set.
 */
package com.galvovex.hsdt.core.home.bean;

public class timeListQueryBean {

    private String StationId;
    private String FirstTrain1;
    private String SecondTrain1;
    private String FirstTrain2;
    private String SecondTrain2;

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }

    public String getFirstTrain1() {
        return FirstTrain1;
    }

    public void setFirstTrain1(String FirstTrain1) {
        this.FirstTrain1 = FirstTrain1;
    }

    public String getSecondTrain1() {
        return SecondTrain1;
    }

    public void setSecondTrain1(String SecondTrain1) {
        this.SecondTrain1 = SecondTrain1;
    }

    public String getFirstTrain2() {
        return FirstTrain2;
    }

    public void setFirstTrain2(String FirstTrain2) {
        this.FirstTrain2 = FirstTrain2;
    }

    public String getSecondTrain2() {
        return SecondTrain2;
    }

    public void setSecondTrain2(String SecondTrain2) {
        this.SecondTrain2 = SecondTrain2;
    }

    @Override
    public String toString() {
        // Builds a debug string by plain concatenation, so a field that was never set prints as
        // the text null inside its quotes, for example StationId='null'.
        return "timeListQueryBean{" +
                "StationId='" + StationId + '\'' +
                ", FirstTrain1='" + FirstTrain1 + '\'' +
                ", SecondTrain1='" + SecondTrain1 + '\'' +
                ", FirstTrain2='" + FirstTrain2 + '\'' +
                ", SecondTrain2='" + SecondTrain2 + '\'' +
                '}';
    }
}
