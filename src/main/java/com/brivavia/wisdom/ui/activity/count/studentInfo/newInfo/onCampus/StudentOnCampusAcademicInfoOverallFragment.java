/*
 * Shows overall on-campus student statistics for one faculty: a row of filter chips, a
 * three-column grid of head counts, and a per-class list. On view creation it reads the arguments
 * and takes the StudentInfoViewModel shared with the activity. If a faculty id was passed, it
 * becomes the academic search condition; otherwise getXY looks up the user's own faculty first and
 * then loads. refreshData sends a request only while an academic condition is set, and setView
 * fills both lists from the parsed result. Filter changes arrive through the view model's search
 * action and reload page 1; tapping a count or a class opens CountBaseFunctionActivity with the
 * faculty and a filter.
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
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicOnCampusCountListAdapter;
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

import java.util.Arrays;

import okhttp3.Call;

/**
 * 校内生 学历生 总览统计
 */
@Deprecated
public class StudentOnCampusAcademicInfoOverallFragment extends Fragment  {

    /**
     * Assigned by the ButterKnife binding class, so it must not be private.
     */
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;

    /**
     * Per-class list; filled from the result's records in setView.
     */
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    private SharedPreferences preferences;

    private Context context;

    private SelectOptionListAdapter mSearchAdapter;
    //  顶部数字统计
    private CountNumberListAdapter mNumberAdapter;

    /**
     * Only refreshData touches this, resetting it to 1 on any non-paging load before it is sent as
     * pageNo.
     */
    private int page = 1;
    // 总览统计数据
    private StudentInfoOverallModel overallModel;

    // 班级统计数据
    private AcademicOnCampusCountListAdapter academicCountListAdapter;

    /**
     * Scoped to the activity, so other fragments of the same activity share these search
     * conditions.
     */
    private StudentInfoViewModel viewModel;

    // 学院id
    private String facultyId;
    /**
     * Kept in step with the academic condition by refreshData and getXY, so click intents carry
     * the faculty currently filtered on.
     */
    private String facultyName;

    /**
     * Filled from the "comeType" argument and sent as the grade parameter when non-empty.
     */
    private String grade;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_overall_count, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews reads context, viewModel and facultyId set here, and
        // refreshData needs the views and adapters built by initViews.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel =  new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Set before any filter UI opens. Only the faculty filter stays available, and it is
        // marked as not clearable.
        viewModel.isShowClass = false;
        viewModel.isShowGrade = false;
        viewModel.isShowMajor = false;
        viewModel.isAcademicCanClear = false;

