/*
 * Shows the progress of a trip that is waiting to be matched, using the RPGetMatchingRecordResBean
 * passed in the Intent under "bean". initView fills the screen only for the "daipipei" order type,
 * choosing an entry or exit message from the travel-status code. The presenter callbacks and the
 * event handler have empty bodies, and the back button finishes the activity.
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

@ContentView(R.layout.activity_bj_danbian_detail)
public class BjOrderInfoDppActivity extends BaseActivity<OrderInfoPresenter> implements OrderInfoContract.View{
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
        // Both extras are required: a missing OdrerTyPE makes the equals call throw, and for
        // "daipipei" a missing record makes getTravelStatus throw.
        ordertype = getIntent().getStringExtra(OdrerTyPE);
        orderListBean = (RPGetMatchingRecordResBean)getIntent().getSerializableExtra("bean");
        if (ordertype.equals("daipipei")){
            ((TextView)get(R.id.tv_common_title)).setText("行程进度");
            // Status "00" describes the entry using the entry time and start station, while "01"
            // describes the exit using the exit time and end station. A null or any other code
            // leaves the layout's text.
            if (orderListBean.getTravelStatus()!=null){
                if (orderListBean.getTravelStatus().equals("00")){
                    setText(R.id.tx_bj_danbian_jc,"扫码进站:");
                    setText(R.id.tx_bj_danbian,"已于"+UtilsComm.timeStamp2Month(orderListBean.getEntryMillis(),null)+"在"+orderListBean.getStartStation()+"进站");
                }else if (orderListBean.getTravelStatus().equals("01")){
                    setText(R.id.tx_bj_danbian_jc,"扫码出站:");
                    setText(R.id.tx_bj_danbian,"已于: "+UtilsComm.timeStamp2Month(orderListBean.getExitMillis(),null)+"在"+orderListBean.getEndStation()+"出站");
                }
            }
        }

        // Runs for every order type, so the back button works even when nothing else was filled.
        setOnClickListener(null,R.id.liner_back);
    }

    /**
     * Subscribed to all String events on the main thread; the empty switch ignores each one.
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
