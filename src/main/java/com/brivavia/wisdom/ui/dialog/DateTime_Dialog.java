/*
 * Shows an alert dialog with a date picker and a 24-hour time picker and reports the chosen
 * values. The constructor copies the start date and time from the calendar, then immediately
 * builds and shows the dialog. The change callbacks keep those copies current, and the positive
 * button passes them to the listener. The listener can therefore be set after construction, as
 * long as that happens before the positive button is pressed.
 */
package com.brivavia.wisdom.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.brivavia.wisdom.R;

import java.util.Calendar;

public class DateTime_Dialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private OnDateTimeSetListener mListener;
    private Context mContext;
    private DatePicker dp;
    private TimePicker tp;
    private Calendar calendar;

    /**
     * Cached picker values; monthOfYear is 0-based as in Calendar and DatePicker, so March is 2.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private int hourOfDay;
    private int minute;

    public DateTime_Dialog(Context context, Calendar calendar) {
        mContext = context;
        this.calendar = calendar;
        // 得到当期年月日时分
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_datetime, null);
        dp = (DatePicker) view.findViewById(R.id.datepicker);
        tp = (TimePicker) view.findViewById(R.id.timepicker);
        // 初始化日期
        dp.init(year, monthOfYear, dayOfMonth, this);
        tp.setIs24HourView(true);// 设置时间组件是否24小时模式
        tp.setCurrentHour(hourOfDay);
        tp.setCurrentMinute(minute);
        tp.setOnTimeChangedListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("请选择时间");
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Without a listener, the positive button only closes the dialog.
                if (mListener != null) {
                    mListener.onDateTimeSet(dp, tp, year, monthOfYear, dayOfMonth, hourOfDay, minute);
                }
            }
        });
        // The empty handler still closes the dialog, since AlertDialog buttons dismiss it by
        // default.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @Override
    public void onTimeChanged(TimePicker tp, int hourOfDay, int minute) {
        // Hours arrive in the range 0 to 23 because the picker is in 24-hour mode.
        this.tp = tp;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    @Override
    public void onDateChanged(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
        this.dp = dp;
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        mListener = listener;
    }

    public interface OnDateTimeSetListener {
        public void onDateTimeSet(DatePicker datePicker, TimePicker timePicker, int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute);
    }
}
