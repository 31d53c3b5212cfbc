/*
 * Bottom sheet that collects a repeating leave period (a date range, checked weekdays and a daily
 * start and end time) and hands it back through the activity-scoped LeaveApplyViewModel.
 * onCreateView binds the views and fetches that view model. onViewCreated then applies the
 * arguments to the action bar, fills the weekday tabs and restores any cycle already held in
 * getWeekCycleCallback. mWeekCheckMap is the one record of weekday choices: the tab listener, the
 * restore step and clearValue write it, and checkParams and the ensure click read it. On ensure
 * the fields are validated, the total hours over the range are counted and the built
 * LocalWeekCycleModel is set on the view model before the sheet closes.
 */
package com.brivavia.wisdom.ui.activity.student.leave.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveApplyViewModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.LocalWeekCycleModel;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.tabbar.MultiTabControlView;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describe: 选择请假时段底部时段选择框
 */
public class LeaveCycleBottomSheetFragment extends SuperBottomSheetFragment {
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.mtcWeekRange)
    MultiTabControlView mtcWeekRange;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    @BindView(R.id.tvCycleStartTime)
    TextView tvCycleStartTime;
    @BindView(R.id.tvCycleEndTime)
    TextView tvCycleEndTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    /**
     * Obtained from requireActivity(), so the same instance is shared with the activity; it
     * carries a saved cycle in and the new one out.
     */
    private LeaveApplyViewModel mainViewModel;

    /**
     * Maps weekday keys "1" to "7" to whether that day is checked. Putting an existing key again
     * keeps its place in a LinkedHashMap, so the ensure step writes codes and titles in key order
     * whatever order the tabs were tapped in.
     */
    private Map<String, Boolean> mWeekCheckMap = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_leave_cycle_bottom_sheet, container, false);
        ButterKnife.bind(this, rootView);
        mainViewModel = new ViewModelProvider(requireActivity()).get(LeaveApplyViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are applied before initViews. Both need the views bound in onCreateView, and
        // initViews also reads mainViewModel, which is set there.
        applyArgument();
        initViews();
    }

    /**
     * 加载参数
     */
    private void applyArgument() {
        Bundle arguments = getArguments();
        // With getNewInstance() there are no arguments, so this early return leaves the action bar
        // texts and click listeners as the layout defines them.
        if (arguments == null) {
            return;
        }

        String title = arguments.getString("title");
        if (title != null) {
            tvActionBarTitle.setText(title);
        }

        // Bundle.getString with a default returns the default when the key is absent or mapped to
        // null, so getNewInstance(title, null, null) still shows the stock cancel label; the right
        // label below falls back the same way.
        String leftString = arguments.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (leftString != null) {
            tvActionBarLeft.setText(leftString);
            tvActionBarLeft.setOnClickListener(v -> dismiss());
        }

        String rightString = arguments.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
        if (rightString != null) {
            tvActionBarRight.setText(rightString);
            tvActionBarRight.setOnClickListener(v -> clearValue());
        }

        tvActionBarRight.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
    }

    /**
     * 初始化View控件内容
     */
    private void initViews() {
        try {
            // The value array supplies each tab's value string, which the listener uses as the map
            // key. Its entries must match "1" to "7" for checkParams and the ensure step to see
            // the choices.
            String[] dayArray = ResUtils.getStringArray(R.array.leave_time_week_range_ary);
            String[] dayValueArray = ResUtils.getStringArray(R.array.leave_time_week_range_value_ary);
            mtcWeekRange.setItems(dayArray, dayValueArray);
            // Tab index 0 is preselected below, so key "1" starts as the only true entry, keeping
            // the map and the tabs in agreement.
            mWeekCheckMap.put("1", true);
            mWeekCheckMap.put("2", false);
            mWeekCheckMap.put("3", false);
            mWeekCheckMap.put("4", false);
            mWeekCheckMap.put("5", false);
            mWeekCheckMap.put("6", false);
            mWeekCheckMap.put("7", false);
            mtcWeekRange.setDefaultSelection(new int[]{0});
            mtcWeekRange.setOnMultiTabSelectionChangedListener(new MultiTabControlView.OnMultiTabSelectionChangedListener() {
                @Override
                public void newSelection(String title, String value, boolean flag) {
                    mWeekCheckMap.put(value, flag);//保存选中的值
                }
            });
        } catch (Exception e) {
            // A failure while filling the tabs is only printed; the restore step below still runs.
            e.printStackTrace();
        }
        //显示循环周次详情
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getWeekCycleCallback().getValue())) {
            LocalWeekCycleModel localWeekCycleModel = mainViewModel.getWeekCycleCallback().getValue();
            tvCycleStartTime.setText(localWeekCycleModel.getWeekStartTime());
            tvCycleEndTime.setText(localWeekCycleModel.getWeekEndTime());
            //显示循环周
            String[] weekChecked = localWeekCycleModel.getWeekCycle().split(",");
            // The default "1" is unchecked first, then only the saved days are set to true.
            mWeekCheckMap.put("1", false);
            for (String item : weekChecked) {
                mWeekCheckMap.put(item, true);
            }
            // The same comma-separated codes go to the tab control so its selection follows the
            // map.
            mtcWeekRange.setSelection(localWeekCycleModel.getWeekCycle().split(","));
            tvStartTime.setText(localWeekCycleModel.getStartTime());
            tvEndTime.setText(localWeekCycleModel.getEndTime());
        }
    }

    /**
     * 清空所有数据
     */
    private void clearValue() {
        // Empties all four time fields and sets every weekday to false, so checkParams rejects the
        // next ensure until a range, a weekday and daily times are chosen again.
        tvEndTime.setText("");
        tvStartTime.setText("");
        tvCycleStartTime.setText("");
        tvCycleEndTime.setText("");
        mWeekCheckMap.put("1", false);
        mWeekCheckMap.put("2", false);
        mWeekCheckMap.put("3", false);
        mWeekCheckMap.put("4", false);
        mWeekCheckMap.put("5", false);
        mWeekCheckMap.put("6", false);
        mWeekCheckMap.put("7", false);
    }

    /**
     * 显示开始与结束日期选择弹框
     *
     * @param type          显示类型 true-开始|false-结束
     * @param currentValues 已保存的日期值,为空时显示当前日期
     */
    private void showSelectDateDialog(TextView textView, String currentValues, boolean type) {
        //1.默认显示当前日期信息
        Calendar calendar = Calendar.getInstance();
        // An empty current value keeps the calendar at now; an unparsable one is printed and also
        // leaves it at now.
        if (!EmptyUtil.isNullOrEmpty(currentValues)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(currentValues,
                        "yyyy-MM-dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //2.设置选择时间弹框
        DateTimeDialog dateTimeDialog = new DateTimeDialog(requireContext(), calendar,
                false, false, "yyyy-MM-dd");
        // A picked start date is kept only when TimeUtils.checkTime accepts it against the current
        // end text, and a picked end date only when it is accepted against the current start.
        // Otherwise the hint toast is shown and the field keeps its old text.
        dateTimeDialog.setOnDateTimeSetListener((datePicker, timePicker, time) -> {
            if (type) {//选择的是开始日期
                if (TimeUtils.checkTime(time, tvCycleEndTime.getText().toString(),
                        "yyyy-MM-dd")) {
                    textView.setText(time);
                } else {
                    ToastUtils.show(R.string.leave_apply_week_repeat_hint);
                }
            } else {//选择的是结束日期
                if (TimeUtils.checkTime(tvCycleStartTime.getText().toString(), time
                        , "yyyy-MM-dd")) {
                    textView.setText(time);
                } else {
                    ToastUtils.show(R.string.leave_apply_week_repeat_hint);
                }
            }
        });
    }

    /**
     * 显示每日开始与结束时段选择弹框
     *
     * @param type          显示类型 true-开始|false-结束
     * @param currentValues 已保存的时间值,为空时显示当前时间
     */
    private void showSelectTimeDialog(TextView textView, String currentValues, boolean type) {
        //1.默认显示当前时间信息
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(currentValues)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(currentValues,
                        "HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //2.设置选择时间弹框
        DateTimeDialog dateTimeDialog = new DateTimeDialog(requireContext(), calendar,
                true, true, "HH:mm");
        // Same pairing as the date picker, but checked against the daily start and end fields with
        // the HH:mm pattern and a different hint.
        dateTimeDialog.setOnDateTimeSetListener((datePicker, timePicker, time) -> {
            if (type) {//选择的是开始时间
                if (TimeUtils.checkTime(time, tvEndTime.getText().toString(),
                        "HH:mm")) {
                    textView.setText(time);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            } else {//选择的是结束时间
                if (TimeUtils.checkTime(tvStartTime.getText().toString(), time
                        , "HH:mm")) {
                    textView.setText(time);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            }
        });
    }

    /**
     * 参数合法性检测
     */
    private boolean checkParams() {
        // Checks run in screen order and stop at the first gap, each with its own hint toast.
        if (EmptyUtil.isNullOrEmpty(tvCycleStartTime.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_repeat_start_time_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvCycleEndTime.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_repeat_end_time_hint);
            return false;
        }
        boolean weekChecked = false;
        //判断选中周次
        for (Map.Entry<String, Boolean> entry : mWeekCheckMap.entrySet()) {
            // A null entry is skipped instead of being unboxed, and any single true entry is
            // enough.
            if (!EmptyUtil.isNullOrEmpty(entry.getValue()) && entry.getValue()) {
                weekChecked = true;
            }
        }
        if (!weekChecked) {
            ToastUtils.show(R.string.leave_apply_week_range_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvStartTime.getText().toString())) {
            ToastUtils.show(R.string.base_start_time_choose_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvEndTime.getText().toString())) {
            ToastUtils.show(R.string.base_end_time_choose_hint);
            return false;
        }
        return true;
    }

    @Override
    public float getCornerRadius() {
        // getDimension returns the resource value in pixels.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    /**
     * Touches outside do not close the sheet, so it closes through the left action or a successful
     * ensure.
     */
    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btnEnsure, R.id.clCycleStartTime, R.id.clCycleEndTime, R.id.clStartTime, R.id.clEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEnsure:
                // Validation runs before the fast-click check, so an invalid press still shows its
                // hint. When ToolUtils.isFastClickAction returns false the press is dropped.
                if (!checkParams()) {//检测请假参数
                    return;
                }
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                LocalWeekCycleModel localWeekCycleModel = new LocalWeekCycleModel();
                localWeekCycleModel.setWeekStartTime(tvCycleStartTime.getText().toString());
                localWeekCycleModel.setWeekEndTime(tvCycleEndTime.getText().toString());
                localWeekCycleModel.setStartTime(tvStartTime.getText().toString());
                localWeekCycleModel.setEndTime(tvEndTime.getText().toString());
                //判断用户选择的星期时间
                StringBuilder weekSelected = new StringBuilder();
                StringBuilder weekTitle = new StringBuilder();
                // Walks the map in key order, building both the comma code list and the
                // 、-separated titles. With days 1 and 3 checked this yields "1,3," and "周一、周三、"
                // before the trailing separators are cut below.
                for (Map.Entry<String, Boolean> entry : mWeekCheckMap.entrySet()) {
                    if (!EmptyUtil.isNullOrEmpty(entry.getValue()) && entry.getValue()) {
                        if ("1".equals(entry.getKey())) {
                            weekTitle.append("周一、");
                        }
                        if ("2".equals(entry.getKey())) {
                            weekTitle.append("周二、");
                        }
                        if ("3".equals(entry.getKey())) {
                            weekTitle.append("周三、");
                        }
                        if ("4".equals(entry.getKey())) {
                            weekTitle.append("周四、");
                        }
                        if ("5".equals(entry.getKey())) {
                            weekTitle.append("周五、");
                        }
                        if ("6".equals(entry.getKey())) {
                            weekTitle.append("周六、");
                        }
                        if ("7".equals(entry.getKey())) {
                            weekTitle.append("周日、");
                        }
                        weekSelected.append(entry.getKey()).append(",");
                    }
                }
                if (!EmptyUtil.isNullOrEmpty(weekTitle.toString())) {
                    weekTitle.deleteCharAt(weekTitle.lastIndexOf("、"));
                }
                if (EmptyUtil.isNullOrEmpty(weekSelected.toString())) {
                    ToastUtils.show("请选择重复周次");
                    return;
                }
                // The empty check just above ensures lastIndexOf(",") finds a comma here rather
                // than returning -1, which deleteCharAt would reject.
                weekSelected.deleteCharAt(weekSelected.lastIndexOf(","));
                localWeekCycleModel.setWeekCycle(weekSelected.toString());
                localWeekCycleModel.setWeekCycleTitle(weekTitle.toString());
                //计算总共可以请假多少小时
                long startTime = TimeUtils.string2TimestampLong(tvCycleStartTime.getText().toString(),
                        "yyyy-MM-dd");
                long endTime = TimeUtils.string2TimestampLong(tvCycleEndTime.getText().toString(),
                        "yyyy-MM-dd");
                //计算日期内时段
                int hours = 0;
                int daySingleTime = TimeUtils.getBetweenHourTimeInt(tvStartTime.getText().toString(),
                        tvEndTime.getText().toString(), "HH:mm");
                //判断指定日期是否在周次内
                while (startTime <= endTime) {//判断该时间戳代表日期是否属于周次
                    String curWeek = TimeUtils.getWeekByLong(startTime);
                    if (!EmptyUtil.isNullOrEmpty(mWeekCheckMap.get(curWeek)) && mWeekCheckMap.get(curWeek)) {
                        hours += daySingleTime;
                    }
                    startTime += 24 * 60 * 60 * 1000;
                }
                // A zero or negative total stops here and the sheet stays open.
                if (hours <= 0) {
                    ToastUtils.show("您未选中可用时间段或周次");
                    return;
                }
                localWeekCycleModel.setHours(String.valueOf(hours));
                // Produces, for example, "<start> 至 <end> / 周一、周三 / 08:00-12:00".
                localWeekCycleModel.setWeekCycleFullTitle(localWeekCycleModel.getWeekStartTime() +
                        " 至 " + localWeekCycleModel.getWeekEndTime()
                        + " / " + localWeekCycleModel.getWeekCycleTitle() + " / " +
                        localWeekCycleModel.getStartTime() + "-" + localWeekCycleModel.getEndTime());
                // Setting the value on getWeekCycleCallback() hands the model to the view model's
                // readers. initViews also restores from it the next time the sheet opens.
                mainViewModel.getWeekCycleCallback().setValue(localWeekCycleModel);
                dismiss();
                break;
            // Each picker row passes its own text view and current text, so the dialog starts on
            // the saved value and writes back to the same field.
            case R.id.clCycleStartTime://周期开始日期
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                showSelectDateDialog(tvCycleStartTime, tvCycleStartTime.getText().toString(), true);
                break;
            case R.id.clCycleEndTime://周期结束日期
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                showSelectDateDialog(tvCycleEndTime, tvCycleEndTime.getText().toString(), false);
                break;
            case R.id.clStartTime://每日开始时间
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                showSelectTimeDialog(tvStartTime, tvStartTime.getText().toString(), true);
                break;
            case R.id.clEndTime://每日结束时间
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                showSelectTimeDialog(tvEndTime, tvEndTime.getText().toString(), false);
                break;
        }
    }

    public static LeaveCycleBottomSheetFragment getNewInstance() {
        return new LeaveCycleBottomSheetFragment();
    }

    /**
     * Stores the three labels under the exact keys applyArgument reads.
     */
    public static LeaveCycleBottomSheetFragment getNewInstance(String title, String leftString, String rightString) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", leftString);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", rightString);
        LeaveCycleBottomSheetFragment leaveCycleBottomSheetFragment = new LeaveCycleBottomSheetFragment();
        leaveCycleBottomSheetFragment.setArguments(bundle);
        return leaveCycleBottomSheetFragment;
    }
}
