/*
 * Shows leave-school statistics as a three-column grid of counts and ratios on top, a paged
 * student list below, and a row of removable condition chips. Faculty, major, class, grade,
 * vacation and date conditions live in a StudentInfoViewModel scoped to the host activity; the
 * fragment arguments seed them, and both requests read them back each time they run. getCountData
 * fills the grid and getClassStudentList fills the list. Removing a chip or posting "action" to
 * the view model's search action reruns both requests, while a grid tap that sets a filter and the
 * paging buttons rerun only the list. The views must be bound and initConstants must run before
 * initViews, because the listeners and requests use the fields it sets.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave;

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

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.LeaveSchoolStateListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsLeaveSchoolCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsLeaveSchoolListModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchVacationLeaveSchoolBottomSheetFragment;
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
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Create it through getNewInstance so that initConstants finds its arguments; without a Bundle,
 * every argument-backed field stays null.
 */
@Deprecated
public class LeaveSchoolStudentListFragment extends Fragment {

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;

    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    /**
     * Taken from the host activity's ViewModelProvider, so other users of that provider see the
     * same conditions and search action as this fragment.
     */
    private StudentInfoViewModel viewModel;
    /**
     * Receives the rebuilt studentInfoModelList after each load that is not a failed page step.
     */
    private LeaveSchoolStateListAdapter studentListAdapter;
    /**
     * Replaced by a new list on every response rather than appended to, so a page step shows only
     * that page.
     */
    private List<StatisticsLeaveSchoolListModel> studentInfoModelList;
    /**
     * Gets the tiles from getNumberCount, plus the title of the initially chosen or last tapped
     * tile through setSelectTitle.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Shows one chip per condition currently held by the view model, refreshed from
     * getSearchLeaveSchoolResult.
     */
    private SelectOptionListAdapter mSearchAdapter;

    /**
     * Seeded from the arguments, then overwritten with the view model's faculty id whenever either
     * request runs while that condition is set.
     */
    private String facultyId;
    /**
     * Like facultyId, this is overwritten from the view model's class condition on each request.
     */
    private String classId;
    private String className;
    private String facultyName;
    /**
     * Used once in initViews to seed the date conditions; the requests read dates from the view
     * model only.
     */
    private String start, end;
    /**
     * Up to two extra query parameter name/value pairs for the list request only. They are seeded
     * from the arguments and rewritten by grid taps, and a pair with an empty name is not sent.
     */
    private String searchKeyword1, searchValue1, searchKeyword2, searchValue2;
    /**
     * Title of the tile to mark as selected before any tap.
     */
    private String itemTitle;
    private String mVacationName, mVacationId;
    private Context context;
    private SharedPreferences preferences;

    /**
     * Latest count result that the server reported as successful and non-empty; it is only
     * replaced, never cleared.
     */
    private StatisticsLeaveSchoolCountModel overallModel;

