/*
 * Initializes the Huanxiao SDK for the mediation layer. initializeADN parses the app id from a
 * JSON string in localExtra and reads a permission flag from the app's ad data. initAdSdk then
 * builds a config with a custom controller and the app's debug flag, initializes the SDK and
 * reports success. Any Throwable, including an absent or malformed custom_info, is reported
 * through callInitFail.
 */
package com.lanmevik.media.custom;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;

import com.alibaba.fastjson.JSONObject;
import com.huanxiao.sdk.api.HXConfig;
import com.huanxiao.sdk.api.HXCustomController;
import com.huanxiao.sdk.api.HXSdk;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.utils.PandaLog;

import java.util.List;
import java.util.Map;

public class HuanxiaoAdsConfigAdapterProxy extends WMCustomAdapterProxy {
    @Override
    public void initializeADN(Context context, Map<String, Object> localExtra) {
        try {
            // For example, custom_info {"appid":"abc"} yields "abc". A JSON object without the key
            // yields a null appid, and an absent custom_info ends in an exception that the outer
            // catch handles.
            String appid = JSONObject.parseObject((String) localExtra.get("custom_info")).getString("appid");
            PandaLog.e("欢笑initializeADN==" + appid);
            try {
                // If this read fails, permission stays false and initialization continues.
                permission = PandaMediaManager.YTAdMessageData.adAppData.appList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            initAdSdk(context, appid);
        } catch (Throwable e) {
            PandaLog.e("欢笑initializeADN==1111" + e.getMessage());
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    boolean permission = false;

    @Override
    public String getNetworkSdkVersion() {
        return HXSdk.getSDKVersion();
    }


    private void initAdSdk(Context context,String appid) {
        // Every isCanUse method answers with the permission flag, read at query time. The package
        // list, Android ID, location, IMEI and OAID getters return null whatever the flag is.
        HXCustomController controller = new HXCustomController() {

            @Override
            public List<PackageInfo> getInstallPackageInfoList() {
                return null;
            }

            public String getAndroidId() {
                return null;
            }

            @Override
            public boolean isCanUseLocation() {
                return permission;
            }

            @Override
            public Location getLocation() {
                return null;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return permission;
            }

            @Override
            public String getDevImei() {
                return null;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return permission;
            }

            @Override
            public boolean isCanUseOaid() {
                return permission;
            }

            @Override
            public String getDevOaid() {
                return null;
            }

            @Override
            public boolean isCanUseAppList() {
                return permission;
            }
        };
        HXConfig pgsConfig = new HXConfig.Builder()
                .setAppId(appid) // 设置 appId
                .setCustomController(controller)
                .setDebug(PandaMediaManager.isDebug)
                .build();
        HXSdk.getInstance().init(context, pgsConfig);
        // Success is reported as soon as init returns.
        callInitSuccess();
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public void notifyPrivacyStatusChange() {
    }
}
