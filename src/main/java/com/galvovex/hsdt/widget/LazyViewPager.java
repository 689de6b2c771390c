/*
 * A ViewPager subclass that adds only the two standard constructors and a nested listener
 * interface. Code can name LazyViewPager.OnPageChangeListener and still pass it wherever a
 * ViewPager listener is expected.
 */
package com.galvovex.hsdt.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 订单页用的 ViewPager，带自己的 OnPageChangeListener 名字。
 * 注意：setOffscreenPageLimit(0) 由 ViewPager 按 1 处理，相邻页仍会预加载。
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
