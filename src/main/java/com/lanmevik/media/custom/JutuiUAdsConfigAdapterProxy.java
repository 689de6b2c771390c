/*
 * Initializes the JuTui SDK for WindMill from the app id and key in the server's custom_info JSON,
 * then reports init success or failure. A single permission flag, read from PandaMediaManager
 * data, governs personalized recommendation and every privacy switch the JuTui controller exposes.
 */
package com.lanmevik.media.custom;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jutui.ads.core.JuTuiAdSdk;
import com.jutui.ads.core.JuTuiInitConfig;
import com.jutui.ads.core.JuTuiPrivacyController;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.lanmevik.media.PandaMediaManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JutuiUAdsConfigAdapterProxy extends WMCustomAdapterProxy {
    /**
     * Starts false and keeps its current value if reading the PandaMediaManager data throws.
     */
    boolean permission=false;
    @Override
    public void initializeADN(Context context, Map<String, Object> map) {
        try {
            JSONObject jsonObject = JSONObject.parseObject((String) map.get("custom_info"));
            String appId = jsonObject.getString("appid");
            String appKey = jsonObject.getString("appkey");
            // Any exception in this lookup is only printed, so initialization continues with the
            // flag unchanged.
            try {
                permission= PandaMediaManager.YTAdMessageData.adAppData.appList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setEnable follows PandaMediaManager.isDebug, and the app key is passed as the token.
            JuTuiInitConfig initConfig=new JuTuiInitConfig.Builder()
                    .setEnable(PandaMediaManager.isDebug)
                    .setAppId(appId)
                    .setToken(appKey)
                    .setNeedPersonalRecommend(permission)
                    .setPrivateController(new JuTuiPrivacyController() {
                        // Each privacy method reads the permission field at the moment JuTui calls
                        // it, so the answer reflects the field's value at that time.
                        @Override
                        public boolean isCanUseWifiState() {
                            return permission;
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return permission;
                        }

                        @Override
                        public boolean isCanUseLocation() {
                            return permission;
                        }

                        @Override
                        public boolean isCanGetOaid() {
                            return permission;
                        }

                        @Override
                        public boolean isCanGetAppList() {
                            return permission;
                        }

                        // Always supplies a new, empty list, whatever the permission flag says.
                        @Override
                        public List<String> getAppList() {
                            return new ArrayList<>();
                        }
                    })
                    .build();
            JuTuiAdSdk.getInstance().init(context,initConfig);
            // Success is reported as soon as init returns. A malformed or missing custom_info, or
            // a throw from init, goes to the Throwable catch and reports init failure with the
            // adapter load error code.
            callInitSuccess();
        }catch (Throwable e){
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        return JuTuiAdSdk.getVersionName();
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public void notifyPrivacyStatusChange() {

    }
}
