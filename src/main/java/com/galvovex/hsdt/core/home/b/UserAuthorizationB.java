/*
 * Mutable holder of seven strings, each with a getter and setter, that the constructor fills in
 * one call. It pairs the user and device values with access_key, public_key and token, plus the
 * qr_channel_id and platId values.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * 用户授权B
 */

public class UserAuthorizationB {


    private String user_id; //用户编号
    private String simNum; //设备
    private String access_key; //加密key
    private String public_key; //公钥
    private String token; //签名
    private String qr_channel_id; //渠道ID
    private String platId;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSimNum() {
        return simNum;
    }

    public void setSimNum(String simNum) {
        this.simNum = simNum;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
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
     * The arguments follow the field order: user_id, simNum, access_key, public_key, token,
     * qr_channel_id, platId. With seven String parameters, the compiler cannot flag two swapped
     * ones, such as access_key and public_key.
     */
    public UserAuthorizationB(String user_id, String simNum, String access_key, String public_key, String token, String qr_channel_id, String platId) {
        this.user_id = user_id;
        this.simNum = simNum;
        this.access_key = access_key;
        this.public_key = public_key;
        this.token = token;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
    }
}
