/*
 * Shows leave, departure and return counts for one class during a chosen vacation, plus that
 * class's record with its students, using an activity-scoped StudentInfoViewModel to hold the
 * filter conditions. Arguments from getNewInstance seed the faculty, class, date and vacation
 * conditions. A missing class is filled from the first class the charge-class endpoint returns,
 * and a missing vacation from the first name the option endpoint returns. Filter changes end in
 * refreshData, which requests the count and, once it answers, requests the class record and its
 * student page without either waiting for the other. The count fills a three-column grid whose
 * cells open filtered lists, and the two later answers meet in setClassView.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.ClassLeaveSchoolListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsLeaveSchoolCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsLeaveSchoolListModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchVacationLeaveSchoolBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MyOwnClass;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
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
 * Filter values live both in plain fields and as conditions in the shared view model. refreshData
 * copies faculty and class back from the conditions, so the follow-up requests use the latest
 * selection.
 */
public class ClassVacationOverallNewFragment extends Fragment {

    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    /**
     * Set to the host activity in initConstants and used for layout managers, adapters and
     * starting activities, so it is only usable after onViewCreated.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Page number sent as pageNo with the count request; refreshData resets it to 1 whenever it is
     * called without isLoadMore.
     */
    private int page = 1;
    /**
     * Obtained through requireActivity, so any fragment in the same activity that asks the
     * provider for StudentInfoViewModel gets this same instance and its conditions.
     */
    private StudentInfoViewModel viewModel;

    private SelectOptionListAdapter mSearchAdapter;

    private CountNumberListAdapter mNumberAdapter;

    /**
     * Last successful count result; setView turns it into grid cells.
     */
    private StatisticsLeaveSchoolCountModel overallModel;

    private ClassLeaveSchoolListAdapter classCountListAdapter;

    /**
     * Class record from getClassInfo; setClassView shows it with or without students.
     */
    private AcademicRecordModel recordModel;

    /**
     * Student rows from the latest page request; cleared at the start of each request and checked
     * by setClassView.
     */
    private List<StatisticsLeaveSchoolListModel> studentInfoModelList;

    /**
     * These start from the arguments and are overwritten in refreshData from the view-model
     * conditions, because getClassInfo and getClassStudentList read these fields rather than the
     * conditions.
     */
    private String facultyId;
    private String facultyName;
    private String classId;
    private String className;

