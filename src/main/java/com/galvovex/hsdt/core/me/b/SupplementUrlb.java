/*
 * Holds a user_id and a token given to the constructor, plus an accesskey field, with no
 * accessors.
 */
package com.galvovex.hsdt.core.me.b;

public class SupplementUrlb {

    private String accesskey;

    private String user_id;

    private String token;

    public SupplementUrlb(String user_id, String token) {
        this.user_id = user_id;
        this.token = token;
    }
}
