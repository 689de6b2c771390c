/*
 * Two-button hint dialog: onCreateView inflates dialog_user_hint through initView and returns it,
 * and each button reports to OnCodeCallback and then dismisses. Cancel maps to onDismisss and
 * confirm to onSuccess.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.BaseDialog;

public class UnHintDialog extends BaseDialog implements View.OnClickListener {
	private OnCodeCallback mCallback;

	private View view;
	private String type = "";
	TextView tv_kq_title_two;

	@Override
	public void setUiBeforShow() {

	}

	/**
	 * mCallback must be non-null, since either button calls it.
	 */
	public UnHintDialog(Context activityContext, OnCodeCallback callback) {
		super(activityContext);
		this.mCallback = callback;
	}

	public UnHintDialog(Context activityContext, String type,OnCodeCallback callback) {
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
		view = View.inflate(mContext, R.layout.dialog_user_hint, null);
		setAtuoHideInputMethod(view);
		// Both buttons must exist in dialog_user_hint; findViewById returning null would make
		// setOnClickListener throw.
		Button btnConfirm = view.findViewById(R.id.btn_confirm);
		Button btnCancel = view.findViewById(R.id.btn_cancel);
		btnConfirm.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_cancel:

				// Callback first, then dismiss, so the listener runs while the dialog is still
				// showing.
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
