/*
 * Builds one text row per walking step, framed by a start row and an end row, once in the
 * constructor. Each row is shown in a reused item_route_segment view.
 */
package com.galvovex.hsdt.uitl.trainroute;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.WalkStep;
import com.galvovex.hsdt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行方案的分段列表：起点、每段的步行指引、终点，一行一段。
 */
public class WalkSegmentListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> rows = new ArrayList<>();

    public WalkSegmentListAdapter(Context context, List<WalkStep> list) {
        this.mContext = context;
        // The row count is always the step count plus two, so an empty step list gives just start
        // and end. Later changes to the passed list are not reflected.
        rows.add("起点");
        for (WalkStep step : list) {
            // The step's instruction text is shown as given, with no formatting.
            rows.add(step.getInstruction());
        }
        rows.add("终点");
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse the recycled row when the list offers one.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_route_segment, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_route_segment)).setText(rows.get(position));
        return convertView;
    }
}
