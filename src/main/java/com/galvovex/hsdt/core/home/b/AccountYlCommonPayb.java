package com.galvovex.hsdt.core.home.b;

/**
 * 银联支付参数 request (AppExternal/pay/getPayParams).
 * Only the API/model signatures name it; no caller builds one, so it has no fields.
 */
public class AccountYlCommonPayb {
}
