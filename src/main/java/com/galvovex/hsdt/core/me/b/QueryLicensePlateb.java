package com.galvovex.hsdt.core.me.b;

/**
 * 车牌查询/解绑 request (parkingLot/queryLicensePlate, parkingLot/relieveLicensePlate). Signed text: user_id=..
 */
public class QueryLicensePlateb {

    private String user_id; //用户编号
    private String token; //签名

    public QueryLicensePlateb(String user_id, String token) {
        this.user_id = user_id;
        this.token = token;
    }
}
