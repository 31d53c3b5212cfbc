/*
 * Shows holiday back-to-school statistics in two parts: a three-column grid of totals at the top
 * and a per-department table below. Both are filtered by a date range and a holiday name kept in
 * the activity-scoped StudentInfoViewModel. When the view is created it sets the filter flags and
 * seeds a default date range. It then sends both count requests and a holiday-option request,
 * whose first option becomes the holiday filter and triggers the counts again. Any filter change
 * reruns refreshData(false) and refreshAcademicData(). Tapping a grid cell or a table row opens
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
import com.bin.david.form.data.table.ArrayTableData;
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
import com.brivavia.wisdom.ui.activity.count.model.CountNumberModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsBackSchoolAcademicCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsBackSchoolCountModel;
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
 * 请假统计 - 总览表格
 */
public class VacationBackLeaveOverallFormFragment extends Fragment {

    /**
     * Grid of totals, filled by setView from the count request.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    /**
     * Horizontal row of filter chips, always redrawn from viewModel.getSearchLeaveSchoolResult().
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    /**
     * Made visible in initViews; a tap opens the filter sheet.
     */
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    /**
     * Set from getActivity() in initConstants. Requests and intents read it, so they must not run
     * before onViewCreated.
     */
    private Context context;
    private SharedPreferences preferences;

    /**
     * Obtained with the activity as owner, so the filter conditions and the search action are
     * shared with every component that gets StudentInfoViewModel from the same activity.
     */
    private StudentInfoViewModel viewModel;

    /**
     * Feeds topRecyclerView; its item positions drive the click mapping in initViews.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Feeds filterRecyclerView; handles both chip taps and chip deletions.
     */
    private SelectOptionListAdapter mSearchAdapter;

    // 页码
    private int page = 1;

    // 请假统计数据
    private StatisticsBackSchoolCountModel overallModel;

    // 学生信息统计 - 表格
    private SmartTable<String> table;

