package com.galvovex.hsdt.core.home.b;

/**
 * 离线二维码状态同步 request (AppExternal/order/apponlinestatus). Signed text: user_id=..
 */
public class ApponlinestatusB {

    private String user_id; //用户编号
    private String token; //签名

    public ApponlinestatusB(String user_id, String token) {
        this.user_id = user_id;
        this.token = token;
    }
}
