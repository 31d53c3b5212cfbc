/*
 * Marks the chosen calendar day with a rounded, colored background inset 2dp on each side. It also
 * replaces the calendar's own selection drawable with a plain white one. The background is built
 * once in the constructor, and the same instance is handed over on every decorate call. The target
 * day changes only through updateSelectedDate.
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

public class SelectedDayDecorator implements DayViewDecorator {

    private CalendarDay selectedDate;
    private final Context context;
    private final Drawable selectedBg; // 复合背景（外边距+选中背景）

    public SelectedDayDecorator(Context context, CalendarDay selectedDate) {
        this.context = context;
        this.selectedDate = selectedDate;

        // 创建选中背景
        GradientDrawable selectedCircle = new GradientDrawable();
        selectedCircle.setColor(Color.parseColor("#3B87F5"));
        selectedCircle.setCornerRadius(SizeUtils.dp2px(3f)); // 圆角

        // 四周留出边距
        this.selectedBg = new InsetDrawable(selectedCircle, SizeUtils.dp2px(2), SizeUtils.dp2px(2), SizeUtils.dp2px(2), SizeUtils.dp2px(2));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Only the one stored date qualifies, compared through TimeUtils.isSameDay.
        return TimeUtils.isSameDay(selectedDate,day); // 装饰选中日期
    }

    @Override
    public void decorate(DayViewFacade view) {
        // 白色选中背景
        GradientDrawable selectedCircle = new GradientDrawable();
        selectedCircle.setColor(Color.parseColor("#FFFFFF"));
        // A new white shape is created per call, so the colored look comes from the background set
        // below.
        view.setSelectionDrawable(selectedCircle);

        // 设置背景
        view.setBackgroundDrawable(selectedBg);
    }

    public void updateSelectedDate(CalendarDay date) {
        // This only stores the date; it redraws nothing itself.
        this.selectedDate = date;
    }
}
