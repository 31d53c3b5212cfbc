/*
 * Converts between millisecond timestamps, pattern-formatted strings and CalendarDay values, and
 * builds day, week, month and year bounds and readable durations, all in the device's default time
 * zone and locale. Every formatting or parsing path creates a new SimpleDateFormat per call, so no
 * formatter is shared. Lenient parsing goes through the private parse, which turns empty input and
 * ParseException into null, and each caller then maps null to 0, "", true or the raw text. Range
 * helpers start from dayStart or dayEnd, shift with Calendar arithmetic, and then format through
 * range or getTimeForLong.
 */
package com.brivavia.wisdom.utils;

import com.brivavia.wisdom.ui.activity.student.sign.SelectionTimeModel;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 时间工具：时间戳均为毫秒，字符串按调用方给出的格式解析与输出（本地时区）。
 */
public class TimeUtils {

    /**
     * Millisecond lengths of the units that between results are divided by; DAY is a fixed 24
     * hours.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * getTime2String 两参数版本的输入格式
     */
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * getTime2StringMultiType 依次尝试的输入格式，长的在前
     */
    private static final String[] MULTI_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    // ---------------------------------------------------------------- 格式化

    /**
     * 时间戳（毫秒，或10位的秒）按 format 输出
     */
    public static String getTimeForLong(long time, String format) {
        // callers pass milliseconds, and some (the approval screens' reporting time) seconds
        long millis = time < 100000000000L ? time * 1000 : time;
        // Values below 1e11 count as seconds: 1700000000 becomes 1700000000000, while a 13-digit
        // millisecond stamp is used unchanged.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 同 getTimeForLong
     */
    public static String getDateToString(long time, String format) {
        return getTimeForLong(time, format);
    }

    /**
     * 毫秒时间戳字符串按 format 输出；不是数字时抛 NumberFormatException
     */
    public static String getTimeForStr(String time, String format) {
        // Spaces around the text are trimmed before parsing, and the number then goes through
        // getTimeForLong's seconds-or-milliseconds rule.
        return getTimeForLong(Long.parseLong(time.trim()), format);
    }

    /**
     * 把 inFormat 格式的时间改写成 outFormat；解析不了时抛 IllegalArgumentException
     */
    public static String getTime2String(String time, String inFormat, String outFormat) {
        try {
            // Parses to milliseconds first and then formats; both steps use the default time zone,
            // so only the layout changes.
            return formatMillis(string2Timestamp(time, inFormat), outFormat);
        } catch (ParseException e) {
            // The checked ParseException is wrapped so callers need no try block, and the message
            // names both the text and the pattern.
            throw new IllegalArgumentException("Unparseable time \"" + time + "\" for " + inFormat, e);
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 格式的时间改写成 format
     */
    public static String getTime2String(String time, String format) {
        return getTime2String(time, DEFAULT_FORMAT, format);
    }

    /**
     * 接受多种输入：数字（10 位及以下为秒，否则为毫秒）、MULTI_FORMATS 中任一格式的字符串。
     * null 或空返回 ""，都解析不了时原样返回。
     */
    public static String getTime2StringMultiType(Object time, String format) {
        if (time == null) {
            return "";
        }
        if (time instanceof Number) {
            // Numbers use getTimeForLong's 1e11 threshold to tell seconds from milliseconds.
            return getTimeForLong(((Number) time).longValue(), format);
        }
        String text = time.toString().trim();
        if (text.isEmpty()) {
            return "";
        }
        if (text.matches("\\d+")) {
            long value = Long.parseLong(text);
            // Digit strings decide by length instead: "1700000000" (10 digits) is multiplied by
            // 1000, while a 13-digit string is used as is.
            return formatMillis(text.length() <= 10 ? value * 1000 : value, format);
        }
        // Order matters: parse ignores any text after the part it matched, so a shorter pattern
        // tried first would accept a date-time string and drop its time; that is why longer
        // patterns come first.
        for (String pattern : MULTI_FORMATS) {
            Date date = parse(text, pattern);
            if (date != null) {
                return formatMillis(date.getTime(), format);
            }
        }
        // Text that no pattern can parse is shown as it came in, trimmed.
        return text;
    }

    /**
     * 同 getTime2StringMultiType
     */
    public static String getFormatTime(String time, String format) {
        return getTime2StringMultiType(time, format);
    }

    /**
     * "yyyy-MM-dd HH:mm" 改写成 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getTime2Time(String time) {
        return getTime2String(time, "yyyy-MM-dd HH:mm", DEFAULT_FORMAT);
    }

    /**
     * CalendarDay（月份从 1 起）按 format 输出
     */
    public static String getCalendarDayDateTime(CalendarDay day, String format) {
        Calendar calendar = Calendar.getInstance();
        // clear sets the time fields to zero, so the result is midnight rather than the current
        // time of day.
        calendar.clear();
        // Calendar months start at 0, while CalendarDay months here start at 1.
        calendar.set(day.getYear(), day.getMonth() - 1, day.getDay());
        return formatMillis(calendar.getTimeInMillis(), format);
    }

    /**
     * 今天之后第 day 天，如 "3月5"（调用方再拼 "日"）
     */
    public static String getNextDay(int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over into later months and years; for example, 3 days past a month's
        // last day lands on the 3rd of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return getTimeForLong(calendar.getTimeInMillis(), "M月d");
    }

    /**
     * 星期几："1" 为周一 …… "7" 为周日
     */
    public static String getWeekByLong(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting 1 gives Monday 1 through
        // Saturday 6 and Sunday 0, and 0 is then mapped to 7.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return String.valueOf(week == 0 ? 7 : week);
    }

    /**
     * 按当前时段问候，名字非空时接在后面，如 "上午好，张三"
     */
    public static String generateGreetingTitle(String name) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String greeting;
        // Hours 0–11 are morning, 12–13 noon, 14–17 afternoon and 18–23 evening; at 13:59 the
        // greeting is still 中午好.
        if (hour < 12) {
            greeting = "上午好";
        } else if (hour < 14) {
            greeting = "中午好";
        } else if (hour < 18) {
            greeting = "下午好";
        } else {
            greeting = "晚上好";
        }
        return EmptyUtil.isNullOrEmpty(name) ? greeting : greeting + "，" + name;
    }

    // ---------------------------------------------------------------- 解析

    /**
     * format 格式的时间转毫秒时间戳
     */
    public static long string2Timestamp(String time, String format) throws ParseException {
        // parse reads from the start of the text and may leave trailing text unread;
        // ParseException is thrown only when nothing at the start matches.
        return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
    }

    /**
     * 同 string2Timestamp，解析不了时返回 0
     */
    public static long string2Timestamp2(String time, String format) {
        Date date = parse(time, format);
        // A failed parse and empty input both give 0.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 同 string2Timestamp2
     */
    public static long string2TimestampLong(String time, String format) {
        return string2Timestamp2(time, format);
    }

    /**
     * 同 string2Timestamp2
     */
    public static long string2TimestampCovert(String time, String format) {
        return string2Timestamp2(time, format);
    }

    /**
     * format 格式的日期转 CalendarDay；解析不了时为 1970-01-01
     */
    public static CalendarDay getCalendar(String time, String format) {
        Calendar calendar = Calendar.getInstance();
        // A failed parse gives 0 ms, which is the epoch in the local time zone.
        calendar.setTimeInMillis(string2Timestamp2(time, format));
        return toCalendarDay(calendar);
    }

    public static CalendarDay getCalendarDayToday() {
        return toCalendarDay(Calendar.getInstance());
    }

    public static boolean isSameDay(CalendarDay day1, CalendarDay day2) {
        // If either argument is null the result is false, even when both are null.
        return day1 != null && day2 != null && day1.getYear() == day2.getYear()
                && day1.getMonth() == day2.getMonth() && day1.getDay() == day2.getDay();
    }

    // ---------------------------------------------------------------- 比较与时长

    /**
     * 开始不晚于结束时为 true；任一方为空或解析不了时不作限制，也为 true
     */
    public static boolean checkTime(String startTime, String endTime, String format) {
        Date start = parse(startTime, format);
        Date end = parse(endTime, format);
        // Equal times pass, because only a start strictly after the end fails.
        return start == null || end == null || !start.after(end);
    }

    /**
     * 相隔天数，保留一位小数（去掉末尾的 0）；解析不了时为 ""
     */
    public static String getBetweenDayTime(String startTime, String endTime, String format) {
        // For example, 36 hours apart gives "1.5", and 48 hours gives "2" once trailing zeros are
        // stripped; an end before the start gives a negative value.
        return betweenDecimal(startTime, endTime, format, DAY);
    }

    /**
     * 相隔小时数，保留一位小数（去掉末尾的 0）；解析不了时为 ""
     */
    public static String getBetweenHourTime(String startTime, String endTime, String format) {
        return betweenDecimal(startTime, endTime, format, HOUR);
    }

    /**
     * 相隔整天数（舍去零头）；解析不了时为 0
     */
    public static int getBetweenDayTimeInt(String startTime, String endTime, String format) {
        // Integer division truncates toward zero: 47 hours gives 1, and minus 36 hours gives -1.
        return (int) (between(startTime, endTime, format) / DAY);
    }

    /**
     * 相隔整小时数（舍去零头）；解析不了时为 0
     */
    public static int getBetweenHourTimeInt(String startTime, String endTime, String format) {
        return (int) (between(startTime, endTime, format) / HOUR);
    }

    /**
     * 相隔时长，如 "1天2小时30分钟"
     */
    public static String getBetweenTime(String startTime, String endTime, String format) {
        // Seconds are dropped before formatting, so 1590 minutes and 40 seconds becomes
        // "1天2小时30分钟".
        return formatMinutes(between(startTime, endTime, format) / MINUTE);
    }

    /**
     * 分钟数转时长，如 "1天2小时30分钟"；空为 "0分钟"
     */
    public static String getGraduateTime(String minute) {
        // Text that is not all digits, even after trimming, makes Long.parseLong throw
        // NumberFormatException.
        return formatMinutes(EmptyUtil.isNullOrEmpty(minute) ? 0 : Long.parseLong(minute.trim()));
    }

    /**
     * 小时数转 "X天Y小时"（一天 24 小时），不足一天只有 "Y小时"，整天只有 "X天"
     */
    public static String getDayHourFormatByHour(int hours) {
        int day = hours / 24;
        int hour = hours % 24;
        StringBuilder builder = new StringBuilder();
        if (day > 0) {
            builder.append(day).append("天");
        }
        // The hour part is kept when there are no whole days, so 0 hours still reads "0小时"; 48
        // gives "2天" and 50 gives "2天2小时".
        if (hour > 0 || day == 0) {
            builder.append(hour).append("小时");
        }
        return builder.toString();
    }

    /**
     * 满一天时附加 "（X天Y小时）"，否则为 ""
     */
    public static String getDayHourFormat(String hours) {
        // The cast drops the fraction: "30.5" becomes 30 and gives "（1天6小时）", while "23.9" becomes
        // 23 and gives "". Text that is not a number makes parseDouble throw.
        int value = (int) Double.parseDouble(hours);
        return value < 24 ? "" : "（" + getDayHourFormatByHour(value) + "）";
    }

    /**
     * 已过期
     */
    public static boolean getIsOverDate(long time) {
        return time < System.currentTimeMillis();
    }

    /**
     * 未过期且 3 天内到期
     */
    public static boolean getIsSoonDate(long time) {
        long now = System.currentTimeMillis();
        // Both bounds are inclusive, so the current moment and a time exactly 72 hours ahead both
        // count as soon.
        return time >= now && time - now <= 3 * DAY;
    }

    /**
     * 晚间签到时段 21:00 - 23:00
     */
    public static boolean isSignTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Times from 21:00 through 22:59 qualify; 23:00 does not.
        return hour >= 21 && hour < 23;
    }

    /**
     * time 所在日的次日 00:00 的时间戳，到这一刻才换新的一天
     */
    public static long getDaySign(long time) {
        Calendar calendar = dayStart(time);
        // Adding a calendar day rather than 24 hours keeps the result at midnight across month and
        // year ends.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    // ---------------------------------------------------------------- 区间

    /**
     * time 所在日 00:00 按 format 输出
     */
    public static String getDayStart(long time, String format) {
        return getTimeForLong(dayStart(time).getTimeInMillis(), format);
    }

    /**
     * 含今天在内的最近 days 天：start 为 days-1 天前 00:00:00，end 为今天 23:59:59
     */
    public static Map<String, String> getDateRange(int days, String format) {
        Calendar start = dayStart(System.currentTimeMillis());
        // Stepping back by 1 - days keeps today in the range: 7 days starts six days ago, and 1
        // day gives today alone.
        start.add(Calendar.DAY_OF_MONTH, 1 - days);
        return range(start, dayEnd(System.currentTimeMillis()), format);
    }

    /**
     * 本周：周一 00:00:00 至周日 23:59:59
     */
    public static Map<String, String> getThisWeekRange(String format) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(getWeekRangeMonday(System.currentTimeMillis()));
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 7);
        // Monday plus 7 days minus 1 ms lands on Sunday at 23:59:59.999.
        end.add(Calendar.MILLISECOND, -1);
        return range(start, end, format);
    }

    /**
     * time 所在周周一 00:00:00 的时间戳
     */
    public static long getWeekRangeMonday(long time) {
        Calendar calendar = dayStart(time);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // The week starts on Monday whatever the locale: Sunday steps back 6 days, and Wednesday
        // (4) steps back 2 to Monday (2).
        calendar.add(Calendar.DAY_OF_MONTH, week == Calendar.SUNDAY ? -6 : Calendar.MONDAY - week);
        return calendar.getTimeInMillis();
    }

    /**
     * 本月各周（与本月相交的每一周，从第 1 周起）：start 为周一 00:00:00，end 为周日 23:59:59，
     * 均为 "yyyy-MM-dd HH:mm:ss"
     */
    public static List<SelectionTimeModel> getRecentWeek() {
        Calendar first = dayStart(System.currentTimeMillis());
        first.set(Calendar.DAY_OF_MONTH, 1);
        int month = first.get(Calendar.MONTH);
        Calendar monday = Calendar.getInstance();
        // The Monday of the week that holds the 1st may fall in the previous month.
        monday.setTimeInMillis(getWeekRangeMonday(first.getTimeInMillis()));
        List<SelectionTimeModel> list = new ArrayList<>();
        // The before(first) test keeps that first week even when it starts in the previous month,
        // and the loop ends once a Monday lands in the next month. For a 30-day month that starts
        // on a Wednesday, the Mondays fall on days -1, 6, 13, 20 and 27, which gives 5 weeks.
        while (monday.get(Calendar.MONTH) == month || monday.before(first)) {
            Calendar sunday = (Calendar) monday.clone();
            sunday.add(Calendar.DAY_OF_MONTH, 7);
            sunday.add(Calendar.MILLISECOND, -1);
            // The id and the label share the 1-based week number, for example "3" and "第3周".
            SelectionTimeModel model = new SelectionTimeModel(String.valueOf(list.size() + 1), "第" + (list.size() + 1) + "周");
            model.setStart(getTimeForLong(monday.getTimeInMillis(), DEFAULT_FORMAT));
            model.setEnd(getTimeForLong(sunday.getTimeInMillis(), DEFAULT_FORMAT));
            list.add(model);
            monday.add(Calendar.DAY_OF_MONTH, 7);
        }
        return list;
    }

    /**
     * 本月：1 日 00:00:00 至月末 23:59:59
     */
    public static Map<String, String> getThisMonthRange(String format) {
        return getThisMonthRange(Calendar.getInstance().get(Calendar.MONTH), format);
    }

    /**
     * 今年第 month 月（从 0 起）：1 日 00:00:00 至月末 23:59:59
     */
    public static Map<String, String> getThisMonthRange(int month, String format) {
        Calendar start = dayStart(System.currentTimeMillis());
        // Day 1 is set before the month so that the day exists in any target month; the end is
        // then one month later, minus 1 ms.
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.MONTH, month);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        end.add(Calendar.MILLISECOND, -1);
        return range(start, end, format);
    }

