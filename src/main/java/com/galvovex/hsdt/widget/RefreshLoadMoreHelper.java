/*
 * Routes each stage of a paged load to a SwipeRecyclerView and a BaseQuickAdapter. onGetDate shows
 * loading, and a first page replaces the data and shows success. An error or empty result switches
 * the view's state. Later pages append to the adapter and report the load-more outcome. The caller
 * picks which method to call for each response.
 */
package com.galvovex.hsdt.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvovex.hsbase.utils.ToastUtil;

import java.util.List;

/**
 * 列表刷新/加载更多助手：presenter 把首页和后续页的结果交给它，
 * 它切换 SwipeRecyclerView 的加载/成功/错误/空视图，并填充、追加 adapter 的数据。
 */
public class RefreshLoadMoreHelper<T> {

    private SwipeRecyclerView srv;
    private BaseQuickAdapter<T, ?> adapter;

    public RefreshLoadMoreHelper(SwipeRecyclerView srv, BaseQuickAdapter<T, ?> adapter) {
        this.srv = srv;
        this.adapter = adapter;
    }

    public BaseQuickAdapter<T, ?> getadapter() {
        return adapter;
    }

    /** 开始获取首页数据 */
    public void onGetDate() {
        srv.showLoad();
    }

    /** 首页数据到达 */
    public void onGetDataResult(List<T> list) {
        // The data is set before showSuccess, so the list is already filled when it appears.
        adapter.setNewData(list);
        srv.showSuccess();
    }

    /** 首页数据获取失败 */
    public void onGetDataErr(String msg) {
        srv.showError();
        ToastUtil.show(msg);
    }

    /** 首页没有数据：显示布局里的空视图 */
    public void onLoadEmpty() {
        // Refreshing is switched off before the empty state is shown.
        srv.setRefresh(false);
        srv.showEmpty();
    }

    public void onLoadEmpty(String msg) {
        srv.setRefresh(false);
        srv.setEmptyText(msg);
        srv.showEmpty();
    }

    public void onLoadEmpty(String msg, int iconRes) {
        srv.setRefresh(false);
        srv.showEmpty(msg, iconRes);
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

    /** 下一页获取失败 */
    public void onLoadMoreErr(String msg) {
        // Marks the load-more attempt as failed in the adapter, then shows the message.
        adapter.loadMoreFail();
        ToastUtil.show(msg);
    }
}
