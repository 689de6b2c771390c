package com.galvovex.hsdt.core.me.b;

import com.google.gson.JsonArray;

/**
 * 领取纸质发票 request (AppExternal/user/addDrawBillRecords). records holds the chosen orders as JSON objects
 * (des_station_name, order_id, order_time, ori_station_name, bill_fee, pay_money). Signed text: user_id=..
 */
public class AddDrawBillRecordsb {

    private String user_id; //用户编号
    private JsonArray records; //开票订单
    private String access_key; //加密key
    private String token; //签名

    public AddDrawBillRecordsb(String user_id, JsonArray records, String access_key, String token) {
        this.user_id = user_id;
        this.records = records;
        this.access_key = access_key;
        this.token = token;
    }
}
