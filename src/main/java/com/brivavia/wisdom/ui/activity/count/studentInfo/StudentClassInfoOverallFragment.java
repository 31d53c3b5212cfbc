/*
 * Shows head-count statistics for one class in three parts: a three-column grid of count tiles, a
 * list holding the class record with its registered students, and a row of removable filter chips.
 * onViewCreated reads the arguments, seeds the faculty and class conditions into an
 * activity-scoped StudentInfoViewModel and calls refreshData, which loads the stats only once a
 * class condition exists. When no class id is passed, getMyBj fetches the classes from
 * api/base/charge-class first and reloads with the first one. A successful stats call fires the
 * class-record and student-list requests, and their answers meet in setClassView in either order.
 * Tapping a tile opens CountBaseFunctionActivity with the current faculty and class plus search
 * keys for that tile.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo;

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
import com.brivavia.wisdom.ui.activity.count.adapter.ClassCountListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.OverAllNumberModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MyOwnClass;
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
 * getNewInstance writes the four bundle keys that initConstants reads back. Loaded data lives only
 * in instance fields, so a recreated view reloads everything from the arguments and the shared
 * view model.
 */
@Deprecated
public class StudentClassInfoOverallFragment extends Fragment {


    /**
     * The four views are filled by ButterKnife.bind in onCreateView and must not be used before it
     * runs.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    /**
     * Reset to 1 by refreshData whenever isMore is false.
     */
    private int page = 1;
    /**
     * Adapter of the top grid; setView replaces its whole list with twelve tiles on each
     * successful stats load.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Adapter of the bottom list; setClassView fills it with a one-element list holding the class
     * record.
     */
    private ClassCountListAdapter classCountListAdapter;
    /**
     * Chip row for the active search conditions, redrawn from viewModel.getSearchResult() after
     * every change to the conditions.
     */
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Last successful stats result, read by setView; a failed or unsuccessful reply leaves the
     * previous value in place.
     */
    private OverAllNumberModel overallModel;
    /**
     * The class record and the student list come from two separate requests, and setClassView
     * combines them in whichever order they arrive.
     */
    private AcademicRecordModel recordModel;
    private List<StudentInfoModel> studentInfoModelList;

