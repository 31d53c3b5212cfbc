/*
 * Lets the user pick a start date and an end date in a bottom sheet, then publishes them back to
 * the host activity. A tab control switches between two DatePickers. Each picker is seeded from
 * the current range in an activity-scoped LeaveInfoViewModel, and each one writes its changes into
 * the six start/end fields. Confirming checks that the end date is not before the start date, then
 * posts a new LeaveInfoRangeModel to that same LiveData and closes the sheet. The static
 * getDateRange helper separately turns two CalendarDay values into whole-day start/end strings.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoRangeModel;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToastUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MonthSelectBottomSheetFragment extends SuperBottomSheetFragment {

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tcvRangeSelect)
    TabControlView tcvRangeSelect;
    @BindView(R.id.startDatePicker)
    DatePicker startDatePicker;
    @BindView(R.id.endDatePicker)
    DatePicker endDatePicker;
    private LeaveInfoViewModel mainViewModel;

    public static final String TAG = "MonthSelectBottomSheetFragment";
    public static final int ACTION_VALUE_SAVE = 1000;
    /**
     * Currently chosen dates. The months are zero-based, as Calendar.MONTH and DatePicker use
     * them. The picker listeners write these fields and the confirm button reads them.
     */
    private int startYear;
    private int startMonthOfYear;
    private int startDayOfMonth;
    private int endYear;
    private int endMonthOfYear;
    private int endDayOfMonth;

    /**
     * Creates the sheet and stores the given type in its arguments under the key "type".
     */
    public static MonthSelectBottomSheetFragment getNewInstance(String type) {
        MonthSelectBottomSheetFragment fragment = new MonthSelectBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public MonthSelectBottomSheetFragment() {
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public float getCornerRadius() {
        // Reads the corner radius from a dimension resource through getContext(), so this is only
        // valid while the fragment is attached.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses getActivity(), so the fragment must still have a host activity at this point.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_month_select_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        // Scoping the provider to the activity hands back the same LeaveInfoViewModel instance the
        // host activity uses. That shared instance is how the chosen range reaches the caller, and
        // where the initial range is read from.
        mainViewModel= new ViewModelProvider(getActivity()).get(LeaveInfoViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bound views and mainViewModel already exist when
        // setTimeRange reads the time range.
        applyArgument();
        setTimeRange();
    }

    private void setTimeRange() {
        // Only the tab setup is guarded. If it fails, the error is printed and the date pickers
        // below are still initialised.
        try {
            // The same string array supplies both the tab labels and the tab values, and the first
            // tab is preselected.
            tcvRangeSelect.setItems(ResUtils.getStringArray(R.array.visit_month_selection_ary), ResUtils.getStringArray(R.array.visit_month_selection_ary));
            tcvRangeSelect.setDefaultSelection(0);
            tcvRangeSelect.setOnTabSelectionChangedListener((tabText, position) -> {
                // Only the tab whose text equals "开始时间" shows the start picker. Any other tab
                // shows the end picker, so the two pickers are never visible together after a tab
                // change.
                if ("开始时间".equals(tabText)) {
                    startDatePicker.setVisibility(View.VISIBLE);
                    endDatePicker.setVisibility(View.GONE);
                } else {
                    startDatePicker.setVisibility(View.GONE);
                    endDatePicker.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar nowCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        // The time range LiveData must already hold a value whose start and end are in yyyy-MM-dd
        // form. A null value here throws, and this code does not catch it. For a March date,
        // Calendar.MONTH yields 2 below.
        long startLong = TimeUtils.string2TimestampCovert(mainViewModel.getTimeRange().getValue().getStart(), "yyyy-MM-dd");
        long endLong = TimeUtils.string2TimestampCovert(mainViewModel.getTimeRange().getValue().getEnd(), "yyyy-MM-dd");
        nowCal.setTimeInMillis(startLong);
        endCal.setTimeInMillis(endLong);
        startYear = nowCal.get(Calendar.YEAR);
        startMonthOfYear = nowCal.get(Calendar.MONTH);
        startDayOfMonth = nowCal.get(Calendar.DAY_OF_MONTH);
        endYear = endCal.get(Calendar.YEAR);
        endMonthOfYear = endCal.get(Calendar.MONTH);
        endDayOfMonth = endCal.get(Calendar.DAY_OF_MONTH);
        // init sets the initial date and installs the change listener in one call. The listener
        // keeps the fields in step, so the confirm handler always sees the last date the user
        // picked.
        startDatePicker.init(startYear, startMonthOfYear, startDayOfMonth, (datePicker, y, m, d) -> {
            startYear = y;
            startMonthOfYear = m;
            startDayOfMonth = d;
        });
        endDatePicker.init(endYear, endMonthOfYear, endDayOfMonth, (datePicker, y, m, d) -> {
            endYear = y;
            endMonthOfYear = m;
            endDayOfMonth = d;
        });
    }

    private void applyArgument() {
        tvActionBarLeft.setText("关闭");
        tvActionBarTitle.setText("选择时间");
        tvActionBarRight.setText("确定");
    }

    /**
     * Debounced clicks from both action-bar buttons arrive here. The left button only dismisses
     * the sheet; the right button validates and saves.
     */
    @OnClick({R.id.tvActionBarLeft, R.id.tvActionBarRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvActionBarLeft:
                dismiss();
                break;
            case R.id.tvActionBarRight:
                try {
                    // Calendar.getInstance() starts at the current moment and only year, month and
                    // day are overwritten, so both calendars keep roughly the current time of day.
                    // The end calendar is created a little later than the start calendar. As a
                    // result, picking the same date for both passes the check below, and only an
                    // earlier end date fails it.
                    Calendar startCal = Calendar.getInstance();
                    startCal.set(Calendar.YEAR, startYear);
                    startCal.set(Calendar.MONTH, startMonthOfYear);
                    startCal.set(Calendar.DAY_OF_MONTH, startDayOfMonth);
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.YEAR, endYear);
                    endCal.set(Calendar.MONTH, endMonthOfYear);
                    endCal.set(Calendar.DAY_OF_MONTH, endDayOfMonth);
                    // When the end date is before the start date, a toast is shown and the sheet
                    // stays open, with nothing posted.
                    if (endCal.getTimeInMillis() < startCal.getTimeInMillis()) {
                        ToastUtils.showShortToast(R.string.base_time_illegal);
                        return;
                    }
                    // Both dates are written back as yyyy-MM-dd, the same format setTimeRange
                    // parses, under the label "选择时间".
                    save("选择时间", TimeUtils.getTimeForLong(startCal.getTimeInMillis(), "yyyy-MM-dd"), TimeUtils.getTimeForLong(endCal.getTimeInMillis(), "yyyy-MM-dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void save(String defStr, String start, String end) {
        // postValue hands the new range to the LiveData's observers on the main thread. The sheet
        // is dismissed right away, without waiting for them.
        mainViewModel.getTimeRange().postValue(new LeaveInfoRangeModel(defStr, start, end));
        dismiss();
    }

    /**
     * Returns a map with the keys "start" and "end". CalendarDay months are one-based, hence the
     * -1 for Calendar.MONTH. The start is clamped to 00:00:00.000 and the end to 23:59:59.999, so
     * the range covers whole days. For the same day on both sides, end minus start is 86,399,999
     * ms when no DST shift falls in between. If format is null or empty, the values are epoch
     * milliseconds as decimal strings; otherwise they are formatted with that pattern.
     */
    public static Map<String, String> getDateRange(CalendarDay dayStart, CalendarDay dayEnd, String format) {
        Map<String, String> map = new HashMap<>();
        Calendar startCal = Calendar.getInstance();
        startCal.set(Calendar.YEAR, dayStart.getYear());
        startCal.set(Calendar.MONTH, dayStart.getMonth() - 1);
        startCal.set(Calendar.DAY_OF_MONTH, dayStart.getDay());
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        Calendar endCal = Calendar.getInstance();
        endCal.set(Calendar.YEAR, dayEnd.getYear());
        endCal.set(Calendar.MONTH, dayEnd.getMonth() - 1);
        endCal.set(Calendar.DAY_OF_MONTH, dayEnd.getDay());
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.SECOND, 59);
        endCal.set(Calendar.MILLISECOND, 999);
        if (!EmptyUtil.isNullOrEmpty(format)) {
            map.put("start", TimeUtils.getTimeForLong(startCal.getTimeInMillis(), format));
            map.put("end", TimeUtils.getTimeForLong(endCal.getTimeInMillis(), format));
        } else {
            map.put("start", String.valueOf(startCal.getTimeInMillis()));
            map.put("end", String.valueOf(endCal.getTimeInMillis()));
        }
        return map;
    }
}
