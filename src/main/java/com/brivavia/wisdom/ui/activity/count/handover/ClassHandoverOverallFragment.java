/*
 * Shows one class's graduation-handover statistics as three grids of counts and ratios and a class
 * row that can list students; each card opens a filtered student list. The filter conditions live
 * in a StudentInfoViewModel scoped to the host activity. initViews fills them from the fragment
 * arguments, or from the first class returned by the charge-class request, and refreshData turns
 * them into query parameters. A successful stats response fills the grids through setView and
 * starts two detail requests, whose results setClassView merges. refreshData stops early when
 * there is no class condition, so with no class id the first load waits for getMyBj.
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
import com.brivavia.wisdom.ui.activity.student.graduate.model.MyOwnClass;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * Build it through getNewInstance so the argument keys match the ones initConstants reads.
 */
public class ClassHandoverOverallFragment extends Fragment {

    private SharedPreferences preferences;
    private String end, start;
    /**
     * Sent as pageNo. refreshData(false) resets it to 1, and refreshData(true) keeps its current
     * value.
     */
    private int page = 1;
    /**
     * searchKeyword3 and searchValue3 come from the arguments. currentYear is searchValue3 when
     * that is set, otherwise the calendar year, and it is the graduateYear fallback for both
     * refreshData and getClassStudentList.
     */
    private String searchKeyword3, searchValue3, currentYear;
    /**
     * The ids and names start from the arguments. refreshData overwrites them from the view model
     * conditions, and getMyBj also overwrites facultyId. The detail requests and every card tap
     * read these fields.
     */
    private String facultyId, classId, className, facultyName, mTermId, mTermName;
    /**
     * Taken from the activity's ViewModelProvider, so anything in the same host activity that asks
     * for this class gets the same instance. It holds the search conditions, the search action and
     * the student picked for the status dialog.
     */
    private StudentInfoViewModel viewModel;

    private SelectOptionListAdapter mSearchAdapter;
    private CountNumberListAdapter mNumberAdapter, mNumberAdapter2, mNumberAdapter3;
    /**
     * Holds the last successful stats result, which setView reads.
     */
    private HandoverOverallModel overallModel;
    /**
     * recordModel and studentInfoModelList are filled by getClassInfo and getClassStudentList.
     * refreshData nulls both before it starts those requests, and setClassView renders only what
     * is non-null.
     */
    private AcademicRecordModel recordModel;
    private List<HandoverInfoModel> studentInfoModelList;
    private ClassHandoverListAdapter classCountListAdapter;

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
    private Context context;

