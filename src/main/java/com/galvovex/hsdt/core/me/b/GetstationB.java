package com.galvovex.hsdt.core.me.b;

/**
 * 站点列表 request (AppExternal/base/getstation). Callers pass "".
 */
public class GetstationB {

    private String token; //签名

    public GetstationB(String token) {
        this.token = token;
    }
}
