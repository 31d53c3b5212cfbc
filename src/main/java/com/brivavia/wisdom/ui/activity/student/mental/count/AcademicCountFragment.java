/*
 * Shows one faculty's mental-health statistics for one term in four sections: a grid of
 * current-term totals, a grid of the previous term's totals, a list of per-class rows and a pie
 * chart of focus-student levels. When the view is created, and again on every filter change, three
 * independent GET requests go out. Each uses the term id from the activity-scoped MentalViewModel
 * and the current faculty id, and each renders only its own section when its response succeeds.
 * The filter bottom sheet writes term, major and grade conditions into the shared view model and
 * posts an "action" value; this fragment observes that value to adopt the new faculty and term and
 * reload. The faculty and class values arrive in the arguments bundle built by getNewInstance.
 */
package com.brivavia.wisdom.ui.activity.student.mental.count;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.DataAnalysisListModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.GradeLevelAnalysisModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.SemesterAnalysisModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchCountBottomSheetFragment;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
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
 * Create instances through getNewInstance so the bundle keys read in initConstants are present.
 * Without a bundle, facultyId stays null, and Java string concatenation then puts the text null
 * into every request URL.
 */
public class AcademicCountFragment extends Fragment {

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    private Context context;
    private SharedPreferences preferences;

    /**
     * getDataList resets this to 1 when it is not loading more. getCountData and
     * getGradeLevelAnalysis send it as the pageNo query parameter. Every call in this class passes
     * isLoadMore as false, so the value sent stays 1.
     */
    private int page = 1;

    /**
     * Holds the current-term cells. The top grid's click handler reacts to positions 1 and 3, so
     * the cell order built in setView matters.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Holds the previous term's three cells. It has no click listener.
     */
    private CountNumberListAdapter mNumberAdapter2;
    /**
     * Holds the filter chips. They are rebuilt from viewModel.getSearchResult() after every
     * condition change.
     */
    private SelectOptionListAdapter mSearchAdapter;
    @BindView(R.id.llTitleContent)
    LinearLayout llTitleContent;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;

    /**
     * Per-class rows. setClassView replaces the whole list on each response.
     */
    private AcademicCount2ListAdapter studentListAdapter;
    /**
     * Holds the list from the latest class response, or an empty list after a failed or empty one.
     */
    private List<DataAnalysisListModel> studentInfoModelList;
    @BindView(R.id.tvContentTitle1)
    TextView tvContentTitle1;
    @BindView(R.id.tvContentTitle2)
    TextView tvContentTitle2;
    @BindView(R.id.tvContentTitle3)
    TextView tvContentTitle3;

    /**
     * The view model is shared with the host activity. It supplies the access token, the term id
     * and the term, major and grade conditions read by every request.
     */
    private MentalViewModel viewModel;
    /**
     * Holds the last successful summary result. setView reads it to build both number grids.
     */
    private SemesterAnalysisModel overallModel;

    //学院ID
    private String facultyId;
    /**
     * Sent with facultyId in every detail Intent. The filter's "action" handler replaces the pair
     * together.
     */
    private String facultyName;

    //班级ID
    private String classId;
    private String className;

