package com.galvovex.hsdt.core.me.b;

/**
 * 账单明细 request (AppExternal/BillDetail/queryUserBillDetail).
 * Only the API/model signatures name it; no caller builds one, so it has no fields.
 */
public class QueryUserBillDetailb {
}
