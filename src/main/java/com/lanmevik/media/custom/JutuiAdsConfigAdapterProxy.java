/*
 * Initializes the JuTui SDK for the mediation layer from the adapter's custom_info JSON, reading
 * appid and appkey from it. One permission flag copied from PandaMediaManager decides personal
 * recommendation and answers every isCanUse and isCanGet check of the privacy controller, while
 * getAppList supplies an empty list. init is called with the manager's debug flag, success is
 * reported when it returns, and any throwable during parsing or init becomes callInitFail.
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

public class JutuiAdsConfigAdapterProxy extends WMCustomAdapterProxy {
    /**
     * False unless PandaMediaManager's flag can be read; the privacy controller reads it on every
     * check.
     */
    boolean permission = false;

    /**
     * 此处为适配器基于的自定义适配器版本号
     */
    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public String getNetworkSdkVersion() {
        return JuTuiAdSdk.getVersionName();
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> adapterInfo) {
        try {
            JSONObject jsonObject = JSONObject.parseObject((String) adapterInfo.get("custom_info"));
            String appId = jsonObject.getString("appid");
            // The appkey value is passed to the SDK as its token.
            String appKey = jsonObject.getString("appkey");
            try {
                // A failure to read the flag is only printed, leaving permission false and
                // initialization going on.
                permission = PandaMediaManager.YTAdMessageData.adAppData.appList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            JuTuiInitConfig config = new JuTuiInitConfig.Builder()
                    .setEnable(PandaMediaManager.isDebug)
                    .setAppId(appId)
                    .setToken(appKey)
                    .setNeedPersonalRecommend(permission)
                    .setPrivateController(new JuTuiPrivacyController() {
                        @Override
                        public boolean isCanUsePhoneState() {
                            return permission;
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            return permission;
                        }

                        @Override
                        public boolean isCanGetOaid() {
                            return permission;
                        }

                        @Override
                        public boolean isCanUseLocation() {
                            return permission;
                        }

                        @Override
                        public boolean isCanGetAppList() {
                            return permission;
                        }

                        @Override
                        public List<String> getAppList() {
                            // An empty list, never null, even when app list access is allowed.
                            return new ArrayList<>();
                        }
                    })
                    .build();
            JuTuiAdSdk.getInstance().init(context, config);
            // Reported once init returns without throwing.
            callInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public void notifyPrivacyStatusChange() {
    }
}
