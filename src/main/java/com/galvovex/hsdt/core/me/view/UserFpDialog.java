/*
 * Information dialog from dialog_user_fapiao with one confirm button that only dismisses it;
 * nothing is reported back to the caller. onCreateView inflates the layout through initView.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.BaseDialog;

public class UserFpDialog extends BaseDialog implements View.OnClickListener {
	private View view;

	TextView tv_kq_title_two;

	@Override
	public void setUiBeforShow() {

	}

	public UserFpDialog(Context activityContext,View view) {
		super(activityContext);
	}

	@Override
	public View onCreateView() {
		initView();
		return view;
	}


	private void initView() {
		view = View.inflate(mContext, R.layout.dialog_user_fapiao, null);
		setAtuoHideInputMethod(view);

		// Only the confirm button is wired; this dialog's code has no cancel button.
		Button btnConfirm = view.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:
				dismiss();
				break;
		}
	}
	public interface OnCodeCallback{

		void onSuccess(String st);


	}
}
