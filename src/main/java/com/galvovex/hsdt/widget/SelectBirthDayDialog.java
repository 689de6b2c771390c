/*
 * Lets the user pick a date on three wheels and returns it as a yyyyMMdd string. onCreateView runs
 * initData to build the year, month and day label lists and the wheel style. It then runs
 * initView, which inflates the layout, wires the wheels and preselects the starting date. The year
 * and month listeners share y, m and isRun, so that whichever wheel moves, the day list is rebuilt
 * for the current month and leap status. On confirm the three labels are turned back into digits,
 * checked against the date captured in initData, and passed to the listener before the dialog
 * closes.
 */
package com.galvovex.hsdt.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.galvovex.hsbase.utils.ToastUtil;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.uitl.LoggerUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bottom dialog with year, month and day wheels. The birthDay passed in must start with eight
 * digits as yyyyMMdd, because initView cuts it at fixed offsets 0-4, 4-6 and 6-8. Without one,
 * the dialog opens on today.
 */
public class SelectBirthDayDialog extends BottomBaseDialog implements View.OnClickListener {

    private Button btnClose, btnConfirm;

    private WheelView wheelViewYear;
    private WheelView<String> wheelViewMonth, wheelViewDay;
    private WheelView.WheelViewStyle style;

    /**
     * Label lists shown by the wheels: years like "1990年", months "1月" to "12月", days "1日" up to
     * "31日". alDay is cleared and refilled in place whenever the month length changes.
     */
    private ArrayList<String> alYear, alMonth, alDay;

    /**
     * Moment the view was built; confirm compares the picked date against it, formatted as
     * yyyyMMdd.
     */
    Date date;
    SimpleDateFormat simpleDateFormat;

    //初始日期
    private String birthDay = "";

    /**
     * Year and month digits of the current selection. y is four digits; m may be "05" from
     * birthDay or "5" from the month wheel, which parseInt treats alike.
     */
    String y = "", m = "", d = "";

    /**
     * True when the year in y is a leap year. The year listener and initView write it, and the
     * month listener reads it to choose 28 or 29 days for February.
     */
    boolean isRun = false;

    private View view;

    private OnChangeBirthDaySuccessListener onChangeBirthDaySuccessListener;

