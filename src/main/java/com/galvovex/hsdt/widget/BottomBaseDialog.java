/*
 * Bottom-sheet form of BaseDialog. It replaces only setWindowLayout, anchoring the window to the
 * bottom at full width instead of centering it at 0.88 of the screen.
 */
package com.galvovex.hsdt.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹窗基类：与 BaseDialog 相同，但贴底显示、占满屏幕宽度。animateView 为弹窗后面的界面。
 */
public abstract class BottomBaseDialog extends BaseDialog {

    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    protected View mAnimateView;

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        this.mAnimateView = animateView;
    }

    @Override
    protected void setWindowLayout(Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
