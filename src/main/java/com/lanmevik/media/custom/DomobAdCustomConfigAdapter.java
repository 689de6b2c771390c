/*
 * Custom network adapter that lets the WindMill mediation SDK initialise DMAdSdk. initializeADN
 * reads a single permission flag from PandaMediaManager's ad data, and initAdSdk passes a
 * PermissionConfig whose capability checks all return that flag. Success is reported right after
 * the init call returns, and failure through callInitFail when anything throws.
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

public class DomobAdCustomConfigAdapter extends WMCustomAdapterProxy {
    //是否可以获取敏感数据
    boolean permission = false;
    @Override
    public void initializeADN(Context context, Map<String, Object> map) {
        try {
            PandaLog.e("多梦initializeADN");
            // If the lookup through YTAdMessageData throws, permission keeps its previous value
            // (false at first) and initialisation still continues.
            try {
                permission = PandaMediaManager.YTAdMessageData.adAppData.appList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            initAdSdk(context);
        } catch (Throwable throwable) {
            PandaLog.e("多梦initializeADN==1111" + throwable.getMessage());
            throwable.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage());
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        return DMAdSdk.config().getSdkVersion();
    }


    private void initAdSdk(Context context) {
        DMAdSdk.getInstance().init(context, new DMConfig().setPermission(new PermissionConfig() {

            public boolean isUsePersonalRecommend() {
                return permission;
            }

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
                // The IMEI slot receives PandaMediaManager.DeviceId only when permission is true,
                // and an empty string otherwise.
                return permission ? PandaMediaManager.DeviceId : "";
            }

            @Override
            public String getAndroidId() {
                // When permission is true, the SDK's default value is used; otherwise the slot is
                // filled with PandaMediaManager.DeviceId.
                return permission ? super.getAndroidId() : PandaMediaManager.DeviceId;
            }

            public String getOAID() {
                // Same rule as getAndroidId: the default value when permission is true, DeviceId
                // otherwise.
                return permission ? super.getOAID() : PandaMediaManager.DeviceId;
            }
        }));
        // Success is reported as soon as init returns, not from any SDK callback.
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
