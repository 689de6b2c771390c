/*
 * Holds a station id and a token, which the constructor takes in that order; the class is
 * Serializable and has no accessors.
 */
package com.galvovex.hsdt.core.me.b;

import java.io.Serializable;

public class GetStationPerimeterMapb implements Serializable {
    private String token;
    private String station_id;

    public  GetStationPerimeterMapb(String station_id,String token){
        this.token=token;
        this.station_id=station_id;
    }
}