    public SelectBirthDayDialog(Context context, View animateView) {
        super(context, animateView);
        // Starts on today when no birthDay is given.
        this.birthDay = new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    public SelectBirthDayDialog(Context context, View animateView, String birthDay) {
        super(context, animateView);
        this.birthDay = birthDay;
    }

    public SelectBirthDayDialog(Context context, View animateView, String birthDay, OnChangeBirthDaySuccessListener onChangeBirthDaySuccessListener) {
        super(context, animateView);
        this.birthDay = birthDay;
        this.onChangeBirthDaySuccessListener = onChangeBirthDaySuccessListener;
    }

    @Override
    public View onCreateView() {
        // initData must run first, because initView hands alYear, alMonth, alDay and style to the
        // wheels.
        initData();
        initView();

        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * 初始化年月日数据
     */
    private void initData() {

        simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        date = new Date(System.currentTimeMillis());


        alYear = new ArrayList<>();
        alMonth = new ArrayList<>();
        alDay = new ArrayList<>();

        Calendar now = Calendar.getInstance();
        int year1 = now.get(Calendar.YEAR);

        //当前日期后一年
        year1 += 1;

        // The bound is exclusive, so the years run from 1940 through the current year; the +1
        // above is what includes the current year.
        for (int i = 1940; i < year1; i++) {
            alYear.add(i + "年");
        }

        for (int i = 1; i <= 12; i++) {
            alMonth.add(i + "月");
        }

        for (int i = 1; i <= 31; i++) {
            alDay.add(i + "日");
        }

        style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.BLACK;
        style.textColor = Color.GRAY;
        style.selectedTextSize = 20;

    }

    private void initView() {

        view = View.inflate(mContext, R.layout.dialog_set_birthday, null);

        btnClose = view.findViewById(R.id.btn_close_window);
        btnClose.setOnClickListener(this);

        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);

        //年
        wheelViewYear = view.findViewById(R.id.wv_year);
        wheelViewYear.setWheelAdapter(new ArrayWheelAdapter(mContext));
        wheelViewYear.setSkin(WheelView.Skin.Holo);
        wheelViewYear.setWheelData(alYear);
        wheelViewYear.setStyle(style);

        //月
        wheelViewMonth = view.findViewById(R.id.wv_month);
        wheelViewMonth.setWheelAdapter(new ArrayWheelAdapter(mContext));
        wheelViewMonth.setSkin(WheelView.Skin.Holo);
        wheelViewMonth.setStyle(style);
        wheelViewMonth.setWheelData(alMonth);//数据集合

        //日
        wheelViewDay = view.findViewById(R.id.wv_day);
        wheelViewDay.setWheelAdapter(new ArrayWheelAdapter(mContext));
        wheelViewDay.setSkin(WheelView.Skin.Holo);
        wheelViewDay.setStyle(style);
        wheelViewDay.setWheelData(alDay);


        wheelViewYear.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Year labels are four digits followed by 年, so the first four characters are the
                // year number.
                y = o.toString().substring(0, 4);
                int year = Integer.parseInt(y);

                // Gregorian rule: divisible by 4 but not by 100, or divisible by 400. A year such
                // as 2000 is leap; one such as 1900 is not.
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                    isRun = true;
                    LoggerUtils.e(y + "年是闰年");

                } else {
                    isRun = false;
                    LoggerUtils.e(y + "年不是闰年");
                }

                // m is parsed as a number here, so it has to hold digits. initView fills it from
                // birthDay after registering this listener and before calling setSelection.
                if (Integer.parseInt(m) == 2) {
                    if (isRun) {
                        alDay.clear();
                        for (int i = 1; i <= 29; i++) {
                            alDay.add(i + "日");

                        }
                        wheelViewDay.setWheelData(alDay);

                    } else {
                        alDay.clear();
                        for (int i = 1; i <= 28; i++) {
                            alDay.add(i + "日");

                        }
                        wheelViewDay.setWheelData(alDay);
                    }

                }

                // Months with 31 days. Together with the February and 30-day branches, every month
                // from 1 to 12 gets a list of its own length.
                if (Integer.parseInt(m) == 1 || Integer.parseInt(m) == 3 || Integer.parseInt(m) == 5
                        || Integer.parseInt(m) == 7 || Integer.parseInt(m) == 8 || Integer.parseInt(m) == 10
                        || Integer.parseInt(m) == 12) {
                    alDay.clear();
                    for (int i = 1; i <= 31; i++) {
                        alDay.add(i + "日");

                    }
                    wheelViewDay.setWheelData(alDay);

                }

                if (Integer.parseInt(m) == 4 || Integer.parseInt(m) == 6 || Integer.parseInt(m) == 9
                        || Integer.parseInt(m) == 11) {
                    alDay.clear();
                    for (int i = 1; i <= 30; i++) {
                        alDay.add(i + "日");

                    }
                    wheelViewDay.setWheelData(alDay);

                }

            }
        });

        wheelViewMonth.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {

                // Month labels are one or two digits plus 月: "2月" has length 2 and yields "2", and
                // "12月" has length 3 and yields "12".
                if (o.toString().length() == 2) {
                    m = o.toString().substring(0, 1);
                } else if (o.toString().length() == 3) {
                    m = o.toString().substring(0, 2);
                }

                if (Integer.parseInt(m) == 2) {
                    // isRun comes from the last year chosen or set as the default, so February
                    // shows 29 days only when that year is a leap year.
                    if (isRun) {
                        alDay.clear();
                        for (int i = 1; i <= 29; i++) {
                            alDay.add(i + "日");

                        }
                        wheelViewDay.setWheelData(alDay);

                    } else {
                        alDay.clear();
                        for (int i = 1; i <= 28; i++) {
                            alDay.add(i + "日");

                        }
                        wheelViewDay.setWheelData(alDay);
                    }

                }

                if (Integer.parseInt(m) == 1 || Integer.parseInt(m) == 3 || Integer.parseInt(m) == 5
                        || Integer.parseInt(m) == 7 || Integer.parseInt(m) == 8 || Integer.parseInt(m) == 10
                        || Integer.parseInt(m) == 12) {
                    alDay.clear();
                    for (int i = 1; i <= 31; i++) {
                        alDay.add(i + "日");

                    }
                    wheelViewDay.setWheelData(alDay);

                }

                if (Integer.parseInt(m) == 4 || Integer.parseInt(m) == 6 || Integer.parseInt(m) == 9
                        || Integer.parseInt(m) == 11) {
                    alDay.clear();
                    for (int i = 1; i <= 30; i++) {
                        alDay.add(i + "日");

                    }
                    wheelViewDay.setWheelData(alDay);

                }

            }
        });

        //设置缺省日期
        String def_year = birthDay.substring(0, 4) + "年";
        y = birthDay.substring(0, 4);
        // Default labels are rebuilt in the wheels' own format so that indexOf can find them.
        // parseInt drops the leading zero, turning "05" into "5月" to match alMonth.
        String def_mouth = Integer.parseInt(birthDay.substring(4, 6)) + "月";
        m = birthDay.substring(4, 6);
        String def_day = Integer.parseInt(birthDay.substring(6, 8)) + "日";
        d = birthDay.substring(6, 8);

        int year2 = Integer.parseInt(y);

        // Same leap test as the year listener. It is repeated here so that isRun and February's
        // length are set before the wheels are positioned.
        if ((year2 % 4 == 0 && year2 % 100 != 0) || (year2 % 400 == 0)) {
            System.out.print(y + "年是闰年");
            LoggerUtils.e(y + "年是闰年");

            isRun = true;
            if (Integer.parseInt(m) == 2) {
                alDay.clear();
                for (int i = 1; i <= 29; i++) {
                    alDay.add(i + "日");

                }
                wheelViewDay.setWheelData(alDay);

            }

        } else {
            System.out.print(y + "年不是闰年");
            LoggerUtils.e(y + "年不是闰年");
            isRun = false;
            if (Integer.parseInt(m) == 2) {
                alDay.clear();
                for (int i = 1; i <= 28; i++) {
                    alDay.add(i + "日");

                }
                wheelViewDay.setWheelData(alDay);

            }

        }

        // These branches rebuild alDay in place without calling setWheelData again, unlike the
        // February branches above.
        if (Integer.parseInt(m) == 1 || Integer.parseInt(m) == 3 || Integer.parseInt(m) == 5
                || Integer.parseInt(m) == 7 || Integer.parseInt(m) == 8 || Integer.parseInt(m) == 10
                || Integer.parseInt(m) == 12) {
            alDay.clear();
            for (int i = 1; i <= 31; i++) {
                alDay.add(i + "日");

            }

        }

        if (Integer.parseInt(m) == 4 || Integer.parseInt(m) == 6 || Integer.parseInt(m) == 9
                || Integer.parseInt(m) == 11) {
            alDay.clear();
            for (int i = 1; i <= 30; i++) {
                alDay.add(i + "日");

            }

        }

        // Each selection is the position of the default label in its list. A year outside 1940 to
        // the current year makes indexOf return -1.
        wheelViewYear.setSelection(alYear.indexOf(def_year));
        wheelViewMonth.setSelection(alMonth.indexOf(def_mouth));
        // Runs after alDay has its final length for the default month, so day 31 is found only in
        // a 31-day month.
        wheelViewDay.setSelection(alDay.indexOf(def_day));

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_close_window:
                dismiss();
                break;

            case R.id.btn_confirm:

                // The year wheel is declared without a type argument, so its item needs a cast.
                // Splitting at the suffix leaves the digits: "1990年" gives "1990".
                String year = ((String) wheelViewYear.getSelectionItem()).split("年")[0];
                String month = wheelViewMonth.getSelectionItem().split("月")[0];
                String day = wheelViewDay.getSelectionItem().split("日")[0];
                // Padding to two digits makes the result yyyyMMdd: year "1990", month "3" and day
                // "7" become "19900307".
                if (month.length() == 1) {
                    month = "0" + month;
                }
                if (day.length() == 1) {
                    day = "0" + day;
                }
                String ss = year + month + day;

                // When UtilsComm.compare_date, given today's yyyyMMdd and the picked string,
                // returns -1, a toast is shown and the dialog stays open without calling the
                // listener.
                if (UtilsComm.compare_date(simpleDateFormat.format(date), ss) == -1) {
                    ToastUtil.show("日期选择有误，请重新选择");
                    return;
                }

                // The listener is optional; without it, confirm only closes the dialog.
                if (onChangeBirthDaySuccessListener != null) {
                    onChangeBirthDaySuccessListener.onSuccess(year + month + day);
                }

                dismiss();
                break;
        }
    }

    //获取年份
    private List<Integer> getYear(String strOrig) {

        // Collects every run of four digits in order: "1990年3月" gives [1990], and no match gives
        // an empty list.
        Pattern pattern = Pattern.compile("\\d{4}"); // 正则表达式，取四个连续数字
        Matcher matcher = pattern.matcher(strOrig); // 操作的字符串
        List<Integer> list = new ArrayList<Integer>();
        while (matcher.find()) {
            list.add(Integer.parseInt(matcher.group()));
        }
        return list;
    }

    //获取月份
    private List<Integer> getMonth(String strOrig) {

        // Runs of one or two digits are matched greedily, so a four-digit year splits in two:
        // "1990年12月" gives [19, 90, 12].
        Pattern pattern = Pattern.compile("\\d{1,2}"); // 正则表达式，取一到两个连续数字
        Matcher matcher = pattern.matcher(strOrig); // 操作的字符串
        List<Integer> list = new ArrayList<Integer>();
        while (matcher.find()) {
            list.add(Integer.parseInt(matcher.group()));
        }
        return list;
    }

    //获取日期
    private List<Integer> getDay(String strOrig) {

        // Same pattern as getMonth, so it returns the same list for the same input.
        Pattern pattern = Pattern.compile("\\d{1,2}"); // 正则表达式，取一到两个连续数字
        Matcher matcher = pattern.matcher(strOrig); // 操作的字符串
        List<Integer> list = new ArrayList<Integer>();
        while (matcher.find()) {
            list.add(Integer.parseInt(matcher.group()));
        }
        return list;
    }

    /**
     * Receives the confirmed date as year, two-digit month and two-digit day joined into one
     * string.
     */
    public interface OnChangeBirthDaySuccessListener {
        void onSuccess(String birthDay);
    }

}
