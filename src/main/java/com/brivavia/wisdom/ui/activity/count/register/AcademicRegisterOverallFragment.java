/*
 * Shows registration statistics for one faculty and one semester as three grids of summary cells
 * and a list of per-class records, and each tap opens a filtered detail list. onViewCreated reads
 * the arguments, builds the views and makes the first request. refreshData only sends a request
 * once an academic condition is set. When the arguments lack a faculty or a semester, getXY and
 * getSemester fetch the defaults and then call refreshData again. Filter state lives in a
 * StudentInfoViewModel scoped to the host activity, so the filter bottom sheet and this fragment
 * read and write the same conditions. A "action" value on that model's search-action stream makes
 * the fragment reload.
 */
package com.brivavia.wisdom.ui.activity.count.register;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicRegisterListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.RegisterOverallModel;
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

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Each detail screen is CountBaseFunctionActivity started with a "type" extra. Most taps also pass
 * the current faculty and term, plus an optional SEARCH_KEYWORD1/SEARCH_VALUE1 filter pair.
 */
public class AcademicRegisterOverallFragment extends Fragment {

    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;


    // 表格数据
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Second grid, six cells in two rows of three: the should-register headline, registered, not
     * registered, deferred, and two blank cells.
     */
    private CountNumberListAdapter mNumberAdapter2;
    /**
     * Third grid, three cells: the suspension headline, the army cell and one blank cell.
     */
    private CountNumberListAdapter mNumberAdapter3;
    /**
     * Bottom list of per-class records from the same response. Tapping a record opens that class's
     * semester registration screen.
     */
    private AcademicRegisterListAdapter academicCountListAdapter;
    // 筛选数据
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Sent as pageNo. It is reset to 1 whenever refreshData is called with isLoadMore false.
     */
    private int page = 1;

    private String start;
    private String end;

    private SharedPreferences preferences;
    private StudentInfoViewModel viewModel;
    /**
     * Holds the last successful response. setView reads it, and a failed or empty reply leaves the
     * old value and the old tables in place.
     */
    private RegisterOverallModel overallModel;
    private Context context;
    /**
     * Seeded from the TERM_ID/TERM_NAME arguments. When the id is empty, initViews fetches a
     * default semester instead.
     */
    private String mTermId, mTermName;
    private String facultyName;
    /**
     * Starts as the academic_id argument. getXY and every refreshData that finds an academic
     * condition overwrite it, so detail screens always receive the faculty of the last request.
     */
    private String facultyId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before onViewCreated runs, because initViews uses the bound views
        // straight away.
        View view = inflater.inflate(R.layout.fragment_register_overall_count, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters. initConstants sets context, viewModel and the argument fields that
        // initViews relies on. refreshData(false) then returns early without a request if
        // initViews has not set an academic condition.
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        refreshData(false);

    }