    /**
     * 今年 1 月 1 日 00:00:00
     */
    public static String getCurrentYearDate(String format) {
        Calendar calendar = dayStart(System.currentTimeMillis());
        // Day 1 of the year, keeping the midnight set by dayStart.
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return getTimeForLong(calendar.getTimeInMillis(), format);
    }

    /**
     * 今年 12 月 31 日 23:59:59
     */
    public static String getCurrentYearEndDate(String format) {
        Calendar calendar = dayEnd(System.currentTimeMillis());
        // Keeps dayEnd's 23:59:59.999 and moves only the date, to the last day of December.
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        return getTimeForLong(calendar.getTimeInMillis(), format);
    }

    // ---------------------------------------------------------------- 内部

    private static String formatMillis(long millis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    private static Date parse(String time, String format) {
        // Null and empty text give null without any attempt to parse.
        if (EmptyUtil.isNullOrEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 结束减开始的毫秒数；任一方解析不了时为 0
     */
    private static long between(String startTime, String endTime, String format) {
        Date start = parse(startTime, format);
        Date end = parse(endTime, format);
        // If either side is missing the result is 0, so the duration helpers report "0分钟", 0 or 0
        // hours instead of failing.
        return start == null || end == null ? 0 : end.getTime() - start.getTime();
    }

    private static String betweenDecimal(String startTime, String endTime, String format, long unit) {
        // Checked separately because 0 from between cannot tell a failed parse from equal times;
        // here a failed parse gives "" instead.
        if (parse(startTime, format) == null || parse(endTime, format) == null) {
            return "";
        }
        // Divides to one decimal place, rounding half up: 90 minutes over HOUR gives 1.5, and 2
        // hours gives 2.0, which prints as "2".
        return BigDecimal.valueOf(between(startTime, endTime, format))
                .divide(BigDecimal.valueOf(unit), 1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    private static String formatMinutes(long minutes) {
        long day = minutes / (24 * 60);
        // Hours left after whole days, then minutes left after whole hours; 1590 gives 1 day, 2
        // hours and 30 minutes.
        long hour = minutes % (24 * 60) / 60;
        long minute = minutes % 60;
        StringBuilder builder = new StringBuilder();
        if (day > 0) {
            builder.append(day).append("天");
        }
        if (hour > 0) {
            builder.append(hour).append("小时");
        }
        // Zero parts are left out, but a result that would otherwise be empty still reads "0分钟";
        // 60 gives "1小时".
        if (minute > 0 || builder.length() == 0) {
            builder.append(minute).append("分钟");
        }
        return builder.toString();
    }

    private static Calendar dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Setting HOUR_OF_DAY rather than HOUR clears the time for afternoon values too.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar dayEnd(long time) {
        Calendar calendar = dayStart(time);
        // The next midnight minus 1 ms gives 23:59:59.999 of the same day.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar;
    }

    private static Map<String, String> range(Calendar start, Calendar end, String format) {
        // The keys are "start" and "end", and both strings pass through getTimeForLong.
        Map<String, String> map = new HashMap<>();
        map.put("start", getTimeForLong(start.getTimeInMillis(), format));
        map.put("end", getTimeForLong(end.getTimeInMillis(), format));
        return map;
    }

    private static CalendarDay toCalendarDay(Calendar calendar) {
        // Adds 1 because Calendar months start at 0, while CalendarDay here takes 1-based months.
        return CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
