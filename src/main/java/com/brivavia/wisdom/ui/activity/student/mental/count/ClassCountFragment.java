/*
 * Shows mental-health statistics for a single class in the selected term. There is a tile grid for
 * the current semester, a smaller grid for the previous one, a grade-level pie chart, a table of
 * all students and a list of focus students. Four independent GET requests fetch the data, each
 * sending the token held by the activity-scoped MentalViewModel. Gson parses each JSON body into a
 * JBaseResponse, and the parsed result fills one section of the screen. All four requests reload
 * when the view is created, when a filter chip is deleted, and when the view model's search action
 * emits "action". Tapping tiles or rows opens MentalBaseFunctionActivity, with a type extra that
 * selects the detail screen.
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
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.FocusStudentInfoModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.GradeLevelAnalysisModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.SemesterAnalysisModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.StudentCountInfoModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchCountBottomSheetFragment;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

public class ClassCountFragment extends Fragment {
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.bottomSecondRecyclerView)
    RecyclerView bottomSecondRecyclerView;
    @BindView(R.id.tvContentTitle1)
    TextView tvContentTitle1;
    @BindView(R.id.tvContentTitle2)
    TextView tvContentTitle2;
    @BindView(R.id.tvContentTitle3)
    TextView tvContentTitle3;
    @BindView(R.id.tvContentTitle4)
    TextView tvContentTitle4;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.tvContent4)
    TextView tvContent4;
    @BindView(R.id.tvContent5)
    TextView tvContent5;
    @BindView(R.id.tvContent6)
    TextView tvContent6;
    @BindView(R.id.llAbnormalContent)
    LinearLayout llAbnormalContent;
    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;
    @BindView(R.id.llListBackground4)
    LinearLayout llListBackground4;
    /**
     * Stays empty until a successful grade-level response reaches initPieChart.
     */
    @BindView(R.id.gradeLevelPieChart)
    PieChart gradeLevelPieChart;
    /**
     * Holds the nine current-semester tiles built in setView; the tile click handler depends on
     * their order.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Holds the three previous-semester tiles; it has no click listener.
     */
    private CountNumberListAdapter mNumberAdapter2;
    private SelectOptionListAdapter mSearchAdapter;
    private StudentCountListAdapter studentListAdapter;
    private FocusStudentCountListAdapter focusStudentCountListAdapter;
    /**
     * Rows from the latest class_all_student response; setClassView copies them into
     * studentListAdapter, or an empty list when this is null or empty.
     */
    private List<StudentCountInfoModel> studentInfoModelList;
    private MentalViewModel viewModel;
    /**
     * Last successful class analysis response; it is replaced only on success, so a failed reload
     * leaves the old tiles on screen.
     */
    private SemesterAnalysisModel overallModel;
    private Context context;
    private SharedPreferences preferences;
    /**
     * The four id and name fields start from the fragment arguments and are overwritten from the
     * view model's major and class conditions when the search action fires; every request and
     * detail Intent reads them.
     */
    private String facultyId;
    private String classId;
    private String className;
    private String facultyName;
    /**
     * Shared page number sent by getCountData, getDataList and getFocusStudentList; the two list
     * loaders reset it to 1 unless loading more, and nothing in this class increments it.
     */
    private int page = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mental_count_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews and every loader read viewModel and the
        // argument ids. initViews must run before the loaders, because the response callbacks
        // write into the adapters it creates.
        initConstants();
        initViews();
        // The four requests are independent and may complete in any order, and each fills only its
        // own section. Each one returns early without a request when the view model's term id is
        // empty.
        getCountData(viewModel.getTermId(), classId);
        getDataList(false, viewModel.getTermId());
        getGradeLevelAnalysis(viewModel.getTermId(), classId);
        getFocusStudentList(false, viewModel.getTermId());
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // The view model is scoped to the activity, so the filter bottom sheet and this fragment
        // share the same term, major and class conditions and the search action.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // Bundle.getString with a default returns "" when a key is absent or holds null. Without
        // any arguments the four fields stay null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        // Filter chips scroll horizontally in one row.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        // Registers the major and class condition types that the chip adapter displays.
        mSearchAdapter.addSearchStatus("major");
        mSearchAdapter.addSearchStatus("class");
        filterRecyclerView.setAdapter(mSearchAdapter);
        // Deleting a chip removes that condition type from the view model, redraws the chips from
        // getSearchResult and reloads all four sections with the current term and stored ids.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition data, int position) {
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                getCountData(viewModel.getTermId(), classId);
                getDataList(false, viewModel.getTermId());
                getFocusStudentList(false, viewModel.getTermId());
                getGradeLevelAnalysis(viewModel.getTermId(), classId);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition data, int position) {
                // The bottom sheet opens only when ToolUtils.isFastClick returns true for this
                // tap.
                if (ToolUtils.isFastClick()) {
                    SearchCountBottomSheetFragment
                            .getNewInstance(
                                    "筛选",
                                    getString(R.string.dialog_negative),
                                    getString(R.string.base_reset)
                            ).show(getParentFragmentManager(), "");
                }
            }
        });

        // Zero padding plus vertical and horizontal dividers draws the three-column grid as a
        // table of cells.
        topRecyclerView.setPadding(0, 0, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, null));
        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);
        // Positions index the tile list built in setView. With three columns, position 1 is the
        // focus-student total (row 1, column 2) and position 3 is the weekly-added tile (row 2,
        // column 1). The other tiles ignore taps.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel data, int position) {
                if (ToolUtils.isFastClickAction(view)) {
                    if (position == 1) {
                        context.startActivity(
                                new Intent(context, MentalBaseFunctionActivity.class)
                                        .putExtra("title", "重点关注学生总数")
                                        .putExtra("type", "INTENT_VALUE_FOCUS_STUDENT_ANALYSIS")
                                        .putExtra("TERM_ID", viewModel.getTermId())
                                        .putExtra("TERM_NAME",
                                                Objects.requireNonNull(viewModel.getTermCondition().getValue()).getName())
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", classId)
                                        .putExtra("name", className)
                                );

                    } else if (position == 3) {
                        context.startActivity(
                                new Intent(context, MentalBaseFunctionActivity.class)
                                        .putExtra("title", "本周新增异常学生")
                                        .putExtra("type", "INTENT_VALUE_WEEK_ADD_ABNORMAL")
                                        .putExtra("TERM_ID", viewModel.getTermId())
                                        .putExtra("TERM_NAME",
                                                Objects.requireNonNull(viewModel.getTermCondition().getValue()).getName())
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", classId)
                                        .putExtra("name", className)
                        );

                    }
                }
            }
        });

        // Laid out the same way as the top grid, but it shows only the three previous-semester
        // tiles.
        top2RecyclerView.setPadding(0, 0, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, null));
        mNumberAdapter2 = new CountNumberListAdapter(context);
        top2RecyclerView.setAdapter(mNumberAdapter2);

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        studentListAdapter = new StudentCountListAdapter(context);
        bottomRecyclerView.setAdapter(studentListAdapter);
        bottomRecyclerView.setPadding(0, 0, 0, 0);
        bottomRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, null));
        studentListAdapter.setShowFirstRow(false);
        // Opens the student detail screen, using the row's stuNumber as personId, together with
        // the current faculty, class and term id.
        studentListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentCountInfoModel>() {
            @Override
            public void onItemClick(View view, StudentCountInfoModel model, int position) {
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(
                            new Intent(context, MentalBaseFunctionActivity.class)
                                    .putExtra("title", "学生详情")
                                    .putExtra("type", "INTENT_VALUE_STUDENT_MENTAL_HEALTH_INFO")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermId())
                                    .putExtra("personId", model.getStuNumber())
                    );
                }
            }
        });

        // Seeds the shared view model with this fragment's faculty and class, so the chips and the
        // filter sheet start from them; empty ids leave any existing conditions untouched.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getMajorCondition().setValue(new SearchCondition(facultyId, facultyName, "major"));
        }
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        }

        // Draws the chips from the conditions just seeded.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // Only the "action" value triggers a reload; other values are ignored. A null term
        // condition throws here, the catch swallows it, and then neither the chips nor the
        // data are refreshed. The major and class conditions are optional: when one is empty, the
        // previous id and name stay in use.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), name -> {
            try {
                if ("action".equals(name)) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
                        facultyId = Objects.requireNonNull(viewModel.getMajorCondition().getValue()).getId();
                        facultyName = Objects.requireNonNull(viewModel.getMajorCondition().getValue()).getName();
                    }
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
                        classId = Objects.requireNonNull(viewModel.getClassCondition().getValue()).getId();
                        className = Objects.requireNonNull(viewModel.getClassCondition().getValue()).getName();
                    }

                    viewModel.setTermId(viewModel.getTermCondition().getValue().getId());
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    getCountData(viewModel.getTermId(), classId);
                    getDataList(false, viewModel.getTermId());
                    getFocusStudentList(false, viewModel.getTermId());
                    getGradeLevelAnalysis(viewModel.getTermId(), classId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Sets the header labels for the all-students table; the last three assignments of that
        // block title the four sections of the page.
        tvContent1.setText("学生姓名");
        tvContent2.setText("学号");
        tvContent3.setText("操作");
        tvContent1.setMaxLines(1);
        tvContent2.setMaxLines(1);
        tvContent3.setMaxLines(1);
        tvContent1.setEllipsize(TextUtils.TruncateAt.END);
        tvContent2.setEllipsize(TextUtils.TruncateAt.END);
        tvContent3.setEllipsize(TextUtils.TruncateAt.END);
        tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContentTitle1.setText("学生总体分析");
        tvContentTitle2.setText("注册学生分析");
        tvContentTitle3.setText("重点关注学生分类");
        // The casts require the header TextViews to sit inside a LinearLayout. Weights 0.3 and 0.4
        // set the width shares of the first two columns, and the third keeps its layout weight.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent1.getLayoutParams();
        layoutParams.weight = 0.3F;
        tvContent1.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) tvContent2.getLayoutParams();
        layoutParams.weight = 0.4F;
        tvContent2.setLayoutParams(layoutParams);
        llListBackground.setBackgroundResource(R.color.mental_list_title_background);
        tvContentTitle4.setText("重点关注学生");
        llAbnormalContent.setVisibility(View.VISIBLE);
        llListBackground4.setBackgroundResource(R.color.mental_list_title_background);

        // The focus-student list is built like the all-students list above it.
        bottomSecondRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        focusStudentCountListAdapter = new FocusStudentCountListAdapter(context);
        bottomSecondRecyclerView.setAdapter(focusStudentCountListAdapter);
        bottomSecondRecyclerView.setPadding(0, 0, 0, 0);
        bottomSecondRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, null));
        focusStudentCountListAdapter.setShowFirstRow(false);
        // Opens the same detail screen as the all-students list, but also passes TERM_NAME, so it
        // too requires a non-null term condition.
        focusStudentCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<FocusStudentInfoModel>() {
            @Override
            public void onItemClick(View view, FocusStudentInfoModel model, int position) {
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(
                            new Intent(context, MentalBaseFunctionActivity.class)
                                    .putExtra("title", "学生详情")
                                    .putExtra("type", "INTENT_VALUE_STUDENT_MENTAL_HEALTH_INFO")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermId())
                                    .putExtra("TERM_NAME",
                                            Objects.requireNonNull(viewModel.getTermCondition().getValue()).getName())
                                    .putExtra("personId", model.getStuNumber())
                    );
                }
            }
        });
    }

    /**
     * Rebuilds the donut chart from one grade-level result each time a response arrives. The
     * legend sits at the bottom centre, and entry labels are off, so slice names appear only in
     * the legend.
     */
    private void initPieChart(PieChart pieChart, GradeLevelAnalysisModel result) {
        Legend l = pieChart.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextColor(ColorUtils.getColor(R.color.black));

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        try {
            // All three counts are parsed before any color or entry is added. If one parse throws,
            // the catch leaves both lists empty, the chart gets an empty data set, and the centre
            // text keeps its previous value.
            int commonlyTotal = ToolUtils.getIntParse(result.getCommonlyTotal());
            int higherTotal = ToolUtils.getIntParse(result.getHigherTotal());
            int highestTotal = ToolUtils.getIntParse(result.getHighestTotal());
            colors.add(ColorUtils.getColor(R.color.dialog_color1));
            colors.add(ColorUtils.getColor(R.color.dialog_color2));
            colors.add(ColorUtils.getColor(R.color.dialog_color3));
            // Slices are added in the same order as the three colors, so the first color paints
            // the first slice, and so on.
            entries.add(new PieEntry(commonlyTotal, "一般"));
            entries.add(new PieEntry(higherTotal, "较高"));
            entries.add(new PieEntry(highestTotal, "最高"));

            // The centre shows the sum of the three counts across two lines; counts of 5, 3 and 2
            // give a total of 10.
            pieChart.setCenterText("共计\n" + (commonlyTotal + higherTotal + highestTotal) + "人");
            pieChart.setCenterTextSize(20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The empty label keeps a data-set name out of the legend.
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setColors(colors);
        pieDataSet.setSliceSpace(2f);
        pieDataSet.setSelectionShift(5f);
        pieDataSet.setDrawValues(false);
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);
        pieDataSet.setValueLinePart1Length(0.4f);
        pieDataSet.setValueLinePart2Length(0.3f);
        pieDataSet.setHighlightEnabled(true);
        pieDataSet.setValueLineWidth(2f);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueLineColor(Color.BLACK);
        pieDataSet.setValueTextColor(Color.BLACK);
        PieData pieData = new PieData(pieDataSet);
        // PieData.setDrawValues applies to every data set it holds, so this call overrides the
        // earlier setDrawValues(false) and values are drawn.
        pieData.setDrawValues(true);
        // With setUsePercentValues(true) below, each slice value is drawn as its share of the
        // total; for 5 out of 10 it shows 50 percent.
        pieData.setValueFormatter(new PercentFormatter(pieChart));
        pieData.setValueTextSize(12f);
        pieChart.setData(pieData);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(8f);

        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setDrawEntryLabels(false);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawCenterText(true);

        // Clears any slice highlighted before the reload.
        pieChart.highlightValues(null);
        // Vertical extra offsets of 10 leave room for value lines drawn outside the slices.
        pieChart.setExtraOffsets(0.f, 10.f, 0.f, 10.f);
        pieChart.setHoleRadius(70);

        // A Description with empty text keeps the chart from drawing a description label.
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.invalidate();
    }

    /**
     * Loads the current and previous semester figures for one class and, on success, redraws both
     * tile grids through setView.
     */
    private void getCountData(String semesterId, String classId) {
        String url = ApiService.getMentalHealthUrl("data_analysis/class_student_analysis_by_semester_id_and_class_id/")
                + semesterId + "/" + classId;
        // The URL is built first, but no request is sent while the term id is empty.
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId()))
            return;

        KLog.d(url);
        OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed request only shows a toast and keeps the current tiles.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JBaseResponse<SemesterAnalysisModel> result = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<SemesterAnalysisModel>>() {
                                    }.getType());
                            // Only a successful response with a non-empty result replaces
                            // overallModel; any other response leaves the screen unchanged.
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                                overallModel = result.getResult();
                                setView();
                            }
                        } catch (Exception t) {
                            t.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds nine current-semester tiles and three previous-semester tiles from overallModel.
     * Every tile passes the same value to both numeric arguments of NumberCountModel.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {

            NumberCountModel infoTop1 = new NumberCountModel(false, false,
                    "注册学生数", "",
                    overallModel.getNowSemesterAnalysis().getAllStudentTotal(), overallModel.getNowSemesterAnalysis().getAllStudentTotal(),
                    R.color.item_blue, "人");
            // Tiles 2 and 4 use a blue title, which sets them apart as the two tappable tiles.
            NumberCountModel infoTop2 = new NumberCountModel(false, false,
                    "重点关注学生总数", "",
                    overallModel.getNowSemesterAnalysis().getFocusStudentTotal(), overallModel.getNowSemesterAnalysis().getFocusStudentTotal(),
                    R.color.item_red, "人").setShowTitleColor(true).setTitleColor(R.color.item_blue);
            NumberCountModel infoTop3 = new NumberCountModel(false, false,
                    "异常率", "",
                    overallModel.getNowSemesterAnalysis().getAbnormalProportion(), overallModel.getNowSemesterAnalysis().getAbnormalProportion(),
                    R.color.item_orange, "%");
            NumberCountModel infoTop4 = new NumberCountModel(false, false,
                    "本周新增", "",
                    overallModel.getNowSemesterAnalysis().getWeekAddFocusStudentTotal(), overallModel.getNowSemesterAnalysis().getWeekAddFocusStudentTotal(),
                    R.color.item_green, "人").setShowTitleColor(true).setTitleColor(R.color.item_blue);
            NumberCountModel infoTop5 = new NumberCountModel(false, false,
                    "应帮扶", "",
                    overallModel.getNowSemesterAnalysis().getNeedHelpTaskTotal(), overallModel.getNowSemesterAnalysis().getNeedHelpTaskTotal(),
                    R.color.item_blue, "次");
            NumberCountModel infoTop6 = new NumberCountModel(false, false,
                    "已帮扶", "",
                    overallModel.getNowSemesterAnalysis().getDoneHelpTaskTotal(), overallModel.getNowSemesterAnalysis().getDoneHelpTaskTotal(),
                    R.color.item_blue, "次");
            // Empty unhelped totals and ratios fall back to "0", so those tiles always show a
            // number.
            NumberCountModel infoTop7 = new NumberCountModel(false, false,
                    "未帮扶", "",
                    EmptyUtil.isNullOrEmpty(overallModel.getNowSemesterAnalysis().getUnHelpTaskTotal()) ? "0" : overallModel.getNowSemesterAnalysis().getUnHelpTaskTotal(),
                    EmptyUtil.isNullOrEmpty(overallModel.getNowSemesterAnalysis().getUnHelpTaskTotal()) ? "0" : overallModel.getNowSemesterAnalysis().getUnHelpTaskTotal(),
                    R.color.item_blue, "次");
            NumberCountModel infoTop8 = new NumberCountModel(false, false,
                    "帮扶率", "",
                    overallModel.getNowSemesterAnalysis().getHelpTaskRatio(), overallModel.getNowSemesterAnalysis().getHelpTaskRatio(),
                    R.color.item_blue, "%");
            NumberCountModel infoTop9 = new NumberCountModel(false, false,
                    "未帮扶率", "",
                    EmptyUtil.isNullOrEmpty(overallModel.getNowSemesterAnalysis().getUnHelpTaskRatio()) ? "0" : overallModel.getNowSemesterAnalysis().getUnHelpTaskRatio(),
                    EmptyUtil.isNullOrEmpty(overallModel.getNowSemesterAnalysis().getUnHelpTaskRatio()) ? "0" : overallModel.getNowSemesterAnalysis().getUnHelpTaskRatio(),
                    R.color.item_blue, "%");

            NumberCountModel infoTop21 = new NumberCountModel(false, false,
                    "注册学生数", "",
                    overallModel.getPreviousSemesterAnalysis().getAllStudentTotal(), overallModel.getPreviousSemesterAnalysis().getAllStudentTotal(),
                    R.color.item_blue, "人");
            NumberCountModel infoTop22 = new NumberCountModel(false, false,
                    "重点关注学生总数", "",
                    overallModel.getPreviousSemesterAnalysis().getFocusStudentTotal(), overallModel.getPreviousSemesterAnalysis().getFocusStudentTotal(),
                    R.color.item_red, "人");
            NumberCountModel infoTop23 = new NumberCountModel(false, false,
                    "异常率", "",
                    overallModel.getPreviousSemesterAnalysis().getAbnormalProportion(), overallModel.getPreviousSemesterAnalysis().getAbnormalProportion(),
                    R.color.item_orange, "%");

            // This list order fixes the click positions used in initViews; moving a tile changes
            // which tile opens which screen.
            mNumberAdapter.setInfoList(Arrays.asList(infoTop1, infoTop2, infoTop3, infoTop4, infoTop5, infoTop6, infoTop7, infoTop8, infoTop9));
            mNumberAdapter2.setInfoList(Arrays.asList(infoTop21, infoTop22, infoTop23));
        }
    }

    /**
     * Loads up to 100 students for the term, faculty and class in one page and shows them in the
     * all-students table.
     */
    private void getDataList(boolean isLoadMore, String semesterId) {
        String url = ApiService.getMentalHealthUrl("data_analysis/class_all_student");
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId()))
            return;

        KLog.d(url);
        // A fresh load restarts from page 1.
        if (!isLoadMore)
            page = 1;
        KLog.d("classId: " + classId);
        // The progress dialog is dismissed in both onError and onResponse, so every completed
        // request clears it.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        OkHttpUtils.get()
                .addParams("semesterId", semesterId)
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "100")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // Dismissing the dialog before parsing ensures a parse exception
                            // cannot leave it on screen.
                            ToolUtils.cancelProgressDialog();
                            JBaseResponse<BasePageModel<StudentCountInfoModel>> result = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<BasePageModel<StudentCountInfoModel>>>() {
                                    }.getType());
                            // A successful response assigns getRecordsX directly. Any other
                            // response clears the table, and a load-more request also shows a
                            // no-more-data toast.
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                                studentInfoModelList = result.getResult().getRecordsX();
                            } else {
                                studentInfoModelList = new ArrayList<>();
                                if (isLoadMore)
                                    ToastUtils.show(R.string.base_no_more_data);
                                else
                                    studentInfoModelList = new ArrayList<>();
                            }
                            setClassView();
                        } catch (Exception t) {
                            t.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Pushes studentInfoModelList into the table, using an empty list for null or empty, so stale
     * rows are cleared.
     */
    private void setClassView() {
        if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            studentListAdapter.setInfoList(studentInfoModelList);
        } else {
            studentListAdapter.setInfoList(new ArrayList<>());
        }
    }

    /**
     * Fetches the count of students at each grade level for the class and term, and redraws the
     * pie chart only when the response succeeds with a non-empty result.
     */
    private void getGradeLevelAnalysis(String semesterId, String classId) {
        String url = ApiService.getMentalHealthUrl("data_analysis/class_grade_level_by_semester_id_and_class_id/")
                + semesterId + "/" + classId;
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId()))
            return;

        KLog.d(url);
        OkHttpUtils.get()
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JBaseResponse<GradeLevelAnalysisModel> result = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<GradeLevelAnalysisModel>>() {
                                    }.getType());
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                                initPieChart(gradeLevelPieChart, result.getResult());
                            }
                        } catch (Exception t) {
                            t.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads up to 100 focus students with the same parameters as getDataList. It shows no progress
     * dialog.
     */
    private void getFocusStudentList(boolean isLoadMore, String semesterId) {
        String url = ApiService.getMentalHealthUrl("data_analysis/class_help_student");
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId()))
            return;

        KLog.d(url);
        if (!isLoadMore)
            page = 1;
        KLog.d("classId: " + classId);
        OkHttpUtils.get()
                .addParams("semesterId", semesterId)
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "100")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<FocusStudentInfoModel>> result = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<BasePageModel<FocusStudentInfoModel>>>() {
                                    }.getType());
                            // The list is shown only when the response succeeds and contains at
                            // least one record. Otherwise the adapter is cleared and the section's
                            // visibility is left as it was.
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())
                                    && !EmptyUtil.isNullOrEmpty(result.getResult().getRecordsX())) {
                                focusStudentCountListAdapter.setInfoList(result.getResult().getRecordsX());
                                llAbnormalContent.setVisibility(View.VISIBLE);
                            } else {
                                focusStudentCountListAdapter.setInfoList(new ArrayList<>());
                                if (isLoadMore)
                                    ToastUtils.show(R.string.base_no_more_data);
                            }

                            setClassView();
                        } catch (Exception t) {
                            t.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The filter icon opens the same bottom sheet as tapping a chip; the sheet reports back
     * through the view model's search action.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        if (view.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(view))
                SearchCountBottomSheetFragment
                        .getNewInstance(
                                "筛选",
                                getString(R.string.dialog_negative),
                                getString(R.string.base_reset)
                        ).show(getParentFragmentManager(), "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The bundle keys must match those read in initConstants. Null values are stored as given, and
     * initConstants later turns them into "".
     */
    public static ClassCountFragment getNewInstance(String facultyId, String facultyName, String classId, String className) {
        Bundle bundle = new Bundle();
        ClassCountFragment fragment = new ClassCountFragment();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        fragment.setArguments(bundle);
        return fragment;
    }

}
