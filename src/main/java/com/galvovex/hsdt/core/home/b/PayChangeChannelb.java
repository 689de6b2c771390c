/*
 * Holds seven private string fields set only by the constructor; with no getters or setters,
 * nothing outside the class reads them except through reflection.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * 余额换绑B
 */

public class PayChangeChannelb {

    private String user_id;//用户ID	必须送
    private String old_place_id;//原渠道编号	通道编号
    private String new_place_id;//新渠道编号	通道编号
    private String access_key;
    private String token;
    private String qr_channel_id;
    private String platId;

    /**
     * The order is user_id, old and new place ids, access_key, token, qr_channel_id, platId; all
     * are Strings, so swapped place ids still compile.
     */
    public PayChangeChannelb(String user_id, String old_place_id, String new_place_id, String access_key, String token, String qr_channel_id, String platId) {
        this.user_id = user_id;
        this.old_place_id = old_place_id;
        this.new_place_id = new_place_id;
        this.access_key = access_key;
        this.token = token;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
    }
}
