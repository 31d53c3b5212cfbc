/*
 * Draws a filled, half-rounded background and white text on exactly one calendar day. Which side
 * is rounded depends on whether that day starts or ends a range.
 */
package com.brivavia.wisdom.utils.time;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ForegroundColorSpan;

import com.brivavia.wisdom.utils.TimeUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * 标出选中区间的起止日期：蓝色背景、白色文字，起点左侧圆角、终点右侧圆角
 */
public class HighlightDecorator implements DayViewDecorator {

    private final CalendarDay date;
    private final boolean isStart;

    public HighlightDecorator(CalendarDay date, boolean isStart) {
        this.date = date;
        this.isStart = isStart;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return TimeUtils.isSameDay(date, day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The radius is much larger than a day cell, so the rounded side shows as a full curve.
        float r = 100f;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#3B87F5"));
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left. A start
        // day therefore rounds its left corners and an end day its right ones.
        background.setCornerRadii(isStart ? new float[]{r, r, 0, 0, 0, 0, r, r} : new float[]{0, 0, r, r, r, r, 0, 0});
        view.setBackgroundDrawable(background);
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }
}
