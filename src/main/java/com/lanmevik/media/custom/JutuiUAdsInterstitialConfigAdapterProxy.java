/*
 * Initializes the JuTui SDK for WindMill mediation. It reads appid and appkey from the JSON string
 * in the custom_info entry, and looks up a single permission flag from PandaMediaManager's app
 * data. That flag switches personal recommendation and answers every capability check of the
 * privacy controller. Init success is reported once init returns; any Throwable along the way
 * becomes an init failure.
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

public class JutuiUAdsInterstitialConfigAdapterProxy extends WMCustomAdapterProxy {
    /**
     * Starts false and stays false if the lookup below throws. The privacy controller reads it
     * each time it is asked, not once at init.
     */
    boolean permission = false;

    @Override
    public void initializeADN(Context context, Map<String, Object> map) {

        try {
            // custom_info must be a JSON string. A missing or malformed value throws here or on
            // the next lines and ends in the init-failure catch.
            String extrasJsonString = (String) map.get("custom_info");
            JSONObject extrasJsonObject = JSONObject.parseObject(extrasJsonString);
            String appid = extrasJsonObject.getString("appid");
            String appkey = extrasJsonObject.getString("appkey");

            try {
                // Kept in its own try so a failed lookup leaves the flag false and initialization
                // still goes ahead.
                permission = PandaMediaManager.YTAdMessageData.adAppData.appList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            JuTuiInitConfig initConfig = new JuTuiInitConfig.Builder()
                    .setEnable(PandaMediaManager.isDebug)
                    .setAppId(appid)
                    .setToken(appkey)
                    .setNeedPersonalRecommend(permission)
                    .setPrivateController(new JuTuiPrivacyController() {
                        /**
                         * 是否有wifi状态权限
                         */
                        public boolean isCanUseWifiState() {
                            return permission;
                        }

                        /**
                         * 是否允许获取手机状态和身份
                         */
                        public boolean isCanUsePhoneState() {
                            return permission;
                        }

                        /**
                         * 是否允许使用提供的地址信息来提供高级服务
                         */
                        public boolean isCanUseLocation() {
                            return permission;
                        }

                        /**
                         * 是否允许获取OAID
                         */
                        public boolean isCanGetOaid() {
                            return permission;
                        }

                        /**
                         * 是否允许获取应用列表
                         */
                        public boolean isCanGetAppList() {
                            return permission;
                        }

                        /**
                         * 获取应用列表
                         */
                        @Override
                        public List<String> getAppList() {
                            // Returns an empty list even when isCanGetAppList answers true.
                            return new ArrayList<>();
                        }

                    })
                    .build();

            JuTuiAdSdk.getInstance().init(context, initConfig);
            // Reported as soon as init returns; no SDK callback is awaited.
            callInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            // Throwable is caught, so Errors raised by the SDK are also reported as init failures
            // with the adapter-load code.
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        return JuTuiAdSdk.getVersionName();
    }

    @Override
    public void notifyPrivacyStatusChange() {

    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }
}
