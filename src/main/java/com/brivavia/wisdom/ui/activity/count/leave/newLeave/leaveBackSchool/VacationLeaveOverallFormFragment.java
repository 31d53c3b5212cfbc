/*
 * Shows holiday leave-from-school statistics as a three-column grid of summary counts and ratios,
 * a SmartTable of StatisticsLeaveSchoolAcademicCountModel rows, and a horizontal strip of active
 * filter chips. On view creation it configures the activity-scoped StudentInfoViewModel for start,
 * end and vacation-name filters and seeds start and end conditions. It then fires three GET
 * requests: the summary count, the table rows and the vacation-name options. When the options
 * return a first name, that name becomes the vacation-name condition and both statistics requests
 * run again. Filter changes from the view model's search action or a chip's delete button also
 * rebuild the chips and re-query both endpoints, and taps on grid cells or table rows open
 * CountBaseFunctionActivity with the current filters as extras.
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

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.TableData;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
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

public class VacationLeaveOverallFormFragment extends Fragment {

    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;

    private Context context;
    /**
     * Sent as pageNo by refreshData and reset to 1 whenever isLoadMore is false, which is the case
     * for every refreshData call in this class.
     */
    private int page = 1;
    /**
     * Table backing list, cleared and refilled in place by refreshAcademicData. The row click
     * handler indexes it by row, so it must stay in the same order as the data handed to the
     * table.
     */
    private List<StatisticsLeaveSchoolAcademicCountModel> formDataList = new ArrayList<>();
    private SharedPreferences preferences;
    /**
     * Last successful summary result. It is replaced only on a successful, non-empty response, so
     * a failed refresh leaves the previous grid values on screen.
     */
    private StatisticsLeaveSchoolCountModel overallModel;
    private SmartTable<StatisticsLeaveSchoolAcademicCountModel> table;
    private SelectOptionListAdapter mSearchAdapter;
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Comes from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for StudentInfoViewModel shares this instance and its filter conditions.
     */
    private StudentInfoViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, root);
        // Looked up directly rather than through a ButterKnife binding. It must be assigned here
        // because initViews configures it before any data arrives.
        table = root.findViewById(R.id.table);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initConstants sets context and viewModel, which initViews uses, and
        // initViews creates the adapters and table setup that the network callbacks write into.
        initConstants();
        initViews();
        // The three requests run concurrently, so their callbacks can arrive in any order. A
        // successful vacation list triggers a second round of both refreshes with the vacation
        // name filled in.
        refreshData(false);
        refreshAcademicData();
        getVacationList();
    }

    private void initConstants() {
        context = getActivity();
        // Runs from onViewCreated, while the fragment is attached, so getActivity returns the host
        // activity here.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These flags tell the shared view model which filters this page uses: grade, academic,
        // major and class are off; start, end and vacation name are on.
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        //请假名称
        viewModel.isShowVacation = true;
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);

        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Zebra striping by content row. Row 0 gets R.color.background, row 1 gets white,
                // row 2 gets background again, and so on.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // Hides the X and Y sequence headers so only the model's own columns show, and zoom is
        // enabled for wide tables.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);

        //筛选条件列表
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Chip strip for active filters. The start and vacationName condition types are registered
        // with the adapter right after it is created.
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.addSearchStatus("vacationName");//请假名称
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition info, int position) {
                // Removes the condition of the tapped chip's type from the view model, redraws the
                // chips from the remaining conditions, and re-queries both statistics endpoints
                // with the narrower filter set.
                viewModel.deleteSearchCondition(info.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshData(false);
                refreshAcademicData();
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition info, int position) {
                // Opens the filter sheet only when ToolUtils.isFastClick returns true. This path
                // passes the pattern yyyy-MM-dd HH:mm:ss, while the filter icon passes yyyy-MM-dd.
                if (ToolUtils.isFastClick()) {
                    SearchVacationLeaveSchoolBottomSheetFragment bottomSheetFragment = SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset),
                            "yyyy-MM-dd HH:mm:ss");
                    bottomSheetFragment.show(getParentFragmentManager(), "");
                }
            }
        });

        //标题
        topRecyclerView.setPadding(0, 15, 0, 0);
        // getNumberCount always returns nine items, so this three-column grid fills exactly three
        // rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Vertical and horizontal dividers are both added so the grid cells are separated on every
        // side.
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // The grid position maps to a drill-down filter. Position 0 is the total count, positions
        // 1 to 6 are paired true/false status filters, and positions 7 and 8 are blank padding.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel info, int position) {
                // An empty key1 means no status filter was chosen. Positions 7 and 8 leave it
                // empty, so tapping the padding cells starts nothing.
                String key1 = "";
                String value1 = "";
                try {
                    switch (position) {
                        case 0://在校总人数
                            // The total count opens the list without SEARCH_KEYWORD1 or
                            // SEARCH_VALUE1, then returns so the generic launch below does not run
                            // as well.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.leave_school_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ?
                                            "" : viewModel.getStartDateCondition().getValue().getId())
                                    .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ?
                                            "" : viewModel.getEndDateCondition().getValue().getId())
                                    .putExtra("vacation_name", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ?
                                            "" : viewModel.getVacationNameCondition().getValue().getId())
                                    .putExtra("vacation_id", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ?
                                            "" : viewModel.getVacationNameCondition().getValue().getId()));
                            return;
                        case 1://已请假
                            // Each position from 1 to 6 sets a field name and a boolean string.
                            // For example, position 3 sends leaveStatus with value true, and
                            // position 6 sends backSchoolStatus with value false.
                            key1 = "status";
                            value1 = "true";
                            break;
                        case 2://未请假
                            key1 = "status";
                            value1 = "false";
                            break;
                        case 3://已离校
                            key1 = "leaveStatus";
                            value1 = "true";
                            break;
                        case 4://未离校
                            key1 = "leaveStatus";
                            value1 = "false";
                            break;
                        case 5://已返校
                            key1 = "backSchoolStatus";
                            value1 = "true";
                            break;
                        case 6://未返校
                            key1 = "backSchoolStatus";
                            value1 = "false";
                            break;
                    }
                    // Reached for positions 1 to 6. Start, end and vacation extras fall back to an
                    // empty string when the matching condition has no value.
                    if (!EmptyUtil.isNullOrEmpty(key1)) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.leave_school_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", key1)
                                .putExtra("SEARCH_VALUE1", value1)
                                .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ?
                                        "" : viewModel.getStartDateCondition().getValue().getId())
                                .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ?
                                        "" : viewModel.getEndDateCondition().getValue().getId())
                                .putExtra("vacation_name", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ?
                                        "" : viewModel.getVacationNameCondition().getValue().getId())
                                .putExtra("vacation_id", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ?
                                        "" : viewModel.getVacationNameCondition().getValue().getId()));
                    }
                } catch (Exception e) {
                    // Any exception while building the extras or starting the activity is only
                    // logged, and the tap then has no visible effect.
                    e.printStackTrace();
                }
            }
        });


        //初始化查询条件
        Map<String, String> timeMap = TimeUtils.getDateRange(31, "yyyy-MM-dd HH:mm:ss");
        // Seeds the start and end conditions from the map that TimeUtils.getDateRange returns,
        // using the same string as both id and name for each condition.
        viewModel.getStartCondition().setValue(new SearchCondition(timeMap.get("start"),
                timeMap.get("start"), "start"));
        viewModel.getEndCondition().setValue(new SearchCondition(timeMap.get("end"),
                timeMap.get("end"), "end"));
        // Draws the chips once with the seeded conditions, before any request returns.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed. Only
        // the exact value "action" triggers a chip redraw and re-query.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), item -> {
            if ("action".equals(item)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshData(false);
                refreshAcademicData();
            }
        });
    }

    private void getVacationList() {
        // Takes its base from getGraduateUrl, while both statistics requests use
        // getStudentLeaveUrl.
        String url = ApiService.getGraduateUrl("statistics/leave_school/v1/option");

        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed option request is only logged, with no toast. The vacation-name
                        // condition then stays unset, and the first statistics round is all that
                        // runs.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The result is parsed as a plain list of vacation-name strings.
                            JBaseResponse<List<String>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<String>>>() {
                            }.getType());
                            if (result.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(result.getResult())) {
                                    // The first name becomes both the id and the name of the
                                    // vacationName condition. For this seeded condition, the
                                    // vacation_name extra therefore holds the same string whether
                                    // a launch reads getId or getName. An empty list sets nothing
                                    // and triggers no re-query.
                                    viewModel.getVacationNameCondition().setValue(new SearchCondition
                                            (result.getResult().get(0), result.getResult().get(0),
                                                    "vacationName"));
                                    mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                                    // Re-queries both endpoints so the grid and table reflect the
                                    // newly chosen vacation name.
                                    refreshData(false);
                                    refreshAcademicData();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the summary counts into overallModel and redraws the grid through setView.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getStudentLeaveUrl("statistics/leave_school/v1/count");
        KLog.d(url);
        if (!isLoadMore) page = 1;

        // Requests page pageNo with 10 items per page in descending order, authenticated with the
        // stored token.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "10")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        // Each filter is sent only when its condition has a value, so an absent condition widens
        // the query instead of sending an empty parameter.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            getBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
            // The condition id is passed through TimeUtils.getTime2String with the patterns
            // yyyy-MM-dd and yyyy-MM-dd HH:mm:ss before being sent.
            getBuilder.addParams("startTime", TimeUtils.getTime2String(viewModel.getStartDateCondition().getValue().getId(),
                    "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            getBuilder.addParams("endTime", TimeUtils.getTime2String(viewModel.getEndDateCondition().getValue().getId(),
                    "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the generic server toast and leaves the grid as
                        // it was.
                        ToastUtils.show(R.string.base_server);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JBaseResponse<StatisticsLeaveSchoolCountModel> result =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StatisticsLeaveSchoolCountModel>>() {
                                    }.getType());
                            if (result.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(result.getResult())) {
                                    overallModel = result.getResult();
                                    setView();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the table rows with the same filters as refreshData, but without paging parameters.
     */
    private void refreshAcademicData() {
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
            getBuilder.addParams("startTime", TimeUtils.getTime2String(viewModel.getStartDateCondition().getValue().getId(),
                    "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            getBuilder.addParams("endTime", TimeUtils.getTime2String(viewModel.getEndDateCondition().getValue().getId(),
                    "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JBaseResponse<List<StatisticsLeaveSchoolAcademicCountModel>> result =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<StatisticsLeaveSchoolAcademicCountModel>>>() {
                                    }.getType());
                            // On success with a non-empty list, the first row is flagged with
                            // setExpend(true) before the list is stored.
                            if (result.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(result.getResult()))
                                    result.getResult().get(0).setExpend(true);
                            }
                            // The list is replaced whenever result is non-null, regardless of the
                            // success flag. A null result leaves the table unchanged.
                            if (result.getResult() != null) {
                                formDataList.clear();
                                formDataList.addAll(result.getResult());
                                setFormData(formDataList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Guards against a missing summary, so no grid redraw happens before the first successful
     * response.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            List<NumberCountModel> list = getNumberCount(overallModel);
            mNumberAdapter.setInfoList(list);
        }
    }

    /**
     * Builds seven statistic cells from the model in a fixed order that the grid click positions
     * rely on. The first cell passes R.color.black where the other six pass a ratio.
     */
    private List<NumberCountModel> getNumberCount(StatisticsLeaveSchoolCountModel model) {
        List<NumberCountModel> list = new ArrayList<>();
        NumberCountModel numberCountModel1 =
                new NumberCountModel("在校总人数", "", model.getOnCampusCount(), R.color.black);
        NumberCountModel numberCountModel2 =
                new NumberCountModel("已请假（假期）", "占比", model.getHasLeaveCount(), model.getHasLeaveRatio());
        NumberCountModel numberCountModel3 =
                new NumberCountModel("未请假（假期）", "占比", model.getNoLeaveCount(), model.getNoLeaveRatio());
        NumberCountModel numberCountModel4 =
                new NumberCountModel("已离校", "占比", model.getHasLeaveSchoolCount(), model.getHasLeaveSchoolRatio());
        NumberCountModel numberCountModel5 =
                new NumberCountModel("未离校", "占比", model.getNoLeaveSchoolCount(), model.getNoLeaveSchoolRatio());
        NumberCountModel numberCountModel6 =
                new NumberCountModel("已返校", "占比", model.getHasBackSchoolCount(), model.getHasBackSchoolRatio());
        NumberCountModel numberCountModel7 =
                new NumberCountModel("未返校", "占比", model.getNoBackSchoolCount(), model.getNoBackSchoolRatio());
        NumberCountModel numberCountModel8 = new NumberCountModel("", "", "", "");
        // The blank cell is added twice to pad the seven statistics to nine, filling the last row
        // of the three-column grid.
        list.addAll(Arrays.asList(numberCountModel1, numberCountModel2, numberCountModel3, numberCountModel4,
                numberCountModel5, numberCountModel6, numberCountModel7, numberCountModel8, numberCountModel8));
        return list;
    }

    /**
     * Hands the list to the table, then attaches the click listener to the table data that setData
     * produced. The listener is therefore re-attached on every refresh.
     */
    private void setFormData(List<StatisticsLeaveSchoolAcademicCountModel> dataList){
        table.setData(dataList);
        table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int col, int row) {
                try {
                    // Launches only when ToolUtils.isFastClickAction(1000) returns true.
                    if (ToolUtils.isFastClickAction(1000)) {
                        // The tapped row indexes formDataList for the id and name. Unlike the grid
                        // launches, vacation_name here is read from getName.
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", "系部学生假期离校统计")
                                .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_ACADEMIC_INFO")
                                .putExtra("academic_id", formDataList.get(row).getId())
                                .putExtra("academic_name", formDataList.get(row).getName())
                                .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ?
                                        "" : viewModel.getStartDateCondition().getValue().getId())
                                .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ?
                                        "" : viewModel.getEndDateCondition().getValue().getId())
                                .putExtra("vacation_id", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ?
                                        "" : viewModel.getVacationNameCondition().getValue().getId())
                                .putExtra("vacation_name", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ?
                                        "" : viewModel.getVacationNameCondition().getValue().getName()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFilter:
                // Opens the same filter sheet as a chip tap, but with the date-only pattern
                // yyyy-MM-dd.
                if (ToolUtils.isFastClickAction(v)) {
                    SearchVacationLeaveSchoolBottomSheetFragment bottomSheetFragment =
                            SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选",
                                    getString(R.string.dialog_negative),
                                    getString(R.string.base_reset),
                                    "yyyy-MM-dd");
                    bottomSheetFragment.show(getParentFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sets the vacation flag on the shared view model each time the page resumes, and
        // redraws the chips from its current conditions.
        viewModel.isShowVacation = true;
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
    }

    public static VacationLeaveOverallFormFragment getNewInstance() {
        // Builds the fragment with an empty arguments bundle, since nothing in this class reads
        // arguments.
        Bundle arg = new Bundle();
        VacationLeaveOverallFormFragment fragment = new VacationLeaveOverallFormFragment();
        fragment.setArguments(arg);
        return fragment;
    }
}
