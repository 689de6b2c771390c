/*
 * Holds one bill detail line made of five string fields and an int ROW_ID. Each field has a plain
 * getter and setter, and toString lists all six.
 */
package com.galvovex.hsdt.core.me.bean;

public class QueryUserBillDetailBean {

    private String MONEY;
    private String ORDER_ID;
    private String BUSSINESSTYPE;
    private String PAYTYPE;
    private String TIME;
    /**
     * ROW_ID is a primitive int, so an object whose row id was never set reads 0 rather than null.
     * That 0 cannot be told apart from a real row id of 0.
     */
    private int ROW_ID;

    public String getMONEY() {
        return MONEY;
    }

    public void setMONEY(String MONEY) {
        this.MONEY = MONEY;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getBUSSINESSTYPE() {
        return BUSSINESSTYPE;
    }

    public void setBUSSINESSTYPE(String BUSSINESSTYPE) {
        this.BUSSINESSTYPE = BUSSINESSTYPE;
    }

    public String getPAYTYPE() {
        return PAYTYPE;
    }

    public void setPAYTYPE(String PAYTYPE) {
        this.PAYTYPE = PAYTYPE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public int getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(int ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    @Override
    public String toString() {
        // ROW_ID is printed without quotes because it is a number, so the output ends like ",
        // ROW_ID=0}".
        return "QueryUserBillDetailBean{" +
                "MONEY='" + MONEY + '\'' +
                ", ORDER_ID='" + ORDER_ID + '\'' +
                ", BUSSINESSTYPE='" + BUSSINESSTYPE + '\'' +
                ", PAYTYPE='" + PAYTYPE + '\'' +
                ", TIME='" + TIME + '\'' +
                ", ROW_ID=" + ROW_ID +
                '}';
    }
}
