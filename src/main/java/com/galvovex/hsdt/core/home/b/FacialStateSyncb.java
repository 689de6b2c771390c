package com.galvovex.hsdt.core.home.b;

/**
 * 人脸识别同步状态 request (AppExternal/facial/facialStateSync). Signed text: user_id=..&access_key=..
 */
public class FacialStateSyncb {

    private String user_id; //用户编号
    private String access_key; //加密key
    private String token; //签名

    public FacialStateSyncb(String user_id, String access_key, String token) {
        this.user_id = user_id;
        this.access_key = access_key;
        this.token = token;
    }
}
