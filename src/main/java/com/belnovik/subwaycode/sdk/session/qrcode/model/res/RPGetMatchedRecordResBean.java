/*
 * Serializable record of a completed trip and its payment, with sixteen text fields, their getters
 * and setters, and no logic. Implementing Serializable lets PreferenceHelper.putObject store it.
 * No serialVersionUID is declared, so the stream identifier is computed from the class shape.
 * Changing its fields or methods therefore makes earlier stored copies fail to load, and getObject
 * then returns null.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

public class RPGetMatchedRecordResBean implements Serializable {
    /**
     * Prices and amounts are strings; reading them as numbers needs an explicit parse.
     */
    private String actualPrice;
    private String checkResultCode;
    private String endStation;
    /**
     * Entry and exit times are held as text, so a caller must parse them to long before passing
     * them to DateUtils.hourDifference.
     */
    private String entryMillis;
    private String excessFare;
    private String exitMillis;
    /**
     * Lower-case Id here, unlike payChannelID in RPCheckQrCodeDataResBean, so the two beans do not
     * share a property name.
     */
    private String payChannelId;
    private String payChannelType;
    private String paymentId;
    private String paymentStatus;
    /**
     * The product, ticket, travel-status, station and time fields match
     * RPGetMatchingRecordResBean, which holds only those seven.
     */
    private String productType;
    private String startStation;
    private String ticketType;
    private String transAmount;
    /**
     * The total sits beside transAmount, actualPrice and excessFare; no relation between these
     * values is enforced here.
     */
    private String transTotalAmount;
    private String travelStatus;

    public String getActualPrice() {
        return actualPrice;
    }

    public String getCheckResultCode() {
        return checkResultCode;
    }

    public String getEndStation() {
        return endStation;
    }

    public String getEntryMillis() {
        return entryMillis;
    }

    public String getExcessFare() {
        return excessFare;
    }

    public String getExitMillis() {
        return exitMillis;
    }

    public String getPayChannelId() {
        return payChannelId;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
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

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransTotalAmount() {
        return transTotalAmount;
    }

    public String getTravelStatus() {
        return travelStatus;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setCheckResultCode(String checkResultCode) {
        this.checkResultCode = checkResultCode;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setEntryMillis(String entryMillis) {
        this.entryMillis = entryMillis;
    }

    public void setExcessFare(String excessFare) {
        this.excessFare = excessFare;
    }

    public void setExitMillis(String exitMillis) {
        this.exitMillis = exitMillis;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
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

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setTransTotalAmount(String transTotalAmount) {
        this.transTotalAmount = transTotalAmount;
    }

    public void setTravelStatus(String travelStatus) {
        this.travelStatus = travelStatus;
    }
}
