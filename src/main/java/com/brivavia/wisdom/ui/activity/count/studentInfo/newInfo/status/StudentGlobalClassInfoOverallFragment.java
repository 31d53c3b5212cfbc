/*
 * Shows enrolment statistics and a registered-student list for one class, filtered by conditions
 * kept in a StudentInfoViewModel that the host activity owns. Arguments from getNewInstance seed
 * the faculty and class. If no class id was passed, getMyBj takes the first class from the
 * charge-class endpoint. refreshData builds a filtered stats request from the ViewModel
 * conditions, and each response it receives starts the two requests that fill the summary rows at
 * the top and the student list at the bottom. The filter bottom sheet reports back through the
 * ViewModel's search action, which reruns refreshData. Row taps open a filtered list screen or a
 * student portrait.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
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
import com.brivavia.wisdom.ui.activity.count.adapter.ClassGlobalCountListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.ClassGlobalStudentListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.OverAllNumberModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoOverallModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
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
 * 学生在校情况
 */
@Deprecated
public class StudentGlobalClassInfoOverallFragment extends Fragment {

    /**
     * Bound in onCreateView; it is hidden in initViews, so only the filter chips and the filter
     * icon show above the lists.
     */
    @BindView(R.id.rlTopSearchContent)
    RelativeLayout rlTopSearchContent;

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;

    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    /**
     * Fed by getClassInfo with at most one statistics record; a tap on a row's position chooses
     * the filter for the detail list.
     */
    private ClassGlobalCountListAdapter mNumberAdapter;
    /**
     * Holds the search-condition chips from the ViewModel's search result; it is refreshed
     * whenever a condition is set, deleted or changed by the filter sheet.
     */
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Fed by getClassStudentList through setClassView.
     */
    private ClassGlobalStudentListAdapter classCountListAdapter;

    /**
     * Holds the result of the last successful stats response; only setView reads it.
     */
    private OverAllNumberModel overallModel;
    /**
     * Holds the records from the last successful registered-student response; setClassView copies
     * it into the bottom adapter.
     */
    private List<StudentInfoModel> studentInfoModelList;

    /**
     * Scoped to the activity through requireActivity, so every caller that gets
     * StudentInfoViewModel from the same activity shares these search conditions and the search
     * action.
     */
    private StudentInfoViewModel viewModel;
    private SharedPreferences preferences;
    /**
     * Holds the value passed as comeType, not a grade condition; when non-empty, getClassInfo and
     * getClassStudentList send it as the grade parameter.
     */
    private String grade;
    private Context context;
    /**
     * Reset to 1 on every non-load-more refresh; none of the requests shown sends it.
     */
    private int page = 1;

    /**
     * These ids and names start from the arguments. refreshData overwrites them from the ViewModel
     * conditions before its request, and getClassInfo, getClassStudentList and the row-tap intents
     * then read them.
     */
    private String facultyId;
    private String classId;
    private String className;
    private String facultyName;//学院名称

