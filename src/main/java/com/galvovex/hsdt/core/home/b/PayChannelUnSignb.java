/*
 * Mutable holder of six strings, with a getter and setter for each and a constructor that sets all
 * of them. Its fields match those of PayChannelInfob, except that place_id replaces
 * pay_channel_scene and comes second in the constructor rather than last.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * 渠道解约B
 */

public class PayChannelUnSignb {

    private String user_id;
    private String place_id;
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
     * place_id sits between user_id and access_key. Swapping it with another String argument
     * compiles without error, so the order needs checking at each call.
     */
    public PayChannelUnSignb(String user_id, String place_id, String access_key, String token, String qr_channel_id, String platId) {
        this.user_id = user_id;
        this.place_id = place_id;
        this.access_key = access_key;
        this.token = token;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
    }
}
