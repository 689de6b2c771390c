/*
 * Gives callers one static method per HomeApi endpoint, each taking the request body and a
 * listener and returning the Disposable from RequestManager.request. Every method runs the same
 * two steps: RtUtil.createGsonService(HomeApi.class) is called again to get the service, and the
 * Observable from the matching HomeApi method is handed, with the listener, to
 * RequestManager.request. Endpoints whose Observable carries a BackModel take a ResultListener
 * whose type argument equals the BackModel payload type; endpoints returning bare BaseData take a
 * BaseListener. The class keeps no fields and imposes no call order.
 */
package com.galvovex.hsdt.core.home;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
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
import com.galvovex.hsdt.core.home.b.QuaryUserInfob;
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
import com.galvovex.hsdt.core.home.bean.QrCodeGoTrainBean;
import com.galvovex.hsdt.core.home.bean.QuaryUserInfoBean;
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
import com.galvovex.hsdt.uitl.RequestManager;
import com.galvovex.hsdt.uitl.RtUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Methods return the Disposable rather than keeping it, so disposing it is the caller's job. Names
 * and parameters mirror HomeApi except Apponlinestatus (forwards to apponlinestatus),
 * getCardPayarams (forwards to getCardPayParams) and getPassCodeNew (posts to the offline
 * pass-code path).
 */
public class HomeModel {

    /**获取乘车二维码*/
    public static Disposable getPassCode(GetPassCodeB getPassCodeB, ResultListener<List<QrCodeGoTrainBean>> listener){
        // Posts to AppExternal/passcode/getPassCode; the listener receives a list of
        // QrCodeGoTrainBean, not one bean.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).getPassCode(getPassCodeB),listener);
    }
    /**离线生成二维码,新*/
    public static Disposable getPassCodeNew(GetPassCodeB getPassCodeB, ResultListener<QrCodeGoTrainBean> listener){
        // Same GetPassCodeB body as getPassCode, but posts to getOffLinePassCode and delivers a
        // single QrCodeGoTrainBean.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).getPassCodeNew(getPassCodeB),listener);
    }
    /**乘车码密钥验证*/
    public static Disposable userKeyCheckQuery(UserKeyCheckQueryB userKeyCheckQueryB, ResultListener<UserKeyCheckQueryBean> listener){
        // Posts to AppExternal/qrcode/userKeyCheckQuery; one UserKeyCheckQueryBean comes back.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).userKeyCheckQuery(userKeyCheckQueryB),listener);
    }
    /**乘车码用户授权*/
    public static Disposable userAuthorization(UserAuthorizationB userAuthorizationB, ResultListener<UserAuthorizationBean> listener){
        // Posts to AppExternal/qrcode/userAuthorization; one UserAuthorizationBean comes back.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).userAuthorization(userAuthorizationB),listener);
    }

    /**离线二维码状态同步*/
    public static Disposable Apponlinestatus(ApponlinestatusB apponlinestatusB, BaseListener listener){
        // Despite the capital letter it forwards to HomeApi.apponlinestatus; the reply is bare
        // BaseData, hence the BaseListener.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).apponlinestatus(apponlinestatusB),listener);
    }

    /**获取微信支付参数*/
    public static Disposable getWxPayParams(GetWxPayParamsB getWxPayParamsB, ResultListener<WxPayBean> listener){
        // Shares getPayParams with the Ali, Yl and card variants; picking this method makes the
        // reply parse as WxPayBean.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).getWxPayParams(getWxPayParamsB),listener);
    }

    /**获取银联支付参数*/
    public static Disposable getYlPayParams(AccountYlCommonPayb accountYlCommonPayb, ResultListener<YlPayBean> listener){
        // The only getPayParams wrapper taking an AccountYlCommonPayb body; the reply parses as
        // YlPayBean.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).getYlPayParams(accountYlCommonPayb),listener);
    }

    /**获取支付宝支付参数*/
    public static Disposable getAliPayParams(GetWxPayParamsB getPayParamsB, ResultListener<AliPayBean> listener){
        // Same GetWxPayParamsB body type as getWxPayParams; only the AliPayBean result type
        // differs.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).getAliPayParams(getPayParamsB),listener);
    }

    /**交通卡支付参数*/
    public static Disposable getCardPayarams(GetWxPayParamsB getWxPayParamsB, BaseListener listener){
        // Forwards to getCardPayParams; the reply is parsed only as BaseData for the BaseListener.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).getCardPayParams(getWxPayParamsB),listener);
    }

    /**获取首页功能数据*/
    public static Disposable publishedAdvertisementInfoQuery(HomeB homeB, ResultListener<List<HomeBean>> listener){
        // Resolves to the HomeB overload, so the result is List<HomeBean>, not
        // List<PublicShedAdverBean>.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).publishedAdvertisementInfoQuery(homeB),listener);
    }

    /**余额充值-微信支付*/
    public static Disposable accountWxPay(AccountPayb accountPayb, ResultListener<WxPayBean> listener){
        // Posts an AccountPayb to AppExternal/pay/accountPay; the reply is read as WxPayBean.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).accountWxPay(accountPayb), listener);
    }

    /**余额充值-支付宝支付*/
    public static Disposable accountAliPay(AccountPayb accountPayb, ResultListener<AliPayBean> listener){
        // Same path and body type as accountWxPay; only the AliPayBean result sets it apart.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).accountAliPay(accountPayb), listener);
    }

