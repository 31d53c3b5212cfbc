/*
 * Shows a school-wide student statistics screen: a three-column grid of summary count cards above
 * a table with one row per department-level record. The fragment's mType (one of "StudentStatus",
 * "OnCampus", "LeaveSchool", "RegisterStudent") picks which counts are shown. getCountData fetches
 * the stats with the faculty, major, class and grade conditions held in the activity-scoped
 * StudentInfoViewModel. checkNumberList then drops records whose count for the selected card is
 * not above zero, and setView builds the cards and table from what remains. Tapping a card swaps
 * the keyword/value pair and reloads, and tapping a table row opens CountBaseFunctionActivity for
 * that record.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.data.table.TableData;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.OverAllNumberModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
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
 * Must be created through getNewInstance so its arguments carry the type, the initial conditions
 * and the search pairs that initConstants reads.
 */
public class StudentGlobalParamsOverallFragment extends Fragment {

    private int page = 1;
    private int pageCount = 1;
    private Context context;
    private String facultyId;
    private String facultyName;
    private String classId;
    private String className;
    private String gradeId;
    private String gradeName;
    /**
     * Keyword/value pairs describe which metric is selected; pair 1 (and pair 2 for "LeaveSchool")
     * is compared in checkNumberList and the table builders, while pair 3 only comes from the
     * arguments and is passed on to the detail screen.
     */
    private String searchKeyword1;
    private String searchKeyword2;
    private String searchKeyword3;
    private String searchValue1;
    private String searchValue2;
    private String searchValue3;
    /**
     * Chooses the card set, the filter rules and the table layout; a value outside the four
     * handled strings, or null when no arguments were given, leaves the cards and table unchanged
     * after a response.
     */
    private String mType;
    private String itemTitle;
    private SharedPreferences preferences;
    /**
     * Taken from the hosting activity's ViewModelProvider, so the filter conditions it holds are
     * shared with any other component that uses the same activity.
     */
    private StudentInfoViewModel viewModel;

    /**
     * Backs the three-column card grid; it also remembers the selected card title, which is sent
     * to the detail screen on row clicks.
     */
    private CountNumberListAdapter mNumberAdapter;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    /**
     * Looked up by id in onCreateView instead of through ButterKnife; each response replaces its
     * table data.
     */
    private SmartTable<String> table;
    private List<StudentInfoModel> studentInfoModelList;
    /**
     * Last successful response; checkNumberList replaces its record list with the filtered one,
     * and row clicks index into that list.
     */
    private OverAllNumberModel overallModel;


