/*
 * Shows back-to-school statistics as a row of count tiles above a paged student table, with a
 * strip of removable filter chips. Filter state lives in an activity-scoped StudentInfoViewModel:
 * fragment arguments seed its faculty and class conditions, and every request reads its conditions
 * back. Each full refresh sends two independent GET requests, one for the tile counts and one for
 * a 20-row page of students, and each adds whichever optional view-model conditions are set as
 * query parameters. Tile taps add a leaveStatus pair to the list request only, and the previous
 * and next buttons move the page counter that the list request sends.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.bin.david.form.data.table.TableData;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.VacationBackStateListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.FutureBackSchoolStudentListModel;
import com.brivavia.wisdom.ui.activity.count.model.FutureLeaveBackSchoolCountModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchVacationLeaveSchoolBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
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

public class BackSchoolStudentListFragment extends Fragment {

    private Context context;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    private SharedPreferences preferences;
    private StudentInfoViewModel viewModel;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;
    private CountNumberListAdapter mNumberAdapter;
    private SmartTable<FutureBackSchoolStudentListModel> table;
    private VacationBackStateListAdapter studentListAdapter;
    private List<FutureBackSchoolStudentListModel> studentInfoModelList;
    private FutureLeaveBackSchoolCountModel overallModel;
    /**
     * 班级id
     */
    private String classId;
    /**
     * 学院id
     */
    private String facultyId;
    /**
     * 班级名称
     */
    private String className;
    /**
     * 学院名称
     */
    private String facultyName;
    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;

    /**
     * One-based page number sent as pageNo. Every non-paging reload resets it to 1, and a paging
     * request that returns no records steps it back, so it follows the page whose rows are on
     * screen.
     */
    private int page = 1;
    private SelectOptionListAdapter mSearchAdapter;

    /**
     * Extra query pairs for the list request only, never for the count request. They start from
     * the arguments, and any tile tap overwrites them. A pair is added only when its keyword is
     * non-empty.
     */
    private String searchKeyword1, searchValue1, searchKeyword2, searchValue2, itemTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_list, container, false);
        ButterKnife.bind(this, view);
        // The table is looked up directly rather than bound, and it must be assigned here because
        // initViews configures it before any data arrives.
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets context, view model and argument fields that initViews
        // needs, and initViews writes the faculty and class conditions into the view model before
        // both requests read them.
        initConstants();
        initViews();
        getCountData();
        getClassStudentList(false);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoping to the activity means the same view model instance, with its conditions and
        // flags, is shared by every fragment using that activity as owner and outlives this
        // fragment's view.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // The flags are reassigned on every creation because the shared view model keeps values
        // from earlier use; isAcademicCanClear is decided again in initViews from whether a
        // faculty id was passed.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        viewModel.isShowStart = false;
        viewModel.isShowEnd = false;
        viewModel.isShowBackDate = true;
        viewModel.isShowGrade = true;
        viewModel.isShowVacation = false;
        viewModel.isShowLeaveType = true;
        viewModel.isShowAcademic = true;
        // Without arguments, the ids, names, search pairs and title all stay null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            searchKeyword1 = getArguments().getString("SEARCH_KEYWORD1", "");
            searchValue1 = getArguments().getString("SEARCH_VALUE1", "");
            searchKeyword2 = getArguments().getString("SEARCH_KEYWORD2", "");
            searchValue2 = getArguments().getString("SEARCH_VALUE2", "");
            itemTitle = getArguments().getString("DIALOG_CONTENT_TITLE", "");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        table.setVisibility(View.VISIBLE);
        // Removing a chip drops the matching condition from the view model, rebuilds the chip list
        // from what remains, and reloads the counts and page 1 of the list.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                getCountData();
                getClassStudentList(false);
                getCountData();
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                if (ToolUtils.isFastClick()) {
                    // Tapping a chip opens the same filter sheet as the filter icon, once
                    // ToolUtils.isFastClick() passes, rather than editing that single condition.
                    SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd")
                            .show(getParentFragmentManager(), "");
                }
            }

        });
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns fit the three tiles built in getNumberCount, so they form one row.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel data, int position) {
                // All four fields are cleared first, so a tile tap discards any keyword pair that
                // came from the arguments, including the second pair, which tiles never set.
                searchKeyword1 = "";
                searchValue1 = "";
                searchKeyword2 = "";
                searchValue2 = "";
                switch (position) {
                    case 1:
                        searchKeyword1 = "leaveStatus";
                        searchValue1 = "true";
                        break;
                    case 2:
                        searchKeyword1 = "leaveStatus";
                        searchValue1 = "false";
                        break;
                }
                // Position 0 leaves searchValue1 empty, so clicking the total tile reloads the
                // list without a keyword filter.
                getClassStudentList(false);
                // The highlight moves to the tapped tile's title only after the reload request has
                // been sent; it does not wait for the response.
                mNumberAdapter.setSelectTitle(data.getTitle());
            }
        });
        // The initial highlight comes from the DIALOG_CONTENT_TITLE argument and is matched by
        // title text, not by position.
        mNumberAdapter.setSelectTitle(itemTitle);
        // A passed faculty is written into the view model as an "academic" condition and marked as
        // not clearable. With no faculty, the flag is switched back to clearable.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
            mSearchAdapter.addSearchStatus("academic");
            viewModel.isAcademicCanClear = false;
        } else {
            viewModel.isAcademicCanClear = true;
        }
        // A passed class becomes a "class" condition with a chip; isClassCanClear keeps the false
        // value set in initConstants either way.
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
            mSearchAdapter.addSearchStatus("class");
        }
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
        // Observing with the view lifecycle owner ties the observer to this view. Only the exact
        // value "action" triggers a chip refresh and full reload; other values are ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                getCountData();
                getClassStudentList(false);
                getCountData();
            }
        });
        llListBackground.setVisibility(View.GONE);
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Rows alternate by parity: row 0 gets the background color, row 1 white, row 2
                // the background color again, and so on.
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
    }


    private void getCountData() {
        // The count request always sends pageSize 10, column createTime, order desc and type 1,
        // plus any conditions that are present.
        String countUrl = ApiService.getStudentLeaveUrl("statistics/back_school/v2/count");
        KLog.d(countUrl);
        String token = JUtils.getToken(requireContext());
        GetBuilder httpUtils = OkHttpUtils.get()
                .addParams("pageSize", "10")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addParams("type", "1")
                .addHeader("X-Access-Token", token)
                .url(countUrl);
        // Building the request also copies the current faculty and class condition ids back into
        // facultyId and classId, so those fields follow the latest filter rather than the
        // arguments.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            httpUtils.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            httpUtils.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            httpUtils.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            httpUtils.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue())) {
            // Leave type is sent by its display name, while faculty, major, class and grade are
            // sent by id.
            httpUtils.addParams("leaveType", viewModel.getLeaveTypeCondition().getValue().getName());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveDateCondition().getValue())) {
            // Here the leave date name is sent as startTime unchanged, while getClassStudentList
            // first converts it to a date-time string.
            httpUtils.addParams("startTime", viewModel.getLeaveDateCondition().getValue().getName());
        }
        httpUtils.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JBaseResponse<FutureLeaveBackSchoolCountModel> countRes = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FutureLeaveBackSchoolCountModel>>() {
                    }.getType());
                    // Tiles are replaced only on a successful, non-empty result; an error or parse
                    // failure leaves the previous counts on screen.
                    if (countRes.getSuccess() && !EmptyUtil.isNullOrEmpty(countRes.getResult())) {
                        overallModel = countRes.getResult();
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            mNumberAdapter.setInfoList(getNumberCount(overallModel));
        }
    }


    /**
     * Builds the three tiles in fixed order: index 0 from getOnCampusCount, 1 from
     * getHasLeaveSchoolCount, 2 from getOnSchoolCount. The tile click handler relies on this
     * order, sending leaveStatus=true for index 1 and false for index 2.
     */
    private List<NumberCountModel> getNumberCount(FutureLeaveBackSchoolCountModel overallModel) {
        List<NumberCountModel> numberCountModelList = new ArrayList<>();
        NumberCountModel totalCount = new NumberCountModel("总人数", "", overallModel.getOnCampusCount(), R.color.black);
        NumberCountModel overDayCount = new NumberCountModel("离校人数", "", overallModel.getHasLeaveSchoolCount(), R.color.black);
        NumberCountModel hourDayCount = new NumberCountModel("在校人数", "", overallModel.getOnSchoolCount(), R.color.black);
        NumberCountModel canLeave = new NumberCountModel("", "", "", "");
        numberCountModelList.addAll(Arrays.asList(totalCount, overDayCount, hourDayCount));
        return numberCountModelList;
    }

    private void getClassStudentList(boolean isShowMore) {
        String countUrl = ApiService.getStudentLeaveUrl("statistics/back_school/v2/page");
        KLog.d(countUrl);
        // A false isShowMore means a fresh query, so it starts at page 1; paging callers change
        // page themselves before calling with true.
        if (!isShowMore) {
            page = 1;
        }
        tvPageNumber.setText(String.valueOf(page));
        // The progress dialog is shown only for the list request and is cancelled in both
        // callbacks; the count request runs without one.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        String token = JUtils.getToken(requireContext());
        GetBuilder httpUtils = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", token)
                .url(countUrl);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            httpUtils.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            httpUtils.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            httpUtils.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            httpUtils.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue())) {
            httpUtils.addParams("leaveType", viewModel.getLeaveTypeCondition().getValue().getName());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveDateCondition().getValue())) {
            // The picked date, in yyyy-MM-dd form, is reformatted to the yyyy-MM-dd HH:mm:ss
            // pattern before it is sent as startTime.
            String start = TimeUtils.getTime2String(viewModel.getLeaveDateCondition().getValue().getName(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
            httpUtils.addParams("startTime", start);
        }
        // Keyword pairs are sent last. For example, tapping tile index 2 sends leaveStatus=false
        // alongside any view-model filters.
        if (!EmptyUtil.isNullOrEmpty(searchKeyword1)) {
            httpUtils.addParams(searchKeyword1, searchValue1);
            KLog.d(searchKeyword1 + " " + searchValue1);
        }
        if (!EmptyUtil.isNullOrEmpty(searchKeyword2)) {
            httpUtils.addParams(searchKeyword2, searchValue2);
            KLog.d(searchKeyword2 + " " + searchValue2);
        }
        httpUtils.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // The dialog is cancelled first, so a parse failure below still dismisses it.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<FutureBackSchoolStudentListModel>> countRes = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<FutureBackSchoolStudentListModel>>>() {
                    }.getType());
                    // Each response replaces the table contents. Rows are never appended across
                    // pages. Paging onto a page with no records keeps the rows already shown.
                    if (countRes.getSuccess() && !EmptyUtil.isNullOrEmpty(countRes.getResult())
                            && countRes.getResult().getRecordsX() != null && !countRes.getResult().getRecordsX().isEmpty()) {
                        studentInfoModelList = new ArrayList<>();
                        studentInfoModelList.addAll(countRes.getResult().getRecordsX());
                    } else {
                        studentInfoModelList = new ArrayList<>();
                        // Only a paging request takes this early return. If page 4 comes back
                        // empty after a next tap from page 3, page drops back to 3, the label
                        // shows 3 again, and the table keeps page 3's rows. A fresh query instead
                        // clears the table through setClassView with an empty list.
                        if (isShowMore) {
                            if (page > 1) {
                                page = page - 1;
                                tvPageNumber.setText(String.valueOf(page));
                            }
                            ToastUtils.show(R.string.base_no_more_data);
                            return;
                        } else {
                            studentInfoModelList = new ArrayList<>();
                        }
                    }
                    setClassView();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void setClassView() {
        try {
            // setData replaces all rows with the current list; an empty list clears the table.
            table.setData(studentInfoModelList);
            // The row listener is attached to the table data that exists after setData, so it is
            // registered again on every refresh.
            table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<FutureBackSchoolStudentListModel>() {
                @Override
                public void onClick(Column column, FutureBackSchoolStudentListModel mFutureBackSchoolStudentListModel, int rowPosition, int i1) {
                    // The student's identity-card value is passed under the extra key "sfz".
                    context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                            .putExtra("sfz", mFutureBackSchoolStudentListModel.getIdCard()));
                }
            });
            table.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife wires these three views to this method when onCreateView binds the fragment.
     */
    @OnClick({R.id.btnLastPage, R.id.btnNextPage, R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLastPage:
                if (ToolUtils.isFastClickAction(view)) {
                    // Page 1 is the lower bound: below it the request is skipped and a first-page
                    // toast is shown. For example, going from page 2 reloads page 1 as a paging
                    // request.
                    if (page > 1) {
                        page = page - 1;
                        getClassStudentList(true);
                    } else {
                        ToastUtils.show(R.string.base_first_page);
                    }
                }
                break;
            case R.id.btnNextPage:
                if (ToolUtils.isFastClickAction(view)) {
                    // There is no upper bound here. Going past the last page yields an empty
                    // result, which shows the no-more-data toast and steps the page back.
                    page += 1;
                    getClassStudentList(true);
                }
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    // The sheet is shown through the parent fragment manager with a yyyy-MM-dd
                    // date pattern, the same pattern getClassStudentList parses the leave date
                    // with.
                    SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd")
                            .show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Factory that stores each value under the argument key initConstants reads. The id parameter
     * is the faculty id and goes under "academic_id".
     */
    public static BackSchoolStudentListFragment getNewInstance(String id, String academicName, String classId, String className, String type, String searchKeyword1, String searchValue1, String searchKeyword2, String searchValue2, String itemTitle) {
        Bundle bundle = new Bundle();
        BackSchoolStudentListFragment f = new BackSchoolStudentListFragment();
        bundle.putString("academic_id", id);
        bundle.putString("academic_name", academicName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("type", type);
        bundle.putString("SEARCH_KEYWORD1", searchKeyword1);
        bundle.putString("SEARCH_VALUE1", searchValue1);
        bundle.putString("SEARCH_KEYWORD2", searchKeyword2);
        bundle.putString("SEARCH_VALUE2", searchValue2);
        bundle.putString("DIALOG_CONTENT_TITLE", itemTitle);
        f.setArguments(bundle);
        return f;
    }
}
