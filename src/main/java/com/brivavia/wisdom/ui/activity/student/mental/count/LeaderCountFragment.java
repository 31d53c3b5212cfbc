/*
 * Shows a term-level mental health summary: two grids of counters, a per-faculty list and a
 * three-slice pie chart of focus-student levels. Each section comes from its own GET request to
 * the mental health API, authorised by the view model's token and filtered by the term id plus the
 * optional grade, start date and end date conditions. The filter state lives in the
 * activity-scoped MentalViewModel, so the filter bottom sheet and this fragment share it.
 * Confirming the sheet (the "action" search event) or deleting a filter chip reissues all three
 * requests. Tapping certain counters or list rows opens MentalBaseFunctionActivity with the
 * current term and, for rows, the faculty.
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
import com.brivavia.wisdom.utils.LineChartCustomMaker;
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
 * Views are bound by ButterKnife in onCreateView, so the bound fields are usable only after that
 * call and before the view is destroyed.
 */
public class LeaderCountFragment extends Fragment {
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;
    @BindView(R.id.llTitleContent)
    LinearLayout llTitleContent;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.tvContentTitle1)
    TextView tvContentTitle1;
    @BindView(R.id.tvContentTitle2)
    TextView tvContentTitle2;
    @BindView(R.id.tvContentTitle3)
    TextView tvContentTitle3;
    @BindView(R.id.gradeLevelPieChart)
    PieChart gradeLevelPieChart;
    /**
     * Starts at 1, and getDataList resets it to 1 on a non-load-more call; getCountData and
     * getGradeLevelAnalysis send it as pageNo.
     */
    private int page = 1;
    /**
     * Latest successful term summary from getCountData; setView reads both its current-semester
     * and previous-semester parts.
     */
    private SemesterAnalysisModel overallModel;
    private CountNumberListAdapter mNumberAdapter;
    private CountNumberListAdapter mNumberAdapter2;
    private AcademicCount2ListAdapter studentListAdapter;
    /**
     * Faculty rows from the last getDataList response, or an empty list when the request failed or
     * returned no rows.
     */
    private List<DataAnalysisListModel> studentInfoModelList;
    private Context context;
    /**
     * Obtained from requireActivity(), so the flags and filter conditions outlive this fragment
     * and are seen by the filter sheet.
     */
    private MentalViewModel viewModel;
    /**
     * Adapter for the horizontal row of active filter chips built from
     * viewModel.getSearchResult().
     */
    private SelectOptionListAdapter mSearchAdapter;
    private SharedPreferences preferences;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen here, before onViewCreated runs initViews, because initViews uses
        // every bound view.
        View rootView = inflater.inflate(R.layout.fragment_mental_count_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets context and viewModel, and initViews reads both.
        initConstants();
        initViews();
    }

    /**
     * Sets which filters the shared view model reports as shown: grade and start on, academic and
     * class off.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        viewModel.isShowAcademic = false;
        viewModel.isShowClass = false;
        viewModel.isShowGrade = true;
        viewModel.isShowStart = true;
        getArguments();
    }

    /**
     * Wires the filter chips, the two counter grids, the faculty list and the search-event
     * observer, then sets the fixed header and section texts.
     */
    private void initViews() {

        ivFilter.setVisibility(View.VISIBLE);

        //搜索条件设置
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Chips lie in a horizontal LinearLayoutManager, so many filters scroll sideways instead
        // of wrapping.
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnDeleteItemClickListener((view, info, position) -> {
            // Removes the condition of this chip's type from the view model, redraws the chips and
            // refetches all three sections with the term id already held; unlike the search event
            // it does not reread the term from the term condition.
            viewModel.deleteSearchCondition(info.getType());
            mSearchAdapter.setInfoList(viewModel.getSearchResult());
            //按条件刷新数据
            getCountData(viewModel.getTermId());
            getDataList(false, viewModel.getTermId());
            getGradeLevelAnalysis(viewModel.getTermId());
        });

        // Tapping any chip opens the same filter sheet as the filter icon, but only when
        // ToolUtils.isFastClick returns true.
        mSearchAdapter.setOnItemClickListener((view, info, position) -> {
            if (ToolUtils.isFastClick()) {
                String confirmText = getString(R.string.dialog_negative);
                String negativeText = getString(R.string.base_reset);
                String title = "筛选";
                SearchCountBottomSheetFragment fragment = SearchCountBottomSheetFragment.getNewInstance(title, confirmText, negativeText);
                fragment.show(getParentFragmentManager(), "");
            }
        });

        // Three-column grid with dividers in both directions; nine counters from setView therefore
        // fill three rows.
        topRecyclerView.setPadding(0, 0, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));

        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);

        // Positions follow the list order in setView: position 1 is the focus-student total and
        // position 3 is the weekly new count; other positions do nothing.
        mNumberAdapter.setOnItemClickListener((view, info, position) -> {
            if (ToolUtils.isFastClickAction(view)) {
                if (position == 1) {
                    // Passes the term id and the term condition's name; the name lookup throws if
                    // the term condition holds no value.
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", "重点关注学生总数")
                            .putExtra("type", "INTENT_VALUE_FOCUS_STUDENT_ANALYSIS")
                            .putExtra("TERM_ID", viewModel.getTermId())
                            .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                    );
                } else if (position == 3) {
                    // Position 3 is the fourth counter, so a tap on "本周新增" opens the weekly new
                    // abnormal students screen for the same term.
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", "本周新增异常学生")
                            .putExtra("type", "INTENT_VALUE_WEEK_ADD_ABNORMAL")
                            .putExtra("TERM_ID", viewModel.getTermId())
                            .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                    );
                }
            }
        });

        // Second grid holds the previous semester's three counters, in the same layout as the top
        // grid.
        top2RecyclerView.setPadding(0, 0, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));

        mNumberAdapter2 = new CountNumberListAdapter(context);
        top2RecyclerView.setAdapter(mNumberAdapter2);

        // Vertical list of faculties filled by setClassView.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        studentListAdapter = new AcademicCount2ListAdapter(context);
        bottomRecyclerView.setAdapter(studentListAdapter);

        bottomRecyclerView.setPadding(0, 0, 0, 0);
        bottomRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        // Row position 1 opens the focus-student screen filtered to that row's faculty; every
        // other row opens that faculty's own statistics screen, titled with its name plus "统计".
        studentListAdapter.setOnItemClickListener((view, info, position) -> {
            if (ToolUtils.isFastClickAction(view)) {
                if (position == 1) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", "重点关注学生总数")
                            .putExtra("type", "INTENT_VALUE_FOCUS_STUDENT_ANALYSIS")
                            .putExtra("TERM_ID", viewModel.getTermId())
                            .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                            .putExtra("academic_id", info.getId())
                            .putExtra("academic_name", info.getName())
                    );
                } else {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", info.getName() + "统计")
                            .putExtra("type", "INTENT_VALUE_ACADEMIC_LEADER_COUNT")
                            .putExtra("academic_id", info.getId())
                            .putExtra("academic_name", info.getName())
                            .putExtra("TERM_ID", viewModel.getTermId())
                            .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                    );
                }
            }
        });
        // Shows chips for any conditions already present in the shared view model when the view is
        // created.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // Observed with the view lifecycle owner, so the callback stops when this view is
        // destroyed and does not leak into the next one.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            try {
                // Only the exact string "action" triggers a refresh; any other value is ignored.
                if (TextUtils.equals("action", action)) {
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    // Copies the chosen term's id into the view model before the requests, because
                    // all three read viewModel.getTermId() for their early-return check.
                    viewModel.setTermId(viewModel.getTermCondition().getValue().getId());
                    getCountData(viewModel.getTermId());
                    getDataList(false, viewModel.getTermId());
                    getGradeLevelAnalysis(viewModel.getTermId());
                }
            } catch (Exception e) {
                // Any exception here, such as an empty term condition, is printed and skipped, so
                // the sections keep their earlier data.
                e.printStackTrace();
            }
        });

        // Header labels for the faculty table; each wraps to at most two lines and ends in an
        // ellipsis when longer.
        tvContent1.setText("系部名称");
        tvContent2.setText("注册学生数(人)");
        tvContent3.setText("重点关注学生(人)");
        tvContent1.setMaxLines(2);
        tvContent2.setMaxLines(2);
        tvContent3.setMaxLines(2);
        tvContent1.setEllipsize(TextUtils.TruncateAt.END);
        tvContent2.setEllipsize(TextUtils.TruncateAt.END);
        tvContent3.setEllipsize(TextUtils.TruncateAt.END);

        tvContentTitle1.setText("学生总体分析");
        tvContentTitle2.setText("各系部学生分析");
        tvContentTitle3.setText("重点关注学生分类");

        tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
        // The table header background is set but the header and title rows are then hidden.
        llListBackground.setBackgroundResource(R.color.mental_list_title_background);
        llListBackground.setVisibility(View.GONE);
        llTitleContent.setVisibility(View.GONE);
    }

    /**
     * Fills the given chart with three slices from the model's commonly, higher and highest totals
     * and shows their sum in the centre.
     */
    private void initPieChart(PieChart pieChart, GradeLevelAnalysisModel gradeLevelAnalysisModel) {

        Legend legend = pieChart.getLegend(); // 获取图例对象
        legend.setEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextColor(ColorUtils.getColor(R.color.black));

        List<PieEntry> yVals1 = new ArrayList<>();// 饼图数据集
        List<Integer> colors = new ArrayList<>();//设置每个饼状图的颜色；
        try {
            // Totals are converted by ToolUtils.getIntParse; if any step in this block throws, the
            // exception is printed and the chart is built from whatever entries and colours were
            // added before it.
            int n1 = ToolUtils.getIntParse(gradeLevelAnalysisModel.getCommonlyTotal());
            int n2 = ToolUtils.getIntParse(gradeLevelAnalysisModel.getHigherTotal());
            int n3 = ToolUtils.getIntParse(gradeLevelAnalysisModel.getHighestTotal());

            // Colours are added in the same order as the entries below, so the first colour goes
            // with "一般", the second with "较高" and the third with "最高".
            colors.add(ColorUtils.getColor(R.color.dialog_color1));
            colors.add(ColorUtils.getColor(R.color.dialog_color2));
            colors.add(ColorUtils.getColor(R.color.dialog_color3));

            yVals1.add(new PieEntry(n1, "一般"));
            yVals1.add(new PieEntry(n2, "较高"));
            yVals1.add(new PieEntry(n3, "最高"));
            // Example: totals 5, 3 and 2 give the centre text "共计", a line break, then "10人".
            pieChart.setCenterText("共计" + "\n" + (n1 + n2 + n3) + "人");
            pieChart.setCenterTextSize(20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty label so the data set adds no extra legend entry of its own; the legend lists the
        // three slice labels.
        PieDataSet dataSet1 = new PieDataSet(yVals1, "");
        dataSet1.setColors(colors);
        dataSet1.setSliceSpace(2f);
        dataSet1.setSelectionShift(5f);
        // Value drawing is turned off on the data set and on again on PieData below; both calls
        // apply to the same data set, so the one called last decides.
        dataSet1.setDrawValues(false);
        dataSet1.setValueLinePart1OffsetPercentage(80);//值"线"的起点相对"切片褶"偏移的位置。百分比样式
        dataSet1.setValueLinePart1Length(0.4f);//值"线"位在圆里的一部分相对半径的长度样式。值为1为半径。
        dataSet1.setValueLinePart2Length(0.3f);//值"线"位在圆外的部分相对圆的半径的长度。 值为1为半径。
        dataSet1.setHighlightEnabled(true);//设置饼图是否支持点击高亮的效果
        dataSet1.setValueLineWidth(2f);//值的线宽
        dataSet1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//Y轴数据属性位置在外边
        dataSet1.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);  //X轴数据属性位置在外边
        dataSet1.setValueLineColor(Color.BLACK);//数据连接线颜色
        dataSet1.setValueTextColor(Color.BLACK);//设置所有DataSet内数据实体（百分比）的文本颜色
        PieData pieData = new PieData(dataSet1);
        pieData.setDrawValues(true);//设值显示数据，饼状图上的文字
        // With setUsePercentValues(true) each slice shows its share; the totals 5, 3 and 2 show as
        // 50%, 30% and 20%.
        pieData.setValueFormatter(new PercentFormatter(pieChart));//格式化为百分比数
        pieData.setValueTextSize(12);//文字大小，数值大小

        // The data is set before the chart options below; invalidate at the end redraws with all
        // of them.
        pieChart.setData(pieData);
        pieChart.setEntryLabelColor(Color.BLACK);//设置饼图entry标签的颜色
        pieChart.setEntryLabelTextSize(12);//设置饼图entry标签的文字大小
        pieChart.setUsePercentValues(true); // 设置是否显示数据实体(百分比，true:以下属性才有意义)
        pieChart.setDrawHoleEnabled(true); //是否绘制饼状图中间的圆
        pieChart.setDrawEntryLabels(false);// 是否显示文字
        pieChart.setHighlightPerTapEnabled(true);// 设置在单击时是否应突出显示（高亮）值。
        pieChart.setRotationEnabled(false);//是否可以旋转
        pieChart.setDrawCenterText(true); //设置饼状图是否写中间的圆环上写文字
        // Passing null clears any slice left highlighted from an earlier fill of the same chart.
        pieChart.highlightValues(null);// 清除高亮显示
        pieChart.setExtraOffsets(0.f, 10.f, 0.f, 10.f);//相对于图表的额外偏移量（以dp为单位）
        pieChart.setHoleRadius(70f);//设置饼图中间圆洞的半径
        Description description = new Description();
        description.setText("");//清空描述文字
        pieChart.setDescription(description);

        // Marker shown on a tapped slice, given the suffix "人 ".
        pieChart.setMarker(new LineChartCustomMaker("人 "));

        pieChart.invalidate();
    }

    //    grade - （可选）年级ID
//    startDate- （可选）开始时间
//    endDate- （可选）结束时间
    private void getCountData(String termId) {
        // The URL is built before the check, but the check uses viewModel.getTermId(), not the
        // argument; callers pass that same value.
        String url = ApiService.getMentalHealthUrl("data_analysis/student_analysis_by_semester_id/") + termId;
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId())) return;
        KLog.d(url);

        // Sends pageNo and the X-Access-Token header; each filter below is added only when its
        // condition holds a value, using that condition's id.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue()))
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue()))
            getBuilder.addParams("startDate", viewModel.getStartCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue()))
            getBuilder.addParams("endDate", viewModel.getEndCondition().getValue().getId());

        // Results arrive through the callback, so setView may run after the user has changed
        // filters again; the last response to arrive wins.
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On network failure only a toast is shown and overallModel keeps its previous
                // value.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JBaseResponse<SemesterAnalysisModel> JBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<SemesterAnalysisModel>>() {
                    }.getType());
                    // A response whose success flag is false, or whose result is empty, leaves the
                    // grids as they are.
                    if (JBaseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(JBaseResponse.getResult())) {
                            // Stored in a field so setView can read it; a parsing or view error is
                            // printed by the catch and leaves the grids unchanged.
                            overallModel = (SemesterAnalysisModel) JBaseResponse.getResult();
                            setView();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds nine current-semester counters for the top grid and three previous-semester counters
     * for the second grid from overallModel.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Each counter passes the same value twice, with a colour and a unit suffix ("人", "%"
            // or "次").
            NumberCountModel numberCountModel1 = new NumberCountModel(false, false, "注册学生数", "",
                    overallModel.getNowSemesterAnalysis().getAllStudentTotal(),
                    overallModel.getNowSemesterAnalysis().getAllStudentTotal(),
                    R.color.item_blue, "人");

            // Second counter (position 1) also gets a blue title colour, marking it as one of the
            // two tappable tiles; the fourth does the same.
            NumberCountModel numberCountModel2 = new NumberCountModel(false, false, "重点关注学生总数", "",
                    overallModel.getNowSemesterAnalysis().getFocusStudentTotal(),
                    overallModel.getNowSemesterAnalysis().getFocusStudentTotal(),
                    R.color.item_red, "人")
                    .setShowTitleColor(true)
                    .setTitleColor(R.color.item_blue);

            NumberCountModel numberCountModel3 = new NumberCountModel(false, false, "异常率", "",
                    overallModel.getNowSemesterAnalysis().getAbnormalProportion(),
                    overallModel.getNowSemesterAnalysis().getAbnormalProportion(),
                    R.color.item_orange, "%");

            NumberCountModel numberCountModel4 = new NumberCountModel(false, false, "本周新增", "", overallModel.getNowSemesterAnalysis().getWeekAddFocusStudentTotal(), overallModel.getNowSemesterAnalysis().getWeekAddFocusStudentTotal(), R.color.item_green, "人")
                    .setShowTitleColor(true)
                    .setTitleColor(R.color.item_blue);
            NumberCountModel numberCountModel5 = new NumberCountModel(false, false, "应帮扶", "", overallModel.getNowSemesterAnalysis().getNeedHelpTaskTotal(), overallModel.getNowSemesterAnalysis().getNeedHelpTaskTotal(), R.color.item_blue, "次");
            NumberCountModel numberCountModel6 = new NumberCountModel(false, false, "已帮扶", "", overallModel.getNowSemesterAnalysis().getDoneHelpTaskTotal(), overallModel.getNowSemesterAnalysis().getDoneHelpTaskTotal(), R.color.item_blue, "次");
            // An empty unhelped total shows as "0" rather than blank, in both value slots.
            NumberCountModel numberCountModel7 = new NumberCountModel(false, false, "未帮扶", "", EmptyUtil.isNullOrEmpty(overallModel.getNowSemesterAnalysis().getUnHelpTaskTotal()) ? "0" : overallModel.getNowSemesterAnalysis().getUnHelpTaskTotal(), EmptyUtil.isNullOrEmpty(overallModel.getNowSemesterAnalysis().getUnHelpTaskTotal()) ? "0" : overallModel.getNowSemesterAnalysis().getUnHelpTaskTotal(), R.color.item_blue, "次");
            NumberCountModel numberCountModel8 = new NumberCountModel(false, false, "帮扶率", "", overallModel.getNowSemesterAnalysis().getHelpTaskRatio(), overallModel.getNowSemesterAnalysis().getHelpTaskRatio(), R.color.item_blue, "%");
            // Same rule for the unhelped ratio: empty becomes "0" in both slots.
            NumberCountModel numberCountModel9 = new NumberCountModel(false, false, "未帮扶率", "", EmptyUtil.isNullOrEmpty(overallModel.getNowSemesterAnalysis().getUnHelpTaskRatio()) ? "0" : overallModel.getNowSemesterAnalysis().getUnHelpTaskRatio(), !EmptyUtil.isNullOrEmpty(overallModel.getNowSemesterAnalysis().getUnHelpTaskRatio()) ? overallModel.getNowSemesterAnalysis().getUnHelpTaskRatio() : "0", R.color.item_blue, "%");

            // Previous-semester counters reuse the first three titles, so the second grid lines up
            // column by column with the top grid's first row.
            NumberCountModel numberCountModel15 = new NumberCountModel(false, false, "注册学生数", "", overallModel.getPreviousSemesterAnalysis().getAllStudentTotal(), overallModel.getPreviousSemesterAnalysis().getAllStudentTotal(), R.color.item_blue, "人");
            NumberCountModel numberCountModel16 = new NumberCountModel(false, false, "重点关注学生总数", "", overallModel.getPreviousSemesterAnalysis().getFocusStudentTotal(), overallModel.getPreviousSemesterAnalysis().getFocusStudentTotal(), R.color.item_red, "人");
            NumberCountModel numberCountModel17 = new NumberCountModel(false, false, "异常率", "", overallModel.getPreviousSemesterAnalysis().getAbnormalProportion(), overallModel.getPreviousSemesterAnalysis().getAbnormalProportion(), R.color.item_orange, "%");

            // The order of this list fixes the click positions handled in initViews, so reordering
            // it changes which tile opens which screen.
            mNumberAdapter.setInfoList(Arrays.asList(
                    numberCountModel1,
                    numberCountModel2,
                    numberCountModel3,
                    numberCountModel4,
                    numberCountModel5,
                    numberCountModel6,
                    numberCountModel7,
                    numberCountModel8,
                    numberCountModel9
            ));
            mNumberAdapter2.setInfoList(Arrays.asList(
                    numberCountModel15,
                    numberCountModel16,
                    numberCountModel17
            ));
        }
    }


    /**
     * Loads the per-faculty rows for the term with the same optional filters; a progress dialog
     * covers the request.
     */
    private void getDataList(boolean isLoadMore, String termId) {
        String url = ApiService.getMentalHealthUrl("data_analysis/faculty_analysis_by_semester_id/") + termId;
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId())) return;
        KLog.d(url);
        // A fresh load starts again from page 1, though the request below sends no pageNo.
        if (!isLoadMore) page = 1;
        // Shown only after the empty-term check, so an early return never leaves a dialog open.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        GetBuilder getBuilder = OkHttpUtils.get()
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue()))
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue()))
            getBuilder.addParams("startDate", viewModel.getStartCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue()))
            getBuilder.addParams("endDate", viewModel.getEndCondition().getValue().getId());

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // The dialog is closed on both paths so a failed request does not block the
                // screen.
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Closed first, so a later parse failure inside this try still leaves the
                    // dialog dismissed.
                    ToolUtils.cancelProgressDialog();
                    JBaseResponse<List<DataAnalysisListModel>> JBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DataAnalysisListModel>>>() {
                    }.getType());
                    // Failure or an empty result both yield an empty list, so the table is cleared
                    // instead of showing stale faculties; a load-more call also shows a
                    // no-more-data toast.
                    if (JBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(JBaseResponse.getResult())) {
                        studentInfoModelList = JBaseResponse.getResult();
                    } else {
                        studentInfoModelList = new ArrayList<>();
                        if (isLoadMore) {
                            ToastUtils.show(R.string.base_no_more_data);
                        } else {
                            studentInfoModelList = new ArrayList<>();
                        }
                    }
                    // Called on both paths so the adapter always matches studentInfoModelList.
                    setClassView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Expands the first faculty row, then hands the list to the adapter; an empty or null list
     * clears the adapter.
     */
    private void setClassView() {
        if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            // Marks the first row expanded on the shared model object, so the adapter receives the
            // list with that flag already set.
            studentInfoModelList.get(0).setExpend(true);
            studentListAdapter.setInfoList(studentInfoModelList);
        } else {
            studentListAdapter.setInfoList(new ArrayList<>());
        }
    }

    //    grade - （可选）年级ID