    /**
     * 1-based page number sent as pageNo. A fresh query resets it to 1, and the paging buttons
     * move it.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_list, container, false);
        // Binding here fills every @BindView field before onViewCreated, which is where initViews
        // first touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because initViews reads context, viewModel and every argument field
        // that this call sets.
        initConstants();
        initViews();

        // Both requests are asynchronous and independent, so their callbacks can arrive in either
        // order.
        getCountData(); //获取统计条件数据

        getClassStudentList(false); //获取列表数据
    }

    private void initConstants() {
        // The host activity; it is later used to build adapters and decorations and to start the
        // portrait activity.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        //ViewModel
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        //一般默认条件
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowGrade = true;
        viewModel.isShowVacation = true;

        // Bundle.getString with a default returns the empty string both for a missing key and for
        // a key that holds null, so the fields are non-null once arguments exist.
        Bundle arg = getArguments();
        if (null != arg) {
            facultyId = arg.getString("academic_id", "");
            classId = arg.getString("class_id", "");
            className = arg.getString("class_name", "");
            facultyName = arg.getString("academic_name", "");
            start = arg.getString("start", "");
            end = arg.getString("end", "");
            mVacationName = arg.getString("vacation_name", "");
            mVacationId = arg.getString("vacation_id", "");
            searchKeyword1 = arg.getString("SEARCH_KEYWORD1", "");
            searchValue1 = arg.getString("SEARCH_VALUE1", "");
            searchKeyword2 = arg.getString("SEARCH_KEYWORD2", "");
            searchValue2 = arg.getString("SEARCH_VALUE2", "");
            itemTitle = arg.getString("DIALOG_CONTENT_TITLE", "");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // These four types decide which conditions the chip row can show.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.addSearchStatus("startDate");
        mSearchAdapter.addSearchStatus("vacationName");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Clears only the tapped chip's condition type, redraws the chips from what
                // remains, and reruns both requests so that counts and list match the narrower
                // conditions.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                getCountData();
                getClassStudentList(false); //获取列表数据
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Tapping any chip opens the same search bottom sheet as the filter icon, with the
                // same labels and date pattern.
                if (ToolUtils.isFastClick()) {
                    SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance(
                            "筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset),
                            "yyyy-MM-dd HH:mm:ss")
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns hold the nine tiles from getNumberCount as three full rows, so tile
        // positions 0 to 8 line up with the switch below.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null)); //动态设置 分隔样式
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null)); //动态设置 分隔样式
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                // Clearing all four first means a tap replaces any filter that came from the
                // arguments or an earlier tap, including the second pair, which no tile ever sets
                // again.
                searchKeyword1 = "";
                searchValue1 = "";
                searchKeyword2 = "";
                searchValue2 = "";
                // Positions 0, 7 and 8 match no case, so both keywords stay empty. Only position 0
                // then reloads the unfiltered list. The selected title below still changes.
                switch (position) {
                    case 1: //已请假
                        searchKeyword1 = "status";
                        searchValue1 = "true";
                        break;
                    case 2: //未请假
                        searchKeyword1 = "status";
                        searchValue1 = "false";
                        break;
                    case 3: //已离校
                        searchKeyword1 = "leaveStatus";
                        searchValue1 = "true";
                        break;
                    case 4: //未离校
                        searchKeyword1 = "leaveStatus";
                        searchValue1 = "false";
                        break;
                    case 5: //已返校
                        searchKeyword1 = "backSchoolStatus";
                        searchValue1 = "true";
                        break;
                    case 6: //未返校
                        searchKeyword1 = "backSchoolStatus";
                        searchValue1 = "false";
                        break;
                }
                // Example: tapping position 4 sends leaveStatus=false with pageNo reset to 1. The
                // counts are not refetched, because getCountData ignores these keywords.
                if (!EmptyUtil.isNullOrEmpty(searchValue1) || position == 0) {
                    getClassStudentList(false);
                }
                mNumberAdapter.setSelectTitle(item.getTitle());
            }
        });
        // Applied before any count data arrives, so the selection comes from the argument title
        // until the user taps a tile.
        mNumberAdapter.setSelectTitle(itemTitle);

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(studentListAdapter = new LeaveSchoolStateListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        bottomRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null)); //动态设置 分隔样式
        studentListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StatisticsLeaveSchoolListModel>() {
            @Override
            public void onItemClick(View itemView, StatisticsLeaveSchoolListModel item, int position) {
                // Opens the portrait only for rows with a non-empty id card, passing it under the
                // extra key "sfz".
                if (ToolUtils.isFastClickAction(itemView)) {
                    if (!EmptyUtil.isNullOrEmpty(item.getIdCard())) {
                        context.startActivity(new Intent(context, ShowStudentPortraitActivity.class).putExtra("sfz", item.getIdCard()));
                    }
                }
            }
        });

        // Argument values become view model conditions here, before the first requests read them.
        // isShowAcademic is true only when a faculty id was passed.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
            viewModel.isShowAcademic = true;
        } else {
            viewModel.isShowAcademic = false;
        }
        // The class condition is seeded only when an id exists; a class name without an id is
        // dropped.
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        }

        if (!EmptyUtil.isNullOrEmpty(mVacationId)) {
            // The vacation id is the id of the condition and the vacation name is its display text.
            viewModel.getVacationNameCondition().setValue(new SearchCondition(mVacationId, mVacationName, "vacationName"));
        }

        if (!EmptyUtil.isNullOrEmpty(start)) {
            // Dates use the same raw string as both id and label.
            viewModel.getStartDateCondition().setValue(new SearchCondition(start, start, "startDate"));
        }
        if (!EmptyUtil.isNullOrEmpty(end)) {
            viewModel.getEndDateCondition().setValue(new SearchCondition(end, end, "endDate"));
        }

        // Draws the chips once from the seeded conditions, since the observer below redraws them
        // only on "action".
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
        // Observing with the view lifecycle owner stops the callbacks once the view is destroyed.
        // Any value other than "action" is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), code -> {
            if ("action".equals(code)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                getCountData(); //获取统计条件数据
                getClassStudentList(false); //获取列表数据
            }
        });


        llListBackground.setVisibility(View.GONE);
    }

    /**
     * Fetches the aggregate counts under the view model's conditions only, so tapping a tile or
     * paging leaves the grid unchanged.
     */
    private void getCountData() {
        String url = ApiService.getStudentLeaveUrl("statistics/leave_school/v1/count");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils
                .get()
                .addParams("pageSize", "10")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        // Each condition adds its id only when set. The faculty and class ids are also copied back
        // into the fields.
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
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            builder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            builder.addParams("startTime", viewModel.getStartCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            builder.addParams("endTime", viewModel.getEndCondition().getValue().getId());
        }

        // A network error shows a server toast. A parse failure or an unsuccessful or empty result
        // only logs or does nothing, and the grid keeps its previous tiles.
        builder.build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JBaseResponse<StatisticsLeaveSchoolCountModel> resultResponse =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StatisticsLeaveSchoolCountModel>>() {
                                    }.getType());