    /**
     * ButterKnife binding must finish here, because onViewCreated reads the bound views straight
     * away.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters: initConstants sets context and viewModel, which initViews uses. initViews
     * places the conditions that refreshData reads.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        // context is the host activity, so it is only valid while the fragment is attached; the
        // later callbacks and click handlers all use it.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Both flags are set on the shared ViewModel before the academic and class conditions are
        // placed in initViews.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;

        // A fragment made without getNewInstance has no arguments, so all five fields stay null
        // and the empty checks in initViews take their else branches.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            // No default is given here, unlike the other keys, so a missing comeType leaves grade
            // null.
            grade = getArguments().getString("comeType");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        rlTopSearchContent.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Registers the academic and class chip types with the adapter before any conditions are
        // listed.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");


        // Removes the condition of the tapped chip's type, redraws the chips and reloads. Deleting
        // the class chip makes refreshData stop before sending anything, so both lists keep their
        // last content.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // isFastClick throttles repeated taps. Every chip opens the same filter sheet,
                // whichever chip was tapped.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new ClassGlobalCountListAdapter(context));

        // Each position opens the same list screen with the current faculty and class. Position 0
        // adds no filter, 1 adds state=2, 2 adds delayRegisterFlag=1, 3 adds notRegisterFlag=1 and
        // 4 adds state=3. Other positions do nothing, so the mapping relies on the adapter's row
        // order.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                // Exceptions thrown while building or starting the intent are caught and printed
                // instead of propagating out of the click handler.
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        KLog.d("当前选中：" + position);
                        if (position == 0) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                        } else if (position == 1) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                        } else if (position == 2) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("SEARCH_KEYWORD1", "delayRegisterFlag")
                                    .putExtra("SEARCH_VALUE1", "1"));
                        } else if (position == 3) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("SEARCH_KEYWORD1", "notRegisterFlag")
                                    .putExtra("SEARCH_VALUE1", "1"));
                        } else if (position == 4) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "3"));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(classCountListAdapter = new ClassGlobalStudentListAdapter(context));
        bottomRecyclerView.setPadding(0, 20, 0, 0);
        // Opens the portrait screen keyed by the student's id card along with the class manager's
        // name and phone. A student with an empty id card is ignored.
        classCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    if (!EmptyUtil.isNullOrEmpty(item.getIdCard())) {
                        context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                                .putExtra("sfz", item.getIdCard())
                                .putExtra("CLASS_MANAGER_NAME", item.getClassManagerName())
                                .putExtra("CLASS_MANAGER_PHONE", item.getClassManagerPhone()));
                    }
                }
            }
        });

        // A known faculty becomes the academic condition. Without one, the academic and major
        // flags on the ViewModel are turned off.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            viewModel.isShowMajor = false;
        }
        //我的班级查询
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            // A class passed in by argument becomes the class condition directly, so the first
            // refreshData can send its request.
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        } else {
            // getMyBj is asynchronous, so the class condition is still empty when onViewCreated
            // calls refreshData, which returns early. getMyBj's callback sets the condition and
            // reruns refreshData.
            getMyBj();
        }
        // Shows chips for whatever conditions were just seeded; any class found later by getMyBj
        // is added in its callback.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // Observed with the view lifecycle owner, so it stops when the view is destroyed. Only the
        // string "action" triggers a reload; any other value is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) {
                    //执行查询
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                }
            }
        });
    }

    /**
     * Every caller passes false, so each call starts again from page 1.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("student/student/list-stats");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // The dialog is shown before the conditions are checked, so the early return for a missing
        // class must cancel it itself.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        // Asks for up to 120 rows sorted by createTime, newest first, with the stored token in the
        // X-Access-Token header.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Copies the academic condition into facultyId and facultyName so that the follow-up
        // fetches and the row-tap intents use the filtered faculty.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        // A class condition is required. Without one no request is sent, so nothing loads until a
        // class is chosen or getMyBj supplies one.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
            className = viewModel.getClassCondition().getValue().getName();
        } else {
            ToolUtils.cancelProgressDialog();
            return;
        }
        // The grade here comes from the ViewModel condition. The two follow-up fetches send the
        // grade field set from the arguments instead.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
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
                    // The follow-up fetches start before this response is parsed, so they run even
                    // when the stats call reports failure or its JSON cannot be parsed.
                    getClassStudentList();
                    getClassInfo();
                    // The dialog closes now, while the two follow-up requests may still be in
                    // flight.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<OverAllNumberModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<OverAllNumberModel>>() {
                    }.getType());
                    // A failed or empty result leaves overallModel as it was and skips setView.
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
        }
    }

    /**
     * 获取学生信息
     */
    private void getClassInfo() {
        // Takes faculty and class from the fields last set by refreshData and asks for one page of
        // up to 120 statistics records.
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        if (!EmptyUtil.isNullOrEmpty(grade)) {
            getBuilder.addParams("grade", grade);
        }

        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors only show a toast; the summary rows keep their previous content.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<StudentInfoOverallModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                            }.getType());
                            // If the response reports failure or has no result, the summary rows
                            // are left as they were.
                            if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                // Only the first record becomes a row. An empty record list clears
                                // the rows.
                                if (EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecords())) {
                                    mNumberAdapter.setInfoList(new ArrayList<>());
                                } else {
                                    mNumberAdapter.setInfoList(Arrays.asList(jBaseResponse.getResult().getRecords().get(0)));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 获取班级学生
     */
    private void getClassStudentList() {
        // Uses the same faculty, class and optional grade as getClassInfo, asking for the first
        // 120 registered students.
        String url = ApiService.getGraduateUrl("student/student/list/register");
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(grade)) {
            getBuilder.addParams("grade", grade);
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
                    JBaseResponse<BasePageModel<StudentInfoModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentInfoModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                        // The student records come from getRecordsX on the page model.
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
     * A null or empty list is replaced by a new empty list, so the adapter is cleared instead of
     * keeping students from an earlier class.
     */
    private void setClassView() {
        if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            classCountListAdapter.setInfoList(studentInfoModelList);
        } else {
            classCountListAdapter.setInfoList(new ArrayList<>());
        }
    }

    /**
     * Sends only the token and takes the first class in the result as the class condition. An
     * empty or unparsable result leaves the class unset, so neither list loads.
     */
    private void getMyBj() {
        String url = ApiService.getGraduateUrl("api/base/charge-class");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            JBaseResponse<List<MyOwnClass>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MyOwnClass>>>() {
                            }.getType());
                            // Only the result list is checked here, not the success flag.
                            if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                viewModel.getClassCondition().setValue(new SearchCondition(jBaseResponse.getResult().get(0).getId(), jBaseResponse.getResult().get(0).getName(), "class"));
                                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                                // Reloads now that a class condition exists; this is the request
                                // the first refreshData could not send.
                                refreshData(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View v) {
        // Opens the same filter sheet as a chip tap, throttled per view by isFastClickAction.
        if (v.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(v)) {
                SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 实例化Fragment
     *
     * @param academicId   学院Id
     * @param academicName 学院名称
     * @param classId      班级Id
     * @param className    班级名称
     * @param comeType     来源标识
     */
    public static StudentGlobalClassInfoOverallFragment getNewInstance(String academicId, String academicName, String classId, String className, String comeType) {
        // The keys written here are the ones initConstants reads back; note that comeType is
        // stored into the grade field.
        Bundle bundle = new Bundle();
        StudentGlobalClassInfoOverallFragment fragment = new StudentGlobalClassInfoOverallFragment();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("comeType", comeType);
        fragment.setArguments(bundle);
        return fragment;
    }

}
