/*
 * Decides which calendar days get the underline span. A day qualifies when it matches any date in
 * either of two event sets, unless it is the currently selected day. Both sets are private copies
 * of the caller's collections. They are refilled together with the selected date only through
 * updateDates.
 */
package com.brivavia.wisdom.utils.time.schedule;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.Collection;
import java.util.HashSet;

public class EventDayDecorator implements DayViewDecorator {

    private final HashSet<CalendarDay> eventDates; // 事件日期集合
    private CalendarDay selectedDate;
    private final Context context;
    private final HashSet<CalendarDay> eventDates2;

    public EventDayDecorator(Context context, CalendarDay selectedDate, Collection<CalendarDay> eventDates, Collection<CalendarDay> eventDates2) {
        this.context = context;
        this.selectedDate = selectedDate;
        this.eventDates = new HashSet<>(eventDates); // 初始化集合
        this.eventDates2 = new HashSet<>(eventDates2);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // 已选中日期不加事件背景
        if (TimeUtils.isSameDay(day,selectedDate)) {
            return false;
        }
        // 检查是否为事件日期集合的成员
        for (CalendarDay eventDay : eventDates) {
            if (TimeUtils.isSameDay(eventDay,day)){
                return true;
            }
        }
        for (CalendarDay eventDay : eventDates2) {
            if (TimeUtils.isSameDay(eventDay,day)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Each decorated day gets its own span instance with the default 10dp by 2dp size.
        view.addSpan(new CustomBottomLineBackgroundSpan());
    }

    /**
     * 提供动态更新接口
     */
    public void updateDates(CalendarDay selectedDate, Collection<CalendarDay> newDates, Collection<CalendarDay> newDates2) {
        this.selectedDate = selectedDate;
        // Clearing and refilling keeps the same set instances, and repeated dates collapse into
        // one entry.
        eventDates.clear();
        eventDates.addAll(newDates);
        eventDates2.clear();
        eventDates2.addAll(newDates2);
    }
}
