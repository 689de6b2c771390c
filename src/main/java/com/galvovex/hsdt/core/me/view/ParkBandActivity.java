/*
 * Screen for typing a licence plate and submitting it either as a new binding or as a change,
 * chosen by the boolean "change" extra. LicensePlateView reports input through inputComplete and
 * deleteContent, which keep bangString current. The submit button checks that string and calls
 * ParkPresenter.onBand or Change. On success the plate is posted on EventBus as a
 * QueryLicensePlateBean, which ParkMainActivity receives to refresh its display, and then this
 * screen closes.
 */
package com.galvovex.hsdt.core.me.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.bean.QueryLicensePlateBean;
import com.galvovex.hsdt.core.me.contract.ParkContract;
import com.galvovex.hsdt.core.me.presenter.ParkPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LicensePlateView;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_park_band)

public class ParkBandActivity extends BaseActivity<ParkPresenter> implements ParkContract.View, LicensePlateView.InputListener {
    private LicensePlateView mPlateView;
    private RelativeLayout mContainer;
    /**
     * Set from the "change" extra; it selects the title, the button text and which presenter call
     * submit makes.
     */
    boolean ischange = false;

    @Override
    public void initView() {
        mPlateView = get(R.id.activity_lpv);
        mContainer = findViewById(R.id.main_rl_container);
        mPlateView.setInputListener(this);
        // The plate view places its own input keyboard inside this container.
        mPlateView.setKeyboardContainerLayout(mContainer);
        mPlateView.onSetTextColor(R.color.colorAccent);

        setOnClickListener(null, R.id.liner_back, R.id.btn_onband_park);

        ischange = getIntent().getBooleanExtra("change", false);
        if (ischange) {
            ((TextView) get(R.id.tv_common_title)).setText("修改车牌");
            setText(R.id.btn_onband_park, "修改车牌");
        } else {
            ((TextView) get(R.id.tv_common_title)).setText("绑定车牌");
            setText(R.id.btn_onband_park, "绑定车牌");
        }
    }

    /**
     * Reached after a new binding: broadcasts the plate so an open ParkMainActivity shows it, then
     * closes.
     */
    @Override
    public void onBandSuccess(String carNumber) {
        ToastUtil.show("修改成功");
        EventBus.getDefault().post(new QueryLicensePlateBean( carNumber));
        finish();
    }

    @Override
    public void onBandFailure(String message) {

    }

    @Override
    public void onChangeBandSuccess(String carNumber) {
        ToastUtil.show("修改成功");
        EventBus.getDefault().post(new QueryLicensePlateBean( carNumber));
        finish();

    }

    @Override
    public void oChangeBandFailure(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onUnBandSuccess() {

    }

    @Override
    public void onUnBandFailure(String message) {

    }
    /**
     * Gives the class a subscriber method, which EventBus registration requires because
     * useEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccess(String event) {
    }

    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void deleteContent() {
        // Clearing makes the submit check fail until the plate view reports a complete input
        // again.
        bangString = null;

    }

    @Override
    public void hide() {

    }

    String bangString;

    @Override
    public void inputComplete(String s) {
        // Set only when the plate view reports complete input, so between deleteContent and the
        // next inputComplete it is null.
        bangString = s;
        Log.d("inputComplete", bangString);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liner_back:
                UtilsComm.hintKbTwo(mActivity);
                finish();
                break;
            case R.id.btn_onband_park:

                // Null, empty and strings shorter than 7 characters all get the same toast.
                if (TextUtils.isEmpty(bangString)) {
                    ToastUtils.show("请输入完整车牌");
                    return;
                }

                if (bangString.length() < 7) {
                    ToastUtils.show("请输入完整车牌");
                    return;
                }
                // a trailing "&" marks an unused eighth slot
                if (bangString.length() == 8) {
                    // With 8 characters ending in "&", for example "ABCDEFG&", only "ABCDEFG" is
                    // sent. An 8-character string with another last character is sent whole, and
                    // longer strings are not trimmed.
                    String substr = bangString.substring(7, 8);
                    if (substr.equals("&")) {
                        bangString = bangString.substring(0, 7);
                    }
                }
                LoggerUtils.d("" + bangString);


                // The progress dialog stays up while the presenter works; ischange picks Change
                // for an existing binding and onBand for a new one.
                UtilsComm.showProgressDialog("正在请求...", this);
                if (ischange)
                    mPresenter.Change(bangString);
                else
                    mPresenter.onBand(bangString);
                break;
        }
    }
}
