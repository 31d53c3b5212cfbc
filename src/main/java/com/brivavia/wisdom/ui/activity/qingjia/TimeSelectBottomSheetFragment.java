/*
 * Offers a bottom sheet where the user picks a date range, either from a fixed preset list or by
 * selecting a span on a calendar. The activity-scoped LeaveInfoViewModel is the shared state. save
 * wraps a label and yyyy-MM-dd start and end strings in a LeaveInfoRangeModel, posts it to one of
 * two LiveData fields chosen by the "type" argument, then dismisses the sheet. Choosing the last
 * preset hides the list and shows the calendar, whose listeners redraw decorators; the right
 * action button then turns the first and last selected days into a range through getDateRange.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.time.HighlightDecorator;
import com.brivavia.wisdom.utils.time.SelectedDayDecorator;
import com.brivavia.wisdom.utils.time.TodayDecorator;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时间选择
 */
public class TimeSelectBottomSheetFragment extends SuperBottomSheetFragment {

    public static final String TAG = "InputTextBottomSheet";
    public static final int ACTION_VALUE_SAVE = 1000;

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    /**
     * The left button always closes the sheet. The right button posts a range only when more than
     * one calendar day is selected, taking the first and last entries of getSelectedDates as the
     * ends. With zero or one day it closes without posting. On an exception the trace is printed
     * and the sheet stays open.
     */
    @OnClick({R.id.tvActionBarRight, R.id.tvActionBarLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvActionBarLeft:
                dismiss();
                break;
            case R.id.tvActionBarRight:
                try {
                    List<CalendarDay> list = mCalendarView.getSelectedDates();
                    if (!EmptyUtil.isNullOrEmpty(list) && 1 < list.size()) {
                        Map<String, String> time = getDateRange(list.get(0), list.get(list.size() - 1), "yyyy-MM-dd");
                        save("选择时间", time.get("start"), time.get("end"));
                    } else {
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.work_daily)
    MaterialCalendarView mCalendarView;
    /**
     * Read from the arguments in applyArgument. "2" routes results to getTimeRange2; any other
     * value, including null, routes them to getTimeRange.
     */
    private String type;

    /**
     * Obtained with the activity as owner, so the host activity shares this instance and still
     * receives ranges posted just before the sheet is dismissed.
     */
    private LeaveInfoViewModel mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_time_select_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        mainViewModel = new ViewModelProvider(getActivity()).get(LeaveInfoViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyArgument();

        // Order matters: the click handler below switches on position, so index 0 to 7 here must
        // stay aligned with its cases, and index 7 opens the calendar.
        List<String> list = new ArrayList<>();
        list.add("今天");
        list.add("本周");
        list.add("本月");
        list.add("近7天");
        list.add("近30天");
        list.add("近90天");
        list.add("近180天");
        list.add("选择时间");

        recyclerView.setAdapter(mSelectTimeAdapter = new SelectTimeListAdapter());
        mSelectTimeAdapter.setInfoList(list);
        mSelectTimeAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String s, int position) {
                // A tap is handled only when ToolUtils.isFastClickAction returns true for the view
                // id; otherwise it is ignored.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    try {
                        switch (position) {
                            case 0:
                                // Start is the beginning of the current day and end is the current
                                // time, both formatted as yyyy-MM-dd, so both ends name today.
                                save("今天", TimeUtils.getDayStart(System.currentTimeMillis(), "yyyy-MM-dd"), TimeUtils.getTimeForLong(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd"));
                                break;
                            case 1:
                                Map<String, String> weekMap = TimeUtils.getThisWeekRange("yyyy-MM-dd");
                                save("本周", weekMap.get("start"), weekMap.get("end"));
                                break;
                            case 2:
                                Map<String, String> monthMap = TimeUtils.getThisMonthRange("yyyy-MM-dd");
                                save("本月", monthMap.get("start"), monthMap.get("end"));
                                break;
                            case 3:
                                // The TimeUtils range helpers return maps keyed "start" and "end",
                                // the same keys getDateRange below produces.
                                Map<String, String> d7Map = TimeUtils.getDateRange(7, "yyyy-MM-dd");
                                save("近7天", d7Map.get("start"), d7Map.get("end"));
                                break;
                            case 4:
                                Map<String, String> d30Map = TimeUtils.getDateRange(30, "yyyy-MM-dd");
                                save("近30天", d30Map.get("start"), d30Map.get("end"));
                                break;
                            case 5:
                                Map<String, String> d90Map = TimeUtils.getDateRange(90, "yyyy-MM-dd");
                                save("近90天", d90Map.get("start"), d90Map.get("end"));
                                break;
                            case 6:
                                Map<String, String> d180Map = TimeUtils.getDateRange(180, "yyyy-MM-dd");
                                save("近180天", d180Map.get("start"), d180Map.get("end"));
                                break;
                            case 7:
                                // Switching to the calendar saves nothing; the right bar button is
                                // relabelled, and the result comes later from onViewClicked.
                                recyclerView.setVisibility(View.GONE);
                                mCalendarView.setVisibility(View.VISIBLE);
                                tvActionBarRight.setText(R.string.dialog_positive);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        setTimeRange();

    }

    private SelectTimeListAdapter mSelectTimeAdapter;

    private void setTimeRange() {
        // CalendarDay months are shown as they are, so month 3 renders as 3月; getDateRange relies
        // on the same numbering when it subtracts one.
        mCalendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                StringBuffer buffer = new StringBuffer();
                int nowYear = day.getYear();
                int nowMonth = day.getMonth();
                buffer.append(nowYear).append("年").append(nowMonth).append("月");
                return buffer;
            }
        });

        // Removing the decorators first keeps highlights from earlier selections from piling up.
        mCalendarView.removeDecorators();
        mCalendarView.addDecorators(new SelectedDayDecorator(mCalendarView.getSelectedDates()),
                new TodayDecorator(mCalendarView.getSelectedDates()));
        mCalendarView.setTopbarVisible(true);

        /*
         * 监听单选
         */
        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // The tapped date gets a start highlight whatever the selected flag is, including
                // when the tap clears it.
                mCalendarView.removeDecorators();
                mCalendarView.addDecorators(new SelectedDayDecorator(mCalendarView.getSelectedDates()),
                        new HighlightDecorator(date, true),
                        new TodayDecorator(mCalendarView.getSelectedDates()));
            }

        });

        /*
         * 监听多选
         */
        mCalendarView.setOnRangeSelectedListener(new OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> dates) {
                mCalendarView.removeDecorators();
                // With two or more days, the first gets the start highlight (true) and the last
                // the end highlight (false). A single day gets only the start highlight. An empty
                // list leaves no decorators at all, not even today's.
                if (!EmptyUtil.isNullOrEmpty(dates) && 1 < dates.size()) {
                    mCalendarView.addDecorators(new SelectedDayDecorator(mCalendarView.getSelectedDates()),
                            new HighlightDecorator(dates.get(0), true),
                            new HighlightDecorator(dates.get(dates.size() - 1), false),
                            new TodayDecorator(mCalendarView.getSelectedDates()));
                } else if (!EmptyUtil.isNullOrEmpty(dates)) {
                    mCalendarView.addDecorators(new SelectedDayDecorator(mCalendarView.getSelectedDates()),
                            new HighlightDecorator(dates.get(0), true),
                            new TodayDecorator(mCalendarView.getSelectedDates()));
                }
            }
        });
    }


    private void applyArgument() {
        tvActionBarLeft.setText("关闭");
        tvActionBarTitle.setText("选择时间");

        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }


    /**
     * postValue hands the model to observers on the main thread. dismiss follows at once, so the
     * sheet closes before observers run.
     */
    private void save(String flag, String startTime, String endTime) {
        if (!EmptyUtil.isNullOrEmpty(type) && "2".equals(type)) {
            mainViewModel.getTimeRange2().postValue(new LeaveInfoRangeModel(flag, startTime, endTime));
        } else {
            mainViewModel.getTimeRange().postValue(new LeaveInfoRangeModel(flag, startTime, endTime));
        }
        dismiss();
    }

    /**
     * 根据起止日期取时间区间（起始日 00:00:00.000 至结束日 23:59:59.999），
     * format 为空时返回毫秒值
     */
    public static Map<String, String> getDateRange(CalendarDay startDay, CalendarDay endDay, String format) {
        Map<String, String> map = new HashMap<>();

        Calendar start = Calendar.getInstance();
        start.set(Calendar.YEAR, startDay.getYear());
        start.set(Calendar.MONTH, startDay.getMonth() - 1);
        start.set(Calendar.DAY_OF_MONTH, startDay.getDay());
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);


        Calendar end = Calendar.getInstance();
        end.set(Calendar.YEAR, endDay.getYear());
        end.set(Calendar.MONTH, endDay.getMonth() - 1);
        end.set(Calendar.DAY_OF_MONTH, endDay.getDay());
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);

        // With a format, both ends go through TimeUtils.getTimeForLong; with a null or empty
        // format they become epoch milliseconds written as decimal strings.
        if (!EmptyUtil.isNullOrEmpty(format)) {
            map.put("start", TimeUtils.getTimeForLong(start.getTimeInMillis(), format));
            map.put("end", TimeUtils.getTimeForLong(end.getTimeInMillis(), format));
        } else {
            map.put("start", String.valueOf(start.getTimeInMillis()));
            map.put("end", String.valueOf(end.getTimeInMillis()));
        }
        return map;
    }


    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Tapping outside the sheet dismisses it without posting any range.
        return true;
    }

    @Override
    public float getCornerRadius() {
        // getContext is only non-null while the fragment is attached, which holds when the sheet
        // is laid out.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters any soft-input listener on the host window; getActivity must still return
        // the activity at this point.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
    }

    /**
     * Passing type through arguments keeps it when the framework recreates the fragment, which a
     * plain field set by the caller would not survive.
     */
    public static TimeSelectBottomSheetFragment getNewInstance(String type) {
        TimeSelectBottomSheetFragment instance = new TimeSelectBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        instance.setArguments(bundle);
        return instance;
    }


}
