/*
 * Carries a mobile, an appPassword and a token as plain strings, filled by the constructor and
 * exposed through getters and setters with no checks.
 */
package com.galvovex.hsdt.core.me.b;

public class SetUserPwdb {

    /**
     * These fields have package-private access, so classes in this package can read or write them
     * directly without going through the setters.
     */
    String mobile;
    String appPassword;
    String token;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAppPassword() {
        return appPassword;
    }

    public void setAppPassword(String appPassword) {
        this.appPassword = appPassword;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SetUserPwdb(String mobile, String appPassword, String token) {

        this.mobile = mobile;
        this.appPassword = appPassword;
        this.token = token;
    }
}
