/*
 * Builds and sends every request to the ride-code server. Each public method gets a fresh field
 * map from body(), adds its one extra argument if it has one, signs the map with signed() as the
 * last step, and passes the Retrofit Observable to send(). All requests share one lazily built Api
 * proxy. appId, channelCode and appKey are read from QrCodeSession on each call.
 * RPBaseResponse.macSuccess also uses sign(), so requests and responses both depend on the same
 * appKey and the same canonical text.
 */
package com.belnovik.subwaycode.sdk.core.qrcode.api;

import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;
import com.belnovik.subwaycode.sdk.common.request.HttpSubscriber;
import com.belnovik.subwaycode.sdk.common.request.RPOnHttpCallBack;
import com.belnovik.subwaycode.sdk.common.request.RequestSigner;
import com.belnovik.subwaycode.sdk.qrcode.session.QrCodeSession;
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
import com.galvovex.hsdt.R;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 乘车码服务端接口. Each call POSTs one JSON object to &lt;server_url&gt;bjsdk/&lt;operation&gt;
 * (server_url is the host app's setting R.string.server_url): appId, channelCode, timestamp (Unix
 * seconds), token, openId, the call's own arguments, and sign = HMAC-SHA256 (key appKey, lowercase
 * hex) over RequestSigner's canonical text of all the other fields. The answer is an
 * RPBaseResponse, handed to the callback on the main thread through HttpSubscriber.
 */
public class ApiService {

    /** Retrofit interface of the ride-code server. */
    interface Api {
        /**
         * Paths are relative to a base URL that ends in "bjsdk/", so Retrofit resolves this one to
         * <server_url>bjsdk/queryQrCodeBusinessStatus. A leading "/" would drop the bjsdk segment.
         */
        @POST("queryQrCodeBusinessStatus")
        Observable<RPBaseResponse<RPQueryQrCodeBusinessResBean>> queryQrCodeBusinessStatus(@Body Map<String, Object> body);

        /**
         * resData is typed Object, so Gson turns whatever JSON comes back into generic maps, lists
         * or primitives instead of a bean.
         */
        @POST("openBusiness")
        Observable<RPBaseResponse<Object>> openBusiness(@Body Map<String, Object> body);

        @POST("queryAllPayChannel")
        Observable<RPBaseResponse<RPQueryAllPayChannelResBean>> queryAllPayChannel(@Body Map<String, Object> body);

        @POST("signPayChannel")
        Observable<RPBaseResponse<RPSignPayChannelResBean>> signPayChannel(@Body Map<String, Object> body);

        @POST("querySignResult")
        Observable<RPBaseResponse<RPQuerySignResultResBean>> querySignResult(@Body Map<String, Object> body);

        @POST("changePayChannel")
        Observable<RPBaseResponse<Object>> changePayChannel(@Body Map<String, Object> body);

        @POST("cancelPayChannelAgreement")
        Observable<RPBaseResponse<Object>> cancelPayChannelAgreement(@Body Map<String, Object> body);

        /**
         * Retrofit passes the full generic return type to the Gson converter, so a JSON array in
         * resData becomes a List of the record bean.
         */
        @POST("queryMatchedRecords")
        Observable<RPBaseResponse<List<RPGetMatchedRecordResBean>>> queryMatchedRecords(@Body Map<String, Object> body);

        @POST("queryMatchingRecords")
        Observable<RPBaseResponse<List<RPGetMatchingRecordResBean>>> queryMatchingRecords(@Body Map<String, Object> body);

        @POST("queryAbnormalTripRecords")
        Observable<RPBaseResponse<List<RPAbnormalTripRecordResBean>>> queryAbnormalTripRecords(@Body Map<String, Object> body);

        @POST("checkQrCodeData")
        Observable<RPBaseResponse<RPCheckQrCodeDataResBean>> checkQrCodeData(@Body Map<String, Object> body);

        @POST("querySignData")
        Observable<RPBaseResponse<RPQrCodeSignResBean>> querySignData(@Body Map<String, Object> body);

        @POST("queryTransCounts")
        Observable<RPBaseResponse<RPTransCountsResBean>> queryTransCounts(@Body Map<String, Object> body);
    }

    /**
     * Built once on first use and then shared by every request. Only the synchronized api() writes
     * it.
     */
    private static Api api;

    /**
     * RPSDK.app must be set before the first request, because getString is called on it here.
     * server_url must end in "/" so that "bjsdk/" is appended as its own path segment. The base
     * URL is fixed when the proxy is first built, so a later change to the setting has no effect
     * until the process restarts.
     */
    private static synchronized Api api() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(RPSDK.app.getString(R.string.server_url) + "bjsdk/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /**
     * HMAC-SHA256 of text with the SDK's appKey, as lowercase hex; "" when no key is set.
     */
    public static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key is the UTF-8 bytes of QrCodeSession.appKey. If appKey is null, getBytes
            // throws, and the catch below returns "".
            mac.init(new SecretKeySpec(QrCodeSession.appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] out = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                // Masking with 0xff makes each byte 0..255, so every byte gives exactly two digits
                // (for example, -1 becomes 255, which prints "ff"). The 32-byte digest therefore
                // becomes 64 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as a missing algorithm or key, gives "" instead of an exception.
            // The request is still sent, carrying that empty sign.
            return "";
        }
    }

