/*
 * Shows graduate handover and certificate statistics as three grids of count cells above a paged
 * student list, with a row of filter chips. Startup runs in order: arguments are read, views and
 * listeners are set up, shared conditions are seeded, and then getCountData requests the stats.
 * Each stats response first reloads page 1 of the student list and then fills the grids through
 * setView and getNumberCount. Faculty, major, class, grade and year filters live in the
 * activity-scoped StudentInfoViewModel. A tapped cell writes up to two key/value pairs into fields
 * that getClassStudentList adds to its query. Deleting a chip or receiving an "action" signal from
 * the view model reruns the whole chain.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.brivavia.wisdom.ui.activity.count.adapter.HandoverStateListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.HandoverInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.HandoverOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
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
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class HandoverListOverallFragment extends Fragment {

    //当前上下文
    private Context context;
    //状态管理
    private SharedPreferences preferences;
    /**
     * Obtained from the host activity's ViewModelProvider, so any fragment of the same activity
     * that asks for StudentInfoViewModel gets this instance and its search conditions.
     */
    private StudentInfoViewModel viewModel;

    //类别 学院id 班级 班级id名称
    private String type, facultyId, facultyName, classId, className;
    //毕业年份
    private String currentYear;
    /**
     * Title of the cell to highlight on first show. The same text goes to all three grids, so the
     * highlight is matched by title rather than by position.
     */
    private String itemTitle;
    /**
     * The first two keyword/value pairs are sent as extra query parameters of the student list
     * request, and only when the keyword is non-empty. They start from the arguments and are
     * overwritten by every cell click that gets past its guard.
     */
    private String searchKeyword1;
    private String searchValue1;

    private String searchKeyword2;
    private String searchValue2;

    /**
     * Of the third pair only the value is used: when non-empty it becomes currentYear.
     */
    private String searchKeyword3;
    private String searchValue3;

    /**
     * One-based page of the student list. It is reset to 1 by every non-paging reload and moved by
     * the previous/next buttons.
     */
    private int page = 1;
    /**
     * Records of the most recent list response. It is replaced on every response and is an empty
     * list when the response fails or is empty.
     */
    private List<HandoverInfoModel> studentInfoModelList;

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;
    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;

    private CountNumberListAdapter mNumberAdapter;
    private CountNumberListAdapter mNumberAdapter2;
    private CountNumberListAdapter mNumberAdapter3;
    private SelectOptionListAdapter mSearchAdapter;
    private HandoverStateListAdapter studentListAdapter;
    /**
     * Last successful stats result. It is read only by setView.
     */
    private HandoverOverallModel overallModel;

    /**
     * 填充当前的视图
     *
     * @return 返回当前的视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields here, so every view field is null until this call
        // has run.
        View view = inflater.inflate(R.layout.fragment_overall_count_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 视图层次建立后的数据传输
     *
     * @param view               传递进来的视图
     * @param savedInstanceState 传递进来的数据
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews needs the context, view model and argument fields, and
        // getCountData reads the conditions that initViews seeds.
        initConstants();
        initViews();
        getCountData();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Activity.MODE_PRIVATE);
        // The two flags are set to false before the chip adapter is built from the view model's
        // conditions.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        // Without arguments every argument field stays null, and the later isNullOrEmpty checks
        // treat them as unset.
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
            type = getArguments().getString("type", "");
            itemTitle = getArguments().getString("DIALOG_CONTENT_TITLE", "");
            KLog.d("标题：" + itemTitle);
        }
    }


    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Both the chip listeners and the chip contents are driven by viewModel.getSearchResult(),
        // which is re-read after each change.
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition searchCondition, int position) {
                // Removes the condition of the chip's type, redraws the chips, then reloads the
                // stats, which in turn reloads page 1 of the list.
                viewModel.deleteSearchCondition(searchCondition.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                getCountData();
            }
        });

        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition searchCondition, int position) {
                // The filter sheet opens only when ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.HORIZONTAL, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Positions follow the order of the list that setView builds for this grid. Position 0 is
        // all expected graduates with no filter, 1 is completeHandover=1, and 2 is
        // completeHandover=0. The second pair is always cleared here.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel numberCountModel, int position) {
                // Both pairs are cleared first, so a click never combines with the filter of an
                // earlier click.
                searchKeyword1 = "";
                searchValue1 = "";
                searchKeyword2 = "";
                searchValue2 = "";
                switch (position) {
                    case 0:
                        searchKeyword1 = "";
                        searchValue1 = "";
                        getClassStudentList(false);
                        break;
                    case 1:
                        searchKeyword1 = "completeHandover";
                        searchValue1 = "1";
                        getClassStudentList(false);
                        break;
                    case 2:
                        searchKeyword1 = "completeHandover";
                        searchValue1 = "0";
                        getClassStudentList(false);
                        break;
                }
                // The clicked title is passed to all three grids, which moves a single highlight
                // across them.
                mNumberAdapter.setSelectTitle(numberCountModel.getTitle());
                mNumberAdapter2.setSelectTitle(numberCountModel.getTitle());
                mNumberAdapter3.setSelectTitle(numberCountModel.getTitle());
            }
        });

        top2RecyclerView.setPadding(0, 15, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.HORIZONTAL, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel numberCountModel, int position) {
                if (2 == position) {
                    return;
                }
                searchKeyword1 = "";
                searchValue1 = "";
                searchKeyword2 = "";
                searchValue2 = "";
                switch (position) {
                    case -1:
                        searchKeyword1 = "completeHandover";
                        searchValue1 = "1";
                        getClassStudentList(false);
                        break;
                    // Positions follow the list order in setView: 0 is certificate issued
                    // (state=1), 1 is not issued (state=0). Both also require completeHandover=1.
                    // The blank cell at 2 is ignored before the filters are cleared.
                    case 0:
                        searchKeyword1 = "completeHandover";
                        searchValue1 = "1";
                        searchKeyword2 = "state";
                        searchValue2 = "1";
                        getClassStudentList(false);
                        break;
                    case 1:
                        searchKeyword1 = "completeHandover";
                        searchValue1 = "1";
                        searchKeyword2 = "state";
                        searchValue2 = "0";
                        getClassStudentList(false);
                        break;
                }
                mNumberAdapter.setSelectTitle(numberCountModel.getTitle());
                mNumberAdapter2.setSelectTitle(numberCountModel.getTitle());
                mNumberAdapter3.setSelectTitle(numberCountModel.getTitle());
            }
        });

        top3RecyclerView.setPadding(0, 15, 0, 0);
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.HORIZONTAL, null));
        top3RecyclerView.setAdapter(mNumberAdapter3 = new CountNumberListAdapter(context));
        // Cells come from getNumberCount, one per handover matter. A click lists students whose
        // handover is not complete and whose handoverMatterId equals the cell's side id, which
        // getNumberCount sets from the matter id.
        mNumberAdapter3.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel numberCountModel, int position) {
                // Clicks on position 7 or later leave both filter pairs, the list and the
                // highlighted title as they were.
                if (6 < position) {
                    return;
                }

                searchKeyword1 = "";
                searchValue1 = "";
                searchKeyword2 = "";
                searchValue2 = "";

                // This pair is set the same way whether or not type is "complete", even though the
                // grid then shows complete counts.
                searchKeyword1 = "completeHandover";
                searchValue1 = "0";
                searchKeyword2 = "handoverMatterId";
                searchValue2 = numberCountModel.getSideId();

                getClassStudentList(false);
                mNumberAdapter.setSelectTitle(numberCountModel.getTitle());
                mNumberAdapter2.setSelectTitle(numberCountModel.getTitle());
                mNumberAdapter3.setSelectTitle(numberCountModel.getTitle());
            }
        });

        // The highlight is applied before the grids have data, so it takes effect once setView
        // fills them with titles that match.
        mNumberAdapter.setSelectTitle(itemTitle);
        mNumberAdapter2.setSelectTitle(itemTitle);
        mNumberAdapter3.setSelectTitle(itemTitle);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(studentListAdapter = new HandoverStateListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        bottomRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL, null));
        // The list header row comes from the tvContent views set below, not from the adapter.
        studentListAdapter.setShowFirstRow(false);
        studentListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<HandoverInfoModel>() {
            @Override
            public void onItemClick(View itemView, HandoverInfoModel handoverInfoModel, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    // The tapped record is stored in the shared view model before the status
                    // dialog is shown. The dialog gets only an empty string.
                    viewModel.handoverInfoModel = handoverInfoModel;
                    StudentHandoverStatusDialog.getNewIntent("").show(getParentFragmentManager(), "");
                }
            }
        });

        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        }

        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        }

        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Only the value "action" triggers a refresh. It redraws the chips and reloads the stats,
        // and through them page 1 of the list. The observer is tied to the view lifecycle, so it
        // stops when the view is destroyed.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), value -> {
            if ("action".equals(value)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                getCountData();
            }
        });

        tvContent1.setText("学生名称");
        tvContent2.setText("学号");
        tvContent3.setText("状态说明");

        tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));

        llListBackground.setBackgroundResource(R.color.white);

        // The year comes from the third argument value if present, otherwise from the device's
        // current calendar year.
        if (!EmptyUtil.isNullOrEmpty(searchValue3)) {
            currentYear = searchValue3;
        } else {
            currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        }

        // A year condition that is already in the shared view model is kept. The default is set
        // only when there is none, with currentYear as id and "年" appended for the chip label.
        if (EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            viewModel.getGraduateYearCondition().setValue(new SearchCondition(currentYear, currentYear + "年", "graduateYear"));
        }
    }

    /**
     * 获取统计数据获取
     */
    private void getCountData() {
        // Requests the summary counts with the current filters. The page size of 120 and the
        // current value of page are sent with every call.
        String requestUrl = ApiService.getGraduateUrl("graduation-certificate/fac-class-stats");
        KLog.d(requestUrl);
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(requestUrl);

        // The faculty and class ids of the live conditions are copied back into the fields, so the
        // fields follow the filter sheet rather than the arguments.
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
        // The year condition can be removed through its chip. In that case the request falls back
        // to currentYear.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            builder.addParams("graduateYear", viewModel.getGraduateYearCondition().getValue().getId());
        } else {
            builder.addParams("graduateYear", currentYear);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast. The grids and the list keep their previous
                // content.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The list reload runs before parsing, so page 1 of the list is refreshed even
                    // when the stats response fails to parse or is unsuccessful.
                    getClassStudentList(false);
                    JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<HandoverOverallModel>>() {
                    }.getType());
                    // The grids are redrawn only on success with a non-empty result; otherwise
                    // they keep their last values. Parse errors are caught and printed.
                    if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty((HandoverOverallModel) jBaseResponse.getResult())) {
                        overallModel = (HandoverOverallModel) jBaseResponse.getResult();
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 设置统计数据视图
     */
    private void setView() {
        // Builds three cells for the top grid, in the order that its click positions rely on:
        // expected graduates, completed handover, and not completed handover. The second grid gets
        // issued and not-issued certificate cells plus a blank filler, which completes its
        // three-column row.
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            NumberCountModel graduateNum = new NumberCountModel("预计毕业生", overallModel.getGraduateNum(), overallModel.getGraduateNum(), false, R.color.item_blue);
            NumberCountModel hasCompleteHandoverNum = new NumberCountModel(false, true, "已完成离校交接", "占比", overallModel.getHasCompleteHandoverNum(), overallModel.getHasCompleteHandoverRatio(), R.color.black);
            NumberCountModel notCompleteHandoverNum = new NumberCountModel(false, true, "未完成离校交接", "占比", overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverRatio(), R.color.black);
            NumberCountModel hasCompleteHandoverNum2 = new NumberCountModel("已完成离校交接", overallModel.getHasCompleteHandoverNum(), overallModel.getHasCompleteHandoverNum(), false, R.color.item_blue);
            NumberCountModel hasIssuedNum = new NumberCountModel(false, true, "已颁发毕业证", "占比", overallModel.getHasIssuedNum(), overallModel.getHasIssuedRatio(), R.color.black);
            NumberCountModel notIssuedNum = new NumberCountModel(false, true, "未颁发毕业证", "占比", overallModel.getNotIssuedNum(), overallModel.getNotIssuedRatio(), R.color.black);
            NumberCountModel notCompleteHandoverNum2 = new NumberCountModel("未完成离校交接", overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverNum(), false, R.color.item_blue);
            NumberCountModel separate = new NumberCountModel("", "", "", "", R.color.black);
            mNumberAdapter.setInfoList(Arrays.asList(graduateNum, hasCompleteHandoverNum, notCompleteHandoverNum));
            mNumberAdapter2.setInfoList(Arrays.asList(hasIssuedNum, notIssuedNum, separate));
            List<NumberCountModel> graduateHandoverStats = new ArrayList<>();
            // Copies the converted matters into a new list before passing it to the third grid's
            // adapter.
            graduateHandoverStats.addAll(getNumberCount(overallModel.getGraduateHandoverStatsList()));
            mNumberAdapter3.setInfoList(graduateHandoverStats);
        }
    }

    /**
     * Turns each handover matter into one cell and skips the matter named "学籍归档". For example,
     * four matters that include that one yield three cells.
     */
    private List<NumberCountModel> getNumberCount(List<HandoverOverallModel.GraduateHandoverStatsList> list) {
        List<NumberCountModel> models = new ArrayList<>();
        // A null list gives an empty grid.
        if (list == null) {
            return models;
        }
        for (HandoverOverallModel.GraduateHandoverStatsList i : list) {
            if ("学籍归档".equals(i.getHandoverMatterName())) {
                continue;
            }
            // By default a cell shows the not-completed count and its ratio with the "占比" label.
            // When type is "complete", the cell instead shows the completed count and ratio, with
            // an empty label and the second flag set to false.
            NumberCountModel numberCountModel = new NumberCountModel(false, true, i.getHandoverMatterName(), "占比", i.getNotCompleteNum(), i.getNotCompleteRatio(), R.color.black, "人");
            if ("complete".equals(type)) {
                numberCountModel = new NumberCountModel(false, false, i.getHandoverMatterName(), "", i.getCompleteNum(), i.getCompleteRatio(), R.color.black, "人");
            }
            // The matter id is kept as the side id so that a click on the third grid can filter
            // the list by handoverMatterId.
            numberCountModel.setSideId(i.getHandoverMatterId());
            models.add(numberCountModel);
        }
        return models;
    }

    /**
     * 获取班级下的学生列表
     */
    private void getClassStudentList(boolean isLoadMore) {
        // Loads one page of 20 students. A value of false for isLoadMore means a fresh query from
        // page 1, and true keeps the page the buttons have just set.
        String requestUrl = ApiService.getGraduateUrl("graduation-certificate/stats-list");
        KLog.d(requestUrl);
        if (!isLoadMore) {
            page = 1;
        }
        // The page label is updated before the request, so it shows the requested page even if the
        // request fails.
        tvPageNumber.setText(String.valueOf(page));
        // The progress dialog is cancelled in both callbacks. In onResponse this happens before
        // parsing, so a parse error cannot leave it open.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(requestUrl);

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
        // The cell filters are added after the view model conditions. For example, a click on the
        // second cell of the top grid adds completeHandover=1, and a click on a third-grid cell
        // adds completeHandover=0 and handoverMatterId=<matter id>.
        if (!EmptyUtil.isNullOrEmpty(searchKeyword1)) {
            builder.addParams(searchKeyword1, searchValue1);
            KLog.d(searchKeyword1 + " " + searchValue1);
        }
        if (!EmptyUtil.isNullOrEmpty(searchKeyword2)) {
            builder.addParams(searchKeyword2, searchValue2);
            KLog.d(searchKeyword2 + " " + searchValue2);
        }
        // The year is resolved the same way as in getCountData, so the list and the counts share
        // one graduate year.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            builder.addParams("graduateYear", viewModel.getGraduateYearCondition().getValue().getId());
        } else {
            builder.addParams("graduateYear", currentYear);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    JBaseResponse<BasePageModel<HandoverInfoModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<HandoverInfoModel>>>() {
                    }.getType());
                    // When the response is unsuccessful or has no result, the list is emptied. If
                    // paging caused the call, a "no more data" toast is shown as well, and page
                    // keeps the value the button set.
                    if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                        // Only the records of the page are used; the other paging fields of the
                        // response are ignored.
                        studentInfoModelList = jBaseResponse.getResult().getRecordsX();
                    } else {
                        studentInfoModelList = new ArrayList<>();
                        if (isLoadMore) {
                            ToastUtils.show(R.string.base_no_more_data);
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

    /**
     * 设置班级下面的视图数据
     */
    private void setClassView() {
        // A null or empty list still replaces the adapter contents with an empty list, so the rows
        // of the previous query do not remain.
        if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            studentListAdapter.setInfoList(studentInfoModelList);
        } else {
            studentListAdapter.setInfoList(new ArrayList<>());
        }
    }


    /**
     * 绑定按钮点击事件
     *
     * @param view 布局视图
     */
    @OnClick({R.id.ivFilter, R.id.btnLastPage, R.id.btnNextPage})
    public void onClick(View view) {
        // Every action requires ToolUtils.isFastClickAction(view) to return true for the tapped
        // view.
        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnLastPage:
                if (ToolUtils.isFastClickAction(view)) {
                    // The page never goes below 1. On the first page only a toast is shown, and no
                    // request is made.
                    if (1 < page) {
                        page--;
                        getClassStudentList(true);
                    } else {
                        ToastUtils.show(R.string.base_first_page);
                    }
                }
                break;
            case R.id.btnNextPage:
                if (ToolUtils.isFastClickAction(view)) {
                    // There is no upper bound. Moving past the last page returns an empty result,
                    // which clears the list and shows the "no more data" toast.
                    page++;
                    getClassStudentList(true);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Packs the values under the bundle keys that initConstants reads back. classCode is stored as
     * "class_id", and itemTitle as "DIALOG_CONTENT_TITLE".
     */
    public static HandoverListOverallFragment getNewInstance(String facultyId, String facultyName, String classCode, String className
            , String searchKeyword1, String searchValue1
            , String searchKeyword2, String searchValue2
            , String searchKeyword3, String searchValue3, String type, String itemTitle) {
        Bundle bundle = new Bundle();
        HandoverListOverallFragment fragment = new HandoverListOverallFragment();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classCode);
        bundle.putString("class_name", className);
        bundle.putString("SEARCH_KEYWORD1", searchKeyword1);
        bundle.putString("SEARCH_VALUE1", searchValue1);
        bundle.putString("SEARCH_KEYWORD2", searchKeyword2);
        bundle.putString("SEARCH_VALUE2", searchValue2);
        bundle.putString("SEARCH_KEYWORD3", searchKeyword3);
        bundle.putString("SEARCH_VALUE3", searchValue3);
        bundle.putString("type", type);
        bundle.putString("DIALOG_CONTENT_TITLE", itemTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

}
