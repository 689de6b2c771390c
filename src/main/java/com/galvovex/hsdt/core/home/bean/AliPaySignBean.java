package com.galvovex.hsdt.core.home.bean;

/**
 * 支付宝签约 reply (PayExternal/alipay/aliPaySign rtData). No caller reads a member of it.
 */
public class AliPaySignBean {
}
