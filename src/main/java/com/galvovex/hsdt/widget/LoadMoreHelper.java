/*
 * Feeds paged results into a BaseQuickAdapter. The first page replaces the data. Each later page
 * is appended and ends the adapter's load-more state. onLoadMoreEmpty marks the end so no more
 * loads are asked for.
 */
package com.galvovex.hsdt.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 只有加载更多（无刷新视图）的列表助手：首页结果替换 adapter 的数据，后续页追加。
 */
public class LoadMoreHelper<T> {

    private BaseQuickAdapter<T, ?> adapter;

    public LoadMoreHelper(BaseQuickAdapter<T, ?> adapter) {
        this.adapter = adapter;
    }

    /** 首页数据到达 */
    public void onGetDataResult(List<T> list) {
        adapter.setNewData(list);
    }

    /** 下一页数据到达 */
    public void onLoadMoreResult(List<T> list) {
        adapter.addData(list);
        adapter.loadMoreComplete();
    }

    /** 没有更多数据 */
    public void onLoadMoreEmpty() {
        adapter.loadMoreEnd();
    }
}
