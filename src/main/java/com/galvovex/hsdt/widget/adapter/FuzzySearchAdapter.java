/*
 * An adapter for the station search list. Each ItemEntity shows its value and its line name, plus
 * an icon for two named lines, and a tap on the row reports the item's value and line name through
 * OnDataCallback. The data in mDataList comes from FuzzySearchBaseAdapter, given an optional
 * IFuzzySearchRule; the constructors without a rule pass null. ItemHolder looks up the row's views
 * once per inflated row, and onBindViewHolder fills them for each position.
 */
package com.galvovex.hsdt.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.search.FuzzySearchBaseAdapter;
import com.galvovex.hsdt.widget.search.IFuzzySearchRule;

import java.util.List;

public class FuzzySearchAdapter extends FuzzySearchBaseAdapter<ItemEntity, FuzzySearchAdapter.ItemHolder> {
    private OnDataCallback mCallback;

    /**
     * Passes no rule and no list, and sets no callback, so taps are ignored.
     */
    public FuzzySearchAdapter() {
        super
                (null);
    }

    public FuzzySearchAdapter(IFuzzySearchRule rule) {
        super(rule);
    }

    public FuzzySearchAdapter(List<ItemEntity> dataList, OnDataCallback callback) {
        super(null, dataList);
        this.mCallback = callback;
    }

    public FuzzySearchAdapter(IFuzzySearchRule rule, List<ItemEntity> dataList, OnDataCallback callback) {
        super(rule, dataList);
        this.mCallback = callback;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_station_search, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        // position indexes mDataList directly, the list held by the base adapter.
        holder.mTextName.setText(mDataList.get(position).getValue());
        holder.mLineName.setText(mDataList.get(position).getLinename());
        // A null line name hides the indicator.
        if (mDataList.get(position).getLinename() != null) {
            holder.view_station_in.setVisibility(View.VISIBLE);
            // Exact string matches choose the icon. Any other line name makes the indicator
            // INVISIBLE, which keeps its space in the layout.
            if (mDataList.get(position).getLinename().equals("一号线")) {
                holder.view_station_in.setBackgroundResource(R.mipmap.icon_train_lineone);
            } else if (mDataList.get(position).getLinename().equals("二号线")) {
                holder.view_station_in.setBackgroundResource(R.mipmap.icon_train_linetwo);
            } else {
                holder.view_station_in.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.view_station_in.setVisibility(View.INVISIBLE);
        }
        // Each bind sets a fresh listener, replacing the one left from the row's earlier item.
        holder.lin_station_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when binding. mCallback is set only by the
                // constructors that take a callback, so taps are ignored when it is null.
                if (mCallback != null) {
                    mCallback.onCodeSuccess(mDataList.get(position).getValue(), mDataList.get(position).getLinename());
                }
            }
        });
    }

    /**
     * Holds the views of one inflated item_station_search row, found once when the row is created.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        View view_station_in;
        TextView mTextName;
        TextView mLineName;
        LinearLayout lin_station_search;

        ItemHolder(View itemView) {
            super(itemView);
            mTextName = itemView.findViewById(R.id.tx_station_out);
            view_station_in = itemView.findViewById(R.id.view_station_in);
            mLineName = itemView.findViewById(R.id.tx_station_in);
            lin_station_search = itemView.findViewById(R.id.lin_station_search);
        }
    }

    /*
  创建回调接口
   */
    public interface OnDataCallback {
        /**
         * code receives the item's value and codeLine its line name.
         */
        public void onCodeSuccess(String code, String codeLine);
    }
}