    /**
     * Read from the arguments only; initViews copies them into conditions, and every later step
     * reads the conditions instead.
     */
    private String start;
    private String end;
    private String vacationId;
    private String vacationName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        // Binds the four annotated views and routes ivFilter clicks to onClick; the views stay
        // null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews reads the view model and the argument
        // fields that it sets.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // The flags are written on the shared view model each time the view is created,
        // overwriting whatever an earlier use of the same instance left there.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowGrade = true;
        viewModel.isShowLeaveCountType = true;
        // Bundle.getString with a default returns that default for a missing key or a stored null,
        // so each field is non-null here; without arguments all eight stay null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            start = getArguments().getString("start", "");
            end = getArguments().getString("end", "");
            vacationId = getArguments().getString("vacation_id", "");
            vacationName = getArguments().getString("vacation_name", "");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        // Horizontal strip of chips, one per active search condition.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Passes the four condition type names the strip works with: academic, class, startDate
        // and vacationName.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.addSearchStatus("startDate");
        mSearchAdapter.addSearchStatus("vacationName");
        // Deleting a chip removes that condition type from the view model, redraws the chips from
        // what remains and refetches from page 1. Removing the class chip leaves refreshData
        // without a class, so no count is requested and the grid keeps its last figures.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition item, int pos) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshData(false);
            }
        });
        // Tapping any chip opens the same filter bottom sheet as the filter icon, but only when
        // ToolUtils.isFastClick returns true; the last argument is the date pattern handed to the
        // sheet.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition item, int pos) {
                if (ToolUtils.isFastClick()) {
                    SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance(
                            "筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset),
                            "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
                }
            }
        });

        // Padding values are in pixels.
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns; getNumberCount supplies nine cells, so the grid is three full rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Cell positions follow the order built in getNumberCount. An exception while building the
        // intent, such as a condition whose getValue() is null before getId() is called, is caught
        // and printed, and no screen opens.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel item, int pos) {
                try {
                    if (ToolUtils.isFastClickAction(view)) {
                        String key = "";
                        String value = "";
                        // Cell 0 opens the list with only the date, vacation, faculty and class
                        // extras. Cells 1 to 6 pick a field and true or false; for example,
                        // position 4 gives leaveStatus with false. Positions 7 and 8 are the blank
                        // filler cells and match no case.
                        switch (pos) {
                            case 0: {//在校总人数
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.leave_school_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                        .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ? "" : viewModel.getStartDateCondition().getValue().getId())
                                        .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ? "" : viewModel.getEndDateCondition().getValue().getId())
                                        .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getId())
                                        .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                        .putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId())
                                        .putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName())
                                        .putExtra("class_id", viewModel.getClassCondition().getValue().getId())
                                        .putExtra("class_name", viewModel.getClassCondition().getValue().getName())
                                );
                            }
                            break;
                            case 1: {//已请假人数
                                key = "status";
                                value = "true";
                            }
                            break;
                            case 2: {//未请假人数
                                key = "status";
                                value = "false";
                            }
                            break;
                            case 3: {//已离校人数
                                key = "leaveStatus";
                                value = "true";
                            }
                            break;
                            case 4: {//未离校人数
                                key = "leaveStatus";
                                value = "false";
                            }
                            break;
                            case 5: {//已返校人数
                                key = "backSchoolStatus";
                                value = "true";
                            }
                            break;
                            case 6: {//未返校人数
                                key = "backSchoolStatus";
                                value = "false";
                            }
                            break;
                        }
                        // Reached only for positions 1 to 6. The chosen pair goes out as
                        // SEARCH_KEYWORD1 and SEARCH_VALUE1 with the same condition extras as cell
                        // 0, and an empty start or end date condition is sent as an empty value.
                        if (!EmptyUtil.isNullOrEmpty(key))
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.leave_school_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", key)
                                    .putExtra("SEARCH_VALUE1", value)
                                    .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ? "" : viewModel.getStartDateCondition().getValue().getId())
                                    .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ? "" : viewModel.getEndDateCondition().getValue().getId())
                                    .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getId())
                                    .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                    .putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId())
                                    .putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName())
                                    .putExtra("class_id", viewModel.getClassCondition().getValue().getId())
                                    .putExtra("class_name", viewModel.getClassCondition().getValue().getName())
                            );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Vertical list holding the single class record, with its students nested inside it.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(classCountListAdapter = new ClassLeaveSchoolListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        classCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View view, AcademicRecordModel item, int pos) {
                if (ToolUtils.isFastClickAction(view)) {

                }
            }
        });
        // Student rows open the portrait screen with the row's ID card under the extra sfz; rows
        // with an empty ID card are ignored.
        classCountListAdapter.setOnStudentItemClickListener(new RecyclerViewHolder.OnItemClickListener<StatisticsLeaveSchoolListModel>() {
            @Override
            public void onItemClick(View view, StatisticsLeaveSchoolListModel item, int pos) {
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(item.getIdCard())) {
                    context.startActivity(new Intent(context, ShowStudentPortraitActivity.class).putExtra("sfz", item.getIdCard()));
                }
            }
        });
        // A faculty argument becomes the academic condition; without one, isShowAcademic and
        // isShowMajor are cleared on the view model.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            viewModel.isShowMajor = false;
        }
        // Without a class argument, getMyBj fetches one asynchronously and raises the search
        // action itself when it answers.
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        } else {
            getMyBj();
        }
        // Start and end are applied only as a pair; if either is empty, neither condition is set
        // here.
        if (!EmptyUtil.isNullOrEmpty(start) && !EmptyUtil.isNullOrEmpty(end)) {
            viewModel.getStartCondition().setValue(new SearchCondition(start, start, "startDate"));
            viewModel.getEndCondition().setValue(new SearchCondition(end, end, "startDate"));
        }
        if (EmptyUtil.isNullOrEmpty(vacationId)) {
            //未指定假期时取列表中的第一个假期
            getVacationList();
        } else {
            // A vacation argument supplies both the id and the display name of the condition.
            viewModel.getVacationNameCondition().setValue(new SearchCondition(vacationId, vacationName, "vacationName"));
        }
        // Chips are drawn now from the conditions set synchronously above. Conditions filled by
        // network callbacks appear when those callbacks trigger a redraw.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
        // The value action triggers a chip redraw and a refetch from page 1; any other value is
        // ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), r -> {
            if ("action".equals(r)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshData(false);
            }
        });
        // LiveData delivers this value once the view lifecycle is started, which runs the first
        // fetch. If no class condition is set yet, that fetch skips the count, and getMyBj raises
        // the action again once it has filled the class.
        viewModel.getSearchAction().setValue("action");
    }

    /**
     * Fetches vacation names as a plain list of strings and selects the first as both id and name,
     * then redraws the chips and refetches. An empty list, a failed response or a network error
     * leaves the vacation condition unset, and errors are only printed.
     */
    private void getVacationList() {
        String url = ApiService.getGraduateUrl("statistics/leave_school/v1/option");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse model = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<String>>>() {
                    }.getType());
                    if (model.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty((List<String>) model.getResult())) {
                            viewModel.getVacationNameCondition().setValue(
                                    new SearchCondition(
                                            ((List<String>) model.getResult()).get(0),
                                            ((List<String>) model.getResult()).get(0),
                                            "vacationName"));

                            mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                            refreshData(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the overall counts for the current conditions, 120 per page, ordered by createTime
     * descending. Vacation, faculty and major are added before the class check. Grade and both
     * dates are added only when a class condition exists, and without one no request is sent.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getStudentLeaveUrl("statistics/leave_school/v1/count");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", 120 + "")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // leaveName carries the vacation condition's id.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()))
            getBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // Copied back so that getClassInfo and getClassStudentList, which read these fields,
            // match this request.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        // 只有选定班级时才请求统计数据
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
            className = viewModel.getClassCondition().getValue().getName();
            if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
                getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
                // The date condition's id holds a day in yyyy-MM-dd form and is reformatted to the
                // yyyy-MM-dd HH:mm:ss pattern before sending.
                getBuilder.addParams("startTime",
                        TimeUtils.getTime2String(
                                viewModel.getStartDateCondition().getValue().getId(),
                                "yyyy-MM-dd",
                                "yyyy-MM-dd HH:mm:ss"));
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
                getBuilder.addParams("endTime",
                        TimeUtils.getTime2String(
                                viewModel.getEndDateCondition().getValue().getId(),
                                "yyyy-MM-dd",
                                "yyyy-MM-dd HH:mm:ss"));
            }
            getBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error the follow-up requests are not issued, so the class list
                    // keeps its previous content.
                    ToastUtils.show(R.string.base_server);
                    ToolUtils.cancelProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // The class record and student page are requested before the count is
                        // parsed, so they go out even when this response reports failure or cannot
                        // be parsed.
                        getClassStudentList();
                        getClassInfo();
                        ToolUtils.cancelProgressDialog();
                        KLog.json("-------->", response);
                        JBaseResponse model = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StatisticsLeaveSchoolCountModel>>() {
                        }.getType());
                        // Only a successful response with a non-empty result replaces overallModel
                        // and redraws the grid.
                        if (model.getSuccess()) {
                            if (!EmptyUtil.isNullOrEmpty((StatisticsLeaveSchoolCountModel) model.getResult())) {
                                overallModel = (StatisticsLeaveSchoolCountModel) model.getResult();
                                setView();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        // Reached when there is no class condition; it dismisses any progress dialog even though
        // no request was made.
        ToolUtils.cancelProgressDialog();
    }


    /**
     * Requests the record of classId within facultyId and stores it in recordModel. A network
     * error only shows a toast, and a non-success or empty result leaves recordModel unchanged
     * with nothing redrawn.
     */
    private void getClassInfo() {
        String url = ApiService.getGraduateUrl("class/id");
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", 120 + "")
                .addParams("facultyId", facultyId)
                .addParams("id", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse model = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AcademicRecordModel>>() {
                    }.getType());
                    if (model.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty((AcademicRecordModel) model.getResult())) {
                            recordModel = (AcademicRecordModel) model.getResult();
                            setClassView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the first page of up to 120 students for the class. It uses the same vacation,
     * grade and date filters as the count request, but no major filter.
     */
    private void getClassStudentList() {
        // The earlier answer's students are dropped, so a class record answering first shows
        // none of them.
        studentInfoModelList = null;
        String url = ApiService.getStudentLeaveUrl("statistics/leave_school/v1/page");
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", 120 + "")
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()))
            getBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
            getBuilder.addParams("startTime",
                    TimeUtils.getTime2String(
                            viewModel.getStartDateCondition().getValue().getId(),
                            "yyyy-MM-dd",
                            "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            getBuilder.addParams("endTime",
                    TimeUtils.getTime2String(
                            viewModel.getEndDateCondition().getValue().getId(),
                            "yyyy-MM-dd",
                            "yyyy-MM-dd HH:mm:ss"));
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JBaseResponse model = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StatisticsLeaveSchoolListModel>>>() {
                    }.getType());
                    // Only a successful page fills studentInfoModelList; a failed request leaves it
                    // cleared.
                    if (model.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty((BasePageModel<StatisticsLeaveSchoolListModel>) model.getResult())) {
                            // getRecordsX holds the page's rows; setClassView then merges them
                            // with the class record if the record has already arrived.
                            studentInfoModelList = ((BasePageModel<StatisticsLeaveSchoolListModel>) model.getResult()).getRecordsX();
                            setClassView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing while overallModel is null, that is, before the first successful count.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            List<NumberCountModel> countModelList = getNumberCount(overallModel);
            mNumberAdapter.setInfoList(countModelList);
        }
    }

    /**
     * Builds the cells in the order the click handler's positions expect: total on campus at 0,
     * then leave, departure and return as has/has-not pairs at 1 to 6, each with its ratio. The
     * first cell uses the constructor that takes a colour resource in place of a ratio.
     */
    private List<NumberCountModel> getNumberCount(StatisticsLeaveSchoolCountModel leaveSchoolCountModel) {
        List<NumberCountModel> numberCountModels = new ArrayList<>();
        NumberCountModel numberCountModel1 = new NumberCountModel("在校总人数", "", leaveSchoolCountModel.getOnCampusCount(), R.color.black);
        NumberCountModel numberCountModel2 = new NumberCountModel("已请假（假期）", "占比", leaveSchoolCountModel.getHasLeaveCount(), leaveSchoolCountModel.getHasLeaveRatio());
        NumberCountModel numberCountModel3 = new NumberCountModel("未请假（假期）", "占比", leaveSchoolCountModel.getNoLeaveCount(), leaveSchoolCountModel.getNoLeaveRatio());
        NumberCountModel numberCountModel4 = new NumberCountModel("已离校", "占比", leaveSchoolCountModel.getHasLeaveSchoolCount(), leaveSchoolCountModel.getHasLeaveSchoolRatio());
        NumberCountModel numberCountModel5 = new NumberCountModel("未离校", "占比", leaveSchoolCountModel.getNoLeaveSchoolCount(), leaveSchoolCountModel.getNoLeaveSchoolRatio());
        NumberCountModel numberCountModel6 = new NumberCountModel("已返校", "占比", leaveSchoolCountModel.getHasBackSchoolCount(), leaveSchoolCountModel.getHasBackSchoolRatio());
        NumberCountModel numberCountModel7 = new NumberCountModel("未返校", "占比", leaveSchoolCountModel.getNoBackSchoolCount(), leaveSchoolCountModel.getNoBackSchoolRatio());
        // This blank cell is added twice at the end, bringing seven figures up to nine cells and
        // filling the third row of the three-column grid.
        NumberCountModel numberCountModel8 = new NumberCountModel("", "", "", "");
        numberCountModels.addAll(Arrays.asList(
                numberCountModel1, numberCountModel2, numberCountModel3,
                numberCountModel4, numberCountModel5, numberCountModel6,
                numberCountModel7, numberCountModel8, numberCountModel8));
        return numberCountModels;

    }

    /**
     * Called by both getClassInfo and getClassStudentList, which can answer in either order. With
     * a record but no students it shows the record alone; with both it shows the record with its
     * students; with no record it changes nothing.
     */
    private void setClassView() {
        if (!EmptyUtil.isNullOrEmpty(recordModel) && !EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            // setExpend(true) is called only on the path where students are attached.
            recordModel.setExpend(true);
            // An empty model is put at index 0, ahead of the students, in a copy of the list that
            // is attached to the class record, so each call shows exactly one header row.
            List<StatisticsLeaveSchoolListModel> students = new ArrayList<>(studentInfoModelList);
            students.add(0, new StatisticsLeaveSchoolListModel());
            recordModel.setLeaveSchoolListModelList(students);
            // The adapter always receives a one-element list holding the class record.
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        } else if (!EmptyUtil.isNullOrEmpty(recordModel))
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
    }

    /**
     * Fetches the classes in charge and uses the first one for both the class and the academic
     * condition, taking its faculty id and getFacultyId_dictText as the faculty. It checks only
     * that the result list is non-empty, not getSuccess. It then raises the search action, which
     * redraws the chips and calls refreshData.
     */
    private void getMyBj() {
        String url = ApiService.getGraduateUrl("api/base/charge-class");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    JBaseResponse<List<MyOwnClass>> model = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MyOwnClass>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(model.getResult())) {
                        viewModel.getClassCondition().setValue(new SearchCondition(model.getResult().get(0).getId(), model.getResult().get(0).getName(),
                                "class"));
                        viewModel.getAcademicCondition().setValue(new SearchCondition(model.getResult().get(0).getFacultyId(), model.getResult().get(0).getFacultyId_dictText(),
                                "academic"));
                        viewModel.getSearchAction().setValue("action");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the same sheet as a chip tap, guarded by isFastClickAction with the tapped view.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        if (view.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(view)) {
                SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance(
                        "筛选",
                        getString(R.string.dialog_negative),
                        getString(R.string.base_reset),
                        "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than in initConstants, so the flag is written again each time
        // the fragment returns to the foreground.
        viewModel.isShowVacation = true;
    }

    /**
     * Packs all eight values under the keys initConstants reads; a null passed here is read back
     * as the empty default.
     */
    public static ClassVacationOverallNewFragment getNewInstance(
            String academic_id,
            String academic_name,
            String class_id,
            String class_name,
            String start,
            String end,
            String vacation_id,
            String vacation_name
    ) {
        Bundle args = new Bundle();
        ClassVacationOverallNewFragment fragment = new ClassVacationOverallNewFragment();
        args.putString("academic_id", academic_id);
        args.putString("academic_name", academic_name);
        args.putString("class_id", class_id);
        args.putString("class_name", class_name);
        args.putString("start", start);
        args.putString("end", end);
        args.putString("vacation_id", vacation_id);
        args.putString("vacation_name", vacation_name);
        fragment.setArguments(args);
        return fragment;
    }

}
