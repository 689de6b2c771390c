/*
 * Holds openId, user_id, access_key and token, all set once in the constructor and readable only
 * within this package or by reflection.
 */
package com.galvovex.hsdt.core.home.b;

public class BJHealthInfob {
    String openId;
    String user_id;
    String access_key;
    String token;

    public BJHealthInfob(String openId, String user_id, String access_key, String token) {
        this.openId = openId;
        this.user_id = user_id;
        this.access_key = access_key;
        this.token = token;
    }
}
