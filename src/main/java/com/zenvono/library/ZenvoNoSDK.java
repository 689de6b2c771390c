/*
 * Runs a set of signed HTTP requests and an on-device ride-code display behind one shared object.
 * init stores the signing key and app id and obtains the SHApi proxy, so it must run before any
 * request method. Each request method builds the same envelope of fixed fields and puts the
 * business parameters, as JSON, under bizContent. It then signs the envelope with the private key,
 * runs the call on the RxJava io scheduler and delivers the result to the caller's callback on the
 * Android main thread. metroUid is shared state: getUidByMobile and registerUserInfoWithThirdUid
 * set it on success, and most other requests add it to their bizContent. createQrCodeWithParam
 * builds the SHQRCode84 display, which pulls fresh data through getQrCodeDataFromNet whenever its
 * listener asks.
 */
package com.zenvono.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvono.library.baen.MetroQrCodeInfo;
import com.zenvono.library.http.SHApi;
import com.zenvono.library.http.SHRetrofit;
import com.zenvono.library.http.callback.OnGetChangePaymentCallBack;
import com.zenvono.library.http.callback.OnGetDefaultPaymentCallBack;
import com.zenvono.library.http.callback.OnGetMetroPayWayCallBack;
import com.zenvono.library.http.callback.OnGetMetroRecordCallBack;
import com.zenvono.library.http.callback.OnGetMetroRegisterInfoCallBack;
import com.zenvono.library.http.callback.OnGetMetroSignUrlCallBack;
import com.zenvono.library.http.callback.OnGetMetroUidCallBack;
import com.zenvono.library.http.callback.OnGetQrCodeCallBack;
import com.zenvono.library.http.callback.OnGetSignResultCallBack;
import com.zenvono.library.http.callback.OnGetUnSignPaymentCallBack;
import com.zenvono.library.http.observer.BaseObserver;
import com.zenvono.library.http.response.ZenvoNoDefaultPaymentResponse;
import com.zenvono.library.http.response.ZenvoNoGetSignUrlResponse;
import com.zenvono.library.http.response.ZenvoNoPayWayResponse;
import com.zenvono.library.http.response.ZenvoNoQrCodeResponse;
import com.zenvono.library.http.response.ZenvoNoRecordResponse;
import com.zenvono.library.http.response.ZenvoNoRegisterInfoResponse;
import com.zenvono.library.http.response.ZenvoNoSignResultResponse;
import com.zenvono.library.http.response.ZenvoNoUidResponse;
import com.zenvono.library.http.response.ZenvoNoUnSignPaymentResponse;
import com.zenvono.library.listener.OnBlueToothListener;
import com.zenvono.library.listener.OnQrCodeListener;
import com.zenvono.library.util.SignUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the configuration and the current user id for the process; request methods read these
 * fields when they are called, so changing a field affects only requests built afterwards.
 */
public class ZenvoNoSDK {

    /**
     * Created on the first getInstance call and null until then.
     */
    private static ZenvoNoSDK instance = null;
    /**
     * Set by init. Every request method dereferences it, so calling any of them before init throws
     * NullPointerException.
     */
    private SHApi api;
    /**
     * Key passed to SignUtil.sign for every request; replaced by init.
     */
    private String privateKey = "";
    private String appId = "";
    /**
     * Added to bizContent by most requests at call time. getUidByMobile overwrites it from the
     * response's userId, and registerUserInfoWithThirdUid overwrites it from the response's
     * metroUid.
     */
    private String metroUid = "";
    /**
     * Built by createQrCodeWithParam and null until then, which is why stopQrCode and both start
     * paths check it before use.
     */
    private SHQRCode84 qrCode;

