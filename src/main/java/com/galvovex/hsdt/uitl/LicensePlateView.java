/*
 * Keeps the plate in values, one string per cell with "" meaning empty, plus the edit position
 * current. Every change follows the same sequence: update values and current, call refresh to
 * redraw the cells, then call showKeyboard to attach or swap the keyboard in the container. The
 * keyboard is a view tree built in code and added to or removed from the container. refresh
 * highlights the current cell only while the keyboard is attached.
 */
package com.galvovex.hsdt.uitl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 车牌号输入框：8 个格子（第 8 格为新能源车牌，可空），点格子后在
 * setKeyboardContainerLayout 给的容器底部弹出车牌键盘（第 1 格为省份简称，其余为字母和数字）。
 * 前 7 格填满后每次输入都回调 InputListener.inputComplete，内容为 8 位，第 8 格未填时为 "&"；
 * 删除回调 deleteContent，点"完成"收起键盘并回调 hide。未设置 InputListener 时只显示不可输入。
 */
public class LicensePlateView extends LinearLayout {

    private static final int COUNT = 8;
    private static final String EMPTY_EIGHTH = "&";
    private static final String[] PROVINCES = {
            "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋",
            "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};
    private static final String[] LETTERS_DIGITS = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "Q", "W", "E", "R", "T", "Y", "U", "P", "A", "S",
            "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C",
            "V", "B", "N", "M"};

    private final TextView[] cells = new TextView[COUNT];
    /**
     * Holds only "" or a single character after the constructor; "" marks an empty cell.
     */
    private final String[] values = new String[COUNT];
    /**
     * Index 0..7 of the cell that the next key writes into.
     */
    private int current = 0;
    private int textColor = Color.BLACK;

