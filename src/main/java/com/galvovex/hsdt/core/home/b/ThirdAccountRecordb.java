/*
 * Mutable holder of five strings, user_id, access_key, third_id, qr_channel_id and token, each
 * with a getter and setter. The constructor sets all five, and any of them can be replaced later
 * through its setter.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * 同账户名下业务流水B
 */

public class ThirdAccountRecordb {

    String user_id;
    String access_key;
    String third_id;
    String qr_channel_id;
    String token;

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

    public String getThird_id() {
        return third_id;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public String getQr_channel_id() {
        return qr_channel_id;
    }

    public void setQr_channel_id(String qr_channel_id) {
        this.qr_channel_id = qr_channel_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * token comes last here, after third_id and qr_channel_id. All the arguments are Strings, so a
     * misplaced one still compiles.
     */
    public ThirdAccountRecordb(String user_id, String access_key, String third_id, String qr_channel_id, String token) {
        this.user_id = user_id;
        this.access_key = access_key;
        this.third_id = third_id;
        this.qr_channel_id = qr_channel_id;
        this.token = token;
    }
}
