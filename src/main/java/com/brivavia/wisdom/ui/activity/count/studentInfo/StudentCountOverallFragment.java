/*
 * Shows overall student statistics as six bar charts, filtered by faculty, major and grade. When
 * the view is created, the fragment binds its views, sets filter flags on an activity-scoped
 * StudentInfoViewModel, styles every chart and attaches the origin marker, then calls refreshData.
 * refreshData sends one GET request built from the current filter conditions. A successful
 * response is parsed into StudentInfoCountOverallModel, kept in countOverallModel, and each of its
 * lists is passed to the matching chart builder. Filter changes arrive through the ViewModel's
 * search action or a chip's delete button, and both paths redraw the chip row and fetch again.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.LeaveTypeRankMarker;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoCountOverallModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.ColorUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.StudentFromMarker;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Created through getNewInstance and needs an activity host, since the ViewModel is obtained from
 * requireActivity and the context from getActivity.
 */
public class StudentCountOverallFragment extends Fragment {

    /**
     * Horizontal row of filter chips filled from viewModel.getSearchResult(); tapping a chip opens
     * the filter sheet and its delete button removes that condition.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    /**
     * Stacked origin chart; unlike the other charts it uses StudentFromMarker, created in
     * onViewCreated, instead of a LeaveTypeRankMarker.
     */
    @BindView(R.id.barChartStudentFrom)
    BarChart barChartStudentFrom;

    @BindView(R.id.barChartNumberCount)
    BarChart barChartNumberCount;

    @BindView(R.id.barChartGenderCount)
    BarChart barChartGenderCount;

    @BindView(R.id.barChartLRCount)
    BarChart barChartLRCount;

    @BindView(R.id.barChartInsuranceCount)
    BarChart barChartInsuranceCount;

    @BindView(R.id.barChartMedicalInsuranceCount)
    BarChart barChartMedicalInsuranceCount;

    private SelectOptionListAdapter mSearchAdapter;


    private SharedPreferences preferences;

    private StudentFromMarker studentFromMarker;

    private Context context;
    /**
     * Sent as pageNo with a page size of 120; nothing here changes it, so every request asks for
     * the first page.
     */
    private int page = 1;

    /**
     * Scoped to the host activity, so its filter conditions outlive this fragment's view and are
     * shared with anything else that takes the ViewModel from the same activity.
     */
    private StudentInfoViewModel viewModel;


    /**
     * Holds the last successful result and stays null until the first response arrives; the
     * student-number chart's label formatter reads from it.
     */
    private StudentInfoCountOverallModel countOverallModel;

