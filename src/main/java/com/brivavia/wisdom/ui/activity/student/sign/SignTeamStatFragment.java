/*
 * Shows attendance statistics for a chosen day, week or month, and lets the user open member lists
 * filtered by attendance status. onViewCreated reads the user id, then builds the day panel, the
 * week selector and count grid, and the month selector and count grid, in that order. Each date
 * choice (calendar tap, week item, month item, tab switch) becomes a start and end date in
 * yyyy-MM-dd form and is passed to refreshData, which fetches the counts over HTTP and hands them
 * to setData. setData writes one result into the day summary views and into both the week and
 * month grids, so the three panels share the latest response. Taps on a count start
 * SignMemberListActivity with a type, a title and the range chosen in the panel that was tapped.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.SignStatModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.sign.adapter.SelectMonthListAdapter;
import com.brivavia.wisdom.ui.activity.student.sign.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.sign.adapter.WeekShowInfoListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.time.TodayDecorator;
import com.brivavia.wisdom.view.CircleBarView;
import com.socks.library.KLog;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Fragment with three stacked panels whose visibility the tab control switches; all panels stay
 * inflated and bound for the whole view lifetime.
 */
public class SignTeamStatFragment extends Fragment {

    /**
     * Day, week and month panels; the tab listener sets exactly one of them VISIBLE and the other
     * two GONE.
     */
    @BindView(R.id.llDayContent)
    LinearLayout llDayContent;
    @BindView(R.id.llWeekContent)
    LinearLayout llWeekContent;
    @BindView(R.id.weekTopRecyclerView)
    RecyclerView weekTopRecyclerView;
    @BindView(R.id.weekCountRecyclerView)
    RecyclerView weekCountRecyclerView;
    @BindView(R.id.llMonthContent)
    LinearLayout llMonthContent;
    @BindView(R.id.monthTopRecyclerView)
    RecyclerView monthTopRecyclerView;
    @BindView(R.id.monthCountRecyclerView)
    RecyclerView monthCountRecyclerView;

    @BindView(R.id.tcvDateSelect)
    TabControlView tcvDateSelect;
    @BindView(R.id.mcvDayDate)
    MaterialCalendarView mcvDayDate;
    @BindView(R.id.tvExportMonth)
    TextView tvExportMonth;
    @BindView(R.id.ivDayDateHide)
    ImageView ivDayDateHide;
    @BindView(R.id.tvBottomNotice)
    TextView tvBottomNotice;
    @BindView(R.id.tvDayDateShow)
    TextView tvDayDateShow;
    /**
     * Day summary counts: the not-signed view shows the absence value, and the signed view shows
     * normal plus late as computed in setData.
     */
    @BindView(R.id.tvNotSignNum)
    TextView tvNotSignNum;
    @BindView(R.id.tvLeaveNum)
    TextView tvLeaveNum;
    @BindView(R.id.tvSignedNum)
    TextView tvSignedNum;
    @BindView(R.id.tvAbnormalNum)
    TextView tvAbnormalNum;
    @BindView(R.id.tvDayProcess)
    TextView tvDayProcess;
    /**
     * Circular bar on the day panel; setData feeds it a percentage on the 0 to 100 scale set in
     * initDayView.
     */
    @BindView(R.id.cbvDay)
    CircleBarView cbvDay;


    /**
     * Host activity captured in initConstants and used for layout managers, the request token and
     * starting activities, so it is only set once onViewCreated has run.
     */
    private Context context;

    /**
     * Month selector and month count grid, created in initMonth; setData also writes into
     * monthShowAdapter, so it must exist before any response is handled.
     */
    private SelectMonthListAdapter monthTopAdapter;
    private WeekShowInfoListAdapter monthShowAdapter;

    /**
     * Week selector and week count grid, created in initWeekView; the tab listener and the count
     * taps read the selected week from weekTopAdapter.
     */
    private SelectOptionListAdapter weekTopAdapter;
    private WeekShowInfoListAdapter weekShowAdapter;

    /**
     * Title of the current tab; it starts as the day title and is then replaced by whatever title
     * the tab control reports.
     */
    private String mDateSelect;

    private String type;
    private String uid;

    /**
     * Value passed to newInstance and stored under the "url_act" argument key; read back in
     * onCreate.
     */
    private String mUrlAct;

