/*
 * Shows leave-school statistics for one vacation: a three-column grid of overall counts and
 * ratios, a list of per-department counts, and a row of filter chips. The filter values (start,
 * end and vacation name) live on a StudentInfoViewModel scoped to the host activity, and every
 * query and drill-down intent reads them from there. When the view is created, the fragment sets a
 * default date range, requests both statistics once, then fetches the vacation options. If that
 * fetch succeeds, it stores the first option as the vacation filter and requests both statistics
 * again. Deleting a chip, or the model emitting the search action "action", also re-reads the
 * chips and reloads both statistics, and tapping a tile or a department opens
 * CountBaseFunctionActivity with the current filters.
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
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicLeaveSchoolListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsLeaveSchoolAcademicCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsLeaveSchoolCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchVacationLeaveSchoolBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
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
import java.util.Map;

import okhttp3.Call;

/**
 * The fields below are filled in a fixed order: the views by ButterKnife in onCreateView, then
 * context and viewModel in initConstants, then the adapters in initViews, and only after that do
 * the network callbacks write into them.
 */
@Deprecated
public class LeaveSchoolOverallNewFragment extends Fragment {

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    /**
     * Sent as pageNo by refreshData, which resets it to 1 on every refresh that is not a
     * load-more.
     */
    private int page = 1;
    private Context context;
    private SharedPreferences preferences;
    private AcademicLeaveSchoolListAdapter academicCountListAdapter;
    private CountNumberListAdapter mNumberAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private StudentInfoViewModel viewModel;
    /**
     * Holds the last successful overall count result, kept so setView can rebuild the grid from
     * it.
     */
    private StatisticsLeaveSchoolCountModel overallModel;

