/*
 * Shows one announcement passed in by GongGaoActivity, with its title, content and creation time.
 * The time uses the same same-day rule as the list: HH:mm for today, otherwise the date plus
 * HH:mm, and the raw string if it cannot be parsed. The screen closes when the item extra is
 * missing. onLoadSuccess posts the position it was given as a MeMsgDetailPostitonBean, the event
 * type GongGaoActivity subscribes to.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.MeMsgDetailPostitonBean;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.me.contract.MeMsgOrderDetailContract;
import com.galvovex.hsdt.core.me.presenter.MeMsgOrderPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_gonggao_detail)
public class GongGaoDetailActivity extends BaseActivity<MeMsgOrderPresenter> implements MeMsgOrderDetailContract.View {
    private View emptyView,loadView,errView;
    String nowDate;
    private String positon = "";
    private String orderid = "";
    /**
     * Extra keys shared with GongGaoActivity; the sender and this screen must use the same
     * constants.
     */
    public static final String OdrerBean="order_bean";
    public static final String Position="positon";
    QueryOperatOrPartDynamicListBean  orderListBean=null;
    @Override
    public void onLoad() {

    }

    @Override
    public void initView() {
        ((TextView) get(R.id.tv_common_title)).setText("详情");
        // Row position from the list as a string; it is null if the extra is missing, and it is
        // only passed back in onLoadSuccess.
        positon=getIntent().getStringExtra(Position);
        orderListBean=(QueryOperatOrPartDynamicListBean) getIntent().getSerializableExtra(OdrerBean);
        if (orderListBean==null){
            ToastUtil.show("参数异常");
            finish();
            return;
        }
        setText(R.id.me_msg_set, "" + orderListBean.getTitle());
        setText(R.id.me_msg_context, "" + orderListBean.getContent());
        setOnClickListener(null, R.id.liner_back);

        SimpleDateFormat mdateformat = new SimpleDateFormat("yyyy-MM-dd");//用于判断日期是否为同一天
        Date dateall = new Date();
        nowDate = mdateformat.format(dateall);

        if(nowDate!=null){
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                // Expects yyyy-MM-dd HH:mm:ss. A null or malformed create_time throws and is shown
                // unformatted by the catch block.
                date = formatter.parse(orderListBean.getCreate_time());
                SimpleDateFormat timedateformat = new SimpleDateFormat("HH:mm");

                String mtimeString = timedateformat.format(date);
                //关于同一天的判断
                String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);

                if(dateString.equals(nowDate)){
                    setText(R.id.me_msg_time,""+mtimeString);
                }else {
                    setText(R.id.me_msg_time,dateString+" "+mtimeString);
                }
            } catch (Exception e) {
                setText(R.id.me_msg_time,""+orderListBean.getCreate_time());
            }
        }else {
            setText(R.id.me_msg_time,""+orderListBean.getCreate_time());
        }

    }

    @Override
    public void onLoadFailure(String msg) {
        ToastUtil.show("" + msg);
    }

    @Override
    public void onLoadSuccess(String data) {
        EventBus.getDefault().post(new MeMsgDetailPostitonBean(positon));
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_back:
                finish();
                break;
        }
    }
}
