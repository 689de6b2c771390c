package com.galvovex.hsdt.paybean;

/**
 * 银联支付参数 reply (getPayParams rtData). No caller reads a member of it.
 */
public class YlPayBean {
}
