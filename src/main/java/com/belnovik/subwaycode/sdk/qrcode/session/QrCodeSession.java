/*
 * Keeps a static client session for a transit QR code service. init stores four credentials and
 * setUserInfo stores an openId and token; every request method checks both before it creates an
 * ApiService call, then maps the reply to integer failure codes on the caller's callback. Per-user
 * state lives in PreferenceHelper under keys prefixed with userOpenId: cached code data, the
 * signature, offline code counts, the transaction counter and the key pair. setUserInfo or init
 * must therefore run before those getters and setters reach the right entries.
 * generateTransportCodeImage builds the code image locally from that state, and when a piece is
 * missing it fetches it through checkQrCodeData or querySignData and then calls itself again.
 */
package com.belnovik.subwaycode.sdk.qrcode.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.belnovik.subwaycode.sdk.core.qrcode.api.ApiService;
import com.belnovik.subwaycode.sdk.core.qrcode.util.BytesTextCodec;
import com.belnovik.subwaycode.sdk.core.qrcode.util.PayChannelSigner;
import com.belnovik.subwaycode.sdk.core.qrcode.util.SdkLogger;
import com.belnovik.subwaycode.sdk.core.qrcode.util.SignCodec;
import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;
import com.belnovik.subwaycode.sdk.common.request.RPOnHttpCallBack;
import com.belnovik.subwaycode.sdk.common.store.PreferenceHelper;
import com.belnovik.subwaycode.sdk.common.util.DateUtils;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.CancelPayChannelAgreementCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.ChangePayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.CheckQrCodeDataCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GenerateTransportCodeImageCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetAllPayChannelListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.OpenBusinessCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryAbnormalTripRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchedRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchingRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryQrCodeBusinessStatusCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QuerySignDataCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QuerySignResultCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryTransactionCounterCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.RPBaseCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.SignPayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPCheckQrCodeDataResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPQrCodeSignResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPQueryAllPayChannelResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPQueryQrCodeBusinessResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPQuerySignResultResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPSignPayChannelResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPTransCountsResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPUserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeSession {
    /**
     * Credentials kept in static fields for the whole process. isInitialized treats the session as
     * ready only when all four are non-empty, so any method guarded by it fails with code 2007
     * until init has run with non-empty values.
     */
    public static String appId = "";
    public static String appKey = "";
    /**
     * Prefix for every per-user preference key. It is set by setUserInfo, and by init when a
     * stored user exists; clearUserInfo does not reset it, so the old prefix stays in effect after
     * a clear.
     */
    private static String userOpenId = "";
    public static String secret = "";
    public static String channelCode = "";

    /**
     * Overwrites the stored user JSON with an empty openId and token, so getUserInfo then returns
     * a bean with empty fields and every guarded request fails with 2008. The per-user entries are
     * reset under the current userOpenId prefix, so this has to run while the user being cleared
     * is still the current one.
     */
    public static void clearUserInfo() {
        SdkLogger.info("清除用户信息");
        Map params = new HashMap();
        params.put("openId", "");
        params.put("token", "");
        PreferenceHelper.putString("RPSDK_USERINFO", new JSONObject(params).toString());
        // Passing null here stores a data time of 0, and the null sign data below stores a sign
        // time of 0, through the setters' own empty checks.
        setQrCodeData(null);
        setQrCodeSignData(null);
        setTransCounts(0);
        setTransCountsTime(0);
        setPublicKey(null);
        setPrivateKey(null);
    }

    /**
     * Reads the JSON written by setUserInfo or clearUserInfo. It returns null only when nothing is
     * stored. If parsing fails or a field is missing, the JSONException is printed and the bean is
     * returned holding only the fields read before the failure, so callers still check both fields
     * for emptiness.
     */
    public static RPUserInfoBean getUserInfo() {
        String jsonStr = PreferenceHelper.getString("RPSDK_USERINFO");
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        } else {
            RPUserInfoBean userInfo = new RPUserInfoBean();

            try {
                JSONObject json = new JSONObject(jsonStr);
                userInfo.setOpenId(json.getString("openId"));
                userInfo.setToken(json.getString("token"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            return userInfo;
        }
    }

    /**
     * Stored per user. generateTransportCodeImage and queryTransactionCounter both set it back to
     * 0 once it reaches 65535.
     */
    public static void setTransCounts(int transCounts) {
        PreferenceHelper.putInt(userOpenId + "RPSDK_TRANS_COUNTS", transCounts);
    }

    /**
     * Returns true at once when a stored public key string and a private key object both exist.
     * Otherwise it calls BytesTextCodec.generateKeyPair and returns true if that call does not
     * throw. It does not read the keys again afterwards, so generateTransportCodeImage checks the
     * Base64 public key separately.
     */
    private static boolean checkKeyPair() {
        SdkLogger.info("检查用户密钥对");
        Object privateKey = getPrivateKey();
        String publicKey = getPublicKey();
        if (!TextUtils.isEmpty(publicKey) && privateKey != null) {
            return true;
        }
        SdkLogger.warn("本地密钥异常，重新生成密钥对");
        try {
            BytesTextCodec.generateKeyPair();
            return true;
        } catch (Exception ex) {
            SdkLogger.error(ex.toString());
            return false;
        }
    }

    /**
     * Offline codes granted by the last successful checkQrCodeData. generateTransportCodeImage
     * compares it with getQrCodeCounts to tell how many codes have been used since that refresh.
     */
    private static int getQrCodeCountsAll() {
        return PreferenceHelper.getInt(userOpenId + "RPSDK_QRCODE_COUNTS_ALL", 0);
    }

    /**
     * Remaining offline codes. It drops by one per generated image and is reset to the granted
     * amount by checkQrCodeData.
     */
    private static int getQrCodeCounts() {
        return PreferenceHelper.getInt(userOpenId + "RPSDK_QRCODE_COUNTS", 0);
    }

    /**
     * Cached reply data from checkQrCodeData. Its card number must be non-empty before a code can
     * be built.
     */
    private static RPCheckQrCodeDataResBean getQrCodeData() {
        return (RPCheckQrCodeDataResBean)PreferenceHelper.getObject(userOpenId + "RPSDK_QRCODE_DATA");
    }

    private static String getQrCodeSignData() {
        return PreferenceHelper.getString(userOpenId + "RPSDK_QRCODE_SIGN_DATA");
    }

    /**
     * Seconds since the epoch when the current sign data was stored, or 0 after it was cleared.
     * isSignStale uses it as the start of the signature's validity span.
     */
    private static long getQrCodeSignTime() {
        return PreferenceHelper.getLong(userOpenId + "RPSDK_QRCODE_SIGN_TIME", 0L);
    }

    public static Object getPrivateKey() {
        return PreferenceHelper.getObject(userOpenId + "RPSDK_QRCODE_SIGN_PRIVATEKEY");
    }

    /**
     * Turns the stored key text into bytes through BytesTextCodec.decodeKey and re-encodes them as
     * Base64 with flag 2 (NO_WRAP, no line breaks); this is the form passed to querySignData. With
     * no stored key it returns an empty string, which the caller treats as a key failure.
     */
    private static String getPublicKeyBase64() {
        String publicKeyStr = PreferenceHelper.getString(userOpenId + "RPSDK_QRCODE_SIGN_PUBLICKEY");
        return TextUtils.isEmpty(publicKeyStr)?"": Base64.encodeToString(BytesTextCodec.decodeKey(publicKeyStr), 2);
    }

    public static String getPublicKey() {
        return PreferenceHelper.getString(userOpenId + "RPSDK_QRCODE_SIGN_PUBLICKEY");
    }

    private static int getTransCounts() {
        return PreferenceHelper.getInt(userOpenId + "RPSDK_TRANS_COUNTS", 0);
    }

    /**
     * Seconds since the epoch of the last successful counter sync, or 0 when it never happened or
     * was cleared. queryTransactionCounter skips the request while this is less than 24 hours old.
     */
    private static long getTransCountsTime() {
        return PreferenceHelper.getLong(userOpenId + "RPSDK_TRANS_COUNTS_TIME", 0L);
    }

    private static void setTransCountsTime(long transCountsTime) {
        PreferenceHelper.putLong(userOpenId + "RPSDK_TRANS_COUNTS_TIME", transCountsTime);
    }

    /**
     * All four credentials must be non-empty, so an empty value passed to init leaves the session
     * uninitialized.
     */
    private static boolean isInitialized() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(secret) && !TextUtils.isEmpty(channelCode);
    }

    /**
     * Stores a time next to the data, in seconds since the epoch, or 0 when clearing with null.
     */
    private static void setQrCodeData(RPCheckQrCodeDataResBean qrCodeData) {
        PreferenceHelper.putLong(userOpenId + "RPSDK_QRCODE_DATA_TIME", qrCodeData == null?0L:System.currentTimeMillis() / 1000L);
        PreferenceHelper.putObject(userOpenId + "RPSDK_QRCODE_DATA", qrCodeData);
    }

    /**
     * Sets the credentials first. When a user with both openId and token is already stored, it
     * restores userOpenId from that user so the per-user keys resolve again, then starts a counter
     * sync with no callback. With no stored user, both of those steps are skipped.
     */
    public static void init(String appId, String appKey, String secret, String channelCode) {
        SdkLogger.info("初始化SDK" + "\t" + "Version:" + "\t" + "0.0.2.8");
        QrCodeSession.appId = appId;
        QrCodeSession.appKey = appKey;
        QrCodeSession.secret = secret;
        QrCodeSession.channelCode = channelCode;
        RPUserInfoBean userInfo = getUserInfo();
        // Both fields must be non-empty; after clearUserInfo the stored bean has empty fields, so
        // the restore is skipped.
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
            userOpenId = userInfo.getOpenId();
            // The sync runs with a null callback, so its result shows only in the stored counter
            // and sync time.
            queryTransactionCounter(null);
        }

    }

    /**
     * Takes the bytes from subBytes(decoded, 1, 4) of the decoded signature as an expiry value and
     * compares it with the current time in seconds minus 1483200000. The signature counts as
     * expired when the difference is zero or less. With expiry 100 and an offset time of 99, the
     * difference is 1, so it is valid; at an offset time of 100 the difference is 0, so it has
     * expired. Empty data or data shorter than five characters counts as expired without decoding.
     */
    private static boolean isSignExpired(String signData) {
        SdkLogger.info("检查签证有效期");
        if(!TextUtils.isEmpty(signData) && signData.length() >= 5) {
            long expireTime = BytesTextCodec.toLong(BytesTextCodec.subBytes(SignCodec.decode(signData), 1, 4));
            return expireTime - (System.currentTimeMillis() / 1000L - 1483200000L) <= 0L;
        } else {
            return true;
        }
    }

    /**
     * Stored under the current userOpenId prefix, so it must be called after setUserInfo for the
     * intended user.
     */
    public static void setPublicKey(String publicKey) {
        PreferenceHelper.putString(userOpenId + "RPSDK_QRCODE_SIGN_PUBLICKEY", publicKey);
    }

    private static void setQrCodeCountsAll(int qrCodeCountsAll) {
        PreferenceHelper.putInt(userOpenId + "RPSDK_QRCODE_COUNTS_ALL", qrCodeCountsAll);
    }

    /**
     * Sets userOpenId before writing the JSON, so later per-user reads and writes go to this
     * user's keys. Only the openId is logged, not the token.
     */
    public static void setUserInfo(String openId, String token) {
        SdkLogger.info("设置用户信息:\nopenId:\t" + openId);
        userOpenId = openId;
        Map params = new HashMap();
        params.put("openId", openId);
        params.put("token", token);
        PreferenceHelper.putString("RPSDK_USERINFO", new JSONObject(params).toString());
    }

    /**
     * Stores the current time in seconds as the sign time when signData is non-empty, or 0
     * otherwise. isSignStale measures its half-span window from this time, so sign data stored
     * without this setter would leave a wrong start time.
     */
    public static void setQrCodeSignData(String signData) {
        PreferenceHelper.putLong(userOpenId + "RPSDK_QRCODE_SIGN_TIME", TextUtils.isEmpty(signData)?0L:System.currentTimeMillis() / 1000L);
        PreferenceHelper.putString(userOpenId + "RPSDK_QRCODE_SIGN_DATA", signData);
    }

    /**
     * Success is decided by subCode alone, in either its eight-zero or four-zero form. A null
     * subCode is never a success, because TextUtils.equals matches null only with null.
     */
    private static boolean isSuccessCode(RPBaseResponse response) {
        return TextUtils.equals("00000000", response.getSubCode()) || TextUtils.equals("0000", response.getSubCode());
    }

    /**
     * Shared reply check used by the request callbacks; it returns true only when the caller may
     * use the response. A null response fails with 2011. A non-success subCode fails with 2006 and
     * the server message when resCode is A002 or A003, and with 2011 and all four codes otherwise.
     * A success without resData fails with 2011 unless emptyResData is true. The callback may be
     * null, in which case only the log line is written.
     */
    private static boolean checkResponse(String tag, RPBaseResponse response, RPBaseCallBack callBack, boolean emptyResData) {
        if(response == null) {
            SdkLogger.error(tag + "\tResponse\tNull");
            if(callBack != null) {
                callBack.onFailure(2011, "Response\tNull");
            }

            return false;
        } else {
            // Null fields are shown as the text Null, so the failure message always has all four
            // parts.
            String resCode = response.getResCode() == null?"Null":response.getResCode();
            String resMess = response.getResMessage() == null?"Null":response.getResMessage();
            String subCode = response.getSubCode() == null?"Null":response.getSubCode();
            String subMess = response.getSubMessage() == null?"Null":response.getSubMessage();
            if(!isSuccessCode(response)) {
                // A002 and A003 pass through with only the server message under 2006; every other
                // non-success reply carries the full code and message dump under 2011.
                if(!TextUtils.equals("A002", resCode) && !TextUtils.equals("A003", resCode)) {
                    SdkLogger.error(tag + ":\nresCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                    if(callBack != null) {
                        callBack.onFailure(2011, "\nresCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                    }
                } else {
                    SdkLogger.error(tag + "\t" + resMess);
                    if(callBack != null) {
                        callBack.onFailure(2006, resMess);
                    }
                }

                return false;
            } else if(!emptyResData && response.getResData() == null) {
                SdkLogger.error(tag + "\n" + "resData()" + "\t" + "Null" + "\n" + "resCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                if(callBack != null) {
                    callBack.onFailure(2011, "Response.getResData()\tNull");
                }

                return false;
            } else {
                return true;
            }
        }
    }

    private static void setQrCodeCounts(int qrCodeCounts) {
        PreferenceHelper.putInt(userOpenId + "RPSDK_QRCODE_COUNTS", qrCodeCounts);
    }

    /**
     * Checks credentials and the stored user, then asks the server for the business status. An
     * empty card number in the reply reports false and a non-empty one reports true. The two local
     * failures call the callback without a null check, so callBack must be non-null here.
     */
    public static void queryQrCodeBusinessStatus(final QueryQrCodeBusinessStatusCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("初始化失败");
            callBack.onFailure(2007, "初始化失败");
        } else {
            RPUserInfoBean userInfo = getUserInfo();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
                ApiService apiService = new ApiService();
                apiService.queryQrCodeBusinessStatus(userInfo.getToken(), userInfo.getOpenId(), new RPOnHttpCallBack<RPBaseResponse<RPQueryQrCodeBusinessResBean>>() {
                    @Override
                    public void onSuccessful(RPBaseResponse<RPQueryQrCodeBusinessResBean> response) {
                        // With emptyResData false, a true result from checkResponse guarantees
                        // that getResData is non-null, which the card number read below relies on.
                        if(!QrCodeSession.checkResponse("查询二维码业务开通状态", response, callBack, false)) {
                            return;
                        } else {
                            if(TextUtils.isEmpty(response.getResData().getCardNum())) {
                                SdkLogger.info("查询二维码业务开通状态" + "\t" + "未开通");
                                if(callBack != null) {
                                    callBack.onSuccess(false);
                                }
                            } else {
                                SdkLogger.info("查询二维码业务开通状态" + "\t" + "已开通" + "," + "交通卡号:" + "\t" + response.getResData().getCardNum());
                                if(callBack != null) {
                                    callBack.onSuccess(true);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        QrCodeSession.handleFailed("查询二维码业务开通状态", code, message, callBack);
                    }
                });
            } else {
                SdkLogger.error("未设置用户信息");
                callBack.onFailure(2008, "未设置用户信息");
            }

        }
    }

    /**
     * Same guards as the other requests. The reply carries no data, so checkResponse is called
     * with emptyResData true and only the subCode decides success.
     */
    public static void openBusiness(String cardCode, final OpenBusinessCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("初始化失败");
            callBack.onFailure(2007, "初始化失败");
        } else {
            RPUserInfoBean userInfo = getUserInfo();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
                ApiService apiService = new ApiService();
                apiService.openBusiness(userInfo.getToken(), userInfo.getOpenId(), cardCode, new RPOnHttpCallBack<RPBaseResponse>() {
                    @Override
                    public void onSuccessful(RPBaseResponse response) {
                        if(!QrCodeSession.checkResponse("开通二维码业务", response, callBack, true)) {
                            return;
                        }

                        SdkLogger.info("二维码业务开通成功");
                        if(callBack != null) {
                            callBack.onSuccess();
                        }

                    }

                    @Override
                    public void onFailed(String code, String message) {
                        QrCodeSession.handleFailed("开通二维码业务", code, message, callBack);
                    }
                });
            } else {
                SdkLogger.error("未设置用户信息");
                callBack.onFailure(2008, "未设置用户信息");
            }

        }
    }

    /**
     * Needs both channel lists in the reply and fails with 2011 if either is null, even though
     * checkResponse passed. Both lists are cast to ArrayList for the callback, so the parsed lists
     * must be ArrayList instances or the cast throws ClassCastException.
     */
    public static void getAllPayChannelList(final GetAllPayChannelListCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("初始化失败");
            callBack.onFailure(2007, "初始化失败");
        } else {
            RPUserInfoBean userInfo = getUserInfo();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
                ApiService apiService = new ApiService();
                apiService.queryAllPayChannel(userInfo.getToken(), userInfo.getOpenId(), new RPOnHttpCallBack<RPBaseResponse<RPQueryAllPayChannelResBean>>() {
                    @Override
                    public void onSuccessful(RPBaseResponse<RPQueryAllPayChannelResBean> response) {
                        if(!QrCodeSession.checkResponse("获取全部支付渠道", response, callBack, false)) {
                            return;
                        }

                        if(response.getResData().getSignedPayChannel() != null && response.getResData().getUnSignPayChannel() != null) {
                            SdkLogger.info("成功获取到支付渠道数据");
                            if(callBack != null) {
                                callBack.onSuccess((ArrayList)response.getResData().getSignedPayChannel(), (ArrayList)response.getResData().getUnSignPayChannel());
                            }

                        } else {
                            SdkLogger.error("获取全部支付渠道" + "\t" + "getSignedPayChannel()" + "\t" + "Null" + "\t" + "\t" + "或" + "\t" + "\t" + "getUnSignPayChannel()" + "\t" + "Null");
                            if(callBack != null) {
                                callBack.onFailure(2011, "getSignedPayChannel()\tNull\t\t或\t\tgetUnSignPayChannel()\tNull");
                            }

                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        QrCodeSession.handleFailed("获取全部支付渠道", code, message, callBack);
                    }
                });
            } else {
                SdkLogger.error("未设置用户信息");
                callBack.onFailure(2008, "未设置用户信息");
            }

        }
    }

    /**
     * Transport-level failure reported by ApiService. It is always passed on as 2011, with the raw
     * code and message joined by a tab.
     */
    private static void handleFailed(String tag, String code, String message, RPBaseCallBack callBack) {
        SdkLogger.error(tag + "\t" + "onFailed" + "\t" + code + "\t" + message);
        if(callBack != null) {
            callBack.onFailure(2011, code + "\t" + message);
        }

    }

    /**
     * Requests a signing order and token for channelId. On success it saves the order number and
     * hands the token, context and callback to PayChannelSigner.startSign, which carries the flow
     * on from there. The reply check is written inline because its codes differ from
     * checkResponse: subCode B3150851 gives 2014 with the server's sub message, missing resData
     * gives 2001, and a missing order number or token gives 2012.
     */
    public static void signPayChannel(final Context context, String channelId, final SignPayChannelCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("初始化失败");
            callBack.onFailure(2007, "初始化失败");
        } else {
            final RPUserInfoBean userInfo = getUserInfo();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
                ApiService apiService = new ApiService();
                apiService.signPayChannel(userInfo.getToken(), userInfo.getOpenId(), channelId, new RPOnHttpCallBack<RPBaseResponse<RPSignPayChannelResBean>>() {
                    @Override
                    public void onSuccessful(RPBaseResponse<RPSignPayChannelResBean> response) {
                        if(response == null) {
                            SdkLogger.error("签约支付渠道（申请签约Token）" + "\t" + "Response" + "\t" + "" + "Null");
                            if(callBack != null) {
                                callBack.onFailure(2011, "Response\tNull");
                            }

                        } else {
                            String resCode = response.getResCode() == null?"Null":response.getResCode();
                            String resMess = response.getResMessage() == null?"Null":response.getResMessage();
                            String subCode = response.getSubCode() == null?"Null":response.getSubCode();
                            String subMess = response.getSubMessage() == null?"Null":response.getSubMessage();
                            if(!QrCodeSession.isSuccessCode(response)) {
                                if(!TextUtils.equals("A002", resCode) && !TextUtils.equals("A003", resCode)) {
                                    // B3150851 is matched on the raw subCode, and only when
                                    // resCode is neither A002 nor A003.
                                    if(TextUtils.equals("B3150851", response.getSubCode())) {
                                        SdkLogger.error(callBack + "\n" + "resData()" + "\t" + "Null" + "\n" + "resCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                        if(callBack != null) {
                                            callBack.onFailure(2014, subMess);
                                        }

                                    } else {
                                        SdkLogger.error("签约支付渠道（申请签约Token）:\nresCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                        if(callBack != null) {
                                            callBack.onFailure(2011, "\nresCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                        }

                                    }
                                } else {
                                    SdkLogger.error("签约支付渠道（申请签约Token）" + "\t" + resMess);
                                    if(callBack != null) {
                                        callBack.onFailure(2006, resMess);
                                    }

                                }
                            } else if(response.getResData() == null) {
                                SdkLogger.error(callBack + "\n" + "resData()" + "\t" + "Null" + "\n" + "resCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                if(callBack != null) {
                                    callBack.onFailure(2001, "Response.getResData()\tNull");
                                }

                            } else if(!TextUtils.isEmpty(response.getResData().getOrderNum()) && !TextUtils.isEmpty(response.getResData().getToken())) {
                                // The key has no userOpenId prefix, so each new signing attempt
                                // overwrites the previous order number whichever user is set.
                                PreferenceHelper.putString("RPSDK_SIGN_PAYCHANNEL_ORDERNUM", response.getResData().getOrderNum());
                                SdkLogger.info("启动支付宝签约");
                                PayChannelSigner.startSign(context, response.getResData().getToken(), callBack);
                            } else {
                                SdkLogger.error("签约支付渠道（申请签约Token）" + "\t" + "getOrderNum()" + "\t" + "Null" + "\t" + "\t" + "或" + "\t" + "\t" + "getToken()" + "\t" + "Null");
                                if(callBack != null) {
                                    callBack.onFailure(2012, "getOrderNum()\tNull\t\t或\t\tgetToken()\tNull");
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        QrCodeSession.handleFailed("签约支付渠道（申请签约Token）", code, message, callBack);
                    }
                });
            } else {
                SdkLogger.error("未设置用户信息");
                callBack.onFailure(2008, "未设置用户信息");
            }

        }
    }

    /**
     * Polls the signing result for orderNum. Status 00 reports the pay channel ID. Status 01 means
     * still in progress and sends another request with count reduced by one. Any other status
     * fails with 2012. The retry starts straight from the response callback, with no delay in this
     * method: with count 2, a pending order is queried at most three times (counts 2, 1 and 0)
     * before it fails with 2012.
     */
    public static void querySignResult(final int count, final String orderNum, final QuerySignResultCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("初始化失败");
            callBack.onFailure(2007, "初始化失败");
        } else {
            RPUserInfoBean userInfo = getUserInfo();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
                ApiService apiService = new ApiService();
                apiService.querySignResult(userInfo.getToken(), userInfo.getOpenId(), orderNum, new RPOnHttpCallBack<RPBaseResponse<RPQuerySignResultResBean>>() {
                    @Override
                    public void onSuccessful(RPBaseResponse<RPQuerySignResultResBean> response) {
                        // When checkResponse fails it has already reported to the callback, so
                        // nothing else runs in that case.
                        if(QrCodeSession.checkResponse("查询支付渠道签约结果", response, callBack, false)) {
                            if(TextUtils.equals("00", response.getResData().getSignStatus())) {
                                SdkLogger.info("支付渠道签约成功");
                                if(callBack != null) {
                                    callBack.onSuccess(response.getResData().getPayChannelID());
                                }

                            } else if(TextUtils.equals("01", response.getResData().getSignStatus())) {
                                if(count <= 0) {
                                    SdkLogger.error("超过循环查询次数，支付渠道签约失败" + "\t" + response.getResData().getSignStatus());
                                    if(callBack != null) {
                                        callBack.onFailure(2012, "支付渠道签约失败" + "\t" + "GetSignStatus:" + "\t" + response.getResData().getSignStatus());
                                    }

                                } else {
                                    SdkLogger.warn("支付渠道签约中，重新查询");
                                    QrCodeSession.querySignResult(count - 1, orderNum, callBack);
                                }
                            } else {
                                SdkLogger.error("支付渠道签约失败" + "\t" + response.getResData().getSignStatus());
                                if(callBack != null) {
                                    callBack.onFailure(2012, "支付渠道签约失败" + "\t" + "GetSignStatus:" + "\t" + response.getResData().getSignStatus());
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        QrCodeSession.handleFailed("查询支付渠道签约结果", code, message, callBack);
                    }
                });
            } else {
                SdkLogger.error("未设置用户信息");
                callBack.onFailure(2008, "未设置用户信息");
            }

        }
    }

    /**
     * Rebinds the business to channelId. As with openBusiness the reply carries no data, so only
     * the subCode decides success.
     */
    public static void changePayChannel(String channelId, final ChangePayChannelCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("初始化失败");
            callBack.onFailure(2007, "初始化失败");
        } else {
            RPUserInfoBean userInfo = getUserInfo();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
                ApiService apiService = new ApiService();
                apiService.changePayChannel(userInfo.getToken(), userInfo.getOpenId(), channelId, new RPOnHttpCallBack<RPBaseResponse>() {
                    @Override
                    public void onSuccessful(RPBaseResponse response) {
                        if(!QrCodeSession.checkResponse("更换支付渠道(重新关联地铁二维码业务)", response, callBack, true)) {
                            return;
                        }

                        SdkLogger.info("更换支付渠道(重新关联地铁二维码业务)" + "\t" + "成功");
                        if(callBack != null) {
                            callBack.onSuccess();
                        }

                    }

                    @Override
                    public void onFailed(String code, String message) {
                        QrCodeSession.handleFailed("更换支付渠道(重新关联地铁二维码业务)", code, message, callBack);
                    }
                });
            } else {
                SdkLogger.error("未设置用户信息");
                callBack.onFailure(2008, "未设置用户信息");
            }

        }
    }

    /**
     * The check is inline rather than through checkResponse because subCode B3150811 is reported
     * as 2012 with the server's sub message. Other failures follow the usual 2006/2011 split, and
     * success needs no resData.
     */
    public static void cancelPayChannelAgreement(final String channelId, final CancelPayChannelAgreementCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("初始化失败");
            callBack.onFailure(2007, "初始化失败");
        } else {
            RPUserInfoBean userInfo = getUserInfo();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
                ApiService apiService = new ApiService();
                apiService.cancelPayChannelAgreement(userInfo.getToken(), userInfo.getOpenId(), channelId, new RPOnHttpCallBack<RPBaseResponse>() {
                    @Override
                    public void onSuccessful(RPBaseResponse response) {
                        if(response == null) {
                            SdkLogger.error("申请解约支付渠道" + "\t" + "Response" + "\t" + "Null");
                            if(callBack != null) {
                                callBack.onFailure(2011, "Response\tNull");
                            }

                        } else {
                            String resCode = response.getResCode() == null?"Null":response.getResCode();
                            String resMess = response.getResMessage() == null?"Null":response.getResMessage();
                            String subCode = response.getSubCode() == null?"Null":response.getSubCode();
                            String subMess = response.getSubMessage() == null?"Null":response.getSubMessage();
                            if(!QrCodeSession.isSuccessCode(response)) {
                                if(!TextUtils.equals("A002", resCode) && !TextUtils.equals("A003", resCode)) {
                                    if(TextUtils.equals("B3150811", response.getSubCode())) {
                                        SdkLogger.error(callBack + "\n" + "resData()" + "\t" + "Null" + "\n" + "resCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                        if(callBack != null) {
                                            callBack.onFailure(2012, subMess);
                                        }

                                    } else {
                                        SdkLogger.error("申请解约支付渠道:\nresCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                        if(callBack != null) {
                                            callBack.onFailure(2011, "\nresCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                        }

                                    }
                                } else {
                                    SdkLogger.error("申请解约支付渠道" + "\t" + resMess);
                                    if(callBack != null) {
                                        callBack.onFailure(2006, resMess);
                                    }

                                }
                            } else {
                                SdkLogger.info("申请解约支付渠道" + "\t" + "成功");
                                if(callBack != null) {
                                    callBack.onSuccess();
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        QrCodeSession.handleFailed("申请解约支付渠道", code, message, callBack);
                    }
                });
            } else {
                SdkLogger.error("未设置用户信息");
                callBack.onFailure(2008, "未设置用户信息");
            }

        }
    }

    /**
     * Returns the records for cardCode cast to ArrayList. The log reads the list size, which is
     * safe only because checkResponse has already rejected a null resData.
     */
    public static void queryMatchedRecordsList(final String cardCode, final QueryMatchedRecordsListCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("初始化失败");
            callBack.onFailure(2007, "初始化失败");
        } else {
            RPUserInfoBean userInfo = getUserInfo();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
                ApiService apiService = new ApiService();
                apiService.queryMatchedRecords(userInfo.getToken(), userInfo.getOpenId(), cardCode, new RPOnHttpCallBack<RPBaseResponse<List<RPGetMatchedRecordResBean>>>() {
                    @Override
                    public void onSuccessful(RPBaseResponse<List<RPGetMatchedRecordResBean>> response) {
                        if(!QrCodeSession.checkResponse("查询已匹配行程记录", response, callBack, false)) {
                            return;
                        }

                        SdkLogger.info("查询已匹配行程记录" + "\t" + response.getResData().size());
                        if(callBack != null) {
                            callBack.onSuccess((ArrayList)response.getResData());
                        }

                    }

                    @Override
                    public void onFailed(String code, String message) {
                        QrCodeSession.handleFailed("查询已匹配行程记录", code, message, callBack);
                    }
                });
            } else {
                SdkLogger.error("未设置用户信息");
                callBack.onFailure(2008, "未设置用户信息");
            }

        }
    }

    /**
     * Same shape as queryMatchedRecordsList but with no card number. An empty list is still a
     * success.
     */
    public static void queryMatchingRecordsList(final QueryMatchingRecordsListCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("初始化失败");
            callBack.onFailure(2007, "初始化失败");
        } else {
            RPUserInfoBean userInfo = getUserInfo();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
                ApiService apiService = new ApiService();
                apiService.queryMatchingRecords(userInfo.getToken(), userInfo.getOpenId(), new RPOnHttpCallBack<RPBaseResponse<List<RPGetMatchingRecordResBean>>>() {
                    @Override
                    public void onSuccessful(RPBaseResponse<List<RPGetMatchingRecordResBean>> response) {
                        if(!QrCodeSession.checkResponse("查询待匹配行程记录", response, callBack, false)) {
                            return;
                        }

                        SdkLogger.info("查询待匹配行程记录" + "\t" + response.getResData().size());
                        if(callBack != null) {
                            callBack.onSuccess((ArrayList)response.getResData());
                        }

                    }

                    @Override
                    public void onFailed(String code, String message) {
                        QrCodeSession.handleFailed("查询待匹配行程记录", code, message, callBack);
                    }
                });
            } else {
                SdkLogger.error("未设置用户信息");
                callBack.onFailure(2008, "未设置用户信息");
            }

        }
    }

    /**
     * Same shape again for abnormal trips. The three list queries differ only in the ApiService
     * method and the bean type.
     */
    public static void queryAbnormalTripRecordsList(final QueryAbnormalTripRecordsListCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("初始化失败");
            callBack.onFailure(2007, "初始化失败");
        } else {
            RPUserInfoBean userInfo = getUserInfo();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
                ApiService apiService = new ApiService();
                apiService.queryAbnormalTripRecords(userInfo.getToken(), userInfo.getOpenId(), new RPOnHttpCallBack<RPBaseResponse<List<RPAbnormalTripRecordResBean>>>() {
                    @Override
                    public void onSuccessful(RPBaseResponse<List<RPAbnormalTripRecordResBean>> response) {
                        if(!QrCodeSession.checkResponse("查询异常行程记录", response, callBack, false)) {
                            return;
                        }

                        SdkLogger.info("查询异常行程记录" + "\t" + response.getResData().size());
                        if(callBack != null) {
                            callBack.onSuccess((ArrayList)response.getResData());
                        }

                    }

                    @Override
                    public void onFailed(String code, String message) {
                        QrCodeSession.handleFailed("查询异常行程记录", code, message, callBack);
                    }
                });
            } else {
                SdkLogger.error("未设置用户信息");
                callBack.onFailure(2008, "未设置用户信息");
            }

        }
    }

    /**
     * Builds the offline code image step by step. Any step that needs server data starts an async
     * fetch and calls this method again on success, so one call may issue several requests before
     * the bitmap arrives. Card data and the remaining count come first, then the counter, the key
     * pair and the signature, then the bitmap; the remaining count drops only after the bitmap is
     * built. On success the callback gets the bitmap and an expiry 60 seconds from now, in epoch
     * seconds; a null callback makes the method return at once.
     */
    public static void generateTransportCodeImage(final GenerateTransportCodeImageCallBack callBack) {
        SdkLogger.info("开始生码 " + "APPID:" + appId);
        SdkLogger.info("APPID:" + appId);
        if(callBack == null) {
            return;
        }
        // Only appId is checked here, not the full isInitialized, and the user check reads
        // userOpenId rather than the stored JSON. The network helpers called below still apply
        // their own full checks.
        if(TextUtils.isEmpty(appId) ) {
            SdkLogger.info("初始化失败 "  + "APPID:" + appId);
            callBack.onFailure(2007, "初始化失败");
            return ;
        }
        SdkLogger.info("初始化完成");
        if(TextUtils.isEmpty(userOpenId)) {
            SdkLogger.info("未设置用户信息 "  + "OPENID:" + userOpenId);
            callBack.onFailure(2008, "未设置用户信息");
            return ;
        }
        SdkLogger.info("检查用户信息 "  + "OPENID:" + userOpenId);
        RPCheckQrCodeDataResBean checkResponseData = getQrCodeData();
        // With no cache or no card number, fresh data is fetched. checkQrCodeData stores it before
        // calling back, so the re-run reads it from the cache.
        if(checkResponseData == null || TextUtils.isEmpty(checkResponseData.getCardNum())) {
            SdkLogger.info("生码数据异常，重新请求生码数据(卡号)");
            // Failures are forwarded unchanged, so the caller sees checkQrCodeData's own codes
            // such as 2003, 2004 or 2012.
            checkQrCodeData(new CheckQrCodeDataCallBack() {
                @Override
                public void onFailure(int code, String message) {
                    callBack.onFailure(code, message);
                }

                @Override
                public void onSuccess(RPBaseResponse<RPCheckQrCodeDataResBean> response) {
                    QrCodeSession.generateTransportCodeImage(callBack);
                }
            });
            return ;
        }
        String cardNub = checkResponseData.getCardNum();
        SdkLogger.info("生码数据正常，卡号：" + cardNub);
        int qrCodeCounts = getQrCodeCounts();
        SdkLogger.info("离线码次数：" + qrCodeCounts);
        // No offline codes are left. checkQrCodeData resets the remaining count from the reply's
        // QR code number before this method runs again.
        if(qrCodeCounts <= 0) {
            SdkLogger.warn("离线码次数不足，重新请求生码数据");
            checkQrCodeData(new CheckQrCodeDataCallBack() {
                @Override
                public void onFailure(int code, String message) {
                    callBack.onFailure(code, message);
                }

                @Override
                public void onSuccess(RPBaseResponse<RPCheckQrCodeDataResBean> response) {
                    QrCodeSession.generateTransportCodeImage(callBack);
                }
            });
            return ;
        }
        // The stored counter is used as read, except that 65535 or more wraps to 0 first. For
        // example, 65535 becomes 0, while 65534 is used unchanged.
        int transCounts = getTransCounts();
        if(transCounts >= '\uffff') {
            setTransCounts(0);
            transCounts = getTransCounts();
        }
        // false means key generation threw. After a true result the public key is read and
        // checked, which catches the case where nothing was stored.
        if(!checkKeyPair()) {
            callBack.onFailure(2009, "密钥对异常");
            return ;
        }
        String publicKeyBase64 = getPublicKeyBase64();
        SdkLogger.info("公钥Base64：" + publicKeyBase64);
        if(TextUtils.isEmpty(publicKeyBase64)) {
            callBack.onFailure(2009, "密钥对异常");
            return ;
        }
        String signData = getQrCodeSignData();
        SdkLogger.info("签证:" + signData);

        // An expired or missing signature is replaced first. querySignData stores the new one
        // through setQrCodeSignData, then this method runs again and finds it valid. Its failure
        // codes, such as 2001 or 2006, reach the caller unchanged.
        if(isSignExpired(signData)) {
            SdkLogger.info("签证失效，重新获取签证");
            querySignData(publicKeyBase64, new QuerySignDataCallBack() {
                @Override
                public void onFailure(int code, String message) {
                    callBack.onFailure(code, message);
                }

                @Override
                public void onSuccess(String signData) {
                    QrCodeSession.generateTransportCodeImage(callBack);
                }
            });
            return ;
        }
        SdkLogger.info("签证有效");
        // 签证超过一半周期就预取一个签证
        if(isSignStale(signData)) {
            // The prefetch passes no callback, so this code is built with the still-valid
            // signature while the new one is stored for later calls.
            SdkLogger.info("预取签证");
            querySignData(publicKeyBase64, null);
        }

        byte[] imageBytes;
        try {
            SdkLogger.info("构建二维码位图\n"+
                    " signData: "+signData+"\n"+
                    " transCount: "+transCounts+"\n"+
                    " cardNo: "+cardNub  +"\n"+
                    " OPENID: "+userOpenId
            );
            // The builder gets the signature, the counter, the card number, the fixed value 11,
            // two empty fields and the openId. Any exception here ends the call with 2010 and
            // leaves the remaining count unchanged.
            imageBytes = BytesTextCodec.buildQrCodeData(signData, transCounts, cardNub, "", "11", "",userOpenId);
        } catch (Exception ex) {
            ex.printStackTrace();
            callBack.onFailure(2010, "二维码位图构建失败" + "\t" + ex.toString());
            return ;
        }
        Bitmap bitmap = BytesTextCodec.createQrCodeBitmap(imageBytes, transCounts);
        // One code is used per bitmap. For example, 10 granted with 6 remaining becomes 5
        // remaining; 10 minus 5 reaches the threshold of 5, so checkQrCodeData refreshes the grant
        // in the background with no callback.
        --qrCodeCounts;
        setQrCodeCounts(qrCodeCounts);
        if(getQrCodeCountsAll() - getQrCodeCounts() >= 5) {
            checkQrCodeData(null);
        }

        // The 60-second expiry is computed from the current time here, not read from the
        // signature.
        callBack.onSuccess(bitmap, System.currentTimeMillis() / 1000L + 60L);
        SdkLogger.info("生码完成");
    }

    /**
     * Fetches the card number and the offline code grant. On success it sets both the remaining
     * and total counts to the parsed QR code number, updates the cached data (see the check
     * below), and passes the whole response on. Failures get their own codes: B1150710 gives 2003,
     * B1150706 gives 2012, and B1150701, B1150707 and B1150713 give 2004. A002 or A003 gives 2006,
     * and everything else, including transport errors and null data, gives 2001.
     */
    private static void checkQrCodeData(final CheckQrCodeDataCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("初始化失败");
            callBack.onFailure(2007, "初始化失败");
        } else {
            RPUserInfoBean userInfo = getUserInfo();
            if(userInfo == null || TextUtils.isEmpty(userInfo.getOpenId()) || TextUtils.isEmpty(userInfo.getToken())) {
                SdkLogger.error("未设置用户信息");
                callBack.onFailure(2008, "未设置用户信息");
                return;
            }
            ApiService apiService = new ApiService();
            apiService.checkQrCodeData(userInfo.getToken(), userInfo.getOpenId(), new RPOnHttpCallBack<RPBaseResponse<RPCheckQrCodeDataResBean>>() {
                @Override
                public void onSuccessful(RPBaseResponse<RPCheckQrCodeDataResBean> response) {
                    if(response == null) {
                        if(callBack != null) {
                            SdkLogger.error("查询生码数据" + "\t" + "Response" + "\t" + "Null");
                            callBack.onFailure(2001, "获取生码信息失败");
                        }

                    } else {
                        String resCode = response.getResCode() == null?"Null":response.getResCode();
                        String resMess = response.getResMessage() == null?"Null":response.getResMessage();
                        String subCode = response.getSubCode() == null?"Null":response.getSubCode();
                        String subMess = response.getSubMessage() == null?"Null":response.getSubMessage();
                        if(!QrCodeSession.isSuccessCode(response)) {
                            // Sub codes are looked at only when resCode is neither A002 nor A003.
                            if(!TextUtils.equals("A002", resCode) && !TextUtils.equals("A003", resCode)) {
                                if(TextUtils.equals("B1150710", response.getSubCode())) {
                                    SdkLogger.error(callBack + "\n" + "resData()" + "\t" + "Null" + "\n" + "resCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                    if(callBack != null) {
                                        callBack.onFailure(2003, subMess);
                                    }

                                } else if(TextUtils.equals("B1150706", response.getSubCode())) {
                                    SdkLogger.error(callBack + "\n" + "resData()" + "\t" + "Null" + "\n" + "resCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                    if(callBack != null) {
                                        callBack.onFailure(2012, subMess);
                                    }

                                } else if(!TextUtils.equals("B1150701", response.getSubCode()) && !TextUtils.equals("B1150707", response.getSubCode()) && !TextUtils.equals("B1150713", response.getSubCode())) {
                                    SdkLogger.error("查询生码数据" + ":\nresCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                    if(callBack != null) {
                                        callBack.onFailure(2001, "\nresCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                    }

                                } else {
                                    SdkLogger.error(callBack + "\n" + "resData()" + "\t" + "Null" + "\n" + "resCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                    if(callBack != null) {
                                        callBack.onFailure(2004, subMess);
                                    }

                                }
                            } else {
                                SdkLogger.error("查询生码数据" + "\t" + resMess);
                                if(callBack != null) {
                                    callBack.onFailure(2006, resMess);
                                }

                            }
                        } else if(response.getResData() == null) {
                            SdkLogger.error(callBack + "\n" + "resData()" + "\t" + "Null" + "\n" + "resCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                            if(callBack != null) {
                                callBack.onFailure(2001, "Response.getResData()\tNull");
                            }

                        } else {
                            if((TextUtils.equals("00000000", response.getSubCode()) || TextUtils.equals("0000", response.getSubCode())) && response.getResData() != null && response.getResData().getQrCodeNub() != null) {
                                // The QR code number is parsed as a decimal int. Because both
                                // counts get the same value, their later difference counts the
                                // codes used since this refresh.
                                QrCodeSession.setQrCodeCounts(Integer.parseInt(response.getResData().getQrCodeNub()));
                                QrCodeSession.setQrCodeCountsAll(Integer.parseInt(response.getResData().getQrCodeNub()));
                            }

                            RPCheckQrCodeDataResBean cacheQrCodeData = QrCodeSession.getQrCodeData();
                            // The cached bean is replaced only when nothing is cached or its
                            // resCode differs from the reply's subCode. Otherwise the older cached
                            // data is kept and only the counts above change.
                            if(cacheQrCodeData == null || !TextUtils.equals(cacheQrCodeData.getResCode(), response.getSubCode())) {
                                QrCodeSession.setQrCodeData(response.getResData());
                            }

                            if(callBack != null) {
                                callBack.onSuccess(response);
                            }

                        }
                    }
                }

                @Override
                public void onFailed(String code, String message) {
                    // Transport errors are logged and reported only when a callback exists, so
                    // background refreshes started with null end without a report.
                    if(callBack != null) {
                        SdkLogger.error("查询生码数据失败" + " onFailed:" + code +message);
                        callBack.onFailure(2001, "获取生码信息失败");
                    }

                }
            });
        }
    }

    /**
     * Sends the Base64 public key to get a new signature and stores it with setQrCodeSignData,
     * which also stamps the sign time that isSignStale reads. On the response path every failure
     * maps to 2001, except A002 and A003, which give 2006. The callback may be null for background
     * prefetches, so each report on the response path checks it first.
     */
    private static void querySignData(String publicKeyStr, final QuerySignDataCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("初始化失败");
            callBack.onFailure(2007, "初始化失败");
        } else {
            RPUserInfoBean userInfo = getUserInfo();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
                SdkLogger.debug("请求签证，公钥Base64：" + publicKeyStr);
                ApiService apiService = new ApiService();
                apiService.querySignData(userInfo.getToken(), userInfo.getOpenId(), publicKeyStr, new RPOnHttpCallBack<RPBaseResponse<RPQrCodeSignResBean>>() {
                    @Override
                    public void onSuccessful(RPBaseResponse<RPQrCodeSignResBean> response) {
                        if(response == null) {
                            if(callBack != null) {
                                SdkLogger.error("查询生码签证" + "\t" + "Response" + "\t" + "Null");
                                callBack.onFailure(2001, "获取生码信息失败");
                            }

                        } else {
                            String resCode = response.getResCode() == null?"Null":response.getResCode();
                            String resMess = response.getResMessage() == null?"Null":response.getResMessage();
                            String subCode = response.getSubCode() == null?"Null":response.getSubCode();
                            String subMess = response.getSubMessage() == null?"Null":response.getSubMessage();
                            if(!QrCodeSession.isSuccessCode(response)) {
                                if(!TextUtils.equals("A002", resCode) && !TextUtils.equals("A003", resCode)) {
                                    SdkLogger.error("查询生码签证" + ":\nresCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                    if(callBack != null) {
                                        callBack.onFailure(2001, "\nresCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                    }

                                } else {
                                    SdkLogger.error("查询生码签证" + "\t" + resMess);
                                    if(callBack != null) {
                                        callBack.onFailure(2006, resMess);
                                    }

                                }
                            } else if(response.getResData() == null) {
                                SdkLogger.error("查询生码签证" + "\n" + "resData()" + "\t" + "Null" + "\n" + "resCode:\t" + resCode + "\n" + "resMess:\t" + resMess + "\n" + "subCode:\t" + subCode + "\n" + "subMess:\t" + subMess);
                                if(callBack != null) {
                                    callBack.onFailure(2001, "Response.getResData()\tNull");
                                }

                            } else {
                                // An empty signature counts as a failure, and the stored signature
                                // is left as it was.
                                String signData = response.getResData().getSignatureData();
                                if(TextUtils.isEmpty(signData)) {
                                    SdkLogger.error("查询生码签证失败" + " " + "SignData" + "\t" + "Null");
                                    if(callBack != null) {
                                        callBack.onFailure(2001, "查询签证失败" + " " + "SignData" + "\t" + "Null");
                                    }

                                } else {
                                    QrCodeSession.setQrCodeSignData(signData);
                                    if(callBack != null) {
                                        callBack.onSuccess(signData);
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        // Transport failures are reported as 2001 without a log line.
                        if(callBack != null) {
                            callBack.onFailure(2001, "获取生码信息失败");
                        }

                    }
                });
            } else {
                SdkLogger.error("未设置用户信息");
                callBack.onFailure(2008, "未设置用户信息");
            }

        }
    }

    /**
     * Syncs the local transaction counter with the server at most once per 24 hours. If the last
     * sync time is non-zero and less than 24 hours old, it returns without a request and without
     * calling the callback. On a reply it takes the server counter plus 50, keeps the larger of
     * that and the local value so the counter never moves backwards, then wraps it to 0 at 65535
     * or more.
     */
    private static void queryTransactionCounter(final QueryTransactionCounterCallBack callBack) {
        if(!isInitialized()) {
            SdkLogger.error("查询交易计数器" + "\t" + "初始化失败");
            if(callBack != null) {
                callBack.callBack(false, null);
            }
        } else {
            RPUserInfoBean userInfo = getUserInfo();
            if(userInfo != null && !TextUtils.isEmpty(userInfo.getOpenId()) && !TextUtils.isEmpty(userInfo.getToken())) {
                // The sync time is stored in seconds, so it is scaled to milliseconds for
                // hourDifference. A stored 0 always forces a request, whatever hourDifference
                // returns.
                long oldTime = getTransCountsTime();
                int hour = DateUtils.hourDifference(oldTime * 1000L, System.currentTimeMillis());
                if(oldTime > 0L && hour < 24) {
                    return;
                }

                ApiService apiService = new ApiService();
                apiService.queryTransCounts(userInfo.getToken(), userInfo.getOpenId(),  new RPOnHttpCallBack<RPBaseResponse<RPTransCountsResBean>>() {
                    @Override
                    public void onSuccessful(RPBaseResponse<RPTransCountsResBean> response) {
                        // A missing or empty counter string reports false and changes no stored
                        // values; the callback is optional.
                        if(response == null || response.getResData() == null || TextUtils.isEmpty(response.getResData().getCardTransCounter())) {
                            if(callBack != null) {
                                callBack.callBack(false, null);
                            }

                        } else {
                            // The sync time is stamped before parsing, so a reply whose counter
                            // fails to parse still holds off the next sync for 24 hours.
                            QrCodeSession.setTransCountsTime(System.currentTimeMillis() / 1000L);
                            // For example, a server counter of 120 gives 170: a local 150 is
                            // raised to 170, and a local 200 stays 200. A server value of 65500
                            // gives 65550, which is stored and then wrapped to 0 below.
                            int counts = Integer.parseInt(response.getResData().getCardTransCounter()) + 50;
                            if(counts > QrCodeSession.getTransCounts()) {
                                QrCodeSession.setTransCounts(counts);
                            }

                            // This check also runs when the local value was kept, so a local
                            // counter already at 65535 or more is reset here.
                            if(QrCodeSession.getTransCounts() >= '\uffff') {
                                QrCodeSession.setTransCounts(0);
                            }

                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        if(callBack != null) {
                            callBack.callBack(false, null);
                        }

                    }
                });
            } else {
                SdkLogger.error("查询交易计数器" + "\t" + "未设置用户信息");
                if(callBack != null) {
                    callBack.callBack(false, null);
                }
            }

        }
    }

    /**
     * Stored as an object under the per-user prefix. checkKeyPair only checks that it is non-null.
     */
    public static void setPrivateKey(Object privateKey) {
        PreferenceHelper.putObject(userOpenId + "RPSDK_QRCODE_SIGN_PRIVATEKEY", privateKey);
    }

    /**
     * Decides whether to prefetch a new signature. A signature is fresh while now is not past its
     * expiry and the time left is at least half the span from the stored sign time to expiry. The
     * expiry is the bytes from subBytes(decoded, 1, 4), read as a hex int, plus the base time
     * parsed from the fixed date string, in seconds. With expiry 1000 and sign time 600: at now
     * 700 the 300 left is at least 200, so it is fresh; at now 850 only 150 is left, so it is
     * stale.
     */
    private static boolean isSignStale(String signData) {
        boolean isStale = true;
        // Empty data or data shorter than five characters counts as stale without decoding.
        if(TextUtils.isEmpty(signData) || signData.length() < 5) {
            return isStale;
        }
        String qrCodeTimeHex = BytesTextCodec.toHexString(BytesTextCodec.subBytes(SignCodec.decode(signData), 1, 4));
        long expireTime = (long)Integer.parseInt(qrCodeTimeHex, 16) + DateUtils.parseToMillis("2017-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss") / 1000L;
        DateUtils.formatTimestamp(String.valueOf(expireTime), "yyyy-MM-dd HH:mm:ss");
        long signTime = getQrCodeSignTime();
        DateUtils.formatTimestamp(String.valueOf(signTime), "yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis() / 1000L;
        if(now <= expireTime && expireTime - now >= (expireTime - signTime) / 2L) {
           isStale = false;
        }
        return isStale;
    }
}
