/*
 * Presents a date wheel in an always-expanded bottom sheet and reports the picked day as a
 * yyyy-MM-dd string. getNewInstance packs the titles, mode, start flag and two dates into the
 * arguments and keeps the callback in a field. onViewCreated first applies the arguments, then
 * configures the wheel from the values they set. The right action-bar button checks the picked day
 * against the comparison date and, if it passes, sends it to the callback and closes the sheet;
 * the left button only closes it.
 */
package com.brivavia.wisdom.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Calendar;

public class DateTimeBottomSheetFragment extends SuperBottomSheetFragment {

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.datePicker)
    DateWheelLayout datePicker;
    @BindView(R.id.timePicker)
    TimeWheelLayout timePicker;

    /**
     * Initial wheel date, read from the "select" argument; an empty value means today.
     */
    private String selectDateTime = "";
    /**
     * Comparison date in yyyy-MM-dd form, read from the "content" argument.
     */
    private String checkDateTime = "";

    /**
     * Passed to the wheel's setDateMode; taken from the "type" argument.
     */
    private int dateMode = 0;
    /**
     * Chooses the argument order of the date check in checkParams.
     */
    private boolean isStart = false;
    /**
     * Held in a field rather than in the arguments, so without it the right button still closes
     * the sheet but reports nothing.
     */
    private RecyclerViewHolder.OnItemClickListener<String> onItemClickListener;

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;//底部弹窗一直保持展开状态
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;//默认展开高度
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        return false;//是否可以通过触摸空白的地方取消
    }

    @Override
    public float getCornerRadius() {
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is created, but this fragment's own layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.layout_custom_date_time_select, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // applyArgument must run first because initViews reads dateMode and selectDateTime, which
        // it sets.
        applyArgument();
        initViews();
    }

    private void applyArgument() {
        Bundle arguments = getArguments();
        // Without arguments, the title and button texts stay as in the layout, no click handlers
        // are attached and the field defaults stay in force.
        if (arguments == null)
            return;
        String title = arguments.getString("title");
        if (title != null)
            tvActionBarTitle.setText(title);
        // Bundle.getString returns the default both for a missing key and for a stored null, so a
        // null left text passed through getNewInstance shows R.string.dialog_negative.
        String actionBarLeft = arguments.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (actionBarLeft != null) {
            tvActionBarLeft.setText(actionBarLeft);
            tvActionBarLeft.setOnClickListener(v -> dismiss());
        }

        String actionBarRight = arguments.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
        if (actionBarRight != null) {
            tvActionBarRight.setText(actionBarRight);
            // checkParams runs only when ToolUtils.isFastClickAction returns true, and clearValue
            // runs only when both pass.
            tvActionBarRight.setOnClickListener(v -> {
                //check
                if (ToolUtils.isFastClickAction(v) && checkParams()) {
                    clearValue();
                }
            });
        }

        dateMode = arguments.getInt("type");
        tvActionBarRight.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));

        isStart = arguments.getBoolean("start");
        checkDateTime = arguments.getString("content");
        selectDateTime = arguments.getString("select");
    }

    private void initViews() {
        try {
            // The wheel is limited to 2024-01-01 through 2050-12-31 with today as its first value;
            // onYearMonthDayTime then applies the mode and may replace that value. Exceptions from
            // this setup are only printed, and the sheet stays open.
            datePicker.setRange(DateEntity.target(2024, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today());
            onYearMonthDayTime();

            // Only the date wheel is used, so the time wheel is hidden.
            timePicker.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean checkParams() {
        // The calendar keeps the current time of day; only year, month and day are replaced. The
        // wheel's month is 1-based and Calendar.MONTH is 0-based, so a pick of 2024/3/15 sets
        // month 2 and formats as "2024-03-15".
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, datePicker.getSelectedYear());
        calendar.set(Calendar.MONTH, datePicker.getSelectedMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, datePicker.getSelectedDay());

        // For a start date, the picked day is the first argument and checkDateTime the second; for
        // an end date, the order is swapped. A failed check shows a toast and returns false, which
        // keeps the sheet open.
        if (isStart) {//开始时间
            if (TimeUtils.checkTime(TimeUtils.getTimeForLong(calendar.getTimeInMillis(), "yyyy-MM-dd"), checkDateTime, "yyyy-MM-dd"))
                return true;
            else {
                ToastUtils.show(R.string.base_time_illegal);
                return false;
            }
        } else {//结束时间
            if (TimeUtils.checkTime(checkDateTime, TimeUtils.getTimeForLong(calendar.getTimeInMillis(), "yyyy-MM-dd"), "yyyy-MM-dd"))
                return true;
            else {
                ToastUtils.show(R.string.base_time_illegal);
                return false;
            }
        }
    }


    public void onYearMonthDayTime() {
        datePicker.setDateMode(dateMode);
        datePicker.setDateLabel("", "", "");
        if (!EmptyUtil.isNullOrEmpty(selectDateTime)) {
            Calendar calendar = Calendar.getInstance();
            // selectDateTime is parsed as yyyy-MM-dd and becomes the wheel's initial date;
            // otherwise today is used.
            calendar.setTimeInMillis(TimeUtils.string2Timestamp2(selectDateTime, "yyyy-MM-dd"));
            datePicker.setDefaultValue(DateEntity.target(calendar));
        } else {
            datePicker.setDefaultValue(DateEntity.today());
        }
    }


    /**
     * Sends the picked date, rebuilt as in checkParams, to the callback as yyyy-MM-dd text with a
     * null view and position 1, then dismisses. With no callback it only dismisses.
     */
    private void clearValue() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, datePicker.getSelectedYear());
        calendar.set(Calendar.MONTH, datePicker.getSelectedMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, datePicker.getSelectedDay());
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, TimeUtils.getTimeForLong(calendar.getTimeInMillis(), "yyyy-MM-dd"), 1);
        dismiss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * currentTime becomes the initial wheel date and checkValue the comparison date; type is the
     * wheel's date mode, and isStart picks the check order.
     */
    public static DateTimeBottomSheetFragment getNewInstance(String title, String actionBarLeft, String actionBarRight, int type, boolean isStart,
                                                             String currentTime, String checkValue,
                                                             RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", actionBarLeft);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", actionBarRight);
        bundle.putInt("type", type);
        bundle.putBoolean("start", isStart);
        bundle.putString("select", currentTime);
        bundle.putString("content", checkValue);
        DateTimeBottomSheetFragment dialog = new DateTimeBottomSheetFragment();
        dialog.setArguments(bundle);
        dialog.onItemClickListener = onItemClickListener;
        return dialog;
    }
}
