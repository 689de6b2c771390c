/*
 * Response payload pairing an OPEN_ID with a TOKEN, both Strings; the upper-case field names serve
 * as the keys read from the response.
 */
package com.galvovex.hsdt.core.connect.bean;

public class queryBJUserAuthorizationBean {

    private String OPEN_ID;
    private String TOKEN;

    public String getOPEN_ID() {
        return OPEN_ID;
    }

    public void setOPEN_ID(String OPEN_ID) {
        this.OPEN_ID = OPEN_ID;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    @Override
    public String toString() {
        // Lists both values, each quoted.
        return "queryBJUserAuthorizationBean{" +
                "OPEN_ID='" + OPEN_ID + '\'' +
                ", TOKEN='" + TOKEN + '\'' +
                '}';
    }
}
