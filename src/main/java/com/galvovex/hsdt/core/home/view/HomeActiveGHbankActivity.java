/*
 * Collects a card number, phone number and SMS code to enable password-free payment on one bank
 * channel, after first loading the user's real-name identity. initView shows a loading dialog and
 * starts the identity query, and onQuarySuccess stores the name and identity fields that the
 * contract getters return. The code button and the confirm button both pass the same channel code
 * to the presenter, and results come back through the success and failure callbacks. The back
 * arrow, the hardware back key and a finished sign-up all send a logged-in user to
 * HomeMyCardActivity with a slide animation, and otherwise just close the screen.
 */
package com.galvovex.hsdt.core.home.view;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.contract.HomeActivityNHbankContract;
import com.galvovex.hsdt.core.home.presenter.HomeActivityNHbankPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.CountDownView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_home_active_gh_pay)
public class HomeActiveGHbankActivity extends BaseActivity<HomeActivityNHbankPresenter> implements HomeActivityNHbankContract.View {
    String name;
    String idCard;
    String idNo;
    String idCardNoSign;
    /**
     * Agreement intent, built on the first tap of the agreement link and reused on every later
     * tap.
     */
    Intent intent;
    /**
     * Overwritten in initView by the "togo" extra, which is null when the launching intent has no
     * such extra.
     */
    String type = "";
    public static String ACCOUNT = "ACCOUNT";
    public static String QRCODE = "QRCODE";
    public static String PAY = "PAY";
    public static String NOTHING = "NOTHING";
    public static String TRAIN = "TRAIN";
    @Override
    public void initView() {
        setOnClickListener(null, R.id.btn_ok,R.id.liner_back,R.id.cdv_get_code,R.id.tx_me_xy);
        type = getIntent().getStringExtra("togo");
        // Raised before the identity query starts, so the screen reads as loading while the
        // request is out.
        UtilsComm.showProgressDialog("加载中...", this);
        ((TextView) get(R.id.tv_common_title)).setText("开通工银e支付免密支付");
        mPresenter.realNameQuery();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                // The user's typed card, phone and code are not passed here; they stay reachable
                // through the contract getters further down.
                mPresenter.onPaySign("9001");
                break;
            case R.id.cdv_get_code:
                // Requests the SMS code; on success onSignMessageSendSuccess starts the countdown
                // on this same button.
                mPresenter.SignMessageSend("9001", "060211020014");
                break;
                case R.id.tx_me_xy:
                // Null only before the first tap, so the extras are set once.
                if (intent == null) {
                    intent = new Intent(getActivity(), OpenWebActivity.class);
                    intent.putExtra("url", "https://app.metro.example:9020/h5/icbcSignAgreement.html ");
                    intent.putExtra("TITLE_SHOW", false);
                    intent.putExtra("IsShiming", false);
                    intent.putExtra("IsXieYi", false);
                    intent.putExtra("TITLE_Value", "免密支付协议");
                }
                startActivity(intent);
                break;
            case R.id.liner_back:
                // Logged-in users land on HomeMyCardActivity; otherwise the screen simply closes
                // and whatever is underneath shows again.
                if (UserUtils.isLogin()) {
                    startActivity(new Intent(getActivity(),HomeMyCardActivity.class));
                    overridePendingTransition(R.anim.tran_left, R.anim.tran_right);
                    finish();
                }else {
                    finish();
                }
                break;
        }
    }
    @Override
    public void onGetData() {
        UtilsComm.showProgressDialog("加载中...", this);
    }

    @Override
    public void onSignMessageSendSuccess(String msg) {
        ToastUtil.show("验证码已发送");
        ((CountDownView) get(R.id.cdv_get_code)).start();
    }

    @Override
    public void onSignMessageSendFailure(String e, String msg) {
        ToastUtils.show(msg);
        // Only code "9999" with a logged-in user leaves the screen; any other failure keeps the
        // form open so another code can be requested.
        if (e.equals("9999") && UserUtils.isLogin()) {
            startActivity(new Intent(getActivity(),HomeMyCardActivity.class));
            overridePendingTransition(R.anim.tran_left, R.anim.tran_right);
            finish();
        }
    }

    @Override
    public void onPaySignSuccess(String msg) {
        // Dismissal, toast and navigation run one second (1000 ms) after this callback rather than
        // at once, through a Handler bound to the calling thread's Looper.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                UtilsComm.dismissProgressDialog();
                ToastUtils.show(msg);
                if (UserUtils.isLogin()) {
                    startActivity(new Intent(getActivity(),HomeMyCardActivity.class));
                    overridePendingTransition(R.anim.tran_left, R.anim.tran_right);
                    finish();
                }else {
                    finish();
                }
            }
        }, 1000);
    }

    @Override
    public void onPaySignFariled(String e, String msg) {
        ToastUtils.show(msg);
        // Only code "220001" closes the screen; for any other code the form stays filled so the
        // user can correct it and confirm again.
        if(e.equals("220001")) {
            if (UserUtils.isLogin()) {
                startActivity(new Intent(getActivity(),HomeMyCardActivity.class));
                overridePendingTransition(R.anim.tran_left, R.anim.tran_right);
                finish();
            }else {
                finish();
            }
        }
    }
    @Override
    public void onQuarySuccess(RealNameQueryBean realNameQueryBean) {
        // Prefixing with "" means a null name or identity number is displayed as the text "null".
        name = realNameQueryBean.getName();
        idCard = realNameQueryBean.getIdNo();
        // Kept only for getIdCardNoSign; it is not shown on screen.
        idCardNoSign = realNameQueryBean.getIdNoEn();
         ((TextView)get(R.id.tx_me_name)).setText( ""+name);
        ((TextView)get(R.id.tx_me_idcard)).setText(""+idCard);
    }

    @Override
    public void onQuaryFariled(String msg) {
        ToastUtils.show(msg);
        // A failed identity query closes the screen after the toast, whatever the login state.
        finish();
    }

    @Override
    public String getName() {
        // Null until onQuarySuccess has run.
        return name;
    }
    @Override
    public String getPayCard() {
        // Read from the field on each call and trimmed, so " 123 " comes back as "123".
        return ((TextView)get(R.id.ed_me_bangcrad)).getText().toString().trim();
    }
    @Override
    public String getIdCardNoSign() {
        return idCardNoSign;
    }
    @Override
    public String getPhone() {
        return ((TextView)get(R.id.ed_me_mobile)).getText().toString().trim();
    }

    @Override
    public String getYzm() {
        return ((TextView)get(R.id.et_code)).getText().toString().trim();
    }

    @Override
    public FragmentActivity getActivity() {
        return mActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(String event) {
        switch (event) {

        }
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key dismisses any open dialog, routes like the back arrow, then still passes the
        // event to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
          // 返回键
            LoggerUtils.d( keyCode);
            LoggerUtils.d( event.toString());
            UtilsComm.dismissProgressDialog();
            if (UserUtils.isLogin()) {
                startActivity(new Intent(getActivity(),HomeMyCardActivity.class));
                overridePendingTransition(R.anim.tran_left, R.anim.tran_right);
                finish();
            }else {
                finish();
            }
            return super.onKeyDown(keyCode, event);
        }
        // Any other key is reported as unhandled without reaching the superclass.
        return false;
    }
}
