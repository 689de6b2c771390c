/*
 * Plain holder for three strings of an authorization reply, open_id, token and user_id, set and
 * read only through their getters and setters; nothing here checks or converts the values.
 */
package com.galvovex.hsdt.core.connect.bean;

/**
 * 北京/第三方 授权登录 reply (getBJUserAuthorization rtData).
 */
public class getBJUserAuthorizationBean {

    private String open_id;
    private String token;
    private String user_id;

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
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
}
