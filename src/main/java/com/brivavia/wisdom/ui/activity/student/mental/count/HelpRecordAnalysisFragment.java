/*
 * Shows, for one person, a grouped bar chart of help counts per semester from three sources.
 * onViewCreated reads the person id from the arguments and styles the chart. It then requests the
 * analysis by person id, sending the token held by the activity-scoped MentalViewModel. On a
 * successful, non-empty reply the result is kept in analysisListModel, the chart is styled again
 * so the x-axis maximum can use the semester count, and setViews builds three bar data sets
 * indexed by semester and groups them. The x-axis label formatter reads semester names from the
 * same stored model.
 */
package com.brivavia.wisdom.ui.activity.student.mental.count;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.HelpRecordDataAnalysisListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 帮扶记录
 */

public class HelpRecordAnalysisFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView, so it must be bound before initViews or setViews
     * touch it.
     */
    @BindView(R.id.barChart)
    BarChart barChart;

    private Context context;
    private SharedPreferences preferences;
    private MentalViewModel viewModel;
    private String mPersonId, mTermId, type;
    /**
     * Stays null until a successful reply is parsed; the x-axis maximum is only set, and labels
     * only resolve, once it holds data.
     */
    private HelpRecordDataAnalysisListModel analysisListModel;

    /**
     * Android recreates fragments through this public no-argument constructor; getNewInstance
     * passes the person id through the arguments instead.
     */
    public HelpRecordAnalysisFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mental_health_help_record_analysis, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConstants must run first because it sets the view model whose token the request
        // needs; initViews styles the chart before any data arrives.
        initConstants();
        initViews();

        getHelpRecordAnalysisList();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the hosting activity rather than to this fragment, so the token comes from the
        // activity's view model instance.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // Without arguments mPersonId stays null, and string concatenation then puts the text null
        // at the end of the request URL.
        if (getArguments() != null) {
            mPersonId = getArguments().getString("personId");
        }
    }

    /**
     * Called once before the data arrives and again after it, so the second pass can set the
     * x-axis maximum from the semester count.
     */
    private void initViews() {
        Legend l = barChart.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setWordWrapEnabled(true);
        l.setTextColor(ColorUtils.getColor(R.color.black));

        barChart.getDescription().setEnabled(false);
        barChart.setExtraOffsets(5, 5, 5, 5);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBorders(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setHighlightPerTapEnabled(false);
        barChart.setHighlightPerDragEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleEnabled(true);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        // With N semesters the axis runs from 0 to N+1, while the grouped bars fill 0 to N (see
        // setBarWidth and groupBars in setViews).
        xAxis.setAxisMinimum(0f);
        if (!EmptyUtil.isNullOrEmpty(analysisListModel)) {
            xAxis.setAxisMaximum(analysisListModel.getSemesterList().size() + 1);
        }
        xAxis.setGranularity(1f);
        xAxis.setTextSize(10f);
        xAxis.setTypeface(Typeface.DEFAULT_BOLD);
        xAxis.setTextColor(Color.BLACK);
        // Centred labels sit midway between whole x values, e.g. 0.5 for the first group, which
        // the formatter truncates to semester index 0.
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates the x value to a semester index; a value past the end of the list, or
                // a call before the model is loaded, lands in the catch and yields an empty label.
                try {
                    return analysisListModel.getSemesterList().get((int) value);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });

        YAxis right = barChart.getAxisRight();
        right.setEnabled(false);

        YAxis left = barChart.getAxisLeft();
        left.setTextColor(Color.BLACK);
        left.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Shows counts as whole numbers, e.g. 2.0 becomes 2.
                return String.valueOf((int) value);
            }
        });
    }

    /**
     * The person id is appended straight after the trailing slash of the endpoint path, e.g. the
     * path followed by the id with no separator.
     */
    private void getHelpRecordAnalysisList() {
        String allUrl = ApiService.getMentalHealthUrl("data_analysis/help_dataanalysis_by_stu_number/") + mPersonId;
        KLog.d(allUrl);
        OkHttpUtils.get().url(allUrl)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; the chart keeps whatever it showed before.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<HelpRecordDataAnalysisListModel> model = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<HelpRecordDataAnalysisListModel>>() {
                            }.getType());
                    // An unsuccessful or empty result leaves the chart unchanged; a body that
                    // fails to parse goes to the catch below.
                    if (model.getSuccess() && !EmptyUtil.isNullOrEmpty(model.getResult())) {
                        analysisListModel = model.getResult();
                        // Runs again now that the model exists, so the x-axis maximum matches the
                        // semester count.
                        initViews();
                        setViews(analysisListModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The semester list length drives the loop, so each of the three total lists needs at least
     * that many items; otherwise an index exception is caught and the whole chart update is
     * skipped.
     */
    private void setViews(HelpRecordDataAnalysisListModel analysisListModel) {
        try {
            List<IBarDataSet> sets = new ArrayList<>();

            List<BarEntry> entries1 = new ArrayList<>();
            List<BarEntry> entries2 = new ArrayList<>();
            List<BarEntry> entries3 = new ArrayList<>();
            for (int i = 0; i < analysisListModel.getSemesterList().size(); i++) {
                entries1.add(new BarEntry(i, ToolUtils.getFloatParse(analysisListModel.getClassteacherHelpTotalList().get(i))));
                entries2.add(new BarEntry(i, ToolUtils.getFloatParse(analysisListModel.getFacultyHelpTotalList().get(i))));
                entries3.add(new BarEntry(i, ToolUtils.getFloatParse(analysisListModel.getUnitHelpTotalList().get(i))));
            }

            // The label text shows only in the legend, because drawing values on the bars is
            // switched off.
            BarDataSet dataSetA = new BarDataSet(entries1, "班主任帮扶次数");
            dataSetA.setColor(ColorUtils.getColor(R.color.main_color));
            dataSetA.setValueTextColor(Color.BLACK);
            dataSetA.setDrawValues(false);

            BarDataSet dataSetB = new BarDataSet(entries2, "系部心理辅导员帮扶次数");
            dataSetB.setColor(ColorUtils.getColor(R.color.item_blue));
            dataSetB.setValueTextColor(Color.BLACK);
            dataSetB.setDrawValues(false);

            BarDataSet dataSetC = new BarDataSet(entries3, "大学生心理健康管理中心帮扶次数");
            dataSetC.setColor(ColorUtils.getColor(R.color.item_orange));
            dataSetC.setValueTextColor(Color.BLACK);
            dataSetC.setDrawValues(false);

            sets.add(dataSetA);
            sets.add(dataSetB);
            sets.add(dataSetC);

            BarData data = new BarData(dataSetA);
            data.addDataSet(dataSetB);
            data.addDataSet(dataSetC);
            // A bar width of 0.3 with group space 0.1 and bar space 0 gives a group width of 3 ×
            // 0.3 + 0.1 = 1.0, so group i spans x from i to i+1.
            data.setBarWidth(0.3f);
            barChart.setData(data);
            barChart.invalidate();
            // groupBars works on the chart's current BarData starting at x 0, so it has to come
            // after setData.
            barChart.groupBars(0f, 0.1f, 0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the person id under the key that initConstants reads back.
     */
    public static HelpRecordAnalysisFragment getNewInstance(String personId) {
        Bundle bundle = new Bundle();
        HelpRecordAnalysisFragment fragment = new HelpRecordAnalysisFragment();
        bundle.putString("personId", personId);
        fragment.setArguments(bundle);
        return fragment;
    }

}
