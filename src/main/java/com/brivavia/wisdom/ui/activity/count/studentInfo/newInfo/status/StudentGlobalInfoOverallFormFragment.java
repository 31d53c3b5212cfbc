/*
 * Shows student status statistics as a three-column grid of six count cards above a SmartTable of
 * per-record rows, both filled from one GET request. onViewCreated calls initConstants, initViews
 * and refreshData in that order, because the views need the context and the request needs the
 * arguments. The parsed result is kept in overallModel. setView reads it to fill the cards and the
 * table, and the table click handler reads it again to find the tapped row's id and name. Tapping
 * a card or a table cell opens CountBaseFunctionActivity with extras that select a filter for the
 * listed students.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.ui.activity.count.model.StudentGlobalFormModel;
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

/**
 * Create it through getNewInstance so the arguments read in initConstants are present. With a bare
 * constructor, grade and both search fields stay null, and the request goes out without those
 * parameters.
 */
public class StudentGlobalInfoOverallFormFragment extends Fragment {
    /**
     * Sent as pageNo with a fixed page size of 20. refreshData(false) resets it to 1, and
     * refreshData(true) keeps the current value.
     */
    private int page = 1;

    /**
     * Set from getActivity() in initConstants. It is used for the layout manager, the adapter and
     * every startActivity call, so it must be set before initViews runs.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Result of the last successful response, and null until the first one arrives. The table
     * click handler looks up records by row index, so this must be the same result the table was
     * built from.
     */
    private StudentInfoOverallModel overallModel;
    /**
     * grade holds the comeType argument. It is sent as the grade request parameter and passed on
     * as both GRADE_NAME and GRADE_VALUE. searchKeyword1 and searchValue1 together form one extra
     * request parameter, as name and value.
     */
    private String grade, searchKeyword1, searchValue1;//页面参数
    /**
     * Created in initViews and filled in setView. The order of its list decides which filter each
     * card position opens.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Found with findViewById in onCreateView rather than injected by ButterKnife like
     * topRecyclerView.
     */
    private SmartTable<StudentGlobalFormModel> table;
    /**
     * Injected by the ButterKnife.bind call in onCreateView and null before that call.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View myView = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(StudentGlobalInfoOverallFormFragment.this, myView);
        table = myView.findViewById(R.id.table);
        return myView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, since initViews uses context and refreshData uses grade
        // and the search fields. initViews must also run before any response, because setView
        // fills mNumberAdapter.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Activity.MODE_PRIVATE);
        // Without an arguments bundle all three fields stay null, and refreshData then sends
        // neither the grade parameter nor the search parameter.
        if (getArguments() != null) {
            grade = getArguments().getString("comeType");
            searchKeyword1 = getArguments().getString("SEARCH_KEYWORD1");
            searchValue1 = getArguments().getString("SEARCH_VALUE1");
        }
    }

    private void initViews() {
        // Stripes the content rows by index parity. Rows 0 and 2 get the background colour and row
        // 1 gets white.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // Turns off the column letters and row numbers SmartTable can draw around the grid, so
        // only the data columns and their titles show.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns, so the six cards supplied by setView lay out as two rows of three.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // One divider decoration per direction, giving lines both between rows and between columns
        // of cards.
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, GridLayoutManager.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, GridLayoutManager.HORIZONTAL, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));

        // position is the card's index in the list set in setView. 0 opens the list unfiltered, 1
        // filters state=2, 2 delayRegisterFlag=1, 3 notRegisterFlag=1 and 4 state=3. Position 5,
        // the sixth card, falls to default and opens nothing. Reordering that list without
        // changing these cases sends a card to the wrong filter.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel model, int position) {
                KLog.d("当前选中：" + position);
                switch (position) {
                    case 0:
                        // Every case passes grade as both GRADE_NAME and GRADE_VALUE, and passes
                        // the tapped card's title as DIALOG_CONTENT_TITLE.
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "StudentStatus")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                .putExtra("GRADE_NAME", grade)
                                .putExtra("GRADE_VALUE", grade));
                        break;
                    case 1:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("SEARCH_KEYWORD1", "state").putExtra("SEARCH_VALUE1", "2")
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "StudentStatus")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                .putExtra("GRADE_NAME", grade)
                                .putExtra("GRADE_VALUE", grade));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "StudentStatus")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                .putExtra("SEARCH_KEYWORD1", "delayRegisterFlag").putExtra("SEARCH_VALUE1", "1")
                                .putExtra("GRADE_NAME", grade)
                                .putExtra("GRADE_VALUE", grade));
                        break;
                    case 3:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "StudentStatus")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                .putExtra("SEARCH_KEYWORD1", "notRegisterFlag").putExtra("SEARCH_VALUE1", "1")
                                .putExtra("GRADE_NAME", grade)
                                .putExtra("GRADE_VALUE", grade));
                        break;
                    case 4:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "StudentStatus")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                .putExtra("SEARCH_KEYWORD1", "state").putExtra("SEARCH_VALUE1", "3")
                                .putExtra("GRADE_NAME", grade)
                                .putExtra("GRADE_VALUE", grade));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds and sends the statistics request and, on success, hands the parsed result to setView.
     * The response arrives asynchronously through the callback, so overallModel may still be null
     * when this method returns.
     */
    private void refreshData(boolean refreshMore) {
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);

