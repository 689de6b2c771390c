/*
 * Posts to Base.handler and reuses one Toast, created on first use, so each message replaces the
 * last one's text.
 */
package com.galvovex.hsbase.utils;

import android.widget.Toast;

import com.galvovex.hsbase.Base;

public class ToastUtil {
    private static Toast toast;

    public static void show(final String msg ) {
        // This exact message is dropped without showing.
        if(msg.equals("accesskey 验证未通过!")){
            return;
        }
       Base.handler.post(new Runnable() {
           @Override
           public void run() {
               if (toast == null) {
                   toast = Toast.makeText(Base.instance, "", Toast.LENGTH_SHORT);
               }
               toast.setText(msg);
               toast.show();
           }
       });
    }
}
