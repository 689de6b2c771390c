/*
 * A flat record of nineteen String fields (order and payment states, stations, prices, times,
 * transaction ids and a fine flag), each with a plain getter and setter, plus a toString that
 * prints every field. There is no constructor that sets values, so each field is null until its
 * setter runs. No field is checked or converted when it is set or read.
 */
package com.galvovex.hsdt.core.home.bean;

public class QrNotPayBean {

    /**
     * Every field keeps its exact upper-case spelling, and its accessors repeat that spelling
     * after get or set (for example getPAY_ACCOUT_STATE). Renaming a field therefore means
     * renaming its accessor pair to match.
     */
    private String PAY_ACCOUT_STATE;
    private String DES_STATION;
    private String PAY_TYPE;
    /**
     * FINE_PRICE, TICK_PRICE and PAY_MONEY are Strings, not numbers. Any sum or comparison must
     * parse them first and must handle null, because nothing here gives them a default.
     */
    private String FINE_PRICE;
    private String USER_ID;
    /**
     * UPDATE_TIME, BALANCE_DATE and ORDER_TIME are raw text with no format imposed, so comparing
     * or ordering them as dates needs parsing by the caller.
     */
    private String UPDATE_TIME;
    private String ORDER_STATE;
    private String USER_ACCOUT_ID;
    private String TICK_PRICE;
    private String BALANCE_DATE;
    private String PAY_MONEY;
    private String ORDER_ID;
    private String PAY_STATE;
    private String IN_TRANS_ID;
    private String PAY_TIMES;
    private String ORDER_TIME;
    private String OUT_TRANS_ID;
    private String FINE_FLAG;
    private String ORI_STATION;

    public String getPAY_ACCOUT_STATE() {
        return PAY_ACCOUT_STATE;
    }

    /**
     * Each setter stores its argument exactly as given, with no trimming, so null and empty
     * strings are kept as they are.
     */
    public void setPAY_ACCOUT_STATE(String PAY_ACCOUT_STATE) {
        this.PAY_ACCOUT_STATE = PAY_ACCOUT_STATE;
    }

    public String getDES_STATION() {
        return DES_STATION;
    }

    public void setDES_STATION(String DES_STATION) {
        this.DES_STATION = DES_STATION;
    }

    public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    public String getFINE_PRICE() {
        return FINE_PRICE;
    }

    public void setFINE_PRICE(String FINE_PRICE) {
        this.FINE_PRICE = FINE_PRICE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setUPDATE_TIME(String UPDATE_TIME) {
        this.UPDATE_TIME = UPDATE_TIME;
    }

    public String getORDER_STATE() {
        return ORDER_STATE;
    }

    public void setORDER_STATE(String ORDER_STATE) {
        this.ORDER_STATE = ORDER_STATE;
    }

    public String getUSER_ACCOUT_ID() {
        return USER_ACCOUT_ID;
    }

    public void setUSER_ACCOUT_ID(String USER_ACCOUT_ID) {
        this.USER_ACCOUT_ID = USER_ACCOUT_ID;
    }

    public String getTICK_PRICE() {
        return TICK_PRICE;
    }

    public void setTICK_PRICE(String TICK_PRICE) {
        this.TICK_PRICE = TICK_PRICE;
    }

    public String getBALANCE_DATE() {
        return BALANCE_DATE;
    }

    public void setBALANCE_DATE(String BALANCE_DATE) {
        this.BALANCE_DATE = BALANCE_DATE;
    }

    public String getPAY_MONEY() {
        return PAY_MONEY;
    }

    public void setPAY_MONEY(String PAY_MONEY) {
        this.PAY_MONEY = PAY_MONEY;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getPAY_STATE() {
        return PAY_STATE;
    }

    public void setPAY_STATE(String PAY_STATE) {
        this.PAY_STATE = PAY_STATE;
    }

    public String getIN_TRANS_ID() {
        return IN_TRANS_ID;
    }

    public void setIN_TRANS_ID(String IN_TRANS_ID) {
        this.IN_TRANS_ID = IN_TRANS_ID;
    }

    public String getPAY_TIMES() {
        return PAY_TIMES;
    }

    public void setPAY_TIMES(String PAY_TIMES) {
        this.PAY_TIMES = PAY_TIMES;
    }

    public String getORDER_TIME() {
        return ORDER_TIME;
    }

    public void setORDER_TIME(String ORDER_TIME) {
        this.ORDER_TIME = ORDER_TIME;
    }

    public String getOUT_TRANS_ID() {
        return OUT_TRANS_ID;
    }

    public void setOUT_TRANS_ID(String OUT_TRANS_ID) {
        this.OUT_TRANS_ID = OUT_TRANS_ID;
    }

    /**
     * Returns whatever was last set, or null if nothing was set. No conversion to a boolean or
     * other type happens here, so callers decide which values count as set.
     */
    public String getFINE_FLAG() {
        return FINE_FLAG;
    }

    public void setFINE_FLAG(String FINE_FLAG) {
        this.FINE_FLAG = FINE_FLAG;
    }

    public String getORI_STATION() {
        return ORI_STATION;
    }

    public void setORI_STATION(String ORI_STATION) {
        this.ORI_STATION = ORI_STATION;
    }

    /**
     * Builds QrNotPayBean{...} with fields in declaration order. String concatenation prints an
     * unset field as 'null'. For example, with only ORDER_ID = "A1" set, that part reads
     * ORDER_ID='A1' and the other eighteen parts read ='null'.
     */
    @Override
    public String toString() {
        return "QrNotPayBean{" +
                "PAY_ACCOUT_STATE='" + PAY_ACCOUT_STATE + '\'' +
                ", DES_STATION='" + DES_STATION + '\'' +
                ", PAY_TYPE='" + PAY_TYPE + '\'' +
                ", FINE_PRICE='" + FINE_PRICE + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", UPDATE_TIME='" + UPDATE_TIME + '\'' +
                ", ORDER_STATE='" + ORDER_STATE + '\'' +
                ", USER_ACCOUT_ID='" + USER_ACCOUT_ID + '\'' +
                ", TICK_PRICE='" + TICK_PRICE + '\'' +
                ", BALANCE_DATE='" + BALANCE_DATE + '\'' +
                ", PAY_MONEY='" + PAY_MONEY + '\'' +
                ", ORDER_ID='" + ORDER_ID + '\'' +
                ", PAY_STATE='" + PAY_STATE + '\'' +
                ", IN_TRANS_ID='" + IN_TRANS_ID + '\'' +
                ", PAY_TIMES='" + PAY_TIMES + '\'' +
                ", ORDER_TIME='" + ORDER_TIME + '\'' +
                ", OUT_TRANS_ID='" + OUT_TRANS_ID + '\'' +
                ", FINE_FLAG='" + FINE_FLAG + '\'' +
                ", ORI_STATION='" + ORI_STATION + '\'' +
                '}';
    }
}
