/*
 * A holder filled by Gson from the queryAbnormalTripRecords response. Fields are set only by
 * deserialization, since there are no setters or constructor, and each getter returns the raw
 * text. Callers parse amounts and times themselves and must allow null for any field the server
 * leaves out.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

/**
 * 异常行程记录 (one trip the server could not settle), all fields as text: amounts in fen, times in millis; supplyUrl is the web page where the user makes up the fare.
 */
public class RPAbnormalTripRecordResBean implements Serializable {
    private String productType;
    private String startStation;
    private String endStation;
    /**
     * Amount text in fen, so "350" means 3.50 yuan. Divide by 100 only after parsing it as a
     * number.
     */
    private String tranAmount;
    private String status;
    private String cutOffTimeMillis;
    private String supplementTicketType;
    private String ticketStatus;
    private String lineID;
    /**
     * Times are millisecond text, so parse them with Long.parseLong before comparing. String order
     * is wrong when lengths differ, for example "999" sorts after "1000".
     */
    private String exitMillis;
    private String entryMillis;
    private String estimatedSupplementAmount;
    private String supplyUrl;
    private String checkResultCode;
    private String ticketType;

    public String getProductType() {
        return productType;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public String getTranAmount() {
        return tranAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getCutOffTimeMillis() {
        return cutOffTimeMillis;
    }

    public String getSupplementTicketType() {
        return supplementTicketType;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getLineID() {
        return lineID;
    }

    public String getExitMillis() {
        return exitMillis;
    }

    public String getEntryMillis() {
        return entryMillis;
    }

    public String getEstimatedSupplementAmount() {
        return estimatedSupplementAmount;
    }

    public String getSupplyUrl() {
        return supplyUrl;
    }

    public String getCheckResultCode() {
        return checkResultCode;
    }

    public String getTicketType() {
        return ticketType;
    }
}
