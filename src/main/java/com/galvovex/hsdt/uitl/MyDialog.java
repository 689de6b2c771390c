/*
 * Shows a modal message box with up to two buttons, built on an AlertDialog whose window content
 * is replaced by layout_my_dialog. The setters only store text and listeners. show() inflates the
 * layout on its first call and applies the stored values on every call, so changes take effect at
 * the next show(). The Context must be an Activity, because isShowing() and show() cast it to
 * check isDestroyed().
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

public class MyDialog {

    private View contentView;

    private TextView tvMessage;
    private TextView tvN, tvP;

    private Context mContext;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnKeyListener OnKeyListener;
    private Window mAlertDialogWindow;
    private AlertDialog mAlertDialog;

    private String nText, pText;
    private CharSequence mMessage;

    View.OnClickListener nListener;
    View.OnClickListener pListener;

    public MyDialog(Context context) {
        mContext = context;
        // The dialog starts neither cancelable nor closable by an outside touch, so only its
        // buttons or dismiss() close it unless setCanceledOnTouchOutside(true) is called.
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
    }

    public boolean isShowing() {
            if (((Activity) mContext).isDestroyed()) return false;
        return mAlertDialog.isShowing();
    }

    public void show() {
            if (((Activity) mContext).isDestroyed()) return;
        // show() runs first so that the AlertDialog installs its own content; the custom layout
        // set afterwards replaces it.
        mAlertDialog.show();
        if (contentView == null) {
            // Clearing these flags lets views in the custom layout take focus and bring up the
            // soft keyboard.
            mAlertDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mAlertDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
            mAlertDialogWindow = mAlertDialog.getWindow();
            // A transparent background lets the layout draw its own shape.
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
        // tvP gets the text and listener given to setNegativeButton, and tvN those given to
        // setPositiveButton.
        initButton(tvP, nText, nListener);
        initButton(tvN, pText, pListener);
    }

    public MyDialog initCancel() {
        // tvP exists only after the first show(), so before that this call has no effect; after
        // it, the next show() sets tvP's visibility again from its text.
        if (null != tvP)
            tvP.setVisibility(View.GONE);
        return this;
    }

    void initButton(TextView v, String text, View.OnClickListener listener) {
        // An empty or null label hides the button. A click dismisses the dialog before calling the
        // listener, and a null listener just dismisses.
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


    public MyDialog setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }


    public MyDialog setNegativeButton(String negative, View.OnClickListener listener) {
        nText = negative;
        nListener = listener;
        return this;
    }

    public MyDialog setPositiveButton(String positive, View.OnClickListener listener) {
        pText = positive;
        pListener = listener;
        return this;
    }

    public MyDialog setCanceledOnTouchOutside(boolean isTouch) {
        mAlertDialog.setCanceledOnTouchOutside(isTouch);
        // This changes outside-touch and back-key cancelling together, whereas setdOnTouchOutside
        // changes only the outside touch.
        mAlertDialog.setCancelable(isTouch);
        return this;
    }

    public MyDialog setdOnTouchOutside(boolean isTouch) {
        mAlertDialog.setCanceledOnTouchOutside(isTouch);
        return this;
    }


    public MyDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {

        mOnDismissListener = listener;
        mAlertDialog.setOnDismissListener(listener);
        return this;
    }

    public MyDialog setOnKeyListener(DialogInterface.OnKeyListener listener) {

        OnKeyListener = listener;
        return this;
    }
}
