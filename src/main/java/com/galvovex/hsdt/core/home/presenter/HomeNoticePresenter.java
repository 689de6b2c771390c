/*
 * Loads a paged list of operator notices through HomeModel.queryOperatOrPartDynamicList and feeds
 * it into a RefreshLoadMoreHelper taken from the view. loadData restarts from page 1 and must run
 * before loadMore, because loadMore relies on the helper that loadData fetches. Both methods share
 * the page counter. Tapping a loaded item opens its path in OpenWebActivity, and rapid taps are
 * filtered by a time check.
 */
package com.galvovex.hsdt.core.home.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.QueryOperatOrPartDynamicListb;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.home.contract.HomeNoticeContract;
import com.galvovex.hsdt.core.home.view.OpenWebActivity;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

import java.util.List;

public class HomeNoticePresenter extends BasePresenter<HomeNoticeContract.View> implements HomeNoticeContract.Presenter {
    RefreshLoadMoreHelper<QueryOperatOrPartDynamicListBean> helper;

    /**
     * Clicks less than 500 ms after the last accepted click are ignored. For example, after a
     * click accepted at 1000 ms, one at 1300 ms is dropped and one at 1600 ms goes through, since
     * 600 is at least 500.
     */
    private final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    /**
     * Replaced by a new listener on every loadData or loadMore call.
     */
    ResultListener<List<QueryOperatOrPartDynamicListBean>> djlistener;

    private int page = 1;//页码
    String operateType = "0";

    @Override
    public void loadData() {
        if (helper==null){
            helper = mView.getHelper();
        }
        operateType = mView.getOperateType();
        // Resetting the page to 1 makes the next loadMore request page 2.
        page = 1;
        helper.onGetDate();
        // The page size of 10 is fixed here and in the request. The result handling below compares
        // against the same 10.
        String destring = "operateType=" + operateType + "&currPage=1" + "&pageSize=" + 10;
        djlistener = new ResultListener<List<QueryOperatOrPartDynamicListBean>>() {
            @Override
            public void onSuccess(final List<QueryOperatOrPartDynamicListBean> data, String messagecode, String message) {
                // On success code 101001, a null list and an empty list both end in onLoadEmpty.
                // Any other code goes to onGetDataErr.
                if (messagecode.equals("101001")) {

                    if (data == null) {
                        mView.onLoadEmpty();
                        return;
                    }
                if (data.size() == 0) {
                     mView.onLoadEmpty();
                    } else {

                    // The item click listener is installed again on each successful non-empty
                    // load, replacing the earlier one.
                    helper.getadapter().setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) ->
                                {
                                    long currentTime = System.currentTimeMillis();
                                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                                        // lastClickTime is updated before the path check, so a tap
                                        // on an item with an empty path still starts the 500 ms
                                        // window.
                                        lastClickTime = currentTime;
                                        final String path = ((QueryOperatOrPartDynamicListBean) adapter.getData().get(position)).getPath();
                                        if (TextUtils.isEmpty(path)) {
                                            return;
                                        }
                                        Intent intent = new Intent(mView.getContext(), OpenWebActivity.class);
                                        intent.putExtra("url", path);
                                        intent.putExtra("isShare", false);
                                        intent.putExtra("shareContent", "" + ((QueryOperatOrPartDynamicListBean) adapter.getData().get(position)).getTitle());
                                        intent.putExtra("shareTitle", "示例出行");
                                        intent.putExtra("shareUrl", "" + path);
                                        mView.getContext().startActivity(intent);

                                    }
                                }
                    );
                        if (data.size() == 0) {
                            mView.onLoadEmpty();
                        } else if (data.size() > 0 && data.size()>= 10) {
                            helper.onGetDataResult(data);
                        } else if (data.size() > 0 && data.size() < 10) {
                            helper.onGetDataResult(data);
                            helper.onLoadMoreEmpty();
                        }

                    }
                } else {
                    helper.onGetDataErr(message);
                }
            }

            @Override
            public void onFialure(String message) {
                helper.onGetDataErr(message);
            }
        };
        addTask(HomeModel.queryOperatOrPartDynamicList(new QueryOperatOrPartDynamicListb(operateType, "1", "10", UtilsComm.getMD5(Base64Object.stringToBase64(destring))), djlistener));
    }

    @Override
    public void loadMore() {
        // The page counter advances before the request is sent.
        page++;
        operateType = mView.getOperateType();
        String destring = "operateType=" + operateType + "&currPage=" + page + "&pageSize=" + 10;
        djlistener = new ResultListener<List<QueryOperatOrPartDynamicListBean>>() {
            @Override
            public void onSuccess(List<QueryOperatOrPartDynamicListBean> data, String messagecode, String message) {
                // Unlike loadData, the response code is not checked here. A null or empty list
                // marks the end of the list.
                if (data == null) {
                    helper.onLoadMoreEmpty();
                    return;
                }

                if (data.size() == 0) {
                    helper.onLoadMoreEmpty();
                } else {
                    helper.onLoadMoreResult(data);
                }

            }

            @Override
            public void onFialure(String message) {
                // Rolling the counter back makes the next loadMore ask for the same page again.
                page--;
                helper.onLoadMoreErr(""+message);
            }
        };
        addTask(HomeModel.queryOperatOrPartDynamicList(new QueryOperatOrPartDynamicListb(operateType, "" + page, "10", UtilsComm.getMD5(Base64Object.stringToBase64(destring))), djlistener));
    }
}
