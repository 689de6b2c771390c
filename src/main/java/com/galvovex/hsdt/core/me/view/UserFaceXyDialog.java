/*
 * Agreement dialog built from dialog_user_xieyi_bj that reports the user's choice as a string
 * through the single OnCodeCallback.onSuccess, then dismisses. Confirm sends "true" and cancel
 * sends "false". onCreateView builds the view through initView.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.BaseDialog;

public class UserFaceXyDialog extends BaseDialog implements View.OnClickListener {
	private OnCodeCallback mCallback;

	private View view;

	TextView tv_kq_title_two;

	@Override
	public void setUiBeforShow() {

	}

	public UserFaceXyDialog(Context activityContext,View view) {
		super(activityContext);
	}

	/**
	 * Only this constructor sets mCallback, which both buttons call.
	 */
	public UserFaceXyDialog(Context activityContext,View view ,OnCodeCallback callback

	) {
		super(activityContext);
		this.mCallback = callback;
	}
	@Override
	public View onCreateView() {
		initView();
		return view;
	}


	private void initView() {
		view = View.inflate(mContext, R.layout.dialog_user_xieyi_bj, null);
		setAtuoHideInputMethod(view);
		Button btnCancel = view.findViewById(R.id.btn_cancel);
		Button btnConfirm = view.findViewById(R.id.btn_confirm);
		btnCancel.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);

		tv_kq_title_two = view.findViewById(R.id.tv_kq_title_two);
		tv_kq_title_two.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_cancel:
				// Cancel also goes through onSuccess; the listener tells the two choices apart by
				// the "false" and "true" argument.
				mCallback.onSuccess("false");
				dismiss();
				break;
			case R.id.btn_confirm:
				mCallback.onSuccess("true");
				dismiss();
				break;
		}
	}
	public interface OnCodeCallback{

		void onSuccess(String st);


	}
}
