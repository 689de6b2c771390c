// Stand-in for the ID-card keyboard of com.dilusense:customkeyboard (not served by Maven Central):
// a plain key pad (0-9, X, delete) shown at the bottom of the activity that types into one EditText.
package com.dilusense.customkeyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;

public class KeyboardIdentity {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "0", "\u232B"};

    private final Activity activity;
    private PopupWindow window;
    private EditText target;

    public KeyboardIdentity(Activity activity) {
        this.activity = activity;
    }

    void show(EditText editText) {
        target = editText;
        if (window == null) {
            GridLayout grid = new GridLayout(activity);
            grid.setColumnCount(3);
            grid.setBackgroundColor(Color.parseColor("#D1D5DB"));
            int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
            for (final String key : KEYS) {
                Button b = new Button(activity);
                b.setText(key);
                b.setTextColor(Color.parseColor("#333333"));
                b.setBackgroundColor(Color.WHITE);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.width = width - 2;
                lp.setMargins(1, 1, 1, 1);
                b.setLayoutParams(lp);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
                grid.addView(b);
            }
            window = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setOutsideTouchable(true);
        }
        if (!window.isShowing()) {
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    void hide() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    private void press(String key) {
        if (target == null) {
            return;
        }
        int start = Math.max(target.getSelectionStart(), 0);
        int end = Math.max(target.getSelectionEnd(), 0);
        if ("\u232B".equals(key)) {
            if (start != end) {
                target.getText().delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                target.getText().delete(start - 1, start);
            }
        } else {
            target.getText().replace(Math.min(start, end), Math.max(start, end), key);
        }
    }
}
