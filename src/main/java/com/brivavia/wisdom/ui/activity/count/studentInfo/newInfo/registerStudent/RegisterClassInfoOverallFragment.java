/*
 * Shows registration statistics for one class, with a list of counts at the top and the class's
 * students below, filtered by conditions held in a StudentInfoViewModel scoped to the activity.
 * onViewCreated reads the arguments, seeds the faculty and class conditions, and calls
 * refreshData. When no class id was passed, getMyBj looks up the user's first charge class
 * instead. refreshData sends its request only when a class condition exists, and its success
 * callback starts the requests that fill the student list and the count list. Tapping a count
 * opens a filtered list screen, and tapping a student opens a portrait screen.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.registerStudent;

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
import com.brivavia.wisdom.ui.activity.count.adapter.ClassRegisterCountListAdapter;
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

public class RegisterClassInfoOverallFragment extends Fragment {

    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.rlTopSearchContent)
    RelativeLayout rlTopSearchContent;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    private int page = 1;
    private Context context;
    private SharedPreferences preferences;
    private ClassRegisterCountListAdapter mNumberAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private ClassGlobalStudentListAdapter classCountListAdapter;
    private StudentInfoViewModel viewModel;

    private OverAllNumberModel overallModel;
    private AcademicRecordModel recordModel;
    private List<StudentInfoModel> studentInfoModelList;
    /**
     * facultyId, classId and their names start from the arguments, and refreshData overwrites them
     * from the view model's conditions, so the child requests and the count-row intents use the
     * last applied filter; grade holds the comeType argument and is not taken from the view model.
     */
    private String facultyId, className, classId, facultyName, grade;

    /**
     * Packs the five values into the arguments Bundle under the keys that initConstants reads
     * back, and comeType ends up in the grade field.
     */
    public static RegisterClassInfoOverallFragment getNewInstance(String academicId, String academicName, String classId, String className, String comeType) {
        Bundle bundle = new Bundle();
        RegisterClassInfoOverallFragment fragment = new RegisterClassInfoOverallFragment();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("comeType", comeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        // Binding has to happen here, before onViewCreated, so the @BindView fields are non-null
        // when initViews runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews needs context and viewModel from initConstants, and refreshData
        // needs the conditions that initViews seeds. Without a class id this first refreshData
        // returns early, and loading happens once getMyBj sets a class.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // ViewModelProvider keyed on the activity returns the same instance to every fragment of
        // that activity, so conditions set elsewhere in the activity show up here.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        // The id and name fields fall back to an empty string when their key is absent, but grade
        // has no default and may be null; with no arguments at all, every field stays null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            grade = getArguments().getString("comeType");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        // The top search box is hidden and the filter icon shown, so filtering goes through the
        // bottom sheet instead.
        rlTopSearchContent.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition infoModel, int position) {
                // Removing a chip passes its type to deleteSearchCondition, redraws the chips from
                // what is left and reloads from page 1. If no class condition remains afterwards,
                // refreshData stops before sending a request.
                viewModel.deleteSearchCondition(infoModel.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition infoModel, int position) {
                // The sheet opens only when ToolUtils.isFastClick returns true; otherwise the tap
                // is dropped.
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                // The sheet is shown with an empty tag, and this fragment reloads only when the
                // shared search action becomes "action", which is observed at the end of
                // initViews.
                SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
            }
        });

        // setPadding takes raw pixels, so this padding does not scale with screen density.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new ClassRegisterCountListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel infoModel, int position) {
                try {
                    // A false result from isFastClickAction for this row's view drops the tap.
                    if (!ToolUtils.isFastClickAction(itemView)) {
                        return;
                    }
                    KLog.d("当前选中：" + position);
                    // The position picks the filter passed to CountBaseFunctionActivity: 0 sends
                    // state=2, 1 sends termRegisterFlag=1, 2 sends backFlag=1 and 3 sends
                    // newRegisterFlag=1. Each of these also carries the current faculty and class
                    // and the RegisterStudent comeType. Any other position does nothing.
                    switch (position) {
                        case 0:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", infoModel.getTitle())
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("comeType", "RegisterStudent")
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                            break;
                        case 1:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD1", "termRegisterFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", infoModel.getTitle())
                                    .putExtra("comeType", "RegisterStudent")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                            break;
                        case 2:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("SEARCH_KEYWORD1", "backFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", infoModel.getTitle())
                                    .putExtra("comeType", "RegisterStudent")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                            break;
                        case 3:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", classId)
                                    .putExtra("class_name", className)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", infoModel.getTitle())
                                    .putExtra("comeType", "RegisterStudent")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("SEARCH_KEYWORD1", "newRegisterFlag")
                                    .putExtra("SEARCH_VALUE1", "1"));
                            break;
                    }
                } catch (Exception e) {
                    // Any exception while building or starting the intent is printed, and the tap
                    // is otherwise ignored.
                    e.printStackTrace();
                }

            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(classCountListAdapter = new ClassGlobalStudentListAdapter(context));
        bottomRecyclerView.setPadding(0, 20, 0, 0);
        classCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoModel infoModel, int position) {
                if (!ToolUtils.isFastClickAction(itemView)) {
                    return;
                }
                // Rows with a null or empty id card are ignored, because the id card is the value
                // the portrait screen receives under "sfz".
                if (EmptyUtil.isNullOrEmpty(infoModel.getIdCard())) {
                    return;
                }
                context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                        .putExtra("sfz", infoModel.getIdCard())
                        .putExtra("CLASS_MANAGER_NAME", infoModel.getClassManagerName())
                        .putExtra("CLASS_MANAGER_PHONE", infoModel.getClassManagerPhone()));
            }
        });

        // A faculty id seeds the academic condition. Without one, the view model's isShowAcademic
        // and isShowMajor flags are cleared and no academic condition is set here.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            viewModel.isShowMajor = false;
        }
        // Without a class id the class arrives asynchronously: getMyBj sets the class condition,
        // redraws the chips and then reloads.
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        } else {
            getMyBj();
        }
        // The chips are drawn from the conditions just set, and getMyBj redraws them again if it
        // supplies the class later.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed. Only the exact value "action" triggers a chip redraw and a reload, and any
        // other value is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * Fetches overall stats for the current conditions and, on a successful response, starts the
     * two list requests. Every caller in this class passes false.
     */
    private void refreshData(boolean isRefresh) {
        String url = ApiService.getGraduateUrl("student/student/list-stats");
        KLog.d(url);
        if (!isRefresh) {
            page = 1;
        }
        // The progress dialog is shown before the class check, so the early return below has to
        // close it itself.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        // pageSize 120 and createTime descending are fixed, and the token header is read again on
        // each call.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Each non-empty condition adds its id as a query parameter. The faculty and class
        // conditions also overwrite the fields, so getClassInfo, getClassStudentList and the
        // count-row intents use the same ids as this request.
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
            ToolUtils.cancelProgressDialog();
            return;
        }
        // This grade comes from the view model's grade condition, whereas the two child requests
        // send the grade field taken from the arguments.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure neither child request runs, so both lists keep their
                // previous contents.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The two child requests start before this response is parsed, so they run
                    // even when the response reports failure or fails to parse.
                    getClassStudentList();
                    getClassInfo();
                    // The dialog is closed without waiting for the child requests, whose results
                    // arrive later in their own callbacks.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<OverAllNumberModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<OverAllNumberModel>>() {
                    }.getType());
                    if (baseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                            overallModel = baseResponse.getResult();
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
        EmptyUtil.isNullOrEmpty(overallModel);
    }


    private void getClassInfo() {
        // Fetches the count record for the faculty and class fields as refreshData last set them,
        // always asking for page 1 with up to 120 records.
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // grade is added only when the comeType argument was non-empty, so a null or empty value
        // sends no grade filter.
        if (!EmptyUtil.isNullOrEmpty(grade)) {
            getBuilder.addParams("grade", grade);
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown, and the count rows keep their previous
                // content.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<StudentInfoOverallModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                    }.getType());
                    // A response with success false, or with a null result, leaves the count rows
                    // unchanged.
                    if (baseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                            // Only the first record is shown, as a one-element fixed-size list. If
                            // the records list is empty or null, the rows are cleared so the
                            // previous class's counts are not left on screen.
                            if (EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecords())) {
                                mNumberAdapter.setInfoList(new ArrayList<>());
                            } else {
                                mNumberAdapter.setInfoList(Arrays.asList(baseResponse.getResult().getRecords().get(0)));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getClassStudentList() {
        // Uses the same parameters as getClassInfo against the register list endpoint. The
        // result's getRecordsX list goes to the bottom adapter through setClassView.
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
                    JBaseResponse<BasePageModel<StudentInfoModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentInfoModel>>>() {
                    }.getType());
                    if (baseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                            // getRecordsX may be null or empty, and setClassView then clears the
                            // list instead of keeping the previous class's students.
                            studentInfoModelList = baseResponse.getResult().getRecordsX();
                            setClassView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setClassView() {
        // A null or empty list becomes a new empty ArrayList, so the adapter never receives null.
        if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            classCountListAdapter.setInfoList(studentInfoModelList);
        } else {
            classCountListAdapter.setInfoList(new ArrayList<>());
        }
    }

    private void getMyBj() {
        // Fetches the classes the user is in charge of and makes the first one the class
        // condition. This is the only path that gets refreshData past its class check when no
        // class id was passed.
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
                    JBaseResponse<List<MyOwnClass>> baseResult = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MyOwnClass>>>() {
                    }.getType());
                    // The success flag is not checked here, only whether the result list is
                    // non-empty. A null or empty list sets no class condition, so nothing gets
                    // loaded.
                    if (!EmptyUtil.isNullOrEmpty(baseResult.getResult())) {
                        // Only the first class in the list is used, and any further classes are
                        // ignored.
                        viewModel.getClassCondition().setValue(new SearchCondition(baseResult.getResult().get(0).getId(), baseResult.getResult().get(0).getName(), "class"));
                        mSearchAdapter.setInfoList(viewModel.getSearchResult());
                        refreshData(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.ivFilter)
    public void onClick(View view) {
        // Only the filter icon opens the sheet, and any other view passed in is ignored. The
        // debounce check here is isFastClickAction on the view, as in the list rows, and not the
        // isFastClick used by the chip listener.
        if (view.getId() == R.id.ivFilter) {
            if (!ToolUtils.isFastClickAction(view)) {
                return;
            }
            SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
