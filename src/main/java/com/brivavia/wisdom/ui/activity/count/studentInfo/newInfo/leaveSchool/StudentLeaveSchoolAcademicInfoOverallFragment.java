/*
 * Shows leave-school statistics for one faculty as a grid of count tiles and a list of per-class
 * records, filtered by conditions held in a StudentInfoViewModel shared with the host activity.
 * Arguments supply faculty id, name and grade; without an id, getXY first fetches the user's own
 * faculty. Every load goes through refreshData, which sends a request only once a faculty
 * condition exists and passes the parsed result to setView. Filter changes arrive through the view
 * model's search action and trigger a reload, while taps on tiles or rows open
 * CountBaseFunctionActivity with matching extras.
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
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicLeaveSchoolCountListAdapter;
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
 * 按学院统计的统计汇总
 */
@Deprecated
public class StudentLeaveSchoolAcademicInfoOverallFragment extends Fragment {

    /**
     * Set from getActivity in initConstants and later used for layout managers, adapters and
     * starting activities.
     */
    private Context context;
    private SharedPreferences preferences;

    /**
     * Holds the last successful result from refreshData; it stays null until the first response
     * arrives, so setView draws nothing before then.
     */
    private StudentInfoOverallModel overallModel;
    private SelectOptionListAdapter mSearchAdapter;
    private CountNumberListAdapter mNumberAdapter;
    private AcademicLeaveSchoolCountListAdapter academicCountListAdapter;


    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance and
     * share its search conditions.
     */
    private StudentInfoViewModel viewModel;

