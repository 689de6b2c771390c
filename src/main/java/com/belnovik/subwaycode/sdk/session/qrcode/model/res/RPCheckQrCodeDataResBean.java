/*
 * Response holder for a QR code data check. It extends RPBaseResponse, so it carries the base
 * response's members in addition to its own twenty-one fields. Every field is a plain value with a
 * matching getter and setter and no logic, so conversion and validation happen wherever the values
 * are read. CheckQrCodeDataCallBack delivers this type as the type argument of RPBaseResponse.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;

import java.util.List;

public class RPCheckQrCodeDataResBean extends RPBaseResponse {
    private String blackChangeReason;
    private String blackListStatus;
    /**
     * The only field that is not text. The list is held and returned by reference, so changes made
     * through getButtons alter this bean.
     */
    private List<Integer> buttons;
    private String cardNum;
    private String entryStation;
    /**
     * This field is separate from the result code that HttpSubscriber reads through getResCode;
     * both can be set on the same instance.
     */
    private String errorCode;
    private String exitDate;
    private String exitHashValue;
    private String exitStation;
    private String icbcFailReason;
    private String jdPaymentID;
    private String mainText;
    /**
     * Amounts such as this one and qrCodeAmount are text, so any arithmetic needs an explicit
     * parse by the reader.
     */
    private String payAmount;
    /**
     * Spelled payChannelID here, as in RPQuerySignResultResBean. RPGetMatchedRecordResBean uses
     * payChannelId, and RPPayChannelBean uses an int payChannelId.
     */
    private String payChannelID;
    private String payChannelInfo;
    private String payChannelType;
    private String qrCodeAmount;
    private String qrCodeLength;
    private String qrCodeNub;
    /**
     * The code's time, length and number are strings with no stated unit or range.
     * DateUtils.formatTimestamp expects seconds, so check the unit before passing this value to
     * it.
     */
    private String qrCodeTime;
    private String tips;

    public String getBlackChangeReason() {
        return blackChangeReason;
    }

    public String getBlackListStatus() {
        return blackListStatus;
    }

    public List<Integer> getButtons() {
        return buttons;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getEntryStation() {
        return entryStation;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getExitDate() {
        return exitDate;
    }

    public String getExitHashValue() {
        return exitHashValue;
    }

    public String getExitStation() {
        return exitStation;
    }

    public String getIcbcFailReason() {
        return icbcFailReason;
    }

    public String getJdPaymentID() {
        return jdPaymentID;
    }

    public String getMainText() {
        return mainText;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayChannelID() {
        return payChannelID;
    }

    public String getPayChannelInfo() {
        return payChannelInfo;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getQrCodeAmount() {
        return qrCodeAmount;
    }

    public String getQrCodeLength() {
        return qrCodeLength;
    }

    public String getQrCodeNub() {
        return qrCodeNub;
    }

    public String getQrCodeTime() {
        return qrCodeTime;
    }

    public String getTips() {
        return tips;
    }

    public void setBlackChangeReason(String blackChangeReason) {
        this.blackChangeReason = blackChangeReason;
    }

    public void setBlackListStatus(String blackListStatus) {
        this.blackListStatus = blackListStatus;
    }

    public void setButtons(List<Integer> buttons) {
        this.buttons = buttons;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setEntryStation(String entryStation) {
        this.entryStation = entryStation;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setExitDate(String exitDate) {
        this.exitDate = exitDate;
    }

    public void setExitHashValue(String exitHashValue) {
        this.exitHashValue = exitHashValue;
    }

    public void setExitStation(String exitStation) {
        this.exitStation = exitStation;
    }

    public void setIcbcFailReason(String icbcFailReason) {
        this.icbcFailReason = icbcFailReason;
    }

    public void setJdPaymentID(String jdPaymentID) {
        this.jdPaymentID = jdPaymentID;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayChannelID(String payChannelID) {
        this.payChannelID = payChannelID;
    }

    public void setPayChannelInfo(String payChannelInfo) {
        this.payChannelInfo = payChannelInfo;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setQrCodeAmount(String qrCodeAmount) {
        this.qrCodeAmount = qrCodeAmount;
    }

    public void setQrCodeLength(String qrCodeLength) {
        this.qrCodeLength = qrCodeLength;
    }

    public void setQrCodeNub(String qrCodeNub) {
        this.qrCodeNub = qrCodeNub;
    }

    public void setQrCodeTime(String qrCodeTime) {
        this.qrCodeTime = qrCodeTime;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
