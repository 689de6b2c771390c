/*
 * Clips the image view's drawing to a rounded rectangle before the normal image drawing runs.
 * onLayout caches the current size, and onDraw builds the clip path from those cached values, so
 * the corners follow the latest layout.
 */
package com.galvovex.hsdt.uitl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 在AppCompatImageView的基础上进行扩展， 实现圆角效果
 */

public class RoundImageView extends AppCompatImageView {



    /**
     * Both stay 0 until the first layout pass, so a draw before then skips the clip.
     */
    float width, height;
    public RoundImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The corner radius is a fixed 12 raw pixels. For a 100x60 view the edges run from 12 to
        // 88 across and from 12 to 48 down, and each corner is a quadratic curve whose control
        // point is the true corner.
        if (width >= 12 && height > 12) {
            Path path = new Path();
            path.moveTo(12, 0);
            path.lineTo(this.width - 12, 0);
            path.quadTo(this.width, 0, this.width, 12);
            path.lineTo(this.width, this.height - 12);
            path.quadTo(this.width, this.height, this.width - 12, this.height);
            path.lineTo(12, this.height);
            path.quadTo(0, this.height, 0, this.height - 12);
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);

            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }


}
