/*
 * Shows visitor statistics for a date range and an optional department: six summary counts, a
 * stacked monthly bar chart, a horizontal bar chart per department and a ring chart of visit
 * reasons. onCreate binds the views, reads the stored user id, gets the activity-scoped
 * LeaveInfoViewModel and fetches the department list once. The view model's time range drives
 * everything else: each new range updates the header labels and calls reloadAllData. reloadAllData
 * sends four independent POST requests, all carrying start, end and danwei, and each response
 * fills only its own views or shows its no-data layout. Choosing a department in the dialog
 * changes mDepartment and reloads all four.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.VisitCountModel;
import com.brivavia.wisdom.bean.model.VisitDepartmentCountModel;
import com.brivavia.wisdom.bean.model.VisitMothCountModel;
import com.brivavia.wisdom.bean.model.VisitReasonCountModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoRangeModel;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoViewModel;
import com.brivavia.wisdom.utils.ColorUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.chart.CustomPieChart;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VisitCountActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.llTopAction)
    LinearLayout llTopAction;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDateTimeRange)
    TextView tvDateTimeRange;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.tvPassTotal)
    TextView tvPassTotal;
    @BindView(R.id.tvRejectTotal)
    TextView tvRejectTotal;
    @BindView(R.id.tvPend)
    TextView tvPend;
    @BindView(R.id.tvOutTimeTotal)
    TextView tvOutTimeTotal;

    @BindView(R.id.tvVisitTotal)
    TextView tvVisitTotal;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;

    @BindView(R.id.barChartMonth)
    BarChart barChartMonth;
    @BindView(R.id.barChartDepart)
    HorizontalBarChart barChartDepart;
    @BindView(R.id.pieChartReason)
    CustomPieChart pieChartReason;
    @BindView(R.id.pieChartSchedule)
    CustomPieChart pieChartSchedule;
    @BindView(R.id.rlMonthNoData)
    RelativeLayout rlMonthNoData;
    @BindView(R.id.rlDepartmentNoData)
    RelativeLayout rlDepartmentNoData;
    @BindView(R.id.rlReasonNoData)
    RelativeLayout rlReasonNoData;


    /**
     * Read from the "info" preferences under key "id"; empty string when the key is absent.
     */
    private String mUid;
    private SharedPreferences preferences;
    /**
     * Department id sent as "danwei" with every statistics request; the empty string stands for
     * all departments and is set when the dialog's first entry is picked.
     */
    private String mDepartment = "";
    /**
     * Holds the current time range as LiveData; every statistics request reads start and end from
     * getValue(), so a range must be set before any request runs.
     */
    private LeaveInfoViewModel viewModel;
    /**
     * Dialog labels: index 0 is the "所有部门" entry and index i > 0 matches departmentList.get(i -
     * 1). The list object is final and is cleared and refilled in place.
     */
    private final List<String> departList = new ArrayList<>();
    /**
     * Stays null until the get_depart request returns a non-empty list.
     */
    private List<Depart> departmentList;

    /**
     * Kept in a field so the month axis formatter can turn a bar index back into a month label
     * when the chart redraws.
     */
    private List<VisitMothCountModel> monthCountModels = new ArrayList<>();
    /**
     * Latest department rows from statistic_depart, replaced only when a non-empty list arrives.
     */
    private List<VisitDepartmentCountModel> departmentCountModels = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_count_scroll);
        ButterKnife.bind(this);
        initConstants();
        // initViews sets the first time range, but LiveData delivers to the observer only once the
        // activity is started, so the first reload runs after both charts below have been styled.
        initViews();
        // The department list is fetched once here and is not refreshed by later reloads.
        getAllDepartment();

        initChart(barChartMonth);
        init2Chart(barChartDepart);

    }


    private void initConstants() {
        // Private preferences file named "info"; the user id is the only value read from it.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mUid = preferences.getString("id", "");
        // Scoped to this activity, so the same view model instance is returned for this activity's
        // lifecycle.
        viewModel = new ViewModelProvider(this).get(LeaveInfoViewModel.class);
    }


    private void initViews() {
        headerTitle.setText("人员来访统计分析");
        // The right header button stays hidden; its click case does nothing beyond the fast-click
        // check.
        headerRight.setVisibility(View.GONE);
        headerRight.setText("班级");
        // Every new range value updates the title and the "start 至 end" label and then refetches
        // all four statistics.
        viewModel.getTimeRange().observe(this, new Observer<LeaveInfoRangeModel>() {
            @Override
            public void onChanged(LeaveInfoRangeModel leaveInfoRangeModel) {
                tvTime.setText(leaveInfoRangeModel.getTitle());
                tvDateTimeRange.setText(leaveInfoRangeModel.getStart() + " 至 " + leaveInfoRangeModel.getEnd());
                //刷新数据

                reloadAllData();

            }
        });
        // Initial range with title "选择时间" and start and end dates from TimeUtils in yyyy-MM-dd
        // form; setting it is what triggers the first reload.
        viewModel.getTimeRange().setValue(new LeaveInfoRangeModel("选择时间", TimeUtils.getCurrentYearDate("yyyy-MM-dd"),
                TimeUtils.getCurrentYearEndDate("yyyy-MM-dd")));
    }

    /**
     * Fetches the summary counts from statistic_text. On error a toast is shown; on an empty data
     * payload or a parse failure the six text views keep their previous values.
     */
    private void getTotalCount() {
        // The URL is built from the module path, the action name and the user's token; the same
        // pattern is used by every request here.
        String url = ApiService.getLeaveUrl("dock/wailai/wailai-api", "statistic_text", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // Assumes the range LiveData already has a value, which holds because requests only start
        // from the range observer or after a department is picked.
        builder.addParams("start", viewModel.getTimeRange().getValue().getStart());
        builder.addParams("end", viewModel.getTimeRange().getValue().getEnd());
        // Empty when all departments are selected.
        builder.addParams("danwei", mDepartment);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // The anonymous TypeToken carries the full generic type so Gson can build the
                    // nested data object.
                    BaseApproveModel<VisitCountModel> baseCustomApplyModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<VisitCountModel>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(baseCustomApplyModel.getData())) {
                        tvTotalCount.setText(baseCustomApplyModel.getData().getTotal_num());
                        tvPassTotal.setText(baseCustomApplyModel.getData().getPass_num());
                        tvRejectTotal.setText(baseCustomApplyModel.getData().getReject_num());
                        tvPend.setText(baseCustomApplyModel.getData().getPend_num());
                        tvOutTimeTotal.setText(baseCustomApplyModel.getData().getOuttime_num());
                        tvVisitTotal.setText(baseCustomApplyModel.getData().getVisit_num());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches per-month rows from statistic_month for the stacked bar chart.
     */
    private void getMonthTotalCount() {
        String url = ApiService.getLeaveUrl("dock/wailai/wailai-api", "statistic_month", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);

        builder.addParams("start", viewModel.getTimeRange().getValue().getStart());
        builder.addParams("end", viewModel.getTimeRange().getValue().getEnd());
        builder.addParams("danwei", mDepartment);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel<List<VisitMothCountModel>> baseCustomApplyModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<VisitMothCountModel>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(baseCustomApplyModel.getData())) {
                        // Stored before the chart is built so the month axis formatter reads the
                        // new rows.
                        monthCountModels = baseCustomApplyModel.getData();
                        setBarChartData(baseCustomApplyModel.getData());
                        setBarChartData(baseCustomApplyModel.getData());
                        rlMonthNoData.setVisibility(View.GONE);
                    } else {
                        // Only the overlay is shown here; the month chart and monthCountModels are
                        // not replaced with an empty list.
                        rlMonthNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches per-department totals from statistic_depart for the horizontal bar chart.
     */
    private void getDepartmentTotalCount() {
        String url = ApiService.getLeaveUrl("dock/wailai/wailai-api", "statistic_depart", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("start", viewModel.getTimeRange().getValue().getStart());
        builder.addParams("end", viewModel.getTimeRange().getValue().getEnd());
        builder.addParams("danwei", mDepartment);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel<List<VisitDepartmentCountModel>> baseCustomApplyModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<VisitDepartmentCountModel>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(baseCustomApplyModel.getData())) {
                        departmentCountModels = baseCustomApplyModel.getData();
                        setBarChartData(barChartDepart, baseCustomApplyModel.getData());
                        rlDepartmentNoData.setVisibility(View.GONE);
                    } else {
                        // An empty list clears the previous bars, so stale departments do not
                        // remain behind the no-data overlay.
                        setBarChartData(barChartDepart, new ArrayList<>());
                        rlDepartmentNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches totals per visit reason from statistic_shiyou for the ring chart.
     */
    private void getReasonTotalCount() {
        String url = ApiService.getLeaveUrl("dock/wailai/wailai-api", "statistic_shiyou", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("start", viewModel.getTimeRange().getValue().getStart());
        builder.addParams("end", viewModel.getTimeRange().getValue().getEnd());
        builder.addParams("danwei", mDepartment);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel<List<VisitReasonCountModel>> baseCustomApplyModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<VisitReasonCountModel>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(baseCustomApplyModel.getData())) {
                        initStationPieChart(pieChartReason, baseCustomApplyModel.getData());
                        rlReasonNoData.setVisibility(View.GONE);
                    } else {
                        // Rebuilds the ring chart with no entries so earlier slices are not left
                        // behind the overlay.
                        initStationPieChart(pieChartReason, new ArrayList<>());
                        rlReasonNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads the departments for the selection dialog; the request sends no form parameters. On
     * error or an empty response departList is left as it was, which at first means the dialog
     * lists no items.
     */
    private void getAllDepartment() {
        String url = ApiService.getLeaveUrl("dock/wailai/wailai-api", "get_depart", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel<List<Depart>> baseCustomApplyModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(baseCustomApplyModel.getData())) {
                        departmentList = baseCustomApplyModel.getData();
                        departList.clear();
                        // Leading "all departments" entry; the dialog handler relies on it to
                        // offset positions by one.
                        departList.add("所有部门");
                        for (Depart depart : departmentList) {
                            departList.add(depart.getName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void initChart(BarChart chart) {
        // One-time styling of the monthly bar chart; data is attached later by setBarChartData.
        chart.getDescription().setEnabled(false);

        // 如果设置为true,在每个条柱顶部将绘制值
        chart.setDrawValueAboveBar(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);

        // 是否可以缩放
        chart.setScaleEnabled(false);
        //左侧Y轴
        YAxis leftAxis = chart.getAxisLeft();
        //Y轴的最小值
        leftAxis.setAxisMinimum(0f);
        //设置Y轴间隔
        leftAxis.setGranularity(0f);
        //禁止Y轴间隔重复
        leftAxis.setGranularityEnabled(true);
        //右侧Y轴
        YAxis rightAxis = chart.getAxisRight();
        //不显示
        rightAxis.setEnabled(false);
        // Hides the left axis line while its labels stay visible.
        leftAxis.setDrawAxisLine(false);
        //X坐标显示位置  在底部
        XAxis x = chart.getXAxis();
        x.setTextSize(10f);
        // Month labels are drawn under the bars.
        x.setPosition(XAxis.XAxisPosition.BOTTOM);

        //图注
        Legend l = chart.getLegend();

        // The legend sits below the chart, centred and laid out horizontally, showing the three
        // stack labels.
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // With both highlight modes off, tapping or dragging never selects a bar.
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
    }

    /**
     * 初始化
     */
    private void init2Chart(HorizontalBarChart chart) {
        // One-time styling of the department chart; its legend is turned off because every bar has
        // one colour.
        chart.getDescription().setEnabled(false);
        chart.setDrawValueAboveBar(false);
        // 是否可以缩放
        chart.setScaleEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightFullBarEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        //Y轴的最小值
        leftAxis.setAxisMinimum(0f);
        // Value-axis labels are spaced at least 2 apart, so small counts do not repeat labels.
        leftAxis.setGranularity(2f);
        //禁止Y轴间隔重复
        leftAxis.setGranularityEnabled(true);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates axis values to whole numbers, e.g. 4.0 is shown as "4".
                return String.valueOf((int) value);
            }
        });
        leftAxis.setDrawAxisLine(false);
        XAxis x = chart.getXAxis();
        x.setTextSize(9f);
        // In a horizontal bar chart the x axis runs vertically, so this places the department name
        // labels beside the bars.
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        //图注

        chart.getLegend().setEnabled(false);
    }


    /**
     * 设置月度柱状图数据
     */
    private void setBarChartData(List<VisitMothCountModel> array) {
        // Builds one stacked bar per returned month, using the list index as the x value.
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            // Each bar is stacked from three segments in the order remaining (total minus reject
            // and pass), reject, pass. The stack labels and colors below must keep that same order.
            // The bar height is the sum of the segments, which equals the total: for total 10,
            // reject 2 and pass 8 the bar reaches 10.
            values.add(new BarEntry(i, new float[]{array.get(i).getTotal_num() - array.get(i).getReject_num() - array.get(i).getPass_num(), array.get(i).getReject_num(), array.get(i).getPass_num()}));
        }
        XAxis x = barChartMonth.getXAxis();
        // A granularity of 1 gives one label per integer index, that is one per month.
        x.setGranularity(1f);
        //禁止X轴间隔重复
        x.setGranularityEnabled(true);
        x.setLabelCount(array.size());
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                try {
                    // Indexes past the list end give an empty label; an index equal to the size
                    // passes this check and the catch below returns an empty label for it too.
                    if (monthCountModels.size() < value) {
                        return "";
                    }
                    // The label is the row's month followed by "月", e.g. a month value of 3 gives
                    // "3月".
                    return monthCountModels.get((int) value).getMonth() + "月";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }

            }
        });

        // When the chart already holds data, only the entries of the first data set are replaced,
        // so the colours and stack labels from the first build are kept.
        if (barChartMonth.getData() != null && barChartMonth.getData().getDataSetCount() > 0) {
            BarDataSet set1;
            set1 = (BarDataSet) barChartMonth.getData().getDataSetByIndex(0);
            // Both notify calls are needed so the data bounds and the chart's axes are recomputed
            // for the new entries.
            set1.setValues(values);
            barChartMonth.getData().notifyDataChanged();
            barChartMonth.notifyDataSetChanged();

            set1.setBarBorderWidth(0.4f);
        } else {

            // First build: one data set whose three colours follow the same segment order as the
            // stacked values.
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });

            // This overload resolves the colour resource ids through the given context.
            set1.setColors(new int[]{R.color.visit_month_bar_chart_blue_color,
                    R.color.visit_month_bar_chart_red_color,
                    R.color.visit_month_bar_chart_green_color}, VisitCountActivity.this);
            set1.setStackLabels(new String[]{"申请数", "拒绝数", "通过数"});

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // White value text is drawn inside the bars, as values are not drawn above them.
            data.setValueTextColor(Color.WHITE);
            barChartMonth.setData(data);

            set1.setBarBorderWidth(0.4f);
        }

        // setFitBars pads the x range by half a bar so the first and last bars are not clipped.
        barChartMonth.setFitBars(true);
        barChartMonth.invalidate();
    }

    /**
     * 设置部门柱状图数据
     */
    private void setBarChartData(HorizontalBarChart chart, List<VisitDepartmentCountModel> array) {

        // Each department is one bar whose single value is its total; the float array form keeps
        // it compatible with the stacked data set API.
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            values.add(new BarEntry(i, new float[]{array.get(i).getTotal_num()}));
        }
        XAxis x = chart.getXAxis();
        x.setLabelCount(array.size());
        // The formatter captures this call's list, so the labels always match the bars built from
        // the same list.
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if (array.size() < value) {
                        return "";
                    }
                    return array.get((int) value).getDanwei_name();
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }

            }
        });


        // Reuses the existing data set when present, keeping its colour and value formatter.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {

            BarDataSet set1 = new BarDataSet(values, "");
            // A single colour for every department bar.
            set1.setColors(new int[]{R.color.visit_month_bar_chart_blue_color}, VisitCountActivity.this);
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextColor(Color.WHITE);
            chart.setData(data);
        }

        chart.setFitBars(true);
        chart.invalidate();
    }


    /**
     * 环形图
     */
    private void initStationPieChart(PieChart pieChart, List<VisitReasonCountModel> array) {

        // Legend on the right, stacked vertically, with square colour marks in black text.
        Legend mLegend = pieChart.getLegend();
        mLegend.setEnabled(true);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        mLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        mLegend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setTextColor(ColorUtils.getColor(R.color.black));

        // 饼图数据

        final List<PieEntry> pieDate = new ArrayList<>();
        // Colours are picked by list position, so a reason's colour depends on its place in the
        // response rather than on the reason itself.
        List<Integer> colors = new ArrayList<>();
        float maxVal = 0f;
        try {
            for (int i = 0; i < array.size(); i++) {
                VisitReasonCountModel data = array.get(i);
                // Each slice value is the reason's total and its label is the reason text.
                float val = (float) data.getTotal_num();
                maxVal = Math.max(maxVal, val);
                pieDate.add(new PieEntry(val, data.getShiyou()));
                int color = ColorUtil.getColorOneByIndex(i);
                colors.add(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty label, so the data set adds no title to the legend.
        PieDataSet dataSet = new PieDataSet(pieDate, ""); // 设置饼状
        dataSet.setColors(colors);   //设置饼状图每块的颜色
        dataSet.setSliceSpace(0f); //设置饼块之间的间隔
        dataSet.setSliceSpace(0); //设置饼块之间的间隔
        // No selection shift, so a highlighted slice does not move outward.
        dataSet.setSelectionShift(0f); // 设置饼块选中时弹出的距离
        // Value lines start at 80% of the slice radius and have two segments, letting labels sit
        // outside the ring.
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueLinePart2Length(0.3f);
        dataSet.setHighlightEnabled(true);


        dataSet.setValueLineWidth(2);
        // 文本内容显示方式
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //数据连接线样式
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineColor(Color.BLACK);
        dataSet.setValueTextColor(Color.BLACK);
        PieData data = new PieData(dataSet);
        data.setValueTextColor(Color.BLACK);
        // The formatter set further down replaces PercentFormatter, and percent values are turned
        // off, so raw counts are shown.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        data.setHighlightEnabled(true);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The "0" pattern rounds to a whole number using half-even rounding, e.g. 12.0
                // becomes "12" and 2.5 becomes "2".
                DecimalFormat decimalFormat = new DecimalFormat("0");
                return decimalFormat.format(value);
            }
        });
        pieChart.setData(data);
        // 设置文本样式
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(8f);
        // 如果饼图不显示文本，推荐单个饼块选中显示百分比，可以设置为true
        pieChart.setUsePercentValues(false);
        //设置为true  饼图中间的圆形空白区域可显示（已显示）
        //设置为false  数据全在扇形区域展示，不显示中间圆形部分
        pieChart.setDrawHoleEnabled(true);
        //设置文本内容显示样式
        pieChart.setDrawEntryLabels(true);
        // Tapping does not highlight slices and the ring cannot be rotated by touch.
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawCenterText(true);
        //清除高亮
        pieChart.highlightValues(null);
        // 30 units of extra left and right offset leave room for the outside labels and lines.
        pieChart.setExtraOffsets(30, 0, 30, 0);
        // A hole radius of 70% of the chart radius turns the pie into a thin ring.
        pieChart.setHoleRadius(70f);
        // An empty description stops the chart from drawing its default description text.
        Description des = new Description();
        des.setText("");
        pieChart.setDescription(des);
        pieChart.invalidate();

    }


    /**
     * The four requests run independently and their responses may arrive in any order; each
     * updates only its own views, so no ordering is needed.
     */
    private void reloadAllData() {
        getTotalCount();
        getMonthTotalCount();
        getDepartmentTotalCount();
        getReasonTotalCount();
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.llTimeSelect, R.id.rlDepartmentSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // A click is ignored when ToolUtils.isFastClick2() returns false.
                if (!ToolUtils.isFastClick2()) return;
                //班级
                break;
            case R.id.llTimeSelect:
                if (!ToolUtils.isFastClick2()) return;

                // Opens the month selection bottom sheet with argument "1".
                MonthSelectBottomSheetFragment.getNewInstance("1").show(getSupportFragmentManager(), "MonthSelectBottomSheetFragment");


                break;
            case R.id.rlDepartmentSelect:
                if (!ToolUtils.isFastClick2()) return;
                // Lists departList; an empty list gives a dialog with no items.
                new MaterialDialog.Builder(mContext)
                        .title("请选择部门")
                        .items(departList)
                        .itemsCallback((dialog, itemView, position, text) -> {
                            tvDepartment.setText(text);
                            // Position 0 is the "all departments" entry added in getAllDepartment,
                            // so the filter is cleared.
                            if (position == 0) {
                                mDepartment = "";
                            } else {
                                try {
                                    // Positions are shifted by one for the leading entry, e.g.
                                    // position 3 maps to departmentList.get(2). If the lookup
                                    // throws, the label changes while mDepartment keeps its
                                    // previous value.
                                    mDepartment = departmentList.get(position - 1).getId();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Reloads even when the same department is picked again.
                            reloadAllData();
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
