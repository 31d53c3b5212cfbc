/*
 * Shows the registration statistics of one class for one term: three grids of counts and ratios,
 * and below them the class record with its students' registration rows. The filter conditions
 * (faculty, major, class, grade, term) live in an activity-scoped StudentInfoViewModel. They are
 * seeded from the arguments, or else from the server, which supplies the first class of the
 * charge-class answer and the first searchable semester. refreshData sends the statistics request
 * only once both a class and a term are set. Its answer starts the class-record and student-list
 * requests, whose callbacks each call setClassView to merge the two results. Tapping a count cell
 * opens CountBaseFunctionActivity with the current faculty, class and term plus an optional state
 * filter.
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
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.ClassRegisterListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.RegisterInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.RegisterOverallModel;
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
import java.util.List;

import okhttp3.Call;

/**
 * Build it through getNewInstance so the bundle keys match those read in initConstants; with no
 * arguments at all, the id and name fields stay null and initViews falls back to the server
 * lookups.
 */
public class ClassRegisterOverallFragment extends Fragment {

    /**
     * These views are injected by ButterKnife.bind in onCreateView, so they are null until that
     * call has run.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * topRecyclerView holds the enrolled, should-register and suspended cells, top2RecyclerView
     * the registration breakdown, and top3RecyclerView the suspension breakdown, in the orders
     * built in setView.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    /**
     * Sent as pageNo by refreshData and reset to 1 whenever it is called with isMore false.
     */
    private int page = 1;
    /**
     * Seeded from the arguments, then overwritten in refreshData from the view model's academic
     * and class conditions whenever those are set, so the detail intents and the two class
     * requests follow the latest filter.
     */
    private String facultyId, classId;
    private String facultyName, className;
    /**
     * Read only from the arguments, to seed the term condition; the detail intents take the term
     * from the view model instead.
     */
    private String mTermId, mTermName;
    /**
     * Shared through the activity, so the conditions, the display flags and registerInfoModel
     * written here are seen by any fragment of the same activity that asks for this view model
     * type.
     */
    private StudentInfoViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * One adapter per grid; each click handler maps positions to filters, so these lists and the
     * handlers must change together.
     */
    private CountNumberListAdapter mNumberAdapter, mNumberAdapter2, mNumberAdapter3;
    private ClassRegisterListAdapter classCountListAdapter;
    /**
     * Replaced only by a successful, non-empty statistics answer, so a failed reload leaves the
     * previous numbers on screen.
     */
    private RegisterOverallModel overallModel;
    /**
     * Filled by getClassStudentList and cleared each time that request starts; setClassView
     * attaches it to recordModel.
     */
    private List<RegisterInfoModel> studentInfoModelList;
    /**
     * Filled by getClassInfo and never cleared between loads; setClassView shows nothing until it
     * is set.
     */
    private AcademicRecordModel recordModel;

    private Context context;
    private SharedPreferences preferences;

