/*
 * Mutable holder of payment request strings, with a getter and setter for each field and three
 * constructors that fill different subsets. The two-argument form sets only user_id and token. The
 * nine-argument form adds the order, place, price, date, time, fee and access_key values, and the
 * ten-argument form also sets pay_pwd. Any field a constructor skips stays null until its setter
 * is called.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * 微信支付
 */

public class GetWxPayParamsB {

    String user_id;
    String token;
    private String order_id;  // 订单ID
    private String place_id;
    /**
     * price and total_fee are kept as plain strings, so nothing here checks that they hold numbers
     * or that they agree with each other.
     */
    private String price;
    private String trans_date;
    private String trans_time;
    private String total_fee;
    private String  access_key;
    private String  pay_pwd;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    /**
     * Leaves order_id, place_id, price, trans_date, trans_time, total_fee, access_key and pay_pwd
     * null unless their setters are called later.
     */
    public GetWxPayParamsB(String user_id, String token) {
        this.user_id = user_id;
        this.token = token;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTrans_date() {
        return trans_date;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    public String getTrans_time() {
        return trans_time;
    }

    public void setTrans_time(String trans_time) {
        this.trans_time = trans_time;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public String getPay_pwd() {
        return pay_pwd;
    }

    public void setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public GetWxPayParamsB(String user_id, String order_id, String place_id, String price, String trans_date, String trans_time, String total_fee, String access_key, String token) {
        this.user_id = user_id;
        this.order_id = order_id;
        this.place_id = place_id;
        this.price = price;
        this.trans_date = trans_date;
        this.trans_time = trans_time;
        this.total_fee = total_fee;
        this.access_key = access_key;
        this.token = token;
    }
    /**
     * Matches the nine-argument constructor except that pay_pwd is the eighth argument, placed
     * before access_key and token. Every parameter is a String, so dropping or adding one argument
     * selects the other overload, and a misplaced argument shifts the values without any compile
     * error.
     */
    public GetWxPayParamsB(String user_id, String order_id, String place_id, String price, String trans_date, String trans_time, String total_fee, String pay_pwd, String access_key, String token) {
        this.user_id = user_id;
        this.order_id = order_id;
        this.place_id = place_id;
        this.price = price;
        this.trans_date = trans_date;
        this.trans_time = trans_time;
        this.total_fee = total_fee;
        this.access_key = access_key;
        this.token = token;
        this.pay_pwd = pay_pwd;
    }
}
