/*
 * Shows leave-school statistics: it fetches counts from a leave-statistics endpoint, fills a grid
 * of summary numbers and a per-department SmartTable, and opens CountBaseFunctionActivity with
 * filter extras when a number or a cell is tapped. onViewCreated runs initConstants, then
 * initViews, then a first refreshAcademicData. Later refreshes come from deleting a filter chip or
 * from the shared StudentInfoViewModel emitting "action". The activity-scoped view model holds the
 * leave-type condition, which both the request and every launched Intent read. The response's
 * top-level model feeds the summary grid, while its records feed the table and formDataList, which
 * cell clicks index by row.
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
import com.brivavia.wisdom.ui.activity.count.model.FutureLeaveBackSchoolCountModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchVacationLeaveSchoolBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class LeaveSchoolFormFragment extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView; a horizontal chip list of the active search conditions
     * taken from the view model.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    /**
     * Three-column grid that shows the summary counts built by getNumberCount.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    /**
     * Made visible in initViews; tapping it reaches onClick, which opens the filter sheet.
     */
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    //数据
    private Context context; //上下文
    private SharedPreferences preferences;
    private CountNumberListAdapter mNumberAdapter;
    private SelectOptionListAdapter mSearchAdapter;

    /**
     * Looked up with findViewById in onCreateView rather than through a ButterKnife binding.
     */
    private SmartTable<String> table;
    private int page = 1;

    /**
     * Taken from the activity's ViewModelProvider, so the same instance is shared with anything
     * else that requests it from that activity; it carries the filter state and the sheet
     * visibility flags.
     */
    private StudentInfoViewModel viewModel;
    /**
     * Per-department rows from the last successful response, in the same order as the table rows,
     * so table click handlers can index it directly by the clicked row.
     */
    private List<FutureLeaveBackSchoolCountModel> formDataList = new ArrayList<>();
    /**
     * Top-level result of the last successful response; setView builds the summary grid numbers
     * from it.
     */
    private FutureLeaveBackSchoolCountModel overallModel;

    /**
     * Factory that attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static LeaveSchoolFormFragment getNewInstance() {
        Bundle args = new Bundle();
        LeaveSchoolFormFragment fragment = new LeaveSchoolFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, which only supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);

        // Binding must happen before onViewCreated, because initViews uses the bound views
        // straight away.
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initConstants();
        initViews();
        // The first fetch runs only after the view model is set up, because the request reads its
        // leave-type condition.
        refreshAcademicData();
    }

    /**
     * 参数
     */
    private void initConstants() {
        // The host activity serves as the context for the adapters, the preferences and every
        // Intent this fragment starts.
        context = getActivity();

        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // The provider is scoped to requireActivity(), not this fragment, so flag changes made
        // here are visible through the shared instance.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // onResume runs after onViewCreated and sets several of these flags again, so
        // isShowVacation ends up false while the fragment is resumed, even though it is set true
        // here.
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowLeaveType = true; //请假类型
        viewModel.isShowStart = false; //开始时间
        viewModel.isShowEnd = false; //结束时间
        viewModel.isShowVacation = true; //历史假期
    }

    /**
     * 视图
     */
    private void initViews() {
        // Rows alternate in colour: even rows use the background colour and odd rows use white, so
        // rows 0 and 2 are tinted while row 1 stays white.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // Turns off both sequence headers so only the column titles and data cells are drawn.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);
        ivFilter.setVisibility(View.VISIBLE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());

        mSearchAdapter.addSearchStatus("start");
        // Deleting a chip removes that condition type from the view model, rebuilds the chips from
        // the view model's result, and refetches so the counts match the filters that remain.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshAcademicData();
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // The tap goes on only when ToolUtils.isFastClick() returns true; otherwise it is
                // ignored.
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                // Tapping any chip opens the same filter sheet as the filter icon, but passes a
                // date-time pattern that includes seconds, while the icon passes a date-only
                // pattern.
                SearchVacationLeaveSchoolBottomSheetFragment
                        .getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss")
                        .show(getParentFragmentManager(), "");
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns match the six entries from getNumberCount, which fill two full rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Adds dividers in both directions so every cell in the grid is outlined.
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, GridLayoutManager.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, GridLayoutManager.HORIZONTAL, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Position 0 opens the unfiltered list. Positions 1 and 2 filter by leaveStatus true or
        // false, and positions 3 and 4 filter by status true or false. Position 5 is the blank
        // placeholder, so its key stays empty and nothing opens.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    // The key stays empty for position 0, which has already launched its own
                    // Intent, so the empty-key check below stops a second launch.
                    String key = "";
                    String value = "";
                    switch (position) {
                        case 0://总人数
                            // comeType carries the selected leave type's name, or an empty string
                            // when no leave-type condition is set.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "离校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName()));
                            break;
                        case 1:
                            value = "true";
                            key = "leaveStatus";
                            break;
                        case 2:
                            value = "false";
                            key = "leaveStatus";
                            break;
                        case 3:
                            value = "true";
                            key = "status";
                            break;
                        case 4:
                            value = "false";
                            key = "status";
                            break;
                    }
                    if (!EmptyUtil.isNullOrEmpty(key)) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", "离校统计筛选")
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", key)
                                .putExtra("SEARCH_VALUE1", value)
                                .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The first chip list reflects whatever conditions the activity-scoped view model already
        // holds.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());

        // Tied to the view lifecycle owner, so the observer stops when the view is destroyed; only
        // the value "action" rebuilds the chips and refetches.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshAcademicData();
            }
        });
    }

    /**
     * 刷新
     */
    private void refreshAcademicData() {
        String url = ApiService.getStudentLeaveUrl("statistics/leave_school/v2/count");

        KLog.d(url);
        // GET request sorted with order=desc and authenticated by the token from JUtils.getToken
        // in the X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);

        // type is always "1"; leaveType is added only when a leave-type condition is set, and it
        // sends that condition's name.
        builder.addParams("type", "1");
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue())) {
            builder.addParams("leaveType", viewModel.getLeaveTypeCondition().getValue().getName());
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport failure the user sees a toast, and the existing grid and table
                // stay as they were.
                ToastUtils.show(R.string.base_server);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->",response);
                    // An anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // the result as a FutureLeaveBackSchoolCountModel rather than a map.
                    Type type = new TypeToken<JBaseResponse<FutureLeaveBackSchoolCountModel>>() {
                    }.getType();
                    JBaseResponse<FutureLeaveBackSchoolCountModel> baseBean = GsonUtils.fromJson(response, type);
                    // Nothing is updated unless the response reports success and carries a
                    // non-empty result; a failed response leaves the old data on screen.
                    if (baseBean.getSuccess() && !EmptyUtil.isNullOrEmpty(baseBean.getResult())) {
                        overallModel = baseBean.getResult();

                        // The list is cleared and refilled in place, so the click handlers, which
                        // read the field, see the new rows.
                        formDataList.clear();
                        formDataList.addAll(baseBean.getResult().getRecords());

                        // The table is filled from the records first, then the grid is filled from
                        // the overall model stored just above.
                        setFormData(formDataList);
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置视图
     */
    private void setView() {
        // Skips the update while no response has been stored yet.
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            List<NumberCountModel> listInfo = getNumberCount(overallModel);
            mNumberAdapter.setInfoList(listInfo);
        }
    }

    /**
     * 获取数据总数
     *
     * @param overallModel
     */
    private List<NumberCountModel> getNumberCount(FutureLeaveBackSchoolCountModel overallModel) {
        List<NumberCountModel> listInfo = new ArrayList<>();
        // Six entries: five counts read from the model, plus an empty sixth that uses the
        // four-string constructor to pad the 3-column grid to two full rows. Their order must
        // match the position switch in the grid click handler.
        listInfo.addAll(Arrays.asList(
                new NumberCountModel("在校总人数", "", overallModel.getOnCampusCount(), R.color.black),
                new NumberCountModel("已离校", "", overallModel.getHasLeaveSchoolCount(), R.color.black),
                new NumberCountModel("未离校", "", overallModel.getNoLeaveSchoolCount(), R.color.black),
                new NumberCountModel("已请假", "", overallModel.getHasLeaveCount(), R.color.black),
                new NumberCountModel("未请假", "", overallModel.getNoLeaveCount(), R.color.black),
                new NumberCountModel("", "", "", "")
        ));
        return listInfo;
    }

    /**
     * 设置表格
     *
     * @param infoList
     */
    private void setFormData(List<FutureLeaveBackSchoolCountModel> infoList) {
        // An empty or null list clears the table and returns before the columns are built.
        if (EmptyUtil.isNullOrEmpty(infoList)) {
            table.setData(new ArrayList<>());
            return;
        }
        List<String> titleList = new ArrayList<>();
        titleList.add("系部");
        titleList.add("在校总人数");
        titleList.add("已离校数");
        titleList.add("未离校数");
        titleList.add("已请假数");
        titleList.add("未请假数");

        // Adds one column for each of the next seven days, with i from 1 to 7 passed to
        // TimeUtils.getNextDay, giving 13 columns in total.
        for (int i = 1; i <= 7; i++) {
            titleList.add(TimeUtils.getNextDay(i) + "日预计离校");
        }

        // Indexed as [column][row], since the first dimension is the number of titles; for
        // example, 4 departments give a 13 by 4 array.
        String[][] infoArray = new String[titleList.size()][infoList.size()];
        for (int i = 0; i < infoList.size(); i++) {
            // Columns 0 to 5 take the department name and the five counts, in the same order as
            // the titles above.
            infoArray[0][i] = infoList.get(i).getName();
            infoArray[1][i] = infoList.get(i).getOnCampusCount();
            infoArray[2][i] = infoList.get(i).getHasLeaveSchoolCount();
            infoArray[3][i] = infoList.get(i).getNoLeaveSchoolCount();
            infoArray[4][i] = infoList.get(i).getHasLeaveCount();
            infoArray[5][i] = infoList.get(i).getNoLeaveCount();
            // Day offsets 1 to 7 map in order to getFutureLeaveSchoolCount1 through
            // getFutureLeaveSchoolCount7.
            infoArray[6][i] = infoList.get(i).getFutureLeaveSchoolCount1();
            infoArray[7][i] = infoList.get(i).getFutureLeaveSchoolCount2();
            infoArray[8][i] = infoList.get(i).getFutureLeaveSchoolCount3();
            infoArray[9][i] = infoList.get(i).getFutureLeaveSchoolCount4();
            infoArray[10][i] = infoList.get(i).getFutureLeaveSchoolCount5();
            infoArray[11][i] = infoList.get(i).getFutureLeaveSchoolCount6();
            infoArray[12][i] = infoList.get(i).getFutureLeaveSchoolCount7();
        }

        // The table title is passed as the first argument, and the format argument is null.
        ArrayTableData<String> tableData = ArrayTableData.create("学生信息统计", titleList.toArray(new String[titleList.size()]), infoArray, null);
        // Fixing the first column keeps department names visible while the table scrolls sideways.
        tableData.getColumns().get(0).setFixed(true);

        table.setTableData(tableData);
        if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
            for (Column column : table.getTableData().getColumns()) {
                // Every column gets this draw format, so it runs for every cell in the table.
                column.setDrawFormat(new FixTextDrawFormat<String>() {
                    @Override
                    protected void drawText(Canvas canvas, CellInfo<String> cellInfo, Rect rect, Paint paint) {
                        // Only columns 0 to 5 change the paint colour. A value that
                        // ToolUtils.getIntParse reads as zero or less, and that has no Chinese
                        // characters, draws black. Anything else draws in dialog_color7, so "12"
                        // is highlighted and "0" is black. Columns 6 and above keep the paint's
                        // current colour.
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

        // The listener is attached after setTableData, so it belongs to the table data just built.
        // Its row index lines up with formDataList because the table was built from that same
        // list.
        table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int col, int row) {
                try {
                    // A 1000 ms threshold is passed; the click goes on only when this check
                    // returns true.
                    if (!ToolUtils.isFastClickAction(1000)) {
                        return;
                    }
                    // default is written first, but Java still matches cases 1 to 5 before it.
                    // Column 0 and the seven forecast columns open the department detail screen.
                    switch (col) {
                        default:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "系部学生离校统计")
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_ACADEMIC_INFO")
                                    .putExtra("academic_id", formDataList.get(row).getId())
                                    .putExtra("academic_name", formDataList.get(row).getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName()));
                            break;
                        // Columns 1 to 5 open the same filtered lists as summary grid positions 0
                        // to 4, but they also pass the clicked department's id and name.
                        case 1:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "离校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", "在校总人数")
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("academic_id", formDataList.get(row).getId())
                                    .putExtra("academic_name", formDataList.get(row).getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName()));
                            break;
                        case 2:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "离校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", "已离校")
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "leaveStatus")
                                    .putExtra("SEARCH_VALUE1", "true")
                                    .putExtra("academic_id", formDataList.get(row).getId())
                                    .putExtra("academic_name", formDataList.get(row).getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName()));
                            break;
                        case 3:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "离校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", "未离校")
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "leaveStatus")
                                    .putExtra("SEARCH_VALUE1", "false")
                                    .putExtra("academic_id", formDataList.get(row).getId())
                                    .putExtra("academic_name", formDataList.get(row).getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName()));
                            break;
                        case 4:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "离校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", "已请假")
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "status")
                                    .putExtra("SEARCH_VALUE1", "true")
                                    .putExtra("academic_id", formDataList.get(row).getId())
                                    .putExtra("academic_name", formDataList.get(row).getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName()));
                            break;
                        case 5:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "离校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", "未请假")
                                    .putExtra("type", "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "status")
                                    .putExtra("SEARCH_VALUE1", "false")
                                    .putExtra("academic_id", formDataList.get(row).getId())
                                    .putExtra("academic_name", formDataList.get(row).getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName()));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({
            R.id.ivFilter,
    })
    public void onClick(View v) {
        // Acts only for the filter icon and only when the fast-click check passes.
        if (v.getId() != R.id.ivFilter || !ToolUtils.isFastClickAction(v)) {
            return;
        }
        // Passes a date-only pattern, unlike the chip tap, which passes a pattern with time.
        SearchVacationLeaveSchoolBottomSheetFragment
                .getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd")
                .show(getParentFragmentManager(), "");
    }

    /**
     * Runs after onViewCreated and again each time the fragment returns to the foreground. It
     * re-applies the sheet flags in the shared view model and rebuilds the chips from it, but it
     * does not refetch the counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.isShowVacation = false; //历史假期
        viewModel.isShowStart = false; //开始时间
        viewModel.isShowEnd = false; //结束时间
        viewModel.isShowLeaveType = true; //请假类型
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
    }
}
