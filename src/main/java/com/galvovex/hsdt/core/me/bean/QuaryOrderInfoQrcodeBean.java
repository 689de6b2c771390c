/*
 * Holds one order record as sixteen string fields, each with a plain getter and setter, and a
 * toString that prints them all. Nothing is computed or checked here. Each setter stores the given
 * reference as is, each getter hands it back, and a field that was never set reads as null. Money,
 * price and time values are all kept as text, so any arithmetic, comparison or date handling is
 * left to whoever reads them.
 */
package com.galvovex.hsdt.core.me.bean;

public class QuaryOrderInfoQrcodeBean {

    /**
     * PAY_STATE : 支付状态
     * PAY_TYPE : 支付类型
     * ORDER_STATE : 订单状态
     * ORDER_TYPE : 订单类型
     */
    private String PAY_MONEY;
    /**
     * Field names keep their upper-case form with underscores, and the accessor names copy them,
     * so getPAY_STATE pairs with PAY_STATE. Renaming a field without renaming its accessors breaks
     * that pairing.
     */
    private String PAY_STATE;
    private String DES_STATION;
    private String PAY_TYPE;
    /**
     * The amount fields are strings, so a value such as "12.50" must be parsed before it can be
     * added to or compared with another. The caller has to deal with empty or null text before
     * parsing.
     */
    private String DISCOUNTABLE_AMOUNT;
    private String FINE_PRICE;
    private String RE_TICKET_PRICE;
    private String ORDER_STATE;
    /**
     * The time fields are plain text, and this class enforces no format on them. Sorting them as
     * strings only matches time order if every value uses one fixed layout.
     */
    private String ORDER_TIME;
    private String ORI_STATION;
    private String TICK_PRICE;
    private String REFUND_TIME;
    private String OUT_TRADE_TIME;
    private String IN_TRADE_TIME;
    private String ORDER_TYPE;
    private String CHANNEL_DISCOUNT_MONEY;

    public String getPAY_MONEY() {
        return PAY_MONEY;
    }

    /**
     * Stores the argument unchanged and accepts null, empty strings and text that is not a number.
     * The same holds for every setter in this class.
     */
    public void setPAY_MONEY(String PAY_MONEY) {
        this.PAY_MONEY = PAY_MONEY;
    }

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

    public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    public String getDISCOUNTABLE_AMOUNT() {
        return DISCOUNTABLE_AMOUNT;
    }

    public void setDISCOUNTABLE_AMOUNT(String DISCOUNTABLE_AMOUNT) {
        this.DISCOUNTABLE_AMOUNT = DISCOUNTABLE_AMOUNT;
    }

    public String getFINE_PRICE() {
        return FINE_PRICE;
    }

    public void setFINE_PRICE(String FINE_PRICE) {
        this.FINE_PRICE = FINE_PRICE;
    }

    public String getRE_TICKET_PRICE() {
        return RE_TICKET_PRICE;
    }

    public void setRE_TICKET_PRICE(String RE_TICKET_PRICE) {
        this.RE_TICKET_PRICE = RE_TICKET_PRICE;
    }

    public String getORDER_STATE() {
        return ORDER_STATE;
    }

    public void setORDER_STATE(String ORDER_STATE) {
        this.ORDER_STATE = ORDER_STATE;
    }

    public String getORDER_TIME() {
        return ORDER_TIME;
    }

    public void setORDER_TIME(String ORDER_TIME) {
        this.ORDER_TIME = ORDER_TIME;
    }

    public String getORI_STATION() {
        return ORI_STATION;
    }

    public void setORI_STATION(String ORI_STATION) {
        this.ORI_STATION = ORI_STATION;
    }

    public String getTICK_PRICE() {
        return TICK_PRICE;
    }

    public void setTICK_PRICE(String TICK_PRICE) {
        this.TICK_PRICE = TICK_PRICE;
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

    public String getORDER_TYPE() {
        return ORDER_TYPE;
    }

    public void setORDER_TYPE(String ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
    }

    public String getCHANNEL_DISCOUNT_MONEY() {
        return CHANNEL_DISCOUNT_MONEY;
    }

    public void setCHANNEL_DISCOUNT_MONEY(String CHANNEL_DISCOUNT_MONEY) {
        this.CHANNEL_DISCOUNT_MONEY = CHANNEL_DISCOUNT_MONEY;
    }

    @Override
    public String toString() {
        // Builds one line that names the class and then each of the sixteen fields in declaration
        // order, with each value in single quotes. String concatenation turns an unset field into
        // the text null, so a fresh object prints PAY_MONEY='null' and so on.
        return "QuaryOrderInfoQrcodeBean{" +
                "PAY_MONEY='" + PAY_MONEY + '\'' +
                ", PAY_STATE='" + PAY_STATE + '\'' +
                ", DES_STATION='" + DES_STATION + '\'' +
                ", PAY_TYPE='" + PAY_TYPE + '\'' +
                ", DISCOUNTABLE_AMOUNT='" + DISCOUNTABLE_AMOUNT + '\'' +
                ", FINE_PRICE='" + FINE_PRICE + '\'' +
                ", RE_TICKET_PRICE='" + RE_TICKET_PRICE + '\'' +
                ", ORDER_STATE='" + ORDER_STATE + '\'' +
                ", ORDER_TIME='" + ORDER_TIME + '\'' +
                ", ORI_STATION='" + ORI_STATION + '\'' +
                ", TICK_PRICE='" + TICK_PRICE + '\'' +
                ", REFUND_TIME='" + REFUND_TIME + '\'' +
                ", OUT_TRADE_TIME='" + OUT_TRADE_TIME + '\'' +
                ", IN_TRADE_TIME='" + IN_TRADE_TIME + '\'' +
                ", ORDER_TYPE='" + ORDER_TYPE + '\'' +
                ", CHANNEL_DISCOUNT_MONEY='" + CHANNEL_DISCOUNT_MONEY + '\'' +
                '}';
    }
}
