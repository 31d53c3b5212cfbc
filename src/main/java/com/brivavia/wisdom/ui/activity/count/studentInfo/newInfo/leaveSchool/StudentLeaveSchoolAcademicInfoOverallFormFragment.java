/*
 * Shows off-campus student statistics for one faculty as a grid of four headline counts above a
 * SmartTable with one row per returned record. onViewCreated runs initConstants, then initViews,
 * then refreshData. refreshData only sends a request once the activity-scoped StudentInfoViewModel
 * holds an academic condition. That condition comes from the arguments, or from getXY, which asks
 * the server for the current user's faculty and then refreshes. Each successful response is kept
 * in overallModel and drawn by setView. Taps on grid cells or table cells start
 * CountBaseFunctionActivity with extras describing the chosen off-campus filter, and filter
 * changes arrive through the view model's search action.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool;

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
import com.brivavia.wisdom.ui.activity.count.model.StudentLeaveSchoolClassFormModel;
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

import okhttp3.Call;

/**
 * 学院查看
 */
public class StudentLeaveSchoolAcademicInfoOverallFormFragment extends Fragment {

    /**
     * Start from the "academic_id" and "academic_name" arguments. refreshData and getXY overwrite
     * them with the current academic condition, so every launched screen gets the faculty that is
     * filtered now, not the one first passed in.
     */
    private String facultyId;
    private String facultyName;

    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * Found by id in onCreateView rather than bound by ButterKnife. Its row type matches what
     * turnRecord2Form produces.
     */
    private SmartTable<StudentLeaveSchoolClassFormModel> table;

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with any
     * other component that asks the same activity for it. The filter bottom sheet's choices reach
     * this fragment through it.
     */
    private StudentInfoViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    private CountNumberListAdapter mNumberAdapter;
    private SharedPreferences preferences;
    /**
     * Sent as pageNo; any refreshData(false) call first resets it to 1.
     */
    private int page = 1;