    // 学生信息统计表格数据 - 用于点击列表中的任意一项，进入信息统计详情页面使用
    private List<StatisticsBackSchoolAcademicCountModel> formDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, view);

        // 初始化表格
        table = view.findViewById(R.id.table);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConstants must run first, because initViews and every request read context and
        // viewModel.
        initConstants();
        initViews();

        // These first requests use whatever conditions the shared model already holds plus the
        // defaults set in initViews. The holiday filter may still be empty here; getVacationList
        // fills it and repeats both requests.
        refreshData(false);
        refreshAcademicData();
        getVacationList();
    }

    private void initConstants() {
        context = getActivity();

        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // Only the start date, end date and holiday filters are flagged as shown; grade,
        // department, major and class are flagged hidden in the shared model.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowVacation = true;
    }

    private void initViews() {
        // Zebra striping: rows 0, 2, 4 get R.color.background and rows 1, 3, 5 get white.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                //间隔变色
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // Hides the row-number and column-letter sequences, so only the header row and the data
        // cells are drawn.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);

        ivFilter.setVisibility(View.VISIBLE);
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter);
        // Registers the "start" and "vacationName" chip types before any chip list is set.
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.addSearchStatus("vacationName");
        // Deleting a chip removes that condition type from the shared model, redraws the chips
        // from the model, and reloads both the totals and the table.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition searchCondition, int position) {
                viewModel.deleteSearchCondition(searchCondition.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshData(false);
                refreshAcademicData();
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition searchCondition, int position) {
                // The sheet opens only when ToolUtils.isFastClick() returns true; otherwise the
                // tap is dropped.
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance(
                                "筛选",
                                getString(R.string.dialog_negative),
                                getString(R.string.base_reset),
                                "yyyy-MM-dd")
                        .show(getParentFragmentManager(), "");
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns; the six items from getNumberCount fill exactly two rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        DividerItemDecoration vividerDecoration = new DividerItemDecoration(context, 1, null);
        topRecyclerView.addItemDecoration(vividerDecoration);
        DividerItemDecoration horizontalDividerDecoration = new DividerItemDecoration(context, 0, null);
        topRecyclerView.addItemDecoration(horizontalDividerDecoration);
        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel model, int pos) {
                try {
                    // key stays empty for position 0 and for the placeholder positions 4 and 5, so
                    // the second startActivity below is skipped for them. Position 0 opens its own
                    // unfiltered list, and positions 4 and 5 do nothing.
                    String key = "", value = "";
                    switch (pos) {
                        case 0:
                            // Each filter extra is the condition's id, or "" when that condition
                            // has no value.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.back_school_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                    .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_LIST_INFO")
                                    .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ? "" : viewModel.getStartDateCondition().getValue().getId())
                                    .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ? "" : viewModel.getEndDateCondition().getValue().getId())
                                    .putExtra("vacation_name", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ? "" : viewModel.getVacationNameCondition().getValue().getId())
                                    .putExtra("vacation_id", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ? "" : viewModel.getVacationNameCondition().getValue().getId()));
                            break;
                        case 1:
                            // Positions 1 and 2 open the same list filtered by hasConfirmOnTime
                            // set to true or false; position 3 filters by hasBackSchool set to
                            // true.
                            key = "hasConfirmOnTime";
                            value = "true";
                            break;
                        case 2:
                            key = "hasConfirmOnTime";
                            value = "false";
                            break;
                        case 3:
                            key = "hasBackSchool";
                            value = "true";
                            break;
                    }

                    // Reached with a key only from positions 1 to 3. It passes that key and value
                    // as the first search pair along with the date and holiday filters.
                    if (!EmptyUtil.isNullOrEmpty(key)) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.back_school_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", key)
                                .putExtra("SEARCH_VALUE1", value)
                                .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ? "" : viewModel.getStartDateCondition().getValue().getId())
                                .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ? "" : viewModel.getEndDateCondition().getValue().getId())
                                .putExtra("vacation_name", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ? "" : viewModel.getVacationNameCondition().getValue().getId())
                                .putExtra("vacation_id", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ? "" : viewModel.getVacationNameCondition().getValue().getId()));
                    }
                } catch (Exception e) {
                    // Any exception while building the intent or starting the activity is printed,
                    // and the tap has no effect.
                    e.printStackTrace();
                }
            }
        });

        // 设置默认值
        Map<String, String> DateMap = TimeUtils.getDateRange(31, "yyyy-MM-dd HH:mm:ss");
        // The "start" and "end" entries of the map from TimeUtils.getDateRange(31, ...) become
        // both id and name of the start and end conditions.
        viewModel.getStartCondition().setValue(new SearchCondition(DateMap.get("start"), DateMap.get("start"), "start"));
        viewModel.getEndCondition().setValue(new SearchCondition(DateMap.get("end"), DateMap.get("end"), "end"));

        // Draws the chips once before the observer is attached, so the defaults appear
        // immediately.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // Only the value "action" triggers a redraw and reload.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), obj -> {
            if ("action".equals(obj)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshData(false);
                refreshAcademicData();
            }
        });
    }

    /**
     * 请求假期数据
     */
    private void getVacationList() {
        String url = ApiService.getGraduateUrl("statistics/leave_school/v1/option");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is only printed, and the holiday filter keeps its previous value.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<String>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<String>>>() {
                    }.getType());
                    // Only the first option is used, as both id and name. For example, a result of
                    // two names selects the first one and then repeats both count requests with it
                    // as leaveName.
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                        viewModel.getVacationNameCondition().setValue(new SearchCondition(baseResponse.getResult().get(0), baseResponse.getResult().get(0), "vacationName"));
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
     * 请求-请假数据统计
     */
    private void refreshData(boolean addPage) {
        String url = ApiService.getStudentLeaveUrl("statistics/back_school/v1/count");
        KLog.d(url);

        // With addPage false the page resets to 1; with true the current page is kept.
        if (!addPage) {
            page = 1;
        }

        // Requests ten rows per page in descending order.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "10")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context)).url(url);
        // Each filter parameter is added only when its condition has a value, so absent filters
        // are left out of the query rather than sent empty.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            builder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
            // Condition ids are held as "yyyy-MM-dd" and converted to "yyyy-MM-dd HH:mm:ss" before
            // they are sent.
            builder.addParams("startTime", TimeUtils.getTime2String(viewModel.getStartDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            builder.addParams("endTime", TimeUtils.getTime2String(viewModel.getEndDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the server-error toast and leaves the current grid
                // unchanged.
                ToastUtils.show(R.string.base_server);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JBaseResponse<StatisticsBackSchoolCountModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StatisticsBackSchoolCountModel>>() {
                    }.getType());
                    // The grid is redrawn only for a successful, non-empty result; otherwise the
                    // previous totals stay on screen.
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                        overallModel = baseResponse.getResult();

                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 学生信息统计 - 按系部
     */
    private void refreshAcademicData() {
        // Sends the same filter parameters as refreshData but no paging parameters, so the whole
        // department list comes back in one response.
        String url = ApiService.getStudentLeaveUrl("statistics/back_school/v1/count/student");
        KLog.d(url);

        GetBuilder builder = OkHttpUtils.get()
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context)).url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            builder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
            builder.addParams("startTime", TimeUtils.getTime2String(viewModel.getStartDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            builder.addParams("endTime", TimeUtils.getTime2String(viewModel.getEndDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<StatisticsBackSchoolAcademicCountModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<StatisticsBackSchoolAcademicCountModel>>>() {
                    }.getType());
                    // The list is cleared before the result is checked, so an empty or missing
                    // result empties the table. Rebuilding the list before setFormData keeps its
                    // indices aligned with the table rows that the row click reads.
                    formDataList.clear();
                    if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                        formDataList.addAll(baseResponse.getResult());
                    }
                    setFormData(formDataList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setView() {
        // Guards the case where no successful count response has arrived yet.
        if (EmptyUtil.isNullOrEmpty(overallModel)) {
            return;
        }

        List<NumberCountModel> countList = getNumberCount(overallModel);
        mNumberAdapter.setInfoList(countList);
    }

    /**
     * Returns four totals and two blank placeholders. Six items fill the three-column grid evenly,
     * and the click handler maps positions 0 to 3 onto these totals in this order.
     */
    private List<NumberCountModel> getNumberCount(StatisticsBackSchoolCountModel countModel) {
        List<NumberCountModel> resultList = new ArrayList<>();
        // 占位项，补齐网格
        NumberCountModel emptyModel = new NumberCountModel("", "", "", "");
        resultList.addAll(Arrays.asList(
                new NumberCountModel("假期请假数", "", countModel.getHasLeaveCount(), R.color.black),
                new NumberCountModel("填写返校确认数", "", countModel.getHasConfirmCount(), R.color.black),
                new NumberCountModel("未填写返校确认数", "", countModel.getNoConfirmCount(), R.color.black),
                new NumberCountModel("已返校", "", countModel.getHasBackSchoolCount(), R.color.black),
                emptyModel,
                emptyModel
        ));
        return resultList;
    }

    /**
     * 学生信息统计表格数据填充
     */
    private void setFormData(List<StatisticsBackSchoolAcademicCountModel> dataList) {
        // With no rows, the table is emptied and no headers are built.
        if(EmptyUtil.isNullOrEmpty(dataList)){
            table.setData(new ArrayList<>());
            return;
        }

        List<String> headers = new ArrayList<>();
        headers.add("系部");
        headers.add("假期请假数");
        headers.add("填写返校确认数");
        headers.add("未填写返校确认数");

        // 表头其他特殊列标题
        StatisticsBackSchoolAcademicCountModel headerModel = dataList.get(0);
        for (StatisticsBackSchoolAcademicCountModel model : dataList) {
            if (!EmptyUtil.isNullOrEmpty(model.getEstimatedBackSchoolList())
                    && (EmptyUtil.isNullOrEmpty(headerModel.getEstimatedBackSchoolList())
                    || model.getEstimatedBackSchoolList().size() > headerModel.getEstimatedBackSchoolList().size())) {
                headerModel = model;
            }
        }
        // Extra headers are added only when some row has a non-empty estimated list; otherwise the
        // table has five columns.
        if (!EmptyUtil.isNullOrEmpty(headerModel.getEstimatedBackSchoolList())) {
            for(CountNumberModel numberModel : headerModel.getEstimatedBackSchoolList()){
                headers.add(numberModel.getName());
            }
        }

        headers.add("已返校数");

        // The first index is the column and the second the row. With three extra headers there are
        // 4 + 3 + 1 = 8 columns, and "已返校数" sits at index 7.
        String[][] data = new String[headers.size()][dataList.size()];

        for (int i = 0; i < dataList.size(); i++) {
            data[0][i] = dataList.get(i).getName();
            data[1][i] = dataList.get(i).getHasLeaveCount();
            data[2][i] = dataList.get(i).getHasConfirmCount();
            data[3][i] = dataList.get(i).getNoConfirmCount();

            // 表头其他特殊列数据
            if(!EmptyUtil.isNullOrEmpty(dataList.get(i).getEstimatedBackSchoolList())){
                for(int l = 0; l < dataList.get(i).getEstimatedBackSchoolList().size(); l++){
                    data[l+4][i] = dataList.get(i).getEstimatedBackSchoolList().get(l).getNumber();
                }
            }

            // The back-to-school count always goes in the last column, whatever number of
            // estimated columns precedes it.
            data[headers.size() - 1][i] = dataList.get(i).getHasBackSchoolCount();
        }

        ArrayTableData<String> tableData = ArrayTableData.create("学生信息统计", headers.toArray(new String[headers.size()]), data, null);
        // Freezing the first column keeps department names visible while the table scrolls
        // sideways.
        tableData.getColumns().get(0).setFixed(true);
        table.setTableData(tableData);

        // A fresh listener is set on every rebuild. It uses the tapped row as an index into
        // formDataList, so a tap on any cell of a row opens that department.
        table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int col, int row) {
                try {
                    // The detail page opens only when ToolUtils.isFastClickAction(1000) returns
                    // true.
                    if (ToolUtils.isFastClickAction(1000)) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", "系部学生假期返校统计")
                                .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_ACADEMIC_INFO")
                                .putExtra("academic_id", formDataList.get(row).getId())
                                .putExtra("academic_name", formDataList.get(row).getName())
                                .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ? "" : viewModel.getStartDateCondition().getValue().getId())
                                .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ? "" : viewModel.getEndDateCondition().getValue().getId())
                                .putExtra("vacation_id", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ? "" : viewModel.getVacationNameCondition().getValue().getId())
                                .putExtra("vacation_name", EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue()) ? "" : viewModel.getVacationNameCondition().getValue().getName()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        // The sheet keeps dates as "yyyy-MM-dd", the form the queries convert, as the chip click
        // does.
        if (view.getId() == R.id.ivFilter) {
            // Uses the view overload of isFastClickAction; the sheet opens only when it returns
            // true.
            if (ToolUtils.isFastClickAction(view)) {
                SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance(
                                "筛选",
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
        // Re-sets the holiday flag each time the fragment comes to the front, then redraws the
        // chips from the shared model without sending any request.
        viewModel.isShowVacation = true;
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
    }

    /**
     * The bundle is empty, and the fragment reads no arguments from it.
     */
    public static VacationBackLeaveOverallFormFragment getNewInstance() {
        Bundle args = new Bundle();
        VacationBackLeaveOverallFormFragment fragment = new VacationBackLeaveOverallFormFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
