/*
 * Shows registration statistics as a three-column grid of count tiles above a zoomable SmartTable
 * with one row per academic record, both filled from a single paged GET to the statistics
 * endpoint. onViewCreated reads the grade argument, configures the table and grid, then calls
 * refreshData. The asynchronous response stores overallModel and calls setView, which rebuilds the
 * tiles, the table data, the text colouring and the cell click handler. overallModel is the shared
 * state: the table click handler looks up records in it by row index. Tile and cell taps open
 * CountBaseFunctionActivity with a search keyword and value pair in the intent.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.registerStudent;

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
import com.brivavia.wisdom.ui.activity.count.model.RegisterSchoolFormModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoOverallModel;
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

public class RegisterInfoOverallFormFragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills this field through
     * RegisterInfoOverallFormFragment_ViewBinding, which is why it is package-private and not
     * private.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;

    private Context context;
    private SharedPreferences preferences;
    /**
     * The adapter is created in initViews and repopulated in setView, so setView depends on
     * initViews having run first.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * This is null until the first successful response. After that it holds the latest result, and
     * the table click handler reads it to map a tapped row back to its record.
     */
    private StudentInfoOverallModel overallModel;
    private SmartTable<RegisterSchoolFormModel> table;
    /**
     * The grade filter comes from the "comeType" argument. When it is null or empty, no grade
     * parameter is sent.
     */
    private String grade;
    /**
     * This value is sent as pageNo. refreshData(false) resets it to 1 before each fresh load.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        // This binds only topRecyclerView. The table is looked up directly on the next line
        // because it has no @BindView field.
        ButterKnife.bind(this, v);
        table = v.findViewById(R.id.table);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews needs the context set by initConstants, and the callback
        // from refreshData calls setView, which needs the adapter and the table configuration from
        // initViews.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        // The hosting activity serves as the context for preferences, layout managers and activity
        // launches.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            // getNewInstance stores its comeType parameter under this key, so that value becomes
            // the grade filter sent with each request.
            grade = getArguments().getString("comeType");
        }
    }

    private void initViews() {
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Rows are shaded alternately: rows 0, 2 and 4 get the background colour, and rows
                // 1, 3 and 5 get white.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // The row and column sequence headers are hidden, so only the record columns are drawn.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);

        topRecyclerView.setPadding(0, 15, 0, 0);
        // With three columns, the six entries that setView supplies fill exactly two rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // A tile tap opens the student list with a preset filter. Positions follow the list order
        // built in setView.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel data, int position) {
                KLog.d("当前选中：" + position);
                // Position 0 filters on state=2, 1 on termRegisterFlag=1, 2 on backFlag=1 and 3 on
                // newRegisterFlag=1. Positions 4 and 5 are the blank filler tiles; they fall to
                // default and do nothing.
                switch (position) {
                    case 0:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                .putExtra("comeType", "RegisterStudent")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                .putExtra("SEARCH_KEYWORD1", "state")
                                .putExtra("SEARCH_VALUE1", "2"));
                        break;
                    case 1:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("SEARCH_KEYWORD1", "termRegisterFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                .putExtra("comeType", "RegisterStudent")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL"));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                .putExtra("SEARCH_KEYWORD1", "backFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("comeType", "RegisterStudent")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL"));
                        break;
                    case 3:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                .putExtra("comeType", "RegisterStudent")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                .putExtra("SEARCH_KEYWORD1", "newRegisterFlag")
                                .putExtra("SEARCH_VALUE1", "1"));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // 刷新数据
    private void refreshData(boolean isLoadMore) {
        String request_url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(request_url);
        // A fresh load restarts at page 1, while a load-more call keeps the current page value.
        if (!isLoadMore) {
            page = 1;
        }
        // The request asks for 20 records per page and authenticates with the token header.
        // requireContext throws if the fragment is no longer attached.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(request_url);
        // The grade parameter is added only when a grade was supplied, so without one the endpoint
        // receives no grade filter.
        if (!EmptyUtil.isNullOrEmpty(grade)) {
            builder.addParams("grade", grade);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Any network failure only shows a generic server toast. The tiles and
                        // table keep whatever they showed before.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json("-------->", s);
                            // The TypeToken keeps the StudentInfoOverallModel type argument, which
                            // erasure would otherwise drop, so getResult is parsed as that model
                            // and not as a generic map.
                            JBaseResponse<StudentInfoOverallModel> response = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                            }.getType());
                            // Only a successful, non-empty result replaces overallModel and
                            // redraws. An unsuccessful response leaves the view unchanged and
                            // shows no message.
                            if (response.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(response.getResult())) {
                                    overallModel = response.getResult();
                                    setView();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from setView is printed and otherwise
                            // ignored. This includes a null response, which fails at getSuccess.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setView() {
        // The guard keeps setView a no-op until some response has been stored.
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Each count tile passes the same number in both numeric slots. Only this first tile
            // uses the blue colour; the other three are black.
            NumberCountModel numberCountModel_1 = new NumberCountModel(false, false, "已注册人数", "",
                    overallModel.getOverall().getRegisterNum(), overallModel.getOverall().getRegisterNum(), R.color.item_blue, "");
            NumberCountModel numberCountModel_2 = new NumberCountModel(false, false, "学期注册人数", "",
                    overallModel.getOverall().getTermRegisterNum(), overallModel.getOverall().getTermRegisterNum(), R.color.black, "");
            NumberCountModel numberCountModel_3 = new NumberCountModel(false, false, "复学注册人数", "",
                    overallModel.getOverall().getBackNum(), overallModel.getOverall().getBackNum(), R.color.black, "");
            NumberCountModel numberCountModel_4 = new NumberCountModel(false, false, "新生自动注册数", "",
                    overallModel.getOverall().getNewRegisterNum(), overallModel.getOverall().getNewRegisterNum(), R.color.black, "");
            NumberCountModel numberCountModel_5 = new NumberCountModel("", "", "", "", R.color.black);
            // The list has six entries: the four counts, then the same blank tile twice, which
            // completes the second row of the three-column grid.
            mNumberAdapter.setInfoList(Arrays.asList(numberCountModel_1, numberCountModel_2, numberCountModel_3, numberCountModel_4, numberCountModel_5, numberCountModel_5));
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                // 展开第一条记录
                overallModel.getRecords().get(0).setExpend(true);
            }
            // turnRecord2Form keeps the order of the records, so table row n corresponds to
            // getRecords().get(n), and the click handler depends on that. A null records list
            // makes the conversion throw, and onResponse's catch swallows the exception.
            table.setData(turnRecord2Form(overallModel.getRecords()));
            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns()))
                for (Column column : table.getTableData().getColumns()) {
                    column.setDrawFormat(new TextDrawFormat<String>() {
                        @Override
                        protected void drawText(Canvas canvas, String dataS, Rect rect, Paint paint) {
                            // Values that parse to a positive integer, or that contain Chinese
                            // text, are drawn in dialog_color7; for example, "15" is highlighted
                            // while "0" stays black.
                            if (ToolUtils.getIntParse(dataS) > 0 || ToolUtils.isContainChinese(dataS)) {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                            // The colour is set on the paint before delegating, so the base
                            // drawText uses it.
                            super.drawText(canvas, dataS, rect, paint);
                        }
                    });
                }
            // The listener is replaced on every setView, so taps always resolve rows against the
            // current overallModel.
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(final Column column, final String value, final Object o, final int col, final int row) {
                    try {
                        // A tap proceeds only when ToolUtils.isFastClickAction(1000) returns true;
                        // otherwise it is ignored.
                        if (ToolUtils.isFastClickAction(1000)) {
                            // Columns 1 to 4 open the student list with the same filters as tiles
                            // 0 to 3, narrowed to the tapped row's academic_id and academic_name.
                            // Any other column, including column 0, falls to default.
                            switch (col) {
                                case 1:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "已注册人数")
                                            .putExtra("comeType", "RegisterStudent")
                                            .putExtra("SEARCH_KEYWORD1", "state")
                                            .putExtra("SEARCH_VALUE1", "2")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 2:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("SEARCH_KEYWORD1", "termRegisterFlag")
                                            .putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("DIALOG_CONTENT_TITLE", "学期注册人数")
                                            .putExtra("comeType", "RegisterStudent")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 3:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "复学注册人数")
                                            .putExtra("SEARCH_KEYWORD1", "backFlag")
                                            .putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("comeType", "RegisterStudent")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 4:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "新生自动注册数")
                                            .putExtra("comeType", "RegisterStudent")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("SEARCH_KEYWORD1", "newRegisterFlag")
                                            .putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                default:
                                    // The default branch opens the academic registration form view
                                    // for the tapped row instead of a filtered student list.
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.register_student_overall_count))
                                            .putExtra("type", "INTENT_VALUE_STATISTICS_REGISTER_ACADEMIC_OVERALL_FORM")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // A row index with no matching record throws inside the try, and the
                        // exception is only printed, so that tap opens nothing.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Each record is converted with RegisterSchoolFormModel.turnRecord2Form into one table row, in
     * the same order. An empty list gives an empty table.
     */
    private List<RegisterSchoolFormModel> turnRecord2Form(List<AcademicRecordModel> records) {
        List<RegisterSchoolFormModel> list = new ArrayList<>();
        for (AcademicRecordModel entity : records) {
            list.add(RegisterSchoolFormModel.turnRecord2Form(entity));
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The comeType value passed here is read back in initConstants as the grade filter. Passing
     * null or an empty string requests statistics without a grade parameter.
     */
    public static RegisterInfoOverallFormFragment getNewInstance(String comeType) {
        Bundle args = new Bundle();
        RegisterInfoOverallFormFragment fragment = new RegisterInfoOverallFormFragment();
        args.putString("comeType", comeType);
        fragment.setArguments(args);
        return fragment;
    }
}
