/*
 * Shows one invoice-history record per list row: the two station names, the order id, a formatted
 * issue time, and two amounts that arrive as cent strings and are shown in yuan. It overrides
 * convert from the base adapter, and only maps each record's fields onto view ids in the row
 * layout.
 */
package com.galvovex.hsdt.core.me.adapter;

import android.content.Context;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.bean.QueryDrawBillRecordsBean;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.adapter.BaseRecyclerViewAdapter;
import com.galvovex.hsdt.widget.adapter.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class BuPiaoHistoryListAdapter extends BaseRecyclerViewAdapter<QueryDrawBillRecordsBean> {
    public BuPiaoHistoryListAdapter(Context context, int layoutId, List<QueryDrawBillRecordsBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(BaseViewHolder viewHolder, QueryDrawBillRecordsBean item) {
        // The destination station goes into the _chu view and the origin into the _jin view.
        // Prefixing "" turns a null name into the text "null" rather than throwing.
        viewHolder.setText(R.id.tx_kphistory_chu,""+item.getDes_station_name()) ;
        viewHolder.setText(R.id.tx_kphistory_jin, "" +item.getOri_station_name());
        viewHolder.setText(R.id.tx_kphistory_order, "订单: " +item.getOrder_id());
        viewHolder.setText(R.id.tx_kphistory_time, "开票时间: "+ UtilsComm.dateConvertion(item.getCreate_time()));

        // An empty string clears the view's text. Example: "1234" becomes
        // ¥12.34; doubleValue drops trailing zeros, so "1230" shows ¥12.3.
        if(!item.getPay_money().equals("")){  // 订单实付
            viewHolder.setText(R.id.tx_kphistory_price_order,"¥"+new BigDecimal(Double.parseDouble(""+(Double.parseDouble(item.getPay_money())/100))).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
        } else {
            viewHolder.setText(R.id.tx_kphistory_price_order, "");
        }
        // This is the same cents-to-yuan conversion as the paid amount above, applied to the
        // billed fee, so "500" shows ¥5.0.
        if(!item.getBill_fee().equals("")){
            viewHolder.setText(R.id.tx_kphistory_price_end,"¥"+new BigDecimal(Double.parseDouble(""+(Double.parseDouble(item.getBill_fee())/100))).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
        } else {
            viewHolder.setText(R.id.tx_kphistory_price_end, "");
        }
    }
}
