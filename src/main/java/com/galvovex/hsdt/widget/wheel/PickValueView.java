/*
 * Wraps one NumberPicker whose numeric value is an index into values and whose labels are that
 * same array. setValueData resets the labels and range and picks the start index. The change
 * listener turns the new index back into its string and reports it.
 */
package com.galvovex.hsdt.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * 单列滚轮值选择器：setValueData 设定可选值和默认值，滚动选中后回调 onSelectedChangeListener，
 * 选中的值放在 previousData（和 currentData）里，currentId 为其下标。
 */
public class PickValueView extends LinearLayout {

    private NumberPicker npValue;
    private String[] values = new String[0];
    private onSelectedChangeListener mOnSelectedChangeListener;

    public PickValueView(Context context) {
        this(context, null);
    }

    public PickValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        npValue = new NumberPicker(context);
        npValue.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Wrapping is off, so scrolling stops at the first and last value instead of cycling.
        npValue.setWrapSelectorWheel(false);
        addView(npValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        npValue.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // With an empty array the range is still 0..0, so the length check keeps that
                // placeholder index from being read.
                if (mOnSelectedChangeListener != null && newVal < values.length) {
                    mOnSelectedChangeListener.onSelected(PickValueView.this, newVal, -1,
                            values[newVal], values[newVal], null);
                }
            }
        });
    }

    /**
     * @param values  可选值
     * @param current 默认选中的值（不在 values 里时选第一个）
     */
    public void setValueData(String[] values, String current) {
        this.values = values == null ? new String[0] : values;
        // Labels are cleared before the range changes so that the old array is not applied to the
        // new range.
        npValue.setDisplayedValues(null);
        npValue.setMinValue(0);
        // Math.max keeps the max at 0 for an empty array, where -1 would fall below the min; 3
        // values give the range 0..2.
        npValue.setMaxValue(Math.max(this.values.length - 1, 0));
        if (this.values.length > 0) {
            npValue.setDisplayedValues(this.values);
        }
        int index = 0;
        for (int i = 0; i < this.values.length; i++) {
            if (this.values[i].equals(current)) {
                index = i;
                break;
            }
        }
        // setValue does not fire the change listener, so the initial choice is not reported.
        npValue.setValue(index);
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.mOnSelectedChangeListener = listener;
    }

    public interface onSelectedChangeListener {
        void onSelected(PickValueView pickValueView, int currentId, int parentId,
                        Object previousData, Object currentData, Object parentData);
    }
}
