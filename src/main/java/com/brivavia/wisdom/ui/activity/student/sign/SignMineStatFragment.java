/*
 * Shows one month of the user's sign records on a calendar, colours days by their sign state, and
 * opens a day's details or the export screen on request. onViewCreated runs initConstants,
 * initViews and refreshData in that order, because refreshData needs the context from the first
 * call and the calendar's selected date from the second. refreshData fetches the month's records
 * over HTTP into reportModels and passes them to setView, which hands the dates to the calendar
 * decorators. Tapping a day looks that date up in reportModels and puts the match into the
 * activity-scoped SignStatisticViewModel before StudentSignStatusDialog is shown.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.VerticalCenterSpan;
import com.brivavia.wisdom.utils.time.CheckedDecorator;
import com.brivavia.wisdom.utils.time.LateDecorator;
import com.brivavia.wisdom.utils.time.TodayDecorator;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

//学生签到统计="sign_mine"
public class SignMineStatFragment extends Fragment {
    @BindView(R.id.tvExportMonth)
    TextView tvExportMonth;
    @BindView(R.id.tvDayDateShow)
    TextView tvDayDateShow;
    @BindView(R.id.tvBottomNotice)
    TextView tvBottomNotice;
    @BindView(R.id.tvLateNotice)
    TextView tvLateNotice;
    @BindView(R.id.tvLeaveNotice)
    TextView tvLeaveNotice;
    @BindView(R.id.tvNormalNotice)
    TextView tvNormalNotice;
    @BindView(R.id.mcvDayDate)
    MaterialCalendarView mcvDayDate;

    private String mUrlAct;

    private Context context;
    private String uid, type;

    /**
     * Passes urlAct through the arguments Bundle so it survives the system recreating the
     * fragment. onCreate reads it back.
     */
    public static SignMineStatFragment newInstance(String urlAct) {
        SignMineStatFragment fragment = new SignMineStatFragment();
        Bundle args = new Bundle();
        args.putString("url_act", urlAct);
        fragment.setArguments(args);
        return fragment;
    }

    private String mDateSelect;
    private SignStatisticViewModel viewModel;
    /**
     * Each decorator starts with an empty date list. The today decorator follows the selected day,
     * and the checked and late decorators get their dates from setView.
     */
    private TodayDecorator todayDecorator = new TodayDecorator(new ArrayList<>());
    private CheckedDecorator checkedDecorator = new CheckedDecorator(new ArrayList<>());
    private LateDecorator lateDecorator = new LateDecorator(new ArrayList<>());
    /**
     * Records from the last successful fetch. showSignState searches this list by date string.
     */
    List<SignReportModel> reportModels = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mUrlAct stays null, and with arguments but no key it becomes an empty
        // string.
        if (getArguments() != null) {
            mUrlAct = getArguments().getString("url_act", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_mine_stat, container, false);
        // Fills the @BindView fields from the inflated view before onViewCreated touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        refreshData();
    }

    private void initConstants() {
        context = getActivity();
        // Scoped to the activity, so any fragment or dialog that asks the same activity gets this
        // same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);
        // An empty string when no uid is stored in the info preferences.
        uid = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("uid", "");

    }

    private void initViews() {
        // Calendar.MONTH counts from zero, so January gives 0 + 1 = 1 in the title text.
        int month_now = Calendar.getInstance().get(Calendar.MONTH) + 1;
        tvExportMonth.setText(month_now + "月考勤汇总");

        // Both texts use the clock at view creation, and refreshData does not change them.
        tvDayDateShow.setText(TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy年MM月dd日"));
        tvBottomNotice.setText("统计截至 " + TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        setNotice();
        //设置日历控件

        mcvDayDate.setSelectedDate(TimeUtils.getCalendarDayToday());
        //设置标题格式
        mcvDayDate.setTitleFormatter(day -> {
            // Builds the header text from the page's year and month, each followed by its unit
            // character.
            StringBuffer sb = new StringBuffer();
            int year = day.getYear();
            int month = day.getMonth();
            sb.append(year).append("年").append(month).append("月");
            return sb;
        });
        // Turns off swiping between months on the calendar.
        mcvDayDate.setPagingEnabled(false);
        mcvDayDate.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Must run before refreshData, which builds its month parameter from the selected
                // date. Otherwise the previous month would be requested again.
                mcvDayDate.setSelectedDate(date);//滑动后重设选择的为月初
                refreshData();
            }
        });
        // Wraps the single selected day in a one-element list for the decorator.
        todayDecorator.setDates(Arrays.asList(mcvDayDate.getSelectedDate()));
        mcvDayDate.addDecorators(checkedDecorator, lateDecorator, todayDecorator);
        mcvDayDate.setOnDateChangedListener((widget, date, selected) -> {
            todayDecorator.setDates(Arrays.asList(date));
            // Decorators only re-check days when invalidated, so without this call the highlight
            // would stay on the previously tapped day.
            mcvDayDate.invalidateDecorators();//刷新装饰器
            // The highlight above moves on every tap. The dialog opens only when
            // ToolUtils.isFastClickAction returns true for the calendar's id.
            if (ToolUtils.isFastClickAction(widget.getId())) {
                // The yyyy-MM-dd text must match a record's date string exactly for showSignState
                // to find it.
                showSignState(TimeUtils.getCalendarDayDateTime(date, "yyyy-MM-dd"));
            }
        });

    }

    private void refreshData() {
        // The token is read through the context set in initConstants, so this call must come after
        // that method.
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_mine", JUtils.getToken(context));
        KLog.d(url);
        // The selected day formatted as yyyy-MM, so the request covers the whole month of
        // whichever day is selected.
        OkHttpUtils.get().addParams("month", TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(), "yyyy-MM"))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown, and reportModels and the decorators keep their
                // previous contents.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {

                // The anonymous TypeToken keeps the nested generic type at runtime, so Gson builds
                // SignReportModel objects inside the list.
                BaseTRes<List<SignReportModel>> list =
                        GsonUtils.fromJson(response,
                                new TypeToken<BaseTRes<List<SignReportModel>>>() {
                                }.getType());
                // Cleared on each successful response so a tap cannot match a record from an
                // earlier fetch.
                reportModels.clear();
                if (!EmptyUtil.isNullOrEmpty(list.getData())) {
                    reportModels.addAll(list.getData());
                    setView(list.getData());
                }
            }
        });
    }

    /**
     * Sorts each record's date string into one of two lists by its state code and replaces the
     * decorators' dates with them. A record with any other state leaves its day undecorated. The
     * parameter hides the field of the same name.
     */
    private void setView(List<SignReportModel> reportModels) {
        List<String> timeChecked = new ArrayList<>();
        List<String> timeUnchecked = new ArrayList<>();
        for (SignReportModel model : reportModels) {
            //状态1标为正常，状态2和4标为迟到
            if ("1".equals(model.getState())) {
                timeChecked.add(model.getDate());
            } else if ("2".equals(model.getState())) {
                timeUnchecked.add(model.getDate());
            } else if ("4".equals(model.getState())) {
                timeUnchecked.add(model.getDate());
            }
        }
        checkedDecorator.setDates(timeChecked);
        lateDecorator.setDates(timeUnchecked);
        // Needed for the new date lists to be drawn, since setting dates alone does not redraw the
        // calendar.
        mcvDayDate.invalidateDecorators();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rlExport})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlExport://导出
                // The check is keyed by the export row's id. The export screen gets the same
                // sign_mine type used in the fetch.
                if (ToolUtils.isFastClickAction(R.id.rlExport)) {
                    context.startActivity(new Intent(context, ExportSignStatActivity.class)
                            .putExtra("type", "sign_mine"));
                }
                break;

        }
    }

    /**
     * Each legend line begins with a dot. The span covers only that first character (0 to 1) and
     * draws it through VerticalCenterSpan with 120.0F and the line's colour.
     */
    private void setNotice() {
        SpannableString normal = new SpannableString("·全天考勤正常");
        normal.setSpan(new VerticalCenterSpan(120.0F, ColorUtils.getColor(R.color.item_blue)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNormalNotice.setText(normal);
        SpannableString late = new SpannableString("·当天存在：迟到、缺勤");
        late.setSpan(new VerticalCenterSpan(120.0F, ColorUtils.getColor(R.color.item_orange)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLateNotice.setText(late);
        SpannableString leave = new SpannableString("·当天提交过：请假、外勤、外出、补卡申请");
        leave.setSpan(new VerticalCenterSpan(120.0F, ColorUtils.getColor(R.color.item_gray)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLeaveNotice.setText(leave);
    }

    /**
     * Each record whose date equals dateSelect is placed in the view model and the dialog is
     * shown. A day with no record shows nothing.
     */
    private void showSignState(String dateSelect) {
        try {
            for (SignReportModel model : reportModels) {
                if (dateSelect.equals(model.getDate())) {
                    viewModel.setSignSelect(model);
                    StudentSignStatusDialog.getNewIntent().show(getChildFragmentManager(), "StudentSignStatusDialog");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
