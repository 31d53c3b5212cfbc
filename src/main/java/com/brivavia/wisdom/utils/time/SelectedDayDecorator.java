/*
 * Paints a flat background on each calendar day in a fixed list given at construction.
 */
package com.brivavia.wisdom.utils.time;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.brivavia.wisdom.utils.TimeUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 标出选中区间内的日期：浅蓝色背景
 */
public class SelectedDayDecorator implements DayViewDecorator {

    private final List<CalendarDay> dates;

    public SelectedDayDecorator(Collection<CalendarDay> dates) {
        // The collection is copied, so later changes to the caller's collection do not change
        // which days are painted. There is no setter to change them.
        this.dates = new ArrayList<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A linear scan using TimeUtils.isSameDay, so the cost of each day check grows with the
        // length of the list.
        for (CalendarDay date : dates) {
            if (TimeUtils.isSameDay(date, day)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#DCE9FD")));
    }
}
