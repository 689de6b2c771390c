/*
 * Carries six string values fixed at construction, with package-private fields and no getters, so
 * code outside this package can read them only by reflection.
 */
package com.galvovex.hsdt.core.home.b;

public class AliPaySignb {

    String phonenumber;
    String user_id;
    String qr_channel_id;
    String platId;
    String access_key;
    String token;

    /**
     * The parameter order differs from the field order: phonenumber is the fourth argument, after
     * platId.
     */
    public AliPaySignb(String user_id, String qr_channel_id, String platId, String phonenumber, String access_key, String token) {
        this.phonenumber = phonenumber;
        this.user_id = user_id;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
        this.access_key = access_key;
        this.token = token;
    }
}
