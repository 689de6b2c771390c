/*
 * Pairs an ad_position_code with a token, both private and fixed at construction, the same shape
 * as PublicShedAdverb.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * 公共棚广告B
 */
public class PublicShedPostitonAdverb {

    private String ad_position_code;
    private String token;

    public PublicShedPostitonAdverb(String ad_position_code, String token) {
        this.ad_position_code = ad_position_code;
        this.token = token;
    }

}
