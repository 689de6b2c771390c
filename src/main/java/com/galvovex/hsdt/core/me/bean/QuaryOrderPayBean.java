/*
 * One payment record from the payment query reply, with plain getters and setters and no
 * conversion of its string fields.
 */
package com.galvovex.hsdt.core.me.bean;

/**
 * 支付记录 item (queryOrderPay rtData). total_fee is in fen.
 */
public class QuaryOrderPayBean {

    /**
     * Fee in fen held as text, for example "200" is 2.00 yuan; parse it before adding or
     * formatting.
     */
    private String total_fee;
    /**
     * Payment type code as text, passed through unchanged.
     */
    private String payType;
    private String order_id;
    /**
     * Update time text is stored as received and never parsed here.
     */
    private String update_time;

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
