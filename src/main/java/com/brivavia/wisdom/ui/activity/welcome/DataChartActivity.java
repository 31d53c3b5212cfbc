/*
 * Shows self-service registration statistics: a sentence of headline totals plus several pie
 * charts, each filled from its own GET request to the register endpoints that ApiWelcome builds
 * with the stored user id. The college and major picked in two spinners are held in mAcademic and
 * mMajor and sent as query parameters on every request, so a new filter applies the next time
 * reloadCountInfo runs. Picking a college also refetches the major list. All requests are
 * asynchronous and independent, so charts and lists fill in whatever order the responses arrive. A
 * failed or unparseable response leaves the earlier view in place; a network error also shows a
 * toast.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.DataFormatModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.ColorUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * des: 报到信息统计
 */
public class DataChartActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    /**
     * Each of the seven charts is drawn by initStationPieChart when the response whose type code
     * maps to it arrives in getCountInfo.
     */
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.stationPieChart)
    PieChart stationPieChart;
    @BindView(R.id.loanPieChart)
    PieChart loanPieChart;
    @BindView(R.id.savePieChart)
    PieChart savePieChart;
    @BindView(R.id.abortPieChart)
    PieChart abortPieChart;
    @BindView(R.id.minzuPieChart)
    PieChart minzuPieChart;
    @BindView(R.id.greenPieChart)
    PieChart greenPieChart;
    @BindView(R.id.spDepart)
    MaterialSpinner spDepart;
    @BindView(R.id.spMajor)
    MaterialSpinner spMajor;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;

    /**
     * The private "info" store opened in initConstants; it is only read for the user id.
     */
    private SharedPreferences preferences;

    /**
     * User id from the "info" preferences, empty when none is stored; it goes into every endpoint
     * URL.
     */
    private String mUid;
    /**
     * Models behind spDepart, whose selected position is used as an index here, so this list and
     * academicList must stay in the same order.
     */
    private List<Depart> academicListModels = new ArrayList<>();
    /**
     * Display names shown by spDepart; the list is cleared and rebuilt in place on each college
     * response.
     */
    private final List<String> academicList = new ArrayList<>();
    /**
     * Selected college id, sent as the "academic" parameter on every request; empty means no
     * college filter, and it also scopes which majors the major request returns.
     */
    private String mAcademic = "";
    /**
     * Models behind spMajor, indexed by spinner position the same way as academicListModels.
     */
    private List<Depart> majorListModels = new ArrayList<>();
    private final List<String> majorList = new ArrayList<>();
    /**
     * Selected major id, sent as "major" with the count requests; it is cleared whenever the
     * college changes or the filters are reset.
     */
    private String mMajor = "";

    /**
     * Binding must run before initViews touches the header and spinners. Counts and both lists are
     * first requested with empty filters, so the initial major list is not narrowed to any
     * college.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_chart);
        ButterKnife.bind(this);
        // Reads mUid before any URL below is built.
        initConstants();
        initViews();
        reloadCountInfo();
        getAcademic("getAcademic");
        getAcademic("getMajor");
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mUid = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("自助报到信息统计");
        headerRight.setVisibility(View.GONE);
        ivFilter.setImageResource(R.drawable.outline_list_collapse);

        // Picking a college stores its id and refetches majors for that college. mMajor is
        // cleared until a major of the new college is picked.
        spDepart.setOnItemSelectedListener((view, position, id, item) -> {
            // An index outside academicListModels is caught here, and mAcademic and mMajor then
            // keep their old values.
            try {
                mAcademic = academicListModels.get(position).getId();
                mMajor = "";
                getAcademic("getMajor");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Only records the major id; the charts are not refreshed until search is tapped.
        spMajor.setOnItemSelectedListener((view, position, id, item) -> {
            try {
                mMajor = majorListModels.get(position).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Fires the total request and six chart requests with the current filters. The second argument
     * is the code that getCountInfo maps to a chart, for example "3" for loanPieChart.
     */
    private void reloadCountInfo() {


        getTotalCount();
        getCountInfo(ApiWelcome.getParamUrlDataFormat("register", "getTime", mUid), "1");
        getCountInfo(ApiWelcome.getParamUrlDataFormat("register", "getStations", mUid), "2");
        getCountInfo(ApiWelcome.getParamUrlDataFormat("register", "getLoan", mUid), "3");
        getCountInfo(ApiWelcome.getParamUrlDataFormat("register", "getRemain", mUid), "4");
        getCountInfo(ApiWelcome.getParamUrlDataFormat("register", "getAbort", mUid), "5");
        getCountInfo(ApiWelcome.getParamUrlDataFormat("register", "getFree", mUid), "7");

    }

    /**
     * Fetches a Depart list from the endpoint named by urlFormat and refills the matching spinner.
     * Both "getAcademic" and "getMajor" send mAcademic, so the major list reflects the college
     * chosen at call time. An empty or unparseable response leaves the spinner's previous items.
     */
    private void getAcademic(String urlFormat) {

        String url = ApiWelcome.getParamUrlDataFormat("register", urlFormat, mUid);

        KLog.d(url);

        OkHttpUtils
                .get()
                .addParams("academic", mAcademic)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            KLog.json("-------->", response);

                            // The TypeToken keeps the generic List<Depart> type, so Gson builds
                            // Depart objects rather than plain maps.
                            BaseApproveModel<List<Depart>> result = GsonUtils.fromJson(response, (new TypeToken<BaseApproveModel<List<Depart>>>() {
                            }).getType());
                            if (!EmptyUtil.isNullOrEmpty(result.getData())) {

                                switch (urlFormat) {
                                    case "getAcademic": {
                                        // The model list is replaced, not merged, so later spinner
                                        // positions index into the new data.
                                        academicListModels = result.getData();
                                        academicList.clear();
                                        for (Depart departItem : academicListModels) {
                                            academicList.add(departItem.getName());
                                            spDepart.setItems(academicList);
                                        }
                                    }
                                    break;
                                    case "getMajor": {
                                        majorListModels = result.getData();
                                        majorList.clear();
                                        for (Depart departItem : majorListModels) {
                                            majorList.add(departItem.getName());
                                            spMajor.setItems(majorList);
                                        }
                                    }
                                    break;
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the three headline numbers for the current filters and hands the returned string
     * list to setTotalCount.
     */
    private void getTotalCount() {
        String url = ApiWelcome.getParamUrlDataFormat("register", "getTotal", mUid);

        KLog.d(url);

        OkHttpUtils
                .get()
                .addParams("academic", mAcademic)
                .addParams("major", mMajor)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            KLog.json("-------->", response);

                            BaseApproveModel<List<String>> result = GsonUtils.fromJson(response, (new TypeToken<BaseApproveModel<List<String>>>() {
                            }).getType());
                            if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                                setTotalCount(result.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests one breakdown: a DataFormatModel whose column labels and datas values go to the
     * chart picked by type. Type codes without a case and responses with empty data leave every
     * chart as it was.
     */
    private void getCountInfo(String url, String type) {

        KLog.d(url);

        OkHttpUtils
                .get()
                .addParams("academic", mAcademic)
                .addParams("major", mMajor)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            KLog.json("-------->", response);

                            BaseApproveModel<DataFormatModel> result = GsonUtils.fromJson(response, (new TypeToken<BaseApproveModel<DataFormatModel>>() {
                            }).getType());
                            if (!EmptyUtil.isNullOrEmpty(result.getData())) {

                                switch (type) {
                                    case "1": {
                                        initStationPieChart(pieChart, result.getData().getColumn(), result.getData().getDatas());
                                    }
                                    break;
                                    case "2": {
                                        initStationPieChart(stationPieChart, result.getData().getColumn(), result.getData().getDatas());
                                    }
                                    break;
                                    case "3": {
                                        initStationPieChart(loanPieChart, result.getData().getColumn(), result.getData().getDatas());
                                    }
                                    break;
                                    case "4": {
                                        initStationPieChart(savePieChart, result.getData().getColumn(), result.getData().getDatas());
                                    }
                                    break;
                                    case "5": {
                                        initStationPieChart(abortPieChart, result.getData().getColumn(), result.getData().getDatas());
                                    }
                                    break;
                                    case "6": {
                                        initStationPieChart(minzuPieChart, result.getData().getColumn(), result.getData().getDatas());
                                    }
                                    break;
                                    case "7": {
                                        initStationPieChart(greenPieChart, result.getData().getColumn(), result.getData().getDatas());
                                    }
                                    break;
                                    default:
                                        break;
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Redraws one chart from parallel label and value lists. Values are parsed as floats, strings
     * that fail to parse are skipped, and the list is padded with zeros up to the label count. For
     * example, labels A, B, C, D with datas "10", "5" become the values 10, 5, 0, 0.
     */
    private void initStationPieChart(PieChart pieChart, List<String> column, List<String> datas) {
        // If either list is missing or empty, the method returns early and the chart keeps its
        // previous data on screen.
        if (EmptyUtil.isNullOrEmpty(column) || EmptyUtil.isNullOrEmpty(datas)) {
            return;
        }
        List<Float> list = new ArrayList<>();
        for (String value : datas) {
            try {
                list.add(Float.valueOf(value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 数值不足时补零，使其与列数对应
        if (list.size() <= column.size()) {
            int count = column.size() - list.size();
            for (int i = 0; i < count; i++) {
                list.add((float) 0);
            }
        }

        Legend l = pieChart.getLegend();//设置最下方的图例
        l.setEnabled(true);
        // Fewer than six labels put the legend in a column at the bottom right; six or more centre
        // it under the chart.
        if (column.size() < 6) {
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
        } else {
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
        }
        l.setForm(Legend.LegendForm.SQUARE);//设置图例的形状
        l.setTextColor(ColorUtils.getColor(R.color.black));//设置图例的文本颜色

        List<PieEntry> yy = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // The try keeps any slices built before an exception, so a failure midway draws a partial
        // chart rather than none.
        try {
            for (int i = 0; i < column.size(); i++) {
                // Each slice pairs value i with label i and gets a colour from
                // ColorUtil.getRandomColor parsed by Color.parseColor, so the colours change on
                // every redraw.
                PieEntry pieEntry = new PieEntry(list.get(i), column.get(i));
                yy.add(pieEntry);

                //每块使用随机颜色
                colors.add(Color.parseColor(ColorUtil.getRandomColor()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置数据
        PieDataSet pieDataSet = new PieDataSet(yy, "");
        // colors holds one entry per slice built, so it lines up with yy.
        pieDataSet.setColors(colors);

        //设置每个饼状图之间的距离
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSliceSpace(0f);

        // With a selection shift of zero, highlighted slices are not pushed outwards.
        pieDataSet.setSelectionShift(0);

        // Value labels sit outside the slices, joined by a black line of width 2 whose first
        // segment starts at the slice edge; the zero-length second segment leaves no horizontal
        // run.
        pieDataSet.setValueLinePart1OffsetPercentage(100f);
        pieDataSet.setValueLinePart1Length(0.8f);
        pieDataSet.setValueLinePart2Length(0.0f);
        pieDataSet.setHighlightEnabled(true);

        pieDataSet.setValueLineWidth(2);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        pieDataSet.setValueLineColor(Color.BLACK);
        pieDataSet.setValueTextColor(Color.BLACK);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        //设置数值字体大小
        pieData.setValueTextSize(12);
        pieData.setHighlightEnabled(true);

        // This formatter takes the place of the PercentFormatter set above. Because
        // setUsePercentValues is on, it receives each slice's share of the total: with values 10,
        // 5, 0, 0 the first slice arrives as about 66.67 and is shown as "66.7%".
        pieData.setValueFormatter(new ValueFormatter() {
            // 格式化显示的内容
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                String formatString = decimalFormat.format(value) + "%";// 保留一位小数，不足则自动补零
                return formatString;
            }
        });
        //将数据显示到饼状图中
        pieChart.setData(pieData);
        //是否将百分比的值显示到饼状图上
        pieChart.setUsePercentValues(true);
        //是否有洞
        pieChart.setDrawHoleEnabled(false);
        //设置饼状图上不显示文字
        pieChart.setDrawEntryLabels(false);
        //点击是否突出显示
        pieChart.setHighlightPerTapEnabled(false);
        //设置饼状图是否可以旋转（默认可以旋转）
        pieChart.setRotationEnabled(false);
        //设置饼状图中间的文字
        pieChart.setDrawCenterText(true);
        //取消高亮状态
        pieChart.highlightValues(null);

        // Six or more labels get padding of 30 on every side instead of 20.
        if (column.size() < 6) {
            pieChart.setExtraOffsets(20, 20, 20, 20);
        } else {
            pieChart.setExtraOffsets(30, 30, 30, 30);
        }
        // 设置PieChart内部圆的半径(这里设置为0)
        pieChart.setHoleRadius(0f);

        // An empty Description hides the chart's default description text.
        Description description = new Description();
        description.setText("");

        pieChart.setDescription(description);

        // Forces a redraw with the new data.
        pieChart.invalidate();

    }

    /**
     * Expects at least three numeric strings: the total, then two counts that are shown with their
     * share of the total. For example, "200", "150", "50" fill the text with 200, then 150 and
     * 75.0%, then 50 and 25.0%. Fewer than three parsed numbers make get throw, which is caught,
     * and the previous text stays.
     */
    private void setTotalCount(List<String> value) {
        try {
            List<Float> list = new ArrayList<>();
            for (String value2 : value) {
                try {
                    list.add(Float.valueOf(value2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The counts are shown truncated to int, while the percentages use the float values.
            float totalCount = list.get(0);
            float moveUp = list.get(1);
            float moveDown = list.get(2);

            DecimalFormat decimalFormat = new DecimalFormat("0.0");
//            返回文本语句信息
            tvTotalCount.setText(getString(R.string.welcome_count_text,
                    String.valueOf((int) totalCount),
                    String.valueOf((int) moveUp), decimalFormat.format((moveUp / totalCount) * 100) + "%",
                    String.valueOf((int) moveDown), decimalFormat.format((moveDown / totalCount) * 100) + "%"
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clear resets both filters and spinner selections and reloads at once. Search reloads with
     * whatever the spinners last set. The row toggle only shows or hides the filter panel and
     * swaps its icon.
     */
    @OnClick({R.id.header_back, R.id.bt_search, R.id.bt_clear, R.id.rlSearchShow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt_clear: {
                mAcademic = "";
                mMajor = "";
                spMajor.setSelectedItem(null);
                spDepart.setSelectedItem(null);
                reloadCountInfo();
            }
            break;
            case R.id.bt_search: {
                reloadCountInfo();
            }
            break;
            case R.id.rlSearchShow: {
                if (llSearch.getVisibility() == View.VISIBLE) {
                    llSearch.setVisibility(View.GONE);
                    ivFilter.setImageResource(R.drawable.outline_list_collapse);
                } else {
                    llSearch.setVisibility(View.VISIBLE);
                    ivFilter.setImageResource(R.drawable.outline_list_expand);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
