/*
 * Converts between date strings, timestamps in seconds and calendar differences, using the
 * device's default time zone and locale. hourDifference builds on dayDifference, so both count
 * calendar boundaries rather than elapsed time.
 */
package com.belnovik.subwaycode.sdk.common.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 *
 */
public class DateUtils {

    /**
     * 日期转毫秒
     *
     * @param date   日期，如20180202 或者 2018-02-02
     * @param format 日期格式,如yyyyMMdd 或 yyyy-MM-dd
     */
    public static Long parseToMillis(String date, String format) {
        // Any parse failure, including null or mismatched input, returns 0 instead of throwing.
        try {
            SimpleDateFormat s = new SimpleDateFormat(format);
            java.util.Date d = s.parse(date);
            return d.getTime();
        } catch (Exception e) {
            return 0l;
        }
    }

    /**
     * 时间戳转时间
     */
    public static String formatTimestamp(String time,String format) {
        if(time == null || time.isEmpty() || "null".equals(time)){
            return "";
        }

        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // the timestamp is given in seconds
        Long aLong = Long.valueOf(time + "000");
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(new Date(aLong));
    }

    /**
     * Returns the calendar days from timestamp2 to timestamp1, positive when timestamp1 falls on a
     * later date. It adds day-of-year numbers to the actual length of each whole year crossed, so
     * leap years count 366.
     */
    private static int dayDifference(long timestamp1, long timestamp2) {
        Calendar startTime1 = Calendar.getInstance();
        startTime1.setTimeInMillis(timestamp1);
        Calendar startTime2 = Calendar.getInstance();
        startTime2.setTimeInMillis(timestamp2);
        int year1 = startTime1.get(Calendar.YEAR);
        int year2 = startTime2.get(Calendar.YEAR);
        int daynum1 = startTime1.get(Calendar.DAY_OF_YEAR);
        int daynum2 = startTime2.get(Calendar.DAY_OF_YEAR);
        int timediff = 0;
        int yeardiff = year1 - year2;
        // Across a year boundary the length of each year from the earlier one up to the later one
        // is added. For example, Jan 1 against Dec 31 of a 365-day year gives 1 - 365 + 365 = 1.
        if (yeardiff > 0) {
            // 不同一年内
            timediff = daynum1 - daynum2;
            Calendar year = (Calendar) startTime2.clone();
            for (int y = year2; y < year1; y++) {
                year.set(y, Calendar.JANUARY, 1);
                timediff += year.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        } else if (yeardiff < 0) {
            timediff = daynum1 - daynum2;
            // When timestamp1 is in the earlier year, the lengths of the years from timestamp1's
            // year up to the one before timestamp2's are subtracted instead.
            Calendar year = (Calendar) startTime1.clone();
            for (int y = year1; y < year2; y++) {
                year.set(y, Calendar.JANUARY, 1);
                timediff -= year.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        } else {
            timediff = daynum1 - daynum2;
        }
        return timediff;
    }

    /**
     * 计算两个时间戳相隔的小时数
     *
     * @return hours count
     */
    public static int hourDifference(long timestamp1, long timestamp2) {
        // Combines the hour-of-day difference with 24 hours per calendar day. For example, 02:00
        // today against 23:00 yesterday gives 2 - 23 + 24 = 3. Minutes are ignored, so 10:59
        // against 10:00 gives 0.
        Calendar startTime1 = Calendar.getInstance();
        startTime1.setTimeInMillis(timestamp1);
        Calendar startTime2 = Calendar.getInstance();
        startTime2.setTimeInMillis(timestamp2);
        int timediff = startTime1.get(Calendar.HOUR_OF_DAY) - startTime2.get(Calendar.HOUR_OF_DAY);
        return timediff + dayDifference(timestamp1, timestamp2) * 24;
    }

}
