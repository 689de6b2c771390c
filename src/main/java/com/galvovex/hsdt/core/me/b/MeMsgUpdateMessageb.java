/*
 * Request body that marks messages as read: the user id and access key identify the caller, token
 * carries the signature, and noticeIds lists the messages.
 */
package com.galvovex.hsdt.core.me.b;

import java.util.List;

/**
 * 消息置为已读 request (AppExternal/Message/updateMessage). Signed text: userId=..&accessKey=..
 */
public class MeMsgUpdateMessageb {

    private String userId; //用户编号
    private String accessKey; //加密key
    private String token; //签名
    /**
     * Lets one request mark several messages at once; the constructor stores the caller's list
     * reference itself, so later changes to that list show here.
     */
    private List<String> noticeIds; //消息编号

    public MeMsgUpdateMessageb(String userId, String accessKey, String token, List<String> noticeIds) {
        this.userId = userId;
        this.accessKey = accessKey;
        this.token = token;
        this.noticeIds = noticeIds;
    }
}
