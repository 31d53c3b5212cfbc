/*
 * Shows one student's timetable for a date picked on a month calendar. The date starts as today,
 * and selecting a day or changing the month rewrites mDate and calls getData. getData sends a GET
 * request with the user id from the "info" preferences, the date and a token. It parses the JSON
 * response into KcbListBean and passes the course list to setCourseInfo. setCourseInfo converts
 * the list through SubjectRepertory, redraws the timetable and toggles the no-data view, and it
 * also runs with an empty list when a request fails.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.course.CourseData;
import com.brivavia.wisdom.ui.activity.course.KcbListBean;
import com.brivavia.wisdom.ui.activity.student.info.adapter.OnClassBuildAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhuangfei.timetable.TimetableView;
import com.zhuangfei.timetable.listener.ISchedule;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description:学生课表
 */
public class StudentCourseActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.mcvDayDate)
    MaterialCalendarView mcvDayDate;
    @BindView(R.id.time_tableView)
    TimetableView timeTableView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    private Context context;
    private SharedPreferences preferences;
    private StudentInfoViewModel viewModel;

    /**
     * The date of the current query, in "yyyy-MM-dd" form. The calendar listeners overwrite it
     * just before each fetch, and getData skips the request when it is null or empty.
     */
    private String mDate;
    /**
     * Read from the "id" key of the "info" preferences, with "" as the default. It is sent as the
     * uid parameter unchanged, even when empty.
     */
    private String mId;
    private String mPersonIdCard;

    private KcbListBean kcbInfo;
    /**
     * The operator built with OnClassBuildAdapter is attached to the timetable in initViews,
     * before any data is loaded.
     */
    private TableOperater localOperate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_course);
        ButterKnife.bind(this);

        // getData must run after initViews because its response handler writes to the bound views
        // and to the timetable already set up with the operator.
        initConstants();
        initViews();
        getData();
    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);

        mDate = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd");
        mId = preferences.getString("id", "");
    }

    private void initViews() {
        header_title.setText("学生课表");
        timeTableView.isShowNotCurWeek(true);
        timeTableView.isShowFlaglayout(true);

        localOperate = new TableOperater(new OnClassBuildAdapter());
        timeTableView.operater(localOperate);

        mcvDayDate.setSelectedDate(TimeUtils.getCalendarDayToday());
        // The calendar title shows only the year and month, joined by the Chinese characters 年 and
        // 月. The day is read but not used.
        mcvDayDate.setTitleFormatter(day -> {
            StringBuffer buffer = new StringBuffer();
            int year = day.getYear();
            int month = day.getMonth();
            int day_ = day.getDay();

            buffer.append(year).append("年").append(month).append("月");

            return buffer;
        });

        // Tapping a day replaces the query date and fetches the timetable for it right away.
        mcvDayDate.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay calendarDay, boolean b) {
                KLog.d("setOnDateChangedListener: " + TimeUtils.getCalendarDayDateTime(calendarDay, "yyyy-MM-dd"));

                mDate = TimeUtils.getCalendarDayDateTime(calendarDay, "yyyy-MM-dd");
                getData();
            }
        });
        // Swiping to another month selects the date the library passes in and fetches for it, so
        // the timetable follows the visible month.
        mcvDayDate.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                mcvDayDate.setSelectedDate(date);
                mDate = TimeUtils.getCalendarDayDateTime(date, "yyyy-MM-dd");
                getData();
                KLog.d("onMonthChanged: " + TimeUtils.getCalendarDayDateTime(date, "yyyy-MM-dd"));
            }
        });
    }

    //获取学生课表
    private void getData() {
        if (EmptyUtil.isNullOrEmpty(mDate)) return;
        String mUrl = "https://hall.school.example/legacy/app.mh.php?act=kebiao_stu_new";
        KLog.d(mUrl);

        // Both callbacks close this dialog, onError directly and onResponse before it parses, so a
        // parse failure cannot leave it open.
        ToolUtils.showProgressDialog(context, "加载中...");

        // All three values go as query parameters. A date change while a request is still running
        // starts a second request, and the response that arrives last decides what is drawn.
        OkHttpUtils.get()
                .url(mUrl)
                .addParams("uid", mId)
                .addParams("date", mDate)
                .addParams("token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or HTTP failure, the error toast is shown but the timetable
                        // keeps whatever it showed before.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create();
                            // Parsing and display share one try block. An empty body makes Gson
                            // return null, and the resulting exception is caught here, where the
                            // timetable is cleared and an error is shown.
                            KcbListBean dataInfo = gson.fromJson(response, new TypeToken<KcbListBean>() {
                            }.getType());

                            // The whole parsed response is kept in kcbInfo, but only its data list
                            // is displayed.
                            kcbInfo = dataInfo;
                            setCourseInfo(dataInfo.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                            setCourseInfo(new ArrayList<>());
                        }
                    }
                });


    }


    //展示课表控件
    private void setCourseInfo(List<CourseData> info) {
        loadView.setVisibility(View.GONE);
        // A null or empty list shows rlNoData, but the timetable is still redrawn from the
        // converted source, so entries from an earlier date do not stay on screen.
        if (EmptyUtil.isNullOrEmpty(info)) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }

        List<com.zhuangfei.timetable.model.Schedule> source = SubjectRepertory.convertKCourse(info);
        try {
            // Errors thrown by the timetable library are printed and swallowed. The no-data view
            // state set above stays as it is.
            timeTableView.source(source)
                    .curTerm("大三下学期")
                    .callback(new ISchedule.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, List<com.zhuangfei.timetable.model.Schedule> scheduleList) {

                        }
                    })
                    .updateView();

            // The side view is limited to 10 items and then refreshed on its own, separately from
            // the updateView call above.
            timeTableView.maxSlideItem(10).updateSlideView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.header_back})
    public void onViewClicked(View view) {
        // Only the back button is handled, and it finishes the activity.
        switch (view.getId()) {
            case R.id.header_back: {
                finish();
                break;
            }
        }
    }
}
