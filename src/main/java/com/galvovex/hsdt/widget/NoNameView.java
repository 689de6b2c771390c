/*
 * A TextView whose setValue just sets the text, giving callers a named method for showing a single
 * value such as an amount.
 */
package com.galvovex.hsdt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 只显示一个值（不带名称标签）的文字控件，如支付页的应付金额：setValue 设置显示的值。
 */
public class NoNameView extends TextView {

    public NoNameView(Context context) {
        super(context);
    }

    public NoNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(String value) {
        setText(value);
    }
}
