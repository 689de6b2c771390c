/*
 * Holds a user id, an access key and a token that only the constructor writes; there are no
 * accessors.
 */
package com.galvovex.hsdt.core.me.b;

public class CancelQueryb {
    private String user_id;
    private String access_key;
    private String token;

    public CancelQueryb(String user_id, String access_key, String token) {
        this.user_id = user_id;
        this.access_key = access_key;
        this.token = token;
    }
}
