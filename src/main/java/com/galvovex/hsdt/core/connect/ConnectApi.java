package com.galvovex.hsdt.core.connect;

import com.galvovex.hsbase.data.BackModel;
import com.galvovex.hsbase.data.BaseData;
import com.galvovex.hsdt.core.connect.b.QueryQrChannelB;
import com.galvovex.hsdt.core.connect.b.getBJUserAuthorizationB;
import com.galvovex.hsdt.core.connect.b.openBJQrCodeBusinessB;
import com.galvovex.hsdt.core.connect.bean.QueryQrChannelBean;
import com.galvovex.hsdt.core.connect.bean.getBJUserAuthorizationBean;
import com.galvovex.hsdt.core.connect.bean.getSJZUserAuthorizationBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * @desc 互联互通扫码接口
 */
public interface ConnectApi {

    /**
     * 查询接口企业列表
     */
    @Headers("urlname:manage")
    @POST("AppExternal/user/queryQrChannel")
    Observable<BackModel<List<QueryQrChannelBean>>> queryQrChannel(@Body QueryQrChannelB b);

    /**
     * 开通北京扫码业务
     */
    @Headers("urlname:manage")
    @POST("AppExternal/Interconnection/openBJQrCodeBusiness")
    Observable<BaseData> openBJQrCodeBusiness(@Body openBJQrCodeBusinessB b);

    /**
     * 北京授权登录
     */
    @Headers("urlname:manage")
    @POST("AppExternal/Interconnection/getBJUserAuthorization")
    Observable<BackModel<getBJUserAuthorizationBean>> getBJUserAuthorization(@Body getBJUserAuthorizationB b);

    /**
     *第三方开通扫码业务
     */
    @Headers("urlname:manage")
    @POST("AppExternal/Interconnection/openThirdQrCodeBusiness ")
    Observable<BaseData> openThirdQrCodeBusiness(@Body openBJQrCodeBusinessB b);
    /**
     * 石家庄开通扫码业务
     */
    @Headers("urlname:manage")
    @POST("AppExternal/Interconnection/openSJZQrCodeBusiness ")
    Observable<BaseData> openShijiazhuangQrCodeBusiness(@Body openBJQrCodeBusinessB b);
    /**
     *第三方授权
     */
    @Headers("urlname:manage")
    @POST("AppExternal/Interconnection/getThirdUserAuthorization ")
    Observable<BackModel<getBJUserAuthorizationBean>> getThirdUserAuthorization(@Body getBJUserAuthorizationB b);

    /**
     * 石家庄授权登录
     */
    @Headers("urlname:manage")
    @POST("AppExternal/Interconnection/getSJZUserAuthorization ")
    Observable<BackModel<getSJZUserAuthorizationBean>> getSJZUserAuthorization(@Body getBJUserAuthorizationB b);

}
