/*
 * Shows a year-registration summary for the chosen faculty, class, term and other filters, with a
 * paged student list beneath it. Filter state lives in an activity-scoped StudentInfoViewModel:
 * the arguments seed it, and a change signalled through its search action or a removed filter chip
 * triggers getCountData. That request fills two grids of counts through setView. On every
 * successful HTTP response it also calls getClassStudentList, which loads ten students per page
 * into the list adapter. Tapping a count cell sets one extra query key and value and reloads the
 * list from page one. The scroll view, the XRecyclerView loader and the page buttons all move the
 * shared page field.
 */
package com.brivavia.wisdom.ui.activity.count.register.yearRegister;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.brivavia.wisdom.ui.activity.count.adapter.YearRegisterStateListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.YearRegisterInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.YearRegisterOverallModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder.OnItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class YearRegisterListOverallFragment extends Fragment {
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.rlPageContent)
    RelativeLayout rlPageContent;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.bottomXRecyclerView)
    XRecyclerView bottomXRecyclerView;
    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.nsvContent)
    NestedScrollView nsvContent;

    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;
    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;

    private Context context;
    private SharedPreferences preferences;

    /**
     * Current list page, counted from 1. getCountData also sends it as pageNo. getClassStudentList
     * resets it to 1 unless it is called with isLoadMore true.
     */
    private int page = 1;
    /**
     * Total pages from the last successful list response. It starts at 1, so until a list arrives
     * page < pageCount is false and the next-page button only shows the last-page toast.
     */
    private int pageCount = 1;

    /**
     * Obtained through ViewModelProvider on requireActivity(), so every fragment of the same
     * activity that asks for StudentInfoViewModel gets this instance. Each request reads its
     * academic, major, class, grade and term conditions at send time.
     */
    private StudentInfoViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Backs topRecyclerView, the registration grid; mNumberAdapter2 backs top2RecyclerView, the
     * payment grid. The click positions handled in initViews must stay in step with the order
     * setView passes to setInfoList.
     */
    private CountNumberListAdapter mNumberAdapter;
    private CountNumberListAdapter mNumberAdapter2;
    private CountNumberListAdapter mNumberAdapter3;

    /**
     * Last successful summary from getCountData. setView reads it and does nothing while it is
     * null.
     */
    private YearRegisterOverallModel overallModel;

    /**
     * Rows shown in the student list. It is null until the first list response, replaced on a
     * fresh load and appended to on a load-more response.
     */
    private List<YearRegisterInfoModel> studentInfoModelList;
    private YearRegisterStateListAdapter studentListAdapter;

    private String facultyId;
    private String className;
    private String classId;
    private String facultyName;
    private String mTermId;
    private String mTermName;
    /**
     * Optional extra query key/value pairs for the list request. They come from the arguments, so
     * the first list load after the counts arrive is already filtered. Tapping any count cell
     * clears both pairs before it sets pair 1.
     */
    private String searchKeyword1;
    private String searchValue1;
    private String searchKeyword2;
    private String searchValue2;
    /**
     * Title of the count cell to select in both grids, read from the DIALOG_CONTENT_TITLE
     * argument.
     */
    private String itemTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_list, container, false);
        // Binding must happen before any @BindView field is touched, and initViews relies on it
        // having run here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. initConstants sets context, viewModel and the argument fields that
        // initViews uses to seed the filters, and getCountData then reads those filters back from
        // the view model.
        initConstants();
        initViews();

        getCountData();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isShowTerm = true;
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;


        // Each missing key falls back to an empty string. With no arguments at all, these fields
        // stay null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            mTermId = getArguments().getString("TERM_ID", "");
            mTermName = getArguments().getString("TERM_NAME", "");
            searchKeyword1 = getArguments().getString("SEARCH_KEYWORD1", "");
            searchValue1 = getArguments().getString("SEARCH_VALUE1", "");
            searchKeyword2 = getArguments().getString("SEARCH_KEYWORD2", "");
            searchValue2 = getArguments().getString("SEARCH_VALUE2", "");
            itemTitle = getArguments().getString("DIALOG_CONTENT_TITLE", "");
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);

        rlPageContent.setVisibility(View.GONE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // Two condition types are registered on the chip adapter before any list is given to it;
        // the list is filled later from viewModel.getSearchResult().
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.setOnDeleteItemClickListener(new OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition info, int position) {
                // Removing a chip drops that condition type from the shared model, redraws the
                // chips from what is left and reloads the counts. That in turn reloads the list
                // from page one.
                viewModel.deleteSearchCondition(info.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                getCountData();
            }
        });
        mSearchAdapter.setOnItemClickListener(new OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition info, int position) {
                // Opens the same filter sheet as ivFilter, but only when ToolUtils.isFastClick
                // returns true.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns: the six registration cells fill two rows, and the payment grid's nine
        // cells fill three.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, GridLayoutManager.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, GridLayoutManager.HORIZONTAL, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel info, int position) {
                try {
                    // Both key pairs are cleared first, so a tap replaces the previous cell filter
                    // instead of adding to it.
                    searchKeyword1 = "";
                    searchValue1 = "";
                    searchKeyword2 = "";
                    searchValue2 = "";

                    // Positions follow setView's list order: shouldCount, shouldCount2,
                    // shouldCount4, shouldCount3, shouldCount5, shouldCount6. For example, tapping
                    // position 2 sends semRegState=2 together with the shared filters, at page 1.
                    switch (position) {
                        case 0:
                            //应注册
                            getClassStudentList(false);
                            break;
                        case 1:
                            //已注册
                            searchKeyword1 = "semRegState";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 2:
                            //暂缓注册
                            searchKeyword1 = "semRegState";
                            searchValue1 = "2";
                            getClassStudentList(false);
                            break;
                        case 3:
                            //未注册
                            searchKeyword1 = "semRegState";
                            searchValue1 = "0";
                            getClassStudentList(false);
                            break;
                        case 4:
                            //休学
                            searchKeyword1 = "suspensionFlag";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 5:
                            //退学
                            searchKeyword1 = "dropFlag";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        default:
                            break;
                    }

                    // Both grids receive the tapped title, so each compares against the same
                    // selected value.
                    mNumberAdapter.setSelectTitle(info.getTitle());
                    mNumberAdapter2.setSelectTitle(info.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        top2RecyclerView.setPadding(0, 15, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, GridLayoutManager.VERTICAL, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, GridLayoutManager.HORIZONTAL, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        mNumberAdapter2.setOnItemClickListener(new OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel info, int position) {
                // Any exception thrown while handling the tap is only printed, and the grids keep
                // their state.
                try {
                    searchKeyword1 = "";
                    searchValue1 = "";
                    searchKeyword2 = "";
                    searchValue2 = "";

                    // Positions follow setView's second list: shouldCount7, 8, 10, 11, 12, 14, 13,
                    // then two shouldCount16 blanks. Tapping a blank at position 7 or 8 falls to
                    // default: the keys stay cleared, no request is sent, and the selected title
                    // becomes the blank's title.
                    switch (position) {
                        case 0:
                            //已缴费
                            searchKeyword1 = "izPaid";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 1:
                            //未缴费
                            searchKeyword1 = "shouldPay";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 2:
                            //申请暂缓缴费
                            searchKeyword1 = "notCompleteReason";
                            searchValue1 = "5";
                            getClassStudentList(false);
                            break;
                        case 3:
                            //助学贷款
                            searchKeyword1 = "notCompleteReason";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 4:
                            //建档立卡
                            searchKeyword1 = "notCompleteReason";
                            searchValue1 = "2";
                            getClassStudentList(false);
                            break;
                        case 5:
                            //休退学
                            searchKeyword1 = "notCompleteReason";
                            searchValue1 = "4";
                            getClassStudentList(false);
                            break;
                        case 6:
                            //退役士兵
                            searchKeyword1 = "notCompleteReason";
                            searchValue1 = "3";
                            getClassStudentList(false);
                            break;
                        default:
                            break;
                    }

                    mNumberAdapter.setSelectTitle(info.getTitle());
                    mNumberAdapter2.setSelectTitle(info.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This adapter is replaced two lines down, where studentListAdapter is reassigned to the
        // one on bottomXRecyclerView.
        bottomRecyclerView.setAdapter(studentListAdapter = new YearRegisterStateListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        bottomRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, null));

        bottomXRecyclerView.setVisibility(View.VISIBLE);
        bottomXRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // From here on, studentListAdapter refers to this adapter. setShowFirstRow, the item
        // listener and every later setInfoList apply to it.
        bottomXRecyclerView.setAdapter(studentListAdapter = new YearRegisterStateListAdapter(context));
        bottomXRecyclerView.setPadding(0, 15, 0, 0);
        bottomXRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, null));
        bottomXRecyclerView.setPullRefreshEnabled(false);

        nsvContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 检查是否滚动到底部
                if (scrollY == nestedScrollView.getChildAt(0).getBottom() - nestedScrollView.getHeight() && page < pageCount) {
                    // 执行加载更多数据的操作
                    page++;
                    getClassStudentList(true);
                }
            }
        });

        bottomXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1; getClassStudentList(false) would reset it anyway.
                page = 1;
                getClassStudentList(false);
            }

            @Override
            public void onLoadMore() {
                // onLoadMore increments page without checking pageCount. An unsuccessful or empty
                // reply then leads to the no-more-data toast.
                page++;
                getClassStudentList(true);
            }
        });
        studentListAdapter.setShowFirstRow(false);
        studentListAdapter.setOnItemClickListener(new OnItemClickListener<YearRegisterInfoModel>() {
            @Override
            public void onItemClick(View itemView, YearRegisterInfoModel info, int position) {
                // Details open only for rows that have an ID card value. The row reaches the
                // dialog through the shared view model, not through arguments, so it must be
                // assigned before show is called.
                if (ToolUtils.isFastClickAction(itemView)) {
                    if (!EmptyUtil.isNullOrEmpty(info.getIdCard())) {
                        viewModel.yearRegisterInfoModel = info;
                        StudentYearRegisterStatusDialog.getNewIntent("").show(getParentFragmentManager(), "");
                    }
                }
            }
        });

        // 设置筛选项
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            // The arguments seed the shared filters only when their IDs are non-empty. Otherwise,
            // whatever the model already holds for that condition is kept.
            viewModel.getAcademicCondition().setValue(new SearchCondition(
                    facultyId, facultyName, "academic"));
        }
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(
                    classId, className, "class"));
        }
        if (!EmptyUtil.isNullOrEmpty(mTermId)) {
            viewModel.getTermCondition().setValue(new SearchCondition(
                    mTermId, mTermName, "term"));
        }

        // Draws the chips once from the seeded conditions. The observer below redraws them on
        // later changes.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            // Only the exact string "action" triggers a refresh. Tying the observer to
            // getViewLifecycleOwner removes it when the view is destroyed, so it cannot reach
            // views that are no longer bound.
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                getCountData();
            }
        });

        // Column headers of the student list: name, student number and registration state.
        tvContent1.setText("学生名称");
        tvContent2.setText("学号");
        tvContent3.setText("注册情况");

        tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
        llListBackground.setBackgroundResource(R.color.white);

        // Selects the argument's cell before any counts arrive. searchKeyword1/2 from the same
        // arguments supply the matching list filter.
        mNumberAdapter.setSelectTitle(itemTitle);
        mNumberAdapter2.setSelectTitle(itemTitle);
    }

    // 获取年度注册统计
    private void getCountData() {
        String url;
        // The summary request sends the same filter set as the list request, but with pageSize
        // 120, type=2, and the current page as pageNo.
        url = ApiService.getGraduateUrl("api/semester_register/fac_class_stats_year");

        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        // Each filter is added only when it is present in the shared model. facultyId and classId
        // are refreshed from it so those fields follow the latest selection.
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
        // The term also needs a non-empty ID, while the other filters pass their condition's ID as
        // it is.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue()) && !EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue().getId())) {
            getBuilder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        getBuilder.addParams("type", "2");

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport error only a toast is shown. The grids and the list keep their
                // previous contents, and no list request is made.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The list is reloaded before the body is parsed, so it refreshes even when
                    // the summary fails to parse or reports failure. It always restarts at page 1.
                    getClassStudentList(false);
                    JBaseResponse<YearRegisterOverallModel> model = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<YearRegisterOverallModel>>() {
                            }.getType());
                    // A failed or empty result leaves overallModel and both grids as they were.
                    if (model.getSuccess() && !EmptyUtil.isNullOrEmpty(model.getResult())) {
                        overallModel = model.getResult();
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 设置信息
    @SuppressLint("NotifyDataSetChanged")
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Creation order differs from display order. Display order puts shouldCount2 before
            // shouldCount4, so positions 1 and 2 match the click handler's semRegState values 1
            // and 2.
            NumberCountModel shouldCount = new NumberCountModel("应注册", overallModel.getShouldRegisterNum(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel shouldCount4 = new NumberCountModel(false, true, "暂缓注册", "占比", overallModel.getDelayRegisterNum(), overallModel.getDelayRegisterRatio(), R.color.black);
            NumberCountModel shouldCount2 = new NumberCountModel(false, true, "已注册", "占比", overallModel.getRegisteredNum(), overallModel.getRegisteredRatio(), R.color.black);
            NumberCountModel shouldCount3 = new NumberCountModel(false, true, "未注册", "占比", overallModel.getNotRegisterNum(), overallModel.getNotRegisterRatio(), R.color.black);
            NumberCountModel shouldCount5 = new NumberCountModel(false, true, "已休学", "占比", overallModel.getSuspensionNum(), overallModel.getSuspensionRatio(), R.color.black);
            NumberCountModel shouldCount6 = new NumberCountModel(false, true, "已退学", "占比", overallModel.getDropNum(), overallModel.getDropRatio(), R.color.black);


            NumberCountModel shouldCount7 = new NumberCountModel("已缴费", overallModel.getPaidNum(), overallModel.getPaidNum(), false, R.color.item_blue);
            NumberCountModel shouldCount8 = new NumberCountModel("未缴费", overallModel.getShouldPayNum(), overallModel.getShouldPayNum(), false, R.color.item_black);
            NumberCountModel shouldCount9 = new NumberCountModel("", "", "", "", R.color.black);

            NumberCountModel shouldCount10 = new NumberCountModel("申请暂缓缴费", overallModel.getQt(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel shouldCount11 = new NumberCountModel("助学贷款", overallModel.getZxdk(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel shouldCount12 = new NumberCountModel("建档立卡", overallModel.getJdlk(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel shouldCount13 = new NumberCountModel("退役士兵", overallModel.getTysb(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel shouldCount14 = new NumberCountModel("休退学", overallModel.getXtx(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel shouldCount15 = new NumberCountModel("其他", overallModel.getQt(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel shouldCount16 = new NumberCountModel("", "", "", "", R.color.black);

            // This list order defines what each click position in topRecyclerView means.
            mNumberAdapter.setInfoList(Arrays.asList(shouldCount, shouldCount2, shouldCount4, shouldCount3, shouldCount5, shouldCount6));
            // Nine cells: seven counts, then two blanks that complete the last row of three.
            mNumberAdapter2.setInfoList(Arrays.asList(shouldCount7, shouldCount8, shouldCount10, shouldCount11, shouldCount12, shouldCount14, shouldCount13, shouldCount16, shouldCount16));
            // The payment grid is shown for an even term ID and hidden for an odd one; for
            // example, ID "4" shows it and "3" hides it. With no term selected, its visibility is
            // left unchanged.
            if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
                if (ToolUtils.getIntParse(viewModel.getTermCondition().getValue().getId()) % 2 == 0) {
                    top2RecyclerView.setVisibility(View.VISIBLE);
                } else {
                    top2RecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void getClassStudentList(boolean isLoadMore) {
        String url;
        url = ApiService.getGraduateUrl("api/semester_register/register_page");
        KLog.d(url);

        // Only a fresh load resets the page. The load-more paths and the page buttons pass true so
        // that the page they just changed is the one sent.
        if (!isLoadMore) {
            page = 1;
        }

        // The page label is set before the request, so it shows the requested page even if the
        // request fails.
        tvPageNumber.setText(String.valueOf(page));

        // The progress dialog is closed in both onError and onResponse.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));

        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "10")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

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
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue()) && !EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue().getId())) {
            getBuilder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        // The extra keys are sent as raw parameter names. For example, searchKeyword1 "dropFlag"
        // with value "1" adds dropFlag=1 to the query.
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
                    JBaseResponse<BasePageModel<YearRegisterInfoModel>> model = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<BasePageModel<YearRegisterInfoModel>>>() {
                            }.getType());
                    if (model.getSuccess() && !EmptyUtil.isNullOrEmpty(model.getResult())) {
                        if (isLoadMore) {
                            // On load-more, the fetched page is appended to the current rows. The
                            // previous-page button also takes this branch.
                            studentInfoModelList.addAll(model.getResult().getRecordsX());
                        } else {
                            studentInfoModelList = model.getResult().getRecordsX();
                        }
                        // pageCount changes only on success, so after a failure the page checks
                        // keep using the last known total.
                        pageCount = model.getResult().getPages();
                    } else {
                        // An unsuccessful or empty result clears the list, except for load-more,
                        // which keeps the list and shows the no-more-data toast.
                        if (isLoadMore) {
                            ToastUtils.show(R.string.base_no_more_data);
                        } else {
                            studentInfoModelList = new ArrayList<>();
                        }
                    }

                    // Runs after either branch, so a fresh load that fails also empties the
                    // visible list.
                    setClassView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setClassView() {
        // A null or empty list is replaced by a new empty list, so the adapter is never handed
        // null.
        if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            studentListAdapter.setInfoList(studentInfoModelList);
        } else {
            studentListAdapter.setInfoList(new ArrayList<>());
        }
    }

    @OnClick({R.id.ivFilter, R.id.btnLastPage, R.id.btnNextPage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLastPage:
                if (ToolUtils.isFastClickAction(view)) {
                    // The previous-page button stops at page 1. It passes true so the decremented
                    // page is not reset to 1, and the response is then appended to the current
                    // rows.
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
                    // page can only pass pageCount through the load-more path, not through
                    // this button.
                    if (page < pageCount) {
                        page++;
                        getClassStudentList(true);
                    } else {
                        ToastUtils.show(R.string.base_last_page);
                    }
                }
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    // Opens the same filter sheet as tapping a chip.
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 创建带参数的新实例
     */
    public static YearRegisterListOverallFragment getNewInstance(String academicId, String academicName
            , String classId, String className
            , String termId, String termName
            , String searchKeyword1, String searchValue1
            , String searchKeyword2, String searchValue2
            , String itemTitle) {
        // Bundle keys here must match those read in initConstants. A null passed here is read back
        // there as an empty string, because Bundle.getString with a default also replaces an
        // explicitly stored null.
        final Bundle bundle = new Bundle();
        YearRegisterListOverallFragment itemFragment = new YearRegisterListOverallFragment();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("TERM_ID", termId);
        bundle.putString("TERM_NAME", termName);
        bundle.putString("SEARCH_KEYWORD1", searchKeyword1);
        bundle.putString("SEARCH_VALUE1", searchValue1);
        bundle.putString("SEARCH_KEYWORD2", searchKeyword2);
        bundle.putString("SEARCH_VALUE2", searchValue2);
        bundle.putString("DIALOG_CONTENT_TITLE", itemTitle);

        itemFragment.setArguments(bundle);
        return itemFragment;
    }
}
