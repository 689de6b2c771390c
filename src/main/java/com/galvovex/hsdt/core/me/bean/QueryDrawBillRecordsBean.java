/*
 * One past invoice request from the invoice history reply. Its station, order and money fields
 * carry the same names as the order objects a paper invoice request sends in its records array,
 * plus order_state and create_time; every field is a string set and read through plain accessors.
 */
package com.galvovex.hsdt.core.me.bean;

/**
 * 开票历史 item (queryDrawBillRecords rtData). Money values are in fen.
 */
public class QueryDrawBillRecordsBean {

    private String des_station_name;
    private String ori_station_name;
    private String order_time;
    /**
     * Invoiced amount in fen, for example "1000" is 10.00 yuan; it is kept separate from
     * pay_money, so show the field that fits the screen.
     */
    private String bill_fee;
    /**
     * Invoice processing state as text from the server; screens compare it as a string.
     */
    private String order_state;
    private String order_id;
    /**
     * When the invoice request was made, as opposed to order_time, which is when the trip order
     * happened.
     */
    private String create_time;
    /**
     * Paid amount in fen held as text; convert it to yuan by dividing by 100 after parsing.
     */
    private String pay_money;

    public String getDes_station_name() {
        return des_station_name;
    }

    public void setDes_station_name(String des_station_name) {
        this.des_station_name = des_station_name;
    }

    public String getOri_station_name() {
        return ori_station_name;
    }

    public void setOri_station_name(String ori_station_name) {
        this.ori_station_name = ori_station_name;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getBill_fee() {
        return bill_fee;
    }

    public void setBill_fee(String bill_fee) {
        this.bill_fee = bill_fee;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }
}
