/*
 * Plain holder for the two strings of this authorization reply, openId and userId, named in camel
 * case unlike the Beijing bean's open_id and user_id.
 */
package com.galvovex.hsdt.core.connect.bean;

/**
 * 石家庄 授权登录 reply (getSJZUserAuthorization rtData).
 */
public class getSJZUserAuthorizationBean {

    private String openId;
    private String userId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
