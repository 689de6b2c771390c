/*
 * Shows a message box with a title, a message and one button, built on an AlertDialog whose window
 * content is replaced by layout_my_dialog_all. The setters store values. show() inflates the
 * layout on its first call only and applies the title, message and button on every call. The
 * Context must be an Activity, since show() and isShowing() cast it to test isDestroyed().
 */
package com.galvovex.hsdt.uitl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvovex.hsdt.R;

/**
 * title   content   cancel dialog
 */
public class MyDialogAll {

    private View contentView;

    private TextView tvMessage, tvTitle;
    private TextView tvN;

    private Context mContext;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private Window mAlertDialogWindow;
    private AlertDialog mAlertDialog;

    private String nText;
    private CharSequence mMessage, mTITLE;


    View.OnClickListener nListener;
    View.OnClickListener pListener;

    public void dismiss() {
        mAlertDialog.dismiss();
    }

    public boolean isShowing() {
            if (((Activity) mContext).isDestroyed()) return false;
        return mAlertDialog.isShowing();
    }


    public void show() {
            if (((Activity) mContext).isDestroyed()) return;
        // Content is set after show() so that it replaces what AlertDialog installs when first
        // shown; clearing the flags below lets the layout's views take focus and soft input.
        mAlertDialog.show();
        if (contentView == null) {
            mAlertDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mAlertDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
            mAlertDialogWindow = mAlertDialog.getWindow();
            mAlertDialogWindow.setBackgroundDrawable(new ColorDrawable(0));

            contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_my_dialog_all, null);

            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            tvMessage = contentView.findViewById(R.id.message);
            tvTitle = contentView.findViewById(R.id.tx_dialog_titile);

            tvN = contentView.findViewById(R.id.tv_n);


            mAlertDialogWindow.setContentView(contentView);
        }

        tvMessage.setText(TextUtils.isEmpty(mMessage) ? "" : mMessage);
        // Title and message are read from the fields on each show(), so a setTitle or setMessage
        // made while the dialog is showing appears only after another show().
        tvTitle.setText(TextUtils.isEmpty(mTITLE) ? "" : mTITLE);

        // tvN is the only button. With no text set it stays hidden, so only an outside touch, the
        // back key or dismiss() can close the dialog.
        initButton(tvN, nText, nListener);
    }

    public MyDialogAll(Context context) {
        mContext = context;
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        // The dialog starts cancelable by the back key and by an outside touch;
        // setCanceledOnTouchOutside(false) turns both off.
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
    }

    void initButton(TextView v, String text, View.OnClickListener listener) {
        // An empty label hides the button. A click dismisses the dialog first and then calls the
        // listener, if one was given.
        v.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener)
                    listener.onClick(v);
            }
        });
        v.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public MyDialogAll setMessage(CharSequence message) {

        mMessage = message;
        return this;
    }

    public MyDialogAll setTitle(CharSequence title) {

        mTITLE = title;
        return this;
    }

    public MyDialogAll setNegativeButton(String negative, View.OnClickListener listener) {
        nText = negative;
        nListener = listener;
        return this;
    }

    public MyDialogAll setCanceledOnTouchOutside(boolean isTouch) {
        mAlertDialog.setCanceledOnTouchOutside(isTouch);
        mAlertDialog.setCancelable(isTouch);
        return this;
    }

}
