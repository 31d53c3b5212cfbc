/*
 * Shows one student's attendance records on a month calendar and opens a detail dialog when a day
 * is tapped. onViewCreated runs initConstants, initViews and refreshData in that order, because
 * refreshData reads the context and the activity-scoped SignStatisticViewModel that initConstants
 * sets up. refreshData sends an HTTP GET with the view model's state and student id, keeps the
 * records in reportModels, and gives their dates to the decorators that mark the calendar. It runs
 * again when the month changes or the view model's load flag changes. A date tap looks that date
 * up in reportModels, and the export card opens ExportSignStatActivity for the same student.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ColorUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.sign.ExportSignStatActivity;
import com.brivavia.wisdom.ui.activity.student.sign.SignStatisticViewModel;
import com.brivavia.wisdom.ui.activity.student.sign.StudentSignStatusDialog;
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * 显示历史签到记录
 */
public class StudentHistorySignFragment extends Fragment {

    @BindView(R.id.cvExport)
    CardView cvExport;
    @BindView(R.id.cvStudentInfo)
    CardView cvStudentInfo;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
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
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    private Context context;//上下文
    private SignStatisticViewModel viewModel;
    private String uid;
    private String mUrlAct, type, mDateSelect;

    /**
     * The decorators start with empty date lists so they can be attached to the calendar before
     * any data arrives. setDates replaces a list, and invalidateDecorators then redraws the
     * calendar with it.
     */
    private TodayDecorator todayDecorator = new TodayDecorator(new ArrayList<>());
    private CheckedDecorator checkedDecorator = new CheckedDecorator(new ArrayList<>());
    private LateDecorator lateDecorator = new LateDecorator(new ArrayList<>());

    /**
     * Holds the records from the latest successful response. Each response replaces it rather than
     * merging into it, and showSignState searches it by date.
     */
    List<SignReportModel> reportModels = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * Stores the value under "url_act", which onCreate reads back with "" as the default.
     */
    public static StudentHistorySignFragment newInstance(String mUrlAct) {
        StudentHistorySignFragment fragment = new StudentHistorySignFragment();
        Bundle args = new Bundle();
        args.putString("url_act", mUrlAct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrlAct = getArguments().getString("url_act", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_mine_stat, container, false);
        // Fills every @BindView field and wires cvExport to onClick. The Unbinder is kept so
        // onDestroyView can clear those fields again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset matter because a second unbind throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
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
        // The provider is scoped to the activity, so this fragment shares one
        // SignStatisticViewModel with anything else in the same activity. The state filter and
        // student id used for fetching, and the selection handed to the dialog, all pass through
        // it.
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);
        uid = getActivity().getSharedPreferences("info", Activity.MODE_PRIVATE).getString("uid", "");
    }

