/*
 * Request parameters for querying authorization information: user id, QR channel id, third-party
 * channel id, access key and token. Unlike the other request bodies in this package, it has no
 * mobile number.
 */
package com.galvovex.hsdt.core.connect.b;

/**
 * 查询授权信息的请求参数
 */
public class queryBJUserAuthorizationB {

    private String user_id;
    private String qr_channel_id;
    private String third_channel_id;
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

    public String getThird_channel_id() {
        return third_channel_id;
    }

    public void setThird_channel_id(String third_channel_id) {
        this.third_channel_id = third_channel_id;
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
     * Parameter order differs from the other request bodies: third_channel_id comes before
     * access_key, so arguments copied from an openBJQrCodeBusinessB call would land in the wrong
     * fields.
     */
    public queryBJUserAuthorizationB(String user_id, String qr_channel_id,String third_channel_id, String access_key, String token) {
        this.user_id = user_id;
        this.qr_channel_id = qr_channel_id;
        this.third_channel_id = third_channel_id;
        this.access_key = access_key;
        this.token = token;
    }
}
