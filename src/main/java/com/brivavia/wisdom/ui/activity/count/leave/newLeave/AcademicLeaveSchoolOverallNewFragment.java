/*
 * Shows vacation leave-from-school statistics: a three-column grid of overall counts and ratios on
 * top and a per-entry count list below, each filled by its own GET request carrying the same
 * filters. The filters live as SearchCondition values for vacation, start date, end date and
 * faculty in the activity-scoped StudentInfoViewModel. Fragment arguments seed them, and a missing
 * faculty or vacation is first fetched from the server. A deleted chip, the search action being
 * set to "action", or a fetched default re-reads the chips and reruns refreshData and
 * refreshAcademicData. Tapping a grid cell or a list row opens CountBaseFunctionActivity with the
 * current filters as extras.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicLeaveSchoolListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsLeaveSchoolAcademicCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsLeaveSchoolCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchVacationLeaveSchoolBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 学生假期离校统计
 */
@Deprecated
public class AcademicLeaveSchoolOverallNewFragment extends Fragment {

    /**
     * Grid of the nine cells built by getNumberCount. Its positions are the ones the click handler
     * in initViews switches on.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    /**
     * Per-entry counts from refreshAcademicData; a row tap opens the class-level leave screen.
     */
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    /**
     * Hidden in the layout by default and made visible in initViews; a tap opens the filter bottom
     * sheet.
     */
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * Horizontal chip row showing the active filter conditions read from the view model.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    /**
     * The hosting activity, set in initConstants; the network callbacks and click handlers use it
     * to start activities.
     */
    private Context context;
    private SharedPreferences preferences;
    private CountNumberListAdapter mNumberAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private AcademicLeaveSchoolListAdapter academicCountListAdapter;
    /**
     * Scoped to the activity, so every user of the same activity's ViewModelProvider shares these
     * filter conditions and the search action.
     */
    private StudentInfoViewModel viewModel;

    /**
     * Last successful non-empty count result. A failed or empty later response leaves it, and the
     * grid, unchanged.
     */
    private StatisticsLeaveSchoolCountModel overallModel;

    /**
     * Starts as the argument value, then is overwritten by getXY and by every refreshData that has
     * a faculty condition, so list-row taps pass the faculty of the latest query.
     */
    private String facultyId;
    private String facultyName;
    /**
     * Dates in "yyyy-MM-dd" form from the arguments; they become conditions only when both start
     * and end are non-empty.
     */
    private String start;
    private String end;
    /**
     * An empty id makes initViews fetch the vacation options and use the first one.
     */
    private String vacationId;
    private String vacationName;
    /**
     * Sent as pageNo; refreshData resets it to 1 whenever it is called with false.
     */
    private int page = 1;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initConstants must run before initViews, because initViews reads the arguments and the view
     * model it sets. The two queries then run with whatever conditions initViews set
     * synchronously. Conditions that depend on getXY or getVacationList trigger another run when
     * those responses arrive.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();