    private InputListener mInputListener;
    private RelativeLayout mContainer;
    private LinearLayout keyboardView;
    /**
     * Records which key set the attached keyboard shows (true for provinces), so showKeyboard
     * knows when to rebuild.
     */
    private boolean keyboardProvince;

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < COUNT; i++) {
            values[i] = "";
            TextView cell = new TextView(context);
            // Zero width with weight 1 splits the row evenly among the eight cells.
            LayoutParams lp = new LayoutParams(0, dp(44), 1);
            lp.setMargins(dp(2), 0, dp(2), 0);
            cell.setLayoutParams(lp);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cell.setBackgroundColor(Color.parseColor("#EEEEEE"));
            if (i == COUNT - 1) {
                cell.setHint("新能源");
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClick(index);
                }
            });
            cells[i] = cell;
            addView(cell);
        }
        refresh();
    }

    public void setInputListener(InputListener listener) {
        this.mInputListener = listener;
    }

    /** 键盘显示在此容器底部 */
    public void setKeyboardContainerLayout(RelativeLayout container) {
        this.mContainer = container;
    }

    /** @param colorRes 颜色资源 ID */
    public void onSetTextColor(int colorRes) {
        textColor = ContextCompat.getColor(getContext(), colorRes);
        refresh();
    }

    /** 显示已有车牌（如 "蒙A12345"），末尾的 "&" 视为第 8 格为空 */
    public void setContent(String content) {
        for (int i = 0; i < COUNT; i++) {
            values[i] = "";
        }
        if (content != null) {
            // Text beyond eight characters is ignored. Example: "蒙A12345" fills cells 0 to 6 and
            // leaves the last cell empty, so current becomes 7.
            int n = Math.min(content.length(), COUNT);
            for (int i = 0; i < n; i++) {
                String c = content.substring(i, i + 1);
                values[i] = EMPTY_EIGHTH.equals(c) ? "" : c;
            }
        }
        current = firstEmpty();
        refresh();
    }

    private void onCellClick(int index) {
        if (mInputListener == null) {
            return;
        }
        // 只能从第一个空格之前（含）开始改
        current = Math.min(index, firstEmpty());
        refresh();
        showKeyboard();
    }

    private int firstEmpty() {
        for (int i = 0; i < COUNT; i++) {
            if (values[i].length() == 0) {
                return i;
            }
        }
        // When every cell is filled this returns the last index, so a tap on any cell edits that
        // cell.
        return COUNT - 1;
    }

    private void onKey(String key) {
        values[current] = key;
        // The last cell keeps the focus, so further keys overwrite it instead of moving past the
        // end.
        if (current < COUNT - 1) {
            current++;
        }
        refresh();
        // After the first cell this swaps the province keys for letters and digits, and swaps back
        // when current returns to 0.
        showKeyboard();
        if (isComplete()) {
            mInputListener.inputComplete(getContent());
        }
    }

    private void onDelete() {
        // Example: with current at 3 and empty, and cell 2 holding "1", current moves to 2 and
        // cell 2 is cleared. On a filled cell, only that cell is cleared and current stays put.
        if (values[current].length() == 0 && current > 0) {
            current--;
        }
        values[current] = "";
        refresh();
        showKeyboard();
        mInputListener.deleteContent();
    }

    private boolean isComplete() {
        for (int i = 0; i < COUNT - 1; i++) {
            if (values[i].length() == 0) {
                return false;
            }
        }
        return true;
    }

    private String getContent() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < COUNT; i++) {
            sb.append(i == COUNT - 1 && values[i].length() == 0 ? EMPTY_EIGHTH : values[i]);
        }
        return sb.toString();
    }

    private void refresh() {
        for (int i = 0; i < COUNT; i++) {
            cells[i].setText(values[i]);
            cells[i].setTextColor(textColor);
            // The highlight needs an attached keyboard, so hiding the keyboard leaves every cell
            // grey.
            boolean editing = keyboardView != null && keyboardView.getParent() != null && i == current;
            cells[i].setBackgroundColor(Color.parseColor(editing ? "#BBDEFB" : "#EEEEEE"));
        }
    }

    private void showKeyboard() {
        if (mContainer == null) {
            return;
        }
        boolean province = current == 0;
        // If the same key set is already attached, only a redraw is needed; otherwise the old
        // keyboard is removed and a new one is built.
        if (keyboardView != null && keyboardView.getParent() != null && keyboardProvince == province) {
            refresh();
            return;
        }
        hideKeyboardView();
        keyboardProvince = province;
        keyboardView = buildKeyboard(province ? PROVINCES : LETTERS_DIGITS);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the keyboard to the container's bottom edge, on top of the children added before
        // it.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mContainer.addView(keyboardView, lp);
        refresh();
    }

    private void hideKeyboardView() {
        if (keyboardView != null && keyboardView.getParent() != null) {
            mContainer.removeView(keyboardView);
        }
    }

    private LinearLayout buildKeyboard(String[] keys) {
        Context context = getContext();
        LinearLayout board = new LinearLayout(context);
        board.setOrientation(VERTICAL);
        board.setBackgroundColor(Color.parseColor("#D5D8DC"));
        board.setPadding(dp(2), dp(4), dp(2), dp(4));
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts every ten keys. The 31 provinces give rows of 10, 10, 10 and 1; the
            // 34 letters and digits give rows of 10, 10, 10 and 4.
            if (i % 10 == 0) {
                row = newRow(context);
                board.addView(row);
            }
            final String key = keys[i];
            row.addView(newKey(context, key, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            }));
        }
        // Delete and done sit on their own final row below the character keys.
        LinearLayout actions = newRow(context);
        actions.addView(newKey(context, "删除", new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelete();
            }
        }));
        actions.addView(newKey(context, "完成", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the keyboard first and then refreshing clears the cell highlight before
                // the listener is told.
                hideKeyboardView();
                refresh();
                mInputListener.hide();
            }
        }));
        board.addView(actions);
        return board;
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private Button newKey(Context context, String text, OnClickListener listener) {
        Button key = new Button(context);
        LayoutParams lp = new LayoutParams(0, dp(44), 1);
        key.setLayoutParams(lp);
        key.setMinWidth(0);
        key.setMinimumWidth(0);
        key.setPadding(0, 0, 0, 0);
        key.setAllCaps(false);
        key.setText(text);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        key.setOnClickListener(listener);
        return key;
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 2 dp at density 2.625 is 5.25, plus 0.5 gives 5.75, which
        // truncates to 5.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface InputListener {
        void inputComplete(String content);

        void deleteContent();

        void hide();
    }
}
