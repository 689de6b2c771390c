/*
 * Two-choice dialog like UserQxDialog but inflated from dialog_user_file_qx: confirm reports
 * onSuccess("true") and cancel reports onFail("false"), each followed by dismiss. onCreateView
 * builds the view through initView, which also wires both buttons to onClick.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.BaseDialog;

public class UserQxFileDialog extends BaseDialog implements View.OnClickListener {
	private OnCodeCallback mCallback;

	private View view;

	int type;

	TextView tv_kq_title_two;

	@Override
	public void setUiBeforShow() {

	}

	public UserQxFileDialog(Context activityContext, View view) {
		super(activityContext);
	}

	/**
	 * Only this constructor sets mCallback, which both button paths call.
	 */
	public UserQxFileDialog(Context activityContext, int type, View view, OnCodeCallback callback

	) {
		super(activityContext);
		this.type = type;
		this.mCallback = callback;
	}

	@Override
	public View onCreateView() {
		initView();
		return view;
	}


	private void initView() {
		view = View.inflate(mContext, R.layout.dialog_user_file_qx, null);
		setAtuoHideInputMethod(view);

		// Both ids must be present in dialog_user_file_qx; the lookups are typed as TextView.
		TextView btnConfirm = view.findViewById(R.id.btn_confirm);
		TextView btnCancel = view.findViewById(R.id.btn_cancel);
		btnConfirm.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_cancel:
				mCallback.onFail("false");
				dismiss();
				break;
			case R.id.btn_confirm:
				mCallback.onSuccess("true");
				dismiss();
				break;

		}
	}

	public interface OnCodeCallback {

		void onSuccess(String st);

		void onFail(String st);
	}
}
