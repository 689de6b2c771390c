package org.bridato.zhx.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

/**
 * 弹窗
 */
public class ToastUtils {
    static Toast toast=null;

    public static void show(Context con, String msg){
        Looper.prepare();
        Toast.makeText(con, msg, Toast.LENGTH_LONG).show();
        Looper.loop();
    }

    /**
     * 复用同一个Toast，失败时在新的Looper中弹出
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
            Looper.prepare();
            Toast.makeText(con, msg, Toast.LENGTH_LONG).show();
            Looper.loop();
        }
    }
}
