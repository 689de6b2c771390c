/*
 * Drives a RecyclerView list of billable orders in which each row can show a selected or
 * unselected mark. Selection lives in a static position-to-Boolean map that init fills with false
 * for every position in the list. onBindViewHolder reads that map to pick the mark and the row's
 * selected state, then fills in stations, time, a state label from a numeric code and the fee.
 * Clicks are forwarded with the row's current adapter position to a listener, which must be set
 * before rows are bound.
 */
package com.galvovex.hsdt.core.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.bean.QueryDrawBillOrderBean;
import com.galvovex.hsdt.uitl.UtilsComm;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class MultiAdapter extends RecyclerView.Adapter{

	/**
	 * This map is public and static, so every instance shares it and code outside can read or
	 * change it. Building a new MultiAdapter replaces it with fresh all-false entries.
	 */
	public static HashMap<Integer,Boolean> isSelected;
	private List<QueryDrawBillOrderBean> datas = null;
	public MultiAdapter(List<QueryDrawBillOrderBean> datas){
		this.datas=datas;
		init();
	}
	
	/**
	 * Entries exist only for positions present when init runs. If the list grows, init must be
	 * called again, because onBindViewHolder unboxes the lookup for each bound position.
	 */
	public void init(){
		isSelected = new HashMap<Integer, Boolean>();
		for(int i=0;i<datas.size();i++){
			isSelected.put(i, false);
		}
	}
	private OnItemClickLitener mOnItemClickLitener;
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	/**
	 * The row is inflated with attachToRoot false because RecyclerView attaches the view itself.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_bupiao, parent, false);
		return new MultiViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if(holder instanceof MultiViewHolder){
			final MultiViewHolder viewHolder = (MultiViewHolder) holder;
			// The mark is a plain View whose background swaps between the two icons.
			if (isSelected.get(position)) {
				viewHolder.mCheckBox.setBackgroundResource(R.mipmap.icon_secleted_ems_green);
			}else{
				viewHolder.mCheckBox.setBackgroundResource(R.mipmap.icon_not_secleted_ems);
			}

			// The row's own selected flag mirrors the map, so views that depend on the selected
			// state match the mark.
			viewHolder.itemView.setSelected(isSelected.get(position));
			// The origin station goes into the _jin view and the destination into the _chu view.
			viewHolder.tx_tuipiao_jin.setText(""+datas.get(position).getOri_station_name());
			viewHolder.tx_tuipiao_chu.setText(""+datas.get(position).getDes_station_name());
			// When order_time is null, the time view is cleared.
			if(datas.get(position).getOrder_time()!=null){
				viewHolder.tx_tuipiao_time.setText(""+UtilsComm.dateConvertion(datas.get(position).getOrder_time()));
			}else{
				viewHolder.tx_tuipiao_time.setText("");
			}

			// Codes "0" to "13" each map to one label. Any other value, or null, leaves the state
			// text empty.
			viewHolder.tx_tuipiao_order_state.setText("");
			// Clearing the text just above keeps a recycled row from showing the previous item's
			// label when this item's code is null or unmatched. Matching uses string equality, so
			// "07" or " 7" matches nothing.
			if(datas.get(position).getOrder_state()!=null){
				if(datas.get(position).getOrder_state().equals("0")){
					viewHolder.tx_tuipiao_order_state.setText("正常匹配：进出订单");
				}else if(datas.get(position).getOrder_state().equals("1")){
					viewHolder.tx_tuipiao_order_state.setText("正常匹配：单边进订单");
				}else if(datas.get(position).getOrder_state().equals("2")){
					viewHolder.tx_tuipiao_order_state.setText("正常匹配：单边出订单");
				}else if(datas.get(position).getOrder_state().equals("3")){
					viewHolder.tx_tuipiao_order_state.setText("重新匹配：进出站订单");
				}else if(datas.get(position).getOrder_state().equals("4")){
					viewHolder.tx_tuipiao_order_state.setText("重新匹配：单边进订单");
				}else if(datas.get(position).getOrder_state().equals("5")){
					viewHolder.tx_tuipiao_order_state.setText("重新匹配：单边出订单");
				}else if(datas.get(position).getOrder_state().equals("6")){
					viewHolder.tx_tuipiao_order_state.setText("废弃订单");
				}else if(datas.get(position).getOrder_state().equals("7")){
					viewHolder.tx_tuipiao_order_state.setText("抵消订单");
				}else if(datas.get(position).getOrder_state().equals("8")){
					viewHolder.tx_tuipiao_order_state.setText("抵消-单边进订单");
				}else if(datas.get(position).getOrder_state().equals("9")){
					viewHolder.tx_tuipiao_order_state.setText("抵消-单边出订单");
				}else if(datas.get(position).getOrder_state().equals("10")){
					viewHolder.tx_tuipiao_order_state.setText("补登订单");
				}else if(datas.get(position).getOrder_state().equals("11")){
					viewHolder.tx_tuipiao_order_state.setText("出站票-进出订单");
				}else if(datas.get(position).getOrder_state().equals("12")){
					viewHolder.tx_tuipiao_order_state.setText("出站票-单边进订单");
				}else if(datas.get(position).getOrder_state().equals("13")){
					viewHolder.tx_tuipiao_order_state.setText("出站票-单边出订单");
				}
			}



			// bill_fee is divided by 100 and rounded half-up to two places. Example: "250" shows ¥
			// 2.5. An empty value clears the price text.
			if(!datas.get(position).getBill_fee().equals("")){
				viewHolder.tx_tuipiao_price_end.setText("¥ "+new BigDecimal(Double.parseDouble(""+(Double.parseDouble(datas.get(position).getBill_fee())/100))).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
			}else{
				viewHolder.tx_tuipiao_price_end.setText("");
			}

			//通过set方法 将 点击事件 监听  传递过来
			if(mOnItemClickLitener!=null) {
				// A new listener is attached on every bind and replaces the one from the holder's
				// previous item. If the listener is set after rows are bound, those rows stay
				// unclickable until they are bound again.
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The position is read at click time, so it reflects moves made since
						// binding. RecyclerView returns NO_POSITION (-1) while an update is
						// pending.
						mOnItemClickLitener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());
					}
				});
			}
		}
	}

	/**
	 * The count comes from the data list only; isSelected is not resized with it.
	 */
	@Override
	public int getItemCount() {
		return datas.size();
	}

	class MultiViewHolder extends RecyclerView.ViewHolder{
		TextView tx_tuipiao_jin,tx_tuipiao_chu,tx_tuipiao_time,tx_tuipiao_price_order,tx_tuipiao_price_end,tx_tuipiao_order_state;
		View mCheckBox;
		public MultiViewHolder(View view) {
			super(view);
			tx_tuipiao_jin=view.findViewById(R.id.tx_tuipiao_jin);
			tx_tuipiao_chu=view.findViewById(R.id.tx_tuipiao_chu);
			tx_tuipiao_time=view.findViewById(R.id.tx_tuipiao_time);
			tx_tuipiao_order_state=view.findViewById(R.id.tx_tuipiao_order_state);
			tx_tuipiao_price_end=view.findViewById(R.id.tx_tuipiao_price_end);
			// The selection mark is looked up as a generic View, since only its background
			// changes.
			mCheckBox = view.findViewById(R.id.view_bujiao_jb);

		}

	}
	/**
	 * The callback receives the clicked row view and its adapter position at the moment of the
	 * click.
	 */
	public interface OnItemClickLitener
	{
		void onItemClick(View view, int position);

	}
}
