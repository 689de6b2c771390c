/*
 * Request body asking which of the user's orders still need a top-up payment, scoped by a channel
 * id and a platform id.
 */
package com.galvovex.hsdt.core.me.b;

/**
 * 待补款订单查询 request (AppExternal/order/querySupplyOrder).
 * Signed text: user_id=..&qr_channel_id=..&platId=..&access_key=..
 */
public class QuerySupplyOrderb {

    private String user_id; //用户编号
    private String access_key; //加密key
    private String token; //签名
    private String qr_channel_id; //渠道ID
    private String platId; //平台ID

    /**
     * The constructor's argument order (user, key, token, channel, platform) is not the order the
     * signed text lists the fields in, so callers must match arguments by name.
     */
    public QuerySupplyOrderb(String user_id, String access_key, String token, String qr_channel_id, String platId) {
        this.user_id = user_id;
        this.access_key = access_key;
        this.token = token;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
    }
}
