/*
 * Initializes the Huanxiao ad SDK as a custom network inside WindMill mediation. initializeADN
 * reads the app id from the server's custom_info JSON and one privacy flag from PandaMediaManager,
 * then calls initAdSdk. initAdSdk builds a controller that answers every device-data question with
 * that flag and supplies no device values itself. It then initializes the SDK and reports success
 * to WindMill. Any exception on the way is reported through callInitFail instead.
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

/**
 * SDK广告初始化
 *
 */
public class HuanxiaoUAdsConfigAdapterProxy extends WMCustomAdapterProxy {

    /**
     * Copied once in initializeADN and read by every isCanUse* answer of the controller; it stays
     * false if reading the source flag fails, and notifyPrivacyStatusChange does not update it.
     */
    boolean permission = false;


    @Override
    public void initializeADN(Context context, Map<String, Object> map) {
        try {
            // custom_info is a JSON string whose appid field becomes the SDK app id; a parse
            // exception here skips initialization and goes to the outer catch.
            String appID = JSONObject.parseObject((String) map.get("custom_info")).getString("appid");

            // A separate catch so that a failure reading the flag only leaves permission false
            // while initialization still proceeds.
            try {
                permission = PandaMediaManager.YTAdMessageData.adAppData.appList;
            } catch (Exception e) {
                e.printStackTrace();
            }

            initAdSdk(context, appID);

        } catch (Throwable e) {
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        return HXSdk.getSDKVersion();
    }

    private void initAdSdk(Context context, String appID) {

        // Every capability check returns the same permission flag, and every value getter returns
        // null, so this adapter never hands location, IMEI, Android ID, OAID or the package list
        // to the SDK itself.
        HXCustomController hxCustomController = new HXCustomController() {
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
                .setAppId(appID)
                .setCustomController(hxCustomController)
                .setDebug(PandaMediaManager.isDebug).build();

        // Success is reported as soon as init returns, without waiting for any SDK callback.
        HXSdk.getInstance().init(context, config);

        callInitSuccess();
    }

    @Override
    public void notifyPrivacyStatusChange() {
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }
}
