/*
 * Immutable record of the ad that lost and its reason code, with a toString for logs.
 */
package com.norrinix;

/**
 * 竞价失败事件，reason 为 Reaper 的失败原因。
 */
public class AdLossEvent {
    public final AdInfo adInfo;
    public final int reason;

    public AdLossEvent(AdInfo adInfo, int reason) {
        this.adInfo = adInfo;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "AdLossEvent{" + adInfo + ", reason=" + reason + "}";
    }
}
