/*
 * Loads paged order and trade lists for one view. Each list type has a first-page method and a
 * load-more method. Both build a signed request, send it through MeModel and hand the returned
 * task to addTask, then route the reply into that list's RefreshLoadMoreHelper. A first-page call
 * fetches its helper from the view if still null, resets the shared page counter to 1 and marks
 * the helper as loading. The matching load-more call raises the counter, appends rows, and lowers
 * the counter again on a transport failure. A separate call retries an account payment for one
 * order and reports straight to the view.
 */
package com.galvovex.hsdt.core.me.presenter;

import android.content.Context;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.InOutTradeQueryb;
import com.galvovex.hsdt.core.me.b.QuaryOrderb;
import com.galvovex.hsdt.core.me.b.TradeQueryb;
import com.galvovex.hsdt.core.me.b.accountPayRetryb;
import com.galvovex.hsdt.core.me.bean.InOutTradeQueryBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderGJBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderGPBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderPayBean;
import com.galvovex.hsdt.core.me.bean.QuerySupplyOrderBean;
import com.galvovex.hsdt.core.me.bean.TradeQueryBean;
import com.galvovex.hsdt.core.me.contract.OrderListContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

import java.util.List;

/**
 * Presenter for OrderListContract.View. The view supplies the list helpers and receives the
 * payment retry outcome.
 */
public class OrderListPresenter extends BasePresenter<OrderListContract.View> implements OrderListContract.Presenter{

    /**
     * One helper per list type. Each is taken from the view by that list's first-page method and
     * then reused by the matching load-more method, which never fetches it. So the first-page
     * method must run before its load-more method.
     */
    RefreshLoadMoreHelper<QuaryOrderBean> helper;
    RefreshLoadMoreHelper<QuaryOrderGPBean> gphelper;
    RefreshLoadMoreHelper<QuaryOrderGJBean> gjelper;
    RefreshLoadMoreHelper<QuerySupplyOrderBean> bukuanhelper;
    RefreshLoadMoreHelper<QuaryOrderPayBean> payhelper;
    RefreshLoadMoreHelper<InOutTradeQueryBean> inouthelper;
    RefreshLoadMoreHelper<TradeQueryBean> errorhelper;
    /**
     * Page counter shared by every list type, starting at 1. Every first-page method sets it to 1
     * and every load-more method raises it by one, so loading the first page of any list restarts
     * the count for all of them.
     */
    private int page = 1;

    /**
     * Required by the contract; the body is empty here.
     */
    @Override
    public void onClick1(int position, String value, String extra) {

    }