    /**
     * The bundle is always empty, so the fragment needs no arguments and takes all its filter
     * state from the activity-scoped view model.
     */
    public static LeaveSchoolOverallNewFragment getNewInstance() {
        Bundle bundle = new Bundle();
        LeaveSchoolOverallNewFragment fragment = new LeaveSchoolOverallNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run here, before onViewCreated, because initViews dereferences the
        // bound RecyclerViews and the ImageView.
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants has to run first, since initViews and both refresh methods use context and
        // viewModel. initViews has to come before the requests so their callbacks find the
        // adapters already created.
        initConstants();
        initViews();
        // These two requests go out before the vacation option arrives, so they carry whatever
        // vacation filter the shared model already holds, possibly none. getVacationList then
        // triggers a second pair of requests once it succeeds.
        refreshData(false);
        refreshAcademicData();
        getVacationList();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // The model is obtained from the activity, not from this fragment, so the flags set below
        // and the filter conditions are shared with anything else that obtains
        // StudentInfoViewModel from the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // This screen filters only by start, end and vacation, so the grade, department, major and
        // class options are turned off and the other three are turned on.
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowVacation = true;
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The chip row scrolls horizontally; the two addSearchStatus calls register the "start"
        // and "vacationName" condition types with the adapter.
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.addSearchStatus("vacationName");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view,
                                    SearchCondition SearchCondition,
                                    int extra) {
                // Removes the condition by its type from the shared model, re-reads the chip list
                // from the model and reloads both statistics, so the grid and the department list
                // match the remaining filters.
                viewModel.deleteSearchCondition(SearchCondition.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshData(false);
                refreshAcademicData();
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView,
                                    SearchCondition item,
                                    int position) {
                // The filter sheet opens only when ToolUtils.isFastClick returns true, and it is
                // shown through the parent fragment manager with an empty tag.
                if (ToolUtils.isFastClick()) {
                    SearchVacationLeaveSchoolBottomSheetFragment.
                            getNewInstance("筛选",
                                    getString(R.string.dialog_negative),
                                    getString(R.string.base_reset),
                                    "yyyy-MM-dd HH:mm:ss")
                            .show(
                                    getParentFragmentManager(), "");
                }
            }
        });
        // Each RecyclerView gets a 15-pixel top padding, and the grid places three tiles per row;
        // getNumberCount returns nine items, which fill exactly three rows.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context,
                1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context,
                0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView,
                                    NumberCountModel item,
                                    int position) {
                // The switch picks a search key and value from the tile's position, which matches
                // the order of the array built in getNumberCount. Position 1 gives status=true, 2
                // gives status=false, 3 gives leaveStatus=true, 4 gives leaveStatus=false, 5 gives
                // backSchoolStatus=true and 6 gives backSchoolStatus=false. Positions 7 and 8 are
                // the blank padding tiles and fall to the default branch.
                try {
                    String keyword1 = "backSchoolStatus";
                    String value1 = "false";
                    switch (position) {
                        // Position 0 is the on-campus total, so it opens the list with no search
                        // keyword. It then clears keyword1 so that the second startActivity below
                        // is skipped and only one screen opens.
                        case 0:
                            context.startActivity(new Intent(context,
                                    CountBaseFunctionActivity.class)
                                    .putExtra("title",
                                            getString(R.string.leave_school_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type",
                                            "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("start",
                                            EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ?
                                                    "" : viewModel.getStartDateCondition().getValue().getId())
                                    .putExtra("end",
                                            EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ?
                                                    "" : viewModel.getEndDateCondition().getValue().getId())
                                    .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getId())
                                    .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                            );
                            keyword1 = "";
                            value1 = "";
                            break;
                        case 1:
                            keyword1 = "status";
                            value1 = "true";
                            break;
                        case 2:
                            keyword1 = "status";
                            break;
                        case 3:
                            keyword1 = "leaveStatus";
                            value1 = "true";
                            break;
                        case 4:
                            keyword1 = "leaveStatus";
                            break;
                        case 5:
                            // Case 5 keeps the initial key, backSchoolStatus, and case 6 keeps
                            // both initial values; that is why these two cases set little or
                            // nothing.
                            value1 = "true";
                            break;
                        case 6:
                            break;
                        default:
                            keyword1 = "";
                            value1 = "";
                            break;
                    }
                    final String SEARCH_KEYWORD1 = keyword1;
                    final String SEARCH_VALUE1 = value1;
                    // An empty keyword, as set by case 0 and by the default branch, means nothing
                    // is started here. Any exception thrown while building or starting either
                    // intent is only printed, so the tap then opens nothing.
                    if (!EmptyUtil.isNullOrEmpty(SEARCH_KEYWORD1)) {
                        context.startActivity(new Intent(context,
                                CountBaseFunctionActivity.class)
                                .putExtra("title",
                                        getString(R.string.leave_school_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("type",
                                        "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", SEARCH_KEYWORD1)
                                .putExtra("SEARCH_VALUE1", SEARCH_VALUE1)
                                .putExtra("start",
                                        EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ?
                                                "" : viewModel.getStartDateCondition().getValue().getId())
                                .putExtra("end",
                                        EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ?
                                                "" : viewModel.getEndDateCondition().getValue().getId())
                                .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getId())
                                .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicLeaveSchoolListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StatisticsLeaveSchoolAcademicCountModel>() {
            @Override
            public void onItemClick(View itemView,
                                    StatisticsLeaveSchoolAcademicCountModel SystemCountModel,
                                    int position) {
                // A department row opens the department view with that row's id and name. The
                // start, end and vacation extras fall back to empty strings when the matching
                // condition is empty, so the receiving screen always gets non-null values for
                // them.
                context.startActivity(new Intent(context,
                        CountBaseFunctionActivity.class)
                        .putExtra("title",
                                "系部学生假期离校统计")
                        .putExtra("type",
                                "INTENT_VALUE_LEAVE_SCHOOL_ACADEMIC_INFO")
                        .putExtra("academic_id", SystemCountModel.getId())
                        .putExtra("academic_name", SystemCountModel.getName())
                        .putExtra("start",
                                EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ?
                                        "" : viewModel.getStartDateCondition().getValue().getId())
                        .putExtra("end",
                                EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ?
                                        "" : viewModel.getEndDateCondition().getValue().getId())
                        .putExtra("vacation_id",
                                EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ?
                                        "" : viewModel.getVacationNameCondition().getValue().getId())
                        .putExtra("vacation_name",
                                EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ?
                                        "" : viewModel.getVacationNameCondition().getValue().getName())
                );
            }
        });
        // The default range comes from TimeUtils.getDateRange with 31 and the second-level
        // pattern. Its "start" and "end" entries are used as both the first and second
        // SearchCondition arguments, typed "start" and "end".
        final Map<String, String> dateRange = TimeUtils.getDateRange(31, "yyyy-MM-dd HH:mm:ss");
        viewModel.getStartCondition().setValue(
                new SearchCondition(dateRange.get("start"), dateRange.get("start"), "start"));
        viewModel.getEndCondition().setValue(
                new SearchCondition(dateRange.get("end"), dateRange.get("end"), "end"));
        // The chips are first filled from the shared model here; the observer below refreshes them
        // again each time the model posts a search action.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            // Only the exact string "action" triggers a reload. The observer is tied to the view
            // lifecycle, so it stops once the view is destroyed.
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshData(false);
                refreshAcademicData();
            }
        });
    }

    private void getVacationList() {
        // This request goes to the graduate base URL rather than the student-leave base used by
        // the two statistics requests. A failure is only printed, with no toast, leaving the
        // vacation filter as it was.
        String graduateUrl = ApiService.getGraduateUrl("statistics/leave_school/v1/option");
        KLog.d(graduateUrl);
        OkHttpUtils.get().url(graduateUrl)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call,
                                Exception e,
                                int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response,
                                   int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<String>> result =
                            GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<String>>>() {
                            }.getType());
                    // The result must be successful and non-empty. The first option becomes the
                    // vacation condition, with the same string as both arguments and type
                    // "vacationName", and then the chips and both statistics are reloaded with it.
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                        viewModel.getVacationNameCondition().setValue(
                                new SearchCondition(result.getResult().get(0), result.getResult().get(0), "vacationName"));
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

    /**
     * mLoadMore false restarts from page 1, and a page holds ten entries. Each optional filter is
     * added as a parameter only when its condition in the shared model is non-empty, so an empty
     * condition leaves that parameter out altogether.
     */
    private void refreshData(boolean mLoadMore) {
        final String studentLeaveUrl = ApiService.getStudentLeaveUrl("statistics/leave_school/v1/count");
        KLog.d(studentLeaveUrl);
        if (!mLoadMore) {
            page = 1;
        }
        final GetBuilder getBuilder = OkHttpUtils
                .get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "10")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(studentLeaveUrl);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            getBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
            // The stored date id goes through TimeUtils.getTime2String with the day pattern and
            // the second pattern before being sent as startTime; endTime below is handled the same
            // way.
            getBuilder.addParams("startTime", TimeUtils.getTime2String(viewModel
                    .getStartDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            getBuilder.addParams("endTime", TimeUtils.getTime2String(viewModel
                    .getEndDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call,
                                Exception e,
                                int id) {
                // A network failure shows the generic server message. A failed or empty response,
                // or one that cannot be parsed, leaves overallModel and the grid unchanged.
                ToastUtils.show(R.string.base_server);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response,
                                   int id) {
                try {
                    JBaseResponse<StatisticsLeaveSchoolCountModel> result =
                            GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StatisticsLeaveSchoolCountModel>>() {
                            }.getType());
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                        overallModel = result.getResult();
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the same vacation and date filters as refreshData but with no paging parameters, and
     * asks for the per-department breakdown.
     */
    private void refreshAcademicData() {
        final String studentLeaveUrl = ApiService.getStudentLeaveUrl("statistics/leave_school/v1/count/student");
        KLog.d(studentLeaveUrl);
        final GetBuilder getBuilder = OkHttpUtils
                .get()
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(studentLeaveUrl);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            getBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
            getBuilder.addParams("startTime", TimeUtils.getTime2String(viewModel
                    .getStartDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            getBuilder.addParams("endTime", TimeUtils.getTime2String(viewModel
                    .getEndDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call,
                                Exception e,
                                int id) {
                ToastUtils.show(R.string.base_server);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response,
                                   int id) {
                try {
                    JBaseResponse<List<StatisticsLeaveSchoolAcademicCountModel>> r =
                            GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<StatisticsLeaveSchoolAcademicCountModel>>>() {
                            }.getType());
                    // Before the list is handed to the adapter, the first department is marked
                    // expanded. An empty or failed result leaves the list already shown in place.
                    if (r.getSuccess() && !EmptyUtil.isNullOrEmpty(r.getResult())) {
                        r.getResult().get(0).setExpend(true);
                        academicCountListAdapter.setInfoList(r.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the grid only when a count result has been stored, so a call made before the first
     * successful response does nothing.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            List<NumberCountModel> numberCount = getNumberCount(overallModel);
            mNumberAdapter.setInfoList(numberCount);
        }
    }

    /**
     * Builds the nine grid tiles in a fixed order: the on-campus total, then six count-and-ratio
     * pairs, then two blank tiles. The item click switch depends on this order, so reordering the
     * tiles changes which search each tile opens.
     */
    private List<NumberCountModel> getNumberCount(StatisticsLeaveSchoolCountModel overallModel) {
        List<NumberCountModel> numberList = new ArrayList<>();
        // The on-campus total has no ratio caption and is built with the overload that takes a
        // colour resource; the other six pass the matching ratio from the result.
        NumberCountModel onCampusPeople = new NumberCountModel("在校总人数", "", overallModel.getOnCampusCount(),
                R.color.black);
        NumberCountModel hasLeave = new NumberCountModel("已请假（假期）", "占比", overallModel.getHasLeaveCount(),
                overallModel.getHasLeaveRatio());
        NumberCountModel noLeave = new NumberCountModel("未请假（假期）", "占比", overallModel.getNoLeaveCount(),
                overallModel.getNoLeaveRatio());
        NumberCountModel leaveSchool = new NumberCountModel("已离校", "占比", overallModel.getHasLeaveSchoolCount(),
                overallModel.getHasLeaveSchoolRatio());
        NumberCountModel noLeaveSchool = new NumberCountModel("未离校", "占比", overallModel.getNoLeaveSchoolCount(),
                overallModel.getNoLeaveSchoolRatio());
        NumberCountModel backSchool = new NumberCountModel("已返校", "占比", overallModel.getHasBackSchoolCount(),
                overallModel.getHasBackSchoolRatio());
        NumberCountModel noBackSchool = new NumberCountModel("未返校", "占比", overallModel.getNoBackSchoolCount(),
                overallModel.getNoBackSchoolRatio());
        // One blank model appears twice so the nine items fill the third row of the three-column
        // grid.
        NumberCountModel black = new NumberCountModel("", "", "", "");
        final NumberCountModel[] models = new NumberCountModel[]{
                onCampusPeople,
                hasLeave,
                noLeave,
                leaveSchool,
                noLeaveSchool,
                backSchool,
                noBackSchool,
                black,
                black
        };
        numberList.addAll(Arrays.asList(models));
        return numberList;
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        if (view.getId() == R.id.ivFilter) {
            // The filter icon opens the same sheet as a chip tap, but passes the day-only pattern,
            // and only when ToolUtils.isFastClickAction returns true for this view.
            if (ToolUtils.isFastClickAction(view)) {
                SearchVacationLeaveSchoolBottomSheetFragment.
                        getNewInstance("筛选",
                                getString(R.string.dialog_negative),
                                getString(R.string.base_reset),
                                "yyyy-MM-dd")
                        .show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the vacation flag on the shared model back to true and redraws the chips from the
        // model each time the fragment resumes, whatever other users of that model changed in the
        // meantime.
        viewModel.isShowVacation = true;
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
    }
}
