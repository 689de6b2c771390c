/*
 * Declares the Retrofit endpoints for home-screen content, payment parameters and balance top-up,
 * ride pass codes, user and real-name lookups, payment-channel signing, facial-verification state,
 * train timetables and third-party binding. Each method pairs a relative POST path with a request
 * body object and returns an RxJava Observable of either a BackModel wrapping a typed payload or a
 * bare BaseData when no payload is declared. The interface holds no state; Retrofit builds an
 * implementation from the annotations, which HomeModel obtains per call. Every endpoint sends a
 * urlname header: manage, except the two trainTime queries, which send manage_traintime.
 */
package com.galvovex.hsdt.core.home;

import com.galvovex.hsbase.data.BackModel;
import com.galvovex.hsbase.data.BaseData;
import com.galvovex.hsdt.core.home.b.AccountPayb;
import com.galvovex.hsdt.core.home.b.AccountYlCommonPayb;
import com.galvovex.hsdt.core.home.b.AccountYlPayb;
import com.galvovex.hsdt.core.home.b.AliPaySignb;
import com.galvovex.hsdt.core.home.b.ApponlinestatusB;
import com.galvovex.hsdt.core.home.b.BJHealthInfob;
import com.galvovex.hsdt.core.home.b.CCbSignb;
import com.galvovex.hsdt.core.home.b.Certificab;
import com.galvovex.hsdt.core.home.b.FaceVerificationb;
import com.galvovex.hsdt.core.home.b.FacialCloseb;
import com.galvovex.hsdt.core.home.b.FacialStateSyncb;
import com.galvovex.hsdt.core.home.b.FirstAndLastQueryb;
import com.galvovex.hsdt.core.home.b.GetPassCodeB;
import com.galvovex.hsdt.core.home.b.GetWxPayParamsB;
import com.galvovex.hsdt.core.home.b.HomeB;
import com.galvovex.hsdt.core.home.b.PayChangeChannelb;
import com.galvovex.hsdt.core.home.b.PayChannelUnSignb;
import com.galvovex.hsdt.core.home.b.PublicShedAdverClickb;
import com.galvovex.hsdt.core.home.b.PublicShedAdverb;
import com.galvovex.hsdt.core.home.b.PublicShedPostitonAdverb;
import com.galvovex.hsdt.core.home.b.QuaryUserInfob;
import com.galvovex.hsdt.core.home.b.QueryAccountb;
import com.galvovex.hsdt.core.home.b.QueryLastInOutTradeb;
import com.galvovex.hsdt.core.home.b.QueryOperatOrPartDynamicListb;
import com.galvovex.hsdt.core.home.b.QueryUserUnCodeb;
import com.galvovex.hsdt.core.home.b.RealNameQueryb;
import com.galvovex.hsdt.core.home.b.ThirdAccountRecordb;
import com.galvovex.hsdt.core.home.b.UserAuthorizationB;
import com.galvovex.hsdt.core.home.b.UserKeyCheckQueryB;
import com.galvovex.hsdt.core.home.b.timeListQueryb;
import com.galvovex.hsdt.core.home.bean.AliPaySignBean;
import com.galvovex.hsdt.core.home.bean.BJHealthInfoBean;
import com.galvovex.hsdt.core.home.bean.FaceVerificationBean;
import com.galvovex.hsdt.core.home.bean.FacialStateSyncBean;
import com.galvovex.hsdt.core.home.bean.FirstAndLastQueryBean;
import com.galvovex.hsdt.core.home.bean.HomeBean;
import com.galvovex.hsdt.core.home.bean.PublicShedAdverBean;
import com.galvovex.hsdt.core.home.bean.PublicShedPositionAdverBean;
import com.galvovex.hsdt.core.home.bean.QrCodeGoTrainBean;
import com.galvovex.hsdt.core.home.bean.QuaryUserInfoBean;
import com.galvovex.hsdt.core.home.bean.QueryAccountBean;
import com.galvovex.hsdt.core.home.bean.QueryLastInOutTradeBean;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.home.bean.QueryUserUnCodeBean;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.bean.UserAuthorizationBean;
import com.galvovex.hsdt.core.home.bean.UserKeyCheckQueryBean;
import com.galvovex.hsdt.core.home.bean.timeListQueryBean;
import com.galvovex.hsdt.paybean.AliPayBean;
import com.galvovex.hsdt.paybean.WxPayBean;
import com.galvovex.hsdt.paybean.YinLianPayBean;
import com.galvovex.hsdt.paybean.YlPayBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Several methods share one path and differ only in declared body or response type, so the method
 * chosen, not the URL, decides how the reply is parsed: getWxPayParams, getAliPayParams,
 * getYlPayParams and getCardPayParams all post to AppExternal/pay/getPayParams, and the three
 * account*Pay methods all post to AppExternal/pay/accountPay. The two
 * publishedAdvertisementInfoQuery overloads are picked at compile time by argument type: a HomeB
 * yields List<HomeBean>, a PublicShedAdverb yields List<PublicShedAdverBean>. Observable return
 * types need an RxJava 2 call adapter on the Retrofit instance, and the HTTP call then runs only
 * when the Observable is subscribed.
 */
