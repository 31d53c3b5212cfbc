/*
 * Shows a date-picking dialog as soon as it is constructed, and reports the chosen day as a
 * yyyy-MM-dd string. The picker starts at today. Each change in the picker is copied into the
 * year, month and day fields through onDateChanged. The confirm button formats those fields and
 * hands them to the listener, if one is set.
 */
package com.brivavia.wisdom.ui.dialog.time;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.brivavia.wisdom.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框
 */
public class DateDialog implements DatePicker.OnDateChangedListener {
    /**
     * 日期选择器
     */
    private DatePicker dp;
    /**
     * 上下文
     */
    private final Context mContext;
    private OnDateSetListener mListener;

    /**
     * Month is zero-based, as in Calendar and DatePicker: picking March stores 2, which
     * c.set(MONTH, 2) and the MM pattern turn back into "03".
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;

    public DateDialog(Context mContext) {
        this.mContext = mContext;
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        // init shows the dialog at once, yet a listener set after construction still works,
        // because it is read only when confirm is tapped.
        init();
    }


    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_date, null);

        dp = view.findViewById(R.id.datepicker);

        dp.init(year, monthOfYear, dayOfMonth, this);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setView(view);
        builder.setPositiveButton("确定", (dialog, which) -> {
            if (mListener != null) {
                // Hour, minute and smaller fields keep the current time, but the pattern prints
                // only the date.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String dataValue = format.format(c.getTime());
                mListener.onDateSet(dp, dataValue);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Keeping the fields in step with the picker makes confirm return what is shown; with no
        // change it returns the starting day.
        this.dp = view;
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        mListener = listener;
    }

    public interface OnDateSetListener {

        void onDateSet(DatePicker view, String time);
    }
}
