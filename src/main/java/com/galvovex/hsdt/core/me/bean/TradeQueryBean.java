/*
 * Holds one trade entry as five strings (station name, trade id, state, time and trip type) with
 * plain accessors and a toString listing all five. It implements Serializable with a fixed
 * serialVersionUID, so instances can be written to a stream and read back.
 */
package com.galvovex.hsdt.core.me.bean;

import java.io.Serializable;

public class TradeQueryBean implements Serializable {
    /**
     * station_name	   	String	是	地铁站名称
     * trade_id	     		String	是	交易ID
     * trade_state	     	String	是	交易状态：“出站未上传” 会员卡交易标记
     * trade_time	    	String	是	交易日期：yyyy-MM-dd HH:mm
     */
    private static final long serialVersionUID = 1L;
    private String station_name;
    private String trade_id;
    private String trade_state;
    private String trade_time;
    /**
     * Starts as an empty string, so a newly constructed object returns "" rather than null.
     * setTrip_type(null) still makes it null. Deserialization does not run this initializer, so a
     * stream without the field leaves it null.
     */
    private String trip_type = "";

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getTrade_state() {
        return trade_state;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    public String getTrip_type() {
        return trip_type;
    }

    public void setTrip_type(String trip_type) {
        this.trip_type = trip_type;
    }

    @Override
    public String toString() {
        return "TradeQueryBean{" +
                "station_name='" + station_name + '\'' +
                ", trade_id='" + trade_id + '\'' +
                ", trade_state='" + trade_state + '\'' +
                ", trade_time='" + trade_time + '\'' +
                ", trip_type='" + trip_type + '\'' +
                '}';
    }
}
