package com.galvovex.hsdt.core.me.b;

/**
 * 消息列表 request (AppExternal/Message/getMessageList). Signed text: userId=..&accessKey=..
 */
public class MeMsgb {

    private String userId; //用户编号
    private String accessKey; //加密key
    private String currPage; //页码
    private String pageSize; //每页条数
    private String token; //签名

    public MeMsgb(String userId, String accessKey, String currPage, String pageSize, String token) {
        this.userId = userId;
        this.accessKey = accessKey;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.token = token;
    }
}
