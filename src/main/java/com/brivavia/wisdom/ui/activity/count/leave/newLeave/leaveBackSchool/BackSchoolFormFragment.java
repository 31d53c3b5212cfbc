/*
 * Shows a back-to-school count screen with a row of three total tiles and a per-department table,
 * both filled from one GET request to the back-school count endpoint. onViewCreated first sets the
 * filter flags on the activity-scoped StudentInfoViewModel, then styles the table and sets up the
 * filter chip list and tile grid, then fetches. The leave type condition held in that view model
 * is sent as a request parameter and also passed as the "comeType" extra on every drill-down
 * intent. Any filter change refetches, whether a chip is deleted or the model's search action
 * fires "action". A successful response replaces formDataList, and its order ties each table row
 * to the department that row opens.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class BackSchoolFormFragment extends Fragment {

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    private CountNumberListAdapter mNumberAdapter;
    private SelectOptionListAdapter mSearchAdapter;


    private SharedPreferences preferences;
    private Context context;
    private int page = 1;

    /**
     * Last successful count result, which setView reads for the tiles; it stays unchanged when a
     * request fails or returns no result.
     */
    private FutureLeaveBackSchoolCountModel overallModel;

    /**
     * Obtained through the host activity's ViewModelProvider, so every fragment of that activity
     * shares this instance and its filter state.
     */
    private StudentInfoViewModel viewModel;

    private SmartTable<String> table;

    /**
     * Department records behind the table, in the same order as its rows, so a click on row n
     * opens formDataList.get(n); it is cleared and refilled on each successful response.
     */
    private List<FutureLeaveBackSchoolCountModel> formDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, view);

        // Must be assigned here, before onViewCreated, because initViews configures the table
        // straight away.
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initConstants sets context and viewModel, which both initViews and
        // refreshAcademicData use.
        initConstants();
        initViews();

        refreshAcademicData();
    }

    /**
     * 常量对象
     */
    private void initConstants() {
        // The host activity serves as context for preferences, the request token and starting the
        // drill-down activities.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Only the leave type and vacation filters are switched on here; the grade, academic,
        // major, class and start/end options are off.
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowLeaveType = true;

        viewModel.isShowStart = false;
        viewModel.isShowEnd = false;


        // onResume runs after this and sets isShowVacation back to false, so false is the value in
        // effect while the fragment is visible.
        viewModel.isShowVacation = true;
    }

    /**
     * 初始化View
     */
    private void initViews() {

        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Stripes the rows: even row indices (0, 2, ...) get the background color and odd
                // ones get white.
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
        // The chip list starts in the "start" search status; its conditions are filled from the
        // view model further down.
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip deletes that condition type from the view model, rebuilds the
                // chips from the updated result and refetches, so the counts match the remaining
                // filters.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshAcademicData();   //重新请求数据
            }
        });

        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // The sheet opens only when ToolUtils.isFastClick returns true; this path passes
                // the pattern "yyyy-MM-dd HH:mm:ss", while the filter icon passes "yyyy-MM-dd".
                if (ToolUtils.isFastClick()) {
                    SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
                }

            }
        });


        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns match the three tiles built by getNumberCount, so the tiles fill a single
        // row.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL_LIST, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL_LIST, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));


        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    String keyword1 = "";
                    String value1 = "";
                    // Position follows the tile order from getNumberCount. Position 0 (total)
                    // opens the class list without a status filter, 1 (departed) sets
                    // leaveStatus=true, and 2 (on campus) sets leaveStatus=false. Position 0
                    // starts its activity directly and leaves keyword1 empty, so the second launch
                    // below is skipped for it.
                    switch (position) {
                        case 0:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "返校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                            );
                            break;
                        case 1:
                            keyword1 = "leaveStatus";
                            value1 = "true";
                            break;
                        case 2:
                            keyword1 = "leaveStatus";
                            value1 = "false";
                            break;

                    }
                    // Reached with a keyword only for positions 1 and 2; any other position leaves
                    // keyword1 empty and opens nothing here.
                    if (!EmptyUtil.isNullOrEmpty(keyword1)) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", "返校统计筛选")
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                                .putExtra("SEARCH_KEYWORD1", keyword1)
                                .putExtra("SEARCH_VALUE1", value1)
                                .putExtra("comeType", (EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue())) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                        );
                    }
                } catch (Exception exception) {
                    // An error while building or starting the intent is only logged, so the tap
                    // then does nothing.
                    exception.printStackTrace();
                }
            }
        });


        // Seeds the chips with the current conditions before observing, so existing filters show
        // even if no action ever arrives.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            // Only the value "action" triggers a chip refresh and refetch; any other value is
            // ignored.
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshAcademicData();        //重新请求数据
            }
        });
    }


    /**
     * 获取统计
     */
    private void refreshAcademicData() {


        String url = ApiService.getStudentLeaveUrl("statistics/back_school/v2/count");
        KLog.d(url);

        // Every request asks for descending order and type 1, and carries the user token as the
        // X-Access-Token header.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        getBuilder.addParams("type", "1");

        // leaveType is added only when a leave type condition is set, using its name; otherwise
        // the parameter is left out.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()))
            getBuilder.addParams("leaveType", viewModel.getLeaveTypeCondition().getValue().getName());

        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure a toast is shown, and the table and tiles keep
                        // their previous contents.
                        ToastUtils.show(R.string.base_server);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken keeps the generic type so the result deserializes as
                            // FutureLeaveBackSchoolCountModel; that class carries both the overall
                            // totals and, through getRecords, each department's row.
                            JBaseResponse<FutureLeaveBackSchoolCountModel> basePageBean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FutureLeaveBackSchoolCountModel>>() {
                            }.getType());

                            // Data is replaced only when the response reports success and has a
                            // non-empty result; otherwise the screen keeps the last data.
                            if (basePageBean.getSuccess() && !EmptyUtil.isNullOrEmpty(basePageBean.getResult())) {
                                overallModel = basePageBean.getResult();

                                // Clearing before refilling keeps formDataList equal to the
                                // records just drawn, which the table click handler relies on for
                                // its row lookups.
                                formDataList.clear();
                                formDataList.addAll(basePageBean.getResult().getRecords());
                                setFormData(formDataList);

                                setView();
                            }

                        } catch (Exception exception) {
                            // A parse or rendering error is only logged.
                            exception.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置View
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            List<NumberCountModel> numberCountModel = getNumberCount(overallModel);
            mNumberAdapter.setInfoList(numberCountModel);
        }
    }

    /**
     * Builds the tiles in a fixed order (total, departed, on campus), which the tile click switch
     * depends on; each tile shows the matching count from the model in black.
     */
    private List<NumberCountModel> getNumberCount(FutureLeaveBackSchoolCountModel model) {
        List<NumberCountModel> countList = new ArrayList<>();
        NumberCountModel countModel1 = new NumberCountModel("总人数", "", model.getOnCampusCount(), R.color.black);
        NumberCountModel countModel2 = new NumberCountModel("离校人数", "", model.getHasLeaveSchoolCount(), R.color.black);
        NumberCountModel countModel3 = new NumberCountModel("在校人数", "", model.getOnSchoolCount(), R.color.black);
        NumberCountModel countModel4 = new NumberCountModel("", "", "", "");

        countList.addAll(Arrays.asList(countModel1, countModel2, countModel3));
        return countList;
    }


    /**
     * 设置表单
     */
    private void setFormData(List<FutureLeaveBackSchoolCountModel> dataList) {

        // With no records the table is cleared by setting an empty list, and no columns, formats
        // or click handler are built.
        if (EmptyUtil.isNullOrEmpty(dataList)) {
            table.setData(new ArrayList<String>());
            return;
        }

        // The header order fixes the column indices used below: 0 is the department, 1 total, 2
        // departed, 3 on campus, and 4 to 10 the seven expected-return days.
        List<String> titles = new ArrayList<>();
        titles.add("系部");
        titles.add("总人数");
        titles.add("离校人数");
        titles.add("在校人数");
        // Adds seven headers, one for each offset 1 to 7 given to TimeUtils.getNextDay; the column
        // for offset k is filled from getFutureBackSchoolCount k.
        for (int i = 1; i <= 7; i++) {
            titles.add(TimeUtils.getNextDay(i) + "日预计返校");
        }

        // Indexed [column][row]: each inner array is one column with one entry per department. For
        // example, 3 departments give an 11 by 3 array, and datas[1][2] is the third department's
        // total.
        String[][] datas = new String[titles.size()][dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            datas[0][i] = dataList.get(i).getName();
            datas[1][i] = dataList.get(i).getOnCampusCount();
            datas[2][i] = dataList.get(i).getHasLeaveSchoolCount();
            datas[3][i] = dataList.get(i).getOnSchoolCount();
            datas[4][i] = dataList.get(i).getFutureBackSchoolCount1();
            datas[5][i] = dataList.get(i).getFutureBackSchoolCount2();
            datas[6][i] = dataList.get(i).getFutureBackSchoolCount3();
            datas[7][i] = dataList.get(i).getFutureBackSchoolCount4();
            datas[8][i] = dataList.get(i).getFutureBackSchoolCount5();
            datas[9][i] = dataList.get(i).getFutureBackSchoolCount6();
            datas[10][i] = dataList.get(i).getFutureBackSchoolCount7();

        }
        ArrayTableData tableDatas = ArrayTableData.create("学生信息统计", titles.toArray(new String[titles.size()]), datas, null);
        ((Column) tableDatas.getColumns().get(0)).setFixed(true);
        table.setTableData(tableDatas);

        // Every column gets the same draw format; the check inside decides which columns are
        // recolored.
        if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
            for (Column column : table.getTableData().getColumns()) {
                column.setDrawFormat(new FixTextDrawFormat<String>() {
                    @Override
                    protected void drawText(Canvas canvas, CellInfo<String> cellInfo, Rect rect, Paint paint) {
                        // Only columns 0 to 3 are recolored. Department names (which contain
                        // Chinese) and counts above zero use dialog_color7, while zero or
                        // unparsable counts are black. For example, "5" in column 1 is highlighted
                        // and "0" in column 2 draws black; the day columns keep the current paint
                        // color.
                        if (cellInfo.col <= 3) {
                            if ((ToolUtils.getIntParse(cellInfo.value) > 0) || ToolUtils.isContainChinese(cellInfo.value)) {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                        }
                        super.drawText(canvas, cellInfo, rect, paint);
                    }
                });
            }
        }

        table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int col, int row) {
                try {
                    // A screen opens only when ToolUtils.isFastClickAction(1000) returns true.
                    if (ToolUtils.isFastClickAction(1000)) {
                        // Columns 1 to 3 open the class-level list for the tapped department, and
                        // 2 and 3 also add leaveStatus true or false. Column 0 and the day columns
                        // 4 to 10 fall to default and open the department detail screen. In every
                        // case row indexes formDataList.
                        switch (col) {
                            case 1:   //总人数
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", "返校统计筛选")
                                        .putExtra("DIALOG_CONTENT_TITLE", "总人数")
                                        .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                                        .putExtra("academic_id", formDataList.get(row).getId())
                                        .putExtra("academic_name", formDataList.get(row).getName())
                                        .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                                );
                                break;
                            case 2: //离校人数
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", "返校统计筛选")
                                        .putExtra("DIALOG_CONTENT_TITLE", "离校人数")
                                        .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "leaveStatus")
                                        .putExtra("SEARCH_VALUE1", "true")
                                        .putExtra("academic_id", formDataList.get(row).getId())
                                        .putExtra("academic_name", formDataList.get(row).getName())
                                        .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                                );
                                break;
                            case 3://在校人数
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", "返校统计筛选")
                                        .putExtra("DIALOG_CONTENT_TITLE", "在校人数")
                                        .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "leaveStatus")
                                        .putExtra("SEARCH_VALUE1", "false")
                                        .putExtra("academic_id", formDataList.get(row).getId())
                                        .putExtra("academic_name", formDataList.get(row).getName())
                                        .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                                );
                                break;

                            default: //各系明细
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", "系部学生返校统计")
                                        .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_ACADEMIC_INFO")
                                        .putExtra("academic_id", formDataList.get(row).getId())
                                        .putExtra("academic_name", formDataList.get(row).getName())
                                        .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                                );
                                break;
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View v) {
        // The filter icon opens the same bottom sheet as a chip tap; this fragment reacts to
        // filter changes only through the search action observed in initViews.
        if (v.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(v)) {
                SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd").show(getParentFragmentManager(), "");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs after onViewCreated and on every later resume, so these values override
        // initConstants: vacation filter off, leave type on, start and end off.
        viewModel.isShowVacation = false;

        viewModel.isShowStart = false;
        viewModel.isShowEnd = false;

        viewModel.isShowLeaveType = true;
        // Rebuilds the chips from the view model without refetching; counts reload only through
        // the search action or a chip deletion.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
    }

    /**
     * Creates the fragment with an empty argument bundle; the fragment reads no arguments.
     */
    public static BackSchoolFormFragment getNewInstance() {
        Bundle args = new Bundle();

        BackSchoolFormFragment fragment = new BackSchoolFormFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
