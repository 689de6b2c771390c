/*
 * Loads the three Beijing QR-code trip lists (matched, matching and abnormal) through the RPSDK
 * service and feeds each into its own RefreshLoadMoreHelper taken from the view. Each list has a
 * refresh method and a load-more method. Only the matched query takes an offset, which steps by
 * 10. The other two queries return their whole list on every call. Failure codes from the SDK are
 * routed to the view (logout or reload with the same type) or to the helper as an error. A list's
 * refresh must run before its load more, because only refresh stores the helper.
 */
package com.galvovex.hsdt.core.connect.presenter;

import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.core.connect.contract.BjOrderListContract;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryAbnormalTripRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchedRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchingRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;

import java.util.ArrayList;

//订单列表-北京
public class BjOrderListPresenter extends BasePresenter<BjOrderListContract.View> implements BjOrderListContract.Presenter{
    /**
     * Each helper is taken from the view on the first refresh of its list and kept after that. The
     * load-more methods read these fields without fetching them.
     */
    RefreshLoadMoreHelper<RPGetMatchedRecordResBean> helper;
    RefreshLoadMoreHelper<RPGetMatchingRecordResBean> helper_daipipei;
    RefreshLoadMoreHelper<RPAbnormalTripRecordResBean> helper_yc;

    /**
     * Offset for the matched query, sent as text. Refresh sets it to 0 and each loadMore adds 10,
     * so requests go 0, 10, 20 and so on, in line with the 10-item page checks below.
     */
    private int num=0;
    @Override
    public void loadData(String type) {
        if (helper==null){
            helper=mView.getHelper();
        }
        //已匹配行程记录查询
        num=0;
        // Called before the open-id check, so the helper receives it on every refresh, including
        // one that ends empty.
        helper.onGetDate();
        // With no stored Beijing open id, no SDK request is made and the list is shown empty.
        if (UserUtils.getUser("BJ_OPENID").equals("")){
            helper.onLoadEmpty();
            return;
        }
        // Joined with an empty string because the query takes the offset as a String; on refresh
        // it is always "0".
        RPSDK.getInstance().getService().queryMatchedRecordsList("" + num, new QueryMatchedRecordsListCallBack() {
            @Override
            public void onSuccess(ArrayList<RPGetMatchedRecordResBean> rpGetMatchedRecordResList) {
                // Reads num when the callback runs, so the logged offset is the field's value at
                // that moment.
                LoggerUtils.d("已匹配行程记录:" + num+"  \t"+(rpGetMatchedRecordResList==null?null:rpGetMatchedRecordResList.size()));
                // A null list is shown as an empty list, not as an error.
                if (rpGetMatchedRecordResList==null){
                    helper.onLoadEmpty();
                    return;
                }
                // Logs each record's fields for debugging; nothing is changed.
                for (RPGetMatchedRecordResBean bean : rpGetMatchedRecordResList) {
                    LoggerUtils.d("travelStatus:" + bean.getTravelStatus()
                            + "\nproductType:" + bean.getProductType()
                            + "\nstartStation:" + bean.getStartStation()
                            + "\nendStation:" + bean.getEndStation()
                            + "\nexitMillis:" + bean.getExitMillis()
                            + "\nentryMillis:" + bean.getEntryMillis()
                            + "\ntransAmount:" + bean.getTransAmount()
                            + "\nactualPrice:" + bean.getActualPrice()
                            + "\nexcessFare:" + bean.getExcessFare()
                            + "\ntransTotalAmount:" + bean.getTransTotalAmount()
                            + "\npayChannelType:" + bean.getPayChannelType()
                            + "\npayChannelId:" + bean.getPayChannelId()
                            + "\npaymentId:" + bean.getPaymentId()
                            + "\npaymentStatus:" + bean.getPaymentStatus()
                            + "\ncheckResultCode:" + bean.getCheckResultCode());
                }
                // Ten or more items leave load more open. One to nine items are shown and then
                // load more is closed. For example, 7 records lead to onGetDataResult followed by
                // onLoadMoreEmpty.
                if (rpGetMatchedRecordResList.size()==0){
                    helper.onLoadEmpty();
                }else if (rpGetMatchedRecordResList.size()>0&&rpGetMatchedRecordResList.size()>=10){
                    helper.onGetDataResult(rpGetMatchedRecordResList);
                }else if (rpGetMatchedRecordResList.size()>0&&rpGetMatchedRecordResList.size()<10){
                    helper.onGetDataResult(rpGetMatchedRecordResList);
                    helper.onLoadMoreEmpty();
                }else{
                    helper.onGetDataErr("数据为空");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // 2006 ends the session through logout. 2007 asks the view to reload with the same
                // type so the refresh can run again. 2011 empties the list and shows a toast. Any
                // other code reaches the helper as the code and message joined by a tab.
                if (i==2006){
                    //您已在别处登录
                    mView.logout();
                }else if (i==2007){
                    //登录信息已过期
                    mView.reload(type);
                }else if (i==2011){
                    //未开通二维码业务
                    helper.onLoadEmpty();
                    ToastUtil.show("未开通二维码业务");
                }else {
                    helper.onGetDataErr(i+"\t"+s);
                }
            }
        });
    }

    @Override
    public void loadMore(String type) {
        // The offset moves forward before the request. After one refresh the first call asks for
        // 10 and the second for 20, and a failure does not move it back.
        num=num+10;
        RPSDK.getInstance().getService().queryMatchedRecordsList("" + num, new QueryMatchedRecordsListCallBack() {
            @Override
            public void onSuccess(ArrayList<RPGetMatchedRecordResBean> rpGetMatchedRecordResList) {
                // A null page closes load more, and the items already shown stay in place.
                if (rpGetMatchedRecordResList==null){
                    helper.onLoadMoreEmpty();
                    return;
                }
                // An empty page closes load more. A page of 10 is appended with load more left
                // open. For example, 4 items are appended and then load more is closed.
                if (rpGetMatchedRecordResList.size()==0){
                    helper.onLoadMoreEmpty();
                }else if (rpGetMatchedRecordResList.size()>0&&rpGetMatchedRecordResList.size()>=10){
                    helper.onLoadMoreResult(rpGetMatchedRecordResList);
                }else if (rpGetMatchedRecordResList.size()>0&&rpGetMatchedRecordResList.size()<10){
                    helper.onLoadMoreResult(rpGetMatchedRecordResList);
                    helper.onLoadMoreEmpty();
                }else{
                    helper.onGetDataErr("数据为空");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Same code routing as loadData. On 2011 the helper is put into its empty state
                // and a toast is shown.
                if (i==2006){
                    //您已在别处登录
                    mView.logout();
                }else if (i==2007){
                    //登录信息已过期
                    mView.reload(type);
                }else if (i==2011){
                    helper.onLoadEmpty();
                    ToastUtil.show("未开通二维码业务");
                }else {
                    helper.onGetDataErr(i+"\t"+s);
                }
            }
        });
    }

    @Override
    public void loadDataDaiPiPei(String type) {
        // Fetched from the view on first use, as for the matched list.
        if (helper_daipipei==null){
            helper_daipipei=mView.getHelperDaiPiPei();
        }
        //未匹配行程记录查询
        helper_daipipei.onGetDate();
        // Same open-id guard as the matched refresh: no request, empty list.
        if (UserUtils.getUser("BJ_OPENID").equals("")){
            helper_daipipei.onLoadEmpty();
            return;
        }
        // This query takes no offset, so the full matching list comes back in one response.
        RPSDK.getInstance().getService().queryMatchingRecordsList(new QueryMatchingRecordsListCallBack() {
            @Override
            public void onSuccess(ArrayList<RPGetMatchingRecordResBean> rpGetMatchingRecordResList) {
                LoggerUtils.d("未匹配行程记录: "+" \t"+(rpGetMatchingRecordResList==null?null:rpGetMatchingRecordResList.size()));
                // A null list is shown as empty.
                if (rpGetMatchingRecordResList==null){
                    helper_daipipei.onLoadEmpty();
                    return;
                }
                for (RPGetMatchingRecordResBean bean : rpGetMatchingRecordResList) {
                    LoggerUtils.d("travelStatus:" + bean.getTravelStatus()
                            + "\nproductType:" + bean.getProductType()
                            + "\nstartStation:" + bean.getStartStation()
                            + "\nendStation:" + bean.getEndStation()
                            + "\nexitMillis:" + bean.getExitMillis()
                            + "\nentryMillis:" + bean.getEntryMillis()
                            + "\nTicketType:" + bean.getTicketType()
                            + "\n");
                }
                // Any non-empty result is shown and load more is closed at once, because no
                // further page can be asked for.
                if (rpGetMatchingRecordResList.size()==0){
                    helper_daipipei.onLoadEmpty();
                }else if (rpGetMatchingRecordResList.size()>0){
                    helper_daipipei.onGetDataResult(rpGetMatchingRecordResList);
                    helper_daipipei.onLoadMoreEmpty();
                }else{
                    helper_daipipei.onGetDataErr("数据为空");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // The order of checks differs from the other callbacks, but each code leads to the
                // same action, except that 2011 shows no toast here.
                if (i==2011){
                    helper_daipipei.onLoadEmpty();
                }else if (i==2007){
                    //登录信息已过期
                    mView.reload(type);
                }else if (i==2006){
                    //您已在别处登录
                    mView.logout();
                }else {
                    helper_daipipei.onGetDataErr(i+"\t"+s);
                }
            }
        });
    }

    @Override
    public void loadMorDaiPiPei(String type) {
        // Sends the same offset-free query as loadDataDaiPiPei, so the response is again the full
        // list.
        RPSDK.getInstance().getService().queryMatchingRecordsList(new QueryMatchingRecordsListCallBack() {
            @Override
            public void onSuccess(ArrayList<RPGetMatchingRecordResBean> rpGetMatchingRecordResList) {
                LoggerUtils.d( "未匹配行程记录: "+" \t"+(rpGetMatchingRecordResList==null?null:rpGetMatchingRecordResList.size()));
                // A null or empty response only closes load more.
                if (rpGetMatchingRecordResList==null){
                    helper_daipipei.onLoadMoreEmpty();
                    return;
                }
                for (RPGetMatchingRecordResBean bean : rpGetMatchingRecordResList) {
                    LoggerUtils.d("travelStatus:" + bean.getTravelStatus()
                            + "\nproductType:" + bean.getProductType()
                            + "\nstartStation:" + bean.getStartStation()
                            + "\nendStation:" + bean.getEndStation()
                            + "\nexitMillis:" + bean.getExitMillis()
                            + "\nentryMillis:" + bean.getEntryMillis()
                            + "\n");
                }
                // Results go to onGetDataResult, and the 10-item threshold decides whether load
                // more stays open.
                if (rpGetMatchingRecordResList.size()==0){
                    helper_daipipei.onLoadMoreEmpty();
                }else if (rpGetMatchingRecordResList.size()>0&&rpGetMatchingRecordResList.size()>=10){
                    helper_daipipei.onGetDataResult(rpGetMatchingRecordResList);
                }else if (rpGetMatchingRecordResList.size()>0&&rpGetMatchingRecordResList.size()<10){
                    helper_daipipei.onGetDataResult(rpGetMatchingRecordResList);
                    helper_daipipei.onLoadMoreEmpty();
                }else{
                    helper_daipipei.onGetDataErr("数据为空");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // 2006 leads to logout, 2007 to reload with the same type, and 2011 to an empty
                // list without a toast. Any other code becomes a helper error.
                if (i==2006){
                    //您已在别处登录
                    mView.logout();
                }else if (i==2007){
                    //登录信息已过期
                    mView.reload(type);
                }else if (i==2011){
                    //未开通二维码业务
                    helper_daipipei.onLoadEmpty();
                }else {
                    helper_daipipei.onGetDataErr(i+"\t"+s);
                }
            }
        });
    }

    @Override
    public void loadDataYiChang(String type) {
        // Fetched from the view on first use.
        if (helper_yc==null){
            helper_yc=mView.getHelperYiChang();
        }
        //异常行程记录查询
        helper_yc.onGetDate();
        // With no Beijing open id, the abnormal list is shown empty and no request is made.
        if (UserUtils.getUser("BJ_OPENID").equals("")){
            helper_yc.onLoadEmpty();
            return;
        }
        // Offset-free query, so the whole abnormal-trip list arrives at once.
        RPSDK.getInstance().getService().queryAbnormalTripRecordsList(new QueryAbnormalTripRecordsListCallBack() {
            @Override
            public void onSuccess(ArrayList<RPAbnormalTripRecordResBean> rpGetAbnormalTripRecordsResponseList) {
                LoggerUtils.d("异常行程记录: "+" \t"+(rpGetAbnormalTripRecordsResponseList==null?null:rpGetAbnormalTripRecordsResponseList.size()));
                // A null list is shown as empty.
                if (rpGetAbnormalTripRecordsResponseList==null){
                    helper_yc.onLoadEmpty();
                    return;
                }
                // Logs each record's fields, including the supplement details, for debugging.
                for (RPAbnormalTripRecordResBean bean : rpGetAbnormalTripRecordsResponseList) {
                    LoggerUtils.d("productType:" + bean.getProductType()
                            + "\nstartStation:" + bean.getStartStation()
                            + "\nendStation:" + bean.getEndStation()
                            + "\ntranAmount:" + bean.getTranAmount()
                            + "\nstatus:" + bean.getStatus()
                            + "\ncutOffTimeMillis:" + bean.getCutOffTimeMillis()
                            + "\nsupplementTicketType:" + bean.getSupplementTicketType()
                            + "\nticketStatus:" + bean.getTicketStatus()
                            + "\nlineID:" + bean.getLineID()
                            + "\nexitMillis:" + bean.getExitMillis()
                            + "\nentryMillis:" + bean.getEntryMillis()
                            + "\nestimatedSupplementAmount:" + bean.getEstimatedSupplementAmount()
                            + "\nsupplyUrl:" + bean.getSupplyUrl()
                            + "\nCheckResultCode:" + bean.getCheckResultCode());
                }
                // A non-empty list is shown and load more is closed right away, as with the
                // matching list.
                if (rpGetAbnormalTripRecordsResponseList.size()==0){
                    helper_yc.onLoadEmpty();
                }else if (rpGetAbnormalTripRecordsResponseList.size()>0){
                    helper_yc.onGetDataResult(rpGetAbnormalTripRecordsResponseList);
                    helper_yc.onLoadMoreEmpty();
                }else{
                    helper_yc.onGetDataErr("数据为空");
                }

            }

            @Override
            public void onFailure(int i, String s) {
                // 2011 gives an empty list. 2006 and 2007 go to the view. Other codes become
                // helper errors with code and message.
                if (i==2011){
                    helper_yc.onLoadEmpty();
                }else if (i==2006){
                    //您已在别处登录
                    mView.logout();
                }else if (i==2007){
                    //登录信息已过期
                    mView.reload(type);
                }else {
                    helper_yc.onGetDataErr(i+"\t"+s);
                }
            }
        });
    }

    @Override
    public void loadMoreYiChang(String type) {
        // Repeats the full abnormal-trip query. Since it takes no offset, the result matches what
        // refresh returned.
        RPSDK.getInstance().getService().queryAbnormalTripRecordsList(new QueryAbnormalTripRecordsListCallBack() {
            @Override
            public void onSuccess(ArrayList<RPAbnormalTripRecordResBean> rpGetAbnormalTripRecordsResponses) {
                // A null response only closes load more.
                if (rpGetAbnormalTripRecordsResponses==null){
                    helper_yc.onLoadMoreEmpty();
                    return;
                }
                for (RPAbnormalTripRecordResBean bean : rpGetAbnormalTripRecordsResponses) {
                    LoggerUtils.d("productType:" + bean.getProductType()
                            + "\nstartStation:" + bean.getStartStation()
                            + "\nendStation:" + bean.getEndStation()
                            + "\ntranAmount:" + bean.getTranAmount()
                            + "\nstatus:" + bean.getStatus()
                            + "\ncutOffTimeMillis:" + bean.getCutOffTimeMillis()
                            + "\nsupplementTicketType:" + bean.getSupplementTicketType()
                            + "\nticketStatus:" + bean.getTicketStatus()
                            + "\nlineID:" + bean.getLineID()
                            + "\nexitMillis:" + bean.getExitMillis()
                            + "\nentryMillis:" + bean.getEntryMillis()
                            + "\nestimatedSupplementAmount:" + bean.getEstimatedSupplementAmount()
                            + "\nsupplyUrl:" + bean.getSupplyUrl()
                            + "\nCheckResultCode:" + bean.getCheckResultCode());
                }
                // Results pass through onGetDataResult. Ten or more items leave load more open,
                // and one to nine close it after display.
                if (rpGetAbnormalTripRecordsResponses.size()==0){
                    helper_yc.onLoadMoreEmpty();
                }else if (rpGetAbnormalTripRecordsResponses.size()>0&&rpGetAbnormalTripRecordsResponses.size()>=10){
                    helper_yc.onGetDataResult(rpGetAbnormalTripRecordsResponses);
                }else if (rpGetAbnormalTripRecordsResponses.size()>0&&rpGetAbnormalTripRecordsResponses.size()<10){
                    helper_yc.onGetDataResult(rpGetAbnormalTripRecordsResponses);
                    helper_yc.onLoadMoreEmpty();
                }else {
                    helper_yc.onGetDataErr("数据为空");
                }

            }

            @Override
            public void onFailure(int i, String s) {
                // Same routing as the other load-more callbacks, and 2011 shows no toast here.
                if (i==2006){
                    //您已在别处登录
                    mView.logout();
                }else if (i==2007){
                    //登录信息已过期
                    mView.reload(type);
                }else if (i==2011){
                    //未开通二维码业务
                    helper_yc.onLoadEmpty();
                }else {
                    helper_yc.onGetDataErr(i+"\t"+s);
                }
            }
        });
    }
}