    @BindView(R.id.ivFilter) ImageView ivFilter;
    @BindView(R.id.filterRecyclerView) RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView) RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView) RecyclerView bottomRecyclerView;

    /**
     * These start from the arguments and are then overwritten from the faculty condition by
     * refreshData and getXY, so intents started later carry the faculty of the latest request.
     */
    private String facultyId, facultyName, grade;

    /**
     * Sent as pageNo; refreshData(false) resets it to 1, and every call in this class passes
     * false.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_overall_count, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets context, viewModel and the faculty fields that
        // initViews and refreshData read.
        initConstants();
        initViews();
        // If no faculty condition has been set yet, this call sends nothing, and the load starts
        // later from getXY.
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Turns off the class, grade and major flags on the shared model and marks the faculty
        // filter as not clearable, before any filter sheet reads them.
        viewModel.isShowClass = false;
        viewModel.isShowGrade = false;
        viewModel.isShowMajor = false;
        viewModel.isAcademicCanClear = false;

        // Without arguments, all three fields stay null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            // Grade is read under the key "comeType", which is where getNewInstance stores it.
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
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip deletes that condition by type, redraws the chips from the view
                // model and reloads from page 1.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());

                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Tapping a chip opens the same filter sheet as the filter icon.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // The grid has three columns, and setView supplies six items: four counts plus two blanks
        // that complete the second row.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    if (!ToolUtils.isFastClickAction(itemView)) {
                        return;
                    }

                    KLog.d("当前选中：" + position);
                    // Positions follow the list order built in setView: 0 total, 1 leave, 2
                    // suspension, 3 internship. The blank tiles at 4 and 5 start nothing. For
                    // example, tapping position 2 opens the list with offCampus=1 and
                    // offCampusReason=3.
                    if (position == 0) {//离校总人数
                        // The total tile filters only on offCampus=1; the other three tiles add
                        // offCampusReason as a second keyword/value pair.
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("academic_id", facultyId)
                                .putExtra("academic_name", facultyName)

                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())

                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                        );
                    } else if (position == 1) {//请假
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("academic_id", facultyId)
                                .putExtra("academic_name", facultyName)

                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "1")

                                .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                .putExtra("SEARCH_VALUE2", "2")

                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())

                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                        );
                    } else if (position == 2) {//休学
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("academic_id", facultyId)
                                .putExtra("academic_name", facultyName)

                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "1")

                                .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                .putExtra("SEARCH_VALUE2", "3")

                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())

                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                        );
                    } else if (position == 3) {//实习
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("academic_id", facultyId)
                                .putExtra("academic_name", facultyName)

                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())

                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")

                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "1")

                                .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                .putExtra("SEARCH_VALUE2", "1")
                        );
                    }

                } catch (Exception e) {
                    // Failures such as getString on a detached fragment are printed instead of
                    // crashing the click.
                    e.printStackTrace();
                }
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicLeaveSchoolCountListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        academicCountListAdapter.setType("class_id");
        academicCountListAdapter.setShowSpiltView(true);
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View itemView, AcademicRecordModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    // A row tap opens the class-level overview, passing the row's id and name as
                    // the class plus the current faculty fields.
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.student_status_overall_count))
                            .putExtra("type", "INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_CLASS_OVERALL")
                            .putExtra("academic_id", facultyId)
                            .putExtra("academic_name", facultyName)
                            .putExtra("class_id", item.getId())
                            .putExtra("class_name", item.getName())
                    );
                }
            }
        });


        // A faculty id from the arguments becomes the default condition directly. Otherwise the
        // faculty filter is hidden and getXY fetches the user's faculty, which then starts the
        // first real load.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));//默认选择学院
        } else {
            viewModel.isShowAcademic = false;
            getXY();
        }

        // Draws chips from whatever conditions the shared view model already holds.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed; only
        // the value "action" redraws the chips and reloads.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);

        // A load-more request keeps the current page, while a fresh load restarts at page 1.
        if (!isLoadMore) {
            page = 1;
        }

        // The page size is fixed at 20, results are sorted by createTime descending, and the token
        // goes in the X-Access-Token header.
        GetBuilder builder = OkHttpUtils
                .get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .url(url);

        // A request is sent only when a faculty condition is set; otherwise the method returns
        // with no request, and the views keep their current content.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // Copies the condition back into the fields, so click handlers use the faculty that
            // was actually queried.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
            //筛选条件
            if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
                builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
                builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            }

            // Grade comes from the fragment's arguments, not from a view-model condition, so
            // removing chips never drops it.
            if (!EmptyUtil.isNullOrEmpty(grade)) {
                builder.addParams("grade", grade);
            }

            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On network failure the fragment only shows a toast; the data already shown
                    // stays as it is.
                    ToastUtils.show(R.string.base_server);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        KLog.json("-------->", response);

                        JBaseResponse<StudentInfoOverallModel> info = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                        }.getType());
                        // If success is false or the result is empty, overallModel and the views
                        // are left untouched; parse errors are caught below.
                        if (info.getSuccess() && !EmptyUtil.isNullOrEmpty(info.getResult())) {
                            overallModel = info.getResult();
                            setView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // The order of these tiles defines the positions handled in the top list's click
            // listener.
            NumberCountModel model1 = new NumberCountModel(false, false, "离校学生总人数", "", overallModel.getOverall().getTotalOffCampus(), overallModel.getOverall().getTotalOffCampus(), R.color.item_blue, "");
            NumberCountModel model2 = new NumberCountModel(false, false, "请假离校人数", "", overallModel.getOverall().getTotalLeaveOffCampus(), overallModel.getOverall().getTotalLeaveOffCampus(), R.color.black, "");
            NumberCountModel model3 = new NumberCountModel(false, false, "休学离校人数", "", overallModel.getOverall().getSuspensionOffCampus(), overallModel.getOverall().getSuspensionOffCampus(), R.color.black, "");
            NumberCountModel model4 = new NumberCountModel(false, false, "实习离校人数", "", overallModel.getOverall().getInternshipOffCampus(), overallModel.getOverall().getInternshipOffCampus(), R.color.black, "");
            // One blank tile is added twice to fill the three-column grid to six cells.
            NumberCountModel model5 = new NumberCountModel("", "", "", "", R.color.black);
            mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3, model4, model5, model5));

            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                // Marks the first class record as expanded before the list is handed to the
                // adapter.
                overallModel.getRecords().get(0).setExpend(true);//给第一条数据自动展开
            }
            academicCountListAdapter.setInfoList(overallModel.getRecords());
        }
    }

    private void getXY() {
        // Here the token is passed into the URL builder, not as a header as in refreshData.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<AcademicInfoModel> info = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                            }.getType());
                            // If data is missing, the exception is caught and logged, a toast is
                            // shown, no condition is set, and no request follows.
                            viewModel.getAcademicCondition().setValue(new SearchCondition(info.getData().getId(), info.getData().getTitle(), "academic"));//默认选择学院
                            // The fields are set after the condition, so both match the fetched
                            // faculty.
                            facultyId = info.getData().getId();
                            facultyName = info.getData().getTitle();
                            // Publishes the faculty on the shared model for other observers of
                            // academicCallback.
                            viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));

                            //刷新筛选条件数据
                            mSearchAdapter.setInfoList(viewModel.getSearchResult());
                            // Now that the faculty condition exists, this call sends the first
                            // statistics request.
                            refreshData(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    @OnClick(R.id.ivFilter)
    public void onClick(View view) {
        // The id check limits the handler to the filter icon, although it receives any view passed
        // in.
        if (view.getId() == R.id.ivFilter) {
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
     * Stores the arguments under the keys that initConstants reads, with grade under "comeType".
     */
    public static StudentLeaveSchoolAcademicInfoOverallFragment getNewInstance(String facultyId, String facultyName, String grade) {
        Bundle bundle = new Bundle();
        StudentLeaveSchoolAcademicInfoOverallFragment fragment = new StudentLeaveSchoolAcademicInfoOverallFragment();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("comeType", grade);
        fragment.setArguments(bundle);
        return fragment;
    }

}