    public static ZenvoNoSDK getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ZenvoNoSDK.class) {
                if (instance == null) {
                    instance = new ZenvoNoSDK();
                }
            }
        }
        return instance;
    }

    /**
     * 判断当前是否有网络
     * @param context 上下文
     * @return boolean 是否有可用网络
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context gives false without touching any system service.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, so that case also gives
            // false; otherwise the result is whatever isAvailable reports.
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 切换支付通道
     */
    public void changePaymentWithParam(Map<String, String> map, OnGetChangePaymentCallBack callBack){
        // The caller's map is modified: metroUid is written into it before serialization, so any
        // metroUid the caller supplied is replaced by the stored one.
        Map<String,String> paramDic =  new HashMap<>();
        paramDic.put("apiMethod", "metro.travel.customer.qrCode");
        paramDic.put("charset", "UTF-8");
        paramDic.put("apiVersion", "1.0");
        paramDic.put("appId", appId);
        paramDic.put("format", "json");
        paramDic.put("signType", "RSA2");
        map.put("metroUid", metroUid);
        Gson gson =new Gson();
        paramDic.put("bizContent", gson.toJson(map));
        try {
            // Signing runs after every other envelope field is in place, and sign is added last,
            // so the signature covers apiMethod through bizContent but not itself. If signing
            // throws, the stack trace is printed and the request is still sent, without a sign
            // entry.
            String sign = SignUtil.sign(SignUtil.getSignContent(paramDic).getBytes(
                    "utf-8"), privateKey);
            Log.d("ZenvoNoSDK","sign" + " = " + sign);
            paramDic.put("sign",sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // subscribeOn moves the network call onto the io scheduler and observeOn delivers the
        // result on the main thread; where subscribeOn sits in the chain does not change which
        // thread the subscription runs on.
        api.changePayment(paramDic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    public void doError(String code, String msg) {
                        callBack.fail(code,msg);
                    }

                    @Override
                    public void doNext(Object data) {
                        // The response body is not read; success takes no arguments.
                        callBack.success();
                    }
                });
    }

    /**
     * 构建乘车码SDK并开启动画
     * @param activity 当前activity
     * @param app_code app code
     * @param app_seed app seed
     * @param callBack 回调
     *
     */
    public void createQrCodeWithParam(Activity activity,String app_code,String app_seed,OnGetQrCodeCallBack callBack){
        // SHQRLib is set to print logs and initialized with the activity and the caller's code and
        // seed before the display is built.
        SHQRLib.setIsPrintLog(true);
        SHQRLib.init(activity,app_code,app_seed);
        // The field is assigned before any network work, so the later startQRCode and stopQrCode
        // calls act on this instance; calling this method again replaces it.
        qrCode =
                SHQRCode84.with()
                        .setOnBlueToothListener(new OnBlueToothListener() {
                            @Override
                            public void OnBlueToothStateChange(int state) {
                                // Only state 2 is reported, with the state number as the code,
                                // e.g. "2", and a message asking the user to restart Bluetooth;
                                // other states are ignored.
                                if(state == 2){
                                    String errorCode = String.valueOf(state);
                                    String errorMsg = "蓝牙打开失败，请重启蓝牙再试";
                                    callBack.fail(errorCode,errorMsg);
                                }
                            }

                            @Override
                            public void OnBlueToothAdvertiseStateChange(int state) {
                                // States 5 and 7 each report a failure with the state number as
                                // the code and a message suggesting the user turn Bluetooth off
                                // and on again.
                                if(state == 5 || state == 7){
                                    String errorCode = String.valueOf(state);
                                    String errorMsg = "蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧!";
                                    callBack.fail(errorCode,errorMsg);
                                }
                            }
                        })
                        .setOnCheckDeviceListener(errorCode -> showDeviceError(callBack,errorCode))
                        .setOnOutSideGetQrCodeListener((code, flag) -> updateQrCodeInfo(callBack,code,flag))
                        .setOnQrCodeListener(new OnQrCodeListener() {
                            @Override
                            public void OnBlueToothQrCodeShowDefault() {

                            }

                            @Override
                            public void OnBlueToothQrCodeVisible() {

                            }

                            @Override
                            public void OnBlueToothQrCodeInVisible() {

                            }

                            @Override
                            public void showQrCode(String s, byte[] bytes, int i) {
                                Log.d("ZenvoNoSDK", "QrStr" + " = " + s);
                                // The bytes are decoded as an encoded image. If decoding fails the
                                // bitmap is null and no callback fires, so the caller sees neither
                                // success nor fail for that code.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                if(bitmap != null){
                                    callBack.success(bitmap);
                                }
                            }

                            @Override
                            public void OpenDoorSuccess(String s, String s1, int i, String s2, String s3, int i1, boolean b, Date date) {
                                // All arguments are passed to the caller unchanged.
                                callBack.OpenDoorSuccess(s,s1,i,s2,s3,i1,b,date);
                            }

                            @Override
                            public void phoneTimeValidateError() {

                            }

                            @Override
                            public void createQrCodeError() {

                            }
                        })
                        .build();
        // Online, setPayType(1) is called and the display starts only after the server returns QR
        // data; if that request fails, fail is called and the display is not started. Offline, the
        // display starts at once, without the pay-type call or the fetch.
        if(isNetworkConnected(activity)){
            SHQRLib.setPayType(1);
            getQrCodeDataFromNet(new BaseObserver<ZenvoNoQrCodeResponse>() {
                @Override
                public void doError(String code, String msg) {
                    callBack.fail(code,msg);
                }

                @Override
                public void doNext(ZenvoNoQrCodeResponse data) {
                    // A non-null response is enough to start; its fields are not read here.
                    if(data != null){
                        if(qrCode != null){
                            qrCode.startQRCode();
                        }
                    }
                }
            });
        }else {
            if(qrCode != null){
                qrCode.startQRCode();
            }
        }
    }

    /**
     * 查询地铁签约信息列表
     */
    public void getAllPaymentList(Map<String, String> map, OnGetMetroPayWayCallBack callBack) {
        // Sends the same apiMethod as getSignedPaymentList, so the two differ only in what the
        // caller puts in map. metroUid is written into the caller's map before serialization.
        Map<String,String> paramDic =  new HashMap<>();
        paramDic.put("apiMethod", "metro.travel.customer.paymentStatuslist");
        paramDic.put("charset", "UTF-8");
        paramDic.put("apiVersion", "1.0");
        paramDic.put("appId", appId);
        paramDic.put("format", "json");
        paramDic.put("signType", "RSA2");
        map.put("metroUid",metroUid);
        Gson gson =new Gson();
        paramDic.put("bizContent", gson.toJson(map));
        try {
            String sign = SignUtil.sign(SignUtil.getSignContent(paramDic).getBytes(
                    "utf-8"), privateKey);
            Log.d("ZenvoNoSDK","sign" + " = " + sign);
            paramDic.put("sign",sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.paymentStatusList(paramDic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseObserver<ZenvoNoPayWayResponse>() {
                    @Override
                    public void doError(String code, String msg) {
                        callBack.fail(code,msg);
                    }

                    @Override
                    public void doNext(ZenvoNoPayWayResponse data) {
                        // If the response or its data list is null, neither success nor fail is
                        // called.
                        if(data != null && data.data != null){
                            callBack.success(data.data);
                        }
                    }
                });
    }

    /**
     * 获取乘车码网络数据
     */
    public void getQrCodeDataFromNet(BaseObserver<ZenvoNoQrCodeResponse> observable) {
        // bizContent carries only the stored metroUid, e.g. {"metroUid":"u1"}. The caller supplies
        // the observer, so createQrCodeWithParam and updateQrCodeInfo each handle the response in
        // their own way.
        Map<String,String> paramDic =  new HashMap<>();
        paramDic.put("apiMethod", "metro.travel.customer.qrCode");
        paramDic.put("charset", "UTF-8");
        paramDic.put("apiVersion", "1.0");
        paramDic.put("appId", appId);
        paramDic.put("format", "json");
        paramDic.put("signType", "RSA2");
        Map<String,Object> map = new HashMap<>();
        map.put("metroUid",metroUid);
        Gson gson =new Gson();
        paramDic.put("bizContent", gson.toJson(map));
        try {
            String sign = SignUtil.sign(SignUtil.getSignContent(paramDic).getBytes(
                    "utf-8"), privateKey);
            Log.d("ZenvoNoSDK","sign" + " = " + sign);
            paramDic.put("sign",sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.getQrCode(paramDic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(observable);
    }

    /**
     * 查询已签约支付通道
     */
    public void getSignedPaymentList(Map<String, String> map,OnGetMetroPayWayCallBack callBack) {
        // Builds the same request as getAllPaymentList; metroUid is written into the caller's map.
        Map<String,String> paramDic =  new HashMap<>();
        paramDic.put("apiMethod", "metro.travel.customer.paymentStatuslist");
        paramDic.put("charset", "UTF-8");
        paramDic.put("apiVersion", "1.0");
        paramDic.put("appId", appId);
        paramDic.put("format", "json");
        paramDic.put("signType", "RSA2");
        map.put("metroUid",metroUid);
        Gson gson =new Gson();
        paramDic.put("bizContent", gson.toJson(map));
        try {
            String sign = SignUtil.sign(SignUtil.getSignContent(paramDic).getBytes(
                    "utf-8"), privateKey);
            Log.d("ZenvoNoSDK","sign" + " = " + sign);
            paramDic.put("sign",sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.paymentStatusList(paramDic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseObserver<ZenvoNoPayWayResponse>() {
                    @Override
                    public void doError(String code, String msg) {
                        callBack.fail(code,msg);
                    }

                    @Override
                    public void doNext(ZenvoNoPayWayResponse data) {
                        // As in getAllPaymentList, a null response or data list produces no
                        // callback at all.
                        if(data != null && data.data != null){
                            callBack.success(data.data);
                        }
                    }
                });
    }

    /**
     * 通过手机号获取uid
     */
    public void getUidByMobile(Map<String, String> map,OnGetMetroUidCallBack callBack) {
        // Unlike most requests, metroUid is not added here; the caller's map is serialized exactly
        // as given.
        Map<String,String> paramDic =  new HashMap<>();
        paramDic.put("apiMethod", "metro.travel.customer.getUidByMobile");
        paramDic.put("charset", "UTF-8");
        paramDic.put("apiVersion", "1.0");
        paramDic.put("appId", appId);
        paramDic.put("format", "json");
        paramDic.put("signType", "RSA2");
        Gson gson =new Gson();
        paramDic.put("bizContent", gson.toJson(map));
        try {
            String sign = SignUtil.sign(SignUtil.getSignContent(paramDic).getBytes(
                    "utf-8"), privateKey);
            Log.d("ZenvoNoSDK","sign" + " = " + sign);
            paramDic.put("sign",sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.getUidByMobile(paramDic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseObserver<ZenvoNoUidResponse>() {
                    @Override
                    public void doError(String code, String msg) {
                        callBack.fail(code,msg);
                    }

                    @Override
                    public void doNext(ZenvoNoUidResponse data) {
                        if(data != null){
                            // The returned userId is stored as metroUid before success runs, so
                            // requests issued from inside success already carry it. A null
                            // response leaves metroUid unchanged and calls nothing.
                            metroUid = data.userId;
                            callBack.success(data);
                        }
                    }
                });
    }

    /**
     * 初始化方法
     * @param privateKey 签名用私钥
     * @param appId 地铁应用appid
     * @param isRelease 线上/线下
     */
    public void init(String privateKey, String appId ,boolean isRelease,boolean isLogger) {
        // The fields are stored first. SHRetrofit receives the release and logger flags before
        // initRetrofit, and api is fetched after that, so it reflects those flags. Each call to
        // init reassigns api.
        this.privateKey = privateKey;
        this.appId = appId;
        SHRetrofit.getInstance().setRelease(isRelease);
        SHRetrofit.getInstance().setLogger(isLogger);
        SHRetrofit.getInstance().initRetrofit();
        api = SHRetrofit.getInstance().getShApi();
    }

    /**
     * 绑支付/通道签约
     * @param map 所需参数
     * @param callBack 回调
     */
    public void queryAlipaySignParamWithParam(Map<String, String> map, OnGetMetroSignUrlCallBack callBack) {
        // The caller's map gains metroUid and loses any userName and certNo entries before it is
        // serialized.
        Map<String,String> paramDic =  new HashMap<>();
        paramDic.put("apiMethod", "metro.travel.customer.getAgreementSignUrl");
        paramDic.put("charset", "UTF-8");
        paramDic.put("apiVersion", "1.0");
        paramDic.put("appId", appId);
        paramDic.put("format", "json");
        paramDic.put("signType", "RSA2");
        map.put("metroUid",metroUid);
        // 姓名和证件号不放入请求参数
        for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext(); ){
            Map.Entry<String, String> item = it.next();
            if (TextUtils.equals("userName", item.getKey()) || TextUtils.equals("certNo", item.getKey())){
                it.remove();
            }
        }
        Gson gson =new Gson();
        paramDic.put("bizContent", gson.toJson(map));
        try {
            String sign = SignUtil.sign(SignUtil.getSignContent(paramDic).getBytes(
                    "utf-8"), privateKey);
            Log.d("ZenvoNoSDK","sign" + " = " + sign);
            paramDic.put("sign",sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.getAgreementSignUrl(paramDic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseObserver<ZenvoNoGetSignUrlResponse>() {
                    @Override
                    public void doError(String code, String msg) {
                        callBack.fail(code,msg);
                    }

                    @Override
                    public void doNext(ZenvoNoGetSignUrlResponse data) {
                        // The response is passed to success without a null check.
                        callBack.success(data);
                    }
                });
    }

    /**
     * 查询默认支付
     * @param callBack 回调
     */
    public void queryDefaultPaymentWithParam(OnGetDefaultPaymentCallBack callBack){
        // Takes no caller parameters; bizContent carries only the stored metroUid.
        Map<String,String> paramDic =  new HashMap<>();
        paramDic.put("apiMethod", "metro.travel.customer.getDefaultPayment");
        paramDic.put("charset", "UTF-8");
        paramDic.put("apiVersion", "1.0");
        paramDic.put("appId", appId);
        paramDic.put("format", "json");
        paramDic.put("signType", "RSA2");
        Map<String,Object> map = new HashMap<>();
        map.put("metroUid",metroUid);
        Gson gson =new Gson();
        paramDic.put("bizContent", gson.toJson(map));
        try {
            String sign = SignUtil.sign(SignUtil.getSignContent(paramDic).getBytes(
                    "utf-8"), privateKey);
            Log.d("ZenvoNoSDK","sign" + " = " + sign);
            paramDic.put("sign",sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.getDefaultPayment(paramDic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseObserver<ZenvoNoDefaultPaymentResponse>() {
                    @Override
                    public void doError(String code, String msg) {
                        callBack.fail(code,msg);
                    }

                    @Override
                    public void doNext(ZenvoNoDefaultPaymentResponse data) {
                        callBack.success(data);
                    }
                });
    }

    /**
     * 查询订单记录
     * @param map 所需参数
     * @param callBack 回调
     */
    public void queryRecordListWithParam(Map<String, String> map, OnGetMetroRecordCallBack callBack) {
        // metroUid is written into the caller's map before it becomes bizContent.
        Map<String,String> paramDic =  new HashMap<>();
        paramDic.put("apiMethod", "metro.travel.customer.queryOrderDetail");
        paramDic.put("charset", "UTF-8");
        paramDic.put("apiVersion", "1.0");
        paramDic.put("appId", appId);
        paramDic.put("format", "json");
        paramDic.put("signType", "RSA2");
        map.put("metroUid",metroUid);
        Gson gson =new Gson();
        paramDic.put("bizContent", gson.toJson(map));
        try {
            String sign = SignUtil.sign(SignUtil.getSignContent(paramDic).getBytes(
                    "utf-8"), privateKey);
            Log.d("ZenvoNoSDK","sign" + " = " + sign);
            paramDic.put("sign",sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.getRecordList(paramDic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseObserver<ZenvoNoRecordResponse>() {
                    @Override
                    public void doError(String code, String msg) {
                        callBack.fail(code,msg);
                    }

                    @Override
                    public void doNext(ZenvoNoRecordResponse data) {
                        // success always receives a list on this path: a missing response or a
                        // null orderList gives an empty ArrayList, not null.
                        if(data != null && data.orderList != null){
                            callBack.success(data.orderList);
                        }else {
                            callBack.success(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * 查询签约结果
     * @param map 所需参数
     * @param callBack 回调
     */
    public void querySignResultWithParam(Map<String, String> map, OnGetSignResultCallBack callBack) {
        // metroUid is written into the caller's map before serialization; the response goes to
        // success unchanged.
        Map<String,String> paramDic =  new HashMap<>();
        paramDic.put("apiMethod", "metro.travel.customer.querySignResult");
        paramDic.put("charset", "UTF-8");
        paramDic.put("apiVersion", "1.0");
        paramDic.put("appId", appId);
        paramDic.put("format", "json");
        paramDic.put("signType", "RSA2");
        map.put("metroUid",metroUid);
        Gson gson =new Gson();
        paramDic.put("bizContent", gson.toJson(map));
        try {
            String sign = SignUtil.sign(SignUtil.getSignContent(paramDic).getBytes(
                    "utf-8"), privateKey);
            Log.d("ZenvoNoSDK","sign" + " = " + sign);
            paramDic.put("sign",sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.querySignResult(paramDic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseObserver<ZenvoNoSignResultResponse>() {
                    @Override
                    public void doError(String code, String msg) {
                        callBack.fail(code,msg);
                    }

                    @Override
                    public void doNext(ZenvoNoSignResultResponse data) {
                        callBack.success(data);
                    }
                });
    }

    /**
     * 注册地铁乘车码
     */
    public void registerUserInfoWithThirdUid(String thirdUid,String mobile,String realName,String certType,String certNo,OnGetMetroRegisterInfoCallBack callBack) {
        // The stored metroUid is not sent; the request identifies the user by thirdUid and mobile,
        // and payChannel is a fixed value rather than a parameter.
        Map<String,String> paramDic =  new HashMap<>();
        paramDic.put("apiMethod", "metro.travel.customer.openForInterConnect");
        paramDic.put("apiVersion", "1.0");
        paramDic.put("appId", appId);
        Map<String,Object> map = new HashMap<>();
        map.put("thirdUid",thirdUid);
        map.put("mobile",mobile);
        map.put("payChannel","aliPay");
        Map<String,String> extendPar = new HashMap<>();
        extendPar.put("realName",realName);
        extendPar.put("certType",certType);
        extendPar.put("certNo",certNo);
        Gson gson = new Gson();
        // extendParams is serialized to a JSON string first and stored as a string value, so
        // bizContent carries it double-encoded, e.g. "extendParams":"{\"realName\":\"A\",...}"
        // rather than a nested object.
        map.put("extendParams",gson.toJson(extendPar));
        paramDic.put("bizContent", gson.toJson(map));
        paramDic.put("charset", "UTF-8");
        paramDic.put("format", "json");
        // Only the length of bizContent is logged, not its content.
        Log.d("http","bizContent length = " + paramDic.get("bizContent").length());
        paramDic.put("signType", "RSA2");
        try {
            String sign = SignUtil.sign(SignUtil.getSignContent(paramDic).getBytes(
                    "utf-8"), privateKey);
            Log.d("ZenvoNoSDK","sign" + " = " + sign);
            paramDic.put("sign",sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.openForInterConnect(paramDic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseObserver<ZenvoNoRegisterInfoResponse>() {
                    @Override
                    public void doError(String code, String msg) {
                        callBack.fail(code,msg);
                    }

                    @Override
                    public void doNext(ZenvoNoRegisterInfoResponse data) {
                        if(data != null){
                            // metroUid comes from the response's metroUid field, not from userId
                            // as in getUidByMobile, and is stored before success runs. A null
                            // response changes nothing and calls nothing.
                            metroUid = data.metroUid;
                            callBack.success(data);
                        }
                    }
                });
    }

    /**
     * Does nothing until createQrCodeWithParam has built the display.
     */
    public void stopQrCode(){
        if(qrCode != null){
            qrCode.stopQRCode();
        }
    }

    /**
     * 解约支付/通道解约
     */
    public void unSignPaymentWithParam(Map<String, String> map, OnGetUnSignPaymentCallBack callBack) {
        // metroUid is written into the caller's map before serialization; the response goes to
        // success without a null check.
        Map<String,String> paramDic =  new HashMap<>();
        paramDic.put("apiMethod", "metro.travel.customer.agreementUnsign");
        paramDic.put("charset", "UTF-8");
        paramDic.put("apiVersion", "1.0");
        paramDic.put("appId", appId);
        paramDic.put("format", "json");
        paramDic.put("signType", "RSA2");
        map.put("metroUid",metroUid);
        Gson gson =new Gson();
        paramDic.put("bizContent", gson.toJson(map));
        try {
            String sign = SignUtil.sign(SignUtil.getSignContent(paramDic).getBytes(
                    "utf-8"), privateKey);
            Log.d("ZenvoNoSDK","sign" + " = " + sign);
            paramDic.put("sign",sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.unSignPayment(paramDic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new BaseObserver<ZenvoNoUnSignPaymentResponse>() {
                    @Override
                    public void doError(String code, String msg) {
                        callBack.fail(code,msg);
                    }

                    @Override
                    public void doNext(ZenvoNoUnSignPaymentResponse data) {
                        callBack.success(data);
                    }
                });
    }

    /**
     * Codes 2, 4 and 5 share a message saying the device does not yet support riding; 3 says
     * Bluetooth is off; 1 says versions below Android 5.0 cannot ride; 6 asks the user to turn NFC
     * off. Any other code, e.g. 0, falls to default and reports nothing. Each reported failure
     * passes the number as a string, e.g. "3".
     */
    private static void showDeviceError(OnGetQrCodeCallBack callBack, int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case 2:
            case 4:
            case 5:
                errorMessage = "非常抱歉，您的设备暂时不支持乘车功能，敬请关注!";
                callBack.fail(String.valueOf(errorCode),errorMessage);
                break;
            case 3:
                errorMessage = "蓝牙未打开";
                callBack.fail(String.valueOf(errorCode),errorMessage);
                break;
            case 1:
                errorMessage = "Android5.0以下版本无法体验乘车功能\n请您升级系统版本后再试。";
                callBack.fail(String.valueOf(errorCode),errorMessage);
                break;
            case 6:
                errorMessage = "请先关闭NFC，才能正常使用乘车功能";
                callBack.fail(String.valueOf(errorCode),errorMessage);
                break;
            default:
                break;
        }
    }

    private void updateQrCodeInfo(OnGetQrCodeCallBack callBack, int code, boolean flag) {
        // Fetches fresh data on every request from the display. On error, fail is reported first
        // and the display's info is then cleared with null; a null response also clears it,
        // without any callback to the caller.
        getQrCodeDataFromNet(new BaseObserver<ZenvoNoQrCodeResponse>() {
            @Override
            public void doError(String code, String msg) {
                callBack.fail(code,msg);
                qrCode.setMetroQrCodeInfo(null);
            }

            @Override
            public void doNext(ZenvoNoQrCodeResponse data) {
                if(data != null){
                    MetroQrCodeInfo metroQrCodeInfo = new MetroQrCodeInfo();
                    // The Bluetooth address is the response's mobile string with "0" appended,
                    // e.g. "m1" becomes "m10".
                    metroQrCodeInfo.setBluetoothAddress(data.mobile+ "0");
                    metroQrCodeInfo.setCardMac(data.channelMac);
                    metroQrCodeInfo.setProcessDataMac(data.dataMac);
                    metroQrCodeInfo.setCardType(data.cardType);
                    metroQrCodeInfo.setCertCode(data.accountCertCode);
                    // refreshInterval is parsed as a decimal int, e.g. "30" gives 30; a null or
                    // non-numeric value throws NumberFormatException inside doNext, so
                    // setMetroQrCodeInfo is not reached.
                    metroQrCodeInfo.setQrInterval(Integer.parseInt(data.refreshInterval));
                    metroQrCodeInfo.setFactor(data.factor);
                    // Location and operator OS are fixed values rather than response fields.
                    metroQrCodeInfo.setLocation("ffff");
                    metroQrCodeInfo.setOperatorOS((byte) 0);
                    metroQrCodeInfo.setProcessKey(data.processKey);
                    metroQrCodeInfo.setUserToken(data.accountToken);
                    // The display receives the newly built info only after every field has been
                    // set.
                    qrCode.setMetroQrCodeInfo(metroQrCodeInfo);
                }else {
                    qrCode.setMetroQrCodeInfo(null);
                }
            }
        });
    }
}
