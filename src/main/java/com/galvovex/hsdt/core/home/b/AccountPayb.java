package com.galvovex.hsdt.core.home.b;

/**
 * 余额充值 request (AppExternal/pay/accountPay, Alipay/WeChat).
 * Only the API/model signatures name it; no caller builds one, so it has no fields.
 */
public class AccountPayb {
}
