/*
 * Base for lists with a single item layout. Every holder is built from mLayoutId through
 * BaseViewHolder.get, and each bound row is passed with its data item to the subclass's convert.
 * Child clicks come back from the holder through onChildClick to the listener. The item list is
 * kept by reference, not copied.
 */
package com.galvovex.hsdt.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器基类：每项用 layoutId 创建 BaseViewHolder，由子类 convert 绑定；
 * BaseViewHolder 登记的子控件点击经 onChildClick 交给 OnChildViewClickListener。
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private OnChildViewClickListener<T> onChildViewClickListener;

    public BaseRecyclerViewAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(mContext, this, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Assumes position lies inside mDatas; with a null list getItemCount is 0, so no bind
        // happens.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(BaseViewHolder viewHolder, T item);

    public void setOnChildViewClickListener(OnChildViewClickListener<T> listener) {
        this.onChildViewClickListener = listener;
    }

    /**
     * Called by BaseViewHolder for a click on a child registered with setOnItemChildClickListener.
     */
    public void onChildClick(View view, int position) {
        // NO_POSITION (-1) arrives when the row has no adapter position, for example while it is
        // being removed; skipping it avoids mDatas.get(-1).
        if (onChildViewClickListener != null && position != RecyclerView.NO_POSITION) {
            onChildViewClickListener.onClick(view, position, mDatas.get(position));
        }
    }

    public interface OnChildViewClickListener<T> {
        void onClick(View view, int position, T item);
    }
}
