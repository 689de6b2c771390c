/*
 * Opens a QR code page through the BwtYiiSdk for the current user, using one shared instance that
 * holds the presenter and a registration flag. go stores the presenter and, on its first call
 * only, registers a dredge callback that asks the presenter to open the business and reports the
 * outcome to the SDK listener. It then either shows a dialog first or goes straight to
 * loadQRCodePage, depending on a stored user flag. loadQRCodePage fetches the city list, picks a
 * matching city and loads the page for its first service.
 */
package com.galvovex.hsdt.uitl;

import android.content.Context;
import android.util.Log;

import com.bwton.yisdk.BwtYiiSdk;
import com.bwton.yisdk.yientity.ServiceListInfo;
import com.bwton.yisdk.yientity.YXCityInfo;
import com.bwton.yisdk.yientity.YXOnGetCityCallBack;
import com.bwton.yisdk.yisdkinterface.DredgeBackListener;
import com.bwton.yisdk.yisdkinterface.OnAppDredgeCallBack;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.core.home.presenter.MyPresenter;
import com.galvovex.hsdt.core.me.view.UnHintDialog;

import java.util.List;

public class SJZUtils {


    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls share one
     * object.
     */
    public static SJZUtils instance;

    private MyPresenter mPresenter;
    /**
     * Set after the first registration and never reset in this class.
     */
    private boolean isRegisterYXOnAppDredgeCallBack = false;

    private SJZUtils() {

    }

    public synchronized static SJZUtils getInstance() {
        if (instance == null) {
            instance = new SJZUtils();
        }
        return instance;
    }

    public void go(Context context, MyPresenter mPresenter) {

        this.mPresenter = mPresenter;
        // The dredge callback is registered once per instance and uses the presenter passed on
        // the latest call to go.
        if (!isRegisterYXOnAppDredgeCallBack) {
            BwtYiiSdk.getInstance()
                    .registerYXOnAppDredgeCallBack(new OnAppDredgeCallBack() {
                        @Override
                        public void onAppDredge(String cardId, String cardName,
                                DredgeBackListener dredgeBackListener) {

                            // The SDK listener is answered only from inside the presenter's
                            // OpenResult callback, with the current user id and a status code that
                            // differs between success and failure.
                            SJZUtils.this.mPresenter.openShijiazhuangQrCodeBusiness(new OpenResult() {
                                @Override
                                public void open(boolean result, String msg) {
                                    if (result) {
                                        dredgeBackListener.onResult(UserUtils.getUserId(), true, "0000", msg);
                                        // Only the success branch also saves the local
                                        // authorization value.
                                        LoginUtils.saveSHIJIAZHUANGUserAuthorization("00000004", "1");
                                        Log.e("shijiazhuanglog-registerYXOnAppDredgeCallBack", "true");
                                    } else {
                                        dredgeBackListener.onResult(UserUtils.getUserId(), false, "0001", msg);
                                        Log.e("shijiazhuanglog-registerYXOnAppDredgeCallBack", "false");
                                    }
                                }
                            });

                        }
                    });
            isRegisterYXOnAppDredgeCallBack = true;
        }
        String shijiazhuang_token = UserUtils.getUser("SHIJIAZHUANG_TOKEN");
        // Any stored token other than exactly "1", including null or empty, goes through the
        // dialog first. Only onSuccess continues to the page, and a dismissal does nothing.
        if (shijiazhuang_token == null || shijiazhuang_token.isEmpty() || !shijiazhuang_token.equals("1")) {
            new UnHintDialog(context,
                    new UnHintDialog.OnCodeCallback() {
                        @Override
                        public void onSuccess() {
                            loadQRCodePage(context);
                        }

                        @Override
                        public void onDismisss() {

                        }
                    }).show();
        } else {
            loadQRCodePage(context);
        }
    }

    private void loadQRCodePage(final Context context) {
        BwtYiiSdk bwtYiiSdk = BwtYiiSdk.getInstance();
        // The user id is read once and reused for both the city lookup and the page load, while
        // the mobile number is read again at each use.
        final String userid = UserUtils.getUserId();
        bwtYiiSdk.getCityList(userid,
                UserUtils.getUser("MOBILE"), new YXOnGetCityCallBack() {
                    @Override
                    public void onSuccess(List<YXCityInfo> data) {


                        // Only the first city whose name contains the literal is used. The break
                        // ends the scan even when that city has no services, so a later match is
                        // never tried. If no city matches, nothing is shown or logged.
                        for (int i = 0; i < data.size(); i++) {
                            YXCityInfo cityInfo = data.get(i);
                            if (cityInfo.getCityName().contains("石家庄")) {
                                List<ServiceListInfo> serviceList = cityInfo.getServiceList();
                                if (serviceList == null || serviceList.size() == 0) {
                                    ToastUtil.show("初始化失败");
                                } else {
                                    // The first service supplies the card id, card name and scope,
                                    // and the last argument is passed as an empty string.
                                    ServiceListInfo serviceListInfo = serviceList.get(0);
                                    String qrCodePage =
                                            bwtYiiSdk.loadQRCodePage(context, userid,
                                                    UserUtils.getUser("MOBILE"),
                                                    cityInfo.getCityCode(), cityInfo.getCityName(),
                                                    serviceListInfo.getCardId(), serviceListInfo.getCardName(),
                                                    serviceListInfo.getServiceScope(), "");
                                    // The string returned by loadQRCodePage is only logged.
                                    Log.e("shijiazhuanglog-loadQRCodePage success", qrCodePage);
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFail(String s, String s1) {

                        // A failure only logs the two SDK strings, and the user sees no message.
                        Log.e("shijiazhuanglog-getCityList fail", s + "\n" + s1);


                    }
                });

    }


}
