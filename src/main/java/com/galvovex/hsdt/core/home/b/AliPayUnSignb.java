/*
 * Wraps a single user_id string set once by the constructor, with no accessors.
 */
package com.galvovex.hsdt.core.home.b;

public class AliPayUnSignb {

    String user_id;

    public AliPayUnSignb(String user_id) {
        this.user_id = user_id;
    }
}
