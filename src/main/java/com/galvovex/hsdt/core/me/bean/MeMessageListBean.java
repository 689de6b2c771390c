/*
 * One entry from the message list reply, filled through plain getters and setters with no checks
 * or conversion. Every field is a String and the class is Serializable, so a whole entry can
 * travel in an Intent extra to the detail screen.
 */
package com.galvovex.hsdt.core.me.bean;

import java.io.Serializable;

/**
 * 消息 item (getMessageList rtData). Serializable because it is passed to MeMsgOrderDetailActivity.
 * createTime reads as "yyyy-MM-dd HH:mm:ss"; readStatus is "未读" or "已读".
 */
public class MeMessageListBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * removing fields changes it.
     */
    private String noticeId;
    private String noticeType;
    private String noticeSubType;
    private String noticeContent;
    /**
     * Kept as the raw text from the server; any sorting or date display has to parse it first.
     */
    private String createTime;
    /**
     * Read state is plain text, so code that checks it compares strings and must use exactly the
     * values the server sends.
     */
    private String readStatus;
    /**
     * A phone number supplied with each message, held as text.
     */
    private String serviceTel;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeSubType() {
        return noticeSubType;
    }

    public void setNoticeSubType(String noticeSubType) {
        this.noticeSubType = noticeSubType;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }
}
