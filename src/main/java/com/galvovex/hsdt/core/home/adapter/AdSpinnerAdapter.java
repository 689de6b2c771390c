/*
 * Supplies rows for a list-type widget from a list of AdDataBean items, showing each item's
 * getAnimName value as a line of text. getCount and getView read the same list, so the list given
 * to the constructor sets both the row count and the labels.
 */
package com.galvovex.hsdt.core.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.hsdt.R;

import java.util.List;

public class AdSpinnerAdapter extends BaseAdapter {
    public List<AdDataBean> mList = null;
    public Activity mContext;
    public AdSpinnerAdapter(List<AdDataBean> list, Activity context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the framework does not ask getView for any position
        // while the list is missing.
        return null != mList ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean, so callers that need the item must read mList
        // at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item view handed out is the text view itself
        if (convertView == null)
            convertView = mContext.getLayoutInflater().inflate(
                    R.layout.ad_adapter_item, null)
                    .findViewById(R.id.adapter_item_text);
        // The cast assumes that any recycled view came from this method and is the text view taken
        // from ad_adapter_item.
        TextView item_textview = (TextView) convertView;
        item_textview.setText(mList.get(position).getAnimName());
        return convertView;
    }
}
