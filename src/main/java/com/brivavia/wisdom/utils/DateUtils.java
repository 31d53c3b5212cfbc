/*
 * Reads parts of the current date and time. Numeric parts come from a fresh Calendar in the
 * default time zone. String parts go through TimeUtils with a fixed pattern. Each call takes its
 * own clock reading.
 */
package com.brivavia.wisdom.utils;

import java.util.Calendar;

/**
 * 当前日期的各部分
 */
public class DateUtils {

    /**
     * 今天，"yyyy-MM-dd"
     */
    public static String getDateYMD() {
        return TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static int getDateYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，从 1 起
     */
    public static int getDateMonth() {
        // Calendar.MONTH counts January as 0, so March reads 2 and this returns 3.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDateDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当前小时（24 小时制），如 "08"
     */
    public static String getHour() {
        return TimeUtils.getTimeForLong(System.currentTimeMillis(), "HH");
    }

    /**
     * 时间戳（秒或毫秒）或日期字符串转 "yyyy-MM-dd HH:mm"
     */
    public static String FormatTimeStamp(String time) {
        return TimeUtils.getTime2StringMultiType(time, "yyyy-MM-dd HH:mm");
    }
}
