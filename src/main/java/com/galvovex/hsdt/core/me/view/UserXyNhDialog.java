package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.BaseDialog;

/**
 * Like UserXyDialog, but always uses dialog_user_xieyi; type is stored and not read by the code
 * here.
 */
public class UserXyNhDialog extends BaseDialog implements View.OnClickListener {
    private View view;
    int type;
    private OnCodeCallback mCallback;

    public UserXyNhDialog(Context mContext, View view) {
        super(mContext);
    }
    public UserXyNhDialog(Context mContext, int type, View view, OnCodeCallback mCbback) {
        super(mContext);
        this.type = type;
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
        view = View.inflate(mContext, R.layout.dialog_user_xieyi, null);
        setAtuoHideInputMethod(view);
        //主体框架布局

        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }




    @Override
    public void onClick(View view) {
        // tv_kq_title_two gets no listener here, so only the two buttons report a result.
        switch (view.getId()){
            case R.id.btn_cancel:
                mCallback.onSuccess("false");
                dismiss();
                break;
            case R.id.btn_confirm:
                mCallback.onSuccess("true");
                dismiss();
                break;
        }

    }



    public interface OnCodeCallback {
        void onSuccess(String msg);
    }
}
