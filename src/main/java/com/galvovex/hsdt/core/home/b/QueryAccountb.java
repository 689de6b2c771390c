/*
 * Holds a private pan and token, set only in the constructor, with no methods to read them.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * Pan查询账户信息B
 */

public class QueryAccountb {
    private String pan;
    private String token;

    public QueryAccountb(String pan, String token) {
        this.pan = pan;
        this.token = token;
    }
}