    @BindView(R.id.gradeLevelPieChart)
    PieChart gradeLevelPieChart;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mental_count_list, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because initViews and the three fetches read viewModel and
        // facultyId, which it assigns.
        initConstants();
        initViews();
        // The three requests run independently and may finish in any order. Each returns early
        // without a request when no term id is set.
        getCountData(viewModel.getTermId(), facultyId);
        getDataList(false, viewModel.getTermId(), facultyId);
        getGradeLevelAnalysis(viewModel.getTermId(), facultyId);
    }

    private void initConstants() {
        // The activity context is used for the layout managers, the adapters, the progress dialog
        // and starting the detail activities.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // The model is scoped to the activity, so any fragment of the same activity that asks for
        // MentalViewModel gets this same instance and its conditions.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // Both flags are set on the shared model each time the view is created, before the filter
        // sheet can be opened from this screen.
        viewModel.isShowClass = false;
        viewModel.isShowGrade = true;

        // A missing key falls back to an empty string. With no bundle at all, the four fields stay
        // null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");

        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Gives the chip adapter the major and class filter types before any condition list is set
        // on it.
        mSearchAdapter.addSearchStatus("major");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition model, int position) {
                // Clears that condition type in the view model, redraws the chips from what
                // remains, then reloads all three sections. facultyId is not changed here, so
                // removing the major chip still queries the faculty last used.
                viewModel.deleteSearchCondition(model.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                getCountData(viewModel.getTermId(), facultyId);
                getDataList(false, viewModel.getTermId(), facultyId);
                getGradeLevelAnalysis(viewModel.getTermId(), facultyId);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition model, int position) {
                // The chip tap and the filter icon in onClick open the same sheet, with the same
                // title and buttons.
                if (ToolUtils.isFastClick()) {
                    //筛选弹窗
                    SearchCountBottomSheetFragment.getNewInstance(
                            "筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)
                    ).show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 0, 0, 0);
        // Three columns, so the nine current-term cells from setView fill three rows. The two
        // decorations draw the lines between rows and between columns.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View v, NumberCountModel model, int position) {
                // A repeated rapid tap returns here, so the detail screen is not started twice.
                if (!ToolUtils.isFastClickAction(v)) {
                    return;
                }
                // Positions follow the list order in setView: index 1 is the focus-student total
                // and index 3 is the weekly new count. Other cells do nothing. Both Intents read
                // the term condition's name, so a tap needs that condition to hold a value.
                if (position == 1) {
                    //重点关注学生总数
                    context.startActivity(
                            new Intent(context, MentalBaseFunctionActivity.class)
                                    .putExtra("title", "重点关注学生总数")
                                    .putExtra("type", "INTENT_VALUE_FOCUS_STUDENT_ANALYSIS")
                                    .putExtra("TERM_ID", viewModel.getTermId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                    );
                } else if (position == 3) {
                    //本周新增异常学生
                    context.startActivity(
                            new Intent(context, MentalBaseFunctionActivity.class)
                                    .putExtra("title", "本周新增异常学生")
                                    .putExtra("type", "INTENT_VALUE_WEEK_ADD_ABNORMAL")
                                    .putExtra("TERM_ID", viewModel.getTermId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                    );
                }
            }
        });

        // Second grid for the previous term. Its three cells fill one row.
        top2RecyclerView.setPadding(0, 0, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row is one class. The row listener below receives the tapped cell's position within
        // a row, not the row index.
        bottomRecyclerView.setAdapter(studentListAdapter = new AcademicCount2ListAdapter(context));
        bottomRecyclerView.setPadding(0, 0, 0, 0);
        bottomRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        studentListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DataAnalysisListModel>() {
            @Override
            public void onItemClick(View view, DataAnalysisListModel dataAnalysisListModel, int position) {
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                // position is the tapped cell of a class row's grid: cell 1 (the focus-student
                // total) opens the focus-student analysis, and every other cell opens that class's
                // statistics. Both pass the row's id as class_id.
                if (position == 1) {
                    //重点关注学生总数
                    context.startActivity(
                            new Intent(context, MentalBaseFunctionActivity.class)
                                    .putExtra("title", "重点关注学生总数")
                                    .putExtra("type", "INTENT_VALUE_FOCUS_STUDENT_ANALYSIS")
                                    .putExtra("TERM_ID", viewModel.getTermId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", dataAnalysisListModel.getId())
                                    .putExtra("name", dataAnalysisListModel.getName())
                    );
                } else {
                    context.startActivity(
                            new Intent(context, MentalBaseFunctionActivity.class)
                                    .putExtra("title", dataAnalysisListModel.getName() + "统计")
                                    .putExtra("type", "INTENT_VALUE_CLASS_COUNT")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", dataAnalysisListModel.getId())
                                    .putExtra("name", dataAnalysisListModel.getName())
                                    .putExtra("TERM_ID", viewModel.getTermId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                    );
                }
            }
        });

        // Seeds the major condition with the faculty passed in, so its chip shows and a later
        // "action" keeps this faculty unless the sheet changes it. This is skipped when no faculty
        // id was passed.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getMajorCondition().setValue(new SearchCondition(facultyId, facultyName, "major"));
        }
        // The chips show whatever conditions the shared model already holds, including ones set
        // earlier in the same activity.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // Only the "action" value triggers a reload. If the term condition holds no value,
        // getValue() throws, the exception is caught below and nothing reloads. An empty major
        // condition keeps the previous faculty.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            try {
                if ("action".equals(action)) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
                        // facultyId and facultyName are replaced together, so later Intents carry
                        // a matching id and name.
                        this.facultyId = viewModel.getMajorCondition().getValue().getId();
                        this.facultyName = viewModel.getMajorCondition().getValue().getName();
                    }
                    // The term id is copied into the model before the fetches, because each fetch
                    // uses getTermId both in its URL and in its early-return check.
                    viewModel.setTermId(viewModel.getTermCondition().getValue().getId());
                    // The chips are redrawn before the requests, so they reflect the new
                    // conditions even if a request fails.
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    getCountData(viewModel.getTermId(), this.facultyId);
                    getDataList(false, viewModel.getTermId(), this.facultyId);
                    getGradeLevelAnalysis(viewModel.getTermId(), this.facultyId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //班级显示
        tvContent1.setText("班级名称");
        tvContent2.setText("注册学生数(人)");
        tvContent3.setText("重点关注学生(人)");
        // Two lines with an end ellipsis keep long header labels from stretching the header row.
        tvContent1.setMaxLines(2);
        tvContent2.setMaxLines(2);
        tvContent3.setMaxLines(2);
        tvContent1.setEllipsize(TextUtils.TruncateAt.END);
        tvContent2.setEllipsize(TextUtils.TruncateAt.END);
        tvContent3.setEllipsize(TextUtils.TruncateAt.END);
        tvContentTitle1.setText("学生总体分析");
        tvContentTitle2.setText("各班级学生分析");
        tvContentTitle3.setText("重点关注学生分类");
        tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
        llListBackground.setBackgroundResource(R.color.mental_list_title_background);
        // Both the list header background and the title row are hidden after being styled. The
        // labels set above are only seen if either is made visible again.
        llListBackground.setVisibility(View.GONE);
        llTitleContent.setVisibility(View.GONE);
    }

    /**
     * Called again on every successful grade-level response with the same chart, so each setting
     * here replaces the previous render rather than adding to it.
     */
    private void initPieChart(PieChart mPieChart, GradeLevelAnalysisModel gradeLevelAnalysisModel) {
        Legend legend = mPieChart.getLegend();
        legend.setEnabled(true); // 是否启用图例
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM); //比例块[标签]的位置 垂直方向底部
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER); // 比例块[标签]的位置 水平居中
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL); // 比例块[标签]的方向  水平
        legend.setForm(Legend.LegendForm.SQUARE); // 比例块[标签]的形状  方形
        legend.setTextColor(ColorUtils.getColor(R.color.black)); // 字体颜色


        //饼状图数据
        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();
        //各块颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        try {
            // Three counts in a fixed order. The slice at index i gets the color at index i, so a
            // new or reordered level needs matching changes in both lists.
            int general = ToolUtils.getIntParse(gradeLevelAnalysisModel.getCommonlyTotal());
            int gradeHigher = ToolUtils.getIntParse(gradeLevelAnalysisModel.getHigherTotal());
            int gradeHighest = ToolUtils.getIntParse(gradeLevelAnalysisModel.getHighestTotal());

            colors.add(ColorUtils.getColor(R.color.dialog_color1));
            colors.add(ColorUtils.getColor(R.color.dialog_color2));
            colors.add(ColorUtils.getColor(R.color.dialog_color3));

            yValues.add(new PieEntry(general, "一般"));
            yValues.add(new PieEntry(gradeHigher, "较高"));
            yValues.add(new PieEntry(gradeHighest, "最高"));

            // The center text is the sum of the three counts. For example, counts 5, 3 and 2 give
            // 共计, a line break, then 10人.
            mPieChart.setCenterText("共计\n" + (general + gradeHigher + gradeHighest) + "人");
            mPieChart.setCenterTextSize(20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setColors(colors);
        //饼图
        dataSet.setSliceSpace(2f);  // 设置饼状Item之间的间隙
        dataSet.setSelectionShift(5f); // 设置饼状Item被选中时变化的距离
        // This per-set flag is overridden by data.setDrawValues(true) below. In MPAndroidChart the
        // data-level call applies to every set it holds, so the values are drawn.
        dataSet.setDrawValues(false);   //设置是否显示数据实体
        dataSet.setValueLinePart1OffsetPercentage(80.f);        //数据连接线距图形片内部边界的距离，为百分数
        dataSet.setValueLinePart1Length(0.4f);      //连接线第一段的长度
        dataSet.setValueLinePart2Length(0.3f);      //连接线第二段的长度
        dataSet.setHighlightEnabled(true);
        dataSet.setValueLineWidth(2f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineColor(Color.BLACK);     //连接线的颜色
        dataSet.setValueTextColor(Color.BLACK);     //数值的颜色

        PieData data = new PieData(dataSet);
        data.setDrawValues(true);        //设置是否显示数据实体
        // With setUsePercentValues(true), each value becomes that slice's share of the total. For
        // counts 5, 3 and 2, the labels read 50, 30 and 20 percent.
        data.setValueFormatter(new PercentFormatter(mPieChart));      //数值以百分比格式显示
        data.setValueTextSize(12f);      //设置所有DataSet内数据实体（百分比）的文本字体大小
        mPieChart.setData(data);

        mPieChart.setEntryLabelColor(Color.BLACK); //设置pieChart图表文本字体颜色
        mPieChart.setEntryLabelTextSize(8f);//设置pieChart图表文本字体大小
        mPieChart.setUsePercentValues(true);//设置pieChart图表上的数值是否使用百分比
        mPieChart.setDrawHoleEnabled(true);//设置pieChart是否显示饼图中间的空心
        mPieChart.setDrawEntryLabels(false); //设置pieChart是否在饼图上显示标签文字
        mPieChart.setHighlightPerTapEnabled(true);
        mPieChart.setRotationEnabled(false);  //设置pieChart图表是否可以手动旋转
        mPieChart.setDrawCenterText(true);    //设置pieChart图表是否显示中间文本
        //设置pieChart图表默认不高亮
        mPieChart.highlightValues(null);

        // Ten units of top and bottom padding leave room for the value lines drawn outside the
        // slices.
        mPieChart.setExtraOffsets(0.f, 10.f, 0.f, 10.f);
        //设置中间空心的大小
        mPieChart.setHoleRadius(70);

        Description description = new Description();
        description.setText("");
        mPieChart.setDescription(description);

        //刷新图表
        mPieChart.invalidate();
    }

    /**
     * Every caller passes the term id as the first argument and the faculty id as the second, so
     * the URL ends in termId/facultyId.
     */
    private void getCountData(String academicId, String majorId) {
        String url = ApiService.getMentalHealthUrl("data_analysis/faculty_student_analysis_by_semester_id/") + academicId + "/" + majorId;
        // Returns before any request when no term is selected. The URL built above is not used.
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId())) {
            return;
        }
        KLog.d(url);
        // The token header comes from the shared model, and pageNo comes from the page field.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        // A grade is only sent when the grade condition holds a value. Without it, the server gets
        // no grade filter.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast is shown. The grids keep their earlier
                        // numbers.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JBaseResponse<SemesterAnalysisModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<SemesterAnalysisModel>>() {
                            }.getType());
                            // An unsuccessful response or an empty result leaves overallModel and
                            // both grids unchanged. Parse errors are caught and only printed.
                            if (jBaseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                    overallModel = jBaseResponse.getResult();
                                    setView();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setView() {
        if (EmptyUtil.isNullOrEmpty(overallModel)) {
            return;
        }
        // Cell order is fixed: index 0 registered, 1 focus total, 2 abnormal rate, 3 weekly new,
        // then the help counts and ratios. The top grid's click handler depends on indexes 1 and
        // 3.
        NumberCountModel num1 = new NumberCountModel(false, false, "注册学生数", "", overallModel.getNowSemesterAnalysis().getAllStudentTotal()
                , overallModel.getNowSemesterAnalysis().getAllStudentTotal(), R.color.item_blue, "人");
        NumberCountModel num2 = new NumberCountModel(false, false, "重点关注学生总数", "", overallModel.getNowSemesterAnalysis().getFocusStudentTotal()
                , overallModel.getNowSemesterAnalysis().getFocusStudentTotal(), R.color.item_red, "人").setShowTitleColor(true).setTitleColor(R.color.item_blue);
        NumberCountModel num3 = new NumberCountModel(false, false, "异常率", "", overallModel.getNowSemesterAnalysis().getAbnormalProportion()
                , overallModel.getNowSemesterAnalysis().getAbnormalProportion(), R.color.item_orange, "%");
        NumberCountModel num4 = new NumberCountModel(false, false, "本周新增", "", overallModel.getNowSemesterAnalysis().getWeekAddFocusStudentTotal()
                , overallModel.getNowSemesterAnalysis().getWeekAddFocusStudentTotal(), R.color.item_green, "人").setShowTitleColor(true).setTitleColor(R.color.item_blue);
        NumberCountModel num5 = new NumberCountModel(false, false, "应帮扶", "", overallModel.getNowSemesterAnalysis().getNeedHelpTaskTotal()
                , overallModel.getNowSemesterAnalysis().getNeedHelpTaskTotal(), R.color.item_blue, "次");
        NumberCountModel num6 = new NumberCountModel(false, false, "已帮扶", "", overallModel.getNowSemesterAnalysis().getDoneHelpTaskTotal()
                , overallModel.getNowSemesterAnalysis().getDoneHelpTaskTotal(), R.color.item_blue, "次");
        // Only the unhelped count and the unhelped ratio fall back to "0" when empty. The other
        // values are passed exactly as received.
        NumberCountModel num61 = new NumberCountModel(false, false, "未帮扶", "", EmptyUtil.isNullOrEmpty(overallModel.getNowSemesterAnalysis().getUnHelpTaskTotal()) ? "0" : overallModel.getNowSemesterAnalysis().getUnHelpTaskTotal()
                , EmptyUtil.isNullOrEmpty(overallModel.getNowSemesterAnalysis().getUnHelpTaskTotal()) ? "0" : overallModel.getNowSemesterAnalysis().getUnHelpTaskTotal(), R.color.item_blue, "次");
        NumberCountModel num7 = new NumberCountModel(false, false, "帮扶率", "", overallModel.getNowSemesterAnalysis().getHelpTaskRatio(), overallModel.getNowSemesterAnalysis().getHelpTaskRatio(), R.color.item_blue, "%");
        NumberCountModel num71 = new NumberCountModel(false, false, "未帮扶率", "", EmptyUtil.isNullOrEmpty(overallModel.getNowSemesterAnalysis().getUnHelpTaskRatio()) ? "0" : overallModel.getNowSemesterAnalysis().getUnHelpTaskRatio()
                , !EmptyUtil.isNullOrEmpty(overallModel.getNowSemesterAnalysis().getUnHelpTaskRatio()) ? overallModel.getNowSemesterAnalysis().getUnHelpTaskRatio() : "0", R.color.item_blue, "%");

        // The previous-term cells read getPreviousSemesterAnalysis. They reuse the current-term
        // titles and colors, except the focus cell, which has no title color.
        NumberCountModel num9 = new NumberCountModel(false, false, "注册学生数", "", overallModel.getPreviousSemesterAnalysis().getAllStudentTotal()
                , overallModel.getPreviousSemesterAnalysis().getAllStudentTotal(), R.color.item_blue, "人");
        NumberCountModel num10 = new NumberCountModel(false, false, "重点关注学生总数", "", overallModel.getPreviousSemesterAnalysis().getFocusStudentTotal()
                , overallModel.getPreviousSemesterAnalysis().getFocusStudentTotal(), R.color.item_red, "人");
        NumberCountModel num11 = new NumberCountModel(false, false, "异常率", "", overallModel.getPreviousSemesterAnalysis().getAbnormalProportion()
                , overallModel.getPreviousSemesterAnalysis().getAbnormalProportion(), R.color.item_orange, "%");

        // Nine cells for the three-column grid, giving three full rows. The second adapter gets
        // three cells, giving one row.
        mNumberAdapter.setInfoList(Arrays.asList(num1, num2, num3, num4, num5, num6, num61, num7, num71));
        mNumberAdapter2.setInfoList(Arrays.asList(num9, num10, num11));
    }

    /**
     * Uses the same argument order as getCountData, with a class-analysis path. It sends the grade
     * filter but no pageNo.
     */
    private void getDataList(boolean isLoadMore, String academicId, String majorId) {
        String url = ApiService.getMentalHealthUrl("data_analysis/class_analysis_by_semester_id/") + academicId + "/" + majorId;
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId())) {
            return;
        }
        KLog.d(url);
        if (!isLoadMore) {
            // A fresh load starts again from page 1. Every call in this class is a fresh load.
            page = 1;
        }
        // The dialog is shown only after the term check, so an early return never opens it. It
        // closes on error and at the very start of onResponse, before parsing, so a parse failure
        // still closes it.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        GetBuilder builder = OkHttpUtils.get()
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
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
                            ToolUtils.cancelProgressDialog();
                            JBaseResponse<List<DataAnalysisListModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DataAnalysisListModel>>>() {
                            }.getType());
                            // Any unsuccessful or empty answer replaces the list with an empty
                            // one. The no-more-data toast shows only when loading more.
                            if (jBaseResponse.getSuccess()) {
                                //result为null时会过滤
                                if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                    studentInfoModelList = jBaseResponse.getResult();
                                } else {
                                    studentInfoModelList = new ArrayList<>();
                                    if (isLoadMore) {
                                        ToastUtils.show(R.string.base_no_more_data);
                                    } else {
                                        studentInfoModelList = new ArrayList<>();
                                    }
                                }
                            } else {
                                studentInfoModelList = new ArrayList<>();
                                if (isLoadMore) {
                                    ToastUtils.show(R.string.base_no_more_data);
                                } else {
                                    studentInfoModelList = new ArrayList<>();
                                }
                            }
                            // Runs for every parsed response, so a failed or empty answer clears
                            // the class rows instead of leaving the previous term's rows on
                            // screen.
                            setClassView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Marks the first row as expanded by setting the flag on the model object itself, then hands
     * the list to the adapter. An empty or null list gives the adapter a new empty list.
     */
    private void setClassView() {
        if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            studentInfoModelList.get(0).setExpend(true);
            studentListAdapter.setInfoList(studentInfoModelList);
        } else {
            studentListAdapter.setInfoList(new ArrayList<>());
        }
    }

    /**
     * Uses the same argument order and the same grade and pageNo parameters as getCountData. The
     * path selects the grade-level counts that feed the pie chart.
     */
    private void getGradeLevelAnalysis(String academicId, String majorId) {
        String url = ApiService.getMentalHealthUrl("data_analysis/faculty_grade_level_by_semester_id_and_faculty_id/") + academicId + "/" + majorId;
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId())) {
            return;
        }
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JBaseResponse<GradeLevelAnalysisModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<GradeLevelAnalysisModel>>() {
                            }.getType());
                            // The chart is only redrawn on success with a non-empty result.
                            // Otherwise the previous chart stays as it was.
                            if (jBaseResponse.getSuccess()) {
                                //result为null时会过滤
                                if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                    initPieChart(gradeLevelPieChart, jBaseResponse.getResult());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        // ButterKnife routes taps on the filter icon here. isFastClickAction must return true for
        // the sheet to open.
        if (view.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(view)) {
                //筛选弹窗
                SearchCountBottomSheetFragment.getNewInstance(
                        "筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)
                ).show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The bundle keys must match those read in initConstants. The class id and name are stored,
     * but the requests in this class use only the faculty id.
     */
    public static AcademicCountFragment getNewInstance(String facultyId, String facultyName, String classId, String className) {
        //初始化Bundle对象
        Bundle bundle = new Bundle();
        //创建AcademicCountFragment对象
        AcademicCountFragment fragment = new AcademicCountFragment();
        //传入参数
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        fragment.setArguments(bundle);
        return fragment;
    }
}
