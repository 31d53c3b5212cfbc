/*
 * Shows a faculty's leave statistics for a date range as a grid of number tiles and a per-class
 * table, and opens drill-down screens from either. Filter state lives in a StudentInfoViewModel
 * scoped to the host activity. It is seeded from the fragment arguments in initConstants and
 * initViews, and changed through a filter bottom sheet. Every reload goes through the view model's
 * search action: setting it to "action" makes the observer refresh the filter chips, call
 * refreshData, then reset the action to null. When no faculty id is passed in, getXY first fetches
 * one from the server and fires the action again. A successful response is kept in overallModel
 * and drawn by setView, and failures go through clearView.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall;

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

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.blankj.utilcode.util.ColorUtils;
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
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.LeaveOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//院系请假销假统计 -- 表格统计
public class AcademicLeaveOverallFormFragment extends Fragment {

    /**
     * Shows the current search conditions as horizontal chips; its list is always reloaded from
     * viewModel.getSearchResult() after a condition changes.
     */
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Backs the three-column tile grid; tile 0 is the total, and the click handler depends on that
     * order.
     */
    private CountNumberListAdapter mNumberAdapter;

    private Context context;
    private SharedPreferences preferences;

    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;

    /**
     * Bound by findViewById in onCreateView rather than by ButterKnife, so it is non-null only
     * after onCreateView has run.
     */
    private SmartTable<String> table;

    private StudentInfoViewModel viewModel;
    /**
     * Starts as the argument value, then is overwritten by getXY and by every refreshData that has
     * a faculty condition. Table clicks read it, so they always pass the faculty of the last
     * request.
     */
    private String facultyId;
    private String facultyName;
    private String start;
    private String end;

    /**
     * Always reset to 1 by refreshData(false); the shown calls never pass true, so only the first
     * page of 120 records is requested.
     */
    private int page = 1;

    private String leaveCountTypeId;
    private String leaveCountTypeName;

    /**
     * Unit suffix appended to tile and column labels: "（人次）" for statsType "1", "（人）" for any
     * other type id. It is set from the arguments and again on each request, before setView uses
     * it.
     */
    private String leaveCountType = "（人次）";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The table and both recycler views come from this layout; ButterKnife.bind must run
        // before any bound view is used in initViews.
        View root = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, root);
        table = root.findViewById(R.id.table);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initConstants creates viewModel and reads the arguments, and initViews
        // needs both.
        initConstants();
        initViews();
    }

    /**
     * Called from onViewCreated, so getActivity() is attached here and context is non-null when
     * the preferences are read.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the activity, not to this fragment, so the filter sheet and sibling fragments
        // of the same activity read and write the same conditions and flags.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isShowClass = false;
        viewModel.isAcademicCanClear = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowGrade = false;
        viewModel.isShowLeaveCountType = true;
        // Without arguments, no leave count type condition is set here, and requests then carry no
        // statsType.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            start = getArguments().getString("start", "");
            end = getArguments().getString("end", "");
            leaveCountTypeId = getArguments().getString("leave_count_type", "");
            leaveCountTypeName = getArguments().getString("leave_count_type_name", "");

            // Type id "1" and type id "2" get their own label; any other id, including an empty
            // one, falls back to the "1" condition. The passed-in leave_count_type_name is read
            // but not used for the label.
            if ("1".equals(leaveCountTypeId)) {
                viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition(leaveCountTypeId, "人次统计", "leaveCountType"));
                leaveCountType = "（人次）";
            } else if ("2".equals(leaveCountTypeId)) {
                viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition(leaveCountTypeId, "人统计", "leaveCountType"));
                leaveCountType = "（人）";
            } else {
                viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition("1", "人次统计", "leaveCountType"));
                leaveCountType = "（人次）";
            }
        }
    }

    private void initViews() {

        // Striped rows: even row indices get the background color and odd ones get white, so row 0
        // is tinted.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }

        });
        // Padding and title size are plain pixel values, not dp.
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // Both sequence headers are hidden, so only the column titles and the data cells appear.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);

        ivFilter.setVisibility(View.VISIBLE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.addSearchStatus("leaveCountType");
        // Removing a chip deletes the condition of that chip's type, then redraws the chips from
        // the view model and reloads. If the faculty condition is removed, refreshData sends no
        // request.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition searchCondition, int position) {
                viewModel.deleteSearchCondition(searchCondition.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition searchCondition, int position) {
                // Tapping any chip opens the same filter sheet as the filter icon, with a date
                // format that matches the dates stored in the start and end conditions.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative),
                            getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss")
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns with horizontal and vertical dividers, so the total tile plus eight type
        // tiles fill three rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Tile clicks open the leave list screen with the current date range and faculty. The
        // faulty-free path assumes the tile order built in setView: position 0 is the total, and
        // later positions follow the server's type list.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel numberCountModel, int position) {
                try {
                    // isFastClickAction returning false means this tap is too soon after the
                    // previous one, so it is ignored.
                    if (!ToolUtils.isFastClickAction(itemView)) {
                        return;
                    }
                    // The total tile opens the list without a type filter and does not pass the
                    // leave count type.
                    if (position == 0) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.leave_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", numberCountModel.getTitle())
                                .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                .putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId())
                                .putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName()));
                    } else {
                        // Positions 1 to 8 map to fixed leave type values sent as SEARCH_VALUE1;
                        // any other position leaves type empty and nothing opens.
                        String type = "";
                        switch (position) {
                            case 1:
                                type = "病假";
                                break;
                            case 2:
                                type = "事假";
                                break;
                            case 3:
                                type = "活动";
                                break;
                            case 4:
                                type = "大赛";
                                break;
                            case 5:
                                type = "培训";
                                break;
                            case 6:
                                type = "假期";
                                break;
                            case 7:
                                type = "实习";
                                break;
                            case 8:
                                type = "其他";
                                break;
                        }
                        if (!EmptyUtil.isNullOrEmpty(type)) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.leave_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", numberCountModel.getTitle())
                                    .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                    .putExtra("SEARCH_KEYWORD1", "type")
                                    .putExtra("SEARCH_VALUE1", type)
                                    .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                    .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                    .putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId())
                                    .putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName())
                                    .putExtra("leave_count_type", viewModel.getLeaveCountTypeCondition().getValue().getId())
                                    .putExtra("leave_count_type_name", viewModel.getLeaveCountTypeCondition().getValue().getName())
                            );
                        }
                    }
                } catch (Exception ex) {
                    // A missing condition value (for example, a null faculty condition) throws
                    // inside the chained getValue().getId() calls and ends here, so the tap does
                    // nothing.
                    ex.printStackTrace();
                }
            }
        });

        // With a faculty passed in, the condition is set directly. Otherwise the faculty chip is
        // hidden and getXY fills the condition asynchronously, which triggers its own reload.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            getXY();
        }
        // Both dates must be present to use them; if either is empty, a computed range from
        // TimeUtils.getDateRange(31, ...) replaces both, read through its "start" and "end" keys.
        if (!EmptyUtil.isNullOrEmpty(start) && !EmptyUtil.isNullOrEmpty(end)) {
            viewModel.getStartCondition().setValue(new SearchCondition(start, start, "start"));
            viewModel.getEndCondition().setValue(new SearchCondition(end, end, "end"));
        } else {
            Map<String, String> dateMap = TimeUtils.getDateRange(0 + 30 + 1, "yyyy-MM-dd HH:mm:ss");
            viewModel.getStartCondition().setValue(new SearchCondition(dateMap.get("start"), dateMap.get("start"), "start"));
            viewModel.getEndCondition().setValue(new SearchCondition(dateMap.get("end"), dateMap.get("end"), "end"));
        }
        // Draws the chips once for the initial conditions, before the first reload.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
        // Resetting the value to null lets a later "action" count as a change; without it, the
        // sheet or getXY could not trigger another reload.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
                viewModel.getSearchAction().setValue(null);
            }
        });
        // Triggers the first load through the observer. Without a faculty condition yet,
        // refreshData only cancels the progress dialog, and getXY's later "action" does the real
        // load.
        viewModel.getSearchAction().setValue("action");
    }

    private LeaveOverallModel overallModel;

    /**
     * Builds a GET request for the leave type statistics with paging, a fixed createTime
     * descending sort, and the user token. Filter parameters are added only for conditions that
     * are set.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getStudentLeaveUrl("student_leave_statistics/leave_type_statistics");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page)).addParams("pageSize", "120").addParams("column", "createTime")
                .addParams("order", "desc").addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);

        // The whole request depends on a faculty condition; every other filter is nested inside
        // this check.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // Keeps the faculty fields in step with the condition actually sent, for the table
            // click handler.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
            if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
                builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
                builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
                builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
                builder.addParams("startTime", viewModel.getStartCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
                builder.addParams("endTime", viewModel.getEndCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveCountTypeCondition().getValue())) {
                builder.addParams("statsType", viewModel.getLeaveCountTypeCondition().getValue().getId());
                // Recomputes the label suffix from the condition being sent, so labels in setView
                // match the statsType of this response.
                if ("1".equals(viewModel.getLeaveCountTypeCondition().getValue().getId())) {
                    leaveCountType = "（人次）";
                } else {
                    leaveCountType = "（人）";
                }
            }
            builder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show(R.string.base_server);
                            ToolUtils.cancelProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The progress dialog is closed before parsing, so a parse error
                                // still closes it.
                                ToolUtils.cancelProgressDialog();
                                KLog.json("-------->", response);
                                Type type = new TypeToken<JBaseResponse<LeaveOverallModel>>() {
                                }.getType();
                                JBaseResponse<LeaveOverallModel> mBaseResponse = GsonUtils.fromJson(response, type);
                                // The result replaces overallModel only on success with a
                                // non-empty result. Otherwise the tiles and table are cleared, and
                                // failures and parse errors also show a message.
                                if (mBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(mBaseResponse.getResult())) {
                                    overallModel = mBaseResponse.getResult();
                                    setView();
                                } else {
                                    clearView(!mBaseResponse.getSuccess());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                clearView(true);
                            }
                        }
                    });
        } else {
            ToolUtils.cancelProgressDialog();
        }
    }

    /**
     * Used both for an empty successful result (showError false) and for a failed or unparsable
     * response (showError true). Nulling overallModel drops the records a later table click would
     * index into.
     */
    private void clearView(boolean showError) {
        overallModel = null;
        mNumberAdapter.setInfoList(new ArrayList<>());
        table.setData(new ArrayList<>());
        if (showError) {
            ToastUtils.show(R.string.base_server);
        }
    }

    /**
     * Rebuilds both views from overallModel. The tiles come first, then the table, which is
     * cleared when there are no records.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // The total tile is built separately and inserted at index 0, so the type tiles start
            // at position 1, as the click handler's switch expects.
            NumberCountModel signedModel = new NumberCountModel("请假" + leaveCountType, "累计", overallModel.getTotalNum(), R.color.item_blue);
            List<NumberCountModel> lists = getNumberCount(overallModel.getTypeList());
            lists.add(0, signedModel);
            mNumberAdapter.setInfoList(lists);

            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                // Only the first record is flagged, and only when records exist; the empty case is
                // handled just below.
                overallModel.getRecords().get(0).setExpend(true);
            }

            if (EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                table.setData(new ArrayList<>());
            } else {
                // Column headers come from the first record's type list. For example, with four
                // types there are six columns: the class name, the total, then the four type names
                // in server order.
                List<String> columns = new ArrayList<>();
                columns.add("班级");
                columns.add("总请假" + leaveCountType);
                for (LeaveOverallModel.TypeList item : overallModel.getRecords().get(0).getTypeList()) {
                    columns.add(item.getName());
                }
                // 按列存放：info[列][行]
                String[][] info = new String[columns.size()][overallModel.getRecords().size()];
                for (int i = 0; i < overallModel.getRecords().size(); i++) {
                    info[0][i] = overallModel.getRecords().get(i).getName();
                    info[1][i] = overallModel.getRecords().get(i).getTotalNum();
                    if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords().get(i).getTypeList())) {
                        // Each record's type counts fill columns 2 onward, by their index in that
                        // record's own type list.
                        for (int j = 0; j < overallModel.getRecords().get(i).getTypeList().size(); j++) {
                            info[2 + j][i] = overallModel.getRecords().get(i).getTypeList().get(j).getNum();
                        }
                    }
                }

                // The table is built with no cell formatter, so the cell strings show as they are.
                ArrayTableData tableData = ArrayTableData.create("学生信息统计", columns.toArray(new String[columns.size()]), info, null);
                // Pins the class-name column while the table scrolls sideways.
                tableData.getColumns().get(0).setFixed(true);
                // The multiply runs before the integer divide, so the width is 8.5 times 10dp in
                // pixels. At density 3.0, dp2px gives 30, and 30 * 85 / 10 = 255 px.
                tableData.getColumns().get(0).setWidth(DensityUtils.dp2px(getContext(), 10f) * 85 / 10);
                table.setTableData(tableData);
                // Any cell in a row opens that class's leave statistics. The row index maps
                // straight to overallModel's records, because the table rows were built in the
                // same order.
                table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                    @Override
                    public void onClick(Column column, String value, Object o, int col, int row) {
                        try {
                            // Uses a 1000 ms fast-click guard, unlike the view-based guard on the
                            // tiles.
                            if (ToolUtils.isFastClickAction(1000)) {
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", "班级学生请销假统计")
                                        .putExtra("type", "INTENT_VALUE_CLASS_LEAVE_NEW")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                        .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                        .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                        .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                        .putExtra("leave_count_type", viewModel.getLeaveCountTypeCondition().getValue().getId())
                                        .putExtra("leave_count_type_name", viewModel.getLeaveCountTypeCondition().getValue().getName()));
                            }
                        } catch (Exception e) {
                            // Exceptions such as an out-of-range row or a null condition only
                            // print a stack trace.
                            e.printStackTrace();
                        }
                    }
                });

            }
        }

    }

    /**
     * Creates one tile per type, in the given order, with the current unit suffix and the type's
     * proportion. It returns a new mutable list, so setView can insert the total tile at the
     * front.
     */
    private List<NumberCountModel> getNumberCount(List<LeaveOverallModel.TypeList> typeList) {
        List<NumberCountModel> lists = new ArrayList<>();
        for (LeaveOverallModel.TypeList item : typeList) {
            NumberCountModel model = new NumberCountModel(item.getName() + leaveCountType, "占比", item.getNum(), item.getProportion());
            lists.add(model);
        }
        return lists;
    }

    /**
     * Runs only when no faculty argument was given. On success it sets the faculty condition and
     * fields, publishes them through academicCallback, and fires the search action to start the
     * first real load.
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                // A network failure shows a message, and no reload is triggered, so the tiles and
                // table stay empty.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(@NonNull String response, int id) {
                try {
                    BaseTRes<AcademicInfoModel> mBaseTResponse = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // A missing data object throws here, before the search action is fired, so no
                    // load follows.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(mBaseTResponse.getData().getId(), mBaseTResponse.getData().getTitle(), "academic"));
                    facultyId = mBaseTResponse.getData().getId();
                    facultyName = mBaseTResponse.getData().getTitle();
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    viewModel.getSearchAction().setValue("action");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the same filter sheet as a chip tap; the sheet's changes come back through the search
     * action observer.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        if (view.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(view)) {
                SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative),
                        getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss")
                        .show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so this fragment's setting wins over values that other screens
        // of the same activity left in the shared view model.
        viewModel.isShowLeaveType = false;
    }

    /**
     * Stores all six values under the keys that initConstants reads. A null or empty faculty id
     * makes the fragment fetch one through getXY, and empty dates make it use the computed default
     * range.
     */
    public static AcademicLeaveOverallFormFragment getNewInstance(String academic_id, String academic_name,
                                                                  String start,
                                                                  String end,
                                                                  String leave_count_type,
                                                                  String leave_count_type_name) {
        Bundle bundle = new Bundle();

        AcademicLeaveOverallFormFragment fragment = new AcademicLeaveOverallFormFragment();

        bundle.putString("academic_id", academic_id);
        bundle.putString("academic_name", academic_name);
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putString("leave_count_type", leave_count_type);
        bundle.putString("leave_count_type_name", leave_count_type_name);
        fragment.setArguments(bundle);
        return fragment;
    }
}
