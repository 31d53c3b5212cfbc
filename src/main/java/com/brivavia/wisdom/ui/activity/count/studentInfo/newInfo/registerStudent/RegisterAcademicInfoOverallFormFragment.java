/*
 * Shows registration statistics for one faculty: a three-column grid of four headline counts and a
 * per-class table, both filled from one statistics request. The faculty comes from the fragment
 * arguments or, when those lack an id, from the lookup in getXY, and is stored as the academic
 * search condition on a view model scoped to the host activity. refreshData builds the request
 * from that condition plus optional major, class and grade filters and hands the parsed result to
 * setView, which fills the grid and table and wires their clicks. Each click opens
 * CountBaseFunctionActivity with the faculty, an optional class and a keyword/value pair that
 * picks which students to list. A change to the filters arrives through the view model's search
 * action, which reruns refreshData.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.RegisterSchoolClassFormModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoOverallModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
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

public class RegisterAcademicInfoOverallFormFragment extends Fragment {

    /**
     * Host activity, captured in initConstants; the click handlers and getXY use it to start
     * activities and to read the token.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Taken from the host activity's ViewModelProvider, so any fragment or sheet that asks the
     * activity for StudentInfoViewModel shares these search conditions and the search action.
     */
    private StudentInfoViewModel viewModel;
    /**
     * Page number sent as pageNo; refreshData resets it to 1 whenever isLoadMore is false, and
     * every call in this class passes false.
     */
    private int page = 1;
    /**
     * facultyId and facultyName start from the arguments and are replaced by refreshData and
     * getXY, so intents started later carry the faculty last used. grade holds the "comeType"
     * argument and is sent as the grade parameter when not empty.
     */
    private String facultyId, facultyName, grade;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    private CountNumberListAdapter mNumberAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Last successful statistics result. setView reads it, and the table click handler indexes its
     * records by row, so it must match what the table currently shows.
     */
    private StudentInfoOverallModel overallModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        // Binding must run on the inflated view before initViews touches the bound fields; the
        // table has no @BindView and is looked up by hand on the next line.
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets the fields and view model that initViews reads, and
        // initViews may set the academic condition that refreshData requires. When the arguments
        // carry no faculty, this first refresh sends nothing and getXY triggers the request later.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(this.requireActivity()).get(StudentInfoViewModel.class);
        // These display flags are written to the shared view model before the filter sheet can be
        // opened from this screen.
        viewModel.isShowClass = false;
        viewModel.isShowGrade = false;
        viewModel.isShowMajor = false;
        viewModel.isAcademicCanClear = false;
        // Without arguments the three fields keep their default of null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            // grade is read from the "comeType" key, the same key getNewInstance fills from its
            // comeType parameter.
            grade = getArguments().getString("comeType");
        }
    }

    /**
     * Holds one row per class record produced by turnRecord2Form.
     */
    private SmartTable<RegisterSchoolClassFormModel> table;


    private void initViews() {
        // Stripes content rows: cellInfo.row 0, 2, 4 get the background colour and 1, 3, 5 get
        // white, giving alternating bands.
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
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);

        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        // Deleting a chip removes that condition type from the shared view model, redraws the
        // chips from the updated search result and reloads page 1 with the remaining conditions.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        // Tapping a chip opens the same filter sheet as the filter icon, and only when
        // ToolUtils.isFastClick returns true.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three grid columns; setView always supplies six items, so the grid shows two rows of
        // three.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Positions 0 to 3 follow the order setView builds: registered (state 2), term registered
        // (termRegisterFlag 1), resumed study (backFlag 1) and new automatic registrations
        // (newRegisterFlag 1). Each passes its pair as SEARCH_KEYWORD1/SEARCH_VALUE1 plus the
        // faculty; positions 4 and 5 are the padding cells and match no case, so tapping them does
        // nothing.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel data, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        KLog.d("当前选中：" + position);
                        switch (position) {
                            case 0:
                                // Unlike the table clicks, these intents carry no class_id, so
                                // only the faculty narrows the list.
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("comeType", "RegisterStudent")
                                        .putExtra("SEARCH_KEYWORD1", "state")
                                        .putExtra("SEARCH_VALUE1", "2")
                                        .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL"));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD1", "termRegisterFlag")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                        .putExtra("comeType", "RegisterStudent")
                                        .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL"));
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD1", "backFlag")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                        .putExtra("comeType", "RegisterStudent")
                                        .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL"));
                                break;
                            case 3:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                        .putExtra("comeType", "RegisterStudent")
                                        .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                        .putExtra("SEARCH_KEYWORD1", "newRegisterFlag")
                                        .putExtra("SEARCH_VALUE1", "1"));
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // With an id from the arguments the condition is set synchronously, so the refreshData in
        // onViewCreated can send at once; otherwise isShowAcademic is cleared and getXY fetches
        // the faculty asynchronously.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            getXY();
        }
        // Shows the current conditions as chips; in the getXY branch the academic one is not yet
        // set, so getXY redraws the chips once it arrives.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // Components sharing the view model signal through the search action; only the value
        // "action" redraws the chips and reloads from page 1, and the observer ends with this
        // fragment's view lifecycle.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);

        // isLoadMore false resets to page 1; true keeps the current page.
        if (!isLoadMore) {
            page = 1;
        }
        // Requests 20 rows per page sorted by createTime descending; the token header comes from
        // requireContext, which throws if the fragment is detached.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .url(url);

        // No request is sent until an academic condition exists. Major, class and grade are added
        // only inside this branch and only when present, so faculty F with class C sends
        // facultyId=F and classId=C with no majorId.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // Copies the active condition back into the fields so the click intents built later
            // name the faculty that was actually queried.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
            if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
                builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
                builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(grade)) {
                builder.addParams("grade", grade);
            }
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure only a toast appears; the previous grid and table stay
                    // as they were.
                    ToastUtils.show(R.string.base_server);
                }

                @Override
                public void onResponse(String body, int id) {
                    try {
                        KLog.json("-------->", body);
                        JBaseResponse<StudentInfoOverallModel> res = GsonUtils.fromJson(body, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                        }.getType());
                        // A failed or empty result leaves the old data on screen; parse errors are
                        // printed and also leave it unchanged.
                        if (res.getSuccess() && !EmptyUtil.isNullOrEmpty(res.getResult())) {
                            overallModel = res.getResult();
                            setView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds both views from overallModel on every successful response: the grid items, the
     * table data, a draw format per column and the table click listener are all replaced, so
     * nothing from the previous result remains attached.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Each count is passed twice to NumberCountModel; only this first item uses item_blue,
            // the other three use black.
            NumberCountModel allCount = new NumberCountModel(false, false, "已注册人数", "", overallModel.getOverall().getRegisterNum(), overallModel.getOverall().getRegisterNum(), R.color.item_blue, "");
            NumberCountModel getCount = new NumberCountModel(false, false, "学期注册人数", "", overallModel.getOverall().getTermRegisterNum(), overallModel.getOverall().getTermRegisterNum(), R.color.black, "");
            NumberCountModel giveCount = new NumberCountModel(false, false, "复学注册人数", "", overallModel.getOverall().getBackNum(), overallModel.getOverall().getBackNum(), R.color.black, "");
            NumberCountModel regCount = new NumberCountModel(false, false, "新生自动注册数", "", overallModel.getOverall().getNewRegisterNum(), overallModel.getOverall().getNewRegisterNum(), R.color.black, "");
            // The same empty item fills positions 4 and 5 so the three-column grid ends in a full
            // second row.
            NumberCountModel nullCount = new NumberCountModel("", "", "", "", R.color.black);
            mNumberAdapter.setInfoList(Arrays.asList(allCount, getCount, giveCount, regCount, nullCount, nullCount));

            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                // The first record is flagged as expanded before the records are converted and
                // given to the table; with an empty list nothing is flagged.
                overallModel.getRecords().get(0).setExpend(true);
            }
            table.setData(turnRecord2Form(overallModel.getRecords()));
            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
                for (Column column : table.getTableData().getColumns()) {
                    // Colours a cell dialog_color7 when its text parses to an integer above zero
                    // or contains Chinese characters, so "5" or a class name is highlighted while
                    // "0" stays black; the paint colour is set before delegating to the default
                    // drawing.
                    column.setDrawFormat(new TextDrawFormat<String>() {
                        @Override
                        protected void drawText(Canvas canvas, String cellValue, Rect rect, Paint paint) {
                            if (ToolUtils.getIntParse(cellValue) > 0 || ToolUtils.isContainChinese(cellValue)) {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                            super.drawText(canvas, cellValue, rect, paint);
                        }
                    });
                }
            }
            // row indexes overallModel.getRecords() directly, which holds because turnRecord2Form
            // keeps record order one for one. Columns 1 to 4 open the same four student lists as
            // the grid, narrowed by class_id and class_name from that row; any other column,
            // including 0, goes to the default case.
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object o, int col, int row) {
                    try {
                        if (ToolUtils.isFastClickAction(1000)) {
                            switch (col) {
                                case 1:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "已注册人数")
                                            .putExtra("comeType", "RegisterStudent")
                                            .putExtra("SEARCH_KEYWORD1", "state")
                                            .putExtra("SEARCH_VALUE1", "2")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 2:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("SEARCH_KEYWORD1", "termRegisterFlag")
                                            .putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("DIALOG_CONTENT_TITLE", "学期注册人数")
                                            .putExtra("comeType", "RegisterStudent")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 3:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "复学注册人数")
                                            .putExtra("SEARCH_KEYWORD1", "backFlag")
                                            .putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("comeType", "RegisterStudent")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                case 4:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.student_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "新生自动注册数")
                                            .putExtra("comeType", "RegisterStudent")
                                            .putExtra("type", "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL")
                                            .putExtra("SEARCH_KEYWORD1", "newRegisterFlag")
                                            .putExtra("SEARCH_VALUE1", "1")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName()));
                                    break;
                                // Carries no SEARCH_KEYWORD1/SEARCH_VALUE1 pair and uses the
                                // register_student_overall_count title with the class overall type
                                // instead of a student list filter.
                                default:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.register_student_overall_count))
                                            .putExtra("type", "INTENT_VALUE_STATISTICS_REGISTER_CLASS_OVERALL")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName()));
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
     * Converts each record in order through RegisterSchoolClassFormModel.turnRecord2Form, so index
     * i of the result matches record i; the argument is iterated directly and must not be null.
     */
    private List<RegisterSchoolClassFormModel> turnRecord2Form(List<AcademicRecordModel> record) {
        List<RegisterSchoolClassFormModel> list = new ArrayList<>();
        for (AcademicRecordModel r : record) {
            list.add(RegisterSchoolClassFormModel.turnRecord2Form(r));
        }
        return list;
    }

    /**
     * Looks up the faculty of the logged-in user. The search condition must be set before
     * refreshData is called, since refreshData skips the request without it. If the response has
     * no data, the exception is caught, a toast is shown and no refresh happens.
     */
    private void getXY() {
        // The token is passed into the URL builder, and this request adds no token header of its
        // own, unlike refreshData.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String body, int id) {
                try {
                    BaseTRes<AcademicInfoModel> r = GsonUtils.fromJson(body, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // Publishes the resolved faculty three ways: as the academic condition, in the
                    // local fields, and through academicCallback for other observers of the shared
                    // view model; the chips are then redrawn and the first page loaded.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(r.getData().getId(), r.getData().getTitle(), "academic"));
                    facultyId = r.getData().getId();
                    facultyName = r.getData().getTitle();
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * Opens the filter sheet in the parent fragment manager; changes made there reach this screen
     * only when the search action becomes "action".
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        if (view.getId() == R.id.ivFilter) {
            //筛选
            if (ToolUtils.isFastClickAction(view)) {
                SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the three values under the keys initConstants reads, and comeType ends up as the
     * grade filter: getNewInstance("F1", "Arts", "G") makes refreshData send facultyId=F1 and
     * grade=G.
     */
    public static RegisterAcademicInfoOverallFormFragment getNewInstance(String facultyId, String facultyName, String comeType) {
        Bundle bundle = new Bundle();
        RegisterAcademicInfoOverallFormFragment registerAcademicInfoOverallNewInfoFragment = new RegisterAcademicInfoOverallFormFragment();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("comeType", comeType);
        registerAcademicInfoOverallNewInfoFragment.setArguments(bundle);
        return registerAcademicInfoOverallNewInfoFragment;
    }
}
