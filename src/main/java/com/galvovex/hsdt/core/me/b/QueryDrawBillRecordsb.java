/*
 * Request body for one page of past invoice requests, with the same fields and constructor order
 * as the query for invoiceable orders.
 */
package com.galvovex.hsdt.core.me.b;

/**
 * 开票历史查询 request (AppExternal/user/queryDrawBillRecords). Signed text: user_id=..&currPage=..&pageSize=..
 */
public class QueryDrawBillRecordsb {

    private String user_id; //用户编号
    private String currPage; //页码
    private String pageSize; //每页条数
    private String access_key; //加密key
    private String token; //签名

    /**
     * Arguments go in the order user, page, size, key, token; all are strings, so passing currPage
     * and pageSize the other way round still compiles.
     */
    public QueryDrawBillRecordsb(String user_id, String currPage, String pageSize, String access_key, String token) {
        this.user_id = user_id;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.access_key = access_key;
        this.token = token;
    }
}
