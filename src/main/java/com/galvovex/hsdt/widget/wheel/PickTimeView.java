/*
 * Keeps one Calendar as the source of truth and mirrors it into five NumberPicker wheels. All
 * wheels share one change listener. That listener runs readPickers, which copies the wheels into
 * the calendar, clamps the day and calls showTime to copy the calendar back and reset the wheel
 * ranges; the listener then reports getTimeMillis. setTimeMillis goes the other way and does not
 * call the listener. setViewType only hides the hour and minute wheels, so their values still feed
 * the calendar.
 */
package com.galvovex.hsdt.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 滚轮时间选择器：年、月、日滚轮，viewType 为 2 时再加时、分滚轮。
 * 默认为当前时间（秒清零）；每次滚动后以毫秒回调 onSelectedChangeListener。
 */
public class PickTimeView extends LinearLayout {

    private final Calendar calendar = Calendar.getInstance();
    private NumberPicker npYear, npMonth, npDay, npHour, npMinute;
    private onSelectedChangeListener mOnSelectedChangeListener;

    public PickTimeView(Context context) {
        this(context, null);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readPickers();
                if (mOnSelectedChangeListener != null) {
                    mOnSelectedChangeListener.onSelected(PickTimeView.this, getTimeMillis());
                }
            }
        };
        npYear = addPicker(context, changeListener);
        npMonth = addPicker(context, changeListener);
        npDay = addPicker(context, changeListener);
        npHour = addPicker(context, changeListener);
        npMinute = addPicker(context, changeListener);
        // The month wheel runs 1 to 12 while Calendar.MONTH runs 0 to 11; readPickers subtracts 1
        // and showTime adds it back.
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        setViewType(1);
        // Comes after the fixed ranges are set, since NumberPicker clamps setValue to its current
        // min and max.
        showTime();
    }

    private NumberPicker addPicker(Context context, NumberPicker.OnValueChangeListener listener) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's text field from taking focus and opening the
        // keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(listener);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * @param viewType 1 年月日；2 年月日时分
     */
    public void setViewType(int viewType) {
        int timeVisibility = viewType == 2 ? View.VISIBLE : View.GONE;
        npHour.setVisibility(timeVisibility);
        npMinute.setVisibility(timeVisibility);
    }

    public void setTimeMillis(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        showTime();
    }

    public long getTimeMillis() {
        return calendar.getTimeInMillis();
    }

    /** 滚轮 -> calendar；日超出所选月份的天数时取该月最后一天 */
    private void readPickers() {
        // Day 1 is set first so that getActualMaximum reads the newly chosen month. If day 31 were
        // still set while the month moved to 4, the lenient calendar would roll over into the next
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, npYear.getValue());
        calendar.set(Calendar.MONTH, npMonth.getValue() - 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: the day wheel on 31 with month 4 gives maxDay 30, so the day becomes 30.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(npDay.getValue(), maxDay));
        calendar.set(Calendar.HOUR_OF_DAY, npHour.getValue());
        calendar.set(Calendar.MINUTE, npMinute.getValue());
        showTime();
    }

    /** calendar -> 滚轮 */
    private void showTime() {
        int year = calendar.get(Calendar.YEAR);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The range spans ten years either side of the current year and widens to include the
        // calendar's own year, so setValue below is never clamped.
        npYear.setMinValue(Math.min(year, thisYear - 10));
        npYear.setMaxValue(Math.max(year, thisYear + 10));
        npYear.setValue(year);
        npMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        npDay.setMinValue(1);
        // The range is rebuilt before setValue so that a day such as 31 is not clamped to the
        // previous month's length.
        npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        npDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        npHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        npMinute.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.mOnSelectedChangeListener = listener;
    }

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView pickTimeView, long time);
    }
}