    /**
     * 创建实例
     *
     * @param urlAct 接口动作地址
     * @return 新的 fragment
     */
    public static SignTeamStatFragment newInstance(String urlAct) {
        SignTeamStatFragment fragment = new SignTeamStatFragment();
        Bundle args = new Bundle();
        // The value travels in the arguments bundle rather than in a constructor, so it is
        // restored when the system recreates the fragment.
        args.putString("url_act", urlAct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to an empty string when the key is absent; if no arguments bundle was set
            // at all, the field stays null.
            mUrlAct = getArguments().getString("url_act", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_team_stat, container, false);
        // Binds every @BindView field and the @OnClick handler to this view; onViewCreated runs
        // afterwards, so the views are bound by the time initViews uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConstants has to run first because initWeekView and initMonth pass the context to
        // their layout managers.
        initConstants();
        initViews();
    }

    /**
     * 初始化上下文和用户id
     */
    private void initConstants() {
        context = this.getActivity();
        // Reads the user id stored under "uid" in the private "info" preferences, with an empty
        // string when none is saved.
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = sp.getString("uid", "");
    }

    /**
     * 挂载view
     */
    private void initViews() {
        Calendar calendar = Calendar.getInstance();
        //设置导出考勤周期
        int mMonth = calendar.get(Calendar.MONTH) + 1;
        // Calendar.MONTH is zero-based, so the +1 turns March (2) into 3 and the label reads
        // 3月考勤汇总.
        tvExportMonth.setText(mMonth + "月考勤汇总");

        //展示当前时间
        tvDayDateShow.setText(TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy年 MM月dd日"));

        //底部显示刷新的时间
        tvBottomNotice.setText("统计截至 " + TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));

        // initDayView already sends the first request for today; the week and month adapters that
        // setData writes into are created right after, by initWeekView and initMonth.
        initDayView();
        initWeekView();
        initMonth();
    }

    /**
     * 日 周 月 视图
     */
    private void initDayView() {
        //初始化周期选择
        try {
            // One string array supplies both the tab titles and their values; selection 0 is
            // treated as the day tab, which matches mDateSelect being set to the day title next.
            tcvDateSelect.setItems(ResUtils.getStringArray(R.array.sign_stat_date_ary), ResUtils.getStringArray(R.array.sign_stat_date_ary));
            tcvDateSelect.setDefaultSelection(0);
            mDateSelect = "日统计";

            // Fires only on tab changes after all three init methods have finished, so
            // weekTopAdapter and monthTopAdapter are set by then.
            tcvDateSelect.setOnTabSelectionChangedListener((title, i) -> {
                mDateSelect = title;
                // The title is matched against the day and week labels; any other title falls
                // through to the month branch.
                if ("日统计".equals(mDateSelect)) {
                    //展示当前时间
                    tvDayDateShow.setText(TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy年 MM月dd日"));
                    llDayContent.setVisibility(View.VISIBLE);
                    llWeekContent.setVisibility(View.GONE);
                    llMonthContent.setVisibility(View.GONE);
                    // A single day is queried as a range whose start and end are the same date.
                    String dateSelect = TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd");
                    refreshData(dateSelect, dateSelect);
                } else if ("周统计".equals(mDateSelect)) {
                    llDayContent.setVisibility(View.GONE);
                    llWeekContent.setVisibility(View.VISIBLE);
                    llMonthContent.setVisibility(View.GONE);
                    // The week selector can have no selection (index -1 when the current week is
                    // not in its list); then the week panel is shown but no request is sent and
                    // the header keeps its old text.
                    SelectionTimeModel optionModel = weekTopAdapter.getSelectItem();
                    if (optionModel != null) {
                        tvDayDateShow.setText(TimeUtils.getTime2String(optionModel.getStart(), "yyyy年 MM月dd日") + "-" +
                                TimeUtils.getTime2String(optionModel.getEnd(), "MM月dd日"));
                        refreshData(TimeUtils.getTime2String(optionModel.getStart(), "yyyy-MM-dd"),
                                TimeUtils.getTime2String(optionModel.getEnd(), "yyyy-MM-dd"));
                    }
                } else {
                    llDayContent.setVisibility(View.GONE);
                    llWeekContent.setVisibility(View.GONE);
                    llMonthContent.setVisibility(View.VISIBLE);
                    // The month selector index (0 for January up to 11 for December) becomes the
                    // first and last date of that month, read back from the "start" and "end"
                    // keys.
                    Map<String, String> rangeMap = TimeUtils.getThisMonthRange(monthTopAdapter.getSelectIndex(), "yyyy-MM-dd");
                    tvDayDateShow.setText(TimeUtils.getTime2String(rangeMap.get("start"), "yyyy-MM-dd", "yyyy年 MM月"));
                    refreshData(rangeMap.get("start"), rangeMap.get("end"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        //日期选择中的日统计
        mcvDayDate.setSelectedDate(TimeUtils.getCalendarDayToday());
        // TodayDecorator gets a list holding only the selected date, which marks that one day in
        // the calendar.
        mcvDayDate.addDecorators(new TodayDecorator(Arrays.asList(mcvDayDate.getSelectedDate())));
        // The calendar header joins the shown year and month with 年 and 月 in place of the widget's
        // default title.
        mcvDayDate.setTitleFormatter(day -> {
            StringBuffer stringBuffer = new StringBuffer();
            int year = day.getYear();
            int month = day.getMonth();
            stringBuffer.append(year).append("年").append(month).append("月");
            return stringBuffer;
        });
        // On each date change the old decorator is removed before a new one is added, so only the
        // new date stays marked; then the header and the counts are refreshed for that single day.
        mcvDayDate.setOnDateChangedListener((widget, date, selected) -> {
            //选择日期发生改变监听
            mcvDayDate.removeDecorators();
            mcvDayDate.addDecorators(new TodayDecorator(Arrays.asList(mcvDayDate.getSelectedDate())));
            tvDayDateShow.setText(TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy年 MM月dd日"));
            refreshData(TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd"),
                    TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd"));
        });
        // Starts with the down arrow; onClick swaps it each time the calendar display mode is
        // toggled.
        ivDayDateHide.setImageResource(R.drawable.ic_baseline_down);
        //初始化组织人员信息
        tvNotSignNum.setText("0");
        tvLeaveNum.setText("0");
        tvSignedNum.setText("0");
        tvAbnormalNum.setText("0");
        // A maximum of 100 matches setData, which passes a percentage; all counts stay at zero
        // until the first response arrives.
        cbvDay.setMaxNum(100);
        cbvDay.setProgressNum(0, 3000);
        tvDayProcess.setText("0" + "/" + "0");
        //默认加载现在时间
        refreshData(TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd"),
                TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd"));
    }

    /**
     * 周统计
     */
    private void initWeekView() {
        // Week options are laid out four per row.
        weekTopRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        weekTopRecyclerView.setAdapter(weekTopAdapter = new SelectOptionListAdapter());
        List<SelectionTimeModel> monthRowList = TimeUtils.getRecentWeek();
        int index = -1;
        //查找本周在列表中的位置
        String select = TimeUtils.getTimeForLong(TimeUtils.getWeekRangeMonday(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < monthRowList.size(); i++) {
            if (select.equals(monthRowList.get(i).getStart())) {
                index = i;
                break;
            }
        }
        weekTopAdapter.setInfoList(monthRowList);
        // index stays -1 when no option starts on this week's Monday, and the tab listener then
        // finds no selected item.
        weekTopAdapter.setSelectIndex(index);
        // Tapping a week queries from its start date to its end date, and the header shows the
        // full start date followed by the month and day of the end.
        weekTopAdapter.setOnItemClickListener((view, model, position) -> {
            refreshData(TimeUtils.getTime2String(model.getStart(), "yyyy-MM-dd"),
                    TimeUtils.getTime2String(model.getEnd(), "yyyy-MM-dd"));
            tvDayDateShow.setText(TimeUtils.getTime2String(model.getStart(), "yyyy年 MM月dd日") + "-" +
                    TimeUtils.getTime2String(model.getEnd(), "MM月dd日"));
        });

        // Placeholder counts of "0" in the five-slot order (normal, absence, late, leave,
        // abnormal) that setData also uses and that the tap switch below maps by position.
        List<WeekSignInfoModel> weekSignInfoModels = new ArrayList<>();
        weekSignInfoModels.add(new WeekSignInfoModel("0", getString(R.string.student_sign_normal_number)));
        weekSignInfoModels.add(new WeekSignInfoModel("0", getString(R.string.student_sign_absence)));
        weekSignInfoModels.add(new WeekSignInfoModel("0", getString(R.string.student_sign_late)));
        weekSignInfoModels.add(new WeekSignInfoModel("0", getString(R.string.student_sign_leave)));
        weekSignInfoModels.add(new WeekSignInfoModel("0", getString(R.string.student_sign_abnormal)));
        weekCountRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        weekCountRecyclerView.setAdapter(weekShowAdapter = new WeekShowInfoListAdapter());
        weekShowAdapter.setInfoList(weekSignInfoModels);
        // Each tap reads the week now selected in weekTopAdapter, so the member list covers that
        // week, whatever range the last response came from.
        weekShowAdapter.setOnItemClickListener((view, model, position) -> {
            //防止意外多次点击
            if (ToolUtils.isFastClick2()) {
                String start = TimeUtils.getTime2String(weekTopAdapter.getSelectItem().getStart(), "yyyy-MM-dd");
                String end = TimeUtils.getTime2String(weekTopAdapter.getSelectItem().getEnd(), "yyyy-MM-dd");
                // Positions 0 to 4 follow the order of the list built above; only the abnormal
                // case adds a "status" extra.
                switch (position) {
                    case 0://正常考勤
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_normal_title))
                                .putExtra("type", "normal")
                                .putExtra("beginTime", start)
                                .putExtra("endTime", end));
                        break;
                    case 1://缺勤
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_absence_title))
                                .putExtra("type", "absence")
                                .putExtra("beginTime", start)
                                .putExtra("endTime", end));
                        break;
                    case 2://迟到
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_late_title))
                                .putExtra("type", "late")
                                .putExtra("beginTime", start)
                                .putExtra("endTime", end));
                        break;
                    case 3://请假
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_leave_title))
                                .putExtra("type", "leave")
                                .putExtra("beginTime", start)
                                .putExtra("endTime", end));
                        break;
                    case 4://异常
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_abnormal_title))
                                .putExtra("type", "abnormal")
                                .putExtra("beginTime", start)
                                .putExtra("endTime", end)
                                .putExtra("status", "abnormal"));
                        break;
                }
            }
        });
    }

    /**
     * 月视图切换
     */
    private void initMonth() {
        monthTopRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        monthTopRecyclerView.setAdapter(monthTopAdapter = new SelectMonthListAdapter());
        // Twelve empty placeholder items, one per month; a month's position in this list is used
        // as its zero-based Calendar month.
        List<SelectionTimeModel> monthRowList = new ArrayList<>();
        monthRowList.add(new SelectionTimeModel());
        monthRowList.add(new SelectionTimeModel());
        monthRowList.add(new SelectionTimeModel());
        monthRowList.add(new SelectionTimeModel());
        monthRowList.add(new SelectionTimeModel());
        monthRowList.add(new SelectionTimeModel());
        monthRowList.add(new SelectionTimeModel());
        monthRowList.add(new SelectionTimeModel());
        monthRowList.add(new SelectionTimeModel());
        monthRowList.add(new SelectionTimeModel());
        monthRowList.add(new SelectionTimeModel());
        monthRowList.add(new SelectionTimeModel());
        monthTopAdapter.setInfoList(monthRowList);
        Calendar calendar = Calendar.getInstance();
        //默认选中当前月
        int index = calendar.get(Calendar.MONTH);
        monthTopAdapter.setSelectIndex(index);
        monthTopRecyclerView.scrollToPosition(index);
        monthTopAdapter.setOnItemClickListener((view, model, position) -> {
            Calendar calendar1 = Calendar.getInstance();
            // Both fields are set before getTimeInMillis resolves the date; pinning the day to 1
            // keeps the label on the chosen month, since keeping today's day on the 31st with
            // February (1) chosen would roll over into March under the lenient Calendar.
            calendar1.set(Calendar.MONTH, position);
            calendar1.set(Calendar.DAY_OF_MONTH, 1);
            //设置显示年月
            String dateStr = TimeUtils.getTimeForLong(calendar1.getTimeInMillis(), "yyyy年 MM月");
            tvDayDateShow.setText(dateStr);
            // The queried range comes from the tapped position, not from the adapter's stored
            // selection.
            Map<String, String> rangeMap = TimeUtils.getThisMonthRange(position, "yyyy-MM-dd");
            refreshData(rangeMap.get("start"), rangeMap.get("end"));
        });

        // Four placeholders are shown until the first response arrives; setData then replaces them
        // with its five-entry list.
        List<WeekSignInfoModel> tempStuList2 = new ArrayList<>();
        tempStuList2.add(new WeekSignInfoModel("0", getString(R.string.student_sign_normal_number)));
        tempStuList2.add(new WeekSignInfoModel("0", getString(R.string.student_sign_absence)));
        tempStuList2.add(new WeekSignInfoModel("0", getString(R.string.student_sign_late)));
        tempStuList2.add(new WeekSignInfoModel("0", getString(R.string.student_sign_leave)));
        monthCountRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        monthCountRecyclerView.setAdapter(monthShowAdapter = new WeekShowInfoListAdapter());
        // Same position-to-type mapping as the week grid, but the range is the first and last date
        // of the selected month.
        monthShowAdapter.setOnItemClickListener((view, model, position) -> {
            //防止意外多次点击
            if (ToolUtils.isFastClick2()) {
                // Uses the month now selected in monthTopAdapter, so the member list covers the
                // month highlighted in the selector.
                Map<String, String> rangeMap = TimeUtils.getThisMonthRange(monthTopAdapter.getSelectIndex(), "yyyy-MM-dd");
                String start = rangeMap.get("start");
                String end = rangeMap.get("end");
                switch (position) {
                    case 0://正常考勤
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_normal_title))
                                .putExtra("type", "normal")
                                .putExtra("beginTime", start)
                                .putExtra("endTime", end));
                        break;
                    case 1://缺勤
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_absence_title))
                                .putExtra("type", "absence")
                                .putExtra("beginTime", start)
                                .putExtra("endTime", end));
                        break;
                    case 2://迟到
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_late_title))
                                .putExtra("type", "late")
                                .putExtra("beginTime", start)
                                .putExtra("endTime", end));
                        break;
                    case 3://请假
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_leave_title))
                                .putExtra("type", "leave")
                                .putExtra("beginTime", start)
                                .putExtra("endTime", end));
                        break;
                    case 4://异常
                        context.startActivity(new Intent(context, SignMemberListActivity.class)
                                .putExtra("title", getString(R.string.student_sign_abnormal_title))
                                .putExtra("type", "abnormal")
                                .putExtra("beginTime", start)
                                .putExtra("endTime", end)
                                .putExtra("status", "abnormal"));
                        break;
                }
            }
        });
        monthShowAdapter.setInfoList(tempStuList2);
    }

    /**
     * 请求考勤统计数据
     */
    private void refreshData(String start, String end) {
        // The URL is built from a fixed path and action plus the token read for the current
        // context; the date range goes as query parameters below.
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_academic_stat", JUtils.getToken(context));
        KLog.d(url);
        KLog.d("Start: " + start + " end: " + end);
        // The request is asynchronous and each new selection starts another one; whichever
        // response is handled last overwrites what the views show.
        OkHttpUtils.get()
                .addParams("start", start)//考勤开始时间
                .addParams("end", end)//考勤结束时间
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the views keep their previous
                        // numbers.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The body is parsed as a BaseTRes carrying a SignStatModel; the
                            // TypeToken keeps that generic type for Gson.
                            BaseTRes res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<SignStatModel>>() {
                            }.getType());
                            // An empty data payload leaves the views unchanged; a parse error
                            // reaches the catch below and shows the same toast as a network error.
                            if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                                setData((SignStatModel) res.getData());
                            }
                        } catch (Exception e) {
                            ToastUtils.show(R.string.base_server);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置数据
     *
     * @param res 统计数据
     */
    private void setData(SignStatModel res) {
        // Each count arrives as a string, and a null or empty value becomes "0", so the parsing
        // below fails only on non-numeric text.
        String absence = EmptyUtil.isNullOrEmpty(res.getStat().getAbsence()) ? "0" : res.getStat().getAbsence();//缺勤
        String late = EmptyUtil.isNullOrEmpty(res.getStat().getLate()) ? "0" : res.getStat().getLate();//迟到
        String normal = EmptyUtil.isNullOrEmpty(res.getStat().getNormal()) ? "0" : res.getStat().getNormal();//正常
        String leave = EmptyUtil.isNullOrEmpty(res.getStat().getLeave()) ? "0" : res.getStat().getLeave();//请假
        String abnormal = EmptyUtil.isNullOrEmpty(res.getStat().getAbnormal()) ? "0" : res.getStat().getAbnormal();//异常
        String total = EmptyUtil.isNullOrEmpty(res.getStat().getTotal()) ? "0" : res.getStat().getTotal();
        //总统计
        tvNotSignNum.setText(absence);
        tvLeaveNum.setText(leave);
        // Signed means normal plus late: with normal "18" and late "2", att is 20, and with total
        // "25" the progress text reads 20/25.
        int att;
        try {
            att = Integer.parseInt(normal) + Integer.parseInt(late);
            tvSignedNum.setText(String.valueOf(att));
            tvDayProcess.setText(att + "/" + total);
            tvAbnormalNum.setText(abnormal);
        } catch (Exception e) {
            // Reached when normal or late is not a number; the signed and abnormal views then keep
            // their earlier values, because their setText calls come after the failed parse.
            tvDayProcess.setText("0" + "/" + "0");
            e.printStackTrace();
        }
        //总百分比
        float p = 0;
        // If parsing fails, p stays 0, so the bar drops to empty instead of keeping its old value.
        try {
            float num = Float.parseFloat(normal) + Float.parseFloat(late);
            float num2 = Float.parseFloat(total);
            // The result is a percentage: 20 / 25 * 100 = 80. Float division does not throw on
            // zero, so a total of 0 shows 0.
            p = num2 > 0 ? (num / num2) * 100 : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Animates the bar to the percentage p, on the 0 to 100 scale set in initDayView.
        cbvDay.setProgressNum(p, 2000);

        //设置其他的统计
        List<WeekSignInfoModel> weekSignInfoModels = new ArrayList<>();
        // Same five-slot order as the placeholders and the tap switches, which pick the member
        // list type by position.
        weekSignInfoModels.add(new WeekSignInfoModel(normal, getString(R.string.student_sign_normal_number)));
        weekSignInfoModels.add(new WeekSignInfoModel(absence, getString(R.string.student_sign_absence)));
        weekSignInfoModels.add(new WeekSignInfoModel(late, getString(R.string.student_sign_late)));
        weekSignInfoModels.add(new WeekSignInfoModel(leave, getString(R.string.student_sign_leave)));
        weekSignInfoModels.add(new WeekSignInfoModel(abnormal, getString(R.string.student_sign_abnormal)));
        // One list instance goes to both grids, so the week and month panels both show the latest
        // response, whichever tab requested it.
        monthShowAdapter.setInfoList(weekSignInfoModels);
        weekShowAdapter.setInfoList(weekSignInfoModels);
    }

    //监听点击事件
    @OnClick({R.id.rlSwitchDayDateMode, R.id.llDaySigned, R.id.llDayLeave, R.id.llDayAbsence, R.id.llAbnormalSigned, R.id.rlExport})
    public void onClick(View view) {
        // The day calendar's selected date is read on every click, and the day panel entries pass
        // it as both begin and end time.
        String dateTime = TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM-dd");
        switch (view.getId()) {
            case R.id.rlExport:
                if (ToolUtils.isFastClick2()) {
                    // Export opens ExportSignStatActivity without passing any date or range.
                    context.startActivity(new Intent(context, ExportSignStatActivity.class));
                }
                break;
            case R.id.rlSwitchDayDateMode://切换日历
                // Toggles the calendar between month and week display, and the icon follows: down
                // when shown as weeks, up when shown as months.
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
            // The signed entry passes type "normal" with status "allSigned", while the day's
            // signed count shown here is normal plus late.
            case R.id.llDaySigned://已考勤
                if (ToolUtils.isFastClick2()) {
                    context.startActivity(new Intent(context, SignMemberListActivity.class)
                            .putExtra("title", getString(R.string.student_sign_signed_title))
                            .putExtra("type", "normal")
                            .putExtra("beginTime", dateTime)
                            .putExtra("endTime", dateTime)
                            .putExtra("status", "allSigned"));
                }
                break;
            case R.id.llDayLeave://请假
                if (ToolUtils.isFastClick2()) {
                    context.startActivity(new Intent(context, SignMemberListActivity.class)
                            .putExtra("title", getString(R.string.student_sign_leave_title))
                            .putExtra("type", "leave")
                            .putExtra("beginTime", dateTime)
                            .putExtra("endTime", dateTime));
                }
                break;
            case R.id.llDayAbsence://缺勤
                if (ToolUtils.isFastClick2()) {
                    context.startActivity(new Intent(context, SignMemberListActivity.class)
                            .putExtra("title", getString(R.string.student_sign_absence_title))
                            .putExtra("type", "absence")
                            .putExtra("beginTime", dateTime)
                            .putExtra("endTime", dateTime));
                }
                break;
            case R.id.llAbnormalSigned://异常
                if (ToolUtils.isFastClick2()) {
                    context.startActivity(new Intent(context, SignMemberListActivity.class)
                            .putExtra("title", getString(R.string.student_sign_abnormal_title))
                            .putExtra("type", "abnormal")
                            .putExtra("beginTime", dateTime)
                            .putExtra("endTime", dateTime)
                            .putExtra("status", "abnormal"));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Nothing reloads on resume; data is fetched only from initDayView and the selection
        // listeners.
        super.onResume();
    }

}
