/*
 * Shows off-campus student statistics as a grid of summary counts above a per-academic table, both
 * filled from one paged GET request. onViewCreated runs initConstants (context, grade argument),
 * then initViews (table style, grid adapter and its click routing), then refreshData. The request
 * callback stores the parsed result in overallModel and calls setView, which fills the grid and
 * the table and installs the table's click listener. Grid and table taps both open
 * CountBaseFunctionActivity with search keys chosen by position or column. Table taps also carry
 * the id and name of the clicked record.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool;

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
import com.brivavia.wisdom.ui.activity.count.model.StudentLeaveSchoolFormModel;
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

public class StudentLeaveSchoolInfoOverallFormFragment extends Fragment {
    /**
     * This field is filled by ButterKnife.bind in onCreateView. The SmartTable below is looked up
     * with findViewById instead.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;

    /**
     * The table gets its style in initViews and its rows in setView. Its row order matches
     * overallModel.getRecords().
     */
    private SmartTable<StudentLeaveSchoolFormModel> table;
    private CountNumberListAdapter mNumberAdapter;

    private SharedPreferences preferences;
    private Context context;

    /**
     * Holds the latest successful response result. setView reads it, and the table click handler
     * indexes its records by the clicked row.
     */
    private StudentInfoOverallModel overallModel;

    /**
     * Taken from the "comeType" argument. It stays null when no arguments were set, and then the
     * request carries no grade parameter.
     */
    private String grade;

    /**
     * Sent as pageNo with a fixed page size of 20. A refresh without loadMore resets it to 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the system attaches it.
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        // Binding must happen before initViews touches topRecyclerView.
        ButterKnife.bind(this, view);

        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews needs the context set here, and refreshData's callback
        // calls setView, which needs the adapter and table that initViews prepares.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        // This stored activity context is later used for layout managers, dividers and every
        // startActivity call, including those in callbacks.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // getNewInstance always sets arguments, so this check only matters when the fragment is
        // created another way.
        if (getArguments() != null) {
            grade = getArguments().getString("comeType");
        }
    }

    private void initViews() {
        // Content rows alternate colours by row index: even rows get R.color.background and odd
        // rows white. For example, row 0 is tinted, row 1 is white and row 2 is tinted.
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
        // Turning off the X and Y sequence headers leaves only the titles and the content cells.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);

        topRecyclerView.setPadding(0, 15, 0, 0);
        // A three-column grid. setView supplies six items, giving two full rows with the last two
        // cells blank.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Dividers in both directions draw lines between grid cells.
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // The tapped position picks the filter. Position 0 sends only offCampus=1. Positions 1, 2
        // and 3 also send offCampusReason with "2", "3" and "1". Positions 4 and 5 are blank
        // fillers that match no case, so tapping them does nothing.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel mInfo, int mPosition) {
                KLog.d("当前选中：" + mPosition);
                switch (mPosition) {
                    case 0:
                        // Every grid destination shares the same title, comeType "LeaveSchool" and
                        // type extra. DIALOG_CONTENT_TITLE carries the tapped item's own title.
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", mInfo.getTitle())
                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                        );
                        break;
                    case 1:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "2")
                                .putExtra("DIALOG_CONTENT_TITLE", mInfo.getTitle())
                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                        );
                        break;
                    case 2:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", mInfo.getTitle())
                                .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "3")
                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                        );
                        break;
                    case 3:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "1")
                                .putExtra("DIALOG_CONTENT_TITLE", mInfo.getTitle())
                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                        );
                        break;

                }
            }
        });
    }

    private void refreshData(boolean loadMore) {
        String url = ApiService.getGraduateUrl("statistics/student/stats");

        KLog.d(url);

        // With loadMore true, the current page value is sent unchanged.
        if (!loadMore) {
            page = 1;
        }

        // The token header comes from JUtils. requireContext throws if the fragment is detached
        // when this runs.
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page)).addParams("pageSize", "20").addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        // grade is added only when it is non-empty, so without a comeType argument the request is
        // not filtered by grade.
        if (!EmptyUtil.isNullOrEmpty(grade)) {
            builder.addParams("grade", grade);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast. The grid and table keep whatever they
                // showed before.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // The whole handler is wrapped, so a malformed body or any exception thrown inside
                // setView is printed instead of escaping the callback.
                try {
                    KLog.json("-------->", response);

                    JBaseResponse<StudentInfoOverallModel> jModel = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                            }.getType());
                    // overallModel is replaced only when the success flag is set and the result is
                    // non-empty. Otherwise nothing changes and no message is shown.
                    if (jModel.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(jModel.getResult())) {
                            overallModel = jModel.getResult();
                            setView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {

            // Each summary item passes the same overall count in both number arguments. The first
            // item is coloured blue and the rest black.
            NumberCountModel countModel1 = new NumberCountModel(false, false, "离校学生总人数", "", overallModel.getOverall().getTotalOffCampus(), overallModel.getOverall().getTotalOffCampus(), R.color.item_blue, "");
            NumberCountModel countModel2 = new NumberCountModel(false, false, "请假离校人数", "", overallModel.getOverall().getTotalLeaveOffCampus(), overallModel.getOverall().getTotalLeaveOffCampus(), R.color.black, "");
            NumberCountModel countModel3 = new NumberCountModel(false, false, "休学离校人数", "", overallModel.getOverall().getSuspensionOffCampus(), overallModel.getOverall().getSuspensionOffCampus(), R.color.black, "");
            NumberCountModel countModel4 = new NumberCountModel(false, false, "实习离校人数", "", overallModel.getOverall().getInternshipOffCampus(), overallModel.getOverall().getInternshipOffCampus(), R.color.black, "");
            // One blank placeholder instance is added twice so the three-column grid gets six
            // cells. Its click position still matches no case in the grid listener.
            NumberCountModel countModel5 = new NumberCountModel("", "", "", "", R.color.black);
            mNumberAdapter.setInfoList(Arrays.asList(countModel1,countModel2,countModel3,countModel4,countModel5,countModel5));

            // The first record is marked expanded before conversion. The empty check keeps get(0)
            // from failing on an empty list.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }

            // Conversion keeps record order, so table row i stands for getRecords().get(i). The
            // click handler relies on that.
            table.setData(turnRecord2Form(overallModel.getRecords()));

            // Without this check, a null column list would throw in the loop below.
            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns()))
                for (Column column : table.getTableData().getColumns()) {
                    column.setDrawFormat(new TextDrawFormat<String>() {
                        @Override
                        protected void drawText(Canvas c, String cs, Rect rect, Paint paint) {
                            // Text is highlighted in dialog_color7 when ToolUtils.getIntParse
                            // returns more than 0 or the text contains Chinese. Everything else is
                            // drawn black. So a cell showing "12" is highlighted and "0" is black.
                            if (ToolUtils.getIntParse(cs) > 0 || ToolUtils.isContainChinese(cs)) {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                            super.drawText(c, cs, rect, paint);
                        }
                    });
                }

            // The listener is set again on every setView call, and it reads overallModel when
            // tapped, not when set.
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object o, int col, int row) {
                    try {
                        // The tap acts only when ToolUtils.isFastClickAction(1000) returns true.
                        if (ToolUtils.isFastClickAction(1000)) {
                            // Columns 1 to 4 use the same search keys and values as grid positions
                            // 0 to 3, with fixed dialog titles, plus the clicked row's academic_id
                            // and academic_name. Column 0 and any other column go to default,
                            // which opens the per-academic overall form with type
                            // "INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_ACADEMIC_OVERALL_FORM".
                            switch (col) {
                                case 1:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "离校学生总人数")
                                            .putExtra("comeType", "LeaveSchool")
                                            .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("academic_id",overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name",overallModel.getRecords().get(row).getName())
                                    );
                                    break;
                                case 2:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "2")
                                            .putExtra("DIALOG_CONTENT_TITLE", "请假离校人数")
                                            .putExtra("comeType", "LeaveSchool")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("academic_id",overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name",overallModel.getRecords().get(row).getName())
                                    );
                                    break;
                                case 3:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "休学离校人数")
                                            .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "3")
                                            .putExtra("comeType", "LeaveSchool")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("academic_id",overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name",overallModel.getRecords().get(row).getName())
                                    );
                                    break;
                                case 4:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "实习离校人数")
                                            .putExtra("comeType", "LeaveSchool")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                            .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "1")
                                            .putExtra("academic_id",overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name",overallModel.getRecords().get(row).getName())
                                    );
                                    break;
                                default:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_school_overall_count))
                                            .putExtra("type", "INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_ACADEMIC_OVERALL_FORM")
                                            .putExtra("academic_id",overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name",overallModel.getRecords().get(row).getName())
                                    );
                                    break;

                            }
                        }
                    } catch (Exception e) {
                        // Any exception here, such as a row index outside getRecords, is printed
                        // and the tap is dropped.
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Returns an empty list for null input, so table.setData always gets a list. Each record
     * becomes one form row, in the same order.
     */
    private List<StudentLeaveSchoolFormModel> turnRecord2Form(List<AcademicRecordModel> records) {
        List<StudentLeaveSchoolFormModel> data = new ArrayList<>();
        if (records == null) {
            return data;
        }

        for (AcademicRecordModel model : records) {
            data.add(StudentLeaveSchoolFormModel.turnRecord2Form(model));
        }

        return data;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores comeType in the arguments, where initConstants reads it back into grade.
     */
    public static StudentLeaveSchoolInfoOverallFormFragment getNewInstance(String comeType) {
        Bundle args = new Bundle();
        StudentLeaveSchoolInfoOverallFormFragment fragment = new StudentLeaveSchoolInfoOverallFormFragment();
        args.putString("comeType", comeType);
        fragment.setArguments(args);
        return fragment;
    }
}
