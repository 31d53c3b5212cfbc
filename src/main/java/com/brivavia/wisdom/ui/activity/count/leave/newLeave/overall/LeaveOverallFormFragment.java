/*
 * Shows leave statistics for a chosen time range in two views: a three-column grid of summary
 * cards (a total plus one card per leave type) and a scrollable table with one row per department.
 * The filters are stored on an activity-scoped StudentInfoViewModel. onViewCreated first
 * configures that model, then seeds default start, end and count-type conditions, then sends the
 * first request. refreshData builds a GET from the current conditions, and its callback stores the
 * parsed LeaveOverallModel and calls setView to rebuild both views. Deleting a chip, or the model
 * posting "action", runs refreshData again, and taps on cards or table cells open
 * CountBaseFunctionActivity with the filters as extras.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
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
import com.bin.david.form.data.format.draw.TextDrawFormat;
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
import com.brivavia.wisdom.ui.activity.count.model.LeaveOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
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
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 请假统计
 */
public class LeaveOverallFormFragment extends Fragment {

    /**
     * Obtained from the activity's ViewModelProvider, so the filter conditions it holds outlive
     * this fragment's view and are the same instance any other user of that activity scope sees.
     */
    private StudentInfoViewModel viewModel;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Sent as pageNo; refreshData resets it to 1 for every request that is not a load-more.
     */
    private int page = 1;
    /**
     * Unit suffix appended to card titles and the total column header. refreshData sets it to （人次）
     * when the count-type id is "1" and to （人） for any other id, and leaves it unchanged when no
     * count-type condition is set.
     */
    private String leaveCountType = "（人次）";
    /**
     * Result of the last successful response; setView and the table click handler both read it,
     * and table rows map by index to its records list.
     */
    private LeaveOverallModel overallModel;
    private SelectOptionListAdapter mSearchAdapter;
    private CountNumberListAdapter mNumberAdapter;
    /**
     * String-celled table, bound by findViewById in onCreateView rather than through ButterKnife.
     */
    private SmartTable<String> table;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    public LeaveOverallFormFragment() {
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static LeaveOverallFormFragment getNewInstance() {
        Bundle args = new Bundle();
        LeaveOverallFormFragment fragment = new LeaveOverallFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        // Binds the annotated views and the ivFilter click handler to this inflated view, which
        // must happen before initViews touches filterRecyclerView, topRecyclerView or ivFilter.
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets the context and viewModel that initViews uses, and
        // initViews stores the default start and end conditions before refreshData reads them for
        // the first request.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        // Activity context used for adapters, layout managers, the token lookup and every
        // startActivity call below.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to requireActivity(), so every fragment of this activity that asks for
        // StudentInfoViewModel gets this same instance and its conditions.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Sets flags on the shared model so that only the start, end and count-type filters are
        // turned on, and grade, academic, major and class are turned off.
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowLeaveCountType = true;
        // The default count type has id "2", so the first request sends statsType=2 and titles get
        // the （人） suffix.
        viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition("2", "人统计", "leaveCountType"));
    }

