/*
 * Holds one trade record as five raw strings covering the station name, trade id, state, time and
 * trip type, each stored and returned unchanged, with a hand-written toString for logging.
 */
package com.galvovex.hsdt.core.me.bean;

public class InOutTradeQueryBean {

    private String station_name;
    private String trade_id;
    /**
     * trade_state and trip_type are free text: no set of allowed values is enforced here, so any
     * comparison must match whatever exact strings were stored.
     */
    private String trade_state;
    /**
     * trade_time is text as well, so ordering records by it only works as a plain string compare
     * when every value shares one fixed-width format.
     */
    private String trade_time;
    private String trip_type;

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
        // Fields print in declaration order, each quoted, with null shown as 'null'; the list is
        // written by hand, so a new field must be added here too.
        return "InOutTradeQueryBean{" +
                "station_name='" + station_name + '\'' +
                ", trade_id='" + trade_id + '\'' +
                ", trade_state='" + trade_state + '\'' +
                ", trade_time='" + trade_time + '\'' +
                ", trip_type='" + trip_type + '\'' +
                '}';
    }
}