    private SharedPreferences preferences;
    private Context context;
    /**
     * Obtained through the activity's ViewModelProvider, so every fragment of the same activity
     * that asks for StudentInfoViewModel shares these conditions.
     */
    private StudentInfoViewModel viewModel;
    /**
     * Seeded from the arguments, then overwritten by refreshData from the view model's class and
     * faculty conditions; the tile intents and both follow-up requests read these fields.
     */
    private String classId;
    private String facultyId;
    private String className;
    private String facultyName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews needs context and viewModel from initConstants, and
        // refreshData reads the conditions that initViews seeds.
        initConstants();
        initViews();
        // With no class condition yet, this call only shows and then cancels the progress dialog;
        // the real load then comes from getMyBj's callback.
        refreshData(false);
    }

    private void initConstants() {
        // getActivity() is used as the context for SharedPreferences, the adapters and the detail
        // intents, so the fragment must be attached here.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Both clear flags on the shared view model are set to false each time the view is
        // created, before any condition is seeded below.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        // Without arguments the four fields stay null; with arguments, a missing key yields an
        // empty string.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        // Filter chips scroll horizontally in a single row.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        // Registers the two condition types this screen shows as chips, academic and class, before
        // the listeners and the list are set.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        // Removing a chip deletes that condition type from the view model, redraws the chips from
        // getSearchResult and reloads page one. Deleting the class chip makes refreshData stop
        // early, because it needs a class condition.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition item, int position) {
                // The sheet opens only when ToolUtils.isFastClick() returns true; it is shown on
                // the parent fragment manager with an empty tag.
                if (ToolUtils.isFastClick())
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative),
                                    getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
            }
        });
        // Three columns of tiles, with dividers drawn between them in both directions.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));
        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);
        // position is the tile index in the list built by setView: 0 total enrolled, 1 registered,
        // 2 returned this term, 3 actually on campus, 4 internship on campus, 6 total off campus,
        // 7 ordinary leave, 8 internship leave, 9 suspension. The blank tiles 5, 10 and 11 have no
        // case, so tapping them does nothing.
        mNumberAdapter.setOnItemClickListener((view, item, position) -> {
            // Any exception from building or starting an intent is printed and swallowed, so a
            // failed tap leaves the screen as it was.
            try {
                if (ToolUtils.isFastClickAction(view)) {
                    KLog.d("当前选中：" + position);
                    switch (position) {
                        // Every case sends the current faculty and class ids and names, the same
                        // title and type, and the tapped tile's title; only the
                        // SEARCH_KEYWORD/SEARCH_VALUE pairs differ. Case 0 sends no pair, so the
                        // list is filtered only by faculty and class.
                        case 0:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO"));
                            break;
                        // Registered tile: one pair, state with value 2.
                        case 1:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD1", "state").putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO"));
                            break;
                        // Returned-this-term tile: one pair, backFlag with value 1.
                        case 2:

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD1", "backFlag").putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO"));
                            break;
                        // On-campus tile: offCampus with value 0, the same pair that case 4 sends
                        // as its second condition.
                        case 3:

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "0"));
                            break;
                        // Internship-on-campus tile combines two pairs, practiceFlag = 1 as
                        // keyword 1 and offCampus = 0 as keyword 2.
                        case 4:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "practiceFlag").putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "offCampus").putExtra("SEARCH_VALUE2", "0"));
                            break;
                        // Off-campus tile: offCampus = 1 alone; cases 7 to 9 keep this pair and
                        // add offCampusReason as the second pair.
                        case 6:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1"));
                            break;
                        // Ordinary-leave tile: offCampusReason = 2.
                        case 7:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "2"));
                            break;
                        // Internship-leave tile: offCampusReason = 1.
                        case 8:

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "1"));
                            break;
                        // Suspension tile: offCampusReason = 3.
                        case 9:

                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "3"));
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The bottom list shows the class record, which expands to its students once both
        // follow-up requests have answered.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        classCountListAdapter = new ClassCountListAdapter(context);
        bottomRecyclerView.setAdapter(classCountListAdapter);
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        // Tapping the class row only runs the fast-click check and ignores its result, so it opens
        // nothing.
        classCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View view, AcademicRecordModel item, int position) {
                ToolUtils.isFastClickAction(view);
            }
        });

        // A student row opens the portrait screen only after the fast-click check passes and only
        // when getIdCard() is non-empty, passing the id card and the class manager's name and
        // phone.
        classCountListAdapter.setOnStudentItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoModel>() {
            @Override
            public void onItemClick(View view, StudentInfoModel item, int position) {
                if (ToolUtils.isFastClickAction(view))
                    if (!EmptyUtil.isNullOrEmpty(item.getIdCard()))
                        context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                                .putExtra("sfz", item.getIdCard())
                                .putExtra("CLASS_MANAGER_NAME", item.getClassManagerName())
                                .putExtra("CLASS_MANAGER_PHONE", item.getClassManagerPhone()));
            }
        });

        // A passed faculty id becomes the academic condition; without one, the shared view model's
        // isShowAcademic and isShowMajor flags are switched off.
        if (!EmptyUtil.isNullOrEmpty(facultyId))
            viewModel.getAcademicCondition().setValue(
                    new SearchCondition(facultyId, facultyName, "academic"));
        else {
            viewModel.isShowAcademic = false;
            viewModel.isShowMajor = false;
        }

        // A passed class id becomes the class condition directly. Otherwise getMyBj asks the
        // server for a class asynchronously, and the refreshData call made after initViews finds
        // no class condition and stops early.
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(
                    new SearchCondition(classId, className, "class"));
        } else
            getMyBj();

        // Draws the chips for the conditions seeded above.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Reacts only when the shared search action posts "action", redrawing the chips and
        // reloading. Observing with the view lifecycle owner stops delivery once the view is
        // destroyed.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * Loads the stats for the current conditions. The conditions are read from the view model, not
     * from the fields, and the ids found are copied into facultyId, facultyName, classId and
     * className for later requests and intents. The progress dialog shown here is cancelled on the
     * early return, on error and in the success callback.
     */
    private void refreshData(boolean isMore) {
        String url = ApiService.getGraduateUrl("student/student/list-stats");
        KLog.d(url);
        if (!isMore) {
            page = 1;
        }
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        // Fixed query: 120 per page, newest createTime first, with the login token sent in the
        // X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Each optional condition adds its id as a query parameter only when it is set. Faculty
        // and class also update the fields, while major and grade are sent but not stored.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue()))
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        // The early return comes before the grade parameter is added, so a grade condition without
        // a class never triggers a load.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
            className = viewModel.getClassCondition().getValue().getName();
        } else {
            // without a class there is nothing to load
            ToolUtils.cancelProgressDialog();
            return;
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue()))
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed stats request shows the server error toast, and the class record and
                // student requests are never sent.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The two follow-up requests are sent before the reply is parsed, so they run
                    // even when the stats reply is unsuccessful or fails to parse. They read the
                    // classId and facultyId set just above.
                    getClassStudentList();
                    getClassInfo();
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    // The TypeToken keeps the generic OverAllNumberModel type of the result for
                    // Gson. The tiles change only when success is true and the result is
                    // non-empty.
                    JBaseResponse<OverAllNumberModel> jBaseResponse =
                            GsonUtils.fromJson(response, new TypeToken<JBaseResponse<OverAllNumberModel>>() {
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
     * Builds twelve tiles for the three-column grid, giving four rows of three. Row 1 holds
     * enrolled, registered and returned; row 2 holds on campus, internship on campus and a blank;
     * row 3 holds off campus, ordinary leave and internship leave; row 4 holds suspension and two
     * blanks. The seven-argument form passes a ratio getter after the count.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            NumberCountModel numberCountModel1 = new NumberCountModel("在籍总人数", "", overallModel.getHaveSchoolStateNum(), R.color.item_blue);
            NumberCountModel numberCountModel2 = new NumberCountModel("注册总人数", "累计", overallModel.getRegisterNum(), R.color.black);
            NumberCountModel numberCountModel3 = new NumberCountModel("本学期复学数(含)", "", overallModel.getBackNum(), R.color.black);
            NumberCountModel numberCountModel4 = new NumberCountModel(false, true, "实际在校总人数", "占比", overallModel.getTotalOnCampus(), overallModel.getTotalOnCampusRatio(), R.color.item_blue);
            NumberCountModel numberCountModel5 = new NumberCountModel(false, true, "实习在校住宿数（含）", "占比", overallModel.getInternshipOnCampus(), overallModel.getInternshipOnCampusRatio(), R.color.black);
            NumberCountModel numberCountModel6 = new NumberCountModel("", "", "", "", R.color.black);
            NumberCountModel numberCountModel7 = new NumberCountModel(false, true, "离校总人数", "占比", overallModel.getTotalOffCampus(), overallModel.getTotalOffCampusRatio(), R.color.item_blue);
            NumberCountModel numberCountModel8 = new NumberCountModel(false, true, "普通请假离校数", "占比", overallModel.getTotalLeaveOffCampus(), overallModel.getTotalLeaveOffCampusRatio(), R.color.black);
            NumberCountModel numberCountModel9 = new NumberCountModel(false, true, "实习请假离校数", "占比", overallModel.getInternshipOffCampus(), overallModel.getInternshipOffCampusRatio(), R.color.black);
            NumberCountModel numberCountModel10 = new NumberCountModel(false, true, "休学离校数", "占比", overallModel.getSuspensionOffCampus(), overallModel.getSuspensionOffCampusRatio(), R.color.black);
            NumberCountModel numberCountModel11 = new NumberCountModel("", "", "", "", R.color.black);
            NumberCountModel numberCountModel12 = new NumberCountModel("", "", "", "", R.color.black);
            // The index order here is the position used by the tile click handler in initViews, so
            // moving a tile means updating the matching case there.
            mNumberAdapter.setInfoList(Arrays.asList(numberCountModel1, numberCountModel2, numberCountModel3, numberCountModel4, numberCountModel5, numberCountModel6, numberCountModel7, numberCountModel8, numberCountModel9, numberCountModel10, numberCountModel11, numberCountModel12));
        }
    }

    /**
     * Fetches one class record by id from class/id, using the fields that refreshData has just
     * set. Errors only show a toast, because the progress dialog was already closed by the stats
     * callback.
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
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<AcademicRecordModel> jBaseResponse =
                            GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AcademicRecordModel>>() {
                            }.getType());
                    if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                        // A successful, non-empty record replaces recordModel and triggers
                        // setClassView, which shows it at once, either alone or with any students
                        // already received.
                        recordModel = jBaseResponse.getResult();
                        setClassView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches up to 120 registered students of the current class and faculty in one page from
     * student/student/list/register.
     */
    private void getClassStudentList() {
        // The earlier answer's students are dropped, so a class record answering first shows
        // none of them.
        studentInfoModelList = null;
        String url = ApiService.getGraduateUrl("student/student/list/register");
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<StudentInfoModel>> jBaseResponse =
                            GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentInfoModel>>>() {
                            }.getType());
                    if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                        // Students are taken from getRecordsX() of the page; setClassView then
                        // joins them to the class record if that record has already arrived.
                        studentInfoModelList = jBaseResponse.getResult().getRecordsX();
                        setClassView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called from both follow-up callbacks, so either half may be missing. With the record and a
     * non-empty student list it expands the record and shows both. With the record alone it shows
     * the record without touching its expand flag or student list. With students but no record it
     * shows nothing yet.
     */
    private void setClassView() {
        if (!EmptyUtil.isNullOrEmpty(recordModel) && !EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            recordModel.setExpend(true);
            // Puts an empty StudentInfoModel at index 0 ahead of the real students, in a copy of
            // the list received from the server.
            List<StudentInfoModel> shownList = new ArrayList<>(studentInfoModelList);
            // Because only the copy receives the placeholder, studentInfoModelList stays as
            // received, and a later call with the same data adds exactly one placeholder again.
            shownList.add(0, new StudentInfoModel());
            recordModel.setStudentInfoModelList(shownList);
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        } else if (!EmptyUtil.isNullOrEmpty(recordModel)) {
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        }
    }

    /**
     * Asks api/base/charge-class for classes and uses the first as the class condition; initViews
     * calls it only when no class id was passed in.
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
                    JBaseResponse<List<MyOwnClass>> jBaseResponse = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<List<MyOwnClass>>>() {
                            }.getType());
                    // Only a non-empty result is checked, not the success flag; an empty list
                    // leaves the screen without a class and without data.
                    if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                        // Only index 0 is used when several classes come back. Setting the
                        // condition, redrawing the chips and calling refreshData then performs the
                        // load that the first refreshData call skipped.
                        viewModel.getClassCondition().setValue(new SearchCondition(
                                jBaseResponse.getResult().get(0).getId(),
                                jBaseResponse.getResult().get(0).getName(), "class"));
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
     * Adds nothing to Fragment.onResume; reloads come from chip changes and the search action, not
     * from resuming.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The filter icon opens the same bottom sheet as a chip tap, but it is gated by
     * isFastClickAction(view) instead of isFastClick().
     */
    @OnClick(R.id.ivFilter)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative),
                                    getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * The four values go under the keys that initConstants reads, with the faculty stored under
     * academic_id and academic_name.
     */
    public static StudentClassInfoOverallFragment getNewInstance(String facultyId, String facultyName, String classId, String className) {
        Bundle args = new Bundle();
        StudentClassInfoOverallFragment fragment = new StudentClassInfoOverallFragment();
        args.putString("academic_id", facultyId);
        args.putString("academic_name", facultyName);
        args.putString("class_id", classId);
        args.putString("class_name", className);
        fragment.setArguments(args);
        return fragment;
    }
}
