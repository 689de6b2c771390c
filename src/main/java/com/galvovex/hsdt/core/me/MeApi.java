/*
 * Declares the HTTP calls for the account, message, bill, order, payment, wallet and parking-plate
 * features as a Retrofit interface, so a Retrofit proxy builds each request and no method is
 * implemented here. Every method returns an RxJava Observable, and with Retrofit's RxJava adapter
 * the request goes out when the Observable is subscribed, not when the method is called. Each body
 * is a request object serialized by the converter Retrofit is built with. Each reply is decoded
 * into BaseData, into SearchTrain, or into a BackModel wrapping one bean or a list of beans. Every
 * method sets a urlname header naming its endpoint group, and all paths are relative to the
 * Retrofit base URL.
 */
package com.galvovex.hsdt.core.me;

import com.galvovex.hsbase.data.BackModel;
import com.galvovex.hsbase.data.BaseData;
import com.galvovex.hsdt.core.home.b.PayChannelInfob;
import com.galvovex.hsdt.core.home.b.TokenOpenCardFrontb;
import com.galvovex.hsdt.core.home.b.VerifyB;
import com.galvovex.hsdt.core.home.bean.AylverifyBean;
import com.galvovex.hsdt.core.home.bean.CmbPayRequest;
import com.galvovex.hsdt.core.home.bean.QuaryPayChannelBean;
import com.galvovex.hsdt.core.home.bean.SearchTrain;
import com.galvovex.hsdt.core.home.bean.TokenOpenCardFrontBean;
import com.galvovex.hsdt.core.me.b.AccountAcitveb;
import com.galvovex.hsdt.core.me.b.AddDrawBillRecordsb;
import com.galvovex.hsdt.core.me.b.BindingLicensePlateb;
import com.galvovex.hsdt.core.me.b.CancelQueryb;
import com.galvovex.hsdt.core.me.b.CancellationB;
import com.galvovex.hsdt.core.me.b.ChangePhoneVerCodeB;
import com.galvovex.hsdt.core.me.b.GetStationPerimeterMapb;
import com.galvovex.hsdt.core.me.b.GetVerCodeB;
import com.galvovex.hsdt.core.me.b.GetstationB;
import com.galvovex.hsdt.core.me.b.InOutTradeQueryb;
import com.galvovex.hsdt.core.me.b.LoginB;
import com.galvovex.hsdt.core.me.b.MeMsgUpdateMessageb;
import com.galvovex.hsdt.core.me.b.MeMsgb;
import com.galvovex.hsdt.core.me.b.Newpwd;
import com.galvovex.hsdt.core.me.b.PaySignb;
import com.galvovex.hsdt.core.me.b.PaySupplyOrderb;
import com.galvovex.hsdt.core.me.b.QuaryOrderb;
import com.galvovex.hsdt.core.me.b.QueryDrawBillOrderb;
import com.galvovex.hsdt.core.me.b.QueryDrawBillRecordsb;
import com.galvovex.hsdt.core.me.b.QueryLicensePlateb;
import com.galvovex.hsdt.core.me.b.QueryOrderInfob;
import com.galvovex.hsdt.core.me.b.QuerySupplyOrderb;
import com.galvovex.hsdt.core.me.b.QueryUserBillDetailb;
import com.galvovex.hsdt.core.me.b.RetrievePwdb;
import com.galvovex.hsdt.core.me.b.SetUserPwdb;
import com.galvovex.hsdt.core.me.b.SignMessageSendb;
import com.galvovex.hsdt.core.me.b.SingB;
import com.galvovex.hsdt.core.me.b.SupplementUrlb;
import com.galvovex.hsdt.core.me.b.Supplementb;
import com.galvovex.hsdt.core.me.b.TradeQueryb;
import com.galvovex.hsdt.core.me.b.UntyingB;
import com.galvovex.hsdt.core.me.b.UpdatePwd;
import com.galvovex.hsdt.core.me.b.UpdateUserInfoB;
import com.galvovex.hsdt.core.me.b.UserInfoSearchb;
import com.galvovex.hsdt.core.me.b.UserQryDctb;
import com.galvovex.hsdt.core.me.b.VerifyMesCodeB;
import com.galvovex.hsdt.core.me.b.WalletSignb;
import com.galvovex.hsdt.core.me.b.accountPayRetryb;
import com.galvovex.hsdt.core.me.b.queryVersionb;
import com.galvovex.hsdt.core.me.bean.GetStationPerimeterMapBean;
import com.galvovex.hsdt.core.me.bean.GetstationBean;
import com.galvovex.hsdt.core.me.bean.InOutTradeQueryBean;
import com.galvovex.hsdt.core.me.bean.LoginBean;
import com.galvovex.hsdt.core.me.bean.MeMessageListBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderGJBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderGPBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoGJBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoGPBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoQrcodeBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderPayBean;
import com.galvovex.hsdt.core.me.bean.QueryDrawBillOrderBean;
import com.galvovex.hsdt.core.me.bean.QueryDrawBillRecordsBean;
import com.galvovex.hsdt.core.me.bean.QueryLicensePlateBean;
import com.galvovex.hsdt.core.me.bean.QuerySupplyOrderBean;
import com.galvovex.hsdt.core.me.bean.QueryUserBillDetailBean;
import com.galvovex.hsdt.core.me.bean.QueryVersionBean;
import com.galvovex.hsdt.core.me.bean.SupplementUrlBean;
import com.galvovex.hsdt.core.me.bean.TradeQueryBean;
import com.galvovex.hsdt.core.me.bean.UserInfoSearchBean;
import com.galvovex.hsdt.core.me.bean.UserQryDctBean;
import com.galvovex.hsdt.paybean.AliPayBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Methods keep no state and each call builds a new request, so one instance made by
 * Retrofit.create can serve every caller.
 */
