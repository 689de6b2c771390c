/*
 * Describes one pay channel with an int id, English and Chinese names, a type and a status. It
 * extends RPBaseResponse, so it also carries the base response members.
 * RPQueryAllPayChannelResBean groups these beans into signed and unsigned lists.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;

public class RPPayChannelBean extends RPBaseResponse {
    /**
     * This id is an int, so an unset id reads as 0, unlike the String channel ids elsewhere, which
     * read as null.
     */
    private int payChannelId;
    private String payChannelNameEN;
    private String payChannelNameZH;
    private String payChannelType;
    private String status;

    public int getPayChannelId() {
        return payChannelId;
    }

    public String getPayChannelNameEN() {
        return payChannelNameEN;
    }

    public String getPayChannelNameZH() {
        return payChannelNameZH;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getStatus() {
        return status;
    }

    public void setPayChannelId(int payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setPayChannelNameEN(String payChannelNameEN) {
        this.payChannelNameEN = payChannelNameEN;
    }

    public void setPayChannelNameZH(String payChannelNameZH) {
        this.payChannelNameZH = payChannelNameZH;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
