/*
 * Shows back-to-school statistics for one academic unit: a grid of three summary counts and a
 * per-class table that adds expected returns for each of the next seven days. Filter conditions
 * live in an activity-scoped StudentInfoViewModel. The filter chips, the filter bottom sheet and
 * the view model's search-action LiveData all lead to refreshAcademicData, which sends the current
 * conditions as query parameters and rebuilds both the grid and the table from the response. When
 * no academic id is passed in, getXY first asks the server for the user's own academic unit and
 * then triggers a reload. Tapping a count or a table cell opens CountBaseFunctionActivity, passing
 * the class, academic unit, leave type and an optional leaveStatus filter as extras.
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

/**
 * Create instances through getNewInstance: initConstants calls getArguments() without a null
 * check, so a fragment with no arguments fails in onViewCreated.
 */
public class AcademicBackSchoolFormFragment extends Fragment {
    /**
     * Found with findViewById in onCreateView rather than bound by ButterKnife, so it is usable
     * only after onCreateView has run.
     */
    private SmartTable<String> table;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    private SharedPreferences preferences;
    private Context context;
    private int page = 1;
    /**
     * facultyId and facultyName start as the fragment arguments. getXY overwrites them, and so
     * does every successful refresh, which sets them to the academic condition that request used.
     * The table click handler passes these values on, so a table click matches the data on screen
     * rather than a filter changed since.
     */
    private String facultyId, facultyName, mLeaveType;
    private StudentInfoViewModel viewModel;
    private CountNumberListAdapter mNumberAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Holds the whole result of the latest successful refresh, and setView reads the three summary
     * counts from it.
     */
    private FutureLeaveBackSchoolCountModel overallModel;
    /**
     * Holds the class rows in the same order as the table rows, so the table click handler can use
     * its row index directly to look up the class id and name.
     */
    private List<FutureLeaveBackSchoolCountModel> formDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initConstants sets context and viewModel, and initViews and
        // refreshAcademicData both use them.
        initConstants();
        initViews();
        // Starts the first load with whatever conditions are set at this point. The search-action
        // observer registered in initViews sends a second load once the view lifecycle becomes
        // active.
        refreshAcademicData();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the host activity, so the conditions and isShow flags are shared with every
        // fragment and sheet that gets StudentInfoViewModel from the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Bundle.getString with a default returns "" both when the key is missing and when null
        // was stored, so these fields are never null here.
        facultyId = getArguments().getString("academic_id", "");
        facultyName = getArguments().getString("academic_name", "");
        mLeaveType = getArguments().getString("comeType", "");
        // These flags choose which filter fields this screen offers: grade, academic unit and
        // leave type are shown, and major, class, start, end and vacation are hidden. onResume
        // turns start, end and vacation off again.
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
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo t) {
                // Gives alternating row stripes: even row indexes get the background colour and
                // odd ones white.
                if (t.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        // The paddings and title size are raw values passed to SmartTable; the sequence headers on
        // both axes are hidden, so only the data columns show.
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        //字体放大支持
        table.setZoom(true);
        ivFilter.setVisibility(View.VISIBLE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Deleting a chip removes that condition type from the view model, then rebuilds the chip
        // list from the view model and reloads the statistics so the table reflects the narrower
        // filter.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshAcademicData();
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition item, int position) {
                // Tapping any chip opens the same filter sheet with a date-time format, while the
                // ivFilter button opens it with a date-only format.
                if (ToolUtils.isFastClick()) {
                    SearchVacationLeaveSchoolBottomSheetFragment model = SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss");
                    model.show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        // A three-column grid, so the three summary counts fill one row; both divider directions
        // are drawn between cells.
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel model, int position) {
                try {
                    String search1 = "", value1 = "";
                    // Positions follow the order getNumberCount builds: 0 is the total, 1 is the
                    // left-school count and 2 is the on-campus count. Positions 1 and 2 become a
                    // leaveStatus filter of "true" or "false".
                    switch (position) {
                        case 0:
                            //总人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "返校统计筛选")
                                    .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                    .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                                    .putExtra("academic_id", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getId())
                                    .putExtra("academic_name", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getName())
                                    .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                            );
                            // The total opens the detail screen here with no search keyword, and
                            // search1 stays empty, so the shared start below is skipped.
                            break;
                        case 1:
                            search1 = "leaveStatus";
                            value1 = "true";
                            break;
                        case 2:
                            search1 = "leaveStatus";
                            value1 = "false";
                            break;
                        default:
                            search1 = "";
                            value1 = "";
                            break;
                    }
                    // Only reached with a keyword for positions 1 and 2. The academic unit and
                    // leave type come from the current view model conditions, falling back to ""
                    // when a condition is empty.
                    if (!EmptyUtil.isNullOrEmpty(search1)) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", "返校统计筛选")
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                                .putExtra("SEARCH_KEYWORD1", search1)
                                .putExtra("SEARCH_VALUE1", value1)
                                .putExtra("academic_id", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getId())
                                .putExtra("academic_name", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getName())
                                .putExtra("comeType", !EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? viewModel.getLeaveTypeCondition().getValue().getName() : "")
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // An academic id passed in becomes the academic condition directly. Without one, the
        // academic filter is hidden and getXY finds the unit asynchronously; until it answers,
        // refreshes run with no facultyId parameter.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            getXY();
        }
        if (!EmptyUtil.isNullOrEmpty(mLeaveType)) {
            // The leave type is stored as both id and name, and refreshAcademicData sends
            // getName() as the leaveType parameter.
            viewModel.getLeaveTypeCondition().setValue(new SearchCondition(mLeaveType, mLeaveType, "leaveType"));
        }

        // Fills the chip row from the view model, including the conditions set just above.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
        //搜索监听
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), actionType -> {
            // LiveData holds the value "action" set below until this observer is active, then
            // delivers it, so this causes a reload once the view starts. It causes another reload
            // whenever the filter sheet or getXY sets "action" again.
            if ("action".equals(actionType)) {
                //条件改变则获取新数据
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshAcademicData();
            }
        });
        viewModel.getSearchAction().setValue("action");

    }

    private void getXY() {
        // The token goes into the request URL for this call, whereas refreshAcademicData sends it
        // as an X-Access-Token header.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<AcademicInfoModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // Any parse failure or missing data field throws inside this try, and the
                    // exception is only printed, leaving the academic condition unset.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(res.getData().getId(), res.getData().getTitle(), "academic"));
                    facultyId = res.getData().getId();
                    facultyName = res.getData().getTitle();
                    // Publishes the resolved unit through academicCallback for other observers of
                    // the shared view model, then sets "action" so the observer reloads the chips
                    // and the statistics.
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    viewModel.getSearchAction().setValue("action");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //界面数据刷新
    private void refreshAcademicData() {
        GetBuilder getBuilder = OkHttpUtils
                .get();
        String url = ApiService.getStudentLeaveUrl("statistics/back_school/v2/count");
        KLog.d(url);
        // The fixed parameters are order=desc and type=2. The filter parameters below are added
        // only when their condition is non-empty, so an empty filter leaves the parameter out
        // entirely.
        getBuilder.addParams("order", "desc");
        getBuilder.addHeader("X-Access-Token", JUtils.getToken(context));
        getBuilder.url(url);
        getBuilder.addParams("type", "2");
        // The academic condition is captured before the request is sent, so the response handler
        // records the unit this request actually used even if the filter changes while the request
        // is in flight.
        final SearchCondition academic = viewModel.getAcademicCondition().getValue();
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()))
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()))
            getBuilder.addParams("leaveType", viewModel.getLeaveTypeCondition().getValue().getName());
        // The grade is sent by id, while the leave type above is sent by name.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue()))
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    final JBaseResponse<FutureLeaveBackSchoolCountModel> basicResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FutureLeaveBackSchoolCountModel>>() {
                    }.getType());

                    // An empty captured condition sets facultyId and facultyName to "", and table
                    // clicks then pass empty academic extras.
                    facultyId = EmptyUtil.isNullOrEmpty(academic) ? "" : academic.getId();
                    facultyName = EmptyUtil.isNullOrEmpty(academic) ? "" : academic.getName();
                    overallModel = basicResponse.getResult();
                    // The list is cleared and refilled in place so the table click handler, which
                    // indexes this list, matches the rows rebuilt next. Any exception in this
                    // block is only printed.
                    formDataList.clear();
                    formDataList.addAll(basicResponse.getResult().getRecords());
                    // Rebuilds the table first, then the summary grid from overallModel.
                    setFormData(formDataList);
                    setView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setView() {
        // Skips the grid when no result has been stored, so earlier counts stay visible.
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            //将信息加载到界面
            mNumberAdapter.setInfoList(getNumberCount(overallModel));
        }
    }

    /**
     * The grid order here sets the click positions handled in initViews. The counts are passed as
     * returned by the model's getters.
     */
    private List<NumberCountModel> getNumberCount(FutureLeaveBackSchoolCountModel data) {
        List<NumberCountModel> numberCounts = new ArrayList<>();
        NumberCountModel model1 = new NumberCountModel("总人数", "", data.getOnCampusCount(), R.color.black);
        NumberCountModel model2 = new NumberCountModel("离校人数", "", data.getHasLeaveSchoolCount(), R.color.black);
        NumberCountModel model3 = new NumberCountModel("在校人数", "", data.getOnSchoolCount(), R.color.black);
        NumberCountModel model4 = new NumberCountModel("", "", "", "");

        // Only the first three models go into the list, matching the three columns of the grid.
        numberCounts.addAll(Arrays.asList(model1, model2, model3));
        return numberCounts;
    }

    private void setFormData(List<FutureLeaveBackSchoolCountModel> infoList) {
        // An empty or null list clears the table and returns before the headers and click handler
        // are built.
        if (EmptyUtil.isNullOrEmpty(infoList)) {
            table.setData(new ArrayList<>());
            return;
        }


        //表格标题
        List<String> list = new ArrayList<>();
        // The four fixed headers fill columns 0 to 3.
        list.add("班级");
        list.add("总人数");
        list.add("离校人数");
        list.add("在校人数");

        // Days 1 to 7 fill columns 4 to 10, so there are 11 headers in all, which matches the
        // indices filled below. Changing either side requires changing the other.
        for (int i = 1; i <= 7; i++) {
            list.add(TimeUtils.getNextDay(i) + "日预计返校");
        }
        // Indexed [column][row], as ArrayTableData expects: each inner array is one column, so
        // there are 11 columns and one row per class.
        String[][] mIndicatorData = new String[list.size()][infoList.size()];

        //将数据源放到每行的数据中
        for (int i = 0; i < infoList.size(); i++) {
            // Each class fills row i across all 11 columns: its name, the three counts, and the
            // expected returns for days 1 to 7 from FutureBackSchoolCount1 to
            // FutureBackSchoolCount7.
            mIndicatorData[0][i] = infoList.get(i).getName();
            mIndicatorData[1][i] = infoList.get(i).getOnCampusCount();
            mIndicatorData[2][i] = infoList.get(i).getHasLeaveSchoolCount();
            mIndicatorData[3][i] = infoList.get(i).getOnSchoolCount();
            mIndicatorData[4][i] = infoList.get(i).getFutureBackSchoolCount1();
            mIndicatorData[5][i] = infoList.get(i).getFutureBackSchoolCount2();
            mIndicatorData[6][i] = infoList.get(i).getFutureBackSchoolCount3();
            mIndicatorData[7][i] = infoList.get(i).getFutureBackSchoolCount4();
            mIndicatorData[8][i] = infoList.get(i).getFutureBackSchoolCount5();
            mIndicatorData[9][i] = infoList.get(i).getFutureBackSchoolCount6();
            mIndicatorData[10][i] = infoList.get(i).getFutureBackSchoolCount7();


        }
        // The header array and mIndicatorData must have the same length, or the columns and
        // headers would not line up.
        ArrayTableData<String> tableData = ArrayTableData.create("学生信息统计",
                list.toArray(new String[list.size()]), mIndicatorData, null);
        // Makes column 0 about 8.5 times dp2px(10). Multiplying before dividing keeps precision in
        // integer arithmetic: with dp2px(10) = 15, 15 * 85 / 10 gives 127, whereas 15 / 10 * 85
        // would give 85.
        tableData.getColumns().get(0).setWidth(DensityUtils.dp2px(getContext(), 10) * 85 / 10);
        //设置数据给表格
        table.setTableData(tableData);
        if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
            for (Column column : table.getTableData().getColumns()) {

                // Every column gets the same draw format, but its colour rule applies only to
                // columns 0 to 3. Columns 4 to 10 draw with whatever colour the paint already has.
                column.setDrawFormat(new FixTextDrawFormat<String>() {
                    @Override
                    protected void drawText(Canvas c, CellInfo<String> cellInfo, Rect rect, Paint paint) {
                        if (cellInfo.col <= 3) {
                            // For example, a count of "12" is drawn in dialog_color7 and "0" in
                            // black. A class name containing Chinese characters also gets
                            // dialog_color7.
                            if (ToolUtils.getIntParse(cellInfo.value) > 0 || ToolUtils.isContainChinese(cellInfo.value)) {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                        }
                        // The colour is set on the shared paint before the parent draws the text,
                        // so the choice must come first.
                        super.drawText(c, cellInfo, rect, paint);
                    }
                });
            }
        }

        //点击事件
        table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int col, int row) {
                try {
                    // Every table click is gated by ToolUtils.isFastClickAction(1000); when it
                    // returns false, the click does nothing.
                    if (ToolUtils.isFastClickAction(1000)) {
                        // Columns 1 to 3 open the detail screen with the same leaveStatus mapping
                        // as the summary grid. Clicks on the name column or on any day column fall
                        // to default.
                        switch (col) {
                            case 1:
                                // The row index picks the class from formDataList, and facultyId
                                // and facultyName come from the latest refresh response rather
                                // than the current filter.
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", "返校统计筛选")
                                        .putExtra("DIALOG_CONTENT_TITLE", "总人数")
                                        .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", formDataList.get(row).getId())
                                        .putExtra("class_name", formDataList.get(row).getName())
                                        .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                                );
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", "返校统计筛选")
                                        .putExtra("DIALOG_CONTENT_TITLE", "离校人数")
                                        .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "leaveStatus")
                                        .putExtra("SEARCH_VALUE1", "true")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", formDataList.get(row).getId())
                                        .putExtra("class_name", formDataList.get(row).getName())
                                        .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                                );
                                break;
                            case 3:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", "返校统计筛选")
                                        .putExtra("DIALOG_CONTENT_TITLE", "在校人数")
                                        .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "leaveStatus")
                                        .putExtra("SEARCH_VALUE1", "false")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", formDataList.get(row).getId())
                                        .putExtra("class_name", formDataList.get(row).getName())
                                        .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                                );
                                break;
                            // Opens a per-class detail screen with no status keyword and no
                            // DIALOG_CONTENT_TITLE extra.
                            default:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", "班级学生返校统计")
                                        .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", formDataList.get(row).getId())
                                        .putExtra("class_name", formDataList.get(row).getName())
                                        .putExtra("comeType", EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue()) ? "" : viewModel.getLeaveTypeCondition().getValue().getName())
                                );
                                break;
                        }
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
                //筛选
                if (ToolUtils.isFastClickAction(v)) {
                    // This button opens the sheet with a date-only format, unlike a chip tap in
                    // initViews.
                    SearchVacationLeaveSchoolBottomSheetFragment model = SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd");
                    model.show(getParentFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The shared view model keeps these flags at activity scope, so they are forced off again
        // each time the fragment resumes, and the chips are rebuilt from the view model's current
        // conditions.
        viewModel.isShowStart = false;
        viewModel.isShowEnd = false;
        viewModel.isShowVacation = false;
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
    }

    /**
     * The three values go under the bundle keys that initConstants reads back, and a null value
     * there is read as "".
     */
    public static AcademicBackSchoolFormFragment getNewInstance(String facultyId, String facultyName, String mLeaveType) {
        Bundle bundle = new Bundle();
        AcademicBackSchoolFormFragment fragment = new AcademicBackSchoolFormFragment();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("comeType", mLeaveType);
        fragment.setArguments(bundle);
        return fragment;
    }

}
