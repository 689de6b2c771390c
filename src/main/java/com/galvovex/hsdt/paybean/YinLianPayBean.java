package com.galvovex.hsdt.paybean;

/**
 * 余额充值-银联 reply (accountPay rtData). No caller reads a member of it.
 */
public class YinLianPayBean {
}
