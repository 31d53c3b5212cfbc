/*
 * Shows leave statistics for a date range. onViewCreated runs initConstants, initViews and
 * refreshData in that order. initConstants sets which filters the activity-scoped
 * StudentInfoViewModel exposes and seeds the count-type condition. initViews builds the chip row,
 * the statistics grid and the department list, and seeds a start/end range. refreshData sends a
 * GET with the view model's current conditions, and setView fills both lists from the parsed
 * result. Deleting a chip, or the view model's search action emitting "action", re-runs
 * refreshData, and tapping a grid cell or list row opens CountBaseFunctionActivity with the
 * current conditions as extras.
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
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicLeaveListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.LeaveOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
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

/**
 * Keeps the last accepted response in overallModel and the unit suffix in leaveCountType; setView
 * and the click handlers read these fields instead of receiving them as arguments.
 */
@Deprecated
public class LeaveOverallNewFragment extends Fragment {
    private Context context;

    /**
     * Sent as pageNo; refreshData resets it to 1 unless isAm is true, and every call in this class
     * passes false.
     */
    private int page = 1;
    private SharedPreferences preferences;
    private CountNumberListAdapter mNumberAdapter;//数据条数集合
    private SelectOptionListAdapter mSearchAdapter;
    private StudentInfoViewModel viewModel;
    /**
     * Replaced only when a response reports success with a non-empty result, so a failed refresh
     * leaves the previously drawn lists in place.
     */
    private LeaveOverallModel overallModel;
    private AcademicLeaveListAdapter academicCountListAdapter;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;//统计数据
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;//sheet

    /**
     * Suffix appended to every grid label and passed to the department adapter; refreshData sets
     * it to "（人次）" when the count-type id is "1" and to "（人）" otherwise, before the request is
     * sent.
     */
    private String leaveCountType="（人次）";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_overall_count, container, false);
        // Binding must happen here because initViews, called from onViewCreated, dereferences
        // ivFilter and the three RecyclerViews.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants obtains viewModel, which both later steps use, and
        // initViews seeds the start and end conditions that the first refreshData sends.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the hosting activity, so its conditions and flags are shared with anything
        // else obtaining StudentInfoViewModel from the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
