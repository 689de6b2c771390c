/*
 * Base for transaction callbacks that may be triggered from any thread. postResult and postError
 * queue work on the main looper, so onResult and showErrDialog run on the UI thread. The context
 * given at construction is where the default error dialog appears, and request classes read it
 * through getContext.
 */
package com.symetor.framework.transaction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 交易结果监听：结果和错误都切回主线程交给调用方；
 * 错误默认弹出提示框，子类可重写 showErrDialog 自行处理。
 */
public abstract class RunUiThreadResultListener<T> {

    private final Context mContext;
    /**
     * Bound to the main looper when the object is created, so the listener can be created on a
     * background thread too.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public RunUiThreadResultListener(Context context) {
        this.mContext = context;
    }

    public abstract void onResult(T response, Exception err);

    protected void showErrDialog(Context context, String message, String title) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Showing a dialog on a finishing or destroyed Activity fails, so the error is dropped
            // in that case. Non-Activity contexts go straight to the builder.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 交易成功：在主线程回调 onResult
     */
    public void postResult(final T response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The error argument is always null on this path; failures go through postError
                // instead.
                onResult(response, null);
            }
        });
    }

    /**
     * 交易失败：在主线程回调 showErrDialog
     */
    public void postError(final String message, final String title) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showErrDialog(mContext, message, title);
            }
        });
    }

    public Context getContext() {
        return mContext;
    }
}
