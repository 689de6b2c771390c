/*
 * Builds the "me" tab of a metro app: the login and real-name header, plus entries for orders,
 * travel records, invoices, wallet, feedback, about, settings, vehicles and coupons. initView
 * wires one click handler for every row and opens the city preference store. onClick first sends
 * guarded rows to a login prompt when nobody is logged in, then dispatches by view id. The wallet
 * row picks a per-city path from the stored "city" value. The Shanghai and Tianjin paths run
 * asynchronous SDK and presenter calls whose results come back through the MeMainContract.View
 * callbacks below; onResume and the EventBus handler keep the header in step with UserUtils.
 */
package com.galvovex.hsdt.core.me.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bwton.draneria.TJMetroSdk;
import com.bwton.draneria.bwtinterface.OnApplyUserInfoCallBack;
import com.bwton.draneria.bwtinterface.OnOpenQrCodeBusinessCallBack;
import com.bwton.draneria.bwtinterface.OnQrCodeStatusCallBack;
import com.bwton.draneria.bwtinterface.OnUpdateUserInfoCallBack;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseFragment;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.presenter.MyPresenter;
import com.galvovex.hsdt.core.home.view.HomeActivePersonOneActivity;
import com.galvovex.hsdt.core.home.view.HomeActivePersonTwoActivity;
import com.galvovex.hsdt.core.home.view.HomeMainFragmentV3;
import com.galvovex.hsdt.core.home.view.HomeMyCardActivity;
import com.galvovex.hsdt.core.home.view.OpenWebActivity;
import com.galvovex.hsdt.core.me.contract.MeMainContract;
import com.galvovex.hsdt.core.me.presenter.MeMainPresenter;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.SJZUtils;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.zxing.TestDemo;
import com.zenvono.library.ZenvoNoSDK;
import com.zenvono.library.http.callback.OnGetMetroRegisterInfoCallBack;
import com.zenvono.library.http.callback.OnGetMetroUidCallBack;
import com.zenvono.library.http.response.ZenvoNoRegisterInfoResponse;
import com.zenvono.library.http.response.ZenvoNoUidResponse;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sun.misc.BASE64Decoder;

/**
 * Implements MeMainContract.View so the presenter can report the real-name query result
 * (onQuarySuccess, onQuaryFariled) and the Tianjin channel result (queryTIANJINQrChannelSuccess,
 * queryTIANJINQrChannelFailed) back to this fragment.
 */
@ContentView(R.layout.activity_me)
public class MeMainFragment extends BaseFragment<MeMainPresenter> implements MeMainContract.View {

    /**
     * Agreement dialog for the Beijing path; rebuilt on each toGoBj call that reaches the unopened
     * case, and held in a field so the delayed show can reach it.
     */
    UserXyDialog XydialogBj;
    /**
     * Agreement dialog for the Shanghai path; kept in a field because onQuarySuccess, its SDK
     * callbacks and onQuaryFariled all dismiss it after the real-name query started from it
     * finishes.
     */
    UserXyDialog XydialogShangHai;
    /**
     * Agreement dialog for the Tianjin path; dismissed by both Tianjin channel callbacks once the
     * presenter answers.
     */
    UserXyDialog XydialogTianjin;
    /**
     * Last city read from preferences; overwritten on every wallet or ride-order click, so it
     * never carries a stale choice into those branches.
     */
    String cityname;
    /**
     * Real-name prompt for the wallet row; in the empty IS_IDENTIFIED branch it is rebuilt on
     * every click, and in the "0" branch it is built once and reused.
     */
    private MyDialog materialDialogSm;
    /**
     * Login prompt built lazily by showNoLogin and reused on later calls.
     */
    private MyDialog materialDialog;
    private MyDialog materialDialogPay;
    private MyDialog callDialog;
    /**
     * Assigned in initView and read only in onClick, so clicks depend on initView having run
     * first.
     */
    SharedPreferences sharedPreferencesCity;


