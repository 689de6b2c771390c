/*
 * Lists the user's payment channels and lets the user bind, unbind or pick a default, with the
 * source chosen by intent extras in initView. On the default path the presenter fetches real-name
 * data and the channel list, and its View callbacks rebuild the rows through clearRows and addRow.
 * The city flags load instead from the RPSDK service, from ZenvoNoSDK, or from values kept in
 * UserUtils. Successful changes post String events that onReciverEvent turns back into
 * loadChannels, so the list refreshes itself. defaultPlaceId is reset on each default-path load
 * and read by unbind, set-default and the face-ride entry.
 */
package com.galvovex.hsdt.core.home.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.ChangePayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetAllPayChannelListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.SignPayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.AliPaySignBean;
import com.galvovex.hsdt.core.home.bean.CmbPayRequest;
import com.galvovex.hsdt.core.home.bean.QuaryPayChannelBean;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.presenter.HomeMyCardPresenter;
import com.galvovex.hsdt.core.me.bean.UserInfoSearchBean;
import com.galvovex.hsdt.core.me.contract.HomeMyCardContract;
import com.galvovex.hsdt.core.me.view.FaceRecognitionActivity;
import com.galvovex.hsdt.core.me.view.FaceRecognitionChangeActivity;
import com.galvovex.hsdt.core.me.view.FaceRecognitionSuccessActivity;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.zenvono.library.ZenvoNoSDK;
import com.zenvono.library.http.callback.OnGetMetroPayWayCallBack;
import com.zenvono.library.http.response.ZenvoNoPayWayResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的卡包 / 支付方式。呼和浩特（无 extra）列出本平台的支付渠道（queryPayChannelInfo），可绑定、
 * 解绑、设为默认；extra isBJ / isShangHai / isTIANJIN 时列出该城市 SDK 的支付渠道。
 * goType="qrcodetrain" 表示从乘车码进入；isJH_FCEE_CHANGE 表示为刷脸乘车来改支付方式，改好即关闭。
 * 呼和浩特的列表末尾是刷脸乘车（FaceRecognitionActivity 等）的入口。
 */
@ContentView(R.layout.activity_home_my_card)
public class HomeMyCardActivity extends BaseActivity<HomeMyCardPresenter> implements HomeMyCardContract.View {

    /**
     * Read once from the intent in initView; when none of the three city flags is set, the default
     * presenter-backed path is used.
     */
    boolean isBJ, isTIANJIN, isShangHai, isJH_FCEE_CHANGE;
    String goType;
    /**
     * Filled by onQuarySuccess and handed to the presenter through getName and getIdCardNoSign;
     * both stay null until the real-name query succeeds.
     */
    String name, idCardNoSign;
    // 当前默认渠道的 place id
    String defaultPlaceId = "";
    /**
     * Holds whichever confirmation dialog unBind or setDefault built last, so the anonymous button
     * listeners dismiss that same instance.
     */
    MyDialog materialDialog;

    /**
     * 本平台支付渠道（place id）的名称
     */
    public static String channelName(String placeId, String payType) {
        // Known place ids map to fixed labels; any other id falls back to payType, or to the id
        // itself when payType is null, e.g. channelName("3001", null) gives "3001" and a null id
        // with a null payType gives "null".
        if ("2001".equals(placeId)) {
            return "支付宝免密支付";
        } else if ("6001".equals(placeId)) {
            return "建设银行龙支付免密支付";
        } else if ("7001".equals(placeId)) {
            return "建行钱包免密支付";
        } else if ("8001".equals(placeId)) {
            return "农银快e付免密支付";
        } else if ("9001".equals(placeId)) {
            return "工银e支付免密支付";
        } else if ("1101".equals(placeId)) {
            return "内蒙古银行免密支付";
        } else if ("5001".equals(placeId)) {
            return "招商银行免密支付";
        }
        return payType != null ? payType : "" + placeId;
    }

