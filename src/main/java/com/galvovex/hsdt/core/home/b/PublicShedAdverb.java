/*
 * Holds a private ad_position_code and token set by the constructor, the same two fields that
 * HomeB and PublicShedPostitonAdverb carry.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * 公共棚广告B
 */
public class PublicShedAdverb {

    private String ad_position_code;
    private String token;



    public PublicShedAdverb(String ad_position_code, String token) {
        this.ad_position_code = ad_position_code;
        this.token = token;
    }
}
