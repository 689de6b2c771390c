/*
 * Runs a paged message list through a RefreshLoadMoreHelper taken from the view, ten messages per
 * page. loadData fetches page 1 and loadMore fetches the pages after it. A full page of ten leaves
 * further loading open, while a shorter page also marks the end of the list. updateMessage sends a
 * list of message ids and reports success to the view. loadData must run before loadMore, because
 * loadMore uses the helper that loadData fetches.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.MeMsgUpdateMessageb;
import com.galvovex.hsdt.core.me.b.MeMsgb;
import com.galvovex.hsdt.core.me.bean.MeMessageListBean;
import com.galvovex.hsdt.core.me.contract.MeMsgContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;

import java.util.List;

public class MeMsgPresenter extends BasePresenter<MeMsgContract.View> implements MeMsgContract.Presenter {
    /**
     * Last page requested. loadData resets it to 1, and loadMore moves it forward and rolls it
     * back when a load fails.
     */
    private int page = 1;
    RefreshLoadMoreHelper<MeMessageListBean> helper;

    @Override
    public void loadData() {
        // The helper is fetched from the view once and reused by later loads.
        if (helper == null)
            helper = (RefreshLoadMoreHelper<MeMessageListBean>) mView.getHelper();
        page = 1;
        helper.onGetDate();
        ResultListener resultListener = new ResultListener<List<MeMessageListBean>>() {
            @Override
            public void onSuccess(List<MeMessageListBean> data, String code, String msg) {
                if (code.equals("19001")) {
                    if (data == null) {
                        helper.onLoadEmpty("暂时没有消息记录", R.mipmap.icon_msg_empty);
                        return;
                    }
                    // Example: 7 items are shown and then onLoadMoreEmpty is called, because fewer
                    // than 10 means no next page. With 10 items they are shown and loading more
                    // stays possible.
                    if (data.size() == 0) {
                        helper.onLoadEmpty("暂时没有消息记录", R.mipmap.icon_msg_empty);
                    } else if (data.size() > 0 && data.size() >= 10) {
                        helper.onGetDataResult(data);
                        mView.onLoadSuccess();
                    } else if (data.size() > 0 && data.size() < 10) {
                        helper.onGetDataResult(data);
                        mView.onLoadSuccess();
                        helper.onLoadMoreEmpty();
                    }
                } else if (code.equals("19002")) {
                    helper.onLoadEmpty("暂时没有消息记录", R.mipmap.icon_msg_empty);

                } else {
                    helper.onGetDataErr(msg + "");
                }
            }

            @Override
            public void onFialure(String error) {
                helper.onGetDataErr(error);

            }
        };

        String SIGN = UtilsComm.getMD5(Base64Object.stringToBase64("userId=" + UserUtils.getUserId() + "&accessKey=" + UserUtils.getAccessKey()));
        // Always requests page "1" with size "10" rather than reading the page field.
        addTask(MeModel.getMessageList(new MeMsgb(UserUtils.getUserId(), UserUtils.getAccessKey(), "1", "10", SIGN), resultListener));
    }
    @Override
    public void loadMore() {
        page += 1;
        // Captures the page this request asks for, so a failure rolls back only if no later
        // loadMore or loadData has changed page since. Example: page goes from 1 to 2, the request
        // fails, page returns to 1, and the next loadMore asks for page 2 again.
        final int requestedPage = page;
        ResultListener resultListener = new ResultListener<List<MeMessageListBean>>() {
            @Override
            public void onSuccess(List<MeMessageListBean> data, String code, String msg) {
                if (code.equals("19001")) {
                    if (data == null) {
                        helper.onLoadMoreEmpty();
                        return;
                    }
                    if (data.size() == 0) {
                        helper.onLoadMoreEmpty();
                    } else {
                        helper.onLoadMoreResult(data);
                        mView.onLoadSuccess();
                    }
                } else if (code.equals("19002")) {
                    helper.onLoadMoreEmpty();
                } else {
                    if (page == requestedPage)
                        page -= 1;
                    helper.onLoadMoreErr(msg + "");
                }
            }

            @Override
            public void onFialure(String error) {
                if (page == requestedPage)
                    page -= 1;
                helper.onLoadMoreErr(error);

            }
        };

        String SIGN = UtilsComm.getMD5(Base64Object.stringToBase64("userId=" + UserUtils.getUserId() + "&accessKey=" + UserUtils.getAccessKey()));
        addTask(MeModel.getMessageList(new MeMsgb(UserUtils.getUserId(), UserUtils.getAccessKey(), page + "", "10", SIGN), resultListener));

    }

    @Override
    public void updateMessage(List<String> sgjs) {
        // The progress dialog is dismissed in both callbacks, and the server message is shown as a
        // toast whatever the code.
        UtilsComm.showProgressDialog("加载中...", mView.getContxet());
        String SIGN = UtilsComm.getMD5(Base64Object.stringToBase64("userId=" + UserUtils.getUserId() + "&accessKey=" + UserUtils.getAccessKey()));
        addTask(MeModel.updateMessage(new MeMsgUpdateMessageb(UserUtils.getUserId(), UserUtils.getAccessKey(), SIGN, sgjs), new BaseListener() {

            @Override
            public void onSuccess(String code, String msg) {
                UtilsComm.dismissProgressDialog();
                if (code.equals("19001")) {
                    ToastUtil.show(msg);
                    // Only code "19001" calls UpdateMessageSuccess, always with the value 1.
                    mView.UpdateMessageSuccess(1);
                } else {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onFialure(String error) {
                UtilsComm.dismissProgressDialog();

                ToastUtil.show(error);
            }
        }));
    }
}
