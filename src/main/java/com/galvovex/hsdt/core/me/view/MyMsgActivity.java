package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.MeMsgDetailPostitonBean;
import com.galvovex.hsdt.core.me.bean.MeMessageListBean;
import com.galvovex.hsdt.core.me.contract.MeMsgContract;
import com.galvovex.hsdt.core.me.presenter.MeMsgPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.galvovex.hsdt.widget.SwipeRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message list with pull-to-refresh, load-more, a per-row unread dot and a mark-all-read action.
 */
@ContentView(R.layout.activity_my_msg)
public class MyMsgActivity extends BaseActivity<MeMsgPresenter> implements MeMsgContract.View {

    private SwipeRecyclerView srv;
    private BaseQuickAdapter<MeMessageListBean, BaseViewHolder> adapter;
    String nowDate;
    /**
     * Item clicks closer together than 500 ms are dropped, so the detail screen isn't opened
     * twice.
     */
    private final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("消息中心");
        setOnClickListener(null, R.id.liner_back);
        // Captured once, so every row is compared against the day this screen was opened.
        nowDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        srv = get(R.id.rv_order);
        srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
        this.adapter = new BaseQuickAdapter<MeMessageListBean, BaseViewHolder>(R.layout.item_memsg_order, null) {
            @Override
            protected void convert(BaseViewHolder helper, MeMessageListBean info) {
                if (nowDate != null) {
                    try {
                        Date endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(info.getCreateTime());
                        String itemsfwTime = new SimpleDateFormat("HH:mm").format(endTime);
                        String itemsfwyTime = new SimpleDateFormat("yyyy-MM-dd").format(endTime);
                        if (itemsfwyTime.equals(nowDate)) {
                            helper.setText(R.id.me_msg_time, "" + itemsfwTime);
                        } else {
                            helper.setText(R.id.me_msg_time, "" + itemsfwyTime + " " + itemsfwTime);
                        }
                    } catch (Exception e) {
                        helper.setText(R.id.me_msg_time, "" + info.getCreateTime());
                    }
                } else {
                    helper.setText(R.id.me_msg_time, "" + info.getCreateTime());
                }
                helper.setText(R.id.me_msg_set, "" + info.getNoticeSubType());
                helper.setText(R.id.me_msg_set, "" + info.getNoticeSubType());
                helper.setText(R.id.me_msg_context, "" + info.getNoticeContent());
                // "未读" shows the dot. "已读" hides it with INVISIBLE, which keeps its space in the
                // row. A null or any other status leaves the dot as it was.
                if (info.getReadStatus() != null && info.getReadStatus().equals("未读")) {
                    ((TextView) helper.getView(R.id.me_msg_circle)).setTextColor(ContextCompat.getColor(mContext, R.color.gonggao_color));
                    ((TextView) helper.getView(R.id.me_msg_circle)).setVisibility(View.VISIBLE);
                } else if (info.getReadStatus() != null && info.getReadStatus().equals("已读")) {
                    ((TextView) helper.getView(R.id.me_msg_circle)).setVisibility(View.INVISIBLE);
                }
                helper.getView(R.id.btn_order_item_ok).setVisibility(View.VISIBLE);
            }
        };
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                long currentTime = System.currentTimeMillis();
                // With clicks at 1000 ms and 1400 ms, the second is ignored. A click at 1500 ms is
                // accepted and becomes the new reference time.
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    MeMessageListBean item = (MeMessageListBean) adapter.getData().get(position);
                    // Rows without a noticeId are ignored, because the detail screen loads by that
                    // id.
                    if (item.getNoticeId() != null && !item.getNoticeId().equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MeMsgOrderDetailActivity.class);
                        intent.putExtra(MeMsgOrderDetailActivity.OdrerBean, item);
                        // Sent as a string and returned through MeMsgDetailPostitonBean to
                        // onReceive.
                        intent.putExtra(MeMsgOrderDetailActivity.Position, position + "");
                        startActivity(intent);
                    }

                }
            }
        });
        srv.getRecyclerView().setAdapter(this.adapter);
        srv.setOnErrorClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPresenter.loadData();
            }
        });
        // Pull-to-refresh and the error retry both call loadData. Reaching the end of the list
        // calls loadMore.
        srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadData());
        this.adapter.setOnLoadMoreListener(() -> mPresenter.loadMore(), srv.getRecyclerView());
        mPresenter.loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        // Must stay true so onReceive gets MeMsgDetailPostitonBean events from the detail screen.
        return true;
    }

    @Override
    public RefreshLoadMoreHelper<MeMessageListBean> getHelper() {
        // Returns a new helper on each call, wrapping the same srv and adapter.
        return new RefreshLoadMoreHelper<MeMessageListBean>(srv, adapter);
    }

    @Override
    public void onLoadEmpty() {
        srv.showEmpty("暂时没有消息记录", R.mipmap.icon_msg_empty);
    }

    @Override
    public Context getContxet() {
        return mContext;
    }

    List<String> beanList = new ArrayList<>();

    @Override
    public void onLoadSuccess() {
        // Cleared first so ids from a previous load are not sent again. Every loaded row whose
        // status is not exactly "已读" is collected.
        beanList.clear();
        get(R.id.tx_order).setVisibility(View.VISIBLE);
        setText(R.id.tx_order, "已读全部");
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (!adapter.getData().get(i).getReadStatus().equals("已读")) {
                    beanList.add(adapter.getData().get(i).getNoticeId());
                }
            }
            get(R.id.tx_order).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // When nothing is unread, show a toast and send no request.
                    if (beanList.size() == 0) {
                        ToastUtil.show("没有未读消息");
                        return;
                    }
                    mPresenter.updateMessage(beanList);
                }
            });
        }
    }

    @Override
    public void UpdateMessageSuccess(int number) {
        if (adapter != null) {
            mPresenter.loadData();
        }
        // Only number == 1 also posts the String event "NewSMsgClean". Every other value just
        // reloads.
        if (number == 1) {
            EventBus.getDefault().post("NewSMsgClean");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MeMsgDetailPostitonBean msgDetailBean) {
        // 更新页面逻辑
        if (msgDetailBean != null && msgDetailBean.getPostiton() != null && adapter != null) {
            // The index refers to the row as it was when the detail screen opened. The row is
            // updated in place without reloading.
            int postiton = Integer.parseInt(msgDetailBean.getPostiton());
            adapter.getData().get(postiton).setReadStatus("已读");
            adapter.notifyItemChanged(postiton);
        }
    }
}
