package com.galvovex.hsdt.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.SearchCallBackBean;
import com.galvovex.hsdt.core.home.bean.StationStationMachinbean;
import com.galvovex.hsdt.widget.adapter.FuzzySearchAdapter;
import com.galvovex.hsdt.widget.adapter.ItemEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 车站时刻表/站内设施/车站周边的站点搜索弹窗：按输入的文字匹配各线路（StationStationMachinbean）的车站
 * （站名包含输入即列出，输入为空列出全部），点选一项后发出 SearchCallBackBean(站名, stationLine 如"一号线") 并关闭。
 * 列表在打开时才读，所以 newInstance 之后才填入的线路也会出现。
 */
public class SearchStationInfoFragment extends DialogFragment {

    private ArrayList<StationStationMachinbean> lines;
    private RecyclerView rvSearch;

    public static SearchStationInfoFragment newInstance(ArrayList<StationStationMachinbean> lines) {
        SearchStationInfoFragment fragment = new SearchStationInfoFragment();
        fragment.lines = lines;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_station, container, false);
        rvSearch = view.findViewById(R.id.rv_search_station);
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        EditText etSearch = view.findViewById(R.id.et_search_station);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        view.findViewById(R.id.tx_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        search("");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 铺满屏幕
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void search(String key) {
        List<ItemEntity> items = new ArrayList<>();
        for (StationStationMachinbean line : lines) {
            for (StationStationMachinbean.StationInfobean station : line.getBeans()) {
                if (station.getStationName().contains(key)) {
                    items.add(new ItemEntity(station.getStationName(), station.getStationLine()));
                }
            }
        }
        rvSearch.setAdapter(new FuzzySearchAdapter(items, new FuzzySearchAdapter.OnDataCallback() {
            @Override
            public void onCodeSuccess(String code, String codeLine) {
                EventBus.getDefault().post(new SearchCallBackBean(code, codeLine));
                dismiss();
            }
        }));
    }
}