    @Override
    public void initView() {

        // Every id listed here has a matching case in onClick; a row left out of this call never
        // reaches its case.
        setOnClickListener(null,
                R.id.lin_me_cc,
                R.id.lin_me_cc_jl,
                R.id.lin_me_gp,
                R.id.lin_me_fp,
                R.id.lin_me_wdqb,
                R.id.lin_me_yjfk,
                R.id.lin_me_wywm,
                R.id.lin_me_sz,
                R.id.lin_me_edit,
                R.id.im_me_headimage,
                R.id.tx_me_isshiming,//未实名 >
                R.id.lin_me_wdcl,  //我的车辆
                R.id.lin_me_wdkq
        );
        // Private "data_city" store; onClick reads its "city" key with the Hohhot string as
        // default, so a device with no saved city behaves as Hohhot.
        sharedPreferencesCity=getActivity().getSharedPreferences("data_city",
                Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {

        // Logged-out users tapping any of these rows get the login dialog and the return skips the
        // main switch; the header image and edit row are not listed, so they fall through and open
        // the login screen themselves.
        if (!UserUtils.isLogin()) {
            switch (v.getId()) {
                case R.id.lin_me_cc:
                case R.id.lin_me_cc_jl:
                case R.id.lin_me_gp:
                case R.id.lin_me_fp:
                case R.id.lin_me_wdqb:
                case R.id.lin_me_yjfk:
                case R.id.lin_me_wywm:
                case R.id.lin_me_sz:
                case R.id.lin_me_wdkq:
                case R.id.lin_me_wdcl:
                case R.id.tx_me_isshiming:
                    showNoLogin();
                    return;
            }
        }
        switch (v.getId()) {
            case R.id.im_me_headimage:
                if (!UserUtils.isLogin()) {
                    Intent intent = new Intent(mContext, LoginActivityNew.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, PersonActivity.class));
                }
                break;

            case R.id.lin_me_gp:
                Intent intent0 = new Intent();
                intent0.setClass(mContext, MyOrderTrainActivity.class);
                intent0.putExtra("ordertype", "1");
                startActivity(intent0);

                break;
            case R.id.tx_me_isshiming:
                // 未实名 >
                if (!UserUtils.getUser("IS_IDENTIFIED").equals("")) {
                    if (UserUtils.getUser("IS_IDENTIFIED").equals("0")) {//未认证0  已认证1
                        Intent intent2 = new Intent();
                        intent2.setClass(getActivity(), HomeActivePersonOneActivity.class);
                        intent2.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                        startActivity(intent2);
                    } else {
                        // 修改账号信息
                        Intent intent2 = new Intent();
                        intent2.setClass(getActivity(), HomeActivePersonTwoActivity.class);
                        intent2.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                        startActivity(intent2);
                    }
                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(getActivity(), HomeActivePersonOneActivity.class);
                    intent2.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                    startActivity(intent2);


                }
                break;
            case R.id.lin_me_fp:
                startActivity(new Intent(mContext, KaiPiaoActivity.class));
                break;

            // Wallet: unverified users get the real-name prompt; verified users are routed by
            // saved city, and a city outside the five named strings does nothing.
            case R.id.lin_me_wdqb://我的钱包
                if (!UserUtils.getUser("IS_IDENTIFIED").equals("")) {
                    if (UserUtils.getUser("IS_IDENTIFIED").equals("0")) {//未认证0  已认证1
                        // The listeners capture the field, so the dialog built on the first click
                        // is shown again on later clicks without being rebuilt.
                        if (materialDialogSm == null) {
                            materialDialogSm = new MyDialog(getActivity())
                                    .setMessage("只有实名认证后才可以使用服务哦")
                                    .setCanceledOnTouchOutside(true)
                                    .setPositiveButton("去实名", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            materialDialogSm.dismiss();
                                            Intent intent2 = new Intent();
                                            intent2.setClass(getActivity(), HomeActivePersonOneActivity.class);
                                            intent2.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                                            startActivity(intent2);
                                        }
                                    }).setNegativeButton("先不了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            materialDialogSm.dismiss();
                                        }
                                    });
                        }
                        if (materialDialogSm != null)
                            materialDialogSm.show();
                    } else {
                        //判断跳转哪里
                        cityname=sharedPreferencesCity.getString("city","呼和浩特市");
                        // Hohhot opens the card screen directly; Beijing, Shanghai and Tianjin go
                        // through their own opening checks below, and Shijiazhuang is handed to
                        // SJZUtils together with the presenter.
                        if (cityname.equals("呼和浩特市")) {
                            startActivity(new Intent(mContext, HomeMyCardActivity.class));
                        } else if (cityname.equals("北京市")) {
                            toGoBj();
                        } else if (cityname.equals("上海市")) {
                            toGoShangHai();
                        } else if (cityname.equals("天津市")) {
                            toGoTIANJIN();
                        }
                        else if (cityname.equals("石家庄市")){
                            SJZUtils.getInstance().go(getActivity(), (MyPresenter) mPresenter);
                        }
                    }
                } else {
                    // With no IS_IDENTIFIED value a fresh dialog replaces any cached one each
                    // time, so the two real-name branches share the field but not its lifetime.
                    materialDialogSm = new MyDialog(getActivity())
                            .setMessage("只有实名认证后才可以使用服务哦")
                            .setCanceledOnTouchOutside(true)
                            .setPositiveButton("去实名", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    materialDialogSm.dismiss();
                                    Intent intent2 = new Intent();
                                    intent2.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                                    intent2.setClass(getActivity(), HomeActivePersonOneActivity.class);
                                    startActivity(intent2);
                                }
                            }).setNegativeButton("先不了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    materialDialogSm.dismiss();
                                }
                            });
                    if (materialDialogSm != null)
                        materialDialogSm.show();
                }

                break;


            // Same routing as the header image: login screen when logged out, profile screen
            // otherwise.
            case R.id.lin_me_edit://我的账户-信息
                if (!UserUtils.isLogin()) {
                    Intent intent = new Intent(mContext, LoginActivityNew.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, PersonActivity.class));
                }
                break;
            // Ride orders by city: Hohhot opens MyOrderTrainActivityBjNew with ordertype "2" and
            // no isBJ flag, Shijiazhuang goes to SJZUtils, Tianjin opens its own order screen, and
            // every other city, Beijing and Shanghai included, opens the same screen with isBJ
            // true.
            case R.id.lin_me_cc:
                cityname = sharedPreferencesCity.getString("city", "呼和浩特市");
                if (cityname.equals("呼和浩特市")) {
                    Intent in = new Intent();
                    in.setClass(mContext, MyOrderTrainActivityBjNew.class);
                    in.putExtra("ordertype", "2");
                    startActivity(in);
                } else if (cityname.equals("石家庄市")) {
                   SJZUtils.getInstance().go(getActivity(), (MyPresenter) mPresenter);
                } else if (cityname.equals("天津市")) {
                    Intent in = new Intent();
                    in.setClass(mContext, MyOrderTrainActivityTIANJIN.class);
                    startActivity(in);
                } else {
                    Intent in = new Intent();
                    in.setClass(mContext, MyOrderTrainActivityBjNew.class);
                    in.putExtra("isBJ", true);
                    in.putExtra("ordertype", "2");
                    startActivity(in);
                }
                break;
            // Feedback opens through openOrGet, which waits 500 ms before launching the feedback
            // screen.
            case R.id.lin_me_yjfk:
                openOrGet(true);
                break;

            // Travel records open with no extras, unlike the order screens.
            case R.id.lin_me_cc_jl:
                Intent intents = new Intent();
                intents.setClass(mContext, MyTrainInOutActivity.class);
                startActivity(intents);
                break;
            // The about page is a web page opened in AboutActivity with its URL, title display and
            // IsShiming flag passed as extras.
            case R.id.lin_me_wywm:
                Intent in = new Intent(getActivity(), AboutActivity.class);
                in.putExtra("url", "http://www.metro-app.example/hsdtwap/qywh_list?menuid=1490613");
                in.putExtra("TITLE_SHOW", true);
                in.putExtra("IsShiming",true);
                startActivity(in);
                break;
            case R.id.lin_me_sz:
                Intent intent3 = new Intent(mContext, SettingActivity.class);
                startActivity(intent3);
                break;
            // Vehicles: API 23 and later check the network with isNetSystemUsable, older versions
            // with isNetworkAvailable; in both cases the progress dialog is shown before
            // queryLicensePlate, and with no network only a toast appears and no request is sent.
            case R.id.lin_me_wdcl://我的车辆
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
                    //网络判断
                    boolean b = UtilsComm.isNetSystemUsable(mContext);
                    if (b) {
                        UtilsComm.showProgressDialog("正在请求...", mContext);
                        mPresenter.queryLicensePlate(mContext);
                    } else {
                        ToastUtils.show("请您检查网络");
                    }
                } else {
                    if (UtilsComm.isNetworkAvailable(mContext)) {
                        UtilsComm.showProgressDialog("正在请求...", mContext);
                        mPresenter.queryLicensePlate(mContext);
                    } else {
                        ToastUtils.show("请您检查网络");
                    }
                }
                break;
            case R.id.lin_me_wdkq://我的卡券
                {
                    // Coupons open in OpenWebActivity with the current user id appended as the
                    // user_id query parameter and the title "我的卡券" passed as TITLE_Value.
                    Intent intent6 = new Intent(getActivity(), OpenWebActivity.class);
                    intent6.putExtra("url", "http://appkqzs.metro-app.example:9006//?user_id=" + UserUtils.getUserId());
                    intent6.putExtra("TITLE_SHOW", false);
                    intent6.putExtra("IsShiming", false);
                    intent6.putExtra("IsXieYi", false);
                    intent6.putExtra("TITLE_Value", "我的卡券");
                    startActivity(intent6);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Runs on the main thread because every case touches views; "LoginSuccess" fills the header,
     * "Logout" resets it, "me_facebook_success" opens feedback, and any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(String tag) {
        switch (tag) {
            case "LoginSuccess":
                // Same header update as onResume, so a login finishing while this fragment is
                // already visible shows at once without waiting for a resume.
                if (UserUtils.getUser("SEX").equals("0")) {
                    ((ImageView) get(R.id.im_me_headimage)).setBackgroundResource(R.mipmap.icon_headimg_sex_all);
                } else {
                    ((ImageView) get(R.id.im_me_headimage)).setBackgroundResource(R.mipmap.icon_headimg_sex_all);
                }
                setText(R.id.tx_me_name, "" + UserUtils.getUser("USER_NAME"));
                get(R.id.tx_me_isshiming).setVisibility(View.VISIBLE);
                if (!UserUtils.getUser("IS_IDENTIFIED").equals("")) {
                    if (UserUtils.getUser("IS_IDENTIFIED").equals("0")) {//未认证0  已认证1
                        setText(R.id.tx_me_isshiming, "未实名 >");
                    } else {
                        setText(R.id.tx_me_isshiming, "已实名 >");
                    }
                } else {
                    setText(R.id.tx_me_isshiming, "未实名 >");
                }
                break;
            case "Logout":
                ((ImageView) get(R.id.im_me_headimage)).setBackgroundResource(R.mipmap.icon_notlogin_head);
                get(R.id.tx_me_isshiming).setVisibility(View.INVISIBLE);
                setText(R.id.tx_me_name, "未登录");
                break;
            case "me_facebook_success":
                openOrGet(true);
                break;

        }

    }

    /**
     * Tells BaseFragment that this fragment uses EventBus; onReciverEvent depends on it.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Rebuilds the header from UserUtils on every resume, so returning from login, profile or
     * verification screens shows the current name and real-name label.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserUtils.isLogin()) {
            if (UserUtils.getUser("SEX").equals("0")) {
                ((ImageView) get(R.id.im_me_headimage)).setBackgroundResource(R.mipmap.icon_headimg_sex_all);
            } else {
                ((ImageView) get(R.id.im_me_headimage)).setBackgroundResource(R.mipmap.icon_headimg_sex_all);
            }
            setText(R.id.tx_me_name, "" + UserUtils.getUser("USER_NAME"));
            get(R.id.tx_me_isshiming).setVisibility(View.VISIBLE);
            // Same three-way IS_IDENTIFIED rule as onClick: "0" and empty both show unverified,
            // and any other value shows verified.
            if (!UserUtils.getUser("IS_IDENTIFIED").equals("")) {
                if (UserUtils.getUser("IS_IDENTIFIED").equals("0")) {//未认证0  已认证1
                    setText(R.id.tx_me_isshiming, "未实名 >");
                } else {
                    setText(R.id.tx_me_isshiming, "已实名 >");
                }
            } else {
                setText(R.id.tx_me_isshiming, "未实名 >");
            }
        } else {
            ((ImageView) get(R.id.im_me_headimage)).setBackgroundResource(R.mipmap.icon_notlogin_head);
            get(R.id.tx_me_isshiming).setVisibility(View.INVISIBLE);
            setText(R.id.tx_me_name, "未登录");
        }
    }


    public static final int CAMERA_PERMISSIONS = 1;
    public static final int STORAGE_AND_CAMERA_PERMISSIONS = 2;

    private void checkForOpenOrGet(boolean isOpenFeedback) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            openOrGet(isOpenFeedback);
        } else {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, STORAGE_AND_CAMERA_PERMISSIONS);
        }
    }


    /**
     * The dialog is built once; its confirm button dismisses it and opens the login screen, and
     * its cancel button only dismisses it.
     */
    public void showNoLogin() {
        if (materialDialog == null) {
            materialDialog = new MyDialog(getActivity())
                    .setMessage("请您登录!")
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                            startActivity(new Intent(getActivity(), LoginActivityNew.class));
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                        }
                    });
        }

        if (materialDialog != null)
            materialDialog.show();

    }

    /**
     * Bound to the main looper, so the feedback runnable from openOrGet runs on the UI thread
     * whichever thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void initViews() {
    }

    private void regJm() {
    }


    public void getData() {
    }


    /**
     * Continues the Shanghai opening once the presenter returns real-name data: the encrypted ID
     * number is Base64-decoded, decrypted with TestDemo.decryptMode and UtilsComm.YLkeyBytes, then
     * sent to registerUserInfoWithThirdUid with the stored mobile, the name and certificate type
     * "1". Any exception from decoding, decryption or charset conversion lands in the catch, which
     * closes the progress dialog and shows the exception text.
     */
    @Override
    public void onQuarySuccess(RealNameQueryBean bean) {
        try {
            BASE64Decoder decoder = null;
            byte[] src = null;
            decoder = new BASE64Decoder();
            src = decoder.decodeBuffer(bean.getIdNoEn());
            byte[] data = TestDemo.decryptMode(UtilsComm.YLkeyBytes, src);
            //得到解密后明文
            String idCardCode = new String(data,  "UTF-8").trim();
            String metroChannel = "YOUR_SH_METRO_THIRD_UID";

            LoggerUtils.d("thirdUid:"+metroChannel+" mobile:"+UserUtils.getUser("MOBILE")+" realName:"+bean.getName()+" certType:"+"1");

            ZenvoNoSDK.getInstance().registerUserInfoWithThirdUid(metroChannel, "" + UserUtils.getUser("MOBILE"), "" + bean.getName(), "1", "" + idCardCode, new OnGetMetroRegisterInfoCallBack() {

                @Override
                public void success(ZenvoNoRegisterInfoResponse zenvoNoRegisterInfoResponse) {
                    UtilsComm.dismissProgressDialog();
                    // Both SDK outcomes dismiss the progress dialog first; a null response only
                    // shows a retry toast, leaving the agreement dialog as it is and not
                    // navigating.
                    if (zenvoNoRegisterInfoResponse == null) {
                        ToastUtil.show("registerUserInfoWithThirdUid success 为空，请重试");
                        return;
                    }
                    LoggerUtils.d("注册成功"+zenvoNoRegisterInfoResponse.metroUid);
                    if (XydialogShangHai != null)
                        XydialogShangHai.dismiss();
                    // A successful registration opens the card screen with goType "qrcodetrain"
                    // and isShangHai true, the extras that mark the Shanghai QR ride view.
                    Intent intent1 = new Intent();
                    intent1.setClass(mContext, HomeMyCardActivity.class);
                    intent1.putExtra("goType", "qrcodetrain");
                    intent1.putExtra("isShangHai",true);
                    startActivity(intent1);
                }

                @Override
                public void fail(String errorCode, String errorMsg) {
                    UtilsComm.dismissProgressDialog();
                    // A null error code gets its own retry toast and returns before the agreement
                    // dialog is dismissed.
                    if (errorCode==null){
                        ToastUtil.show("registerUserInfoWithThirdUid errorCode 为空，请重试");
                        return;
                    }
                    LoggerUtils.d("注册失败 "+errorCode+": "+errorMsg);
                    if (XydialogShangHai != null)
                        XydialogShangHai.dismiss();
                    ToastUtils.show("注册上海地铁失败"+errorCode+"----"+errorMsg);

                }
            });
        } catch (Exception e) {
            UtilsComm.dismissProgressDialog();
            ToastUtil.show(e.toString());
            LoggerUtils.d(e.toString());
        }
    }

    /**
     * Failure of the real-name query closes both the progress dialog and the Shanghai agreement
     * dialog, then shows the presenter's message.
     */
    @Override
    public void onQuaryFariled(String faireMsg) {
        UtilsComm.dismissProgressDialog();
        if (XydialogShangHai != null)
            XydialogShangHai.dismiss();
        ToastUtil.show(faireMsg);

    }


    /**
     * Only a true argument does anything: after 500 ms on the main handler it opens the feedback
     * screen, while false posts a runnable that returns without action.
     */
    private void openOrGet(boolean isOpenFeedback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOpenFeedback) {
                    FeedbackAPI.openFeedbackActivity();
                }
            }
        }, 500);
    }


    /**
     * Shanghai path: logged-out users go to login and unverified ones to real-name entry. Verified
     * users are looked up by mobile through getUidByMobile; success means the account is already
     * open and the card screen opens, and failure decides between showing the agreement dialog and
     * going straight to the real-name query.
     */
    void toGoShangHai() {
        if (UserUtils.isLogin()) {
            if (!UserUtils.getUser("IS_IDENTIFIED").equals("")) {
                if (UserUtils.getUser("IS_IDENTIFIED").equals("0")) {//未认证0  已认证1
                    Intent intent = new Intent();
                    intent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                    intent.setClass(mContext, HomeActivePersonOneActivity.class);
                    startActivity(intent);
                } else {
                    //查询一下上海是否开通
                    LoggerUtils.d("查询上海是否开通");
                    Map<String, String> request = new HashMap<>();
                    request.put("mobile", "" + UserUtils.getUser("MOBILE"));
                    LoggerUtils.d("mobile："+UserUtils.getUser("MOBILE"));
                    ZenvoNoSDK.getInstance().getUidByMobile(request, new OnGetMetroUidCallBack() {
                        @Override
                        public void success(ZenvoNoUidResponse zenvoNoUidResponse) {
                            //开通了
                            if (zenvoNoUidResponse == null) {
                                ToastUtil.show("getUidByMobile zenvoNoUidResponse 为空，请重试");
                                return;
                            }
                            LoggerUtils.d("开通了 userid："+zenvoNoUidResponse.userId);
                            Intent intent = new Intent();
                            intent.setClass(mContext, HomeMyCardActivity.class);
                            intent.putExtra("isShangHai",true);
                            startActivity(intent);
                        }

                        @Override
                        public void fail(String errorCode, String msg) {
                            //注册
                            if (errorCode==null){
                                ToastUtil.show("getUidByMobile errorCode 为空，请重试");
                                return;
                            }
                            LoggerUtils.d("失败了 errorCode："+errorCode+":"+msg);
                            // Error "2015" and any unlisted code both show agreement dialog type 3
                            // before the real-name query; "2016" skips the dialog and runs the
                            // query at once.
                            if (errorCode.equals("2015")) {
                                XydialogShangHai = new UserXyDialog(mContext, 3, null, new UserXyDialog.OnCodeCallback() {
                                    @Override
                                    public void onSuccess(String code) {
                                        // Only the code "true" continues; any other code leaves
                                        // the dialog's result unused and starts no request.
                                        if (code.equals("true")) {
                                            UtilsComm.showProgressDialog("加载中...", mContext);
                                            mPresenter.realNameQuery();
                                        }
                                    }
                                });
                                // The dialog cannot be closed by an outside tap, and the key
                                // listener returns true for every key, back included, so the user
                                // has to answer it.
                                XydialogShangHai.setCanceledOnTouchOutside(false);
                                XydialogShangHai.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        return true;
                                    }
                                });
                                // The dialog is shown 200 ms later through a new Handler, and the
                                // null check covers the field having been cleared in the meantime.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (XydialogShangHai != null)
                                            XydialogShangHai.show();
                                    }
                                }, 200);

                            } else if (errorCode.equals("2016")) {
                                //走实名
                                UtilsComm.showProgressDialog("加载中...", mContext);
                                // No progress dialog is shown before this point, so it is opened
                                // here for onQuarySuccess or onQuaryFariled to dismiss.
                                mPresenter.realNameQuery();
                            } else {
                                XydialogShangHai = new UserXyDialog(mContext, 3, null, new UserXyDialog.OnCodeCallback() {
                                    @Override
                                    public void onSuccess(String code) {
                                        if (code.equals("true")) {
                                            UtilsComm.showProgressDialog("加载中...", mContext);
                                            mPresenter.realNameQuery();
                                        }
                                    }
                                });
                                XydialogShangHai.setCanceledOnTouchOutside(false);
                                XydialogShangHai.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        return true;
                                    }
                                });
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (XydialogShangHai != null)
                                            XydialogShangHai.show();
                                    }
                                }, 200);
                            }
                        }
                    });
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                intent.setClass(mContext, HomeActivePersonOneActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(mContext, LoginActivityNew.class);
            startActivity(intent);
        }

    }

    /**
     *        北京坐公交二维码开卡   start
     * **/

    void toGoBj() {
        // Beijing path: with the same login and real-name checks, a non-empty USE_BJ_CHANNEL_ID or
        // BJ_OPENID means the service is open and the card screen opens with isBJ; otherwise
        // agreement dialog type 2 is shown, and confirming it asks the HomeMainFragmentV3 tagged
        // "TAG_0" to query channel parameters, which runs only when that fragment is found.
        if (UserUtils.isLogin()) {
            if (!UserUtils.getUser("IS_IDENTIFIED").equals("")) {
                if (UserUtils.getUser("IS_IDENTIFIED").equals("0")) {//未认证0  已认证1
                    Intent intent = new Intent();
                    intent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                    intent.setClass(mContext, HomeActivePersonOneActivity.class);
                    startActivity(intent);
                } else {
                    // The channel id is checked before the open id, but either one being non-empty
                    // leads to the same card screen.
                    if (!UserUtils.getUser("USE_BJ_CHANNEL_ID").equals("")) {
                        Intent intent = new Intent(mContext, HomeMyCardActivity.class);
                        intent.putExtra("isBJ",true);
                        startActivity(intent);
                    } else {
                        if (!UserUtils.getUser("BJ_OPENID").equals("")) {
                            Intent intent = new Intent(mContext, HomeMyCardActivity.class);
                            intent.putExtra("isBJ",true);
                            startActivity(intent);
                        } else {
                            XydialogBj = new UserXyDialog(mContext, 2, null, new UserXyDialog.OnCodeCallback() {
                                @Override
                                public void onSuccess(String code) {
                                    if (code.equals("true")) {
                                        UtilsComm.showProgressDialog("加载中...", mContext);
                                        //调用接口，下载渠道参数
                                        HomeMainFragmentV3 homeMainFragmentV3 = (HomeMainFragmentV3) getFragmentManager().findFragmentByTag("TAG_0");
                                        if (homeMainFragmentV3 != null)
                                            homeMainFragmentV3.queryQrChannelMethod();
                                    }
                                }
                            });
                            // Same lock-in as the Shanghai dialog: no outside-tap cancel, and
                            // every key is consumed.
                            XydialogBj.setCanceledOnTouchOutside(false);
                            XydialogBj.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    return true;
                                }
                            });
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (XydialogBj != null)
                                        XydialogBj.show();
                                }
                            }, 200);
                        }
                    }
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                intent.setClass(mContext, HomeActivePersonOneActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(mContext, LoginActivityNew.class);
            startActivity(intent);
        }
    }

    /**
     *        北京坐公交二维码开卡   end
     * **/
    /**
     *        天津坐公交二维码开卡   start
     * **/
    @Override
    public void queryTIANJINQrChannelFailed(String msg) {
        // The message is shown and the progress dialog closed right away, while the agreement
        // dialog is closed 200 ms later and only if it is still showing.
        ToastUtil.show(""+msg);
        UtilsComm.dismissProgressDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (XydialogTianjin != null && XydialogTianjin.isShowing())
                    XydialogTianjin.dismiss();
            }
        }, 200);
    }
    /**
     * Saves the returned user id and token through LoginUtils, registers a callback that hands
     * both to TJMetroSdk whenever it asks for user info, then queries the QR code status; the
     * callback is registered before the status query.
     */
    @Override
    public void queryTIANJINQrChannelSuccess(String userId, String token) {
        UtilsComm.dismissProgressDialog();
        LoginUtils.saveTIANJINUserAuthorization(userId,token);
        TJMetroSdk.getInstance().registerUpdateUserInfoCallBack(new OnUpdateUserInfoCallBack() {
            @Override
            public void getUserInfo(OnApplyUserInfoCallBack onApplyUserInfoCallBack) {
                // The callback captures userId and token from this call, so the SDK receives the
                // values from the latest successful channel query.
                onApplyUserInfoCallBack.applyUserInfo(userId, token);
            }
        });
        LoggerUtils.d("TIAIJIN设置用户信息");
        LoggerUtils.d("TIANJIN_openid:"+userId);
// 查询码码通二维码可用状态
        TJMetroSdk.getInstance().queryQrCodeStatus(new OnQrCodeStatusCallBack() {
            @Override
            public void success(boolean status, String qrcode) {
                // A true status opens the QR code business; a false status only shows the returned
                // qrcode text and opens nothing.
                if(status){
                    TJMetroSdk.getInstance().openQrCodeBusiness(new OnOpenQrCodeBusinessCallBack() {
                        @Override
                        public void success() {
                            // Opening the business opens the card screen with goType "qrcodetrain"
                            // and isTIANJIN true, after closing the agreement dialog if it is
                            // still showing.
                            ToastUtil.show("开通成功");
                            if (XydialogTianjin != null && XydialogTianjin.isShowing())
                                XydialogTianjin.dismiss();
                            Intent intent1 = new Intent();
                            intent1.setClass(mContext, HomeMyCardActivity.class);
                            intent1.putExtra("goType", "qrcodetrain");
                            intent1.putExtra("isTIANJIN",true);
                            startActivity(intent1);
                        }

                        @Override
                        public void error(String errorCode, String errorMessage) {
                            ToastUtil.show(errorCode +"\n"+errorMessage);
                        }
                    });
                }else{
                    ToastUtil.show(qrcode+"\n");
                }
            }
            @Override
            public void error(String errorCode, String errorMessage) {
                ToastUtil.show(errorCode +"\n"+errorMessage);
            }
        });
        // Runs straight after the asynchronous status query is started, so the dialog is normally
        // closed before either SDK callback arrives; the later dismiss checks then find it not
        // showing.
        if (XydialogTianjin!=null&&XydialogTianjin.isShowing())XydialogTianjin.dismiss();
    }

    /**
     * Tianjin path: after the login and real-name checks, a non-empty USE_TIANJIN_pwId or
     * TIANJIN_OPENID means the service is open; otherwise agreement dialog type 4 is shown, and
     * confirming it with "true" shows progress and calls queryTIANJINQrChannelMethod.
     */
    void toGoTIANJIN() {
        if (UserUtils.isLogin()) {
            if (!UserUtils.getUser("IS_IDENTIFIED").equals("")) {
                if (UserUtils.getUser("IS_IDENTIFIED").equals("0")) {//未认证0  已认证1
                    Intent intent = new Intent();
                    intent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                    intent.setClass(mContext, HomeActivePersonOneActivity.class);
                    startActivity(intent);
                } else {
                    if (!UserUtils.getUser("USE_TIANJIN_pwId").equals("")) {
                        Intent intent = new Intent(mContext, HomeMyCardActivity.class);
                        intent.putExtra("isTIANJIN",true);
                        startActivity(intent);
                    } else {
                        if (!UserUtils.getUser("TIANJIN_OPENID").equals("")) {
                            Intent intent = new Intent(mContext, HomeMyCardActivity.class);
                            intent.putExtra("isTIANJIN",true);
                            startActivity(intent);
                        } else {
                            XydialogTianjin = new UserXyDialog(mContext, 4, null, new UserXyDialog.OnCodeCallback() {
                                @Override
                                public void onSuccess(String code) {
                                    if (code.equals("true")) {
                                        UtilsComm.showProgressDialog("加载中...", mContext);
                                        queryTIANJINQrChannelMethod();
                                    }
                                }
                            });
                            // Blocks outside taps and consumes every key, matching the Beijing and
                            // Shanghai dialogs.
                            XydialogTianjin.setCanceledOnTouchOutside(false);
                            XydialogTianjin.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    return true;
                                }
                            });
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (XydialogTianjin != null)
                                        XydialogTianjin.show();
                                }
                            }, 200);
                        }
                    }
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("togo", HomeActivePersonOneActivity.ACCOUNT);
                intent.setClass(mContext, HomeActivePersonOneActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(mContext, LoginActivityNew.class);
            startActivity(intent);
        }
    }
    /**
     * Delegates to the presenter; the result arrives through queryTIANJINQrChannelSuccess or
     * queryTIANJINQrChannelFailed, and both close the progress dialog opened before this call.
     */
    public void queryTIANJINQrChannelMethod(){
        mPresenter.queryQrChannelTianjin();
    }

    /**
     *        天津坐公交二维码开卡   end
     * **/

}
