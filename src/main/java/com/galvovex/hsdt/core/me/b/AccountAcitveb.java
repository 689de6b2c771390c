/*
 * Holds six strings, including a mobile number, a pay password, a token and an access key, for one
 * account request. The constructor sets all six together and paired getters and setters expose
 * each one; there is no logic or validation.
 */
package com.galvovex.hsdt.core.me.b;

public  class AccountAcitveb {
    private String user_id;
    private String opType;
    private String mobile;
    private String pay_password;
    private String token;
    private String access_key;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    /**
     * All six arguments are positional strings, so passing them in a different order compiles but
     * stores the values in the wrong fields.
     */
    public AccountAcitveb(String user_id, String opType, String mobile, String pay_password, String token, String access_key) {
        this.user_id = user_id;
        this.opType = opType;
        this.mobile = mobile;
        this.pay_password = pay_password;
        this.token = token;
        this.access_key = access_key;
    }

}
