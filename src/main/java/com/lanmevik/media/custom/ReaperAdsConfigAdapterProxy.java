/*
 * Initializes the Reaper SDK for WindMill mediation, using appid and appkey read from the JSON
 * string in the custom_info entry. Init success is reported once init returns, and any Throwable
 * becomes an init failure with the adapter-load code. The proxy also reports the SDK version.
 */
package com.lanmevik.media.custom;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.norrinix.loader.ReaperAdSDK;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

public class ReaperAdsConfigAdapterProxy extends WMCustomAdapterProxy {

    @Override
    public void initializeADN(Context context, Map<String, Object> map) {

        try {
            String extrasJsonString = (String) map.get("custom_info");
            JSONObject extrasJsonObject = JSONObject.parseObject(extrasJsonString);
            String appid = extrasJsonObject.getString("appid");
            String appkey = extrasJsonObject.getString("appkey");

            ReaperAdSDK.init(context, appid, appkey);

            // Reported as soon as init returns. The banner adapter checks ReaperAdSDK.isInited()
            // itself before every load.
            callInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        return ReaperAdSDK.getSDKVersion();
    }

    @Override
    public void notifyPrivacyStatusChange() {

    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }
}
