/*
 * Shows graduate handover and certificate statistics for one faculty and class, plus that class's
 * students with completed handover. onViewCreated reads the arguments, builds a filter chip row,
 * three count grids and a class list, then calls refreshData. refreshData requests the overall
 * counts using filters held in an activity-scoped StudentInfoViewModel. Once the server answers,
 * it fires two more requests whose results meet in setClassView through the shared recordModel and
 * studentInfoModelList fields. Taps on grid cells open CountBaseFunctionActivity with extras that
 * narrow its student list, and filter changes arrive through the view model's search action to
 * trigger a fresh load.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.ClassHandoverListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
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

/**
 * Must be created through getNewInstance so that the argument keys read in initConstants are
 * present; without arguments the id and name fields stay null.
 */
public class ClassHandoverCompleteOverallFragment extends Fragment {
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


    /**
     * Set from getActivity in initConstants and used for adapters, the progress dialog and
     * starting activities, so it is only valid once the fragment is attached.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Adapters for the three count grids, filled in setView: overall handover counts, certificate
     * issue counts, and per-matter completion counts.
     */
    private CountNumberListAdapter mNumberAdapter, mNumberAdapter2, mNumberAdapter3;
    private SelectOptionListAdapter mSearchAdapter;
    private StudentInfoViewModel viewModel;
    private ClassHandoverListAdapter classCountListAdapter;
    /**
     * Sent as pageNo; refreshData resets it to 1 whenever isLoadMore is false, which every call in
     * this class passes.
     */
    private int page = 1;
    private String end, start;
    private HandoverOverallModel overallModel;
    /**
     * facultyId, facultyName, classId and className start from the arguments and are overwritten
     * in refreshData from the view model's conditions, so the follow-up requests and the intents
     * use the current filter. currentYear is the graduate-year fallback.
     */
    private String facultyId, facultyName, classId, className, currentYear, searchKeyword3, searchValue3;
    private String mTermId, mTermName;
    /**
     * recordModel and studentInfoModelList are filled by two independent requests and combined in
     * setClassView; refreshData nulls both before issuing them so data from an earlier filter is
     * not paired with new data.
     */
    private AcademicRecordModel recordModel;
    private List<HandoverInfoModel> studentInfoModelList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_overall_count, container, false);
        // Binds the annotated view fields to this layout; none of them can be used before this
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets context and viewModel before initViews uses them, and
        // initViews seeds the default conditions into the view model before refreshData reads
        // them.
        initConstants();
        initViews();
        refreshData(false);
    }


    private void initConstants() {

        this.context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // Scoped to the activity, so the same instance and its search conditions are shared with
        // any other fragment of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);

        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;


        // Each key defaults to an empty string when missing; if there is no argument bundle at
        // all, the fields stay null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            mTermId = getArguments().getString("TERM_ID", "");
            mTermName = getArguments().getString("TERM_NAME", "");
            searchKeyword3 = getArguments().getString("SEARCH_KEYWORD3", "");
            searchValue3 = getArguments().getString("SEARCH_VALUE3", "");
        }
    }

    private void initViews() {


        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        // Registers the faculty and class chip types for the filter row; the chips themselves come
        // from viewModel.getSearchResult().
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition searchCondition, int position) {

                // Removing a chip clears that condition in the shared view model, redraws the
                // chips from the remaining conditions and reloads from page 1 without it.
                viewModel.deleteSearchCondition(searchCondition.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());

                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition searchCondition, int position) {
                // isFastClick debounces taps; tapping any chip opens the same filter sheet as the
                // filter icon.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset)).show(getParentFragmentManager(), "");

                }
            }
        });

        // Three-column grid; setView always gives this one exactly three cells.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);
        // Positions match the cells set in setView: 0 is the graduate count, 1 completed handover,
        // 2 not completed. Each opens the same student list scoped to the current faculty, class
        // and graduate year; positions 1 and 2 add completeHandover as "1" or "0".
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel itemData, int position) {
                // Any exception here, for instance when the graduate-year condition holds no value
                // so getId throws, is printed and the tap opens nothing.
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        switch (position) {
                            case 0:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", classId)
                                        .putExtra("class_name", className)
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())
                                );


                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", classId)
                                        .putExtra("class_name", className)
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())
                                );
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "0")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", classId)
                                        .putExtra("class_name", className)
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())
                                );
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        top2RecyclerView.setPadding(0, 15, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        mNumberAdapter2 = new CountNumberListAdapter(context);
        top2RecyclerView.setAdapter(mNumberAdapter2);
        // The cells here are the issued, not-issued and blank certificate cells from setView.
        // Positions 0 and 1 add state "1" or "0" alongside completeHandover "1". Position 2, the
        // blank cell, matches no case and does nothing.
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel itemData, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        switch (position) {
                            case -1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", classId)
                                        .putExtra("class_name", className)
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())

                                );
                                break;
                            case 0:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "state")
                                        .putExtra("SEARCH_VALUE2", "1")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", classId)
                                        .putExtra("class_name", className)
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())
                                );
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "state")
                                        .putExtra("SEARCH_VALUE2", "0")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", classId)
                                        .putExtra("class_name", className)
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())

                                );
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        top3RecyclerView.setPadding(0, 15, 0, 0);
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        mNumberAdapter3 = new CountNumberListAdapter(context);
        top3RecyclerView.setAdapter(mNumberAdapter3);
        mNumberAdapter3.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel itemData, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        // Positions 0 through 6 open the completed-handover list filtered by that
                        // matter's side id as handoverMatterId; taps on any later cell are
                        // ignored. Example: tapping position 2 sends the id of the third matter
                        // kept by getNumberCount.
                        if (6 >= position) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "handoverMatterId")
                                    .putExtra("SEARCH_VALUE2", itemData.getSideId())
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())
                            );

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Holds at most one class row, set by setClassView.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        classCountListAdapter = new ClassHandoverListAdapter(context);
        bottomRecyclerView.setAdapter(classCountListAdapter);
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        classCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View itemView, AcademicRecordModel itemData, int position) {
                ToolUtils.isFastClickAction(itemView);
            }
        });
        classCountListAdapter.setOnStudentItemClickListener(new RecyclerViewHolder.OnItemClickListener<HandoverInfoModel>() {
            @Override
            public void onItemClick(View itemView, HandoverInfoModel itemData, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    // The tapped student is stored in the shared view model before the dialog is
                    // shown; the dialog itself is created with an empty argument.
                    viewModel.handoverInfoModel = itemData;
                    StudentHandoverStatusDialog.getNewIntent("").show(getParentFragmentManager(), "");

                }
            }
        });

        // Seeds the faculty and class conditions from the arguments so the chip row and
        // refreshData start filtered to them; this replaces whatever the activity-scoped view
        // model held for those two.
        viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));

        viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));


        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // Tied to the view lifecycle; only the value "action" triggers a chip redraw and a reload
        // from page 1.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {

                mSearchAdapter.setInfoList(viewModel.getSearchResult());

                refreshData(false);
            }

        });
        // The graduate year comes from SEARCH_VALUE3 when it is non-empty, otherwise from the
        // current calendar year as a string.
        if (!EmptyUtil.isNullOrEmpty(searchValue3)) {
            currentYear = searchValue3;
        } else {
            Calendar instance = Calendar.getInstance();
            currentYear = String.valueOf(instance.get(Calendar.YEAR));
        }
        // Only set when empty, so a year already chosen in the shared view model survives; its
        // display name is the year with 年 appended.
        if (EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            viewModel.getGraduateYearCondition().setValue(new SearchCondition(currentYear, currentYear + "年", "graduateYear"));
        }


    }


    /**
     * Loads the overall counts for the current filters. Each non-empty condition adds its id as a
     * request parameter, and the faculty and class conditions also update the local id and name
     * fields used by the follow-up requests and the intents.
     */
    private void refreshData(boolean isLoadMore) {
        String uArl = ApiService.getGraduateUrl("graduation-certificate/fac-class-stats");
        KLog.d(uArl);
        // A fresh load restarts from the first page; a load-more call would keep the current page
        // value.
        if (!isLoadMore) {
            page = 1;
        }
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        // Fixed parameters: up to 120 rows sorted by createTime descending, with the token from
        // JUtils sent in the X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(uArl);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
            className = viewModel.getClassCondition().getValue().getName();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // graduateYear is always sent, falling back to currentYear when no condition is set.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            builder.addParams("graduateYear", viewModel.getGraduateYearCondition().getValue().getId());
        } else {
            builder.addParams("graduateYear", currentYear);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport error only a toast shows and the dialog closes; the grids keep
                // their previous values.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The class requests are issued before this body is parsed, so they run on
                    // every delivered response even when the body reports failure or fails to
                    // parse.
                    recordModel = null;
                    studentInfoModelList = null;
                    getClassStudentList();
                    
                    // Both class requests run in parallel and may answer in either order;
                    // setClassView handles that by checking which results have arrived.
                    getClassInfo();
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<HandoverOverallModel>>() {
                    }.getType());
                    // setView runs only on a successful, non-empty result; otherwise the previous
                    // overallModel and grid contents stay on screen.
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty((HandoverOverallModel) baseResponse.getResult())) {
                        overallModel = (HandoverOverallModel) baseResponse.getResult();
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds all three count grids from overallModel; the first two get three cells each and the
     * third one cell per handover matter kept by getNumberCount.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {

            // Headline cell in blue; the graduate count is passed in both count arguments.
            NumberCountModel graduateCount = new NumberCountModel("预计毕业生", overallModel.getGraduateNum(), overallModel.getGraduateNum(), false, R.color.item_blue);

            // These cells carry both a count and the matching ratio from the server, with 占比 as
            // the second label.
            NumberCountModel numberCount = new NumberCountModel(false, true, "已完成离校交接", "占比", overallModel.getHasCompleteHandoverNum(), overallModel.getHasCompleteHandoverRatio(), R.color.black);
            NumberCountModel numberCount2 = new NumberCountModel(false, true, "未完成离校交接", "占比", overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverRatio(), R.color.black);

            NumberCountModel studentCount = new NumberCountModel(false, true, "已颁发毕业证", "占比", overallModel.getHasIssuedNum(), overallModel.getHasIssuedRatio(), R.color.black);
            NumberCountModel studentCount2 = new NumberCountModel(false, true, "未颁发毕业证", "占比", overallModel.getNotIssuedNum(), overallModel.getNotIssuedRatio(), R.color.black);
            // A blank cell so the second grid fills its third column.
            NumberCountModel studentCount3 = new NumberCountModel("", "", "", "", R.color.black);

            NumberCountModel teacherCount = new NumberCountModel("未完成离校交接", overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverNum(), false, R.color.item_blue);
            NumberCountModel teacherCount2 = new NumberCountModel("", "", "", "", R.color.black);

            mNumberAdapter.setInfoList(Arrays.asList(graduateCount, numberCount, numberCount2));
            mNumberAdapter2.setInfoList(Arrays.asList(studentCount, studentCount2, studentCount3));
            // The per-matter cells are copied into a fresh ArrayList before being handed to the
            // adapter.
            List<NumberCountModel> list = new ArrayList<>();
            list.addAll(getNumberCount(overallModel.getGraduateHandoverStatsList()));
            mNumberAdapter3.setInfoList(list);

        }

    }

    /**
     * Turns per-matter stats into grid cells in input order, skipping the matter named 学籍归档. Each
     * cell keeps the matter id as its side id, which the third grid's click handler sends as
     * handoverMatterId, and its title gets （完成） appended. Example: matters A, 学籍归档 and B give two
     * cells titled A（完成） and B（完成）.
     */
    private List<NumberCountModel> getNumberCount(List<HandoverOverallModel.GraduateHandoverStatsList> handoverStatsLists) {
        List<NumberCountModel> list = new ArrayList<>();

        // A null list gives an empty grid.
        if (handoverStatsLists == null) {
            return list;
        }
        for (HandoverOverallModel.GraduateHandoverStatsList handoverStatsList : handoverStatsLists) {

            NumberCountModel qualifiedModel = null;
            if ("学籍归档".equals(handoverStatsList.getHandoverMatterName())) {
                continue;
            } else {
                qualifiedModel = new NumberCountModel(false, false, handoverStatsList.getHandoverMatterName(), "", handoverStatsList.getCompleteNum(), handoverStatsList.getCompleteRatio(), R.color.black, "人");
                qualifiedModel.setSideId(handoverStatsList.getHandoverMatterId());
                qualifiedModel.setTitle(qualifiedModel.getTitle() + "（完成）");
                list.add(qualifiedModel);
            }

        }


        return list;
    }

    //班级信息
    private void getClassInfo() {
        // Fetches the record of the selected class using the facultyId and classId last set by
        // refreshData; on success it stores recordModel and redraws the class list.
        String uArl = ApiService.getGraduateUrl("class/id");
        KLog.d(uArl);

        OkHttpUtils.get().addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("id", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(uArl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors only show a toast; the progress dialog is closed by refreshData, which
                // does not wait for this request.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AcademicRecordModel>>() {
                    }.getType());
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty((AcademicRecordModel) baseResponse.getResult())) {
                        recordModel = (AcademicRecordModel) baseResponse.getResult();
                        setClassView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    //班级学生
    private void getClassStudentList() {
        // Fetches one page of up to 120 students of the class with completeHandover "1" for the
        // current graduate year, using the same year fallback as refreshData.
        String uArl = ApiService.getGraduateUrl("graduation-certificate/stats-list");
        KLog.d(uArl);
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addParams("completeHandover", "1")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(uArl);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            builder.addParams("graduateYear", viewModel.getGraduateYearCondition().getValue().getId());
        } else {
            builder.addParams("graduateYear", currentYear);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<HandoverInfoModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<HandoverInfoModel>>>() {
                    }.getType());
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                        // Only the records of this single page are kept, replacing any earlier
                        // list rather than appending.
                        studentInfoModelList = baseResponse.getResult().getRecordsX();
                        setClassView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs after either class request finishes. Nothing shows until recordModel exists; once the
     * students have also arrived, the row is expanded and given a copy of the list with a blank
     * HandoverInfoModel inserted at index 0, leaving the cached list unchanged. Example: 5
     * students give a 6-entry list whose first entry is blank, and whichever response comes second
     * draws the complete row.
     */
    private void setClassView() {
        if (!EmptyUtil.isNullOrEmpty(recordModel)&& !EmptyUtil.isNullOrEmpty(studentInfoModelList)) {

            recordModel.setExpend(true);
            List<HandoverInfoModel> studentList = new ArrayList<>(studentInfoModelList);
            studentList.add(0,new HandoverInfoModel());
            recordModel.setStudentHandoverModelList(studentList);
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        } else if (!EmptyUtil.isNullOrEmpty(recordModel)) {
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        }

    }


    /**
     * Debounced opening of the filter sheet; new choices are picked up when the view model's
     * search action emits "action".
     */
    private void goFilter(View view) {
        if (ToolUtils.isFastClickAction(view)) {
            SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",
                    getString(R.string.dialog_negative),
                    getString(R.string.base_reset)
            ).show(getParentFragmentManager(), "");
        }
    }

    /**
     * ButterKnife routes taps on the filter icon here; ivFilter is its only id.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                goFilter(view);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Packs the six values under the keys initConstants reads. A non-empty searchValue3 becomes
     * the default graduate year, while searchKeyword3 is only stored.
     */
    public static ClassHandoverCompleteOverallFragment getNewInstance(
            String academic_id,
            String academic_name,
            String class_id,
            String class_name,
            String searchKeyword3,
            String searchValue3
    ) {
        Bundle args = new Bundle();

        ClassHandoverCompleteOverallFragment fragment = new ClassHandoverCompleteOverallFragment();
        args.putString("academic_id", academic_id);
        args.putString("academic_name", academic_name);
        args.putString("class_id", class_id);
        args.putString("class_name", class_name);
        args.putString("SEARCH_KEYWORD3", searchKeyword3);
        args.putString("SEARCH_VALUE3", searchValue3);
        fragment.setArguments(args);
        return fragment;
    }

}
