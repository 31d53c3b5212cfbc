/*
 * Shows leave-destination statistics for students: a three-column grid of count tiles on top and a
 * paged table of student records below, both filtered by search conditions held in an
 * activity-scoped StudentInfoViewModel. Arguments from getNewInstance seed the fields and
 * view-model conditions in initConstants and initViews, which must run before the first
 * getCountData and getClassStudentList requests. Removing a condition chip, or an "action" event
 * from the search observer, reloads both requests. Tapping a count tile sets a keyword filter and
 * reloads page 1 of the table, while the page buttons step through pages.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount;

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
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.LeaveDestInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.LeaveOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchLeaveDestFragment;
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
import java.util.List;

import okhttp3.Call;

/**
 * @desc : 学生请假列表
 */
public class LeaveStudentDestListFragment extends Fragment {

    /**
     * Set to the hosting activity in initConstants; it is null until then, so every use must come
     * after that call.
     */
    private Context context;

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;

    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;

    private CountNumberListAdapter mNumberAdapter;
    private SelectOptionListAdapter mSearchAdapter;

    private SharedPreferences preferences;

    /**
     * One-based page number sent as pageNo; getClassStudentList resets it to 1 on any request that
     * is not a page step.
     */
    private int page = 1;
    /**
     * Obtained with requireActivity() as owner, so any other component fetching
     * StudentInfoViewModel from the same activity sees the same conditions and flags.
     */
    private StudentInfoViewModel viewModel;
    private String facultyId;
    private String classId;
    private String className;
    private String vacationId;
    private String vacationName;
    /**
     * Title of the count tile to mark as selected when the grid is first shown.
     */
    private String itemTitle;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_overall_count_list, container, false);
        ButterKnife.bind(this, root);
        // The table has no @BindView, so it is looked up here; initViews configures it and would
        // fail if this lookup were skipped.
        table = root.findViewById(R.id.table);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews reads context, viewModel and the argument fields set by
        // initConstants, and both requests read the academic and class conditions that initViews
        // stores.
        initConstants();
        initViews();
        getCountData();
        getClassStudentList(false);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Display and clear flags are set on the shared view model before any filter dialog is
        // opened; isAcademicCanClear is set again in initViews depending on whether a faculty id
        // was passed.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowLeaveDate = true;
        viewModel.isShowGrade = true;
        viewModel.isShowLeaveType = true;
        viewModel.isShowAcademic = true;
        viewModel.isShowVacation = true;

        // Without arguments every field keeps its null default. With arguments, Bundle.getString
        // returns "" for a missing key or a null value, so values put as null by getNewInstance
        // arrive as empty strings.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            searchKeyword1 = getArguments().getString("SEARCH_KEYWORD1", "");
            searchValue1 = getArguments().getString("SEARCH_VALUE1", "");
            searchKeyword2 = getArguments().getString("SEARCH_KEYWORD2", "");
            searchValue2 = getArguments().getString("SEARCH_VALUE2", "");
            itemTitle = getArguments().getString("DIALOG_CONTENT_TITLE", "");
            vacationName = getArguments().getString("vacation_name", "");
        }

        if (!EmptyUtil.isNullOrEmpty(vacationName)) {
            // The vacation name serves as both id and name of the condition; the requests send its
            // name as leaveName.
            viewModel.getVacationNameCondition().setValue(new SearchCondition(vacationName, vacationName, "vacationName"));
        }

        // Called after the vacation condition is set, on the same shared view model.
        viewModel.getVacationList(context);

    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        //搜索条件
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Shows the active search conditions as a horizontal row of chips.
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);

        table.setVisibility(View.VISIBLE);

        // Removing a chip deletes the condition of that type from the view model, redraws the
        // chips from the remaining conditions and reloads the counts and page 1 of the table.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
                getCountData();
                getClassStudentList(false);
                getCountData();
            }
        });

        // Tapping any chip opens the filter sheet; isFastClick guards against repeated taps
        // opening it more than once.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                if (ToolUtils.isFastClick()) {
                    SearchLeaveDestFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset),
                            "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three tiles per row, with divider decorations added for both orientations (the 1 and 0
        // arguments).
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);

        // Both keyword pairs are cleared first, so a tile filter replaces any pair that came from
        // the arguments. The value is chosen by tile position, not by the tile's title: tapping
        // position 2 sends whereabouts=返乡, while position 0 sends whereabouts with an empty value.
        // A position above 6 leaves keyword1 empty, so no keyword filter is sent.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                searchKeyword1 = "";
                searchValue1 = "";
                searchKeyword2 = "";
                searchValue2 = "";
                switch (position) {
                    case 0:
                        searchKeyword1 = "whereabouts";
                        searchValue1 = "";
                        break;
                    case 1:
                        searchKeyword1 = "whereabouts";
                        searchValue1 = "入伍";
                        break;
                    case 2:
                        searchKeyword1 = "whereabouts";
                        searchValue1 = "返乡";
                        break;
                    case 3:
                        searchKeyword1 = "whereabouts";
                        searchValue1 = "游玩";
                        break;
                    case 4:
                        searchKeyword1 = "whereabouts";
                        searchValue1 = "实习";
                        break;
                    case 5:
                        searchKeyword1 = "whereabouts";
                        searchValue1 = "其他";
                        break;
                    case 6:
                        searchKeyword1 = "whereabouts";
                        searchValue1 = "访友";
                        break;
                }
                getClassStudentList(false);
                mNumberAdapter.setSelectTitle(item.getTitle());
            }
        });

        // Marks the tile named by the DIALOG_CONTENT_TITLE argument as selected before any counts
        // arrive.
        mNumberAdapter.setSelectTitle(itemTitle);

        // A faculty passed in by the caller becomes a fixed academic condition that cannot be
        // cleared; with no faculty the user may clear it.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
            mSearchAdapter.addSearchStatus("academic");
            viewModel.isAcademicCanClear = false;
        } else {
            viewModel.isAcademicCanClear = true;
        }

        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
            mSearchAdapter.addSearchStatus("class");
        }

        // The vacation-name chip is always registered, whether or not a vacation name was passed
        // in.
        mSearchAdapter.addSearchStatus("vacationName");

        mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
        // Bound to the view lifecycle, so the observer stops when the view is destroyed; only the
        // exact value "action" triggers a redraw of the chips and a reload of counts and table.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
                getCountData();
                getClassStudentList(false);
                getCountData();
            }
        });

        // The list background stays hidden; records are shown only in the table.
        llListBackground.setVisibility(View.GONE);

        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Zebra striping by row index: row 0 uses the background colour, row 1 white, row
                // 2 the background colour again.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        table.getConfig().setHorizontalPadding(30);//左右内边距
        table.getConfig().setVerticalPadding(30);//上下内边距
        // Row and column sequence headers are hidden, so cells start at the table's edge.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);  //设置是否为缩放模式
    }

    //请假统计
    private void getCountData() {
        // The counts request sends fixed pageSize 10 and createTime descending order, plus the
        // same view-model filters as the table request, but never the keyword pairs. The tile
        // filter therefore narrows only the table.
        String url = ApiService.getStudentLeaveUrl("statistics/whereabouts/v1/count");
        KLog.d(url);
        GetBuilder build = OkHttpUtils.get()
                .addParams("pageSize", "10")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            build.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // Keeps the facultyId field in step with the currently selected academic condition
            // each time counts load.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            build.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            build.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            build.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            // Start and end times are sent as the condition's name text, not its id.
            build.addParams("arriveStartTime", viewModel.getStartCondition().getValue().getName());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            build.addParams("arriveEndTime", viewModel.getEndCondition().getValue().getName());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            build.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getName());
        }

        build.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JBaseResponse<LeaveOverallModel> jResponse = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<LeaveOverallModel>>() {
                            }.getType());
                    // Tiles change only on a successful response with a result; otherwise the
                    // previous tiles stay. Parse errors are printed and ignored.
                    if (jResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jResponse.getResult())) {
                        overallModel = jResponse.getResult();
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the tile list with the total tile at index 0 followed by one tile per type. With six
     * types this gives seven tiles at positions 0 to 6, which matches the positions handled by the
     * tile click switch.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            NumberCountModel countModel = new NumberCountModel("假期请假人数", "累计", overallModel.getTotalNum(), R.color.item_blue);
            List<NumberCountModel> countList = getNumberCount(overallModel.getTypeList());
            countList.add(0, countModel);
            mNumberAdapter.setInfoList(countList);
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                // Sets the expanded flag on the first record of the count result; it is a flag on
                // the model only.
                overallModel.getRecords().get(0).setExpend(true);
            }
        }
    }

    /**
     * Maps each type to a black tile with its name and count and an empty subtitle, keeping server
     * order. A null list throws here, and that exception is caught by the try in the counts
     * onResponse.
     */
    private List<NumberCountModel> getNumberCount(List<LeaveOverallModel.TypeList> typeList) {
        List<NumberCountModel> countList = new ArrayList<>();
        for (LeaveOverallModel.TypeList classList : typeList) {
            NumberCountModel model = new NumberCountModel(classList.getName(),
                    "",
                    classList.getNum(),
                    R.color.black);

            countList.add(model);
        }
        return countList;
    }

    private SmartTable<String> table;
    private LeaveOverallModel overallModel;
    /**
     * Holds only the records of the current page; its indexes match table row numbers, which the
     * cell click handler relies on.
     */
    private List<LeaveDestInfoModel> studentInfoModelList;

    /**
     * With isLoadMore false, page resets to 1. With true, it uses the page the buttons already
     * changed. The page label is updated before the request is sent, and a progress dialog stays
     * up until either callback cancels it.
     */
    private void getClassStudentList(boolean isLoadMore) {
        String url = ApiService.getStudentLeaveUrl("statistics/whereabouts/v1/page");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        tvPageNumber.setText(String.valueOf(page));
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        GetBuilder build = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            build.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            build.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            build.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            build.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            build.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getName());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            build.addParams("arriveStartTime", viewModel.getStartCondition().getValue().getName());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            build.addParams("arriveEndTime", viewModel.getEndCondition().getValue().getName());
        }

        // The keyword becomes the query parameter name itself; the value may be empty and is still
        // sent.
        if (!EmptyUtil.isNullOrEmpty(searchKeyword1)) {
            build.addParams(searchKeyword1, searchValue1);
            KLog.d(searchKeyword1 + " " + searchValue1);
        }

        if (!EmptyUtil.isNullOrEmpty(searchKeyword2)) {
            build.addParams(searchKeyword2, searchValue2);
            KLog.d(searchKeyword2 + " " + searchValue2);
        }

        build.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<LeaveDestInfoModel>> jResponse = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<BasePageModel<LeaveDestInfoModel>>>() {
                            }.getType());
                    // Each response replaces the list rather than appending to it, so "load more"
                    // means showing another page. On failure or an empty result the list is
                    // emptied, and only a page step shows the no-more-data toast.
                    if (jResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jResponse.getResult())) {
                        studentInfoModelList = new ArrayList<>();
                        studentInfoModelList.addAll(jResponse.getResult().getRecordsX());
                    } else {
                        studentInfoModelList = new ArrayList<>();
                        if (isLoadMore) {
                            ToastUtils.show(R.string.base_no_more_data);
                        } else {
                            studentInfoModelList = new ArrayList<>();
                        }
                    }
                    // Runs on both branches, so a failed page redraws the table with header
                    // columns and no rows.
                    setClassView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the table from studentInfoModelList; any exception during the build is printed and
     * the previous table data stays in place.
     */
    private void setClassView() {
        try {
            List<String> titleList = new ArrayList<>();
            titleList.add("学生姓名");
            titleList.add("学号");
            titleList.add("假期去向");
            titleList.add("交通方式");
            titleList.add("行程路线");
            titleList.add("离校时间");
            titleList.add("预计到达时间");
            // Column-major layout as ArrayTableData expects: the first index is the column and the
            // second is the student. With three students the array is 7 by 3, and cellArray[2][1]
            // holds the second student's destination text.
            String[][] cellArray = new String[titleList.size()][studentInfoModelList.size()];
            for (int i = 0; i < studentInfoModelList.size(); i++) {
                cellArray[0][i] = studentInfoModelList.get(i).getStudentId_dictText();
                cellArray[1][i] = studentInfoModelList.get(i).getStudentNum();
                cellArray[2][i] = studentInfoModelList.get(i).getVacationDestination_dictText();
                cellArray[3][i] = studentInfoModelList.get(i).getVehicle();
                cellArray[4][i] = studentInfoModelList.get(i).getItinerary();
                cellArray[5][i] = studentInfoModelList.get(i).getLeaveSchoolDate();
                cellArray[6][i] = studentInfoModelList.get(i).getArriveTime();
            }

            TableData<String> data = ArrayTableData.create("学生信息统计",
                    titleList.toArray(new String[titleList.size()]),
                    cellArray,
                    null);

            // The name column stays fixed during horizontal scrolling, and the destination and
            // itinerary columns are widened to 240.
            data.getColumns().get(0).setFixed(true);
            data.getColumns().get(2).setWidth(240);
            data.getColumns().get(4).setWidth(240);

            table.setTableData(data);

            // Registered again for every new data set, since setTableData replaces the data that
            // holds the listener. The row indexes studentInfoModelList. An empty id card does
            // nothing; otherwise the portrait screen opens with the id card as the "sfz" extra.
            // Clicks within 1000 ms of the last are dropped.
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object o, int col, int row) {
                    try {
                        if (ToolUtils.isFastClickAction(1000)) {
                            if (EmptyUtil.isNullOrEmpty(studentInfoModelList.get(row).getIdCard())) {
                                return;
                            }
                            context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                                    .putExtra("sfz", studentInfoModelList.get(row).getIdCard()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Forces a redraw after the data has been swapped.
            table.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Previous page works only while page is above 1, otherwise it shows the first-page toast.
     * Next page has no upper limit here; a failed or empty response then shows the no-more-data
     * toast but page keeps its increased value. The filter icon opens the same sheet as tapping a
     * chip.
     */
    @OnClick({R.id.btnLastPage,
            R.id.btnNextPage,
            R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLastPage:
                if (ToolUtils.isFastClickAction(view)) {
                    if (1 < page) {
                        page--;
                        getClassStudentList(true);
                    } else {
                        ToastUtils.show(R.string.base_first_page);
                    }
                }
                break;
            case R.id.btnNextPage:
                if (ToolUtils.isFastClickAction(view)) {
                    page++;
                    getClassStudentList(true);
                }
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchLeaveDestFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset),
                            "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Up to two extra query parameter name and value pairs. They start from the arguments and are
     * replaced by tile clicks; getClassStudentList sends a pair only when its keyword is
     * non-empty.
     */
    private String searchKeyword1;
    private String searchValue1;
    private String searchKeyword2;
    private String searchValue2;
    private String facultyName;

    /**
     * Packs every argument into the bundle under the keys initConstants reads back; the key
     * strings in both places must match. Null arguments are stored as null and later read as "".
     */
    public static LeaveStudentDestListFragment getNewInstance(String facultyId,
                                                              String facultyName,
                                                              String classId,
                                                              String className,
                                                              String vacationName,
                                                              String searchKeyword1,
                                                              String searchValue1,
                                                              String searchKeyword2,
                                                              String searchValue2,
                                                              String itemTitle) {
        Bundle bundle = new Bundle();
        LeaveStudentDestListFragment fragment = new LeaveStudentDestListFragment();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("vacation_name", vacationName);
        bundle.putString("SEARCH_KEYWORD1", searchKeyword1);
        bundle.putString("SEARCH_VALUE1", searchValue1);
        bundle.putString("SEARCH_KEYWORD2", searchKeyword2);
        bundle.putString("SEARCH_VALUE2", searchValue2);
        bundle.putString("DIALOG_CONTENT_TITLE", itemTitle);
        fragment.setArguments(bundle);
        return fragment;
    }
}
