/*
 * Feeds the fixed keypad labels to a grid, one TextView per position, and styles the two function
 * keys apart from the digits. Position doubles as the item id, so code acting on a clicked
 * position depends on the order of KEYS.
 */
package com.galvovex.hsdt.widget.textpassword;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 密码数字键盘的 12 个键：位置 0~8 为 1~9，9 为"清空"，10 为 0，11 为"删除"
 * （与 BuPiaoValPayCodeDialog.onItemClick 的位置约定一致）。
 */
public class NumberAdapter extends BaseAdapter {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "清空", "0", "删除"};

    private final Context mContext;

    public NumberAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return KEYS.length;
    }

    @Override
    public Object getItem(int position) {
        return KEYS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because getView only returns TextViews, so any recycled view passed back
        // is one of these.
        TextView key = (TextView) convertView;
        if (key == null) {
            key = new TextView(mContext);
            // 52 dp in pixels for this screen, e.g. 143 px at density 2.75.
            int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                    mContext.getResources().getDisplayMetrics());
            key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
            key.setGravity(Gravity.CENTER);
            key.setTextColor(Color.parseColor("#333333"));
        }
        key.setText(KEYS[position]);
        // Size and background are set on every call, not just at creation, since a recycled view
        // may have shown a function key.
        boolean fn = position == 9 || position == 11;
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, fn ? 15 : 22);
        key.setBackgroundColor(Color.parseColor(fn ? "#E0E0E0" : "#FFFFFF"));
        return key;
    }
}
