/*
 * Request body for the Beijing, third-party and Shijiazhuang authorization calls in ConnectModel,
 * carrying the user id, mobile, QR channel id, access key, third-party channel id and token.
 */
package com.galvovex.hsdt.core.connect.b;

/**
 * 授权登录
 */
public class getBJUserAuthorizationB {

    private String user_id;
    private String mobile;
    private String qr_channel_id;
    private String access_key;
    /**
     * The same type serves all three authorization endpoints, so a field added or renamed here
     * changes the request sent to each of them.
     */
    private String third_channel_id;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQr_channel_id() {
        return qr_channel_id;
    }

    public void setQr_channel_id(String qr_channel_id) {
        this.qr_channel_id = qr_channel_id;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public String getThird_channel_id() {
        return third_channel_id;
    }

    public void setThird_channel_id(String third_channel_id) {
        this.third_channel_id = third_channel_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Arguments are positional Strings in field order, with access_key before third_channel_id;
     * swapping two of them still compiles but sends the values under the wrong keys.
     */
    public getBJUserAuthorizationB(String user_id, String mobile, String qr_channel_id, String access_key,String third_channel_id, String token) {
        this.user_id = user_id;
        this.mobile = mobile;
        this.qr_channel_id = qr_channel_id;
        this.access_key = access_key;
        this.third_channel_id = third_channel_id;
        this.token = token;
    }
}
