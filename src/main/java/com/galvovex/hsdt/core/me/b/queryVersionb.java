/*
 * Stores appVersion, token and sys_type as private strings fixed by the constructor, taken in that
 * argument order.
 */
package com.galvovex.hsdt.core.me.b;

public class queryVersionb {

    private String appVersion;
    private String token;
    private String sys_type;

    public queryVersionb(String appVersion, String token, String sys_type) {

        this.appVersion = appVersion;
        this.token = token;
        this.sys_type = sys_type;
    }
}