public interface MeApi {

    /**
     * The reply payload is a list of LoginBean rather than a single bean, so a caller reading the
     * user must take an element and handle an empty list.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/user/login")
    Observable<BackModel<List<LoginBean>>>login(@Body LoginB request);
    /**
     * The Java name register and the path segment sign differ, and only the path reaches the
     * server.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/user/sign")
    Observable<BaseData>register(@Body SingB request);
    /**
     * Shares the user/updatePwd path with updatePwdNologin below, which sends a Newpwd body
     * instead of UpdatePwd. Changing the path here does not move that call.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/user/updatePwd")
    Observable<BaseData>updatePwd(@Body UpdatePwd request);
    @Headers("urlname:manage")
    @POST("AppExternal/user/updateMobile")
    Observable<BaseData>updateMobile(@Body ChangePhoneVerCodeB b);
    /**
     * Uses the same manage group as updateMobile above and returns only BaseData, with no typed
     * payload.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/user/retrievePassword")
    Observable<BaseData>retrievePassword(@Body RetrievePwdb b);
    @Headers("urlname:manage")
    @POST("AppExternal/user/updatePwd")
    Observable<BaseData>updatePwdNologin(@Body Newpwd b);
    @Headers("urlname:manage")
    @POST("AppExternal/user/addDrawBillRecords")
    Observable<BaseData>addDrawBillRecords(@Body AddDrawBillRecordsb b);
    /**
     * The Message segment is capitalized here and in updateMessage below, and Retrofit sends path
     * case as written.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/Message/getMessageList")
    Observable<BackModel<List<MeMessageListBean>>>getMessageList(@Body MeMsgb bean);
    @Headers("urlname:manage")
    @POST("AppExternal/Message/updateMessage")
    Observable<BaseData>updateMessage(@Body MeMsgUpdateMessageb bean);
    @Headers("urlname:manage")
    @POST("AppExternal/user/queryDrawBillRecords")
    Observable<BackModel<List<QueryDrawBillRecordsBean>>>queryDrawBillRecords(@Body QueryDrawBillRecordsb bean);
    @Headers("urlname:manage")
    @POST("AppExternal/user/queryDrawBillOrder")
    Observable<BackModel<List<QueryDrawBillOrderBean>>>queryDrawBillOrder(@Body QueryDrawBillOrderb bean);
    @Headers("urlname:manage")
    @POST("AppExternal/BillDetail/queryUserBillDetail")
    Observable<BackModel<List<QueryUserBillDetailBean>>>queryUserBillDetail(@Body QueryUserBillDetailb bean);
    /**
     * Returns one QueryVersionBean rather than a list, unlike most queries in this interface.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/app/queryVersion")
    Observable<BackModel<QueryVersionBean>>queryVersion(@Body queryVersionb bean);
    @Headers("urlname:manage")
    @POST("AppExternal/user/untying")
    Observable<BaseData>untying(@Body UntyingB bean);
    /**
     * The reply fields are fixed by TradeQueryBean, so a change to what the server returns must be
     * mirrored in that bean.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/user/singleTradeQuery")
    Observable<BackModel<List<TradeQueryBean>>>singleTradeQuery(@Body TradeQueryb bean);
    @Headers("urlname:manage")
    @POST("AppExternal/user/setAppPassword")
    Observable<BaseData>setAppPassword(@Body SetUserPwdb bean);
    @Headers("urlname:manage")
    @POST("AppExternal/user/updateUserInfo")
    Observable<BaseData>updateUserInfo(@Body UpdateUserInfoB bean);
    /**
     * This method and payZhSign below post the same PaySignb body to withHolding/paySign. This one
     * decodes the reply as BaseData, while payZhSign decodes it as BackModel of CmbPayRequest, so
     * the caller picks the method by the reply shape it needs.
     */
    @Headers("urlname:manage")
    @POST("PayExternal/withHolding/paySign")
    Observable<BaseData>paySign(@Body PaySignb bean);
    /**
     * Lives under PayExternal/ccbPay but uses the same manage group as the AppExternal calls.
     */
    @Headers("urlname:manage")
    @POST("PayExternal/ccbPay/walletSign")
    Observable<BaseData>walletSign(@Body WalletSignb bean);
    @Headers("urlname:manage")
    @POST("PayExternal/withHolding/paySign")
    Observable<BackModel<CmbPayRequest>>payZhSign(@Body PaySignb bean);
    @Headers("urlname:manage")
    @POST("PayExternal//wallet/cancelQuery")
    Observable<BaseData>cancelQuery(@Body CancelQueryb bean);
    /**
     * queryGPOrder, queryGJOrder, queryOrder and queryOrderPay all post a QuaryOrderb to
     * order/queryOrder. They differ only in the bean type each list element is decoded into, so
     * the caller picks the view it needs.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/order/queryOrder")
    Observable<BackModel<List<QuaryOrderGPBean>>>queryGPOrder(@Body QuaryOrderb b);
    @Headers("urlname:manage")
    @POST("AppExternal/order/queryOrder")
    Observable<BackModel<List<QuaryOrderGJBean>>>queryGJOrder(@Body QuaryOrderb b);
    @Headers("urlname:manage")
    @POST("AppExternal/order/queryOrder")
    Observable<BackModel<List<QuaryOrderBean>>>queryOrder(@Body QuaryOrderb b);
    /**
     * queryOrderInfoGP, queryOrderInfoGJ and queryOrderInfoQrcode share order/queryOrderInfo and
     * the QueryOrderInfob body, and each decodes a single bean of its own type.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/order/queryOrderInfo")
    Observable<BackModel<QuaryOrderInfoGPBean>>queryOrderInfoGP(@Body QueryOrderInfob b);
    /**
     * Returns a single QuerySupplyOrderBean, not a list.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/order/querySupplyOrder")
    Observable<BackModel<QuerySupplyOrderBean>>querySupplyOrder(@Body QuerySupplyOrderb b);
    @Headers("urlname:manage")
    @POST("AppExternal/order/queryOrderInfo")
    Observable<BackModel<QuaryOrderInfoGJBean>>queryOrderInfoGJ(@Body QueryOrderInfob b);


    /**
     * This is the only GET and the only call in the map group. Its path is a fixed query string
     * relative to the base URL, and Retrofit appends the page argument as one more query
     * parameter, so page 2 gives that string followed by &page=2. The reply is decoded straight
     * into SearchTrain, with no BackModel or BaseData wrapper.
     */
    @GET("?qt=bsi&c=321")
   @Headers("urlname:map")
    Observable<SearchTrain> searchTrain(@Query("page") int page);

