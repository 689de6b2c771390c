/*
 * Loads the signed-in user's entry/exit trade history ten records a page and feeds each result to
 * a refresh/load-more helper taken from the view. loadData resets to page 1 and drives the refresh
 * states, while loadMore advances the shared page counter and drives the load-more states.
 * loadData must run first, because it is what fetches the helper. Each request carries an
 * MD5-of-Base64 sign over the same fields it sends.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.InOutTradeQueryb;
import com.galvovex.hsdt.core.me.bean.InOutTradeQueryBean;
import com.galvovex.hsdt.core.me.contract.TrainJCHistoryContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

import java.util.List;

public class TrainJCHistoryPresenter extends BasePresenter<TrainJCHistoryContract.View> implements TrainJCHistoryContract.Presenter {
    RefreshLoadMoreHelper<InOutTradeQueryBean> helper;
    /**
     * Page last requested; loadMore steps it back on any failure, so after page 2 fails it returns
     * to 1 and the next loadMore asks for page 2 again.
     */
    private int page=1;
    @Override
    public void loadData() {
        if (helper==null)helper=mView.getHelper();
        page=1;
        helper.onGetDate();
        ResultListener<List<InOutTradeQueryBean>> resultListener=new ResultListener<List<InOutTradeQueryBean>>() {
            @Override
            public void onSuccess(List<InOutTradeQueryBean> result, String retCd, String msg) {
                // Only "15014" carries records; "25008" is shown as an empty list and any other
                // code surfaces msg as an error.
                if (retCd.equals("15014")) {
                    if (result==null){
                        helper.onLoadEmpty();
                        return;
                    }
                    if (result!=null&& result.size()==0) {
                        helper.onLoadEmpty();
                    }else helper.onGetDataResult(result);
                }else if (retCd.equals("25008")){
                    helper.onLoadEmpty();
                }else helper.onGetDataErr(""+msg);
            }
            @Override
            public void onFialure(String errorMsg) {
                helper.onGetDataErr(""+errorMsg);
            }
        };
        // The signed string lists user_id, qr_channel_id, platId, currPage, pageSize and
        // access_key with the same values passed to the params below, so changing one means
        // changing both; here the page is fixed at 1.
        String sign= UtilsComm.getMD5(Base64Object.stringToBase64("user_id="+ UserUtils.getUserId()+"&qr_channel_id=00000001&platId=00000006&currPage=1&pageSize=10&access_key="+ UserUtils.getAccessKey()));
        InOutTradeQueryb params=new InOutTradeQueryb(UserUtils.getUserId(),"1","10",UserUtils.getAccessKey(),sign,"00000001","00000006");
        addTask(MeModel.InOutTradeQuery(params,resultListener));
    }

    @Override
    public void loadMore() {
        page++;
        ResultListener<List<InOutTradeQueryBean>> resultListener=new ResultListener<List<InOutTradeQueryBean>>() {
            @Override
            public void onSuccess(List<InOutTradeQueryBean> result, String retCd, String msg) {
                if (retCd.equals("15014")) {
                    if (result==null){
                        helper.onLoadMoreEmpty();
                        return;
                    }
                    if (result!=null&& result.size()==0) {
                        helper.onLoadMoreEmpty();
                    }else helper.onLoadMoreResult(result);
                }else if (retCd.equals("25008")){
                    helper.onLoadMoreEmpty();
                }else {
                    // Undo the increment so a failed page is requested again rather than skipped;
                    // empty results keep the counter as it is.
                    page--;
                    helper.onLoadMoreErr(""+msg);
                }
            }
            @Override
            public void onFialure(String errorMsg) {
                page--;
                helper.onLoadMoreErr(""+errorMsg);
            }
        };
        String sign= UtilsComm.getMD5(Base64Object.stringToBase64("user_id="+ UserUtils.getUserId()+"&qr_channel_id=00000001&platId=00000006&currPage="+page+"&pageSize=10&access_key="+ UserUtils.getAccessKey()));
        InOutTradeQueryb params=new InOutTradeQueryb(UserUtils.getUserId(),page+"","10",UserUtils.getAccessKey(),sign,"00000001","00000006");
        addTask(MeModel.InOutTradeQuery(params,resultListener));
    }
}
