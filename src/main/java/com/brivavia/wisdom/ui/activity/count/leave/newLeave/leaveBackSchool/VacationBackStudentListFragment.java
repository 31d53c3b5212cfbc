/*
 * Shows back-to-school statistics for one vacation: a row of filter chips, a three-column grid of
 * counts, and a paged student list. The arguments from getNewInstance are written as filter
 * conditions into the activity-scoped StudentInfoViewModel, which the filter bottom sheet also
 * reads. Both requests, count and list, build their query parameters from the view model's current
 * conditions. The list request also adds up to two extra key/value pairs that come from the
 * arguments or from tapping a count cell. Deleting a chip, or the view model's search action
 * emitting "action", reissues both requests and restarts the list at page one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.VacationBackStateListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsBackSchoolCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsVacationBackListModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchVacationLeaveSchoolBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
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

public class VacationBackStudentListFragment extends Fragment {

    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;
    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    /**
     * One-based page number sent as pageNo. It is reset to 1 by every request that is not a
     * load-more, and it is moved only by the previous and next buttons.
     */
    private int page = 1;
    private Context context;
    private SharedPreferences preferences;
    private CountNumberListAdapter mNumberAdapter; // 头部请假统计顶部数据
    private SelectOptionListAdapter mSearchAdapter; // 筛选条件
    private VacationBackStateListAdapter studentListAdapter; // 人员列表
    /**
     * Rebuilt from scratch on every list response, never appended to, so each page replaces the
     * one before.
     */
    private List<StatisticsVacationBackListModel> studentInfoModelList;

    /**
     * Last successful count result. It is null until the first count response succeeds and is left
     * unchanged by failed responses.
     */
    private StatisticsBackSchoolCountModel overallModel;
    /**
     * Taken from the activity's ViewModelProvider rather than the fragment's, so conditions set
     * here are seen by anything else using the same activity scope, such as the filter sheet.
     */
    private StudentInfoViewModel viewModel;
    /**
     * Together with classId below, this is overwritten with the view model's current id whenever a
     * request is built with that condition set.
     */
    private String facultyId; // 学院id
    private String classId; // 班级id
    private String className; // 班级名称
    private String facultyName; // 学院名称
    private String start; // 开始时间
    private String end; // 结束时间
    private String mVacationName; // 假期名称
    private String mVacationId; // 假期id
    private String itemTitle; // 顶部弹框选择的条目
    //	 条件
    private String searchKeyword1;
    /**
     * Sent as a raw query parameter named searchKeyword1 with value searchValue1, and only when
     * the keyword is non-empty. It starts from the arguments and is replaced by count-cell taps.
     */
    private String searchValue1;
    /**
     * Second extra pair, set only from the arguments. Any count-cell tap clears it and nothing
     * sets it again.
     */
    private String searchKeyword2;
    private String searchValue2;

    /**
     * Packs every value into the Bundle under fixed keys that initConstants reads back. A null
     * passed here comes back as "" there, because Bundle.getString with a default returns the
     * default for a null mapping.
     */
    public static VacationBackStudentListFragment getNewInstance(String facultyId, String facultyName, String classId, String className, String start, String end, String vacationName, String vacationId, String searchKeyword1, String searchValue1, String searchKeyword2, String searchValue2, String itemTitle) {
        Bundle args = new Bundle();
        VacationBackStudentListFragment fragment = new VacationBackStudentListFragment();
        args.putString("academic_id", facultyId);
        args.putString("academic_name", facultyName);
        args.putString("class_id", classId);
        args.putString("class_name", className);
        args.putString("start", start);
        args.putString("end", end);
        args.putString("vacation_name", vacationName);
        args.putString("vacation_id", vacationId);
        args.putString("SEARCH_KEYWORD1", searchKeyword1);
        args.putString("SEARCH_VALUE1", searchValue1);
        args.putString("SEARCH_KEYWORD2", searchKeyword2);
        args.putString("SEARCH_VALUE2", searchValue2);
        args.putString("DIALOG_CONTENT_TITLE", itemTitle);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_overall_count_list, container, false);
        // Binds the @BindView fields and the @OnClick handler; initViews dereferences these views,
        // so this must come first.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets context and viewModel, which initViews uses; initViews
        // seeds the conditions that the two requests then read.
        initConstants();
        initViews();
        getCountData();
        getClassStudentList(false);
    }

    private void initConstants() {
        // The hosting activity serves as the context for adapters, dialogs and starting
        // activities.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These display and clear flags are set on the shared view model before this fragment can
        // open the filter sheet. Academic and class are marked as not clearable.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowGrade = true;
        viewModel.isShowVacation = true;
        // Without arguments every field below stays null, and the later EmptyUtil checks decide
        // whether each one is used.
        if (getArguments() != null) {
            // The "" default covers both a missing key and a key stored with a null value.
            facultyId = getArguments().getString("academic_id", ""); // 传递过来的学院 id
            classId = getArguments().getString("class_id", ""); // 传递过来的班级 id
            className = getArguments().getString("class_name", ""); // 班级名称
            facultyName = getArguments().getString("academic_name", ""); // 传递过来的学院名称
            start = getArguments().getString("start", ""); // 开始时间
            end = getArguments().getString("end", ""); // 结束时间
            mVacationName = getArguments().getString("vacation_name", ""); // 假期名称
            mVacationId = getArguments().getString("vacation_id", ""); // 假期id
            searchKeyword1 = getArguments().getString("SEARCH_KEYWORD1", ""); // 关键字 1
            searchValue1 = getArguments().getString("SEARCH_VALUE1", ""); // 值 1
            searchKeyword2 = getArguments().getString("SEARCH_KEYWORD2", ""); // 关键字 2
            searchValue2 = getArguments().getString("SEARCH_VALUE2", ""); // 值 2

            itemTitle = getArguments().getString("DIALOG_CONTENT_TITLE", ""); // 顶部弹框选择的条目
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Four chip types are registered here; endDate is seeded into the view model below but is
        // not registered with the chip adapter.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.addSearchStatus("startDate");
        mSearchAdapter.addSearchStatus("vacationName");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition searchCondition, int position) {
                // Removes that condition type from the view model, rebuilds the chips from what
                // remains, and refetches the counts and page one of the list.
                viewModel.deleteSearchCondition(searchCondition.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                // 获取统计数据
                getCountData();
                // 获取列表数据
                getClassStudentList(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition searchCondition, int position) {
                // The sheet opens only when ToolUtils.isFastClick() returns true, which gates
                // repeated taps.
                if (ToolUtils.isFastClick()) {
                    // Shown through the parent fragment manager with a title, negative and reset
                    // button texts, and a date-time pattern string.
                    SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns; getNumberCount always supplies six cells, giving two rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Each tap first clears both extra pairs, then maps position to a filter. Position 1 sends
        // hasConfirmOnTime=true, 2 sends hasConfirmOnTime=false, and 3 sends hasBackSchool=true.
        // Positions 0, 4 and 5 leave the pairs empty.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel model, int position) {
                searchKeyword1 = "";
                searchValue1 = "";
                searchKeyword2 = "";
                searchValue2 = "";
                switch (position) {
                    case 1:
                        searchKeyword1 = "hasConfirmOnTime";
                        searchValue1 = "true";
                        break;
                    case 2:
                        searchKeyword1 = "hasConfirmOnTime";
                        searchValue1 = "false";
                        break;
                    case 3:
                        searchKeyword1 = "hasBackSchool";
                        searchValue1 = "true";
                        break;
                }
                // The list reloads from page one only when a filter was chosen. Tapping position 0
                // clears the pairs, but the list keeps its rows until some later request.
                if (!EmptyUtil.isNullOrEmpty(searchValue1)) {
                    getClassStudentList(false);
                }
                // The highlight moves to the tapped cell's title even when no reload happened.
                mNumberAdapter.setSelectTitle(model.getTitle());
            }
        });
        // Initial highlight comes from the argument title. It has an effect only if it matches a
        // cell title once the counts arrive.
        mNumberAdapter.setSelectTitle(itemTitle);

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(studentListAdapter = new VacationBackStateListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        bottomRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        studentListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StatisticsVacationBackListModel>() {
            @Override
            public void onItemClick(View view, StatisticsVacationBackListModel model, int position) {
                // Opens the portrait screen only for a row with a non-empty id card, passing it
                // under the extra key "sfz".
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(model.getIdCard())) {
                    context.startActivity(new Intent(context, ShowStudentPortraitActivity.class).putExtra("sfz", model.getIdCard()));
                }
            }
        });

        // Each SearchCondition is built as (id, display name, type). isShowAcademic is true only
        // when a faculty id was passed in.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
//			学院 筛选
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
            viewModel.isShowAcademic = true;
        } else {
            viewModel.isShowAcademic = false;
        }
        if (!EmptyUtil.isNullOrEmpty(classId)) {
//			班级 筛选
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        }
        if (!EmptyUtil.isNullOrEmpty(mVacationId)) {
            //	 假期名称筛选
            viewModel.getVacationNameCondition().setValue(new SearchCondition(mVacationId, mVacationName, "vacationName"));
        }
        // Start and end dates use the same string for both id and display name, so the chip shows
        // the raw value, e.g. in the "yyyy-MM-dd HH:mm:ss" form the sheet is given.
        if (!EmptyUtil.isNullOrEmpty(start)) {
            //	 开始请假日期筛选
            viewModel.getStartDateCondition().setValue(new SearchCondition(start, start, "startDate"));
        }
        if (!EmptyUtil.isNullOrEmpty(end)) {
            //	 结束请假日期筛选
            viewModel.getEndDateCondition().setValue(new SearchCondition(end, end, "endDate"));
        }
        // The chips are built after seeding, so filters that came from the arguments appear
        // straight away.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());

        // Observed with the view's lifecycle owner, so updates stop once the view is destroyed;
        // only the exact value "action" triggers a reload.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), stringValue -> {
            if ("action".equals(stringValue)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                // 获取统计数据
                getCountData();
                // 获取列表数据
                getClassStudentList(false);
            }
        });

        llListBackground.setVisibility(View.GONE);
    }

    /**
     * Builds a GET to the count endpoint with fixed pageSize, column and order params and the
     * token header. It adds the id of each view-model condition that is set, then shows the result
     * through setView. A network failure only shows a toast, and a parse failure is only printed.
     */
    private void getCountData() {
        // 拼接请求地址
        String countUrl = ApiService.getStudentLeaveUrl("statistics/back_school/v1/count");
        KLog.d(countUrl);
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .addParams("pageSize", "10")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(countUrl);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder = getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // Side effect: the faculty id field tracks the condition actually sent.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder = getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder = getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder = getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            getBuilder = getBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            getBuilder = getBuilder.addParams("startTime", viewModel.getStartCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            getBuilder = getBuilder.addParams("endTime", viewModel.getEndCondition().getValue().getId());
        }
        // 创建请求
        getBuilder.
                build()
                .execute(new StringCallback() {
                    // 请求失败
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JBaseResponse<StatisticsBackSchoolCountModel> info =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StatisticsBackSchoolCountModel>>() {
                                    }.getType());
                            // The grid is replaced only when the response reports success and has
                            // a non-empty result; otherwise it keeps whatever it showed before.
                            if (info.getSuccess() && !EmptyUtil.isNullOrEmpty(info.getResult())) {
                                overallModel = info.getResult();
                                setView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setView() {
        // Guards against a call made before any count has arrived.
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            mNumberAdapter.setInfoList(getNumberCount(overallModel));
        }
    }

    /**
     * Six cells in a fixed order: leave count, confirmed, not confirmed, back at school, then the
     * same blank model twice. Indices 0 to 3 are the positions the grid's click switch relies on,
     * so reordering them changes which filter each cell applies.
     */
    private List<NumberCountModel> getNumberCount(StatisticsBackSchoolCountModel model) {
        List<NumberCountModel> modelList = new ArrayList<>();
        NumberCountModel model1 = new NumberCountModel("假期请假数", "", model.getHasLeaveCount(), R.color.black);
        NumberCountModel model2 = new NumberCountModel("填写返校确认数", "", model.getHasConfirmCount(), R.color.black);
        NumberCountModel model3 = new NumberCountModel("未填写返校确认数", "", model.getNoConfirmCount(), R.color.black);
        NumberCountModel model4 = new NumberCountModel("已返校", "", model.getHasBackSchoolCount(), R.color.black);
        NumberCountModel model5 = new NumberCountModel("", "", "", "");
        modelList.addAll(Arrays.asList(model1, model2, model3, model4, model5, model5));
        return modelList;
    }

    /**
     * With isLoadMore false, page resets to 1; with true, the page set by the buttons is kept. For
     * example, after two next taps from page 1, pageNo=3 is sent, and a later filter change sends
     * pageNo=1 again.
     */
    private void getClassStudentList(boolean isLoadMore) {
        String studentListUrl = ApiService.getStudentLeaveUrl("statistics/back_school/v1/page");
        KLog.d(studentListUrl);
        if (!isLoadMore) {
            page = 1;
        }
        // The page label updates before the request, so it shows the requested page even if the
        // request fails.
        tvPageNumber.setText(String.valueOf(page));

        // 展示 dialog
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        // 创建一个 请求params
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(studentListUrl);
        // 学院数据
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder = getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder = getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder = getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder = getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            getBuilder = getBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            getBuilder = getBuilder.addParams("startTime", viewModel.getStartCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            getBuilder = getBuilder.addParams("endTime", viewModel.getEndCondition().getValue().getId());
        }
        // The keyword itself becomes the parameter name, so a tap on cell 3 adds
        // hasBackSchool=true to the query.
        if (!EmptyUtil.isNullOrEmpty(searchKeyword1)) {
            getBuilder = getBuilder.addParams(searchKeyword1, searchValue1);
            KLog.d(searchKeyword1 + " " + searchValue1);
        }
        if (!EmptyUtil.isNullOrEmpty(searchKeyword2)) {
            getBuilder = getBuilder.addParams(searchKeyword2, searchValue2);
            KLog.d(searchKeyword2 + " " + searchValue2);
        }
        // 创建请求
        getBuilder
                .build()
                .execute(new StringCallback() {
                    // 请求失败
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<StatisticsVacationBackListModel>> info =
                                    GsonUtils.fromJson(response,
                                            new TypeToken<JBaseResponse<BasePageModel<StatisticsVacationBackListModel>>>() {
                                            }.getType());
                            // On success, index 0 holds an empty model used as the header row, and
                            // the page's records start at index 1; the adapter receives this
                            // shape.
                            if (info.getSuccess() && !EmptyUtil.isNullOrEmpty(info.getResult())) {
                                studentInfoModelList = new ArrayList<>();
//								添加头部数据
                                studentInfoModelList.add(new StatisticsVacationBackListModel());
                                studentInfoModelList.addAll(info.getResult().getRecordsX());
                            } else {
                                studentInfoModelList = new ArrayList<>();
                                if (isLoadMore) {
                                    ToastUtils.show(R.string.base_no_more_data);
                                } else {
                                    studentInfoModelList = new ArrayList<>();
                                }
                            }
                            // Called in both branches, so the adapter always receives the newly
                            // built list, which may be empty.
                            setClassView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Hands the current list to the adapter, printing any exception the adapter throws instead of
     * letting it reach the caller.
     */
    private void setClassView() {
        try {
            studentListAdapter.setInfoList(studentInfoModelList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The filter icon opens the same sheet as a chip tap. Previous and next change page and then
     * request with isLoadMore true, so the new page is not reset.
     */
    @OnClick({R.id.ivFilter, R.id.btnLastPage, R.id.btnNextPage})
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnLastPage:
                if (ToolUtils.isFastClickAction(view)) {
                    // On page 1, the previous button shows the first-page toast and makes no
                    // request.
                    if (1 < page) {
                        page--;
                    } else {
                        ToastUtils.show(R.string.base_first_page);
                        return;
                    }
                } else {
                    return;
                }
                getClassStudentList(true);
                break;
            case R.id.btnNextPage:
                if (ToolUtils.isFastClickAction(view)) {
                    // No upper bound is checked here; going past the last page leads to an empty
                    // result, which gives the no-more-data toast in the response handler.
                    page++;
                } else {
                    return;
                }
                getClassStudentList(true);
                break;
        }
    }

    @Override
    public void onResume() {
        // Does nothing beyond the superclass; all loading is started from onViewCreated.
        super.onResume();
    }
}
