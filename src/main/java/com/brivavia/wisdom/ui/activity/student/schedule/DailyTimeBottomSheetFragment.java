/*
 * Shows a bottom sheet with an hour-minute wheel for one end of a daily schedule slot, and the
 * "start" argument chooses which end. The picked time is stored in the view model shared with the
 * host activity. onViewCreated applies the factory's arguments, then initViews loads both saved
 * times and picks the wheel's default. The right-hand button formats the wheel time as "HH:mm" and
 * checks it against the other end with TimeUtils.checkTime. An accepted value is saved, reported
 * to the listener and the sheet closes; a rejected one only shows a toast.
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
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Calendar;

/**
 * 时间选择器
 */
public class DailyTimeBottomSheetFragment extends SuperBottomSheetFragment {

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
     * Both ends are kept so that a new value can be checked against the other one.
     */
    private String selectStartTime = "";
    private String selectEndTime = "";
    /**
     * True when the sheet edits the start time. False, which is also the value without arguments,
     * means the end time.
     */
    private boolean isStart = false;
    private RecyclerViewHolder.OnItemClickListener<String> onItemClickListener;
    private StudentDailyScheduleViewModel mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.layout_custom_date_time_select, container, false);
        ButterKnife.bind(this, rootView);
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
        if (arguments == null) {
            return;
        }
        String title = arguments.getString("title");
        if (title != null) {
            tvActionBarTitle.setText(title);
        }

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
        // An absent key reads as false, so a sheet built without this flag edits the end time.
        isStart = arguments.getBoolean("start");
        tvActionBarRight.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
    }

    private void initViews() {
        try {
            selectStartTime = mainViewModel.getStartTime();
            selectEndTime = mainViewModel.getEndTime();
            onYearMonthDayTime();
            // Reuses the date sheet's layout and hides its date wheel, leaving only the time
            // wheel.
            datePicker.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onYearMonthDayTime() {
        timePicker.setTimeMode(0);
        timePicker.setTimeLabel("时", "分", "秒");
        // Only the saved time for the side being edited becomes the default. For example, editing
        // the start with no saved start falls through both branches to the current time, even when
        // an end time is saved.
        if (!EmptyUtil.isNullOrEmpty(selectStartTime) && isStart) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(TimeUtils.string2Timestamp2(selectStartTime, "HH:mm"));
            timePicker.setDefaultValue(TimeEntity.target(calendar));
        } else if (!EmptyUtil.isNullOrEmpty(selectEndTime) && !isStart) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(TimeUtils.string2Timestamp2(selectEndTime, "HH:mm"));
            timePicker.setDefaultValue(TimeEntity.target(calendar));
        } else {
            timePicker.setDefaultValue(TimeEntity.now());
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
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void clearValue() {
        Calendar calendar = Calendar.getInstance();
        // Date and seconds come from the current moment and are dropped by the "HH:mm" format, so
        // only the wheel's hour and minute matter.
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getSelectedHour());
        calendar.set(Calendar.MINUTE, timePicker.getSelectedMinute());
        if (isStart) {
            // The field is overwritten before the check, so a rejected value stays in the fragment
            // but never reaches the view model.
            selectStartTime = TimeUtils.getTimeForLong(calendar.getTimeInMillis(), "HH:mm");
            // Both branches pass start then end, so each side is checked against the other side's
            // value as held in this fragment.
            if (TimeUtils.checkTime(selectStartTime, selectEndTime, "HH:mm")) {
                mainViewModel.setStartTime(selectStartTime);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, "", 1);
                }
                dismiss();
            } else {
                // On rejection the sheet stays open so another time can be picked.
                ToastUtils.show(R.string.base_time_illegal);
            }
        } else {
            selectEndTime = TimeUtils.getTimeForLong(calendar.getTimeInMillis(), "HH:mm");
            if (TimeUtils.checkTime(selectStartTime, selectEndTime, "HH:mm")) {
                mainViewModel.setEndTime(selectEndTime);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, "", 1);
                }
                dismiss();
            } else {
                ToastUtils.show(R.string.base_time_illegal);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static DailyTimeBottomSheetFragment getNewInstance() {
        final DailyTimeBottomSheetFragment newTimeSheetFragment = new DailyTimeBottomSheetFragment();
        return newTimeSheetFragment;
    }


    public static DailyTimeBottomSheetFragment getNewInstance(String title, String left, String right, boolean start, RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        final Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("INTENT_KEY_ACTION_BAR_LEFT", left);
        arguments.putString("INTENT_KEY_ACTION_BAR_RIGHT", right);
        arguments.putBoolean("start", start);
        final DailyTimeBottomSheetFragment newTimeSheetFragment = new DailyTimeBottomSheetFragment();
        newTimeSheetFragment.setArguments(arguments);
        // As in the date sheet, the listener lives in a field and is absent if the fragment is
        // recreated from its arguments.
        newTimeSheetFragment.onItemClickListener = onItemClickListener;
        return newTimeSheetFragment;
    }
}
