/*
 * A carousel view: a ViewPager fills the layout and a row of dots sits along the bottom. Callers
 * set the images, image loader, delay, indicator gravity and listener, then call start(). start()
 * builds one ImageView per image, a fresh adapter and the dots. A main-thread Handler reposts
 * mAutoTask after each delay to advance one page, wrapping back to the first. Auto-scroll runs
 * only with more than one image; it stops on detach and resumes on attach. Page changes recolor
 * the dots.
 */
package com.lanmevik.media.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanmevik.media.view.banner.loader.YTImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 自有广告轮播图：ViewPager 显示图片，按 delayTime 自动翻页（多于一张时），底部圆点指示器，
 * 指示器位置 5 居左、6 居中、7 居右。
 */
public class YTBanner extends RelativeLayout {
    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Image sources as given, of any type the loader accepts. Only start() reads them, so a later
     * setImages call takes effect on the next start().
     */
    private final List<Object> mImageUrls = new ArrayList<>();
    /**
     * One ImageView per image, rebuilt by start(). The adapter and the auto-scroll count read this
     * list, not mImageUrls.
     */
    private final List<ImageView> mImageViews = new ArrayList<>();
    private YTImageLoader mImageLoader;
    private OnYTBannerListener mListener;
    /**
     * Auto-scroll interval in ms, read each time the task is posted.
     */
    private int mDelayTime = 2000;
    /**
     * 5 aligns the dots to the start, 7 to the end, and any other value centers them.
     */
    private int mIndicatorGravity = 6;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectIndicator(position);
        }
    };

    private final Runnable mAutoTask = new Runnable() {
        @Override
        public void run() {
            int count = mImageViews.size();
            if (count > 1) {
                // The modulo wraps the last page back to the first. For example, with 3 images,
                // page 2 goes to (2+1)%3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                // The task reposts itself, so one post keeps the carousel turning until
                // removeCallbacks is called.
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public YTBanner(Context context) {
        super(context);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dots are pinned to the bottom and drawn over the pager, because the pager is added
        // first and fills the parent.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        int pad = dp(6);
        // Padding is 6 dp on top and bottom and 12 dp on the sides.
        mIndicator.setPadding(pad * 2, pad, pad * 2, pad);
        addView(mIndicator, lp);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setImages(List<?> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            // The elements are copied in, so later changes to the caller's list are not seen. A
            // null argument leaves no images.
            mImageUrls.addAll(imageUrls);
        }
    }

    public void setImageLoader(YTImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    public void setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
    }

    public void setOnBannerListener(OnYTBannerListener listener) {
        mListener = listener;
    }

    /**
     * 按已设置的图片生成页面和指示器，并开始自动轮播。
     */
    public void start() {
        // Removing any pending tick first means repeated start() calls never stack several
        // auto-scroll loops.
        mHandler.removeCallbacks(mAutoTask);
        mImageViews.clear();
        for (int i = 0; i < mImageUrls.size(); i++) {
            // Each click listener captures its own final index for OnBannerClick.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Without a loader the ImageView is left empty.
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImageUrls.get(i), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            mImageViews.add(imageView);
        }
        // A new adapter on each start() points the pager at the rebuilt image list.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The pages are the ImageViews themselves, so the object returned by
                // instantiateItem is the view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each position maps to one prebuilt ImageView, which is added when its page is
                // created and removed in destroyItem.
                ImageView view = mImageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicator();
        // Removing before adding keeps the listener registered once, however often start() runs.
        mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager.addOnPageChangeListener(mPageListener);
        // A single image neither scrolls nor shows dots.
        if (mImageViews.size() > 1) {
            mHandler.postDelayed(mAutoTask, mDelayTime);
        }
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        if (mIndicatorGravity == 5) {
            mIndicator.setGravity(Gravity.START);
        } else if (mIndicatorGravity == 7) {
            mIndicator.setGravity(Gravity.END);
        } else {
            mIndicator.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // With zero or one image the gravity is still set, but no dots are added.
        if (mImageViews.size() <= 1) {
            return;
        }
        for (int i = 0; i < mImageViews.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
        // Colors the dots for the page the pager shows right after the adapter change.
        selectIndicator(mViewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // Each call builds new oval drawables: white for the selected index and translucent
            // gray for the rest. An out-of-range position leaves every dot gray.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : Color.argb(0x88, 0x66, 0x66, 0x66));
            mIndicator.getChildAt(i).setBackground(d);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-arms auto-scroll when the view returns to a window, clearing any pending post first
        // so only one loop runs.
        mHandler.removeCallbacks(mAutoTask);
        if (mImageViews.size() > 1) {
            mHandler.postDelayed(mAutoTask, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting task so it does not keep paging a detached view.
        mHandler.removeCallbacks(mAutoTask);
        super.onDetachedFromWindow();
    }
}
