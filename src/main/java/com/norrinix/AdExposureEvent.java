/*
 * Holds an ad's info and exposure event type. report() only writes this event's text to the debug
 * log through AdLogger.
 */
package com.norrinix;

/**
 * 广告曝光事件；report() 直接上报（写入 Reaper 日志）。
 */
public class AdExposureEvent {
    public AdInfo adInfo;
    public int eventType;

    public void report() {
        AdLogger.log("AdExposureEvent", "report " + this);
    }

    @Override
    public String toString() {
        return "AdExposureEvent{" + adInfo + ", eventType=" + eventType + "}";
    }
}
