/*
 * A ViewPager that reports a page only once the scroll has settled exactly on it, and only when
 * that page differs from the last one reported. This lets a listener load content for the page the
 * user stops on.
 */
package com.galvovex.hsdt.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SelectedLoadViewPager extends ViewPager {

    /**
     * Last page reported. -1 matches no page, so the first settle is always reported.
     */
    private int mCurrentPage = -1;
    private OnPageSelectedFlushListener mOnPageSelectedFlushListener;

    public SelectedLoadViewPager(Context context) {
        super(context);
    }

    public SelectedLoadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        if (mOnPageSelectedFlushListener != null
                && positionOffset == 0f
                && positionOffsetPixels == 0
                && mCurrentPage != position) {
            mCurrentPage = position;
            mOnPageSelectedFlushListener.onPageSelected(position);
        }
    }

    public void setLoadFirstPage(boolean isLoadFirstPage) {
        // Passing false records the current item as already reported, so settling on it again does
        // not fire.
        mCurrentPage = isLoadFirstPage ? -1 : getCurrentItem();
    }

    public void setOnPageSelectedFlushListener(OnPageSelectedFlushListener listener) {
        this.mOnPageSelectedFlushListener = listener;
    }

    public interface OnPageSelectedFlushListener {
        void onPageSelected(int position);
    }
}
