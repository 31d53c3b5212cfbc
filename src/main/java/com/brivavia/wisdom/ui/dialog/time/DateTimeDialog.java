/*
 * Shows a dialog combining a date picker and a time picker, opened as soon as any constructor
 * finishes, and reports the chosen moment formatted with timeFormat. Every constructor copies a
 * starting Calendar, either now or the one passed in, into the int fields and then calls init.
 * Each picker change flows through onDateChanged or onTimeChanged back into those fields. The
 * confirm button rebuilds a Calendar from them for the listener. Constructor arguments decide
 * which pickers are visible, and set the title, the pattern and the date bounds.
 */
package com.brivavia.wisdom.ui.dialog.time;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.brivavia.wisdom.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 自定义时间选择
 */
public class DateTimeDialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private OnDateTimeSetListener mListener;
    private Context mContext;
    private DatePicker dp;
    private TimePicker tp;

    private Calendar c;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private int hourOfDay;
    private int minute;

    /**
     * Default pattern, kept by constructors that take no format argument; hour 14 and minute 5
     * print as 14:05 through HH:mm.
     */
    private String timeFormat = "yyyy-MM-dd HH:mm";

    /**
     * When false, init hides the time picker; the picker itself always runs in 24-hour view.
     */
    private boolean isShow24Hours = true;
    /**
     * When true, init hides the date picker, so only the time can change and the date parts keep
     * their starting values.
     */
    private boolean isShow24HoursOnly = false;
    /**
     * Only the constructor that takes a title replaces this default.
     */
    private String title = "请选择时间";

    public DateTimeDialog(Context mContext) {
        this.mContext = mContext;
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        init();
    }

    /**
     * Starts at the current time, and also sets the title and the output pattern.
     */
    public DateTimeDialog(Context mContext, String title, boolean is24hour, String timeFormat) {
        this.mContext = mContext;
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        this.isShow24Hours = is24hour;
        this.timeFormat = timeFormat;
        this.title = title;
        init();
    }

    /**
     * Starts the pickers at the fields of c; confirm builds a new Calendar, so the dialog never
     * writes to c.
     */
    public DateTimeDialog(Context mContext, Calendar c, boolean is24hour) {
        this.mContext = mContext;
        this.c = c;
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        this.isShow24Hours = is24hour;
        init();
    }

    public DateTimeDialog(Context mContext, Calendar c, boolean is24hour, String timeFormat) {
        this.mContext = mContext;
        this.c = c;
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        this.isShow24Hours = is24hour;
        this.timeFormat = timeFormat;
        init();
    }

    /**
     * minDate and maxDate (in milliseconds) bound the days the date picker offers.
     */
    public DateTimeDialog(Context mContext, Calendar c, boolean is24hour, String timeFormat, long minDate, long maxDate) {
        // Delegates first so that dp exists before the bounds are set; by then init has already
        // shown the dialog.
        this(mContext, c, is24hour, timeFormat);
        dp.setMinDate(minDate);
        dp.setMaxDate(maxDate);
    }

    public DateTimeDialog(Context mContext, Calendar c, boolean is24hour, boolean is24hourOnly, String timeFormat) {
        this.mContext = mContext;
        this.c = c;
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        this.isShow24Hours = is24hour;
        this.timeFormat = timeFormat;
        this.isShow24HoursOnly = is24hourOnly;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_datetime, null);

        dp = view.findViewById(R.id.datepicker);
        tp = view.findViewById(R.id.timepicker);

        if (isShow24Hours) {
            tp.setVisibility(View.VISIBLE);
        } else {
            tp.setVisibility(View.GONE);
        }
        if (isShow24HoursOnly) {
            dp.setVisibility(View.GONE);
        } else {
            dp.setVisibility(View.VISIBLE);
        }

        // The date picker reports changes to this object from here on, and
        // setOnTimeChangedListener does the same for the time picker below.
        dp.init(year, monthOfYear, dayOfMonth, this);
        // The hour given to setCurrentHour is an HOUR_OF_DAY value from 0 to 23, which matches
        // this 24-hour view.
        tp.setIs24HourView(true);
        tp.setCurrentHour(hourOfDay);
        tp.setCurrentMinute(minute);
        tp.setOnTimeChangedListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);

        builder.setView(view);
        builder.setPositiveButton("确定", (dialog, which) -> {
            if (mListener != null) {
                // A fresh Calendar is set field by field; seconds and milliseconds stay those of
                // the moment of the tap, which shows only if timeFormat prints them.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c.set(Calendar.MINUTE, minute);

                SimpleDateFormat format = new SimpleDateFormat(timeFormat, Locale.getDefault());

                String dataValue = format.format(c.getTime());
                // The listener receives both pickers, as last reported by their change callbacks,
                // together with the formatted text.
                mListener.onDateTimeSet(dp, tp, dataValue);
            }
        });

        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Hour stays in 0 to 23 because the view is 24-hour, so HOUR_OF_DAY takes it directly.
        this.tp = view;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.dp = view;
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        mListener = listener;
    }

    public interface OnDateTimeSetListener {

        void onDateTimeSet(DatePicker dp, TimePicker tp, String time);
    }
}