//    startDate - （可选）开始时间
//    endDate - （可选）结束时间
    private void getGradeLevelAnalysis(String termId) {
        // The grade-level request uses the same term check, filters and pageNo as getCountData.
        String url = ApiService.getMentalHealthUrl("data_analysis/student_grade_level_by_semester_id/") + termId;
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId())) return;
        KLog.d(url);

        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue()))
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue()))
            getBuilder.addParams("startDate", viewModel.getStartCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue()))
            getBuilder.addParams("endDate", viewModel.getEndCondition().getValue().getId());

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the chart keeps its previous data.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Logs the raw response body as JSON before parsing.
                    KLog.json("-------->", response);
                    JBaseResponse<GradeLevelAnalysisModel> JBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<GradeLevelAnalysisModel>>() {
                    }.getType());
                    if (JBaseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(JBaseResponse.getResult())) {
                            // The chart is redrawn only on a successful, non-empty result.
                            initPieChart(gradeLevelPieChart, (GradeLevelAnalysisModel) JBaseResponse.getResult());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Filter icon handler; it opens the same sheet as a chip tap, here guarded by
     * ToolUtils.isFastClickAction.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        if (view.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(view)) {
                String confirmText = getString(R.string.dialog_negative);
                String negativeText = getString(R.string.base_reset);
                String title = "筛选";
                SearchCountBottomSheetFragment fragment = SearchCountBottomSheetFragment.getNewInstance(title, confirmText, negativeText);
                // Shown on the parent fragment manager with an empty tag; the sheet returns its
                // choice through the shared view model's search action.
                fragment.show(getParentFragmentManager(), "");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sets the start flag again on every resume, since the activity-scoped view model may have
        // been changed while this fragment was paused.
        viewModel.isShowStart = true;
    }

    /**
     * Factory that attaches an empty argument bundle; no settings are passed in, and every filter
     * comes from the shared view model.
     */
    public static LeaderCountFragment getNewInstance() {
        Bundle bundle = new Bundle();
        LeaderCountFragment fragment = new LeaderCountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
