/*
 * Shows on-campus statistics for one class. The layout holds a horizontal row of filter chips, a
 * top list of count rows and a bottom list of registered students. Filter conditions live in a
 * StudentInfoViewModel scoped to the host activity. The arguments seed that model, and when the
 * shared search action emits "action", the model's conditions drive refreshData. refreshData needs
 * a class condition and sends a list-stats request. Once that request answers, getClassStudentList
 * and getClassInfo run, and they fill the bottom and top lists from the facultyId, classId and
 * grade fields. When no class id arrives, getMyBj picks the first class returned by the
 * charge-class endpoint and refreshes again.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.onCampus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.ui.activity.count.adapter.ClassGlobalStudentListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.ClassOnCampusCountListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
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
 * Meant to be built through getNewInstance, whose bundle keys are the ones initConstants reads
 * back in onViewCreated.
 */
public class StudentOnCampusClassInfoOverallFragment extends Fragment {
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    /**
     * Holds one chip per active condition, built from viewModel.getSearchResult() each time the
     * conditions change.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;// 搜索项列表
    /**
     * Made visible in initViews; tapping it opens the filter bottom sheet through onClick.
     */
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * Hidden in initViews, so this screen has no text search box; filtering goes only through the
     * chips and the sheet.
     */
    @BindView(R.id.rlTopSearchContent)
    RelativeLayout rlTopSearchContent;
    private SharedPreferences preferences;
    private ClassOnCampusCountListAdapter mNumberAdapter; //上方统计数量列表适配器
    private SelectOptionListAdapter mSearchAdapter; // 筛选项列表适配器
    private ClassGlobalStudentListAdapter classCountListAdapter; //班级学生的列表适配器
    private Context context;
    /**
     * Reset to 1 whenever refreshData runs with isLoadMore false, which every call in this
     * fragment does.
     */
    private int page = 1;
    /**
     * Obtained with requireActivity() as owner, so every caller in the same activity that asks for
     * StudentInfoViewModel gets the same instance and the same conditions.
     */
    private StudentInfoViewModel viewModel;
    /**
     * Last successful list-stats result, replaced on each response whose result is not empty.
     */
    private OverAllNumberModel overallModel;
    private AcademicRecordModel recordModel;
    /**
     * Records of the last registered-students response; setClassView turns null or empty into an
     * empty list.
     */
    private List<StudentInfoModel> studentInfoModelList;
    /**
     * These five start from the arguments. refreshData overwrites facultyId, facultyName, classId
     * and className from the current conditions, while grade stays as read from the "comeType"
     * argument.
     */
    private String facultyId;
    private String classId;
    private String className;
    private String facultyName;
    private String grade;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen here, before onViewCreated, because initViews touches every
        // @BindView field.
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initConstants sets context and viewModel, which initViews uses, and
        // the conditions that refreshData needs are seeded in initViews.
        initConstants();
        initViews();
        // Without a class condition this returns early; getMyBj then calls refreshData again once
        // it has chosen a class.
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        // The "info" preferences are only read into this field here.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Both flags are reassigned on every creation, so values left on the activity-scoped model
        // by an earlier screen do not carry over.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        if (getArguments() != null) {
            // The four ids and names default to "" when a key is missing, and grade gets no
            // default, so it is null then; getClassInfo and getClassStudentList check it before
            // sending.
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            grade=getArguments().getString("comeType");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        rlTopSearchContent.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is created and stored in the same expression, so mSearchAdapter is set
        // before the listener calls below.
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Registers the two condition types this screen shows as chips, academic and class.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removes the condition with the chip's type, redraws the chips from the model and
                // reloads. Once the class chip is removed, refreshData returns before any request
                // and both lists keep their last content.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // The fast-click guard keeps repeated taps from opening several sheets; tapping
                // any chip opens the same sheet as the filter icon.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });


        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        // Count rows come from getClassInfo, which gives this adapter a list built from a single
        // record.
        topRecyclerView.setAdapter(mNumberAdapter = new ClassOnCampusCountListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    // Each position opens the same list screen with the current faculty and class
                    // ids and names and comeType "OnCampus", plus one
                    // SEARCH_KEYWORD1/SEARCH_VALUE1 pair. Row 0 sends offCampus "0", row 1
                    // onCampusDormFlag "1", row 2 onCampusAttendFlag "1" and row 3
                    // onCampusPracticeFlag "1". Any other position does nothing.
                    if (ToolUtils.isFastClickAction(itemView)) {
                        KLog.d("当前选中：" + position);
                        switch (position){
                            case 0:
                                // The ids sent are the fields as refreshData last set them, so the
                                // list screen opens on the currently filtered class.
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title",getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE",item.getTitle())
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", classId)
                                        .putExtra("class_name", className)
                                        .putExtra("comeType","OnCampus")
                                        .putExtra("SEARCH_KEYWORD1","offCampus")
                                        .putExtra("SEARCH_VALUE1","0")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("class_id", classId)
                                        .putExtra("class_name", className)
                                        .putExtra("SEARCH_KEYWORD1","onCampusDormFlag")
                                        .putExtra("SEARCH_VALUE1","1")
                                        .putExtra("title",getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE",item.getTitle())
                                        .putExtra("comeType","OnCampus")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                                break;
                            case 2:context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD1","onCampusAttendFlag")
                                    .putExtra("SEARCH_VALUE1","1")
                                    .putExtra("title",getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE",item.getTitle())
                                    .putExtra("comeType","OnCampus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                                break;
                            case 3:context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("title",getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE",item.getTitle())
                                    .putExtra("comeType","OnCampus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("SEARCH_KEYWORD1","onCampusPracticeFlag")
                                    .putExtra("SEARCH_VALUE1","1"));
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Student rows are filled by setClassView after getClassStudentList answers.
        bottomRecyclerView.setAdapter(classCountListAdapter = new ClassGlobalStudentListAdapter(context));
        bottomRecyclerView.setPadding(0, 20, 0, 0);
        classCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    // Rows with a null or empty id card open nothing; otherwise the portrait
                    // screen gets the id card and the class manager's name and phone.
                    if (! EmptyUtil.isNullOrEmpty(item.getIdCard())) {
                        context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                                .putExtra("sfz",item.getIdCard())
                                .putExtra("CLASS_MANAGER_NAME",item.getClassManagerName())
                                .putExtra("CLASS_MANAGER_PHONE",item.getClassManagerPhone()));
                    }
                }

            }
        });

        // An academic id from the arguments becomes the academic condition. Without one, the
        // shared flags for showing academic and major choices are turned off.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            viewModel.isShowMajor = false;
        }
        // A class id from the arguments becomes the class condition directly. Otherwise the class
        // is fetched, and the first load waits for getMyBj.
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        } else {
            getMyBj();
        }
        // Draws the chips from whatever conditions were just seeded, before any request returns.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Observing with the view lifecycle owner stops delivery once the view is destroyed. Only
        // the value "action" triggers a reload, and other values are ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }


    /**
     * Reads the shared conditions into request parameters, copies the faculty and class into the
     * fields, and sends list-stats. Its response then starts the two requests that fill the lists.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("student/student/list-stats");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        // Page size is fixed at 120, sorted by createTime descending.
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // The academic and class conditions both become parameters and overwrite the fields that
        // getClassInfo, getClassStudentList and the count-row intents send.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        // A class condition is required. Without one the progress dialog is closed and no request
        // is sent, which is the state until getMyBj supplies a class.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
            className = viewModel.getClassCondition().getValue().getName();
        } else {
            ToolUtils.cancelProgressDialog();
            return;
        }
        // The grade condition goes only to list-stats; the two follow-up requests send the grade
        // field from the arguments instead.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown and the dialog closed; the two follow-up
                // requests are not started.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Both follow-up requests start before the body is parsed, so they run even
                    // when parsing fails or success is false. They read facultyId and classId as
                    // updated in refreshData just before.
                    getClassStudentList();
                    getClassInfo();
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    // A malformed body throws inside the try and is only printed; the dialog has
                    // already been closed.
                    final JBaseResponse<OverAllNumberModel> jResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<OverAllNumberModel>>() {
                    }.getType());
                    if (jResponse.getSuccess()) {
                        // overallModel changes only when the result is not empty, so an empty
                        // answer keeps the previous value.
                        if (!EmptyUtil.isNullOrEmpty(jResponse.getResult())) {
                            overallModel = jResponse.getResult();
                            setView();
                        }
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
     * Loads the count rows for the class in the facultyId and classId fields, first page of up to
     * 120, without a progress dialog. Errors show only a toast and leave the top list as it was.
     */
    private void getClassInfo() {
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // grade comes from the "comeType" argument and is only sent when it is not null or empty.
        if(!EmptyUtil.isNullOrEmpty(grade)) {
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
                    final JBaseResponse<StudentInfoOverallModel> jResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                    }.getType());
                    // A response with success false or an empty result leaves the top list
                    // unchanged.
                    if (jResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(jResponse.getResult())) {
                            // Only the first record is shown, as a one-item fixed-size list. An
                            // empty or null records list clears the rows, so the previous class's
                            // counts are not left on screen.
                            if (EmptyUtil.isNullOrEmpty(jResponse.getResult().getRecords())) {
                                mNumberAdapter.setInfoList(new ArrayList<>());
                            } else {
                                mNumberAdapter.setInfoList(Arrays.asList(jResponse.getResult().getRecords().get(0)));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads the class's registered students, first page of up to 120, with the same parameters as
     * getClassInfo. Records are read through getRecordsX and handed to setClassView.
     */
    private void getClassStudentList() {
        String url = ApiService.getGraduateUrl("student/student/list/register");
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        if(!EmptyUtil.isNullOrEmpty(grade)) {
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
                    final JBaseResponse<BasePageModel<StudentInfoModel>> jResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentInfoModel>>>() {
                    }.getType());
                    if (jResponse.getSuccess()) {
                        // success false or an empty result leaves studentInfoModelList and the
                        // bottom list unchanged.
                        if (!EmptyUtil.isNullOrEmpty(jResponse.getResult())) {
                            studentInfoModelList = jResponse.getResult().getRecordsX();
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
     * A null or empty list becomes an empty list, so the adapter is cleared and no rows from an
     * earlier class stay on screen.
     */
    private void setClassView() {
        if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            classCountListAdapter.setInfoList(studentInfoModelList);
        } else {
            classCountListAdapter.setInfoList(new ArrayList<>());
        }
    }


    /**
     * Used only when no class id came in the arguments. It asks the charge-class endpoint for the
     * user's classes and makes the first one the class condition, which lets refreshData get past
     * its class check.
     */
    private void getMyBj() {
        String url = ApiService.getGraduateUrl("api/base/charge-class");
        KLog.d(url);
        OkHttpUtils
                .get()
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
                            final JBaseResponse<List<MyOwnClass>> jResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MyOwnClass>>>() {
                            }.getType());
                            // With a null or empty result nothing happens: no class condition is
                            // set, no reload runs and both lists stay empty. With two classes in
                            // the result, only the first becomes the condition.
                            if (!EmptyUtil.isNullOrEmpty(jResponse.getResult())) {
                                viewModel.getClassCondition().setValue(new SearchCondition(jResponse.getResult().get(0).getId(), jResponse.getResult().get(0).getName(), "class"));
                                // The chips are redrawn before the reload so the chosen class
                                // appears as a chip right away.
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
        // The fast-click check runs on the view, so a quick second tap on the icon does not open a
        // second sheet.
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
     * Stores comeType under "comeType", and initConstants reads it into grade; a null argument
     * therefore leaves grade null.
     */
    public static StudentOnCampusClassInfoOverallFragment getNewInstance(String academicId,String academicName,String classId,String className,String comeType){
        Bundle bundle=new Bundle();
        StudentOnCampusClassInfoOverallFragment fragment=new StudentOnCampusClassInfoOverallFragment();
        bundle.putString("academic_id",academicId);
        bundle.putString("academic_name",academicName);
        bundle.putString("class_id",classId);
        bundle.putString("class_name",className);
        bundle.putString("comeType",comeType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
