package com.galvovex.hsdt.core.home.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GenerateTransportCodeImageCallBack;
import com.bwton.draneria.TJMetroSdk;
import com.bwton.draneria.bwtinterface.OnApplyUserInfoCallBack;
import com.bwton.draneria.bwtinterface.OnQrCodeStatusCallBack;
import com.bwton.draneria.bwtinterface.OnUpdateUserInfoCallBack;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseFragment;
import com.galvovex.hsbase.utils.ToastUtil;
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
import com.youth.banner.Banner;
import com.zenvono.library.ZenvoNoSDK;
import com.zenvono.library.http.callback.OnGetQrCodeCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 中间 tab：乘车码。同一个类服务四个城市（MainFragmentFactory 的 5/6/12/15），城市取自
 * SharedPreferences data_city 的 city：
 * 呼和浩特市 用本平台的码（QrCodeGoTrainPresenter.getData 一次取 5 个，刷新取 1 个），
 * 北京市 用 RPSDK 生码，上海市 用 ZenvoNoSDK 生码，天津市 用 TJMetroSdk 的码。
 * 下方显示当前支付方式（点击进入 HomeMyCardActivity）和乘车码广告/优惠公告。
 */
@ContentView(R.layout.fragment_qrcode_go_train)
public class QrCodeGoTrainFragment extends BaseFragment<QrCodeGoTrainPresenter> implements QrCodeGoTrainContract.View {

    SharedPreferences sharedPreferencesCity;
    String cityname = "呼和浩特市";
    // 呼和浩特：已取到、还未展示的码
    List<QrCodeGoTrainBean> codeList = new ArrayList<>();
    List<QueryOperatOrPartDynamicListBean> zfggList;

    @Override
    public void initView() {
        sharedPreferencesCity = getActivity().getSharedPreferences("data_city", Context.MODE_PRIVATE);
        setOnClickListener(null, R.id.tx_qrcode_refresh, R.id.lin_qrcode_paychannel, R.id.tx_qrcode_zfgg);
        loadCode();
        mPresenter.getHomeData();
        mPresenter.getYhData();
    }

    /**
     * 按当前城市取码并刷新支付方式
     */
    void loadCode() {
        cityname = sharedPreferencesCity.getString("city", "呼和浩特市");
        setText(R.id.tv_qrcode_city, cityname + "乘车码");
        setText(R.id.tx_qrcode_tip, "");
        get(R.id.iv_qrcode).setVisibility(View.VISIBLE);
        UtilsComm.setWindowBrightness(getActivity(), 1f);
        if (cityname.equals("北京市")) {
            setText(R.id.tx_qrcode_paychannel, UserUtils.getUser("USE_BJ_CHANNEL_NAME").equals("") ? "未设置支付方式" : UserUtils.getUser("USE_BJ_CHANNEL_NAME"));
            if (UserUtils.getUser("BJ_OPENID").equals("")) {
                UtilsComm.showProgressDialog("加载中...", mContext);
                mPresenter.queryQrChannel();
            } else {
                showBjCode();
            }
            mPresenter.getBJUserHeSuanAuthorization();
        } else if (cityname.equals("天津市")) {
            setText(R.id.tx_qrcode_paychannel, UserUtils.getUser("USE_TIANJIN_payWayName").equals("") ? "未设置支付方式" : UserUtils.getUser("USE_TIANJIN_payWayName"));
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
            mPresenter.getPayChanell();
            mPresenter.getOffLineLoad();
            if (UtilsComm.isNetworkAvailable(mContext)) {
                codeList.clear();
                mPresenter.getData();
            } else {
                showNextCode();
            }
        }
    }

    /**
     * 呼和浩特：展示下一个已取到的码，用完了再取
     */
    void showNextCode() {
        if (codeList.size() == 0) {
            if (UtilsComm.isNetworkAvailable(mContext)) {
                mPresenter.getDataOther();
            } else {
                showFailure("网络不可用，请检查网络后刷新");
            }
            return;
        }
        QrCodeGoTrainBean bean = codeList.remove(0);
        showCode(bean.getQrCode());
    }

    void showCode(String code) {
        if (code == null || code.equals("")) {
            showFailure("乘车码为空，请刷新");
            return;
        }
        get(R.id.iv_qrcode).setVisibility(View.VISIBLE);
        ((ImageView) get(R.id.iv_qrcode)).setImageBitmap(codeBitmap(code));
        setText(R.id.tx_qrcode_tip, "请将乘车码对准闸机扫码口");
    }

    void showBitmap(Bitmap bitmap) {
        get(R.id.iv_qrcode).setVisibility(View.VISIBLE);
        ((ImageView) get(R.id.iv_qrcode)).setImageBitmap(bitmap);
        setText(R.id.tx_qrcode_tip, "请将乘车码对准闸机扫码口");
    }

