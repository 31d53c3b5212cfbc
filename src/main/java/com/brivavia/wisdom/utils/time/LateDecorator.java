package com.brivavia.wisdom.utils.time;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.brivavia.wisdom.utils.TimeUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * 标出迟到或异常的日期：红色文字。日期为 "yyyy-MM-dd" 开头的字符串
 */
public class LateDecorator implements DayViewDecorator {

    private final Set<String> days = new HashSet<>();

    public LateDecorator(Collection<String> dates) {
        setDates(dates);
    }

    public void setDates(Collection<String> dates) {
        days.clear();
        for (String date : dates) {
            if (date != null && date.length() >= 10) {
                days.add(date.substring(0, 10));
            }
        }
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(TimeUtils.getCalendarDayDateTime(day, "yyyy-MM-dd"));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(Color.parseColor("#E34D59")));
    }
}
