/*
 * Shows leave-school statistics for one faculty in three views: a three-column grid of totals, a
 * row of removable filter chips, and a SmartTable with one row per class. Tapping a grid cell or a
 * table cell opens a filtered student list in CountBaseFunctionActivity. Filter state lives in a
 * StudentInfoViewModel taken from the host activity, so the chips, the filter sheets and this
 * fragment all read and write the same academic, leave-type and grade conditions. Each refresh
 * sends the current conditions to the count endpoint. setFormData then rebuilds the table and
 * setView refills the grid from the same response. When no faculty id is passed in, getXY first
 * asks the server for one and raises a refresh once it is known.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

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
import com.brivavia.wisdom.ui.activity.count.model.FutureLeaveBackSchoolCountModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchVacationLeaveSchoolBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.FixTextDrawFormat;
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

public class AcademicLeaveSchoolFormFragment extends Fragment {

    /**
     * Horizontal list of the active search conditions. Tapping a chip opens the filter sheet, and
     * its delete action drops that condition.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    /**
     * Grid of the six summary cells that getNumberCount builds.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    /**
     * Made visible in initViews. Its click is handled by onClick.
     */
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    private SharedPreferences preferences;
    /**
     * Scoped to the host activity, so the conditions and isShow flags set here are visible to
     * other fragments of that activity that ask for the same view model.
     */
    private StudentInfoViewModel viewModel;

    /**
     * Set from getActivity in initConstants. Every Intent and token lookup below uses it, so it is
     * null until onViewCreated has run.
     */
    private Context context;

    private int page = 1;

    /**
     * Per-class records from the latest response, in table order. The table click handler indexes
     * it with the clicked row, so it must stay in step with the data handed to the table.
     */
    private List<FutureLeaveBackSchoolCountModel> formDataList = new ArrayList<>();

    /**
     * Found with findViewById rather than bound by ButterKnife. Its String cells are built column
     * by column in setFormData.
     */
    private SmartTable<String> table;
    private CountNumberListAdapter mNumberAdapter;

    private SelectOptionListAdapter mSearchAdapter;

    private String start;
    private String  end;
    /**
     * Faculty used when a table cell is tapped. It is first set from the arguments, then by getXY,
     * and is overwritten on each response with the faculty that request was sent for.
     */
    private String facultyId;
    private String facultyName;

    private String vacationId;

    private String vacationName;

    /**
     * Leave type from the arguments. When not empty it seeds the leave-type condition, using the
     * same text as both id and name.
     */
    private String mLeaveType;

    /**
     * Whole result of the last successful refresh. Its totals feed the grid and its records fill
     * formDataList.
     */
    private FutureLeaveBackSchoolCountModel overallModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding must happen here, before onViewCreated touches any bound view or
        // the table.
        View root = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, root);
        table = root.findViewById(R.id.table);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews reads the arguments and view model that initConstants sets up,
        // and refreshAcademicData reads the conditions that initViews puts into the view model.
        initConstants();
        initViews();
        // Requests counts at once with whatever conditions are set now. While getXY is still
        // pending, this first request may go without facultyId, and another follows when getXY
        // raises its action.
        refreshAcademicData();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);

        // Bundle.getString with a default returns the default when the key is absent or maps to
        // null. These three fields therefore hold an empty string rather than null in that case.
        facultyId = getArguments().getString("academic_id", "");
        facultyName = getArguments().getString("academic_name", "");
        mLeaveType = getArguments().getString("comeType", "");

        // Sets the shared isShow flags for this screen: grade, academic and leave type become true
        // and the other five false. Because the view model is shared, onResume sets start, end and
        // vacation to false again.
        viewModel.isShowGrade = true;
        viewModel.isShowAcademic = true;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = false;
        viewModel.isShowEnd = false;
        viewModel.isShowVacation = false;
        viewModel.isShowLeaveType = true;
    }

    private void initViews() {
        //配置表格
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Stripes content rows by index. Rows 0, 2 and 4 use the background color, and
                // rows 1, 3 and 5 use white.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        // Row and column sequence headers are hidden, and zoom lets the user scale the wide
        // thirteen-column table.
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
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition info, int position) {
                // Removes the condition of the chip's type from the view model, redraws the chips
                // from what remains, and requests the counts again without that condition.
                viewModel.deleteSearchCondition(info.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshAcademicData();
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition info, int position) {
                // Opens the sheet only when ToolUtils.isFastClick returns true. The format passed
                // here includes the time of day, unlike the date-only one used from ivFilter.
                if (ToolUtils.isFastClick()) {
                    SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss")
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        // Uses three columns, so the six cells from getNumberCount make two full rows. Positions 0
        // to 4 map to the switch below, and position 5 is the blank filler.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel info, int position) {
                // An unset academic condition opens the list without an academic filter. Any
                // exception while building the intent is only printed.
                try {
                    // Positions 1 and 2 send search key leaveStatus, and positions 3 and 4 send
                    // key status, each with the value true or false. For example, tapping the
                    // fifth cell (position 4) sends SEARCH_KEYWORD1=status and
                    // SEARCH_VALUE1=false.
                    String leaveStatus;          //筛选值:（true/false）
                    String leaveSchoolName;
                    switch (position){
                        case 0 :          //在校总人数
                            // Position 0 opens the list at once with no search key. Leaving
                            // leaveSchoolName empty then skips the second startActivity below, so
                            // only one screen opens.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "离校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("academic_id", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getId())
                                    .putExtra("academic_name", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                            );
                            leaveStatus = "";
                            leaveSchoolName = "";
                            break;
                        case 1:          //已离校
                            leaveSchoolName = "leaveStatus";
                            leaveStatus = "true";
                            break;
                        case 2:          //未离校
                            leaveSchoolName = "leaveStatus";
                            leaveStatus = "false";
                            break;
                        case 3:          //已请假
                            leaveSchoolName = "status";
                            leaveStatus = "true";
                            break;
                        case 4:          //未请假
                            leaveSchoolName = "status";
                            leaveStatus = "false";
                            break;
                        // Position 5, the blank filler cell, and any other index leave both
                        // strings empty, so nothing is launched.
                        default:
                            leaveStatus = "";
                            leaveSchoolName = "";
                            break;
                    }
                    // Faculty and leave type come from the current view model conditions, not from
                    // facultyId. The grid therefore follows filters changed since the last
                    // response.
                    if (!EmptyUtil.isNullOrEmpty(leaveSchoolName)) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", "离校统计筛选")
                                .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", leaveSchoolName)
                                .putExtra("SEARCH_VALUE1", leaveStatus)
                                .putExtra("academic_id", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getId())
                                .putExtra("academic_name", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getName())
                                .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // With a faculty argument, the condition is set directly. Without one, isShowAcademic is
        // cleared and getXY fetches the faculty from the server.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            getXY();
        }

        if (!EmptyUtil.isNullOrEmpty(mLeaveType)) {
            // The leave type is stored as both id and name. refreshAcademicData and every Intent
            // read its name.
            viewModel.getLeaveTypeCondition().setValue(new SearchCondition(mLeaveType,mLeaveType,"leaveType"));
        }


        // Fills the chips once now, so they show the conditions derived from the arguments before
        // any refresh event.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed. Only
        // the value "action" causes a chip redraw and a refresh, and any holder of the shared view
        // model can raise it.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshAcademicData();
            }
        });
        // LiveData hands its latest value to an observer once the owner reaches the started state.
        // Setting "action" here therefore gives one refresh when the view becomes active, in
        // addition to the direct call in onViewCreated.
        viewModel.getSearchAction().setValue("action");
    }

    /**
     * Requests get_my_academic from the leave service, with the token built into the URL rather
     * than sent as a header. On success it writes the faculty into the view model condition,
     * facultyId, facultyName and academicCallback, then raises "action" so the chips and counts
     * reload with it.
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast. The academic condition stays unset, and
                // later refreshes go without facultyId.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // A parse error or a missing data object throws here and ends in the catch
                    // below, which leaves every faculty value unchanged.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(((AcademicInfoModel) baseTRes.getData()).getId(), ((AcademicInfoModel) baseTRes.getData()).getTitle(), "academic"));
                    facultyId = ((AcademicInfoModel) baseTRes.getData()).getId();
                    facultyName = ((AcademicInfoModel) baseTRes.getData()).getTitle();
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    viewModel.getSearchAction().setValue("action");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a GET to the leave-school count endpoint with fixed order=desc and type=2, and sends
     * the token as the X-Access-Token header. facultyId, leaveType and grade are added only when
     * their conditions are set. With only faculty F selected, for example, the query carries
     * order, type and facultyId=F.
     */
    private void refreshAcademicData() {
        String vacationUrl = ApiService.getStudentLeaveUrl("statistics/leave_school/v2/count");
        KLog.d(vacationUrl);
        GetBuilder builder = OkHttpUtils.get()
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(vacationUrl);
        builder.addParams("type", "2");
        // Captured before sending, so the response handler records the faculty these counts belong
        // to even if the filter changes while the request is in flight.
        final SearchCondition academic = viewModel.getAcademicCondition().getValue();
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue())) {
            // Leave type is sent by name, while faculty and grade are sent by id.
            builder.addParams("leaveType", viewModel.getLeaveTypeCondition().getValue().getName());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the table and grid keep their previous contents.
                ToastUtils.show(R.string.base_server);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse bean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FutureLeaveBackSchoolCountModel>>() {
                    }.getType());
                    // Table clicks use these fields, so they open lists for the same faculty the
                    // rows were counted in. With no faculty captured, both fields become empty.
                    facultyId = EmptyUtil.isNullOrEmpty(academic) ? "" : academic.getId();
                    facultyName = EmptyUtil.isNullOrEmpty(academic) ? "" : academic.getName();
                    overallModel = (FutureLeaveBackSchoolCountModel) bean.getResult();
                    // Cleared and then refilled, so that table row indices match this list.
                    // setFormData must run after the refill, and setView reads the overallModel
                    // assigned just above.
                    formDataList.clear();
                    formDataList.addAll(((FutureLeaveBackSchoolCountModel) bean.getResult()).getRecords());
                    setFormData(formDataList);
                    AcademicLeaveSchoolFormFragment.this.setView();
                } catch (Exception e) {
                    // Any parse or cast error, including a missing result or missing records, is
                    // only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Refills the summary grid from overallModel and does nothing before the first successful
     * response.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            List<NumberCountModel> list = getNumberCount(overallModel);
            mNumberAdapter.setInfoList(list);
        }
    }

    /**
     * Builds six cells in the fixed order the grid click switch expects: on campus, left, not
     * left, on leave and not on leave, all drawn in black. An empty sixth cell pads the
     * three-column grid to two full rows.
     */
    private List<NumberCountModel> getNumberCount(FutureLeaveBackSchoolCountModel model) {
        List<NumberCountModel> list = new ArrayList<>();
        list.addAll(Arrays.asList(
                new NumberCountModel("在校总人数", "", model.getOnCampusCount(), R.color.black),
                new NumberCountModel("已离校", "", model.getHasLeaveSchoolCount(), R.color.black),
                new NumberCountModel("未离校", "", model.getNoLeaveSchoolCount(), R.color.black),
                new NumberCountModel("已请假", "", model.getHasLeaveCount(), R.color.black),
                new NumberCountModel("未请假", "", model.getNoLeaveCount(), R.color.black),
                new NumberCountModel("", "", "", "")
        ));
        return list;
    }

    /**
     * Turns the class records into a thirteen-column table: class name, five counts, then the
     * expected departures for each of the next seven days. Null or empty input clears the table
     * and returns before any titles are built.
     */
    private void setFormData(List<FutureLeaveBackSchoolCountModel> list) {
        if (EmptyUtil.isNullOrEmpty(list)) {
            table.setData(new ArrayList<>());     //表格
            return;
        }
        List<String> listTitle = new ArrayList<>();
        listTitle.add("班级");
        listTitle.add("在校总人数");
        listTitle.add("已离校数");
        listTitle.add("未离校数");
        listTitle.add("已请假数");
        listTitle.add("未请假数");
        // Titles for days 1 to 7 ahead come from TimeUtils.getNextDay, so the header text depends
        // on the date the table is built.
        for (int i = 1; i <= 7; i++) {
            listTitle.add(TimeUtils.getNextDay(i) + "日预计离校");
        }
        // Indexed as [column][record], because ArrayTableData treats each inner array as one
        // column. With 13 titles and 2 classes this is 13 arrays of 2 cells, and row[0] holds both
        // class names.
        String[][] row = new String[listTitle.size()][list.size()];
        for (int i = 0; i < list.size(); i++) {
            row[0][i] = list.get(i).getName();
            row[1][i] = list.get(i).getOnCampusCount();
            row[2][i] = list.get(i).getHasLeaveSchoolCount();
            row[3][i] = list.get(i).getNoLeaveSchoolCount();
            row[4][i] = list.get(i).getHasLeaveCount();
            row[5][i] = list.get(i).getNoLeaveCount();
            row[6][i] = list.get(i).getFutureLeaveSchoolCount1();
            row[7][i] = list.get(i).getFutureLeaveSchoolCount2();
            row[8][i] = list.get(i).getFutureLeaveSchoolCount3();
            row[9][i] = list.get(i).getFutureLeaveSchoolCount4();
            row[10][i] = list.get(i).getFutureLeaveSchoolCount5();
            row[11][i] = list.get(i).getFutureLeaveSchoolCount6();
            row[12][i] = list.get(i).getFutureLeaveSchoolCount7();
        }
        // The title array and the data both have 13 entries. The draw format is null here and is
        // set per column below.
        TableData<String> tableData = ArrayTableData.create("学生信息统计", listTitle.toArray(new String[listTitle.size()]), row, null);
        // Makes the class-name column 8.5 times 10dp wide, converted to pixels with integer math.
        // At density 3, 10dp is 30 px, and 30 * 85 / 10 gives 255 px.
        tableData.getColumns().get(0).setWidth(DensityUtils.dp2px(getContext(), 10) * 85 / 10);
        table.setTableData(tableData);         //表格
        // Replaces each column's draw format after setTableData, so the coloring applies to the
        // data now shown.
        if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
            for (Column column : table.getTableData().getColumns()) {
                column.setDrawFormat(new FixTextDrawFormat<String>() {
                    @Override
                    protected void drawText(Canvas canvas, CellInfo<String> cellInfo, Rect rect, Paint paint) {
                        // Only columns 0 to 5 are recolored. A cell takes dialog_color7 when its
                        // parsed value is above zero or its text contains Chinese, as a class name
                        // may, and black otherwise; for example "3" is highlighted and "0" is
                        // black. Columns 6 to 12 draw with the paint unchanged.
                        if (cellInfo.col <= 5) {
                            if (ToolUtils.getIntParse(cellInfo.value) <= 0 && !ToolUtils.isContainChinese(cellInfo.value)) {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            }
                        }
                        super.drawText(canvas, cellInfo, rect, paint);
                    }
                });
            }
        }
        // The row passed to this listener indexes formDataList directly, and col picks the target
        // screen.
        table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int col, int row) {
                try {
                    // Continues only when ToolUtils.isFastClickAction(1000) returns true, which
                    // keeps rapid repeated taps from opening several screens.
                    if (!ToolUtils.isFastClickAction(1000)) {
                        return;
                    }
                    // Columns 1 to 5 send the same keys and values as grid positions 0 to 4,
                    // narrowed to the tapped class, with the faculty from the fields the last
                    // response wrote. Column 0 and the seven forecast columns fall to default and
                    // open the class info screen instead.
                    switch (col) {
                        case 1:      //在校总人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "离校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", "在校总人数")
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", formDataList.get(row).getId())
                                    .putExtra("class_name", formDataList.get(row).getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                            );
                            break;
                        case 2:      //已离校人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "离校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", "已离校")
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "leaveStatus")
                                    .putExtra("SEARCH_VALUE1", "true")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", formDataList.get(row).getId())
                                    .putExtra("class_name", formDataList.get(row).getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                            );
                            break;
                        case 3:      //未离校人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "离校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", "未离校")
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "leaveStatus")
                                    .putExtra("SEARCH_VALUE1", "false")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", formDataList.get(row).getId())
                                    .putExtra("class_name", formDataList.get(row).getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                            );
                            break;
                        case 4:      //已请假人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "离校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", "已请假")
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "status")
                                    .putExtra("SEARCH_VALUE1", "true")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", formDataList.get(row).getId())
                                    .putExtra("class_name", formDataList.get(row).getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                            );
                            break;
                        case 5:      //未请假人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "离校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", "未请假")
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "status")
                                    .putExtra("SEARCH_VALUE1", "false")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", formDataList.get(row).getId())
                                    .putExtra("class_name", formDataList.get(row).getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                            );
                            break;
                        default:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "系部学生离校统计")
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_CLASS_INFO")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", formDataList.get(row).getId())
                                    .putExtra("class_name", formDataList.get(row).getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                            );
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * ButterKnife routes ivFilter clicks here. The id check and isFastClickAction guard against
     * other views and rapid repeats, and the sheet gets a date-only format.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        if (view.getId() == R.id.ivFilter && ToolUtils.isFastClickAction(view)) {
            SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd").show(getParentFragmentManager(), "");
        }
    }

    /**
     * Runs each time the fragment resumes. Because the shared view model may have had its start,
     * end and vacation flags changed elsewhere, they are reset for this screen and the chips are
     * redrawn. Counts are not refreshed here.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.isShowStart = false;
        viewModel.isShowEnd = false;
        viewModel.isShowVacation = false;
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
    }

    /**
     * Stores the three values under the keys initConstants reads, where a null value is read back
     * as an empty string.
     */
    public static AcademicLeaveSchoolFormFragment getNewInstance(String facultyId, String facultyName,String mLeaveType) {
        Bundle args = new Bundle();
        AcademicLeaveSchoolFormFragment fragment = new AcademicLeaveSchoolFormFragment();
        args.putString("academic_id", facultyId);
        args.putString("academic_name", facultyName);
        args.putString("comeType", mLeaveType);
        fragment.setArguments(args);
        return fragment;
    }
}
