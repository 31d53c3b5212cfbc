/*
 * Shows holiday leave-school statistics for a department. On creation it reads the stored user id,
 * asks the server for the department list that feeds a picker, sets up the line chart, then fires
 * five independent asynchronous GET requests. Those requests fill a summary text, a per-day line
 * chart and three pie charts. The selected department id in mAcademic is shared by every request.
 * Picking a department in the dialog updates it and re-issues all five requests. Each pie chart
 * has its own counter and running-sum fields, which a stateful value formatter uses so that the
 * last slice shows the remainder up to 100%.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.LeaveSchoolArriveCountModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolCountModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolTotalModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.ColorUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.chart.CustomPieChart;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The layout is bound with ButterKnife, so these view fields are usable only after
 * ButterKnife.bind in onCreate.
 */
public class LeaveSchoolMajorActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.llTopAction)
    LinearLayout llTopAction;
    @BindView(R.id.lineChartLeaveTime)
    LineChart lineChartLeaveTime;//折线图
    @BindView(R.id.pieChartSchedule)
    CustomPieChart pieChartSchedule;
    @BindView(R.id.pieChartTravel)
    CustomPieChart pieChartTravel;
    @BindView(R.id.pieChartArrive)
    CustomPieChart pieChartArrive;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.tvNoScheduleData)
    TextView tvNoScheduleData;
    @BindView(R.id.tvNoTravelData)
    TextView tvNoTravelData;

    /**
     * Opened once in initConstants and used only to read the user id.
     */
    private SharedPreferences preferences;
    /**
     * Replaced by the server's department list in getAcademic. Entry i here matches entry i + 1 in
     * academicList, because academicList starts with an extra all-departments entry.
     */
    private List<Depart> academicListModels = new ArrayList<>();
    /**
     * Display strings for the department picker. Position 0 is the all-departments entry;
     * positions from 1 on hold department names in server order.
     */
    private final List<String> academicList = new ArrayList<>();
    /**
     * Department id sent with every statistics request. It is set to empty when the first picker
     * entry is chosen, and otherwise to the chosen Depart's id.
     */
    private String mAcademic = "";
    private List<Depart> majorListModels = new ArrayList<>();
    private final List<String> majorList = new ArrayList<>();
    private String mMajor = "";
    /**
     * Running sums of the one-decimal percentages already shown for the schedule, travel and
     * arrival pie charts, in that order. The formatter uses them to derive the last slice.
     */
    private float mPresent1 = 0;
    private float mPresent2 = 0;
    private float mPresent3 = 0;
    /**
     * One-based slice counters for the same three charts. Each is reset to 1 before new data is
     * set and after the last slice is formatted.
     */
    private int mIndex1 = 1;
    private int mIndex2 = 1;
    private int mIndex3 = 1;
    /**
     * User id read from the "info" preferences under "id", with an empty default. It is part of
     * the department-list URL.
     */
    private String mUid;

    /**
     * Order matters here: views must be bound before any setter runs, and mUid must be loaded
     * before getAcademic builds its URL. The line chart is configured before the requests go out,
     * so that setLineChartData only overrides the axis maximum and formatter when data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school_major_scroll);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        getAcademic("getAcademic");
        initLineChart();
        reloadAllData();
    }

    private void initConstants() {
        // Private preferences file named "info".
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mUid = preferences.getString("id", "");
    }

    private void initViews() {
        // The title reads as holiday leave-school statistics analysis.
        headerTitle.setText("假期离校统计分析");
        // The right header button is hidden, though its text is still set to "class".
        headerRight.setVisibility(View.GONE);
        headerRight.setText("班级");
    }

    private void getAcademic(String info) {
        // The URL combines the "register" path, the info action name passed in by the caller and
        // the user id.
        String url = ApiWelcome.getParamUrlDataFormat("register", info, mUid);
        KLog.d(url);
        // At startup mAcademic is still empty when this parameter is sent. On a network error only
        // a toast is shown, and the picker lists stay as they were.
        OkHttpUtils.get().addParams("academic", mAcademic).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                    }.getType());
                    // A null or empty data list leaves both picker lists unchanged, so the picker
                    // keeps whatever it had before.
                    if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                        academicListModels = (List<Depart>) model.getData();
                        // Clearing first keeps repeated calls from adding duplicate names. The
                        // all-departments entry is then re-added at position 0.
                        academicList.clear();
                        // add all value
                        academicList.add("全系部");
                        for (Depart d : academicListModels) {
                            academicList.add(d.getName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getTotalCount() {
        // Asks for whole-vacation totals using the current login token.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "vacation_whole", JUtils.getToken(mContext));
        KLog.d(url);
        // This request names the filter parameter "academic", while the chart requests below name
        // it "academic_id".
        OkHttpUtils.get().addParams("academic", mAcademic).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<LeaveSchoolTotalModel>>() {
                    }.getType());
                    // The summary text is updated only when data is present. Otherwise it keeps
                    // the text from the previous response.
                    if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                        setTotalCount((LeaveSchoolTotalModel) model.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getDateCount() {
        // Asks for per-day counts for the line chart.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "num_line_chart", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).addParams("academic_id", mAcademic).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    BaseTRes res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<LeaveSchoolCountModel>>>() {
                    }.getType());
                    // There is no empty check here. A null data field makes size() throw inside
                    // setLineChartData before the chart is touched, and the catch below swallows
                    // it. An empty list reaches the chart as zero entries.
                    setLineChartData((List<LeaveSchoolCountModel>) res.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // type: 1 日程  2 交通 3 到达情况
    private void getScheduleCount() {
        // Asks for counts grouped by schedule. The result is drawn on pieChartSchedule as type
        // "1".
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "schedule_pie_chart", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).addParams("academic_id", mAcademic).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    BaseTRes res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<LeaveSchoolCountModel>>>() {
                    }.getType());
                    // A null or empty list skips the chart entirely, so the chart and its no-data
                    // text keep their previous state.
                    if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                        initStationPieChart(pieChartSchedule, (List<LeaveSchoolCountModel>) res.getData(), "1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getTransportCount() {
        // Asks for counts grouped by transport. The result is drawn on pieChartTravel as type "2".
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "transport_pie_chart", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).addParams("academic_id", mAcademic).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    BaseTRes res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<LeaveSchoolCountModel>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                        initStationPieChart(pieChartTravel, (List<LeaveSchoolCountModel>) res.getData(), "2");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getArriveCount() {
        // Unlike the other pie requests, this one returns a single object with four separate
        // counts instead of a list.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "arrive_pie_chart", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).addParams("academic_id", mAcademic).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    BaseTRes<LeaveSchoolArriveCountModel> res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<LeaveSchoolArriveCountModel>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                        // The four counts are turned into slices in a fixed order: late, arrived,
                        // other, no reply. The formatter shows the last of these, no reply, as the
                        // remainder to 100%.
                        List<LeaveSchoolCountModel> countModels = new ArrayList<>();
                        countModels.add(new LeaveSchoolCountModel("迟到", res.getData().getLate()));
                        countModels.add(new LeaveSchoolCountModel("已到达", res.getData().getNormal()));
                        countModels.add(new LeaveSchoolCountModel("其他", res.getData().getOther()));
                        countModels.add(new LeaveSchoolCountModel("未回复", res.getData().getUndo()));
                        initStationPieChart(pieChartArrive, countModels, "3");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initLineChart() {
        // Configures the parts of the chart that do not depend on data. Axis range and x labels
        // are set again in setLineChartData.
        lineChartLeaveTime.setExtraOffsets(0, 0, 0, 0);
        lineChartLeaveTime.setBackgroundColor(Color.WHITE);
        lineChartLeaveTime.animateXY(1000, 1000);
        lineChartLeaveTime.setDoubleTapToZoomEnabled(false);

        // get the legend
        Legend l = lineChartLeaveTime.getLegend();
        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
        l.setFormSize(14f);
        l.setFormLineWidth(9f);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setTextColor(ColorUtils.getColor(R.color.item_blue));
        // no description text
        Description des = new Description();
        des.setText("");
        lineChartLeaveTime.setDescription(des);

        //y轴线显示的范围/初始化y轴的数据信息
        YAxis leftAxis = lineChartLeaveTime.getAxisLeft();
        // This ceiling holds only until data arrives. setLineChartData replaces it with
        // ToolUtils.getMaxYValue of the largest count.
        leftAxis.setAxisMaximum(1000f);
        leftAxis.setAxisMinimum(0);
        leftAxis.setGranularity(1);
        leftAxis.setTextSize(12);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float i) {
                // The cast truncates toward zero, so 12.7 shows as "12". With granularity 1 the
                // labels fall on whole numbers anyway.
                return "" + (int) i;
            }
        });
        //得到右边的轴
        YAxis leftAxis2 = lineChartLeaveTime.getAxisRight();
        // Only the left axis is shown.
        leftAxis2.setEnabled(false);
        //X轴的显示
        XAxis xAxis = lineChartLeaveTime.getXAxis();
        //x轴显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        //设置需要展示的label值
        xAxis.setLabelCount(9);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(10f);
        // Together with the axis minimum of 0, this keeps x labels on whole entry indexes, which
        // setLineChartData maps back to day strings.
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setAxisMinimum(0f);//设置x轴的起始坐标
        xAxis.setLabelRotationAngle(-60f);

        // The marker is refreshed with each selected entry and its highlight, so it shows the
        // tapped point's content.
        final LineChartMaker marker = new LineChartMaker();
        lineChartLeaveTime.setMarker(marker);
        lineChartLeaveTime.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                marker.refreshContent(e, h);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Each list item becomes one point: the x value is its index and the y value is its parsed
     * count. The largest count sizes the y axis. Example: counts "3", "10", "7" give points (0,3),
     * (1,10), (2,7), a maxValue of 10, and an axis maximum of getMaxYValue(10).
     */
    private void setLineChartData(List<LeaveSchoolCountModel> dateLeaveCount) {
        //设置折线的数据
        List<Entry> entries = new ArrayList<>();
        // Starts at 0, so an empty list leaves maxValue at 0 when it is passed to getMaxYValue.
        float maxValue = 0;
        for (int i = 0; i < dateLeaveCount.size(); i++) {
            float value = ToolUtils.getFloatParse(dateLeaveCount.get(i).getNum());
            maxValue = Math.max(value, maxValue);
            Entry entry = new Entry(i, value);
            entries.add(entry);
        }
        YAxis leftAxis = lineChartLeaveTime.getAxisLeft();
        leftAxis.setAxisMaximum(ToolUtils.getMaxYValue(maxValue));
        // X轴显示日期
        lineChartLeaveTime.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    return dateLeaveCount.get((int) (value)).getDay();
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(entries, "人数");

        set1.setDrawCircleHole(false);
        //设置曲线的颜色
        set1.setColor(ColorUtils.getColor(R.color.item_blue));
        //模式为贝塞尔曲线
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        //拐点处的弧度大小
        set1.setCubicIntensity(0.15f);
        //设置拐点处的颜色
        set1.setCircleColor(ColorUtils.getColor(R.color.item_blue));
        //设置拐点的大小
        set1.setCircleRadius(5f);
        //设置曲线的宽度
        set1.setLineWidth(2f);
        // create a data object with the data sets
        LineData data = new LineData(set1);
        // Point values are not drawn on the line; the marker shows them when a point is selected.
        data.setDrawValues(false);
        // set data
        lineChartLeaveTime.setData(data);
        // Forces a redraw so the new data and axis maximum take effect at once.
        lineChartLeaveTime.invalidate();
    }

    private void initStationPieChart(final PieChart chart, final List<LeaveSchoolCountModel> modelList, final String type) {
        // An empty or null list returns before anything changes, so the chart, its no-data text
        // and its counters keep their previous state.
        if (EmptyUtil.isNullOrEmpty(modelList)) return;
        // Resets this chart's counter and sum before new data is set, so the next formatting pass
        // starts at the first slice.
        switch (type) {
            case "1":
                mIndex1 = 1;
                mPresent1 = 0;
                break;
            case "2":
                mIndex2 = 1;
                mPresent2 = 0;
                break;
            case "3":
                mIndex3 = 1;
                mPresent3 = 0;
                break;
        }
        Legend legend = chart.getLegend();
        legend.setEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextColor(ColorUtils.getColor(R.color.black));
        // Entries and colors are built in step, so slice i gets color index i.
        final ArrayList<PieEntry> entries = new ArrayList<>();
        final ArrayList<Integer> colors = new ArrayList<>();
        try {
            float baseCount = 0;
            for (int i = 0; i < modelList.size(); i++) {
                LeaveSchoolCountModel model = modelList.get(i);
                float num = ToolUtils.getFloatParse(model.getNum());
                baseCount = Math.max(baseCount, num);
                // Only type "1" takes labels from the schedule name. Types "2" and "3" both use
                // the transport name.
                if ("1".equals(type)) {
                    entries.add(new PieEntry(num, model.getSchedule_name()));
                } else {
                    entries.add(new PieEntry(num, model.getTransport_name()));
                }
                colors.add(ColorUtil.getColorOneByIndex(i));
            }
            // baseCount is the largest slice, so a value of 0 or less means every slice is zero.
            // Type "1" drives the schedule no-data text view and type "2" the travel one. Each
            // chart sets only its own text view.
            if ("1".equals(type)) {
                tvNoScheduleData.setVisibility(baseCount <= 0 ? View.VISIBLE : View.GONE);
            } else if ("2".equals(type)) {
                tvNoTravelData.setVisibility(baseCount <= 0 ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the loop above threw partway, the dataset is built from the entries added so far.
        final PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(0);
        dataSet.setSliceSpace(0f);

        // A shift of 0 keeps a highlighted slice from moving outward.
        dataSet.setSelectionShift(0);
        // 偏移量
        //线条部分所占比例
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        //线条部分长度
        dataSet.setValueLinePart1Length(0.8f);
        //直线部分长度
        dataSet.setValueLinePart2Length(0.5f);
        dataSet.setHighlightEnabled(true);
        //拆线宽度
        dataSet.setValueLineWidth(1f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueTextColor(Color.BLACK);

        // PieDataSet用于对PieChart图标中颜色、切片与文字的设置
        final PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);
        // Highlighting is enabled on the data, but per-tap highlighting is turned off on the chart
        // further down.
        data.setHighlightEnabled(true);

        // the last slice shows the remainder so that the percentages add up to 100%
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // This formatter keeps state across calls. Each call before the last slice bumps
                // the slice counter and adds the one-decimal value it shows to the running sum.
                // The counters are reset at the top of this method and after the last slice, so
                // each formatting pass in slice order starts again at the first slice.
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                switch (type) {
                    case "1":
                        // Worked example with three slices at 33.33, 33.33 and 33.34 percent. The
                        // first call sees counter 1 against size 3, so it moves to 2, adds 33.3 to
                        // the sum and shows "33.3%". The second moves to 3, brings the sum to 66.6
                        // and shows "33.3%". The third matches the size and shows "33.4%", then
                        // resets.
                        if (mIndex1 == modelList.size()) {
                            // The remainder comes from the rounded values already shown, so the
                            // displayed labels add up to 100.0% even when the real percentages
                            // round differently.
                            String rest1 = (decimalFormat.format(100 - mPresent1)) + "%";
                            mIndex1 = 1;
                            mPresent1 = 0;
                            return rest1;
                        } else {
                            mIndex1++;
                            mPresent1 += ToolUtils.getFloatParse(decimalFormat.format(value));
                        }
                        break;
                    case "2":
                        if (mIndex2 == modelList.size()) {
                            String rest2 = (decimalFormat.format(100 - mPresent2)) + "%";
                            mIndex2 = 1;
                            mPresent2 = 0;
                            return rest2;
                        } else {
                            mIndex2++;
                            mPresent2 += ToolUtils.getFloatParse(decimalFormat.format(value));
                        }
                        break;
                    case "3":
                        // Unlike types 1 and 2, this compares with <=. Once the counter reaches or
                        // passes the slice count, the call returns the remainder and resets the
                        // counters.
                        if (modelList.size() <= mIndex3) {
                            // With the four arrival slices, calls one to three add to the sum and
                            // the fourth returns 100 minus that sum. Example: 25.04, 25.04, 25.04
                            // and 24.88 show 25.0%, 25.0%, 25.0% and 25.0%.
                            String rest3 = decimalFormat.format(100 - mPresent3) + "%";
                            mIndex3 = 1;
                            mPresent3 = 0;
                            return rest3;
                        } else {
                            mIndex3++;
                            mPresent3 += ToolUtils.getFloatParse(decimalFormat.format(value));
                        }
                        break;
                }
                // Every slice except the last shows its own value rounded to one decimal.
                return decimalFormat.format(value) + "%";
            }
        });
        chart.setData(data);
        // With percent values on, the formatter above receives each slice's share of the total as
        // a percentage, not its raw count. This is what makes the sum-to-100 logic work.
        chart.setUsePercentValues(true);
        chart.setDrawHoleEnabled(false);
        chart.setDrawEntryLabels(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setRotationEnabled(false); // 禁止饼图旋转
        chart.setDrawCenterText(true);
        // Clears any existing highlight before the redraw.
        chart.highlightValues(null);
        // The extra space around the pie leaves room for the outside value labels and leader
        // lines.
        chart.setExtraOffsets(30, 30, 50, 30);
        chart.setHoleRadius(0);
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.invalidate();
    }

    private void setTotalCount(LeaveSchoolTotalModel model) {
        try {
            // A zero total shows 0.00% for both percentages. Example: total 200, reg 150,
            // arrived 50 gives 75.00% and 25.00%.
            Float total = ToolUtils.getFloatParse(model.getTotal());
            Float out = ToolUtils.getFloatParse(model.getReg());
            Float arr = ToolUtils.getFloatParse(model.getArrived());
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数，不足的补0
            // The string resource takes five arguments in order: the total, the reg count, its
            // percentage, the arrived count, and its percentage. Counts are shown with intValue,
            // which truncates any fraction.
            tvTotalCount.setText(getString(R.string.leave_school_count_text, String.valueOf(total.intValue()),
                    String.valueOf(out.intValue()), decimalFormat.format(total == 0 ? 0 : (out / total * 100)) + "%",
                    String.valueOf(arr.intValue()), decimalFormat.format(total == 0 ? 0 : (arr / total * 100)) + "%"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // selectType : 0 系部
    private void showSelectList(String title, List<String> dataList, final List<Depart> modelList, final String selectType) {
        try {
            // The dialog lists dataList. A chosen position p > 0 maps to modelList entry p - 1
            // because of the leading all-departments item. If getAcademic has not answered yet,
            // the list is empty and there is nothing to pick.
            new MaterialDialog.Builder(mContext)
                    .title(title)
                    .items(dataList)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            switch (selectType) {
                                case "0":
                                    // Position 0 is the all-departments entry added in
                                    // getAcademic. It clears the filter and resets the label.
                                    if (position == 0) {
                                        mAcademic = "";
                                        tvAcademic.setText("全系部");
                                    } else {
                                        try {
                                            // Example: position 3 picks modelList index 2 and
                                            // takes its id and name. If that index is missing, the
                                            // catch leaves mAcademic at its previous value, but
                                            // reloadAllData below still runs.
                                            mAcademic = modelList.get(position - 1).getId();
                                            tvAcademic.setText(modelList.get(position - 1).getName());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Re-fetches all five statistics with the new filter. The
                                    // department list itself is not reloaded.
                                    reloadAllData();
                                    break;
                            }

                        }
                    })
                    .build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The five requests go out without waiting for each other, and their responses may arrive in
     * any order. Each response updates only its own view, so the order does not affect the result.
     */
    private void reloadAllData() {
        getTotalCount();
        getDateCount();
        getScheduleCount();
        getTransportCount();
        getArriveCount();
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.rlAcademicSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The result of this call is not used, so tapping the hidden right header does
                // nothing else.
                ToolUtils.isFastClick2();
                break;
            case R.id.rlAcademicSelect:
                // The picker opens only when ToolUtils.isFastClickAction returns true for this
                // view id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    showSelectList("请选择系部", academicList, academicListModels, "0");
                }
                break;
        }
    }

    /**
     * Only passes the result to the base class; this screen handles no results itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
