/*
 * Shows one leave-school statistic as a row of count tiles above a paged table of students, with
 * chips for the active filters. Filter conditions live in a StudentInfoViewModel scoped to the
 * host activity. The tile keyword pairs and the page number are kept only in this fragment.
 * onViewCreated seeds chips from the arguments, then sends two GET requests: one fills the tiles
 * from the count endpoint and the other fills the table from the page endpoint. Deleting a chip,
 * or a search action of "action" from the view model, rebuilds the chips and sends both requests
 * again. Tapping a tile or a page button sends only the list request.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.VacationBackStateListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.FutureLeaveBackSchoolCountModel;
import com.brivavia.wisdom.ui.activity.count.model.FutureLeaveSchoolStudentListModel;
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

public class LeaveSchoolStudentListFragment extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView, so none of these views may be touched before that
     * call.
     */
    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.bottomXRecyclerView)
    XRecyclerView bottomXRecyclerView;
    @BindView(R.id.rlPageContent)
    RelativeLayout rlPageContent;

    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;
    @BindView(R.id.nsvContent)
    NestedScrollView nsvContent;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * Looked up directly rather than through ButterKnife; setClassView replaces its whole data set
     * on every list response.
     */
    private SmartTable<FutureLeaveSchoolStudentListModel> table;

    /**
     * Seeded from the arguments. Each request then overwrites it with the id of the view model's
     * current academic condition, when one is set.
     */
    private String facultyId;
    /**
     * Seeded from the arguments like facultyId, and overwritten by each request from the current
     * class condition.
     */
    private String classId;
    private String className;
    private String facultyName;
    /**
     * Title of the tile to highlight first; it is matched against the tile titles built in
     * getNumberCount.
     */
    private String itemTitle;

    /**
     * Page number, counted from 1. Non-paging loads reset it to 1, the page buttons change it
     * before requesting, and an empty next page steps it back.
     */
    private int page = 1;
    private Context context;
    private SharedPreferences preferences;
    private CountNumberListAdapter mNumberAdapter;//顶部切换列表
    private SelectOptionListAdapter mSearchAdapter;//已筛选条件列表
    private VacationBackStateListAdapter studentListAdapter;
    /**
     * Rows of the current page only; each successful or empty response assigns a new list rather
     * than appending.
     */
    private List<FutureLeaveSchoolStudentListModel> studentInfoModelList;
    /**
     * Last count result that parsed and was non-empty; a failed count request leaves the earlier
     * tiles in place.
     */
    private FutureLeaveBackSchoolCountModel overallModel;
    private StudentInfoViewModel viewModel;
    /**
     * The two keyword pairs are added to the list request as raw query names and values, and only
     * when the keyword is non-empty. Tile taps rewrite pair 1 and blank pair 2, so pair 2 lasts
     * only until the first tile tap.
     */
    private String searchKeyword1;
    private String searchValue1;
    private String searchKeyword2;
    private String searchValue2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the shared count-list layout; the top grid, filter chips, table and page controls
        // all come from it.
        View view = inflater.inflate(R.layout.fragment_overall_count_list, container, false);
        ButterKnife.bind(this, view);

        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: initViews needs context, the view model and the argument values, and
        // both requests need the adapters and the table that initViews sets up.
        initConstants();
        initViews();
        getCountData();//获取头部数据内容
        getClassStudentList(false);//获取班级内容
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the host activity, so any component that gets StudentInfoViewModel from the
        // same activity sees these conditions and flags. The flags are reset each time this view
        // is created, and isAcademicCanClear is decided again in initViews.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        viewModel.isShowStart = false;
        viewModel.isShowEnd = false;
        viewModel.isShowLeaveDate = true;
        viewModel.isShowGrade = true;
        viewModel.isShowVacation = false;
        viewModel.isShowLeaveType = true;
        viewModel.isShowAcademic = true;

        // Every key falls back to an empty string when it is absent. Without any arguments the
        // fields stay null, and most later uses go through EmptyUtil.isNullOrEmpty.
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
        //筛选列表
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        table.setVisibility(View.VISIBLE);
        // Removing a chip drops that condition type from the view model, redraws the chips from
        // the remaining conditions, and reloads the counts and the first page of the list.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                getCountData();//获取头部数据内容
                getClassStudentList(false);//获取班级内容
                getCountData();//获取头部数据内容
            }
        });
        // Tapping a chip body opens the same filter sheet as the filter icon, behind the
        // ToolUtils.isFastClick check.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                if (ToolUtils.isFastClick()) {
                    SearchVacationLeaveSchoolBottomSheetFragment
                            .getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd")
                            .show(getParentFragmentManager(), "");
                }
            }
        });
        //顶部切换列表
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns, so the six tiles from getNumberCount fill two rows, with a blank last
        // cell.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);
        // Tile positions follow the order built in getNumberCount. 1 and 2 filter by leaveStatus
        // true and false, 3 and 4 by status true and false. Both keyword pairs are cleared first,
        // so a tile replaces any earlier tile filter instead of adding to it. Position 0 clears the
        // pair and reloads the list. Position 5 only clears the pair and sends no request, and the
        // tile highlight still moves.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                //筛选查询列表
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
                    case 3:
                        searchKeyword1 = "status";
                        searchValue1 = "true";
                        break;
                    case 4:
                        searchKeyword1 = "status";
                        searchValue1 = "false";
                        break;
                }
                // Tiles that set a value, and the total tile, reload the list. The header counts are
                // not reloaded, because getCountData never sends the tile keywords.
                if (!EmptyUtil.isNullOrEmpty(searchValue1) || position == 0) {
                    getClassStudentList(false);
                }

                // Highlighting goes by title text, so it follows whichever tile carries the tapped
                // title, even for taps that send no request.
                mNumberAdapter.setSelectTitle(item.getTitle());
            }
        });

        // The argument title picks the first highlighted tile. If it matches no tile title, no
        // tile is highlighted.
        mNumberAdapter.setSelectTitle(itemTitle);
        //填充上级界面传递的区域id
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
            mSearchAdapter.addSearchStatus("academic");
            viewModel.isAcademicCanClear = false;
        } else {
            viewModel.isAcademicCanClear = true;
        }
        // A class passed in likewise becomes a preset chip, but the clear flags are left as they
        // are.
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
            mSearchAdapter.addSearchStatus("class");
        }
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
        // Tied to the view lifecycle, so it stops after the view is destroyed. Only the exact
        // value "action" reloads the chips, counts and list.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                getCountData();
                getClassStudentList(false);
                getCountData();
            }
        });

        // The list background container is hidden because this screen shows its rows in the
        // SmartTable instead.
        llListBackground.setVisibility(View.GONE);

        //隔行背景颜色
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Rows are counted from 0, so the first, third and later odd-numbered rows get the
                // background colour and the rest are white.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });

        // Cell padding and title size are in pixels. Row and column sequence headers are hidden
        // and zoom is enabled.
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);//设置字体大小
        table.setZoom(true);
    }

    /**
     * 获取头部统计数据
     */
    private void getCountData() {
        // The count request sends a fixed pageSize of 10, createTime descending and type 1, plus
        // every view model condition that is set. Unlike the list request, it never sends the tile
        // keyword pairs and passes the leave date in its raw form.
        String baseUrl = ApiService.getStudentLeaveUrl("statistics/leave_school/v2/count");
        KLog.d(baseUrl);
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageSize", "10")//每页记录数
                .addParams("column", "createTime")//排序字段
                .addParams("order", "desc")//排序方式
                .addParams("type", "1")//类型
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(baseUrl);

        // 学院id	N
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            // Besides adding the filter, this records the current faculty id in facultyId. The
            // list request does the same, so the field always follows the latest condition used.
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }
        // 专业id	N
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        // 班级id	N
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }
        // 年级	N
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            // Grade and the id-based filters send the condition id, while leave type and leave
            // date send the condition name.
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // 请假类型	N
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue())) {
            getBuilder.addParams("leaveType", viewModel.getLeaveTypeCondition().getValue().getName());
        }

        // 请假日期（开始）	N
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveDateCondition().getValue())) {
            getBuilder.addParams("startTime", viewModel.getLeaveDateCondition().getValue().getName());
        }
        // Network failure shows only the server toast and leaves the tiles as they were. Parse
        // failures are caught and printed, so they also leave the tiles unchanged.
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    //通过GSON 直接转成Bean对象
                    JBaseResponse baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FutureLeaveBackSchoolCountModel>>() {
                    }.getType());
                    // The tiles are replaced only when the response is successful and its result
                    // is non-empty.
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                        overallModel = (FutureLeaveBackSchoolCountModel) baseResponse.getResult();
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 普通页面填充界面:学校总体在校、离校人数信息展示
     */
    private void setView() {
        // Does nothing until at least one count response has succeeded.
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            mNumberAdapter.setInfoList(getNumberCount(overallModel));
        }
    }


    /**
     * The order here fixes the tile positions used by the tile click handler: 0 total on campus, 1
     * left school, 2 not left, 3 on leave, 4 not on leave, and 5 a blank placeholder built with
     * the four-string constructor.
     */
    private List<NumberCountModel> getNumberCount(FutureLeaveBackSchoolCountModel overallModel) {
        List<NumberCountModel> modelList = new ArrayList<>();
        modelList.addAll(Arrays.asList(
                new NumberCountModel("在校总人数", "", overallModel.getOnCampusCount(), R.color.black),
                new NumberCountModel("已离校", "", overallModel.getHasLeaveSchoolCount(), R.color.black),
                new NumberCountModel("未离校", "", overallModel.getNoLeaveSchoolCount(), R.color.black),
                new NumberCountModel("已请假", "", overallModel.getHasLeaveCount(), R.color.black),
                new NumberCountModel("未请假", "", overallModel.getNoLeaveCount(), R.color.black),
                new NumberCountModel("", "", "", "")));
        return modelList;
    }
    /**
     * 分页获取学生离校列表
     */
    private void getClassStudentList(boolean loadMore) {
        String urlTail = "statistics/leave_school/v2/page";
        String baseUrl = ApiService.getStudentLeaveUrl(urlTail);
        KLog.d(baseUrl);
        if (!loadMore) {
            page = 1;
        }
        // The page label is updated before the response arrives. If an empty next page follows,
        // the label is put back in onResponse.
        tvPageNumber.setText(String.valueOf(page));

        // The progress dialog is dismissed in both callbacks. In onResponse that happens first,
        // before parsing, so a parse exception still closes it.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))//第n页
                .addParams("pageSize", "20")//每页m记录数
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(baseUrl);

        // 学院id	N
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }
        // 专业id	N
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        // 班级id	N
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }
        // 年级	N
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // 请假类型	N
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeCondition().getValue())) {
            getBuilder.addParams("leaveType", viewModel.getLeaveTypeCondition().getValue().getName());
        }
        // 日期	N
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveDateCondition().getValue())) {
            // The date condition holds a yyyy-MM-dd string, which is reformatted to yyyy-MM-dd
            // HH:mm:ss for this endpoint only.
            getBuilder.addParams("startTime", TimeUtils.getTime2String(viewModel.getLeaveDateCondition().getValue().getName(),"yyyy-MM-dd","yyyy-MM-dd HH:mm:ss"));
        }
        // For example, after a tap on tile 1 this adds leaveStatus=true, and after tile 4 it adds
        // status=false.
        if (!EmptyUtil.isNullOrEmpty(searchKeyword1)) {
            getBuilder.addParams(searchKeyword1, searchValue1);
            KLog.d(searchKeyword1 + " " + searchValue1);
        }
        if (!EmptyUtil.isNullOrEmpty(searchKeyword2)) {
            getBuilder.addParams(searchKeyword2, searchValue2);
            KLog.d(searchKeyword2 + " " + searchValue2);
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    //通过GSON 直接转成Bean对象
                    JBaseResponse baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<FutureLeaveSchoolStudentListModel>>>() {
                    }.getType());
                    // Each response replaces the list, so the table only ever shows the current
                    // page of up to 20 records. An unsuccessful result or a page with no records
                    // clears the table. When paging it instead shows the "no more data" toast,
                    // steps the page back and keeps the rows already shown.
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult())
                            && !EmptyUtil.isNullOrEmpty(((BasePageModel) baseResponse.getResult()).getRecordsX())) {
                        studentInfoModelList = new ArrayList<>();
                        studentInfoModelList.addAll(((BasePageModel) baseResponse.getResult()).getRecordsX());
                    } else {
                        studentInfoModelList = new ArrayList<>();
                        if (loadMore) {
                            ToastUtils.show(R.string.base_no_more_data);
                            if (page > 1) {
                                page = page - 1;
                                tvPageNumber.setText(String.valueOf(page));
                            }
                            return;
                        } else {
                            studentInfoModelList = new ArrayList<>();
                        }
                    }
                    // Reached for a page with records, or for an empty first load, which then
                    // shows an empty table.
                    setClassView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 班级表 展示界面
     */
    private void setClassView() {
        // The row click listener is set on the TableData after setData, so each new data set gets
        // its own listener. Any table error is only printed.
        try {
            table.setData(studentInfoModelList);
            table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<FutureLeaveSchoolStudentListModel>() {
                @Override
                public void onClick(Column column, FutureLeaveSchoolStudentListModel leaveSchoolStudentListModel, int col, int row) {
                    // Opens the portrait screen, passing the row's id card under the extra key
                    // "sfz".
                    context.startActivity(new Intent(context, ShowStudentPortraitActivity.class).putExtra("sfz", leaveSchoolStudentListModel.getIdCard()));
                }
            });
            table.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btnLastPage, R.id.ivFilter, R.id.btnNextPage})
    public void onClick(View view) {
        int viewId = view.getId();

        // Previous works only above page 1. On page 2 it sets page to 1 and requests pageNo=1 as a
        // paging load; on page 1 it shows the first-page toast and sends nothing.
        if (viewId == R.id.btnLastPage) {
            if (ToolUtils.isFastClickAction(view)) {
                if (1 < page) {
                    page = page - 1;
                    getClassStudentList(true);
                } else {
                    ToastUtils.show(R.string.base_first_page);
                }
            }
        } else if (viewId == R.id.ivFilter) {
            // Opens the filter bottom sheet with a yyyy-MM-dd date pattern. The sheet's results
            // come back through the view model's search action observed in initViews.
            if (ToolUtils.isFastClickAction(view)) {
                SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd")
                        .show(getParentFragmentManager(), "");
            }
        } else if (viewId == R.id.btnNextPage) {
            // Next has no upper bound. For example, on page 3 it requests pageNo=4; if that page
            // is empty, onResponse steps page back to 3 and the page-3 rows stay in the table.
            if (ToolUtils.isFastClickAction(view)) {
                page = page + 1;
                getClassStudentList(true);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each value is stored under the same key that initConstants reads back, so renaming a key in
     * one place and not the other silently drops that value.
     */
    public static LeaveSchoolStudentListFragment getNewInstance(String facultyId, String facultyName,
                                                                String classId, String className,
                                                                String type,
                                                                String searchKeyword1,
                                                                String searchValue1,
                                                                String searchKeyword2,
                                                                String searchValue2,
                                                                String itemTitle) {
        Bundle bundle = new Bundle();
        LeaveSchoolStudentListFragment fragment = new LeaveSchoolStudentListFragment();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("type", type);
        bundle.putString("SEARCH_KEYWORD1", searchKeyword1);
        bundle.putString("SEARCH_VALUE1", searchValue1);
        bundle.putString("SEARCH_KEYWORD2", searchKeyword2);
        bundle.putString("SEARCH_VALUE2", searchValue2);
        bundle.putString("DIALOG_CONTENT_TITLE", itemTitle);
        fragment.setArguments(bundle);
        return fragment;
    }
}
