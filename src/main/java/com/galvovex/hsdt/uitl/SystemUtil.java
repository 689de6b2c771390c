package com.galvovex.hsdt.uitl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 系统信息工具.
 */
public class SystemUtil {

    /**
     * 设备 IMEI (needs READ_PHONE_STATE; newer Android versions refuse it with a
     * SecurityException, which the caller catches).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
}