    /**
     * Opens the filter bottom sheet with a title, the negative button text and the reset button
     * text. It opens only when the click check returns true.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        if (view.getId() == R.id.ivFilter && ToolUtils.isFastClickAction(view)) {
            SearchStudentInfoBottomSheetFragment
                    .getNewInstance("筛选", this.getString(R.string.dialog_negative), this.getString(R.string.base_reset))
                    .show(getParentFragmentManager(), "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_overall_count, container, false);
        // Binding must happen here, because onViewCreated and initViews use the @BindView fields
        // right away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. initConstants sets context and the argument fields, initViews reads
        // them to fill the view model conditions, and refreshData reads those conditions.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        // context is the host activity, and every adapter, intent and progress dialog below uses
        // it.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Both flags are set to false on the shared view model each time this fragment's view is
        // created.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        // Without arguments, all of these fields stay null.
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
        // Registers the academic and class condition types with the chip adapter before any result
        // list is set.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition data, int position) {
                // Deleting a chip removes that condition type from the view model, rebuilds the
                // chips from what is left and reloads from page 1. Deleting the class chip makes
                // refreshData return early, because it needs a class condition.
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                // Tapping a chip opens the same filter sheet as the filter icon.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment
                            .getNewInstance("筛选",
                                    getString(R.string.dialog_negative),
                                    getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });


        // All three count grids use the same setup: three columns, divider decorations with
        // orientations 1 and 0, and a CountNumberListAdapter.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View v, NumberCountModel data, int position) {
                // Any exception while building an intent is printed and the tap opens nothing. One
                // example is a graduate year condition with no value.
                try {
                    if (ToolUtils.isFastClickAction(v)) {
                        // Positions follow the card order in setView. Position 0 lists all
                        // expected graduates with no extra filter, 1 adds completeHandover=1 and 2
                        // adds completeHandover=0. Every intent carries the current faculty and
                        // class, plus the graduate year id as SEARCH_VALUE3.
                        switch (position) {
                            case 0:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "0")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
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
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View v, NumberCountModel data, int position) {
                try {
                    if (ToolUtils.isFastClickAction(v)) {
                        // In the second grid, position 0 filters by completeHandover=1, position 1
                        // also adds state=1 and position 2 adds state=0. This matches the order of
                        // number4, number5 and number6 in setView.
                        switch (position) {
                            case 0:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "state")
                                    .putExtra("SEARCH_VALUE2", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "state")
                                    .putExtra("SEARCH_VALUE2", "0")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This grid has no fixed cards. setView fills it from the per-matter stats list.
        top3RecyclerView.setPadding(0, 15, 0, 0);
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        mNumberAdapter3 = new CountNumberListAdapter(context);
        top3RecyclerView.setAdapter(mNumberAdapter3);
        mNumberAdapter3.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View v, NumberCountModel data, int position) {
                try {
                    if (ToolUtils.isFastClickAction(v)) {
                        // Cards come from getNumberCount, so each data item carries its handover
                        // matter id in sideId. Positions 0 to 6 open the not-completed list
                        // filtered by that id, and positions 7 and above do nothing. For example,
                        // with nine cards the last two open nothing.
                        if (position <= 6) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.graduate_student_list_count))
                                .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                .putExtra("SEARCH_VALUE1", "0")
                                .putExtra("SEARCH_KEYWORD2", "handoverMatterId")
                                .putExtra("SEARCH_VALUE2", data.getSideId())
                                .putExtra("academic_id", facultyId)
                                .putExtra("academic_name", facultyName)
                                .putExtra("class_id", classId)
                                .putExtra("class_name", className)
                                .putExtra("SEARCH_KEYWORD3", "")
                                .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Holds the single class row built by setClassView. Its adapter reports taps on the row
        // and taps on its students through separate listeners.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        classCountListAdapter = new ClassHandoverListAdapter(context);
        bottomRecyclerView.setAdapter(classCountListAdapter);
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        classCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View v, AcademicRecordModel data, int position) {
                // A tap on the class row only runs the click check, and nothing else follows.
                ToolUtils.isFastClickAction(v);
            }
        });

        classCountListAdapter.setOnStudentItemClickListener(new RecyclerViewHolder.OnItemClickListener<HandoverInfoModel>() {
            @Override
            public void onItemClick(View v, HandoverInfoModel data, int position) {
                if (ToolUtils.isFastClickAction(v)) {
                    // The chosen student is stored on the activity-scoped view model before the
                    // dialog is shown. Anything that reads handoverInfoModel from that model then
                    // sees this student.
                    viewModel.handoverInfoModel = data;
                    StudentHandoverStatusDialog.getNewIntent("").show(getParentFragmentManager(), "");
                }
            }
        });

        // A faculty id from the arguments becomes the academic condition. Without one, the
        // academic and major display flags on the view model are set to false.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            viewModel.isShowMajor = false;
        }

        // A class id from the arguments becomes the class condition directly. Otherwise getMyBj
        // fetches one asynchronously, and the refreshData call in onViewCreated returns early
        // until it arrives.
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        } else {
            //查询班主任班级
            getMyBj();
        }
        // The chips are filled after the conditions above are set, so they show the faculty and
        // class taken from the arguments.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Only the value "action" triggers a chip rebuild and a reload. The observer is bound to
        // the view lifecycle, so it stops when the view is destroyed.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        // A year passed in through the arguments is used as given. An empty one falls back to the
        // device's current calendar year.
        if (!EmptyUtil.isNullOrEmpty(searchValue3)) {
            currentYear = searchValue3;
        } else {
            currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        }
        // The graduate year condition is set only when it is empty, so a year already chosen in
        // the shared view model stays when this fragment is recreated. Its id is the year and its
        // name is the year plus a fixed suffix.
        if (EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            viewModel.getGraduateYearCondition().setValue(new SearchCondition(currentYear, currentYear + "年", "graduateYear"));
        }
    }

    /**
     * With b false the page restarts at 1, and with b true the current page is kept. Every call in
     * this file passes false.
     */
    private void refreshData(boolean b) {
        String url = ApiService.getGraduateUrl("graduation-certificate/fac-class-stats");
        KLog.d(url);
        if (!b) {
            page = 1;
        }
        // The progress dialog is shown before any check, so the early return below and both
        // callbacks cancel it.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        // pageSize is fixed at 120, and results are ordered by createTime, newest first.
        GetBuilder getBuilder = OkHttpUtils.get()
            .addParams("pageNo", String.valueOf(page))
            .addParams("pageSize", "120")
            .addParams("column", "createTime")
            .addParams("order", "desc")
            .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
            .url(url);
        // Each condition that is present adds a query parameter. The faculty and class ids are
        // also copied into fields, so getClassInfo, getClassStudentList and the card taps use the
        // same ids as this request.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
            className = viewModel.getClassCondition().getValue().getName();
        } else {
            // With no class condition no request is sent. The dialog closes and the screen keeps
            // what it showed before.
            ToolUtils.cancelProgressDialog();
            return;
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // graduateYear is sent in both branches, taken from the condition or falling back to
        // currentYear.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            getBuilder.addParams("graduateYear", viewModel.getGraduateYearCondition().getValue().getId());
        } else {
            getBuilder.addParams("graduateYear", currentYear);
        }

