/*
 * A plain LinearLayout subclass that adds only the three standard constructors, so it can be
 * inflated from XML with or without a style attribute.
 */
package com.galvovex.hsdt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 主界面底部栏的一个标签（首页、路径规划、钱包、我的）：布局里放图标和文字，
 * MainActivity 用 setSelected 切换选中状态，选中状态会传给子控件，由它们的 selector 显示。
 */
public class HomeTabItem extends LinearLayout {

    public HomeTabItem(Context context) {
        super(context);
    }

    public HomeTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
