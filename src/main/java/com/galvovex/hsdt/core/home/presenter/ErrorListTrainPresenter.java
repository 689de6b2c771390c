/*
 * Loads a paged list of TradeQueryBean records for the current user into a RefreshLoadMoreHelper
 * obtained from the view. loadData resets to page 1 and fills the list, and loadMore asks for the
 * next page to append. Both sign the same field string and read the reply code the same way: 15012
 * with records shows them, while 15012 with a null or empty list, or 25103, counts as empty and
 * any other code is an error. The page counter is shared between them. loadData must run before
 * loadMore, which uses helper without fetching it.
 */
package com.galvovex.hsdt.core.home.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.TradeQueryb;
import com.galvovex.hsdt.core.me.bean.TradeQueryBean;
import com.galvovex.hsdt.core.me.contract.ErrorTrainContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

import java.util.List;

public class ErrorListTrainPresenter extends BasePresenter<ErrorTrainContract.View> implements ErrorTrainContract.Presenter {

    /**
     * Fetched from the view on the first loadData and reused after that.
     */
    RefreshLoadMoreHelper<TradeQueryBean> helper;
    /**
     * One-based number of the page last requested.
     */
    private int page = 1;

    @Override
    public void loadData() {
        if (helper == null) {
            helper = mView.getHelper();
        }
        page = 1;
        // Tells the helper a fresh load is starting before the request is sent.
        helper.onGetDate();
        // The signed string carries fixed channel and platform ids, a page size of 10 and the
        // access key; these must match the values given to TradeQueryb below, which takes them as
        // strings.
        String signData = "user_id=" + UserUtils.getUserId()
                + "&qr_channel_id=" + "00000001"
                + "&platId=" + "00000006"
                + "&currPage=" + page
                + "&pageSize=" + 10 + "&access_key=" + UserUtils.getAccessKey();

        String signvalue = Base64Object.stringToBase64(signData);
        String sign = UtilsComm.getMD5(signvalue);

        addTask(MeModel.singleTradeQuery(new TradeQueryb(UserUtils.getUserId(), page + "", "10", UserUtils.getAccessKey(), sign, "00000001", "00000006"), new ResultListener<List<TradeQueryBean>>() {
            @Override
            public void onSuccess(List<TradeQueryBean> beans, String code, String message) {
                if (code.equals("15012")) {
                    // A null list is treated like an empty one; the return keeps the size check
                    // from dereferencing null.
                    if (beans == null) {
                        helper.onLoadEmpty();
                        return;
                    }
                    if (beans.size() == 0) {
                        helper.onLoadEmpty();
                    } else {
                        helper.onGetDataResult(beans);
                    }

                } else if (code.equals("25103")) {
                    // Code 25103 is shown as an empty list, not as an error.
                    helper.onLoadEmpty();
                } else {
                    helper.onGetDataErr(""+message);
                }
            }

            @Override
            public void onFialure(String message) {
                helper.onGetDataErr(""+message);
            }
        }));
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request; with page 2 loaded, this asks for page 3.
        page += 1;
        String signData = "user_id=" + UserUtils.getUserId()
                + "&qr_channel_id=" + "00000001"
                + "&platId=" + "00000006"
                + "&currPage=" + page
                + "&pageSize=" + 10
                + "&access_key=" + UserUtils.getAccessKey();
        String signvalue = Base64Object.stringToBase64(signData);
        String sign = UtilsComm.getMD5(signvalue);
        addTask(MeModel.singleTradeQuery(new TradeQueryb(UserUtils.getUserId(), page + "", "10", UserUtils.getAccessKey(), sign, "00000001", "00000006"), new ResultListener<List<TradeQueryBean>>() {
            @Override
            public void onSuccess(List<TradeQueryBean> beans, String code, String message) {
                if (code.equals("15012")) {

                    if (beans == null) {
                        helper.onLoadMoreEmpty();
                        return;
                    }
                    if (beans.size() == 0) {
                        helper.onLoadMoreEmpty();
                    } else {
                        helper.onLoadMoreResult(beans);
                    }


                } else if (code.equals("25103")) {
                    helper.onLoadMoreEmpty();
                }else{
                    // On an error reply the increment is undone, so page goes from 3 back to 2 and
                    // the next loadMore asks for page 3 again; an empty reply keeps the new page.
                    page -= 1;
                    helper.onLoadMoreErr(""+message);
                }
            }

            @Override
            public void onFialure(String message) {
                // A request failure rolls the page back in the same way.
                page -= 1;
                helper.onLoadMoreErr("" + message);
            }
        }));
    }
}
