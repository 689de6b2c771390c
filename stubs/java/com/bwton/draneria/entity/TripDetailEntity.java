// Stand-in for the Tianjin metro ride-code SDK (com.bwton.draneria, a vendor AAR not served by
// any registry): one trip's detail, as the SDK's server sends it (amounts in fen as text).
package com.bwton.draneria.entity;

public class TripDetailEntity {

    private String orderId;
    private String station_1Name;
    private String station_2Name;
    private String date;
    private String station_1Time;
    private String station_2Time;
    private String amountDue;
    private String amountPay;
    private int travelType;
    private int state;
    private String payTime;

    public String getOrderId() {
        return orderId;
    }

    public String getStation_1Name() {
        return station_1Name;
    }

    public String getStation_2Name() {
        return station_2Name;
    }

    public String getDate() {
        return date;
    }

    public String getStation_1Time() {
        return station_1Time;
    }

    public String getStation_2Time() {
        return station_2Time;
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

    public String getPayTime() {
        return payTime;
    }
}
