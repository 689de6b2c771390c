/*
 * Shows the real-name details already on record: initView shows a loading dialog and asks the
 * presenter for them. The result comes back in onQuarySuccess, which fills the name and ID text
 * views. Otherwise onQuaryFariled shows the error. The back button and the "set_shiming" event
 * both close the screen, the same way as HomeActivePersonOneActivity.
 */
package com.galvovex.hsdt.core.home.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.contract.HomeActivePersonTwoContract;
import com.galvovex.hsdt.core.home.presenter.HomeActivityPersonTwoPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_home_active_person_two)
public class HomeActivePersonTwoActivity extends BaseActivity<HomeActivityPersonTwoPresenter> implements HomeActivePersonTwoContract.View {
    public static final String TYPE = "TYPE";
    int i = 0;
    Button btn_set_paycode;

    public void initView() {
        ((TextView) (get(R.id.tv_common_title))).setText("实名认证");
        setOnClickListener(null, R.id.liner_back);
        // Reads the "TYPE" extra, defaulting to 4 when the caller did not supply it.
        this.i = getIntent().getIntExtra("TYPE", 4);
        UtilsComm.showProgressDialog("加载中...", this);
        // Asynchronous; the loading dialog stays up until the presenter answers, and onKeyDown
        // also dismisses it.
        mPresenter.realNameQuery();
    }

    protected boolean autoHideInputMethodWindow() {
        return true;
    }

    public void onClick(View view) {
        // This local shadows the field i; it holds the clicked view id.
        int i = view.getId();
        if (i != R.id.liner_back) {
            return;
        }
        EventBus.getDefault().post("UpdatePayChaneal");
        finish();
    }

    /**
     * Fields are set only for non-null values, so a missing name or ID leaves that view's layout
     * text unchanged.
     */
    public void onQuarySuccess(RealNameQueryBean bean) {
        if (bean.getIdNo() != null)
            setText(R.id.tx_active_idcard, bean.getIdNo());
        if (bean.getName() != null)
            setText(R.id.tx_active_name, bean.getName());
    }

    public void onQuaryFariled(String message) {
        ToastUtils.show("" + message);
    }

    public FragmentActivity getActivity() {
        return this.mActivity;
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Finishes when "set_shiming" is posted; the equals check decides the match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(String event) {
        byte match = -1;
        switch (event.hashCode()) {
            default:
                break;
            case 2049394732:
                if (event.equals("set_shiming"))
                    match = 0;
                break;
        }
        if (match == 0)
            finish();
    }

    protected boolean useEventBus() {
        return true;
    }

    /**
     * Dismisses any loading dialog on each key; the back key (code 4) also posts the
     * payment-channel refresh event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        UtilsComm.dismissProgressDialog();
        if (keyCode == 4)
            EventBus.getDefault().post("UpdatePayChaneal");
        return super.onKeyDown(keyCode, event);
    }
}