public interface HomeApi {

    /**获取首页功能数据*/
    @Headers("urlname:manage")
    @POST("AppExternal/Advertising/publishedAdvertisementInfoQuery")
    Observable<BackModel<List<HomeBean>>> publishedAdvertisementInfoQuery(@Body HomeB homeB);

    /**公共图片广告*/
    @Headers("urlname:manage")
    @POST("AppExternal/Advertising/publishedAdvertisementInfoQuery")
    Observable<BackModel<List<PublicShedAdverBean>>> publishedAdvertisementInfoQuery(@Body PublicShedAdverb publicShedAdverb);

    /**公共广告点击量*/
    @Headers("urlname:manage")
    @POST("AppExternal/Advertising/advertisementPicClick")
    Observable<BaseData> advertisementPicClick(@Body PublicShedAdverClickb publicShedAdverClickb);

    /**公共广告位置查询*/
    @Headers("urlname:manage")
    @POST("AppExternal/Advertising/publishedAdvertisementPositionQuery")
    Observable<BackModel<List<PublicShedPositionAdverBean>>> publishedAdvertisementPositionQuery(@Body PublicShedPostitonAdverb publicShedPostitonAdverb);

    /**获取微信参数*/
    @Headers("urlname:manage")
    @POST("AppExternal/pay/getPayParams")
    Observable<BackModel<WxPayBean>> getWxPayParams(@Body GetWxPayParamsB getWxPayParamsB);

    /**获取支付宝参数*/
    @Headers("urlname:manage")
    @POST("AppExternal/pay/getPayParams")
    Observable<BackModel<AliPayBean>> getAliPayParams(@Body GetWxPayParamsB getPayParamsB);

    /**获取银联支付参数*/
    @Headers("urlname:manage")
    @POST("AppExternal/pay/getPayParams")
    Observable<BackModel<YlPayBean>> getYlPayParams(@Body AccountYlCommonPayb accountYlCommonPayb);

    /**余额充值-支付宝支付*/
    @Headers("urlname:manage")
    @POST("AppExternal/pay/accountPay")
    Observable<BackModel<AliPayBean>> accountAliPay(@Body AccountPayb accountPayb);

    /**余额充值-微信支付*/
    @Headers("urlname:manage")
    @POST("AppExternal/pay/accountPay")
    Observable<BackModel<WxPayBean>> accountWxPay(@Body AccountPayb accountPayb);

    /**余额充值-银联支付*/
    @Headers("urlname:manage")
    @POST("AppExternal/pay/accountPay")
    Observable<BackModel<YinLianPayBean>> accountYlPay(@Body AccountYlPayb accountYlPayb);

    /**离线二维码状态同步*/
    @Headers("urlname:manage")
    @POST("AppExternal/order/apponlinestatus")
    Observable<BaseData> apponlinestatus(@Body ApponlinestatusB apponlinestatusB);

    /**账户余额查询*/
    @Headers("urlname:manage")
    @POST("AppExternal/pay/queryAccount")
    Observable<BackModel<QueryAccountBean>> queryAccount(@Body QueryAccountb queryAccountb);

    /**查询最近一次进出站交易*/
    @Headers("urlname:manage")
    @POST("AppExternal/order/queryLastInOutTrade")
    Observable<BackModel<List<QueryLastInOutTradeBean>>> queryLastInOutTrade(@Body QueryLastInOutTradeb queryLastInOutTradeb);

    /**用户完善信息接口*/
    @Headers("urlname:manage")
    @POST("AppExternal/user/certificationInfo")
    Observable<BaseData> certificationInfo(@Body Certificab certificab);

    /**用户查询接口*/
    @Headers("urlname:manage")
    @POST("AppExternal/user/queryUserInfo")
    Observable<BackModel<List<QuaryUserInfoBean>>> queryUserInfo(@Body QuaryUserInfob quaryUserInfob);

    /**通过乘车码查询用户完整信息*/
    @Headers("urlname:manage")
    @POST("AppExternal/user/realNameQuery")
    Observable<BackModel<List<RealNameQueryBean>>> realNameQuery(@Body RealNameQueryb realNameQueryb);

