package com.galvovex.hsdt.core.home.b;

/**
 * 余额充值-银联 request (AppExternal/pay/accountPay).
 * Only the API/model signatures name it; no caller builds one, so it has no fields.
 */
public class AccountYlPayb {
}
