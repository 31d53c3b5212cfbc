/*
 * Shows leave-school statistics for one class: a row of filter chips, a list of count records on
 * top, and the class's registered students below. Arguments from getNewInstance seed faculty and
 * class conditions in a view model shared through the hosting activity. If no class id is passed,
 * the first class from the charge-class endpoint is used instead. refreshData is the single entry
 * point for loading: it needs a class condition, requests list-stats, and only on that response
 * fires the stats and student-list requests, which read the faculty and class fields it has just
 * updated. Tapping a count row or a student opens another screen carrying the current ids.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool;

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
import com.brivavia.wisdom.ui.activity.count.adapter.ClassLeaveSchoolCountListAdapter;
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
 * 学生全局数量展示
 */
public class StudentLeaveSchoolClassInfoOverallFragment extends Fragment {

    /**
     * Students of the current class from the register endpoint, filled by setClassView.
     */
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.rlTopSearchContent)
    RelativeLayout rlTopSearchContent;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    /**
     * Fed by getClassInfo with a list holding only the first stats record; the position of a
     * tapped row chooses which off-campus filter is passed on.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;

    private SharedPreferences preferences;
    private Context context;

    private SelectOptionListAdapter mSearchAdapter;
    private StudentInfoViewModel viewModel;
    private ClassGlobalStudentListAdapter classCountListAdapter;
    private List<StudentInfoModel> studentInfoModelList;
    /**
     * Seeded from the arguments, then overwritten by refreshData from the view model conditions
     * whenever those are set. The follow-up requests and the click intents read them from here.
     * grade holds the comeType argument, not the grade condition.
     */
    private String facultyId,facultyName, classId,className,grade;
    private ClassLeaveSchoolCountListAdapter mNumberAdapter;
    private AcademicRecordModel recordModel;
    /**
     * Result of the last list-stats response that reported success with a non-empty result.
     */
    private OverAllNumberModel overallModel;
    /**
     * Reset to 1 whenever refreshData runs with isAdd false.
     */
    private int page = 1;

    public StudentLeaveSchoolClassInfoOverallFragment() {
    }

    /**
     * Packs the five strings under the keys initConstants reads back. A null value for any key but
     * comeType comes back as an empty string there, because those reads pass "" as the default.
     * comeType is read without a default.
     */
    public static StudentLeaveSchoolClassInfoOverallFragment getNewInstance(String academic_id,String academic_name, String class_id,String class_name,String comeType){
        Bundle bundle = new Bundle();
        StudentLeaveSchoolClassInfoOverallFragment fragment = new StudentLeaveSchoolClassInfoOverallFragment();
        bundle.putString("academic_id", academic_id);
        bundle.putString("academic_name", academic_name);
        bundle.putString("class_id", class_id);
        bundle.putString("class_name",class_name);
        bundle.putString("comeType",comeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        // Binding must happen here, before onViewCreated, because initViews touches every bound
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews needs context, viewModel and the ids from initConstants, and
        // refreshData needs the conditions that initViews seeds.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        // The activity is used as context for preferences, adapters and for starting the detail
        // activities.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the activity, so conditions and the search action are shared with anything
        // else that gets this view model from the same activity. A class condition left there
        // earlier survives into this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Both clear flags are turned off on the shared view model before any condition is seeded.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id","");
            classId = getArguments().getString("class_id","");
            className = getArguments().getString("class_name","");
            facultyName = getArguments().getString("academic_name","");
            // comeType is read without a default, so grade may be null; getClassInfo and
            // getClassStudentList then leave out the grade parameter.
            grade = getArguments().getString("comeType");
        }

    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        rlTopSearchContent.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Registers the academic and class condition types with the chip adapter before any list
        // is set.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition model, int position) {
                // Removing a chip drops that condition and reloads. Removing the class chip makes
                // refreshData return early, so both lists keep their previous content.
                viewModel.deleteSearchCondition(model.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition model, int position) {
                // Tapping any chip opens the same filter sheet as the filter icon, guarded against
                // rapid repeat taps.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });
        topRecyclerView.setPadding(0,15,0,0);
        topRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new ClassLeaveSchoolCountListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel model, int position) {
                try {
                    // Debounces repeated taps on the same row. The whole handler sits in
                    // try/catch, so a failing launch only prints a stack trace.
                    if (ToolUtils.isFastClickAction(itemView)){
                        KLog.d("当前选中："+position);
                        // Row position selects the filter. Every case passes the current ids,
                        // comeType LeaveSchool and offCampus 1. Positions 1, 2 and 3 add
                        // offCampusReason 2, 3 and 1 in that order; position 0 adds no reason. For
                        // example, tapping the third row (position 2) opens the list with
                        // offCampus=1 and offCampusReason=3. Positions above 3 do nothing.
                        switch (position){
                            case 0:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title",getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                        .putExtra("academic_id",facultyId)
                                        .putExtra("academic_name",facultyName)
                                        .putExtra("class_id",classId)
                                        .putExtra("class_name",className)
                                        .putExtra("comeType","LeaveSchool")
                                        .putExtra("SEARCH_KEYWORD1","offCampus")
                                        .putExtra("SEARCH_VALUE1","1")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id",facultyId)
                                        .putExtra("academic_name",facultyName)
                                        .putExtra("class_id",classId)
                                        .putExtra("class_name",className)
                                        .putExtra("SEARCH_KEYWORD1","offCampus")
                                        .putExtra("SEARCH_VALUE1","1")
                                        .putExtra("SEARCH_KEYWORD2","offCampusReason")
                                        .putExtra("SEARCH_VALUE2","2")
                                        .putExtra("title",getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                        .putExtra("comeType", "LeaveSchool")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id",facultyId)
                                        .putExtra("academic_name",facultyName)
                                        .putExtra("class_id",classId)
                                        .putExtra("class_name",className)
                                        .putExtra("SEARCH_KEYWORD1","offCampus")
                                        .putExtra("SEARCH_VALUE1","1")
                                        .putExtra("SEARCH_KEYWORD2","offCampusReason")
                                        .putExtra("SEARCH_VALUE2","3")
                                        .putExtra("title",getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                        .putExtra("comeType", "LeaveSchool")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                                break;
                            case 3:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id",facultyId)
                                        .putExtra("academic_name",facultyName)
                                        .putExtra("class_id",classId)
                                        .putExtra("class_name",className)
                                        .putExtra("title",getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                        .putExtra("comeType", "LeaveSchool")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                        .putExtra("SEARCH_KEYWORD1","offCampus")
                                        .putExtra("SEARCH_VALUE1","1")
                                        .putExtra("SEARCH_KEYWORD2","offCampusReason")
                                        .putExtra("SEARCH_VALUE2","1")
                                );
                                break;
                            default:
                                break;

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(classCountListAdapter = new ClassGlobalStudentListAdapter(context));
        bottomRecyclerView.setPadding(0,20,0,0);
        classCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoModel model, int position) {
                // A student opens the portrait screen only when an id card is present; taps on
                // rows without one are ignored.
                if (ToolUtils.isFastClickAction(itemView)) {
                    if (!EmptyUtil.isNullOrEmpty(model.getIdCard())) {
                        context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                                .putExtra("sfz", model.getIdCard())
                                .putExtra("CLASS_MANAGER_NAME",model.getClassManagerName())
                                .putExtra("CLASS_MANAGER_PHONE",model.getClassManagerPhone())
                        );
                    }
                }
            }
        });
        // With a faculty id the academic condition is seeded. Without one, the academic and major
        // filters are switched off on the view model.
        if (!EmptyUtil.isNullOrEmpty(facultyId)){
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId,facultyName, "academic"));
        }else {
            viewModel.isShowAcademic = false;
            viewModel.isShowMajor = false;
        }
        // Without a class id, getMyBj sets the class condition asynchronously and triggers its own
        // refresh. Meanwhile the refreshData call in onViewCreated finds no class, unless the
        // shared view model already holds one, and stops early.
        if (!EmptyUtil.isNullOrEmpty(classId)){
            viewModel.getClassCondition().setValue(new SearchCondition(classId,className, "class"));
        } else {
            getMyBj();
        }
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Observed with the view's lifecycle, so the observer goes away with the view. Only the
        // exact string "action" reloads the chips and data.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * Builds the list-stats request from the shared conditions and requires a class condition.
     * isAdd false restarts at page 1.
     */
    private void refreshData(boolean isAdd) {
        String url = ApiService.getGraduateUrl("student/student/list-stats");
        KLog.d(url);
        if (!isAdd) {
            page = 1;
        }
        // The dialog is shown before the class check, which is why the early-return branch must
        // dismiss it.
        ToolUtils.showProgressDialog(context,getString(R.string.refresh_loading));
        // Fixed query: up to 120 entries, newest createTime first.
        GetBuilder builder = OkHttpUtils.get().addParams("pageSize", "120").addParams("column", "createTime").addParams("order", "desc");
        builder.addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        // Academic and class conditions also overwrite the id and name fields. For example, after
        // the class chip changes to id X, classId becomes X before getClassInfo and
        // getClassStudentList send it. The major condition only goes into this request.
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
        }else {
            // no class selected yet: nothing to load
            ToolUtils.cancelProgressDialog();
            return;
        }
        // The grade condition is added here only; the follow-up requests use the grade field from
        // the arguments.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request the follow-up requests are never sent, so both lists keep
                // their old content.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The follow-up requests fire before the body is parsed, so they run on any
                    // server answer, even one with success false or an unparsable body. The dialog
                    // is dismissed right after they are queued, not when they finish.
                    getClassStudentList();
                    getClassInfo();
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->",response);
                    JBaseResponse<OverAllNumberModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<OverAllNumberModel>>() {
                    }.getType());
                    if (baseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())){
                            overallModel = baseResponse.getResult();
                            setView();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void setView() {
        EmptyUtil.isNullOrEmpty(overallModel);
    }

    /**
     * Requests stats for the current faculty and class fields, first page with up to 120 entries.
     * Errors only show a toast, since refreshData has already closed the progress dialog.
     */
    private void getClassInfo(){
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", "1").addParams("pageSize", "120").addParams("facultyId", facultyId).addParams("classId", classId);
        builder.addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        // Grade is taken from the comeType argument and is sent only when non-empty.
        if (!EmptyUtil.isNullOrEmpty(grade)) {
            builder.addParams("grade", grade);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->",response);
                    JBaseResponse<StudentInfoOverallModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                    }.getType());
                    if (baseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())){
                            if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecords())) {
                                // Only the first record is shown. Three records returned still
                                // give a one-element list holding the first.
                                mNumberAdapter.setInfoList(Arrays.asList(baseResponse.getResult().getRecords().get(0)));
                            } else {
                                // An empty record list clears the top list. A missing result
                                // leaves it unchanged.
                                mNumberAdapter.setInfoList(new ArrayList<>());
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the register list for the current faculty and class as one page of at most 120
     * students; further pages are not requested.
     */
    private void getClassStudentList(){
        String url = ApiService.getGraduateUrl("student/student/list/register");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", "1").addParams("pageSize", "120").addParams("facultyId", facultyId).addParams("classId", classId);
        builder.addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        if (!EmptyUtil.isNullOrEmpty(grade)) {
            builder.addParams("grade", grade);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->",response);
                    JBaseResponse<BasePageModel<StudentInfoModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentInfoModel>>>() {
                    }.getType());
                    if (baseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())){
                            // The page's records are stored in the field before rendering, so
                            // setClassView always works from the latest response.
                            studentInfoModelList = baseResponse.getResult().getRecordsX();
                            setClassView();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void setClassView(){
       // A null or empty list becomes a fresh empty list, so the adapter always receives a
       // non-null list and old rows are cleared.
       if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)){
           classCountListAdapter.setInfoList(studentInfoModelList);
       }else {
           classCountListAdapter.setInfoList(new ArrayList<>());
       }
    }

    /**
     * Fetches the classes in charge and uses the first entry as the class condition. It then
     * refreshes the chips and reloads. For example, a result of [A, B] selects A. The success flag
     * is not checked; only a non-empty result list matters. A missing or empty result leaves no
     * class condition, so nothing loads.
     */
    private void getMyBj(){
        String url = ApiService.getGraduateUrl("api/base/charge-class");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", JUtils.getToken(requireContext())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    JBaseResponse<List<MyOwnClass>> baseResponse = GsonUtils.fromJson(response,new TypeToken<JBaseResponse<List<MyOwnClass>>>(){}.getType());
                    if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())){
                        viewModel.getClassCondition().setValue(new SearchCondition(baseResponse.getResult().get(0).getId(),baseResponse.getResult().get(0).getName(), "class"));
                        mSearchAdapter.setInfoList(viewModel.getSearchResult());
                        refreshData(false);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    // Opens the filter sheet with a debounce. New conditions take effect when the
                    // shared view model emits "action", as observed in initViews.
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Only calls through to super, so returning from a detail screen does not reload anything.
        super.onResume();
    }

}
