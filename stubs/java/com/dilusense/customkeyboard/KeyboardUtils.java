// Stand-in for KeyboardUtils of com.dilusense:customkeyboard (not served by Maven Central): binds an
// EditText to the ID-card key pad instead of the system keyboard.
package com.dilusense.customkeyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class KeyboardUtils {

    public static void bindEditTextEvent(final KeyboardIdentity keyboard, final EditText editText) {
        editText.setShowSoftInputOnFocus(false);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    keyboard.show(editText);
                }
                return false;
            }
        });
        editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                keyboard.hide();
            }
        });
    }
}
