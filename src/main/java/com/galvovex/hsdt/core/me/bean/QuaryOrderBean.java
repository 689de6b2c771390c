/*
 * Holds one order summary as twelve string fields covering stations, ids, states, time, money
 * amounts and fine details. Every value is stored and returned unchanged, with no parsing or
 * checking. There is no toString override, so logging an instance prints only Object's class name
 * and hash code.
 */
package com.galvovex.hsdt.core.me.bean;

public class QuaryOrderBean {

    private String des_station_name;
    /**
     * fine_flag and fine_price are independent; nothing here ties the price to the flag, so
     * callers must read both.
     */
    private String fine_flag;
    private String fine_price;
    private String order_id;
    /**
     * order_state, pay_state and order_type are free text with no allowed set enforced here;
     * comparisons must match the exact stored strings.
     */
    private String order_state;
    private String order_time;
    private String ori_station_name;
    /**
     * pay_money, tick_price and re_ticket_price are text and must be parsed before comparison or
     * arithmetic; compared as strings, "10" sorts before "9".
     */
    private String pay_money;
    private String pay_state;
    private String tick_price;
    private String re_ticket_price;
    private String order_type;

    public String getDes_station_name() {
        return des_station_name;
    }

    public void setDes_station_name(String des_station_name) {
        this.des_station_name = des_station_name;
    }

    public String getFine_flag() {
        return fine_flag;
    }

    public void setFine_flag(String fine_flag) {
        this.fine_flag = fine_flag;
    }

    public String getFine_price() {
        return fine_price;
    }

    public void setFine_price(String fine_price) {
        this.fine_price = fine_price;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOri_station_name() {
        return ori_station_name;
    }

    public void setOri_station_name(String ori_station_name) {
        this.ori_station_name = ori_station_name;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getPay_state() {
        return pay_state;
    }

    public void setPay_state(String pay_state) {
        this.pay_state = pay_state;
    }

    public String getTick_price() {
        return tick_price;
    }

    public void setTick_price(String tick_price) {
        this.tick_price = tick_price;
    }

    public String getRe_ticket_price() {
        return re_ticket_price;
    }

    public void setRe_ticket_price(String re_ticket_price) {
        this.re_ticket_price = re_ticket_price;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }
}
