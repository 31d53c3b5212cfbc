/*
 * Shows on-campus student statistics for one faculty: a grid of count tiles and a table with one
 * row per record, both filled from a single GET response. onViewCreated calls initConstants, which
 * reads the arguments and configures the activity-scoped StudentInfoViewModel, then initViews,
 * which builds the table, filter chips and tiles and either stores the faculty from the arguments
 * or fetches one through getXY. refreshData sends a request only once the view model's academic
 * condition holds a value, and setView draws whatever parses into overallModel. Filter changes
 * arrive as chip deletions or as an "action" signal from the view model, and both reload page 1.
 * Taps on tiles and table cells open CountBaseFunctionActivity with extras built from the current
 * facultyId, facultyName and the tapped record.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.onCampus;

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
import com.bin.david.form.data.table.TableData;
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
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentOnCampusClassFormModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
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
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

/**
 * Title: 学生基本信息
 */
public class StudentOnCampusAcademicInfoOverallFormFragment extends Fragment {

    /**
     * Assigned from getActivity() in initConstants and used for layout managers, shared
     * preferences and every startActivity call, so it must be set before initViews runs.
     */
    private Context context;
    /**
     * Looked up with findViewById in onCreateView rather than through ButterKnife, unlike the
     * fields below.
     */
    private SmartTable<StudentOnCampusClassFormModel> table;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * Tile adapter; the order of the list given to it in setView decides which filter each tile
     * position opens in the click listener set up in initViews.
     */
    private CountNumberListAdapter mNumberAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private SharedPreferences preferences;
    /**
     * Obtained from the host activity's ViewModelProvider rather than this fragment's, so its
     * conditions and flags are shared with anything else using the same activity scope and outlive
     * this fragment's view.
     */
    private StudentInfoViewModel viewModel;
    /**
     * Starts as the "academic_id" argument, then is overwritten by refreshData from the academic
     * condition and by getXY from the server, so intents always carry the faculty most recently
     * applied.
     */
    private String facultyId;
    private String facultyName;
    /**
     * Last successful response. setView reads it to fill the view, and the table click listener
     * later indexes its records by the tapped row.
     */
    private StudentInfoOverallModel overallModel;
    /**
     * Sent as pageNo. Only a refresh with isLoadMore false touches it, by resetting it to 1.
     */
    private int page = 1;
    /**
     * Read from the "comeType" argument and sent as the grade query parameter when not empty.
     */
    private String grade;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        // Binding here wires the @BindView fields and the @OnClick handler before onViewCreated
        // touches them.
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets context and viewModel, initViews needs both and
        // creates the two adapters, and refreshData and setView use those adapters.
        initConstants();
        initViews();
        // This first load sends a request only if the shared academic condition already has a
        // value, for example one just stored from the arguments in initViews. On the getXY path
        // with an empty condition it sends nothing, and getXY's response triggers the load
        // instead.
        refreshData(false);
    }

    /**
     * Title: 初始化常量
     */
    private void initConstants() {
        context = this.getActivity();
        // Opened in private mode under the "info" name; no further use of it appears here.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        //隐藏 部分控件
        viewModel.isShowClass = false;
        viewModel.isShowGrade = false;
        viewModel.isShowMajor = false;
        viewModel.isAcademicCanClear = false;
        //常量
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            //类型
            grade = getArguments().getString("comeType");
        }
    }


    /**
     * Title: 初始化View
     */
    private void initViews() {
        //表格
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Alternates by row index: rows 0, 2, 4 get the background colour and rows 1, 3, 5
                // get white.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // Hides the row and column sequence headers, leaving only the table's own columns.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);
        //筛选
        ivFilter.setVisibility(View.VISIBLE);
        // Conditions are shown as a single horizontal row of chips.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        // Deleting a chip removes that condition type from the view model, redraws the chips from
        // what remains and reloads from page 1 with the reduced filters.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition info, int position) {
                viewModel.deleteSearchCondition(info.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition info, int position) {
                // The throttle stops a quick double tap from stacking two filter sheets on top of
                // each other.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });
        //统计
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns: setView always supplies six entries, four counts plus two blank
        // placeholders, so the grid fills exactly two rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View v, NumberCountModel info, int position) {
                try {
                    // isFastClickAction(v) throttles repeated taps on the same view so one tap
                    // opens one detail screen.
                    if (ToolUtils.isFastClickAction(v)) {
                        KLog.d("当前选中：" + position);
                        // Each tile position maps to one filter pair: 0 sends offCampus=0, while
                        // 1, 2 and 3 send onCampusDormFlag, onCampusAttendFlag and
                        // onCampusPracticeFlag set to 1. Positions 4 and 5 are the placeholders
                        // and match no branch, so tapping them does nothing.
                        if (position == 0) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).
                                    putExtra("title", getString(R.string.student_info_list_count)).
                                    putExtra("DIALOG_CONTENT_TITLE", info.getTitle()).
                                    putExtra("academic_id", facultyId).
                                    putExtra("academic_name", facultyName).
                                    putExtra("comeType", "OnCampus").
                                    putExtra("SEARCH_KEYWORD1", "offCampus").
                                    putExtra("SEARCH_VALUE1", "0").
                                    putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL"));
                        } else if (position == 1) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).
                                    putExtra("academic_id", facultyId).
                                    putExtra("academic_name", facultyName).
                                    putExtra("SEARCH_KEYWORD1", "onCampusDormFlag").
                                    putExtra("SEARCH_VALUE1", "1").
                                    putExtra("title", getString(R.string.student_info_list_count)).
                                    putExtra("DIALOG_CONTENT_TITLE", info.getTitle()).
                                    putExtra("comeType", "OnCampus").
                                    putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL"));
                        } else if (position == 2) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).
                                    putExtra("academic_id", facultyId).
                                    putExtra("academic_name", facultyName).
                                    putExtra("SEARCH_KEYWORD1", "onCampusAttendFlag").
                                    putExtra("SEARCH_VALUE1", "1").
                                    putExtra("title", getString(R.string.student_info_list_count)).
                                    putExtra("DIALOG_CONTENT_TITLE", info.getTitle()).
                                    putExtra("comeType", "OnCampus").
                                    putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL"));
                        } else if (position == 3) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).
                                    putExtra("title", getString(R.string.student_info_list_count)).
                                    putExtra("DIALOG_CONTENT_TITLE", info.getTitle()).
                                    putExtra("academic_id", facultyId).
                                    putExtra("academic_name", facultyName).
                                    putExtra("comeType", "OnCampus").
                                    putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL").
                                    putExtra("SEARCH_KEYWORD1", "onCampusPracticeFlag").
                                    putExtra("SEARCH_VALUE1", "1"));
                        }
                    }
                } catch (Exception e) {
                    // Failures while building or starting the intent are only printed; the tap is
                    // then simply lost.
                    e.printStackTrace();
                }
            }
        });
        //学院ID
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            getXY();
        }
        // Draws the chips immediately, before any data arrives, from whatever conditions the
        // shared view model already holds.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Observed with the view lifecycle owner, so no callback reaches this fragment after its
        // view is destroyed; any value other than "action" is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * Title: 刷新数据
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);
        // A plain refresh always restarts at page 1, so applying a new filter never keeps the page
        // of an earlier query.
        if (!isLoadMore) {
            page = 1;
        }
        // Page size is fixed at 20 and rows are requested in descending createTime order, with the
        // user's token sent in the X-Access-Token header.
        GetBuilder okHttpRequest = OkHttpUtils.get().
                addParams("pageNo", String.valueOf(page)).
                addParams("pageSize", "20").
                addHeader("X-Access-Token", JUtils.getToken(requireContext())).
                addParams("column", "createTime").
                addParams("order", "desc").
                url(url);
        // The whole request depends on this check: with no academic condition nothing is sent, no
        // error is shown and the screen keeps its previous data.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            okHttpRequest.addParams("facultyId", Objects.requireNonNull(viewModel.getAcademicCondition().getValue()).getId());
            // Copies the applied faculty into the fields so that later tile and table intents
            // describe the same faculty as the data on screen.
            facultyId = Objects.requireNonNull(viewModel.getAcademicCondition().getValue()).getId();
            facultyName = Objects.requireNonNull(viewModel.getAcademicCondition().getValue()).getName();
            // Major and class are added only when their conditions are set; otherwise the server
            // gets the faculty-wide query.
            if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
                okHttpRequest.addParams("majorId", Objects.requireNonNull(viewModel.getMajorCondition().getValue()).getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
                okHttpRequest.addParams("classId", Objects.requireNonNull(viewModel.getClassCondition().getValue()).getId());
            }
            if (!EmptyUtil.isNullOrEmpty(grade)) {
                okHttpRequest.addParams("grade", grade);
            }
            okHttpRequest.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    //请求出错
                    ToastUtils.show(R.string.base_server);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        KLog.json("-------->", response);
                        // The TypeToken carries the generic type so Gson builds the nested
                        // StudentInfoOverallModel rather than a plain map.
                        JBaseResponse<StudentInfoOverallModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                        }.getType());
                        // A response that failed or has an empty result leaves overallModel and
                        // the view untouched.
                        if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                            overallModel = baseResponse.getResult();
                            // Any exception thrown while drawing is caught by the surrounding try
                            // and printed.
                            setView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Title: 设置数据
     */

    private void setView() {
        //概览
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Each tile gets its count twice, once for each count slot of NumberCountModel. The
            // order here, total, dorm, attending and practice, must match the positions handled by
            // the tile click listener.
            NumberCountModel totalStudentModel = new NumberCountModel(false, false, "在校学生总人数", "", overallModel.getOverall().getTotalOnCampus(), overallModel.getOverall().getTotalOnCampus(), R.color.item_blue, "");
            NumberCountModel totalOnCampusDorm = new NumberCountModel(false, false, "在校住宿人数", "", overallModel.getOverall().getOnCampusDormNum(), overallModel.getOverall().getOnCampusDormNum(), R.color.black, "");
            NumberCountModel attendStudent = new NumberCountModel(false, false, "走读生人数", "", overallModel.getOverall().getOnCampusAttendNum(), overallModel.getOverall().getOnCampusAttendNum(), R.color.black, "");
            NumberCountModel totalOnCampusPractice = new NumberCountModel(false, false, "实习住宿人数", "", overallModel.getOverall().getOnCampusPracticeNum(), overallModel.getOverall().getOnCampusPracticeNum(), R.color.black, "");
            // One blank model is added twice to fill the last grid row; the tile click listener
            // handles no branch for positions 4 and 5.
            NumberCountModel defaultCountModel = new NumberCountModel("", "", "", "", R.color.black);
            mNumberAdapter.setInfoList(Arrays.asList(totalStudentModel, totalOnCampusDorm, attendStudent, totalOnCampusPractice, defaultCountModel, defaultCountModel));
            //值
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                // Only the first record gets the expand flag set, and only when the list is not
                // empty.
                overallModel.getRecords().get(0).setExpend(true);
            }
            // The rows follow the order of the records one to one, which is what lets the table
            // click listener look up overallModel.getRecords().get(row). A null records list makes
            // the conversion throw, and onResponse catches and prints it.
            table.setData(turnRecord2Form(overallModel.getRecords()));
            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
                for (Column column : table.getTableData().getColumns()) {
                    // Every column gets the same text format, replacing its default one, so the
                    // colour rule applies to all cells.
                    column.setDrawFormat(new TextDrawFormat<String>() {

                        @Override
                        protected void drawText(Canvas c, String content, Rect rect, Paint paint) {
                            // A cell is drawn in dialog_color7 when ToolUtils.getIntParse gives a
                            // value above zero or the text contains Chinese characters; any other
                            // cell, such as one whose parsed value is 0, is drawn in black.
                            if (ToolUtils.getIntParse(content) > 0 || ToolUtils.isContainChinese(content)) {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                            super.drawText(c, content, rect, paint);
                        }
                    });
                }
            }
            //table点击
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object model, int col, int row) {
                    try {
                        // A 1000 ms throttle so a quick double tap on a cell opens one screen.
                        if (ToolUtils.isFastClickAction(1000)) {
                            // Columns 1 to 4 open the student list filtered by the same flag pairs
                            // as tiles 0 to 3, narrowed to the tapped row's record through
                            // class_id and class_name. Column 0 and any column past 4 fall to
                            // default, which opens the class overall statistics screen for that
                            // record.
                            switch (col) {
                                case 1: {
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).
                                            putExtra("title", getString(R.string.student_info_list_count)).
                                            putExtra("DIALOG_CONTENT_TITLE", "在校学生总人数").
                                            putExtra("comeType", "OnCampus").
                                            putExtra("SEARCH_KEYWORD1", "offCampus").
                                            putExtra("SEARCH_VALUE1", "0").
                                            putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL").
                                            putExtra("academic_id", facultyId).
                                            putExtra("academic_name", facultyName).
                                            putExtra("class_id", overallModel.getRecords().get(row).getId()).
                                            putExtra("class_name", overallModel.getRecords().get(row).getName()));
                                }
                                break;
                                case 2: {
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).
                                            putExtra("title", getString(R.string.student_info_list_count)).
                                            putExtra("DIALOG_CONTENT_TITLE", "在校住宿人数").
                                            putExtra("comeType", "OnCampus").
                                            putExtra("SEARCH_KEYWORD1", "onCampusDormFlag").
                                            putExtra("SEARCH_VALUE1", "1").
                                            putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL").
                                            putExtra("academic_id", facultyId).
                                            putExtra("academic_name", facultyName).
                                            putExtra("class_id", overallModel.getRecords().get(row).getId()).
                                            putExtra("class_name", overallModel.getRecords().get(row).getName()));
                                }
                                break;
                                case 3: {
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).
                                            putExtra("title", getString(R.string.student_info_list_count)).
                                            putExtra("DIALOG_CONTENT_TITLE", "走读生人数").
                                            putExtra("comeType", "OnCampus").
                                            putExtra("SEARCH_KEYWORD1", "onCampusAttendFlag").
                                            putExtra("SEARCH_VALUE1", "1").
                                            putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL").
                                            putExtra("academic_id", facultyId).
                                            putExtra("academic_name", facultyName).
                                            putExtra("class_id", overallModel.getRecords().get(row).getId()).
                                            putExtra("class_name", overallModel.getRecords().get(row).getName()));
                                }
                                break;
                                case 4: {
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).
                                            putExtra("title", getString(R.string.student_info_list_count)).
                                            putExtra("DIALOG_CONTENT_TITLE", "实习住宿人数").
                                            putExtra("comeType", "OnCampus").
                                            putExtra("SEARCH_KEYWORD1", "onCampusPracticeFlag").
                                            putExtra("SEARCH_VALUE1", "1").
                                            putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL").
                                            putExtra("academic_id", facultyId).
                                            putExtra("academic_name", facultyName).
                                            putExtra("class_id", overallModel.getRecords().get(row).getId()).
                                            putExtra("class_name", overallModel.getRecords().get(row).getName()));
                                }
                                break;
                                default: {
                                    // This branch sends no search keyword or dialog title, only
                                    // the faculty and the row's record id and name with a
                                    // different type.
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).
                                            putExtra("title", getString(R.string.on_campus_overall_count)).
                                            putExtra("type", "INTENT_VALUE_STATISTICS_ON_CAMPUS_CLASS_OVERALL").
                                            putExtra("academic_id", facultyId).
                                            putExtra("academic_name", facultyName).
                                            putExtra("class_id", overallModel.getRecords().get(row).getId()).
                                            putExtra("class_name", overallModel.getRecords().get(row).getName()));
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Covers an out-of-range row or a failed start; the exception is only
                        // printed.
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Title: 转换
     */
    private List<StudentOnCampusClassFormModel> turnRecord2Form(List<AcademicRecordModel> records) {
        List<StudentOnCampusClassFormModel> models = new ArrayList<>();
        for (AcademicRecordModel model : records) {
            models.add(StudentOnCampusClassFormModel.turnRecord2Form(model));
        }
        return models;
    }


    /**
     * Title: 获取学院名称
     */
    private void getXY() {
        // Used only when no faculty argument was passed. It asks the leave service for the current
        // user's faculty, with the token built into the URL rather than sent as a header.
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
                    BaseTRes<AcademicInfoModel> model = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // The condition must be set before refreshData below, because refreshData
                    // sends nothing without it.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(model.getData().getId(), model.getData().getTitle(), "academic"));
                    facultyId = model.getData().getId();
                    facultyName = model.getData().getTitle();
                    // Publishes the resolved faculty through the view model so other observers
                    // sharing the activity scope receive the same id and title.
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    // This is the first real data load on the getXY path.
                    refreshData(false);
                } catch (Exception e) {
                    // A body that fails to parse or has no data lands here, and the user gets the
                    // same server toast as for a network error.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }


    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivFilter) {
            // Uses the same throttle as the tiles so the filter sheet opens once per tap; its
            // result returns through the view model's "action" signal observed in initViews.
            if (ToolUtils.isFastClickAction(view)) {
                SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Title: 获取实例
     */
    public static StudentOnCampusAcademicInfoOverallFormFragment getNewInstance(String academicId, String academicName, String comeType) {
        Bundle bundle = new Bundle();
        StudentOnCampusAcademicInfoOverallFormFragment fragment = new StudentOnCampusAcademicInfoOverallFormFragment();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("comeType", comeType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
