/*
 * Shows a bottom sheet with a year-month-day wheel for the student daily schedule and writes the
 * chosen date to the view model shared with the host activity. Callers use the argument-taking
 * factory, which stores the title, button labels, date mode and a listener. onViewCreated applies
 * those arguments first and then runs initViews, so the date mode is set before the wheel reads
 * it. The right-hand button saves the wheel's date as "yyyy-MM-dd", notifies the listener and
 * closes the sheet; the left one only closes it.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Calendar;

/**
 * 日期选择器
 */
public class DailyDateTimeBottomSheetFragment extends SuperBottomSheetFragment {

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
     * The last saved date as a "yyyy-MM-dd" string, copied from the view model; empty or null
     * opens the wheel on today.
     */
    private String selectDateTime = "";
    /**
     * Passed straight to the wheel's setDateMode. It stays 0 when the sheet was built without
     * arguments.
     */
    private int dateMode = 0;
    private RecyclerViewHolder.OnItemClickListener<String> onItemClickListener;
    private StudentDailyScheduleViewModel mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.layout_custom_date_time_select, container, false);
        ButterKnife.bind(this, rootView);
        // Scoped to the activity, so the date saved here is read by the activity and by any other
        // sheet scoped to it.
        mainViewModel = new ViewModelProvider(requireActivity()).get(StudentDailyScheduleViewModel.class);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyArgument();
        initViews();
    }

    private void applyArgument() {
        final Bundle arguments = getArguments();
        // The no-argument factory leaves the arguments null. The labels then keep their layout
        // text, the date mode stays 0, and neither button gets a click handler.
        if (arguments == null) {
            return;
        }
        String title = arguments.getString("title");
        if (title != null) {
            tvActionBarTitle.setText(title);
        }

        // Bundle.getString returns the default when the key is absent or holds null, so a null
        // label passed to the factory shows the default text.
        String left = arguments.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (left != null) {
            tvActionBarLeft.setText(left);
            tvActionBarLeft.setOnClickListener(view -> dismiss());
        }

        String right = arguments.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
        if (right != null) {
            tvActionBarRight.setText(right);
            tvActionBarRight.setOnClickListener(view -> {
                clearValue();
            });
        }
        dateMode = arguments.getInt("type");
        tvActionBarRight.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
    }

    private void initViews() {
        try {
            // The range is set before any default value is applied. If setup throws, the stack
            // trace is printed and the sheet stays open with the wheel in whatever state it
            // reached.
            datePicker.setRange(DateEntity.target(2024, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today());
            selectDateTime = mainViewModel.getDateTime();
            onYearMonthDayTime();
            timePicker.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onYearMonthDayTime() {
        datePicker.setDateMode(dateMode);
        datePicker.setDateLabel("年", "月", "日");
        // For example, "2024-03-15" is parsed to a timestamp, loaded into a Calendar and shown as
        // that day.
        if (!EmptyUtil.isNullOrEmpty(selectDateTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(TimeUtils.string2Timestamp2(selectDateTime, "yyyy-MM-dd"));
            datePicker.setDefaultValue(DateEntity.target(calendar));
        } else {
            datePicker.setDefaultValue(DateEntity.today());
        }
    }

    /**
     * 点击空白是否可以取消
     */
    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public float getCornerRadius() {
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public int getExpandedHeight() {
        // Combined with the always-expanded flag, the sheet opens directly at the height of its
        // content.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void clearValue() {
        // Starts from the current moment and overwrites only year, month and day. The leftover
        // time of day is dropped by the "yyyy-MM-dd" format.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, datePicker.getSelectedYear());
        // The wheel numbers months from 1 while Calendar numbers them from 0, so a selected March
        // (3) becomes MONTH 2.
        calendar.set(Calendar.MONTH, datePicker.getSelectedMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, datePicker.getSelectedDay());
        mainViewModel.setDateTime(TimeUtils.getTimeForLong(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        if (onItemClickListener != null) {
            // The listener gets no view, an empty item and position 1, so it must read the new
            // date from the view model.
            onItemClickListener.onItemClick(null, "", 1);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static DailyDateTimeBottomSheetFragment getNewInstance() {
        final DailyDateTimeBottomSheetFragment newTimeSheetFragment = new DailyDateTimeBottomSheetFragment();
        return newTimeSheetFragment;
    }

    public static DailyDateTimeBottomSheetFragment getNewInstance(String title, String left, String right, int dateMode, RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        final Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("INTENT_KEY_ACTION_BAR_LEFT", left);
        arguments.putString("INTENT_KEY_ACTION_BAR_RIGHT", right);
        arguments.putInt("type", dateMode);
        final DailyDateTimeBottomSheetFragment newTimeSheetFragment = new DailyDateTimeBottomSheetFragment();
        newTimeSheetFragment.setArguments(arguments);
        // The listener is kept in a field rather than the Bundle, so a fragment recreated from its
        // saved arguments has no listener.
        newTimeSheetFragment.onItemClickListener = onItemClickListener;
        return newTimeSheetFragment;
    }
}
