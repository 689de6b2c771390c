/*
 * Formats AMap bus-route results as Chinese display text. Seconds and meters become readable
 * durations and lengths, and a BusPath's steps are walked to build a title and a one-line summary
 * for each route option.
 */
package com.galvovex.hsdt.uitl.trainroute;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

import java.text.DecimalFormat;

/**
 * 路线规划的文字工具：时长、距离的友好写法，公交方案的标题与描述。
 */
public class AMapUtil {

    /** 秒 → "1小时5分钟" / "12分钟" / "40秒" */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            // For example, 3900 s gives 1小时5分钟. Leftover seconds are dropped, so 3659 s gives
            // 1小时0分钟.
            return second / 3600 + "小时" + (second % 3600) / 60 + "分钟";
        }
        if (second >= 60) {
            // Seconds are cut off here too, so 125 gives 2分钟.
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /** 米 → "850米" / "1.2公里" */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            // The result keeps one decimal place, so 1234 m gives 1.2公里.
            return new DecimalFormat("##0.0").format(lenMeter / 1000.0) + "公里";
        }
        return lenMeter + "米";
    }

    /** 方案是否乘车（有任何一段乘坐线路） */
    public static boolean getBusPathHasBus(BusPath busPath) {
        if (busPath == null || busPath.getSteps() == null) {
            return false;
        }
        for (BusStep step : busPath.getSteps()) {
            // A step whose line list is null or empty is treated as a walking step.
            if (step.getBusLines() != null && !step.getBusLines().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** 方案标题：依次乘坐的线路名，用 " > " 连接；全程步行时为 "步行" */
    public static String getBusPathTitle(BusPath busPath) {
        StringBuilder title = new StringBuilder();
        if (busPath != null && busPath.getSteps() != null) {
            for (BusStep step : busPath.getSteps()) {
                if (step.getBusLines() == null) {
                    continue;
                }
                for (RouteBusLineItem line : step.getBusLines()) {
                    // The separator goes before every name except the first.
                    if (title.length() > 0) {
                        title.append(" > ");
                    }
                    title.append(getSimpleBusLineName(line.getBusLineName()));
                }
            }
        }
        // A null path, or one with no lines, gives 步行.
        return title.length() > 0 ? title.toString() : "步行";
    }

    /** 方案描述：总时长 | 总距离 | 步行距离 */
    public static String getBusPathDes(BusPath busPath) {
        // busPath must not be null. Duration and distances are cut to int before formatting.
        return getFriendlyTime((int) busPath.getDuration()) + " | "
                + getFriendlyLength((int) busPath.getDistance()) + " | 步行"
                + getFriendlyLength((int) busPath.getWalkDistance());
    }

    /** 去掉线路名括号里的起止站，如 "地铁1号线(伊利健康谷--坝堰)" → "地铁1号线" */
    public static String getSimpleBusLineName(String busLineName) {
        if (busLineName == null) {
            return "";
        }
        int bracket = busLineName.indexOf('(');
        // A name with no bracket, or one that begins with '(', is returned whole, because index 0
        // and -1 both fail the test.
        return bracket > 0 ? busLineName.substring(0, bracket) : busLineName;
    }
}
