/*
 * Shows a leave-analysis dashboard: a trend line chart, a per-faculty count bar chart, a
 * per-faculty share pie chart and a stacked bar chart of leave types. Each is filled by its own
 * GET request. All four requests share one date range, held as start and end conditions in an
 * activity-scoped StudentInfoViewModel. onViewCreated sets up the filter chips and a default
 * range, styles the charts, then calls refreshData. Each successful response is stored in a field
 * before its chart is drawn, because the axis formatters read those fields (typeRank,
 * countArrayList, lineTitleList) at draw time. Removing a chip, or a search action posted to the
 * view model, runs refreshData again.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.model.LeaveCountOverallModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LineChartMaker;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.ColorUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.chart.CustomPieChart;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The view model comes from the host activity, so any component that obtains StudentInfoViewModel
 * from the same activity reads and writes the same conditions and flags as this fragment.
 */
public class LeaveAnalysisFragment extends Fragment {

    /**
     * Horizontal list of the active search conditions. Tapping a chip opens the filter sheet;
     * deleting one removes that condition and refetches.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    /**
     * Stacked bar chart with one bar per row of typeRank and eight segments per bar, drawn by
     * setBarChartData.
     */
    @BindView(R.id.barChartTypeRank)
    BarChart barChartTypeRank; //请假类型
    /**
     * Drawn by initPieChart from the percentage list returned by getFacultyProportion.
     */
    @BindView(R.id.pieChartReason)
    CustomPieChart pieChartReason; //学院请假占比
    /**
     * Bars sit at x = 1..n, one per element of countArrayList; its styling is done in
     * setLineChartView.
     */
    @BindView(R.id.barChartNumberCount)
    BarChart barChartNumberCount; //每个学院请假人次
    @BindView(R.id.lineChart)
    LineChart lineChart;

    private Context context;
    private SharedPreferences preferences;
    private StudentInfoViewModel viewModel;

    //搜索适配器
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Sent as pageNo with every request and never changed in this class, so each request asks for
     * page 1 with a page size of 120.
     */
    private int page = 1;
    /**
     * Last successful type-rank rows. The x-axis formatter of barChartTypeRank reads this field by
     * index whenever the chart redraws, not the list it was built from.
     */
    private List<Map<String, String>> typeRank;
    /**
     * Last successful faculty-count list. The barChartNumberCount x-axis formatter reads it with
     * an offset of one. Until the first response it is null; the formatter catches the resulting
     * exception and shows an empty label.
     */
    private List<LeaveCountOverallModel.NumSet> countArrayList;
    /**
     * Latest trend list, assigned just before it is handed to setLineChartData.
     */
    private List<LeaveCountOverallModel.NumSet> trendArrayList;
    /**
     * Latest faculty-percentage list, assigned just before it is handed to initPieChart.
     */
    private List<LeaveCountOverallModel.NumSet> numSetArrayList;
    /**
     * X-axis labels of the line chart; index i labels the Entry at x = i. It is cleared and
     * refilled in place on each setLineChartData call, so the formatter always sees the current
     * labels.
     */
    private List<String> lineTitleList = new ArrayList<>();

