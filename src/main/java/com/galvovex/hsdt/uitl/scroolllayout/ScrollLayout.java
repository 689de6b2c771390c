/*
 * Lets the user pull the frame's content downward, then on release either snaps it back or leaves
 * it pulled down as EXIT. onInterceptTouchEvent takes over a gesture only for a mostly downward
 * move past the touch slop when no visible child under the finger can still scroll up.
 * onTouchEvent then shifts the content by the finger's travel through moveTo, which clamps the
 * offset, scrolls the view and notifies the listener.
 */
package com.galvovex.hsdt.uitl.scroolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可下拉关闭的面板：内容可以向下拖动，松手时拖过一半高度即为 EXIT（退出），否则弹回 OPENED。
 * 拖动中通过 OnScrollChangedListener 报告进度（0 = 打开，1 = 拖到底）与偏移。
 * 只在手指下方的列表已到顶部时才接管向下的拖动，列表自身的滚动不受影响。
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        OPENED, EXIT
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float progress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private final int touchSlop;
    private OnScrollChangedListener listener;
    private Status status = Status.OPENED;
    /**
     * downX and downY are where the gesture started, and lastY is the previous Y used to work out
     * the per-move change.
     */
    private float downX, downY, lastY;
    private boolean dragging;
    /**
     * This is the current downward shift in pixels, which moveTo keeps between 0 and the view
     * height.
     */
    private int offset;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return status;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // All three conditions must hold: the finger is past the slop, it moves more
                // vertically than horizontally, and it moves downward. For example, dx 5 and dy 30
                // with a slop of 16 qualifies. lastY restarts here so the content does not jump by
                // the slop distance.
                if (dy > touchSlop && dy > Math.abs(dx) && !canScrollUpAt(this, ev.getX(), ev.getY())) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children, and its later
        // events arrive in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This runs when no child consumed the down event, and returning true keeps the
                // rest of that gesture coming here.
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset grows by the change since the previous event, not by the distance
                // from the down point, so the per-event deltas add up.
                moveTo(offset + (int) (ev.getY() - lastY));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // For example, with a height of 1000, an offset of 600 gives EXIT and the content
                // stays where it was released, while an offset of 500 snaps back. With a zero
                // height the result is always OPENED.
                if (getHeight() > 0 && offset > getHeight() / 2) {
                    status = Status.EXIT;
                } else {
                    status = Status.OPENED;
                    moveTo(0);
                }
                if (listener != null) {
                    listener.onScrollFinished(status);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(int newOffset) {
        // For example, with a height of 1000, -20 becomes 0 and 1300 becomes 1000, so the content
        // cannot rise above its start or move past the bottom.
        offset = Math.max(0, Math.min(newOffset, getHeight()));
        // A negative scroll Y draws the children offset pixels lower on screen.
        scrollTo(0, -offset);
        if (listener != null) {
            listener.onChildScroll(offset);
            // Progress is offset divided by height, and it is 0 before the view has a height,
            // which avoids dividing by zero.
            listener.onScrollProgressChanged(getHeight() > 0 ? (float) offset / getHeight() : 0f);
        }
    }

    /** Whether a view under (x, y) inside the group can still scroll its content up. */
    private static boolean canScrollUpAt(ViewGroup group, float x, float y) {
        // Children are checked from last to first, which is the top of the drawing order.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // This converts the point into the child's own coordinates, allowing for the parent's
            // scroll.
            float localX = x + group.getScrollX() - child.getLeft();
            float localY = y + group.getScrollY() - child.getTop();
            if (localX < 0 || localY < 0 || localX >= child.getWidth() || localY >= child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(-1)) {
                return true;
            }
            // The check recurses so that a scrollable view nested inside a group under the finger
            // also counts.
            if (child instanceof ViewGroup && canScrollUpAt((ViewGroup) child, localX, localY)) {
                return true;
            }
        }
        return false;
    }
}
