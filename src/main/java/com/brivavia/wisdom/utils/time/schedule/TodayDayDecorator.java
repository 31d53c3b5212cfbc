/*
 * Outlines today's date with a white rounded box and a thin colored border. When today is also the
 * selected date it is skipped, leaving that day to the selected-day styling. Today is looked up
 * afresh on each shouldDecorate call, while the selected date changes only through updateDates.
 */
package com.brivavia.wisdom.utils.time.schedule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;

import com.blankj.utilcode.util.SizeUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.brivavia.wisdom.utils.TimeUtils;

public class TodayDayDecorator implements DayViewDecorator {
    private CalendarDay selectedDate;
    private final Context context;
    private final RoundedBorderDrawable eventBg;

    public TodayDayDecorator(Context context, CalendarDay selectedDate) {
        this.context = context;
        this.selectedDate = selectedDate;
        this.eventBg = new RoundedBorderDrawable(context);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // 已选中日期不加事件背景
        if (TimeUtils.isSameDay(selectedDate,day)) return false;
        // 装饰今天
        return TimeUtils.isSameDay(TimeUtils.getCalendarDayToday(),day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Every decorated day receives a newly built drawable from createEventBackground.
        view.setBackgroundDrawable(createEventBackground());
    }

    private Drawable createEventBackground() {
        GradientDrawable eventBg = new GradientDrawable();
        eventBg.setColor(Color.parseColor("#FFFFFF")); // 白色背景
        eventBg.setStroke(SizeUtils.dp2px(0.2f), Color.parseColor("#3B87F5")); // 描边
        eventBg.setCornerRadius(SizeUtils.dp2px(3f)); // 圆角

        // The 2dp inset on each side matches SelectedDayDecorator's, so both backgrounds occupy
        // the same area of a day cell.
        return new InsetDrawable(eventBg, SizeUtils.dp2px(2f), SizeUtils.dp2px(2f), SizeUtils.dp2px(2f), SizeUtils.dp2px(2f)); // 嵌套留出边距

    }

    public void updateDates(CalendarDay selectedDate) {
        // This only stores the date that shouldDecorate excludes on later checks.
        this.selectedDate = selectedDate;
    }
}
