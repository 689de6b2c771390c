package com.galvovex.hsdt.core.home.b;

/**
 * 银联开卡 request (AppExternal/unionpay/tokenOpenCardFront).
 * Only the API/model signatures name it; no caller builds one, so it has no fields.
 */
public class TokenOpenCardFrontb {
}