    private List<String> lineTitleList = new ArrayList<>();



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_student_count_scroll, container, false);
        // Binding must happen on the inflated root before any @BindView field is used in
        // onViewCreated.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews needs context and viewModel and
        // refreshData reads the ViewModel's conditions.
        initConstants();
        initViews();

        // Shared styling is applied before any data arrives; the per-chart builders later override
        // x-axis details such as granularity, label count and formatter.
        initChart(barChartStudentFrom);
        initChart(barChartNumberCount);
        initChart(barChartGenderCount);
        initChart(barChartLRCount);
        initChart(barChartInsuranceCount);
        initChart(barChartMedicalInsuranceCount);
        // The marker must exist before refreshData, because setOverlapBarChartData hands it the
        // origin rows on every response.
        studentFromMarker = new StudentFromMarker(context);
        studentFromMarker.setChartView(barChartStudentFrom); // For bounds control
        barChartStudentFrom.setMarker(studentFromMarker);

        barChartStudentFrom.setHighlightPerTapEnabled(true);

        // The first load uses whatever conditions the shared ViewModel already holds, so a
        // recreated view keeps earlier filters.
        refreshData();
    }

    private void initConstants() {
        // Runs from onViewCreated, where the fragment is attached; this context is reused for the
        // progress dialog, the marker and the chart colors.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);

        // Only grade, faculty and major are turned on here, matching the three conditions
        // refreshData sends as parameters.
        viewModel.isShowGrade = true;
        viewModel.isShowAcademic = true;
        viewModel.isShowMajor = true;


        viewModel.isShowClass = false;
        viewModel.isShowStart = false;
        viewModel.isShowEnd = false;
    }

    private void initViews() {

        ivFilter.setVisibility(View.VISIBLE);


        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);

        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition data, int position) {
                // Removes the condition of this chip's type, rebuilds the chip row from the
                // updated list and reloads, so the next request no longer carries that parameter.
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData();
            }
        });


        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition v1, int position) {

                // Guards against opening several sheets through quick repeated taps; a tap that
                // fails the check does nothing.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment search = SearchStudentInfoBottomSheetFragment.getNewInstance(
                            "筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset));
                    search.show(getParentFragmentManager(), "");
                }
            }
        });



        // Fills the chip row with conditions the shared ViewModel already holds before any new
        // search happens.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        //监听事件
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            // Only the value "action" triggers a reload; the observer is bound to the view
            // lifecycle, so it stops with the view and a recreated view registers again.
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData();
            }
        });


    }

    /**
     * Gives each chart the same base: left axis only and starting at zero, x labels at the bottom
     * rotated -60 degrees so long names fit, a wrapping legend centered on top, and tap
     * highlighting without drag highlighting or double-tap zoom.
     */
    private void initChart(BarChart barChart) {
        barChart.getDescription().setEnabled(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.setScaleEnabled(true);

        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setGranularity(0f);  //当比较小时 左侧Y轴有可能会出现多个相同的数字
        yAxisLeft.setGranularityEnabled(true);


        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisLeft.setDrawAxisLine(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-60f);

        Legend legend = barChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setEnabled(true);  // 如果true 则表示去显示图示
        legend.setForm(Legend.LegendForm.SQUARE); //颜色块的形状：SQUARE为正方形，默认为正方形, 圆形CIRCLE，线LINE
        legend.setTextColor(ColorUtils.getColor(R.color.black));
        legend.setDrawInside(false);
        legend.setWordWrapEnabled(true);
        barChart.setExtraOffsets(5f, 5f, 5f, 5f);

        //图表设置
        barChart.setDrawGridBackground(false);//不开启表格背景颜色
        barChart.setDrawBorders(false);//不开启外框
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(true);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleEnabled(true);
        barChart.setHighlightPerDragEnabled(false);
        barChart.setHighlightPerTapEnabled(true);
    }

    /**
     * Draws one bar per row from its "学生数量" value and puts the total into the legend, e.g. rows
     * holding 12, 30 and 8 give bars at x 0, 1 and 2 and the legend 学生数量(50).
     */
    private void setSingleBarChart(List<Map<String, String>> numSetsList) {

        XAxis xAxis = barChartNumberCount.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1.0f);
        xAxis.setGranularityEnabled(true);
        // Label count equals the row count, so with granularity 1 each bar gets its own label.
        xAxis.setLabelCount(numSetsList.size());
        xAxis.setTextSize(9);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setLabelRotationAngle(-60f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Casts the axis value to an index into the stored model's student list; an
                    // index outside the list lands in the catch and yields an empty label.
                    return countOverallModel.getStudentNum().get((int) value).get("name");

                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });

        barChartNumberCount.getAxisRight().setEnabled(false);
        barChartNumberCount.getAxisLeft().setTextColor(Color.BLACK);

        //--------------------------------------------初始化柱状数据--------------------------------------------
        List<IBarDataSet> barDataSets = new ArrayList<>();
        //第一个参数为 每个条目在X轴上的值，List集合的条目对应绘制到图表上的条目，如果为填0表示格子没有内容
        List<BarEntry> goodsCountRate1 = new ArrayList<>();

        // The compound assignment narrows the running sum back to int after each addition, so the
        // legend total is always a whole number.
        int all = 0;
        for (int i = 0; i < numSetsList.size(); i++) {
            float shop = ToolUtils.getFloatParse(numSetsList.get(i).get("学生数量"));
            all += shop;
            goodsCountRate1.add(new BarEntry(i, shop));
        }

        BarDataSet barDataSet1 = new BarDataSet(goodsCountRate1, "学生数量(" + all + ")");
        barDataSet1.setColor(ColorUtils.getColor(R.color.item_blue));
        barDataSet1.setValueTextColor(ColorUtils.getColor(R.color.black));
        barDataSet1.setDrawValues(true);
        barDataSets.add(barDataSet1);

        BarData rateData = new BarData(barDataSets);
        rateData.setDrawValues(true);
        rateData.setValueTextColor(Color.BLACK);

        barChartNumberCount.setData(rateData);
        // A new marker holding the raw rows replaces the previous one on each refresh.
        LeaveTypeRankMarker mv = new LeaveTypeRankMarker(requireContext());
        mv.setDataList(numSetsList);

        barChartNumberCount.setMarker(mv);
        barChartNumberCount.invalidate();
    }


    /**
     * Sets up a two-series chart's x axis and marker and writes an approximate ratio into each row
     * under "大约比例". It sets no chart data: refreshData calls it before the matching set*Data
     * builder, which then reads the count keys from the same rows.
     */
    private void setDoubleBarChart(BarChart barChart, List<Map<String, String>> numSetsList) {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1.0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(numSetsList.size());
        xAxis.setTextSize(9);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setLabelRotationAngle(-60f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Label lookup by index into the rows passed in; an index outside the list
                    // gives an empty label.
                    return numSetsList.get((int) value).get("name");

                } catch (Exception e) {
                    return "";
                }
            }
        });

        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisLeft().setTextColor(Color.BLACK);

        LeaveTypeRankMarker mv = new LeaveTypeRankMarker(requireContext());

        // Compute an approximate ratio of the two non-name values of each row for the marker
        for (Map<String, String> item : numSetsList) {

            // -1 marks a side not yet filled; the first non-name value goes left and the second
            // goes right, in the map's iteration order.
            int leftCount = -1;
            int rightCount = -1;
            for (int j = 0; j < item.entrySet().size(); j++) {
                // The array holds three entries, the name plus two counts, and is rebuilt on every
                // inner pass; toArray fills it in place only when the map fits.
                Map.Entry[] entryArray = new Map.Entry[3];
                item.entrySet().toArray(entryArray);
                if (!"name".equals(entryArray[j].getKey())) {

                    int count = ToolUtils.getIntParse((String) (entryArray[j].getValue()));
                    // Counts above 10 are floored to tens, e.g. 37 becomes 30 and 24 becomes 20,
                    // while 10 and below stay exact, which keeps the ratio terms small.
                    if (10 < count) {
                        count = (count / 10) * 10;  // round down to a multiple of 10
                    }
                    if (leftCount < 0) {
                        leftCount = count;
                    } else {
                        rightCount = count;
                    }
                }
            }
            // Worked cases: 30 and 20 give gcd 10 and "3:2"; 7 and 25 become 7 and 20 with gcd 1,
            // giving "7:20"; two zeros give gcd 0, which is replaced by 1 to avoid dividing by
            // zero, giving "0:0".
            int gcd = gcd(leftCount, rightCount);
            if (gcd == 0) {
                gcd = 1;
            }
            int leftTerm = leftCount / gcd;
            int rightTerm = rightCount / gcd;
            // Changes the row maps from the response in place, so the marker and the later data
            // builder see the extra key.
            item.put("大约比例", leftTerm + ":" + rightTerm);
        }


        mv.setDataList(numSetsList);
        barChart.setMarker(mv);
    }

    /**
     * Euclid's algorithm on remainders: gcd(30, 20) steps to (20, 10), then (10, 0), and returns
     * 10; when b is 0 it returns a unchanged.
     */
    private int gcd(int a, int b) {
        while (b != 0) {
            int tmp = b;
            b = a % b;
            a = tmp;
        }
        return a;
    }

    /**
     * Builds two grouped series, 男 then 女, with one bar pair per row and each legend entry
     * carrying its total, e.g. 男(40).
     */
    private void setGenderData(List<Map<String, String>> numSetsList) {

        //--------------------------------------------初始化柱状数据--------------------------------------------
        //第一个参数为 每个条目在X轴上的值，List集合的条目对应绘制到图表上的条目，如果为填0表示格子没有内容
        List<BarEntry> goodsCountRateW = new ArrayList<>();
        List<BarEntry> goodsCountRateM = new ArrayList<>();
        int allM = 0;
        int allW = 0;
        for (int i = 0; i < numSetsList.size(); i++) {
            float shopM = ToolUtils.getFloatParse(numSetsList.get(i).get("男"));
            float shopW = ToolUtils.getFloatParse(numSetsList.get(i).get("女"));

            allM += shopM;
            allW += shopW;
            goodsCountRateM.add(new BarEntry(i, shopM));
            goodsCountRateW.add(new BarEntry(i, shopW));
        }

        BarDataSet barDataSetM = new BarDataSet(goodsCountRateM, "男(" + allM + ")");
        barDataSetM.setColor(ColorUtils.getColor(R.color.student_count_color1));
        barDataSetM.setDrawValues(false);

        BarDataSet barDataSetW = new BarDataSet(goodsCountRateW, "女(" + allW + ")");
        barDataSetW.setColor(ColorUtils.getColor(R.color.student_count_color2));
        barDataSetM.setDrawValues(false);

        BarData rateData4 = new BarData(barDataSetM, barDataSetW);

        rateData4.setDrawValues(false);
        rateData4.setValueTextColor(ColorUtils.getColor(R.color.white));
        // With bar width 0.4, bar space 0.05 and group space 0.1, each group spans (0.4 + 0.05) ×
        // 2 + 0.1 = 1.0 x units, so groups sit one per unit starting at 0.
        rateData4.setBarWidth(0.4f);
        barChartGenderCount.setData(rateData4);
        // groupBars must follow setData, because it repositions the entries of the data already on
        // the chart.
        barChartGenderCount.groupBars(0f, 0.1f, 0.05f);

        barChartGenderCount.invalidate();
    }

    /**
     * Same grouped layout as the gender chart, with the "在校" and "离校" counts of each row as the
     * two series.
     */
    private void setLRData(List<Map<String, String>> numSetsList) {


        //--------------------------------------------初始化柱状数据--------------------------------------------
        //第一个参数为 每个条目在X轴上的值，List集合的条目对应绘制到图表上的条目，如果为填0表示格子没有内容
        List<BarEntry> goodsCountRateW = new ArrayList<>();
        List<BarEntry> goodsCountRateM = new ArrayList<>();
        int allM = 0;
        int allW = 0;
        for (int i = 0; i < numSetsList.size(); i++) {
            float shopM = ToolUtils.getFloatParse(numSetsList.get(i).get("在校"));
            float shopW = ToolUtils.getFloatParse(numSetsList.get(i).get("离校"));

            allM += shopM;
            allW += shopW;
            goodsCountRateM.add(new BarEntry(i, shopM));
            goodsCountRateW.add(new BarEntry(i, shopW));
        }

        BarDataSet barDataSetM = new BarDataSet(goodsCountRateM, "在校(" + allM + ")");
        barDataSetM.setColor(ColorUtils.getColor(R.color.student_count_color1));
        barDataSetM.setDrawValues(false);

        BarDataSet barDataSetW = new BarDataSet(goodsCountRateW, "离校(" + allW + ")");
        barDataSetW.setColor(ColorUtils.getColor(R.color.student_count_color2));
        barDataSetM.setDrawValues(false);

        BarData rateData4 = new BarData(barDataSetM, barDataSetW);

        rateData4.setDrawValues(false);
        rateData4.setValueTextColor(ColorUtils.getColor(R.color.white));
        rateData4.setBarWidth(0.4f);
        barChartLRCount.setData(rateData4);
        // Fit-bars pads the x range so the outer bars are not cut off at the edges.
        barChartLRCount.setFitBars(true);
        barChartLRCount.groupBars(0f, 0.1f, 0.05f);

        barChartLRCount.invalidate();
    }

    /**
     * Same grouped layout, with the "已购保险" and "未购保险" counts of each row as the two series.
     */
    private void setInsuranceData(List<Map<String, String>> numSetsList) {

        //--------------------------------------------初始化柱状数据--------------------------------------------
        //第一个参数为 每个条目在X轴上的值，List集合的条目对应绘制到图表上的条目，如果为填0表示格子没有内容
        List<BarEntry> goodsCountRateW = new ArrayList<>();
        List<BarEntry> goodsCountRateM = new ArrayList<>();
        int allM = 0;
        int allW = 0;
        for (int i = 0; i < numSetsList.size(); i++) {
            float shopM = ToolUtils.getFloatParse(numSetsList.get(i).get("已购保险"));
            float shopW = ToolUtils.getFloatParse(numSetsList.get(i).get("未购保险"));

            allM += shopM;
            allW += shopW;
            goodsCountRateM.add(new BarEntry(i, shopM));
            goodsCountRateW.add(new BarEntry(i, shopW));
        }

        BarDataSet barDataSetM = new BarDataSet(goodsCountRateM, "已购保险(" + allM + ")");
        barDataSetM.setColor(ColorUtils.getColor(R.color.student_count_color1));
        barDataSetM.setDrawValues(false);

        BarDataSet barDataSetW = new BarDataSet(goodsCountRateW, "未购保险(" + allW + ")");
        barDataSetW.setColor(ColorUtils.getColor(R.color.student_count_color2));
        barDataSetM.setDrawValues(false);

        BarData rateData4 = new BarData(barDataSetM, barDataSetW);

        rateData4.setDrawValues(false);
        rateData4.setValueTextColor(ColorUtils.getColor(R.color.white));
        rateData4.setBarWidth(0.4f);
        barChartInsuranceCount.setData(rateData4);
        barChartInsuranceCount.setFitBars(true);
        barChartInsuranceCount.groupBars(0f, 0.1f, 0.05f);

        barChartInsuranceCount.invalidate();
    }

    /**
     * Same grouped layout for the medical rows, reading the keys "已购保险" and "未购保险" from each row
     * of the insurerMedical list.
     */
    private void setMedicalInsuranceData(List<Map<String, String>> numSetsList) {


        //--------------------------------------------初始化柱状数据--------------------------------------------
        //第一个参数为 每个条目在X轴上的值，List集合的条目对应绘制到图表上的条目，如果为填0表示格子没有内容
        List<BarEntry> goodsCountRateW = new ArrayList<>();
        List<BarEntry> goodsCountRateM = new ArrayList<>();
        int allM = 0;
        int allW = 0;
        for (int i = 0; i < numSetsList.size(); i++) {
            float shopM = ToolUtils.getFloatParse(numSetsList.get(i).get("已购保险"));
            float shopW = ToolUtils.getFloatParse(numSetsList.get(i).get("未购保险"));

            allM += shopM;
            allW += shopW;
            goodsCountRateM.add(new BarEntry(i, shopM));
            goodsCountRateW.add(new BarEntry(i, shopW));
        }

        BarDataSet barDataSetM = new BarDataSet(goodsCountRateM, "已购保险(" + allM + ")");
        barDataSetM.setColor(ColorUtils.getColor(R.color.student_count_color1));
        barDataSetM.setDrawValues(false);

        BarDataSet barDataSetW = new BarDataSet(goodsCountRateW, "未购保险(" + allW + ")");
        barDataSetW.setColor(ColorUtils.getColor(R.color.student_count_color2));
        barDataSetM.setDrawValues(false);

        BarData rateData4 = new BarData(barDataSetM, barDataSetW);

        rateData4.setDrawValues(false);
        rateData4.setValueTextColor(ColorUtils.getColor(R.color.white));
        rateData4.setBarWidth(0.4f);
        barChartMedicalInsuranceCount.setData(rateData4);
        barChartMedicalInsuranceCount.setFitBars(true);
        barChartMedicalInsuranceCount.groupBars(0f, 0.1f, 0.05f);

        barChartMedicalInsuranceCount.invalidate();
    }

    //生源地图
    private void setOverlapBarChartData(List<Map<String, String>> numSetsList) {
        // The marker receives the rows first, so it matches the bars about to be drawn.
        studentFromMarker.setDataList(numSetsList);

        // 创建BarEntry对象，设置堆叠的值
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // Each row becomes one stacked bar of seven segments in a fixed order that must match the
        // stack labels below; a missing or empty value counts as 0.
        for (int i = 0; i < numSetsList.size(); i++) {
            float position = i;

            float inside = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(numSetsList.get(i).get("市内")) ? "0" : numSetsList.get(i).get("市内"));
            float outside = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(numSetsList.get(i).get("市外")) ? "0" : numSetsList.get(i).get("市外"));


            float insideP = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(numSetsList.get(i).get("省内")) ? "0" : numSetsList.get(i).get("省内"));
            float outsideP = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(numSetsList.get(i).get("省外")) ? "0" : numSetsList.get(i).get("省外"));
            float insideS = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(numSetsList.get(i).get("新疆")) ? "0" : numSetsList.get(i).get("新疆"));
            float outsideS = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(numSetsList.get(i).get("甘肃")) ? "0" : numSetsList.get(i).get("甘肃"));

            float outsideSS = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(numSetsList.get(i).get("西藏")) ? "0" : numSetsList.get(i).get("西藏"));
            float[] values = {inside, outside, insideP, outsideP, insideS, outsideS, outsideSS};

            barEntries.add(new BarEntry(position, values));
        }

        XAxis xAxis = barChartStudentFrom.getXAxis();
        xAxis.setGranularity(1.0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(numSetsList.size());
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Rows with an empty name are labelled "0" rather than left blank; an index
                    // outside the list gives an empty label.
                    if (EmptyUtil.isNullOrEmpty(numSetsList.get((int) value).get("name"))) {
                        return "0";
                    } else {
                        return numSetsList.get((int) value).get("name");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }

            }
        });
        // On later refreshes the existing data set is reused and only its entries replaced, so the
        // colors and stack labels set when it was first created are kept; both notify calls make
        // the chart recompute its ranges.
        if (barChartStudentFrom.getData() != null && barChartStudentFrom.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet = (BarDataSet) barChartStudentFrom.getData().getDataSetByIndex(0);
            barDataSet.setValues(barEntries);
            barChartStudentFrom.getData().notifyDataChanged();
            barChartStudentFrom.notifyDataSetChanged();


            barDataSet.setBarBorderWidth(0.4f);
        } else {
            // 创建BarDataSet来存储数据
            BarDataSet dataSet = new BarDataSet(barEntries, "");
            // Formats values as truncated whole numbers, e.g. 12.0 as 12.
            dataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });

            // These colors are resolved through context, so the array holds color resource ids.
            dataSet.setColors(ColorUtil.getStudentFromColorArrayRes7(), context);
            dataSet.setStackLabels(new String[]{"市内", "市外", "省内", "省外", "新疆", "甘肃", "西藏"});
            // 创建BarData对象，并添加BarDataSet
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            BarData data = new BarData(dataSets);
            data.setDrawValues(false);

            barChartStudentFrom.setData(data);
            dataSet.setBarBorderWidth(0.4f);
        }

        barChartStudentFrom.setFitBars(true);
        barChartStudentFrom.invalidate();
    }


    private void refreshData() {
        // Shows a progress dialog, sends one GET request with paging, sort order and the access
        // token, adds the optional filter ids, and closes the dialog in both callbacks.
        String videoStatistics = ApiService.getGraduateUrl("statistics/student/stats-analysis");
        KLog.d(videoStatistics);
        ToolUtils.showProgressDialog(context, this.getString(R.string.refresh_loading));

        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120").addParams("column", "createTime")
                .addParams("order", "desc").addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(videoStatistics);

        // Each filter is added only when its LiveData holds a non-empty value; the server receives
        // the condition's id for faculty, major and grade alike.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());


        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error a toast is shown and the charts keep their previous data.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The dialog is dismissed before parsing, so a parse error caught below still
                    // leaves it closed.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);

                    Type typeList = new TypeToken<JBaseResponse<StudentInfoCountOverallModel>>() {
                    }.getType();

                    JBaseResponse<StudentInfoCountOverallModel> info = GsonUtils.fromJson(response, typeList);

                    // A response with success false or an empty result leaves the charts and
                    // countOverallModel unchanged and shows no message.
                    if (info.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(info.getResult())) {


                            countOverallModel = info.getResult();


                            setSingleBarChart(countOverallModel.getStudentNum());
                            setOverlapBarChartData(countOverallModel.getBirthPlace());

                            // Each two-series chart first gets setDoubleBarChart, which adds the
                            // ratio key and sets the axis and marker, and then its data builder;
                            // the builders read only the count keys, so the extra key does not
                            // disturb them.
                            setDoubleBarChart(barChartGenderCount, countOverallModel.getGenderAnalysis());
                            setGenderData(countOverallModel.getGenderAnalysis());

                            setDoubleBarChart(barChartLRCount, countOverallModel.getSchoolLeavingStatistics());
                            setLRData(countOverallModel.getSchoolLeavingStatistics());

                            setDoubleBarChart(barChartInsuranceCount, countOverallModel.getInsurancePurchases());
                            setInsuranceData(countOverallModel.getInsurancePurchases());

                            setDoubleBarChart(barChartMedicalInsuranceCount, countOverallModel.getInsurerMedical());
                            setMedicalInsuranceData(countOverallModel.getInsurerMedical());
                        }
                    }

                } catch (Exception e) {
                    // Any exception from parsing or drawing is only logged; charts drawn before
                    // the failure keep their new data.
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick({R.id.ivFilter})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ivFilter) {
            // Debounces taps on this view, then opens the same filter sheet a chip tap opens.
            if (ToolUtils.isFastClickAction(v)) {
                SearchStudentInfoBottomSheetFragment video = SearchStudentInfoBottomSheetFragment.getNewInstance(
                        "筛选",
                        getString(R.string.dialog_negative),
                        getString(R.string.base_reset)
                );
                video.show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both flags are cleared on every resume, and the chip row is redrawn from the ViewModel
        // so it reflects the conditions currently held there.
        viewModel.isShowStudentPhone = false;
        viewModel.isShowStudentIdCard = false;
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }

    public static StudentCountOverallFragment getNewInstance() {
        // The bundle stays empty; the fragment reads no arguments and takes its filter state from
        // the shared ViewModel.
        Bundle bundle = new Bundle();
        StudentCountOverallFragment fragment = new StudentCountOverallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
