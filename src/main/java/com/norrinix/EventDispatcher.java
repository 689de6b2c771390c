/*
 * A single shared dispatcher. dispatch ignores the context and only logs the event's toString at
 * debug level, whatever the event type.
 */
package com.norrinix;

import android.content.Context;

/**
 * 广告事件分发（展示、点击、竞价失败、开屏展示）；事件写入 Reaper 日志。
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Context context, Object event) {
        AdLogger.log("EventDispatcher", "dispatch " + event);
    }
}
