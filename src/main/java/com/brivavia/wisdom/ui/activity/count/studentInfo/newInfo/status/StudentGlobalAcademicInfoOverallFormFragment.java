/*
 * Shows faculty-wide student status statistics: a grid of summary counts above a zoomable
 * per-class table, both filled from one paged GET to the statistics endpoint, with tiles and cells
 * opening filtered student lists. Setup runs in onViewCreated as initConstants, initViews and then
 * refreshData. The order matters because initViews puts the faculty filter into the
 * activity-scoped StudentInfoViewModel, and refreshData needs that filter before it sends
 * anything. When no faculty is passed in, loadAcademicCondition fetches one first and then starts
 * the load itself. Chip deletion and the view model's search action both lead back into
 * refreshData, whose reply replaces overallModel and redraws through setView.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status;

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
import com.brivavia.wisdom.ui.activity.count.model.StudentGlobalClassFormModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoOverallModel;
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
 * Keeps its state in fields shared by the network callbacks and the click listeners: facultyId,
 * facultyName and grade go into the list intents, and overallModel backs both the tiles and the
 * table rows.
 */
public class StudentGlobalAcademicInfoOverallFormFragment extends Fragment {
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    /**
     * Sent as pageNo. refreshData resets it to 1 on any call with isMore false, and the page size
     * is fixed at 20.
     */
    private int page = 1;
    private SharedPreferences preferences;
    /**
     * Rows come from turnRecord2Form, so table row i is overallModel's records().get(i); the table
     * click listener relies on this alignment.
     */
    private SmartTable<StudentGlobalClassFormModel> table;
    private Context context;
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Holds the last successful stats result. It is replaced only when the server reports success
     * with a non-empty result, so a failed reload leaves the previous numbers on screen.
     */
    private StudentInfoOverallModel overallModel;
    /**
     * Taken from the host activity's ViewModelProvider, so the filter conditions and flags set
     * here are shared with anything else in the same activity that reads this model.
     */
    private StudentInfoViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * facultyId and facultyName start from the arguments and are overwritten from the view model's
     * academic condition on each request. grade is set only in initConstants, from the comeType
     * argument.
     */
    private String facultyId, facultyName, grade;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, view);
        // The table is looked up by hand rather than through ButterKnife. It must be assigned here
        // because initViews configures it before any data arrives.
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants fills context and viewModel, which initViews uses. initViews sets the
        // academic condition, which refreshData checks before sending. If no faculty was passed
        // in, this first refreshData sends nothing, and loadAcademicCondition starts the load when
        // its reply arrives.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        // The activity serves as the context for preferences, adapters and every startActivity
        // call in this fragment.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These flags are set on the activity-scoped model, so they turn class, grade and major
        // off, and block clearing the academic filter, for every reader of that model in the same
        // activity.
        viewModel.isShowClass = false;
        viewModel.isShowGrade = false;
        viewModel.isShowMajor = false;
        viewModel.isAcademicCanClear = false;
        // With no arguments all three fields stay null. With arguments, a missing academic id or
        // name becomes an empty string through the default, while a missing comeType leaves grade
        // null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            // The comeType argument is stored as grade. It is later sent as the grade query
            // parameter and as the GRADE_NAME and GRADE_VALUE extras.
            grade = getArguments().getString("comeType");
        }
    }

    private void initViews() {
        // Stripes the content rows by the parity of cellInfo.row: rows 0, 2 and 4 get the
        // background color, and rows 1, 3 and 5 get white.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });
        // Padding, hidden sequence headers, title size and zoom are set once, before any data;
        // setView later replaces only the data, the draw formats and the click listener.
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);
        // The filter icon is forced visible so the filter sheet can always be opened from this
        // screen.
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        // Deleting a chip drops that condition type from the view model, rebuilds the chips from
        // the remaining conditions and reloads from page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        // Tapping a chip body opens the same filter sheet as the filter icon.
        // ToolUtils.isFastClick guards it against repeated taps.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative),
                            getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });
        // The grid shows three tiles per row, so the six tiles from setView fill two rows, with
        // divider decorations in both directions.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Tile positions follow the list order built in setView. Position 0 opens the full list, 1
        // filters state 2, 2 filters delayRegisterFlag 1, 3 filters notRegisterFlag 1 and 4
        // filters state 3. Reordering that list changes what each tile opens, and a position with
        // no branch opens nothing.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel data, int position) {
                // Any exception while building or starting the intent is printed, and the tap is
                // dropped.
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        KLog.d("当前选中：" + position);
                        if (position == 0) {
                            // The total list carries faculty and grade but no SEARCH_KEYWORD1
                            // pair. Each of the other branches adds exactly one keyword and value
                            // pair.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                    .putExtra("GRADE_NAME", grade)
                                    .putExtra("GRADE_VALUE", grade)
                            );
                        } else if (position == 1) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                    .putExtra("GRADE_NAME", grade)
                                    .putExtra("GRADE_VALUE", grade)
                            );
                        } else if (position == 2) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("SEARCH_KEYWORD1", "delayRegisterFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                    .putExtra("GRADE_NAME", grade)
                                    .putExtra("GRADE_VALUE", grade)
                            );
                        } else if (position == 3) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                    .putExtra("SEARCH_KEYWORD1", "notRegisterFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("GRADE_NAME", grade)
                                    .putExtra("GRADE_VALUE", grade)
                            );
                        } else if (position == 4) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "3")
                                    .putExtra("GRADE_NAME", grade)
                                    .putExtra("GRADE_VALUE", grade)
                            );
                        }
                    }
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A faculty passed in becomes the academic condition at once. Otherwise isShowAcademic is
        // cleared and the faculty is fetched, and refreshData runs from that fetch's reply.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            loadAcademicCondition();
        }
        // Chips are built now from whatever conditions the shared view model already holds, so
        // filters set earlier in the same activity appear at once.
        mSearchAdapter.
                setInfoList(viewModel.getSearchResult());
        // Only the value "action" triggers a reload; other values posted to getSearchAction are
        // ignored. The observer is bound to the view lifecycle, so it stops when the view is
        // destroyed.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s ->
                {
                    if ("action".equals(s)) {
                        mSearchAdapter.setInfoList(viewModel.getSearchResult());
                        refreshData(false);
                    }
                }
        );
    }

    private void refreshData(boolean isMore) {
        // Every request sends pageNo, a pageSize of 20, a descending sort on createTime, jsVisible
        // 1 and the access token as the X-Access-Token header.
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);
        // A fresh load with isMore false starts from page 1. A call with isMore true keeps the
        // current page value.
        if (!isMore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addParams("jsVisible", "1")
                .url(url);
        // No request is sent without an academic condition. Every stats load therefore depends on
        // the faculty being set first, either from the arguments or by loadAcademicCondition.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // The fields follow the active filter, so later tile and table taps open lists for the
            // faculty actually shown.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
            // Major and class are added only when set, and grade only when non-empty. Example:
            // faculty F, no major, class C and grade G produce facultyId=F, classId=C and grade=G,
            // with no majorId.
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
                    // A network failure only shows a toast; overallModel and the screen keep their
                    // previous state.
                    ToastUtils.show(R.string.base_server);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        KLog.json("-------->", response);
                        JBaseResponse<StudentInfoOverallModel> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                        }.getType());
                        // Only a successful, non-empty result replaces overallModel. An
                        // unsuccessful reply leaves the old data, and a parse exception is
                        // printed.
                        if (res.getSuccess() && !EmptyUtil.isNullOrEmpty(res.getResult())) {
                            overallModel = res.getResult();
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
     * Rebuilds both views from overallModel: first the tile list, then the table data, the
     * per-column draw formats and the click listener for the new rows.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            NumberCountModel p1 = new NumberCountModel(false, false, "在籍总人数", "", overallModel.getOverall().getHaveSchoolStateNum(), overallModel.getOverall().getHaveSchoolStateNum(), R.color.item_blue, "");
            NumberCountModel p2 = new NumberCountModel(false, false, "已注册人数", "", overallModel.getOverall().getRegisterNum(), overallModel.getOverall().getRegisterNum(), R.color.black, "");
            NumberCountModel p3 = new NumberCountModel(false, false, "暂缓注册人数", "", overallModel.getOverall().getDelayRegisterNum(), overallModel.getOverall().getDelayRegisterNum(), R.color.black, "");
            NumberCountModel p4 = new NumberCountModel(false, false, "未注册人数", "", overallModel.getOverall().getNotRegisterNum(), overallModel.getOverall().getNotRegisterNum(), R.color.black, "");
            NumberCountModel p5 = new NumberCountModel(false, true, "休学人数", "", overallModel.getOverall().getSuspensionNum(), overallModel.getOverall().getSuspensionNum(), R.color.black, "");
            // A null or empty dual-culture count is passed as "0" in the first count argument,
            // while the second count argument gets the raw value.
            NumberCountModel p9 = new NumberCountModel(false, true, "联合培养学生人数", "", EmptyUtil.isNullOrEmpty(overallModel.getOverall().getDualCultureNum()) ? "0" : overallModel.getOverall().getDualCultureNum(), overallModel.getOverall().getDualCultureNum(), R.color.black, "");
            NumberCountModel p8 = new NumberCountModel("", "", "", "", R.color.black);
            // This list order fixes the tile positions that the tile click listener in initViews
            // switches on.
            mNumberAdapter.setInfoList(Arrays.asList(p1, p2, p3, p4, p5, p9));
            // The first record is flagged with setExpend(true) before the records are converted
            // into table rows.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
            // setData replaces the whole table, so the draw formats and click listener below must
            // be attached again on every reload.
            table.setData(turnRecord2Form(overallModel.getRecords()));
            // Each column gets a fresh TextDrawFormat whose drawText picks the color per cell at
            // draw time.
            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
                for (Column column : table.getTableData().getColumns()) {
                    TextDrawFormat<String> textDrawFormat = new TextDrawFormat<String>() {

                        @Override
                        protected void drawText(Canvas c, String content, Rect rect, Paint paint) {
                            //覆写该方法,每个单元格的文字内容都会执行这个方法
                            if (ToolUtils.getIntParse(content) > 0 || ToolUtils.isContainChinese(content)) {
                                // A cell whose content parses above zero, such as a count of 5, or
                                // holds Chinese text, such as a class name, is drawn in
                                // dialog_color7. A cell that parses to 0 or below and has no
                                // Chinese text stays black.
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                            // The paint color must be set before super.drawText, which draws the
                            // text using that paint.
                            super.drawText(c, content, rect, paint);
                        }
                    };
                    column.setDrawFormat(textDrawFormat);
                }
            }
            // Taps map the column to a filter and the row to a record: col 1 is the total, 2 is
            // state 2, 3 is state 6, 4 is delayRegisterFlag 1, 5 is notRegisterFlag 1, 6 is state
            // 3 and 7 is dualCultureFlag 1. Example: a tap at col 4, row 2 opens the
            // delay-register list for the id and name of records().get(2).
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object o, int col, int row) {
                    try {
                        // ToolUtils.isFastClickAction(2000) throttles repeated taps. An exception,
                        // such as a row outside the records list, is printed and the tap is
                        // ignored.
                        if (ToolUtils.isFastClickAction(2000)) {
                            switch (col) {
                                case 1:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "在籍总人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    );
                                    break;
                                case 2:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "已注册人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("SEARCH_KEYWORD1", "state")
                                            .putExtra("SEARCH_VALUE1", "2")
                                    );
                                    break;
                                case 3:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "复学注册人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("SEARCH_KEYWORD1", "state")
                                            .putExtra("SEARCH_VALUE1", "6")
                                    );
                                    break;
                                case 4:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "暂缓注册人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("SEARCH_KEYWORD1", "delayRegisterFlag")
                                            .putExtra("SEARCH_VALUE1", "1")
                                    );
                                    break;
                                case 5:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "未注册人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("SEARCH_KEYWORD1", "notRegisterFlag")
                                            .putExtra("SEARCH_VALUE1", "1")
                                    );
                                    break;
                                case 6:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "休学人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("SEARCH_KEYWORD1", "state")
                                            .putExtra("SEARCH_VALUE1", "3")
                                    );
                                    break;
                                case 7:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "联合培养学生人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("SEARCH_KEYWORD1", "dualCultureFlag")
                                            .putExtra("SEARCH_VALUE1", "1")
                                    );
                                    break;
                                // Any other column, including column 0, opens the class overview
                                // type with only the faculty and class extras, and no grade or
                                // search keyword.
                                default:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_status_overall_count))
                                            .putExtra("type", "INTENT_VALUE_STATISTICS_STATUS_CLASS_OVERALL")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    );
                                    break;
                            }
                        }
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Converts the records one for one in list order. This keeps table row indexes aligned with
     * overallModel's records for the table click listener.
     */
    private List<StudentGlobalClassFormModel> turnRecord2Form(List<AcademicRecordModel> list) {
        List<StudentGlobalClassFormModel> result = new ArrayList<>();
        for (
                AcademicRecordModel model : list) {
            result.add(StudentGlobalClassFormModel.turnRecord2Form(model));
        }
        return result;
    }

    private void loadAcademicCondition() {
        // Calls the leave service's get_my_academic action, with the token passed into the URL
        // builder instead of being sent as a header.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(
                context));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<AcademicInfoModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                            }.getType());
                            // The academic condition is set before refreshData runs, because
                            // refreshData sends nothing without it. The fields, academicCallback
                            // and chips are updated first so they match the faculty being loaded.
                            viewModel.getAcademicCondition().
                                    setValue(new SearchCondition(res.getData().getId(), res.getData().getTitle(), "academic")
                                    );
                            facultyId = res.getData().getId();
                            facultyName = res.getData().getTitle();
                            viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                            mSearchAdapter.
                                    setInfoList(viewModel.getSearchResult());
                            refreshData(false);
                        } catch (Exception e) {
                            // Missing data or bad JSON ends here with a printed trace and a toast,
                            // and no stats request is made.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    @OnClick(R.id.ivFilter)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFilter:
                // The filter sheet opens in the parent fragment manager, throttled by
                // ToolUtils.isFastClickAction on the tapped view.
                if (ToolUtils.isFastClickAction(v)) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative),
                            getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Only calls through to Fragment. Reloads come from the search action and chip deletion,
        // not from resuming.
        super.onResume();
    }

    /**
     * Packs the arguments under the keys that initConstants reads; comeType is read back there as
     * grade.
     */
    public static StudentGlobalAcademicInfoOverallFormFragment getNewInstance(String academicId, String academicName,
                                                                              String comeType) {
        Bundle bundle = new Bundle();
        StudentGlobalAcademicInfoOverallFormFragment studentCommonInfoListFragment = new StudentGlobalAcademicInfoOverallFormFragment();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("comeType", comeType);
        studentCommonInfoListFragment.setArguments(bundle);
        return studentCommonInfoListFragment;
    }
}
