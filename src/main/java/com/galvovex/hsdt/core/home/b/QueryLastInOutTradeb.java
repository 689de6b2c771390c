package com.galvovex.hsdt.core.home.b;

/**
 * 最近一次进出站交易 request (AppExternal/order/queryLastInOutTrade).
 * Only the API/model signatures name it; no caller builds one, so it has no fields.
 */
public class QueryLastInOutTradeb {
}
