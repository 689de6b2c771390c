/*
 * Wraps a pull-to-refresh list together with loading, error and empty panels, and switches which
 * of the four is visible. The constructor inflates the layout, finds every child view and gives
 * the list a vertical linear layout. showLoad, showError, showEmpty and showSuccess each show one
 * panel and hide the other three. showError and showSuccess also stop the refresh spinner. Callers
 * attach the adapter, refresh listener and retry listener through setters.
 */
package com.galvovex.hsdt.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsdt.R;

public class SwipeRecyclerView extends FrameLayout {

    private View emptyView;
    private View errView;
    private View loadView;
    private LoadMoreAction loadMoreAction;
    private ImageView emptyIconBg;
    private TextView tvEmptyMsg;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views to this FrameLayout, so the
        // returned v is this view and its lookups search the inflated children.
        View v = LayoutInflater.from(context).inflate(R.layout.swipe_recycler_view, this);
        swipeRefreshLayout = v.findViewById(R.id.srl);
        // The spinner cycles through these four colours while refreshing.
        swipeRefreshLayout.setColorSchemeColors(
                Color.parseColor("#FD4A2E"),
                Color.parseColor("#037BFF"),
                Color.parseColor("#8fb60f"),
                Color.parseColor("#6BABEA"));
        recyclerView = v.findViewById(R.id.rv);
        // Sets a default vertical layout manager; callers can replace it through
        // getRecyclerView().
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turning off motion event splitting means touches that start on different items are not
        // sent to each of them separately.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            recyclerView.setMotionEventSplittingEnabled(false);
        errView = v.findViewById(R.id.view_error);
        loadView = v.findViewById(R.id.view_load);
        emptyView= v.findViewById(R.id.view_empty);
        // The icon and message are looked up inside the empty panel, so these ids must exist
        // within view_empty.
        emptyIconBg = emptyView.findViewById(R.id.v_empty_icon_bg);
        tvEmptyMsg = emptyView.findViewById(R.id.tv_empty_msg);
    }

    public void showLoad(){
        // During a pull refresh the list and its spinner stay on screen instead of being swapped
        // for the full loading panel.
        if(swipeRefreshLayout.isRefreshing()){
            return;
        }
        loadView.setVisibility(VISIBLE);
        errView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        swipeRefreshLayout.setVisibility(GONE);
    }

    public void showError(){
        errView.setVisibility(VISIBLE);
        loadView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        swipeRefreshLayout.setVisibility(GONE);
        // The refresh has ended in an error, so the spinner is stopped.
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void showEmpty(String msg, @DrawableRes int icBg){
        // Any resource id of zero or less hides the icon; for example, showEmpty("No data", 0)
        // shows only the text.
        if(icBg <= 0){
            emptyIconBg.setVisibility(GONE);
        }
        else {
            emptyIconBg.setImageResource(icBg);
            emptyIconBg.setVisibility(VISIBLE);
        }

        // A null or empty message hides the text view.
        if(TextUtils.isEmpty(msg)){
            tvEmptyMsg.setVisibility(GONE);
        }
        else {
            tvEmptyMsg.setVisibility(VISIBLE);
            tvEmptyMsg.setText(msg);
        }
        // The panel switch comes after the icon and text are set up.
        showEmpty();
    }

    public void showSuccess(){
        swipeRefreshLayout.setVisibility(VISIBLE);
        loadView.setVisibility(GONE);
        errView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void setOnErrorClickListener(NoDoubleClickListener listener){
        // The listener goes on the retry button inside the error panel.
        errView.findViewById(R.id.btn_net_error).setOnClickListener(listener);
    }

    public SwipeRefreshLayout getRefresh() {
        return swipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void hideLoadMore(){

    }

    public void setEmptyText(String emptyText) {
        // Only the text changes, so a message hidden by an earlier showEmpty call stays hidden.
        this.tvEmptyMsg.setText(emptyText);
    }

    public void setEmptyIconBg(@DrawableRes int emptyIconBg) {
        // Sets the icon view's background and leaves its image and visibility as they are.
        this.emptyIconBg.setBackgroundResource(emptyIconBg);
    }

    public void showEmpty(){
        swipeRefreshLayout.setVisibility(GONE);
        loadView.setVisibility(GONE);
        errView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void setLoadMoreAction(LoadMoreAction loadMoreAction) {
        this.loadMoreAction = loadMoreAction;
    }

    public void loadMore(boolean isOk) {
    }
    public void showLoadMore() {
    }

    public void showNoMore(){

    }
    public interface LoadMoreAction{
        void onLoadMore();
    }
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored, and any adapter already set is kept.
        if(adapter == null)
            return;
        getRecyclerView().setAdapter(adapter);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener){
        // A null listener is ignored, so this method cannot clear a listener that is already set.
        if(listener == null)
            return;
        getRefresh().setOnRefreshListener(listener);
    }

    public void setRefresh(boolean isRefreshing){

        // Drives only the spinner and does not change which panel is visible.
        getRefresh().setRefreshing(isRefreshing);
    }
}
