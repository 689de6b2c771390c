// Stand-in for WheelView (com.wx.wheelview.adapter.ArrayWheelAdapter), not served by Maven:
// the adapter that shows each wheel item as its text.
package com.wx.wheelview.adapter;

import android.content.Context;

public class ArrayWheelAdapter<T> {

    private final Context mContext;

    public ArrayWheelAdapter(Context context) {
        this.mContext = context;
    }

    /** Text shown for one item. */
    public String getItemText(T item) {
        return String.valueOf(item);
    }
}
