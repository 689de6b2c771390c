/*
 * Gathers this package's account, payment, order, invoice, message, station and licence-plate
 * network calls into static methods that all have the same shape. Each method asks
 * RtUtil.createGsonService for a MeApi service and calls the endpoint that matches its request
 * object. It then hands that call, with the caller's listener, to RequestManager.request and
 * returns the Disposable it gives back. No state is kept between calls, so the methods may be
 * called in any order. The listener type each method accepts sets how the reply is typed:
 * listeners without a type argument are used where no result bean is named, and typed listeners
 * carry a single bean or a list of beans.
 */
package com.galvovex.hsdt.core.me;

import com.galvovex.hsbase.data.BackModel;
import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.BaseTokenListener;
import com.galvovex.hsbase.listener.OtherListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.listener.ResultTokenListener;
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
import com.galvovex.hsdt.uitl.RequestManager;
import com.galvovex.hsdt.uitl.RtUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Has no fields and only static methods. Every method depends on a MeApi endpoint taking the
 * request type given here, so changing an endpoint's name or parameter means changing the matching
 * method in this class.
 */
public class MeModel {
    /**
     * 获取验证码
     */
    public static Disposable getVercode(GetVerCodeB  getVerCodeB,BaseListener baseListener){
        // Takes a plain BaseListener, so no result type is declared. The GetVerCodeB is passed
        // through as given, with no check here for null or empty fields.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).getVerCode(getVerCodeB),baseListener);
    }
    /**
     * 验证验证码
     */
    public static Disposable verifyMesCode(VerifyMesCodeB  verifyMesCodeB,BaseTokenListener baseTokenListener){
        // Uses the token-aware BaseTokenListener instead of BaseListener. register, setAppPassword
        // and both password updates use the same kind.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).verifyMesCode(verifyMesCodeB),baseTokenListener);
    }
    /**
     * 注册
     */
    public static Disposable register(SingB  singB, BaseTokenListener baseTokenListener){
        // The SingB goes unchanged to the register endpoint, with the same token-aware listener as
        // verifyMesCode.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).register(singB),baseTokenListener);
    }
    /**
     * 设置APP密码
     */
    public static Disposable setAppPassword(SetUserPwdb  pwdb,BaseTokenListener baseTokenListener){
        // Also uses the token-aware listener. Nothing is added to the SetUserPwdb before it is
        // sent.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).setAppPassword(pwdb),baseTokenListener);
    }
    /**
     * 登录
     */
    public static Disposable lgoin(LoginB  b, ResultTokenListener<List<LoginBean>> resultTokenListener){
        // Forwards to the service's login method. The ResultTokenListener is typed with
        // List<LoginBean>, so the caller reads user data out of a list, not a single bean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).login(b),resultTokenListener);
    }
    /**
     * 修改用户基本信息
     */
    public static Disposable updateUserInfo(UpdateUserInfoB userInfoB,BaseListener baseListener){
        // Uses the plain listener, so no result type is declared for this reply.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).updateUserInfo(userInfoB),baseListener);
    }
    /**
     * 修改手机号
     */
    public static Disposable updateMobile(ChangePhoneVerCodeB  changePhoneVerCodeB,BaseListener baseListener){
        // The ChangePhoneVerCodeB is sent unchanged to updateMobile. No result type is declared,
        // so a caller that needs the new number must keep it itself.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).updateMobile(changePhoneVerCodeB),baseListener);
    }
    /**
     * 修改密码
     */
    public static Disposable updatePwd(UpdatePwd  updatePwd,BaseTokenListener baseTokenListener){
        // Takes an UpdatePwd and uses the token-aware listener, unlike retrievePassword below,
        // which uses BaseListener.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).updatePwd(updatePwd),baseTokenListener);
    }
    /**
     * 未登录修改密码
     */
    public static Disposable updatePwdNologin(Newpwd  updatePwd,BaseTokenListener baseTokenListener){
        // Differs from updatePwd only in its request type, Newpwd, and its endpoint. The listener
        // is the same token-aware kind.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).updatePwdNologin(updatePwd),baseTokenListener);
    }
    /**
     * 找回密码
     */
    public static Disposable retrievePassword(RetrievePwdb  pwdb,BaseListener baseListener){
        // Uses the plain listener, unlike the two password updates above.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).retrievePassword(pwdb),baseListener);
    }
    /**
     * 账户激活
     */
    public static Disposable accountActive(AccountAcitveb  acitveb,BaseListener baseListener){
        // Sends the AccountAcitveb and reports the outcome through the plain listener, with no
        // result type.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).accountActive(acitveb),baseListener);
    }
    /**
     * 查询支付渠道
     */
    public static Disposable queryPayChannelInfo(PayChannelInfob  acitveb,ResultListener<List<QuaryPayChannelBean>> resultListener){
        // The parameter is named acitveb but its type is PayChannelInfob. The reply arrives as a
        // list of QuaryPayChannelBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryPayChannelInfo(acitveb),resultListener);
    }
    /**
     * 高速出行历史订单查询
     */
    public static Disposable queryOrder(QuaryOrderb  orderb,ResultListener<List<QuaryOrderBean>> resultListener){
        // QuaryOrderb is shared by this query, queryGPOrder, queryOrderPay and queryGJOrder. Only
        // the endpoint and the list's bean type differ between them.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryOrder(orderb),resultListener);
    }
    /**
     * 高速出行刷脸历史订单查询
     */
    public static Disposable queryGPOrder(QuaryOrderb  orderb,ResultListener<List<QuaryOrderGPBean>> resultListener){
        // Takes the same QuaryOrderb as queryOrder but calls another endpoint, and parses the
        // results as QuaryOrderGPBean items.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryGPOrder(orderb),resultListener);
    }
    /**
     * 高速出行历史订单支付查询
     */
    public static Disposable queryOrderPay(QuaryOrderb  orderb,ResultListener<List<QuaryOrderPayBean>> resultListener){
        // Uses the same request type again, with results parsed as QuaryOrderPayBean items. One
        // QuaryOrderb can therefore drive both this query and queryOrder.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryOrderPay(orderb),resultListener);
    }
    /**
     * 查询贵金属充值订单
     */
    public static Disposable queryGJOrder(QuaryOrderb  orderb,ResultListener<List<QuaryOrderGJBean>> resultListener){
        // The fourth method that takes a QuaryOrderb; its list holds QuaryOrderGJBean items.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryGJOrder(orderb),resultListener);
    }
    /**
     * 车次查询
     */
    public static Disposable searchTrain(OtherListener<SearchTrain> resultListener){
        // Takes no request object and always calls the service with the fixed argument 1. The
        // reply goes to an OtherListener typed with a single SearchTrain; no other method here
        // uses that listener type.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).searchTrain(1),resultListener);
    }

