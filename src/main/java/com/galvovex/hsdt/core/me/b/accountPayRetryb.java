/*
 * Holds an order_id and a token set once by the constructor, with no accessors.
 */
package com.galvovex.hsdt.core.me.b;

public class accountPayRetryb {

    private String order_id;
    private String token;

    public accountPayRetryb(String order_id, String token) {

        this.order_id = order_id;
        this.token = token;
    }
}
