/*
 * Presents a modal message with up to two buttons on an AlertDialog whose window content is
 * replaced by layout_my_dialog the first time show() runs. The setters only record text, listeners
 * and cancel flags. show() applies the message and buttons from those fields on every call. The
 * Context must be an Activity, since show() casts it and skips showing once that Activity is
 * destroyed.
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

public class MyDialogApplication {

    private View contentView;

    private TextView tvMessage;
    private TextView tvN, tvP;

    private Context mContext;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private Window mAlertDialogWindow;
    private AlertDialog mAlertDialog;

    private String nText, pText;
    private CharSequence mMessage;

    View.OnClickListener nListener;
    View.OnClickListener pListener;

    public MyDialogApplication(Context context) {
        mContext = context;
        // The dialog starts neither cancelable nor closable by an outside touch, so only a button
        // or dismiss() closes it until setCanceledOnTouchOutside(true) is called.
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
    }



    public void show() {
        if (((Activity) mContext).isDestroyed()) return;
        // The custom layout is attached after show(), because showing installs the AlertDialog's
        // own content, which setContentView then replaces; the flags cleared below let the
        // layout's views take focus and the soft keyboard.
        mAlertDialog.show();
        if (contentView == null) {
            mAlertDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mAlertDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
            mAlertDialogWindow = mAlertDialog.getWindow();
            mAlertDialogWindow.setBackgroundDrawable(new ColorDrawable(0));


            contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_my_dialog, null);

            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            tvMessage = contentView.findViewById(R.id.message);
            tvN = contentView.findViewById(R.id.tv_n);
            tvP = contentView.findViewById(R.id.tv_p);


            mAlertDialogWindow.setContentView(contentView);

        }

        tvMessage.setText(TextUtils.isEmpty(mMessage) ? "" : mMessage);
        // tvP is driven by the text and listener from setNegativeButton, and tvN by those from
        // setPositiveButton.
        initButton(tvP, nText, nListener);
        initButton(tvN, pText, pListener);

    }

    public MyDialogApplication initCancel() {
        // Before the first show() tvP is null and nothing happens; after it, the next show()
        // recomputes tvP's visibility from its text.
        if (null != tvP)
            tvP.setVisibility(View.GONE);
        return this;
    }

    void initButton(TextView v, String text, View.OnClickListener listener) {
        // A null or empty label hides the button. A click dismisses the dialog first and then
        // calls the listener, if there is one.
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


    public void dismiss() {

        mAlertDialog.dismiss();
    }


    public MyDialogApplication setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }


    public MyDialogApplication setNegativeButton(String negative, View.OnClickListener listener) {
        nText = negative;
        nListener = listener;
        return this;
    }

    public MyDialogApplication setPositiveButton(String positive, View.OnClickListener listener) {
        pText = positive;
        pListener = listener;
        return this;
    }

    public MyDialogApplication setCanceledOnTouchOutside(boolean isTouch) {
        mAlertDialog.setCanceledOnTouchOutside(isTouch);
        mAlertDialog.setCancelable(isTouch);
        return this;
    }


    public MyDialogApplication setOnDismissListener(DialogInterface.OnDismissListener listener) {

        mOnDismissListener = listener;
        // The listener is handed straight to the AlertDialog, so it fires on every dismissal,
        // including those caused by button clicks.
        mAlertDialog.setOnDismissListener(listener);
        return this;
    }

}
