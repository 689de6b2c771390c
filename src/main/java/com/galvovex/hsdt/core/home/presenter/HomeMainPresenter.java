/*
 * Drives the home screen's network calls. Each method builds a key=value query string, takes the
 * MD5 of its Base64 form as a signature, and passes the model call with a listener to addTask.
 * Each listener compares RtCode against one or two expected strings and forwards the data or a
 * message to mView. Some calls chain into others: onUserKeyCheckQuery stores a key row locally and
 * then triggers onUserAuthorization, which reads that row back. queryQrChannel leads to
 * openBJQrCodeBusiness and then getBJUserAuthorization, and queryQrChannelTianjin runs the same
 * chain for its own channel. User id, mobile and access key are read from UserUtils at the moment
 * each request is built.
 */
package com.galvovex.hsdt.core.home.presenter;

import android.os.Handler;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.OtherListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.DbUtilsQrAuth;
import com.galvovex.hsdt.DbUtilsQrCheck;
import com.galvovex.hsdt.core.connect.ConnectModel;
import com.galvovex.hsdt.core.connect.b.QueryQrChannelB;
import com.galvovex.hsdt.core.connect.b.getBJUserAuthorizationB;
import com.galvovex.hsdt.core.connect.b.openBJQrCodeBusinessB;
import com.galvovex.hsdt.core.connect.bean.QueryQrChannelBean;
import com.galvovex.hsdt.core.connect.bean.getBJUserAuthorizationBean;
import com.galvovex.hsdt.core.connect.bean.getSJZUserAuthorizationBean;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.HomeB;
import com.galvovex.hsdt.core.home.b.PayChannelInfob;
import com.galvovex.hsdt.core.home.b.QueryOperatOrPartDynamicListb;
import com.galvovex.hsdt.core.home.b.RealNameQueryb;
import com.galvovex.hsdt.core.home.b.ThirdAccountRecordb;
import com.galvovex.hsdt.core.home.b.UserAuthorizationB;
import com.galvovex.hsdt.core.home.b.UserKeyCheckQueryB;
import com.galvovex.hsdt.core.home.bean.HomeBean;
import com.galvovex.hsdt.core.home.bean.QuaryPayChannelBean;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.bean.SearchTrain;
import com.galvovex.hsdt.core.home.bean.UserAuthorizationBean;
import com.galvovex.hsdt.core.home.bean.UserKeyCheckQueryBean;
import com.galvovex.hsdt.core.home.contract.HomeMainContract;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.MeMsgb;
import com.galvovex.hsdt.core.me.b.queryVersionb;
import com.galvovex.hsdt.core.me.bean.MeMessageListBean;
import com.galvovex.hsdt.core.me.bean.QueryVersionBean;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.jude.utils.JUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * mView and addTask are not declared in this class; they come from the supertypes, and every
 * request method below relies on both.
 */