                            if (resultResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(resultResponse.getResult())) {
                                // Stored before setView, so setView always sees the newest
                                // successful result.
                                overallModel = resultResponse.getResult();
                                setView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
        );
    }

    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Replaces the whole tile list on each successful count response.
            mNumberAdapter.setInfoList(getNumberCount(overallModel));
        }
    }

    /**
     * Tile order must match the grid-tap switch: 0 is the on-campus total, 1 and 2 leave taken or
     * not, 3 and 4 left school or not, and 5 and 6 returned or not. The total tile passes a colour
     * where the others pass a ratio.
     */
    private List<NumberCountModel> getNumberCount(StatisticsLeaveSchoolCountModel countModel) {
        List<NumberCountModel> list = new ArrayList<>();
        NumberCountModel model1 = new NumberCountModel("在校总人数", "", countModel.getOnCampusCount(), R.color.black);
        NumberCountModel model2 = new NumberCountModel("已请假（假期）", "占比", countModel.getHasLeaveCount(), countModel.getHasLeaveRatio());
        NumberCountModel model3 = new NumberCountModel("未请假（假期）", "占比", countModel.getNoLeaveCount(), countModel.getNoLeaveRatio());
        NumberCountModel model4 = new NumberCountModel("已离校", "占比", countModel.getHasLeaveSchoolCount(), countModel.getHasLeaveSchoolRatio());
        NumberCountModel model5 = new NumberCountModel("未离校", "占比", countModel.getNoLeaveSchoolCount(), countModel.getNoLeaveSchoolRatio());
        NumberCountModel model6 = new NumberCountModel("已返校", "占比", countModel.getHasBackSchoolCount(), countModel.getHasBackSchoolRatio());
        NumberCountModel model7 = new NumberCountModel("未返校", "占比", countModel.getNoBackSchoolCount(), countModel.getNoBackSchoolRatio());
        NumberCountModel model8 = new NumberCountModel("","","","");
        // The blank model8 is added twice, as positions 7 and 8, which completes the third row of
        // the three-column grid.
        list.addAll(Arrays.asList(model1, model2, model3, model4, model5, model6, model7, model8, model8));
        return list;
    }


    /**
     * A fresh query (isLoadMore false) starts again from page 1. A page step keeps the page value
     * that onClick already moved.
     */
    private void getClassStudentList(boolean isLoadMore) {
        String url = ApiService.getStudentLeaveUrl("statistics/leave_school/v1/page");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // The page is shown before the request; a failed page step later moves it back and shows
        // it again.
        tvPageNumber.setText(String.valueOf(page));
        // Both callbacks cancel this dialog: onError after its toast, and onResponse before
        // parsing.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        GetBuilder builder = OkHttpUtils
                .get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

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
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            builder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            builder.addParams("startTime", viewModel.getStartCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            builder.addParams("endTime", viewModel.getEndCondition().getValue().getId());
        }

        // The extra pairs are added after the view model conditions. A tile filter such as
        // status=true narrows the same query that the conditions define.
        if (!EmptyUtil.isNullOrEmpty(searchKeyword1)) {
            builder.addParams(searchKeyword1, searchValue1);
            KLog.d(searchKeyword1 + " " + searchValue1);
        }
        if (!EmptyUtil.isNullOrEmpty(searchKeyword2)) {
            builder.addParams(searchKeyword2, searchValue2);
            KLog.d(searchKeyword2 + " " + searchValue2);
        }

        builder.build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelled before parsing so that the dialog closes even if parsing
                            // throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);

                            JBaseResponse<BasePageModel<StatisticsLeaveSchoolListModel>> infoResponse =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StatisticsLeaveSchoolListModel>>>() {
                                    }.getType());

                            if (infoResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(infoResponse.getResult())) {
                                studentInfoModelList = new ArrayList<>();
                                // An empty model takes index 0 ahead of the records, so a page of
                                // 20 records becomes a list of 21.
                                studentInfoModelList.add(new StatisticsLeaveSchoolListModel());
                                studentInfoModelList.addAll(infoResponse.getResult().getRecordsX());


                            } else {
                                studentInfoModelList = new ArrayList<>();
                                // On failure or an empty result a fresh query clears the adapter.
                                // When loading a page, page steps back and the shown list stays.
                                if (isLoadMore) {
                                    ToastUtils.show(R.string.base_no_more_data);
                                    page--;
                                    tvPageNumber.setText(String.valueOf(page));
                                    return;
                                } else {
                                    studentInfoModelList = new ArrayList<>();
                                }
                            }
                            // Reached on success and on a failed fresh query, which empties the
                            // adapter. A failed page step has already returned.
                            setClassView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    private void setClassView() {
        try {
            // Any exception from the adapter is only logged, and the rows it showed before stay in
            // place.
            studentListAdapter.setInfoList(studentInfoModelList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.btnLastPage, R.id.btnNextPage, R.id.ivFilter})
    public void onClick(View v) {
        // The same handler serves both paging buttons and the filter icon, and each branch is
        // guarded by ToolUtils.isFastClickAction.
        switch (v.getId()) {
            case R.id.btnLastPage: //上一页
                if (ToolUtils.isFastClickAction(v)) {
                    // Example: from page 3 this requests pageNo=2. On page 1 it shows the
                    // first-page toast and sends no request.
                    if (1 < page) {
                        page--;
                        // Passing true keeps the decremented page instead of resetting it to 1.
                        getClassStudentList(true);
                    } else {
                        ToastUtils.show(R.string.base_first_page);
                    }
                }
                break;
            case R.id.btnNextPage: //下一页
                if (ToolUtils.isFastClickAction(v)) {
                    // There is no upper bound. Stepping past the last page gets the "no more data"
                    // toast, and page returns to the last page with its list kept.
                    page++;
                    getClassStudentList(true);
                }
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(v)) {
                    // Opens the same search bottom sheet as a chip tap. Its result comes back
                    // through the view model's search action observed in initViews.
                    SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance(
                            "筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset),
                            "yyyy-MM-dd HH:mm:ss")
                            .show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * Adds nothing to the base behaviour, so a return to this screen does not reload data.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Packs the thirteen values into arguments under the keys that initConstants reads; any null
     * passed here reads back as an empty string.
     */
    public static LeaveSchoolStudentListFragment getNewInstance(
            String academicId,
            String academicName,
            String classId,
            String className,
            String start,
            String end,
            String vacationName,
            String vacationId,
            String searchKeyword1,
            String searchValue1,
            String searchKeyword2,
            String searchValue2,
            String itemTitle) {
        // The keys below must match initConstants exactly, or the value is read back as the empty
        // default.
        Bundle arg = new Bundle();
        LeaveSchoolStudentListFragment frg = new LeaveSchoolStudentListFragment();
        arg.putString("academic_id", academicId);
        arg.putString("academic_name", academicName);
        arg.putString("class_id", classId);
        arg.putString("class_name", className);
        arg.putString("start", start);
        arg.putString("end", end);
        arg.putString("vacation_name", vacationName);
        arg.putString("vacation_id", vacationId);
        arg.putString("SEARCH_KEYWORD1", searchKeyword1);
        arg.putString("SEARCH_VALUE1", searchValue1);
        arg.putString("SEARCH_KEYWORD2", searchKeyword2);
        arg.putString("SEARCH_VALUE2", searchValue2);
        arg.putString("DIALOG_CONTENT_TITLE", itemTitle);
        frg.setArguments(arg);
        return frg;
    }

}
