/*
 * Lets the user type a place name, asks the AMap input-tips service for matches limited to the
 * passed city, and shows them as name-plus-address rows. Every text change starts a new
 * asynchronous query. onGetInputtips replaces the tips list and the adapter's strings together, so
 * a row's position indexes the matching Tip. Picking a row that has coordinates stamps it with the
 * passed type, posts it on EventBus and closes the screen; the receiver tells start from
 * destination by that stamp.
 */
package com.galvovex.hsdt.uitl.trainroute;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsbase.utils.NoDoubleClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点输入提示：输入关键字，列出本城市的提示地点；点选后把 Tip（typeCode = 传入的 type，
 * "now" 起点 / "go" 终点）通过 EventBus 发给路线规划页并关闭。
 * extras: type ("now"/"go"), city（提示限定的城市）。
 */
public class InputtipsActivity extends Activity implements TextWatcher, Inputtips.InputtipsListener {
    private String type;
    private String city;
    private ListView lv_inputtips;
    /**
     * Kept in the same order as the adapter rows, so the click position can look up the Tip.
     */
    private final List<Tip> tips = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputtips);
        // Any type other than "now", including a missing one, is treated as the destination for
        // the title and the hint.
        type = getIntent().getStringExtra("type");
        city = getIntent().getStringExtra("city");
        ((TextView) findViewById(R.id.tv_common_title)).setText("now".equals(type) ? "选择起点" : "选择终点");
        ((LinearLayout) findViewById(R.id.liner_back)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        EditText et_inputtips = findViewById(R.id.et_inputtips);
        et_inputtips.setHint("now".equals(type) ? "请输入起点" : "请输入终点");
        et_inputtips.addTextChangedListener(this);
        lv_inputtips = findViewById(R.id.lv_inputtips);
        // The list starts empty; rows arrive only after the first query returns.
        adapter = new ArrayAdapter<>(this, R.layout.item_route_segment, R.id.tv_route_segment, new ArrayList<String>());
        lv_inputtips.setAdapter(adapter);
        lv_inputtips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tip tip = tips.get(position);
                // A tip without a point cannot be used as a route end, so the user is told and the
                // screen stays open.
                if (tip.getPoint() == null) {
                    ToastUtil.show("该地点没有位置信息，请换一个");
                    return;
                }
                // The type string travels in the Tip's typeCode field and overwrites what the
                // service put there.
                tip.setTypeCode(type);
                EventBus.getDefault().post(tip);
                finish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The keyword is trimmed, so clearing the field still sends a query with an empty keyword.
        // setCityLimit keeps results inside the given city.
        InputtipsQuery query = new InputtipsQuery(s.toString().trim(), city);
        query.setCityLimit(true);
        Inputtips inputtips = new Inputtips(this, query);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // On failure or a null list, the previous rows stay visible and only the code is shown.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || tipList == null) {
            ToastUtil.show("errorCode:" + rCode);
            return;
        }
        tips.clear();
        tips.addAll(tipList);
        adapter.clear();
        for (Tip tip : tipList) {
            adapter.add(tip.getName() + "  " + tip.getAddress());
        }
        adapter.notifyDataSetChanged();
    }
}
