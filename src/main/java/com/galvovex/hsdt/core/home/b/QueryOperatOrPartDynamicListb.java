/*
 * Carries one signed page request for the news list; the constructor sets all four fields at once
 * and there are no getters, so values stay as built. Paging numbers travel as strings.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * 运营/党建动态列表 request (AppExternal/userApp/queryOperatOrPartDynamicList).
 * Signed text: operateType=..&currPage=..&pageSize=..
 */
public class QueryOperatOrPartDynamicListb {

    private String operateType; //动态类型
    private String currPage; //页码
    private String pageSize; //每页条数
    private String token; //签名

    public QueryOperatOrPartDynamicListb(String operateType, String currPage, String pageSize, String token) {
        this.operateType = operateType;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.token = token;
    }
}
