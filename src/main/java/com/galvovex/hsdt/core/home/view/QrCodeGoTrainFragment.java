/*
 * Shows a transit QR code for the city stored in SharedPreferences, along with the payment method,
 * a banner, a notice line and a health line. loadCode() reads the city, forces full brightness and
 * picks a source. Beijing and Tianjin first query an openid through the presenter when none is
 * stored, then hand the credentials to their SDK. Shanghai looks up or registers the user with
 * ZenvoNoSDK. The default city fetches codes into the local qc table and shows them one at a time
 * through showNextCode. Every path ends in showCode, showBitmap or showFailure, which share
 * iv_qrcode and tx_qrcode_tip; loadCode reruns on refresh, on cnter_click and whenever the
 * fragment becomes visible.
 */
package com.galvovex.hsdt.core.home.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GenerateTransportCodeImageCallBack;
import com.bwton.draneria.TJMetroSdk;
import com.bwton.draneria.bwtinterface.OnApplyUserInfoCallBack;
import com.bwton.draneria.bwtinterface.OnGetPayChannelListCallBack;
import com.bwton.draneria.bwtinterface.OnOpenQrCodeBusinessCallBack;
import com.bwton.draneria.bwtinterface.OnQrCodeStatusCallBack;
import com.bwton.draneria.bwtinterface.OnUpdateUserInfoCallBack;
import com.bwton.draneria.entity.PayChannelEntity;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseFragment;
import com.galvovex.hsdt.DbUtils;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.BJHealthInfoBean;
import com.galvovex.hsdt.core.home.bean.QrCodeGoTrainBean;
import com.galvovex.hsdt.core.home.bean.QuaryPayChannelBean;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.home.bean.QueryUserUnCodeBean;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.contract.QrCodeGoTrainContract;
import com.galvovex.hsdt.core.home.presenter.QrCodeGoTrainPresenter;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.zxing.TestDemo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zenvono.library.ZenvoNoSDK;
import com.zenvono.library.http.callback.OnGetMetroRegisterInfoCallBack;
import com.zenvono.library.http.callback.OnGetMetroUidCallBack;
import com.zenvono.library.http.callback.OnGetQrCodeCallBack;
import com.zenvono.library.http.response.ZenvoNoRegisterInfoResponse;
import com.zenvono.library.http.response.ZenvoNoUidResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 中间 tab：乘车码。同一个类服务四个城市（MainFragmentFactory 的 5/6/12/15），城市取自
 * SharedPreferences data_city 的 city：
 * 呼和浩特市 用本平台的码（QrCodeGoTrainPresenter.getData 一次取 5 个，刷新取 1 个），
 * 北京市 用 RPSDK 生码，上海市 用 ZenvoNoSDK 生码，天津市 用 TJMetroSdk 的码。
 * 下方显示当前支付方式（点击进入 HomeMyCardActivity）和乘车码广告/优惠公告。
 */
@ContentView(R.layout.fragment_qrcode_go_train)
public class QrCodeGoTrainFragment extends BaseFragment<QrCodeGoTrainPresenter> implements QrCodeGoTrainContract.View {

    /**
     * Opened in initView; every loadCode call reads the city from it, so it must be set before the
     * first loadCode.
     */
    SharedPreferences sharedPreferencesCity;
    /**
     * The city that loadCode read last; the refresh button, the pay channel click and the pay
     * channel events all branch on it.
     */
    String cityname = "呼和浩特市";
    /**
     * Notice list from setHomeZfgg; only its first entry is shown and opened.
     */
    List<QueryOperatOrPartDynamicListBean> zfggList;

    @Override
    public void initView() {
        sharedPreferencesCity = getActivity().getSharedPreferences("data_city", Context.MODE_PRIVATE);
        setOnClickListener(null, R.id.tx_qrcode_refresh, R.id.lin_qrcode_paychannel, R.id.tx_qrcode_zfgg);
        // Must follow the preference lookup above, because loadCode reads sharedPreferencesCity
        // immediately.
        loadCode();
        mPresenter.getHomeData();
        mPresenter.getYhData();
    }

