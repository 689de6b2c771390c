/*
 * Sends JSON parameters to the server as an encrypted envelope and reports the outcome through
 * ResultCallback. postEncrypted stamps the parameters with a timestamp and a random uuid and
 * encrypts them with Constants.eSafe. It wraps the ciphertext and the eSafe codes in
 * OkHttpReqParams and posts the result with OkHttp, and ResponseCallback decodes the reply. The
 * public methods differ only in the path appended to the URL and in the thread class that reports
 * a malformed-JSON error.
 */
package org.bridato.zhx.utils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.bridato.zhx.bean.OkHttpReqParams;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * onFailure may run on the caller's thread, on an OkHttp thread or on a separately started
     * thread, depending on where the failure occurs.
     */
    public interface ResultCallback {
        void onFailure(String errorCode, String errorMsg, Throwable th);

        void onSuccess(String body);
    }

    /**
     * ccbParams must be JSON object text; otherwise the JSONException escapes before anything is
     * sent. The codes in the envelope come from Constants.eSafe and the URL from the server_url
     * string resource, while host only picks how the scheme is handled.
     */
    private static void postEncrypted(String SYS_CODE, String APP_NAME, String MP_CODE, String SEC_VERSION,
                                      String host, String rootPath,
                                      String slash, String ccbParams,
                                      ResultCallback callback) throws JSONException {
        long currentTimeMillis = System.currentTimeMillis();
        String timestamp = new SimpleDateFormat("").format(new Date(currentTimeMillis));
        String uuid = UUID.randomUUID().toString();
        // Any existing timestamp or uuid keys are overwritten, so every call carries a fresh uuid.
        JSONObject json = new JSONObject(ccbParams);
        json.put("timestamp", timestamp);
        json.put("uuid", uuid);
        ccbParams = json.toString();
        LogUtil.debug("TAG", "onRequestccbParams: " + ccbParams);
        String tranEncrypt = Constants.eSafe.tranEncrypt(ccbParams);
        // A null or empty ciphertext fails synchronously with code 9999, and no request is made.
        if (tranEncrypt == null) {
            LogUtil.debug("TAG", "ccbParams==null");
            callback.onFailure("9999", "", null);
            return;
        } else if (tranEncrypt.length() <= 0) {
            LogUtil.debug("TAG", "eSafe.tranEncrypt error");
            callback.onFailure("9999", "", null);
            return;
        } else {
            OkHttpReqParams okHttpReqParams = new OkHttpReqParams();
            okHttpReqParams.setSys_code(Constants.eSafe.getSYS_CODE());
            okHttpReqParams.setApp_name(Constants.eSafe.getAPP_NAME());
            okHttpReqParams.setMp_code(Constants.eSafe.getMP_CODE());
            okHttpReqParams.setSec_version(Constants.eSafe.getVersion());
            LogUtil.debug("TAG", "app_name:" + Constants.eSafe.getAPP_NAME());
            okHttpReqParams.setCcb_param(tranEncrypt);
            // tranEncrypt is reused here to hold the JSON envelope that becomes the request body.
            tranEncrypt = new Gson().toJson(okHttpReqParams);
            LogUtil.debug("TAG", "" + tranEncrypt);
            // With an empty slash the URL is the resource value followed by bank.
            // uploadFaceStorage appends /subwayCloud/faceStorage.do after that.
            String url = String.format("%sbank%s", new Object[]{com.galvovex.hsdt.App.sContext.getString(com.galvovex.hsdt.R.string.server_url), slash});
            LogUtil.debug("TAG", "url:" + url);
            MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
            Request request = new Request.Builder().url(url).post(RequestBody.create(mediaType, tranEncrypt)).build();
            OkHttpClient.Builder clientBuilder;

            if (host == null || !host.startsWith("http://")) {
                if (host == null || !host.startsWith("https://")) {
                    callback.onFailure("0001", "", null);
                    return;
                }
                clientBuilder = new OkHttpClient().newBuilder().connectTimeout(30000, TimeUnit.MILLISECONDS).writeTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).sslSocketFactory(SslConfig.getSslSocketFactory()).hostnameVerifier(SslConfig.getHostnameVerifier());
            } else {
                clientBuilder = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).writeTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS);
            }
            // enqueue returns at once and the result arrives on an OkHttp thread. slash is passed
            // only as the log label.
            clientBuilder.build().newCall(request).enqueue(new ResponseCallback(callback, slash));
            return;

        }
    }

    /**
     * Posts with no extra path. A JSONException is reported from a new thread started through
     * JsonErrorNotifier rather than on the caller's thread.
     */
    public static void sendRequest(String SYS_CODE, String APP_NAME, String MP_CODE, String SEC_VERSION,
                                   String host, String rootPath,
                                   String ccbParams, ResultCallback callback) {
        try {
            postEncrypted(SYS_CODE, APP_NAME, MP_CODE, SEC_VERSION, host, rootPath, "", ccbParams, callback);
        } catch (JSONException e) {
            new JsonErrorNotifier(callback, e).start();
        }
    }

    /**
     * Same request as sendRequest; only the thread class that reports a JSONException differs.
     */
    public static void sendRequestAsync(String SYS_CODE, String APP_NAME, String MP_CODE, String SEC_VERSION,
                                        String host, String rootPath,
                                        String ccbParams, ResultCallback callback) {
        try {
            postEncrypted(SYS_CODE, APP_NAME, MP_CODE, SEC_VERSION, host, rootPath, "", ccbParams, callback);
        } catch (JSONException e) {
            new RequestErrorThread(callback, e).start();
        }
    }

    /**
     * Same as sendRequest, reporting a JSONException through PostErrorThread.
     */
    public static void sendRequestSafe(String SYS_CODE, String APP_NAME, String MP_CODE, String SEC_VERSION,
                                       String host, String rootPath,
                                       String ccbParams,
                                       ResultCallback callback) {
        try {
            postEncrypted(SYS_CODE, APP_NAME, MP_CODE, SEC_VERSION, host, rootPath, "", ccbParams, callback);
        } catch (JSONException e) {
            new PostErrorThread(callback, e).start();
        }
    }

    public static void uploadFaceStorage(String SYS_CODE, String APP_NAME, String MP_CODE, String SEC_VERSION,
                                         String host, String rootPath,
                                         String faceStorageParams,
                                         ResultCallback callback) {
        try {
            postEncrypted(SYS_CODE, APP_NAME, MP_CODE, SEC_VERSION, host, rootPath, "/subwayCloud/faceStorage.do", faceStorageParams, callback);
        } catch (JSONException e) {
            new FaceStorageErrorThread(callback, e).start();
        }
    }

    /**
     * Posts to the updateUserInfo.do path, and JSON errors go through UserInfoErrorThread.
     */
    public static void updateUserInfo(String SYS_CODE, String APP_NAME, String MP_CODE, String SEC_VERSION,
                                      String host, String rootPath,
                                      String ccbParams, ResultCallback callback) {
        try {
            postEncrypted(SYS_CODE, APP_NAME, MP_CODE, SEC_VERSION, host, rootPath, "/subwayCloud/updateUserInfo.do", ccbParams, callback);
        } catch (JSONException e) {
            new UserInfoErrorThread(callback, e).start();
        }
    }
}
