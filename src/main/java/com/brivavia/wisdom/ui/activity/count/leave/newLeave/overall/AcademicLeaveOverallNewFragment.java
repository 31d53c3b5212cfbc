/*
 * Shows leave statistics for one faculty: a grid of counts per leave type above a list of
 * per-class rows, both filled from one HTTP request. The fragment shares an activity-scoped
 * StudentInfoViewModel whose LiveData conditions (faculty, date range, count type, and optionally
 * major, class and grade) become the request parameters. Setup runs initConstants and then
 * initViews from onViewCreated. Every reload starts when the ViewModel's search action is set to
 * "action": the observer calls refreshData, and its callback stores the parsed model and calls
 * setView. When no faculty id arrives in the arguments, fetchMyAcademic looks one up first and
 * fires the action again once it is known.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall;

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
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicLeaveListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.LeaveOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@Deprecated
public class AcademicLeaveOverallNewFragment extends Fragment {

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    private Context context;
    private CountNumberListAdapter mNumberAdapter;
    private AcademicLeaveListAdapter academicCountListAdapter;
    /**
     * Seeded from the arguments or from fetchMyAcademic, then overwritten by each refreshData that
     * has a faculty condition, so class-row clicks pass the faculty that was last queried.
     */
    private String facultyId;
    private String facultyName;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * leaveCountType is the unit suffix appended to every grid title and handed to the list
     * adapter; it is rewritten from the count-type condition on each request.
     */
    private String start, end, leaveCountType = "（人次）", leaveCountTypeId, leaveCountTypeName;
    private StudentInfoViewModel viewModel;
    private SharedPreferences preferences;
    /**
     * Holds the last successful result; setView reads only this field, so it must be assigned
     * before setView runs.
     */
    private LeaveOverallModel overallModel;
    /**
     * Sent as pageNo and reset to 1 by every refresh that is not a load-more.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        // The BindView fields are usable only after this bind, which is why view setup waits for
        // onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews reads the context, the ViewModel and the
        // argument fields it sets.
        initConstants();
        initViews();

    }

    private void initConstants() {
        context = getActivity();

        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the host activity, so any component of that activity that requests
        // StudentInfoViewModel the same way shares this instance and its conditions.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // The display flags are set before any condition value is posted, so they are already in
        // place when the filter sheet or the chips read the ViewModel.
        viewModel.isShowClass = false;
        viewModel.isAcademicCanClear = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowGrade = false;
        viewModel.isShowLeaveCountType = true;
        // Without arguments these fields stay null, leaveCountType keeps its default, and no
        // count-type condition is set here.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            start = getArguments().getString("start", "");
            end = getArguments().getString("end", "");
            leaveCountTypeId = getArguments().getString("leave_count_type", "");
            leaveCountTypeName = getArguments().getString("leave_count_type_name", "");

            // For example, an id of "2" posts the per-person condition and the suffix "（人）". An
            // empty or unknown id falls back to id "1" with the per-visit suffix, so a count type
            // is always set when arguments exist.
            if ("1".equals(leaveCountTypeId)) {
                viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition(leaveCountTypeId, "人次统计", "leaveCountType"));
                leaveCountType = "（人次）";
            } else if ("2".equals(leaveCountTypeId)) {
                viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition(leaveCountTypeId, "人统计", "leaveCountType"));
                leaveCountType = "（人）";
            } else {
                viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition("1", "人次统计", "leaveCountType"));
                leaveCountType = "（人次）";
            }
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // These three type keys match the type strings of the SearchConditions this fragment posts
        // for faculty, start and count type.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.addSearchStatus("leaveCountType");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Deleting a chip removes that condition type from the ViewModel, redraws the
                // chips from the remaining conditions and reloads page 1 with them.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // The sheet opens only when ToolUtils.isFastClick returns true. It is created with
                // a title, the negative and reset button labels, and the same date pattern used
                // for the default range.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment fragment = SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset),
                            "yyyy-MM-dd HH:mm:ss");
                    fragment.show(getParentFragmentManager(), "");

                }
            }
        });

        // setPadding takes pixels, so this top gap does not scale with screen density.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));
        // Cell order comes from setView: position 0 is the total and the following positions are
        // the server's type entries, which this click handler reads by position.
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        // The total cell opens the full leave list filtered only by date range and
                        // faculty, without a type filter or count-type extras.
                        if (position == 0) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.leave_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                    .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                    .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                    .putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId())
                                    .putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName())

                            );

                        } else {
                            // Positions 1 to 8 map to fixed leave-type labels by index, not by the
                            // clicked item's name. Any other position leaves type empty, so the
                            // check below starts nothing.
                            String type = "";
                            switch (position) {
                                case 1:
                                    type = "病假";
                                    break;
                                case 2:
                                    type = "事假";
                                    break;
                                case 3:
                                    type = "活动";
                                    break;
                                case 4:
                                    type = "大赛";
                                    break;
                                case 5:
                                    type = "培训";
                                    break;
                                case 6:
                                    type = "假期";
                                    break;
                                case 7:
                                    type = "实习";
                                    break;
                                case 8:
                                    type = "其他";
                                    break;
                            }
                            // The chosen label is passed as the value for the "type" search key,
                            // along with the current range, faculty and count type.
                            if (!EmptyUtil.isNullOrEmpty(type)) {
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.leave_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                        .putExtra("SEARCH_KEYWORD1", "type")
                                        .putExtra("SEARCH_VALUE1", type)
                                        .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                        .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                        .putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId())
                                        .putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName())
                                        .putExtra("leave_count_type", viewModel.getLeaveCountTypeCondition().getValue().getId())
                                        .putExtra("leave_count_type_name", viewModel.getLeaveCountTypeCondition().getValue().getName())

                                );
                            }

                        }

                    }
                } catch (Exception e) {
                    // Exceptions such as calling getId on a condition that is not set are printed
                    // here, and the click then does nothing.
                    e.printStackTrace();
                }


            }
        });

        // The per-class list sits under the grid; its adapter also receives the unit suffix in
        // setView.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicLeaveListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<LeaveOverallModel>() {
            @Override
            public void onItemClick(View itemView, LeaveOverallModel item, int position) {
                // Unlike the grid handler, this one passes null for any unset range or count-type
                // condition instead of throwing.
                if (ToolUtils.isFastClickAction(itemView)) {
                    //切换到二级界面
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "班级学生请销假统计")
                            .putExtra("type", "INTENT_VALUE_CLASS_LEAVE_NEW")
                            .putExtra("academic_id", facultyId)
                            .putExtra("academic_name", facultyName)
                            .putExtra("class_id", item.getId())
                            .putExtra("class_name", item.getName())
                            .putExtra("start", viewModel.getStartCondition().getValue() == null ? null : viewModel.getStartCondition().getValue().getId())
                            .putExtra("end", viewModel.getEndCondition().getValue() == null ? null : viewModel.getEndCondition().getValue().getId())
                            .putExtra("leave_count_type", viewModel.getLeaveCountTypeCondition().getValue() == null ? null : viewModel.getLeaveCountTypeCondition().getValue().getId())
                            .putExtra("leave_count_type_name", viewModel.getLeaveCountTypeCondition().getValue() == null ? null : viewModel.getLeaveCountTypeCondition().getValue().getName())

                    );
                }
            }
        });

        // A faculty passed in the arguments becomes the condition directly. Otherwise the faculty
        // filter is hidden and the faculty is fetched asynchronously.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            fetchMyAcademic();
        }


        // The range from the arguments is used only when both ends are non-empty; a single bound
        // is ignored and the default range is used instead.
        if (!EmptyUtil.isNullOrEmpty(start) && !EmptyUtil.isNullOrEmpty(end)) {
            viewModel.getStartCondition().setValue(new SearchCondition(start, start, "start"));
            viewModel.getEndCondition().setValue(new SearchCondition(end, end, "end"));
        } else {
            // The default range comes from TimeUtils.getDateRange, read through its "start" and
            // "end" keys, with the same pattern the filter sheet uses.
            Map<String, String> dateRange = TimeUtils.getDateRange(31, "yyyy-MM-dd HH:mm:ss");
            viewModel.getStartCondition().setValue(new SearchCondition(dateRange.get("start"), dateRange.get("start"), "start"));
            viewModel.getEndCondition().setValue(new SearchCondition(dateRange.get("end"), dateRange.get("end"), "end"));
        }

        // Draws the chips once from the initial conditions, before the first request.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());


        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // not called while it is gone.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
                // Resetting the action to null consumes it, so a new observer after a view
                // recreation is not handed a stale "action" that would reload again.
                viewModel.getSearchAction().setValue(null);
            }
        });
        // Triggers the first load. If the faculty is still being fetched, refreshData finds no
        // faculty condition and only closes the progress dialog; the load happens when
        // fetchMyAcademic fires the action again.
        viewModel.getSearchAction().setValue("action");

    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getStudentLeaveUrl("student_leave_statistics/leave_type_statistics");
        KLog.d(url);
        // A normal refresh always restarts at page 1; only a load-more keeps the current page.
        if (!isLoadMore) {
            page = 1;
        }
        // Requests up to 120 rows per page, newest createTime first, with the user's token sent as
        // a header.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);


        // A request is sent only when a faculty condition exists; every other filter is nested
        // inside, so none is sent without a faculty.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // Keeps the fields in step with the condition, since the class-row click reads
            // facultyId and facultyName rather than the ViewModel.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
            if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
                getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
            }

            if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
                getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
                getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
            }

            if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
                getBuilder.addParams("startTime", viewModel.getStartCondition().getValue().getId());
            }


            if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
                getBuilder.addParams("endTime", viewModel.getEndCondition().getValue().getId());
            }

            if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveCountTypeCondition().getValue())) {
                getBuilder.addParams("statsType", viewModel.getLeaveCountTypeCondition().getValue().getId());

                // The suffix is chosen here, before the request, so setView labels the result with
                // the unit that was asked for: "1" gives the per-visit suffix and any other id
                // gives the per-person one.
                if ("1".equals(viewModel.getLeaveCountTypeCondition().getValue().getId())) {
                    leaveCountType = "（人次）";
                } else {
                    leaveCountType = "（人）";
                }
            }

            getBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error the previous data stays on screen; only a toast is shown
                    // and the dialog is closed.
                    ToastUtils.show(R.string.base_server);
                    ToolUtils.cancelProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {

                        // The dialog is closed before parsing, so a malformed response that throws
                        // below still removes it.
                        ToolUtils.cancelProgressDialog();
                        KLog.json("-------->", response);
                        // The TypeToken keeps the generic JBaseResponse<LeaveOverallModel> type at
                        // runtime, so Gson builds the nested result model instead of a plain map.
                        JBaseResponse<LeaveOverallModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<LeaveOverallModel>>() {
                        }.getType());
                        // An unsuccessful or empty result keeps the earlier model and views
                        // unchanged.
                        if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                            overallModel = baseResponse.getResult();
                            setView();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            // With no faculty yet there is nothing to request, so only the dialog is closed.
            ToolUtils.cancelProgressDialog();
        }
    }

    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {

            // The total cell is built separately with its own subtitle and colour, while the type
            // cells carry each entry's share.
            NumberCountModel model = new NumberCountModel(
                    "请假" + leaveCountType,
                    "累计",
                    overallModel.getTotalNum(),
                    R.color.item_blue);
            List<NumberCountModel> list = getNumberCount(overallModel.getTypeList());
            // Inserting the total at index 0 gives the order the grid click handler relies on:
            // position 0 is the total, then the type entries.
            list.add(0, model);
            mNumberAdapter.setInfoList(list);

            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                // The first class row is marked expanded before the list is handed to the adapter.
                overallModel.getRecords().get(0).setExpend(true);
            }

            // The suffix is set before the list so the adapter already has it when it draws the
            // new rows.
            academicCountListAdapter.setType(leaveCountType);
            academicCountListAdapter.setInfoList(overallModel.getRecords());

        }

    }

    private List<NumberCountModel> getNumberCount(List<LeaveOverallModel.TypeList> typeList) {
        List<NumberCountModel> list = new ArrayList<>();
        // Each type entry becomes one cell, titled with its name plus the current unit suffix and
        // showing its count and share. A null list throws here; from the response path that is
        // caught in onResponse, so the views stay unchanged.
        for (LeaveOverallModel.TypeList type : typeList) {
            list.add(new NumberCountModel(
                    type.getName() + leaveCountType,
                    "占比",
                    type.getNum(),
                    type.getProportion()));

        }
        return list;
    }

    /**
     * 获取个人学院信息
     */
    private void fetchMyAcademic() {
        // Here the token is passed to getLeaveUrl as an argument instead of being sent as the
        // X-Access-Token header that refreshData uses.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After an error the faculty condition stays unset, so later refreshes keep
                // skipping the request until a faculty is chosen.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<AcademicInfoModel> result = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // The condition is posted before the action fires, so the refreshData that the
                    // observer starts sees the fetched faculty.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(result.getData().getId(), result.getData().getTitle(), "academic"));
                    facultyId = result.getData().getId();
                    facultyName = result.getData().getTitle();
                    //通知下面的模块可以执行了
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    // Re-fires the search action so the observer redraws the chips and loads data
                    // for the fetched faculty.
                    viewModel.getSearchAction().setValue("action");
                } catch (Exception e) {
                    // A response without data throws when getData() is read, so the faculty stays
                    // unset and no reload is fired.
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.ivFilter,})
    public void onClick(View view) {
        // The sheet opens only when ToolUtils.isFastClickAction accepts the click on this view.
        if (view.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(view)) {
                SearchStudentInfoBottomSheetFragment fragment = SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",
                        getString(R.string.dialog_negative),
                        getString(R.string.base_reset),
                        "yyyy-MM-dd HH:mm:ss");
                fragment.show(getParentFragmentManager(), "");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // This flag is reset on every resume, not just once in initConstants, so it is false again
        // each time this fragment comes back to the foreground.
        viewModel.isShowLeaveType = false;
    }

    /**
     * The bundle keys written here are the ones initConstants reads back, so the two must be
     * changed together.
     */
    public static AcademicLeaveOverallNewFragment getNewInstance(String id, String name, String start, String end, String leaveCountType, String leaveCountTypeName) {
        Bundle bundle = new Bundle();
        AcademicLeaveOverallNewFragment mFragment = new AcademicLeaveOverallNewFragment();
        bundle.putString("academic_id", id);
        bundle.putString("academic_name", name);
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putString("leave_count_type", leaveCountType);
        bundle.putString("leave_count_type_name", leaveCountTypeName);
        mFragment.setArguments(bundle);
        return mFragment;
    }
}
