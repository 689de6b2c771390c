package com.belnovik.subwaycode.sdk.core.qrcode.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belnovik.subwaycode.sdk.session.qrcode.callback.SignPayChannelCallBack;

/**
 * 支付宝签约: opens Alipay's agreement-signing page with the server's sign token. Alipay comes back
 * through the SDK's scheme to RPSDKSignAliPayResultActivity, which queries the result. Without
 * Alipay on the device the call fails with 2013.
 */
public class PayChannelSigner {

    public static void startSign(Context context, String signToken, SignPayChannelCallBack callBack) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="
                        + Uri.encode(signToken)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SdkLogger.error("未安装支付宝");
            if (callBack != null) {
                callBack.onFailure(2013, "未安装支付宝");
            }
        }
    }
}
