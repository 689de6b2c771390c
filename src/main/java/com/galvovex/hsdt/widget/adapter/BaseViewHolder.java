/*
 * A RecyclerView holder that caches child views by id in a SparseArray, so each id is searched
 * with findViewById only until it is found. Child clicks are routed through one shared listener
 * that calls the owning adapter's onChildClick with the holder's position at click time.
 */
package com.galvovex.hsdt.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hsbase.utils.NoDoubleClickListener;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;
    private View contentView;
    private BaseRecyclerViewAdapter adapter;
    private NoDoubleClickListener clickListener;

    public BaseViewHolder(BaseRecyclerViewAdapter adapter, View itemView) {
        super(itemView);
        this.contentView = itemView;
        mViews = new SparseArray<>();
        this.adapter = adapter;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id caches null, so the lookup is repeated on the next call.
        if (view == null) {
            view = contentView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the real view class, or the
        // assignment throws ClassCastException.
        return (T) view;
    }

    public View getContentView() {
        return contentView;
    }


    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }


    public static BaseViewHolder get(Context context, BaseRecyclerViewAdapter adapter, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(adapter, itemView);
    }

    public static BaseViewHolder get(View itemView) {
        // Holders built here have no adapter, so child-click forwarding works only with the other
        // factory.
        return new BaseViewHolder(null, itemView);
    }


    public void setOnItemChildClickListener(int... ids) {
        // Created once and reused across all ids and repeated calls, so listeners are never
        // stacked.
        if (clickListener == null) {
            clickListener = new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    adapter.onChildClick(v, getAdapterPosition());
                }
            };
        }

        for (int id : ids) {
            // An id of 0 is skipped, so callers can pass 0 to leave out a view.
            if (id != 0) {
                getView(id).setOnClickListener(clickListener);
            }
        }
    }
}
