package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

/**
 * 乘车码用户信息: the open id and token the host app got for this user.
 */
public class RPUserInfoBean {
    private String openId;
    private String token;

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
