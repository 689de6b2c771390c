/*
 * Loads the user's metro trip records page by page from TJMetroSdk and passes each outcome to the
 * view's RefreshLoadMoreHelper. loadData first checks that a TIANJIN_OPENID value is stored, then
 * resets the page index num to 0 and requests 10 trips. loadMore increases num by one and requests
 * the next 10. Both methods handle errors the same way. loadMore needs loadData to have run first,
 * because only loadData gets the helper from the view.
 */
package com.galvovex.hsdt.core.connect.presenter;

import com.bwton.draneria.TJMetroSdk;
import com.bwton.draneria.bwtinterface.OnGetTripRecordListCallBack;
import com.bwton.draneria.entity.TripEntity;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.core.connect.contract.TIANJINOrderListContract;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

import java.util.List;

public class TIANJINOrderListPresenter extends BasePresenter<TIANJINOrderListContract.View> implements TIANJINOrderListContract.Presenter {

    /**
     * Taken from the view on the first loadData; all callbacks in both load methods report through
     * it.
     */
    RefreshLoadMoreHelper<TripEntity> helper;
    RefreshLoadMoreHelper<TripEntity> helper_daipipei;
    RefreshLoadMoreHelper<TripEntity> helper_yc;
    /**
     * Page index passed to getTripRecordList: 0 for the first page, then 1, 2 and so on for each
     * loadMore, with 10 trips per page.
     */
    private int num = 0;

    @Override
    public void loadData(String param) {
        if (helper == null) {
            helper = mView.getHelper();
        }
        num = 0;
        helper.onGetDate();

        // An empty stored openid means no trip query is made and the list is shown as empty.
        if (UserUtils.getUser("TIANJIN_OPENID").equals("")){
            helper.onLoadEmpty();
            return;
        }
        LoggerUtils.d("开始调用getTripRecordList");
        TJMetroSdk.getInstance().getTripRecordList(num, 10, new OnGetTripRecordListCallBack() {
            @Override
            public void success(List<TripEntity> data) {
                // A null result goes straight to the empty state without logging.
                if (data == null) {
                    helper.onLoadEmpty();
                    return;
                }
                LoggerUtils.d("已匹配行程记录:" + num + "  \t" + data.size());
                for (TripEntity bean : data) {
                    LoggerUtils.d("getTravelId:"+bean.getTravelId()+"\ngetStation_1Name:"+bean.getStation_1Name()+"\ngetStation_2Name:"+bean.getStation_2Name()+ "\ngetTime:"+bean.getTime()+
                            "\ngetAmountDue:"+bean.getAmountDue()+"\ngetAmountPay:"+bean.getAmountPay()+"\ngetTravelType:"+bean.getTravelType()+"\ngetState:"+bean.getState()+
                            "\ngetPayWay:"+bean.getPayWay()+"\ngetPayMode:"+bean.getPayMode()+"\ngetPayTime:"+bean.getPayTime()+"\n");
                }

                // 10 or more trips keep load-more open. 1 to 9 trips show the page and end
                // load-more: 4 trips show 4 rows with no further paging.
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
            public void error(String errorCode, String msg) {
                // Error code 0010 shows the empty list together with a toast. Any other code
                // reaches onGetDataErr as the code and message joined by a tab.
                if (errorCode.equals("0010")) {
                    helper.onLoadEmpty();
                    ToastUtil.show("未开通二维码业务");
                }else {
                    helper.onGetDataErr(errorCode+"\t"+msg);
                }
            }
        });
    }

    @Override
    public void loadMore(String param) {
        // Advances to the next page before the call. num is not rolled back on a failure or an
        // empty result, so a later loadMore asks for the page after that one.
        num = num + 1;
        LoggerUtils.d("开始调用getTripRecordList");
        TJMetroSdk.getInstance().getTripRecordList(num,10, new OnGetTripRecordListCallBack() {
            @Override
            public void success(List<TripEntity> data) {
                if (data == null) {
                    helper.onLoadMoreEmpty();
                    return;
                }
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
            public void error(String errorCode, String msg) {
                // Uses the same error split as loadData, so code 0010 during load-more replaces
                // the list with the empty state.
                if (errorCode.equals("0010")) {
                    helper.onLoadEmpty();
                    ToastUtil.show("未开通二维码业务");
                }else {
                    helper.onGetDataErr(errorCode+"\t"+msg);
                }
            }
        });
    }


    /**
     * 待匹配
     * @param param
     */
    @Override
    public void loadDataDaiPiPei(String param) {

    }

    /**
     * 待匹配
     * @param param
     */
    @Override
    public void loadMorDaiPiPei(String param) {

    }

    /**
     * 异常
     * @param param
     */
    @Override
    public void loadDataYiChang(String param) {

    }

    /**
     * 异常
     * @param param
     */
    @Override
    public void loadMoreYiChang(String param) {

    }

}
