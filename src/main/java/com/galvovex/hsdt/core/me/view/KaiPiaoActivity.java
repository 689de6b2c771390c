/*
 * Lists orders that can be invoiced, lets the user select some or all of them, shows the selected
 * count and total, and opens KPDialog to submit them. The presenter loads page 1 on start, on
 * refresh, on error retry and after events. It then calls back into onLoad, onLoadSuccess,
 * onLoadFailure or onLoadEmpty. Selection is kept in two places that must stay in step:
 * MultiAdapter.isSelected, a position-keyed map the adapter reads, and selectDatas, the beans
 * handed to the dialog. The running sum num is rebuilt from selectDatas after each change, and
 * isAll tracks whether the select-all control shows its cancel label.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.adapter.BuPiaoHistoryListAdapter;
import com.galvovex.hsdt.core.me.adapter.MultiAdapter;
import com.galvovex.hsdt.core.me.bean.QueryDrawBillOrderBean;
import com.galvovex.hsdt.core.me.contract.KaiPiaoContract;
import com.galvovex.hsdt.core.me.presenter.KaIPiaoPresenter;
import com.galvovex.hsdt.uitl.BaseActivity;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.widget.SwipeRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_bujiao)
public class KaiPiaoActivity extends BaseActivity<KaIPiaoPresenter> implements KaiPiaoContract.View{

    private SwipeRecyclerView srv;
    MultiAdapter adapter;
    /**
     * Selected beans, in tap order for single taps and in list order after select-all. This list
     * is passed to KPDialog as the orders to submit.
     */
    private List<QueryDrawBillOrderBean> selectDatas=new ArrayList<>();
    boolean isAll=false;
    private String price="";
    private String priceshow="";
    /**
     * Sum of pay_money over selectDatas, in the raw units the server sends. It is reset to 0
     * before each rebuild because the loop adds with +=.
     */
    double num=0;
    List<QueryDrawBillOrderBean> data;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Returns null; this screen sets its own MultiAdapter on the list instead.
     */
    @Override
    public BuPiaoHistoryListAdapter getAdapter() {
        return null;
    }

    @Override
    public void initView() {
        get(R.id.btn_order).setVisibility(View.VISIBLE);
        this.setText(R.id.btn_order, "开票历史");

        setText(R.id.tv_common_title,"开具发票");


        srv = get(R.id.rv_order);
        srv.getRecyclerView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg));
        srv.setOnErrorClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                mPresenter.loadData("1");
            }
        });
        // Refresh, error retry and the first load all request page 1 only.
        srv.getRefresh().setOnRefreshListener(()->mPresenter.loadData("1"));
        mPresenter.loadData("1");

        this.setOnClickListener(null, R.id.liner_back,R.id.lin_bujiao_qx,R.id.btn_kfq,R.id.btn_order,R.id.tx_bupiao_sm);
    }

    @Override
    public void onLoad() {
        srv.showLoad();
    }

    @Override
    public void onLoadFailure(String error) {
        srv.showError();
        this.get(R.id.lin_bujiao_bottom).setVisibility(View.GONE);

    }

    @Override
    public void onLoadSuccess(List<QueryDrawBillOrderBean> data) {

        // The list is kept so that tap positions and select-all can map back to beans.
        this.data=data;

        adapter=new MultiAdapter(data);
        adapter.setOnItemClickLitener(new MultiAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tap toggles the position in the shared map and redraws only that row. It
                // then adds or removes the matching bean; removal takes out the first bean equal
                // to it.
                num=0;

                if (!MultiAdapter.isSelected.get(position)){
                    MultiAdapter.isSelected.put(position, true);
                    adapter.notifyItemChanged(position);
                    selectDatas.add(data.get(position));
                }else {
                    MultiAdapter.isSelected.put(position, false);
                    adapter.notifyItemChanged(position);

                    selectDatas.remove(data.get(position));
                }

                setText(R.id.tx_bupiao_num,selectDatas.size()+"");



                // An empty list shows zero directly. Otherwise, entries with an empty pay_money
                // are skipped and the rest are parsed as doubles, so any other non-numeric text
                // throws.
                if (data.size()==0){

                    num=0.0;
                    setText(R.id.tx_bupiao_je,"¥0.0");

                }else {

                for (int i=0;i<selectDatas.size();i++){
                    if (selectDatas.get(i).getPay_money().equals("")){
                        continue;
                    }

                    num += Double.parseDouble(selectDatas.get(i).getPay_money());
                }

                    // Example: selected pay_money values 250 and 1305 give num 1555, which is
                    // divided by 100 to 15.55 and rounded half-up to two places. Because the
                    // double is turned back into text, 150 alone shows as 1.5, not 1.50.
                    priceshow=new BigDecimal(Double.parseDouble(num/100 + "")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"";


                setText(R.id.tx_bupiao_je,"¥"+priceshow);
                }

                // When every row is selected, the select-all icon turns green and the label
                // switches to its cancel text. Any other count restores the unselected icon and
                // label.
                if (selectDatas.size()==data.size()){

                    isAll=true;
                    get(R.id.view_bujiao_jb_main).setBackgroundResource(R.mipmap.icon_secleted_ems_green);


                        setText(R.id.view_bujiao_qx,"取消全选");

                } else {
                    isAll=false;
                    get(R.id.view_bujiao_jb_main).setBackgroundResource(R.mipmap.icon_not_secleted_ems);
                    setText(R.id.view_bujiao_qx,"全选");
                }


            }
        });
        srv.getRecyclerView().setAdapter(adapter);
        srv.showSuccess();
        this.get(R.id.lin_bujiao_bottom).setVisibility(View.VISIBLE);
        // A new load resets the count, the total and the select-all label to the nothing-selected
        // state.
        isAll=false;
        num=0;
        selectDatas.clear();
        setText(R.id.view_bujiao_qx,"全选");
        setText(R.id.tx_bupiao_num,selectDatas.size()+"");

        setText(R.id.tx_bupiao_je,"¥0.0");


        // With an empty list this check is true (0 equals 0), so the green select-all icon shows.
        if (selectDatas.size()==data.size()){
            get(R.id.view_bujiao_jb_main).setBackgroundResource(R.mipmap.icon_secleted_ems_green);
        } else {
            get(R.id.view_bujiao_jb_main).setBackgroundResource(R.mipmap.icon_not_secleted_ems);
        }

    }

    @Override
    public void onLoadEmpty() {
        this.get(R.id.lin_bujiao_bottom).setVisibility(View.GONE);
        srv.showEmpty("暂无订单", R.mipmap.icon_order_empty);
    }
    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_order:
                Intent in=new Intent(mContext, KqHistoryActivity.class);
                startActivity(in);
                break;
            case R.id.liner_back:
                finish();
                break;
            case R.id.lin_bujiao_qx:
                // Deselecting all marks every position false and removes each bean from the
                // selection. It then redraws the whole list and zeroes the count and the total.
                if (isAll) {
                    for (int i=0;i<data.size();i++){
                        MultiAdapter.isSelected.put(i, false);
                        selectDatas.remove(data.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    isAll=false;
                    num=0;
                    setText(R.id.view_bujiao_qx,"全选");
                    setText(R.id.tx_bupiao_num,selectDatas.size()+"");
                    setText(R.id.tx_bupiao_je,"¥0.0");

                }else {

                    // Selecting all clears the list first so beans already chosen are not added
                    // twice. It then inserts each bean at its own index, which gives selectDatas
                    // the same order as data.
                    num=0;
                    selectDatas.clear();

                    for (int i=0;i<data.size();i++){
                        MultiAdapter.isSelected.put(i, true);
                        selectDatas.add(i,data.get(i) );

                    }
                    adapter.notifyDataSetChanged();
                    setText(R.id.tx_bupiao_num,selectDatas.size()+"");
                    setText(R.id.view_bujiao_qx,"取消全选");

                    if (data.size()==0){
                        setText(R.id.tx_bupiao_je,"¥0.0");

                    }else {


                    for (int i=0;i<selectDatas.size();i++){
                        if (selectDatas.get(i).getPay_money().equals("")){
                            continue;
                        }

                        num += Double.parseDouble(selectDatas.get(i).getPay_money());
                    }

                    priceshow=new BigDecimal(Double.parseDouble(num/100 + "")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"";


                    setText(R.id.tx_bupiao_je,"¥"+priceshow);
                    }

                    isAll=true;

                }
                if (selectDatas.size()==data.size()){
                    get(R.id.view_bujiao_jb_main).setBackgroundResource(R.mipmap.icon_secleted_ems_green);
                } else {
                    get(R.id.view_bujiao_jb_main).setBackgroundResource(R.mipmap.icon_not_secleted_ems);
                }
                break;
            case R.id.tx_bupiao_sm:
                // The explanation dialog is created once and reused on later taps.
                if (userFpDialog == null) {
                    userFpDialog = new UserFpDialog(mContext, null);
                }
                if (userFpDialog != null) {
                    userFpDialog.show();
                }
                break;
            case R.id.btn_kfq:
                // Submitting needs at least one selected order. The dialog receives the last
                // computed total text and the selection list itself.
                if (selectDatas.size()==0){
                    ToastUtil.show("还未选择哦");
                }else
                {
                    dialog=new KPDialog(mContext,get(R.id.btn_kfq),priceshow,selectDatas, new KPDialog.OnCodeCallback() {
                        @Override
                        public void onSuccess() {
                            // After a successful submission, the old rows and selection are
                            // dropped and page 1 is reloaded, so the submitted orders disappear
                            // from the list.
                            data.clear();
                            selectDatas.clear();
                            adapter.notifyDataSetChanged();
                            isAll=false;
                            num=0;
                            setText(R.id.view_bujiao_qx,"全选");
                            setText(R.id.tx_bupiao_num,selectDatas.size()+"");

                            setText(R.id.tx_bupiao_je,"¥0.0");


                            get(R.id.view_bujiao_jb_main).setBackgroundResource(R.mipmap.icon_not_secleted_ems);

                            mPresenter.loadData("1");

                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    KPDialog dialog;
    UserFpDialog userFpDialog;
    /**
     * Runs on the main thread for string events. Only bupiao_success is handled: it shows the
     * loading state and reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(String event) {
        switch (event) {
            case "bupiao_success":

                srv.showLoad();
                mPresenter.loadData("1");

                break;
        }
    }
}
