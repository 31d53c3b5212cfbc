/*
 * Shows student-status statistics for one faculty: a row of filter chips, a three-column grid of
 * headcounts, and a list of per-class records, all filled from one statistics request. Filter
 * conditions live in the activity-scoped StudentInfoViewModel, which the filter bottom sheet also
 * uses; the sheet reports changes through the view model's search action, and that rebuilds the
 * chips and reloads. The faculty comes from the fragment arguments or, when those give none, from
 * a second request whose reply stores the faculty and then starts the first load. Tapping a count
 * cell or a class row starts CountBaseFunctionActivity with the current faculty and a preset
 * filter. onViewCreated sets up the view model and adapters before refreshData runs, and
 * refreshData depends on that order.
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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicGlobalCountListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoOverallModel;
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

import java.lang.reflect.Type;
import java.util.Arrays;

import okhttp3.Call;

@Deprecated
public class StudentGlobalAcademicInfoOverallFragment extends Fragment {

    /**
     * These four views are bound by ButterKnife in onCreateView and are null before that, so every
     * method that touches them must run after onCreateView.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    /**
     * Taken from the host activity's ViewModelProvider, so the filter bottom sheet and any other
     * fragment of the same activity read and write the same conditions.
     */
    private StudentInfoViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    private CountNumberListAdapter mNumberAdapter;
    private AcademicGlobalCountListAdapter academicCountListAdapter;

    /**
     * facultyId and facultyName start from the arguments. Each refreshData that has an academic
     * condition overwrites them, and so does the faculty lookup, so intents started from clicks
     * carry the faculty of the last request. grade holds the comeType argument and is sent only
     * when it is non-empty.
     */
    private String grade, facultyId, facultyName;
    private Context context;
    /**
     * Sent as pageNo. Every call in this class passes isLoadMore false, which resets it to 1, so
     * each request asks for the first page of 20.
     */
    private int page = 1;
    /**
     * Last successful statistics result, read by setView; a failed or empty response leaves both
     * this value and the display unchanged.
     */
    private StudentInfoOverallModel overallModel;
    private SharedPreferences preferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews needs the context and view model from initConstants, and
        // refreshData needs the adapters built in initViews.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        // Host activity, non-null here because the view is being created while the fragment is
        // attached.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These flags on the shared view model are turned off before any view is built; what they
        // change is decided by the code that reads them.
        viewModel.isShowClass = false;
        viewModel.isShowGrade = false;
        viewModel.isShowMajor = false;
        viewModel.isAcademicCanClear = false;
        // Without arguments the faculty stays null, which the check in initViews treats like an
        // empty id, so the server lookup runs instead.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            grade = getArguments().getString("comeType");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition myData, int position) {
                // Removing a chip deletes the condition of that type from the shared view model,
                // redraws the chips from the remaining conditions and reloads page 1.
                viewModel.deleteSearchCondition(myData.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition myData, int position) {
                // The sheet opens only when the click guard returns true, which keeps repeated
                // taps from stacking copies of it.
                if (ToolUtils.isFastClick()) {
                    // Opens the same filter sheet as ivFilter; choices made there come back
                    // through the search action observed at the end of initViews.
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选"
                            , getString(R.string.dialog_negative)
                            , getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns; setView always supplies nine cells, so the grid shows three full rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel numberCountModel, int position) {
                // Any exception while building or starting an intent is printed and the click is
                // dropped, so one bad cell cannot crash the screen.
                try {
                    if (ToolUtils.isFastClickAction(view)) {
                        KLog.d("当前选中：" + position);
                        // Positions follow the list order built in setView: 0 opens the full list
                        // with no extra filter, 1 filters state 2, 2 filters backFlag 1, 3 filters
                        // delayRegisterFlag 1, 4 filters notRegisterFlag 1, and 5 filters state 3.
                        // Positions 6 to 8 (the seventh count and the two blank cells) have no
                        // case and do nothing. If the order in setView changes, these cases must
                        // change with it.
                        switch (position) {
                            case 0:
                                // The faculty extras come from the fields, which refreshData keeps
                                // in step with the academic condition of the last request.
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", numberCountModel.getTitle())
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("comeType", "StudentStatus")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD1", "state")
                                        .putExtra("SEARCH_VALUE1", "2")
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", numberCountModel.getTitle())
                                        .putExtra("comeType", "StudentStatus")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD1", "backFlag")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", numberCountModel.getTitle())
                                        .putExtra("comeType", "StudentStatus")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                                break;
                            case 3:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", numberCountModel.getTitle())
                                        .putExtra("comeType", "StudentStatus")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                        .putExtra("SEARCH_KEYWORD1", "delayRegisterFlag")
                                        .putExtra("SEARCH_VALUE1", "1"));
                                break;
                            case 4:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", numberCountModel.getTitle())
                                        .putExtra("comeType", "StudentStatus")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                        .putExtra("SEARCH_KEYWORD1", "notRegisterFlag")
                                        .putExtra("SEARCH_VALUE1", "1"));
                                break;
                            case 5:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("comeType", "StudentStatus")
                                        .putExtra("DIALOG_CONTENT_TITLE", numberCountModel.getTitle())
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                        .putExtra("SEARCH_KEYWORD1", "state")
                                        .putExtra("SEARCH_VALUE1", "3"));
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Vertical list of per-class records from the same response as the grid.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicGlobalCountListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        academicCountListAdapter.setType("class_id");
        academicCountListAdapter.setShowSpiltView(true);
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View view, AcademicRecordModel academicRecordModel, int position) {
                if (ToolUtils.isFastClickAction(view)) {
                    // A row opens the class-level overall screen, passing the current faculty
                    // together with the row's id and name as the class.
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.student_status_overall_count))
                            .putExtra("type", "INTENT_VALUE_STATISTICS_STATUS_CLASS_OVERALL")
                            .putExtra("academic_id", facultyId)
                            .putExtra("academic_name", facultyName)
                            .putExtra("class_id", academicRecordModel.getId())
                            .putExtra("class_name", academicRecordModel.getName()));
                }
            }
        });
        // A faculty from the arguments becomes the academic condition right away, so the
        // refreshData call in onViewCreated can send its request. Otherwise the lookup supplies
        // the faculty later and starts the load itself.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            loadAcademicFromServer();
        }
        // Draws the chips from the conditions present now; when the lookup is still pending, they
        // are redrawn once its response arrives.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Bound to the view lifecycle, so the observer stops when the view is destroyed. Only the
        // exact value "action" triggers a chip redraw and a reload.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), BooleanLiveEvent -> {
            if ("action".equals(BooleanLiveEvent)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * Builds a GET to the student statistics endpoint from the page and the shared filter
     * conditions, then hands a successful result to setView.
     */
    private void refreshData(boolean isLoadMore) {
        String GRADUATE_STATUS_CLASS_URL = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(GRADUATE_STATUS_CLASS_URL);
        // A fresh load always starts again from page 1.
        if (!isLoadMore) {
            page = 1;
        }
        // Sends the page size 20, createTime descending ordering and the access token as a header.
        // The remaining parameters depend on the conditions below.
        GetBuilder fastGetBuilder = OkHttpUtils
                .get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .url(GRADUATE_STATUS_CLASS_URL);
        // The whole request depends on an academic condition. Without one, nothing is sent and the
        // screen keeps its last content. Major, class and grade are added only together with a
        // faculty.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            fastGetBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // Copies the condition into the fields so that later click intents name the faculty
            // that was actually queried.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
            if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
                fastGetBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
                fastGetBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(grade)) {
                fastGetBuilder.addParams("grade", grade);
            }
            // The callback runs after the response arrives, so setView may update the adapters
            // well after refreshData has returned.
            fastGetBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network failure shows a generic server toast and leaves the previous counts
                    // in place.
                    ToastUtils.show(R.string.base_server);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        KLog.json("-------->", response);
                        // A TypeToken keeps the generic type that Gson needs to build
                        // StudentInfoOverallModel inside JBaseResponse, since erasure would lose
                        // it.
                        Type type = new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                        }.getType();
                        JBaseResponse<StudentInfoOverallModel> mResBaseResponse = GsonUtils.fromJson(response, type);
                        // Only a successful response with a non-empty result replaces
                        // overallModel; anything else is ignored without a message.
                        if (mResBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(mResBaseResponse.getResult())) {
                            overallModel = mResBaseResponse.getResult();
                            setView();
                        }
                    } catch (Exception e) {
                        // Parse errors, or a null result field reached later in setView, are only
                        // printed here, with no toast, unlike the faculty lookup.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Turns overallModel into the nine grid cells and the class list. It assumes getOverall is
     * non-null; a null value throws into the catch in refreshData.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // The variable names do not follow the cells: maleCount carries haveSchoolStateNum,
            // femaleCount carries registerNum, and so on. Only the list order matters, because the
            // click switch refers to it.
            NumberCountModel maleCount = new NumberCountModel(false, false, "在籍总人数", "",
                    overallModel.getOverall().getHaveSchoolStateNum()
                    , overallModel.getOverall().getHaveSchoolStateNum(), R.color.item_blue, "");
            NumberCountModel femaleCount = new NumberCountModel(false, false, "已注册人数", "",
                    overallModel.getOverall().getRegisterNum(),
                    overallModel.getOverall().getRegisterNum(), R.color.black, "");
            NumberCountModel learned = new NumberCountModel(false, false, "复学注册人数", "",
                    overallModel.getOverall().getBackNum(),
                    overallModel.getOverall().getBackNum(), R.color.black, "");
            NumberCountModel pause_learn = new NumberCountModel(false, false, "暂缓注册人数", "",
                    overallModel.getOverall().getDelayRegisterNum(),
                    overallModel.getOverall().getDelayRegisterNum(), R.color.black, "");
            NumberCountModel winter_study = new NumberCountModel(false, false, "未注册人数", "",
                    overallModel.getOverall().getNotRegisterNum(),
                    overallModel.getOverall().getNotRegisterNum(), R.color.black, "");
            NumberCountModel stop_learn = new NumberCountModel(false, true, "休学人数", "",
                    overallModel.getOverall().getSuspensionNum(),
                    overallModel.getOverall().getSuspensionNum(), R.color.black, "");
            // Only the first value falls back to "0" when the count is null or empty; the second
            // value passes the raw count through.
            NumberCountModel learn_count = new NumberCountModel(false, true, "联合培养学生人数", "",
                    EmptyUtil.isNullOrEmpty(overallModel.getOverall().getDualCultureNum()) ? "0" : overallModel.getOverall().getDualCultureNum()
                    , overallModel.getOverall().getDualCultureNum(), R.color.black, "");
            NumberCountModel blank = new NumberCountModel("", "", "", "", R.color.black);
            // Seven counts plus two blank cells make nine, which fills three full rows of the
            // three-column grid. The same blank instance is used for both of the last cells.
            mNumberAdapter.setInfoList(Arrays.asList(maleCount, femaleCount, learned, pause_learn, winter_study, stop_learn, learn_count, blank, blank));
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                // Marks the first class record as expanded, so the list opens with its first entry
                // shown in full.
                overallModel.getRecords().get(0).setExpend(true);
            }
            academicCountListAdapter.setInfoList(overallModel.getRecords());
        }
    }

    /**
     * Fetches a faculty when none came from the arguments, stores it as the academic condition and
     * as the fields, and then runs the first refreshData.
     */
    private void loadAcademicFromServer() {
        // The token goes into the URL built by getLeaveUrl, not into a header as it does for the
        // statistics request.
        String LEAVE_OVERALL_COUNT_URL = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api"
                , "get_my_academic", JUtils.getToken(context));
        KLog.d(LEAVE_OVERALL_COUNT_URL);
        OkHttpUtils.get()
                .url(LEAVE_OVERALL_COUNT_URL)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Type type = new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType();
                    BaseTRes<AcademicInfoModel> mResBaseResponse = GsonUtils.fromJson(response, type);
                    // If the response has no data, the NullPointerException is caught, an error
                    // toast is shown, and neither the filter nor the counts are loaded.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(mResBaseResponse.getData().getId(), mResBaseResponse.getData().getTitle(), "academic"));
                    facultyId = mResBaseResponse.getData().getId();
                    facultyName = mResBaseResponse.getData().getTitle();
                    // Publishes the faculty through academicCallback, so other observers of the
                    // shared view model learn which faculty was picked.
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    // Now that the academic condition is set, this reload is the first request
                    // that actually goes out when the arguments had no faculty.
                    refreshData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the statistics parse path, a failure here shows a toast, because
                    // without a faculty the screen can never load.
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View v) {
        // ivFilter is the only id bound here. It opens the same sheet as a chip tap, guarded
        // against rapid repeated clicks.
        if (v.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(v)) {
                SearchStudentInfoBottomSheetFragment.getNewInstance("筛选"
                        , getString(R.string.dialog_negative)
                        , getString(R.string.base_reset)).show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The argument keys match the ones read in initConstants; comeType ends up in grade and is
     * sent as the grade filter.
     */
    public static StudentGlobalAcademicInfoOverallFragment getNewInstance(String academicId, String academicName, String comeType) {
        Bundle bundle = new Bundle();
        StudentGlobalAcademicInfoOverallFragment fragment = new StudentGlobalAcademicInfoOverallFragment();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("comeType", comeType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
