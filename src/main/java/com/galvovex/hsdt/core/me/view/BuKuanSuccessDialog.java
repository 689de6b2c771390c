/*
 * A dialog that inflates its layout on creation and starts a three-second countdown when shown.
 * When the countdown ends it calls the supplied callback's onSuccess. Dismissing it cancels the
 * countdown so the callback does not fire afterward.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.widget.BaseDialog;

public class BuKuanSuccessDialog extends BaseDialog implements View.OnClickListener {
	private View view;
	CountDownTimer mCountDownTimer;
	TextView tv_kq_title_two;
	private OnCodeCallback mCallback;

	public BuKuanSuccessDialog(Context context, View view) {
		super(context);
	}

	/**
	 * Only this constructor stores a callback; neither constructor keeps the passed view, which is
	 * inflated in initView instead.
	 */
	public BuKuanSuccessDialog(Context context, View view, OnCodeCallback mCallback){
		super(context);
		this.mCallback = mCallback;
	}

	@Override
	public View onCreateView() {
		initView();
		return view;
	}

	private void initView() {
		view = View.inflate(mContext, R.layout.dialog_bukuan_success, null);
		setAtuoHideInputMethod(view);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void setUiBeforShow() {
		// Counts 3000 ms in 1000 ms ticks; the ticks do nothing and only onFinish matters.
		mCountDownTimer = new CountDownTimer(3000,1000) {
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				mCallback.onSuccess();

			}
		};
		mCountDownTimer.start();

	}

	@Override
	public void superDismiss() {
		super.superDismiss();
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
		LoggerUtils.d("已经dismiss");
	}

	public interface OnCodeCallback {
		void onSuccess();
	}

}
