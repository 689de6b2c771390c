/*
 * Holds a perimeter id and its URL as two plain strings that are stored and returned unchanged,
 * with no validation, and prints both through toString.
 */
package com.galvovex.hsdt.core.me.bean;

public class GetStationPerimeterMapBean {

    private String PERIMETER_ID;
    private String PERIMETER_URL;

    public String getPERIMETER_ID() {
        return PERIMETER_ID;
    }

    public void setPERIMETER_ID(String PERIMETER_ID) {
        this.PERIMETER_ID = PERIMETER_ID;
    }

    public String getPERIMETER_URL() {
        return PERIMETER_URL;
    }

    public void setPERIMETER_URL(String PERIMETER_URL) {
        this.PERIMETER_URL = PERIMETER_URL;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes: id "7" with no URL set gives
        // GetStationPerimeterMapBean{PERIMETER_ID='7', PERIMETER_URL='null'}.
        return "GetStationPerimeterMapBean{" +
                "PERIMETER_ID='" + PERIMETER_ID + '\'' +
                ", PERIMETER_URL='" + PERIMETER_URL + '\'' +
                '}';
    }
}
