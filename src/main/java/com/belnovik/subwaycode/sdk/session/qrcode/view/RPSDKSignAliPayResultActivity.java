/*
 * Activity opened when the external Alipay signing returns to the app, which then looks up the
 * actual sign result rather than trusting the return. It reads a stored order number, queries
 * QrCodeSession for that order and relays the outcome to SignCallbackHolder.callback, closing
 * itself on every path.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belnovik.subwaycode.sdk.R;
import com.belnovik.subwaycode.sdk.common.store.PreferenceHelper;
import com.belnovik.subwaycode.sdk.qrcode.session.QrCodeSession;
import com.belnovik.subwaycode.sdk.qrcode.core.util.LogUtil;
import com.belnovik.subwaycode.sdk.qrcode.core.util.SignCallbackHolder;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QuerySignResultCallBack;

/**
 * 支付宝签约结果页面
 *
 */
public class RPSDKSignAliPayResultActivity extends Activity {

    /**
     * 查询支付宝签约结果
     */
    private void querySignResult() {
        // The order number comes from preferences, not from the incoming intent, so it must have
        // been saved before the external page was opened.
        String orderNum = PreferenceHelper.getString("RPSDK_SIGN_PAYCHANNEL_ORDERNUM");
        if (TextUtils.isEmpty(orderNum)) {
            SignCallbackHolder.SignCallback callback = SignCallbackHolder.callback;
            if (callback != null) {
                // Missing order number is reported as failure code 2012 without any network query.
                callback.onFailure(2012, "支付渠道签约失败：查询支付渠道签约结果订单号错误");
            }
            // Finishing here ensures the user is not left on this blank result page when the query
            // is skipped.
            finish();
            return;
        }

        // Each branch of this callback both relays to the holder, if one is set, and finishes the
        // activity, so the page closes whether the query succeeds or fails.
        QrCodeSession.querySignResult(5, orderNum, new QuerySignResultCallBack() {
            @Override
            public void onFailure(int errCode, String msg) {
                SignCallbackHolder.SignCallback callback = SignCallbackHolder.callback;
                if (callback != null) {
                    callback.onFailure(errCode, msg);
                }
                finish();
            }

            @Override
            public void onSuccess(String msg) {
                SignCallbackHolder.SignCallback callback = SignCallbackHolder.callback;
                if (callback != null) {
                    callback.onSuccess(msg);
                }
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rpsdksign_ali_pay_result);

        // The intent's data URI is only logged; nothing from it feeds into the sign result.
        Uri uri = getIntent().getData();
        LogUtil.log((uri == null) ? "接收Scheme回调：null" : uri.toString());

        querySignResult();
    }
}
