/*
 * Loads the announcement message list in pages of 10 with operate type 5 through a
 * refresh/load-more helper. loadData resets to page 1 and fills the list. loadMore advances the
 * page and appends results, and it steps the page back if the request fails. The helper and page
 * counter are shared across both methods.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.QueryOperatOrPartDynamicListb;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.me.contract.GongGaoMsgContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

import java.util.List;

public class GongGaoMsgPresenter extends BasePresenter<GongGaoMsgContract.View> implements GongGaoMsgContract.Presenter {
    /**
     * Taken from the view on the first loadData call only. loadMore uses it without fetching it,
     * so loadData must run before loadMore.
     */
    RefreshLoadMoreHelper<QueryOperatOrPartDynamicListBean> helper;
    /**
     * The page number most recently asked for. loadData resets it to 1, and loadMore raises it
     * before sending.
     */
    private int page = 1;

    @Override
    public void loadData() {
        if (helper == null) helper = mView.getHelper();
        page = 1;
        helper.onGetDate();
        ResultListener<List<QueryOperatOrPartDynamicListBean>> listener = new ResultListener<List<QueryOperatOrPartDynamicListBean>>() {

            @Override
            public void onSuccess(List<QueryOperatOrPartDynamicListBean> datas, String code, String msg) {
                if (code.equals("101001")) {
                    // A null list and an empty list both show the empty-message state with the
                    // same text and icon.
                    if (datas == null) {
                        helper.onLoadEmpty("暂时没有消息记录", R.mipmap.icon_msg_empty);
                        return;
                    }
                    if (datas.size() == 0) {
                        helper.onLoadEmpty("暂时没有消息记录", R.mipmap.icon_msg_empty);
                    } else if (datas.size() > 0 && datas.size() >= 10) {
                        helper.onGetDataResult(datas);
                        mView.onLoadSuccess();
                    } else if (datas.size() > 0 && datas.size() < 10) {
                        helper.onGetDataResult(datas);
                        mView.onLoadSuccess();
                        helper.onLoadMoreEmpty();
                    }
                } else {
                    helper.onGetDataErr(msg + "");
                }
            }

            @Override
            public void onFialure(String msg) {
                helper.onGetDataErr(msg);
            }
        };
        // The first-page query string is fixed and matches the "5", "1", "10" arguments passed to
        // the request below.
        String video = "operateType=5&currPage=1&pageSize=10";
        String md5 = UtilsComm.getMD5(Base64Object.stringToBase64(video));
        addTask(HomeModel.queryOperatOrPartDynamicList(new QueryOperatOrPartDynamicListb("5", "1", "10", md5), listener));
    }

    @Override
    public void loadMore() {
        // The page is raised before the request so it asks for the next page. Example: after
        // loadData, page 1 becomes 2.
        page += 1;
        ResultListener<List<QueryOperatOrPartDynamicListBean>> listener = new ResultListener<List<QueryOperatOrPartDynamicListBean>>() {

            @Override
            public void onSuccess(List<QueryOperatOrPartDynamicListBean> datas, String code, String msg) {
                if (code.equals("101001")) {
                    if (datas == null) {
                        helper.onLoadMoreEmpty();
                        return;
                    }
                    if (datas.size() == 0) {
                        // An empty or null page ends load-more but leaves page advanced.
                        helper.onLoadMoreEmpty();
                    } else {
                        helper.onLoadMoreResult(datas);
                        mView.onLoadSuccess();
                    }
                } else {
                    // Rolls back on an error code or a transport failure, so the next loadMore
                    // asks for the same page again. Example: 2 fails, page returns to 1, and the
                    // retry asks for 2.
                    page -= 1;
                    helper.onLoadMoreErr(msg + "");
                }
            }

            @Override
            public void onFialure(String msg) {
                page -= 1;
                helper.onLoadMoreErr(msg);
            }
        };
        // The digest string and the request use the same page value, so both always describe the
        // same page.
        String video = "operateType=5&currPage=" + page + "&pageSize=10";
        String md5 = UtilsComm.getMD5(Base64Object.stringToBase64(video));
        addTask(HomeModel.queryOperatOrPartDynamicList(new QueryOperatOrPartDynamicListb("5", "" + page, "10", md5), listener));
    }
}
