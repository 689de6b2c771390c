package com.belnovik.subwaycode.sdk.session.qrcode.service;

import android.content.Context;

import com.belnovik.subwaycode.sdk.common.service.BaseService;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.CancelPayChannelAgreementCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.ChangePayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GenerateTransportCodeImageCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetAllPayChannelListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.OpenBusinessCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryAbnormalTripRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchedRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchingRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryQrCodeBusinessStatusCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.SignPayChannelCallBack;

/**
 * 乘车码相关的服务
 */
public interface RPQrCodeService extends BaseService {


    /**
     * 初始化乘车码。
     */
    void initWithAppId(String appId, String appKey, String secret, String userOpenId);


    /**
     * 设置乘车码用户的相关信息
     */
    void setUserOpenId(String key, String Value);

    /**
     * 获取全部扣费渠道列表。
     */
    void getAllPayChannelList(GetAllPayChannelListCallBack callBack);

    /**
     * 签约支付渠道，结果通过回调返回
     */
    void signPayChannel(final Context context,final String payChannelType, final SignPayChannelCallBack signPayChannelCallBack);

    /**
     * 乘车码业务扣费渠道切换。
     * @param payChannelType 渠道类型
     * @param changePayChannelCallBack 回调接口，传入渠道切换结果
     */
    void changePayChannel(String payChannelType, ChangePayChannelCallBack changePayChannelCallBack);

    /**
     * 解除乘车码扣费渠道的签约
     */
    void cancelPayChannelAgreement(String agreementId, CancelPayChannelAgreementCallBack cancelPayChannelAgreementCallBack);

    /**
     * 开通乘车码业务。
     */
    void openQrCodeBusiness(String cityCode, OpenBusinessCallBack openBusinessCallBack);

    /**
     * 获取乘车码业务状态。
     */
    void queryQrCodeBusinessStatus(QueryQrCodeBusinessStatusCallBack queryQrCodeBusinessStatusCallBack);

    /**
     * 生成交通码，结果回调。
     */
    void generateTransportCodeImage(GenerateTransportCodeImageCallBack generateTransportCodeImageCallBack);


    /**
     * 查询待匹配记录
     */
    void queryMatchingRecordsList(QueryMatchingRecordsListCallBack queryMatchingRecordsListCallBack);


    /**
     * 查询异常行程记录
     */
    void queryAbnormalTripRecordsList(QueryAbnormalTripRecordsListCallBack queryAbnormalTripRecordsListCallBack);


    /**
     * 查询已匹配的乘车记录
     */
    void queryMatchedRecordsList(String pageNo,QueryMatchedRecordsListCallBack queryMatchedRecordsListCallBack);


    /**
     * 清空用户信息
     */
    void  cleanUserInfo();


    /**
     * 查询当前SDK版本号
     */
    String currentVersion();
}
