/*
 * Shows leave statistics for students as a grid of per-type counts above a paged list of student
 * leave records. Both are filled by GET requests built from filter conditions held in an
 * activity-scoped StudentInfoViewModel. When the view is created, the arguments seed the fields
 * and the view model's conditions, and then getCountData fills the grid while getClassStudentList
 * fills the list. Deleting a chip, a search action of "action", a tap on a grid tile, the paging
 * buttons or scrolling to the bottom each re-run one or both requests. The page number and the
 * isLoading flag are shared by every paging trigger and the list callback, which steps the page
 * back when a further page comes back empty.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.brivavia.wisdom.ui.activity.count.adapter.LeaveOtherStateListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.LeaveStateListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.LeaveInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.LeaveOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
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
import java.util.List;

import okhttp3.Call;

/**
 * 请假概况列表
 */
@SuppressLint("NonConstantResourceId")
public class LeaveListOverallNewFragment extends Fragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so these view fields are null until that call and
     * may only be used from onViewCreated onward.
     */
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.nsvContent)
    NestedScrollView nsvContent;

    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    /**
     * Shown above the standard list and hidden by setClassView when searchValue1 is "其他", because
     * that layout gets a blank leading item instead.
     */
    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.bottomXRecyclerView)
    XRecyclerView bottomXRecyclerView;

    /**
     * Hidden in initViews, although tvPageNumber inside it is still updated on every list request.
     */
    @BindView(R.id.rlPageContent)
    RelativeLayout rlPageContent;
    /**
     * Mirrors page; it is set when each list request starts and again when an empty further page
     * is rolled back.
     */
    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;

    private SharedPreferences preferences;

    /**
     * Chip row listing the active filter conditions; it is rebuilt from
     * viewModel.getSearchResult() after every change.
     */
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Grid adapter where setView always puts the total tile at position 0, ahead of one tile per
     * leave type.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Both list adapters receive the same records; setClassView decides which one
     * bottomRecyclerView shows.
     */
    private LeaveStateListAdapter studentListAdapter;
    private LeaveOtherStateListAdapter studentOtherLeaveAdapter;

    /**
     * Scoped to the activity, so the conditions and flags are shared with anything else that asks
     * the same activity's provider for this view model.
     */
    private StudentInfoViewModel viewModel;
    /**
     * 上下文
     */
    private Context context;

    /**
     * Seeded from the arguments; facultyId and classId are then overwritten from the view model's
     * conditions on every request.
     */
    private String start, end, classId, className, facultyId, facultyName;
    private String leaveCountTypeId, leaveCountTypeName;
    /**
     * A keyword/value pair becomes an extra query parameter on the list request only when its
     * keyword is non-empty; grid taps clear both pairs, and searchValue1 also picks the list
     * layout.
     */
    private String searchKeyword1, searchValue1, searchKeyword2, searchValue2, itemTitle;

    /**
     * Suffix added to every grid title: "（人次）" when the stats type id is "1", otherwise "（人）".
     */
    private String leaveCountType;

    /**
     * Replaced only by a successful, non-empty statistics response, so a failed refresh leaves the
     * previous grid in place.
     */
    private LeaveOverallModel overallModel;
    /**
     * Null until the first list response arrives; a first-page request replaces it and a
     * further-page request appends to it.
     */
    private List<LeaveInfoModel> studentInfoModelList;
    /**
     * One-based page number; it is reset to 1 by every list request whose isMore is false.
     */
    private int page = 1;
    /**
     * True from the start of a list request until either callback runs; only the scroll trigger
     * checks it, and the paging buttons do not.
     */
    private boolean isLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_overall_count_list, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run before initViews, since initViews reads context, viewModel and
        // the argument fields; both must finish before the requests read the conditions and
        // tvPageNumber.
        initConstants();
        initViews();
        // The two requests are independent, and their responses may arrive in either order.
        getCountData();
        getClassStudentList(false);
    }

    /**
     * 初始化数据
     */
    private void initConstants() {
        context = getActivity();
        // Read and stored here, but nothing else in this class reads these preferences.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These flags are rewritten each time the view is created, replacing whatever another
        // screen that shares the view model had set.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowGrade = false;
        viewModel.isShowLeaveCountType = true;
        // Without arguments every string field stays null and no leave-count condition is set, so
        // leaveCountType remains null until a stats type condition appears.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            start = getArguments().getString("start", "");
            end = getArguments().getString("end", "");
            leaveCountTypeId = getArguments().getString("leave_count_type", "");
            leaveCountTypeName = getArguments().getString("leave_count_type_name", "");
            searchKeyword1 = getArguments().getString("SEARCH_KEYWORD1", "");
            searchValue1 = getArguments().getString("SEARCH_VALUE1", "");
            searchKeyword2 = getArguments().getString("SEARCH_KEYWORD2", "");
            searchValue2 = getArguments().getString("SEARCH_VALUE2", "");
            itemTitle = getArguments().getString("DIALOG_CONTENT_TITLE", "");

            // Only the exact string "1" selects the per-visit label. Any other id, including ""
            // from a missing argument, gets "人统计" and "（人）", so an id of "2" gives "（人）".
            if ("1".equals(leaveCountTypeId)) {
                viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition(leaveCountTypeId, "人次统计", "leaveCountType"));
                leaveCountType = "（人次）";
            } else {
                viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition(leaveCountTypeId, "人统计", "leaveCountType"));
                leaveCountType = "（人）";
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The filter icon is shown, and the page bar stays hidden.
        ivFilter.setVisibility(View.VISIBLE);
        rlPageContent.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Registers the condition types that the chip row displays.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.addSearchStatus("leaveCountType");
        // Deleting a chip removes its condition from the shared view model by type, rebuilds the
        // chips and reloads both views; the list goes back to page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                //删除内存里对应条件
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                //刷新列表
                getCountData();
                getClassStudentList(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Any chip tap opens the filter sheet rather than editing that chip; isFastClick
                // debounces repeated taps.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
                }
            }
        });

        // Padding values are raw pixels, not dp.
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns, with dividers drawn in both directions.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));

        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                // Clears both keyword pairs first, so a filter from the arguments or from an
                // earlier tap does not carry over.
                searchKeyword1 = "";
                searchValue1 = "";
                searchKeyword2 = "";
                searchValue2 = "";
                // The total tile reloads the list with no type filter and returns before
                // setSelectTitle, so the previously selected title stays marked.
                if (position == 0) {
                    getClassStudentList(false);
                    return;
                }
                // Positions are matched to fixed type names, not to the tapped item's title. For
                // example, tapping position 2 sends type=事假 with pageNo=1.
                searchKeyword1 = "type";
                switch (position) {
                    case 1:
                        searchValue1 = "病假";
                        break;
                    case 2:
                        searchValue1 = "事假";
                        break;
                    case 3:
                        searchValue1 = "活动";
                        break;
                    case 4:
                        searchValue1 = "大赛";
                        break;
                    case 5:
                        searchValue1 = "培训";
                        break;
                    case 6:
                        searchValue1 = "假期";
                        break;
                    case 7:
                        searchValue1 = "实习";
                        break;
                    case 8:
                        searchValue1 = "其他";
                        break;
                }

                // Positions past 8 leave searchValue1 empty, so no request is sent, yet the tapped
                // title is still marked as selected.
                if (!EmptyUtil.isNullOrEmpty(searchValue1)) {
                    getClassStudentList(false);
                }
                mNumberAdapter.setSelectTitle(item.getTitle());
            }
        });

        // Preselects the tile named by the itemTitle argument, although the grid stays empty until
        // getCountData responds.
        mNumberAdapter.setSelectTitle(itemTitle);

        // Created here so that setShowFirstRow and its listener can be configured before
        // setClassView first assigns it.
        studentOtherLeaveAdapter = new LeaveOtherStateListAdapter(context);
        // Given the standard adapter with pull-to-refresh turned off; setClassView later fills
        // bottomRecyclerView rather than this view.
        bottomXRecyclerView.setVisibility(View.VISIBLE);
        bottomXRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomXRecyclerView.setAdapter(studentListAdapter = new LeaveStateListAdapter(context));
        bottomXRecyclerView.setPadding(0, 15, 0, 0);
        bottomXRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        bottomXRecyclerView.setPullRefreshEnabled(false);
        // Fires only when scrollY exactly equals the child's bottom minus the viewport height. For
        // example, a child bottom of 2000 and a height of 800 trigger at 1200. Each hit while no
        // student request is pending moves to the next page and loads it with isMore true.
        nsvContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 判断是否滚动到底部
                if (!isLoading && scrollY == (v.getChildAt(0).getBottom() - v.getHeight())) {
                    //滚动到底部时加载下一页
                    page++;
                    getClassStudentList(true);
                }
            }
        });

        // The alternative layout shows its first row, and setClassView inserts a blank
        // LeaveInfoModel at index 0 to fill it.
        studentOtherLeaveAdapter.setShowFirstRow(true);
        studentOtherLeaveAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<LeaveInfoModel>() {
            @Override
            public void onItemClick(View itemView, LeaveInfoModel item, int position) {
                // Rows without an ID card do nothing; any other row opens the portrait screen with
                // that card under the extra "sfz".
                if (ToolUtils.isFastClickAction(itemView)) {
                    if (EmptyUtil.isNullOrEmpty(item.getIdCard())) {
                        return;
                    }
                    context.startActivity(new Intent(context, ShowStudentPortraitActivity.class).putExtra("sfz", item.getIdCard()));
                }
            }
        });

        // The standard layout hides its own first row, because llListBackground supplies the
        // column headers.
        studentListAdapter.setShowFirstRow(false);
        studentListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<LeaveInfoModel>() {
            @Override
            public void onItemClick(View itemView, LeaveInfoModel item, int position) {
                // Same behaviour as the alternative adapter: a debounced tap that is ignored when
                // the ID card is empty.
                if (ToolUtils.isFastClickAction(itemView)) {
                    if (EmptyUtil.isNullOrEmpty(item.getIdCard())) {
                        return;
                    }
                    context.startActivity(new Intent(context, ShowStudentPortraitActivity.class).putExtra("sfz", item.getIdCard()));
                }
            }
        });

        // Argument values are pushed into the view model only when non-empty, so an empty argument
        // leaves whatever condition the shared view model already holds.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        }
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        }
        if (!EmptyUtil.isNullOrEmpty(start)) {
            // Start and end conditions use the same string as both id and label.
            viewModel.getStartCondition().setValue(new SearchCondition(start, start, "start"));
        }
        if (!EmptyUtil.isNullOrEmpty(end)) {
            viewModel.getEndCondition().setValue(new SearchCondition(end, end, "end"));
        }
        // Built after the conditions are set, so filters that came from the arguments show up as
        // chips right away.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        //筛选
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), it -> {
            if ("action".equals(it)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                //刷新列表
                getCountData();
                getClassStudentList(false);
            }
        });

        // Column headers for the standard list layout.
        tvContent1.setText("学生名称");
        tvContent2.setText("请假类型");
        tvContent3.setText("请假时长");
        tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
        llListBackground.setBackgroundResource(R.color.white);
    }

    /**
     * Fetches the grid statistics. It sends a fixed pageSize of 120 with createTime descending
     * order and adds each filter only when its condition is non-empty; it sets no loading flag and
     * shows no dialog.
     */
    private void getCountData() {
        String url = ApiService.getStudentLeaveUrl("student_leave_statistics/leave_type_statistics");
        KLog.d(url);
        // The access token is read again for each request and sent as the X-Access-Token header.
        GetBuilder getBuilder = OkHttpUtils.get().addParams("pageSize", "120").addParams("column", "createTime").addParams("order", "desc").addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            getBuilder.addParams("startTime", viewModel.getStartCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            getBuilder.addParams("endTime", viewModel.getEndCondition().getValue().getId());
        }
        // leaveCountType is recomputed here before sending, so a stats type chosen in the filter
        // sheet changes the grid titles. Switching to id "1", for example, gives the total tile
        // "请假（人次）".
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveCountTypeCondition().getValue())) {
            getBuilder.addParams("statsType", viewModel.getLeaveCountTypeCondition().getValue().getId());

            if ("1".equals(viewModel.getLeaveCountTypeCondition().getValue().getId())) {
                leaveCountType = "（人次）";
            } else {
                leaveCountType = "（人）";
            }
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure only shows a toast, and the existing grid stays as it was.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // An unsuccessful result, an empty result or a parse exception all leave
                // overallModel and the grid unchanged.
                try {
                    JBaseResponse<LeaveOverallModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<LeaveOverallModel>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                        overallModel = jBaseResponse.getResult();
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The total tile is built separately and inserted at index 0. For example, a total of 30 with
     * types [病假 10, 事假 20] under "（人）" gives the tiles "请假（人）" 30, "病假（人）" 10 and "事假（人）" 20.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            //总计增加
            NumberCountModel m1 = new NumberCountModel("请假" + leaveCountType, "累计", overallModel.getTotalNum(), R.color.item_blue);
            List<NumberCountModel> numberCountModelList = getNumberCount(overallModel.getTypeList());
            numberCountModelList.add(0, m1);
            mNumberAdapter.setInfoList(numberCountModelList);
        }
    }

    /**
     * Builds one tile per type from its name plus the current suffix, its count and its
     * proportion. A null type list throws here, and the catch in getCountData's callback absorbs
     * it, leaving the grid unchanged.
     */
    private List<NumberCountModel> getNumberCount(List<LeaveOverallModel.TypeList> typeLists) {
        List<NumberCountModel> numberCountModelList = new ArrayList<>();
        for (LeaveOverallModel.TypeList typeList : typeLists) {
            numberCountModelList.add(new NumberCountModel(typeList.getName() + leaveCountType, "占比", typeList.getNum(), typeList.getProportion()));
        }
        return numberCountModelList;
    }

    /**
     * With isMore false it resets page to 1 and replaces the records; with isMore true it keeps
     * page as the caller set it and appends. The progress dialog opened here is closed in both
     * callbacks.
     */
    private void getClassStudentList(boolean isMore) {
        String url = ApiService.getStudentLeaveUrl("student_leave_statistics/student_page");
        KLog.d(url);

        if (!isMore) {
            page = 1;
        }
        // Shown before the response arrives, so the label displays the requested page even while
        // it is loading.
        tvPageNumber.setText(String.valueOf(page));

        // Set before the request is sent, so a scroll event that fires during the request cannot
        // start another page.
        isLoading = true;
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        // List pages hold 20 records each.
        GetBuilder getBuilder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page)).addParams("pageSize", "20").addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            getBuilder.addParams("startTime", viewModel.getStartCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            getBuilder.addParams("endTime", viewModel.getEndCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveCountTypeCondition().getValue())) {
            getBuilder.addParams("statsType", viewModel.getLeaveCountTypeCondition().getValue().getId());
        }
        // The keyword itself becomes the parameter name. For example, "type" with "事假" sends
        // type=事假.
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
                isLoading = false;
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // Cleared first, so that an exception during parsing below still lets scrolling
                // request pages again.
                isLoading = false;
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<LeaveInfoModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<LeaveInfoModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())
                            && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecordsX())) {
                        if (isMore) {
                            studentInfoModelList.addAll(jBaseResponse.getResult().getRecordsX());
                        } else {
                            studentInfoModelList = jBaseResponse.getResult().getRecordsX();
                        }
                    } else {
                        // On an empty or unsuccessful result, a further-page request steps page
                        // back, for example from an empty page 4 to 3, and refreshes the label; a
                        // first-page request empties the list.
                        if (studentInfoModelList == null) {
                            studentInfoModelList = new ArrayList<>();
                        }
                        if (isMore) {
                            if (1 < page) {
                                page--;
                                tvPageNumber.setText(String.valueOf(page));
                            }
                            ToastUtils.show(R.string.base_no_more_data);
                        } else {
                            studentInfoModelList = new ArrayList<>();
                        }
                    }
                    // Runs on both branches, so the display always matches whatever
                    // studentInfoModelList now holds.
                    setClassView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setClassView() {
        try {
            // Both adapters get the same records; an empty or null list gives each of them a fresh
            // empty list instead.
            if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
                studentListAdapter.setInfoList(studentInfoModelList);
                studentOtherLeaveAdapter.setInfoList(studentInfoModelList);
            } else {
                studentListAdapter.setInfoList(new ArrayList<>());
                studentOtherLeaveAdapter.setInfoList(new ArrayList<>());
            }
            // The alternative layout is used when searchValue1 is "其他". A copy receives the blank
            // header item, so 5 records become 6 items while studentInfoModelList itself stays
            // unchanged for later appends.
            if ("其他".equals(searchValue1)) {
                //其他的时候显示特殊布局
                llListBackground.setVisibility(View.GONE);
                List<LeaveInfoModel> otherList = new ArrayList<>(studentInfoModelList);
                otherList.add(0, new LeaveInfoModel());
                studentOtherLeaveAdapter.setInfoList(otherList);
                bottomRecyclerView.setAdapter(studentOtherLeaveAdapter);
            } else {
                llListBackground.setVisibility(View.VISIBLE);
                bottomRecyclerView.setAdapter(studentListAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores all thirteen values under the keys that initConstants reads. A null value reads back
     * as "" there, because Bundle.getString with a default returns the default for a null mapping.
     */
    public static LeaveListOverallNewFragment getNewInstance(String facultyId, String facultyName, String classId, String className, String startTime, String endTime, String leaveCountTypeId, String leaveCountTypeName, String keyword1, String value1, String keyword2, String value2, String itemTitle) {
        Bundle bundle = new Bundle();
        LeaveListOverallNewFragment dialogFragment = new LeaveListOverallNewFragment();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("start", startTime);
        bundle.putString("end", endTime);
        bundle.putString("leave_count_type", leaveCountTypeId);
        bundle.putString("leave_count_type_name", leaveCountTypeName);
        bundle.putString("SEARCH_KEYWORD1", keyword1);
        bundle.putString("SEARCH_VALUE1", value1);
        bundle.putString("SEARCH_KEYWORD2", keyword2);
        bundle.putString("SEARCH_VALUE2", value2);
        bundle.putString("DIALOG_CONTENT_TITLE", itemTitle);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    /**
     * ButterKnife routes all three buttons here, and each one is debounced per view with
     * isFastClickAction.
     */
    @OnClick({R.id.ivFilter, R.id.btnLastPage, R.id.btnNextPage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    // Opens the same filter sheet as a tap on a chip.
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnLastPage:
                if (ToolUtils.isFastClickAction(view)) {
                    // Steps back only from pages above 1. The request uses isMore true so that
                    // page is not reset; page 3 goes to 2, for example.
                    if (1 < page) {
                        page = page - 1;
                        getClassStudentList(true);
                    } else {
                        ToastUtils.show(R.string.base_first_page);
                    }
                }
                break;
            case R.id.btnNextPage:
                if (ToolUtils.isFastClickAction(view)) {
                    // There is no upper bound here; an empty result for the new page is rolled
                    // back by the list callback.
                    page = page + 1;
                    getClassStudentList(true);
                }
                break;
        }
    }
}
