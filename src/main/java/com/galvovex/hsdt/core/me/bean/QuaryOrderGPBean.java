/*
 * Holds one order list row: string station names, order id, creation time and amounts, plus ROW_ID
 * and TOTAL_NUM as ints. The ints default to 0 and ORDER_TYPE to an empty string, so an unset row
 * reads 0 or "" there but null in every other string field. There is no toString override.
 */
package com.galvovex.hsdt.core.me.bean;

public class QuaryOrderGPBean {

    /**
     * ROW_ID and TOTAL_NUM are primitive ints, so a missing value cannot be told apart from a real
     * 0.
     */
    private int ROW_ID;
    private String DES_STATION_NAME;
    private String ORDER_ID;
    private int TOTAL_NUM;
    private String CREATE_TIME;
    private String TICKET_PRICE;
    private String ORI_STATION_NAME;
    private String TOTAL_AMOUNT;
    /**
     * Starts as "", so getORDER_TYPE returns non-null unless setORDER_TYPE(null) is called.
     */
    private String ORDER_TYPE = "";

    public String getDES_STATION_NAME() {
        return DES_STATION_NAME;
    }

    public void setDES_STATION_NAME(String DES_STATION_NAME) {
        this.DES_STATION_NAME = DES_STATION_NAME;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public int getTOTAL_NUM() {
        return TOTAL_NUM;
    }

    public void setTOTAL_NUM(int TOTAL_NUM) {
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

    public String getORI_STATION_NAME() {
        return ORI_STATION_NAME;
    }

    public void setORI_STATION_NAME(String ORI_STATION_NAME) {
        this.ORI_STATION_NAME = ORI_STATION_NAME;
    }

    public String getTOTAL_AMOUNT() {
        return TOTAL_AMOUNT;
    }

    public String getREFUND_MONEY() {
        return REFUND_MONEY;
    }

    public void setREFUND_MONEY(String REFUND_MONEY) {
        this.REFUND_MONEY = REFUND_MONEY;
    }

    public void setTOTAL_AMOUNT(String TOTAL_AMOUNT) {
        this.TOTAL_AMOUNT = TOTAL_AMOUNT;
    }

    public int getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(int ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    /**
     * Declared after its accessors; Java allows a field anywhere in the class body, so
     * getREFUND_MONEY above reads it normally, starting as null.
     */
    private String REFUND_MONEY;

    public String getORDER_TYPE() {
        return ORDER_TYPE;
    }

    public void setORDER_TYPE(String ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
    }
}