    /**
     * 按当前城市取码并刷新支付方式
     */
    void loadCode() {
        // Falls back to 呼和浩特市 when nothing is stored; any city not matched below also takes the
        // final default branch.
        cityname = sharedPreferencesCity.getString("city", "呼和浩特市");
        setText(R.id.tv_qrcode_city, cityname + "乘车码");
        // Clears the previous tip so stale text does not stay up while the new code loads.
        setText(R.id.tx_qrcode_tip, "");
        get(R.id.iv_qrcode).setVisibility(View.VISIBLE);
        // Full window brightness is forced on every load, for every city.
        UtilsComm.setWindowBrightness(getActivity(), WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
        if (cityname.equals("北京市")) {
            // An empty stored channel name shows the unset text instead.
            setText(R.id.tx_qrcode_paychannel, UserUtils.getUser("USE_BJ_CHANNEL_NAME").equals("") ? "未设置支付方式" : UserUtils.getUser("USE_BJ_CHANNEL_NAME"));
            // With no stored openid, the presenter queries one first; queryQrChannelSuccess saves
            // it and then calls showBjCode, and queryQrChannelFailed shows the error.
            if (UserUtils.getUser("BJ_OPENID").equals("")) {
                UtilsComm.showProgressDialog("加载中...", mContext);
                mPresenter.queryQrChannel();
            } else {
                showBjCode();
            }
        } else if (cityname.equals("天津市")) {
            setText(R.id.tx_qrcode_paychannel, UserUtils.getUser("USE_TIANJIN_payWayName").equals("") ? "未设置支付方式" : UserUtils.getUser("USE_TIANJIN_payWayName"));
            // Same pattern as Beijing: queryTIANJINQrChannelSuccess saves the values and calls
            // showTianjinCode.
            if (UserUtils.getUser("TIANJIN_OPENID").equals("")) {
                UtilsComm.showProgressDialog("加载中...", mContext);
                mPresenter.queryQrChannelTianjin();
            } else {
                showTianjinCode(UserUtils.getUser("TIANJIN_OPENID"), UserUtils.getUser("TIANJIN_TOKEN"));
            }
        } else if (cityname.equals("上海市")) {
            setText(R.id.tx_qrcode_paychannel, "上海地铁支付方式");
            showShanghaiCode();
        } else {
            // Default city: the pay channel and getOffLineLoad requests go out every time; a batch
            // of codes is fetched online (result in onGetateSuccess), or without network the next
            // stored code is shown directly.
            mPresenter.getPayChanell();
            mPresenter.getOffLineLoad();
            if (UtilsComm.isNetworkAvailable(mContext)) {
                mPresenter.getData();
            } else {
                showNextCode();
            }
        }
    }

    /**
     * 呼和浩特：展示表 qc 里下一个还在有效期（createTime + validTime 秒）内的码，展示过的和过期的删掉；
     * 用完了在线再取一个（getOffLinePassCode），离线时提示刷新
     */
    void showNextCode() {
        // Loads the whole stored table and scans it from the front.
        List<QrCodeGoTrainBean> list = DbUtils.getQueryAll(QrCodeGoTrainBean.class);
        QrCodeGoTrainBean next = null;
        // Pops entries until one is still valid; every popped entry is dropped, valid or not,
        // because only the rest is written back below.
        while (next == null && list.size() > 0) {
            QrCodeGoTrainBean bean = list.remove(0);
            try {
                // Parsed with the default locale and time zone; a bad createTime or a non-numeric
                // validTime is logged and that entry is discarded.
                long created = new SimpleDateFormat("yyyyMMddHHmmss").parse(bean.getCreateTime()).getTime();
                // validTime is in seconds; with validTime "60" a code is usable until 60000 ms
                // after its createTime.
                if (System.currentTimeMillis() < created + Long.parseLong(bean.getValidTime()) * 1000) {
                    next = bean;
                }
            } catch (Exception e) {
                LoggerUtils.d("qc：" + e.toString());
            }
        }
        // Rewrites the table with only the entries after the chosen one, so a code is never shown
        // twice from storage.
        DbUtils.deleteAll(QrCodeGoTrainBean.class);
        DbUtils.insertAll(list);
        if (next != null) {
            showCode(next.getQrCode());
        } else if (UtilsComm.isNetworkAvailable(mContext)) {
            // Table exhausted: fetch a single code online, which arrives in onGetateOtherSuccess.
            mPresenter.getDataOther();
        } else {
            showFailure("网络不可用，请检查网络后刷新");
        }
    }

    void showCode(String code) {
        // A null or empty code shows a refresh hint instead of being encoded.
        if (code == null || code.equals("")) {
            showFailure("乘车码为空，请刷新");
            return;
        }
        get(R.id.iv_qrcode).setVisibility(View.VISIBLE);
        ((ImageView) get(R.id.iv_qrcode)).setImageBitmap(codeBitmap(code));
        setText(R.id.tx_qrcode_tip, "请将乘车码对准闸机扫码口");
    }

    /**
     * Used for the SDK cities whose SDKs return a ready-made bitmap rather than code text.
     */
    void showBitmap(Bitmap bitmap) {
        get(R.id.iv_qrcode).setVisibility(View.VISIBLE);
        ((ImageView) get(R.id.iv_qrcode)).setImageBitmap(bitmap);
        setText(R.id.tx_qrcode_tip, "请将乘车码对准闸机扫码口");
    }

    void showFailure(String msg) {
        ((ImageView) get(R.id.iv_qrcode)).setImageBitmap(null);
        // Clears the image; "" + msg shows "null" when msg is null.
        setText(R.id.tx_qrcode_tip, "" + msg);
    }

    /**
     * 码文字画成二维码（zxing，纠错 M，边距 2 格）
     */
    public static Bitmap codeBitmap(String code) {
        // Returns null when zxing cannot encode the text, for instance when it is too long for a
        // QR code.
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            hints.put(EncodeHintType.MARGIN, 2);
            // zxing may return a matrix larger than 480×480 when the code needs more modules, so
            // the width and height are read back from the matrix.
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 480, 480, hints);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major layout: with w 480, the module at x 3, y 2 lands at index 963.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Stride w matches the row-major layout built above.
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            LoggerUtils.d("二维码生成失败：" + e.toString());
            return null;
        }
    }

    void showBjCode() {
        // Initializes the SDK on every call, then binds the stored openid and token before
        // generating the code.
        RPSDK.getInstance().getService().initWithAppId("YOUR_APP_ID", "YOUR_APP_SECRET", "1501", "5320");
        RPSDK.getInstance().getService().setUserOpenId(UserUtils.getUser("BJ_OPENID"), UserUtils.getUser("BJ_TOKEN"));
        mPresenter.getBJUserHeSuanAuthorization();
        RPSDK.getInstance().getService().generateTransportCodeImage(new GenerateTransportCodeImageCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap, long time) {
                // Both outcomes dismiss the progress dialog that loadCode or the channel query may
                // have shown.
                UtilsComm.dismissProgressDialog();
                showBitmap(bitmap);
            }

            @Override
            public void onFailure(int code, String message) {
                UtilsComm.dismissProgressDialog();
                LoggerUtils.d("北京生码失败：" + code + " " + message);
                showFailure(message);
            }
        });
    }

    void showTianjinCode(String userId, String token) {
        // The SDK calls this back whenever it needs user info, and it answers with the userId and
        // token given to this call.
        TJMetroSdk.getInstance().registerUpdateUserInfoCallBack(new OnUpdateUserInfoCallBack() {
            @Override
            public void getUserInfo(OnApplyUserInfoCallBack onApplyUserInfoCallBack) {
                onApplyUserInfoCallBack.applyUserInfo(userId, token);
            }
        });
        // 天津的支付渠道存在本地（LoginUtils.saveTIANJINPayChannel），我的卡包页也从这里读
        TJMetroSdk.getInstance().getPayChannelList(new OnGetPayChannelListCallBack() {
            @Override
            public void success(List<PayChannelEntity> list) {
                // Saves the list, then rereads the label from the stored USE_TIANJIN_payWayName
                // value.
                LoginUtils.saveTIANJINPayChannel(list);
                setText(R.id.tx_qrcode_paychannel, UserUtils.getUser("USE_TIANJIN_payWayName").equals("") ? "未设置支付方式" : UserUtils.getUser("USE_TIANJIN_payWayName"));
            }

            @Override
            public void error(String errorCode, String errorMessage) {
                // Failure is only logged; the code query below runs regardless.
                LoggerUtils.d("天津支付渠道：" + errorCode + " " + errorMessage);
            }
        });
        // true permits one attempt to open the QR business if the code is missing.
        queryTianjinCode(true);
    }

    /**
     * 天津：状态可用且已开通时 msg 就是码；可用但还没开通时先开通再查一次
     */
    void queryTianjinCode(boolean openIfNeeded) {
        TJMetroSdk.getInstance().queryQrCodeStatus(new OnQrCodeStatusCallBack() {
            @Override
            public void success(boolean status, String qrcode) {
                // A true status with an empty code opens the business once and queries again with
                // openIfNeeded false; if that still returns an empty code, showCode reports it as
                // empty instead of retrying.
                if (status && (qrcode == null || qrcode.equals("")) && openIfNeeded) {
                    TJMetroSdk.getInstance().openQrCodeBusiness(new OnOpenQrCodeBusinessCallBack() {
                        @Override
                        public void success() {
                            queryTianjinCode(false);
                        }

                        @Override
                        public void error(String errorCode, String errorMessage) {
                            UtilsComm.dismissProgressDialog();
                            showFailure(errorCode + "\n" + errorMessage);
                        }
                    });
                    // Returns without dismissing, so the dialog stays up until the second query
                    // finishes.
                    return;
                }
                UtilsComm.dismissProgressDialog();
                if (status) {
                    showCode(qrcode);
                } else {
                    // When status is false, the text the SDK put in qrcode is shown as the reason.
                    showFailure(qrcode);
                }
            }

            @Override
            public void error(String errorCode, String errorMessage) {
                UtilsComm.dismissProgressDialog();
                showFailure(errorCode + "\n" + errorMessage);
            }
        });
    }

    /**
     * 上海：先按手机号查上海地铁的 uid，没开通（2015）时查实名信息去注册，之后生码
     */
    void showShanghaiCode() {
        Map<String, String> request = new HashMap<>();
        request.put("mobile", "" + UserUtils.getUser("MOBILE"));
        ZenvoNoSDK.getInstance().getUidByMobile(request, new OnGetMetroUidCallBack() {
            @Override
            public void success(ZenvoNoUidResponse zenvoNoUidResponse) {
                // The user already exists on the Shanghai side, so the code is generated directly.
                createShanghaiCode();
            }

            @Override
            public void fail(String errorCode, String msg) {
                if ("2015".equals(errorCode)) {
                    // The real-name result arrives in onQuarySuccess, which registers the user and
                    // then generates the code, or in onQuaryFariled.
                    mPresenter.realNameQuery();
                } else {
                    showFailure(errorCode + "\n" + msg);
                }
            }
        });
    }

    void createShanghaiCode() {
        ZenvoNoSDK.getInstance().createQrCodeWithParam(getActivity(), "YOUR_SH_APP_CODE", "YOUR_SH_APP_SEED", new OnGetQrCodeCallBack() {
            @Override
            public void success(Bitmap qrBitmap) {
                // The SDK supplies the finished bitmap; OpenDoorSuccess below only logs.
                showBitmap(qrBitmap);
            }

            @Override
            public void OpenDoorSuccess(String metroUid, String processKey, int refreshInterval, String channelMac, String dataMac, int cardType, boolean isTest, Date currentDate) {
                LoggerUtils.d("上海过闸成功：" + metroUid);
            }

            @Override
            public void fail(String code, String message) {
                showFailure(code + "\n" + message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_qrcode_refresh:
                // SDK cities reload fully; the default city just advances to the next stored code
                // and goes online only when the table is empty.
                if (cityname.equals("北京市") || cityname.equals("天津市") || cityname.equals("上海市")) {
                    loadCode();
                } else {
                    showNextCode();
                }
                break;
            case R.id.lin_qrcode_paychannel: {
                Intent intent = new Intent(mContext, HomeMyCardActivity.class);
                // One city flag is added next to goType; the default city sends only goType.
                intent.putExtra("goType", "qrcodetrain");
                if (cityname.equals("北京市")) {
                    intent.putExtra("isBJ", true);
                } else if (cityname.equals("天津市")) {
                    intent.putExtra("isTIANJIN", true);
                } else if (cityname.equals("上海市")) {
                    intent.putExtra("isShangHai", true);
                }
                startActivity(intent);
            }
            break;
            case R.id.tx_qrcode_zfgg:
                // Does nothing until setHomeZfgg has supplied a non-empty list.
                if (zfggList != null && zfggList.size() > 0) {
                    Intent intent = new Intent(mContext, OpenWebActivity.class);
                    intent.putExtra("url", zfggList.get(0).getPath());
                    intent.putExtra("TITLE_SHOW", false);
                    intent.putExtra("IsShiming", false);
                    intent.putExtra("IsXieYi", false);
                    intent.putExtra("TITLE_Value", zfggList.get(0).getTitle());
                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(String event) {
        switch (event) {
            case "cnter_click":
                // MainActivity 也在其它 tab 重复点击时发这个事件，只在本页显示时刷新
                if (!isHidden()) {
                    loadCode();
                }
                break;
            case "UpdatePayChaneal":
            case "QrcodeUpdate_PayChaneal":
                // Only the default city reloads its channel through the presenter; the other
                // cities keep their stored names.
                if (cityname.equals("呼和浩特市")) {
                    mPresenter.getPayChanell();
                }
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MainActivity 的 cnter_click 在显示之前发出，所以每次显示时按当前用户和城市取码
        if (!hidden) {
            loadCode();
        }
    }

    @Override
    public Context getContext() {
        // Returns mContext from the base fragment instead of Fragment's own lookup of the host.
        return mContext;
    }

    @Override
    public void onGetData() {
        UtilsComm.showProgressDialog("加载中...", mContext);
    }

    @Override
    public void onGetDataFailure(String message) {
        UtilsComm.dismissProgressDialog();
        // 在线取码失败时用表 qc 里剩下的码
        if (DbUtils.getQueryAll(QrCodeGoTrainBean.class).size() > 0) {
            showNextCode();
        } else {
            showFailure(message);
        }
    }

    @Override
    public void onGetateSuccess(List<QrCodeGoTrainBean> list) {
        UtilsComm.dismissProgressDialog();
        // 新取到的码替换表 qc 里的旧码，离线时从表里取
        DbUtils.deleteAll(QrCodeGoTrainBean.class);
        // A null list leaves the table empty, so showNextCode falls back to a single online fetch
        // or to the offline message.
        if (list != null) {
            DbUtils.insertAll(list);
        }
        showNextCode();
        // Requested only after a successful batch; both outcomes are only logged.
        mPresenter.getApponlinestatus();
    }

    @Override
    public void onGetDataOther() {
    }

    @Override
    public void onGetDataOtherFailure(String message) {
        UtilsComm.dismissProgressDialog();
        showFailure(message);
    }

    @Override
    public void onGetateOtherSuccess(QrCodeGoTrainBean qrCodeGoTrainBean) {
        UtilsComm.dismissProgressDialog();
        if (qrCodeGoTrainBean == null) {
            showFailure("乘车码为空，请刷新");
            return;
        }
        // A single code is shown directly and is not stored in the qc table.
        showCode(qrCodeGoTrainBean.getQrCode());
    }

    @Override
    public void setBanner(List<QueryOperatOrPartDynamicListBean> list) {
        Banner banner = get(R.id.banner_qrcode);
        // Shown on success and hidden again by onGetHomeDataFailure.
        banner.setVisibility(View.VISIBLE);
        banner.setAdapter(new QrCodeBannerAdapter(getActivity(), list, "YOUR_FLOW_AD_ID"));
        // 监听器挂在适配器上，所以在 setAdapter 之后设置
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click data is cast back to the item type that the adapter was given.
                QueryOperatOrPartDynamicListBean bean = (QueryOperatOrPartDynamicListBean) data;
                Intent intent = new Intent(mContext, OpenWebActivity.class);
                intent.putExtra("url", bean.getPath());
                intent.putExtra("TITLE_SHOW", false);
                intent.putExtra("TITLE_Value", bean.getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setHomeZfgg(List<QueryOperatOrPartDynamicListBean> list) {
        zfggList = list;
        get(R.id.tx_qrcode_zfgg).setVisibility(View.VISIBLE);
        // Shows the first entry's title, so the list must hold at least one item.
        setText(R.id.tx_qrcode_zfgg, "" + list.get(0).getTitle());
    }

    @Override
    public void getBan() {
        get(R.id.iv_qrcode).setVisibility(View.INVISIBLE);
        setText(R.id.tx_qrcode_tip, "乘车码暂不可用");
    }

    @Override
    public void onGetHomeDataFailure(String message) {
        get(R.id.banner_qrcode).setVisibility(View.GONE);
    }

    @Override
    public void onGetHomeZfggFailure(String message) {
        get(R.id.tx_qrcode_zfgg).setVisibility(View.GONE);
    }

    @Override
    public void getFinish() {
        // Posts the To_QrcodeMain_Exit string on the default bus; this fragment's own subscriber
        // does not handle it.
        EventBus.getDefault().post("To_QrcodeMain_Exit");
    }

    @Override
    public void onGetDataChannelFailure(String message) {
        setText(R.id.tx_qrcode_paychannel, "未查询到支付方式");
    }

    @Override
    public void onGetateChannelSuccess(List<QuaryPayChannelBean> channelBeans) {
        // Shown when no channel is both bound and default.
        String name = "未绑定支付方式，去绑定";
        if (channelBeans != null) {
            for (QuaryPayChannelBean bean : channelBeans) {
                // Both flags must be "1"; if several channels match, the last one wins, both for
                // the label and for the stored USE_PLACE_ID and USE_PLACE_NAME.
                if ("1".equals(bean.getISBINDING()) && "1".equals(bean.getISDEFAULT())) {
                    name = HomeMyCardActivity.channelName(bean.getID(), bean.getPAYTYPE());
                    UserUtils.putUser("USE_PLACE_ID", "" + bean.getID());
                    UserUtils.putUser("USE_PLACE_NAME", name);
                }
            }
        }
        setText(R.id.tx_qrcode_paychannel, name);
    }

    @Override
    public void onApponlinestatusSuccess() {
        LoggerUtils.d("apponlinestatus success");
    }

    @Override
    public void onApponlinestatusFailure(String message) {
        LoggerUtils.d("apponlinestatus failed：" + message);
    }

    @Override
    public void queryUserUnCodeSuccess(List<QueryUserUnCodeBean> list, String type) {
        // Builds type followed by one BLACK_NAME per line, so type "X" with names "a" and "b"
        // gives "X\na\nb", shown in place of the code.
        StringBuilder sb = new StringBuilder("" + type);
        if (list != null) {
            for (QueryUserUnCodeBean bean : list) {
                sb.append("\n").append(bean.getBLACK_NAME());
            }
        }
        showFailure(sb.toString());
    }

    @Override
    public void queryUserUnCodeFailed(String code, String message) {
        // The message comes first and the code below it.
        showFailure(message + "\n" + code);
    }

    @Override
    public void onQuaryFariled(String message) {
        showFailure(message);
    }

    /**
     * 上海注册：实名信息（证件号解密后）交给上海地铁
     */
    @Override
    public void onQuarySuccess(RealNameQueryBean realNameQueryBean) {
        // IdNoEn is Base64-decoded, decrypted with TestDemo.decryptMode and UtilsComm.YLkeyBytes,
        // read as UTF-8 and trimmed.
        String idNo = new String(TestDemo.decryptMode(UtilsComm.YLkeyBytes, Base64.decode(realNameQueryBean.getIdNoEn(), Base64.DEFAULT)), StandardCharsets.UTF_8).trim();
        ZenvoNoSDK.getInstance().registerUserInfoWithThirdUid("YOUR_SH_METRO_THIRD_UID", "" + UserUtils.getUser("MOBILE"), "" + realNameQueryBean.getName(), "1", idNo, new OnGetMetroRegisterInfoCallBack() {
            @Override
            public void success(ZenvoNoRegisterInfoResponse zenvoNoRegisterInfoResponse) {
                createShanghaiCode();
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                showFailure("注册上海地铁失败" + errorCode + "\n" + errorMsg);
            }
        });
    }

    @Override
    public void queryTIANJINQrChannelSuccess(String type, String channelName) {
        UtilsComm.dismissProgressDialog();
        // The two values are saved and then passed to showTianjinCode as userId and token.
        LoginUtils.saveTIANJINUserAuthorization(type, channelName);
        showTianjinCode(type, channelName);
    }

    @Override
    public void queryTIANJINQrChannelFailed(String message) {
        UtilsComm.dismissProgressDialog();
        showFailure(message);
    }

    @Override
    public void queryQrChannelSuccess(String type, String channelName) {
        UtilsComm.dismissProgressDialog();
        // After saving, showBjCode reads its openid and token from UserUtils.
        LoginUtils.saveBJUserAuthorization(type, channelName);
        showBjCode();
    }

    @Override
    public void queryQrChannelFailed(String message) {
        UtilsComm.dismissProgressDialog();
        showFailure(message);
    }

    @Override
    public void BJHealthInfoBeanSuccess(BJHealthInfoBean bean) {
        // Only the exact string "true" shows the line; any other value hides it.
        if ("true".equals(bean.getDisplay())) {
            TextView tv = get(R.id.tx_qrcode_health);
            tv.setVisibility(View.VISIBLE);
            tv.setText("" + bean.getHealthMsg());
            // A colour that fails to parse is logged; a bad text colour also skips the background
            // colour, and the message stays with whatever colours it already had.
            try {
                tv.setTextColor(Color.parseColor(bean.getHealthMsgColor()));
                tv.setBackgroundColor(Color.parseColor(bean.getBackgroundColor()));
            } catch (Exception e) {
                LoggerUtils.d("health color：" + e.toString());
            }
        } else {
            get(R.id.tx_qrcode_health).setVisibility(View.GONE);
        }
    }

    @Override
    public void BJHealthInfoBeanFailed(String message) {
        get(R.id.tx_qrcode_health).setVisibility(View.GONE);
    }
}