    /**
     * 单笔出行交易查询
     */
    public static Disposable singleTradeQuery(TradeQueryb  queryb,ResultListener<List<TradeQueryBean>> resultListener){
        // The reply is still typed as a list of TradeQueryBean, so an empty list is a possible
        // reply the caller has to handle.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).singleTradeQuery(queryb),resultListener);
    }
    /**
     * 抬头助手查询
     */
    public static Disposable queryDrawBillOrder(QueryDrawBillOrderb orderb, ResultListener<List<QueryDrawBillOrderBean>> resultListener){
        // Results are delivered through the result listener as a list of QueryDrawBillOrderBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryDrawBillOrder(orderb),resultListener);
    }
    /**
     * 未开票查询请求开票
     */
    public static Disposable supplement(Supplementb  supplementb,BaseListener baseListener){
        // Sends the Supplementb through the plain listener; no result type is declared.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).supplement(supplementb),baseListener);
    }
    /**
     * 抬头助手历史抬头保存
     */
    public static Disposable addDrawBillRecords(AddDrawBillRecordsb recordsb,BaseListener baseListener){
        // Saving uses the plain listener. The matching read, queryDrawBillRecords below, returns
        // typed beans.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).addDrawBillRecords(recordsb),baseListener);
    }
    /**
     * 抬头助手历史抬头查询
     */
    public static Disposable queryDrawBillRecords(QueryDrawBillRecordsb recordsb, ResultListener<List<QueryDrawBillRecordsBean>> resultListener){
        // Returns a list of QueryDrawBillRecordsBean and pairs with addDrawBillRecords above.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryDrawBillRecords(recordsb),resultListener);
    }
    /**
     * 版本信息查询
     */
    public static Disposable queryVersion(queryVersionb versionb, ResultListener<QueryVersionBean> resultListener){
        // The request type queryVersionb is used as it stands. The reply is one QueryVersionBean,
        // not a list.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryVersion(versionb),resultListener);
    }
    /**
     * 重新扣费
     */
    public static Disposable accountPayRetry(accountPayRetryb retryb, BaseListener baseListener){
        // Sends the accountPayRetryb and reports the outcome to the plain listener, with no result
        // type.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).accountPayRetry(retryb),baseListener);
    }
    /**
     * 出入口交易状态查询
     */
    public static Disposable InOutTradeQuery(InOutTradeQueryb queryb, ResultListener<List<InOutTradeQueryBean>> baseListener){
        // The method name starts with a capital letter, matching the MeApi method it calls. The
        // parameter named baseListener is a ResultListener of a list of InOutTradeQueryBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).InOutTradeQuery(queryb),baseListener);
    }
    /**
     * 高速出行刷脸订单详情查询
     */
    public static Disposable queryOrderInfoGP(QueryOrderInfob infob, ResultListener<QuaryOrderInfoGPBean> baseListener){
        // QueryOrderInfob is shared with queryOrderInfoQrcode and queryOrderInfoGJ. Each of these
        // detail queries returns one bean, not a list.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryOrderInfoGP(infob),baseListener);
    }
    /**
     * 高速出行二维码订单详情查询
     */
    public static Disposable queryOrderInfoQrcode(QueryOrderInfob infob, ResultListener<QuaryOrderInfoQrcodeBean> baseListener){
        // Takes the same QueryOrderInfob as the detail query above and parses the reply as a
        // single QuaryOrderInfoQrcodeBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryOrderInfoQrcode(infob),baseListener);
    }
    /**
     * 高速出行历史订单 贵金属详情
     */
    public static Disposable queryOrderInfoGJ(QueryOrderInfob infob, ResultListener<QuaryOrderInfoGJBean> baseListener){
        // The third detail query on QueryOrderInfob; the reply is parsed as a
        // QuaryOrderInfoGJBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryOrderInfoGJ(infob),baseListener);
    }
    /**
     * APP验证接口
     */
    public static Disposable verify(VerifyB infob, ResultTokenListener<AylverifyBean> baseListener){
        // Uses a ResultTokenListener, as lgoin does and no other method does. The reply is one
        // AylverifyBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).verify(infob),baseListener);
    }
    /**
     * 营业部开卡
     */
    public static Disposable tokenOpenCardFront(TokenOpenCardFrontb infob, ResultListener<TokenOpenCardFrontBean> baseListener){
        // The request and result types come from the home package, not this one. The reply is a
        // single TokenOpenCardFrontBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).tokenOpenCardFront(infob),baseListener);
    }
    /**
     * 银行卡补款查询
     */
    public static Disposable querySupplyOrder(QuerySupplyOrderb infob, ResultListener<QuerySupplyOrderBean> baseListener){
        // Reply is one QuerySupplyOrderBean; the payment itself is sent separately by
        // paySupplyOrderAlipay.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).querySupplyOrder(infob),baseListener);
    }

