/*
 * Turns a bus plan's steps into one text row per segment, all built once in the constructor, and
 * shows each row in a reused item_route_segment view. The rows always open with the start row and
 * close with the end row.
 */
package com.galvovex.hsdt.uitl.trainroute;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.galvovex.hsdt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交方案的分段列表：起点、每段步行与乘坐的线路、终点，一行一段。
 */
public class BusSegmentListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> rows = new ArrayList<>();

    public BusSegmentListAdapter(Context context, List<BusStep> list) {
        this.mContext = context;
        // The rows are fixed here, so later changes to the passed step list are not reflected.
        // Example: the steps [walk 300 m + line A, no walk + line B] give five rows: start, walk,
        // ride A, ride B, end.
        rows.add("起点");
        for (BusStep step : list) {
            // A walk of zero distance gets no row. Distance and duration are cast to int before
            // formatting, which drops any fraction.
            if (step.getWalk() != null && step.getWalk().getDistance() > 0) {
                rows.add("步行" + AMapUtil.getFriendlyLength((int) step.getWalk().getDistance())
                        + "（约" + AMapUtil.getFriendlyTime((int) step.getWalk().getDuration()) + "）");
            }
            if (step.getBusLines() != null) {
                // A step that lists several lines adds one ride row per line.
                for (RouteBusLineItem line : step.getBusLines()) {
                    rows.add("乘坐 " + AMapUtil.getSimpleBusLineName(line.getBusLineName()));
                }
            }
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
        // Inflate a new view only when the list has no recycled one to reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_route_segment, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_route_segment)).setText(rows.get(position));
        return convertView;
    }
}
