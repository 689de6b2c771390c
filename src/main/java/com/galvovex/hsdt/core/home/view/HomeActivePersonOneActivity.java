/*
 * Collects a name and ID number for real-name verification, then routes the user according to the
 * "togo" intent extra once the presenter reports success. A click on the OK button hands off to
 * the presenter, whose callbacks (onGetData, onGetateSuccess, queryQrChannel*) drive this
 * activity. For the QRCODE_bj, QRCODE_sh and QRCODE_TIANJIJN routes, a UserXyDialog is shown.
 * Accepting it starts a second step: a presenter channel query, or direct Shanghai registration
 * with ZenvoNoSDK. The success handlers of that step open HomeMyCardActivity with a city flag. The
 * shared fields type, intent and the three dialog references carry state between the first step
 * and these later callbacks.
 */
package com.galvovex.hsdt.core.home.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bwton.draneria.TJMetroSdk;
import com.bwton.draneria.bwtinterface.OnApplyUserInfoCallBack;
import com.bwton.draneria.bwtinterface.OnOpenQrCodeBusinessCallBack;
import com.bwton.draneria.bwtinterface.OnQrCodeStatusCallBack;
import com.bwton.draneria.bwtinterface.OnUpdateUserInfoCallBack;
import com.dilusense.customkeyboard.KeyboardIdentity;
import com.dilusense.customkeyboard.KeyboardUtils;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.MainActivity;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.bean.TokenOpenCardFrontBean;
import com.galvovex.hsdt.core.home.contract.HomeActivityPersonContract;
import com.galvovex.hsdt.core.home.presenter.HomeActivityPersonPresenter;
import com.galvovex.hsdt.core.me.view.UserXyDialog;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.zenvono.library.ZenvoNoSDK;
import com.zenvono.library.http.callback.OnGetMetroRegisterInfoCallBack;
import com.zenvono.library.http.response.ZenvoNoRegisterInfoResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_home_active_person_one)
public class HomeActivePersonOneActivity extends BaseActivity<HomeActivityPersonPresenter> implements HomeActivityPersonContract.View {
    /**
     * Route key copied from the "togo" extra in initView; null when the extra is absent, which
     * onGetateSuccess handles as a plain finish after posting its event.
     */
    String type = "";
    /**
     * Public route values other activities can pass as "togo"; only NOTHING, QRCODE_hs, QRCODE_bj,
     * QRCODE_sh, QRCODE_TIANJIJN and Register get their own branch in onGetateSuccess, and any
     * other non-null value falls through to HomeActivePersonTwoActivity.
     */
    public static String TRAIN = "TRAIN";
    public static String PAY = "PAY";
    public static String Register = "Register";
    public static String NOTHING = "NOTHING";
    public static String QRCODE_hs = "QRCODE_hs";
    public static String QRCODE_bj = "QRCODE_bj";
    public static String QRCODE_sh = "QRCODE_sh";
    public static String QRCODE_TIANJIJN = "QRCODE_TIANJIJN";
    public static String ACCOUNT = "ACCOUNT";
    /**
     * Reused by each success handler that opens HomeMyCardActivity; each handler builds a new
     * Intent before adding its extras.
     */
    Intent intent;