    void showFailure(String msg) {
        ((ImageView) get(R.id.iv_qrcode)).setImageBitmap(null);
        setText(R.id.tx_qrcode_tip, "" + msg);
    }

    /**
     * 码文字按位画成黑白方块（每位一格，外留 4 格白边）
     */
    static Bitmap codeBitmap(String code) {
        byte[] data = code.getBytes(StandardCharsets.UTF_8);
        int bits = data.length * 8;
        int side = (int) Math.ceil(Math.sqrt(bits));
        int module = 8;
        int size = (side + 8) * module;
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.WHITE;
        }
        for (int i = 0; i < bits; i++) {
            if (((data[i / 8] >> (7 - i % 8)) & 1) == 0) {
                continue;
            }
            int x0 = (4 + i % side) * module;
            int y0 = (4 + i / side) * module;
            for (int y = y0; y < y0 + module; y++) {
                for (int x = x0; x < x0 + module; x++) {
                    pixels[y * size + x] = Color.BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    void showBjCode() {
        RPSDK.getInstance().getService().initWithAppId("YOUR_APP_ID", "YOUR_APP_SECRET", "1501", "5320");
        RPSDK.getInstance().getService().setUserOpenId(UserUtils.getUser("BJ_OPENID"), UserUtils.getUser("BJ_TOKEN"));
        RPSDK.getInstance().getService().generateTransportCodeImage(new GenerateTransportCodeImageCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap, long time) {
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
        TJMetroSdk.getInstance().registerUpdateUserInfoCallBack(new OnUpdateUserInfoCallBack() {
            @Override
            public void getUserInfo(OnApplyUserInfoCallBack onApplyUserInfoCallBack) {
                onApplyUserInfoCallBack.applyUserInfo(userId, token);
            }
        });
        TJMetroSdk.getInstance().queryQrCodeStatus(new OnQrCodeStatusCallBack() {
            @Override
            public void success(boolean status, String qrcode) {
                UtilsComm.dismissProgressDialog();
                if (status) {
                    showCode(qrcode);
                } else {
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

    void showShanghaiCode() {
        ZenvoNoSDK.getInstance().createQrCodeWithParam(getActivity(), "YOUR_SH_APP_CODE", "YOUR_SH_APP_SEED", new OnGetQrCodeCallBack() {
            @Override
            public void success(Bitmap qrBitmap) {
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
                if (cityname.equals("北京市") || cityname.equals("天津市") || cityname.equals("上海市")) {
                    loadCode();
                } else {
                    showNextCode();
                }
                break;
            case R.id.lin_qrcode_paychannel: {
                Intent intent = new Intent(mContext, HomeMyCardActivity.class);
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
        if (!hidden) {
            UtilsComm.setWindowBrightness(getActivity(), 1f);
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onGetData() {
        UtilsComm.showProgressDialog("加载中...", mContext);
    }

    @Override
    public void onGetDataFailure(String message) {
        UtilsComm.dismissProgressDialog();
        // 在线取码失败时用剩下的码
        if (codeList.size() > 0) {
            showNextCode();
        } else {
            showFailure(message);
        }
    }

    @Override
    public void onGetateSuccess(List<QrCodeGoTrainBean> list) {
        UtilsComm.dismissProgressDialog();
        codeList.clear();
        if (list != null) {
            codeList.addAll(list);
        }
        showNextCode();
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
        showCode(qrCodeGoTrainBean.getQrCode());
    }

    @Override
    public void setBanner(List<QueryOperatOrPartDynamicListBean> list) {
        Banner banner = get(R.id.banner_qrcode);
        banner.setVisibility(View.VISIBLE);
        banner.setAdapter(new QrCodeBannerAdapter(getActivity(), list, "YOUR_FLOW_AD_ID"));
    }

    @Override
    public void setHomeZfgg(List<QueryOperatOrPartDynamicListBean> list) {
        zfggList = list;
        get(R.id.tx_qrcode_zfgg).setVisibility(View.VISIBLE);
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
        EventBus.getDefault().post("To_QrcodeMain_Exit");
    }

    @Override
    public void onGetDataChannelFailure(String message) {
        setText(R.id.tx_qrcode_paychannel, "未查询到支付方式");
    }

    @Override
    public void onGetateChannelSuccess(List<QuaryPayChannelBean> channelBeans) {
        String name = "未绑定支付方式，去绑定";
        if (channelBeans != null) {
            for (QuaryPayChannelBean bean : channelBeans) {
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
        showFailure(message + "\n" + code);
    }

    @Override
    public void onQuaryFariled(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onQuarySuccess(RealNameQueryBean realNameQueryBean) {
    }

    @Override
    public void queryTIANJINQrChannelSuccess(String type, String channelName) {
        UtilsComm.dismissProgressDialog();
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
        if ("true".equals(bean.getDisplay())) {
            TextView tv = get(R.id.tx_qrcode_health);
            tv.setVisibility(View.VISIBLE);
            tv.setText("" + bean.getHealthMsg());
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
