/*
 * Declares the gateway calls as a Retrofit interface, which SHRetrofit turns into a working
 * implementation. Every method targets the same relative path, gateway.do, so the URL does not
 * tell the calls apart; the caller's map carries every other parameter. POST methods send the map
 * as form fields and GET methods send it as query parameters. Each call returns an RxJava
 * Observable of a BaseResponse envelope whose content Gson parses into the named type, and
 * BaseObserver then unwraps it.
 */
package com.zenvono.library.http;

import com.zenvono.library.http.response.BaseResponse;
import com.zenvono.library.http.response.ZenvoNoDefaultPaymentResponse;
import com.zenvono.library.http.response.ZenvoNoGetSignUrlResponse;
import com.zenvono.library.http.response.ZenvoNoPayWayResponse;
import com.zenvono.library.http.response.ZenvoNoQrCodeResponse;
import com.zenvono.library.http.response.ZenvoNoRecordResponse;
import com.zenvono.library.http.response.ZenvoNoRegisterInfoResponse;
import com.zenvono.library.http.response.ZenvoNoSignResultResponse;
import com.zenvono.library.http.response.ZenvoNoUidResponse;
import com.zenvono.library.http.response.ZenvoNoUnSignPaymentResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * describe: 请求Api接口
 */
public interface SHApi {

    @FormUrlEncoded
    @POST("gateway.do")
    Observable<BaseResponse<ZenvoNoQrCodeResponse>> getQrCode(@FieldMap Map<String, String> stringMap);

    /**
     * The map's entries are URL-encoded into the query string, so they show up in the request line
     * rather than in a body.
     */
    @GET("gateway.do")
    Observable<BaseResponse<ZenvoNoRecordResponse>> getRecordList(@QueryMap Map<String, String> stringMap);

    /**
     * The content type is Object, so Gson parses any payload into plain maps, lists or primitives;
     * OnGetChangePaymentCallBack.success takes none of it.
     */
    @FormUrlEncoded
    @POST(value = "gateway.do")
    Observable<BaseResponse<Object>> changePayment(@FieldMap Map<String, String> stringMap);

    @GET("gateway.do")
    Observable<BaseResponse<ZenvoNoSignResultResponse>> querySignResult(@QueryMap Map<String, String> stringMap);

    @GET("gateway.do")
    Observable<BaseResponse<ZenvoNoUnSignPaymentResponse>> unSignPayment(@QueryMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("gateway.do")
    Observable<BaseResponse<ZenvoNoGetSignUrlResponse>> getAgreementSignUrl(@FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("gateway.do")
    Observable<BaseResponse<ZenvoNoPayWayResponse>> paymentStatusList(@FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("gateway.do")
    Observable<BaseResponse<ZenvoNoDefaultPaymentResponse>> getDefaultPayment(@FieldMap Map<String, String> stringMap);

    @GET("gateway.do")
    Observable<BaseResponse<ZenvoNoUidResponse>> getUidByMobile(@QueryMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("gateway.do")
    Observable<BaseResponse<ZenvoNoRegisterInfoResponse>> openForInterConnect(@FieldMap Map<String, String> stringMap);

}