    /**
     * Missing arguments default to "" rather than null, so the later isNullOrEmpty checks treat a
     * missing value and an empty value the same way.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Using requireActivity() as the owner gives the same StudentInfoViewModel instance to
        // every fragment of the host activity, including the filter sheet. The three flags are
        // written on that shared instance.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isShowClass = false;
        viewModel.isShowTerm = true;
        viewModel.isAcademicCanClear = false;
        // Without arguments the four fields stay null, and initViews then falls back to getXY and
        // getSemester.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            mTermId = getArguments().getString("TERM_ID", "");
            mTermName = getArguments().getString("TERM_NAME", "");

        }
    }

    /**
     * Sets up the filter chips, the three grids and the bottom list, then seeds the faculty and
     * term conditions and subscribes to filter changes.
     */
    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // The chip types "academic" and "term" are the same type strings used in the
        // SearchCondition objects created below.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("term");
        //删除搜索条件
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition model, int position) {
                // The condition is removed by its type, the chips are rebuilt from what remains,
                // and the data reloads. If the academic condition was removed, refreshData returns
                // without sending a request.
                viewModel.deleteSearchCondition(model.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        //打开筛选框
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition model, int position) {
                // Debounces repeated taps so the filter sheet is not shown twice.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }

            }
        });

        // setPadding takes pixels, so this is 15 px of top padding, not dp.
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns, so the three cells from setView fill a single row.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel model, int position) {
                try {
                    if (ToolUtils.isFastClickAction(view)) {
                        // Positions match the first list in setView: 0 is enrolment, 1 is
                        // should-register, and both open the list without a state filter. Position
                        // 2 is suspension.
                        if (position == 0 || position == 1) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO").putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId()).putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                        } else if (position == 2) {//休学

                            // State "3" is the filter used for the suspension cell here and in the
                            // third grid.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO").putExtra("SEARCH_KEYWORD1", "state").putExtra("SEARCH_VALUE1", "3")
                                    .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId()).putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                        }
                    }


                } catch (Exception e) {
                    // Any exception thrown while building the intent, such as one from reading the
                    // term condition, is caught and printed only, so the tap then does nothing.
                    e.printStackTrace();
                }

            }
        });
        top2RecyclerView.setPadding(0, 15, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel model, int position) {
                try {
                    if (ToolUtils.isFastClickAction(view)) {
                        // Positions match the second list in setView. Cells 0 to 3 open the list
                        // with no filter, state 1, state 0 and state 2. Blank cells 4 and 5 match
                        // no branch.
                        if (position == 0) {//应注册
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO").putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId()).putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                        } else if (position == 1) {//已注册

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO").putExtra("SEARCH_KEYWORD1", "state").putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId()).putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));

                        } else if (position == 2) {//未注册

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO").putExtra("SEARCH_KEYWORD1", "state").putExtra("SEARCH_VALUE1", "0")
                                    .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId()).putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));

                        } else if (position == 3) {//延期注册
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO").putExtra("SEARCH_KEYWORD1", "state").putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId()).putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));

                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        top3RecyclerView.setPadding(0, 15, 0, 0);
        // This grid has the same three-column layout and dividers as the two grids above.
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top3RecyclerView.setAdapter(mNumberAdapter3 = new CountNumberListAdapter(context));
        // Positions follow the third list in setView. Position 0 filters on state, the others on
        // state_remark. Position 2 is a blank padding cell and opens nothing.
        mNumberAdapter3.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel model, int position) {
                try {
                    if (position < 2 && ToolUtils.isFastClickAction(view)) {
                        if (position == 0) {//休学
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO").putExtra("SEARCH_KEYWORD1", "state").putExtra("SEARCH_VALUE1", "3")
                                    .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId()).putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                        } else if (position == 1) {//参军
                            // This is the army cell. Unlike position 0, it filters on state_remark
                            // rather than on state.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO").putExtra("SEARCH_KEYWORD1", "state_remark").putExtra("SEARCH_VALUE1", "a2")
                                    .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId()).putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));

                        } else if (position == 2) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO").putExtra("SEARCH_KEYWORD1", "state_remark").putExtra("SEARCH_VALUE1", "a1")
                                    .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId()).putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                        } else if (position == 3) {

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO").putExtra("SEARCH_KEYWORD1", "state_remark").putExtra("SEARCH_VALUE1", "a3")
                                    .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId()).putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                        } else if (position == 4) {

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO").putExtra("SEARCH_KEYWORD1", "state_remark").putExtra("SEARCH_VALUE1", "a4")
                                    .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId()).putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // This list is vertical, unlike the horizontal chip row.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicRegisterListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<RegisterOverallModel.Record>() {
            @Override
            public void onItemClick(View view, RegisterOverallModel.Record model, int position) {
                // A record opens only when a term condition is set, because the class screen needs
                // TERM_ID. Tapping without a term does nothing.
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "班级学期注册统计").putExtra("type", "INTENT_VALUE_CLASS_REGISTER_INFO")
                            .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                            .putExtra("class_id", model.getId()).putExtra("class_name", model.getName())
                            .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId()).putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                }

            }
        });
        // A faculty passed in arguments becomes the academic condition directly. Otherwise the
        // academic chip is hidden and the default faculty is fetched, and its reply triggers a
        // refresh.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            //默认获取本学院
            getXY();
        }
        // When no term was passed, getSemester picks the first allowed semester and refreshes once
        // it arrives. Until then, requests carry no semesterId.
        if (!EmptyUtil.isNullOrEmpty(mTermId)) {
            viewModel.getTermCondition().setValue(new SearchCondition(mTermId, mTermName, "term"));
        } else {
            getSemester();
        }
        // Draws the chips from whichever conditions were already set synchronously above. The
        // async replies redraw them later.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Only
        // the exact value "action" reloads, and it refreshes the chips before fetching.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });


    }


    /**
     * Builds a GET to semester-register/fac-class-stats with paging, sorting and the token header.
     * It adds one parameter for each filter condition that is set. On a successful, non-empty
     * reply it stores the result in overallModel and redraws via setView. It can run several times
     * during startup, once for the first refresh and again after getXY or getSemester reply. Each
     * run uses the conditions current at call time.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("semester-register/fac-class-stats");
        KLog.d(url);
        // A fresh load always starts at page 1.
        if (!isLoadMore) {
            page = 1;
        }
        // One page of 120 records, newest createTime first. The token comes from JUtils for the
        // current context.
        GetBuilder request = OkHttpUtils.get().addParams("pageNo", String.valueOf(page)).addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc").addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        // The faculty filter is mandatory. Without it no request is sent, and any progress dialog
        // is dismissed so it cannot stay on screen.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            request.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // The fields are synced here so that taps, which read facultyId and facultyName, match
            // the data that is about to load.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        } else {
            ToolUtils.cancelProgressDialog();
            return;
        }
        // Major, class and grade filters are optional and are each sent only when set.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            request.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            request.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            request.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // Both the condition and its id must be non-empty. A term condition with an empty id sends
        // no semesterId.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue()) && !EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue().getId())) {
            request.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }


        // On a network error only the progress dialog is closed. No message is shown and the old
        // data stays.
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The dialog is closed before parsing, so a parse failure cannot leave it
                    // showing.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<RegisterOverallModel> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<RegisterOverallModel>>() {
                    }.getType());
                    // A reply that is unsuccessful or has an empty result is ignored, and the
                    // grids keep their previous contents.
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

    /**
     * Turns overallModel into cell models for the three grids and hands the class records to the
     * bottom list. The cell order here fixes the positions the tap listeners check.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            //在籍
            NumberCountModel hrRoomUnReview = new NumberCountModel("在籍", overallModel.getEnrolmentNum(), overallModel.getEnrolmentNum(), false, R.color.item_blue);
            //应注册
            NumberCountModel ljzjRoom = new NumberCountModel(false, true, "应注册", "占比", overallModel.getShouldRegisterNum(), overallModel.getShouldRegisterRatio(), R.color.black);
            //休学
            NumberCountModel hrClassUnReview = new NumberCountModel(false, true, "休学", "占比", overallModel.getSuspensionNum(), overallModel.getSuspensionRatio(), R.color.black);

            //应注册
            NumberCountModel sxsyHrRoomUnReview = new NumberCountModel("应注册", overallModel.getShouldRegisterNum(), overallModel.getEnrolmentNum(), false, R.color.item_blue);
            //已注册
            NumberCountModel sxsyHrClassUnReview = new NumberCountModel(false, true, "已注册", "占比", overallModel.getHasRegisterNum(), overallModel.getHasRegisterRatio(), R.color.black);
            //未注册
            NumberCountModel sxsyLjzjRoom = new NumberCountModel(false, true, "未注册", "占比", overallModel.getNotRegisterNum(), overallModel.getNotRegisterRatio(), R.color.black);
            //延期注册
            NumberCountModel sxsyLjzjClass = new NumberCountModel(false, true, "延期注册", "占比", overallModel.getDeferRegisterNum(), overallModel.getDeferRegisterRatio(), R.color.black);

            //空的
            NumberCountModel sxsyWjjxClass = new NumberCountModel("", "", "", "", R.color.black);
            // Two blank cells fill the second row of the three-column grid, so it shows 4 real
            // cells plus 2 blanks.
            NumberCountModel sxsyWjjxRoom = new NumberCountModel("", "", "", "", R.color.black);

            //休学
            NumberCountModel hrRoomUnRead = new NumberCountModel("休学", overallModel.getSuspensionNum(), overallModel.getEnrolmentNum(), false, R.color.item_blue);
            //参军
            NumberCountModel hrClassUnReadNum = new NumberCountModel(false, true, "参军", "占比", overallModel.getSuspensionArmyNum(), overallModel.getSuspensionArmyRatio(), R.color.black);
            //空的
            NumberCountModel hrRoomUnReadNum = new NumberCountModel("", "", "", "", R.color.black);

            // The headline constructor takes a label, a count and the enrolment count. The ratio
            // cells take a label, the "占比" label, a count and a ratio from the response.
            mNumberAdapter.setInfoList(Arrays.asList(hrRoomUnReview, ljzjRoom, hrClassUnReview));
            // Six cells in three columns give two rows. Positions run left to right, so the
            // deferred cell is position 3.
            mNumberAdapter2.setInfoList(Arrays.asList(sxsyHrRoomUnReview, sxsyHrClassUnReview, sxsyLjzjRoom, sxsyLjzjClass, sxsyWjjxClass, sxsyWjjxRoom));
            // The blank cell is position 2, which the existing tap guard excludes.
            mNumberAdapter3.setInfoList(Arrays.asList(hrRoomUnRead, hrClassUnReadNum, hrRoomUnReadNum));
            // Only the first record gets setExpend(true). An empty or null record list skips this
            // and is passed on as is.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
            academicCountListAdapter.setInfoList(overallModel.getRecords());

        }

    }


    /**
     * Fetches the current user's own academic unit and makes it the faculty condition. It also
     * publishes it on academicCallback, redraws the chips and reloads. Failures show a
     * server-error toast, and a reply without data throws inside the try, so nothing changes.
     */
    private void getXY() {
        // This request carries the token inside the built URL rather than in an X-Access-Token
        // header as the other two do.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<AcademicInfoModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // The condition must be set before refreshData runs, because refreshData
                    // returns early without it.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(res.getData().getId(), res.getData().getTitle(), "academic"));
                    facultyId = res.getData().getId();
                    facultyName = res.getData().getTitle();
                    // AcademicModel is posted on the shared model, so other observers of
                    // academicCallback in the activity see the same default faculty.
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads the semester_allow_search dictionary and takes its first item as the default term. The
     * item's value becomes the id and its title becomes the name, then the chips redraw and the
     * data reloads.
     */
    private void getSemester() {
        String semesterUrl = ApiService.getGraduateUrl("sys/dict/getDictItems/semester_allow_search");
        KLog.d(semesterUrl);
        OkHttpUtils.get().url(semesterUrl).addHeader("X-Access-Token", JUtils.getToken(requireContext())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<CommonItemModel>> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                    }.getType());
                    if (res.getSuccess() && !EmptyUtil.isNullOrEmpty(res.getResult())) {
                        // Only the first entry is used, so the dictionary order decides the
                        // default semester. An empty list leaves the term unset.
                        viewModel.getTermCondition().setValue(new SearchCondition(res.getResult().get(0).getValue(), res.getResult().get(0).getTitle(), "term"));
                        mSearchAdapter.setInfoList(viewModel.getSearchResult());
                        refreshData(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        if (view.getId() == R.id.ivFilter) {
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
     * The keys match those initConstants reads. Empty id or termId values make the fragment fetch
     * the default faculty or semester.
     */
    public static AcademicRegisterOverallFragment getNewInstance(String id, String name, String termId, String termName) {
        Bundle bundle = new Bundle();
        AcademicRegisterOverallFragment fragment = new AcademicRegisterOverallFragment();
        bundle.putString("academic_id", id);
        bundle.putString("academic_name", name);
        bundle.putString("TERM_ID", termId);
        bundle.putString("TERM_NAME", termName);
        fragment.setArguments(bundle);
        return fragment;
    }


}