    /**
     * ButterKnife.bind must run on the inflated layout before initViews uses topRecyclerView, or
     * that field stays null.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, layout);
        table = layout.findViewById(R.id.table);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets context and viewModel, initViews pushes argument
        // conditions into the ViewModel, and only then does getCountData read those conditions to
        // build the first request.
        initConstants();
        initViews();
        getCountData();
    }

    /**
     * Copies every argument into fields, defaulting each missing key to an empty string; when
     * there are no arguments at all the fields stay null, so the string comparisons elsewhere
     * match no branch.
     */
    private void initConstants() {
        context = getActivity();
        // Uses the activity as the context, so this must not run before the fragment is attached.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoping to requireActivity instead of this fragment lets conditions chosen elsewhere in
        // the same activity be read by getCountData.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Both flags are switched off on the shared ViewModel every time the view is created,
        // before any condition is set from the arguments.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            searchKeyword1 = getArguments().getString("SEARCH_KEYWORD1", "");
            searchValue1 = getArguments().getString("SEARCH_VALUE1", "");
            searchKeyword2 = getArguments().getString("SEARCH_KEYWORD2", "");
            searchValue2 = getArguments().getString("SEARCH_VALUE2", "");
            searchKeyword3 = getArguments().getString("SEARCH_KEYWORD3", "");
            searchValue3 = getArguments().getString("SEARCH_VALUE3", "");
            itemTitle = getArguments().getString("DIALOG_CONTENT_TITLE", "");
            mType = getArguments().getString("type", "");
            gradeId = getArguments().getString("GRADE_VALUE", "");
            gradeName = getArguments().getString("GRADE_NAME", "");
        }
    }

    /**
     * Configures table styling and the card grid, installs the card click handling, and seeds the
     * ViewModel with any faculty, class and grade passed in the arguments.
     */
    private void initViews() {
        // Stripes the table body: even row indices get the background colour and odd ones white,
        // so rows 0 and 2 share a colour and row 1 differs.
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
        // Hides both sequence headers so the only header row is the column titles enabled just
        // below.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().setShowColumnTitle(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);
        topRecyclerView.setPadding(0,15,0,15);
        // Three columns per row; each type's builder supplies six cards, so the grid fills two
        // full rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Two decorations with orientation 1 and 0 draw dividers both between columns and between
        // rows.
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // A card tap turns its position into the keyword/value pair that checkNumberList and the
        // table builders understand, then reloads; the server request itself does not carry these
        // pairs.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                // Pairs 1 and 2 are cleared first so a previous choice never leaks into the new
                // one; a position with no case (such as a blank filler card) leaves them empty and
                // triggers no request.
                searchKeyword1 = "";
                searchValue1 = "";
                searchKeyword2 = "";
                searchValue2 = "";
                // "StudentStatus" position 0 keeps both values empty, which the filter reads as
                // the in-school total, while positions 1 and 4 share keyword "state" and differ
                // only by value "2" or "3".
                if ("StudentStatus".equals(mType)) {
                    switch (position) {
                        case 0:
                            getCountData();
                            break;
                        case 1:
                            searchKeyword1 = "state";
                            searchValue1 = "2";
                            getCountData();
                            break;
                        case 2:
                            searchKeyword1 = "delayRegisterFlag";
                            searchValue1 = "1";
                            getCountData();
                            break;
                        case 3:
                            searchKeyword1 = "notRegisterFlag";
                            searchValue1 = "1";
                            getCountData();
                            break;
                        case 4:
                            searchKeyword1 = "state";
                            searchValue1 = "3";
                            getCountData();
                            break;
                    }
                } else if ("OnCampus".equals(mType)) {
                    switch (position) {
                        case 0:
                            searchKeyword1 = "offCampus";
                            searchValue1 = "0";
                            getCountData();
                            break;
                        case 1:
                            searchKeyword1 = "onCampusDormFlag";
                            searchValue1 = "1";
                            getCountData();
                            break;
                        case 2:
                            searchKeyword1 = "onCampusAttendFlag";
                            searchValue1 = "1";
                            getCountData();
                            break;
                        case 3:
                            searchKeyword1 = "onCampusPracticeFlag";
                            searchValue1 = "1";
                            getCountData();
                            break;
                    }
                } else if ("LeaveSchool".equals(mType)) {
                    switch (position) {
                        case 0:
                            searchKeyword1 = "offCampus";
                            searchValue1 = "1";
                            getCountData();
                            break;
                        case 1:
                            searchKeyword1 = "offCampus";
                            searchValue1 = "1";
                            searchKeyword2 = "offCampusReason";
                            searchValue2 = "2";
                            getCountData();
                            break;
                        case 2:
                            searchKeyword1 = "offCampus";
                            searchValue1 = "1";
                            searchKeyword2 = "offCampusReason";
                            searchValue2 = "3";
                            getCountData();
                            break;
                        case 3:
                            searchKeyword1 = "offCampus";
                            searchValue1 = "1";
                            searchKeyword2 = "offCampusReason";
                            searchValue2 = "1";
                            getCountData();
                            break;
                    }
                } else if ("RegisterStudent".equals(mType)) {
                    switch (position) {
                        case 0:
                            searchKeyword1 = "state";
                            searchValue1 = "2";
                            getCountData();
                            break;
                        case 1:
                            searchKeyword1 = "termRegisterFlag";
                            searchValue1 = "1";
                            getCountData();
                            break;
                        case 2:
                            searchKeyword1 = "backFlag";
                            searchValue1 = "1";
                            getCountData();
                            break;
                        case 3:
                            searchKeyword1 = "newRegisterFlag";
                            searchValue1 = "1";
                            getCountData();
                            break;
                    }
                }
                // Runs right after getCountData returns, before the asynchronous response arrives,
                // so the highlight changes even when no request was made.
                mNumberAdapter.setSelectTitle(item.getTitle());
            }
        });
        // Highlights the card whose title came in the arguments under DIALOG_CONTENT_TITLE.
        mNumberAdapter.setSelectTitle(itemTitle);
        // Conditions are only written when the argument is non-empty, so an empty id keeps
        // whatever value the shared ViewModel already has.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        }
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        }
        if (!EmptyUtil.isNullOrEmpty(gradeId)) {
            viewModel.getGradeCondition().setValue(new SearchCondition(gradeId, gradeName, "grade"));
        }
    }

    /**
     * Builds an asynchronous GET to the list-stats endpoint and, on success, stores the result,
     * filters it and redraws; a failed call shows a server-error toast and leaves the current view
     * as it is.
     */
    private void getCountData() {
        String url = ApiService.getGraduateUrl("student/student/list-stats");
        KLog.d(url);
        // Requests up to 120 records sorted by createTime descending, with the access token from
        // JUtils in the X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("jsVisible", "1")
                .url(url);
        // Each ViewModel condition adds its id as a query parameter only when present; faculty and
        // class ids are also copied back into fields.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // The callback runs after the fragment may have changed state; no lifecycle check is made
        // here before touching the table.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Parses the body as a JBaseResponse wrapping an OverAllNumberModel; malformed
                    // JSON or a null body lands in the catch and is only printed.
                    JBaseResponse<OverAllNumberModel> jResp = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<OverAllNumberModel>>() {
                    }.getType());
                    // Nothing is redrawn when success is false or the result is empty, so the
                    // previous cards and table remain on screen.
                    if (jResp.getSuccess() && !EmptyUtil.isNullOrEmpty(jResp.getResult())) {
                        overallModel = jResp.getResult();
                        // Filtering must come before setView because both the table rows and the
                        // row-click lookup read the filtered records by index.
                        checkNumberList();
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keeps only records whose count for the currently selected metric is above zero, then stores
     * the reduced list back on overallModel.
     */
    private void checkNumberList() {
        try {
            if (!EmptyUtil.isNullOrEmpty(overallModel)) {
                // Starts empty, so if mType or the keyword pair matches no branch, every record is
                // dropped and the builders show the empty table.
                List<OverAllNumberModel> records = new ArrayList<>();
                if ("StudentStatus".equals(mType)) {
                    for (OverAllNumberModel record : overallModel.getRecords()) {
                        // Example: with both values empty and records whose in-school counts are
                        // "12", "0" and "5", only the first and third are kept.
                        if ("".equals(searchKeyword1) && "".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getHaveSchoolStateNum()) > 0) {
                                records.add(record);
                            }
                        } else if ("state".equals(searchKeyword1) && "2".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getRegisterNum()) > 0) {
                                records.add(record);
                            }
                        } else if ("delayRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getDelayRegisterNum()) > 0) {
                                records.add(record);
                            }
                        } else if ("notRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getNotRegisterNum()) > 0) {
                                records.add(record);
                            }
                        } else if ("state".equals(searchKeyword1) && "3".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getSuspensionNum()) > 0) {
                                records.add(record);
                            }
                        }
                    }
                } else if ("OnCampus".equals(mType)) {
                    for (OverAllNumberModel record : overallModel.getRecords()) {
                        if ("offCampus".equals(searchKeyword1) && "0".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getTotalOnCampus()) > 0) {
                                records.add(record);
                            }
                        } else if ("onCampusDormFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getOnCampusDormNum()) > 0) {
                                records.add(record);
                            }
                        } else if ("onCampusAttendFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getOnCampusAttendNum()) > 0) {
                                records.add(record);
                            }
                        } else if ("onCampusPracticeFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getOnCampusPracticeNum()) > 0) {
                                records.add(record);
                            }
                        }
                    }
                } else if ("LeaveSchool".equals(mType)) {
                    for (OverAllNumberModel record : overallModel.getRecords()) {
                        // The "LeaveSchool" branches test both pairs, so offCampus=1 with an empty
                        // pair 2 selects the overall off-campus count while each offCampusReason
                        // value selects its own count.
                        if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "".equals(searchKeyword2) && "".equals(searchValue2)) {
                            if (ToolUtils.getIntParse(record.getTotalOffCampus()) > 0) {
                                records.add(record);
                            }
                        } else if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "offCampusReason".equals(searchKeyword2) && "2".equals(searchValue2)) {
                            if (ToolUtils.getIntParse(record.getTotalLeaveOffCampus()) > 0) {
                                records.add(record);
                            }
                        } else if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "offCampusReason".equals(searchKeyword2) && "3".equals(searchValue2)) {
                            if (ToolUtils.getIntParse(record.getSuspensionOffCampus()) > 0) {
                                records.add(record);
                            }
                        } else if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "offCampusReason".equals(searchKeyword2) && "1".equals(searchValue2)) {
                            if (ToolUtils.getIntParse(record.getInternshipOffCampus()) > 0) {
                                records.add(record);
                            }
                        }
                    }
                } else if ("RegisterStudent".equals(mType)) {
                    for (OverAllNumberModel record : overallModel.getRecords()) {
                        if ("state".equals(searchKeyword1) && "2".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getRegisterNum()) > 0) {
                                records.add(record);
                            }
                        } else if ("termRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getTermRegisterNum()) > 0) {
                                records.add(record);
                            }
                        } else if ("backFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getBackNum()) > 0) {
                                records.add(record);
                            }
                        } else if ("newRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
                            if (ToolUtils.getIntParse(record.getNewRegisterNum()) > 0) {
                                records.add(record);
                            }
                        }
                    }
                }
                // Replaces the server's list in place; a later call for the same response would
                // filter the already-filtered records.
                overallModel.setRecords(records);
            }
        } catch (Exception e) {
            // Any exception, such as a null record list from the server, is only printed and
            // leaves the records unfiltered.
            e.printStackTrace();
        }
    }

    /**
     * Dispatches to the builder for mType, then gives every column a colouring text format and a
     * row-click handler before redrawing.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            if ("StudentStatus".equals(mType)) {
                setStudentStatus();
            } else if ("OnCampus".equals(mType)) {
                setOnCampus();
            } else if ("LeaveSchool".equals(mType)) {
                setOnLeaveSchool();
            } else if ("RegisterStudent".equals(mType)) {
                setOnRegisterStudent();
            }
            // Formats are set after the builder has installed fresh table data, because each
            // setTableData call replaces the previous columns.
            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
                for (Column column : table.getTableData().getColumns()) {
                    column.setDrawFormat(new TextDrawFormat<String>() {
                        @Override
                        protected void drawText(Canvas canvas, String value, Rect rect, Paint paint) {
                            // Positive counts and any text containing Chinese, such as the
                            // department names, use the highlight colour; zeros and other values
                            // are drawn in black.
                            if (ToolUtils.getIntParse(value) > 0 || ToolUtils.isContainChinese(value)) {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                            super.drawText(canvas, value, rect, paint);
                        }
                    });
                }
            }
            // Row clicks open the detail list for the tapped record, passing along the current
            // keyword pairs, the selected card title and mType.
            table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<String>() {
                @Override
                public void onClick(Column column, String value, int col, int row) {
                    try {
                        // The row index maps straight to the filtered record list because the
                        // table columns were filled from that list in the same order.
                        OverAllNumberModel bean = overallModel.getRecords().get(row);
                        // The record's id and name are sent as academic_id and academic_name,
                        // together with a fixed type string that the receiving activity reads.
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("SEARCH_KEYWORD1", searchKeyword1)
                                .putExtra("SEARCH_VALUE1", searchValue1)
                                .putExtra("SEARCH_KEYWORD2", searchKeyword2)
                                .putExtra("SEARCH_VALUE2", searchValue2)
                                .putExtra("SEARCH_KEYWORD3", searchKeyword3)
                                .putExtra("SEARCH_VALUE3", searchValue3)
                                .putExtra("DIALOG_CONTENT_TITLE", mNumberAdapter.getSelectTitle())
                                .putExtra("comeType", mType)
                                .putExtra("academic_id", bean.getId())
                                .putExtra("academic_name", bean.getName())
                                .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL"));
                    } catch (Exception e) {
                        // An out-of-range row or a missing record is caught and printed, so the
                        // click simply does nothing.
                        e.printStackTrace();
                    }
                }
            });
            table.invalidate();
        }
    }

    /**
     * Fills the five student-status cards plus one blank filler from the overall totals, then
     * builds a table with the name column and the selected metric's column.
     */
    private void setStudentStatus() {
        // Each card gets its title and the matching overall total, with the first card in blue and
        // the rest in black.
        NumberCountModel model1 = new NumberCountModel(false, false, "在籍总人数", "", overallModel.getHaveSchoolStateNum(), overallModel.getHaveSchoolStateNum(), R.color.item_blue, "");
        NumberCountModel model2 = new NumberCountModel(false, false, "已注册人数", "", overallModel.getRegisterNum(), overallModel.getRegisterNum(), R.color.black, "");
        NumberCountModel model3 = new NumberCountModel(false, false, "暂缓注册人数", "", overallModel.getDelayRegisterNum(), overallModel.getDelayRegisterNum(), R.color.black, "");
        NumberCountModel model4 = new NumberCountModel(false, false, "未注册人数", "", overallModel.getNotRegisterNum(), overallModel.getNotRegisterNum(), R.color.black, "");
        NumberCountModel model5 = new NumberCountModel(false, true, "休学人数", "", overallModel.getSuspensionNum(), overallModel.getSuspensionNum(), R.color.black, "");
        NumberCountModel model6 = new NumberCountModel("", "", "", "", R.color.black);
        mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3, model4, model5, model6));
        // The full header set is used both for the empty table and as the fallback when no keyword
        // pair matches.
        String[] titles = new String[]{"系部", "在籍总人数", "已注册人数", "暂缓注册人数", "未注册人数", "休学人数"};
        // With no records left after filtering, an empty table with all headers is shown and the
        // cards stay filled.
        if (EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
            ArrayTableData arrayTableData = ArrayTableData.create("学生信息统计", titles, new String[0][0], null);
            table.setTableData(arrayTableData);
            return;
        }
        // Narrows the headers to the name column plus the one count matching the selected pair; an
        // unknown pair keeps all six headers.
        if ("".equals(searchKeyword1) && "".equals(searchValue1)) {
            titles = new String[]{"系部", "在籍总人数"};
        } else if ("state".equals(searchKeyword1) && "2".equals(searchValue1)) {
            titles = new String[]{"系部", "已注册人数"};
        } else if ("delayRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
            titles = new String[]{"系部", "暂缓注册人数"};
        } else if ("notRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
            titles = new String[]{"系部", "未注册人数"};
        } else if ("state".equals(searchKeyword1) && "3".equals(searchValue1)) {
            titles = new String[]{"系部", "休学人数"};
        }
        // The first index is the column and the second the record; example: two headers and three
        // records give data[2][3], with data[0] holding the three names.
        String[][] data = new String[titles.length][overallModel.getRecords().size()];
        for (int i = 0; i < overallModel.getRecords().size(); i++) {
            OverAllNumberModel bean = overallModel.getRecords().get(i);
            data[0][i] = bean.getName();
            // Starts at 1 because column 0 is always the record name filled just above.
            for (int j = 1; j < titles.length; j++) {
                String title = titles[j];
                switch (title) {
                    case "在籍总人数":
                        data[j][i] = String.valueOf(bean.getHaveSchoolStateNum());
                        break;
                    case "已注册人数":
                        data[j][i] = String.valueOf(bean.getRegisterNum());
                        break;
                    case "暂缓注册人数":
                        data[j][i] = String.valueOf(bean.getDelayRegisterNum());
                        break;
                    case "未注册人数":
                        data[j][i] = String.valueOf(bean.getNotRegisterNum());
                        break;
                    case "休学人数":
                        data[j][i] = String.valueOf(bean.getSuspensionNum());
                        break;
                    // Only reached for a header without a case, which the fixed header lists here
                    // never produce.
                    default:
                        data[j][i] = "";
                        break;
                }
            }
        }
        ArrayTableData arrayTableData = ArrayTableData.create("学生信息统计", titles, data, null);
        // Minimum width is half the table's current width, e.g. 1080 px gives 540; before layout
        // the width is 0, so max(0, 2) / 2 gives 1.
        arrayTableData.setMinWidth(Math.max(table.getWidth(), 2) / 2);
        table.setTableData(arrayTableData);
    }

    /**
     * Same flow as setStudentStatus for on-campus counts: four filled cards, two blank fillers,
     * and a table narrowed to the selected metric.
     */
    private void setOnCampus() {
        NumberCountModel model1 = new NumberCountModel(false, false, "在校学生总人数", "", overallModel.getTotalOnCampus(), overallModel.getTotalOnCampus(), R.color.item_blue, "");
        NumberCountModel model2 = new NumberCountModel(false, false, "在校住宿人数", "", overallModel.getOnCampusDormNum(), overallModel.getOnCampusDormNum(), R.color.black, "");
        NumberCountModel model3 = new NumberCountModel(false, false, "走读生人数", "", overallModel.getOnCampusAttendNum(), overallModel.getOnCampusAttendNum(), R.color.black, "");
        NumberCountModel model4 = new NumberCountModel(false, false, "实习住宿人数", "", overallModel.getOnCampusPracticeNum(), overallModel.getOnCampusPracticeNum(), R.color.black, "");
        NumberCountModel model5 = new NumberCountModel("", "", "", "", R.color.black);
        // The same blank filler instance is listed twice to bring the card count to six for the
        // three-column grid.
        mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3, model4, model5, model5));
        String[] titles = new String[]{"系部", "在校学生总人数", "在校住宿人数", "走读生人数", "实习住宿人数"};
        if (EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
            ArrayTableData arrayTableData = ArrayTableData.create("学生信息统计", titles, new String[0][0], null);
            table.setTableData(arrayTableData);
            return;
        }
        // offCampus=0 is the pair that selects the on-campus total; with empty pairs no branch
        // matches and all five headers remain.
        if ("offCampus".equals(searchKeyword1) && "0".equals(searchValue1)) {
            titles = new String[]{"系部", "在校学生总人数"};
        } else if ("onCampusDormFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
            titles = new String[]{"系部", "在校住宿人数"};
        } else if ("onCampusAttendFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
            titles = new String[]{"系部", "走读生人数"};
        } else if ("onCampusPracticeFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
            titles = new String[]{"系部", "实习住宿人数"};
        }
        String[][] data = new String[titles.length][overallModel.getRecords().size()];
        for (int i = 0; i < overallModel.getRecords().size(); i++) {
            OverAllNumberModel bean = overallModel.getRecords().get(i);
            data[0][i] = bean.getName();
            for (int j = 1; j < titles.length; j++) {
                String title = titles[j];
                switch (title) {
                    case "在校学生总人数":
                        data[j][i] = String.valueOf(bean.getTotalOnCampus());
                        break;
                    case "在校住宿人数":
                        data[j][i] = String.valueOf(bean.getOnCampusDormNum());
                        break;
                    case "走读生人数":
                        data[j][i] = String.valueOf(bean.getOnCampusAttendNum());
                        break;
                    case "实习住宿人数":
                        data[j][i] = String.valueOf(bean.getOnCampusPracticeNum());
                        break;
                    default:
                        data[j][i] = "";
                        break;
                }
            }
        }
        ArrayTableData arrayTableData = ArrayTableData.create("学生信息统计", titles, data, null);
        arrayTableData.setMinWidth(Math.max(table.getWidth(), 2) / 2);
        table.setTableData(arrayTableData);
    }

    /**
     * Builds the off-campus cards and table; the header choice depends on both keyword pairs
     * because each reason shares offCampus=1 in pair 1.
     */
    private void setOnLeaveSchool() {
        NumberCountModel model1 = new NumberCountModel(false, false, "离校学生总人数", "", overallModel.getTotalOffCampus(), overallModel.getTotalOffCampus(), R.color.item_blue, "");
        NumberCountModel model2 = new NumberCountModel(false, false, "请假离校人数", "", overallModel.getTotalLeaveOffCampus(), overallModel.getTotalLeaveOffCampus(), R.color.black, "");
        NumberCountModel model3 = new NumberCountModel(false, false, "休学离校人数", "", overallModel.getSuspensionOffCampus(), overallModel.getSuspensionOffCampus(), R.color.black, "");
        NumberCountModel model4 = new NumberCountModel(false, false, "实习离校人数", "", overallModel.getInternshipOffCampus(), overallModel.getInternshipOffCampus(), R.color.black, "");
        NumberCountModel model5 = new NumberCountModel("", "", "", "", R.color.black);
        mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3, model4, model5, model5));
        String[] titles = new String[]{"系部", "离校学生总人数", "请假离校人数", "休学离校人数", "实习离校人数"};
        if (EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
            ArrayTableData arrayTableData = ArrayTableData.create("学生信息统计", titles, new String[0][0], null);
            table.setTableData(arrayTableData);
            return;
        }
        // Pair 2 must be empty for the overall off-campus column, which is why the card listener
        // clears it before every selection.
        if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "".equals(searchKeyword2) && "".equals(searchValue2)) {
            titles = new String[]{"系部", "离校学生总人数"};
        } else if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "offCampusReason".equals(searchKeyword2) && "2".equals(searchValue2)) {
            titles = new String[]{"系部", "请假离校人数"};
        } else if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "offCampusReason".equals(searchKeyword2) && "3".equals(searchValue2)) {
            titles = new String[]{"系部", "休学离校人数"};
        } else if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "offCampusReason".equals(searchKeyword2) && "1".equals(searchValue2)) {
            titles = new String[]{"系部", "实习离校人数"};
        }
        String[][] data = new String[titles.length][overallModel.getRecords().size()];
        for (int i = 0; i < overallModel.getRecords().size(); i++) {
            OverAllNumberModel bean = overallModel.getRecords().get(i);
            data[0][i] = bean.getName();
            for (int j = 1; j < titles.length; j++) {
                String title = titles[j];
                switch (title) {
                    case "离校学生总人数":
                        data[j][i] = String.valueOf(bean.getTotalOffCampus());
                        break;
                    case "请假离校人数":
                        data[j][i] = String.valueOf(bean.getTotalLeaveOffCampus());
                        break;
                    case "休学离校人数":
                        data[j][i] = String.valueOf(bean.getSuspensionOffCampus());
                        break;
                    case "实习离校人数":
                        data[j][i] = String.valueOf(bean.getInternshipOffCampus());
                        break;
                    default:
                        data[j][i] = "";
                        break;
                }
            }
        }
        ArrayTableData arrayTableData = ArrayTableData.create("学生信息统计", titles, data, null);
        arrayTableData.setMinWidth(Math.max(table.getWidth(), 2) / 2);
        table.setTableData(arrayTableData);
    }

    /**
     * Builds the registration cards and table, narrowing the columns by the pair set for the
     * chosen registration card.
     */
    private void setOnRegisterStudent() {
        NumberCountModel model1 = new NumberCountModel(false, false, "已注册人数", "", overallModel.getRegisterNum(), overallModel.getRegisterNum(), R.color.item_blue, "");
        NumberCountModel model2 = new NumberCountModel(false, false, "学期注册人数", "", overallModel.getTermRegisterNum(), overallModel.getTermRegisterNum(), R.color.black, "");
        NumberCountModel model3 = new NumberCountModel(false, false, "复学注册人数", "", overallModel.getBackNum(), overallModel.getBackNum(), R.color.black, "");
        NumberCountModel model4 = new NumberCountModel(false, false, "新生自动注册数", "", overallModel.getNewRegisterNum(), overallModel.getNewRegisterNum(), R.color.black, "");
        NumberCountModel model5 = new NumberCountModel("", "", "", "", R.color.black);
        mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3, model4, model5, model5));
        String[] titles = new String[]{"系部", "已注册人数", "学期注册人数", "复学注册人数", "新生自动注册数"};
        if (EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
            ArrayTableData arrayTableData = ArrayTableData.create("学生信息统计", titles, new String[0][0], null);
            table.setTableData(arrayTableData);
            return;
        }
        // Unlike the student-status type, empty pairs match no branch here, so the full
        // five-column header set is kept.
        if ("state".equals(searchKeyword1) && "2".equals(searchValue1)) {
            titles = new String[]{"系部", "已注册人数"};
        } else if ("termRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
            titles = new String[]{"系部", "学期注册人数"};
        } else if ("backFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
            titles = new String[]{"系部", "复学注册人数"};
        } else if ("newRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)) {
            titles = new String[]{"系部", "新生自动注册数"};
        }
        String[][] data = new String[titles.length][overallModel.getRecords().size()];
        for (int i = 0; i < overallModel.getRecords().size(); i++) {
            OverAllNumberModel bean = overallModel.getRecords().get(i);
            data[0][i] = bean.getName();
            for (int j = 1; j < titles.length; j++) {
                String title = titles[j];
                switch (title) {
                    case "已注册人数":
                        data[j][i] = String.valueOf(bean.getRegisterNum());
                        break;
                    case "学期注册人数":
                        data[j][i] = String.valueOf(bean.getTermRegisterNum());
                        break;
                    case "复学注册人数":
                        data[j][i] = String.valueOf(bean.getBackNum());
                        break;
                    case "新生自动注册数":
                        data[j][i] = String.valueOf(bean.getNewRegisterNum());
                        break;
                    default:
                        data[j][i] = "";
                        break;
                }
            }
        }
        ArrayTableData arrayTableData = ArrayTableData.create("学生信息统计", titles, data, null);
        arrayTableData.setMinWidth(Math.max(table.getWidth(), 2) / 2);
        table.setTableData(arrayTableData);

    }

    /**
     * Only the filter icon is bound; the bottom sheet it opens is shown through the parent
     * fragment manager.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivFilter) {
            // isFastClickAction guards against repeated taps opening several sheets at once.
            if (ToolUtils.isFastClickAction(v)) {
                SearchStudentInfoBottomSheetFragment
                        .getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                        .show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Packs every value into the arguments Bundle under the keys initConstants reads; note the
     * id/name pairing of the parameters, e.g. academicStr is the faculty id and academicValue its
     * display name.
     */
    public static StudentGlobalParamsOverallFragment getNewInstance(String academicStr, String academicValue, String classStr, String classValue,
                                                                    String gradeStr, String gradeValue, String searchKeyword1, String searchValue1,
                                                                    String searchKeyword2, String searchValue2, String searchKeyword3, String searchValue3,
                                                                    String dialogContentTitle, String type) {
        Bundle args = new Bundle();
        StudentGlobalParamsOverallFragment fragment = new StudentGlobalParamsOverallFragment();
        args.putString("academic_id", academicStr);
        args.putString("academic_name", academicValue);
        args.putString("class_id", classStr);
        args.putString("class_name", classValue);
        args.putString("SEARCH_KEYWORD1", searchKeyword1);
        args.putString("SEARCH_VALUE1", searchValue1);
        args.putString("SEARCH_KEYWORD2", searchKeyword2);
        args.putString("SEARCH_VALUE2", searchValue2);
        args.putString("SEARCH_KEYWORD3", searchKeyword3);
        args.putString("SEARCH_VALUE3", searchValue3);
        // gradeStr is stored as GRADE_VALUE and read back as the grade id, and gradeValue becomes
        // GRADE_NAME.
        args.putString("GRADE_VALUE", gradeStr);
        args.putString("GRADE_NAME", gradeValue);
        args.putString("DIALOG_CONTENT_TITLE", dialogContentTitle);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
