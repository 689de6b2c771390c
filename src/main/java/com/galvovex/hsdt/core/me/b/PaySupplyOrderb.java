/*
 * Holds eight strings for paying one supply order: user, order id, amount due, pay channel,
 * credentials, and channel and platform ids. The fields are package-private. The constructor sets
 * all eight, and each has a getter and setter.
 */
package com.galvovex.hsdt.core.me.b;

public class PaySupplyOrderb {
    String user_id;
    String supply_order_id;
    /**
     * The amount due is kept as a string, so no numeric format or range is checked here.
     */
    String need_pay_money;
    String payChannel;
    String access_key;
    String token;
    String qr_channel_id;
    String platId;

    /**
     * payChannel is the fourth argument and comes before access_key and token, while qr_channel_id
     * and platId come last. The getters appear in a different order, so the constructor signature
     * is the reference for argument order.
     */
    public PaySupplyOrderb(String user_id, String supply_order_id, String need_pay_money, String payChannel,
                           String access_key, String token, String qr_channel_id, String platId) {
        this.user_id = user_id;
        this.supply_order_id = supply_order_id;
        this.need_pay_money = need_pay_money;
        this.payChannel = payChannel;
        this.access_key = access_key;
        this.token = token;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSupply_order_id() {
        return supply_order_id;
    }

    public void setSupply_order_id(String supply_order_id) {
        this.supply_order_id = supply_order_id;
    }

    public String getNeed_pay_money() {
        return need_pay_money;
    }

    public void setNeed_pay_money(String need_pay_money) {
        this.need_pay_money = need_pay_money;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getQr_channel_id() {
        return qr_channel_id;
    }

    public void setQr_channel_id(String qr_channel_id) {
        this.qr_channel_id = qr_channel_id;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }
}