//   请销假条件
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        // Among these flags only start, end and the count type are enabled.
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowLeaveCountType = true;
        // Defaults the count type to id "1", which refreshData sends as statsType and maps to the
        // per-visit suffix.
        viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition("1", "人次统计", "leaveCountType"));
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        //搜索条件
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.addSearchStatus("leaveCountType");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition SearchCondition, int position) {
                // Removes the condition whose type matches the tapped chip, rebuilds the chips
                // from what remains and refetches; for example, deleting the start chip makes the
                // next request omit startTime.
                viewModel.deleteSearchCondition(SearchCondition.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition SearchCondition, int position) {
                // Proceeds only when ToolUtils.isFastClick returns true, so rapid repeated taps do
                // not open several sheets.
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                // Opens the same filter sheet as ivFilter, using the same "yyyy-MM-dd HH:mm:ss"
                // pattern as the seeded date range.
                SearchStudentInfoBottomSheetFragment.getNewInstance(
                        "筛选",
                        getString(R.string.dialog_negative),
                        getString(R.string.base_reset),
                        "yyyy-MM-dd HH:mm:ss"
                ).show(getParentFragmentManager(), "");
            }
        });

        //请销假数量统计
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three cells per row; cell 0 is always the total that setView inserts first.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel model, int position) {
                // Any exception while building an intent, such as a null start or end condition in
                // the position 0 branch, is caught and printed, so the tap simply does nothing.
                try {
                    // Position 0 is the total cell; its intent carries only the date range, with
                    // no type or count-type extras.
                    if (position == 0) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.leave_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                .putExtra("end", viewModel.getEndCondition().getValue().getId()));
                    } else {
                        String name = "";
                        // Positions 1 to 8 pick a fixed type name by index instead of reading the
                        // tapped model's name; for example, position 2 sends the second name as
                        // SEARCH_VALUE1.
                        switch (position) {
                            case 1:
                                name = "病假";
                                break;
                            case 2:
                                name = "事假";
                                break;
                            case 3:
                                name = "活动";
                                break;
                            case 4:
                                name = "大赛";
                                break;
                            case 5:
                                name = "培训";
                                break;
                            case 6:
                                name = "假期";
                                break;
                            case 7:
                                name = "实习";
                                break;
                            case 8:
                                name = "其他";
                                break;
                            default:
                                break;
                        }
                        // Positions above 8 leave name empty, so no activity is started.
                        if (!EmptyUtil.isNullOrEmpty(name)) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.leave_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                    .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                    .putExtra("SEARCH_KEYWORD1", "type")
                                    .putExtra("SEARCH_VALUE1", name)
                                    .putExtra("leave_count_type", viewModel.getLeaveCountTypeCondition().getValue().getId())
                                    .putExtra("leave_count_type_name", viewModel.getLeaveCountTypeCondition().getValue().getName())
                                    .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                    .putExtra("end", viewModel.getEndCondition().getValue().getId()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicLeaveListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<LeaveOverallModel>() {
            @Override
            public void onItemClick(View itemView, LeaveOverallModel model, int position) {
                // Unlike the grid handler, this one checks each condition for null and passes null
                // extras instead of throwing.
                if (!ToolUtils.isFastClickAction(itemView))
                    return;
                SearchCondition start = viewModel.getStartCondition().getValue();
                SearchCondition end = viewModel.getEndCondition().getValue();
                SearchCondition countType = viewModel.getLeaveCountTypeCondition().getValue();
                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                        .putExtra("title", "系部学生请销假统计")
                        .putExtra("type", "INTENT_VALUE_ACADEMIC_LEAVE_NEW")
                        .putExtra("academic_id", model.getId())
                        .putExtra("academic_name", model.getName())
                        .putExtra("start", start == null ? null : start.getId())
                        .putExtra("end", end == null ? null : end.getId())
                        .putExtra("leave_count_type", countType == null ? null : countType.getId())
                        .putExtra("leave_count_type_name", countType == null ? null : countType.getName())
                );
            }
        });

        //时间
        Map<String, String> map = TimeUtils.getDateRange(31, "yyyy-MM-dd HH:mm:ss");
        // The map's start and end entries become both the id and the display name; the third
        // argument is the type that deleteSearchCondition later receives when the chip is removed.
        viewModel.getStartCondition().setValue(new SearchCondition(map.get("start"), map.get("start"), "start"));
        viewModel.getEndCondition().setValue(new SearchCondition(map.get("end"), map.get("end"), "end"));
        // Built after seeding, so the first chip row already shows the date range.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // Tied to the view lifecycle, so it stops when the view is destroyed; only the value
        // "action" triggers a chip rebuild and refetch.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)){
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * Builds a GET to the leave-type statistics endpoint, adding statsType, startTime and endTime
     * only for conditions that are set, and shows a progress dialog that both callbacks cancel.
     */
    private void refreshData(boolean isAm) {
        //系部请销假统计
        String url = ApiService.getStudentLeaveUrl("student_leave_statistics/leave_type_statistics");
        KLog.d(url);
        if (!isAm) {
            page = 1;
        }
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));

        // Paging is fixed at page 1 with up to 120 records sorted by createTime descending; the
        // token header comes from JUtils.getToken.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveCountTypeCondition().getValue())) {
            builder.addParams("statsType", viewModel.getLeaveCountTypeCondition().getValue().getId());
            // Example: id "1" yields labels such as 请假（人次）; any other id, such as "2", yields the
            // （人） suffix instead.
            if ("1".equals(viewModel.getLeaveCountTypeCondition().getValue().getId())) {
                leaveCountType = "（人次）";
            } else {
                leaveCountType = "（人）";
            }
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            builder.addParams("startTime", viewModel.getStartCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            builder.addParams("endTime", viewModel.getEndCondition().getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure a server-error toast appears and the lists keep their
                // previous content.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The dialog is cancelled before parsing, so a malformed body still dismisses
                    // it, and the parse exception is only printed.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<LeaveOverallModel> bean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<LeaveOverallModel>>() {
                    }.getType());
                    // Only a success flag together with a non-empty result replaces overallModel
                    // and redraws.
                    if (bean.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(bean.getResult())) {
                            overallModel = bean.getResult();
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
            List<NumberCountModel> numberCountList;
            // The total cell carries the current suffix and a fixed blue colour where the type
            // cells carry a proportion.
            NumberCountModel countModel = new NumberCountModel("请假" + leaveCountType, "累计", overallModel.getTotalNum(), R.color.item_blue);
            numberCountList = getNumberCount(overallModel.getTypeList());
            // Inserted at index 0 after the type cells are built, which is why the grid click
            // handler treats position 0 as the total.
            numberCountList.add(0, countModel);
            mNumberAdapter.setInfoList(numberCountList);
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords()))
                overallModel.getRecords().get(0).setExpend(true);
            // Gives the department list the same suffix used for the grid labels.
            academicCountListAdapter.setType(leaveCountType);
            academicCountListAdapter.setInfoList(overallModel.getRecords());
        }
    }

    private List<NumberCountModel> getNumberCount(List<LeaveOverallModel.TypeList> list) {
        List<NumberCountModel> countModels = new ArrayList<>();
        for (LeaveOverallModel.TypeList infoBean : list) {
            // Each type cell shows its name plus the suffix, its count and its proportion; with
            // suffix （人）, a type named X is labelled "X（人）".
            NumberCountModel model = new NumberCountModel(infoBean.getName() + leaveCountType, "占比", infoBean.getNum(), infoBean.getProportion());
            countModels.add(model);
        }
        return countModels;
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFilter:
                // Same tap-rate rule as the chip click, but checked through isFastClickAction with
                // the tapped view.
                if (!ToolUtils.isFastClickAction(v)){
                    return;
                }
                SearchStudentInfoBottomSheetFragment.getNewInstance(
                        "筛选",
                        getString(R.string.dialog_negative),
                        getString(R.string.base_reset),
                        "yyyy-MM-dd HH:mm:ss"
                ).show(getParentFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume because the activity-scoped view model keeps these flags
        // beyond this fragment; the vacation filter is hidden and the chips are redrawn from the
        // current conditions.
        viewModel.isShowLeaveCountType = true;
        viewModel.isShowVacation = false;
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }

    public static LeaveOverallNewFragment getNewInstance() {
        // The bundle stays empty; this fragment takes all its state from the shared view model.
        Bundle bundle = new Bundle();
        LeaveOverallNewFragment fragment = new LeaveOverallNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
