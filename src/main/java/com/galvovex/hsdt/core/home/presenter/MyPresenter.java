/*
 * Opens the QR-code ride service for one channel and queries which QR channels the current user
 * has opened, storing a 0/1 flag for each of three channels. Both requests are signed the same
 * way. The key=value pairs read from UserUtils are joined with '&', Base64-encoded and hashed with
 * MD5, and that hash is sent in the request object beside the same raw fields. Requests are
 * registered through addTask from BasePresenter, and outcomes arrive later through listener
 * callbacks. queryQrChannel clears the flags before each query, so values from an earlier query do
 * not carry over.
 */
package com.galvovex.hsdt.core.home.presenter;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.core.connect.ConnectModel;
import com.galvovex.hsdt.core.connect.b.QueryQrChannelB;
import com.galvovex.hsdt.core.connect.b.openBJQrCodeBusinessB;
import com.galvovex.hsdt.core.connect.bean.QueryQrChannelBean;
import com.galvovex.hsdt.core.me.bean.LoginBean;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.LoginUtils;
import com.galvovex.hsdt.uitl.OpenResult;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.util.List;

public class MyPresenter<V> extends BasePresenter<V> {
    // 地铁开通标志
    int bj_open = 0;
    /**
     * Follows the same 0/1 convention as bj_open, for the channel the response loop labels
     * Tianjin; 1 means the last matching item reported ISOPENING equal to "1".
     */
    int tj_open = 0;
    int sjz_open = 0;

    /**
     * Reports the outcome through the optional OpenResult callback, which may be null; in that
     * case the outcome is silently dropped.
     */
    public void openShijiazhuangQrCodeBusiness(final OpenResult result) {
        // The MD5 is computed over exactly this string, so any change to the field names, their
        // order or the separators changes the digest sent with the request.
        String AES_phone_access = "user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "00000004";
        String base64str = Base64Object.stringToBase64(AES_phone_access);
        // The hash is taken over the Base64 text, not over the raw parameter string.
        String md5 = UtilsComm.getMD5(base64str);
        addTask(ConnectModel.openShijiazhuangQrCodeBusiness(
                new openBJQrCodeBusinessB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "00000004", md5 ),
                new BaseListener() {
                    @Override
                    public void onSuccess(String code, String message) {
                        // Either of these two response codes counts as opened. Any other code from
                        // a completed call reports false with a fixed message rather than the
                        // server's message.
                        if (code.equals("11053") || code.equals("21056")) {
                            if (result != null)
                                result.open(true, "开通成功");
                        } else {
                            if (result != null)
                                result.open(false, "开通失败");
                        }
                    }
                    @Override
                    public void onFialure(String message) {
                        // A call that fails without a response code passes the listener's message
                        // through unchanged.
                        if (result != null)
                            result.open(false, message);
                    }
                }
        ));
    }

    /**
     * Resets all three flags, saves the given login list, then sends the query. The flags change
     * only inside the callback, so reading them right after this method returns still gives 0.
     */
    public void queryQrChannel(List<LoginBean> LoginBeanList) {
        bj_open = 0;
        tj_open = 0;
        sjz_open = 0;
        LoginUtils.saveLoginInfo(LoginBeanList);
        // Unlike the open request, this digest covers only user_id, mobile and access_key, with no
        // channel fields.
        String AES_phone_access = "user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&access_key=" + UserUtils.getAccessKey();
        String base64str = Base64Object.stringToBase64(AES_phone_access);
        String md5 = UtilsComm.getMD5(base64str);
        addTask(ConnectModel.queryQrChannel(
                new QueryQrChannelB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), UserUtils.getAccessKey(),md5),
                new ResultListener<List<QueryQrChannelBean>>() {
                    @Override
                    public void onSuccess(List<QueryQrChannelBean> dataT, String code, String message) {
                        // Only code 11056 carries channel data. Any other code shows the server
                        // message and leaves every flag at the 0 set above.
                        if (code.equals("11056")) {
                            // A null list and an empty list are handled alike: a toast and no flag
                            // changes.
                            if (dataT == null) {
                                ToastUtil.show("互联互通接口数据为空");
                                return;
                            }
                            if (dataT.size() == 0) {
                                ToastUtil.show("互联互通接口数据为空");
                                return;
                            }
                            if (dataT.size() > 0) {
                                // Each item is matched on its channel ID, and IDs outside the
                                // three listed are ignored. If the same ID appears twice, the
                                // later item decides the flag.
                                for (QueryQrChannelBean item : dataT) {
                                    if (item.getQR_CHANNEL_ID().equals("10000001")) { // 北京
                                        if (item.getISOPENING().equals("1")) {
                                            bj_open = 1;
                                            LoggerUtils.d("queryQrChannel bj_open=1");
                                        } else {
                                            bj_open = 0;
                                            LoggerUtils.d("queryQrChannel bj_open=0");
                                        }
                                    } else  if (item.getQR_CHANNEL_ID().equals("30000001")) { // 天津
                                        if (item.getISOPENING().equals("1")) {
                                            tj_open = 1;
                                            LoggerUtils.d("queryQrChannel tj_open=1");
                                        } else {
                                            tj_open = 0;
                                            LoggerUtils.d("queryQrChannel tj_open=0");
                                        }
                                    } else if (item.getQR_CHANNEL_ID().equals("00000004")) { // 石家庄
                                        if (item.getISOPENING().equals("1")) {
                                            // Only this channel also persists its authorization,
                                            // and only when it is open; the closed case just
                                            // clears the flag.
                                            LoginUtils.saveSHIJIAZHUANGUserAuthorization(item.getQR_CHANNEL_ID(), item.getISOPENING());
                                            sjz_open = 1;
                                            LoggerUtils.d("queryQrChannel sjz_open=1");
                                        } else {
                                            sjz_open = 0;
                                            LoggerUtils.d("queryQrChannel sjz_open=0");
                                        }
                                    }
                                }
                            }
                        } else {
                            // Concatenating with "" turns a null message into the text "null"
                            // rather than passing null to the toast.
                            ToastUtil.show(message + "");
                        }
                    }

                    @Override
                    public void onFialure(String message) {
                        ToastUtil.show(message + "");
                    }
                }

        ));
    }

}
