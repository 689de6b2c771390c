/*
 * Shows the bound plate, passed in as the "cardNumber" extra, and offers to unbind or change it.
 * Unbinding shows a progress dialog and calls ParkPresenter.unBand, and the screen closes on
 * success. Changing opens ParkBandActivity in change mode; its success is posted on EventBus and
 * received by onReceive here, which refreshes the shown plate. The bind and change callbacks of
 * the shared ParkContract.View are empty because this screen makes neither call.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Intent;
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
import com.galvovex.hsdt.uitl.UtilsComm;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_park_main)

public class ParkMainActivity extends BaseActivity<ParkPresenter> implements ParkContract.View {
    private LicensePlateView mPlateView;
    private RelativeLayout mContainer;

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("车牌号码");
        mPlateView = get(R.id.activity_lpv);
        mContainer = findViewById(R.id.main_rl_container);
        mPlateView.setKeyboardContainerLayout(mContainer);
        mPlateView.onSetTextColor(R.color.colorAccent);
        setOnClickListener(null, R.id.liner_back, R.id.btn_unband_park, R.id.btn_changeband_park);
        // Used only to fill the plate view here; if the extra is missing, null is passed to
        // setContent.
        bangString = getIntent().getStringExtra("cardNumber");
        mPlateView.setContent(bangString);
    }


    @Override
    public void onUnBandSuccess() {

        // Closes once unbinding succeeds; on failure the message is shown and the screen stays
        // open.
        finish();
    }

    @Override
    public void onUnBandFailure(String message) {
        ToastUtil.show(message);
    }


    @Override
    public void onBandSuccess(String carNumber) {

    }

    @Override
    public void onBandFailure(String message) {

    }


    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }

    @Override
    public void onChangeBandSuccess(String carNumber) {

    }

    @Override
    public void oChangeBandFailure(String message) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccess(String event) {
    }
    /**
     * Receives the plate posted by ParkBandActivity after a successful change. A null event or
     * plate is ignored, so the current display stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(QueryLicensePlateBean event) {
        if (event != null) {
            if (event.getCarNumber() != null)
            mPlateView.setContent(event.getCarNumber());

        }
    }
    @Override
    protected boolean useEventBus() {
        return true;
    }
    String bangString;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liner_back:
                UtilsComm.hintKbTwo(mActivity);
                finish();
                break;
            case R.id.btn_unband_park:
                UtilsComm.showProgressDialog("正在请求...", this);
                mPresenter.unBand();

                break;
            case R.id.btn_changeband_park:
                Intent intent = new Intent();
                intent.setClass(this, ParkBandActivity.class);
                // "change" set to true makes ParkBandActivity show change wording and call Change
                // instead of onBand.
                intent.putExtra("change", true);
                startActivity(intent);
                break;
        }
    }


}
