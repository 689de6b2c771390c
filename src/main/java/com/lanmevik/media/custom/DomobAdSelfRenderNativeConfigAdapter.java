/*
 * Initializes the Domob SDK for the mediation layer, giving it a permission config whose answers
 * all depend on one flag. initializeADN takes the flag from the app's ad data, and keeps it false
 * if that read throws. initAdSdk then builds the config, initializes the SDK and reports success.
 * Any Throwable along the way is reported through callInitFail.
 */
package com.lanmevik.media.custom;

import android.content.Context;

import com.domob.sdk.common.config.DMConfig;
import com.domob.sdk.common.config.PermissionConfig;
import com.domob.sdk.platform.DMAdSdk;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.utils.PandaLog;

import java.util.Map;

/**
 * 差评信息流Config
 */
public class DomobAdSelfRenderNativeConfigAdapter extends WMCustomAdapterProxy {
    @Override
    public void initializeADN(Context context, Map<String, Object> localExtra) {
        try {
            PandaLog.e("多梦initializeADN自渲染");
            try {
                // The inner catch means missing ad data only leaves permission false, and
                // initialization still goes ahead.
                permission = PandaMediaManager.YTAdMessageData.adAppData.appList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            initAdSdk(context);
        } catch (Throwable e) {
            PandaLog.e("多梦initializeADN==1111" + e.getMessage());
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    /**
     * The anonymous config reads this field each time the SDK queries it, so the value at query
     * time is what counts.
     */
    boolean permission = false;

    @Override
    public String getNetworkSdkVersion() {
        return DMAdSdk.config().getSdkVersion();
    }


    private void initAdSdk(Context context) {
        DMConfig config = new DMConfig().setPermission(new PermissionConfig() {

            @Override
            public boolean isCanUseStorage() {
                return permission;
            }

            @Override
            public boolean isCanGetLocation() {
                return permission;
            }

            @Override
            public boolean isCanGetPhoneState() {
                return permission;
            }

            @Override
            public boolean isCanGetAppList() {
                return permission;
            }

            @Override
            public boolean isCanGetAndroidId() {
                return permission;
            }

            public boolean isCanGetOAID() {
                return permission;
            }

            @Override
            public String getImei() {
                // When permitted, the IMEI answer is the app's DeviceId. Otherwise it is an empty
                // string.
                return permission ? PandaMediaManager.DeviceId : "";
            }

            @Override
            public String getAndroidId() {
                // When the flag is false, the Android ID and OAID answers are replaced by the
                // app's DeviceId. When it is true, the default implementation answers.
                return permission ? super.getAndroidId() : PandaMediaManager.DeviceId;
            }

            public String getOAID() {
                return permission ? super.getOAID() : PandaMediaManager.DeviceId;
            }

            public boolean isUsePersonalRecommend() {
                return permission;
            }
        });
        DMAdSdk.getInstance().init(context, config);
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
