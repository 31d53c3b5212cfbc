/*
 * Holds one date-time split into string fields, plus a nested calendar descriptor, and renders it
 * as "yyyy-MM-dd HH:mm" text. Lombok generates the accessors. turnModel2ReadString reads only the
 * year, monthValue, dayOfMonth, hour, minute and second fields.
 */
package com.brivavia.wisdom.ui.activity.student.leave.model;

import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.Calendar;

import lombok.Data;

@Data
public class LeaveTimeShowModel {

    private String month;

    private String year;

    private String dayOfMonth;

    private String hour;

    private String minute;

    private String monthValue;

    private String nano;

    private String second;

    private String dayOfWeek;

    private String dayOfYear;

    private Chronology chronology;


    public String turnModel2ReadString() {
        StringBuilder leaveTimeTxt = new StringBuilder();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, ToolUtils.getIntParse(year));
            // monthValue is 1-based while Calendar.MONTH is 0-based, so a monthValue of 3 becomes
            // 2, which is March.
            calendar.set(Calendar.MONTH, ToolUtils.getIntParse(monthValue) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, ToolUtils.getIntParse(dayOfMonth));
            calendar.set(Calendar.HOUR_OF_DAY, ToolUtils.getIntParse(hour));
            calendar.set(Calendar.MINUTE, ToolUtils.getIntParse(minute));
            calendar.set(Calendar.SECOND, ToolUtils.getIntParse(second));
            leaveTimeTxt.append(TimeUtils.getTimeForLong(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return leaveTimeTxt.toString();
    }

    @Data
    public static class Chronology {

        private String id;

        private String calendarType;

    }
}