    @Override
    public void initView() {
        // The real-name query below runs only when no city flag is set; channel loading then
        // follows the same dispatch used for every refresh.
        Intent intent = getIntent();
        isBJ = intent.getBooleanExtra("isBJ", false);
        isTIANJIN = intent.getBooleanExtra("isTIANJIN", false);
        isShangHai = intent.getBooleanExtra("isShangHai", false);
        isJH_FCEE_CHANGE = intent.getBooleanExtra("isJH_FCEE_CHANGE", false);
        goType = intent.getStringExtra("goType");
        if (isBJ) {
            setText(R.id.tv_common_title, "北京乘车码支付方式");
        } else if (isTIANJIN) {
            setText(R.id.tv_common_title, "天津乘车码支付方式");
        } else if (isShangHai) {
            setText(R.id.tv_common_title, "上海乘车码支付方式");
        } else {
            setText(R.id.tv_common_title, "我的卡包");
        }
        setOnClickListener(null, R.id.liner_back);
        if (!(isBJ || isTIANJIN || isShangHai)) {
            mPresenter.realNameQuery();
        }
        loadChannels();
    }

    /**
     * Single entry point for (re)loading: called from initView, after an Alipay-style sign request
     * and from onReciverEvent, so the flag order here decides which source a refresh uses. The
     * default path shows progress via onGetData before the request; onGetateChannelSuccess or
     * onGetDataChannelFailure dismisses it.
     */
    void loadChannels() {
        if (isBJ) {
            loadBjChannels();
        } else if (isShangHai) {
            loadShangHaiChannels();
        } else if (isTIANJIN) {
            loadTianjinChannels();
        } else {
            onGetData();
            mPresenter.getPayChanell();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
        }
    }

    /**
     * 一行支付渠道：名称、状态、操作按钮（没有监听的按钮隐藏）
     */
    View addRow(String channel, String state, String bindText, View.OnClickListener bind, String defaultText, View.OnClickListener setDefault) {
        LinearLayout list = get(R.id.lin_mycard_list);
        // Inflated with attachToRoot false so the row takes the list's layout params but is added
        // exactly once, by addView below.
        View row = LayoutInflater.from(this).inflate(R.layout.item_my_card_channel, list, false);
        ((TextView) row.findViewById(R.id.tx_item_channel_name)).setText(channel);
        ((TextView) row.findViewById(R.id.tx_item_channel_state)).setText(state);
        TextView tvBind = row.findViewById(R.id.tx_item_channel_bind);
        TextView tvDefault = row.findViewById(R.id.tx_item_channel_default);
        // A null listener is how callers drop an action: the button is hidden and its label
        // argument is ignored.
        if (bind == null) {
            tvBind.setVisibility(View.GONE);
        } else {
            tvBind.setText(bindText);
            tvBind.setOnClickListener(bind);
        }
        if (setDefault == null) {
            tvDefault.setVisibility(View.GONE);
        } else {
            tvDefault.setText(defaultText);
            tvDefault.setOnClickListener(setDefault);
        }
        list.addView(row);
        return row;
    }

    /**
     * Every loader calls this before adding rows, so repeated loads never stack duplicates; an
     * empty tip clears any earlier message.
     */
    void clearRows(String tip) {
        ((LinearLayout) get(R.id.lin_mycard_list)).removeAllViews();
        setText(R.id.tx_mycard_tip, tip);
    }

    /* ---------------- 呼和浩特 ---------------- */

    void bind(String placeId) {
        // Three routes: progress plus a presenter call (2001, 6001, 7001), opening a separate bank
        // activity and finishing this one (8001, 9001, 1101), or onPaySign without a progress
        // dialog (5001). Any other id only shows a toast.
        switch (placeId) {
            case "2001":
                UtilsComm.showProgressDialog("加载中...", this);
                mPresenter.aliPaySign();
                break;
            case "6001":
                UtilsComm.showProgressDialog("加载中...", this);
                mPresenter.JHbankPaySign();
                break;
            case "7001":
                UtilsComm.showProgressDialog("加载中...", this);
                // Starts the chain UserInfoSearch, then UserInfoSearchSuccess, walletSign and
                // finally walletSignSuccess, which posts the refresh event.
                mPresenter.UserInfoSearch(placeId);
                break;
            case "8001":
                // 银行页返回时会重新打开本页
                startActivity(new Intent(this, HomeActiveNHbankActivity.class));
                finish();
                break;
            case "9001":
                startActivity(new Intent(this, HomeActiveGHbankActivity.class));
                finish();
                break;
            case "1101":
                startActivity(new Intent(this, HomeActiveNMGbankActivity.class));
                finish();
                break;
            case "5001":
                mPresenter.onPaySign(placeId);
                break;
            default:
                ToastUtil.show("暂不支持该支付方式");
                break;
        }
    }