        // Without arguments facultyId stays null, which sends initViews down the getXY path.
        if(getArguments()!=null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            // No default here, so grade may be null; refreshData skips it through EmptyUtil.
            grade = getArguments().getString("comeType");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        mSearchAdapter.addSearchStatus("academic");
        // Removing a chip drops that condition from the shared model, redraws the chips and
        // reloads page 1. Once the academic condition is gone, refreshData sends nothing.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition object, int position) {
                viewModel.deleteSearchCondition(object.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition object, int position) {
                // A tap on any chip opens the same filter sheet as the filter icon, guarded
                // against repeated taps.
                if (ToolUtils.isFastClick()){
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(),"");
                }
            }
        });


        // Three columns, so the six tiles set in setView form two rows.
        topRecyclerView.setPadding(0,15,0,0);
        topRecyclerView.setLayoutManager( new GridLayoutManager(context,3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1,null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0,null));
        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel item, int position) {
                try {
                    if(ToolUtils.isFastClickAction(view)) {
                        KLog.d("当前选中：" + position);
                        // Positions follow the order set in setView: 0 total, 1 dorm, 2 day
                        // students, 3 practice. The blank tiles at 4 and 5 match no case, so
                        // tapping them does nothing.
                        switch (position) {
                            case 0:
                                // The total tile filters on offCampus = 0; the other three filter
                                // on their own flag = 1.
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("comeType", "OnCampus")
                                        .putExtra("SEARCH_KEYWORD1", "offCampus")
                                        .putExtra("SEARCH_VALUE1", "0")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                );
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD1", "onCampusDormFlag")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("comeType", "OnCampus")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                );
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD1", "onCampusAttendFlag")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("comeType", "OnCampus")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                );
                                break;
                            case 3:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("comeType", "OnCampus")
                                        .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                        .putExtra("SEARCH_KEYWORD1", "onCampusPracticeFlag")
                                        .putExtra("SEARCH_VALUE1", "1")
                                );
                                break;
                        }
                    }
                }catch (Exception e){
                    // Any failure while building or starting the intent is only logged, and no
                    // screen opens.
                    e.printStackTrace();
                }
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        academicCountListAdapter = new AcademicOnCampusCountListAdapter(context);
        bottomRecyclerView.setAdapter(academicCountListAdapter);
        bottomRecyclerView.setPadding(0,15,0,0);
        academicCountListAdapter.setType("class_id");
        academicCountListAdapter.setShowSpiltView(true);

        // A class row opens the class-level overall screen, passing the class id and name along
        // with the faculty.
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View view, AcademicRecordModel item, int position) {
                if(ToolUtils.isFastClickAction(view)){
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.student_status_overall_count))
                            .putExtra("type", "INTENT_VALUE_STATISTICS_ON_CAMPUS_CLASS_OVERALL")
                            .putExtra("academic_id", facultyId)
                            .putExtra("academic_name", facultyName)
                            .putExtra("class_id", item.getId())
                            .putExtra("class_name", item.getName())
                    );
                }

            }
        });



        // A passed faculty becomes the academic condition at once, so the refreshData call in
        // onViewCreated can send its request right away.
        if(!EmptyUtil.isNullOrEmpty(facultyId)){
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            // Hides the faculty filter and resolves the faculty asynchronously; getXY itself
            // reloads once the faculty arrives.
            viewModel.isShowAcademic = false;
            getXY();
        }

        // Draws the chips for whatever conditions the shared model already holds.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Tied to the view's lifecycle, so the observer goes away with the view. Only the value
        // "action" triggers a redraw and a page-1 reload.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action->{
            if("action".equals(action)){
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * isMore = true keeps the current page; false resets it to 1. For example, a filter change
     * calls refreshData(false), which sends pageNo=1.
     */
    private void refreshData(boolean isMore) {
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);
        if(!isMore){
            page = 1;
        }

        // Fixed page size of 20, newest first by createTime, with the user's token in the
        // X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20").addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .url(url);

        // Without an academic condition the request is never built, and the screen keeps its last
        // data.
        if(!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())){
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // Copies the chosen faculty back into the fields, so count and class taps open lists
            // for the same faculty shown here.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();

            // Major and class filters are added only inside the faculty branch, alongside
            // facultyId.
            if(!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
                builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
            }

            if(!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
                builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            }

            if (!EmptyUtil.isNullOrEmpty(grade)){
                builder.addParams("grade", grade);
            }

            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error only a toast appears, and the previously shown numbers
                    // stay.
                    ToastUtils.show(R.string.base_server);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        KLog.json("-------->", response);
                        JBaseResponse<StudentInfoOverallModel> mBaseModelJBaseResponse =
                                GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                                }.getType());
                        // Only a successful, non-empty result replaces overallModel; anything else
                        // leaves the display unchanged.
                        if (mBaseModelJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(mBaseModelJBaseResponse.getResult())){
                            overallModel = mBaseModelJBaseResponse.getResult();
                            setView();
                        }

                    }catch (Exception e){
                        // A body that fails to parse is only logged, with no toast.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void setView() {
        // Guards the repeated getOverall calls below, which need a loaded model.
        if(EmptyUtil.isNullOrEmpty(overallModel)){
            return;
        }
        // The order of m1 to m4 fixes the positions that the grid's click listener switches on.
        NumberCountModel m1 = new NumberCountModel(false,false,"在校学生总人数","",
                overallModel.getOverall().getTotalOnCampus(), overallModel.getOverall().getTotalOnCampus(), R.color.item_blue,"");
        NumberCountModel m2 = new NumberCountModel(false,false,"在校住宿人数","",
                overallModel.getOverall().getOnCampusDormNum(), overallModel.getOverall().getOnCampusDormNum(), R.color.black,"");
        NumberCountModel m3 = new NumberCountModel(false,false,"走读生人数","",
                overallModel.getOverall().getOnCampusAttendNum(), overallModel.getOverall().getOnCampusAttendNum(), R.color.black,"");
        NumberCountModel m4 = new NumberCountModel(false,false,"实习住宿人数","",
                overallModel.getOverall().getOnCampusPracticeNum(), overallModel.getOverall().getOnCampusPracticeNum(), R.color.black,"");
        // The same blank tile is added twice to pad the grid to six cells, completing the second
        // row of three.
        NumberCountModel m = new NumberCountModel("","", "", "", R.color.black);
        mNumberAdapter.setInfoList(Arrays.asList(m1, m2, m3, m4, m, m));

        // Marks only the first class record as expanded; an empty or missing list is passed to the
        // adapter as is.
        if(!EmptyUtil.isNullOrEmpty(overallModel.getRecords())){
            overallModel.getRecords().get(0).setExpend(true);
        }
        academicCountListAdapter.setInfoList(overallModel.getRecords());
    }

    /**
     * Used only when no faculty was passed. It asks the leave service for the user's own faculty,
     * stores it as the academic condition, publishes it on academicCallback, redraws the chips and
     * loads page 1.
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    BaseTRes<AcademicInfoModel> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // Must be set before refreshData runs, since refreshData sends nothing without
                    // an academic condition.
                    viewModel.getAcademicCondition().setValue(new SearchCondition( baseTRes.getData().getId(), baseTRes.getData().getTitle(),  "academic"));
                    facultyId = baseTRes.getData().getId();
                    facultyName = baseTRes.getData().getTitle();
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                } catch (Exception e){
                    // A null data object or a parse failure lands here and shows the same server
                    // toast as a network error; no statistics load.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reached through the binding's debounced listener. isFastClickAction adds a second guard
     * against repeated taps.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                if(ToolUtils.isFastClickAction(view)) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(),""
                            );
                }
                break;
            default:
                break;

        }
    }

    /**
     * The keys must match those read in initConstants. An empty or null faculty makes the fragment
     * resolve it through getXY, and comeType is later sent as grade.
     */
    public static StudentOnCampusAcademicInfoOverallFragment getNewInstance(String faculty, String facultyName, String comeType) {
        Bundle bundle = new Bundle();
        StudentOnCampusAcademicInfoOverallFragment fragment = new StudentOnCampusAcademicInfoOverallFragment();
        bundle.putString("academic_id", faculty);
        bundle.putString("academic_name", facultyName);
        bundle.putString("comeType", comeType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
