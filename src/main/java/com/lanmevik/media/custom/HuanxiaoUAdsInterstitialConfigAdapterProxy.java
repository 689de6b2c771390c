/*
 * Initializes the HX SDK for the mediation layer from the adapter's custom_info JSON.
 * initializeADN takes the appid from that JSON and copies one permission flag from
 * PandaMediaManager into the permission field. initAdSdk then builds a controller whose every
 * isCanUse check returns that flag and whose every device getter returns null. The SDK is started
 * with that controller and the manager's debug flag, success is reported once init returns, and
 * any throwable on the way becomes callInitFail.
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

import java.util.List;
import java.util.Map;

public class HuanxiaoUAdsInterstitialConfigAdapterProxy extends WMCustomAdapterProxy {
    /**
     * Defaults to false and stays false if the flag can't be read; the controller reads this field
     * each time the SDK asks.
     */
    boolean permission = false;


    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public String getNetworkSdkVersion() {
        return HXSdk.getSDKVersion();
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> adapterInfo) {
        try {
            // custom_info must hold a JSON string; a missing appid key yields a null appId rather
            // than an exception.
            JSONObject jsonObject = JSONObject.parseObject((String) adapterInfo.get("custom_info"));
            String appId = jsonObject.getString("appid");
            try {
                // Read in its own try, so a failure here leaves permission false and
                // initialization continues.
                permission = PandaMediaManager.YTAdMessageData.adAppData.appList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            initAdSdk(context, appId);
        } catch (Throwable e) {
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public void notifyPrivacyStatusChange() {
    }

    private void initAdSdk(Context context, String appId) {
        HXCustomController customController = new HXCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return permission;
            }

            // The device getters all return null, so this controller supplies no location, IMEI,
            // Android ID, OAID or package list of its own.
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
            public String getAndroidId() {
                return null;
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

            @Override
            public List<PackageInfo> getInstallPackageInfoList() {
                return null;
            }
        };

        HXConfig config = new HXConfig.Builder()
                .setAppId(appId)
                .setCustomController(customController)
                .setDebug(PandaMediaManager.isDebug)
                .build();
        HXSdk.getInstance().init(context, config);
        // Reported as soon as init returns; an exception from init reaches the Throwable catch in
        // initializeADN instead.
        callInitSuccess();
    }
}