    /**
     * ButterKnife binding has to happen here, before onViewCreated, because every setup method
     * there dereferences the bound chart and list fields.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leave_count_scroll, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The order matters. initConstants sets context and viewModel, which initViews uses. initViews
     * stores the default date conditions that refreshData reads. The charts are styled before any
     * data arrives.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        initChart(barChartTypeRank);
        setLineChartView();
        refreshData();
    }

    /**
     * preferences is loaded here but not read anywhere else in this class.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to requireActivity(), so the isShow flags set below stay on the shared model and
        // are seen by anything else that reads it from the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        //配置选项
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
    }

    /**
     * Builds the chip list, registers both chip listeners, sets a 31-day default range, and
     * observes search actions. This runs once per view creation, so each new view resets the range
     * to the last 31 days.
     */
    private void initViews() {

        //搜索页面
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        //默认值
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.addSearchStatus("leaveCountType");

        // Deleting a chip removes the condition of that type from the shared model, re-reads the
        // remaining conditions into the adapter, and refetches all four charts with the reduced
        // filter.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData();
            }
        });
        // The sheet opens only when ToolUtils.isFastClick() returns true. Every chip opens the
        // same sheet, whatever its type.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment fragment = SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset));
                    fragment.show(getParentFragmentManager(), "");
                }
            }
        });
        //初始时间

        Map<String, String> last30Day = TimeUtils.getDateRange(31, "yyyy-MM-dd HH:mm:ss");
        // Each request later parses getId() of these conditions with the pattern "yyyy-MM-dd
        // HH:mm:ss". Any value stored here, or by the filter sheet, must keep that form or the
        // date conversion in the requests will not match it.
        viewModel.getStartCondition().setValue(new SearchCondition(last30Day.get("start"), last30Day.get("start"), "start"));
        viewModel.getEndCondition().setValue(new SearchCondition(last30Day.get("end"), last30Day.get("end"), "end"));

        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        //搜索
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            // Only the exact value "action" triggers a refetch; any other posted value is ignored.
            // Observing with the view lifecycle owner drops the observer when the view is
            // destroyed, so a stale view is never refreshed.
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData();
            }
        });

    }

    //请假趋势
    private void setLineChartView() {
        // Despite the name, the method configures two charts: the trend line chart first, then
        // barChartNumberCount further down.
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(true);//启用/禁用缩放
        Legend titleLegend = lineChart.getLegend();
        titleLegend.setEnabled(true);
        titleLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);// 设置图例垂直对齐
        titleLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);// 设置图例水平对齐
        titleLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);// 设置图例显示位置
        titleLegend.setForm(Legend.LegendForm.SQUARE);//图列的形状
        titleLegend.setTextColor(ColorUtils.getColor(R.color.black));//图列文字颜色
        titleLegend.setTextSize(16);//图列文字大小

        lineChart.getDescription().setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        //显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //是否绘制网格线
        xAxis.setDrawGridLines(false);
        //设置标签文字颜色
        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(11);
        //设置X轴对应刻度的间隙，值越小，X轴对应的刻度就越多换句话说，X轴上的标签就越多
        xAxis.setGranularity(0);
        //X轴的最小值
        xAxis.setAxisMinimum(0);
        //设置X轴对应刻度的间隙，值越小，X轴对应的刻度就越多换句话说，X轴上的标签就越多
        xAxis.setGranularity(1);
        // The later setGranularity(1) call replaces the earlier 0, so x ticks fall on whole
        // indices. The formatter turns index 2 into lineTitleList.get(2). Any index outside the
        // list, such as -1 or one past the end, throws; the exception is caught and the label is
        // "".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    return lineTitleList.get((int) value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        YAxis leftYAxis = lineChart.getAxisLeft();
        //设置Y轴的最小值
        leftYAxis.setAxisMinimum(0);
        leftYAxis.setGranularity(1);
        leftYAxis.setTextSize(12);
        leftYAxis.setTextColor(Color.BLACK);
        // Truncates the tick value to an int, e.g. 2.7 becomes "2"; granularity 1 keeps ticks on
        // whole counts anyway.
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        lineChart.getAxisRight().setEnabled(false);
        //设置Marker
        LineChartMaker lineChartMaker = new LineChartMaker();
        // The marker shows point values on tap, because setLineChartData turns drawn values off.
        lineChart.setMarker(lineChartMaker);


        // From here on the settings apply to barChartNumberCount, the per-faculty count chart.
        Legend legend = barChartNumberCount.getLegend();
        legend.setEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextColor(ColorUtils.getColor(R.color.black));

        barChartNumberCount.getDescription().setEnabled(false);
        barChartNumberCount.setExtraOffsets(5, 5, 5, 5);
        barChartNumberCount.setDrawGridBackground(false);
        barChartNumberCount.setDrawBorders(false);
        barChartNumberCount.setDrawBarShadow(false);
        barChartNumberCount.setHighlightFullBarEnabled(true);
        barChartNumberCount.setHighlightPerTapEnabled(true);
        barChartNumberCount.setHighlightPerDragEnabled(false);

        barChartNumberCount.setDoubleTapToZoomEnabled(false);
        barChartNumberCount.setScaleEnabled(true);//启用/禁用缩放

        XAxis xAxisBar = barChartNumberCount.getXAxis();
        xAxisBar.setDrawGridLines(false);
        xAxisBar.setAxisMinimum(0);
        xAxisBar.setGranularity(0);
        xAxisBar.setTextSize(10);
        xAxisBar.setTypeface(Typeface.DEFAULT_BOLD);
        xAxisBar.setTextColor(Color.BLACK);
        xAxisBar.setLabelRotationAngle(-60);
        xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bars are placed at x = 1..n, so value v reads countArrayList.get(v - 1). With three
        // faculties, v = 3 gives index 2, while v = 0 or v = 4 gives "". A fractional v such as
        // 1.5 is cast to 1 and shows the first name.
        xAxisBar.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    return value <= 0 || countArrayList.size() < value ? "" : countArrayList.get(((int) value) - 1).getFacultyName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        // The 36-unit bottom offset leaves room for faculty names rotated by -60 degrees, which
        // would otherwise be clipped below the chart.
        barChartNumberCount.setExtraBottomOffset(36);

        barChartNumberCount.getAxisRight().setEnabled(false);

        barChartNumberCount.getAxisLeft().setTextColor(Color.BLACK);

    }

    /**
     * Styling for the stacked type chart only. The left axis starts at zero with granularity
     * enabled, and bar values are drawn inside the bars in white, as set in setBarChartData.
     */
    private void initChart(BarChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setDrawValueAboveBar(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.setScaleEnabled(true);

        YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setAxisMinimum(0);
        leftYAxis.setGranularity(0);
        leftYAxis.setGranularityEnabled(true);

        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(false);
        leftYAxis.setDrawAxisLine(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(10);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-60);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setWordWrapEnabled(true);

        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(true);
    }

    /**
     * Each row map becomes one stacked BarEntry at x = i. The eight segment values are read by
     * fixed leave-type keys, and a missing or empty key counts as "0". Example: a row with
     * "病假"="3" and "事假"="2" and nothing else gives the stack [3, 2, 0, 0, 0, 0, 0, 0], a bar 5
     * tall.
     */
    private void setBarChartData(List<Map<String, String>> mapList) {

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < mapList.size(); i++) {

            float t1 = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(mapList.get(i).get("病假")) ? "0" : mapList.get(i).get("病假"));
            float t2 = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(mapList.get(i).get("事假")) ? "0" : mapList.get(i).get("事假"));
            float t3 = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(mapList.get(i).get("活动")) ? "0" : mapList.get(i).get("活动"));
            float t4 = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(mapList.get(i).get("大赛")) ? "0" : mapList.get(i).get("大赛"));
            float t5 = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(mapList.get(i).get("培训")) ? "0" : mapList.get(i).get("培训"));
            float t6 = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(mapList.get(i).get("假期")) ? "0" : mapList.get(i).get("假期"));
            float t7 = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(mapList.get(i).get("实训")) ? "0" : mapList.get(i).get("实训"));
            float t8 = ToolUtils.getFloatParse(EmptyUtil.isNullOrEmpty(mapList.get(i).get("其他")) ? "0" : mapList.get(i).get("其他"));
            // The slot order here must match the stack labels at setStackLabels and the color
            // array order. Otherwise legend names and colors attach to the wrong segments.
            float[] arr = new float[8];
            arr[0] = t1;
            arr[1] = t2;
            arr[2] = t3;
            arr[3] = t4;
            arr[4] = t5;
            arr[5] = t6;
            arr[6] = t7;
            arr[7] = t8;
            yVals1.add(new BarEntry(i, arr));
        }

        XAxis xAxis = barChartTypeRank.getXAxis();
        // With granularity 1 and one label per row, each bar index gets one label. The formatter
        // reads typeRank, which is the same list as mapList when called from getTypeRank.
        xAxis.setGranularity(1); // minimum axis-step (interval) is 1
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(mapList.size());
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    return typeRank.get((int) value).get("name");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        // Reuse path: only the entries of the existing first data set are replaced, so its
        // formatter, colors and stack labels from first creation stay. notifyDataChanged
        // recomputes the data bounds and notifyDataSetChanged makes the chart recalculate before
        // the redraw.
        if (barChartTypeRank.getData() != null &&
                barChartTypeRank.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChartTypeRank.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            barChartTypeRank.getData().notifyDataChanged();
            barChartTypeRank.notifyDataSetChanged();
            set1.setBarBorderWidth(.4f);
        } else {

            // First-time path: builds the single stacked data set. Values are formatted as whole
            // numbers, so 2.0 shows as "2".
            BarDataSet set1 = new BarDataSet(yVals1, "");
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });
            // Colors come from the resource array ColorUtil.getColorArrayRes10(), resolved through
            // context; segments take colors in stack order.
            set1.setColors(ColorUtil.getColorArrayRes10(), context);
            set1.setStackLabels(new String[]{"病假", "事假", "活动", "大赛", "培训", "假期", "实训", "其他"});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextColor(Color.WHITE);

            barChartTypeRank.setData(data);
            set1.setBarBorderWidth(.4f);
        }
        // A fresh marker replaces the previous one on every refresh and is given the rows of this
        // response.
        LeaveTypeRankMarker marker = new LeaveTypeRankMarker(requireContext());
        marker.setDataList(mapList);
        barChartTypeRank.setMarker(marker);
        // setFitBars pads the x range by half a bar width on each side, so the first and last bars
        // are not cut off.
        barChartTypeRank.setFitBars(true);
        barChartTypeRank.invalidate();
    }


    /**
     * Each NumSet becomes Entry(i, count) in list order, and its date becomes the label at index
     * i. A null or empty list leaves both lists empty, so the chart is set with an empty data set
     * and shows no line.
     */
    private void setLineChartData(List<LeaveCountOverallModel.NumSet> numSetList) {

        List<Entry> values = new ArrayList<>();
        lineTitleList.clear();
        List<Float> data = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(numSetList)) {
            for (LeaveCountOverallModel.NumSet numSet : numSetList) {
                data.add(ToolUtils.getFloatParse(numSet.getCount()));
                // Only a date starting with the current year followed by a hyphen loses that
                // prefix, leaving month and day. Dates from other years keep their full form.
                lineTitleList.add(numSet.getDate().replace(Calendar.getInstance().get(Calendar.YEAR) + "-", ""));
            }
        }

        for (int i = 0; i < data.size(); i++) {
            float val = data.get(i);
            values.add(new Entry(i, val));
        }

        // A new data set is built on every call, so no styling or values carry over from an
        // earlier response.
        LineDataSet setA = new LineDataSet(values, "单位：人次");
        setA.setDrawCircleHole(true);
        setA.setColor(ColorUtils.getColor(R.color.item_blue));
        setA.setMode(LineDataSet.Mode.LINEAR);
        setA.setCircleColor(ColorUtils.getColor(R.color.main_color));
        setA.setCircleRadius(5);
        setA.setLineWidth(2);
        setA.setValueTextColor(ColorUtils.getColor(R.color.main_color));
        setA.setDrawFilled(true);
        setA.setFillColor(ColorUtils.getColor(R.color.main_color));
        setA.setFillAlpha(45);

        // create a data object with the data sets
        LineData lineData = new LineData(setA);
        // Point values are hidden on the line; the LineChartMaker marker shows them on tap
        // instead.
        lineData.setDrawValues(false);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }


    /**
     * Places faculty i at x = i starting from 1, to match the label formatter set in
     * setLineChartView. count is an int, so each compound addition truncates: counts 2.5 and 2.5
     * give (int)2.5 = 2, then (int)(2 + 2.5) = 4, which appears as "(4)" in the legend label.
     */
    private void setVisitBarChart(List<LeaveCountOverallModel.NumSet> numSetList) {

        List<IBarDataSet> dataSets = new ArrayList<>();

        List<BarEntry> entries = new ArrayList<>();
        List<Map<String, String>> mapList = new ArrayList<>();
        int count = 0;
        for (int i = 1; i <= numSetList.size(); i++) {
            float data = ToolUtils.getFloatParse(numSetList.get(i - 1).getCount());
            count += data;
            entries.add(new BarEntry((float) (i), data));
            Map<String, String> map = new HashMap<>();
            // Each marker row keeps the raw count string under "数量" and the faculty name under
            // "name".
            map.put("数量", numSetList.get((i) - 1).getCount());
            map.put("name", numSetList.get(i - 1).getFacultyName());
            mapList.add(map);
        }

        BarDataSet d1 = new BarDataSet(entries, "请假数量(" + count + ")");
        d1.setColor(ColorUtils.getColor(R.color.item_blue));
        d1.setValueTextColor(Color.BLACK);
        d1.setDrawValues(true);
        dataSets.add(d1);

        BarData barData = new BarData(dataSets);

        barChartNumberCount.setData(barData);
        XAxis xAxis1 = barChartNumberCount.getXAxis();
        // Forces exactly n + 1 evenly spread labels. The label that falls on 0 formats to "" in
        // the formatter above.
        xAxis1.setLabelCount(numSetList.size() + 1, true);
        barChartNumberCount.setFitBars(true);

        LeaveTypeRankMarker marker = new LeaveTypeRankMarker(requireContext());
        // Inserting an empty map at index 0 shifts the rows by one, so position k in mapList holds
        // the row of the bar at x = k.
        mapList.add(0, new HashMap<String, String>());
        marker.setDataList(mapList);
        barChartNumberCount.setMarker(marker);
        barChartNumberCount.invalidate();
    }


    /**
     * Every faculty becomes one slice, sized by its parsed percentage and colored by its position.
     * If an element throws while being read, the exception is caught and the slices built before
     * it are still drawn.
     */
    private void initPieChart(PieChart pieChart, List<LeaveCountOverallModel.NumSet> numSetList) {
        //获取图例
        Legend legend = pieChart.getLegend();
        legend.setEnabled(true);// 是否启用图列
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);// 设置图例垂直对齐
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);// 设置图例水平对齐
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);// 设置图例显示位置
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);// 水平还是竖直显示
        legend.setForm(Legend.LegendForm.SQUARE);//图列的形状
        legend.setTextColor(ColorUtils.getColor(R.color.black));//图列文字颜色
        legend.setWordWrapEnabled(true);

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        List<Map<String, String>> mapList = new ArrayList<>();
        float max = 0;
        try {
            for (int i = 0; i < numSetList.size(); i++) {
                LeaveCountOverallModel.NumSet numSet = numSetList.get(i);
                float num = ToolUtils.getFloatParse(numSet.getPercentage());
                max = Math.max(max, num);
                entries.add(new PieEntry(num, numSet.getFacultyName()));
                colors.add(ColorUtil.getColorOneByIndex(i));
                Map<String, String> map = new HashMap<>();
                map.put("数量", numSet.getPercentage());
                map.put("name", numSet.getFacultyName());
                mapList.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The data set label is empty, so only the faculty names show in the legend.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);

        dataSet.setSliceSpace(0f);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        //设置第一部分偏移（默认75 %）
        dataSet.setValueLinePart1OffsetPercentage(75f);
        //将第一部分的长度设置为图表半径的百分比
        dataSet.setValueLinePart1Length(0.7f);
        //将第二部分长度设置为图表半径的百分比
        dataSet.setValueLinePart2Length(0.6f);
        //突出显示

        dataSet.setHighlightEnabled(true);
        dataSet.setValueLineWidth(1.0f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //设置线的颜色
        dataSet.setValueLineColor(Color.BLACK);
        dataSet.setValueTextColor(Color.BLACK);
        PieData data = new PieData(dataSet);
        data.setValueTextColor(Color.BLACK);
        // This PercentFormatter is replaced by the formatter set next, which is the one used: 12.5
        // shows as "12.50%".
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        data.setHighlightEnabled(true);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                return decimalFormat.format(value) + "%";//format 返回的是字符串
            }
        });
        pieChart.setData(data);

        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(8f);
        // Percent mode is off, so slices are labelled with the server's percentage values as
        // given, not recomputed shares of the total.
        pieChart.setUsePercentValues(false);
        pieChart.setDrawHoleEnabled(false);
        //entry label styling
        pieChart.setDrawEntryLabels(true);
        pieChart.setHighlightPerTapEnabled(true);
        //禁止旋转
        pieChart.setRotationEnabled(false);
        //隐藏饼图中间的文本,标识
        pieChart.setDrawCenterText(false);
        //启用/禁用饼图上的触摸
        pieChart.setTouchEnabled(true);
        //清除高亮
        pieChart.highlightValues(null);
        // Clearing highlights just before means no slice stays selected from the previous data.
        pieChart.setExtraOffsets(0, 5, 0, 0);
        // A description with empty text keeps the default description label from being drawn.
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.invalidate();
    }

    /**
     * The four requests run independently and asynchronously. Their responses can arrive in any
     * order, and each one updates only its own chart.
     */
    private void refreshData() {
        getCountTrend(); //请假趋势
        getFacultyCount();//学院请假次数
        getFacultyProportion();// 学院请假占比
        getTypeRank(); //请假类型
    }

    /**
     * The request sends page 1 with a page size of 120 and the token header. Start and end dates
     * are added only when a condition is set; a missing condition omits the parameter. On a
     * network error the exception is only logged and the chart keeps its previous data.
     */
    private void getCountTrend() {
        String url = ApiService.getStudentLeaveUrl("student_leave_analyse/leave_count_trend");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        //开始时间
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            // Converts the stored "yyyy-MM-dd HH:mm:ss" id to a "yyyy-MM-dd" date, dropping the
            // time part before sending.
            builder.addParams("startDate", TimeUtils.getTime2String(viewModel.getStartCondition().getValue().getId(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        //结束时间
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            builder.addParams("endDate", TimeUtils.getTime2String(viewModel.getEndCondition().getValue().getId(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<LeaveCountOverallModel.NumSet>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<LeaveCountOverallModel.NumSet>>>() {
                    }.getType());
                    // An unsuccessful result keeps the chart's previous data; an empty one empties
                    // it, as the range has no leave. Parse errors are caught and logged.
                    if (result.getSuccess() && result.getResult() != null) {
                        trendArrayList = result.getResult();
                        setLineChartData(trendArrayList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same query parameters as getCountTrend. countArrayList is assigned before setVisitBarChart,
     * because the bar chart's x-axis formatter reads that field when it draws.
     */
    private void getFacultyCount() {
        String url = ApiService.getStudentLeaveUrl("student_leave_analyse/leave_faculty_count");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        //开始时间
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            builder.addParams("startDate", TimeUtils.getTime2String(viewModel.getStartCondition().getValue().getId(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        //结束时间
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            builder.addParams("endDate", TimeUtils.getTime2String(viewModel.getEndCondition().getValue().getId(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<LeaveCountOverallModel.NumSet>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<LeaveCountOverallModel.NumSet>>>() {
                    }.getType());
                    // An unsuccessful response or a null result keeps the previous bars and names.
                    // Parse errors are caught and logged.
                    if (result.getSuccess() && result.getResult() != null) {
                        countArrayList = result.getResult();
                        setVisitBarChart(countArrayList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same query parameters as the other requests. The parsed list is drawn by initPieChart;
     * getPercentage supplies the slice sizes and getFacultyName the labels.
     */
    private void getFacultyProportion() {
        String url = ApiService.getStudentLeaveUrl("student_leave_analyse/leave_faculty_proportion");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        //开始时间
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            builder.addParams("startDate", TimeUtils.getTime2String(viewModel.getStartCondition().getValue().getId(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        //结束时间
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            builder.addParams("endDate", TimeUtils.getTime2String(viewModel.getEndCondition().getValue().getId(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<LeaveCountOverallModel.NumSet>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<LeaveCountOverallModel.NumSet>>>() {
                    }.getType());
                    // An unsuccessful response or a null result keeps the previous slices.
                    if (result.getSuccess() && result.getResult() != null) {
                        numSetArrayList = result.getResult();
                        initPieChart(pieChartReason, numSetArrayList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same query parameters as the other requests, but the result is parsed as a list of string
     * maps. Each map carries a "name" plus one string value per leave type, as read by
     * setBarChartData.
     */
    private void getTypeRank() {
        String url = ApiService.getStudentLeaveUrl("student_leave_analyse/leave_type_rank");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        //开始时间
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            builder.addParams("startDate", TimeUtils.getTime2String(viewModel.getStartCondition().getValue().getId(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        //结束时间
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            builder.addParams("endDate", TimeUtils.getTime2String(viewModel.getEndCondition().getValue().getId(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JBaseResponse<List<Map<String, String>>> result = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<List<Map<String, String>>>>() {
                            }.getType());
                    // Both checks must pass before typeRank is replaced, so the x-axis formatter
                    // keeps reading the last good list. An empty list empties the chart.
                    if (result.getSuccess()) {
                        if (result.getResult() != null) {
                            typeRank = result.getResult();
                            setBarChartData(typeRank);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The filter icon opens the same bottom sheet as a chip tap, guarded by
     * ToolUtils.isFastClickAction(view).
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchStudentInfoBottomSheetFragment fragment = SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset));
                    fragment.show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * Each time the fragment resumes, two more flags on the shared model are switched off. The
     * chips are then reloaded, so conditions changed while this fragment was paused appear here.
     * No refetch happens here; refetching follows a search action or a chip deletion.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.isShowLeaveCountType = false;
        viewModel.isShowVacation = false;
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }

    /**
     * The arguments bundle is empty and nothing in this class reads it; the fragment takes all of
     * its inputs from the shared view model.
     */
    public static LeaveAnalysisFragment getNewInstance() {
        Bundle bundle = new Bundle();
        LeaveAnalysisFragment frag = new LeaveAnalysisFragment();
        frag.setArguments(bundle);
        return frag;
    }
}
