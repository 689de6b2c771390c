/*
 * Holds nine strings for a paged order query: user, order type, operation code, page number and
 * size, access key, channel and platform ids, and token. Every field has a getter and setter, and
 * the constructor sets them in field order.
 */
package com.galvovex.hsdt.core.me.b;

public class QuaryOrderb {
    private String user_id;
    /**
     * Both order_type and opType are carried, and the constructor takes them separately,
     * order_type before opType.
     */
    private String order_type;
    private String opType;
    /**
     * The paging values are strings, so nothing here checks that they are numeric or positive.
     */
    private String currPage;
    private String pageSize;
    private String access_key;
    private String qr_channel_id;
    private String platId;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getCurrPage() {
        return currPage;
    }

    public void setCurrPage(String currPage) {
        this.currPage = currPage;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQr_channel_id() {
        return qr_channel_id;
    }

    public void setQr_channel_id(String qr_channel_id) {
        this.qr_channel_id = qr_channel_id;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    /**
     * token is the last argument here, whereas InOutTradeQueryb takes token before qr_channel_id
     * and platId. Copying a call between the two classes therefore shifts values into the wrong
     * fields.
     */
    public QuaryOrderb(String user_id, String order_type, String opType, String currPage, String pageSize, String access_key, String qr_channel_id, String platId, String token) {
        this.user_id = user_id;
        this.order_type = order_type;
        this.opType = opType;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.access_key = access_key;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
        this.token = token;
    }
}
