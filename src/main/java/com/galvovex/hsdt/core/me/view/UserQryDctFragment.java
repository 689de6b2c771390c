/*
 * One page of a coupon list. newInstance packs a filter type and an account number into the
 * arguments, and initView reads them, chooses a row layout and starts loading. Every request
 * passes the same type and cptl_AccNo to the presenter, whether it is the first load,
 * pull-to-refresh, an error-view tap or load-more. The presenter fills the list through getHelper,
 * and each row shows a usage status label and the validity period.
 */
package com.galvovex.hsdt.core.me.view;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseFragment;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.bean.UserQryDctBean;
import com.galvovex.hsdt.core.me.contract.UserQryDctOrderListContract;
import com.galvovex.hsdt.core.me.presenter.UserQryDctOrderListPresenter;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.RefreshLoadMoreHelper;
import com.galvovex.hsdt.widget.SwipeRecyclerView;

@ContentView(R.layout.activity_train_order)
public class UserQryDctFragment extends BaseFragment<UserQryDctOrderListPresenter> implements UserQryDctOrderListContract.View {

    private SwipeRecyclerView srv;

    private BaseQuickAdapter<UserQryDctBean.DetailGrpBean, BaseViewHolder> adapter;
    private String type;
    private String cptl_AccNo;

    /**
     * The fragment must be created through this factory; initView reads both values from
     * getArguments and would fail on missing arguments.
     */
    public static UserQryDctFragment newInstance(String type,String cptl_AccNo) {
        UserQryDctFragment fragment = new UserQryDctFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("cptl_AccNo", cptl_AccNo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView() {
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        cptl_AccNo = bundle.getString("cptl_AccNo");
        srv = get(R.id.rv_order);
        srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));

        // Type "1" uses item_userqrydct_order_new; every other type, including "3" and "4" from
        // UserQryDctOrderActivity, uses item_userqrydct_order_new_black. Both bindings fill the
        // same two views the same way, and a null type throws here.
        if (type.equals("1")){
            // Status codes other than 0, 1 and 3 set no text on tx_userqrydct_type, and a null
            // code throws at equals.
            adapter = new BaseQuickAdapter<UserQryDctBean.DetailGrpBean, BaseViewHolder>(R.layout.item_userqrydct_order_new, null) {
                @Override
                protected void convert(BaseViewHolder helper, UserQryDctBean.DetailGrpBean item) {

                    //"0"未使用。"1"已使用。"3"已过期
                    if (item.getDepAcdnCd().equals("0")){
                        helper.setText(R.id.tx_userqrydct_type, "未使用");
                    }else if (item.getDepAcdnCd().equals("1")){
                        helper.setText(R.id.tx_userqrydct_type, "已使用");
                    }else if (item.getDepAcdnCd().equals("3")){
                        helper.setText(R.id.tx_userqrydct_type, "已过期");
                    }

                    // A start value A and end value B show as 有效时间:A-B; the two values are joined
                    // as they come.
                    helper.setText(R.id.tx_userqrydct_time,"有效时间:"+item.getStDt()+"-"+item.getEdDt());
                }
            };
        }else {
            adapter = new BaseQuickAdapter<UserQryDctBean.DetailGrpBean, BaseViewHolder>(R.layout.item_userqrydct_order_new_black, null) {
                @Override
                protected void convert(BaseViewHolder helper, UserQryDctBean.DetailGrpBean item) {

                    //"0"未使用。"1"已使用。"3"已过期
                    if (item.getDepAcdnCd().equals("0")){
                        helper.setText(R.id.tx_userqrydct_type, "未使用");
                    }else if (item.getDepAcdnCd().equals("1")){
                        helper.setText(R.id.tx_userqrydct_type, "已使用");
                    }else if (item.getDepAcdnCd().equals("3")){
                        helper.setText(R.id.tx_userqrydct_type, "已过期");
                    }

                    helper.setText(R.id.tx_userqrydct_time,"有效时间:"+item.getStDt()+"-"+item.getEdDt());
                }
            };
        }

        srv.getRecyclerView().setAdapter(adapter);
        srv.setOnErrorClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPresenter.loadData(type,cptl_AccNo);
            }
        });
        srv.getRefresh().setOnRefreshListener(() -> mPresenter.loadData(type,cptl_AccNo));
        // Load-more fires when the list is scrolled to its end and asks the presenter for the next
        // page with the same filter and account.
        adapter.setOnLoadMoreListener(() -> mPresenter.loadMore(type,cptl_AccNo), srv.getRecyclerView());
        // The first load runs only after the adapter and listeners are attached.
        mPresenter.loadData(type,cptl_AccNo);
    }


    @Override
    public void reload(String type) {

    }

    @Override
    public RefreshLoadMoreHelper<UserQryDctBean.DetailGrpBean> getHelper() {
        // Each call wraps the same srv and adapter in a new helper.
        return new RefreshLoadMoreHelper<>(srv, adapter);
    }

    private final int  MIN_CLICK_DELAY_TIME = 500;//最小得安全事件间隔
    private long lastClickTime = 0;

    @Override
    protected boolean useEventBus() {
        // Returning false keeps this fragment off EventBus; it has no subscriber methods.
        return false;
    }

}
