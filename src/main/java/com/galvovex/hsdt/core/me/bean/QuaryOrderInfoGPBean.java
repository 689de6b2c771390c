/*
 * Holds the detail of one order as fifteen strings covering stations, ticket counts and price,
 * states, payment, refund and trade times. Nothing is parsed or validated. TOTAL_NUM is text here
 * while QuaryOrderGPBean keeps it as an int, so moving a value between the two needs
 * Integer.parseInt or String.valueOf, and parseInt throws NumberFormatException on null or
 * non-numeric text. toString prints all fifteen fields in declaration order.
 */
package com.galvovex.hsdt.core.me.bean;

public class QuaryOrderInfoGPBean {

    private String PAY_STATE;
    private String DES_STATION;
    /**
     * COMPLETE_TKT_NUM and TOTAL_NUM are separate strings with no relation enforced here; any
     * check between them must parse both, since "10" sorts before "9" as text.
     */
    private String COMPLETE_TKT_NUM;
    private String TOTAL_NUM;
    private String CREATE_TIME;
    /**
     * TICKET_PRICE and TOTAL_AMOUNT are stored independently; no product is computed, so setting
     * price "2.00" and TOTAL_NUM "3" leaves TOTAL_AMOUNT as whatever was set, or null.
     */
    private String TICKET_PRICE;
    private String ORDER_STATE;
    private String PAY_METHOD;
    /**
     * STATION_NAME sits beside ORI_STATION and DES_STATION as an independent field; setting one
     * never changes another.
     */
    private String STATION_NAME;
    private String TOTAL_AMOUNT;
    private String ORI_STATION;
    /**
     * REFUND_TIME and REFUND_MONEY have no default, so null is the only sign that they were never
     * set.
     */
    private String REFUND_TIME;
    private String REFUND_MONEY;
    private String OUT_TRADE_TIME;
    private String IN_TRADE_TIME;

    public String getPAY_STATE() {
        return PAY_STATE;
    }

    public void setPAY_STATE(String PAY_STATE) {
        this.PAY_STATE = PAY_STATE;
    }

    public String getDES_STATION() {
        return DES_STATION;
    }

    public void setDES_STATION(String DES_STATION) {
        this.DES_STATION = DES_STATION;
    }

    public String getCOMPLETE_TKT_NUM() {
        return COMPLETE_TKT_NUM;
    }

    public void setCOMPLETE_TKT_NUM(String COMPLETE_TKT_NUM) {
        this.COMPLETE_TKT_NUM = COMPLETE_TKT_NUM;
    }

    public String getTOTAL_NUM() {
        return TOTAL_NUM;
    }

    public void setTOTAL_NUM(String TOTAL_NUM) {
        this.TOTAL_NUM = TOTAL_NUM;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getTICKET_PRICE() {
        return TICKET_PRICE;
    }

    public void setTICKET_PRICE(String TICKET_PRICE) {
        this.TICKET_PRICE = TICKET_PRICE;
    }

    public String getORDER_STATE() {
        return ORDER_STATE;
    }

    public void setORDER_STATE(String ORDER_STATE) {
        this.ORDER_STATE = ORDER_STATE;
    }

    public String getPAY_METHOD() {
        return PAY_METHOD;
    }

    public void setPAY_METHOD(String PAY_METHOD) {
        this.PAY_METHOD = PAY_METHOD;
    }

    public String getSTATION_NAME() {
        return STATION_NAME;
    }

    public void setSTATION_NAME(String STATION_NAME) {
        this.STATION_NAME = STATION_NAME;
    }

    public String getTOTAL_AMOUNT() {
        return TOTAL_AMOUNT;
    }

    public void setTOTAL_AMOUNT(String TOTAL_AMOUNT) {
        this.TOTAL_AMOUNT = TOTAL_AMOUNT;
    }

    public String getORI_STATION() {
        return ORI_STATION;
    }

    public void setORI_STATION(String ORI_STATION) {
        this.ORI_STATION = ORI_STATION;
    }

    public String getREFUND_TIME() {
        return REFUND_TIME;
    }

    public void setREFUND_TIME(String REFUND_TIME) {
        this.REFUND_TIME = REFUND_TIME;
    }

    public String getREFUND_MONEY() {
        return REFUND_MONEY;
    }

    public void setREFUND_MONEY(String REFUND_MONEY) {
        this.REFUND_MONEY = REFUND_MONEY;
    }

    public String getOUT_TRADE_TIME() {
        return OUT_TRADE_TIME;
    }

    public void setOUT_TRADE_TIME(String OUT_TRADE_TIME) {
        this.OUT_TRADE_TIME = OUT_TRADE_TIME;
    }

    public String getIN_TRADE_TIME() {
        return IN_TRADE_TIME;
    }

    public void setIN_TRADE_TIME(String IN_TRADE_TIME) {
        this.IN_TRADE_TIME = IN_TRADE_TIME;
    }

    @Override
    public String toString() {
        // Written by hand and prints every field, null included: with only PAY_STATE "1" set it
        // starts QuaryOrderInfoGPBean{PAY_STATE='1', DES_STATION='null', and continues through all
        // fifteen. A field added to the class must also be added to this concatenation.
        return "QuaryOrderInfoGPBean{" +
                "PAY_STATE='" + PAY_STATE + '\'' +
                ", DES_STATION='" + DES_STATION + '\'' +
                ", COMPLETE_TKT_NUM='" + COMPLETE_TKT_NUM + '\'' +
                ", TOTAL_NUM='" + TOTAL_NUM + '\'' +
                ", CREATE_TIME='" + CREATE_TIME + '\'' +
                ", TICKET_PRICE='" + TICKET_PRICE + '\'' +
                ", ORDER_STATE='" + ORDER_STATE + '\'' +
                ", PAY_METHOD='" + PAY_METHOD + '\'' +
                ", STATION_NAME='" + STATION_NAME + '\'' +
                ", TOTAL_AMOUNT='" + TOTAL_AMOUNT + '\'' +
                ", ORI_STATION='" + ORI_STATION + '\'' +
                ", REFUND_TIME='" + REFUND_TIME + '\'' +
                ", REFUND_MONEY='" + REFUND_MONEY + '\'' +
                ", OUT_TRADE_TIME='" + OUT_TRADE_TIME + '\'' +
                ", IN_TRADE_TIME='" + IN_TRADE_TIME + '\'' +
                '}';
    }
}