    /**
     * Requests a message code with no typed payload in return. verifyMesCode below posts a code
     * back under the same mes path.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/mes/getMesCode")
    Observable<BaseData>getVerCode(@Body GetVerCodeB b);
    @Headers("urlname:manage")
    @POST("AppExternal/mes/verifyMesCode")
    Observable<BaseData>verifyMesCode(@Body VerifyMesCodeB b);
    @Headers("urlname:manage")
    @POST("AppExternal/user/cancellation")
    Observable<BaseData>cancellation(@Body CancellationB b);
    /**
     * Takes PayChannelInfob from the core.home package. Several request and reply types here come
     * from core.home, so changes there affect these calls too.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/pay/queryPayChannelInfo")
    Observable<BackModel<List<QuaryPayChannelBean>>>queryPayChannelInfo(@Body PayChannelInfob b);
    @Headers("urlname:manage")
    @POST("AppExternal/pay/accountActive")
    Observable<BaseData>accountActive(@Body AccountAcitveb b);
    /**
     * Returns the stations as a list of GetstationBean.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/base/getstation")
    Observable<BackModel<List<GetstationBean>>>getstation(@Body GetstationB b);
    /**
     * Decodes the reply as an AliPayBean from the paybean package rather than a bean from this
     * package.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/order/paySupplyOrder")
    Observable<BackModel<AliPayBean>>paySupplyOrderAlipay(@Body PaySupplyOrderb b);
    /**
     * supplementUrl, userInfoSearch and signMessageSend use the manage_jh group instead of manage.
     * supplementUrl and userInfoSearch sit under AppExternal/wallet.
     */
    @Headers("urlname:manage_jh")
    @POST("AppExternal/wallet/supplementUrl")
    Observable<BackModel<SupplementUrlBean>>supplementUrl(@Body SupplementUrlb b);
    @Headers("urlname:manage_jh")
    @POST("AppExternal/wallet/userInfoSearch")
    Observable<BackModel<UserInfoSearchBean>>userInfoSearch(@Body UserInfoSearchb b);