        // On error a toast is shown and the dialog closes. The grids keep their previous values.
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The old class data is cleared before the two detail requests start, so the
                    // class row is rebuilt from their new responses.
                    recordModel = null;
                    studentInfoModelList = null;
                    // The detail requests start before this response is parsed. They run even when
                    // the stats result is unsuccessful or cannot be parsed, using the ids
                    // refreshData just copied into the fields.
                    getClassStudentList();
                    getClassInfo();
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    Type type = new TypeToken<JBaseResponse<HandoverOverallModel>>() {
                    }.getType();
                    JBaseResponse<HandoverOverallModel> jBaseResponse = GsonUtils.fromJson(response, type);
                    // The grids change only when the success flag is true and a result is present.
                    // Otherwise they keep their previous cards.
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


    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Each grid gets three cards in display order, and the click handlers in initViews map
            // positions to filters in the same order, so any reordering here must also be made
            // there. The second and third cards of each grid show a count together with its ratio.
            NumberCountModel number1 = new NumberCountModel("预计毕业生", overallModel.getGraduateNum(), overallModel.getGraduateNum(), false, R.color.item_blue);
            NumberCountModel number2 = new NumberCountModel(false, true, "已完成离校交接", "占比", overallModel.getHasCompleteHandoverNum(), overallModel.getHasCompleteHandoverRatio(), R.color.black);
            NumberCountModel number3 = new NumberCountModel(false, true, "未完成离校交接", "占比", overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverRatio(), R.color.black);

            NumberCountModel number4 = new NumberCountModel("已完成离校交接", overallModel.getHasCompleteHandoverNum(), overallModel.getHasCompleteHandoverNum(), false, R.color.item_blue);
            NumberCountModel number5 = new NumberCountModel(false, true, "已颁发毕业证", "占比", overallModel.getHasIssuedNum(), overallModel.getHasIssuedRatio(), R.color.black);
            NumberCountModel number6 = new NumberCountModel(false, true, "未颁发毕业证", "占比", overallModel.getNotIssuedNum(), overallModel.getNotIssuedRatio(), R.color.black);

            NumberCountModel number7 = new NumberCountModel("未完成离校交接", overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverNum(), false, R.color.item_blue);
            NumberCountModel number8 = new NumberCountModel("", "", "", "", R.color.black);

