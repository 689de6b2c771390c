/*
 * Holds the six values of a WeChat pay request as strings, the timestamp included. Only getters
 * are declared, so nothing in this class assigns the fields, and each stays null unless assigned
 * from outside the class.
 */
package com.galvovex.hsdt.paybean;

/**
 * 微信支付参数 reply (getPayParams / accountPay rtData): what JPay hands to WeChat pay.
 */
public class WxPayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
