/*
 * Holds an ad_pic_id and a token, set once through the constructor and kept private with no
 * accessors.
 */
package com.galvovex.hsdt.core.home.b;

/**
 * 公共棚广告B
 */
public class PublicShedAdverClickb {

    private String ad_pic_id;
    private String token;

    public PublicShedAdverClickb(String ad_pic_id, String token) {
        this.ad_pic_id = ad_pic_id;
        this.token = token;
    }
}
