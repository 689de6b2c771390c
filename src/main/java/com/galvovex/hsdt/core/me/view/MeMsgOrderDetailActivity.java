/*
 * Shows one message-center notice passed in the intent as a serialized bean and formats its
 * creation time relative to today. It also asks the presenter to load the notice by its id. When
 * that load succeeds, it posts the list position it was opened with on the EventBus. Without the
 * bean, it shows an error toast and closes before any loading happens.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.MeMsgDetailPostitonBean;
import com.galvovex.hsdt.core.me.bean.MeMessageListBean;
import com.galvovex.hsdt.core.me.contract.MeMsgOrderDetailContract;
import com.galvovex.hsdt.core.me.presenter.MeMsgOrderPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_msgme_detail)
public class MeMsgOrderDetailActivity extends BaseActivity<MeMsgOrderPresenter> implements MeMsgOrderDetailContract.View {
    private View emptyView;
    private View errView;
    private View loadView;
    /**
     * This holds the position extra exactly as received. It is echoed back unchanged in
     * onLoadSuccess.
     */
    private String positon = "";
    public static final String Position = "positon";
    public static final String OdrerBean = "order_bean";
    private String orderid = "";
    String nowDate;

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("消息中心");
        positon = getIntent().getStringExtra(Position);
        orderListBean = (MeMessageListBean) getIntent().getSerializableExtra(OdrerBean);
        // A missing or wrongly typed extra leaves the bean null, so the method returns right after
        // finish() without touching the presenter or the views.
        if (orderListBean == null) {
            ToastUtil.show("参数异常");
            finish();
            return;
        }
        // This passes the notice id to the presenter. The result arrives in onLoadSuccess or
        // onLoadFailure.
        mPresenter.load(orderListBean.getNoticeId());
        setText(R.id.me_msg_set, "" + orderListBean.getNoticeSubType());
        setText(R.id.me_msg_type_detail, "消息类型: " + orderListBean.getNoticeType());
        setText(R.id.me_msg_context, "" + orderListBean.getNoticeContent());
        setText(R.id.me_msg_type_tel, "如有问题，请联系客服：" + orderListBean.getServiceTel());
        get(R.id.me_msgorder__detail).setVisibility(View.VISIBLE);
        setOnClickListener(null, R.id.liner_back);
        // This is today's date as yyyy-MM-dd, the same pattern used below, so the two strings can
        // be compared directly.
        nowDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (nowDate != null) {
            try {
                // The create time must match yyyy-MM-dd HH:mm:ss. A time on today's date shows
                // only HH:mm, for example "09:05", and any other day shows the date followed by
                // HH:mm.
                Date endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orderListBean.getCreateTime());
                String itemsfwTime = new SimpleDateFormat("HH:mm").format(endTime);
                String itemsfwyTime = new SimpleDateFormat("yyyy-MM-dd").format(endTime);
                if (itemsfwyTime.equals(nowDate)) {
                    setText(R.id.me_msg_time, "" + itemsfwTime);
                } else {
                    setText(R.id.me_msg_time, "" + itemsfwyTime + " " + itemsfwTime);
                }
            } catch (Exception e) {
                setText(R.id.me_msg_time, "" + orderListBean.getCreateTime());
            }
        } else {
            setText(R.id.me_msg_time, "" + orderListBean.getCreateTime());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * This is set in initView and read only there.
     */
    MeMessageListBean orderListBean = null;

    @Override
    public void onLoad() {

    }


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onLoadSuccess(String dataBean) {
        // This wraps the received position in a MeMsgDetailPostitonBean so subscribers can tell
        // which notice was loaded.
        EventBus.getDefault().post(new MeMsgDetailPostitonBean(positon));
    }

    @Override
    public void onLoadFailure(String message) {
        ToastUtil.show("" + message);
    }
}
