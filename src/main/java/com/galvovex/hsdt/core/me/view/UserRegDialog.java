package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.BaseDialog;

/**
 * Two-button dialog that reports the user's choice through OnCodeCallback as "ok" or "cancel".
 */
public class UserRegDialog extends BaseDialog implements View.OnClickListener {
    private View view;
    private OnCodeCallback mCallback;

    /**
     * The view argument is not used; the content view is inflated in initView. mCbback must be
     * non-null before any button is tapped.
     */
    public UserRegDialog(Context mContext, View view, OnCodeCallback mCbback) {
        super(mContext);
        mCallback = mCbback;

    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        initView();
        return view;
    }

    TextView tv_kq_title_two;
    private void initView() {
        view = View.inflate(mContext, R.layout.dialog_user_reg, null);
        setAtuoHideInputMethod(view);
        //主体框架布局
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }




    @Override
    public void onClick(View view) {
        // This handler never calls dismiss(), so closing the dialog is left to the callback.
        switch (view.getId()){
            case R.id.btn_cancel:
                mCallback.onSuccess("cancel");
                break;
            case R.id.btn_confirm:
                mCallback.onSuccess("ok");
                break;
        }

    }



    public interface OnCodeCallback {
        void onSuccess(String msg);
    }
}