        if (!refreshMore) {
            page = 1;
        }

        // pageNo, pageSize 20, jsVisible 1 and the token header are sent on every call.
        // requireContext throws IllegalStateException if the fragment is not attached at this
        // point.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("jsVisible", "1")
                .url(url);
        // grade is added only when it is non-empty, so an absent comeType argument requests stats
        // without a grade parameter.
        if (!EmptyUtil.isNullOrEmpty(grade)) {
            getBuilder.addParams("grade", grade);
        }
        // The pair is added only when both halves are non-empty. The keyword becomes the parameter
        // name, so keyword state with value 2 sends state=2.
        if (!EmptyUtil.isNullOrEmpty(searchKeyword1) && !EmptyUtil.isNullOrEmpty(searchValue1)) {
            getBuilder.addParams(searchKeyword1, searchValue1);
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a toast. overallModel and the views keep
                        // whatever they showed before.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The result is cast below because the raw JBaseResponse reference
                            // drops the generic type that the TypeToken supplies for parsing.
                            JBaseResponse baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                            }.getType());
                            // A false success flag or an empty result leaves the screen unchanged
                            // and tells the user nothing.
                            if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty((StudentInfoOverallModel) baseResponse.getResult())) {
                                overallModel = (StudentInfoOverallModel) baseResponse.getResult();
                                setView();
                            }
                        } catch (Exception err) {
                            // Parse errors and anything thrown by setView end here, where they are
                            // printed and dropped.
                            err.printStackTrace();
                        }
                    }
                });
    }

    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Each card receives its count in two constructor slots. The order model1 to model6
            // must stay aligned with the card click cases in initViews.
            NumberCountModel model1 = new NumberCountModel(false, false, "在籍总人数", "", overallModel.getOverall().getHaveSchoolStateNum(), overallModel.getOverall().getHaveSchoolStateNum(), R.color.item_blue, "");
            NumberCountModel model2 = new NumberCountModel(false, false, "已注册人数", "", overallModel.getOverall().getRegisterNum(), overallModel.getOverall().getRegisterNum(), R.color.black, "");
            NumberCountModel model3 = new NumberCountModel(false, false, "暂缓注册人数", "", overallModel.getOverall().getDelayRegisterNum(), overallModel.getOverall().getDelayRegisterNum(), R.color.black, "");
            NumberCountModel model4 = new NumberCountModel(false, false, "未注册人数", "", overallModel.getOverall().getNotRegisterNum(), overallModel.getOverall().getNotRegisterNum(), R.color.black, "");
            NumberCountModel model5 = new NumberCountModel(false, true, "休学人数", "", overallModel.getOverall().getSuspensionNum(), overallModel.getOverall().getSuspensionNum(), R.color.black, "");
            // Only this count is defaulted. A null or empty value shows as "0" in the first count
            // slot, while the raw value still goes into the second.
            NumberCountModel model6 = new NumberCountModel(false, true, "联合培养学生人数", "", EmptyUtil.isNullOrEmpty(overallModel.getOverall().getDualCultureNum()) ? "0" : overallModel.getOverall().getDualCultureNum(), overallModel.getOverall().getDualCultureNum(), R.color.black, "");
            NumberCountModel model7 = new NumberCountModel("", "", "", "", R.color.black);

            mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3, model4, model5, model6));

            // Marks the first record expanded before the conversion below, so the flag is already
            // set when that record becomes a row. The emptiness check keeps get(0) from throwing
            // on an empty list.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }

            // Table rows follow the order of the records list, which lets the click handler map a
            // row back with getRecords().get(row). A null records list throws inside
            // turnRecord2Form; when reached from onResponse, that exception is caught and printed
            // there.
            table.setData(turnRecord2Form(overallModel.getRecords()));
            if(!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
                // Gives every column a draw format that colours each cell by its text. A value
                // that parses to a number above 0, or text containing Chinese characters, is drawn
                // in dialog_color7; anything else is drawn in black. For example, a parsed count
                // of 12 is highlighted and a count of 0 is black.
                for (Column col : table.getTableData().getColumns()) {
                    col.setDrawFormat(new TextDrawFormat<String>() {
                        @Override
                        protected void drawText(Canvas canvas, String val, Rect rect, Paint paint) {
                            if(ToolUtils.getIntParse(val) > 0 || ToolUtils.isContainChinese(val)) {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                            // Only the paint colour is changed, and the superclass still does the
                            // actual text drawing.
                            super.drawText(canvas, val, rect, paint);
                        }
                    });
                }
            }

            // Set on the TableData created by the setData call above, so it must follow that call.
            // Each new response builds new data and attaches a new listener.
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String s, Object t, int col, int row) {
                    try {
                        // Navigation happens only when ToolUtils.isFastClickAction(1000) returns
                        // true; otherwise the tap is ignored.
                        if (ToolUtils.isFastClickAction(1000)) {
                            // col is the tapped column index. Columns 1 to 7 each open the student
                            // list for the tapped record with one filter: for example col 2 adds
                            // state=2, col 3 backFlag=1 and col 7 dualCultureFlag=1. Any other
                            // column, including 0, goes to default.
                            switch (col) {
                                case 1:
                                    // row indexes overallModel.getRecords(), which supplies the
                                    // record id and name sent as academic_id and academic_name.
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "在籍总人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                    );
                                    break;
                                case 2:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "已注册人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("SEARCH_KEYWORD1", "state").putExtra("SEARCH_VALUE1", "2")
                                    );
                                    break;
                                case 3:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "复学注册人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("SEARCH_KEYWORD1", "backFlag").putExtra("SEARCH_VALUE1", "1")
                                    );
                                    break;
                                case 4:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "暂缓注册人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("SEARCH_KEYWORD1", "delayRegisterFlag").putExtra("SEARCH_VALUE1", "1")
                                    );
                                    break;
                                case 5:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "未注册人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("SEARCH_KEYWORD1", "notRegisterFlag").putExtra("SEARCH_VALUE1", "1")
                                    );
                                    break;
                                case 6:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "休学人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("SEARCH_KEYWORD1", "state").putExtra("SEARCH_VALUE1", "3")
                                    );
                                    break;
                                case 7:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("comeType", "StudentStatus")
                                            .putExtra("DIALOG_CONTENT_TITLE", "联合培养学生人数")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("GRADE_NAME", grade)
                                            .putExtra("GRADE_VALUE", grade)
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("SEARCH_KEYWORD1", "dualCultureFlag").putExtra("SEARCH_VALUE1", "1")
                                    );
                                    break;
                                default:
                                    // Opens the per-record overall form instead of the student
                                    // list. It sends a different title and type and no grade or
                                    // search extras, only the record's id and name.
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_status_overall_count))
                                            .putExtra("type", "INTENT_VALUE_STATISTICS_STATUS_ACADEMIC_OVERALL_FORM")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                    );
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // A row beyond the records list or a null record throws, and the exception
                        // is only printed here, so the tap does nothing.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Converts each record to one row with StudentGlobalFormModel.turnRecord2Form, keeping list
     * order so that table row n is record n. An empty list gives an empty table.
     */
    private List<StudentGlobalFormModel> turnRecord2Form(List<AcademicRecordModel> records) {
        List<StudentGlobalFormModel> forms = new ArrayList<>();
        for (AcademicRecordModel top : records) {
            forms.add(StudentGlobalFormModel.turnRecord2Form(top));
        }
        return forms;
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the superclass. Data loads once in onViewCreated, not on each
        // resume.
        super.onResume();
    }

    /**
     * The keys written here are the ones initConstants reads, and comeType ends up in grade.
     * Passing null or empty for keyword1 or value1 leaves the extra search parameter off the
     * request.
     */
    public static StudentGlobalInfoOverallFormFragment getNewInstance(String comeType, String keyword1, String value1) {
        Bundle bundle = new Bundle();
        StudentGlobalInfoOverallFormFragment fragment = new StudentGlobalInfoOverallFormFragment();
        bundle.putString("comeType", comeType);
        bundle.putString("SEARCH_KEYWORD1", keyword1);
        bundle.putString("SEARCH_VALUE1", value1);
        fragment.setArguments(bundle);
        return fragment;
    }
}
