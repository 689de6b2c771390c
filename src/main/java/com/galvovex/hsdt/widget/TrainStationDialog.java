/*
 * A bottom dialog with two linked wheels: one lists the subway lines in trains and the other lists
 * the stops of the chosen line. Confirming passes the chosen stop's name and id to OnCodeCallback.
 * onCreateView runs initView before initData, because initData fills the PickValueView fields that
 * initView looks up. Picking a line rebuilds the parallel station and station_id arrays and resets
 * the choice to that line's first stop. Picking a stop looks up its id by name, and the confirm
 * button reports Station and Station_id.
 */
package com.galvovex.hsdt.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.home.bean.SearchTrain;
import com.galvovex.hsdt.widget.wheel.PickValueView;

import java.util.List;

/**
 * 地铁添加站点弹窗
 */
public class TrainStationDialog extends BottomBaseDialog implements View.OnClickListener {

    private View view;
    PickValueView pickValuesTrain;
    PickValueView pickValuesStation;
    private Button btnConfirm;
    private Button btnClose;
    /**
     * Station and Station_id hold the choice that confirm reports. The two wheel listeners keep
     * them in step with the wheels.
     */
    private String Station = "";//当前选中的站点
    private String Station_id = "";//当前选中的站点id

    /**
     * station and station_id are parallel arrays, so index i of each describes the same stop of
     * the line shown now.
     */
    private String train[];//当前线路数组
    private String station[];//当前站点数组
    private String station_id[];//当前站点id数组

    private OnCodeCallback mCallback;
    /**
     * Only the three- and four-argument constructors set this list. initData needs it to be
     * non-null and non-empty, with at least one stop on its first line, because it reads index 0
     * with no checks.
     */
    List<SearchTrain.ContentBean> trains;//地铁列表

    public TrainStationDialog(Context context, View contentView) {
        super(context, contentView);
    }

    public TrainStationDialog(Context context, View contentView, List<SearchTrain.ContentBean> list) {
        super(context, contentView);
        this.trains = list;
    }

    /**
     * Only this constructor sets mCallback, which onClick calls when confirm is tapped.
     */
    public TrainStationDialog(Context context, View contentView, List<SearchTrain.ContentBean> list, OnCodeCallback mCallback) {
        super(context, contentView);
        this.trains = list;
        this.mCallback = mCallback;
    }

    @Override
    public View onCreateView() {
        initView();
        initData();
        return view;
    }

    /*
   初始化
    */
    private void initData() {
        train = new String[trains.size()];
        station = new String[trains.get(0).getStops().size()];
        station_id = new String[trains.get(0).getStops().size()];
        for (int i = 0; i < trains.size(); i++) {
            train[i] = trains.get(i).getLine_name();
        }
        for (int i = 0; i < trains.get(0).getStops().size(); i++) {
            station[i] = trains.get(0).getStops().get(i).getName();
            station_id[i] = trains.get(0).getStops().get(i).getName_id();
        }
        // Seeds the choice with the first stop of the first line, so confirming without scrolling
        // still reports a stop.
        Station = station[0];
        Station_id = station_id[0];

        //添加站点选中事件
        pickValuesTrain.setValueData(train, train[0]);
        pickValuesStation.setValueData(station, station[0]);
        pickValuesTrain.setOnSelectedChangeListener(new PickValueView.onSelectedChangeListener() {
            @Override
            public void onSelected(PickValueView pickValueView, int currentId, int parentId, Object previousData, Object currentData, Object parentData) {
                // The line name is read from previousData and compared with each getLine_name.
                // Only the lines whose name matches rebuild the stop wheel.
                String train = (String) previousData;
                for (int j = 0; j < trains.size(); j++) {
                    if (train.equals(trains.get(j).getLine_name())) {
                        // Both arrays are replaced together, so the stop listener's lookup runs
                        // against the new line.
                        station = new String[trains.get(j).getStops().size()];
                        station_id = new String[trains.get(j).getStops().size()];
                        for (int i = 0; i < trains.get(j).getStops().size(); i++) {
                            station[i] = trains.get(j).getStops().get(i).getName();
                            station_id[i] = trains.get(j).getStops().get(i).getName_id();
                        }
                        // Resets the stop wheel and the choice to the new line's first stop; a
                        // line with no stops would fail at index 0.
                        pickValuesStation.setValueData(station, station[0]);
                        Station = station[0];
                        Station_id = station_id[0];
                    }
                }
            }
        });
        pickValuesStation.setOnSelectedChangeListener(new PickValueView.onSelectedChangeListener() {
            @Override
            public void onSelected(PickValueView pickValueView, int currentId, int parentId, Object previousData, Object currentData, Object parentData) {
                Station = (String) previousData;
                // Linear scan with no break, so with duplicate names the last match wins. For
                // example, stops A, B, A with ids 1, 2, 3 give id 3 for A.
                for (int i = 0; i < station.length; i++) {
                    if (station[i].equals(Station)) {
                        Station_id = station_id[i];
                    }
                }
            }
        });
    }

    /*
      初始化view
       */
    private void initView() {
        // The layout is inflated with no parent, and the base dialog gets it through
        // onCreateView's return value.
        view = View.inflate(mContext, R.layout.dialog_set_trainstation, null);
        pickValuesTrain = view.findViewById(R.id.pickValues_train);
        pickValuesStation = view.findViewById(R.id.pickValues_station);
        btnClose = view.findViewById(R.id.btn_close_window);
        btnClose.setOnClickListener(this);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void setUiBeforShow() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_window:
                //关闭
                dismiss();
                break;
            case R.id.btn_confirm:
                // Sends whatever the listeners last stored, or the first-stop default if no wheel
                // moved.
                mCallback.onSuccess(Station,Station_id);
                dismiss();

                break;
        }
    }


    /**
     * Receives the chosen stop name and its id when confirm is tapped.
     */
    public interface OnCodeCallback {
        void onSuccess(String Station, String Station_id);
    }
}
