package com.galvovex.hsdt.paybean;

/**
 * 微信支付参数 reply (getPayParams / accountPay rtData). No caller reads a member of it.
 */
public class WxPayBean {
}