public class HomeMainPresenter extends MyPresenter<HomeMainContract.View> implements HomeMainContract.Presenter{
    @Override
    public void getHomeData() {
        // The ad position code appears here and again as the first HomeB argument. The signature
        // covers this exact text, so changing one literal without the other makes the signature
        // describe a different request.
        String paramString = "ad_position_code=000001";
        paramString = UtilsComm.getMD5(Base64Object.stringToBase64(paramString));
        HomeB homeB = new HomeB("000001", paramString);
        // Kept in the homelistener field rather than a local, so each call replaces the listener
        // stored by the previous one.
        homelistener = new ResultListener<List<HomeBean>>() {
            @Override
            public void onSuccess(List<HomeBean> data, String RtCode, String RtMessage) {
                // Runs for every response before RtCode is checked, so the view's success hook
                // fires even when the code is not 19020 and the failure message follows right
                // after.
                mView.onGetHomeDateSuccess();
                if (RtCode.equals("19020")){
                    mView.setBanner(data);
                }else {
                    mView.onGetHomeDataFailure(RtMessage);
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.onGetHomeDataFailure(msg);
            }
        };
        addTask(HomeModel.publishedAdvertisementInfoQuery(homeB,homelistener));
    }

    @Override
    public void getHomeDangjianData() {
        // operateType 1, page 1 and size 10 are written once into the signed text and again as
        // strings into the request; the two must stay in step.
        String ParamString = "operateType=" + 1 + "&currPage=" + 1 + "&pageSize=" + 10;
        ParamString = UtilsComm.getMD5(Base64Object.stringToBase64(ParamString));
        QueryOperatOrPartDynamicListb queryOperatOrPartDynamicListb = new QueryOperatOrPartDynamicListb("1", "1", "10", ParamString);
        djlistener = new ResultListener<List<QueryOperatOrPartDynamicListBean>>() {
            @Override
            public void onSuccess(List<QueryOperatOrPartDynamicListBean> data, String RtCode, String RtMessage) {
                // Only code 101001 with a non-null list enters this branch; other codes and
                // transport failures never reach the view.
                if (RtCode.equals("101001")) {
                    if (data != null) {
                        int size = data.size();

                    }
                }
            }

            @Override
            public void onFialure(String msg) {

            }
        };
        addTask(HomeModel.queryOperatOrPartDynamicList(queryOperatOrPartDynamicListb, djlistener));
    }

    @Override
    public void getHomeYunyingData() {
        // Same paged query as getHomeDangjianData but with operateType 0. The list reaches
        // setHomeYunying only for code 101001 and a non-null list.
        String ParamString = "operateType=" + 0 + "&currPage=" + 1 + "&pageSize=" + 10;
        ParamString = UtilsComm.getMD5(Base64Object.stringToBase64(ParamString));
        QueryOperatOrPartDynamicListb queryOperatOrPartDynamicListb = new QueryOperatOrPartDynamicListb("0", "1", "10", ParamString);
        yylistener = new ResultListener<List<QueryOperatOrPartDynamicListBean>>() {
            @Override
            public void onSuccess(List<QueryOperatOrPartDynamicListBean> data, String RtCode, String RtMessage) {
                if (RtCode.equals("101001")) {
                    if (data != null){
                        mView.setHomeYunying(data);

                    }
                }
            }

            @Override
            public void onFialure(String msg) {

            }
        };
        addTask(HomeModel.queryOperatOrPartDynamicList(queryOperatOrPartDynamicListb, yylistener));
    }

    @Override
    public void onUpdate() {


        // The version name is read from JUtils twice, once for the signed parameter and once for
        // the request field, so both carry the same value.
        String parmeter = "appVersion=" + JUtils.getAppVersionName();
        String md5_P = UtilsComm.getMD5(Base64Object.stringToBase64(parmeter));
        // The trailing "1" goes into the request but is not part of the signed text.
        queryVersionb queryVersionb = new queryVersionb("" + JUtils.getAppVersionName(), md5_P, "1");
        addTask(MeModel.queryVersion(queryVersionb, new ResultListener<QueryVersionBean>() {
            @Override
            public void onSuccess(QueryVersionBean response, String RtCode, String RtMessage) {
                if (RtCode.equals("14005")) {
                    mView.onUpdateSuccess(response);
                } else {
                    // Appending an empty string turns a null message into the text "null", so the
                    // view never receives a null reference.
                    mView.onUpdateFailed(RtMessage + "");
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.onUpdateFailed(msg + "");
            }

        }));
    }

    @Override
    public void onUserKeyCheckQuery() {
        // The signature covers user_id, qr_channel_id, platId and access_key in this order. The
        // same channel and plat literals are passed to UserKeyCheckQueryB, so edits must keep both
        // places identical.
        String parmeter = "user_id=" + UserUtils.getUserId() + "&qr_channel_id=00000001&platId=00000006&access_key="+UserUtils.getAccessKey();
        String md5 = UtilsComm.getMD5(Base64Object.stringToBase64(parmeter));
        addTask(HomeModel.userKeyCheckQuery(new UserKeyCheckQueryB("", "1", UserUtils.getUserId(), UserUtils.getAccessKey(), md5, "00000001", "00000006"), new ResultListener<UserKeyCheckQueryBean>() {
            @Override
            public void onSuccess(UserKeyCheckQueryBean data, String RtCode, String RtMessage) {
                // Only 14013 leads to storing the key. Any other code, or a transport failure,
                // leaves the stored row untouched.
                if (RtCode.equals("14013")) {
                    try {
                        // createTime arrives as yyyyMMddHHmmss text, is parsed in the device's
                        // default time zone and reduced to epoch seconds. A parse failure jumps to
                        // the catch before anything is deleted.
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = format.parse(data.getCreateTime());
                        long createTime = date.getTime()/1000;
                        // Clearing the table first leaves exactly one key row, which
                        // onUserAuthorization needs because it proceeds only when the list size is
                        // 1.
                        DbUtilsQrCheck.deleteAll(UserKeyCheckQueryBean.class);
                        // seconds at which the key is warnDay days before running out
                        long expired_time = (data.getValidTime() - data.getWarnDay())*24*60*60+createTime;
                        // Worked example for the line above: validTime 30 and warnDay 3 add
                        // (30-3)*86400 = 2,332,800 seconds to createTime. Both createTime and
                        // expired_time are stored as decimal strings.
                        DbUtilsQrCheck.insert(new UserKeyCheckQueryBean(data.getPublic_key(), data.getWarnDay(), data.getUser_id(), createTime+"", data.getPrivate_key(), data.getValidTime(), data.getVersion(), expired_time+""));
                        // new Handler() binds to the calling thread's Looper. If that thread has
                        // none, the constructor throws and the catch logs it, after the row has
                        // already been inserted.
                        Handler handler=new Handler();
                        // postAtTime takes an uptimeMillis value, so 100 means 100 ms after boot,
                        // which is normally long past. The runnable therefore runs as soon as the
                        // looper reaches it, after this callback returns and the row is in place.
                        handler.postAtTime(new Runnable() {
                            @Override
                            public void run() {
                                onUserAuthorization();
                            }
                        },100);
                    }catch (Exception e){
                        LoggerUtils.d(e.toString());
                    }

                }
            }

            @Override
            public void onFialure(String msg) {

            }
        }));
    }

    public void onUserAuthorization() {
        // nowTime is taken before the request is sent and captured by the listener. expired_times
        // therefore measures age up to the moment of the request, not of the response.
        long nowTime = System.currentTimeMillis()/1000;
        List<UserKeyCheckQueryBean> list = DbUtilsQrCheck.getQueryAll(UserKeyCheckQueryBean.class);
        // Needs exactly one stored key row, as left by onUserKeyCheckQuery; with zero or several
        // rows nothing is sent.
        if (list.size()==1) {
            String publicKey = list.get(0).getPublic_key();
            // The stored public key ends the signed text and is also sent in the request. The
            // simNum value in the signature is the same MOBILE value passed as the second
            // constructor argument.
            String parmeter = "user_id=" + UserUtils.getUserId() + "&qr_channel_id=00000001&platId=00000006&simNum="+UserUtils.getUser("MOBILE")+"&access_key=" + UserUtils.getAccessKey()+"&public_key="+publicKey;
            String md5 = UtilsComm.getMD5(Base64Object.stringToBase64(parmeter));
            addTask(HomeModel.userAuthorization(new UserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), UserUtils.getAccessKey(), publicKey, md5, "00000001", "00000006"), new ResultListener<UserAuthorizationBean>() {
                @Override
                public void onSuccess(UserAuthorizationBean data, String RtCode, String RtMessage) {
                    // A null body returns before deleteAll, so the previous authorization row
                    // survives. RtCode is not checked, so any non-null body replaces the stored
                    // row.
                    if (data == null) {
                        return;
                    }
                    DbUtilsQrAuth.deleteAll(UserAuthorizationBean.class);
                    // createTime is already epoch seconds as text. With warrantValidtime 30,
                    // warnDay 3 and createTime 1,000,000, the result is 1,000,000 + 27*86400 =
                    // 3,332,800. Long.parseLong throws on non-numeric text, and that happens after
                    // deleteAll but before insert.
                    long expired_time = Long.parseLong(data.getCreateTime())+(data.getWarrantValidtime() -  data.getWarnDay())*24*60*60;
                    // Age in seconds: a nowTime of 1,000,600 against a createTime of 1,000,000
                    // stores 600.
                    long expired_times = nowTime - Long.parseLong(data.getCreateTime());
                    DbUtilsQrAuth.insert(new UserAuthorizationBean(data.getWarrantValidtime(),data.getWarnDay(), data.getUser_id(), data.getCreateTime(), data.getCodeNumber(), data.getWarnNumber(), data.getCodeNumber(), expired_time+"",data.getQrCode(), expired_times+""));
                    LoggerUtils.d(DbUtilsQrAuth.getQueryAll(UserAuthorizationBean.class));
                }

                @Override
                public void onFialure(String msg) {

                }
            }));
        }
    }

