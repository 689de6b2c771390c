package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.view.OpenWebActivity;
import com.galvovex.hsdt.widget.BaseDialog;

/**
 * Agreement dialog with a single layout and link; type changes neither, since both branches of
 * each check are the same.
 */
public class UserXyTakeTwoDialog extends BaseDialog implements View.OnClickListener {
    private View view;
    int type;
    private OnCodeCallback mCallback;

    /**
     * Leaves mCallback null, so tapping either button would throw; use the four-argument
     * constructor.
     */
    public UserXyTakeTwoDialog(Context mContext, View view) {
        super(mContext);
    }
    public UserXyTakeTwoDialog(Context mContext, int type, View view, OnCodeCallback mCbback) {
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
        if (type == 1){
            view = View.inflate(mContext, R.layout.dialog_user_xieyi_taketwo, null);
        }else {
            view = View.inflate(mContext, R.layout.dialog_user_xieyi_taketwo, null);
        }
        setAtuoHideInputMethod(view);
        //主体框架布局
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        tv_kq_title_two = view.findViewById(R.id.tv_kq_title_two);
        tv_kq_title_two.setOnClickListener(this);
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:
                // Cancel reports "false" and confirm reports "true", each delivered before
                // dismiss().
                mCallback.onSuccess("false");
                dismiss();
                break;
            case R.id.btn_confirm:
                mCallback.onSuccess("true");
                dismiss();
                break;
            case R.id.tv_kq_title_two:
                Intent intent = new Intent();
                // TITLE_SHOW is passed as true whichever link is opened.
                intent.setClass(mContext, OpenWebActivity.class);
                if (type == 1) {
                    intent.putExtra("url", "https://privacy.transit-a.example:9020/h5/privacyDisclosure.html");
                } else {
                    intent.putExtra("url", "https://privacy.transit-a.example:9020/h5/privacyDisclosure.html");
                }
                intent.putExtra("TITLE_SHOW", true);
                mContext.startActivity(intent);
                break;
        }

    }



    public interface OnCodeCallback {
        void onSuccess(String msg);
    }
}
