package com.belnovik.subwaycode.sdk.common;

import android.app.Application;

import com.belnovik.subwaycode.sdk.session.qrcode.service.RPQrCodeService;
import com.belnovik.subwaycode.sdk.session.qrcode.service.RPQrCodeServiceImpl;

/**
 * 乘车码SDK入口: one instance handing out the ride-code service. app is the host application whose
 * SharedPreferences ("RPSubWayCodeSDKHuhhotSP") and settings the SDK uses; the host sets it before
 * the first SDK call.
 */
public class RPSDK {

    public static Application app;

    private static RPSDK instance;

    private final RPQrCodeService service = new RPQrCodeServiceImpl();

    public static synchronized RPSDK getInstance() {
        if (instance == null) {
            instance = new RPSDK();
        }
        return instance;
    }

    public RPQrCodeService getService() {
        return service;
    }
}
