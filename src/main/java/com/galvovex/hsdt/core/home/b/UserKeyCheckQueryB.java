/*
 * Mutable holder of seven strings, each with a getter and setter, filled by one constructor. It
 * carries the same user, key, token, channel and platId values as UserAuthorizationB, but has
 * type_id in place of simNum.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * 用户Key验证
 */

public class UserKeyCheckQueryB {

    String public_key;
    String type_id;
    String user_id;
    String access_key;
    String token;
    String qr_channel_id;
    String platId;

    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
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

    /**
     * Unlike in UserAuthorizationB, public_key comes first and type_id second, both before
     * user_id. Reusing a call written for that class would shift every value without a compile
     * error, since all the parameters are Strings.
     */
    public UserKeyCheckQueryB(String public_key, String type_id, String user_id, String access_key, String token, String qr_channel_id, String platId) {
        this.public_key = public_key;
        this.type_id = type_id;
        this.user_id = user_id;
        this.access_key = access_key;
        this.token = token;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
    }
}
