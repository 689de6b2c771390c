/*
 * Keeps the activity's content view as tall as the visible window area, so a soft keyboard shrinks
 * the view instead of covering it. assistActivity must be called after setContentView, because it
 * takes the first child of android.R.id.content and would get null before then. A global-layout
 * listener then re-measures the visible frame on every layout pass and resizes that child when the
 * height changes.
 */
package com.galvovex.hsdt.uitl;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 网页输入框被软键盘挡住的修正：监听内容区的布局变化，把内容区的高度改成当前可见区域的高度，
 * 软键盘弹出时网页跟着变矮，输入框就能滚到键盘上方。
 */
public class WebviewinputFix {

    public static void assistActivity(Activity activity) {
        new WebviewinputFix(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private WebviewinputFix(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Resizing only when the height changes avoids a requestLayout on every pass, which would
        // otherwise trigger this listener again endlessly.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // For example, a root height of 1920 and a visible height of 1000 differ by 920, which
            // is more than 480, so the view is set to 1000. A difference of a quarter or less is
            // taken as no keyboard.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘收起
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible frame excludes whatever the keyboard covers, so this height falls while the
        // keyboard is open.
        return r.bottom - r.top;
    }
}
