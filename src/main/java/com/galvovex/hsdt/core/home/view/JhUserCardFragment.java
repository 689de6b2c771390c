/*
 * Shows the member wallet account above a paged list of wallet activity items, both fetched
 * through JhUserCardPresenter. load() shows a progress dialog and asks the presenter for the
 * account info and the first list page. Results come back through the JhUserCardContract.View
 * callbacks. List pages go into a LoadMoreHelper that wraps the adapter, and the adapter's
 * load-more signal requests the next page. A successful account lookup reveals the coupon, cancel
 * and supplement buttons and keeps cptlAccNo; a failed lookup hides them. A successful cancel, the
 * string event QB_click and the string event JH_MIANMI_SUCCESS each rerun load().
 */
package com.galvovex.hsdt.core.home.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseFragment;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.QueryOperatOrPartDynamicListBean;
import com.galvovex.hsdt.core.me.bean.SupplementUrlBean;
import com.galvovex.hsdt.core.me.bean.UserInfoSearchBean;
import com.galvovex.hsdt.core.me.contract.JhUserCardContract;
import com.galvovex.hsdt.core.me.presenter.JhUserCardPresenter;
import com.galvovex.hsdt.core.me.view.UserQryDctOrderActivity;
import com.galvovex.hsdt.uitl.MyDialog;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.LoadMoreHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 底部 tab 7：会员钱包。上方是钱包账户（userInfoSearch），可注销钱包（cancelQuery）、补充钱包信息
 * （supplementUrl）；下方是钱包活动列表（operateType 4，只加载更多），点击打开活动页。
 */
@ContentView(R.layout.fragment_jh_user_card)
public class JhUserCardFragment extends BaseFragment<JhUserCardPresenter> implements JhUserCardContract.View {

    /**
     * Created in initView; the item click handler reads its data list, and the helper updates it.
     */
    BaseQuickAdapter<QueryOperatOrPartDynamicListBean, BaseViewHolder> adapter;
    /**
     * Wraps the adapter; onLoadSuccess and onLoadEmpty hand results to it, and getHelper() exposes
     * it.
     */
    LoadMoreHelper<QueryOperatOrPartDynamicListBean> helper;
    /**
     * Kept as a field so the button handlers, built in the same chained expression, can dismiss
     * this dialog.
     */
    MyDialog materialDialog;
    /**
     * Capital account from the last successful lookup, passed to the coupon screen; it is null
     * before any lookup succeeds and is not cleared when a lookup fails.
     */
    String cptlAccNo;

    @Override
    public void initView() {
        RecyclerView rv = get(R.id.rv_jh_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<QueryOperatOrPartDynamicListBean, BaseViewHolder>(R.layout.item_jh_user_card, null) {
            @Override
            protected void convert(BaseViewHolder holder, QueryOperatOrPartDynamicListBean item) {
                // Prefixing with "" turns a null title or time into the text "null" rather than
                // passing null to setText.
                holder.setText(R.id.tx_item_jh_title, "" + item.getTitle());
                holder.setText(R.id.tx_item_jh_time, "" + item.getCreate_time());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Position indexes the outer adapter's data list, which holds the item that was
                // drawn at that row.
                QueryOperatOrPartDynamicListBean item = adapter.getData().get(position);
                Intent intent = new Intent(mContext, OpenWebActivity.class);
                intent.putExtra("url", item.getPath());
                intent.putExtra("TITLE_SHOW", false);
                intent.putExtra("IsShiming", false);
                intent.putExtra("IsXieYi", false);
                intent.putExtra("TITLE_Value", item.getTitle());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The presenter fetches the next page, which comes back through onLoadSuccess or
                // onLoadEmpty.
                mPresenter.loadMore();
            }
        }, rv);
        rv.setAdapter(adapter);
        helper = new LoadMoreHelper<>(adapter);
        setOnClickListener(null, R.id.tx_jh_cancel, R.id.tx_jh_supplement, R.id.tx_jh_coupon);
        // load() runs last, so the adapter, the helper and the click handlers already exist when
        // any result arrives.
        load();
    }

