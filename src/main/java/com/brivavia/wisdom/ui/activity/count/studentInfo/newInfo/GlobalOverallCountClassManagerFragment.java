/*
 * Shows student head counts in three grids, fetched from a global stats endpoint, and opens a
 * filtered list page when a count or a section header is tapped. On resume, if no class id is held
 * yet, the fragment first loads the user's charge classes. It takes the faculty id and name from
 * the first class and then requests the stats; later resumes go straight to the stats request.
 * Filter conditions live in an activity-scoped MentalViewModel: the chip row and the filter
 * sheet's "action" signal both read them, and every change starts a new stats request. The
 * response is kept in overallModel, and setView turns it into three adapter lists whose item
 * positions the click handlers depend on.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentOverallCountModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MyOwnClass;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchCountBottomSheetFragment;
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
import java.util.List;

import okhttp3.Call;

/**
 * The BindView fields below stay null until ButterKnife.bind runs in onCreateView, so every view
 * access in this class happens from onViewCreated or later.
 */
@Deprecated
public class GlobalOverallCountClassManagerFragment extends Fragment {

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.rlTopSearchContent)
    RelativeLayout rlTopSearchContent;
    /**
     * Id of the first charge class returned by getMyBj. It stays null until that request returns a
     * non-empty list, and onResume checks whether it is empty to decide whether classes must be
     * loaded before the counts.
     */
    private String mClassId;
    /**
     * Faculty id and name come from the same first class and are sent as extras to every launched
     * page. If a tap happens before the class request has returned, those extras are null.
     */
    private String mAcademicId;
    private String mAcademicName;
    private SharedPreferences preferences;
    private Context context;
    private CountNumberListAdapter mNumberAdapter;
    private CountNumberListAdapter mNumberAdapter2;
    private CountNumberListAdapter mNumberAdapter3;
    /**
     * Last successful stats result. setView reads only this field, and a failed or empty response
     * leaves both it and the shown counts unchanged.
     */
    private StudentOverallCountModel overallModel;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Obtained from the activity's ViewModelProvider, so the filter conditions and term id outlive
     * this fragment's view. Any other fragment of the same activity that asks for MentalViewModel
     * gets this same instance.
     */
    private MentalViewModel viewModel;
    private String mClassName;

    /**
     * The arguments bundle is empty; nothing is passed in, and all data is loaded later from
     * onResume.
     */
    public static GlobalOverallCountClassManagerFragment getNewInstance() {
        Bundle bundle = new Bundle();
        GlobalOverallCountClassManagerFragment fg = new GlobalOverallCountClassManagerFragment();
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_global_overall_count_list, container, false);
        // Binding before the view is returned fills the BindView fields, so initViews can use them
        // from onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConstants must run first, because initViews reads context and viewModel and its
        // listeners capture both.
        initConstants();
        initViews();
    }

    private void initConstants() {
        // getActivity is non-null here because onViewCreated runs while the fragment is attached.
        // The activity serves as the context for adapters, dialogs and startActivity.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // Sets the ViewModel's three isShow flags so that only the grade flag is true. This runs
        // on every view creation and overwrites whatever another screen on the same activity left
        // in them.
        viewModel.isShowAcademic = false;
        viewModel.isShowClass = false;
        viewModel.isShowGrade = true;
    }

    private void initViews() {
        // The filter icon is shown and the top search bar is hidden, so filtering goes only
        // through the chip row and the bottom sheet.
        ivFilter.setVisibility(View.VISIBLE);
        rlTopSearchContent.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal chip row listing the active search conditions.
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());

        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int pos) {
                // Deleting a chip removes its condition by type in the ViewModel. The chips are
                // then redrawn from the ViewModel's result instead of being removed locally, and
                // the counts are refetched so the numbers match the remaining filters.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                getCountData();
            }
        });

        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int pos) {
                // Tapping a chip body opens the same filter sheet as the filter icon, but only
                // when the click throttle returns true.
                if (ToolUtils.isFastClick()) {
                    SearchCountBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        // The three count grids share the same setup: no padding, three columns, two divider
        // decorations and their own CountNumberListAdapter. initViews runs once per new view, so
        // each RecyclerView instance gets its decorations only once.
        topRecyclerView.setPadding(0, 0, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));

        // Positions follow the order of the first list in setView. A tap opens
        // CountBaseFunctionActivity in overall-list mode with comeType StudentStatus. Position 0
        // sends no filter pair. Positions 1 to 5 add one SEARCH_KEYWORD1/SEARCH_VALUE1 pair:
        // position 1 sends state=2, positions 2 to 4 send backFlag, delayRegisterFlag or
        // notRegisterFlag set to 1, and position 5 sends state=3. Position 6, the dual-culture
        // count, has no case and opens nothing.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int pos) {
                // Each grid handler goes ahead only when the per-view throttle returns true, so a
                // quick double tap launches a single page.
                if (ToolUtils.isFastClickAction(itemView)) {
                    switch (pos) {
                        case 0:
                            //点击在籍总人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("academic_id", mAcademicId)
                                    .putExtra("academic_name", mAcademicName));
                            break;
                        case 1:
                            //点击已注册总人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("academic_id", mAcademicId)
                                    .putExtra("academic_name", mAcademicName));
                            break;
                        case 2:
                            //点击复学注册总人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("SEARCH_KEYWORD1", "backFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("academic_id", mAcademicId)
                                    .putExtra("academic_name", mAcademicName));
                            break;
                        case 3:
                            //点击暂缓注册总人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("SEARCH_KEYWORD1", "delayRegisterFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", mAcademicId)
                                    .putExtra("academic_name", mAcademicName));
                            break;
                        case 4:
                            //点击未注册总人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("SEARCH_KEYWORD1", "notRegisterFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", mAcademicId)
                                    .putExtra("academic_name", mAcademicName));
                            break;
                        case 5:
                            //点击休学总人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "3")
                                    .putExtra("academic_id", mAcademicId)
                                    .putExtra("academic_name", mAcademicName));
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        top2RecyclerView.setPadding(0, 0, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));

        // The second grid holds model08 to model11 and uses comeType OnCampus. Position 0 filters
        // on offCampus=0, and positions 1 to 3 filter on onCampusDormFlag, onCampusAttendFlag and
        // onCampusPracticeFlag respectively, each set to 1.
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int pos) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    switch (pos) {
                        case 0:
                            //点击在校学生总人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "OnCampus")
                                    .putExtra("SEARCH_KEYWORD1", "offCampus")
                                    .putExtra("SEARCH_VALUE1", "0")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("academic_id", mAcademicId)
                                    .putExtra("academic_name", mAcademicName));
                            break;
                        case 1:
                            //点击在校住宿人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "OnCampus")
                                    .putExtra("SEARCH_KEYWORD1", "onCampusDormFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("academic_id", mAcademicId)
                                    .putExtra("academic_name", mAcademicName));
                            break;
                        case 2:
                            //点击在校走读人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "OnCampus")
                                    .putExtra("SEARCH_KEYWORD1", "onCampusAttendFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("academic_id", mAcademicId)
                                    .putExtra("academic_name", mAcademicName));
                            break;
                        case 3:
                            //点击在校实习住宿人数
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "OnCampus")
                                    .putExtra("SEARCH_KEYWORD1", "onCampusPracticeFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                    .putExtra("academic_id", mAcademicId)
                                    .putExtra("academic_name", mAcademicName));
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        top3RecyclerView.setPadding(0, 0, 0, 0);
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top3RecyclerView.setAdapter(mNumberAdapter3 = new CountNumberListAdapter(context));

        // The third grid holds model12 to model15 and uses comeType LeaveSchool. Every case sends
        // offCampus=1, and positions 1 to 3 add a second pair, offCampusReason, with the values 2,
        // 3 and 1. So position 0 lists all off-campus students, while position 3, for example,
        // lists those with offCampus=1 and offCampusReason=1.
        mNumberAdapter3.setOnItemClickListener((itemView, item, pos) -> {
            if (ToolUtils.isFastClickAction(itemView)) {
                switch (pos) {
                    case 0:
                        //点击离校学生总人数
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("academic_id", mAcademicId)
                                .putExtra("academic_name", mAcademicName));
                        break;
                    case 1:
                        //点击请假离校人数
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                .putExtra("SEARCH_VALUE2", "2")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("academic_id", mAcademicId)
                                .putExtra("academic_name", mAcademicName));
                        break;
                    case 2:
                        //点击休学离校人数
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                .putExtra("SEARCH_VALUE2", "3")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("academic_id", mAcademicId)
                                .putExtra("academic_name", mAcademicName));
                        break;
                    case 3:
                        //点击实习离校人数
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                .putExtra("SEARCH_VALUE2", "1")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("academic_id", mAcademicId)
                                .putExtra("academic_name", mAcademicName));
                        break;
                    default:
                        break;
                }
            }
        });

        // Fills the chip row from conditions already held in the activity-scoped ViewModel, so
        // filters chosen before the view was recreated appear at once.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // The observer is bound to the view lifecycle. It stops when the view is destroyed, and a
        // recreated view registers a single fresh observer.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            try {
                // Only the value "action" triggers a refresh; any other emitted value is ignored.
                if ("action".equals(action)) {
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    // The term id is copied from the term condition before the request because
                    // getCountData reads getTermId. If the term condition holds no value, this
                    // line throws, the catch logs the exception, and no request is made.
                    viewModel.setTermId(viewModel.getTermCondition().getValue().getId());
                    getCountData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Requests page 1 of the global stats with the access-token header. semesterId and grade are
     * added only when set, so unset filters are left out of the query entirely. It is called from
     * onResume, from getMyBj after classes load, after a chip is deleted, and when the filter
     * sheet signals "action".
     */
    private void getCountData() {
        String url = ApiService.getGraduateUrl("api/student/v1/stats/global");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermId())) {
            builder.addParams("semesterId", viewModel.getTermId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error path also closes the progress dialog, which getMyBj may have
                        // opened before chaining into this request.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is closed before parsing, so it is dismissed even if the
                            // parsing below throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<StudentOverallCountModel> result = GsonUtils
                                    .fromJson(response, new TypeToken<JBaseResponse<StudentOverallCountModel>>() {
                                    }.getType());

                            // An unsuccessful or empty result returns before overallModel is
                            // assigned, so the grids keep their previous numbers.
                            if (!result.getSuccess() || EmptyUtil.isNullOrEmpty(result.getResult())) {
                                return;
                            }

                            // The result is stored before setView is called, because setView reads
                            // this field rather than taking a parameter.
                            overallModel = result.getResult();
                            setView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setView() {
        // Guard for a call made before any successful response has arrived.
        if (EmptyUtil.isNullOrEmpty(overallModel)) {
            return;
        }

        // Each entry passes the same count as both numeric arguments. The first entry of each
        // group uses item_blue and the rest use black.
        NumberCountModel model01 = new NumberCountModel(false, false, "在籍总人数",
                "", overallModel.getHaveSchoolStateNum(), overallModel.getHaveSchoolStateNum(), R.color.item_blue, "");

        NumberCountModel model02 = new NumberCountModel(false, false, "已注册人数",
                "", overallModel.getRegisterNum(), overallModel.getRegisterNum(), R.color.black, "");

        NumberCountModel model03 = new NumberCountModel(false, false, "复学注册人数",
                "", overallModel.getBackNum(), overallModel.getBackNum(), R.color.black, "");

        NumberCountModel model04 = new NumberCountModel(false, false, "暂缓注册人数",
                "", overallModel.getDelayRegisterNum(), overallModel.getDelayRegisterNum(),
                R.color.black, "");

        NumberCountModel model05 = new NumberCountModel(false, false, "未注册人数",
                "", overallModel.getNotRegisterNum(), overallModel.getNotRegisterNum(),
                R.color.black, "");

        NumberCountModel model06 = new NumberCountModel(false, false, "休学人数", "",
                overallModel.getSuspensionNum(), overallModel.getSuspensionNum(), R.color.black, "");

        // model07 becomes the seventh item of the first grid, at position 6, which the first
        // grid's click switch has no case for.
        NumberCountModel model07 = new NumberCountModel(false, false, "联合培养学生人数",
                "", overallModel.getDualCultureNum(), overallModel.getDualCultureNum(),
                R.color.black, "");

        NumberCountModel model08 = new NumberCountModel(false, false, "在校学生总人数",
                "", overallModel.getTotalOnCampus(), overallModel.getTotalOnCampus(), R.color.item_blue, "");

        NumberCountModel model09 = new NumberCountModel(false, false, "在校住宿人数",
                "", overallModel.getOnCampusDormNum(), overallModel.getOnCampusDormNum(), R.color.black, "");

        NumberCountModel model10 = new NumberCountModel(false, false, "走读生人数",
                "", overallModel.getOnCampusAttendNum(), overallModel.getOnCampusAttendNum(), R.color.black, "");

        NumberCountModel model11 = new NumberCountModel(false, false, "实习住宿人数",
                "", overallModel.getOnCampusPracticeNum(), overallModel.getOnCampusPracticeNum(), R.color.black, "");

        NumberCountModel model12 = new NumberCountModel(false, false, "离校学生总人数",
                "", overallModel.getTotalOffCampus(), overallModel.getTotalOffCampus(), R.color.item_blue, "");

        NumberCountModel model13 = new NumberCountModel(false, false, "请假离校人数",
                "", overallModel.getTotalLeaveOffCampus(), overallModel.getTotalLeaveOffCampus(),
                R.color.black, "");

        NumberCountModel model14 = new NumberCountModel(false, false, "休学离校人数",
                "", overallModel.getSuspensionOffCampus(), overallModel.getSuspensionOffCampus(),
                R.color.black, "");

        NumberCountModel model15 = new NumberCountModel(false, false, "实习离校人数",
                "", overallModel.getInternshipOffCampus(), overallModel.getInternshipOffCampus(),
                R.color.black, "");

        // The list order here fixes the positions the click handlers switch on: seven items (0 to
        // 6) in the first grid and four (0 to 3) in each of the other two. Reordering any list
        // requires the same change in its handler.
        mNumberAdapter.setInfoList(Arrays.asList(model01, model02, model03, model04, model05, model06, model07));
        mNumberAdapter2.setInfoList(Arrays.asList(model08, model09, model10, model11));
        mNumberAdapter3.setInfoList(Arrays.asList(model12, model13, model14, model15));
    }

    private void getMyBj() {
        // Loads the classes the user is in charge of. The progress dialog opened here stays up on
        // success until getCountData's response closes it; the error path closes it directly.
        String url = ApiService.getGraduateUrl("api/base/charge-class");
        ToolUtils.showProgressDialog(context, "数据加载中...");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);

                            JBaseResponse<List<MyOwnClass>> result = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<List<MyOwnClass>>>() {
                                    }.getType());

                            // When no classes come back, the dialog is closed and mClassId stays
                            // null. Stats are not requested, and the next onResume tries this
                            // request again.
                            if (EmptyUtil.isNullOrEmpty(result.getResult())) {
                                ToolUtils.cancelProgressDialog();
                                return;
                            }

                            // Only the first class in the list is used. Its id marks the classes
                            // as loaded, and its faculty id and name become the extras for every
                            // launched page.
                            mClassId = result.getResult().get(0).getId();
                            mClassName = result.getResult().get(0).getName();
                            mAcademicId = result.getResult().get(0).getFacultyId();
                            mAcademicName = result.getResult().get(0).getFacultyId_dictText();
                            getCountData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.ivFilter, R.id.llStatusTopContent, R.id.llOnCampusTopContent, R.id.llLeaveSchoolTopContent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                // Each header case returns early when the throttle rejects the tap.
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }

                SearchCountBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                        .show(getParentFragmentManager(), "");
                break;
            case R.id.llStatusTopContent:
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }

                // The status header opens the academic-level overall page. The faculty extras it
                // carries are null if the class request has not finished.
                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                        .putExtra("title", getString(R.string.student_status_overall_count))
                        .putExtra("type", "INTENT_VALUE_STATISTICS_STATUS_ACADEMIC_OVERALL")
                        .putExtra("academic_id", mAcademicId)
                        .putExtra("academic_name", mAcademicName));
                break;
            case R.id.llOnCampusTopContent:
                // only the click throttle is applied here, no page is opened
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.llLeaveSchoolTopContent:
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }

                // The leave-school header opens the same activity with the leave-school overall
                // type and the same faculty extras.
                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                        .putExtra("title", getString(R.string.leave_school_overall_count))
                        .putExtra("type", "INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_ACADEMIC_OVERALL")
                        .putExtra("academic_id", mAcademicId)
                        .putExtra("academic_name", mAcademicName));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty mClassId means the classes have not loaded yet, so getMyBj runs and then calls
        // getCountData itself. Otherwise only the counts are refetched, which also picks up filter
        // changes made while the fragment was paused.
        if (EmptyUtil.isNullOrEmpty(mClassId)) {
            getMyBj();
        } else {
            getCountData();
        }
    }
}
