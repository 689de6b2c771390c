/*
 * Result of a sign query: a channel id and a status, both text and null until set. The id is a
 * String here, unlike RPPayChannelBean's int.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

public class RPQuerySignResultResBean {
    private String payChannelID;
    private String signStatus;

    public String getPayChannelID() {
        return payChannelID;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setPayChannelID(String payChannelID) {
        this.payChannelID = payChannelID;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }
}