            mNumberAdapter.setInfoList(Arrays.asList(number1, number2, number3));
            mNumberAdapter2.setInfoList(Arrays.asList(number4, number5, number6));
            List<NumberCountModel> numberCountModels = new ArrayList<>();
            // The third grid is rebuilt from the per-matter stats list, and a null list clears it.
            numberCountModels.addAll(getNumberCount(overallModel.getGraduateHandoverStatsList()));
            mNumberAdapter3.setInfoList(numberCountModels);

        }
    }

    /**
     * Turns each handover matter into a card showing its not-complete count and ratio with a unit
     * suffix. List order is kept, and the matter id is stored as sideId for the third grid's click
     * handler.
     */
    private List<NumberCountModel> getNumberCount(List<HandoverOverallModel.GraduateHandoverStatsList> graduateHandoverStatsList) {
        List<NumberCountModel> numberCountModels = new ArrayList<>();
        // A null list gives an empty grid.
        if (graduateHandoverStatsList == null) {
            return numberCountModels;
        }

        for (HandoverOverallModel.GraduateHandoverStatsList statsList : graduateHandoverStatsList) {
            // The matter whose name equals this fixed string gets no card, so later cards move up
            // one position. The position limit in the click handler counts only the cards that
            // remain.
            if ("学籍归档".equals(statsList.getHandoverMatterName()))
                continue;
            NumberCountModel numberModel = new NumberCountModel(false, true, statsList.getHandoverMatterName(), "占比", statsList.getNotCompleteNum(),
                statsList.getNotCompleteRatio(), R.color.black, "人");
            numberModel.setSideId(statsList.getHandoverMatterId());
            numberCountModels.add(numberModel);
        }
        return numberCountModels;
    }

    /**
     * Loads the class record for the current classId and facultyId. On success it stores the
     * record and calls setClassView, which may run before or after the student list arrives.
     */
    private void getClassInfo() {
        String url = ApiService.getGraduateUrl("class/id");
        KLog.d(url);
        OkHttpUtils.get()
            .addParams("pageNo", "1")
            .addParams("pageSize", "120")
            .addParams("facultyId", facultyId)
            .addParams("id", classId)
            .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
            .url(url)
            .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors only show a toast, and the class row keeps what it had.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Type type = new TypeToken<JBaseResponse<AcademicRecordModel>>() {
                    }.getType();
                    JBaseResponse<AcademicRecordModel> recordResponse = GsonUtils.fromJson(response, type);
                    if (recordResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(recordResponse.getResult())) {
                        recordModel = recordResponse.getResult();
                        setClassView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests up to 120 students of the class with completeHandover=0, the same value the first
     * grid's third card passes. The graduate year comes from the condition, or from currentYear
     * when that is empty.
     */
    private void getClassStudentList() {
        String url = ApiService.getGraduateUrl("graduation-certificate/stats-list");
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get()
            .addParams("pageNo", "1")
            .addParams("pageSize", "120")
            .addParams("facultyId", facultyId)
            .addParams("classId", classId)
            .addParams("completeHandover", "0")
            .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
            .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            getBuilder.addParams("graduateYear", viewModel.getGraduateYearCondition().getValue().getId());
        } else {
            getBuilder.addParams("graduateYear", currentYear);
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Type type = new TypeToken<JBaseResponse<BasePageModel<HandoverInfoModel>>>() {
                    }.getType();
                    JBaseResponse<BasePageModel<HandoverInfoModel>> pageModelJBaseResponse = GsonUtils.fromJson(response, type);
                    if (pageModelJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(pageModelJBaseResponse.getResult())) {
                        // Gson gives a mutable list here. setClassView copies it before inserting.
                        studentInfoModelList = pageModelJBaseResponse.getResult().getRecordsX();
                        setClassView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Either detail response may arrive first. If the record comes first, the row shows alone,
     * then again with students once the list arrives. If the list comes first, nothing shows until
     * the record arrives, and then both show. An empty student list leaves the record shown
     * without students.
     */
    private void setClassView() {
        if (!EmptyUtil.isNullOrEmpty(recordModel) && !EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            // The row is marked expanded only in this branch, where students are attached.
            recordModel.setExpend(true);
            // A blank HandoverInfoModel is put at index 0, ahead of the real students, in a copy
            // of the list that is handed to the adapter.
            List<HandoverInfoModel> students = new ArrayList<>(studentInfoModelList);
            students.add(0, new HandoverInfoModel());
            recordModel.setStudentHandoverModelList(students);
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        } else if (!EmptyUtil.isNullOrEmpty(recordModel)) {
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        }
    }

    /**
     * Calls the charge-class endpoint and uses only the first class in the result. That class
     * becomes the class condition, its faculty id goes into facultyId, the chips are rebuilt and
     * refreshData runs. A null or empty result leaves the view model as it was, so nothing loads.
     */
    private void getMyBj() {
        String url = ApiService.getGraduateUrl("api/base/charge-class");
        KLog.d(url);
        OkHttpUtils.get()
            .url(url)
            .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
            .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    Type type = new TypeToken<JBaseResponse<List<MyOwnClass>>>() {
                    }.getType();
                    JBaseResponse<List<MyOwnClass>> jBaseResponse = GsonUtils.fromJson(response, type);
                    if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                        viewModel.getClassCondition().setValue(
                            new SearchCondition(jBaseResponse.getResult().get(0).getId(),
                                jBaseResponse.getResult().get(0).getName(), "class"));
                        // Only facultyId is copied here, and facultyName and the academic
                        // condition keep their values. refreshData sends facultyId as a parameter
                        // only when an academic condition exists, but getClassInfo and
                        // getClassStudentList send this field directly.
                        facultyId = jBaseResponse.getResult().get(0).getFacultyId();
                        mSearchAdapter.setInfoList(viewModel.getSearchResult());
                        refreshData(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Puts the values under the keys initConstants reads. TERM_ID and TERM_NAME are not set here,
     * so initConstants reads them as empty. searchValue3 becomes the starting graduate year when
     * the shared view model has no year condition yet.
     */
    public static ClassHandoverOverallFragment getNewInstance(String academicId, String academicName, String classId,
                                                              String className,
                                                              String searchKeyword3, String searchValue3) {
        Bundle bundle = new Bundle();
        ClassHandoverOverallFragment fragment = new ClassHandoverOverallFragment();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("SEARCH_KEYWORD3", searchKeyword3);
        bundle.putString("SEARCH_VALUE3", searchValue3);
        fragment.setArguments(bundle);
        return fragment;
    }
}
