/*
 * Shows short toast messages by posting the display step to App.handler and reusing one lazily
 * created Toast, so each new message replaces the previous text. Any message containing
 * "accesskey" is dropped and never shown.
 */
package com.galvovex.hsdt.uitl;

import android.widget.Toast;

import com.galvovex.hsdt.App;

public class ToastUtils {
    private static Toast toast;

    public static void show(final String msg) {
        if (msg.contains("accesskey")) {
            return;
        }

        App.handler.post(new Runnable() {
            @Override
            public void run() {

                if (toast == null) {
                    toast = Toast.makeText(App.sContext, "", Toast.LENGTH_SHORT);
                }
                toast.setText(msg);
                toast.show();
            }
        });
    }
}
