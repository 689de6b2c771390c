/*
 * Plain holder for a clicked ad's info and event type, printable for logs.
 */
package com.norrinix;

/**
 * 广告点击事件。
 */
public class AdClickEvent {
    public AdInfo adInfo;
    public int eventType;

    @Override
    public String toString() {
        return "AdClickEvent{" + adInfo + ", eventType=" + eventType + "}";
    }
}
