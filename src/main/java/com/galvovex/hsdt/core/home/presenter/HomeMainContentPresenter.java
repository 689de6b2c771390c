/*
 * Runs the channel-10000001 QR chain for the main content tab. queryQrChannel checks whether the
 * channel is listed, openBJQrCodeBusiness opens it when its flag is "0", and
 * getBJUserAuthorization fetches an open id and token. Each step starts only from the previous
 * step's success handler and is registered with addTask. Network failures and unexpected codes end
 * at queryQrChannelFailed, and only the last step reaches queryQrChannelSuccess.
 */
package com.galvovex.hsdt.core.home.presenter;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsdt.core.connect.ConnectModel;
import com.galvovex.hsdt.core.connect.b.QueryQrChannelB;
import com.galvovex.hsdt.core.connect.b.getBJUserAuthorizationB;
import com.galvovex.hsdt.core.connect.b.openBJQrCodeBusinessB;
import com.galvovex.hsdt.core.connect.bean.QueryQrChannelBean;
import com.galvovex.hsdt.core.connect.bean.getBJUserAuthorizationBean;
import com.galvovex.hsdt.core.home.contract.HomeMainContentTabContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.util.List;

public class HomeMainContentPresenter extends MyPresenter<HomeMainContentTabContract.View> implements HomeMainContentTabContract.Presenter {


    /**
     * 查询二维码渠道开通状态（三方渠道 10000001）
     */
    public void queryQrChannel() {
        // The signature is the MD5 of the Base64 of user_id, mobile and access_key in that order.
        // For example, id 7, mobile M and key K hash Base64("user_id=7&mobile=M&access_key=K").
        String md5_kk = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&access_key=" + UserUtils.getAccessKey()));
        addTask(ConnectModel.queryQrChannel(new QueryQrChannelB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), UserUtils.getAccessKey(), md5_kk), new ResultListener<List<QueryQrChannelBean>>() {
            @Override
            public void onSuccess(List<QueryQrChannelBean> result, String code, String errMsg) {

                // 11056 is the only code that leads to the list scan; other codes, a null list and
                // an empty list all share one message.
                if (code.equals("11056")) {
                    if (result == null) {
                        mView.queryQrChannelFailed("互联互通接口数据为空");
                        return;
                    }

                    if (result.size() == 0) {
                        mView.queryQrChannelFailed("互联互通接口数据为空");
                        return;
                    } else if (result.size() > 0) {
                        // Scans for the first entry with id 10000001 and returns after it: flag
                        // "0" calls openBJQrCodeBusiness, and any other flag fails. Without a
                        // match, the not-found message follows the loop.
                        for (QueryQrChannelBean queryQrChannelBean : result) {
                            if (queryQrChannelBean.getQR_CHANNEL_ID().equals("10000001")) {
                                if (queryQrChannelBean.getISOPENING().equals("0")) {
                                    openBJQrCodeBusiness();
                                } else {
                                    mView.queryQrChannelFailed("开通服务失败，请重新登录账号");
                                }
                                return;
                            }

                        }

                        mView.queryQrChannelFailed("未查询到是否开通，请重试");


                    }
                } else {
                    mView.queryQrChannelFailed("互联互通接口数据为空");
                }


            }

            @Override
            public void onFialure(String errorMsg) {
                // Prefixing "" shows a null error as the text "null".
                mView.queryQrChannelFailed("" + errorMsg);
            }
        }));
    }


    /**
     * 开通二维码业务（三方渠道 10000001）
     */
    public void openBJQrCodeBusiness() {
        // Channel ids 00000001 and 10000001 appear in both the signed string and the request
        // object, so they must stay in step.
        String md5_kk = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "10000001"));

        addTask(ConnectModel.openBJQrCodeBusiness(new openBJQrCodeBusinessB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "10000001", md5_kk), new BaseListener() {
            @Override
            public void onSuccess(String code, String message) {
                // Either 11053 or 21056 leads on to authorization; other codes end the chain with
                // the server message.
                if (code.equals("11053") || code.equals("21056")) {
                    getBJUserAuthorization();
                } else {
                    mView.queryQrChannelFailed("" + message);
                }
            }

            @Override
            public void onFialure(String errorMsg) {
                mView.queryQrChannelFailed("" + errorMsg);
            }
        }));
    }


    /**
     * 获取用户授权（三方渠道 10000001）
     */
    public void getBJUserAuthorization() {
        // Signs the same fields and values as openBJQrCodeBusiness.
        String md5_kk = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "10000001"));

        addTask(ConnectModel.getBJUserAuthorization(new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "10000001", md5_kk), new ResultListener<getBJUserAuthorizationBean>() {
            @Override
            public void onSuccess(getBJUserAuthorizationBean result, String code, String errMsg) {
                // Only 11055 ends the chain in success, handing the open id and token to the view.
                if (code.equals("11055")) {
                    mView.queryQrChannelSuccess(result.getOpen_id(), result.getToken());
                } else {
                    mView.queryQrChannelFailed("" + errMsg);
                }
            }

            @Override
            public void onFialure(String errorMsg) {
                mView.queryQrChannelFailed("" + errorMsg);
            }
        }));
    }
}
