/*
 * A bottom dialog holding a time wheel. Confirming passes the chosen time to OnCodeCallback in two
 * forms: a display string in "yyyy-MM-dd HH:mm" and a compact "yyyyMMddHHmmss" value. initView
 * inflates the layout and, if a starting time was given, presets the wheel from that compact
 * string. initData then reads the wheel's current millis, so both strings match the preset or
 * default time even if the user never scrolls. From then on, the wheel's listener keeps both
 * strings up to date.
 */
package com.galvovex.hsdt.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.wheel.PickTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 地铁时间选择器弹窗
 */
public class TrainTimeSeletedDialog extends BottomBaseDialog implements View.OnClickListener {

    private View view;
    PickTimeView pickTimeView_time;
    private Button btnConfirm;
    private Button btnClose;
    private String Station = "";//当前选中的时间
    /**
     * The starting time in "yyyyMMddHHmmss" form; it may be null, and then the wheel keeps its own
     * default.
     */
    private String time;
    private String value = "";//当前选中的时间值
    SimpleDateFormat sdfTime;//年月日时分
    SimpleDateFormat sdfTimeValue;//年月日时分秒
    private OnCodeCallback mCallback;

    public TrainTimeSeletedDialog(Context context, View contentView) {
        super(context, contentView);
    }

    public TrainTimeSeletedDialog(Context context, View contentView, String time, OnCodeCallback mCallback) {
        super(context, contentView);
        this.mCallback = mCallback;
        this.time = time;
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
        sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdfTimeValue = new SimpleDateFormat("yyyyMMddHHmmss");
        pickTimeView_time.setViewType(2);
        //添加时间选中事件
        pickTimeView_time.setOnSelectedChangeListener(new PickTimeView.onSelectedChangeListener() {
            @Override
            public void onSelected(PickTimeView pickTimeView, long time) {
                // Station holds the minute-precision display text, while value keeps the seconds
                // as well.
                Station = sdfTime.format(time);
                value = sdfTimeValue.format(time);
            }

        });
        // This seeding must come after initView, so that it picks up a time preset from the time
        // argument.
        Station = sdfTime.format(pickTimeView_time.getTimeMillis());
        value = sdfTimeValue.format(pickTimeView_time.getTimeMillis());
    }

    /*
  初始化view
   */
    private void initView() {
        view = View.inflate(mContext, R.layout.dialog_set_traintime, null);
        pickTimeView_time = view.findViewById(R.id.pickTimeView_time);
        btnClose = view.findViewById(R.id.btn_close_window);
        btnClose.setOnClickListener(this);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
        if (time != null) {
            // A time that fails to parse is ignored, and the wheel stays at its default.
            try {
                long l = stringToDate(time);
                pickTimeView_time.setTimeMillis(l);
            } catch (Exception e) {

            }

        }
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
                // Station is the display time and value the compact one, passed in the callback's
                // Station and Station_id slots.
                mCallback.onSuccess(Station, value);
                dismiss();

                break;
        }
    }


    public interface OnCodeCallback {
        void onSuccess(String Station, String Station_id);
    }

    /**
     * Parses the compact form into epoch millis in the default time zone, and throws
     * ParseException for text that does not match.
     */
    public long stringToDate(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        long value = format.parse(time).getTime();
        return value;
    }
}
