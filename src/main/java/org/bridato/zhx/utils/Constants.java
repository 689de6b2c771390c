/*
 * Holds the SDK's shared static settings: connection and key strings, response and transaction
 * codes, intent extra keys, face activity request and result codes, and the eSafeLib instance.
 * initSDK must run before eSafe is used. It creates eSafe from the application context and appKey,
 * runs its verify check, then sets up LogUtil and logs the result.
 */
package org.bridato.zhx.utils;

import android.app.Application;

import com.symetor.crypto.tp.tool.eSafeLib;

/**
 * 存放静态变量
 */
public class Constants {
    /**
     * Null until initSDK runs.
     */
    public static eSafeLib eSafe; // 创建ESafe对象操作类
    /**
     * SDK版本
     */
    public static final String version = "";

    /**
     * CCB_HOST
     */
    public static final String CCB_HOST = "";

    /**
     * CCB_PORT
     */
    public static final String CCB_PORT = "";

    /**
     * CCB_KEY
     */
    public static final String CCB_KEY = "";

    /**
     *appkey
     */
    public static final String appKey = "";

    /**
     * Key names rather than values; each string equals its own constant name.
     */
    public static final String KEY_SECRET = "KEY_SECRET";
    public static final String NS_KEY = "NS_KEY";
    public static final String PAYMENT_CONFIRM_PARAMS = "PAYMENT_CONFIRM_PARAMS";

    /**
     * 成功
     */
    public static final String RESP_CODE_SUCCESS = "000000000000";
    public static final String RESP_CODE_UNKNOWN = "999999999999";

    /**
     * Not final, so callers may assign these, but ArrearageData copies them into its own fields
     * when it loads, so they must be set before then.
     */
    public static String ccbKey = "";
    public static String keySecret = "";

    public static final String TXCODE_KTTZ01 = "";

    public static final String TXCODE_YFW001 = "";

    public static final String TXCODE_YFW002 = "";

    public static final String TXCODE_YFW003 = "";

    public static final String TXCODE_YFW009 = "";

    /**
     * 日志标识
     */
    public static final String LOG_TAG = "TAG";

    public static final String URL_PATTERN = "URL_PATTERN";

    /**
     * 人脸注册
     */
    public static final int FACE_REGIST = 1;

    /**
     * 人脸更新
     */
    public static final int FACE_UPDATE = 3;

    /**
     * Request codes for starting the face activities; the ACTIVITY_RESULT values below are the
     * failure result codes those activities return.
     */
    public static final int ACTIVITY_REQUEST_FACE_STORAGE = 200;

    public static final int ACTIVITY_REQUEST_FACE_UPDATE = 202;

    public static final int ACTIVITY_RESULT_FACE_BIOPSY_FAILURE = 99;

    public static final int ACTIVITY_RESULT_FACE_REGIST_FAILURE = 100;

    public static final int ACTIVITY_RESULT_FACE_UPDATE_FAILURE = 400;

    public static final String ERROR_CODE = "errorCode";

    public static final String ERROR_MSG = "errorMg";

    /**
     * Same text as the "0002" code that ErrorMessageUtils maps to an empty message.
     */
    public static final String RESP_CODE_LIVENESS_FAILURE = "0002";

    public static final String MSG = "MSG";

    public static final String ACTION_TYPE = "ACTION_TYPE";

    public static final String FACE_REGIST_PARAMS = "FACE_REGIST_PARAMS";

    public static final String FACE_UPDATE_PARAMS = "FACE_UPDATE_PARAMS";


    /**
     * 初始化SDK
     */
    public static boolean initSDK(Application application) {
        eSafe = new eSafeLib(application.getApplicationContext(), Constants.appKey);
        boolean verify = eSafe.verify(); // 校验SDK

        // LogUtil is initialised after verify, so only the log call below records the outcome;
        // verify's result is returned whether true or false.
        LogUtil.init(application);
        LogUtil.info(Constants.LOG_TAG, "verify:" + verify);
        return verify;
    }
}
