/*
 * Shows a month calendar of help records for one main record and lists the records of the selected
 * day. newInstance stores the record id in the arguments, and onCreate reads it back.
 * onViewCreated then sets up the shared view model, the calendar and the list before any request
 * is made. Each onResume fetches the records by that id, marks every day that has a record, and
 * filters the stored list down to the selected date for the adapter. Tapping a day refilters the
 * same stored list without a new request, and tapping a row opens the detail screen, whose FINISH
 * result closes the host activity too.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.HelpRecordListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.time.CheckedDecorator;
import com.brivavia.wisdom.utils.time.LateDecorator;
import com.brivavia.wisdom.utils.time.TodayDecorator;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class HelpRecordFragment extends Fragment {
    @BindView(R.id.mcvDayDate)
    MaterialCalendarView mcvDayDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * The three decorators start with no dates; setDates replaces their dates, which take effect
     * only after invalidateDecorators. todayDecorator ends up marking the selected day, not only
     * today.
     */
    private TodayDecorator todayDecorator = new TodayDecorator(new ArrayList<>());
    private CheckedDecorator checkedDecorator = new CheckedDecorator(new ArrayList<>());
    private LateDecorator lateDecorator = new LateDecorator(new ArrayList<>());
    private Context context;
    private MentalViewModel viewModel;
    private HelpRecordListAdapter mAdapter;
    /**
     * Holds the records of the last successful response; it starts empty, so a day selected before
     * the first reply shows an empty list.
     */
    private List<HelpRecordModel> recordModelList = new ArrayList<>();

    private String mDetailId;
    private String mStudentId;

    private String type;
    private String uid;

    /**
     * The public no-argument constructor lets the framework recreate the fragment, so data must
     * come in through the arguments set by newInstance.
     */
    public HelpRecordFragment() {
    }

    public static HelpRecordFragment newInstance(String id, String personId) {
        HelpRecordFragment fragment = new HelpRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("personId", personId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to the empty string.
        if (getArguments() != null) {
            mDetailId = getArguments().getString("id", "");
            mStudentId = getArguments().getString("personId", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_help_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run before initViews and before onResume's refreshData, which reads
        // viewModel for the token.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // Scoped to the host activity, so every fragment of that activity that asks for
        // MentalViewModel gets this same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = sharedPreferences.getString("uid", "");
    }

    private void initViews() {
        Calendar.getInstance();
        mcvDayDate.setSelectedDate(TimeUtils.getCalendarDayToday());
        // The header is built as the year, 年, the month value CalendarDay reports, then 月.
        mcvDayDate.setTitleFormatter(calendarDay -> {
            StringBuffer buffer = new StringBuffer();
            int year = calendarDay.getYear();
            int month = calendarDay.getMonth();
            buffer.append(year).append("年").append(month).append("月");
            return buffer;
        });
        // Swiping between months is off; when the month does change, the selection moves to the
        // date given for the new month so the highlight follows the visible page.
        mcvDayDate.setPagingEnabled(false);
        mcvDayDate.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                mcvDayDate.setSelectedDate(date);
            }
        });
        // The initial selection, today, is handed to the highlight decorator so the first draw
        // already marks it.
        todayDecorator.setDates(Arrays.asList(mcvDayDate.getSelectedDate()));
        mcvDayDate.addDecorators(checkedDecorator, lateDecorator, todayDecorator);//装饰器(顺序表示装饰器的覆盖顺序)
        // A tap moves the highlight decorator to the tapped day, redraws the decorators, and lists
        // that day's records using the yyyy-MM-dd key that showSignState compares against.
        mcvDayDate.setOnDateChangedListener((widget, date, selected) -> {
            todayDecorator.setDates(Arrays.asList(date));
            mcvDayDate.invalidateDecorators();
            //设置面板赋值
            showSignState(TimeUtils.getCalendarDayDateTime(date,"yyyy-MM-dd"));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter = new HelpRecordListAdapter(context));
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<HelpRecordModel>() {
            @Override
            public void onItemClick(View view, HelpRecordModel info, int position) {
                // The detail screen opens only when ToolUtils.isFastClickAction returns true for
                // the tapped view.
                if (ToolUtils.isFastClickAction(view)) {
                    // Launched through activityFinishLauncher so that the detail screen's result
                    // can close this screen as well; the record itself goes along as the
                    // HELP_RECORD extra.
                    activityFinishLauncher.launch(new Intent(HelpRecordFragment.this.context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_help_record_detail))
                            .putExtra("type", "INTENT_VALUE_HELP_DETAIL")
                            .putExtra("HELP_RECORD", info)
                    );
                }
            }
        });
    }

    //刷新数据
    private void refreshData() {
        // mDetailId is appended straight after the trailing slash, so an empty id leaves the URL
        // ending in the slash.
        String url = ApiService.getMentalHealthUrl("helprecord/psychology_help_record/search_by_main_id/") + mDetailId;
        KLog.d(url);
        // The token from the activity-scoped view model goes in the X-Access-Token header; the
        // callback runs later, after this method has returned.
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or HTTP failure only a toast appears, and the calendar
                        // marks and the list keep their previous contents.
                        ToastUtils.show(R.string.base_server);
                    }
                    @Override
                    public void onResponse(String data, int id) {
                        // Any exception while parsing or applying the reply, such as malformed
                        // JSON, is printed and leaves the screen as it was.
                        try {
                            KLog.json(data);
                            JBaseResponse<BasePageModel<HelpRecordModel>> response = GsonUtils.fromJson(data, new TypeToken<JBaseResponse<BasePageModel<HelpRecordModel>>>() {}.getType());
                            // When success is false or the result is empty, nothing is replaced,
                            // so the calendar and the list still show the previous data.
                            if (response.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(response.getResult())) {
                                    //获取到所有的数据
                                    recordModelList = response.getResult().getRecordsX();
                                    //设置日历显示
                                    setView(recordModelList);
                                    //赋值签到面板
                                    showSignState(TimeUtils.getCalendarDayDateTime(mcvDayDate.getSelectedDate(),"yyyy-MM-dd"));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Every record with a non-empty helpTime adds its date to the checked decorator, duplicates
     * included, while the late decorator always gets an empty list, which clears whatever it
     * marked before.
     */
    private void setView(List<HelpRecordModel> infoList) {
        List<String> dateNormalList = new ArrayList<>();//正常日期
        List<String> dateEmptyList = new ArrayList<>();
        for (HelpRecordModel info : infoList) {
            if (!EmptyUtil.isNullOrEmpty(info.getHelpTime())) {
                dateNormalList.add(info.getHelpTime());
            }
        }
        checkedDecorator.setDates(dateNormalList);
        lateDecorator.setDates(dateEmptyList);
        mcvDayDate.invalidateDecorators();
    }

    //设置签到面板
    private void showSignState(String dateSelect) {
        // Builds a fresh list of records whose helpTime equals dateSelect exactly, so a helpTime
        // that carries any extra time-of-day text does not match; when nothing matches, the
        // adapter gets an empty list.
        try {
            List<HelpRecordModel> list = new ArrayList<>();
            for (HelpRecordModel info : recordModelList) {
                if (dateSelect.equals(info.getHelpTime())) {
                    list.add(info);
                }
            }
            mAdapter.setInfoList(list);
        } catch (Exception e) {
            // The exception is only printed, and the adapter keeps its last list.
            e.printStackTrace();
        }
    }

    //跳转之后的监听结果
    private final ActivityResultLauncher<Intent> activityFinishLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Only a RESULT_OK carrying FINISH=true is passed on: this activity then returns
        // RESULT_OK with FINISH and closes as well.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The result intent may be absent, so it is checked before the FINISH flag is read,
            // and that flag defaults to false.
            if (!EmptyUtil.isNullOrEmpty(result.getData()) && result.getData().getBooleanExtra("FINISH", false)) {
                // getActivity() is null once the fragment is detached, and in that case the result
                // is ignored.
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("FINISH", true));
                    getActivity().finish();
                }
            }
        }
    });

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail screen, so the records are
        // fetched again each time this screen comes back into view.
        refreshData();
    }

}
