/*
 * Shows progress for a trip waiting to be matched that went through a 商务车厢 gate, built from the
 * RPGetMatchingRecordResBean in the Intent. It follows the plain single-sided screen but writes
 * its own captions and sentences into a separate layout. Only the "daipipei" order type fills
 * anything. The presenter callbacks and the String event handler are empty, and the back button
 * closes the activity.
 */
package com.galvovex.hsdt.core.connect.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoGJBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoGPBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoQrcodeBean;
import com.galvovex.hsdt.core.me.contract.OrderInfoContract;
import com.galvovex.hsdt.core.me.presenter.OrderInfoPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_bj_danbian_sw_detail)
public class BjOrderInfoSwDppActivity extends BaseActivity<OrderInfoPresenter> implements OrderInfoContract.View {
    public static final String OdrerTyPE = "OdrerTyPE";
    RPGetMatchingRecordResBean orderListBean;
    private String ordertype = "";
    private String orderid = "";
    private String orderpayType = "";

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onLoadGPSuccess(QuaryOrderInfoGPBean data) {

    }

    @Override
    public void onLoadGJSuccess(QuaryOrderInfoGJBean data) {

    }

    @Override
    public void onLoadQrcodeSuccess(QuaryOrderInfoQrcodeBean data) {

    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onLoadFailure(String msg) {

    }

    @Override
    public void initView() {
        ordertype = getIntent().getStringExtra(OdrerTyPE);
        orderListBean = (RPGetMatchingRecordResBean)getIntent().getSerializableExtra("bean");
        // Precondition: the order type extra and the bean must be non-null. A null travel status
        // leaves the layout text.
        if (ordertype.equals("daipipei")){
            ((TextView)get(R.id.tv_common_title)).setText("行程进度");
            // The constant sits on the left of equals, so a null status matches neither branch
            // instead of throwing; the plain single-sided screen needs a separate null check for
            // the same effect.
            if ("00".equals(orderListBean.getTravelStatus())){
                // Status "00" pairs the entry caption with the entry time and start station, and
                // "01" pairs the exit caption with the exit time and end station.
                setText(R.id.tx_bj_danbian_sw_jc,"商务车厢进站:");
                setText(R.id.tx_bj_danbian,"已于"+UtilsComm.timeStamp2Month(orderListBean.getEntryMillis(),null)+"在"+orderListBean.getStartStation()+"商务车厢通道进站");
            }else if ("01".equals(orderListBean.getTravelStatus())){
                setText(R.id.tx_bj_danbian_sw_jc,"商务车厢出站:");
                setText(R.id.tx_bj_danbian,"已于"+UtilsComm.timeStamp2Month(orderListBean.getExitMillis(),null)+"在"+orderListBean.getEndStation()+"商务车厢通道出站");
            }
        }

        // Runs for every order type, so back always finishes the activity even when no text was
        // filled.
        setOnClickListener(null,R.id.liner_back);
    }

    /**
     * Subscribed to all String events on the main thread; the switch has no cases, so every event
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String msg) {
        switch (msg) {

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                this.finish();
                break;
        }
    }
}
