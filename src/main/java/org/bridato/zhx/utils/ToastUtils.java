/*
 * Shows long toasts. show posts creation to the main looper so any thread may call it, while
 * showOld reuses one static Toast and falls back to show on any exception.
 */
package org.bridato.zhx.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 弹窗
 */
public class ToastUtils {
    /**
     * Created by the first showOld call and reused after that, so later calls only change its
     * text.
     */
    static Toast toast=null;

    public static void show(final Context con, final String msg){
        // A new Handler on the main looper each call, so the toast is built on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(con, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 复用同一个Toast，失败时交给主线程弹出
     */
    public static void showOld(Context con, String msg){
        try {
            if(toast!=null){
                toast.setText(msg);
            }else{
                toast=Toast.makeText(con,msg , Toast.LENGTH_LONG);
            }
            toast.show();
        }catch (Exception e){
            // Retries through the main thread, for example when showOld was called from a thread
            // without a looper.
            show(con, msg);
        }
    }
}
