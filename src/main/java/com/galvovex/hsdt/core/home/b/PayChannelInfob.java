/*
 * Mutable holder of six strings covering the user, keys, token, channel, platId and payment scene,
 * each with a getter and setter. The constructor sets all six, and the setters can replace any
 * value afterward.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * 渠道信息B
 */

public class PayChannelInfob {

    private String user_id;
    private String access_key;
    private String token;
    private String qr_channel_id;
    private String platId;
    private String  pay_channel_scene;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getPay_channel_scene() {
        return pay_channel_scene;
    }

    public void setPay_channel_scene(String pay_channel_scene) {
        this.pay_channel_scene = pay_channel_scene;
    }

    /**
     * The argument order is user_id, access_key, token, qr_channel_id, platId, pay_channel_scene.
     * Because every parameter is a String, the compiler cannot catch two arguments given in the
     * wrong order.
     */
    public PayChannelInfob(String user_id, String access_key, String token, String qr_channel_id, String platId, String pay_channel_scene) {
        this.user_id = user_id;
        this.access_key = access_key;
        this.token = token;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
        this.pay_channel_scene = pay_channel_scene;
    }
}
