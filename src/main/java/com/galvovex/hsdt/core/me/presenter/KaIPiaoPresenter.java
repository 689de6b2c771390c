/*
 * Loads one page of draw bill orders for the current user, 100 at a time, at the page number the
 * caller passes in. The user id, page and page size are signed via Base64 and MD5, and the access
 * key is sent but left out of that digest. Code 15011 with items goes to onLoadSuccess, 15011 with
 * a null or empty list and code 25102 both go to onLoadEmpty, and every other code or transport
 * error goes to onLoadFailure.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.QueryDrawBillOrderb;
import com.galvovex.hsdt.core.me.bean.QueryDrawBillOrderBean;
import com.galvovex.hsdt.core.me.contract.KaiPiaoContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.util.List;

public class KaIPiaoPresenter extends BasePresenter<KaiPiaoContract.View> implements KaiPiaoContract.Presenter {

    @Override
    public void loadData(String currPage) {
        // Called before the request starts, so the view can show its loading state.
        mView.onLoad();
        String number = currPage;
        String pagesize = "100";
        String bm = "user_id=" + UserUtils.getUserId() + "&currPage=" + currPage + "&pageSize=" + pagesize;
        String mdstr = UtilsComm.getMD5(Base64Object.stringToBase64(bm));

        QueryDrawBillOrderb q = new QueryDrawBillOrderb(
                UserUtils.getUserId(),
                number,
                pagesize,
                UserUtils.getAccessKey(),
                mdstr);

        addTask(MeModel.queryDrawBillOrder(q, new ResultListener<List<QueryDrawBillOrderBean>>() {
            @Override
            public void onSuccess(List<QueryDrawBillOrderBean> data, String code, String message) {
                if (code.equals("15011")) {
                    if (data == null) {
                        mView.onLoadEmpty();
                        return;
                    }
                    if (data.size() == 0) {
                        mView.onLoadEmpty();
                    } else {
                        mView.onLoadSuccess(data);
                    }
                } else if (code.equals("25102")) {
                    mView.onLoadEmpty();
                } else {
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // passing null to the view.
                    mView.onLoadFailure("" + message);
                }

            }

            @Override
            public void onFialure(String error) {
                mView.onLoadFailure("" + error);
            }
        }));
    }
}
