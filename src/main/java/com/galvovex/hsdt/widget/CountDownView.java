/*
 * A text button that start() disables for 60 seconds while it counts down once per second. When
 * the count ends, it restores the text it had before the first start and re-enables itself.
 * Detaching from the window cancels the timer.
 */
package com.galvovex.hsdt.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮：start() 后 60 秒内不可点击并显示剩余秒数，结束后恢复原文字。
 */
public class CountDownView extends TextView {

    private static final long TOTAL_MILLIS = 60 * 1000;
    private CountDownTimer mTimer;
    private CharSequence mNormalText;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Restarting during a countdown cancels it but keeps the saved text, because getText would
        // now return the countdown string.
        if (mTimer != null) {
            mTimer.cancel();
        } else {
            mNormalText = getText();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division: 59 900 ms left shows 59s.
                setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // With the timer cleared, the next start saves the label again.
                mTimer = null;
                setText(mNormalText);
                setEnabled(true);
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