    /**获取乘车二维码*/
    @Headers("urlname:manage")
    @POST("AppExternal/passcode/getPassCode")
    Observable<BackModel<List<QrCodeGoTrainBean>>> getPassCode(@Body GetPassCodeB getPassCodeB);
    /**离线二维码生成*/
    @Headers("urlname:manage")
    @POST("AppExternal/passcode/getOffLinePassCode")
    Observable<BackModel<QrCodeGoTrainBean>> getPassCodeNew(@Body GetPassCodeB getPassCodeB);

    /**乘车码密钥验证*/
    @Headers("urlname:manage")
    @POST("AppExternal/qrcode/userKeyCheckQuery")
    Observable<BackModel<UserKeyCheckQueryBean>> userKeyCheckQuery(@Body UserKeyCheckQueryB userKeyCheckQueryB);

    /**乘车码用户授权*/
    @Headers("urlname:manage")
    @POST("AppExternal/qrcode/userAuthorization")
    Observable<BackModel<UserAuthorizationBean>> userAuthorization(@Body UserAuthorizationB userAuthorizationB);

    /**查询用户的运营或党建等动态信息*/
    @Headers("urlname:manage")
    @POST("AppExternal/userApp/queryOperatOrPartDynamicList")
    Observable<BackModel<List<QueryOperatOrPartDynamicListBean>>> queryOperatOrPartDynamicList(@Body QueryOperatOrPartDynamicListb queryOperatOrPartDynamicListb);

    /**支付宝签约*/
    @Headers("urlname:manage")
    @POST("PayExternal/alipay/aliPaySign")
    Observable<BackModel<AliPaySignBean>> aliPaySign(@Body AliPaySignb aliPaySignb);

    /**用户解绑第三方支付方式*/
    @Headers("urlname:manage")
    @POST("AppExternal/userApp/payChannelUnSign")
    Observable<BaseData> payChannelUnSign(@Body PayChannelUnSignb payChannelUnSignb);

    /**建设银行签约*/
    @Headers("urlname:manage")
    @POST("PayExternal/ccbPay/ccbPaySign")
    Observable<BackModel<String>> ccbPaySign(@Body CCbSignb ccbSignb);

    /**用户设置默认的第三方支付方式*/
    @Headers("urlname:manage")
    @POST("AppExternal/user/payChannelChange")
    Observable<BaseData> payChannelChange(@Body PayChangeChannelb payChangeChannelb);

    /**人脸关闭*/
    @Headers("urlname:manage")
    @POST("AppExternal/facial/facialClose")
    Observable<BaseData> facialClose(@Body FacialCloseb facialCloseb);

    /**人脸识别同步状态*/
    @Headers("urlname:manage")
    @POST("AppExternal/facial/facialStateSync")
    Observable<BackModel<FacialStateSyncBean>> facialStateSync(@Body FacialStateSyncb facialStateSyncb);

    /**人脸识别验证结果查询*/
    @Headers("urlname:manage")
    @POST("AppExternal/facial/faceVerification")
    Observable<BackModel<FaceVerificationBean>>faceVerification(@Body FaceVerificationb facialStateSyncb);

    /**首页展示开通乘车码*/
    @Headers("urlname:manage")
    @POST("AppExternal/user/queryUserUnCode")
    Observable<BackModel<List<QueryUserUnCodeBean>>> queryUserUnCode(@Body QueryUserUnCodeb queryUserUnCodeb);

    /**列车时间列表查询*/
    @Headers("urlname:manage_traintime")
    @POST("AppExternal/trainTime/timeListQuery")
    Observable<BackModel<timeListQueryBean>> timeListQuery(@Body timeListQueryb timeListQueryb);

    /**首末时间查询*/
    @Headers("urlname:manage_traintime")
    @POST("AppExternal/trainTime/firstAndLastQuery")
    Observable<BackModel<FirstAndLastQueryBean>> firstAndLastQuery(@Body FirstAndLastQueryb firstAndLastQueryb);

    /**第三方绑定接口*/
    @Headers("urlname:manage")
    @POST("AppExternal/user/thirdAccountRecord")
    Observable<BaseData> thirdAccountRecord(@Body ThirdAccountRecordb thirdAccountRecordb);

    /**获取北京健康信息*/
    @Headers("urlname:manage")
    @POST("AppExternal/Interconnection/getBJHealthInfo")
    Observable<BackModel<BJHealthInfoBean>> getBJHealthInfo(@Body BJHealthInfob bjHealthInfob);

    /**交通卡支付参数*/
    @Headers("urlname:manage")
    @POST("AppExternal/pay/getPayParams")
    Observable<BaseData> getCardPayParams(@Body GetWxPayParamsB getWxPayParamsB);
}
