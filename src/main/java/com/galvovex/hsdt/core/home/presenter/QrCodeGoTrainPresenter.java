/*
 * Drives a pass-code screen: it fetches pass codes from the server, shows the server's reason in
 * dialogs or view callbacks, and keeps a locally stored key and authorization record up to date.
 * Most requests follow the same pattern: skip if there is no user id, sign the parameters with an
 * MD5 of a Base64 query string, submit through addTask, then branch on the returned code string.
 * onUserKeyCheckQuery stores a key row and, when the stored authorization is missing or stale,
 * schedules onUserAuthorization, which needs that key row to exist. The queryQrChannel and
 * queryQrChannelTianjin chains each run query, then open, then authorize in sequence, and report
 * to separate view callbacks.
 */
package com.galvovex.hsdt.core.home.presenter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.galvovex.hsbase.listener.BaseListener;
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
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.ApponlinestatusB;
import com.galvovex.hsdt.core.home.b.BJHealthInfob;
import com.galvovex.hsdt.core.home.b.GetPassCodeB;
import com.galvovex.hsdt.core.home.b.PayChannelInfob;
import com.galvovex.hsdt.core.home.b.QuaryUserInfob;
import com.galvovex.hsdt.core.home.b.QueryOperatOrPartDynamicListb;
import com.galvovex.hsdt.core.home.b.QueryUserUnCodeb;
import com.galvovex.hsdt.core.home.b.RealNameQueryb;
import com.galvovex.hsdt.core.home.b.UserAuthorizationB;
import com.galvovex.hsdt.core.home.b.UserKeyCheckQueryB;
import com.galvovex.hsdt.core.home.bean.BJHealthInfoBean;
import com.galvovex.hsdt.core.home.bean.QrCodeGoTrainBean;
import com.galvovex.hsdt.core.home.bean.QuaryPayChannelBean;
import com.galvovex.hsdt.core.home.bean.QuaryUserInfoBean;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.home.bean.QueryUserUnCodeBean;
import com.galvovex.hsdt.core.home.bean.RealNameQueryBean;
import com.galvovex.hsdt.core.home.bean.UserAuthorizationBean;
import com.galvovex.hsdt.core.home.bean.UserKeyCheckQueryBean;
import com.galvovex.hsdt.core.home.contract.QrCodeGoTrainContract;
import com.galvovex.hsdt.core.home.view.HomeMyCardActivity;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QrCodeGoTrainPresenter extends MyPresenter<QrCodeGoTrainContract.View>
implements QrCodeGoTrainContract.Presenter {
    /**
     * Holds the most recent listener built by getHomeData or getYhData; each request is handed its
     * listener directly, so replacing this field does not affect a request already in flight.
     */
    ResultListener<List<QueryOperatOrPartDynamicListBean>> djlistener;
    /**
     * The single non-cancelable result dialog; each branch that shows one dismisses the previous
     * instance first, so at most one of these dialogs is visible.
     */
    MyDialog myDialogNotCancel;
    ResultListener<List<QueryOperatOrPartDynamicListBean>> yylistener;
    /**
     * Private key read from the local key table before the key-check request is sent; the response
     * callback compares the new key against it to decide whether to re-authorize.
     */
    String oldPrivatekey = "";
    /**
     * Set to "1" only when exactly one authorization row is stored; zero rows or more than one row
     * both leave it "", which forces re-authorization.
     */
    String hasAuthor = "";

    @Override
    public void getData() {
        // The view is notified before the user-id check, so it is told even when no request
        // follows.
        mView.onGetData();
        // An empty user id means no request is made; the progress dialog is dismissed here because
        // nothing else would close it.
        if ((UserUtils.getUserId()).equals("")) {
            UtilsComm.dismissProgressDialog();
            return;
        }
        // The signature is the MD5 of the Base64 form of these parameters in this exact order;
        // passCodeNumber 5 must match the "5" sent in the request, or the two sides would compute
        // different digests.
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&" + "simNum=" + UserUtils.getUser("MOBILE") + "&" + "passCodeNumber=" + 5));
        addTask(HomeModel.getPassCode(new GetPassCodeB(UserUtils.getUserId(), "5", UserUtils.getUser("MOBILE"), MDtoken, UserUtils.getAccessKey()), new ResultListener<List<QrCodeGoTrainBean>>() {
            @Override
            public void onSuccess(List<QrCodeGoTrainBean> results, String code, String reason) {
                // Code 13001 hands the pass-code list to the view; every other code takes one of
                // the branches below, and most of them close the progress dialog.
                if (code.equals("13001")) {
                    mView.onGetateSuccess(results);
                } else if (code.equals("15013")) {
                    UtilsComm.dismissProgressDialog();
                    ToastUtil.show("发现您有未成功扣款的订单，是否查看");
                } else if (code.equals("26303")) {
                    UtilsComm.dismissProgressDialog();
                    // Dismissing the previous dialog before replacing the field keeps a stale
                    // dialog from staying on screen with no reference to it.
                    if (myDialogNotCancel != null) {
                        myDialogNotCancel.dismiss();
                    }
                    myDialogNotCancel = new MyDialog(mView.getContext()).setMessage("" + reason).setCanceledOnTouchOutside(false).
                            setPositiveButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialogNotCancel.dismiss();
                                    mView.getFinish();
                                }
                            });
                    myDialogNotCancel.show();

                } else if (code.equals("21004")) {
                    UtilsComm.dismissProgressDialog();
                } else if (code.equals("21002")) {
                    UtilsComm.dismissProgressDialog();
                    if (myDialogNotCancel != null) {
                        myDialogNotCancel.dismiss();
                    }
                    myDialogNotCancel = new MyDialog(mView.getContext()).setMessage("" + reason).setCanceledOnTouchOutside(false).
                            setPositiveButton("关闭", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialogNotCancel.dismiss();
                                    mView.getFinish();
                                }
                            });
                    myDialogNotCancel.show();
                } else if (code.equals("24006")) {
                    // Code 24006 marks the view as banned before showing the blocking dialog;
                    // closing the dialog also finishes the screen.
                    mView.getBan();
                    UtilsComm.dismissProgressDialog();
                    if (myDialogNotCancel != null) {
                        myDialogNotCancel.dismiss();
                    }
                    myDialogNotCancel = new MyDialog(mView.getContext()).setMessage("" + reason).setCanceledOnTouchOutside(false).
                            setPositiveButton("关闭", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialogNotCancel.dismiss();
                                    mView.getFinish();
                                }
                            });
                    myDialogNotCancel.show();
                } else if (code.equals("14006")) {
                    // Code 14006 bans the view, then looks up the user's outstanding codes and
                    // passes this reason through to the view with the result.
                    UtilsComm.dismissProgressDialog();
                    mView.getBan();
                    queryUserUnCode(reason);
                } else if (code.equals("21010")) {
                    // Code 21010 shows a dialog whose button opens HomeMyCardActivity before the
                    // current screen finishes.
                    UtilsComm.dismissProgressDialog();
                    mView.getBan();
                    if (myDialogNotCancel != null) {
                        myDialogNotCancel.dismiss();
                    }
                    myDialogNotCancel = new MyDialog(mView.getContext()).setMessage("" + reason).setCanceledOnTouchOutside(false).
                            setPositiveButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(mView.getContext(), HomeMyCardActivity.class);
                                    mView.getContext().startActivity(intent);
                                    myDialogNotCancel.dismiss();
                                    mView.getFinish();
                                }
                            });
                    myDialogNotCancel.show();

                } else {
                    mView.onGetDataFailure("" + reason);
                    LoggerUtils.d("错误问题：" + reason);
                }
            }

            @Override
            public void onFialure(String reason) {
                // A transport failure is reported the same way as an unrecognized code.
                mView.onGetDataFailure("" + reason);
                LoggerUtils.d("错误问题：" + reason);
            }
        }));
    }

    @Override
    public void getDataOther() {
        if ((UserUtils.getUserId()).equals("")) {
            return;
        }
        // Same signing scheme as getData but with passCodeNumber 1, and getPassCodeNew returns a
        // single bean instead of a list.
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&" + "simNum=" + UserUtils.getUser("MOBILE") + "&" + "passCodeNumber=" + 1));
        addTask(HomeModel.getPassCodeNew(new GetPassCodeB(UserUtils.getUserId(), "1", UserUtils.getUser("MOBILE"), MDtoken, UserUtils.getAccessKey()), new ResultListener<QrCodeGoTrainBean>() {
            @Override
            public void onSuccess(QrCodeGoTrainBean results, String code, String reason) {
                // Only 13001 counts as success; every other code, and a transport failure, reaches
                // onGetDataOtherFailure.
                if (code.equals("13001")) {
                    mView.onGetateOtherSuccess(results);
                } else {
                    mView.onGetDataOtherFailure("" + reason);
                }
            }

            @Override
            public void onFialure(String reason) {
                mView.onGetDataOtherFailure("" + reason);
            }
        }));
    }

    @Override
    public void getPayChanell() {
        if ((UserUtils.getUserId()).equals("")) {
            return;
        }
        // The signature covers the fixed channel id, plat id and pay_channel_scene values that are
        // also passed to PayChannelInfob, so changing one of them means changing both places.
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&" + "qr_channel_id=" + "00000001" + "&" + "platId=" + "00000006" + "&" + "pay_channel_scene=" + "1" + "&" + "access_key=" + UserUtils.getAccessKey()));
        addTask(MeModel.queryPayChannelInfo(new PayChannelInfob(UserUtils.getUserId(), UserUtils.getAccessKey(), MDtoken, "00000001", "00000006", "1"), new ResultListener<List<QuaryPayChannelBean>>() {
            @Override
            public void onSuccess(List<QuaryPayChannelBean> results, String code, String reason) {
                // The null check lets a missing code fall through to the failure callback instead
                // of throwing.
                if (code != null && code.equals("11011")) {
                    mView.onGetateChannelSuccess(results);
                } else {
                    mView.onGetDataChannelFailure(reason);
                }

            }

            @Override
            public void onFialure(String reason) {
                // Only the transport-failure path closes the progress dialog here; the onSuccess
                // branches leave it to the view.
                UtilsComm.dismissProgressDialog();
                mView.onGetDataChannelFailure(reason);
            }
        }));
    }

    @Override
    public void getApponlinestatus() {
        if ((UserUtils.getUserId()).equals("")) {
            return;
        }
        // The signature covers only user_id.
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId()));
        addTask(HomeModel.Apponlinestatus(new ApponlinestatusB(UserUtils.getUserId(), MDtoken), new BaseListener() {
            @Override
            public void onSuccess(String code, String reason) {
                UtilsComm.dismissProgressDialog();
                // Code "00000" is success; both outcomes, and the failure path, close the progress
                // dialog first.
                if (code.equals("00000")) {
                    mView.onApponlinestatusSuccess();
                } else {
                    mView.onApponlinestatusFailure("" + reason);
                }
            }

            @Override
            public void onFialure(String reason) {
                UtilsComm.dismissProgressDialog();
                mView.onApponlinestatusFailure("" + reason);
            }
        }));
    }

    @Override
    public void getOffLineLoad() {
        if ((UserUtils.getUserId()).equals("")) {
            return;
        }
        // Offline loading consists only of the key check, which can in turn trigger
        // onUserAuthorization.
        onUserKeyCheckQuery();
    }

    @Override
    public void onUserKeyCheckQuery() {
        if ((UserUtils.getUserId()).equals("")) {
            return;
        }
        // Snapshot of the stored key taken before the request; an empty or missing table gives "",
        // which never equals a key the server returns, so re-authorization is triggered.
        List<UserKeyCheckQueryBean> list = DbUtilsQrCheck.getQueryAll(UserKeyCheckQueryBean.class);
        if (list == null || list.size() == 0 || list.isEmpty()) {
            oldPrivatekey = "";
        } else {
            oldPrivatekey = list.get(0).getPrivate_key();
        }
        // Current time in seconds, captured before the request and later compared with the stored
        // authorization's end day.
        long timeStampSec = System.currentTimeMillis() / 1000;
        // The authorization rows are also captured now; the callback reads list_author.get(0) only
        // when hasAuthor is "1", which guarantees exactly one row.
        List<UserAuthorizationBean> list_author = DbUtilsQrAuth.getQueryAll(UserAuthorizationBean.class);
        if (list_author == null || list_author.size() == 0 || list_author.isEmpty()) {
            hasAuthor = "";
        } else {
            if (list_author.size() == 1) {
                hasAuthor = "1";
            } else {
                hasAuthor = "";
            }
        }
        // The signature covers user_id, channel id, plat id and access key; the request also
        // carries "" and "1", which are not part of the signed string.
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&qr_channel_id=" + "00000001" + "&" + "platId=" + "00000006" + "&" + "access_key=" + UserUtils.getAccessKey()));
        addTask(HomeModel.userKeyCheckQuery(new UserKeyCheckQueryB("", "1", UserUtils.getUserId(), UserUtils.getAccessKey(), MDtoken, "00000001", "00000006"), new ResultListener<UserKeyCheckQueryBean>() {
            @Override
            public void onSuccess(UserKeyCheckQueryBean results, String code, String reason) {
                // Only code 14013 is acted on; any other code, and a transport failure, leave both
                // local tables untouched.
                if (code.equals("14013")) {
                    try {
                        // The table is cleared before the new row is inserted, so it holds at most
                        // one key row; if parsing below throws, the table has already been cleared
                        // and stays empty until a later check succeeds.
                        DbUtilsQrCheck.deleteAll(UserKeyCheckQueryBean.class);
                        // createTime arrives as a yyyyMMddHHmmss string and is converted to epoch
                        // seconds, using the device's default time zone.
                        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date dt = sf.parse(results.getCreateTime());
                        long create_time = dt.getTime() / 1000;
                        // The next warning time is createTime plus (validTime minus warnDay) days
                        // in seconds; for example, validTime 30 and warnDay 3 give 27 × 86400 =
                        // 2,332,800 seconds after creation.
                        long nextTime = create_time + (results.getValidTime() - results.getWarnDay()) * 24 * 60 * 60;
                        DbUtilsQrCheck.insert(new UserKeyCheckQueryBean(results.getPublic_key(), results.getWarnDay(), results.getUser_id(), "" + create_time, results.getPrivate_key(), results.getValidTime(), results.getVersion(), "" + nextTime));
                        LoggerUtils.d(DbUtilsQrCheck.getQueryAll(UserKeyCheckQueryBean.class));
                        // A key that differs from the snapshot always triggers re-authorization,
                        // whatever state the stored authorization is in.
                        if (!oldPrivatekey.equals(results.getPrivate_key())) {
                            // The call is posted with a 500 ms delay, so onUserAuthorization runs
                            // after this callback has returned and can read the key row inserted
                            // above.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onUserAuthorization();
                                }
                            }, 500);
                            LoggerUtils.d("oldPrivatekey!=");
                        } else {
                            LoggerUtils.d("oldPrivatekey==");
                            // Same key but no single stored authorization row also triggers
                            // re-authorization.
                            if (hasAuthor.equals("")) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onUserAuthorization();
                                    }
                                }, 500);
                                LoggerUtils.d("hasAuthor not");
                            } else {
                                LoggerUtils.d("hasAuthor has");
                                // endDay is parsed as epoch seconds; once the current time is past
                                // it, the authorization is renewed even if usage counts remain.
                                if (timeStampSec > Long.parseLong(list_author.get(0).getEndDay())) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            onUserAuthorization();
                                        }
                                    }, 500);
                                    LoggerUtils.d("timeStampSec>EndDay");
                                } else {
                                    LoggerUtils.d("timeStampSec<EndDay");
                                    // When the stored warn count has reached or passed the end
                                    // count, the authorization is renewed. Otherwise nothing is
                                    // requested and the existing authorization stays in use.
                                    if (list_author.get(0).getWarnNumber() >= list_author.get(0).getEndNumber()) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                onUserAuthorization();
                                            }
                                        }, 500);
                                        LoggerUtils.d("EndNumber==0 or WarnNumber>=EndNumber");
                                    } else {
                                        LoggerUtils.d("EndNumber！=0 or WarnNumber<EndNumber");
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        // A parse failure in createTime or endDay ends up here; it is only logged
                        // and no authorization request is scheduled.
                        LoggerUtils.d(e.toString());
                    }

                }
            }

            // Transport failures are ignored, so the stored key and authorization stay as they
            // were.
            @Override
            public void onFialure(String reason) {

            }
        }));
    }

    @Override
    public void onUserAuthorization() {
        if ((UserUtils.getUserId()).equals("")) {
            return;
        }
        // Current time in seconds, taken before the request so the stored offset reflects when
        // authorization was requested.
        long timeStampSec = System.currentTimeMillis() / 1000;
        List<UserKeyCheckQueryBean> list = DbUtilsQrCheck.getQueryAll(UserKeyCheckQueryBean.class);
        // The request is made only when exactly one key row is stored; with zero or several rows
        // the method does nothing.
        if (list.size() == 1) {
            String public_key = list.get(0).getPublic_key();
            // The signature includes the stored public key, which is also sent in
            // UserAuthorizationB.
            String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&qr_channel_id=" + "00000001" + "&" + "platId=" + "00000006" + "&" + "simNum=" + UserUtils.getUser("MOBILE") + "&" + "access_key=" + UserUtils.getAccessKey() + "&" + "public_key=" + public_key));
            addTask(HomeModel.userAuthorization(new UserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), UserUtils.getAccessKey(), public_key, MDtoken, "00000001", "00000006"), new ResultListener<UserAuthorizationBean>() {
                @Override
                public void onSuccess(UserAuthorizationBean results, String code, String reason) {
                    // The response code is not checked; any non-null result replaces the stored
                    // authorization.
                    if (results == null) {
                        return;
                    }
                    // The table is cleared first, so at most one authorization row exists
                    // afterwards, which is what hasAuthor relies on.
                    DbUtilsQrAuth.deleteAll(UserAuthorizationBean.class);
                    // Unlike the key check, createTime here is parsed as a plain number of
                    // seconds; with warrantValidtime 7 and warnDay 2, nextTime is createTime + 5 ×
                    // 86400 = createTime + 432,000.
                    long nextTime = Long.parseLong(results.getCreateTime()) + (results.getWarrantValidtime() - results.getWarnDay()) * 24 * 60 * 60;
                    // The offset between the local clock and the server's createTime; if the
                    // device reads 1000 seconds past createTime, 1000 is stored.
                    long nextTime1 = timeStampSec - Long.parseLong(results.getCreateTime());
                    DbUtilsQrAuth.insert(new UserAuthorizationBean(results.getWarrantValidtime(), results.getWarnDay(), results.getUser_id(), results.getCreateTime(), results.getCodeNumber(), results.getWarnNumber(), results.getCodeNumber(), "" + nextTime, results.getQrCode(), "" + nextTime1));
                    LoggerUtils.d(DbUtilsQrAuth.getQueryAll(UserAuthorizationBean.class));
                }

                // Transport failures are ignored, leaving the table as it was.
                @Override
                public void onFialure(String reason) {

                }
            }));
        }
    }

    /**
     * Fetches the user's outstanding codes after getData receives 14006; Rtmsg is the earlier
     * server reason, passed back to the view with either outcome so it can still be shown.
     */
    public void queryUserUnCode(String Rtmsg) {
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&" + "access_key=" + UserUtils.getAccessKey()));
        addTask(HomeModel.queryUserUnCode(new QueryUserUnCodeb(UserUtils.getUserId(), UserUtils.getAccessKey(), MDtoken), new ResultListener<List<QueryUserUnCodeBean>>() {
            @Override
            public void onSuccess(List<QueryUserUnCodeBean> results, String code, String reason) {
                UtilsComm.dismissProgressDialog();
                // Code 11062 is success; every path closes the progress dialog first.
                if (code.equals("11062")) {
                    mView.queryUserUnCodeSuccess(results, Rtmsg);
                } else {
                    mView.queryUserUnCodeFailed(reason, Rtmsg);
                }
            }

            @Override
            public void onFialure(String reason) {
                UtilsComm.dismissProgressDialog();
                mView.queryUserUnCodeFailed(reason, Rtmsg);
            }
        }));
    }

    /**
     * Refreshes the stored facial state; the signature covers only user_id even though the access
     * key is also sent.
     */
    public void queryUserInfo() {
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId()));
        addTask(HomeModel.queryUserInfo(new QuaryUserInfob(UserUtils.getUserId(), "", UserUtils.getAccessKey(), MDtoken), new ResultListener<List<QuaryUserInfoBean>>() {
            @Override
            public void onSuccess(List<QuaryUserInfoBean> results, String code, String reason) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("11008")) {
                    // Requires a non-null list and a non-null FACIAL_STATE on its first element;
                    // with any other code nothing reaches the view.
                    if (results != null && results.get(0).getFACIAL_STATE() != null) {
                        // Only "1" and "0" are written to the stored user; any other value leaves
                        // the stored state unchanged but still notifies the view.
                        if (results.get(0).getFACIAL_STATE().equals("1")) {
                            UserUtils.putUser("FACIAL_STATE", "1");
                        } else if (results.get(0).getFACIAL_STATE().equals("0")) {
                            UserUtils.putUser("FACIAL_STATE", "0");
                        }
                        mView.onGetDataOther();
                    }
                }
            }

            @Override
            public void onFialure(String reason) {
                UtilsComm.dismissProgressDialog();
            }
        }));
    }

    /**
     * Loads the first page of up to 10 entries of operateType 3 and passes them to the view as
     * banner content.
     */
    public void getHomeData() {
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("operateType=3&currPage=1&pageSize=10"));
        djlistener = new ResultListener<List<QueryOperatOrPartDynamicListBean>>() {
            @Override
            public void onSuccess(List<QueryOperatOrPartDynamicListBean> results, String code, String reason) {
                // Code 101001 with a non-empty list is the only success case; a null or empty list
                // is reported as failure, the same as any other code.
                if (code.equals("101001")) {
                    if (results != null) {
                        if (results.size() > 0) {
                            mView.setBanner(results);
                        } else {
                            mView.onGetHomeDataFailure(reason);
                        }
                    } else {
                        mView.onGetHomeDataFailure(reason);
                    }
                } else {
                    mView.onGetHomeDataFailure(reason);
                }
            }

            @Override
            public void onFialure(String reason) {
                mView.onGetHomeDataFailure(reason);
            }
        };
        // The request parameters "3", "1", "10" must match the signed string above.
        addTask(HomeModel.queryOperatOrPartDynamicList(new QueryOperatOrPartDynamicListb("3", "1", "10", MDtoken), djlistener));
    }

    /**
     * Same flow as getHomeData, but with operateType 2, and results go to setHomeZfgg.
     */
    public void getYhData() {
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("operateType=2&currPage=1&pageSize=10"));
        djlistener = new ResultListener<List<QueryOperatOrPartDynamicListBean>>() {
            @Override
            public void onSuccess(List<QueryOperatOrPartDynamicListBean> results, String code, String reason) {
                // Same rule as the banner load: only code 101001 with a non-empty list reaches
                // setHomeZfgg.
                if (code.equals("101001")) {
                    if (results != null) {
                        if (results.size() > 0) {
                            mView.setHomeZfgg(results);
                        } else {
                            mView.onGetHomeZfggFailure(reason);
                        }
                    } else {
                        mView.onGetHomeZfggFailure(reason);
                    }
                } else {
                    mView.onGetHomeZfggFailure(reason);
                }
            }

            @Override
            public void onFialure(String reason) {
                mView.onGetHomeZfggFailure(reason);
            }
        };
        addTask(HomeModel.queryOperatOrPartDynamicList(new QueryOperatOrPartDynamicListb("2", "1", "10", MDtoken), djlistener));
    }


    /**
     * First step of the chain queryQrChannel, openBJQrCodeBusiness, getBJUserAuthorization; every
     * failure along it reaches queryQrChannelFailed.
     */
    public void queryQrChannel() {
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&access_key=" + UserUtils.getAccessKey()));
        addTask(ConnectModel.queryQrChannel(new QueryQrChannelB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), UserUtils.getAccessKey(), MDtoken), new ResultListener<List<QueryQrChannelBean>>() {
            @Override
            public void onSuccess(List<QueryQrChannelBean> results, String code, String reason) {
                // Code 11056 with a null or empty list, or any other code, is reported with the
                // same fixed message.
                if (code.equals("11056")) {
                    if (results == null) {
                        mView.queryQrChannelFailed("互联互通接口数据为空");
                    } else {
                        if (results.size() == 0) {
                            mView.queryQrChannelFailed("互联互通接口数据为空");
                        } else if (results.size() > 0) {
                            for (QueryQrChannelBean bean : results) {
                                // Only the first entry with channel id "10000001" is examined; any
                                // later entries are ignored because of the return below.
                                if (bean.getQR_CHANNEL_ID().equals("10000001")) {
                                    // ISOPENING "0" moves on to the open request; any other value
                                    // fails the chain at this point.
                                    if (bean.getISOPENING().equals("0")) {
                                        openBJQrCodeBusiness();
                                    } else {
                                        mView.queryQrChannelFailed("开通服务失败，请重新登录账号");
                                    }
                                    return;
                                }
                            }
                            // Reached only when no entry has channel id "10000001".
                            mView.queryQrChannelFailed("未查询到是否开通，请重试");
                        }
                    }
                } else {
                    mView.queryQrChannelFailed("互联互通接口数据为空");
                }
            }

            @Override
            public void onFialure(String reason) {
                mView.queryQrChannelFailed("" + reason);
            }
        }));
    }

    /**
     * The signature covers the fixed qr_channel_id "00000001" and third_channel_id "10000001",
     * which are also passed to openBJQrCodeBusinessB in the same roles.
     */
    public void openBJQrCodeBusiness() {
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "10000001"));
        addTask(ConnectModel.openBJQrCodeBusiness(new openBJQrCodeBusinessB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "10000001", MDtoken), new BaseListener() {
            @Override
            public void onSuccess(String code, String reason) {
                // Both 11053 and 21056 let the chain continue to authorization; any other code
                // stops it.
                if (code.equals("11053") || code.equals("21056")) {
                    getBJUserAuthorization();
                } else {
                    mView.queryQrChannelFailed("" + reason);
                }
            }

            @Override
            public void onFialure(String reason) {
                mView.queryQrChannelFailed("" + reason);
            }
        }));
    }

    /**
     * Last step of the chain: code 11055 hands the open id and token to the view.
     */
    public void getBJUserAuthorization() {
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "10000001"));
        addTask(ConnectModel.getBJUserAuthorization(new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "10000001", MDtoken), new ResultListener<getBJUserAuthorizationBean>() {
            @Override
            public void onSuccess(getBJUserAuthorizationBean result, String code, String reason) {
                if (code.equals("11055")) {
                    // The result is dereferenced without a null check, so the success path relies
                    // on a non-null bean.
                    mView.queryQrChannelSuccess(result.getOpen_id(), result.getToken());
                } else {
                    mView.queryQrChannelFailed("" + reason);
                }
            }

            @Override
            public void onFialure(String reason) {
                mView.queryQrChannelFailed("" + reason);
            }
        }));
    }


    /**
     * Mirrors queryQrChannel for channel id "30000001" and reports through the queryTIANJIN
     * callbacks instead.
     */
    public void queryQrChannelTianjin() {
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&access_key=" + UserUtils.getAccessKey()));
        addTask(ConnectModel.queryQrChannel(new QueryQrChannelB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), UserUtils.getAccessKey(), MDtoken), new ResultListener<List<QueryQrChannelBean>>() {
            @Override
            public void onSuccess(List<QueryQrChannelBean> results, String code, String reason) {
                if (code.equals("11056")) {
                    if (results == null) {
                        mView.queryTIANJINQrChannelFailed("互联互通接口数据为空");
                    } else {
                        if (results.size() == 0) {
                            mView.queryTIANJINQrChannelFailed("互联互通接口数据为空");
                        } else if (results.size() > 0) {
                            for (QueryQrChannelBean bean : results) {
                                // As in queryQrChannel, the first matching entry decides the
                                // outcome and the loop returns.
                                if (bean.getQR_CHANNEL_ID().equals("30000001")) {
                                    if (bean.getISOPENING().equals("0")) {
                                        openTIANJINQrCodeBusiness();
                                    } else {
                                        mView.queryTIANJINQrChannelFailed("开通服务失败，请重新登录账号");
                                    }
                                    return;
                                }
                            }
                            mView.queryTIANJINQrChannelFailed("未查询到是否开通，请重试");
                        }
                    }
                } else {
                    mView.queryTIANJINQrChannelFailed("互联互通接口数据为空");
                }
            }

            @Override
            public void onFialure(String reason) {
                mView.queryTIANJINQrChannelFailed("" + reason);
            }
        }));
    }

    /**
     * Same signing and request shape as openBJQrCodeBusiness with third_channel_id "30000001", but
     * sent through openThirdQrCodeBusiness.
     */
    public void openTIANJINQrCodeBusiness() {
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "30000001"));
        addTask(ConnectModel.openThirdQrCodeBusiness(new openBJQrCodeBusinessB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "30000001", MDtoken), new BaseListener() {
            @Override
            public void onSuccess(String code, String reason) {
                // The same two codes, 11053 and 21056, continue the chain to
                // getTIANJINUserAuthorization.
                if (code.equals("11053") || code.equals("21056")) {
                    getTIANJINUserAuthorization();
                } else {
                    mView.queryTIANJINQrChannelFailed("" + reason);
                }
            }

            @Override
            public void onFialure(String reason) {
                mView.queryTIANJINQrChannelFailed("" + reason);
            }
        }));
    }

    /**
     * Final step of the Tianjin chain; each outcome is logged before the view is notified.
     */
    public void getTIANJINUserAuthorization() {
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId() + "&mobile=" + UserUtils.getUser("MOBILE") + "&qr_channel_id=" + "00000001" + "&access_key=" + UserUtils.getAccessKey() + "&third_channel_id=" + "30000001"));
        addTask(ConnectModel.getThirdUserAuthorization(new getBJUserAuthorizationB(UserUtils.getUserId(), UserUtils.getUser("MOBILE"), "00000001", UserUtils.getAccessKey(), "30000001", MDtoken), new ResultListener<getBJUserAuthorizationBean>() {
            @Override
            public void onSuccess(getBJUserAuthorizationBean result, String code, String reason) {
                // Code 11055 is the only success; the result's open id and token go to
                // queryTIANJINQrChannelSuccess.
                if (code.equals("11055")) {
                    LoggerUtils.d("getThirdUserAuthorization success：" + result.getUser_id());
                    mView.queryTIANJINQrChannelSuccess(result.getOpen_id(), result.getToken());
                } else {
                    LoggerUtils.d("getThirdUserAuthorization failed：" + reason);
                    mView.queryTIANJINQrChannelFailed("" + reason);
                }
            }

            @Override
            public void onFialure(String reason) {
                LoggerUtils.d("getThirdUserAuthorization failed：" + reason);
                mView.queryTIANJINQrChannelFailed("" + reason);
            }
        }));
    }

    /**
     * Fetches the real-name record; on code 11015 only the first list element is passed to the
     * view.
     */
    public void realNameQuery() {
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("user_id=" + UserUtils.getUserId()));
        addTask(HomeModel.realNameQuery(new RealNameQueryb(UserUtils.getUserId(), UserUtils.getAccessKey(), MDtoken), new ResultListener<List<RealNameQueryBean>>() {
            @Override
            public void onSuccess(List<RealNameQueryBean> results, String code, String reason) {
                if (code.equals("11015")) {
                    // Indexes the list directly, so this branch relies on a non-empty result.
                    mView.onQuarySuccess(results.get(0));
                } else {
                    mView.onQuaryFariled(reason);
                }
            }

            @Override
            public void onFialure(String reason) {
                mView.onQuaryFariled(reason);
            }
        }));
    }

    /**
     * Requests health info with the stored BJ_OPENID value, which is also part of the signed
     * string.
     */
    public void getBJUserHeSuanAuthorization() {
        String MDtoken = UtilsComm.getMD5(Base64Object.stringToBase64("openId=" + UserUtils.getUser("BJ_OPENID") + "&user_id=" + UserUtils.getUserId() + "&access_key=" + UserUtils.getAccessKey()));
        // Appending "" turns a null open id into the text "null" in the request, while the signed
        // string above gets the same text through its own concatenation.
        addTask(HomeModel.getBJHealthInfo(new BJHealthInfob(UserUtils.getUser("BJ_OPENID") + "", UserUtils.getUserId(), UserUtils.getAccessKey(), MDtoken), new ResultListener<BJHealthInfoBean>() {
            @Override
            public void onSuccess(BJHealthInfoBean result, String code, String reason) {
                // Code 11057 passes the result to the view; every other code, and a transport
                // failure, reach BJHealthInfoBeanFailed.
                if (code.equals("11057")) {
                    mView.BJHealthInfoBeanSuccess(result);
                } else {
                    mView.BJHealthInfoBeanFailed(reason);
                }
            }

            @Override
            public void onFialure(String reason) {
                mView.BJHealthInfoBeanFailed(reason);
            }
        }));
    }
}
