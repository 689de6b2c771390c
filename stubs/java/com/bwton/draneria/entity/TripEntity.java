// Stand-in for the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not served by
// any registry): one trip in the record list, as the SDK's server sends it (amounts in fen as
// text; state 1 under way, 2 done, 3 updated, 4 paying, 5 to pay, 8 refunded; travelType 1..6).
package com.bwton.draneria.entity;

public class TripEntity {

    private String travelId;
    private String station_1Name;
    private String station_2Name;
    private String time;
    private String amountDue;
    private String amountPay;
    private int travelType;
    private int state;
    private String payWay;
    private String payMode;
    private String payTime;

    public String getTravelId() {
        return travelId;
    }

    public String getStation_1Name() {
        return station_1Name;
    }

    public String getStation_2Name() {
        return station_2Name;
    }

    public String getTime() {
        return time;
    }

    public String getAmountDue() {
        return amountDue;
    }

    public String getAmountPay() {
        return amountPay;
    }

    public int getTravelType() {
        return travelType;
    }

    public int getState() {
        return state;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPayTime() {
        return payTime;
    }
}