    void unBind(final String placeId) {
        // placeId is final so the confirm listener can use it; confirming either closes face
        // riding first or unsigns directly.
        materialDialog = new MyDialog(mContext)
                .setMessage("是否解除绑定" + channelName(placeId, null))
                .setCanceledOnTouchOutside(true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                        UtilsComm.showProgressDialog("加载中...", mActivity);
                        // 刷脸乘车用的是默认渠道，解绑默认渠道前先关闭刷脸乘车
                        if (UserUtils.getUser("FACIAL_STATE").equals("1") && placeId.equals(defaultPlaceId)) {
                            // facialCloseSuccessUnbind then clears FACIAL_STATE and issues the
                            // payChannelUnSign call, so both steps run only if the close succeeds.
                            mPresenter.facialCloseUnbind(placeId);
                        } else {
                            mPresenter.payChannelUnSign(placeId);
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });
        materialDialog.show();
    }

    void setDefault(final String placeId) {
        // Captured before any dialog because a list reload can overwrite defaultPlaceId while the
        // dialog is open; the presenter always receives the old and the new id as a pair.
        final String oldPlaceId = defaultPlaceId;
        // 刷脸乘车只支持建行龙支付(6001)和会员钱包(7001)
        if (UserUtils.getUser("FACIAL_STATE").equals("1") && !(placeId.equals("6001") || placeId.equals("7001"))) {
            materialDialog = new MyDialog(mContext)
                    .setMessage("刷脸乘车业务只支持【建行龙支付】及【会员钱包】支付方式，更换后将关闭刷脸乘车，是否继续")
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                            UtilsComm.showProgressDialog("加载中...", mActivity);
                            // facialCloseSuccess resets FACIAL_STATE to "0" and then calls
                            // payChannelChange with this same old and new pair.
                            mPresenter.facialClose(oldPlaceId, placeId);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            materialDialog.dismiss();
                        }
                    });
            materialDialog.show();
        } else {
            UtilsComm.showProgressDialog("加载中...", this);
            // Target is 6001 or 7001, or face riding is off, so no confirmation is needed.
            mPresenter.payChannelChange(oldPlaceId, placeId);
        }
    }

    @Override
    public void onGetateChannelSuccess(List<QuaryPayChannelBean> beans) {
        UtilsComm.dismissProgressDialog();
        // The tip appears for both a null and an empty list; with an empty list the loops are
        // skipped but the face-ride row is still added, while null returns before it.
        clearRows(beans == null || beans.size() == 0 ? "暂无可用的支付方式" : "");
        // Reset first so a list with no bound default leaves it empty; toFace then routes to the
        // change page.
        defaultPlaceId = "";
        if (beans == null) {
            return;
        }
        // First pass only records the default and stores its id and label under USE_PLACE_ID and
        // USE_PLACE_NAME; if several beans are flagged, the last one wins.
        for (QuaryPayChannelBean bean : beans) {
            if ("1".equals(bean.getISBINDING()) && "1".equals(bean.getISDEFAULT())) {
                defaultPlaceId = bean.getID();
                UserUtils.putUser("USE_PLACE_ID", "" + bean.getID());
                UserUtils.putUser("USE_PLACE_NAME", channelName(bean.getID(), bean.getPAYTYPE()));
            }
        }
        for (final QuaryPayChannelBean bean : beans) {
            // Concatenation turns a null ID into "null", so bind's switch gets a string and falls
            // to its default toast.
            final String placeId = "" + bean.getID();
            boolean binding = "1".equals(bean.getISBINDING());
            boolean isDefault = binding && "1".equals(bean.getISDEFAULT());
            addRow(channelName(placeId, bean.getPAYTYPE()),
                    binding ? (isDefault ? "已绑定（默认）" : "已绑定") : "未绑定",
                    binding ? "解绑" : "绑定",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("1".equals(bean.getISBINDING())) {
                                unBind(placeId);
                            } else {
                                bind(placeId);
                            }
                        }
                    },
                    "设为默认",
                    binding && !isDefault ? new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDefault(placeId);
                        }
                    } : null);
        }
        // 刷脸乘车：从默认支付方式扣款
        boolean facial = UserUtils.getUser("FACIAL_STATE").equals("1");
        // The face-ride row carries only the primary button, labelled by the same FACIAL_STATE
        // value that toFace checks.
        addRow("刷脸乘车", facial ? "已开通" : "未开通", facial ? "查看" : "开通", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFace();
            }
        }, null, null);
    }

    /**
     * 已开通看开通结果；默认支付方式为建行龙支付(6001)或会员钱包(7001)时去开通，否则先去修改支付方式
     */
    void toFace() {
        // Example: FACIAL_STATE "0" with defaultPlaceId "2001", or an empty default, goes to
        // FaceRecognitionChangeActivity carrying that id; "6001" goes straight to
        // FaceRecognitionActivity.
        Intent intent = new Intent();
        if (UserUtils.getUser("FACIAL_STATE").equals("1")) {
            intent.setClass(this, FaceRecognitionSuccessActivity.class);
            intent.putExtra(FaceRecognitionSuccessActivity.JH_CHANGE_CHANEAL_ID, defaultPlaceId);
        } else if (defaultPlaceId.equals("6001") || defaultPlaceId.equals("7001")) {
            intent.setClass(this, FaceRecognitionActivity.class);
            intent.putExtra(FaceRecognitionActivity.CHANEAL_TYPE, defaultPlaceId);
        } else {
            intent.setClass(this, FaceRecognitionChangeActivity.class);
            intent.putExtra(FaceRecognitionChangeActivity.JH_CHANGE_CHANEAL_ID, defaultPlaceId);
        }
        startActivity(intent);
    }

    @Override
    public void onGetData() {
        // Shown by loadChannels just before getPayChanell; the list callbacks dismiss it.
        UtilsComm.showProgressDialog("加载中...", this);
    }

    @Override
    public void onGetDataChannelFailure(String error) {
        UtilsComm.dismissProgressDialog();
        // The error text replaces the whole list; a null error prints as "null".
        clearRows("" + error);
    }

    @Override
    public FragmentActivity getActivity() {
        // Lets the presenter reach the hosting activity for its requests.
        return mActivity;
    }

    @Override
    public void onPaySignSuccess(CmbPayRequest cmbPayRequest) {
        UtilsComm.dismissProgressDialog();
        // Opens the returned gateway URL in OpenWebActivity; this page does not reload here and
        // relies on a later refresh event.
        Intent intent = new Intent(this, OpenWebActivity.class);
        intent.putExtra("url", cmbPayRequest.getCmbGatewayUrl());
        intent.putExtra("TITLE_SHOW", false);
        intent.putExtra("IsShiming", true);
        intent.putExtra("IsXieYi", false);
        intent.putExtra("TITLE_Value", "免密支付签约");
        startActivity(intent);
    }

    @Override
    public void onJHbankPaySignSuccess(String url) {
        // 建行签约页；OpenWebActivity 返回时发 JH_MIANMI_SUCCESS，本页据此刷新
        Intent intent = new Intent(this, OpenWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("TITLE_SHOW", false);
        intent.putExtra("IsShiming", true);
        intent.putExtra("IsXieYi", false);
        intent.putExtra("TITLE_Value", "建设银行龙支付");
        startActivity(intent);
    }

    @Override
    public void onpayChannelUnSignSuccess(String msg, String placeId) {
        // The posted event is received by this activity's own onReciverEvent, which reloads; the
        // progress dialog shown at confirm stays up until that reload's callback dismisses it.
        ToastUtil.show("" + msg);
        EventBus.getDefault().post("UpdatePayChaneal");
    }

    @Override
    public void onAliPaySignSuccess(AliPaySignBean aliPaySignBean) {
        // Reloads directly instead of posting an event, since signing is finished outside this
        // page.
        ToastUtil.show("请在支付宝中完成免密支付签约");
        loadChannels();
    }

    @Override
    public void onQuarySuccess(RealNameQueryBean realNameQueryBean) {
        name = realNameQueryBean.getName();
        idCardNoSign = realNameQueryBean.getIdNoEn();
        // The display uses getIdNo, while the value kept for the presenter is getIdNoEn.
        setText(R.id.tx_mycard_user, "" + name + "  " + realNameQueryBean.getIdNo());
    }

    @Override
    public void onQuaryFariled(String s) {
        setText(R.id.tx_mycard_user, "未查询到实名信息");
    }

    @Override
    public void onPaySignFariled(String code, String msg) {
        // Clears the progress dialog; the 5001 route calls onPaySign without showing one.
        UtilsComm.dismissProgressDialog();
        ToastUtil.show("" + msg);
    }

    @Override
    public void onJHbankPaySignFariled(String s) {
        ToastUtil.show(s);
    }

    @Override
    public void onAliPaySignFariled(String s) {
        ToastUtil.show("" + s);
    }

    @Override
    public void onPayChannelChangeSuccess(String msg, String newPlaceId) {
        // The event triggers a reload here; when opened for a face-ride channel change, the page
        // closes after the first successful change.
        ToastUtil.show("" + msg);
        EventBus.getDefault().post("UpdatePayChaneal");
        if (isJH_FCEE_CHANGE) {
            finish();
        }
    }

    @Override
    public void walletSignSuccess(String msg) {
        // Last step of the 7001 chain started in bind; the event reloads the list.
        ToastUtil.show("" + msg);
        EventBus.getDefault().post("UpdatePayChaneal");
    }

    @Override
    public void walletSignFailed(String msg, String code) {
        ToastUtil.show("" + msg);
    }

    @Override
    public void facialCloseSuccess(String oldPlaceId, String newPlaceId) {
        // The local flag is cleared before the change so the reloaded face-ride row reads "未开通".
        UserUtils.putUser("FACIAL_STATE", "0");
        UtilsComm.showProgressDialog("加载中...", this);
        mPresenter.payChannelChange(oldPlaceId, newPlaceId);
    }

    @Override
    public void facialCloseSuccessUnbind(String placeId) {
        // Same reset as facialCloseSuccess, followed by the unsign that unBind deferred.
        UserUtils.putUser("FACIAL_STATE", "0");
        UtilsComm.showProgressDialog("加载中...", this);
        mPresenter.payChannelUnSign(placeId);
    }

    @Override
    public void facialCloseFariled(String s) {
        ToastUtil.show("" + s);
    }

    @Override
    public void facialCloseFariledUnbind(String s) {
        ToastUtil.show("" + s);
    }

    @Override
    public void UserInfoSearchSuccess(String type, UserInfoSearchBean userInfoSearchBean) {
        // 已有会员钱包，签约钱包免密支付
        mPresenter.walletSign();
    }

    @Override
    public void UserInfoSearchFailed(String type, String msg, String code) {
        // Shown when the wallet lookup fails, together with the server message.
        ToastUtil.show("请先开通会员钱包 " + msg);
    }

    @Override
    public void onPayChannelChangeFariled(String s) {
        ToastUtil.show("" + s);
    }

    @Override
    public String getIdCardNoSign() {
        return idCardNoSign;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPayCard() {
        // This page has no card or verification-code input, so both getters return empty strings.
        return "";
    }

    @Override
    public String getPhone() {
        // Taken from the stored MOBILE value rather than from any field on this page.
        return UserUtils.getUser("MOBILE");
    }

    @Override
    public String getYzm() {
        return "";
    }

    /* ---------------- 北京 ---------------- */

    void loadBjChannels() {
        // The SDK is initialised and given the stored BJ_OPENID and BJ_TOKEN before every list
        // request, so each refresh repeats this setup.
        UtilsComm.showProgressDialog("加载中...", this);
        RPSDK.getInstance().getService().initWithAppId("YOUR_APP_ID", "YOUR_APP_SECRET", "1501", "5320");
        RPSDK.getInstance().getService().setUserOpenId(UserUtils.getUser("BJ_OPENID"), UserUtils.getUser("BJ_TOKEN"));
        RPSDK.getInstance().getService().getAllPayChannelList(new GetAllPayChannelListCallBack() {
            @Override
            public void onSuccess(ArrayList<RPPayChannelBean> signedPayChannelList, ArrayList<RPPayChannelBean> unSignPayChannelList) {
                UtilsComm.dismissProgressDialog();
                // The signed list is saved through LoginUtils before any rows are drawn, even when
                // it is null or empty.
                LoginUtils.saveBJPayChannel(signedPayChannelList);
                boolean empty = (signedPayChannelList == null || signedPayChannelList.size() == 0)
                        && (unSignPayChannelList == null || unSignPayChannelList.size() == 0);
                clearRows(empty ? "暂无可用的支付方式" : "");
                if (signedPayChannelList != null) {
                    for (final RPPayChannelBean bean : signedPayChannelList) {
                        // A signed channel with status "1" is the default and gets no set-default
                        // button; signed rows never get a sign button.
                        boolean isDefault = "1".equals(bean.getStatus());
                        addRow(bean.getPayChannelNameZH(), isDefault ? "已签约（默认）" : "已签约", null, null, "设为默认",
                                isDefault ? null : new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        changeBjChannel(bean.getPayChannelType());
                                    }
                                });
                    }
                }
                if (unSignPayChannelList != null) {
                    for (final RPPayChannelBean bean : unSignPayChannelList) {
                        // Unsigned channels only offer signing; setting a default is possible only
                        // after signing.
                        addRow(bean.getPayChannelNameZH(), "未签约", "签约", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                signBjChannel(bean.getPayChannelType());
                            }
                        }, null, null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                UtilsComm.dismissProgressDialog();
                clearRows(code + " " + message);
            }
        });
    }

    void signBjChannel(String payChannelType) {
        // On success it posts QrcodeUpdate_PayChanealBj, which onReciverEvent does not handle, and
        // reloads this list directly.
        RPSDK.getInstance().getService().signPayChannel(this, payChannelType, new SignPayChannelCallBack() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.show("签约成功");
                EventBus.getDefault().post("QrcodeUpdate_PayChanealBj");
                loadBjChannels();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show("" + message);
            }
        });
    }

    void changeBjChannel(String payChannelType) {
        // Same pattern as signBjChannel: event for other screens, then a direct reload of the
        // list.
        RPSDK.getInstance().getService().changePayChannel(payChannelType, new ChangePayChannelCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil.show("更换成功");
                EventBus.getDefault().post("QrcodeUpdate_PayChanealBj");
                loadBjChannels();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show("" + message);
            }
        });
    }

    /* ---------------- 上海 ---------------- */

    void loadShangHaiChannels() {
        UtilsComm.showProgressDialog("加载中...", this);
        Map<String, String> request = new HashMap<>();
        // The only request field is the stored mobile number, prefixed with "" so a null becomes
        // "null".
        request.put("mobile", "" + UserUtils.getUser("MOBILE"));
        ZenvoNoSDK.getInstance().getAllPaymentList(request, new OnGetMetroPayWayCallBack() {
            @Override
            public void success(List<ZenvoNoPayWayResponse.ZenvoNoPayWayModel> models) {
                UtilsComm.dismissProgressDialog();
                clearRows(models == null || models.size() == 0 ? "暂无可用的支付方式" : "");
                if (models == null) {
                    return;
                }
                for (ZenvoNoPayWayResponse.ZenvoNoPayWayModel model : models) {
                    // Rows are read-only: no listeners are passed, so both buttons stay hidden;
                    // the default entry gets "（默认）" appended to its status.
                    addRow("" + model.payChannel, model.defaultPay ? model.status + "（默认）" : "" + model.status, null, null, null, null);
                }
            }

            @Override
            public void fail(String code, String message) {
                UtilsComm.dismissProgressDialog();
                clearRows(code + " " + message);
            }
        });
    }

    /* ---------------- 天津 ---------------- */

    void loadTianjinChannels() {
        // 天津的支付渠道由 LoginUtils.saveTIANJINPayChannel 存在本地
        int size = UserUtils.getUserInt("TIANJIN_CHANNEL_SIZE");
        // Synchronous and without a progress dialog; indices are 1-based, e.g. size 2 reads
        // "1TIANJIN_payWayName" and "2TIANJIN_payWayName".
        clearRows(size == 0 ? "暂无可用的支付方式" : "");
        for (int i = 1; i <= size; i++) {
            // Only a stored sign state of "1" counts as authorised; any other value shows "未授权".
            boolean signed = UserUtils.getUser(i + "TIANJIN_signState").equals("1");
            addRow(UserUtils.getUser(i + "TIANJIN_payWayName"), signed ? "已授权" : "未授权", null, null, null, null);
        }
        LoggerUtils.d("TIANJIN_CHANNEL_SIZE：" + size);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(String event) {
        // Runs on the main thread; these four strings reload through loadChannels, which uses the
        // page's own flags, and any other string is ignored.
        switch (event) {
            case "UpdatePayChaneal":
            case "JH_MIANMI_SUCCESS":
            case "BJUserAuthorizationSuccess":
            case "TIANJINUserAuthorizationSuccess":
                loadChannels();
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
