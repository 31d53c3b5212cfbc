/*
 * Shows semester statistics from the network test: two rows of count tiles for the current and
 * previous semester, three lines comparing students' status between the two semesters, and a line
 * chart of the abnormal proportion per category. Filter conditions, the term id and the access
 * token are held in a MentalViewModel scoped to the host activity, and the filter bottom sheet
 * opened here is the place where new conditions are picked. Each time the view model's search
 * action emits "action", or a filter chip is removed, the fragment resends all three GET requests.
 * On first display only the chart request is sent. Each response callback parses the JSON into a
 * model and pushes it into an adapter, a text view or the chart.
 */
package com.brivavia.wisdom.ui.activity.student.mental.count;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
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
import com.brivavia.wisdom.ui.activity.student.mental.model.SemesterAbnormalModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.SemesterAnalysisModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.SemesterCompareModel;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class LeaderNetworkCountFragment extends Fragment {


    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.tvContentTitle1)
    TextView tvContentTitle1;
    @BindView(R.id.tvNowContent2)
    TextView tvNowContent2;
    @BindView(R.id.tvNowContent3)
    TextView tvNowContent3;
    @BindView(R.id.tvContentTitle2)
    TextView tvContentTitle2;
    @BindView(R.id.semesterLineChart)
    LineChart semesterLineChart;
    @BindView(R.id.tvNowSemesterIncrease)
    TextView tvNowSemesterIncrease;


    private Context context;  //上下文
    /**
     * Taken from the activity's ViewModelProvider, so anything that asks for MentalViewModel from
     * the same activity gets this same instance and the same filter state.
     */
    private MentalViewModel viewModel; //全局数据

    private SharedPreferences preferences;

    private SelectOptionListAdapter mSearchAdapter;  //搜索条件适配器
    private CountNumberListAdapter mNumberAdapter;
    private CountNumberListAdapter mNumberAdapter2;

    private int page = 1;


    /**
     * Returns a fragment with an empty arguments bundle; no parameters are passed in.
     */
    public static LeaderNetworkCountFragment getNewInstance() {

        Bundle bundle = new Bundle();
        LeaderNetworkCountFragment viewFragment = new LeaderNetworkCountFragment();
        viewFragment.setArguments(bundle);
        return viewFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_count_list, container, false);
        // Binding has to happen here, before onViewCreated reads any @BindView field.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets context and viewModel, which initViews and every
        // request read, so it must run first.
        initConstants();
        initViews();

        getAbnormalAnalysis();
        // setLineChartView only sets up axes, formatters and the marker; the points arrive later,
        // when the response reaches setLineChartData.
        setLineChartView();

    }

    @OnClick({R.id.ivFilter,R.id.tvNowContent3})
    public void onClick(View view) {
        switch (view.getId()) {
            // The filter icon opens the filter bottom sheet only when ToolUtils.isFastClickAction
            // lets the tap through.
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {

                    SearchCountBottomSheetFragment fragment = SearchCountBottomSheetFragment
                            .getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset));

                    fragment.show(getParentFragmentManager(), "");
                }
                break;

            // Tapping the third comparison line opens MentalBaseFunctionActivity with a title
            // extra and a type extra.
            case R.id.tvNowContent3:
                if (ToolUtils.isFastClickAction(view)) {

                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", "异常学生列表")
                            .putExtra("type", "INTENT_VALUE_SEMESTER_ABNORMAL_STUDENT_LIST"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets the shared isShowStart flag each time this fragment is resumed.
        viewModel.isShowStart = false;
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        getArguments();


    }

    /**
     * Sets up the filter chips, the two number grids and the refresh observer, and sets the two
     * section titles.
     */
    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // The chip adapter gets the academic and class search statuses, and isShowGrade is set
        // true on the shared view model before any filter sheet is opened.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        viewModel.isShowGrade = true;
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip drops that condition type from the shared view model. The
                // count, compare and line chart requests are sent again here.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchNetworkTestResult());
                getCountData(viewModel.getTermId());
                getSemesterCompare(viewModel.getTermId());
                getAbnormalAnalysis();
            }
        });
        // Tapping any chip opens the same filter sheet as the filter icon, guarded by
        // ToolUtils.isFastClick.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                if (ToolUtils.isFastClick()) {

                    SearchCountBottomSheetFragment fragment = SearchCountBottomSheetFragment
                            .getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset));

                    fragment.show(getParentFragmentManager(), "");
                }
            }
        });


        // Both number grids use three columns, which matches the three tiles setView builds for
        // each row.
        topRecyclerView.setPadding(0, 0, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));

        top2RecyclerView.setPadding(0, 0, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));

        // The chips are filled from the view model once at start, so conditions already stored
        // there show up right away.
        mSearchAdapter.setInfoList(viewModel.getSearchNetworkTestResult());
        // The observer is tied to the view's lifecycle and ends when the view is destroyed. Only
        // the exact string "action" triggers the chip refresh and the three requests.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {

            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchNetworkTestResult());
                getCountData(viewModel.getTermId());
                getSemesterCompare(viewModel.getTermId());
                getAbnormalAnalysis();
            }
        });

        tvContentTitle1.setText("学生总体分析");

        tvContentTitle2.setText("各学期异常率分析");

    }


    private void setLineChartView() {

        //---------------------------- 图表基本配置 ----------------------------
        semesterLineChart.setDoubleTapToZoomEnabled(false); //双击屏幕是否使其放大
        semesterLineChart.setScaleEnabled(true);  //是否允许放大放小

        semesterLineChart.getLegend().setEnabled(false); //图例是否显示

        semesterLineChart.getDescription().setEnabled(false); //设置图标描述

        //---------------------------- x轴的配置 ----------------------------
        XAxis xAxis = semesterLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false); //网格线是否显示

        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(10);

        // Granularity is set twice and the later value of 1 wins, so x labels fall on whole
        // indexes 0, 1, 2 and so on, the same x values setLineChartData gives its entries.
        xAxis.setGranularity(0f);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-60);

        // Maps an x value to a category name by index: the value 2.0 returns
        // lineChartTitle.get(2). An index outside the list throws, and the catch turns that into
        // an empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    return lineChartTitle.get((int) value);
                } catch (Exception e) {
                    return "";
                }

            }
        });

        // The extra bottom offset leaves room under the chart for the x labels, which are rotated
        // by -60 degrees.
        semesterLineChart.setExtraBottomOffset(48);
        semesterLineChart.setExtraTopOffset(10);
        semesterLineChart.setExtraRightOffset(20);


        YAxis axisLeft = semesterLineChart.getAxisLeft();
        axisLeft.setAxisMinimum(0);
        axisLeft.setTextSize(12);
        axisLeft.setTextColor(Color.BLACK);

        // Shows left-axis values as percentages with one decimal, so 12.34 becomes "12.3%".
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                DecimalFormat df = new DecimalFormat("0.0");
                String str = df.format(value);
                return str + "%";
            }
        });

        semesterLineChart.getAxisRight().setEnabled(false);
        // Sets the marker view on the chart, built by LineChartCustomMaker from the string "% ".
        semesterLineChart.setMarker(new LineChartCustomMaker("% "));

    }


    /**
     * Fetches current and previous semester totals for a term id, filtered by grade when one is
     * set, and shows them through setView.
     */
    private void getCountData(String id) {


        // Callers pass viewModel.getTermId(), the same value the guard checks. When it is empty,
        // no request is sent and the tiles keep whatever they showed before.
        String url = ApiService.getMentalHealthUrl("data_analysis/network_student_analysis_by_semester_id/") + id;

        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId())) {
            return;
        }

        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get().addHeader("X-Access-Token", viewModel.getToken()).url(url);

        // The grade id is sent only when the view model holds a grade condition; otherwise the
        // request carries no grade parameter.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or HTTP failures only show a server-error toast; the current view
                // content stays as it is.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JBaseResponse<SemesterAnalysisModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<SemesterAnalysisModel>>() {
                    }.getType());
                    // If the success flag is false or the result is empty, nothing changes on
                    // screen. Parse failures are caught and only printed.
                    if (jBaseResponse.getSuccess()) {


                        if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                            // Stored in a field, because setView takes no argument and reads it
                            // from there.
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


    private SemesterAnalysisModel overallModel;

    /**
     * Builds two rows of three tiles: registered students, key-focus total and abnormal rate. The
     * first row uses the current semester in blue, red and orange; the second uses the previous
     * semester, all in text_color1. Each NumberCountModel gets the same value twice.
     */
    private void setView() {

        if (!EmptyUtil.isNullOrEmpty(overallModel)) {

            NumberCountModel model1 = new NumberCountModel(false, false, "注册学生数", "", overallModel.getNowSemesterAnalysis().getAllStudentTotal(), overallModel.getNowSemesterAnalysis().getAllStudentTotal(), R.color.item_blue, "人");
            NumberCountModel model2 = new NumberCountModel(false, false, "重点关注总数", "", overallModel.getNowSemesterAnalysis().getFocusStudentTotal(), overallModel.getNowSemesterAnalysis().getFocusStudentTotal(), R.color.item_red, "人");
            NumberCountModel model3 = new NumberCountModel(false, false, "异常率", "", overallModel.getNowSemesterAnalysis().getAbnormalProportion(), overallModel.getNowSemesterAnalysis().getAbnormalProportion(), R.color.item_orange, "%");

            NumberCountModel model12 = new NumberCountModel(false, false, "注册学生数", "", overallModel.getPreviousSemesterAnalysis().getAllStudentTotal(), overallModel.getPreviousSemesterAnalysis().getAllStudentTotal(), R.color.text_color1, "人");
            NumberCountModel model13 = new NumberCountModel(false, false, "重点关注总数", "", overallModel.getPreviousSemesterAnalysis().getFocusStudentTotal(), overallModel.getPreviousSemesterAnalysis().getFocusStudentTotal(), R.color.text_color1, "人");
            NumberCountModel model14 = new NumberCountModel(false, false, "异常率", "", overallModel.getPreviousSemesterAnalysis().getAbnormalProportion(), overallModel.getPreviousSemesterAnalysis().getAbnormalProportion(), R.color.text_color1, "%");

            mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3));
            mNumberAdapter2.setInfoList(Arrays.asList(model12, model13, model14));

        }
    }



    /**
     * Fetches the between-semester comparison counts for a term id and writes them into three text
     * lines. The empty-term guard and the grade filter work the same way as in getCountData.
     */
    private void getSemesterCompare(String id) {


        String url = ApiService.getMentalHealthUrl("data_analysis/network_semestercompare_by_semester_id/") + id;

        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId())) {
            return;
        }
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get().addHeader("X-Access-Token", viewModel.getToken()).url(url);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JBaseResponse<SemesterCompareModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<SemesterCompareModel>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {


                        if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {


                            // The span starts at 12, the length of the fixed prefix, so only the
                            // count and its unit are colored. A count of 7 gives a 14-character
                            // string, and the span from 12 to 14 covers "7人".
                            SpannableString spannableString = new SpannableString("上学期正常，本学期异常：" + jBaseResponse.getResult().getCompareOne() + "人");
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)), 12, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvNowSemesterIncrease.setTextColor(ColorUtils.getColor(R.color.black));
                            tvNowSemesterIncrease.setText(spannableString);


                            // This prefix also has 12 characters, so the same start index colors
                            // only the count and unit.
                            SpannableString spannableString2 = new SpannableString("上学期异常，本学期正常：" + jBaseResponse.getResult().getCompareTwo() + "人");
                            spannableString2.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)), 12, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvNowContent2.setTextColor(ColorUtils.getColor(R.color.black));
                            tvNowContent2.setText(spannableString2);

                            // The third line gets no color span; this is the line whose tap opens
                            // the abnormal-student list.
                            tvNowContent3.setText("上学期异常，本学期异常：" + jBaseResponse.getResult().getCompareThree() + "人");


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }


    /**
     * Fetches the abnormal proportion for each category and hands it to setLineChartData. Unlike
     * the other two requests, it needs no term id and is always sent, filtered only by grade.
     */
    private void getAbnormalAnalysis() {


        String url = ApiService.getMentalHealthUrl("data_analysis/network_abnormal_roportion");
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get().addHeader("X-Access-Token", viewModel.getToken()).url(url);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    // Logs the raw JSON before parsing, so a payload that fails to parse can still
                    // be seen in the log.
                    KLog.json("-------->", response);
                    JBaseResponse<SemesterAbnormalModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<SemesterAbnormalModel>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {


                        if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {

                            setLineChartData(jBaseResponse.getResult());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }


    /**
     * Shared by setLineChartData, which replaces its contents, and the x-axis formatter, which
     * reads it by index.
     */
    private List<String> lineChartTitle = new ArrayList<>();

    private void setLineChartData(SemesterAbnormalModel model) {

        List<Entry> entries = new ArrayList<>();
        List<Float> floats = new ArrayList<>();

        // Titles and values load only when both lists are non-empty. Otherwise the old titles
        // remain and the chart gets an empty data set.
        if (!EmptyUtil.isNullOrEmpty(model.getProportionList()) && !EmptyUtil.isNullOrEmpty(model.getTypeNameList())) {
            lineChartTitle.clear();
            lineChartTitle.addAll(model.getTypeNameList());

            // Each proportion string becomes one float, and its position becomes the x value,
            // which pairs it with the title at the same index. If there are more values than
            // titles, the extra points get blank labels from the formatter.
            for (String str : model.getProportionList()) {
                floats.add(ToolUtils.getFloatParse(str));
            }
        }


        for (int i = 0; i < floats.size(); i++) {
            entries.add(new Entry(i, floats.get(i)));
        }

        //显示的文本
        LineDataSet dataSet = new LineDataSet(entries, "单位：人次");
        //圆点是否绘制中心空洞
        dataSet.setDrawCircleHole(false);
        //线条颜色
        dataSet.setColor(ColorUtils.getColor(R.color.item_blue));
        //设置绘制的模式，线性的，贝塞尔曲线等等
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        //线条上面的绘制圆形颜色
        dataSet.setCircleColor(ColorUtils.getColor(R.color.main_color));
        //线条上面绘制圆形的半径大小
        dataSet.setCircleRadius(5);
        //线条的宽度
        dataSet.setLineWidth(2);
        //线条上文本颜色
        dataSet.setValueTextColor(ColorUtils.getColor(R.color.main_color));


        LineData lineData = new LineData(dataSet);
        //是否绘制数据点上的Y轴文字
        lineData.setDrawValues(true);
        // Point labels use the same one-decimal percent format as the left axis.
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                DecimalFormat df = new DecimalFormat("0.0");
                String str = df.format(value);
                return str + "%";
            }
        });


        // An x minimum scale of 1.3 keeps the chart zoomed in at least 1.3 times horizontally, so
        // with many categories the user scrolls sideways. The y scale is left at 1.
        semesterLineChart.setScaleMinima(1.3F, 1F);
        semesterLineChart.setData(lineData);


        // The chart is redrawn with the new data.
        semesterLineChart.invalidate();
    }

}
