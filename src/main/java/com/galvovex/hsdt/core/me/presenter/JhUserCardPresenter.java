/*
 * Drives a user card screen through three one-shot requests (user info search, cancel query,
 * supplement url) and a paged list of dynamic items queried with operateType 4. Every request
 * signs its parameters the same way: it joins them as a query string, Base64-encodes that, takes
 * the MD5 and sends the digest next to the same values through MeModel or HomeModel. The one-shot
 * callbacks dismiss the progress dialog and pick a success or failed view method by response code.
 * The list calls feed a LoadMoreHelper and keep only items whose endTime is later than the current
 * time, and loadData must run before loadMore because it is what fetches helper from the view.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.home.HomeModel;
import com.galvovex.hsdt.core.home.b.QueryOperatOrPartDynamicListb;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.CancelQueryb;
import com.galvovex.hsdt.core.me.b.SupplementUrlb;
import com.galvovex.hsdt.core.me.b.UserInfoSearchb;
import com.galvovex.hsdt.core.me.bean.SupplementUrlBean;
import com.galvovex.hsdt.core.me.bean.UserInfoSearchBean;
import com.galvovex.hsdt.core.me.contract.JhUserCardContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.LoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

public class JhUserCardPresenter extends BasePresenter<JhUserCardContract.View> implements JhUserCardContract.Presenter {
    /**
     * Current list page: loadData resets it to 1 and loadMore increments it before each request,
     * so it always names the page most recently requested.
     */
    private int page = 1;

    @Override
    public void getdata() {

    }

    public void UserInfoSearch() {
        // The signed string must hold exactly the values put into UserInfoSearchb, in this order
        // and with the same prefix on the user id, because the digest is taken over this text.
        String bm = "user_id=" + "6630@" + UserUtils.getUserId() + "&pay_inst_id=" + "10001000" + "&search_type=" + "06";
        String mdstr = UtilsComm.getMD5(Base64Object.stringToBase64(bm));

        MeModel.userInfoSearch(new UserInfoSearchb("6630@" + UserUtils.getUserId(), "10001000", "06", mdstr), new ResultListener<UserInfoSearchBean>() {
            @Override
            public void onSuccess(UserInfoSearchBean data, String code, String message) {
                UtilsComm.dismissProgressDialog();
                // Only code "1000" passes data to the view; any other server code goes to the
                // failed callback together with the server message and that code.
                if (code.equals("1000")) {
                    mView.UserInfoSearchSuccess(data, code);
                } else {
                    mView.UserInfoSearchFailed(message, code);
                }
            }

            @Override
            public void onFialure(String error) {
                UtilsComm.dismissProgressDialog();
                // A transport failure reports an empty code, so the view can tell it apart from a
                // server-side rejection, which always carries a code.
                mView.UserInfoSearchFailed(error, "");
            }
        });
    }

    public void cancelQuery() {
        // The access key is both signed and sent here, so the digest changes whenever either the
        // user id or the key changes.
        String bm = "user_id=" + UserUtils.getUserId() + "&access_key=" + UserUtils.getAccessKey();
        String mdstr = UtilsComm.getMD5(Base64Object.stringToBase64(bm));

        MeModel.cancelQuery(new CancelQueryb(UserUtils.getUserId(), UserUtils.getAccessKey(), mdstr), new BaseListener() {
            @Override
            public void onSuccess(String code, String message) {
                UtilsComm.dismissProgressDialog();
                // This call treats "110002" as success rather than the "1000" the other two calls
                // check.
                if (code.equals("110002")) {
                    mView.cancelQuerySuccess(message);
                } else {
                    mView.cancelQueryFailed(message, code);
                }

            }

            @Override
            public void onFialure(String error) {
                UtilsComm.dismissProgressDialog();
                mView.cancelQueryFailed(error, "");
            }
        });
    }

    public void supplementUrl() {
        // Only the user id is signed, matching the two values SupplementUrlb carries.
        String bm = "user_id=" + UserUtils.getUserId();
        String mdstr = UtilsComm.getMD5(Base64Object.stringToBase64(bm));

        MeModel.supplementUrl(new SupplementUrlb(UserUtils.getUserId(), mdstr), new ResultListener<SupplementUrlBean>() {
            @Override
            public void onSuccess(SupplementUrlBean data, String code, String message) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("1000")) {
                    mView.SupplementUrlSuccess(data);
                } else {
                    mView.SupplementUrlFailed(message);
                }

            }

            @Override
            public void onFialure(String error) {
                UtilsComm.dismissProgressDialog();
                mView.SupplementUrlFailed(error);
            }
        });
    }

    /**
     * Fetched lazily from the view on the first loadData and then reused by both the loadData and
     * loadMore callbacks.
     */
    LoadMoreHelper<QueryOperatOrPartDynamicListBean> helper;
    /**
     * Rebuilt by every loadData and loadMore, so it always refers to the callback of the most
     * recent list request.
     */
    ResultListener<List<QueryOperatOrPartDynamicListBean>> djlistener;

    public void loadData() {
        if (helper == null) {
            helper = mView.getHelper();
        }
        page = 1;//初始为1
        // The page is written as a literal 1 here and in the request below so that it matches the
        // reset of page above.
        String str = "operateType=4&currPage=" + 1 + "&pageSize=10";
        String md = UtilsComm.getMD5(Base64Object.stringToBase64(str));
        djlistener = new ResultListener<List<QueryOperatOrPartDynamicListBean>>() {
            @Override
            public void onSuccess(List<QueryOperatOrPartDynamicListBean> data, String code, String message) {
                // Only "101001" carries list data; any other code, a null list or an empty list
                // reports an empty result to the helper.
                if (code.equals("101001")) {
                    if (data == null) {
                        helper.onLoadMoreEmpty();
                        return;
                    }
                    if (data.size() == 0) {
                        helper.onLoadMoreEmpty();
                    } else {
                        if (data.size() == 0) {
                            helper.onLoadMoreEmpty();
                        } else if (data.size() > 0 && data.size() >= 10) {
                            // Captured once per response so every item is compared against the
                            // same instant.
                            nowTime = System.currentTimeMillis();
                            validItems = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getEndTime() == null) {
                                } else {
                                    try {
                                        if (Long.parseLong(data.get(i).getEndTime()) > nowTime) {
                                            validItems.add(data.get(i));
                                        }
                                    } catch (Exception e) {
                                        LoggerUtils.d("error:" + e.toString());
                                    }
                                }
                            }
                            // The filtered list can be empty even though the server returned ten
                            // items, and it is still delivered as the first page.
                            helper.onGetDataResult(validItems);
                        } else if (data.size() > 0 && data.size() < 10) {
                            nowTime = System.currentTimeMillis();
                            validItems = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getEndTime() == null) {
                                } else {
                                    try {
                                        if (Long.parseLong(data.get(i).getEndTime()) > nowTime) {
                                            validItems.add(data.get(i));
                                        }
                                    } catch (Exception e) {
                                        LoggerUtils.d("error:" + e.toString());
                                    }
                                }
                            }
                            helper.onGetDataResult(validItems);
                        }
                    }
                } else {
                    helper.onLoadMoreEmpty();
                }
            }

            @Override
            public void onFialure(String error) {
                helper.onLoadMoreEmpty();
            }
        };

        addTask(HomeModel.queryOperatOrPartDynamicList(new QueryOperatOrPartDynamicListb(
                "4",
                "1",
                "10",
                md
        ), djlistener));
    }

    public void loadMore() {
        // Incremented before the request is built, so the signed string and currPage both carry
        // the new page, e.g. 2 after a fresh loadData.
        page++;
        String str = "operateType=4&currPage=" + page + "&pageSize=10";
        String md = UtilsComm.getMD5(Base64Object.stringToBase64(str));
        djlistener = new ResultListener<List<QueryOperatOrPartDynamicListBean>>() {
            @Override
            public void onSuccess(List<QueryOperatOrPartDynamicListBean> data, String code, String message) {

                // Unlike loadData, the response code is not checked here: any non-empty list is
                // filtered by endTime and handed on as the next page.
                if (data == null) {
                    helper.onLoadMoreEmpty();
                    return;
                }
                if (data.size() == 0) {
                    helper.onLoadMoreEmpty();
                } else {
                    nowTime = System.currentTimeMillis();
                    validItems = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getEndTime() == null) {
                        } else {
                            try {
                                if (Long.parseLong(data.get(i).getEndTime()) > nowTime) {
                                    validItems.add(data.get(i));
                                }
                            } catch (Exception e) {
                                LoggerUtils.d("error:" + e.toString());
                            }
                        }
                    }
                    // An all-expired page still produces a result, just an empty one, rather than
                    // onLoadMoreEmpty.
                    helper.onLoadMoreResult(validItems);
                }
            }

            @Override
            public void onFialure(String error) {
                helper.onLoadMoreEmpty();
            }
        };
        addTask(HomeModel.queryOperatOrPartDynamicList(new QueryOperatOrPartDynamicListb(
                "4",
                page + "",
                "10",
                md
        ), djlistener));
    }

    QueryOperatOrPartDynamicListBean currentItem;
    /**
     * Reassigned for each response, so it holds only the most recently filtered page.
     */
    List<QueryOperatOrPartDynamicListBean> validItems;
    private final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;
    // current time, used to drop items whose end time has passed
    long nowTime;
    int counter = 0;
}
