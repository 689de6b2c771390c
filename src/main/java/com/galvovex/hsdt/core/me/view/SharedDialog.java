/*
 * Shows a bottom dialog with two share targets and a close button, and reports the chosen target
 * to an OnSharedTypeCallback. onCreateView inflates dialog_shared and wires the views each time it
 * is called. Each share row calls onSuccess with its own fixed type string through a
 * NoDoubleClickListener, while the close button goes through onClick and dismisses the dialog.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.BottomBaseDialog;
import com.galvovex.hsbase.utils.NoDoubleClickListener;

public class SharedDialog extends BottomBaseDialog implements View.OnClickListener {

    private View view;
    private OnSharedTypeCallback mCallback;
    private LinearLayout tv_shared_wx_user;
    private LinearLayout tv_shared_wx_circle;

    public SharedDialog(Context context, View animateView) {
        super(context, animateView);
    }

    /**
     * Only this constructor stores the callback that the share rows call.
     */
    public SharedDialog(Context mContext, View animateView, OnSharedTypeCallback mCallback) {
        super(mContext, animateView);
        this.mContext = mContext;
        this.mCallback = mCallback;
        this.view = this.view;
    }

    @Override
    public View onCreateView() {
        initView();
        // view is assigned inside initView, so the freshly inflated layout is what the base dialog
        // receives.
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initView() {
        view = View.inflate(mContext, R.layout.dialog_shared, null);
        Button btn_close = view.findViewById(R.id.btn_close_window);
        btn_close.setOnClickListener(this);
        tv_shared_wx_user = view.findViewById(R.id.tv_shared_wx_user);
        tv_shared_wx_circle = view.findViewById(R.id.tv_shared_wx_circle);
        tv_shared_wx_user.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mCallback.onSuccess("WEIXIN");
            }
        });
        tv_shared_wx_circle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mCallback.onSuccess("WEIXIN_CIRCLE");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close_window) {
            this.dismiss();
        }
    }


    private void validation(String newStr) {
        if (newStr.length() == 6) {
            mCallback.onSuccess(newStr);
        }
    }

    /**
     * Receives the share type string chosen in the dialog.
     */
    public interface OnSharedTypeCallback {
        void onSuccess(String type);
    }
}