    /**余额充值-银联支付支付*/
    public static Disposable accountYlPay(AccountYlPayb accountYlPayb, ResultListener<YinLianPayBean> listener){
        // Also posts to accountPay, but with an AccountYlPayb body and a YinLianPayBean result,
        // not YlPayBean.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).accountYlPay(accountYlPayb), listener);
    }

    /**用户完善信息接口*/
    public static Disposable certificationInfo(Certificab certificab, BaseListener listener){
        // Posts to AppExternal/user/certificationInfo; bare BaseData reply, hence BaseListener.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).certificationInfo(certificab), listener);
    }

    /**用户查询接口*/
    public static Disposable queryUserInfo(QuaryUserInfob quaryUserInfob, ResultListener<List<QuaryUserInfoBean>> listener){
        // Posts to AppExternal/user/queryUserInfo; the listener gets a list of QuaryUserInfoBean.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).queryUserInfo(quaryUserInfob), listener);
    }

    /**用户查询接口,通过乘车码获得用户信息*/
    public static Disposable realNameQuery(RealNameQueryb realNameQueryb, ResultListener<List<RealNameQueryBean>> listener){
        // Posts to AppExternal/user/realNameQuery and, like queryUserInfo, delivers a list.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).realNameQuery(realNameQueryb), listener);
    }

    /**查询用户的运营或党建等动态信息*/
    public static Disposable queryOperatOrPartDynamicList(QueryOperatOrPartDynamicListb queryOperatOrPartDynamicListb, ResultListener<List<QueryOperatOrPartDynamicListBean>> listener){
        // Posts under AppExternal/userApp; results arrive as a list of
        // QueryOperatOrPartDynamicListBean.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).queryOperatOrPartDynamicList(queryOperatOrPartDynamicListb), listener);
    }

    /**支付宝签约*/
    public static Disposable aliPaySign(AliPaySignb aliPaySignb, ResultListener<AliPaySignBean> listener){
        // Posts under PayExternal rather than AppExternal; one AliPaySignBean comes back.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).aliPaySign(aliPaySignb),listener);
    }

    /**用户解绑第三方支付方式*/
    public static Disposable payChannelUnSign(PayChannelUnSignb payChannelUnSignb, BaseListener listener){
        // Posts to AppExternal/userApp/payChannelUnSign; only BaseData returns, so a BaseListener
        // is taken.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).payChannelUnSign(payChannelUnSignb),listener);
    }

    /**建设银行签约*/
    public static Disposable ccbPaySign(CCbSignb ccbSignb, ResultListener<String> listener){
        // This PayExternal endpoint wraps a plain String in its BackModel, so the listener is
        // ResultListener<String>.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).ccbPaySign(ccbSignb),listener);
    }

    /**用户设置默认的第三方支付方式*/
    public static Disposable payChannelChange(PayChangeChannelb payChangeChannelb, BaseListener listener){
        // Posts to AppExternal/user/payChannelChange, not the userApp prefix payChannelUnSign
        // uses.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).payChannelChange(payChangeChannelb),listener);
    }

    /**人脸关闭*/
    public static Disposable facialClose(FacialCloseb facialCloseb, BaseListener listener){
        // Posts to AppExternal/facial/facialClose; no typed payload comes back.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).facialClose(facialCloseb),listener);
    }

    /**人脸状态同步*/
    public static Disposable facialStateSync(FacialStateSyncb facialStateSyncb, ResultListener<FacialStateSyncBean> listener){
        // Posts to AppExternal/facial/facialStateSync; one FacialStateSyncBean comes back.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).facialStateSync(facialStateSyncb),listener);
    }

    /**人脸验证结果查询*/
    public static Disposable faceVerification(FaceVerificationb facialStateSyncb, ResultListener<FaceVerificationBean> listener){
        // Sends a FaceVerificationb to AppExternal/facial/faceVerification; one
        // FaceVerificationBean comes back.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).faceVerification(facialStateSyncb),listener);
    }

    /**首页展示开通乘车码*/
    public static Disposable queryUserUnCode(QueryUserUnCodeb queryUserUnCodeb, ResultListener<List<QueryUserUnCodeBean>> listener){
        // Posts to AppExternal/user/queryUserUnCode; the listener gets a list of
        // QueryUserUnCodeBean.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).queryUserUnCode(queryUserUnCodeb),listener);
    }

    /**列车时间列表查询*/
    public static Disposable timeListQuery(timeListQueryb timeListQueryb, ResultListener<timeListQueryBean> listener){
        // One of the two calls whose endpoint sends urlname manage_traintime; returns one
        // timeListQueryBean.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).timeListQuery(timeListQueryb),listener);
    }

    /**首末时间查询*/
    public static Disposable firstAndLastQuery(FirstAndLastQueryb firstAndLastQueryb, ResultListener<FirstAndLastQueryBean> listener){
        // Also sends manage_traintime, like timeListQuery; returns one FirstAndLastQueryBean.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).firstAndLastQuery(firstAndLastQueryb),listener);
    }

    /**第三方绑定接口*/
    public static Disposable thirdAccountRecord(ThirdAccountRecordb thirdAccountRecordb, BaseListener listener){
        // Posts to AppExternal/user/thirdAccountRecord; bare BaseData reply, hence BaseListener.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).thirdAccountRecord(thirdAccountRecordb),listener);
    }

    /**获取北京健康信息*/
    public static Disposable getBJHealthInfo(BJHealthInfob bjHealthInfob, ResultListener<BJHealthInfoBean> listener){
        // The only call under AppExternal/Interconnection; returns one BJHealthInfoBean.
        return RequestManager.request(RtUtil.createGsonService(HomeApi.class).getBJHealthInfo(bjHealthInfob),listener);
    }
}
