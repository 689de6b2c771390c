/*
 * One trade entry held as four Strings (time, state, station name and trip type) with plain
 * accessors. All start null and nothing is parsed.
 */
package com.galvovex.hsdt.core.home.bean;

public class QueryLastInOutTradeBean {

    /**
     * TRADE_TIME is raw text, so ordering several entries by it needs parsing unless its format
     * happens to sort correctly as text.
     */
    private String TRADE_TIME;
    private String TRADE_STATE;
    private String STATION_NAME;
    private String TRIP_TYPE;

    public String getTRADE_TIME() {
        return TRADE_TIME;
    }

    public void setTRADE_TIME(String TRADE_TIME) {
        this.TRADE_TIME = TRADE_TIME;
    }

    public String getTRADE_STATE() {
        return TRADE_STATE;
    }

    public void setTRADE_STATE(String TRADE_STATE) {
        this.TRADE_STATE = TRADE_STATE;
    }

    public String getSTATION_NAME() {
        return STATION_NAME;
    }

    public void setSTATION_NAME(String STATION_NAME) {
        this.STATION_NAME = STATION_NAME;
    }

    public String getTRIP_TYPE() {
        return TRIP_TYPE;
    }

    public void setTRIP_TYPE(String TRIP_TYPE) {
        this.TRIP_TYPE = TRIP_TYPE;
    }
}