    public void searchTrain() {
        // The result is only logged; the view is not updated, and failures are ignored.
        addTask(MeModel.searchTrain(new OtherListener<SearchTrain>() {
            @Override
            public void onSuccess(SearchTrain data) {
                LoggerUtils.d(data);
            }

            @Override
            public void onFialure(String msg) {

            }
        }));
    }

    /**
     * First step of the channel chain. Code 11056 means the list arrived, and the list is then
     * scanned for the entry whose QR_CHANNEL_ID is 10000001.
     */
    public void queryQrChannel() {
        String ParamString="user_id=" + UserUtils.getUserId() +"&mobile="+UserUtils.getUser("MOBILE")+"&access_key="+UserUtils.getAccessKey();
        ParamString=Base64Object.stringToBase64(ParamString);
        String md5=UtilsComm.getMD5(ParamString);
        addTask(ConnectModel.queryQrChannel(new QueryQrChannelB(UserUtils.getUserId(),UserUtils.getUser("MOBILE"),UserUtils.getAccessKey(),md5), new ResultListener<List<QueryQrChannelBean>>() {
            @Override
            public void onSuccess(List<QueryQrChannelBean> data, String RtCode, String RtMessage) {
                if (RtCode.equals("11056")){
                    // A null list, an empty list and any code other than 11056 all report the same
                    // empty-data message to the view.
                    if (data==null){
                        mView.queryQrChannelFailed("互联互通接口数据为空");
                        return;
                    }
                    if (data.size()==0){
                        mView.queryQrChannelFailed("互联互通接口数据为空");
                    }else if (data.size()>0){
                        for (QueryQrChannelBean bean:data){
                            // The first matching entry decides, and the method returns. ISOPENING
                            // "0" continues to openBJQrCodeBusiness; any other value reports a
                            // failure message.
                            if (bean.getQR_CHANNEL_ID().equals("10000001")){
                                if (bean.getISOPENING().equals("0")){
                                    openBJQrCodeBusiness();
                                }else {
                                    mView.queryQrChannelFailed("开通服务失败，请重新登录账号");
                                }
                                return;
                            }
                        }
                        // Reached only when the list is non-empty but no entry carries channel
                        // 10000001.
                        mView.queryQrChannelFailed("未查询到是否开通，请重试");

                    }

                }else {
                    mView.queryQrChannelFailed("互联互通接口数据为空");
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.queryQrChannelFailed(msg+"");
            }
        }));
    }

    /**
     * Second step. The signed text carries qr_channel_id 00000001 and third_channel_id 10000001,
     * and getBJUserAuthorization signs identical text, so both must change together.
     */
    public void openBJQrCodeBusiness() {
        String ParamString =
                "user_id=" + UserUtils.getUserId() + "&mobile="+UserUtils.getUser("MOBILE")+"&qr_channel_id="+"00000001"+"&"+
                        "access_key="+UserUtils.getAccessKey()+"&third_channel_id=10000001";
        ParamString=Base64Object.stringToBase64(ParamString);
        String md5=UtilsComm.getMD5(ParamString);
        addTask(ConnectModel.openBJQrCodeBusiness(new openBJQrCodeBusinessB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "10000001", md5), new BaseListener() {
            @Override
            public void onSuccess(String code, String msg) {
                // Both 11053 and 21056 move on to getBJUserAuthorization; any other code passes
                // the server message to queryQrChannelFailed.
                if (code.equals("11053")||code.equals("21056")){
                    getBJUserAuthorization();
                }else {
                    mView.queryQrChannelFailed(msg+"");
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.queryQrChannelFailed(msg+"");
            }
        }));
    }

    /**
     * Final step of the chain. It uses the same signed text and literals as openBJQrCodeBusiness,
     * but a getBJUserAuthorizationB request.
     */
    public void getBJUserAuthorization() {
        String ParamString =
                "user_id=" + UserUtils.getUserId() + "&mobile="+UserUtils.getUser("MOBILE")+"&qr_channel_id="+"00000001"+"&"+
                        "access_key="+UserUtils.getAccessKey()+"&third_channel_id=10000001";
        ParamString=Base64Object.stringToBase64(ParamString);
        String md5 = UtilsComm.getMD5(ParamString);
        addTask(ConnectModel.getBJUserAuthorization(new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "10000001", md5), new ResultListener<getBJUserAuthorizationBean>() {
            @Override
            public void onSuccess(getBJUserAuthorizationBean data, String RtCode, String RtMessage) {
                // On 11055 the view receives open_id and token from the body; any other code
                // passes RtMessage to the failure callback.
                if (RtCode.equals("11055")){
                    mView.queryQrChannelSuccess(data.getOpen_id(),data.getToken());
                }else {
                    mView.queryQrChannelFailed(RtMessage+"");
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.queryQrChannelFailed(msg+"");
            }
        }));
    }

    /**
     * The signature covers user_id, qr_channel_id, platId, pay_channel_scene and access_key in
     * that order. PayChannelInfob takes the same values in a different argument order, so match
     * them by meaning rather than by position when editing.
     */
    public void getPayChanell() {
        String paramString = "user_id=" + UserUtils.getUserId() + "&qr_channel_id=" + "00000001" + "&" +
                "platId=" + "00000006" + "&pay_channel_scene=" + "1"+"&access_key="+UserUtils.getAccessKey();
        paramString = UtilsComm.getMD5(Base64Object.stringToBase64(paramString));
        addTask(MeModel.queryPayChannelInfo(new PayChannelInfob(UserUtils.getUserId(), UserUtils.getAccessKey(), paramString, "00000001", "00000006", "1"), new ResultListener<List<QuaryPayChannelBean>>() {
            @Override
            public void onSuccess(List<QuaryPayChannelBean> data, String RtCode, String RtMessage) {
                // Only 11011 notifies the view, and it does so without the list. Other codes do
                // nothing and leave any progress dialog as it is, while a transport failure
                // dismisses it.
                if (RtCode!=null){
                    if (RtCode.equals("11011")){
                        mView.onGetateChannelSuccess();
                    }
                }


            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
            }
        }));
    }

    /**
     * Uses operateType 5 and assigns yylistener, so that field holds the listener of whichever of
     * this method and getHomeYunyingData ran last.
     */
    public void getHomeGongGaoData() {
        String ParamString = "operateType=" + 5 + "&currPage=" + 1 + "&pageSize=" + 10;
        ParamString = UtilsComm.getMD5(Base64Object.stringToBase64(ParamString));
        QueryOperatOrPartDynamicListb queryOperatOrPartDynamicListb = new QueryOperatOrPartDynamicListb("5", "1", "10", ParamString);
        yylistener = new ResultListener<List<QueryOperatOrPartDynamicListBean>>() {
            @Override
            public void onSuccess(List<QueryOperatOrPartDynamicListBean> data, String RtCode, String RtMessage) {
                if (RtCode.equals("101001")) {
                    if (data != null){
                        mView.setHomeGongGao(data);
                    }
                }
            }

            @Override
            public void onFialure(String msg) {

            }
        };
        addTask(HomeModel.queryOperatOrPartDynamicList(queryOperatOrPartDynamicListb, yylistener));
    }

    public void getPayChanellV2() {
        // Returns before any request when the stored user id is the empty string.
        if (UserUtils.getUserId().equals("")){
            return;
        }
        String paramString = "user_id=" + UserUtils.getUserId() + "&qr_channel_id=" + "00000001" + "&" +
                "platId=" + "00000006" + "&pay_channel_scene=" + "1"+"&access_key="+UserUtils.getAccessKey();
        paramString = UtilsComm.getMD5(Base64Object.stringToBase64(paramString));
        addTask(MeModel.queryPayChannelInfo(new PayChannelInfob(UserUtils.getUserId(), UserUtils.getAccessKey(), paramString, "00000001", "00000006", "1"), new ResultListener<List<QuaryPayChannelBean>>() {
            @Override
            public void onSuccess(List<QuaryPayChannelBean> data, String RtCode, String RtMessage) {
                // Dismisses the dialog first on every response. It then passes the list on 11011
                // or shows the server message as a toast.
                UtilsComm.dismissProgressDialog();
                if (RtCode!=null&&RtCode.equals("11011")){
                    mView.onGetateChannelSuccess(data);
                }else {
                    ToastUtil.show(RtMessage);
                }


            }

            @Override
            public void onFialure(String msg) {
                UtilsComm.dismissProgressDialog();
                ToastUtil.show(msg);
            }
        }));
    }

    public void getMsg() {
        // For 19001, a list of any positive size, such as 3 or 25, reaches onMsgSuccess; null or
        // empty lists return without notifying the view.
        ResultListener<List<MeMessageListBean>> getNvgistener=new ResultListener<List<MeMessageListBean>>() {
            @Override
            public void onSuccess(List<MeMessageListBean> data, String RtCode, String RtMessage) {
                if (RtCode.equals("19001")){
                    if (data==null){
                        return;
                    }
                    if (data.size()==0){
                        return;
                    }
                    if (data.size()>0&&data.size()>=10){
                        mView.onMsgSuccess(data);
                    }else if (data.size()>0&&data.size()<10){
                        mView.onMsgSuccess(data);
                    }
                }else if (RtCode.equals("19002")){
                    // Both 19002 and a transport failure call onMsgSuccess(null), so the view has
                    // to treat null as no messages.
                    mView.onMsgSuccess(null);
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.onMsgSuccess(null);
            }
        };

        // Signed with the keys userId and accessKey, unlike the snake_case keys in the other
        // requests. Page "1" and size "10" are sent but not signed.
        String ParamString = "userId=" + UserUtils.getUserId() + "&accessKey=" + UserUtils.getAccessKey();
        ParamString = UtilsComm.getMD5(Base64Object.stringToBase64(ParamString));
        addTask(MeModel.getMessageList(new MeMsgb(UserUtils.getUserId(), UserUtils.getAccessKey(), "1", "10", ParamString),getNvgistener));
    }

    /**
     * Each field holds the listener most recently created by the home data methods; every call
     * replaces the previous one.
     */
    ResultListener<List<HomeBean>> homelistener;
    ResultListener<List<QueryOperatOrPartDynamicListBean>> djlistener;
    ResultListener<List<QueryOperatOrPartDynamicListBean>> yylistener;

    public void realNameQuery(){
        // Only user_id is signed, although the access key is sent as well.
        String paramString = "user_id=" + UserUtils.getUserId();
        paramString = UtilsComm.getMD5(Base64Object.stringToBase64(paramString));
        addTask(HomeModel.realNameQuery(new RealNameQueryb(UserUtils.getUserId(), UserUtils.getAccessKey(), paramString), new ResultListener<List<RealNameQueryBean>>() {
            @Override
            public void onSuccess(List<RealNameQueryBean> list, String RtCode, String RtMessage) {
                if (RtCode.equals("11015")){
                    // Code 11015 passes the first element, so the list must hold at least one
                    // entry whenever that code arrives.
                    mView.onQuarySuccess(list.get(0));
                }else {
                    mView.onQuaryFariled(RtMessage);
                }
            }

            @Override
            public void onFialure(String msg) {
                // A transport failure dismisses the progress dialog; a response with a code other
                // than 11015 does not.
                UtilsComm.dismissProgressDialog();
                mView.onQuaryFariled(msg);
            }
        }));


    }

    /**
     * This call is not handed to addTask, and its outcome is only logged. The signature is built
     * from the stored user id and the passed access key, thirdId and qrChannelId.
     */
    public void thirdAccountRecord(String userId,String accessKey,String thirdId,String qrChannelId){
        String md5 = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&access_key=" + accessKey + "&third_id="+thirdId+"&qr_channel_id="+qrChannelId));
        HomeModel.thirdAccountRecord(new ThirdAccountRecordb(userId, accessKey, thirdId, qrChannelId, md5), new BaseListener() {
            @Override
            public void onSuccess(String code, String msg) {
                LoggerUtils.d("RtCode:"+code);
                LoggerUtils.d("RtMessage:"+msg);
            }

            @Override
            public void onFialure(String msg) {
                 LoggerUtils.d("msg:"+msg);
            }
        });
    }

    /**
     * Tianjin counterpart of openBJQrCodeBusiness. It uses the same signed layout with
     * third_channel_id 30000001 and reuses openBJQrCodeBusinessB, but sends through
     * openThirdQrCodeBusiness. Codes 11053 or 21056 continue to getTIANJINUserAuthorization.
     */
    public void openTIANJINQrCodeBusiness() {
        String ParamString =
                "user_id=" + UserUtils.getUserId() + "&mobile="+UserUtils.getUser("MOBILE")+"&qr_channel_id="+"00000001"+"&"+
                        "access_key="+UserUtils.getAccessKey()+"&third_channel_id=30000001";
        ParamString=Base64Object.stringToBase64(ParamString);
        String md5=UtilsComm.getMD5(ParamString);
        addTask(ConnectModel.openThirdQrCodeBusiness(new openBJQrCodeBusinessB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "30000001", md5), new BaseListener() {
            @Override
            public void onSuccess(String code, String msg) {
                if (code.equals("11053")||code.equals("21056")){
                    getTIANJINUserAuthorization();
                }else {
                    mView.queryTIANJINQrChannelFailed(msg+"");
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.queryTIANJINQrChannelFailed(msg+"");
            }
        }));
    }

    /**
     * Mirrors getBJUserAuthorization with third channel 30000001, sent via
     * getThirdUserAuthorization. On 11055 it forwards open_id and token to the Tianjin success
     * callback.
     */
    public void getTIANJINUserAuthorization() {
        String ParamString =
                "user_id=" + UserUtils.getUserId() + "&mobile="+UserUtils.getUser("MOBILE")+"&qr_channel_id="+"00000001"+"&"+
                        "access_key="+UserUtils.getAccessKey()+"&third_channel_id=30000001";
        ParamString=Base64Object.stringToBase64(ParamString);
        String md5 = UtilsComm.getMD5(ParamString);
        addTask(ConnectModel.getThirdUserAuthorization(new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "30000001", md5), new ResultListener<getBJUserAuthorizationBean>() {
            @Override
            public void onSuccess(getBJUserAuthorizationBean data, String RtCode, String RtMessage) {
                if (RtCode.equals("11055")){
                    mView.queryTIANJINQrChannelSuccess(data.getOpen_id(),data.getToken());
                }else {
                    mView.queryTIANJINQrChannelFailed(RtMessage+"");
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.queryTIANJINQrChannelFailed(msg+"");
            }
        }));
    }

    /**
     * Signs and sends third_channel_id 00000004 in a getBJUserAuthorizationB request but reads the
     * reply as getSJZUserAuthorizationBean. Success code 11067 forwards openId and userId rather
     * than a token.
     */
    public void getShijiazhuangUserAuthorization(){
        String ParamString =
                "user_id=" + UserUtils.getUserId() + "&mobile="+UserUtils.getUser("MOBILE")+"&qr_channel_id="+"00000001"+"&"+
                        "access_key="+UserUtils.getAccessKey()+"&third_channel_id=00000004";
        ParamString=Base64Object.stringToBase64(ParamString);
        String md5 = UtilsComm.getMD5(ParamString);
        addTask(ConnectModel.getSJZUserAuthorization(new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "00000004", md5), new ResultListener<getSJZUserAuthorizationBean>() {
            @Override
            public void onSuccess(getSJZUserAuthorizationBean data, String RtCode, String RtMessage) {
                if (RtCode.equals("11067")){
                    mView.queryShijiazhuangQrChannelSuccess2(data.getOpenId(),data.getUserId());
                }else {
                    mView.queryShijiazhuangQrChannelFailed(RtMessage+"");
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.queryShijiazhuangQrChannelFailed(msg+"");
            }
        }));
    }

    /**
     * Repeats queryQrChannel with the same request and signature but looks for entry 30000001 and
     * routes every outcome to the Tianjin callbacks.
     */
    public void queryQrChannelTianjin() {
        String ParamString="user_id=" + UserUtils.getUserId() +"&mobile="+UserUtils.getUser("MOBILE")+"&access_key="+UserUtils.getAccessKey();
        ParamString=Base64Object.stringToBase64(ParamString);
        String md5=UtilsComm.getMD5(ParamString);
        addTask(ConnectModel.queryQrChannel(new QueryQrChannelB(UserUtils.getUserId(),UserUtils.getUser("MOBILE"),UserUtils.getAccessKey(),md5), new ResultListener<List<QueryQrChannelBean>>() {
            @Override
            public void onSuccess(List<QueryQrChannelBean> data, String RtCode, String RtMessage) {
                if (RtCode.equals("11056")){
                    if (data==null){
                        mView.queryTIANJINQrChannelFailed("互联互通接口数据为空");
                        return;
                    }
                    if (data.size()==0){
                        mView.queryTIANJINQrChannelFailed("互联互通接口数据为空");
                    }else if (data.size()>0){
                        for (QueryQrChannelBean bean:data){
                            // The first entry with channel 30000001 decides: ISOPENING "0" starts
                            // openTIANJINQrCodeBusiness, any other value reports a failure, and
                            // the loop ends either way.
                            if (bean.getQR_CHANNEL_ID().equals("30000001")){
                                if (bean.getISOPENING().equals("0")){
                                    openTIANJINQrCodeBusiness();
                                }else {
                                    mView.queryTIANJINQrChannelFailed("开通服务失败，请重新登录账号");
                                }
                                return;
                            }
                        }
                        // Reached only when the list is non-empty but holds no entry for channel
                        // 30000001.
                        mView.queryTIANJINQrChannelFailed("未查询到是否开通，请重试");

                    }

                }else {
                    mView.queryTIANJINQrChannelFailed("互联互通接口数据为空");
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.queryTIANJINQrChannelFailed(msg+"");
            }
        }));
    }
}
