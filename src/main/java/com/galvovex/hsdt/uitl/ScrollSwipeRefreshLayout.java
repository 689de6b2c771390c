/*
 * Decides whether pull-down refresh may start by looking at a child container set through
 * setViewGroup instead of the layout's default target.
 */
package com.galvovex.hsdt.uitl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 可指定子容器的SwipeRefreshLayout,根据子容器的滚动位置判断能否下拉刷新
 */
public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Null until setViewGroup is called, and while null the base class check applies.
     */
    private ViewGroup mChildViewGroup;

    public ScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewGroup getViewGroup() {
        return mChildViewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.mChildViewGroup = viewGroup;
    }

    @Override
    public boolean canChildScrollUp() {

        // Only this container's own scrollY is checked: 0 allows refresh, and 40 blocks it.
        if (mChildViewGroup != null) {
            //子容器已向下滚动时不进行下拉刷新
            return mChildViewGroup.getScrollY() > 0;
        } else {
            return super.canChildScrollUp();
        }
    }
}