    /**
     * A new map per request keeps the extra fields one method adds out of every other request.
     * appId and channelCode are read at call time, so they must be set before any request.
     */
    private static Map<String, Object> body(String token, String openId) {
        Map<String, Object> body = new HashMap<>();
        body.put("appId", QrCodeSession.appId);
        body.put("channelCode", QrCodeSession.channelCode);
        body.put("timestamp", RequestSigner.currentTimestamp());
        body.put("token", token);
        body.put("openId", openId);
        return body;
    }

    /**
     * This mutates and returns the same map. The canonical text is computed before the "sign" key
     * exists, so the signature never covers itself. Any field put after this call would fall
     * outside the signature.
     */
    private static Map<String, Object> signed(Map<String, Object> body) {
        body.put("sign", sign(RequestSigner.appendSignContent(body, new StringBuilder()).toString()));
        return body;
    }

    /**
     * Retrofit's Observable is cold, so the HTTP request only starts at subscribe. subscribeOn
     * moves the network work onto the io pool, and observeOn routes the result back before
     * HttpSubscriber calls the callback. callBack is raw because the observable's element type is
     * a wildcard here.
     */
    private static void send(Observable<?> observable, RPOnHttpCallBack callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(callBack));
    }

    public void queryQrCodeBusinessStatus(String token, String openId, RPOnHttpCallBack<RPBaseResponse<RPQueryQrCodeBusinessResBean>> callBack) {
        send(api().queryQrCodeBusinessStatus(signed(body(token, openId))), callBack);
    }

    /**
     * cardCode is the only extra field, so it is signed together with the common five fields.
     */
    public void openBusiness(String token, String openId, String cardCode, RPOnHttpCallBack<RPBaseResponse> callBack) {
        Map<String, Object> body = body(token, openId);
        body.put("cardCode", cardCode);
        send(api().openBusiness(signed(body)), callBack);
    }

    public void queryAllPayChannel(String token, String openId, RPOnHttpCallBack<RPBaseResponse<RPQueryAllPayChannelResBean>> callBack) {
        send(api().queryAllPayChannel(signed(body(token, openId))), callBack);
    }

    /**
     * channelId names the channel to sign. The response bean carries what the signing step needs
     * next.
     */
    public void signPayChannel(String token, String openId, String channelId, RPOnHttpCallBack<RPBaseResponse<RPSignPayChannelResBean>> callBack) {
        Map<String, Object> body = body(token, openId);
        body.put("channelId", channelId);
        send(api().signPayChannel(signed(body)), callBack);
    }

    /**
     * orderNum identifies the sign order whose outcome is asked for.
     */
    public void querySignResult(String token, String openId, String orderNum, RPOnHttpCallBack<RPBaseResponse<RPQuerySignResultResBean>> callBack) {
        Map<String, Object> body = body(token, openId);
        body.put("orderNum", orderNum);
        send(api().querySignResult(signed(body)), callBack);
    }

    /**
     * changePayChannel and cancelPayChannelAgreement send the same fields and differ only in the
     * endpoint.
     */
    public void changePayChannel(String token, String openId, String channelId, RPOnHttpCallBack<RPBaseResponse> callBack) {
        Map<String, Object> body = body(token, openId);
        body.put("channelId", channelId);
        send(api().changePayChannel(signed(body)), callBack);
    }

    public void cancelPayChannelAgreement(String token, String openId, String channelId, RPOnHttpCallBack<RPBaseResponse> callBack) {
        Map<String, Object> body = body(token, openId);
        body.put("channelId", channelId);
        send(api().cancelPayChannelAgreement(signed(body)), callBack);
    }

    public void queryMatchedRecords(String token, String openId, String cardCode, RPOnHttpCallBack<RPBaseResponse<List<RPGetMatchedRecordResBean>>> callBack) {
        Map<String, Object> body = body(token, openId);
        body.put("cardCode", cardCode);
        send(api().queryMatchedRecords(signed(body)), callBack);
    }

    public void queryMatchingRecords(String token, String openId, RPOnHttpCallBack<RPBaseResponse<List<RPGetMatchingRecordResBean>>> callBack) {
        send(api().queryMatchingRecords(signed(body(token, openId))), callBack);
    }

    public void queryAbnormalTripRecords(String token, String openId, RPOnHttpCallBack<RPBaseResponse<List<RPAbnormalTripRecordResBean>>> callBack) {
        send(api().queryAbnormalTripRecords(signed(body(token, openId))), callBack);
    }

    public void checkQrCodeData(String token, String openId, RPOnHttpCallBack<RPBaseResponse<RPCheckQrCodeDataResBean>> callBack) {
        send(api().checkQrCodeData(signed(body(token, openId))), callBack);
    }

    /**
     * publicKey is the text the server certifies in the returned signatureData.
     */
    public void querySignData(String token, String openId, String publicKey, RPOnHttpCallBack<RPBaseResponse<RPQrCodeSignResBean>> callBack) {
        Map<String, Object> body = body(token, openId);
        body.put("publicKey", publicKey);
        send(api().querySignData(signed(body)), callBack);
    }

    /**
     * Takes no arguments beyond the common fields.
     */
    public void queryTransCounts(String token, String openId, RPOnHttpCallBack<RPBaseResponse<RPTransCountsResBean>> callBack) {
        send(api().queryTransCounts(signed(body(token, openId))), callBack);
    }
}
