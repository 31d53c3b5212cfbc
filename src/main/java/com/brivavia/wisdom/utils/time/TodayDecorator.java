/*
 * Marks every day in a replaceable list with a filled circle as the selection drawable, plus white
 * text. Unlike SelectedDayDecorator, the list can be updated in place through setDates.
 */
package com.brivavia.wisdom.utils.time;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ForegroundColorSpan;

import com.brivavia.wisdom.utils.TimeUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 标出当前选中的日期：选中时画蓝色圆形、白色文字
 */
public class TodayDecorator implements DayViewDecorator {

    /**
     * An owned copy of the caller's days. setDates replaces the whole content rather than adding
     * to it.
     */
    private final List<CalendarDay> dates = new ArrayList<>();

    public TodayDecorator(Collection<CalendarDay> dates) {
        setDates(dates);
    }

    public void setDates(Collection<CalendarDay> dates) {
        this.dates.clear();
        this.dates.addAll(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        for (CalendarDay date : dates) {
            if (TimeUtils.isSameDay(date, day)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#3B87F5"));
        // Uses the drawable shown when the day is selected in the calendar, not the plain
        // background the other decorators set.
        view.setSelectionDrawable(circle);
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }
}
