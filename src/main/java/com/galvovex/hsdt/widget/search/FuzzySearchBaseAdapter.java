/*
 * Keeps a rule object and a backing list for subclasses; the item count comes straight from that
 * list.
 */
package com.galvovex.hsdt.widget.search;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模糊搜索列表适配器基类：持有数据 mDataList 与搜索规则，子类负责创建和绑定每一项。
 */
public abstract class FuzzySearchBaseAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected IFuzzySearchRule mFuzzySearchRule;
    protected List<E> mDataList;

    public FuzzySearchBaseAdapter(IFuzzySearchRule rule) {
        this(rule, null);
    }

    public FuzzySearchBaseAdapter(IFuzzySearchRule rule, List<E> dataList) {
        this.mFuzzySearchRule = rule;
        // A null list becomes an empty one, so getItemCount needs no null check; a given list is
        // kept by reference, not copied.
        this.mDataList = dataList == null ? new ArrayList<E>() : dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
