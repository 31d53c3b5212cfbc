// Stand-in for the AndroidPicker library (not served): year, month and day wheels kept inside a date range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends LinearLayout {
    /** Date modes: year-month-day, year-month, month-day. */
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private DateEntity startValue = DateEntity.target(Calendar.getInstance().get(Calendar.YEAR) - 10, 1, 1);
    private DateEntity endValue = DateEntity.target(Calendar.getInstance().get(Calendar.YEAR) + 10, 12, 31);
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        yearLabel = addLabel(context, "年");
        monthWheel = addWheel(context);
        monthLabel = addLabel(context, "月");
        dayWheel = addWheel(context);
        dayLabel = addLabel(context, "日");
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                select((Integer) yearWheel.getCurrentItem(), (Integer) monthWheel.getCurrentItem(),
                        (Integer) dayWheel.getCurrentItem());
            }
        };
        yearWheel.setOnValueChangedListener(listener);
        monthWheel.setOnValueChangedListener(listener);
        dayWheel.setOnValueChangedListener(listener);
        setDefaultValue(DateEntity.today());
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private TextView addLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return label;
    }

    public void setDateMode(int dateMode) {
        yearWheel.setVisibility(dateMode == MONTH_DAY ? View.GONE : View.VISIBLE);
        yearLabel.setVisibility(yearWheel.getVisibility());
        dayWheel.setVisibility(dateMode == YEAR_MONTH ? View.GONE : View.VISIBLE);
        dayLabel.setVisibility(dayWheel.getVisibility());
    }

    public void setDateLabel(String year, String month, String day) {
        yearLabel.setText(year);
        monthLabel.setText(month);
        dayLabel.setText(day);
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        setRange(startValue, endValue, DateEntity.target(selectedYear, selectedMonth, selectedDay));
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        setDefaultValue(defaultValue);
    }

    public void setDefaultValue(DateEntity value) {
        select(value.getYear(), value.getMonth(), value.getDay());
    }

    /** Selects the date, moved into the range, and refills the wheels. */
    private void select(int year, int month, int day) {
        int number = Math.max(startValue.toNumber(), Math.min(endValue.toNumber(), DateEntity.target(year, month, day).toNumber()));
        selectedYear = number / 10000;
        int firstMonth = selectedYear == startValue.getYear() ? startValue.getMonth() : 1;
        int lastMonth = selectedYear == endValue.getYear() ? endValue.getMonth() : 12;
        selectedMonth = Math.max(firstMonth, Math.min(lastMonth, number / 100 % 100));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        boolean startMonth = selectedYear == startValue.getYear() && selectedMonth == startValue.getMonth();
        boolean endMonth = selectedYear == endValue.getYear() && selectedMonth == endValue.getMonth();
        int firstDay = startMonth ? startValue.getDay() : 1;
        int lastDay = Math.min(calendar.getActualMaximum(Calendar.DAY_OF_MONTH), endMonth ? endValue.getDay() : 31);
        selectedDay = Math.max(firstDay, Math.min(lastDay, number % 100));
        fill(yearWheel, startValue.getYear(), endValue.getYear(), selectedYear);
        fill(monthWheel, firstMonth, lastMonth, selectedMonth);
        fill(dayWheel, firstDay, lastDay, selectedDay);
    }

    private static void fill(WheelView wheel, int from, int to, int selected) {
        List<Integer> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
        wheel.setData(values);
        wheel.setDefaultValue(selected);
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }
}
