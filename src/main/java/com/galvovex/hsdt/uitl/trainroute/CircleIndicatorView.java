/*
 * Draws a centered row of dots, one per page, and gives the dot at selectPosition the selected
 * color. setUpWithList changes the count, which changes the measured size, so it requests a layout
 * as well as a redraw; setSelectPosition only redraws.
 */
package com.galvovex.hsdt.uitl.trainroute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点指示器：每页一个圆点，当前页的圆点高亮。
 */
public class CircleIndicatorView extends View {
    private static final int SELECTED_COLOR = Color.rgb(0x1E, 0x6F, 0xD9);
    private static final int NORMAL_COLOR = Color.rgb(0xCC, 0xCC, 0xCC);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius and gap are 3 dp and 6 dp in pixels; at density 3 they are 9 px and 18 px.
     */
    private final float radius;
    private final float space;
    private int count;
    /**
     * A position outside 0..count-1 leaves every dot in the normal color.
     */
    private int selectPosition;

    public CircleIndicatorView(Context context) {
        this(context, null);
    }

    public CircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        space = 6 * density;
    }

    /** 圆点个数 = 页数 */
    public void setUpWithList(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is count diameters plus count-1 gaps. With 4 dots at density 3 that is 72 + 54
        // = 126 px plus padding. Zero dots give just the padding, because max keeps the gap term
        // from going negative.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * space) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * 2 * radius + Math.max(0, count - 1) * space;
        // Drawing starts at the center of the first dot, which puts the whole row in the middle of
        // the actual width even when the parent gave more than was measured.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selectPosition ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + space;
        }
    }
}