    //订单列表查询
    @Override
    public void loadData(final String opType, final String orderType) {
        // The helper is fetched from the view once and kept, so later calls and the load-more
        // callbacks use the same instance.
        if(helper == null)
            helper = mView.getHelper();
        // The signed string below reads page, so it must be 1 here to agree with the literal "1"
        // passed into QuaryOrderb.
        page = 1;
        // Puts the helper into its loading state before the request is sent, so the list shows
        // progress while waiting.
        helper.onGetDate();
        // Only the code "15011" is read as carrying rows. "25102" is shown as an empty list rather
        // than an error, and any other code shows msg as an error.
        ResultListener listener = new ResultListener<List<QuaryOrderBean>>() {
            @Override
            public void onSuccess(List<QuaryOrderBean> datas, String code, String msg) {
                if (code.equals("15011")) {
                    // A null list is handled like an empty one, and the return keeps size() from
                    // being called on null.
                    if (datas == null) {
                        helper.onLoadEmpty();
                        return;
                    }
                    // Page size is 10, so a full page keeps load-more open, while 1 to 9 rows are
                    // shown and load-more is closed. Example: 7 rows give onGetDataResult then
                    // onLoadMoreEmpty, while 10 rows give only onGetDataResult. The two later
                    // tests together cover every size above 0.
                    if (datas.size() == 0) {
                        helper.onLoadEmpty();
                    } else if(datas.size() > 0 && datas.size() >= 10){
                        helper.onGetDataResult(datas);
                    }else if(datas.size() > 0 && datas.size() < 10){
                        helper.onGetDataResult(datas);
                        helper.onLoadMoreEmpty();
                    }
                } else if (code.equals("25102")) {
                    helper.onLoadEmpty();
                } else {
                    // Concatenating with "" turns a null msg into the text "null" instead of
                    // passing null on.
                    helper.onGetDataErr("" + msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                // A transport failure on the first page leaves page at 1, so nothing needs
                // undoing.
                helper.onGetDataErr(msg);
            }
        };
        // Signature: a query string of user_id, qr_channel_id, platId, order_type, opType,
        // currPage, pageSize 10 and access_key in this order is Base64-encoded, then hashed with
        // MD5. The same values go into the request object, so a change to one must also be made to
        // the other or they will disagree.
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("user_id=" +  UserUtils.getUserId() + "&qr_channel_id=00000001"
                + "&platId=00000006&order_type=" + orderType + "&opType=" + opType + "&currPage=" + page + "&pageSize=10&access_key=" + UserUtils.getAccessKey()));
        // The request carries page "1" and size "10" as strings. The two fixed values come after
        // the access key and before the signature, matching the QuaryOrderb argument order.
        QuaryOrderb quaryOrderb = new QuaryOrderb(UserUtils.getUserId(),orderType,opType,"1","10",UserUtils.getAccessKey(),"00000001","00000006",md5);
        // MeModel.queryOrder sends the request and reports to listener; the task it returns is
        // passed to addTask.
        addTask(MeModel.queryOrder(quaryOrderb, listener));
    }

    @Override
    public void loadMore(final String opType, final String orderType) {
        // Raised before the request is built so that both the signature and the page field carry
        // the next page. Example: after loadData page is 1, so this call asks for page 2.
        page++;
        ResultListener listener = new ResultListener<List<QuaryOrderBean>>() {
            @Override
            public void onSuccess(List<QuaryOrderBean> datas, String code, String msg) {
                // Same codes as the first page, but results go to the load-more side. No rows, or
                // "25102", close load-more instead of showing an empty list, and any count of rows
                // is appended.
                if (code.equals("15011")) {
                    if (datas == null) {
                        helper.onLoadMoreEmpty();
                        return;
                    }
                    if (datas.size() == 0) {
                        helper.onLoadMoreEmpty();
                    } else {
                        helper.onLoadMoreResult(datas);
                    }
                } else if (code.equals("25102")) {
                    helper.onLoadMoreEmpty();
                } else {
                    helper.onLoadMoreErr("" + msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                // Undo the increment so the next attempt asks for the same page. Example: a
                // request for page 2 fails, page returns to 1, and the next call requests 2 again.
                page--;
                helper.onLoadMoreErr(msg);
            }
        };
        // Built after the increment, so currPage in the signed string equals the page string sent
        // below.
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("user_id=" +  UserUtils.getUserId() + "&qr_channel_id=00000001"
                + "&platId=00000006&order_type=" + orderType + "&opType=" + opType + "&currPage=" + page + "&pageSize=10&access_key=" + UserUtils.getAccessKey()));
        // Here the page string comes from the counter, unlike the fixed "1" of the first-page
        // request.
        QuaryOrderb quaryOrderb = new QuaryOrderb(UserUtils.getUserId(),orderType,opType,""+page,"10",UserUtils.getAccessKey(),"00000001","00000006",md5);
        addTask(MeModel.queryOrder(quaryOrderb, listener));
    }

    /**
     * Same flow as loadData for the QuaryOrderGPBean list, using gphelper and
     * MeModel.queryGPOrder. "14001" carries rows and "24001" means an empty list.
     */
    @Override
    public void loadDataGP(final String opType, final String orderType) {
        if(gphelper == null)
            gphelper = mView.getGPHelper();
        page = 1;
        gphelper.onGetDate();
        ResultListener listener = new ResultListener<List<QuaryOrderGPBean>>() {
            @Override
            public void onSuccess(List<QuaryOrderGPBean> datas, String code, String msg) {
                if (code.equals("14001")) {
                    if (datas == null) {
                        gphelper.onLoadEmpty();
                        return;
                    }
                    if (datas.size() == 0) {
                        gphelper.onLoadEmpty();
                    }else if(datas.size() > 0 && datas.size() >= 10){
                        gphelper.onGetDataResult(datas);
                    }else if(datas.size() > 0 && datas.size() < 10){
                        gphelper.onGetDataResult(datas);
                        gphelper.onLoadMoreEmpty();
                    }
                } else if (code.equals("24001")) {
                    gphelper.onLoadEmpty();
                } else {
                    gphelper.onGetDataErr("" + msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                gphelper.onGetDataErr(msg);
            }
        };
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("user_id=" +  UserUtils.getUserId() + "&qr_channel_id=00000001"
                + "&platId=00000006&order_type=" + orderType + "&opType=" + opType + "&currPage=" + page + "&pageSize=10&access_key=" + UserUtils.getAccessKey()));
        QuaryOrderb quaryOrderb = new QuaryOrderb(UserUtils.getUserId(),orderType,opType,"1","10",UserUtils.getAccessKey(),"00000001","00000006",md5);
        addTask(MeModel.queryGPOrder(quaryOrderb, listener));
    }

    /**
     * Load-more counterpart of loadDataGP. It reads gphelper as set there and shares the page
     * counter with every other list.
     */
    @Override
    public void loadMoreDataGP(final String opType, final String orderType) {
        page++;
        ResultListener listener = new ResultListener<List<QuaryOrderGPBean>>() {
            @Override
            public void onSuccess(List<QuaryOrderGPBean> datas, String code, String msg) {
                if (code.equals("14001")) {
                    if (datas == null) {
                        gphelper.onLoadMoreEmpty();
                        return;
                    }
                    if (datas.size() == 0) {
                        gphelper.onLoadMoreEmpty();
                    } else {
                        gphelper.onLoadMoreResult(datas);
                    }
                } else if (code.equals("24001")) {
                    gphelper.onLoadMoreEmpty();
                } else {
                    gphelper.onLoadMoreErr("" + msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                // Restores the page so a retry requests the same GP page again.
                page--;
                gphelper.onLoadMoreErr(msg);
            }
        };
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("user_id=" +  UserUtils.getUserId() + "&qr_channel_id=00000001"
                + "&platId=00000006&order_type=" + orderType + "&opType=" + opType + "&currPage=" + page + "&pageSize=10&access_key=" + UserUtils.getAccessKey()));
        QuaryOrderb quaryOrderb = new QuaryOrderb(UserUtils.getUserId(),orderType,opType,""+page,"10",UserUtils.getAccessKey(),"00000001","00000006",md5);
        addTask(MeModel.queryGPOrder(quaryOrderb, listener));
    }

    /**
     * Same flow as loadData for the QuaryOrderGJBean list, using gjelper, MeModel.queryGJOrder and
     * the codes "14001" and "24001".
     */
    @Override
    public void loadDataGJ(final String opType, final String orderType) {
        if(gjelper == null)
            gjelper = mView.getgjHelper();
        page = 1;
        gjelper.onGetDate();
        ResultListener listener = new ResultListener<List<QuaryOrderGJBean>>() {
            @Override
            public void onSuccess(List<QuaryOrderGJBean> datas, String code, String msg) {
                if (code.equals("14001")) {
                    if (datas == null) {
                        gjelper.onLoadEmpty();
                        return;
                    }
                    if (datas.size() == 0) {
                        gjelper.onLoadEmpty();
                    }else if(datas.size() > 0 && datas.size() >= 10){
                        gjelper.onGetDataResult(datas);
                    }else if(datas.size() > 0 && datas.size() < 10){
                        gjelper.onGetDataResult(datas);
                        gjelper.onLoadMoreEmpty();
                    }
                } else if (code.equals("24001")) {
                    gjelper.onLoadEmpty();
                } else {
                    gjelper.onGetDataErr("" + msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                gjelper.onGetDataErr(msg);
            }
        };
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("user_id=" +  UserUtils.getUserId() + "&qr_channel_id=00000001"
                + "&platId=00000006&order_type=" + orderType + "&opType=" + opType + "&currPage=" + page + "&pageSize=10&access_key=" + UserUtils.getAccessKey()));
        QuaryOrderb quaryOrderb = new QuaryOrderb(UserUtils.getUserId(),orderType,opType,"1","10",UserUtils.getAccessKey(),"00000001","00000006",md5);
        addTask(MeModel.queryGJOrder(quaryOrderb, listener));
    }

    /**
     * Load-more counterpart of loadDataGJ; gjelper must already have been set by it.
     */
    @Override
    public void loadMoreDataGJ(final String opType, final String orderType) {
        page++;
        ResultListener listener = new ResultListener<List<QuaryOrderGJBean>>() {
            @Override
            public void onSuccess(List<QuaryOrderGJBean> datas, String code, String msg) {
                if (code.equals("14001")) {
                    if (datas == null) {
                        gjelper.onLoadMoreEmpty();
                        return;
                    }
                    if (datas.size() == 0) {
                        gjelper.onLoadMoreEmpty();
                    } else {
                        gjelper.onLoadMoreResult(datas);
                    }
                } else if (code.equals("24001")) {
                    gjelper.onLoadMoreEmpty();
                } else {
                    gjelper.onLoadMoreErr("" + msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                // Restores the page after a failed GJ load-more so the same page is asked for next
                // time.
                page--;
                gjelper.onLoadMoreErr(msg);
            }
        };
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("user_id=" +  UserUtils.getUserId() + "&qr_channel_id=00000001"
                + "&platId=00000006&order_type=" + orderType + "&opType=" + opType + "&currPage=" + page + "&pageSize=10&access_key=" + UserUtils.getAccessKey()));
        QuaryOrderb quaryOrderb = new QuaryOrderb(UserUtils.getUserId(),orderType,opType,""+page,"10",UserUtils.getAccessKey(),"00000001","00000006",md5);
        addTask(MeModel.queryGJOrder(quaryOrderb, listener));
    }

    @Override
    public void loadBuKuanData() {

    }

    /**
     * Same flow as loadData for the QuaryOrderPayBean list, using payhelper, MeModel.queryOrderPay
     * and the codes "14001" and "24001".
     */
    @Override
    public void loadDataPay(final String opType, final String orderType) {
        if(payhelper == null)
            payhelper = mView.getpayHelper();
        page = 1;
        payhelper.onGetDate();
        ResultListener listener = new ResultListener<List<QuaryOrderPayBean>>() {
            @Override
            public void onSuccess(List<QuaryOrderPayBean> datas, String code, String msg) {
                if (code.equals("14001")) {
                    if (datas == null) {
                        payhelper.onLoadEmpty();
                        return;
                    }
                    if (datas.size() == 0) {
                        payhelper.onLoadEmpty();
                    }else if(datas.size() > 0 && datas.size() >= 10){
                        payhelper.onGetDataResult(datas);
                    }else if(datas.size() > 0 && datas.size() < 10){
                        payhelper.onGetDataResult(datas);
                        payhelper.onLoadMoreEmpty();
                    }
                } else if (code.equals("24001")) {
                    payhelper.onLoadEmpty();
                } else {
                    payhelper.onGetDataErr("" + msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                payhelper.onGetDataErr(msg);
            }
        };
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("user_id=" +  UserUtils.getUserId() + "&qr_channel_id=00000001"
                + "&platId=00000006&order_type=" + orderType + "&opType=" + opType + "&currPage=" + page + "&pageSize=10&access_key=" + UserUtils.getAccessKey()));
        QuaryOrderb quaryOrderb = new QuaryOrderb(UserUtils.getUserId(),orderType,opType,"1","10",UserUtils.getAccessKey(),"00000001","00000006",md5);
        addTask(MeModel.queryOrderPay(quaryOrderb, listener));
    }

    /**
     * Load-more counterpart of loadDataPay; it relies on payhelper having been set by loadDataPay.
     */
    @Override
    public void loadMoreDataPay(final String opType, final String orderType) {
        page++;
        ResultListener listener = new ResultListener<List<QuaryOrderPayBean>>() {
            @Override
            public void onSuccess(List<QuaryOrderPayBean> datas, String code, String msg) {
                if (code.equals("14001")) {
                    if (datas == null) {
                        payhelper.onLoadMoreEmpty();
                        return;
                    }
                    if (datas.size() == 0) {
                        payhelper.onLoadMoreEmpty();
                    } else {
                        payhelper.onLoadMoreResult(datas);
                    }
                } else if (code.equals("24001")) {
                    payhelper.onLoadMoreEmpty();
                } else {
                    payhelper.onLoadMoreErr("" + msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                // Restores the page after a failed pay load-more.
                page--;
                payhelper.onLoadMoreErr(msg);
            }
        };
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("user_id=" +  UserUtils.getUserId() + "&qr_channel_id=00000001"
                + "&platId=00000006&order_type=" + orderType + "&opType=" + opType + "&currPage=" + page + "&pageSize=10&access_key=" + UserUtils.getAccessKey()));
        QuaryOrderb quaryOrderb = new QuaryOrderb(UserUtils.getUserId(),orderType,opType,""+page,"10",UserUtils.getAccessKey(),"00000001","00000006",md5);
        addTask(MeModel.queryOrderPay(quaryOrderb, listener));
    }

    /**
     * The in/out trade list takes no order type or opType. Its signed string therefore omits them
     * and fixes currPage at 1. "15014" carries rows and "25008" means an empty list.
     */
    @Override
    public void loadInOutData() {
        if(inouthelper == null)
            inouthelper = mView.getInoutHelper();
        page = 1;
        inouthelper.onGetDate();
        // The first-page value is written as the literal 1 here rather than read from page, though
        // page was just set to 1, so both agree.
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("user_id=" +  UserUtils.getUserId() + "&qr_channel_id=00000001"
                + "&platId=00000006&currPage=1&pageSize=10&access_key=" + UserUtils.getAccessKey()));
        // InOutTradeQueryb takes the signature before the two fixed values, an argument order
        // different from QuaryOrderb.
        InOutTradeQueryb inOutTradeQueryb = new InOutTradeQueryb(UserUtils.getUserId(),"1","10",UserUtils.getAccessKey(),md5,"00000001","00000006");
        // The listener is passed inline, so the request is fully built before the reply handling
        // is declared.
        addTask(MeModel.InOutTradeQuery(inOutTradeQueryb, new ResultListener<List<InOutTradeQueryBean>>() {
            @Override
            public void onSuccess(List<InOutTradeQueryBean> datas, String code, String msg) {
                if (code.equals("15014")) {
                    if (datas == null) {
                        inouthelper.onLoadEmpty();
                        return;
                    }
                    if (datas.size() == 0) {
                        inouthelper.onLoadEmpty();
                    }else if(datas.size() > 0 && datas.size() >= 10){
                        inouthelper.onGetDataResult(datas);
                    }else if(datas.size() > 0 && datas.size() < 10){
                        inouthelper.onGetDataResult(datas);
                        inouthelper.onLoadMoreEmpty();
                    }
                } else if (code.equals("25008")) {
                    inouthelper.onLoadEmpty();
                } else {
                    inouthelper.onGetDataErr("" + msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                // The failure message is also concatenated with "", so a null msg is shown as
                // "null".
                inouthelper.onGetDataErr(""+msg);
            }
        }));
    }

    @Override
    public void loadInOutMore() {
        // Raised before signing so the signature's currPage and the request's page string agree.
        // Example: after loadInOutData, page becomes 2.
        page++;
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("user_id=" +  UserUtils.getUserId() + "&qr_channel_id=00000001"
                + "&platId=00000006&currPage=" + page + "&pageSize=10&access_key=" + UserUtils.getAccessKey()));
        InOutTradeQueryb inOutTradeQueryb = new InOutTradeQueryb(UserUtils.getUserId(),""+page,"10",UserUtils.getAccessKey(),md5,"00000001","00000006");
        addTask(MeModel.InOutTradeQuery(inOutTradeQueryb, new ResultListener<List<InOutTradeQueryBean>>() {
            @Override
            public void onSuccess(List<InOutTradeQueryBean> datas, String code, String msg) {
                if (code.equals("15014")) {
                    if (datas == null) {
                        inouthelper.onLoadMoreEmpty();
                        return;
                    }
                    if (datas.size() == 0) {
                        inouthelper.onLoadMoreEmpty();
                    } else {
                        // Any non-empty reply is appended, even one shorter than 10, and load-more
                        // stays open until a later empty reply.
                        inouthelper.onLoadMoreResult(datas);
                    }
                } else if (code.equals("25008")) {
                    inouthelper.onLoadMoreEmpty();
                } else {
                    inouthelper.onLoadMoreErr("" + msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                // Restores the page after a failed in/out load-more so the next call repeats it.
                page--;
                inouthelper.onLoadMoreErr(""+msg);
            }
        }));
    }

    //交易异常订单查询
    @Override
    public void loadErrorData() {
        // The helper is taken from the view on the first call and kept for loadErrorMore.
        if(errorhelper == null)
            errorhelper = mView.getErrorHelper();
        page = 1;
        errorhelper.onGetDate();
        // Same signing pattern as the in/out list, with no order fields and currPage fixed at 1.
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("user_id=" +  UserUtils.getUserId() + "&qr_channel_id=00000001"
                + "&platId=00000006&currPage=1&pageSize=10&access_key=" + UserUtils.getAccessKey()));
        TradeQueryb tradeQueryb = new TradeQueryb(UserUtils.getUserId(),"1","10",UserUtils.getAccessKey(),md5,"00000001","00000006");
        // Sent through MeModel.singleTradeQuery. "15012" carries rows and "25103" means an empty
        // list.
        addTask(MeModel.singleTradeQuery(tradeQueryb, new ResultListener<List<TradeQueryBean>>() {
            @Override
            public void onSuccess(List<TradeQueryBean> datas, String code, String msg) {
                if (code.equals("15012")) {
                    if (datas == null) {
                        errorhelper.onLoadEmpty();
                        return;
                    }
                    if (datas.size() == 0) {
                        errorhelper.onLoadEmpty();
                    }else if(datas.size() > 0 && datas.size() >= 10){
                        errorhelper.onGetDataResult(datas);
                    }else if(datas.size() > 0 && datas.size() < 10){
                        errorhelper.onGetDataResult(datas);
                        errorhelper.onLoadMoreEmpty();
                    }
                } else if (code.equals("25103")) {
                    errorhelper.onLoadEmpty();
                } else {
                    errorhelper.onGetDataErr("" + msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                errorhelper.onGetDataErr(""+msg);
            }
        }));
    }

    @Override
    public void loadErrorMore() {
        // Raised before signing so the page string and the signature's currPage agree. Example:
        // after loadErrorData, page becomes 2.
        page++;
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("user_id=" +  UserUtils.getUserId() + "&qr_channel_id=00000001"
                + "&platId=00000006&currPage=" + page + "&pageSize=10&access_key=" + UserUtils.getAccessKey()));
        TradeQueryb tradeQueryb = new TradeQueryb(UserUtils.getUserId(),""+page,"10",UserUtils.getAccessKey(),md5,"00000001","00000006");
        addTask(MeModel.singleTradeQuery(tradeQueryb, new ResultListener<List<TradeQueryBean>>() {
            @Override
            public void onSuccess(List<TradeQueryBean> datas, String code, String msg) {
                if (code.equals("15012")) {
                    if (datas == null) {
                        errorhelper.onLoadMoreEmpty();
                        return;
                    }
                    if (datas.size() == 0) {
                        errorhelper.onLoadMoreEmpty();
                    } else {
                        errorhelper.onLoadMoreResult(datas);
                    }
                } else if (code.equals("25103")) {
                    errorhelper.onLoadMoreEmpty();
                } else {
                    errorhelper.onLoadMoreErr("" + msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                // Restores the page after a failed load-more so the next call asks for the same
                // page again.
                page--;
                errorhelper.onLoadMoreErr(""+msg);
            }
        }));
    }

    //账户支付重试
    public void accountPayRetry(String orderid, final Context context){
        // Shows a progress dialog on the caller's Context before the request. This method does not
        // close it in either callback.
        UtilsComm.showProgressDialog("正在请求...", context);
        // The signature covers only the order id: MD5 of the Base64 of "order_id=" followed by the
        // id.
        String md5 = UtilsComm.getMD5(com.galvovex.hsdt.uitl.Base64Object.stringToBase64("order_id=" +  orderid));
        accountPayRetryb retryb = new accountPayRetryb(orderid,md5);
        // BaseListener returns a code and message without data. "16301" counts as success, and any
        // other code or a transport failure passes msg to onRetryFailure.
        addTask(MeModel.accountPayRetry(retryb, new BaseListener() {

            @Override
            public void onSuccess(String code,String msg) {
                if(code.equals("16301")){
                    mView.onRetrySuccess();
                }else{
                    mView.onRetryFailure(msg);
                }
            }

            @Override
            public void onFialure(String msg) {
                mView.onRetryFailure(msg);
            }
        }));
    }

}
