/*
 * The same search dialog over a different station model. It reuses SearchFragment's layout, text
 * watching and result posting, and overrides only match so it walks StationStationMachinbean lines
 * and their station beans. The matching rule and the empty-key behavior are the same as the
 * parent's.
 */
package com.galvovex.hsdt.widget;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galvovex.hsdt.core.home.bean.StationStationMachinbean;
import com.galvovex.hsdt.widget.adapter.ItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 车站时刻表/站内设施/车站周边的站点搜索弹窗：与 SearchFragment 相同，按各线路（StationStationMachinbean）的车站匹配，
 * 点选一项后发出 SearchCallBackBean(站名, stationLine 如"一号线") 并关闭。
 * 列表在打开时才读，所以 newInstance 之后才填入的线路也会出现。
 */
public class SearchStationInfoFragment extends SearchFragment {

    /**
     * Hides the parent's field of the same name; the overridden match reads only this one.
     */
    private ArrayList<StationStationMachinbean> lines;

    public static SearchStationInfoFragment newInstance(ArrayList<StationStationMachinbean> lines) {
        SearchStationInfoFragment fragment = new SearchStationInfoFragment();
        fragment.setArguments(linesArgs(lines));
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The parent's onCreate reads the same argument into its own field, and this class reads
        // it again with its own element type.
        super.onCreate(savedInstanceState);
        lines = (ArrayList<StationStationMachinbean>) getArguments().getSerializable("lines");
    }

    @Override
    protected List<ItemEntity> match(String key) {
        List<ItemEntity> items = new ArrayList<>();
        for (StationStationMachinbean line : lines) {
            for (StationStationMachinbean.StationInfobean station : line.getBeans()) {
                if ((station.getStationName() + "站").contains(key)) {
                    // Each item carries the station name and its line label.
                    items.add(new ItemEntity(station.getStationName(), station.getStationLine()));
                }
            }
        }
        return items;
    }
}
