/*
 * Holds seven strings for looking up a single order: order id, user, order type, access key,
 * token, and channel and platform ids. The constructor sets them all.
 */
package com.galvovex.hsdt.core.me.b;

public class QueryOrderInfob {
    private String order_id;
    private String user_id;
    private String order_type;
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

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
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

    /**
     * order_id, qr_channel_id and platId have no accessors, so the constructor is the only place
     * they are set. order_id comes first, ahead of user_id.
     */
    public QueryOrderInfob(String order_id, String user_id, String order_type, String access_key, String token, String qr_channel_id, String platId) {
        this.order_id = order_id;
        this.user_id = user_id;
        this.order_type = order_type;
        this.access_key = access_key;
        this.token = token;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
    }
}