    void load() {
        onGetData();
        mPresenter.UserInfoSearch();
        // Requests the first page of the activity list; later pages come only from loadMore.
        mPresenter.loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_jh_cancel:
                materialDialog = new MyDialog(mContext)
                        .setMessage("是否注销会员钱包")
                        .setCanceledOnTouchOutside(true)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses the confirmation, then shows progress and asks for the
                                // cancellation; the outcome arrives in cancelQuerySuccess or
                                // cancelQueryFailed.
                                materialDialog.dismiss();
                                onGetData();
                                mPresenter.cancelQuery();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                materialDialog.dismiss();
                            }
                        });
                materialDialog.show();
                break;
            case R.id.tx_jh_supplement:
                onGetData();
                // On success SupplementUrlSuccess opens the returned URL; on failure
                // SupplementUrlFailed shows the message.
                mPresenter.supplementUrl();
                break;
            case R.id.tx_jh_coupon:
                // 钱包账户的优惠券
                startActivity(new Intent(mContext, UserQryDctOrderActivity.class).putExtra("cptl_AccNo", cptlAccNo));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciverEvent(String event) {
        // String events other than these two are ignored.
        switch (event) {
            case "QB_click":
            case "JH_MIANMI_SUCCESS":
                load();
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onGetData() {
        UtilsComm.showProgressDialog("加载中...", mContext);
    }

    @Override
    public void onLoadSuccess(List<QueryOperatOrPartDynamicListBean> dataEntity) {
        // Each page of items is passed to the helper, which updates the adapter it wraps.
        helper.onGetDataResult(dataEntity);
    }

    @Override
    public void onLoadEmpty() {
        // An empty page is reported to the helper as the end of the list.
        helper.onLoadMoreEmpty();
    }

    /**
     * Intentionally empty; this callback changes nothing here.
     */
    @Override
    public void onLoad() {
    }

    @Override
    public void onLoadFailure(String error) {
        // "" + error shows "null" when no message is given.
        ToastUtil.show("" + error);
    }

    @Override
    public void SupplementUrlSuccess(SupplementUrlBean mSupplementUrlBean) {
        // 银行的补充页；OpenWebActivity 返回时发 JH_MIANMI_SUCCESS，本页据此刷新
        Intent intent = new Intent(mContext, OpenWebActivity.class);
        intent.putExtra("url", mSupplementUrlBean.getUrl());
        intent.putExtra("TITLE_SHOW", false);
        intent.putExtra("IsShiming", true);
        intent.putExtra("IsXieYi", false);
        intent.putExtra("TITLE_Value", "补充钱包信息");
        startActivity(intent);
    }

    @Override
    public void SupplementUrlFailed(String mesg) {
        ToastUtil.show("" + mesg);
    }

    @Override
    public void UserInfoSearchSuccess(UserInfoSearchBean bean, String m) {
        // Null fields show as the text "null" because of the "" prefix.
        setText(R.id.tx_jh_name, "" + bean.getCstAccNoShrtNm());
        setText(R.id.tx_jh_account, "账户：" + bean.getCptlAccNo());
        setText(R.id.tx_jh_balance, "可用余额：" + bean.getAvlBal() + " 元");
        String card = bean.getCardNo();
        // The card number shows as its last four characters, so "12345678" becomes 尾号5678; a null
        // number or one shorter than 4 characters shows the unbound text.
        setText(R.id.tx_jh_tip, card == null || card.length() < 4 ? "未绑定银行卡" : "已绑定银行卡：尾号" + card.substring(card.length() - 4));
        // Stored for the coupon click, which sends it as extra cptl_AccNo.
        cptlAccNo = bean.getCptlAccNo();
        get(R.id.tx_jh_coupon).setVisibility(View.VISIBLE);
        get(R.id.tx_jh_cancel).setVisibility(View.VISIBLE);
        get(R.id.tx_jh_supplement).setVisibility(View.VISIBLE);
    }

    @Override
    public void UserInfoSearchFailed(String o, String t) {
        // Clears the account fields and puts the failure message o in the tip line.
        setText(R.id.tx_jh_name, "未开通会员钱包");
        setText(R.id.tx_jh_account, "");
        setText(R.id.tx_jh_balance, "");
        setText(R.id.tx_jh_tip, "" + o);
        get(R.id.tx_jh_coupon).setVisibility(View.GONE);
        get(R.id.tx_jh_cancel).setVisibility(View.GONE);
        get(R.id.tx_jh_supplement).setVisibility(View.GONE);
    }

    @Override
    public void cancelQuerySuccess(String msg) {
        ToastUtil.show("" + msg);
        // Reloads both the account and the list, so the screen reflects the cancelled wallet.
        load();
    }

    @Override
    public void cancelQueryFailed(String o, String t) {
        // Only the first message argument is shown; t is not used.
        ToastUtil.show("" + o);
    }

    @Override
    public LoadMoreHelper<QueryOperatOrPartDynamicListBean> getHelper() {
        // Returns null until initView has run.
        return helper;
    }
}