    /**
     * 银行卡补款(支付宝)
     */
    public static Disposable paySupplyOrderAlipay(PaySupplyOrderb infob, ResultListener<AliPayBean> baseListener){
        // The reply is parsed as an AliPayBean from the paybean package.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).paySupplyOrderAlipay(infob),baseListener);
    }
    /**
     * 注销
     */
    public static Disposable untying(UntyingB b,BaseListener baseListener){
        // Sends the UntyingB to the untying endpoint through the plain listener.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).untying(b),baseListener);
    }
    /**
     *注销撤回
     */
    public static Disposable cancellation(CancellationB b,BaseListener baseListener){
        // Sends the CancellationB to the cancellation endpoint through the plain listener, with no
        // result type.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).cancellation(b),baseListener);
    }
    /**
     *获取车站信息
     */
    public static Disposable getstation(GetstationB b, ResultListener<List<GetstationBean>> resultListener){
        // The reply is a list of GetstationBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).getstation(b),resultListener);
    }

    /**
     *获取消息列表
     */
    public static Disposable getMessageList(MeMsgb msgb, ResultListener<List<MeMessageListBean>> resultListener){
        // The reply is a list of MeMessageListBean, delivered through the result listener.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).getMessageList(msgb),resultListener);
    }
    /**
     *更新信息为已读
     */
    public static Disposable updateMessage(MeMsgUpdateMessageb msgb, BaseListener baseListener){
        // Uses the plain listener and returns no updated list, so a caller showing messages has to
        // refresh or change the list itself.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).updateMessage(msgb),baseListener);
    }
    /**
     *对公出行账单查询
     */
    public static Disposable queryUserBillDetail(QueryUserBillDetailb b, ResultListener<List<QueryUserBillDetailBean>> resultListener){
        // The reply is a list of QueryUserBillDetailBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryUserBillDetail(b),resultListener);
    }
    /**
     * 查询是否开卡
     */
    public static Disposable userInfoSearch(UserInfoSearchb b, ResultListener<UserInfoSearchBean> resultListener){
        // The reply is a single UserInfoSearchBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).userInfoSearch(b),resultListener);
    }


