/*
 * Pages through the current user's draw bill records ten at a time into a RefreshLoadMoreHelper
 * fetched from the view. loadData resets to page 1 and reports a fresh list, and loadMore requests
 * the following page and appends to it. Both sign user_id, currPage and pageSize via Base64 and
 * MD5. Code 14004 carries records, and 24004 or an empty list is treated as no more data. When
 * loadMore fails it decrements page, so the next attempt asks for the same page again.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.QueryDrawBillRecordsb;
import com.galvovex.hsdt.core.me.bean.QueryDrawBillRecordsBean;
import com.galvovex.hsdt.core.me.contract.KqHistoryContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

import java.util.List;

public class KqHistoryPresenter extends BasePresenter<KqHistoryContract.View> implements KqHistoryContract.Presenter {
    /**
     * Only loadData assigns this, so loadMore relies on loadData having run first.
     */
    RefreshLoadMoreHelper<QueryDrawBillRecordsBean> helper;
    private int page = 1;

    @Override
    public void loadData() {
        if (helper == null) {
            helper = mView.getHelper();
        }
        page = 1;//初始为1
        // The helper is told a fetch has begun before the request is sent.
        helper.onGetDate();
        String bm = "user_id=" + UserUtils.getUserId() + "&currPage=" + 1 + "&pageSize=" + "10";
        String mdstr = UtilsComm.getMD5(Base64Object.stringToBase64(bm));

        QueryDrawBillRecordsb q = new QueryDrawBillRecordsb(
                UserUtils.getUserId(),
                page + "",
                "10",
                UserUtils.getAccessKey(),
                mdstr);

        addTask(MeModel.queryDrawBillRecords(q, new ResultListener<List<QueryDrawBillRecordsBean>>() {
            @Override
            public void onSuccess(List<QueryDrawBillRecordsBean> data, String code, String message) {

                // 14004 with records fills the list, 14004 with a null or empty list and 24004
                // both show the empty state, and any other code shows the server message through
                // the helper.
                if (code.equals("14004")) {
                    if (data == null) {
                        helper.onLoadEmpty();
                        return;
                    }
                    if (data.size() == 0) {
                        helper.onLoadEmpty();
                    } else {
                        helper.onGetDataResult(data);
                    }
                } else if (code.equals("24004")) {
                    helper.onLoadEmpty();
                } else {
                    helper.onGetDataErr(message + "");

                }

            }

            @Override
            public void onFialure(String error) {
                // Transport errors on the first page go to the view directly rather than through
                // the helper.
                mView.onLoadFailure("" + error);
            }
        }));
    }

    @Override
    public void loadMore() {
        // Example: after loadData page is 1, so this requests page 2; if that fails page drops
        // back to 1 and the next loadMore requests 2 again.
        page++;
        String bm = "user_id=" + UserUtils.getUserId() + "&currPage=" + page + "&pageSize=" + "10";
        String mdstr = UtilsComm.getMD5(Base64Object.stringToBase64(bm));

        QueryDrawBillRecordsb q = new QueryDrawBillRecordsb(
                UserUtils.getUserId(),
                page + "",
                "10",
                UserUtils.getAccessKey(),
                mdstr);

        addTask(MeModel.queryDrawBillRecords(q, new ResultListener<List<QueryDrawBillRecordsBean>>() {
            @Override
            public void onSuccess(List<QueryDrawBillRecordsBean> data, String code, String message) {
                if (code.equals("14004")) {
                    if (data == null) {
                        helper.onLoadMoreEmpty();
                        return;
                    }
                    if (data.size() == 0) {
                        helper.onLoadMoreEmpty();
                    } else {
                        helper.onLoadMoreResult(data);
                    }
                } else if (code.equals("24004")) {
                    // The end-of-data code keeps the increment, so page stays at the page just
                    // asked for.
                    helper.onLoadMoreEmpty();
                } else {
                    // Rolled back only for server errors and transport failures, so a retry
                    // re-requests the same page.
                    page--;
                    helper.onLoadMoreErr(message + "");

                }

            }

            @Override
            public void onFialure(String error) {
                page--;
                helper.onLoadMoreErr(error + "");
            }
        }));
    }
}
