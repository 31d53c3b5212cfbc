/*
 * Shows on-campus student statistics as a three-column grid of summary counts above a SmartTable
 * with one row per record. onViewCreated reads the "comeType" argument as a grade filter,
 * configures both views, then fetches the stats with a GET request. On success the parsed result
 * is stored in overallModel and setView fills the grid and the table from it. Tapping a grid item
 * or a table cell opens CountBaseFunctionActivity with search extras chosen by position. Table
 * taps also pass the id and name of the tapped row's record, read back from overallModel, so they
 * depend on the list that was last rendered.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.onCampus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;
import com.bin.david.form.data.table.TableData;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentOnCampusFormModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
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

public class StudentOnCampusInfoOverallFormFragment extends Fragment {


    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null until the view is created.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Looked up with findViewById in onCreateView rather than through a binding annotation.
     */
    private SmartTable<StudentOnCampusFormModel> table;

    private CountNumberListAdapter mNumberAdapter;
    /**
     * Grade filter taken from the "comeType" argument. When it is null or empty, the request is
     * sent without a grade parameter.
     */
    private String grade;
    /**
     * Latest successful response. setView and the table's click handler both read from it.
     */
    private StudentInfoOverallModel overallModel;
    /**
     * Sent as pageNo and reset to 1 on every refresh that is not a load-more.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initConstants sets the context that initViews uses, and initViews
        // creates mNumberAdapter, which the response later fills through setView.
        initConstants();
        initViews();
        refreshData(false);
    }


    /**
     * The argument is stored under "comeType" and later read back as the grade filter.
     */
    public static StudentOnCampusInfoOverallFormFragment getNewInstance(String comeType) {
        Bundle bundle = new Bundle();
        StudentOnCampusInfoOverallFormFragment fragment = new StudentOnCampusInfoOverallFormFragment();
        bundle.putString("comeType", comeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initConstants() {
        // The host activity serves as the context, so the fragment must be attached when this
        // runs.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            grade = getArguments().getString("comeType");
        }
    }

    private void initViews() {
        // Zebra striping by row parity: rows with an even cellInfo.row use R.color.background and
        // odd rows use white.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // Hides the table's sequence headers on both axes so that only the data columns show.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        // Enables zooming on the table.
        table.setZoom(true);

        topRecyclerView.setPadding(0, 15, 0, 0);


        // Three items per row, so the six items set in setView fill exactly two rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));

        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel bean, int pos) {
                KLog.d("当前选中：" + pos);

                // Positions 0 to 3 follow the order of model1 to model4 in setView. The two blank
                // items at positions 4 and 5 match no case and open nothing.
                switch (pos) {
                    case 0:
                        // Position 0 filters on offCampus = "0". Positions 1 to 3 instead filter
                        // on their own flag with value "1".
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", bean.getTitle())
                                .putExtra("comeType", "OnCampus")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "0")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL"));
                        break;
                    case 1:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("SEARCH_KEYWORD1", "onCampusDormFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("DIALOG_CONTENT_TITLE", bean.getTitle())
                                .putExtra("comeType", "OnCampus")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL"));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", bean.getTitle())
                                .putExtra("SEARCH_KEYWORD1", "onCampusAttendFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("comeType", "OnCampus")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL"));
                        break;
                    case 3:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", bean.getTitle())
                                .putExtra("comeType", "OnCampus")
                                .putExtra("SEARCH_KEYWORD1", "onCampusPracticeFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL"));
                        break;
                }
            }
        });
    }

    private void refreshData(boolean loadMore) {
        // The page size is fixed at 20 and only pageNo varies with page.
        String mobileUrl = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(mobileUrl);
        if (!loadMore) {
            page = 1;
        }

        // requireContext throws if the fragment is detached when the token is read for the header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(mobileUrl);
        // The grade parameter is added only when grade is non-empty.
        if (!EmptyUtil.isNullOrEmpty(grade)) {
            builder.addParams("grade", grade);
        }
        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network failure a generic server toast appears, and overallModel
                        // and both views keep their previous content.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json("-------->", s);
                            // The TypeToken keeps the generic type so Gson can build the
                            // JBaseResponse wrapper around StudentInfoOverallModel.
                            JBaseResponse<StudentInfoOverallModel> baseResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                            }.getType());
                            // overallModel is replaced and the views are redrawn only for a
                            // success flag with a non-empty result. Otherwise nothing changes and
                            // no message is shown.
                            if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                overallModel = baseResponse.getResult();
                                setView();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds the grid and the table from overallModel and is called from the response callback.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {

            // Each count is passed twice to NumberCountModel. The total uses item_blue and the
            // other three counts use black.
            NumberCountModel model1 = new NumberCountModel(false, false, "在校学生总人数", "", overallModel.getOverall().getTotalOnCampus(), overallModel.getOverall().getTotalOnCampus(), R.color.item_blue, "");
            NumberCountModel model2 = new NumberCountModel(false, false, "在校住宿人数", "", overallModel.getOverall().getOnCampusDormNum(), overallModel.getOverall().getOnCampusDormNum(), R.color.black, "");
            NumberCountModel model3 = new NumberCountModel(false, false, "走读生人数", "", overallModel.getOverall().getOnCampusAttendNum(), overallModel.getOverall().getOnCampusAttendNum(), R.color.black, "");
            NumberCountModel model4 = new NumberCountModel(false, false, "实习住宿人数", "", overallModel.getOverall().getOnCampusPracticeNum(), overallModel.getOverall().getOnCampusPracticeNum(), R.color.black, "");
            // The same blank item is added twice, padding the grid to six items, which is two full
            // rows of three.
            NumberCountModel model5 = new NumberCountModel("", "", "", "", R.color.black);
            mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3, model4, model5, model5));

            // Marks the first record as expanded before conversion, so
            // StudentOnCampusFormModel.turnRecord2Form sees the flag on that record.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
            // setData builds new table data with its own columns. The draw formats and click
            // listener below therefore have to be reapplied after every refresh.
            table.setData(turnRecord2Form(overallModel.getRecords()));

            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
                for (Column column : table.getTableData().getColumns()) {
                    column.setDrawFormat(new TextDrawFormat<String>() {
                        @Override
                        protected void drawText(Canvas canvas, String value, Rect rect, Paint paint) {
                            // A value that parses to a positive integer or contains Chinese
                            // characters is drawn in dialog_color7, and anything else in black.
                            // For example, "12" is highlighted, while "0" is drawn in black.
                            if (ToolUtils.getIntParse(value) > 0 || ToolUtils.isContainChinese(value)) {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                            // The colour is set on the paint first, then the default text drawing
                            // runs with it.
                            super.drawText(canvas, value, rect, paint);
                        }
                    });
                }
            }

            // k1 picks the column case and k2 indexes overallModel.getRecords(). This works
            // because turnRecord2Form keeps one row per record in the same order.
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String s, Object o, int k1, int k2) {
                    try {
                        // The switch runs only when ToolUtils.isFastClickAction(1000) returns
                        // true, which gates repeated taps.
                        if (ToolUtils.isFastClickAction(1000)) {
                            switch (k1) {
                                // Columns 1 to 4 use the same keyword and value pairs as grid
                                // positions 0 to 3. They add the record's id and name to narrow
                                // the list to that record.
                                case 1:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "在校学生总人数")
                                            .putExtra("comeType", "OnCampus")
                                            .putExtra("SEARCH_KEYWORD1", "offCampus")
                                            .putExtra("SEARCH_VALUE1", "0")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("academic_id", overallModel.getRecords().get(k2).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(k2).getName()));
                                    break;
                                case 2:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "在校住宿人数")
                                            .putExtra("comeType", "OnCampus")
                                            .putExtra("SEARCH_KEYWORD1", "onCampusDormFlag")
                                            .putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("academic_id", overallModel.getRecords().get(k2).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(k2).getName()));
                                    break;
                                case 3:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "走读生人数")
                                            .putExtra("comeType", "OnCampus")
                                            .putExtra("SEARCH_KEYWORD1", "onCampusAttendFlag")
                                            .putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("academic_id", overallModel.getRecords().get(k2).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(k2).getName()));
                                    break;
                                case 4:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "实习住宿人数")
                                            .putExtra("comeType", "OnCampus")
                                            .putExtra("SEARCH_KEYWORD1", "onCampusPracticeFlag")
                                            .putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("academic_id", overallModel.getRecords().get(k2).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(k2).getName()));
                                    break;
                                // Any other column, including column 0, opens the record's overall
                                // form instead of a filtered list.
                                default:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.on_campus_overall_count))
                                            .putExtra("type", "INTENT_VALUE_STATISTICS_ON_CAMPUS_ACADEMIC_OVERALL_FORM")
                                            .putExtra("academic_id", overallModel.getRecords().get(k2).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(k2).getName()));
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Converts each record one to one in list order, so row k2 in the click handler maps back to
     * the same record. An empty list gives an empty table.
     */
    private List<StudentOnCampusFormModel> turnRecord2Form(List<AcademicRecordModel> originModel) {
        List<StudentOnCampusFormModel> result = new ArrayList<>();
        for (AcademicRecordModel item : originModel) {
            result.add(StudentOnCampusFormModel.turnRecord2Form(item));
        }
        return result;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