    /**
     * @param view     布局view
     * @param savedIns 保存数据
     */
    @Override
    public void onViewCreated(View view, Bundle savedIns) {
        // initConstants must run first because it sets context, viewModel and the argument fields;
        // initViews then creates the adapters and seeds the conditions that refreshData reads.
        super.onViewCreated(view, savedIns);
        initConstants();
        initViews();
        // This first load reaches the server only when both the class and the term came from the
        // arguments; otherwise refreshData returns early, and getMyBj or getSemester call it again
        // once they answer.
        refreshData(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedIns) {
        View inflate = inflater.inflate(R.layout.fragment_register_overall_count, container, false);
        // Binding happens before the view is returned, so the fields are ready when onViewCreated
        // runs initViews.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * @Description: 初始化常量
     */
    private void initConstants() {
        this.context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // ViewModelProvider on requireActivity() returns the same instance for every fragment of
        // the activity, so the flags below are written on that shared object before initViews
        // reads or seeds any condition.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isShowTerm = true;
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        // A missing individual key yields an empty string through the default, while a missing
        // bundle leaves all six fields null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");

            mTermId = getArguments().getString("TERM_ID", "");
            mTermName = getArguments().getString("TERM_NAME", "");
        }
    }

    /**
     * @Description: 初始化视图
     */
    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        //RecyclerView
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The chip row is filled from viewModel.getSearchResult(), so it must be refreshed after
        // every condition change, as the handlers below do.
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition obj, int position) {
                // After the condition of that type is removed, the chips are redrawn and the list
                // reloads from page 1; if the class condition is the one removed, refreshData
                // returns before sending anything and the grids keep their old numbers.
                viewModel.deleteSearchCondition(obj.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition obj, int position) {
                // Tapping a chip opens the same filter sheet as ivFilter, but only when
                // ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        // setPadding takes pixels, so the 15 is not scaled by screen density.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Cells follow the order set in setView: position 0 (enrolled) and 1 (should register)
        // both open the unfiltered register list, and position 2 (suspended) adds the filter state
        // = 3.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel obj, int position) {
                // Each launch dereferences getTermCondition().getValue(); if the term condition
                // holds no value, the exception lands in the catch below, the trace is printed and
                // no screen opens.
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        if (position == 0 || position == 1) {
                            // Every detail intent carries the same title and type, the faculty and
                            // class from the fields kept in refreshData, and the term from the
                            // view model; only the SEARCH_KEYWORD1 and SEARCH_VALUE1 pair differs
                            // between cells.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                            );
                        } else if (position == 2) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "3")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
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
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        // Cells follow setView's second list: 0 (should register) opens the list unfiltered, 1
        // (registered) filters on state 1, 2 (not registered) on state 0, and 3 (deferred) on
        // state 2; positions 4 and 5 are blank padding cells and match no branch.
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel obj, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        if (position == 0) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                            );
                        }
                        // This test stands apart from the position == 0 test above, but the
                        // positions exclude each other, so one tap starts at most one activity.
                        if (position == 1) {

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                            );
                        } else if (position == 2) {

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "0")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                            );
                        } else if (position == 3) {

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                            );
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
        top3RecyclerView.setAdapter(mNumberAdapter3 = new CountNumberListAdapter(context));
        mNumberAdapter3.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel obj, int position) {
                try {
                    if (position < 2 && ToolUtils.isFastClickAction(itemView)) {
                        // Position 0 is suspended and filters on state "3", like the suspended
                        // cell of the first grid. Position 1 is army service and filters on
                        // state_remark "a2". Position 2 is a blank padding cell and opens nothing.
                        // This mapping must stay in step with the list built in setView.
                        if (position == 0) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "3")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                            );
                        }
                        if (position == 1) {

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "state_remark")
                                    .putExtra("SEARCH_VALUE1", "a2")
                                    .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId).putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                            );
                        } else if (position == 2) {

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "state_remark")
                                    .putExtra("SEARCH_VALUE1", "a1")
                                    .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId).putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                            );
                        } else if (position == 3) {

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "state_remark")
                                    .putExtra("SEARCH_VALUE1", "a3")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                            );
                        } else if (position == 4) {

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.register_info_list_count))
                                    .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "state_remark")
                                    .putExtra("SEARCH_VALUE1", "a4")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName())
                            );
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //recyclerView bottom
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The bottom list receives a single item, the class record, from setClassView; the student
        // rows are drawn from the list attached to that record.
        bottomRecyclerView.setAdapter(classCountListAdapter = new ClassRegisterListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        classCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View itemView, AcademicRecordModel obj, int position) {
                ToolUtils.isFastClickAction(itemView);
            }
        });
        classCountListAdapter.setOnStudentItemClickListener(new RecyclerViewHolder.OnItemClickListener<RegisterInfoModel>() {
            @Override
            public void onItemClick(View itemView, RegisterInfoModel model, int position) {
                // Only students with a non-empty ID card open the status dialog; rows without one
                // ignore the tap.
                if (ToolUtils.isFastClickAction(itemView)) {
                    if (!EmptyUtil.isNullOrEmpty(model.getIdCard())) {
                        // The chosen student goes to the dialog through the shared view model
                        // rather than through arguments, so this assignment must happen before the
                        // dialog is shown.
                        viewModel.registerInfoModel = model;
                        StudentRegisterStatusDialog.getNewIntent("")
                                .show(getParentFragmentManager(), "");
                    }
                }
            }
        });

        // Conditions passed in as arguments are written straight into the view model; missing ones
        // are filled later by the asynchronous lookups below.
        if (!EmptyUtil.isNullOrEmpty(facultyId))
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        else {
            // With no faculty given, the academic and major filters are hidden instead of being
            // seeded.
            viewModel.isShowAcademic = false;
            viewModel.isShowMajor = false;
        }
        if (!EmptyUtil.isNullOrEmpty(classId))
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        else {
            // getMyBj answers asynchronously; until it does, the class condition is unset and
            // every refreshData call returns early.
            getMyBj();
        }
        if (!EmptyUtil.isNullOrEmpty(mTermId)) {
            viewModel.getTermCondition().setValue(new SearchCondition(mTermId, mTermName, "term"));
        } else {
            // When both lookups run, whichever answers first finds the other condition still
            // missing and returns early, and the second answer triggers the actual statistics
            // request.
            getSemester();
        }


        // The chips show the argument-seeded conditions at once; the server lookups redraw them
        // again when they set their condition.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // The observer is bound to the view's lifecycle, so it stops with the view; only the value
        // "action" triggers a reload, and any other value is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }


    /**
     * 刷新数据
     */
    private void refreshData(boolean isMore) {
        String url = ApiService.getGraduateUrl("semester-register/fac-class-stats");
        KLog.d(url);

        // Every call in this class passes false, so each request asks for page 1.
        if (!isMore) {
            page = 1;
        }

        // Paging, sort order and the access token are fixed; the filter parameters are appended
        // below according to which conditions are set.
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        // The faculty filter is optional; when present it is also copied into facultyId and
        // facultyName for the detail intents and the class requests, and when absent those fields
        // keep their earlier values.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        // The class is required: without it the method only dismisses the progress dialog and
        // sends nothing.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
            className = viewModel.getClassCondition().getValue().getName();

        } else {
            ToolUtils.cancelProgressDialog();
            return;
        }
        // Grade, like major, is sent only when set, and neither of them is copied into a field.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        // A term condition must exist before anything is sent, but an empty term id is tolerated:
        // the request then goes out without semesterId. For example, a term "Autumn" with id ""
        // sends classId but no semesterId.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue().getId())) {
                builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
            }

            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    ToastUtils.show(R.string.base_server);
                    ToolUtils.cancelProgressDialog();
                }

                @Override
                public void onResponse(String response, int i) {
                    try {
                        // The class record and student list requests start before the statistics
                        // answer is parsed, so they run even when that answer is unsuccessful or
                        // fails to parse; both read the facultyId and classId just updated above.
                        getClassStudentList();
                        getClassInfo();
                        ToolUtils.cancelProgressDialog();
                        KLog.json("-------->", response);
                        // The TypeToken keeps the generic JBaseResponse<RegisterOverallModel> type
                        // so Gson can build the nested result object.
                        Type type = new TypeToken<JBaseResponse<RegisterOverallModel>>() {
                        }.getType();
                        JBaseResponse<RegisterOverallModel> model = GsonUtils.fromJson(response, type);
                        // Only a successful answer with a non-empty result replaces overallModel
                        // and redraws the grids.
                        if (model.getSuccess()) {
                            if (!EmptyUtil.isNullOrEmpty(model.getResult())) {
                                overallModel = model.getResult();
                                setView();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToolUtils.cancelProgressDialog();
        }

    }

    /**
     * Builds 3, 6 and 3 cells for the three-column grids, so each grid ends on full rows: the
     * second grid's six cells make two rows of three. The click handlers depend on these exact
     * positions.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Each headline cell is blue and receives its count together with the enrolment
            // number; the other cells are black and receive a label, the share label, a count and
            // a ratio.
            NumberCountModel model1 = new NumberCountModel("在籍", overallModel.getEnrolmentNum(), overallModel.getEnrolmentNum(), false, R.color.item_blue);
            NumberCountModel model2 = new NumberCountModel(false, true, "应注册", "占比", overallModel.getShouldRegisterNum(), overallModel.getShouldRegisterRatio(), R.color.black);
            NumberCountModel model3 = new NumberCountModel(false, true, "休学", "占比", overallModel.getSuspensionNum(), overallModel.getSuspensionRatio(), R.color.black);

            NumberCountModel model4 = new NumberCountModel("应注册", overallModel.getShouldRegisterNum(), overallModel.getEnrolmentNum(), false, R.color.item_blue);
            NumberCountModel model5 = new NumberCountModel(false, true, "已注册", "占比", overallModel.getHasRegisterNum(), overallModel.getHasRegisterRatio(), R.color.black);
            NumberCountModel model6 = new NumberCountModel(false, true, "未注册", "占比", overallModel.getNotRegisterNum(), overallModel.getNotRegisterRatio(), R.color.black);

            NumberCountModel model7 = new NumberCountModel(false, true, "延期注册", "占比", overallModel.getDeferRegisterNum(), overallModel.getDeferRegisterRatio(), R.color.black);
            // Two blank cells fill the second row of the registration grid after the deferred
            // cell.
            NumberCountModel model8 = new NumberCountModel("", "", "", "", R.color.black);
            NumberCountModel model9 = new NumberCountModel("", "", "", "", R.color.black);

            NumberCountModel model10 = new NumberCountModel("休学", overallModel.getSuspensionNum(), overallModel.getEnrolmentNum(), false, R.color.item_blue);
            NumberCountModel model11 = new NumberCountModel(false, true, "参军", "占比", overallModel.getSuspensionArmyNum(), overallModel.getSuspensionArmyRatio(), R.color.black);
            // One blank cell fills the suspension grid's single row after the army cell.
            NumberCountModel model12 = new NumberCountModel("", "", "", "", R.color.black);

            mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3));
            mNumberAdapter2.setInfoList(Arrays.asList(model4, model5, model6, model7, model8, model9));
            mNumberAdapter3.setInfoList(Arrays.asList(model10, model11, model12));
        }
    }


    /**
     * Fetches the class record by id and faculty; on success it replaces recordModel and calls
     * setClassView, which also runs when the student list answers, so either order ends with both
     * shown.
     */
    private void getClassInfo() {
        String url = ApiService.getGraduateUrl("class/id");
        KLog.d(url);

        OkHttpUtils.get().addParams("pageNo", "1").addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("id", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failure only shows a toast; recordModel keeps the record from the
                        // previous load.
                        ToastUtils.show(R.string.base_server);

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<AcademicRecordModel>>() {
                            }.getType();
                            JBaseResponse<AcademicRecordModel> model = GsonUtils.fromJson(response, type);
                            if (model.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(model.getResult())) {
                                    recordModel = model.getResult();
                                    setClassView();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getClassStudentList() {
        // The earlier answer's students are dropped, so a class record answering first shows
        // none of them.
        studentInfoModelList = null;
        String url = ApiService.getGraduateUrl("semester-register");
        KLog.d(url);

        // Only the first page of 120 rows is requested, so a class with more students shows its
        // first 120.
        OkHttpUtils.get().addParams("pageNo", "1").addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<BasePageModel<RegisterInfoModel>>>() {
                            }.getType();
                            JBaseResponse<BasePageModel<RegisterInfoModel>> model = GsonUtils.fromJson(response, type);
                            if (model.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(model.getResult())) {
                                    // The students come from getRecordsX of the page model; an
                                    // unsuccessful or empty answer leaves the list null, as set at
                                    // the start of this method.
                                    studentInfoModelList = model.getResult().getRecordsX();
                                    setClassView();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Called by both class callbacks; it shows nothing until a record exists. Because recordModel
     * survives between loads, students arriving before the new record are attached to the previous
     * record until getClassInfo replaces it.
     */
    private void setClassView() {
        if (!EmptyUtil.isNullOrEmpty(recordModel) && !EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            // The record is marked expanded before it reaches the adapter so its student rows are
            // shown open.
            recordModel.setExpend(true);
            RegisterInfoModel model = new RegisterInfoModel();
            // A blank RegisterInfoModel is put at index 0 of a copy of the received list before it
            // is attached, so the adapter gets one row more than the server returned: for 30
            // students it gets 31.
            List<RegisterInfoModel> shownList = new ArrayList<>(studentInfoModelList);
            shownList.add(0, model);
            recordModel.setStudentRegisterModelList(shownList);
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        } else if (!EmptyUtil.isNullOrEmpty(recordModel)) {
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        }
    }

    //获取我负责的班级
    private void getMyBj() {
        // Asks for the classes the signed-in user is in charge of; it runs only when no class came
        // in the arguments.
        String url = ApiService.getGraduateUrl("api/base/charge-class");
        KLog.d(url);

        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json(response);
                            Type type = new TypeToken<JBaseResponse<List<MyOwnClass>>>() {
                            }.getType();
                            JBaseResponse<List<MyOwnClass>> bean = GsonUtils.fromJson(response, type);
                            // The first class of the answer becomes the class condition; an empty
                            // answer leaves the class unset, so refreshData keeps returning early
                            // and no statistics are loaded.
                            if (!EmptyUtil.isNullOrEmpty(bean.getResult())) {
                                viewModel.getClassCondition().setValue(new SearchCondition(bean.getResult().get(0).getId(), bean.getResult().get(0).getName(), "class"));
                                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                                refreshData(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取学期
     */
    private void getSemester() {
        // Asks for the semesters allowed in searches; it runs only when no term came in the
        // arguments.
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/semester_allow_search");
        KLog.d(url);

        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType();
                            JBaseResponse<List<CommonItemModel>> bean = GsonUtils.fromJson(response, type);
                            if (bean.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(bean.getResult())) {
                                    // The first dictionary item becomes the term: its value is
                                    // used as the condition id and its title as the name.
                                    viewModel.getTermCondition().setValue(new SearchCondition(bean.getResult().get(0).getValue(), bean.getResult().get(0).getTitle(), "term"));
                                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                                    refreshData(false);
                                }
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
            // The filter sheet works on the shared view model, and a change made there comes back
            // through getSearchAction, which reloads this screen.
            if (ToolUtils.isFastClickAction(view)) {
                SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                        .show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Packs the six values under the keys initConstants reads; a null argument is stored as null,
     * and an empty id makes initViews fall back to the server lookup for that condition.
     */
    public static ClassRegisterOverallFragment getNewInstance(String facultyId, String facultyName, String classId, String className, String termId, String termName) {
        Bundle bundle = new Bundle();
        ClassRegisterOverallFragment fragment = new ClassRegisterOverallFragment();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("TERM_ID", termId);
        bundle.putString("TERM_NAME", termName);
        fragment.setArguments(bundle);
        return fragment;
    }

}
