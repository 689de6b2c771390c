/*
 * Loads the current user's metro trip records in pages and passes each outcome to the view's
 * RefreshLoadMoreHelper. loadData runs a chain of three SDK calls. It looks up a user id by the
 * stored mobile number, then fetches the signed payment channels. Only when an ACTIVE default
 * aliPay channel is found does it query the first page of records. loadMore queries further pages
 * using the flowId and num state left by the previous query, so loadData must run first, since
 * only loadData gets the helper from the view.
 */
package com.galvovex.hsdt.core.connect.presenter;

import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.core.connect.contract.ShanghaiOrderListContract;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.zenvono.library.ZenvoNoSDK;
import com.zenvono.library.http.callback.OnGetMetroPayWayCallBack;
import com.zenvono.library.http.callback.OnGetMetroRecordCallBack;
import com.zenvono.library.http.callback.OnGetMetroUidCallBack;
import com.zenvono.library.http.response.ZenvoNoPayWayResponse;
import com.zenvono.library.http.response.ZenvoNoRecordResponse;
import com.zenvono.library.http.response.ZenvoNoUidResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShanghaiOrderListPresenter extends BasePresenter<ShanghaiOrderListContract.View> implements ShanghaiOrderListContract.Presenter {

    /**
     * Taken from the view on the first loadData and reused afterwards; every callback reports
     * loading, results, empty and end-of-list states through it.
     */
    RefreshLoadMoreHelper<ZenvoNoRecordResponse.ZenvoNoRecordBean> helper;
    /**
     * Fetch size sent with each record query. loadData resets it to 10 and each loadMore adds 10,
     * so after two loadMore calls the request asks for 30.
     */
    private int num = 0;
    /** 最后一条记录的 assetsFlowId，用于分页查询 */
    String flowId = "";

    @Override
    public void loadData(String param) {
        // Only the first call asks the view for the helper; later refreshes reuse the stored one.
        if (helper == null) {
            helper = mView.getHelper();
        }
        // Resets the fetch size, so a refresh after several loadMore calls asks for 10 records
        // again.
        num = 10;
        // Puts the helper into its loading state before the asynchronous chain starts.
        helper.onGetDate();

        final Map map = new HashMap();
        // Joining with an empty string means a null value from UserUtils is sent as the text null
        // rather than as a null entry.
        map.put("mobile", "" + UserUtils.getUser("MOBILE"));
        ZenvoNoSDK.getInstance().getUidByMobile(map, new OnGetMetroUidCallBack() {
            @Override
            public void success(ZenvoNoUidResponse data) {
                LoggerUtils.d("开通了 userid：" + data.userId);

                // The user id returned above is only logged; the payment list request sends an
                // empty map.
                final Map maps = new HashMap();
                ZenvoNoSDK.getInstance().getSignedPaymentList(maps, new OnGetMetroPayWayCallBack() {
                    @Override
                    public void success(List<ZenvoNoPayWayResponse.ZenvoNoPayWayModel> list) {
                        LoggerUtils.d("getSignedPaymentList：success");
                        // Every channel is checked. If no aliPay entry is handled, the list is
                        // shown as empty after the loop.
                        boolean handled = false;
                        for(int i =0;i < list.size();i++){
                            if (list.get(i).payChannel.equals("aliPay")){// 查找支付方式
                                if (list.get(i).status.equals("ACTIVE")){// ACTIVE 表示签约成功
                                    // An ACTIVE aliPay channel that is not the default triggers no
                                    // query.
                                    if (list.get(i).defaultPay){// 默认扣款的支付方式
                                        handled = true;
                                        // The first-page query sends an empty flowId, so a refresh
                                        // ignores any cursor left by earlier loadMore calls. Each
                                        // matching entry in the list starts its own query and its
                                        // own result delivery.
                                        Map map = new HashMap();
                                        map.put("flowId", "");
                                        map.put("fetchSize", "" + num);
                                        LoggerUtils.d("开始调用：queryRecordListWithParam");
                                        ZenvoNoSDK.getInstance().queryRecordListWithParam(map,
                                                new OnGetMetroRecordCallBack() {
                                                    @Override
                                                    public void success(List<ZenvoNoRecordResponse.ZenvoNoRecordBean> data) {
                                                        // A null list and an empty list both end in the
                                                        // empty state before the cursor is set, so flowId
                                                        // keeps its previous value.
                                                        if (data == null) {
                                                            helper.onLoadEmpty();
                                                            return;
                                                        }
                                                        LoggerUtils.d("queryRecordListWithParam: success: " + data.size());
                                                        LoggerUtils.d("已匹配行程记录:" + num + "  \t" + data.size());
                                                        if (data.size() == 0) {
                                                            helper.onLoadEmpty();
                                                            return;
                                                        }
                                                        // The last record's assetsFlowId becomes the cursor
                                                        // for loadMore. For example, with 10 records
                                                        // returned, the record at index 9 supplies it.
                                                        flowId = "" + data.get(data.size() - 1).assetsFlowId;
                                                        for (ZenvoNoRecordResponse.ZenvoNoRecordBean bean : data) {
                                                            LoggerUtils.d("orderType:"+bean.orderType+"\ntradeState:"+bean.tradeState+"\nstartStationName:"+bean.startStation+"\nendStationName:"+bean.endStation+
                                                                    "\nstartStationTime:"+bean.startStationTime+"\nendStationTime:"+bean.endStationTime+"\npayAmount:"+bean.payAmount+"\n");
                                                        }

                                                        // A page of 10 or more leaves load-more open. Fewer
                                                        // than 10 delivers the records and then marks that
                                                        // no more pages exist: 7 records show 7 rows and
                                                        // load-more stops.
                                                        if (data.size() == 0) {
                                                            helper.onLoadEmpty();
                                                        } else if (data.size() > 0 && data.size() >= 10) {
                                                            helper.onGetDataResult(data);
                                                        } else if (data.size() > 0 && data.size() < 10) {
                                                            helper.onGetDataResult(data);
                                                            helper.onLoadMoreEmpty();
                                                        } else {
                                                            helper.onGetDataErr("数据为空");
                                                        }
                                                    }

                                                    @Override
                                                    public void fail(String errorCode, String msg) {
                                                        LoggerUtils.d("queryRecordListWithParam: errorCode: " + errorCode + " msg :" + msg);
                                                        // Any failure of the record query is shown as an
                                                        // empty list; the code and message are only logged.
                                                        helper.onLoadEmpty();
                                                    }
                                                });
                                    }
                                }else if (list.get(i).status.equals("INACTIVE")){// INACTIVE 表示未签约的支付方式
                                    // An inactive or released aliPay channel ends in the empty
                                    // state, and no record query is made for it.
                                    handled = true;
                                    helper.onLoadEmpty();
                                }else if (list.get(i).status.equals("RELEASE")){// RELEASE 表示已解约的支付方式
                                    handled = true;
                                    helper.onLoadEmpty();
                                }
                            }
                        }
                        if (!handled) {
                            helper.onLoadEmpty();
                        }
                    }

                    @Override
                    public void fail(String errorCode, String msg) {
                        // With a null errorCode a toast appears and the list is shown as empty.
                        if (errorCode == null) {
                            ToastUtil.show("getSignedPaymentList errorCode 为空，请重试");
                            helper.onLoadEmpty();
                            return;
                        }

                        // A failure with a non-null code is logged under the record-query label
                        // and also ends in the empty state.
                        LoggerUtils.d("queryRecordListWithParam: errorCode: " + errorCode + " msg :" + msg);
                        helper.onLoadEmpty();
                    }
                });


            }

            @Override
            public void fail(String errorCode, String msg) {
                // A failed user id lookup skips both later calls and shows the empty list.
                LoggerUtils.d("getUidByMobile 未开通");
                helper.onLoadEmpty();
            }
        });
    }

    @Override
    public void loadMore(String param) {
        // Grows the fetch size by 10 on each call while also sending the stored cursor. Starting
        // from 10, the first loadMore asks for 20 records after flowId and the second asks for 30.
        num = num + 10;
        Map map = new HashMap();
        // Until a query has returned records, flowId is still the empty string from its field
        // initializer.
        map.put("flowId", "" + flowId);// 注意：第一次查询传空字符串
        map.put("fetchSize", "" + num);
        ZenvoNoSDK.getInstance().queryRecordListWithParam(map,

                new OnGetMetroRecordCallBack() {
                    @Override
                    public void success(List<ZenvoNoRecordResponse.ZenvoNoRecordBean> data) {

                        // A null result or an empty list ends load-more.
                        if (data == null) {
                            helper.onLoadMoreEmpty();
                            return;
                        }
                        LoggerUtils.d("已匹配行程记录:" + num + "  \t" + data.size());
                        if (data.size() == 0) {
                            helper.onLoadMoreEmpty();
                            return;
                        }
                        // Moves the cursor to the last record of this page, so the next loadMore
                        // continues after it.
                        flowId = "" + data.get(data.size() - 1).assetsFlowId;
                        for (ZenvoNoRecordResponse.ZenvoNoRecordBean bean : data) {

                            LoggerUtils.d("orderType:"+bean.orderType+"\ntradeState:"+bean.tradeState+"\nstartStationName:"+bean.startStation+"\nendStationName:"+bean.endStation+
                                    "\nstartStationTime:"+bean.startStationTime+"\nendStationTime:"+bean.endStationTime+"\npayAmount:"+bean.payAmount+"\n");

                        }

                        // Uses the same size split as the first page: 10 or more keeps load-more
                        // open, while 1 to 9 appends the records and then ends load-more.
                        if (data.size() == 0) {
                            helper.onLoadMoreEmpty();
                        } else if (data.size() > 0 && data.size() >= 10) {
                            helper.onLoadMoreResult(data);
                        } else if (data.size() > 0 && data.size() < 10) {
                            helper.onLoadMoreResult(data);
                            helper.onLoadMoreEmpty();
                        } else {
                            helper.onGetDataErr("数据为空");
                        }
                    }

                    @Override
                    public void fail(String errorCode, String msg) {
                        // A failed page is reported through onLoadEmpty, the same call loadData
                        // uses, not onLoadMoreEmpty.
                        helper.onLoadEmpty();
                    }
                });
    }
}