    /**
     * Posts under PayExternal/withHolding like paySign, but in the manage_jh group, while paySign
     * is in manage.
     */
    @Headers("urlname:manage_jh")
    @POST("PayExternal/withHolding/signMessageSend")
    Observable<BaseData>signMessageSend(@Body SignMessageSendb b);
    //临时缴费=>车牌管理
    //查询车牌
    @Headers("urlname:manage_park")
    @POST("parkingLot/queryLicensePlate")
    Observable<BackModel<QueryLicensePlateBean>>queryLicensePlate(@Body QueryLicensePlateb b);
    //绑定车牌
    @Headers("urlname:manage_park")
    @POST("parkingLot/bindingLicensePlate")
    Observable<BaseData>bindingLicensePlate(@Body BindingLicensePlateb b);
    //解除车牌
    @Headers("urlname:manage_park")
    @POST("parkingLot/relieveLicensePlate")
    Observable<BaseData>relieveLicensePlate(@Body QueryLicensePlateb b);
    //更换车牌
    @Headers("urlname:manage_park")
    @POST("parkingLot/changeLicensePlate")
    Observable<BaseData>changeLicensePlate(@Body BindingLicensePlateb b);


    //获取停车记录
    @Headers("urlname:manage_park")
    @POST("parkingLot/queryTravelRecord")
    Observable<BaseData>queryTravelRecord(@Body BindingLicensePlateb b);


    /**
     * Uses manage_park, the same group as the parkingLot calls above, although its path is under
     * AppExternal/wallet.
     */
    @Headers("urlname:manage_park")
    @POST("AppExternal/wallet/userQryDct")
    Observable<BackModel<UserQryDctBean>>userQryDct(@Body UserQryDctb b);

    /**
     * Posts under AppExternal/unionpay and returns one TokenOpenCardFrontBean.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/unionpay/tokenOpenCardFront")
    Observable<BackModel<TokenOpenCardFrontBean>>tokenOpenCardFront(@Body TokenOpenCardFrontb b);
    /**
     * The fourth decoding of order/queryOrder, this time with list elements typed as
     * QuaryOrderPayBean.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/order/queryOrder")
    Observable<BackModel<List<QuaryOrderPayBean>>>queryOrderPay(@Body QuaryOrderb b);
    /**
     * Posts a VerifyB to realNameVerify/verify and returns one AylverifyBean rather than a list.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/realNameVerify/verify")
    Observable<BackModel<AylverifyBean>>verify(@Body VerifyB b);
    /**
     * The third decoding of order/queryOrderInfo, this time into QuaryOrderInfoQrcodeBean.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/order/queryOrderInfo")
    Observable<BackModel<QuaryOrderInfoQrcodeBean>>queryOrderInfoQrcode(@Body QueryOrderInfob b);
    /**
     * trade/supplement is a different path from wallet/supplementUrl above, and this call returns
     * only BaseData.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/trade/supplement")
    Observable<BaseData>supplement(@Body Supplementb b);
    /**
     * Sits under AppExternal/pay next to accountActive and queryPayChannelInfo, and returns
     * BaseData with no typed payload.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/pay/accountPayRetry")
    Observable<BaseData>accountPayRetry(@Body accountPayRetryb b);
    //获取站点周边地图
    @Headers("urlname:manage")
    @POST("AppExternal/base/getStationPerimeterMap")
    Observable<BackModel<List<GetStationPerimeterMapBean>>>getStationPerimeterMap(@Body GetStationPerimeterMapb b);
    /**
     * The method name keeps the capitalized spelling of its path segment, and the reply is a list
     * of InOutTradeQueryBean.
     */
    @Headers("urlname:manage")
    @POST("AppExternal/user/InOutTradeQuery")
    Observable<BackModel<List<InOutTradeQueryBean>>>InOutTradeQuery(@Body InOutTradeQueryb b);



}
