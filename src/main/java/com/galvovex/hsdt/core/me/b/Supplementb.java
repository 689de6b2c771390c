/*
 * Holds ten string values for one record, all set by a single constructor. Nine of them have a
 * getter and a setter, while trip_type is only set at construction.
 */
package com.galvovex.hsdt.core.me.b;

public class Supplementb {

    private String user_id;
    private String trade_id;
    private String trade_time;
    private String station_name;
    private String access_key;
    private String token;
    private String station_id;
    private String qr_channel_id;
    private String platId;
    private String trip_type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public String getQr_channel_id() {
        return qr_channel_id;
    }

    public void setQr_channel_id(String qr_channel_id) {
        this.qr_channel_id = qr_channel_id;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    /**
     * Overrides Object.toString to list all ten fields in declaration order, including access_key
     * and token as stored and trip_type, which has no getter.
     */
    @Override
    public String toString() {
        // Each value is wrapped in quotes. For example, with user_id "u1" and every other field
        // null, the result starts Supplementb{user_id='u1', trade_id='null', so a null and the
        // literal text "null" look identical.
        return "Supplementb{" +
                "user_id='" + user_id + '\'' +
                ", trade_id='" + trade_id + '\'' +
                ", trade_time='" + trade_time + '\'' +
                ", station_name='" + station_name + '\'' +
                ", access_key='" + access_key + '\'' +
                ", token='" + token + '\'' +
                ", station_id='" + station_id + '\'' +
                ", qr_channel_id='" + qr_channel_id + '\'' +
                ", platId='" + platId + '\'' +
                ", trip_type='" + trip_type + '\'' +
                '}';
    }

    /**
     * Parameters map to fields by position in declaration order. All are String, so a swapped pair
     * such as station_id and station_name compiles and is stored in the wrong fields.
     */
    public Supplementb(String user_id, String trade_id, String trade_time, String station_name, String access_key, String token, String station_id, String qr_channel_id, String platId, String trip_type) {

        this.user_id = user_id;
        this.trade_id = trade_id;
        this.trade_time = trade_time;
        this.station_name = station_name;
        this.access_key = access_key;
        this.token = token;
        this.station_id = station_id;
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
        this.trip_type = trip_type;
    }
}