    /**
     * 高速出行未激活订单撤销支付
     */
    public static Disposable cancelQuery(CancelQueryb b, BaseListener baseListener){
        // Sends the CancelQueryb through the plain listener; no result type is declared.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).cancelQuery(b),baseListener);
    }

    /**
     * 重新签约接口
     */
    public static Disposable walletSign(WalletSignb b, BaseListener baseListener){
        // Sends the WalletSignb through the plain listener; no result type is declared.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).walletSign(b),baseListener);
    }

    /**
     * 银行卡补款（支付宝）签约链接地址查询
     */
    public static Disposable supplementUrl(SupplementUrlb b, ResultListener<SupplementUrlBean> resultListener){
        // The reply is a single SupplementUrlBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).supplementUrl(b),resultListener);
    }

    /**
     * 发送短信接口
     */
    public static Disposable signMessageSend(SignMessageSendb b, BaseListener baseListener){
        // Sends the SignMessageSendb through the plain listener, with no result type.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).signMessageSend(b),baseListener);
    }

    /**
     * 解除签约
     */
    public static Disposable paySign(PaySignb b, BaseListener baseListener){
        // PaySignb is shared with payZhSign below. This method uses the plain listener, with no
        // result type.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).paySign(b),baseListener);
    }

    /**
     * 在招商签约
     */
    public static Disposable payZhSign(PaySignb b, ResultListener<CmbPayRequest> baseListener){
        // Takes the same PaySignb as paySign but calls another endpoint, and parses the reply as a
        // CmbPayRequest from the home package.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).payZhSign(b),baseListener);
    }

    /**
     * 查询车牌号
     */
    public static Disposable queryLicensePlate(QueryLicensePlateb b,ResultListener<QueryLicensePlateBean> resultListener){
        // QueryLicensePlateb is shared with relieveLicensePlate. This query returns a single
        // QueryLicensePlateBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryLicensePlate(b),resultListener);
    }
    /**
     * 解绑车牌号
     */
    public static Disposable relieveLicensePlate(QueryLicensePlateb b, BaseListener resultListener){
        // Takes the same request type as queryLicensePlate. The listener is a plain BaseListener,
        // even though the parameter is named resultListener.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).relieveLicensePlate(b),resultListener);
    }

    /**
     * 绑定车牌号
     */
    public static Disposable bindingLicensePlate(BindingLicensePlateb b, BaseListener resultListener){
        // BindingLicensePlateb is also used by changeLicensePlate and queryTravelRecord.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).bindingLicensePlate(b),resultListener);
    }
    /**
     * 更换车牌号
     */
    public static Disposable changeLicensePlate(BindingLicensePlateb b, BaseListener resultListener){
        // Takes the same request type as bindingLicensePlate and calls another endpoint, through
        // the plain listener.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).changeLicensePlate(b),resultListener);
    }
    /**
     * 查询出行记录
     */
    public static Disposable queryTravelRecord(BindingLicensePlateb b, BaseListener resultListener){
        // Takes the BindingLicensePlateb request type with a plain BaseListener, so no
        // travel-record bean type is declared here.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).queryTravelRecord(b),resultListener);
    }

    /**
     * 查询是否二清商户接口
     */
    public static Disposable userQryDct(UserQryDctb b, ResultListener<UserQryDctBean> resultListener){
        // The reply is a single UserQryDctBean.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).userQryDct(b),resultListener);
    }

    /**
     * 获取车站周边地图信息
     */
    public static Disposable getStationPerimeterMap(GetStationPerimeterMapb b, ResultListener<List<GetStationPerimeterMapBean>> resultListener){
        // The reply is a list of GetStationPerimeterMapBean, delivered through the result
        // listener.
        return RequestManager.request(RtUtil.createGsonService(MeApi.class).getStationPerimeterMap(b),resultListener);
    }



}