        refreshData(false);
        refreshAcademicData();
    }

    /**
     * getArguments() must be non-null, which getNewInstance ensures. Bundle.getString returns ""
     * for a missing key or a stored null.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);

        facultyId = getArguments().getString("academic_id", "");
        facultyName = getArguments().getString("academic_name", "");
        start = getArguments().getString("start", "");
        end = getArguments().getString("end", "");
        vacationId = getArguments().getString("vacation_id", "");
        vacationName = getArguments().getString("vacation_name", "");

        // Flags which filter fields are marked as shown on the shared view model: grade, faculty,
        // both dates and vacation on, major and class off. initViews turns faculty off again when
        // no faculty argument was given.
        viewModel.isShowGrade = true;
        viewModel.isShowAcademic = true;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowVacation = true;
    }

    /**
     * Wires the chip row, the grid and the list. It then turns the arguments into view-model
     * conditions, starts any needed server lookups, and subscribes to the search action.
     */
    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Registers the vacationName and academic condition types with the chip adapter.
        mSearchAdapter.addSearchStatus("vacationName");
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition searchCondition, int position) {
                // Removes the condition of the tapped chip's type, then redraws the chips and
                // reruns both queries without it. For example, deleting the academic chip drops
                // the facultyId parameter from both requests.
                viewModel.deleteSearchCondition(searchCondition.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());

                refreshData(false);
                refreshAcademicData();
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition searchCondition, int position) {
                if (ToolUtils.isFastClick()) {
                    // Tapping a chip opens the same filter sheet as the filter icon, with the same
                    // "yyyy-MM-dd" pattern the queries read.
                    SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd")
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        // Three columns and nine cells give three full rows, the last two cells being blank
        // placeholders.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));

        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel numberCountModel, int position) {
                // The vacation and academic getValue() calls are not null-checked. If either
                // condition is unset, the NullPointerException lands in this catch and the tap
                // opens nothing.
                try {
                    String searchKey1 = "";
                    String searchValue1 = "";
                    // Maps a cell position to a list filter; the order must match getNumberCount.
                    // Position 1 (leave taken) sends "status"="true", and position 4 (not yet
                    // left) sends "leaveStatus"="false".
                    switch (position) {
                        // The total-count cell opens the list with no keyword. Its key stays
                        // empty, so the second launch below is skipped.
                        case 0:
                            searchKey1 = "";
                            searchValue1 = "";
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.leave_school_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", numberCountModel.getTitle())
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ? "" : viewModel.getStartDateCondition().getValue().getId())
                                    .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ? "" : viewModel.getEndDateCondition().getValue().getId())
                                    .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                    .putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId())
                                    .putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName())
                            );
                            break;

                        case 1:
                            searchKey1 = "status";
                            searchValue1 = "true";
                            break;
                        case 2:
                            searchKey1 = "status";
                            searchValue1 = "false";
                            break;
                        case 3:
                            searchKey1 = "leaveStatus";
                            searchValue1 = "true";
                            break;
                        case 4:
                            searchKey1 = "leaveStatus";
                            searchValue1 = "false";
                            break;
                        case 5:
                            searchKey1 = "backSchoolStatus";
                            searchValue1 = "true";
                            break;
                        case 6:
                            searchKey1 = "backSchoolStatus";
                            searchValue1 = "false";
                            break;
                    }
                    // Positions 7 and 8 match no case, so their key stays empty and a tap on a
                    // placeholder opens nothing.
                    if (!EmptyUtil.isNullOrEmpty(searchKey1)) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.leave_school_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", numberCountModel.getTitle())
                                .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", searchKey1)
                                .putExtra("SEARCH_VALUE1", searchValue1)
                                .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ? "" : viewModel.getStartDateCondition().getValue().getId())
                                .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ? "" : viewModel.getEndDateCondition().getValue().getId())
                                .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                .putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId())
                                .putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName())
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Vertical list of StatisticsLeaveSchoolAcademicCountModel rows, filled only by
        // refreshAcademicData.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicLeaveSchoolListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);

        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StatisticsLeaveSchoolAcademicCountModel>() {

            @Override
            public void onItemClick(View itemView, StatisticsLeaveSchoolAcademicCountModel numberCountModel, int position) {
                // The faculty comes from the fields, not from the condition. Vacation is
                // null-guarded here, so a row tap works even when no vacation is set.
                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                        .putExtra("title", "学生假期离校统计")
                        .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_CLASS_INFO")
                        .putExtra("academic_id", facultyId)
                        .putExtra("academic_name", facultyName)
                        .putExtra("class_id", numberCountModel.getId())// 学生班级id
                        .putExtra("class_name", numberCountModel.getName())
                        .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ? "" : viewModel.getStartDateCondition().getValue().getId())
                        .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ? "" : viewModel.getEndDateCondition().getValue().getId())
                        .putExtra("vacation_id", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ? "" : viewModel.getVacationNameCondition().getValue().getId())
                        .putExtra("vacation_name", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ? "" : viewModel.getVacationNameCondition().getValue().getName())
                );
            }
        });

        // A faculty argument becomes the condition directly. Without one, the faculty chip is
        // flagged hidden and getXY fetches a faculty later.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;

            getXY();
        }
        // A date range needs both ends; a lone start or end argument is ignored.
        if (!EmptyUtil.isNullOrEmpty(start) && !EmptyUtil.isNullOrEmpty(end)) {
            viewModel.getStartDateCondition().setValue(new SearchCondition(start, start, "startDate"));
            viewModel.getEndDateCondition().setValue(new SearchCondition(end, end, "endDate"));
        }

        // Without a vacation argument, getVacationList sets the first option asynchronously and
        // then reruns both queries.
        if (EmptyUtil.isNullOrEmpty(vacationId)) {
            getVacationList();
        } else {
            viewModel.getVacationNameCondition().setValue(new SearchCondition(vacationId, vacationName, "vacationName"));
        }

        // Draws the chips for the conditions that were set synchronously above.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
        // Runs only for the exact value "action". It redraws the chips and reruns both queries,
        // which is how getXY and any other component sharing the view model ask for a refresh.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());

                refreshData(false);
                refreshAcademicData();
            }
        });
        // Sets "action" once so the observer above refreshes chips and data with the conditions
        // just set.
        viewModel.getSearchAction().setValue("action");
    }

    /**
     * Fetches the vacation names and uses the first one as both id and name of the vacation
     * condition. The token is sent in the X-Access-Token header.
     */
    private void getVacationList() {
        String url = ApiService.getGraduateUrl("statistics/leave_school/v1/option");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            KLog.json("-------->", s);
                            JBaseResponse<List<String>> listJBaseResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<List<String>>>() {
                            }.getType());
                            // Only a successful, non-empty list sets the condition. Otherwise
                            // vacation stays unset, both queries run without leaveName, and grid
                            // taps open nothing.
                            if (listJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(listJBaseResponse.getResult())) {
                                viewModel.getVacationNameCondition().setValue(new SearchCondition(listJBaseResponse.getResult().get(0), listJBaseResponse.getResult().get(0), "vacationName"));
                                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());

                                refreshData(false);
                                refreshAcademicData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 获取学院信息
    private void getXY() {
        // The token goes into the URL builder here instead of a header. This request fills in the
        // faculty when no faculty argument was given.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<AcademicInfoModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                            }.getType());

                            // A response without data throws inside this try and is only printed,
                            // leaving the faculty condition unset.
                            viewModel.getAcademicCondition().setValue(new SearchCondition(res.getData().getId(), res.getData().getTitle(), "academic"));
                            facultyId = res.getData().getId();
                            facultyName = res.getData().getTitle();
                            // Publishes the fetched faculty on the shared view model, then sets
                            // "action" so the observer redraws the chips and reruns both queries
                            // with facultyId.
                            viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                            viewModel.getSearchAction().setValue("action");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the overall count query from the current conditions and, on a non-empty success,
     * stores the result and redraws the grid. Pass false to start again from page 1; page 1 with
     * pageSize 10 is sent.
     */
    private void refreshData(boolean addPage) {
        String url = ApiService.getStudentLeaveUrl("statistics/leave_school/v1/count");
        KLog.d(url);
        if (!addPage)
            page = 1;

        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "10")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        // The vacation condition's id is sent as leaveName. For options from getVacationList, the
        // id and the name are the same string.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            getBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
            // Conditions hold "yyyy-MM-dd" dates; the server receives them reformatted to
            // "yyyy-MM-dd HH:mm:ss" by TimeUtils.
            getBuilder.addParams("startTime", TimeUtils.getTime2String(viewModel.getStartDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            getBuilder.addParams("endTime", TimeUtils.getTime2String(viewModel.getEndDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        // Besides filtering, this copies the faculty condition into the fields used when a list
        // row is tapped.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows a server-error toast and leaves the previous
                        // grid on screen.
                        ToastUtils.show(R.string.base_server);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JBaseResponse<StatisticsLeaveSchoolCountModel> countResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<StatisticsLeaveSchoolCountModel>>() {
                            }.getType());
                            // An unsuccessful or empty result leaves overallModel and the grid as
                            // they were.
                            if (countResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(countResponse.getResult())) {
                                overallModel = countResponse.getResult();

                                setView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 按学院、按班级统计离校人数
    private void refreshAcademicData() {
        // Same filters as refreshData but with no paging parameters, so one request returns the
        // whole list.
        String url = ApiService.getStudentLeaveUrl("statistics/leave_school/v1/count/student");
        KLog.d(url);

        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            getBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
            getBuilder.addParams("startTime", TimeUtils.getTime2String(viewModel.getStartDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            getBuilder.addParams("endTime", TimeUtils.getTime2String(viewModel.getEndDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
        }

        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JBaseResponse<List<StatisticsLeaveSchoolAcademicCountModel>> listJBaseResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<List<StatisticsLeaveSchoolAcademicCountModel>>>() {
                            }.getType());
                            if (listJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(listJBaseResponse.getResult())) {
                                // Marks only the first row as expanded before handing the list to
                                // the adapter.
                                listJBaseResponse.getResult().get(0).setExpend(true);
                                academicCountListAdapter.setInfoList(listJBaseResponse.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds all nine cells from overallModel; it does nothing while no count has arrived.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            List<NumberCountModel> list = getNumberCount(overallModel);
            mNumberAdapter.setInfoList(list);
        }
    }

    /**
     * Builds the nine grid cells in the fixed order the click handler relies on: total on campus,
     * leave taken and not taken, left and not left, back and not back, then two blanks. Each
     * non-total cell pairs a count with its ratio under a ratio label. The total cell has no ratio
     * and passes a colour resource instead.
     */
    private List<NumberCountModel> getNumberCount(StatisticsLeaveSchoolCountModel schoolLeaveModel) {
        List<NumberCountModel> entities = new ArrayList<>();
        NumberCountModel people = new NumberCountModel("在校总人数", "", schoolLeaveModel.getOnCampusCount(), R.color.black);
        NumberCountModel leave = new NumberCountModel("已请假（假期）", "占比", schoolLeaveModel.getHasLeaveCount(), schoolLeaveModel.getHasLeaveRatio());
        NumberCountModel noLeave = new NumberCountModel("未请假（假期）", "占比", schoolLeaveModel.getNoLeaveCount(), schoolLeaveModel.getNoLeaveRatio());
        NumberCountModel leaveSchool = new NumberCountModel("已离校", "占比", schoolLeaveModel.getHasLeaveSchoolCount(), schoolLeaveModel.getHasLeaveSchoolRatio());
        NumberCountModel noLeaveSchool = new NumberCountModel("未离校", "占比", schoolLeaveModel.getNoLeaveSchoolCount(), schoolLeaveModel.getNoLeaveSchoolRatio());
        NumberCountModel backSchool = new NumberCountModel("已返校", "占比", schoolLeaveModel.getHasBackSchoolCount(), schoolLeaveModel.getHasBackSchoolRatio());
        NumberCountModel noBackSchool = new NumberCountModel("未返校", "占比", schoolLeaveModel.getNoBackSchoolCount(), schoolLeaveModel.getNoBackSchoolRatio());
        // Blank placeholder; the same instance is added twice so the third row is full.
        NumberCountModel item7 = new NumberCountModel("", "", "", "");

        // the empty placeholder fills the last two grid cells
        entities.addAll(Arrays.asList(people, leave, noLeave, leaveSchool, noLeaveSchool, backSchool, noBackSchool, item7, item7));

        return entities;
    }

    /**
     * Opens the filter sheet with the same title, buttons and "yyyy-MM-dd" pattern as the chip
     * tap.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        // The sheet opens only when ToolUtils.isFastClickAction returns true for this view.
        if (view.getId() == R.id.ivFilter && ToolUtils.isFastClickAction(view)) {
            SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd")
                    .show(getParentFragmentManager(), "");
        }
    }

    /**
     * Sets the vacation flag back to shown and redraws the chips from the shared view model.
     * Conditions changed while this fragment was paused then show up without a new query.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.isShowVacation = true;
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
    }

    /**
     * Stores the six values under the keys initConstants reads. Passing null for any of them is
     * read back as "".
     */
    public static AcademicLeaveSchoolOverallNewFragment getNewInstance(String facultyId, String facultyName, String start, String end, String vacationId, String vacationName) {
        Bundle bundle = new Bundle();
        AcademicLeaveSchoolOverallNewFragment fragment = new AcademicLeaveSchoolOverallNewFragment();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putString("vacation_id", vacationId);
        bundle.putString("vacation_name", vacationName);
        fragment.setArguments(bundle);
        return fragment;
    }

}
