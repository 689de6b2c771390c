/*
 * Lets the user request account cancellation by confirming with name, ID card and phone fields,
 * which the presenter reads through the getters below when the confirm button is tapped. The
 * presenter reports progress, success or failure back through the contract callbacks. On success
 * the activity broadcasts a "Cancellation" string on the default EventBus and closes.
 */
package com.galvovex.hsdt.core.me.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.contract.MeCancellationContract;
import com.galvovex.hsdt.core.me.presenter.MeCancellationPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_me_cancellation)
public class MeCancellationActivity extends BaseActivity<MeCancellationPresenter> implements MeCancellationContract.View {
    MyDialog materialDialog;
    MyDialog materialZhuXiaoDialog;

    @Override
    public void initView() {
        setText(R.id.tv_common_title, "注销账户");
        // When the stored IS_IDENTIFIED value is "0", both input rows and their two divider views
        // are hidden, so only the remaining fields show.
        if (UserUtils.getUser("IS_IDENTIFIED").equals("0")) {
            get(R.id.ll_1).setVisibility(View.GONE);
            get(R.id.ll_2).setVisibility(View.GONE);
            get(R.id.v1).setVisibility(View.GONE);
            get(R.id.v2).setVisibility(View.GONE);
        }
        // Only the confirm and back views get click handling. Both are routed to onClick below.
        setOnClickListener(null, R.id.btn_ok, R.id.liner_back);
    }

    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://确认
                // The presenter pulls its input back through getName, getIdCard and getPhone, so
                // the request uses whatever the fields hold at the moment of the tap.
                mPresenter.getdata();
                break;
            case R.id.liner_back://退出
                finish();
                break;
        }
    }

    @Override
    public void onGetData() {
        // Called by the presenter when the request starts, to show a blocking progress dialog.
        UtilsComm.showProgressDialog("加载中...", this);
    }

    @Override
    public void onGetateSuccess(String content) {
        ToastUtil.show("" + content);
        // Other screens subscribed to String events can react to the cancellation before this
        // screen finishes.
        EventBus.getDefault().post("Cancellation");
        finish();
    }

    @Override
    public void onGetDataFailure(String content) {
        ToastUtils.show(content);
    }

    @Override
    public String getName() {
        // Values are trimmed, so a field holding only spaces reaches the presenter as an empty
        // string.
        return ((TextView) get(R.id.ed_me_name)).getText().toString().trim();
    }

    @Override
    public String getIdCard() {
        return ((TextView) get(R.id.ed_me_idcrad)).getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return ((TextView) get(R.id.ed_me_phone)).getText().toString().trim();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