    private Context context;
    /**
     * Holds the last successful result. The table click handler looks up records in it by row
     * index, so it must be the same model whose records built the current table.
     */
    private StudentInfoOverallModel overallModel;//全校信息字段
    /**
     * Read from the "comeType" argument with no default, so it may be null; refreshData sends it
     * as "grade" only when it is non-empty.
     */
    private String grade;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind here, before onViewCreated, because initViews dereferences
        // ivFilter and both RecyclerViews right away.
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initConstants sets context, viewModel and the argument fields that
        // initViews reads, and initViews creates the adapters that refreshData's callback fills.
        // When no faculty id was passed, this first refreshData finds no academic condition and
        // sends nothing, and the real load starts from the getXY callback.
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        refreshData(false);
    }


    private void initConstants() {
        context = getActivity();
        // Uses the activity as context, so this fragment must be attached when onViewCreated runs.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These flags are cleared on the shared model, so any other screen in the same activity
        // that reads them sees false from this point on.
        viewModel.isShowClass = false;
        viewModel.isShowGrade = false;
        viewModel.isShowMajor = false;
        viewModel.isAcademicCanClear = false;

        // Without arguments, all three fields stay null. Later code checks them with
        // EmptyUtil.isNullOrEmpty before use.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            grade = getArguments().getString("comeType");
        }
    }

    private void initViews() {
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Alternates stripes by row index: rows 0, 2, 4 use the background color and rows
                // 1, 3, 5 use white.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        // Padding, hidden row and column sequence headers, and title size are set before any data
        // is loaded, so the first setData already draws with them.
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);

        // The chip row scrolls horizontally and shows one SearchCondition per active filter.
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip drops that condition type from the view model, rebuilds the
                // chips and reloads page 1. If this leaves the academic condition empty,
                // refreshData sends no request and the previous figures stay on screen.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Tapping a chip opens the same filter sheet as the filter icon, but only when
                // ToolUtils.isFastClick returns true.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance(
                            "筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset)
                    ).show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns, so the six cells built in setView make exactly two rows. Dividers are
        // added for both orientation values, 1 and 0.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        KLog.d("当前选中：" + position);
                        // Positions follow the list order in setView. 0 filters only on
                        // offCampus=1. 1, 2 and 3 also filter offCampusReason as 2, 3 and 1,
                        // matching the leave, suspension and internship counts. Positions 4 and 5
                        // are the blank placeholder cells and match no case, so tapping them does
                        // nothing.
                        switch (position) {
                            case 0:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("comeType", "LeaveSchool")
                                        .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL"));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "2")
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("comeType", "LeaveSchool")
                                        .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL"));
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD1", "offCampus")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                        .putExtra("SEARCH_VALUE2", "3")
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("comeType", "LeaveSchool")
                                        .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL"));
                                break;
                            case 3:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("comeType", "LeaveSchool")
                                        .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                        .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "1")
                                );
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Catches exceptions from building or starting the intent, such as getString
                    // on a detached fragment throwing IllegalStateException, and only prints them.
                    e.printStackTrace();
                }
            }
        });

        // A passed faculty id seeds the academic condition at once, so the refreshData in
        // onViewCreated can send its request. Otherwise the academic chip is hidden and getXY
        // supplies the faculty asynchronously.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            getXY();
        }
        // Runs after the seeding above, so the chip list already includes a passed-in faculty.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // Only the exact string "action" triggers a reload; any other value is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }


    private void refreshData(boolean isMore) {
        // Sends a GET with page size 20, sorted by createTime descending, with the login token in
        // the X-Access-Token header.
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);

        // A plain refresh always restarts from page 1. Only isMore=true keeps the current page.
        if (!isMore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page)).addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("column", "createTime").addParams("order", "desc")
                .url(url);

        // The request is built but only executed inside this block, so no academic condition means
        // no request. Major and class filters are nested here as well, so they are never sent
        // without a faculty.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // Keeps the fields in step with the filter so click extras match the figures on
            // screen.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();

            if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
                builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
                builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(grade)) {
                builder.addParams("grade", grade);
            }
            builder.build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure, a toast appears and the grid and table keep their
                    // previous contents.
                    ToastUtils.show(R.string.base_server);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        KLog.json("-------->", response);
                        // The generic TypeToken lets Gson build StudentInfoOverallModel inside the
                        // wrapper. A response that is unsuccessful or has an empty result leaves
                        // the display unchanged, and parse errors are printed and swallowed.
                        JBaseResponse<StudentInfoOverallModel> data = GsonUtils.fromJson(response,
                                new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                                }.getType());
                        if (data.getSuccess()) {
                            if (!EmptyUtil.isNullOrEmpty(data.getResult())) {
                                overallModel = data.getResult();
                                setView();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }


    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Four count cells: total off campus, off campus on leave, off campus on suspension
            // and off campus for internship, read from getOverall(). The first is blue and the
            // rest black.
            NumberCountModel model0 = new NumberCountModel(false, false, "离校学生总人数", "", overallModel.getOverall().getTotalOffCampus(), overallModel.getOverall().getTotalOffCampus(), R.color.item_blue, "");
            NumberCountModel model1 = new NumberCountModel(false, false, "请假离校人数", "", overallModel.getOverall().getTotalLeaveOffCampus(), overallModel.getOverall().getTotalLeaveOffCampus(), R.color.black, "");
            NumberCountModel model2 = new NumberCountModel(false, false, "休学离校人数", "", overallModel.getOverall().getSuspensionOffCampus(), overallModel.getOverall().getSuspensionOffCampus(), R.color.black, "");
            NumberCountModel model3 = new NumberCountModel(false, false, "实习离校人数", "", overallModel.getOverall().getInternshipOffCampus(), overallModel.getOverall().getInternshipOffCampus(), R.color.black, "");
            NumberCountModel model4 = new NumberCountModel("", "", "", "", R.color.black);
            // model4 is added twice as blank filler, so the six cells fill both rows of the
            // 3-column grid (4 + 2 = 6).
            mNumberAdapter.setInfoList(Arrays.asList(model0, model1, model2, model3, model4, model4));


            // The first record is marked expanded before the table is built. The emptiness check
            // keeps get(0) from throwing on an empty list.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
            // Row order in the table equals record order, which the click handler below relies on.
            table.setData(turnRecord2Form(overallModel.getRecords()));

            //添加样式
            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
                // Every column gets a text format that colors the value before drawing. For
                // example, "5" or text with Chinese characters is drawn in dialog_color7, while
                // "0" is drawn black, so zero counts stand out less.
                for (Column column : table.getTableData().getColumns()) {
                    column.setDrawFormat(new TextDrawFormat<String>() {
                        @Override
                        protected void drawText(Canvas canvas, String value, Rect rect, Paint selfPaint) {
                            if (ToolUtils.getIntParse(value) > 0 || ToolUtils.isContainChinese(value)) {
                                selfPaint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                selfPaint.setColor(ColorUtils.getColor(R.color.black));
                            }
                            super.drawText(canvas, value, rect, selfPaint);
                        }
                    });
                }
            }

            // A new listener is set after each setData. row indexes overallModel.getRecords(), and
            // each record's id and name are passed on as class_id and class_name.
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object o, int col, int row) {
                    try {
                        // Clicks are accepted only when ToolUtils.isFastClickAction(1000) returns
                        // true.
                        if (ToolUtils.isFastClickAction(1000)) {
                            // Columns 1 to 4 use the same offCampus and offCampusReason pairs as
                            // grid positions 0 to 3. Any other column, including the first, opens
                            // the leave-school class overview for that row instead.
                            switch (col) {
                                case 1:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "离校学生总人数")
                                            .putExtra("comeType", "LeaveSchool")
                                            .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    );
                                    break;
                                case 2:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "2")
                                            .putExtra("DIALOG_CONTENT_TITLE", "请假离校人数")
                                            .putExtra("comeType", "LeaveSchool")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    );
                                    break;
                                case 3:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "休学离校人数")
                                            .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "3")
                                            .putExtra("comeType", "LeaveSchool")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    );
                                    break;
                                case 4:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "实习离校人数")
                                            .putExtra("comeType", "LeaveSchool")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "1")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    );
                                    break;
                                default:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_school_overall_count))
                                            .putExtra("type", "INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_CLASS_OVERALL")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName()));
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // Errors such as a row outside the records list, or a detached fragment,
                        // are printed here instead of crashing.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //转换院列表->班级表格数据
    private List<StudentLeaveSchoolClassFormModel> turnRecord2Form(List<AcademicRecordModel> records) {
        // Builds one form row per record in the same order; a null list throws from the loop.
        List<StudentLeaveSchoolClassFormModel> formModels = new ArrayList<>();
        for (AcademicRecordModel model : records) {
            formModels.add(StudentLeaveSchoolClassFormModel.turnRecord2Form(model));
        }
        return formModels;
    }


    //获取当前老师所带院系
    private void getXY() {
        // The token is passed into getLeaveUrl instead of a header, and the request carries
        // "get_my_academic".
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
                    BaseTRes<AcademicInfoModel> data = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());


                    // The condition must be set before refreshData below, because refreshData
                    // skips the request entirely while it is empty. If getData() is null, the
                    // exception lands in the catch, a toast is shown and no refresh happens.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(data.getData().getId(), data.getData().getTitle(), "academic"));

                    // The fields are updated to match the condition set above. The AcademicModel
                    // is published on academicCallback so other observers of the shared model
                    // learn the resolved faculty.
                    facultyId = data.getData().getId();
                    facultyName = data.getData().getTitle();
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));


                    // The chips are rebuilt first so the new faculty appears, then page 1 is
                    // loaded with it.
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or missing-data failure shows the same server-error toast as a
                    // network failure.
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }


    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        // The bottom sheet does not call back directly. Its choices come back through the view
        // model's search action observer set up in initViews.
        if (view.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(view)) {
                SearchStudentInfoBottomSheetFragment.getNewInstance(
                        "筛选",
                        getString(R.string.dialog_negative),
                        getString(R.string.base_reset)
                ).show(getParentFragmentManager(), "");
            }
        }
    }


    @Override
    public void onResume() {
        // No work on resume; data reloads only through refreshData calls.
        super.onResume();
    }

    /**
     * Stores grade under the "comeType" key, which initConstants reads back into grade. Launched
     * activities get a separate "comeType" extra set to "LeaveSchool".
     */
    public static StudentLeaveSchoolAcademicInfoOverallFormFragment getNewInstance(String academicId, String academicName, String grade) {
        Bundle bundle = new Bundle();
        StudentLeaveSchoolAcademicInfoOverallFormFragment fragment = new StudentLeaveSchoolAcademicInfoOverallFormFragment();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("comeType", grade);

        fragment.setArguments(bundle);
        return fragment;
    }
}
