/*
 * Full-screen station search dialog. The line list comes in through the arguments bundle.
 * onCreateView lists every station at once with an empty key, and each edit rebuilds the
 * RecyclerView's adapter from match. Choosing an item posts a SearchCallBackBean with the station
 * and line names on EventBus and closes the dialog. Subclasses change only match to search other
 * station data.
 */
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
import com.galvovex.hsdt.core.home.bean.SearchTrain;
import com.galvovex.hsdt.widget.adapter.FuzzySearchAdapter;
import com.galvovex.hsdt.widget.adapter.ItemEntity;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地铁线网的站点搜索弹窗：按输入的文字匹配各线路的站点（站名或“站名+站”包含输入即列出，输入为空列出全部），
 * 点选一项后发出 SearchCallBackBean(站名, 线路名) 并关闭。
 */
public class SearchFragment extends DialogFragment {

    /**
     * Read from the arguments in onCreate, so the fragment must be created through newInstance, or
     * getArguments returns null.
     */
    private List<SearchTrain.ContentBean> lines;
    private RecyclerView rvSearch;

    public static SearchFragment newInstance(List<SearchTrain.ContentBean> lines) {
        SearchFragment fragment = new SearchFragment();
        // The cast needs a Serializable list such as ArrayList; any other List type throws
        // ClassCastException here.
        fragment.setArguments(linesArgs((Serializable) lines));
        return fragment;
    }

    /** 线路放进 arguments，弹窗被系统重建后仍能取回 */
    static Bundle linesArgs(Serializable lines) {
        Bundle args = new Bundle();
        args.putSerializable("lines", lines);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title bar; the theme argument 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
        lines = (List<SearchTrain.ContentBean>) getArguments().getSerializable("lines");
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
                // The text is trimmed so leading or trailing spaces don't block a match, and an
                // empty field lists all stations again.
                search(s.toString().trim());
            }
        });
        view.findViewById(R.id.tx_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The first list shows every station, because every string contains the empty string.
        search("");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 铺满屏幕
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** 站名（带不带“站”字）包含 key 的站点（站名, 线路名） */
    protected List<ItemEntity> match(String key) {
        List<ItemEntity> items = new ArrayList<>();
        for (SearchTrain.ContentBean line : lines) {
            for (SearchTrain.ContentBean.StopsBean stop : line.getStops()) {
                // Appending 站 lets a key that ends in 站 still match. Example: the key "广场站"
                // matches the stop "人民广场" because "人民广场站" contains it. A stop listed under two
                // lines gives two items.
                if ((stop.getName() + "站").contains(key)) {
                    items.add(new ItemEntity(stop.getName(), stop.getLine_name()));
                }
            }
        }
        return items;
    }

    private void search(String key) {
        // Each keystroke installs a new adapter that replaces the old list. Its callback posts the
        // chosen item and closes the dialog.
        rvSearch.setAdapter(new FuzzySearchAdapter(match(key), new FuzzySearchAdapter.OnDataCallback() {
            @Override
            public void onCodeSuccess(String code, String codeLine) {
                EventBus.getDefault().post(new SearchCallBackBean(code, codeLine));
                dismiss();
            }
        }));
    }
}
