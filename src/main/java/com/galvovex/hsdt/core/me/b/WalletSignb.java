/*
 * Holds six strings set together by the constructor, each readable and replaceable through its
 * getter and setter without any checks.
 */
package com.galvovex.hsdt.core.me.b;

public class WalletSignb {

    private String user_id;
    private String qr_channel_id;
    /**
     * qr_channel_id and platId also appear in TradeQueryb and Supplementb under the same names, so
     * values can be copied across through matching getters and setters.
     */
    private String platId;
    private String place_id;
    private String access_key;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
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
     * Arguments are taken by position in field order. All are String, so swapping place_id and
     * platId compiles and assigns them to the wrong fields without any error.
     */
    public WalletSignb(String user_id, String qr_channel_id, String platId, String place_id, String access_key, String token) {

        this.user_id = user_id;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
        this.place_id = place_id;
        this.access_key = access_key;
        this.token = token;
    }
}
