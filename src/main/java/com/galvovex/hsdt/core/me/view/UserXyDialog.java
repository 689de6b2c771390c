package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.view.OpenWebActivity;
import com.galvovex.hsdt.widget.BaseDialog;

/**
 * Agreement dialog whose type (1 to 4) picks both the layout and the link opened from
 * tv_kq_title_two.
 */
public class UserXyDialog extends BaseDialog implements View.OnClickListener {
    private View view;
    int type;
    private OnCodeCallback mCallback;

    /**
     * Leaves type at 0 and mCallback null, so onCreateView finds no layout; only the four-argument
     * constructor yields a usable dialog.
     */
    public UserXyDialog(Context mContext, View view) {
        super(mContext);
    }
    public UserXyDialog(Context mContext, int type, View view, OnCodeCallback mCbback) {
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
        // Any type outside 1 to 4 leaves view null, and the findViewById calls below then throw.
        // Each of the four layouts must hold btn_cancel, btn_confirm and tv_kq_title_two.
        if (type == 1){
            view = View.inflate(mContext, R.layout.dialog_user_xieyi, null);

        } else if (type == 2) {
            view = View.inflate(mContext, R.layout.dialog_user_xieyi_bj, null);

        } else if (type == 3) {
            view = View.inflate(mContext, R.layout.dialog_user_xieyi_shanghai, null);

        } else if (type == 4) {
            view = View.inflate(mContext, R.layout.dialog_user_xieyi_tianjin, null);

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
                // The result is delivered before dismiss() runs.
                mCallback.onSuccess("false");
                dismiss();
                break;
            case R.id.btn_confirm:
                mCallback.onSuccess("true");
                dismiss();
                break;
            case R.id.tv_kq_title_two:
                Intent intent = new Intent();
                intent.setClass(mContext, OpenWebActivity.class);
                // These type checks must match those in initView so the link fits the layout
                // shown; any other type starts OpenWebActivity with no "url" extra.
                if (type == 1) {
                    intent.putExtra("url", "https://privacy.transit-a.example:9020/h5/privacyDisclosure.html");
                } else if (type == 2) {
                    intent.putExtra("url", "https://static.transit-b.example/rules/gdjtcksz.html");
                } else if (type == 3) {
                    intent.putExtra("url", "https://rules.transit-c.example/publish/index.html");
                } else if (type == 4) {
                    intent.putExtra("url", "https://static.transit-d.example/protocol/user.html");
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
