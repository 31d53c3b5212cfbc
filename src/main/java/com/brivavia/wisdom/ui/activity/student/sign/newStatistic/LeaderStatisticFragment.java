/*
 * Shows attendance statistics for a chosen day, week or month, split into the three tab panels,
 * and fetches the totals for that date range from the sign_academic_stat endpoint. Tab changes,
 * calendar dates, week chips and month chips each turn their choice into a yyyy-MM-dd start and
 * end and call refreshData. refreshData's parsed response goes through setData into the day
 * counters, the sign rate and the week and month grids. The per-department list comes from
 * SignStatisticViewModel, shared with the host activity: the day paths push the chosen date and a
 * reload flag into it, and this fragment observes its list. Taps on counts or rows open member or
 * department list activities for the same range.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.SignStatModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.sign.ExportSignStatActivity;
import com.brivavia.wisdom.ui.activity.student.sign.SelectionTimeModel;
import com.brivavia.wisdom.ui.activity.student.sign.SignAcademicStatisticListActivity;
import com.brivavia.wisdom.ui.activity.student.sign.SignMemberListActivity;
import com.brivavia.wisdom.ui.activity.student.sign.SignStateAcademicModel;
import com.brivavia.wisdom.ui.activity.student.sign.SignStateClassModel;
import com.brivavia.wisdom.ui.activity.student.sign.SignStatisticViewModel;
import com.brivavia.wisdom.ui.activity.student.sign.WeekSignInfoModel;
import com.brivavia.wisdom.ui.activity.student.sign.adapter.SelectMonthListAdapter;
import com.brivavia.wisdom.ui.activity.student.sign.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.sign.adapter.WeekShowInfoListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.time.TodayDecorator;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @ClassName LeaderStatisticFragment
 * @Description 领导考勤统计
 */
