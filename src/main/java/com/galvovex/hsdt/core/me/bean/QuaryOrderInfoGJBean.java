/*
 * Holds the detail of one order as eleven strings covering payment, amounts, line, bus and shift
 * ids, and refund and in/out trade times. Values are stored and returned unchanged, and none is
 * parsed or checked. toString prints all eleven in declaration order.
 */
package com.galvovex.hsdt.core.me.bean;

public class QuaryOrderInfoGJBean {

    private String PAY_STATE;
    /**
     * ORIGINAL_AMOUNT and TRADE_AMOUNT are separate strings, and any difference between them is
     * not computed here; a caller must parse both, so "5.00" and "4.50" give 0.50.
     */
    private String ORIGINAL_AMOUNT;
    private String TRADE_DATE;
    private String PAY_METHOD;
    private String LINE_NAME;
    private String BUS_ID;
    private String TRADE_AMOUNT;
    private String SHIFT_ID;
    /**
     * REFUND_TIME, OUT_TRADE_TIME and IN_TRADE_TIME stay null until set, and no format is
     * enforced, so ordering them by plain string compare only works when all share one fixed-width
     * format.
     */
    private String REFUND_TIME;
    private String OUT_TRADE_TIME;
    private String IN_TRADE_TIME;



    public String getPAY_STATE() {
        return PAY_STATE;
    }

    public void setPAY_STATE(String PAY_STATE) {
        this.PAY_STATE = PAY_STATE;
    }

    public String getORIGINAL_AMOUNT() {
        return ORIGINAL_AMOUNT;
    }

    public void setORIGINAL_AMOUNT(String ORIGINAL_AMOUNT) {
        this.ORIGINAL_AMOUNT = ORIGINAL_AMOUNT;
    }

    public String getTRADE_DATE() {
        return TRADE_DATE;
    }

    public void setTRADE_DATE(String TRADE_DATE) {
        this.TRADE_DATE = TRADE_DATE;
    }

    public String getPAY_METHOD() {
        return PAY_METHOD;
    }

    public void setPAY_METHOD(String PAY_METHOD) {
        this.PAY_METHOD = PAY_METHOD;
    }

    public String getLINE_NAME() {
        return LINE_NAME;
    }

    public void setLINE_NAME(String LINE_NAME) {
        this.LINE_NAME = LINE_NAME;
    }

    public String getBUS_ID() {
        return BUS_ID;
    }

    public void setBUS_ID(String BUS_ID) {
        this.BUS_ID = BUS_ID;
    }

    public String getTRADE_AMOUNT() {
        return TRADE_AMOUNT;
    }

    public void setTRADE_AMOUNT(String TRADE_AMOUNT) {
        this.TRADE_AMOUNT = TRADE_AMOUNT;
    }

    public String getSHIFT_ID() {
        return SHIFT_ID;
    }

    public void setSHIFT_ID(String SHIFT_ID) {
        this.SHIFT_ID = SHIFT_ID;
    }

    public String getREFUND_TIME() {
        return REFUND_TIME;
    }

    public void setREFUND_TIME(String REFUND_TIME) {
        this.REFUND_TIME = REFUND_TIME;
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
        // Written by hand and prints every field, null included: a fresh bean gives
        // PAY_STATE='null' and so on for all eleven. A new field must be added to this list as
        // well.
        return "QuaryOrderInfoGJBean{" +
                "PAY_STATE='" + PAY_STATE + '\'' +
                ", ORIGINAL_AMOUNT='" + ORIGINAL_AMOUNT + '\'' +
                ", TRADE_DATE='" + TRADE_DATE + '\'' +
                ", PAY_METHOD='" + PAY_METHOD + '\'' +
                ", LINE_NAME='" + LINE_NAME + '\'' +
                ", BUS_ID='" + BUS_ID + '\'' +
                ", TRADE_AMOUNT='" + TRADE_AMOUNT + '\'' +
                ", SHIFT_ID='" + SHIFT_ID + '\'' +
                ", REFUND_TIME='" + REFUND_TIME + '\'' +
                ", OUT_TRADE_TIME='" + OUT_TRADE_TIME + '\'' +
                ", IN_TRADE_TIME='" + IN_TRADE_TIME + '\'' +
                '}';
    }
}