    private void initViews() {
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {

            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Alternating row shading: even row indices use the background colour and odd ones
                // use white.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Registers the start and leaveCountType condition types with the chip adapter before any
        // chip list is set.
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.addSearchStatus("leaveCountType");
        // Deleting a chip removes that condition type from the shared model, redraws the chips
        // from the conditions that remain, and reloads page 1 without that filter.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                // The sheet opens only when ToolUtils.isFastClick returns true. It is the same
                // sheet the filter icon opens, with a date-time pattern that matches the stored
                // start and end ids.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.
                            getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss")
                            .show(getParentFragmentManager(), "");
                }
            }
        });
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three cards per row; position 0 is always the total card because setView inserts it at
        // index 0.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel data, int position) {
                // A deleted start, end or count-type condition is passed as a null extra, so the
                // tap still opens the list without that filter.
                try {
                    // Position 0 is the total card. It opens the full leave list limited only by
                    // the start and end conditions, with no type or count-type filter.
                    if (position == 0) {
                        LeaveOverallFormFragment.this.context.startActivity(new Intent(LeaveOverallFormFragment.this.context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.leave_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                .putExtra("start", conditionId(viewModel.getStartCondition().getValue()))
                                .putExtra("end", conditionId(viewModel.getEndCondition().getValue())));
                        return;
                    }
                    // Positions 1 to 8 map to leave types in a fixed order, and any other position
                    // leaves content empty, so the tap does nothing. For example, position 2 sends
                    // SEARCH_KEYWORD1=type and SEARCH_VALUE1=事假.
                    String content = "";
                    switch (position) {
                        case 1:
                            content = "病假";
                            break;
                        case 2:
                            content = "事假";
                            break;
                        case 3:
                            content = "活动";
                            break;
                        case 4:
                            content = "大赛";
                            break;
                        case 5:
                            content = "培训";
                            break;
                        case 6:
                            content = "假期";
                            break;
                        case 7:
                            content = "实习";
                            break;
                        case 8:
                            content = "其他";
                            break;
                    }
                    // Type taps also forward the count-type id and name along with the time range.
                    if (!EmptyUtil.isNullOrEmpty(content)) {
                        LeaveOverallFormFragment.this.context.startActivity(new Intent(LeaveOverallFormFragment.this.context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.leave_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                .putExtra("SEARCH_KEYWORD1", "type")
                                .putExtra("SEARCH_VALUE1", content)
                                .putExtra("leave_count_type", conditionId(viewModel.getLeaveCountTypeCondition().getValue()))
                                .putExtra("leave_count_type_name", conditionName(viewModel.getLeaveCountTypeCondition().getValue()))
                                .putExtra("start", conditionId(viewModel.getStartCondition().getValue()))
                                .putExtra("end", conditionId(viewModel.getEndCondition().getValue())));
                    }
                } catch (Exception e) {
                    // Any exception while building or starting the intent is printed and the tap
                    // is dropped.
                    e.printStackTrace();
                }
            }
        });
        // The default range comes from the "start" and "end" entries of TimeUtils.getDateRange(31,
        // ...). Each string serves as both the id and the display name of its condition, and the
        // id is what is sent as startTime or endTime.
        Map<String, String> timeRange = TimeUtils.getDateRange(31, "yyyy-MM-dd HH:mm:ss");
        viewModel.getStartCondition().setValue(new SearchCondition(timeRange.get("start"), timeRange.get("start"), "start"));
        viewModel.getEndCondition().setValue(new SearchCondition(timeRange.get("end"), timeRange.get("end"), "end"));
        // Chips are built only after the default conditions are stored, so they show the seeded
        // range and count type.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // The observer is bound to the view lifecycle. Only the value "action" triggers a chip
        // redraw and a reload from page 1; other values are ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * Always calls the leave_type_statistics endpoint. Every call in this class passes false, so
     * page is reset and pageNo is 1 on each request. Each optional condition is added only when it
     * is present in the shared model.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getStudentLeaveUrl("student_leave_statistics/leave_type_statistics");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // Fixed paging and ordering: 120 rows per page, sorted by createTime descending, with the
        // stored login token in the X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        // statsType carries the count-type id. The suffix is recomputed here, before the response
        // arrives, so the titles built by setView match this request. Example: id "1" gives
        // 请假（人次）, and id "2" gives 请假（人）.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveCountTypeCondition().getValue())) {
            builder.addParams("statsType", viewModel.getLeaveCountTypeCondition().getValue().getId());
            if ("1".equals(viewModel.getLeaveCountTypeCondition().getValue().getId())) {
                leaveCountType = "（人次）";
            } else
                leaveCountType = "（人）";
        }
        // startTime and endTime are sent only when their conditions exist, so a deleted time
        // condition drops that bound from the query.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            builder.addParams("startTime", viewModel.getStartCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            builder.addParams("endTime", viewModel.getEndCondition().getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On network failure a server-error toast is shown, and overallModel and the views
                // keep their previous content.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The progress dialog is dismissed on both the success and the error path.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    // Parsing uses a TypeToken so that the generic result type LeaveOverallModel
                    // survives type erasure.
                    JBaseResponse<LeaveOverallModel> info = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<LeaveOverallModel>>() {
                    }.getType());
                    // The views are rebuilt only for a successful, non-empty result; any other
                    // response leaves the previous data on screen. Parse and render exceptions are
                    // printed and swallowed.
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

    /**
     * Rebuilds both the summary grid and the table from overallModel. It reads leaveCountType, so
     * it must run after refreshData has set the suffix for the same request.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // The total card is titled 请假 plus the suffix and shows the overall total in
            // item_blue. It is inserted ahead of the per-type cards, so eight types give nine
            // cards in three rows.
            NumberCountModel allNumberCount = new NumberCountModel("请假" + leaveCountType, "累计", overallModel.getTotalNum(), R.color.item_blue);
            List<NumberCountModel> countModelList = getNumberCount(overallModel.getTypeList());
            countModelList.add(0, allNumberCount);
            mNumberAdapter.setInfoList(countModelList);

            // The first department record is marked expanded whenever records exist.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
            // With no records the table is cleared and the method returns, but the summary cards
            // above still show the new totals.
            if (EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                table.setData(new ArrayList<>());
                return;
            }
            // The header is department, then total, then one column per leave type, named from the
            // first record's typeList. The other records are read by the same type index.
            List<String> headerStr = new ArrayList<>();
            headerStr.add("系部");
            headerStr.add("总请假" + leaveCountType);
            for (LeaveOverallModel.TypeList info : overallModel.getRecords().get(0).getTypeList()) {
                headerStr.add(info.getName());
            }
            // Data is column-major: content[column][row]. For example, three departments with
            // eight types give a 10x3 array, where content[0][i] is the department name,
            // content[1][i] its total and content[j+2][i] its j-th type count. A record without a
            // typeList leaves those cells null.
            String[][] content = new String[headerStr.size()][overallModel.getRecords().size()];
            for (int i = 0; i < overallModel.getRecords().size(); i++) {
                content[0][i] = overallModel.getRecords().get(i).getName();
                content[1][i] = overallModel.getRecords().get(i).getTotalNum();
                if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords().get(i).getTypeList())) {
                    for (int j = 0; j < overallModel.getRecords().get(i).getTypeList().size(); j++) {
                        content[j + 2][i] = overallModel.getRecords().get(i).getTypeList().get(j).getNum();
                    }
                }
            }
            ArrayTableData<String> tableData = ArrayTableData.create("学生信息统计", headerStr.toArray(new String[headerStr.size()]), content, null);
            tableData.getColumns().get(0).setFixed(true);   // 第一列固定！
            table.setTableData(tableData);
            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
                for (Column columns : table.getTableData().getColumns()) {
                    // Each column gets its own text format. Text that parses to a positive
                    // integer, or that contains Chinese (such as department names), is drawn in
                    // dialog_color7, and everything else is drawn black. Example: "3" is
                    // highlighted and "0" is black.
                    columns.setDrawFormat(new TextDrawFormat<String>() {
                        @Override
                        protected void drawText(Canvas canvas, String cellText, Rect rect, Paint paint) {
                            if (ToolUtils.getIntParse(cellText) > 0 || ToolUtils.isContainChinese(cellText))
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            else
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            super.drawText(canvas, cellText, rect, paint);
                        }
                    });
                }
            }
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object o, int col, int row) {
                    try {
                        // Cell taps are throttled by ToolUtils.isFastClickAction(1000). row
                        // indexes overallModel's records, so the department id and name follow the
                        // tapped row.
                        if (ToolUtils.isFastClickAction(1000)) {
                            // Columns follow the header layout from setView. Column 1 is the
                            // department total, and columns 2 to 9 are the eight leave types in a
                            // fixed order. Each opens the leave list filtered by that type,
                            // department and time range.
                            switch (col) {
                                case 1:
                                    LeaveOverallFormFragment.this.context.startActivity(new Intent(LeaveOverallFormFragment.this.context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "请假")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                            .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                            .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 2:
                                    LeaveOverallFormFragment.this.context.startActivity(new Intent(LeaveOverallFormFragment.this.context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "病假")
                                            .putExtra("SEARCH_KEYWORD1", "type")
                                            .putExtra("SEARCH_VALUE1", "病假")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                            .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                            .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 3:
                                    LeaveOverallFormFragment.this.context.startActivity(new Intent(LeaveOverallFormFragment.this.context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "事假")
                                            .putExtra("SEARCH_KEYWORD1", "type")
                                            .putExtra("SEARCH_VALUE1", "事假")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                            .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                            .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 4:
                                    LeaveOverallFormFragment.this.context.startActivity(new Intent(LeaveOverallFormFragment.this.context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "活动")
                                            .putExtra("SEARCH_KEYWORD1", "type")
                                            .putExtra("SEARCH_VALUE1", "活动")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                            .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                            .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 5:
                                    LeaveOverallFormFragment.this.context.startActivity(new Intent(LeaveOverallFormFragment.this.context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "大赛")
                                            .putExtra("SEARCH_KEYWORD1", "type")
                                            .putExtra("SEARCH_VALUE1", "大赛")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                            .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                            .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 6:
                                    LeaveOverallFormFragment.this.context.startActivity(new Intent(LeaveOverallFormFragment.this.context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "培训")
                                            .putExtra("SEARCH_KEYWORD1", "type")
                                            .putExtra("SEARCH_VALUE1", "培训")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                            .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                            .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 7:
                                    LeaveOverallFormFragment.this.context.startActivity(new Intent(LeaveOverallFormFragment.this.context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "假期")
                                            .putExtra("SEARCH_KEYWORD1", "type")
                                            .putExtra("SEARCH_VALUE1", "假期")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                            .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                            .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 8:
                                    LeaveOverallFormFragment.this.context.startActivity(new Intent(LeaveOverallFormFragment.this.context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "实习")
                                            .putExtra("SEARCH_KEYWORD1", "type")
                                            .putExtra("SEARCH_VALUE1", "实习")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                            .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                            .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 9:
                                    LeaveOverallFormFragment.this.context.startActivity(new Intent(LeaveOverallFormFragment.this.context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "其他")
                                            .putExtra("SEARCH_KEYWORD1", "type")
                                            .putExtra("SEARCH_VALUE1", "其他")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                            .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                            .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                // Column 0 (the department name) and any column past 9 open the
                                // department-level leave statistics, which also receive the
                                // count-type id and name.
                                default:
                                    LeaveOverallFormFragment.this.context.startActivity(new Intent(LeaveOverallFormFragment.this.context, CountBaseFunctionActivity.class)
                                            .putExtra("title", "系部学生请销假统计")
                                            .putExtra("type", "INTENT_VALUE_ACADEMIC_LEAVE_NEW")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                            .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                            .putExtra("leave_count_type", viewModel.getLeaveCountTypeCondition().getValue().getId())
                                            .putExtra("leave_count_type_name", viewModel.getLeaveCountTypeCondition().getValue().getName()));
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while building or starting the intent is printed and the
                        // tap is ignored. This includes a null start, end or count-type condition,
                        // since these branches call getId() on the value directly.
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Maps each leave type to one card: the title is the type name plus the current suffix, shown
     * with its count and proportion under the 占比 label. Order follows the server's typeList, and
     * setView prepends the total card afterwards.
     */
    private List<NumberCountModel> getNumberCount(List<LeaveOverallModel.TypeList> typeLists) {
        List<NumberCountModel> numberCountModels = new ArrayList<>();
        for (LeaveOverallModel.TypeList info : typeLists) {
            numberCountModels.add(new NumberCountModel(info.getName() + leaveCountType, "占比", info.getNum(), info.getProportion()));
        }
        return numberCountModels;
    }

    /**
     * Null-safe id lookup, so a missing condition becomes a null extra instead of an exception.
     */
    private String conditionId(SearchCondition condition) {
        return condition == null ? null : condition.getId();
    }

    /**
     * Name counterpart of conditionId, used for the count-type display name.
     */
    private String conditionName(SearchCondition condition) {
        return condition == null ? null : condition.getName();
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View v) {
        // Opens the same filter sheet as a chip tap, gated by ToolUtils.isFastClickAction on the
        // tapped view.
        if (v.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(v)) {
                SearchStudentInfoBottomSheetFragment.
                        getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss")
                        .show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The model is shared across the activity, so these two flags are re-applied on every
        // resume, overwriting values set by other users of it. The chips are then redrawn from the
        // model's current conditions, with no reload.
        viewModel.isShowLeaveCountType = true;
        viewModel.isShowVacation = false;
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }
}
