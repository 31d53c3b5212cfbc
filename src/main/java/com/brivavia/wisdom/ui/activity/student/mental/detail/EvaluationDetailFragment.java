/*
 * Shows one student's mental-health assessment result. At view creation it reads the evaluation
 * model from a MentalViewModel shared with the host activity, fills the personal and test-result
 * fields, plots the score string as a line chart of up to ten points, and renders the score detail
 * HTML in a WebView. The order of lifecycle calls matters: onCreateView binds the views, then
 * onViewCreated sets up constants and the view model before it fills views and configures the
 * chart. Name and student number start masked and are switched by taps on their rows. A separate
 * network path loads a student record by person id, using the view model's token.
 */
package com.brivavia.wisdom.ui.activity.student.mental.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AbnormalStudentListModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TextPasswordTransformationMethod;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 评估数据详情
 */
public class EvaluationDetailFragment extends Fragment {
    @BindView(R.id.cvPersonInfo)
    CardView cvPersonInfo;
    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.cvTestResult)
    CardView cvTestResult;
    @BindView(R.id.tvTestName)
    TextView tvTestName;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvFocusLevel)
    TextView tvFocusLevel;
    @BindView(R.id.cvLineForm)
    CardView cvLineForm;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Read from the "personId" argument in initConstants; when it is non-empty, onViewCreated
     * shows the person card and getPersonInfo appends it to the request URL.
     */
    private String mPersonId;
    /**
     * Scoped to the host activity, so it is the same instance other fragments of that activity
     * see; it supplies both the evaluation model and the access token.
     */
    private MentalViewModel viewModel;
    /**
     * Opened from the private "info" preferences file in initConstants.
     */
    private SharedPreferences preferences;
    /**
     * Host activity captured from getActivity in initConstants; it is null if that runs while the
     * fragment is detached.
     */
    private Context context;

    //线形图标题
    private List<String> lineChartTitle = new ArrayList<>();

    /**
     * Stores the id in the argument bundle under "personId" so it survives fragment re-creation
     * and is read back in initConstants; a null or empty id leaves the person card at its layout
     * visibility.
     */
    public static EvaluationDetailFragment getNewInstance(String personId) {
        Bundle bundle = new Bundle();
        EvaluationDetailFragment fragment = new EvaluationDetailFragment();
        bundle.putString("personId", personId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mental_health_evaluation_detail, container, false);
        // Fills every @BindView field and wires the @OnClick rows and buttons; each later method
        // uses these fields, so this must run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must come first because initViews reads the view model; chart data is set
        // inside initViews, before setLineChartView configures the axes.
        initConstants();
        initViews();
        setLineChartView();
        // Only a non-empty id makes the card visible; otherwise its visibility is left as the
        // layout defines it.
        if (!EmptyUtil.isNullOrEmpty(mPersonId)) {
            cvPersonInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up context, preferences, view model, argument id and the x-axis labels; it runs once
     * per onViewCreated.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        // Arguments are null only when the fragment was built without getNewInstance, and then
        // mPersonId stays null.
        if (getArguments() != null) {
            mPersonId = getArguments().getString("personId");
        }

        // Ten labels for x indices 0 to 9, matching the ten values setLineChartData keeps; if the
        // view is created again they are appended again, but indices 0 to 9 still hit the first
        // ten.
        lineChartTitle.add("躯体化");
        lineChartTitle.add("强迫症状");
        lineChartTitle.add("人际关系敏感");
        lineChartTitle.add("抑郁");
        lineChartTitle.add("焦虑");
        lineChartTitle.add("敌对");
        lineChartTitle.add("恐怖");
        lineChartTitle.add("偏执");
        lineChartTitle.add("精神病性");
        lineChartTitle.add("其他");
    }

    private void initViews() {
        // The action bar is hidden, so btnAction1 and btnAction2 cannot be tapped in this screen.
        bottomAction.setVisibility(View.GONE);

        //设置数据详情
        setEvaluationViews(viewModel.getEvaluationModel());

        // Settings for showing the score detail HTML, which setEvaluationViews has already handed
        // to the WebView at this point; zoom and wide-viewport options let a wide table be pinched
        // and scaled.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSettings.setUseWideViewPort(true); //重新计算宽高
        webSettings.setSupportZoom(true); //产生放大缩小的界面
        webSettings.setBuiltInZoomControls(true); //构建缩放控件
        webSettings.setDisplayZoomControls(false); //缩放控件是否显示
        webView.setInitialScale(200); //设置缩放的百分比
    }

    /**
     * Configures the chart's appearance only; the data comes from setLineChartData.
     */
    private void setLineChartView() {
        /*
         * 双击缩放
         */
        lineChart.setDoubleTapToZoomEnabled(false);

        /*
         * 拖动缩放
         */
        lineChart.setScaleEnabled(true);

        /*
         * 图例
         */
        Legend legend = lineChart.getLegend();
        // The legend is disabled, so its colour, its size and the dataset label have no visible
        // effect unless it is enabled again.
        legend.setEnabled(false);
        legend.setTextColor(ColorUtils.getColor(R.color.black));
        legend.setTextSize(16);

        /*
         * 描叙
         */
        Description description = lineChart.getDescription();
        description.setEnabled(false);

        /*
         * x轴设置
         */
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Adds 18 units below the chart so the x labels at the bottom are not clipped.
        lineChart.setExtraBottomOffset(18);
        //x轴刻度网格线，消除网格线
        xAxis.setDrawGridLines(false);
        // 设置x坐标值字体大小和字体颜色
        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(11f);
        // Granularity is set to 0 and then to 1; the later call holds, so labels fall only on
        // whole indices.
        xAxis.setGranularity(0f);
        // With a minimum of 0 the first point, index 0, sits at the left edge.
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1);//设置x轴上每个点对应的最小间隔
        //自定义显示index = position的值
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // The cast truncates the axis value: 3.0 gives the fourth label, and a value
                    // outside 0 to 9 throws, which is caught and returns an empty label.
                    return lineChartTitle.get((int) value);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

        });

        /*
         * Y轴设置
         */
        YAxis yAxis = lineChart.getAxisLeft();
        // 设置y坐标轴最小值
        yAxis.setAxisMinimum(0);
        // 设置y坐标值字体大小和字体颜色
        yAxis.setTextSize(12f);
        yAxis.setTextColor(Color.BLACK);
        //设置左边Y轴的数据
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Whole-number ticks: a tick at 2.5 would be shown as "2".
                return String.valueOf((int) value);
            }
        });
        //创建提示线
        LimitLine limitLine = new LimitLine(2.5f, "2.5");
        limitLine.setLineWidth(2f);
        //虚线，前两个参数为实线和空白的长度
        limitLine.enableDashedLine(10f, 10f, 0f);
        //设置线上的文字位置
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        //设置线上的文字大小
        limitLine.setTextSize(10f);
        yAxis.addLimitLine(limitLine);

        // 隐藏右边 Y 坐标轴
        YAxis rightAxis = lineChart.getAxisRight();
        // Only the left axis is drawn, so the chart keeps one scale.
        rightAxis.setEnabled(false);
    }

    /**
     * Makes a GET request to the student info endpoint plus mPersonId, sending the view model's
     * token in the X-Access-Token header; a parsed, successful, non-empty result is passed to
     * setViews.
     */
    private void getPersonInfo() {
        String url = ApiService.getMentalHealthUrl("m/student_info/") + mPersonId;
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP failure only shows the server error toast, and the
                        // views are not changed.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken carries the generic result type so Gson builds an
                            // AbnormalStudentListModel; because the variable is raw, getResult
                            // must be cast.
                            JBaseResponse baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AbnormalStudentListModel>>() {
                            }.getType());
                            // A parse failure or a null field here throws and is swallowed by the
                            // catch, so the screen stays as it was.
                            if (baseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty((AbnormalStudentListModel) baseResponse.getResult())) {
                                    setViews((AbnormalStudentListModel) baseResponse.getResult());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        ;
    }

    /**
     * Takes the fetched record; an empty model returns before anything happens, otherwise the
     * person card is made visible.
     */
    private void setViews(AbnormalStudentListModel model) {
        if (EmptyUtil.isNullOrEmpty(model)) {
            return;
        }

        try {
            cvPersonInfo.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts each model field in its view and shows "-" for any value EmptyUtil treats as empty; one
     * try block wraps all the steps, so an exception partway leaves the fields already set as they
     * are.
     */
    private void setEvaluationViews(TestResultListModel model) {
        if (EmptyUtil.isNullOrEmpty(model)) {
            return;
        }

        try {
            tvName.setText(EmptyUtil.isNullOrEmpty(model.getRealname()) ? "-" : model.getRealname());
            // Starts the name masked; onClickView tells masked from revealed by comparing this
            // exact input type.
            tvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
            // Setting a password input type switches the TextView to monospace, so the default
            // typeface is set again afterwards.
            tvName.setTypeface(Typeface.DEFAULT);

            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(model.getStuNumber()) ? "-" : model.getStuNumber());
            tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
            tvStudentNo.setTypeface(Typeface.DEFAULT);

            tvGender.setText(EmptyUtil.isNullOrEmpty(model.getSexDictText()) ? "-" : model.getSexDictText());
            tvPhone.setText(EmptyUtil.isNullOrEmpty(model.getPhone()) ? "-" : model.getPhone());
            tvIdCard.setText(EmptyUtil.isNullOrEmpty(model.getIdcardNumber()) ? "-" : model.getIdcardNumber());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(model.getFacultyIDDictText()) ? "-" : model.getFacultyIDDictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(model.getClassesIDDictText()) ? "-" : model.getClassesIDDictText());

            tvTestName.setText(EmptyUtil.isNullOrEmpty(model.getLbname()) ? "-" : model.getLbname());
            tvScore.setText(EmptyUtil.isNullOrEmpty(model.getScoreRaw()) ? "-" : model.getScoreRaw());
            tvResult.setText(EmptyUtil.isNullOrEmpty(model.getNormalDictText()) ? "-" : model.getNormalDictText());
            tvFinishTime.setText(EmptyUtil.isNullOrEmpty(model.getEvaluationTime()) ? "-" : model.getEvaluationTime());
            tvComment.setText(EmptyUtil.isNullOrEmpty(model.getEvaluationExplain()) ? "-" : model.getEvaluationExplain());
            tvFocusLevel.setText(EmptyUtil.isNullOrEmpty(model.getFocusLevel_dictText()) ? "-" : model.getFocusLevel_dictText());

            // Checked in order and the first match wins; text that matches none of the three keeps
            // its current colour.
            if (tvFocusLevel.getText().toString().contains("一级")) {
                tvFocusLevel.setTextColor(ColorUtils.getColor(R.color.item_red));
            } else if (tvFocusLevel.getText().toString().contains("二级")) {
                tvFocusLevel.setTextColor(ColorUtils.getColor(R.color.item_orange));
            } else if (tvFocusLevel.getText().toString().contains("三级")) {
                tvFocusLevel.setTextColor(ColorUtils.getColor(R.color.item_blue));
            }

            // "\\|" is needed because split takes a regex and a bare "|" would split between every
            // character: "1.2|3.0|2.6" gives three points.
            if (!EmptyUtil.isNullOrEmpty(model.getScoreT())) {
                cvLineForm.setVisibility(View.VISIBLE);
                setLineChartData(model.getScoreT().split("\\|"));
            } else {
                cvLineForm.setVisibility(View.GONE);
            }
            // Loads the HTML with no base URL as UTF-8 text/html; this also runs when the score
            // line is empty.
            webView.loadDataWithBaseURL(null, model.getScoreDetail(), "text/html", "utf-8", null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the split score strings into chart entries and draws them; entry x is the array index,
     * which is what the x-axis formatter maps to a label.
     */
    private void setLineChartData(String[] arrData) {
        List<Entry> entries = new ArrayList<>();
        List<Float> list = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(arrData)) {
            for (int i = 0; i < arrData.length; i++) {
                // Keeps at most indices 0 to 9 so each point has a label: with 12 parts, parts 10
                // and 11 are dropped.
                if (9 >= i) {
                    list.add(ToolUtils.getFloatParse(arrData[i]));
                } else {
                    break;
                }
            }
        }

        for (int i = 0; i < list.size(); i++) {
            // Entry i places value i at x = i, for example value 2.6 at index 2 sits under the
            // third label.
            Entry entry = new Entry(i, list.get(i));
            entries.add(entry);
        }

        //一个LineDataSet就是一条线,每个阶段的图数据设定
        LineDataSet lineDataSet = new LineDataSet(entries, "单位：人次");
        /*
         * 数据点
         */
        lineDataSet.setDrawCircleHole(true);//设置数据点是否为空心圆，设置为false时为实心圆点
        lineDataSet.setColor(ColorUtils.getColor(R.color.item_blue));    //设置折线的颜色
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);//设置为曲线或者折线，当设置为CUBIC_BEZIER时，为曲线
        lineDataSet.setCircleColor(ColorUtils.getColor(R.color.main_color));//设置数据点的颜色
        lineDataSet.setCircleRadius(3);//设置数据点的粗细
        //显示点连线的线宽
        lineDataSet.setLineWidth(1f);
        //显示点的字体颜色
        lineDataSet.setValueTextColor(ColorUtils.getColor(R.color.main_color));

        LineData lineData = new LineData(lineDataSet);
        // Point labels use one decimal place, so a value of 3 shows as "3.0" and 1.5 as "1.5".
        lineData.setDrawValues(true);
        //设置点上方数值
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return new DecimalFormat("0.0").format(value);

            }
        });
        //数据加载
        lineChart.setData(lineData);
        //绘制
        lineChart.invalidate();
    }

    /**
     * Handles the row taps and button taps bound below; each row tap flips its field between
     * masked and revealed.
     */
    @OnClick({R.id.llStudentNameContent, R.id.llStudentNo, R.id.btnAction1, R.id.btnAction2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llStudentNameContent:
                // Input type equal to visible-password plus text means the name is revealed, so
                // this tap masks it again and shows the conceal icon; any other type is treated as
                // masked and is revealed.
                if (tvName.getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    ivStudentName.setImageResource(R.mipmap.ic_conceal);
                    tvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
                    tvName.setTypeface(Typeface.DEFAULT);
                } else {//否则密码未显示
                    ivStudentName.setImageResource(R.mipmap.ic_show);
                    tvName.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }

                break;
            case R.id.llStudentNo:
                // Same toggle for the student number, but masking uses the no-argument
                // transformation rather than the argument 1 used for the name.
                if (tvStudentNo.getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    ivStudentNo.setImageResource(R.mipmap.ic_conceal);
                    tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
                    tvStudentNo.setTypeface(Typeface.DEFAULT);
                } else {//否则密码未显示
                    ivStudentNo.setImageResource(R.mipmap.ic_show);
                    tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;

            case R.id.btnAction1:
                // Only the fast-click check runs; its result is not used and nothing else follows.
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.btnAction2:
                // A tap that the fast-click check flags returns at once; any other tap falls
                // through with no further action.
                if (ToolUtils.isFastClickAction(view)) {
                    return;
                }

                break;
        }
    }
}
