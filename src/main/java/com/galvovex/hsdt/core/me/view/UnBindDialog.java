/*
 * Confirmation dialog with confirm and cancel buttons. onCreateView inflates the layout through
 * initView, and each button calls back through OnCodeCallback before dismissing. The type string
 * picks between two layouts.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.BaseDialog;

public class UnBindDialog extends BaseDialog implements View.OnClickListener {
	private OnCodeCallback mCallback;

	private View view;

	/**
	 * Defaults to "" so the three-argument constructor gets the general layout.
	 */
	private String type = "";
	TextView tv_kq_title_two;

	@Override
	public void setUiBeforShow() {

	}

	public UnBindDialog(Context activityContext,View view, OnCodeCallback callback) {
		super(activityContext);
		this.mCallback = callback;
	}

	public UnBindDialog(Context activityContext,View view, String type,OnCodeCallback callback) {
		super(activityContext);
		this.mCallback = callback;
		this.type=type;
	}
	@Override
	public View onCreateView() {
		initView();
		return view;
	}


	private void initView() {
		// Only the exact string 天津 picks the dialog_user_unbind_tianjin layout; a null type passed
		// to the four-argument constructor throws here.
		if(type.equals("天津")){
			view = View.inflate(mContext, R.layout.dialog_user_unbind_tianjin, null);
		}else{
			view = View.inflate(mContext, R.layout.dialog_user_unbind, null);
		}

		setAtuoHideInputMethod(view);
		Button btnConfirm = view.findViewById(R.id.btn_confirm);
		Button btnCancel = view.findViewById(R.id.btn_cancel);
		btnConfirm.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_cancel:

				// The callback runs before dismiss, on both buttons.
				mCallback.onDismisss();
				dismiss();
				break;
			case R.id.btn_confirm:

				mCallback.onSuccess();
				dismiss();
				break;

		}
	}
	public interface OnCodeCallback{

		void onSuccess();

		void onDismisss();

	}
}
