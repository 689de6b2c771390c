/*
 * Holds six strings for a login attempt: operation code, mobile, password, verification code,
 * token and app version. The constructor sets them together, getters and setters expose each one,
 * and toString prints them all.
 */
package com.galvovex.hsdt.core.me.b;

public class LoginB{
    String opType;//业务码
    String mobile;//手机号
    String appPwd;//密码
    String mes_code;//验证码
    String token;//鉴权标识
    String appVersion;//版本号

    /**
     * The arguments follow the field order. Since all of them are strings, a wrong order still
     * compiles.
     */
    public LoginB(String opType, String mobile, String appPwd, String mes_code, String token, String appVersion) {
        this.opType = opType;
        this.mobile = mobile;
        this.appPwd = appPwd;
        this.mes_code = mes_code;
        this.token = token;
        this.appVersion = appVersion;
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

    public String getAppPwd() {
        return appPwd;
    }

    public void setAppPwd(String appPwd) {
        this.appPwd = appPwd;
    }

    public String getMes_code() {
        return mes_code;
    }

    public void setMes_code(String mes_code) {
        this.mes_code = mes_code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * The output lists all six fields in single quotes, with the password and verification code
     * printed as plain text. A null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "LoginB{" +
                "opType='" + opType + '\'' +
                ", mobile='" + mobile + '\'' +
                ", appPwd='" + appPwd + '\'' +
                ", mes_code='" + mes_code + '\'' +
                ", token='" + token + '\'' +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
