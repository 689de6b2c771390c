/*
 * Holds an ad_position_code and a token, both set once by the constructor with no accessors.
 */
package com.galvovex.hsdt.core.home.b;

public class HomeB {

    String ad_position_code;
    String token;

    public HomeB(String ad_position_code, String token) {
        this.ad_position_code = ad_position_code;
        this.token = token;
    }
}
