/*
 * Fetches a paged list of detail records for a capital account and transaction function number,
 * twenty per page, and passes them to the view's refresh/load-more helper. loadData starts at page
 * 1 and stores the helper, which loadMore then reuses, so loadData has to come first. Both
 * requests sign an MD5-of-Base64 string built from the same account, function number, page and
 * size they send.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.UserQryDctb;
import com.galvovex.hsdt.core.me.bean.UserQryDctBean;
import com.galvovex.hsdt.core.me.contract.UserQryDctOrderListContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

public class UserQryDctOrderListPresenter extends BasePresenter<UserQryDctOrderListContract.View> implements UserQryDctOrderListContract.Presenter {

    RefreshLoadMoreHelper<UserQryDctBean.DetailGrpBean> helper;
    /**
     * Current page; 0 until loadData sets it to 1, and loadMore rolls it back whenever its page
     * did not load.
     */
    private int num = 0;

    @Override
    public void loadData(String txn_Fcn_No, String cptl_AccNo) {
        LoggerUtils.d("开始调用loadData");
        if (helper == null) helper = mView.getHelper();
        num = 1;
        helper.onGetDate();

        ResultListener<UserQryDctBean> resultListener = new ResultListener<UserQryDctBean>() {
            @Override
            public void onSuccess(UserQryDctBean result, String retCd, String msg) {
                // Code "1000" is the data case; "1201" and "1202" show the empty state with the
                // server message, any other code shows it without one, and a transport failure
                // shows an error.
                if (retCd.equals("1000")) {
                    if (result.getDetailGrp()==null){
                        helper.onLoadEmpty();
                        return;
                    }
                    if (result.getDetailGrp().size() == 0){
                        helper.onLoadEmpty();
                    } else if(result.getDetailGrp().size() > 0 && result.getDetailGrp().size() >= 20) {
                        helper.onGetDataResult(result.getDetailGrp());
                    } else if(result.getDetailGrp().size() > 0 && result.getDetailGrp().size() < 20) {
                        helper.onGetDataResult(result.getDetailGrp());
                        helper.onLoadMoreEmpty();
                    }
                } else if (retCd.equals("1201") || retCd.equals("1202")) {
                    helper.onLoadEmpty(""+msg);
                } else {
                    helper.onLoadEmpty();
                }
            }

            @Override
            public void onFialure(String errorMsg) {
                helper.onGetDataErr(errorMsg);
            }
        };
        String sign = UtilsComm.getMD5(Base64Object.stringToBase64("cptl_AccNo=" + cptl_AccNo + "&txn_Fcn_No=" + txn_Fcn_No + "&currPage=" + num + "&pageSize=20"));
        UserQryDctb userQryDctb = new UserQryDctb(cptl_AccNo + "", txn_Fcn_No + "", num + "", "20", sign);
        addTask(MeModel.userQryDct(userQryDctb, resultListener));
    }

    @Override
    public void loadMore(String txn_Fcn_No, String cptl_AccNo) {
        num++;
        LoggerUtils.d("开始调用loadMore");
        ResultListener<UserQryDctBean> resultListener = new ResultListener<UserQryDctBean>() {
            @Override
            public void onSuccess(UserQryDctBean result, String retCd, String msg) {
                // Unlike loadData, here "1201"/"1202" become a load-more error and other codes a
                // load-more end; both cases decrement num so the same page is asked for next time.
                if (retCd.equals("1000")) {
                    if(result.getDetailGrp()==null){
                        helper.onLoadMoreEmpty();
                        return;
                    }
                    if(result.getDetailGrp().size() == 0) {
                        helper.onLoadMoreEmpty();
                    } else {
                        helper.onLoadMoreResult(result.getDetailGrp());
                    }
                } else if (retCd.equals("1201") || retCd.equals("1202")) {
                    num--;
                    helper.onLoadMoreErr(""+msg);
                } else {
                    num--;
                    helper.onLoadMoreEmpty();
                }
            }

            @Override
            public void onFialure(String errorMsg) {
                num--;
                helper.onLoadMoreErr(errorMsg);
            }
        };
        // num has already been incremented above, so for the second page the sign and the params
        // both carry currPage 2.
        String sign = UtilsComm.getMD5(Base64Object.stringToBase64("cptl_AccNo=" + cptl_AccNo + "&txn_Fcn_No=" + txn_Fcn_No + "&currPage=" + num + "&pageSize=20"));
        UserQryDctb userQryDctb = new UserQryDctb(cptl_AccNo + "", txn_Fcn_No + "", num + "", "20", sign);
        addTask(MeModel.userQryDct(userQryDctb, resultListener));

    }
}