    private void initViews() {
        //显示基础数据
        cvStudentInfo.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.VISIBLE);
        // Calendar.MONTH is zero-based, so 1 is added: in March get returns 2 and the label reads
        // "3月考勤汇总".
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        tvExportMonth.setText(month + "月考勤汇总");
        tvDayDateShow.setText(TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy年MM月dd日"));
        tvBottomNotice.setText("统计截至 " + TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        setNotice();//显示备注

        //日历控件
        mcvDayDate.setSelectedDate(TimeUtils.getCalendarDayToday());
        mcvDayDate.setTitleFormatter(day -> {
            StringBuffer buffer = new StringBuffer();
            int year = day.getYear();
            int month1 = day.getMonth();
            buffer.append(year).append("年").append(month1).append("月");
            return buffer;
        });
        // Turns off swiping between months.
        mcvDayDate.setPagingEnabled(false);
        mcvDayDate.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Selects the date reported for the new month and fetches again.
                mcvDayDate.setSelectedDate(date);
                refreshData();
            }
        });

        //设置日历效果
        todayDecorator.setDates(Arrays.asList(mcvDayDate.getSelectedDate()));
        mcvDayDate.addDecorators(checkedDecorator, lateDecorator, todayDecorator);
        mcvDayDate.setOnDateChangedListener((widget, date, selected) -> {
            todayDecorator.setDates(Arrays.asList(date));
            mcvDayDate.invalidateDecorators();
            //弹窗显示
            if (ToolUtils.isFastClickAction(widget.getId())) {
                // The date is formatted as "yyyy-MM-dd" because showSignState matches it with
                // equals against SignReportModel.getDate(). A record stored in any other format
                // never matches.
                showSignState(TimeUtils.getCalendarDayDateTime(date, "yyyy-MM-dd"));
            }
        });

        //观察者模式-
        viewModel.getLoadDetailFlag().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                refreshData();
            }
        });
    }

    //获取数据
    protected void refreshData() {
        // The request URL carries the user's token from JUtils.getToken.
        String mUrlHead = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_stu_data", JUtils.getToken(context));
        KLog.d(mUrlHead);
        GetBuilder params = OkHttpUtils.get().url(mUrlHead);
        //商定获取考勤数据
        params.addParams("state", viewModel.getSignTypeValue());
        params.addParams("stu_id", viewModel.getStudentId());
        params.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The callback can arrive after the view is destroyed, when unbind has set the
                // bound fields to null. Returning here avoids touching them.
                if (getView() == null) return;
                ToastUtils.show(R.string.base_network_request_error);
                // On a network error, earlier reportModels and calendar dots stay as they were;
                // only the no-data overlay is shown.
                rlNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) return;
                try {
                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();
                    // A TypeToken is needed to keep the generic list type for Gson.
                    BaseApproveModel<List<SignReportModel>> infoModel = gson.fromJson(response, new TypeToken<BaseApproveModel<List<SignReportModel>>>() {
                    }.getType());
                    // An empty or null list clears the previous reportModels and calendar dots,
                    // and shows the overlay.
                    if (!EmptyUtil.isNullOrEmpty(infoModel.getData())) {
                        reportModels = infoModel.getData();
                        //显示具体设置
                        setView(infoModel.getData());
                        rlNoData.setVisibility(View.GONE);
                    } else {
                        reportModels = new ArrayList<>();
                        checkedDecorator.setDates(new ArrayList<>());
                        lateDecorator.setDates(new ArrayList<>());
                        mcvDayDate.invalidateDecorators();
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // This also catches a null infoModel, since Gson returns null for an empty
                    // body. As with a network error, earlier data stays in place.
                    rlNoData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }
        });
    }

    //显示具体设置
    private void setView(List<SignReportModel> reportModels) {
        //初始化考勤样式
        List<String> checkedList = new ArrayList<>();
        List<String> lateList = new ArrayList<>();
        // The first record alone supplies the name, college and class shown on the card. The
        // caller only passes a non-empty list.
        SignReportModel studentInfo = reportModels.get(0);
        tvStudentName.setText(studentInfo.getXm());
        tvDepartment.setText(getString(R.string.major_edit_major_info, studentInfo.getXymc()));
        tvClassName.setText(getString(R.string.major_edit_class_info, studentInfo.getBjmc()));
        for (SignReportModel model : reportModels) {
            //时间处理
            if ("1".equals(model.getState())) {
                checkedList.add(model.getDate());
            } else if ("2".equals(model.getState())) {
                lateList.add(model.getDate());
            } else if ("4".equals(model.getState())) {
                lateList.add(model.getDate());
            }
        }
        checkedDecorator.setDates(checkedList);
        lateDecorator.setDates(lateList);
        mcvDayDate.invalidateDecorators();
    }

    //显示备注信息
    private void setNotice() {
        //3、正常-小蓝点
        String tvNormal = "·全天考勤正常";
        SpannableString spannableString = new SpannableString(tvNormal);
        // The span is set over 0 to "·".length(), which is 1, so only the leading dot gets the
        // size and color; the rest of the text keeps the view's style.
        float tvSize = 120;
        spannableString.setSpan(new VerticalCenterSpan(tvSize, ColorUtils.getColor(R.color.item_blue)), 0, "·".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNormalNotice.setText(spannableString);
        //1、当天有迟到、缺勤的-小橘点
        String tvLate = "·当天存在：迟到、缺勤";
        SpannableString spannableString1 = new SpannableString(tvLate);
        float tvSize1 = 120;
        spannableString1.setSpan(new VerticalCenterSpan(tvSize1, ColorUtils.getColor(R.color.item_orange)), 0, "·".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLateNotice.setText(spannableString1);
        //2、当天提交过请假、外勤、外出、补卡申请的——小灰点
        String tvLeave = "·当天提交过：请假、外勤、外出、补卡申请";
        SpannableString spannableString2 = new SpannableString(tvLeave);
        float tvSize2 = 120;
        spannableString2.setSpan(new VerticalCenterSpan(tvSize2, ColorUtils.getColor(R.color.item_gray)), 0, "·".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLeaveNotice.setText(spannableString2);
    }

    /**
     * 显示考勤心细
     */
    private void showSignState(String date) {
        try {
            // Each record whose date equals the tapped date is stored as the view model's
            // selection and opens its own dialog. If no record matches, nothing opens.
            for (SignReportModel model : reportModels) {
                if (date.equals(model.getDate())) {
                    viewModel.setSignSelect(model);
                    StudentSignStatusDialog.getNewIntent().show(getChildFragmentManager(), "StudentSignStatusDialog");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.cvExport})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvExport:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The type extra is the same "sign_stu_data" action that refreshData requests,
                    // and userid is the view model's student id.
                    context.startActivity(new Intent(context, ExportSignStatActivity.class)
                            .putExtra("type", "sign_stu_data")
                            .putExtra("userid", viewModel.getStudentId()));
                }
                break;
        }
    }
}
