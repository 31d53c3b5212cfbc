/*
 * Shows a student's schedule as a month calendar above a list of the selected day's items, and
 * lets the user add a schedule or jump to a date. Each date change or resume starts two chains:
 * getMonthData fetches the month's schedule dates and then getDayClassData fetches its class
 * dates, filling selectDays and selectDays2 for the event dots. The other chain runs getDayData
 * for the day's schedule items and then getDayClassData, which appends that day's class items to
 * the list. The fields mDate and mDayDate carry the current month and day between the listeners
 * and these callbacks, and day-list responses for a day no longer selected are dropped.
 * dealWithLoading closes each chain by hiding the loader and showing the empty view when the list
 * has no rows.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.ShowNoticeActionButtonDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.time.schedule.EventDayDecorator;
import com.brivavia.wisdom.utils.time.schedule.SelectedDayDecorator;
import com.brivavia.wisdom.utils.time.schedule.TodayDayDecorator;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

/**
 * 日程安排
 */
public class StudentDailyScheduleActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    ImageView header_right;
    @BindView(R.id.mcvDayDate)
    MaterialCalendarView mcvDayDate;
    @BindView(R.id.tvSelectDate)
    TextView tvSelectDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.clNoData)
    ConstraintLayout clNoData;

    private Context context;
    private SharedPreferences preferences;
    /**
     * Session token read once in initConstants from the "info" preferences and sent as the satoken
     * header on every request; it defaults to an empty string when the key is absent.
     */
    private String _token;
    /**
     * Both calendar listeners update these before any fetch, and the day callbacks compare their
     * requested day against mDayDate on arrival to detect a newer selection.
     */
    private String mDate, mDayDate;//日程查询 月份格式：yyyy-MM，日期格式：yyyy-MM-dd

    /**
     * The three decorators are built once from the initial selection, then updated in place and
     * followed by invalidateDecorators so the calendar redraws.
     */
    private EventDayDecorator eventDayDecorator;
    private SelectedDayDecorator selectedDayDecorator;
    private TodayDayDecorator todayDayDecorator;

    private StudentDailyScheduleViewModel viewModel;

    private ScheduleListAdapter mAdapter;
    /**
     * Days of the shown month that have personal schedule entries. Each month response replaces
     * this list with a new one, so the event decorator must be handed the new reference through
     * updateDates. checkCurrentDateHasSchedule also reads it.
     */
    private List<CalendarDay> selectDays = new ArrayList<>();
    /**
     * Days of the shown month that have class items, rebuilt by the month branch of
     * getDayClassData and also passed to the event decorator.
     */
    private List<CalendarDay> selectDays2 = new ArrayList<>();
    /**
     * Schedule items of the selected day, before class items are added.
     */
    private List<DailyScheduleList> dayScheduleList = new ArrayList<>();

    /**
     * Binding must come before initViews, which touches the bound views, and initConstants must
     * run first because initViews reads mDayDate and viewModel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_daily_schedule_show);
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    /**
     * Both date fields start from the current time, so before any tap the month and day requests
     * target today.
     */
    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        mDate = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM");
        mDayDate = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd");
        preferences = context.getSharedPreferences("info", MODE_PRIVATE);
        _token = preferences.getString("satoken", "");

        // Scoped to this activity. It stores a yyyy-MM-dd date that the date-picker confirm
        // handler reads back.
        viewModel = new ViewModelProvider(this).get(StudentDailyScheduleViewModel.class);
    }

    private void initViews() {
        header_title.setText("日程");

        int dp15 = SizeUtils.dp2px(15);
        header_right.setPadding(dp15, dp15, dp15, dp15);
        header_right.setVisibility(View.VISIBLE);
        header_right.setImageResource(R.drawable.ic_add_circle);
        header_right.setColorFilter(ColorUtils.getColor(R.color.dialog_default_text_color));

        // Today is selected up front so the three decorators start from the same date as the
        // calendar.
        mcvDayDate.setSelectedDate(TimeUtils.getCalendarDayToday());
        selectedDayDecorator = new SelectedDayDecorator(this, mcvDayDate.getSelectedDate());
        todayDayDecorator = new TodayDayDecorator(this, mcvDayDate.getSelectedDate());
        eventDayDecorator = new EventDayDecorator(this, mcvDayDate.getSelectedDate(), selectDays, selectDays2);

        // Titles are built as the year followed by 年 and the month followed by 月. The library
        // header that would show them is hidden just below when found, and tvSelectDate shows the
        // month instead.
        mcvDayDate.setTitleFormatter(day -> {
            final StringBuffer buff = new StringBuffer();
            int year = day.getYear();
            int month = day.getMonth();
            day.getDay();
            buff.append(year + "年").append(month + "月");
            return buff;
        });

        // The lookup by id can return null, hence the check; when the header is found it is hidden
        // so only the custom date row shows the month.
        ViewGroup headerRoot = mcvDayDate.findViewById(R.id.header);
        if (headerRoot != null) {
            headerRoot.setVisibility(View.GONE);
        }

        // Strips 周 from short weekday names, so under a locale whose short names carry that prefix
        // each column shows only the remaining part.
        mcvDayDate.setWeekDayFormatter(new WeekDayFormatter() {
            @Override
            public CharSequence format(DayOfWeek dayOfWeek) {
                return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                        .replace("周", "");
            }
        });

        // On a tap, both date fields move to the tapped day and both fetch chains restart. Every
        // decorator is pointed at the new date before one redraw. The event decorator gets the
        // current lists here, and the month callbacks update it again once their responses arrive.
        mcvDayDate.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                KLog.d("setOnDateChangedListener: " + TimeUtils.getCalendarDayDateTime(date, "yyyy-MM"));
                mDate = TimeUtils.getCalendarDayDateTime(date, "yyyy-MM");
                mDayDate = TimeUtils.getCalendarDayDateTime(date, "yyyy-MM-dd");
                getMonthData();
                getDayData();
                selectedDayDecorator.updateSelectedDate(date);
                todayDayDecorator.updateDates(date);
                eventDayDecorator.updateDates(date, selectDays, selectDays2);
                mcvDayDate.invalidateDecorators();
            }
        });

        // Paging to another month selects the date the listener receives and repeats the tap
        // handling. It also syncs the view model's date and the tvSelectDate label, which the tap
        // handler leaves unchanged.
        mcvDayDate.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date) {
                mcvDayDate.setSelectedDate(date);
                mDate = TimeUtils.getCalendarDayDateTime(date, "yyyy-MM");
                mDayDate = TimeUtils.getCalendarDayDateTime(date, "yyyy-MM-dd");
                getMonthData();
                getDayData();
                KLog.d("onMonthChanged: " + TimeUtils.getCalendarDayDateTime(date, "yyyy-MM"));
                selectedDayDecorator.updateSelectedDate(date);
                todayDayDecorator.updateDates(date);
                eventDayDecorator.updateDates(date, selectDays, selectDays2);
                mcvDayDate.invalidateDecorators();
                viewModel.setDateTime(TimeUtils.getCalendarDayDateTime(date, "yyyy-MM-dd"));
                tvSelectDate.setText(TimeUtils.getCalendarDayDateTime(date, "yyyy年 MM月"));
            }
        });

        mcvDayDate.invalidateDecorators();
        mcvDayDate.addDecorators(todayDayDecorator, eventDayDecorator, selectedDayDecorator);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter = new ScheduleListAdapter(context));
        // The detail screen receives the clicked item under the content extra. The start is gated
        // by ToolUtils.isFastClickAction, and each call site passes its own id.
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClickAction(1112)) {
                mContext.startActivity(new Intent(mContext, StudentDailyScheduleDetailActivity.class).putExtra("content", item));
            }
        });

        tvSelectDate.setText(TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy年 MM月"));
        // Seeds the view model with today, so the picker's confirm handler has a date to read
        // before any month change updates it.
        viewModel.setDateTime(mDayDate);
    }

    /**
     * Requests the schedule entries of mDate's month and turns each belongDate into a calendar day
     * for the event dots. Whether parsing succeeds or throws, the month class request follows. On
     * a network error it does not run, and selectDays2 stays as it was.
     */
    private void getMonthData() {
        String url = ApiService.getServiceCenterUrl("user/schedule/v1/month");
        KLog.d(url);
        KLog.d("month: " + mDate);
        OkHttpUtils.get().url(url)
                .addParams("month", mDate)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    KLog.json("-------->", s);
                    BaseResponse<List<DailyScheduleList>> response = GsonUtils.fromJson(s, new TypeToken<BaseResponse<List<DailyScheduleList>>>() {
                    }.getType());
                    // A fresh list replaces the old one, so days of a previous month drop out once
                    // updateDates hands it to the decorator.
                    selectDays = new ArrayList<>();
                    for (DailyScheduleList item : response.getData()) {
                        selectDays.add(TimeUtils.getCalendar(item.getBelongDate(), "yyyy-MM-dd"));
                    }
                    eventDayDecorator.updateDates(mcvDayDate.getSelectedDate(), selectDays, selectDays2);
                    mcvDayDate.invalidateDecorators();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Passing an empty date together with the month makes getDayClassData take its
                // month branch.
                getDayClassData("", mDate);
            }
        });
    }

    /**
     * Loads the schedule items of mDayDate into the adapter and keeps a copy in dayScheduleList.
     * It then asks for that day's classes to append.
     */
    private void getDayData() {
        String url = ApiService.getServiceCenterUrl("user/schedule/v1/day");
        KLog.d(url);
        KLog.d("day: " + mDayDate);
        // Captures the requested day so the response can be matched against the selection at the
        // time it arrives.
        final String day = mDayDate;
        OkHttpUtils.get().url(url)
                .addParams("day", mDayDate)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                // Example: day A is requested, then the user taps day B, then A's response
                // arrives. A differs from mDayDate, which is now B, so the response is dropped and
                // no class request is made for A. B's own chain fills the list.
                if (!day.equals(mDayDate)) {
                    return;
                }
                try {
                    KLog.json("-------->", s);
                    BaseResponse<List<DailyScheduleList>> response = GsonUtils.fromJson(s, new TypeToken<BaseResponse<List<DailyScheduleList>>>() {
                    }.getType());
                    // An empty or null data field clears the list rather than leaving the previous
                    // day's rows on screen.
                    if (!EmptyUtil.isNullOrEmpty(response.getData())) {
                        mAdapter.setInfoList(response.getData());
                    } else {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                    // The copy is taken before class items are merged, so a class response
                    // rebuilds from schedule rows only instead of stacking onto earlier class
                    // rows.
                    dayScheduleList = new ArrayList<>(mAdapter.getInfoList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty month argument makes getDayClassData take its day branch.
                getDayClassData(mDayDate, "");
            }
        });
    }

    /**
     * Fetches class items for either a whole month or one day. Both callers pass exactly one
     * non-empty argument, and only non-empty arguments are sent as query parameters.
     */
    private void getDayClassData(String date, String month) {
        String url = ApiService.getServiceCenterUrl("fwdt/v1/school/class/list");
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get().url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName());
        if (!EmptyUtil.isNullOrEmpty(date)) {
            getBuilder.addParams("date", date);
            KLog.d("getDayClassData date: " + date);
        }
        if (!EmptyUtil.isNullOrEmpty(month)) {
            getBuilder.addParams("month", month);
            KLog.d("getDayClassData month: " + month);
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    KLog.json("-------->", s);
                    BaseResponse<List<DailyScheduleList>> response = GsonUtils.fromJson(s, new TypeToken<BaseResponse<List<DailyScheduleList>>>() {
                    }.getType());
                    // When data is empty neither branch runs, so the class dots stay as before and
                    // the day list keeps only its schedule rows.
                    if (!EmptyUtil.isNullOrEmpty(response.getData())) {
                        // A non-empty month takes precedence. Otherwise items are merged only
                        // while date still equals mDayDate, the same staleness check getDayData
                        // makes.
                        if (!EmptyUtil.isNullOrEmpty(month)) {
                            selectDays2 = new ArrayList<>();
                            for (DailyScheduleList item : response.getData()) {
                                selectDays2.add(TimeUtils.getCalendar(item.getDate(), "yyyy-MM-dd"));
                            }
                            eventDayDecorator.updateDates(mcvDayDate.getSelectedDate(), selectDays, selectDays2);
                            mcvDayDate.invalidateDecorators();
                        } else if (date.equals(mDayDate)) {
                            // Adds to the schedule items the day request set, so schedule items stay
                            // first and class items follow.
                            List<DailyScheduleList> data = new ArrayList<>(dayScheduleList);
                            data.addAll(response.getData());
                            mAdapter.setInfoList(data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every parsed or failed-to-parse response of either branch, so the
                // loader closes at the end of each chain.
                dealWithLoading();
            }
        });
    }

    /**
     * Hides the loader and shows clNoData only when the adapter has no rows; a day with schedule
     * or class items hides it again.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        if (mAdapter.getItemCount() <= 0) {
            clNoData.setVisibility(View.VISIBLE);
        } else {
            clNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the id of one schedule entry for deletion and shows the server's message. Any parsed
     * response, whatever its content, then reloads the day list and the month dots, so a removed
     * entry disappears from both.
     */
    private void deleteDaySchedule(String categoryId) {
        String url = ApiService.getServiceCenterUrl("user/schedule/deleted/v1");
        KLog.d(url);
        OkHttpUtils.post().url(url).addParams("id", categoryId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    KLog.json("-------->", s);
                    BaseResponse response = GsonUtils.fromJson(s, new TypeToken<BaseResponse<Object>>() {
                    }.getType());
                    ToastUtils.show(response.getMessage());
                    getDayData();
                    getMonthData();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * Formats the selected day and each day in selectDays as yyyy-MM-dd and reports whether any
     * match. Class days in selectDays2 are not consulted, and an empty formatted selection returns
     * false.
     */
    private boolean checkCurrentDateHasSchedule() {
        String currentDate = TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd");
        for (CalendarDay item : selectDays) {
            String date = TimeUtils.getCalendarDayDateTime(item, "yyyy-MM-dd");
            if (!EmptyUtil.isNullOrEmpty(currentDate) && currentDate.equals(date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also runs right after onCreate, so it performs the first load. Returning from the add or
     * detail screens refetches the month dots and the day list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMonthData();
        getDayData();
    }

    /**
     * The add icon and both parts of the empty view share one add path.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.ivNoData, R.id.llNoDataText, R.id.llSelectDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
            case R.id.ivNoData:
            case R.id.llNoDataText:
                // When the selected day already has a personal schedule, a confirmation dialog
                // opens instead of the add screen. Otherwise the add screen opens straight away
                // with the selected date.
                if (ToolUtils.isFastClickAction(121)) {
                    // Captured before the dialog opens, so the add screen gets the day that was
                    // selected at tap time.
                    String selectDate = TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd");
                    if (checkCurrentDateHasSchedule()) {
                        ShowNoticeActionButtonDialog.getNewIntent(new DialogBuilderParams().
                                        setDialogTitle("提示").
                                        setShowContentDescription(true).
                                        setDialogContentDescription("当前时间段已有日程，确认添加新的日程？").
                                        setDialogContentAlign("center").
                                        setFirstActionColor(R.color.dialog_main_color).
                                        setFirstActionTitle(getString(R.string.dialog_negative)).
                                        setSecondActionColor(R.color.white).
                                        setSecondActionTitle(getString(R.string.dialog_positive)),
                                new RecyclerViewHolder.OnItemClickListener<String>() {
                                    @Override
                                    public void onItemClick(View itemView, String item, int position) {
                                        // Position 1 is the second action, titled with
                                        // dialog_positive; only that action starts the add screen.
                                        if (position == 1) {
                                            context.startActivity(new Intent(context, StudentDailyScheduleAddActivity.class).putExtra("content", selectDate));
                                        }
                                    }
                                }).
                                show(getSupportFragmentManager(), "");
                        return;
                    }
                    context.startActivity(new Intent(context, StudentDailyScheduleAddActivity.class).putExtra("content", selectDate));
                }
                break;
            case R.id.llSelectDate:
                if (ToolUtils.isFastClickAction(1211)) {
                    // Opens the date sheet. On confirm the date is read from the view model rather
                    // than from the callback's item, and it updates the label, selects that day
                    // and moves the calendar to it.
                    DailyDateTimeBottomSheetFragment.getNewInstance("日期选择", "取消",
                            "确认", 1,
                            new RecyclerViewHolder.OnItemClickListener<String>() {
                                @Override
                                public void onItemClick(View itemView, String item, int position) {//确定
                                    tvSelectDate.setText(TimeUtils.getTime2String(viewModel.getDateTime(), "yyyy-MM-dd", "yyyy年 MM月"));
                                    mcvDayDate.setSelectedDate(TimeUtils.getCalendar(viewModel.getDateTime(), "yyyy-MM-dd"));
                                    // setCurrentDate moves the calendar's visible page to the
                                    // chosen day's month.
                                    mcvDayDate.setCurrentDate(TimeUtils.getCalendar(viewModel.getDateTime(), "yyyy-MM-dd"));
                                    mcvDayDate.invalidateDecorators();
                                }
                            }).show(getSupportFragmentManager(), "");
                }
                break;
        }
    }
}
