// Stand-in for WheelView (com.wx.wheelview.widget.WheelView), not served by Maven: a scrolling
// wheel of items built on android.widget.NumberPicker; it reports the selected item to
// OnWheelItemSelectedListener when the user scrolls and when setSelection is called.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends NumberPicker {

    public enum Skin {
        Holo
    }

    public static class WheelViewStyle {
        public int selectedTextColor = -1;
        public int textColor = -1;
        /** sp */
        public float selectedTextSize = -1;

        public WheelViewStyle() {
        }
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private ArrayWheelAdapter<T> mWheelAdapter;
    private Skin mSkin = Skin.Holo;
    private List<T> mList = new ArrayList<>();
    private OnWheelItemSelectedListener<T> mOnWheelItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifySelected();
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.mWheelAdapter = adapter;
        refresh();
    }

    /**
     * Stored but never read in this stub, so the skin changes nothing drawn, unlike the library,
     * where it sets how the wheel looks.
     */
    public void setSkin(Skin skin) {
        this.mSkin = skin;
    }

    /**
     * textColor is ignored here, and the selected colour and size go to every item, while the
     * library keeps them for the selected item and colours the rest with textColor.
     */
    public void setStyle(WheelViewStyle style) {
        if (style.selectedTextColor != -1) {
            setTextColor(style.selectedTextColor);
        }
        if (style.selectedTextSize != -1) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    style.selectedTextSize, getResources().getDisplayMetrics()));
        }
    }

    /** The list is read again on every call, so a list changed in place shows its new items. */
    public void setWheelData(List<T> list) {
        this.mList = list;
        refresh();
    }

    private void refresh() {
        int current = getValue();
        setDisplayedValues(null);
        int size = mList == null ? 0 : mList.size();
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            T item = mList.get(i);
            texts[i] = mWheelAdapter != null ? mWheelAdapter.getItemText(item) : String.valueOf(item);
        }
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(Math.min(current, texts.length - 1));
    }

    public void setSelection(int selection) {
        setValue(selection);
        notifySelected();
    }

    public T getSelectionItem() {
        int position = getValue();
        if (mList == null || position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.mOnWheelItemSelectedListener = listener;
    }

    private void notifySelected() {
        if (mOnWheelItemSelectedListener != null && mList != null && !mList.isEmpty()) {
            int position = getValue();
            mOnWheelItemSelectedListener.onItemSelected(position, mList.get(position));
        }
    }
}