    @Override
    public void initView() {
        // The listener argument is null here; clicks on btn_ok and liner_back end up in onClick
        // below.
        setOnClickListener(null, R.id.btn_ok, R.id.liner_back);
        type = getIntent().getStringExtra("togo");
        ((TextView) (get(R.id.tv_common_title))).setText("实名认证");
        ((EditText) (get(R.id.ed_me_name))).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Swaps the field border between the blue (focused) and grey (unfocused) drawables;
            // the ID-card field below uses the same logic.
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    view.setBackgroundResource(R.drawable.btn_blue_rectangle);
                    return;
                }
                view.setBackgroundResource(R.drawable.btn_qianhui_rectangle);

            }
        });
        ((EditText) (get(R.id.ed_me_idcrad))).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    view.setBackgroundResource(R.drawable.btn_blue_rectangle);
                    return;
                }
                view.setBackgroundResource(R.drawable.btn_qianhui_rectangle);

            }
        });
        // Only the ID-card field is bound to the custom keyboard; the name field keeps the system
        // input method.
        KeyboardUtils.bindEditTextEvent(new KeyboardIdentity(this), (EditText) (get(R.id.ed_me_idcrad)));
    }

    /**
     * Dispatches by view id; ids other than the two registered in initView return without doing
     * anything.
     */
    public void onClick(View view) {
        int i = view.getId();
        if (i != R.id.btn_ok) {
            if (i != R.id.liner_back) {
                return;
            }
            // Tells other subscribers to refresh their payment-channel state before this screen
            // closes; the hardware back key in onKeyDown posts the same event.
            EventBus.getDefault().post("UpdatePayChaneal");
            finish();
        } else {
            // Starts verification; the outcome comes back through onGetData, onGetDataFailure and
            // onGetateSuccess.
            mPresenter.postSetShiming();
        }
    }

    /**
     * Shows the loading dialog; it is dismissed by onKeyDown and by the QR-channel and Shanghai
     * handlers, not by onGetDataFailure.
     */
    public void onGetData() {
        UtilsComm.showProgressDialog("加载中...", this);
    }

    public void onGetDataFailure(String message) {
        ToastUtils.show(message);
    }

    /**
     * Routes after verification succeeds. Example: with type "PAY", it posts
     * "home_shiming_success", matches no QR or Register branch, opens HomeActivePersonTwoActivity
     * and then finishes.
     */
    public void onGetateSuccess() {
        // Compared against the literal "NOTHING", which matches the NOTHING constant's value; this
        // route closes without posting the success event.
        if (this.type != null && this.type.equals("NOTHING")) {
            finish();
            return;
        } else {
            EventBus.getDefault().post("home_shiming_success");
            if (this.type != null) {
                if (this.type.equals(QRCODE_hs)) {
                    // Each QR branch marks the stored user as identified before moving on to its
                    // city-specific step.
                    UserUtils.putUser("IS_IDENTIFIED", "1");
                    startActivity(new Intent(this.mContext, HomeMyCardActivity.class));
                } else if (this.type.equals(QRCODE_bj)) {
                    UserUtils.putUser("IS_IDENTIFIED", "1");
                    // Second step for the Beijing route: the callback continues only when the
                    // dialog reports the string "true", then waits for queryQrChannelSuccess or
                    // queryQrChannelFailed.
                    this.XydialogBj = new UserXyDialog(this.mContext, 2, null, new UserXyDialog.OnCodeCallback() {
                        @Override
                        public void onSuccess(String result) {
                            if (result.equals("true")) {
                                UtilsComm.showProgressDialog("加载中...", mContext);
                                mPresenter.queryQrChannel();
                            }
                        }
                    });
                    // Touches outside the dialog cannot dismiss it.
                    this.XydialogBj.setCanceledOnTouchOutside(false);
                    this.XydialogBj.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Returning true consumes every key event, including back, so the
                            // dialog closes only through dismiss calls in the handlers.
                            return true;
                        }
                    });
                    (new Handler()).postDelayed(new Runnable() {
                        // This runs 200 ms later, while the activity is still open. The null
                        // check covers a field that was cleared in the meantime.
                        public void run() {
                            if (XydialogBj != null)
                                XydialogBj.show();
                        }
                    }, 200L);
                    // The dialog branches return early so the activity stays alive to receive the
                    // second-step callbacks and dismiss the dialog.
                    return;
                } else if (this.type.equals(QRCODE_sh)) {
                    UserUtils.putUser("IS_IDENTIFIED", "1");
                    // Shanghai route: accepting the dialog skips the presenter and registers
                    // directly through toRegShangHai using the entered name and ID.
                    this.XydialogShanghai = new UserXyDialog(this.mContext, 3, null, new UserXyDialog.OnCodeCallback() {
                        @Override
                        public void onSuccess(String result) {
                            if (result.equals("true")) {
                                UtilsComm.showProgressDialog("加载中...", mContext);
                                toRegShangHai();
                            }
                        }
                    });
                    this.XydialogShanghai.setCanceledOnTouchOutside(false);
                    this.XydialogShanghai.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return true;
                        }
                    });
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            if (XydialogShanghai != null)
                                XydialogShanghai.show();
                        }
                    }, 200L);
                    return;
                } else if (this.type.equals(QRCODE_TIANJIJN)) {
                    UserUtils.putUser("IS_IDENTIFIED", "1");
                    // Tianjin route: accepting the dialog asks the presenter for the Tianjin
                    // channel, answered by queryTIANJINQrChannelSuccess or
                    // queryTIANJINQrChannelFailed.
                    this.XydialogTIANJIN = new UserXyDialog(this.mContext, 4, null, new UserXyDialog.OnCodeCallback() {
                        @Override
                        public void onSuccess(String result) {
                            if (result.equals("true")) {
                                UtilsComm.showProgressDialog("加载中...", mContext);
                                mPresenter.queryQrChannelTianjin();
                            }
                        }
                    });
                    this.XydialogTIANJIN.setCanceledOnTouchOutside(false);
                    this.XydialogTIANJIN.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return true;
                        }
                    });
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            if (XydialogTIANJIN != null)
                                XydialogTIANJIN.show();
                        }
                    }, 200L);
                    return;
                } else if (this.type.equals(Register)) {
                    // Register route goes to MainActivity instead of the card screen.
                    startActivity(new Intent(this.mContext, MainActivity.class));
                } else {
                    startActivity(new Intent(this.mContext, HomeActivePersonTwoActivity.class));
                }
            }
        }
        // This is reached on every non-"NOTHING" path except the dialog branches, including the
        // null-type case.
        finish();
    }

    /**
     * Contract callbacks this screen does not use; they are left empty.
     */
    @Override
    public void onGetateSuccess(TokenOpenCardFrontBean bean) {
    }

    public void onQuaryFariled(String message) {
    }

    public void onQuarySuccess(RealNameQueryBean bean) {
    }

    /**
     * Empty values, since this screen collects neither a card nor a phone number.
     */
    @Override
    public String getPayCard() {
        return "";
    }

    @Override
    public String getPhone() {
        return "";
    }

    /**
     * Returns the entered text with surrounding whitespace removed; toRegShangHai sends this value
     * and getIdCard's value to the SDK.
     */
    public String getName() {
        return ((TextView) get(R.id.ed_me_name)).getText().toString().trim();
    }

    public String getIdCard() {
        return ((TextView) get(R.id.ed_me_idcrad)).getText().toString().trim();
    }

    public FragmentActivity getActivity() {
        return this.mActivity;
    }

    /**
     * Created only in the matching QR branch of onGetateSuccess and null otherwise; the null
     * checks before show and dismiss cover routes that never built them.
     */
    UserXyDialog XydialogTIANJIN;
    UserXyDialog XydialogBj;
    UserXyDialog XydialogShanghai;

    protected void onResume() {
        super.onResume();
    }

    /**
     * Closes this screen when another component posts "set_shiming" on the EventBus; the equals
     * check inside the case decides the match, and any other string is ignored.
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
        if (match == 0) {
            finish();
        }
    }

    /**
     * Opts into EventBus registration so onReciverEvent receives posted strings.
     */
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean autoHideInputMethodWindow() {
        return true;
    }

    /**
     * Clears any loading dialog on every key press; keyCode 4 is the Android back key, which also
     * posts the payment-channel refresh event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        UtilsComm.dismissProgressDialog();
        if (keyCode == 4) {
            EventBus.getDefault().post("UpdatePayChaneal");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Beijing channel opened: it stores the openid and token, passes them to RPSDK, then opens the
     * card screen with isBJ set; this activity stays open.
     */
    @Override
    public void queryQrChannelSuccess(String openid, String token) {
        UtilsComm.dismissProgressDialog();
        LoginUtils.saveBJUserAuthorization(openid, token);
        RPSDK.getInstance().getService().setUserOpenId(openid, token);
        LoggerUtils.d("bj设置用户信息");
        LoggerUtils.d("openid:" + openid);
        ToastUtil.show("开通成功");
        if (this.XydialogBj != null)
            XydialogBj.dismiss();
        intent = new Intent();
        intent.setClass(mContext, HomeMyCardActivity.class);
        intent.putExtra("goType", "qrcodetrain");
        intent.putExtra("isBJ", true);
        startActivity(intent);
    }

    /**
     * Beijing failure: it shows the message, closes the dialog and returns to the caller with the
     * same refresh event as the back button.
     */
    @Override
    public void queryQrChannelFailed(String message) {
        ToastUtil.show("" + message);
        UtilsComm.dismissProgressDialog();
        if (this.XydialogBj != null)
            XydialogBj.dismiss();
        EventBus.getDefault().post("UpdatePayChaneal");
        finish();
    }

    /**
     * Same failure handling as the Beijing path, but for the Tianjin dialog.
     */
    @Override
    public void queryTIANJINQrChannelFailed(String message) {
        ToastUtil.show("" + message);
        UtilsComm.dismissProgressDialog();
        if (this.XydialogTIANJIN != null)
            XydialogTIANJIN.dismiss();
        EventBus.getDefault().post("UpdatePayChaneal");
        finish();
    }


    /**
     * Stores the Tianjin credentials and registers a provider that hands the same openId and token
     * to TJMetroSdk each time it requests user info.
     */
    @Override
    public void queryTIANJINQrChannelSuccess(String openId, String token) {
        UtilsComm.dismissProgressDialog();
        LoginUtils.saveTIANJINUserAuthorization(openId, token);
        TJMetroSdk.getInstance().registerUpdateUserInfoCallBack(new OnUpdateUserInfoCallBack() {
            @Override
            public void getUserInfo(OnApplyUserInfoCallBack callBack) {
                callBack.applyUserInfo(openId, token);
            }
        });
        LoggerUtils.d("TIAIJIN设置用户信息");
        LoggerUtils.d("TIANJIN_openid:" + openId);
        // Asynchronous check: the card screen opens only if the status is open and
        // openQrCodeBusiness then succeeds; every other outcome only shows a toast.
        TJMetroSdk.getInstance().queryQrCodeStatus(new OnQrCodeStatusCallBack() {
            @Override
            public void success(boolean isOpen, String errorMsg) {
                if (isOpen) {
                    TJMetroSdk.getInstance().openQrCodeBusiness(new OnOpenQrCodeBusinessCallBack() {
                        @Override
                        public void success() {
                            ToastUtil.show("开通成功");
                            intent = new Intent();
                            intent.setClass(mContext, HomeMyCardActivity.class);
                            intent.putExtra("goType", "qrcodetrain");
                            intent.putExtra("isTIANJIN", true);
                            startActivity(intent);
                        }

                        @Override
                        public void error(String errorCode, String errorMsg) {
                            ToastUtil.show(errorCode + "\n" + errorMsg);
                        }
                    });
                } else {
                    ToastUtil.show(errorMsg);
                }
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                ToastUtil.show(errorCode + "\n" + errorMsg);
            }
        });
        // Runs right after the asynchronous status query is started, so the dialog closes before
        // any of the SDK callbacks above report back.
        if (this.XydialogTIANJIN != null)
            XydialogTIANJIN.dismiss();


    }

    /**
     * Exposes the OK button through the contract view.
     */
    @Override
    public View getoKBtn() {
        return get(R.id.btn_ok);
    }

    /**
     * 上海地铁注册
     */
    public void toRegShangHai() {
        // Third-party uid sent with the registration request, together with the stored mobile
        // number, the trimmed name, certType "1" and the trimmed ID.
        String sh_uuid = "YOUR_SH_METRO_THIRD_UID";
        LoggerUtils.d("thirdUid:" + sh_uuid + " mobile:" + UserUtils.getUser("MOBILE") + " realName:" + getName() + " certType:1 certNo:" + getIdCard());
        // The + "" concatenations turn a null from UserUtils or the getters into the text "null"
        // rather than passing null to the SDK.
        ZenvoNoSDK.getInstance().registerUserInfoWithThirdUid(sh_uuid, UserUtils.getUser("MOBILE") + "", getName() + "", "1", getIdCard() + "", new OnGetMetroRegisterInfoCallBack() {

            @Override
            public void success(ZenvoNoRegisterInfoResponse response) {
                UtilsComm.dismissProgressDialog();
                ToastUtils.show("开通上海地铁成功");
                if (XydialogShanghai != null)
                    XydialogShanghai.dismiss();
                intent = new Intent();
                intent.setClass(mContext, HomeMyCardActivity.class);
                intent.putExtra("goType", "qrcodetrain");
                intent.putExtra("isShangHai", true);
                startActivity(intent);
            }

            @Override
            public void fail(String errorcode, String errorMsg) {
                UtilsComm.dismissProgressDialog();
                ToastUtils.show("开通上海地铁失败" + errorcode + "----" + errorMsg);

                finish();
            }
        });
    }

}
