/*
 * One bus order from the bus-order query reply, with plain getters and setters and no conversion.
 * Amounts stay as strings in fen, so the display code divides by 100.
 */
package com.galvovex.hsdt.core.me.bean;

/**
 * 公交订单 item (queryGJOrder rtData). trade_amount is in fen.
 */
public class QuaryOrderGJBean {

    /**
     * Amount in fen held as text, for example "150" is 1.50 yuan; parse it before doing any
     * arithmetic.
     */
    private String trade_amount;
    private String trade_number;
    /**
     * Date text is stored as received, with no format check here.
     */
    private String trade_date;
    /**
     * Bus line id as text, with no lookup done in this class.
     */
    private String line_id;

    public String getTrade_amount() {
        return trade_amount;
    }

    public void setTrade_amount(String trade_amount) {
        this.trade_amount = trade_amount;
    }

    public String getTrade_number() {
        return trade_number;
    }

    public void setTrade_number(String trade_number) {
        this.trade_number = trade_number;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }
}
