/*
 * Serializable trip record that holds only the station, time, product, ticket and travel-status
 * fields of RPGetMatchedRecordResBean, with no payment data. It is a separate class rather than a
 * parent, so a value of one type cannot be used as the other. As with that class, its computed
 * serial identifier changes whenever its fields or methods change, and copies stored through
 * PreferenceHelper then no longer load.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

public class RPGetMatchingRecordResBean implements Serializable {
    private String endStation;
    /**
     * Times stay text here as well and need parsing before use.
     */
    private String entryMillis;
    private String exitMillis;
    private String productType;
    private String startStation;
    private String ticketType;
    private String travelStatus;

    public String getEndStation() {
        return endStation;
    }

    public String getEntryMillis() {
        return entryMillis;
    }

    public String getExitMillis() {
        return exitMillis;
    }

    public String getProductType() {
        return productType;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTravelStatus() {
        return travelStatus;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setEntryMillis(String entryMillis) {
        this.entryMillis = entryMillis;
    }

    public void setExitMillis(String exitMillis) {
        this.exitMillis = exitMillis;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTravelStatus(String travelStatus) {
        this.travelStatus = travelStatus;
    }
}
