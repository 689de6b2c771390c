/*
 * Holds a paged query for one user: page number and page size kept as strings, credentials, and
 * channel and platform ids. Each field has a getter and setter, and the constructor fills them all
 * at once.
 */
package com.galvovex.hsdt.core.me.b;

public class InOutTradeQueryb {
    private String user_id;
    /**
     * The page number and page size are strings, so no numeric range is enforced here.
     */
    private String currPage;
    private String pageSize;
    private String access_key;
    private String token;
    private String qr_channel_id;
    private String platId;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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
     * The order is user, paging, access_key, token, then qr_channel_id and platId. This differs
     * from QuaryOrderb, where token comes last.
     */
    public InOutTradeQueryb(String user_id, String currPage, String pageSize, String access_key, String token, String qr_channel_id, String platId) {
        this.user_id = user_id;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.access_key = access_key;
        this.token = token;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
    }
}