@Deprecated
public class LeaderStatisticFragment extends Fragment {
    /**
     * Views from fragment_leader_statistic are injected by ButterKnife.bind in onCreateView, so
     * none can be touched before that call; all set-up therefore runs from onViewCreated.
     */
    @BindView(R.id.tcvDateSelect)
    TabControlView tcvDateSelect;
    @BindView(R.id.mcvDayDate)
    MaterialCalendarView mcvDayDate;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvExportMonth)
    TextView tvExportMonth;
    @BindView(R.id.tvDayDateShow)
    TextView tvDayDateShow;
    @BindView(R.id.ivDayDateHide)
    ImageView ivDayDateHide;
    @BindView(R.id.tvNotSignNum)
    TextView tvNotSignNum;
    @BindView(R.id.tvLateNum)
    TextView tvLateNum;
    @BindView(R.id.tvSignedNum)
    TextView tvSignedNum;
    @BindView(R.id.tvNoNeedSign)
    TextView tvNoNeedSign;
    @BindView(R.id.tvAllLeaveCount)
    TextView tvAllLeaveCount;
    @BindView(R.id.tvExternalCount)
    TextView tvExternalCount;
    @BindView(R.id.tvSuspendCount)
    TextView tvSuspendCount;
    @BindView(R.id.tvShouldSign)
    TextView tvShouldSign;
    @BindView(R.id.tvSignRate)
    TextView tvSignRate;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.llExtSignContent)
    LinearLayout llExtSignContent;
    @BindView(R.id.tvExpend)
    TextView tvExpend;
    @BindView(R.id.tvNoNeedSignCount)
    TextView tvNoNeedSignCount;
    @BindView(R.id.weekTopRecyclerView)
    RecyclerView weekTopRecyclerView;
    @BindView(R.id.weekCountRecyclerView)
    RecyclerView weekCountRecyclerView;
    @BindView(R.id.llWeekContent)
    LinearLayout llWeekContent;
    @BindView(R.id.monthTopRecyclerView)
    RecyclerView monthTopRecyclerView;
    @BindView(R.id.monthCountRecyclerView)
    RecyclerView monthCountRecyclerView;
    @BindView(R.id.llMonthContent)
    LinearLayout llMonthContent;
    @BindView(R.id.llDayContent)
    LinearLayout llDayContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    /**
     * Value of the url_act argument, read in onCreate; an empty string when the bundle lacks that
     * key, and left null when there are no arguments at all.
     */
    private String mUrlAct;
    private Context context;
    /**
     * Scoped to the host activity rather than this fragment, so other fragments of that activity
     * see the same selected time, reload flag and statistic list.
     */
    private SignStatisticViewModel viewModel;
    private String uid;
    private String type;
    private SignStatisticShowListAdapter mAdapter;
    /**
     * Label of the currently selected tab; the tab listener compares it against the literal tab
     * titles, so it must match the sign_stat_date_ary strings exactly.
     */
    private String mDateSelect;
    /**
     * Source of the selected week range for the week tab, the week header text and the week count
     * grid's click targets.
     */
    private SelectOptionListAdapter weekTopAdapter;
    private WeekShowInfoListAdapter weekShowAdapter;
    private WeekShowInfoListAdapter monthShowAdapter;
    /**
     * Its select index is a zero-based month of the current year (0 to 11), matching
     * Calendar.MONTH and the index passed to TimeUtils.getThisMonthRange.
     */
    private SelectMonthListAdapter monthTopAdapter;

    /**
     * The framework recreates fragments through this no-argument constructor, so any input must
     * travel through the argument bundle set in newInstance.
     */
    public LeaderStatisticFragment() {
        // Required empty public constructor
    }

    /**
     * @param urlAct 存入参数 url_act
     * @return A new instance of fragment LeaderStatisticFragment.
     */
    public static LeaderStatisticFragment newInstance(String urlAct) {
        // The value goes into the arguments bundle rather than a field so that it survives the
        // fragment being recreated; onCreate reads it back.
        LeaderStatisticFragment fragment = new LeaderStatisticFragment();
        Bundle args = new Bundle();
        args.putString("url_act", urlAct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads url_act with an empty-string default, so a bundle without that key gives an empty
        // string.
        if (getArguments() != null) {
            mUrlAct = getArguments().getString("url_act", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_leader_statistic, container, false);
        // Binding must happen before the view is returned, because onViewCreated and every init
        // method write straight into the injected fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants runs first because initViews needs context for adapters and layout
        // managers, and viewModel for the list observer.
        initConstants();
        initViews();
    }

    private void initConstants() {
        this.context = getActivity();
        // requireActivity() as owner means the ViewModel instance outlives this fragment's view
        // and is shared with the activity.
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // Falls back to an empty string when the info preferences hold no uid.
        uid = sharedPreferences.getString("uid", "");
    }

    private void initViews() {
        // Sets the header texts and the zero placeholders before any request is sent, so the
        // screen shows zeros until the first response arrives.
        tvTitle1.setText("系部名称");
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        tvExportMonth.setText(month + "月考勤汇总");
        tvDayDateShow.setText(TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy年 MM月dd日"));

        tvNoNeedSign.setText(getString(R.string.student_sign_no_need_item, "0"));
        tvNoNeedSignCount.setText("0");
        tvAllLeaveCount.setText("0");
        tvExternalCount.setText("0");
        tvSuspendCount.setText("0");

        // initDayView sends the first request, but its response is written by setData into
        // weekShowAdapter and monthShowAdapter, which only initWeekView and initMonth create; the
        // tab listener likewise reads weekTopAdapter and monthTopAdapter from those two methods.
        initDayView();
        initWeekView();
        initMonth();

        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(mAdapter = new SignStatisticShowListAdapter(this.context));
        // Rows whose academic_id is "0" open nothing. Other rows open that department's list for
        // the calendar's selected date, which is used whichever tab is active.
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SignStateClassModel>() {
            @Override
            public void onItemClick(View itemView, SignStateClassModel item, int position) {
                if (!"0".equals(item.getAcademic_id())) {
                    String calendarDayDateTime = TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd");
                    context.startActivity(new Intent(context, SignAcademicStatisticListActivity.class)
                            .putExtra("title", item.getXymc())
                            .putExtra("academic_id", item.getAcademic_id())
                            .putExtra("beginTime", calendarDayDateTime)
                    );
                }
            }
        });
        // Observed with the view lifecycle owner so updates stop when the view is destroyed. The
        // list itself comes from the shared ViewModel, not from refreshData.
        viewModel.getStatListCallback().observe(getViewLifecycleOwner(), new Observer<List<SignStateAcademicModel>>() {
            @Override
            public void onChanged(List<SignStateAcademicModel> list) {
                // The list is shown only with two or more entries: null, empty or a single entry
                // all fall back to the no-data layout.
                if (!EmptyUtil.isNullOrEmpty(list) && 1 < list.size()) {
                    mAdapter.setAcademicInfoList(list);
                    rlNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    rlNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Wires the day/week/month tab control and the calendar, then shows zeros and requests today's
     * figures. The calendar must have its selected date before that closing refreshData, because
     * both dates are read from it.
     */
    private void initDayView() {
        try {
            // The same string array serves as both the displayed items and their values, so the
            // selection passed to the listener is the visible tab title.
            tcvDateSelect.setItems(ResUtils.getStringArray(R.array.sign_stat_date_ary), ResUtils.getStringArray(R.array.sign_stat_date_ary));
            tcvDateSelect.setDefaultSelection(0);
            mDateSelect = "日统计";
            // The day branch also updates the ViewModel so the department list reloads for that
            // date. The week and month branches only call refreshData, so that list keeps showing
            // its last date.
            tcvDateSelect.setOnTabSelectionChangedListener((selection, item) -> {
                mDateSelect = selection;
                if ("日统计".equals(selection)) {
                    //日统计
                    tvDayDateShow.setText(TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy年 MM月dd日"));
                    llDayContent.setVisibility(View.VISIBLE);
                    llWeekContent.setVisibility(View.GONE);
                    llMonthContent.setVisibility(View.GONE);

                    // Start and end are the same day, so a day query is a one-day range.
                    String calendarDayDateTime = TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd");
                    refreshData(calendarDayDateTime, calendarDayDateTime);
                    viewModel.setSelectTime(calendarDayDateTime);
                    // Writing "reload" into the shared flag is how this fragment asks the
                    // ViewModel's observers to fetch the list again for the date set just before.
                    viewModel.getReloadFlag().setValue("reload");
                } else if ("周统计".equals(mDateSelect)) {
                    //周统计
                    llDayContent.setVisibility(View.GONE);
                    llWeekContent.setVisibility(View.VISIBLE);
                    llMonthContent.setVisibility(View.GONE);

                    // When no week is selected, only the panel visibility changes; the header text
                    // and the figures stay as they were.
                    SelectionTimeModel selectItem = weekTopAdapter.getSelectItem();
                    if (selectItem != null) {
                        tvDayDateShow.setText(TimeUtils.getTime2String(selectItem.getStart(), "yyyy年 MM月dd日") +
                                "-" +
                                TimeUtils.getTime2String(selectItem.getEnd(), "MM月dd日"));
                        refreshData(TimeUtils.getTime2String(selectItem.getStart(), "yyyy-MM-dd"),
                                TimeUtils.getTime2String(selectItem.getEnd(), "yyyy-MM-dd"));
                    }
                } else {
                    //月统计
                    llDayContent.setVisibility(View.GONE);
                    llWeekContent.setVisibility(View.GONE);
                    llMonthContent.setVisibility(View.VISIBLE);

                    // 所选月份第一天和最后一天的日期
                    Map<String, String> monthRange = TimeUtils.getThisMonthRange(monthTopAdapter.getSelectIndex(), "yyyy-MM-dd");
                    tvDayDateShow.setText(TimeUtils.getTime2String(monthRange.get("start"), "yyyy-MM-dd", "yyyy年 MM月"));
                    refreshData(monthRange.get("start"), monthRange.get("end"));
                }
            });
        } catch (Exception e) {
            // Any exception while setting up the tab control is printed and swallowed, so the
            // calendar set-up below still runs.
            e.printStackTrace();
        }

        mcvDayDate.setSelectedDate(TimeUtils.getCalendarDayToday());
        // The decorator is built from the selected date only, so it marks that single day.
        mcvDayDate.addDecorators(new TodayDecorator(Arrays.asList(mcvDayDate.getSelectedDate())));
        mcvDayDate.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                // Builds the header as the year, 年, the month field of CalendarDay and 月, taken as
                // they are with no padding.
                final StringBuffer buffer = new StringBuffer();
                int year = day.getYear();
                int month = day.getMonth();
                buffer.append(year)
                        .append("年")
                        .append(month)
                        .append("月");
                return buffer;
            }
        });
        mcvDayDate.setOnDateChangedListener(new OnDateSelectedListener() {

            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // All decorators are removed before a new one is added, so only the newly selected
                // day stays marked rather than every day picked so far.
                mcvDayDate.removeDecorators();
                mcvDayDate.addDecorators(new TodayDecorator(Arrays.asList(mcvDayDate.getSelectedDate())));

                String calendarDayDateTime = TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd");
                tvDayDateShow.setText(TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy年 MM月dd日"));
                // Every calendar tap sends a one-day request and then pushes the same date into
                // the ViewModel for the department list.
                refreshData(calendarDayDateTime, calendarDayDateTime);

                viewModel.setSelectTime(calendarDayDateTime);
                viewModel.getReloadFlag().setValue("reload");
            }
        });

        ivDayDateHide.setImageResource(R.drawable.ic_baseline_down);

        tvNotSignNum.setText("0");
        tvLateNum.setText("0");
        tvSignedNum.setText("0");
        // Initial load for the calendar's selected date, set to today above.
        refreshData(TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd"),
                TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd"));
    }

    /**
     * Builds the week chip grid (4 columns) and the week count grid (3 columns), preselecting the
     * chip whose start matches the current Monday.
     */
    private void initWeekView() {
        weekTopRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        weekTopRecyclerView.setAdapter(weekTopAdapter = new SelectOptionListAdapter());

        List<SelectionTimeModel> recentWeek = TimeUtils.getRecentWeek();
        //获取本周一的信息
        String time1 = TimeUtils.getTimeForLong(TimeUtils.getWeekRangeMonday(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
        // Stays -1 when no recent week starts on this Monday, and that -1 is passed to
        // setSelectIndex unchanged.
        int index = -1;
        for (int i = 0; i < recentWeek.size(); i++) {
            if (time1.equals(recentWeek.get(i).getStart())) {
                index = i;
                break;
            }
        }
        weekTopAdapter.setInfoList(recentWeek);
        weekTopAdapter.setSelectIndex(index);
        // A chip tap converts its start and end to yyyy-MM-dd for the request and shows them as
        // one header, with the year on the start date only.
        weekTopAdapter.setOnItemClickListener((itemView, item, position) -> {
            //刷新数据
            refreshData(TimeUtils.getTime2String(item.getStart(), "yyyy-MM-dd"),
                    TimeUtils.getTime2String(item.getEnd(), "yyyy-MM-dd"));
            tvDayDateShow.setText(TimeUtils.getTime2String(item.getStart(), "yyyy年 MM月dd日") +
                    "-" +
                    TimeUtils.getTime2String(item.getEnd(), "MM月dd日"));
        });
        // Four placeholder items with count "0". Their order (normal, absence, late, leave) must
        // match the switch positions below and the list order in setData.
        List<WeekSignInfoModel> weekInfoList = new ArrayList<>();
        weekInfoList.add(new WeekSignInfoModel("0", getString(R.string.student_sign_normal_number)));
        weekInfoList.add(new WeekSignInfoModel("0", getString(R.string.student_sign_absence)));
        weekInfoList.add(new WeekSignInfoModel("0", getString(R.string.student_sign_late)));
        weekInfoList.add(new WeekSignInfoModel("0", getString(R.string.student_sign_leave)));

        // With three columns the fourth item, leave, wraps onto a second row.
        weekCountRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        weekCountRecyclerView.setAdapter(weekShowAdapter = new WeekShowInfoListAdapter());
        weekShowAdapter.setInfoList(weekInfoList);
        weekShowAdapter.setOnItemClickListener((itemView, item, position) -> {
            // The tap acts only when ToolUtils.isFastClick2() returns true; otherwise it is
            // ignored.
            if (ToolUtils.isFastClick2()) {
                // The range comes from the week chip selection at tap time, converted to
                // yyyy-MM-dd.
                String beginTime = TimeUtils.getTime2String(weekTopAdapter.getSelectItem().getStart(), "yyyy-MM-dd");
                String endTime = TimeUtils.getTime2String(weekTopAdapter.getSelectItem().getEnd(), "yyyy-MM-dd");
                // Position picks the member list type: 0 normal, 1 absence, 2 late, 3 leave. Each
                // type gets its own title and the same begin and end dates.
                switch (position) {
                    case 0:
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_normal_title))
                                .putExtra("type", "normal")
                                .putExtra("beginTime", beginTime)
                                .putExtra("endTime", endTime)
                        );
                        break;
                    case 1:
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_absence_title))
                                .putExtra("type", "absence")
                                .putExtra("beginTime", beginTime)
                                .putExtra("endTime", endTime)
                        );
                        break;
                    case 2:
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_late_title))
                                .putExtra("type", "late")
                                .putExtra("beginTime", beginTime)
                                .putExtra("endTime", endTime)
                        );
                        break;
                    case 3:
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_leave_title))
                                .putExtra("type", "leave")
                                .putExtra("beginTime", beginTime)
                                .putExtra("endTime", endTime)
                        );
                        break;
                }
            }
        });
    }

    /**
     * Builds a horizontal strip of twelve month chips, preselects and scrolls to the current
     * month, and wires the month count grid the same way as the week grid.
     */
    private void initMonth() {
        monthTopRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        monthTopRecyclerView.setAdapter(monthTopAdapter = new SelectMonthListAdapter());
        // Twelve empty models, one per month, so a chip's position is its zero-based month.
        List<SelectionTimeModel> months = new ArrayList<>();
        months.add(new SelectionTimeModel());
        months.add(new SelectionTimeModel());
        months.add(new SelectionTimeModel());
        months.add(new SelectionTimeModel());
        months.add(new SelectionTimeModel());
        months.add(new SelectionTimeModel());
        months.add(new SelectionTimeModel());
        months.add(new SelectionTimeModel());
        months.add(new SelectionTimeModel());
        months.add(new SelectionTimeModel());
        months.add(new SelectionTimeModel());
        months.add(new SelectionTimeModel());
        monthTopAdapter.setInfoList(months);
        // Calendar.MONTH is zero-based, so January gives index 0 and December 11, matching the
        // chip positions.
        int index = Calendar.getInstance().get(Calendar.MONTH);
        monthTopAdapter.setSelectIndex(index);
        monthTopRecyclerView.scrollToPosition(index);
        monthTopAdapter.setOnItemClickListener((itemView, item, position) -> {
            // A fresh Calendar keeps the current year; only the month and day are replaced.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, position);
            // Day 1 is set together with the month before the time is computed, so the result
            // stays in the chosen month. On the 31st, choosing position 1 (February) without it
            // would give February 31, which a lenient calendar rolls into March.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            String stringDate = TimeUtils.getTimeForLong(calendar.getTimeInMillis(), "yyyy年 MM月");
            tvDayDateShow.setText(stringDate);

            Map<String, String> monthRange = TimeUtils.getThisMonthRange(position, "yyyy-MM-dd");
            refreshData(monthRange.get("start"), monthRange.get("end"));
        });

        List<WeekSignInfoModel> monthInfoList = new ArrayList<>();
        monthInfoList.add(new WeekSignInfoModel("0", getString(R.string.student_sign_normal_number)));
        monthInfoList.add(new WeekSignInfoModel("0", getString(R.string.student_sign_absence)));
        monthInfoList.add(new WeekSignInfoModel("0", getString(R.string.student_sign_late)));
        monthInfoList.add(new WeekSignInfoModel("0", getString(R.string.student_sign_leave)));

        monthCountRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        monthCountRecyclerView.setAdapter(monthShowAdapter = new WeekShowInfoListAdapter());
        monthShowAdapter.setOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClick2()) {
                // The range is recomputed from the month chip's current index at tap time, not
                // stored from the last refresh.
                Map<String, String> monthRange = TimeUtils.getThisMonthRange(monthTopAdapter.getSelectIndex(), "yyyy-MM-dd");
                String beginTime = monthRange.get("start");
                String endTime = monthRange.get("end");

                switch (position) {
                    case 0:
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_normal_title))
                                .putExtra("type", "normal")
                                .putExtra("beginTime", beginTime)
                                .putExtra("endTime", endTime)
                        );
                        break;
                    case 1:
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_absence_title))
                                .putExtra("type", "absence")
                                .putExtra("beginTime", beginTime)
                                .putExtra("endTime", endTime)
                        );
                        break;
                    case 2:
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_late_title))
                                .putExtra("type", "late")
                                .putExtra("beginTime", beginTime)
                                .putExtra("endTime", endTime)
                        );
                        break;
                    case 3:
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_leave_title))
                                .putExtra("type", "leave")
                                .putExtra("beginTime", beginTime)
                                .putExtra("endTime", endTime)
                        );
                        break;
                }
            }
        });
        // The zero placeholders are attached after the listener; the order of these two calls does
        // not change behaviour.
        monthShowAdapter.setInfoList(monthInfoList);
    }

    /**
     * Sends one GET for the attendance totals between start and end, both expected as yyyy-MM-dd,
     * with a progress dialog shown while it runs. Each selection path funnels through here.
     */
    private void refreshData(String start, String end) {
        // The endpoint URL carries the user's token from JUtils.getToken; the date range goes as
        // query parameters.
        String getSignStatUrl = ApiService.getLeaveUrl(
                "dock/sign/sign-api", "sign_academic_stat", JUtils.getToken(context)
        );
        KLog.d(getSignStatUrl);
        KLog.d("Start: " + start + " end: " + end);

        ToolUtils.showProgressDialog(context, getString(R.string.base_load_more_info_hint));
        OkHttpUtils
                .get()
                .addParams("start", start)
                .addParams("end", end)
                .url(getSignStatUrl)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error a generic server-error toast is shown and the dialog
                        // is dismissed, and the figures already on screen stay unchanged.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is dismissed first, so it closes even when parsing or
                            // setData throws below.
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);

                            BaseTRes<SignStatModel> data = GsonUtils.fromJson(
                                    response,
                                    new TypeToken<BaseTRes<SignStatModel>>() {
                                    }.getType()
                            );
                            // A response with empty data leaves the current figures unchanged
                            // rather than resetting them to zero.
                            if (!EmptyUtil.isNullOrEmpty(data.getData())) {
                                setData(data.getData());
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from setData is caught here and
                            // reported with the same server-error toast.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * Pushes one statistics result into every display. Missing counts become "0", the signed total
     * and sign rate are derived, and one four-item list is handed to both the week and month
     * grids.
     */
    private void setData(SignStatModel signStatModel) {
        // Each count is a string from the response; null or empty becomes "0", so the parsing
        // below sees a number unless the server sends non-numeric text.
        String absence = EmptyUtil.isNullOrEmpty(signStatModel.getStat().getAbsence()) ? "0" : signStatModel.getStat().getAbsence();
        String late = EmptyUtil.isNullOrEmpty(signStatModel.getStat().getLate()) ? "0" : signStatModel.getStat().getLate();
        String normal = EmptyUtil.isNullOrEmpty(signStatModel.getStat().getNormal()) ? "0" : signStatModel.getStat().getNormal();
        String leave = EmptyUtil.isNullOrEmpty(signStatModel.getStat().getLeave()) ? "0" : signStatModel.getStat().getLeave();
        String total = EmptyUtil.isNullOrEmpty(signStatModel.getStat().getTotal()) ? "0" : signStatModel.getStat().getTotal();

        tvNotSignNum.setText(absence);
        tvLateNum.setText(late);

        // The leave count fills the no-need summary and both leave counters; the external and
        // suspended counters are always reset to "0".
        tvNoNeedSign.setText(getString(R.string.student_sign_no_need_item, leave));
        tvNoNeedSignCount.setText(leave);
        tvAllLeaveCount.setText(leave);
        tvExternalCount.setText("0");
        tvSuspendCount.setText("0");
        try {
            // Signed equals normal plus late; for example, 40 normal and 5 late show 45. If either
            // fails to parse, the signed text keeps its previous value.
            int count = Integer.parseInt(normal) + Integer.parseInt(late);
            tvSignedNum.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            float normalCount = Float.parseFloat(normal);
            float totalCount = Float.parseFloat(total);
            float lateCount = Float.parseFloat(late);
            float leaveCount = Float.parseFloat(leave);

            float number = totalCount - leaveCount;//应该考勤人数 = 总人数 - 其中的请假人数
            // The rate is signed over expected times 100. For total 50, leave 2, normal 40 and
            // late 5, the expected count is 48 and the rate 45 / 48 × 100 = 93.75. An expected
            // count of 0 gives a rate of 0 instead of dividing by zero.
            float signRate = number == 0 ? 0 : ((normalCount + lateCount) / number) * 100;
            DecimalFormat df = new DecimalFormat("0.00");

            // The expected count is shown truncated to an int, for example 48.0 as 48.
            tvShouldSign.setText(String.valueOf((int) number));
            // Two decimals and a percent sign, for example 93.75%; the rate is forced to 0 when
            // the total is 0.
            tvSignRate.setText(df.format(totalCount == 0 ? 0 : signRate) + "%");

            //更改考勤率颜色
            if (signRate == 100) {
                tvSignRate.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else if (90f <= signRate && signRate < 100) {
                tvSignRate.setTextColor(ColorUtils.getColor(R.color.item_blue));
            } else if (80f <= signRate && signRate < 90) {
                tvSignRate.setTextColor(ColorUtils.getColor(R.color.item_orange));
            } else {
                tvSignRate.setTextColor(ColorUtils.getColor(R.color.item_red));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same list instance goes to both grids, so the week and month panels show identical
        // figures from the last response whichever tab fetched it.
        List<WeekSignInfoModel> weekInfoList = new ArrayList<>();
        weekInfoList.add(new WeekSignInfoModel(normal, getString(R.string.student_sign_normal_number)));
        weekInfoList.add(new WeekSignInfoModel(absence, getString(R.string.student_sign_absence)));
        weekInfoList.add(new WeekSignInfoModel(late, getString(R.string.student_sign_late)));
        weekInfoList.add(new WeekSignInfoModel(leave, getString(R.string.student_sign_leave)));
        monthShowAdapter.setInfoList(weekInfoList);
        weekShowAdapter.setInfoList(weekInfoList);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({
            R.id.rlExtSign,
            R.id.rlExport,
            R.id.rlSwitchDayDateMode,
            R.id.llDaySigned,
            R.id.llDayAbsence,
            R.id.llDayLate,
            R.id.llExtLeave,
    })
    public void onClick(View view) {
        // Computed once from the calendar's selected date before the switch; the day-list cases
        // pass it as both begin and end.
        String beginTime = TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd");
        switch (view.getId()) {
            case R.id.rlExtSign:
                // Toggles the extra sign panel. While it is expanded, the one-line no-need summary
                // is hidden, since the panel shows the same leave figure in detail.
                if (llExtSignContent.getVisibility() == View.VISIBLE) {
                    llExtSignContent.setVisibility(View.GONE);
                    tvExpend.setText(R.string.base_expend);
                    tvNoNeedSign.setVisibility(View.VISIBLE);
                    ivEnter.setImageResource(R.drawable.ic_baseline_right);
                } else {
                    llExtSignContent.setVisibility(View.VISIBLE);
                    tvExpend.setText(R.string.base_collapse);
                    tvNoNeedSign.setVisibility(View.GONE);
                    ivEnter.setImageResource(R.drawable.ic_baseline_down);
                }
                break;
            case R.id.rlExport:
                if (ToolUtils.isFastClick2()) {
                    context.startActivity(new Intent(context, ExportSignStatActivity.class));
                }
                break;
            case R.id.rlSwitchDayDateMode:
                // Flips the calendar between month and week display and sets the arrow to match:
                // down in week mode, up in month mode.
                if (mcvDayDate.getCalendarMode() == CalendarMode.MONTHS) {
                    mcvDayDate.state().edit()
                            .setCalendarDisplayMode(CalendarMode.WEEKS)
                            .commit();
                    ivDayDateHide.setImageResource(R.drawable.ic_baseline_down);
                } else {
                    mcvDayDate.state().edit()
                            .setCalendarDisplayMode(CalendarMode.MONTHS)
                            .commit();
                    ivDayDateHide.setImageResource(R.drawable.ic_baseline_up);
                }
                break;
            case R.id.llDaySigned:
                if (ToolUtils.isFastClick2()) {
                    // The signed list asks for type "normal" plus a status of "allSigned", unlike
                    // the other day lists, which send only a type.
                    context.startActivity(new Intent(context, SignMemberListActivity.class)
                            .putExtra("title", getString(R.string.student_sign_signed_title))
                            .putExtra("type", "normal")
                            .putExtra("beginTime", beginTime)
                            .putExtra("endTime", beginTime)
                            .putExtra("status", "allSigned")
                    );
                }
                break;
            case R.id.llDayAbsence:
                if (ToolUtils.isFastClick2()) {
                    context.startActivity(new Intent(context, SignMemberListActivity.class)
                            .putExtra("title", getString(R.string.student_sign_absence_title))
                            .putExtra("type", "absence")
                            .putExtra("beginTime", beginTime)
                            .putExtra("endTime", beginTime)
                    );
                }
                break;
            case R.id.llDayLate:
                if (ToolUtils.isFastClick2()) {
                    context.startActivity(new Intent(context, SignMemberListActivity.class)
                            .putExtra("title", getString(R.string.student_sign_late_title))
                            .putExtra("type", "late")
                            .putExtra("beginTime", beginTime)
                            .putExtra("endTime", beginTime)
                    );
                }
                break;
            case R.id.llExtLeave:
                if (ToolUtils.isFastClick2()) {
                    context.startActivity(new Intent(context, SignMemberListActivity.class)
                            .putExtra("title", getString(R.string.student_sign_leave_title))
                            .putExtra("type", "leave")
                            .putExtra("beginTime", beginTime)
                            .putExtra("endTime", beginTime)
                    );
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
