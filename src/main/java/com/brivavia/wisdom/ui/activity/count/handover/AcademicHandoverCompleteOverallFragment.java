/*
 * Shows graduation handover and certificate statistics for one faculty and graduation year, and
 * lets the user drill down into filtered student or class lists. onViewCreated reads the
 * arguments, builds four lists and a row of filter chips, then loads the statistics once. Filters
 * live in an activity-scoped StudentInfoViewModel, and refreshData turns its conditions into
 * request parameters. A successful response is kept in overallModel and rendered by setView into
 * three grids of counts and a per-class list. Each click starts CountBaseFunctionActivity with a
 * type string and search keyword/value pairs, and always passes the current graduate-year
 * condition as SEARCH_VALUE3.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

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
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicHandoverCompleteListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.HandoverOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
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
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class AcademicHandoverCompleteOverallFragment extends Fragment {
    /**
     * The view fields are bound by ButterKnife.bind in onCreateView, so they are only usable after
     * that call and while the inflated view exists.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Page number sent as pageNo; refreshData(false) resets it to 1.
     */
    private int page = 1;
    private StudentInfoViewModel viewModel;
    private CountNumberListAdapter mNumberAdapter;
    private CountNumberListAdapter mNumberAdapter2;
    private CountNumberListAdapter mNumberAdapter3;
    private SelectOptionListAdapter mSearchAdapter;
    private AcademicHandoverCompleteListAdapter academicCountListAdapter;
    /**
     * Starts from the fragment arguments and is overwritten in refreshData by the academic filter
     * condition, so drill-down intents carry the currently filtered faculty.
     */
    private String facultyId;
    private String facultyName;
    /**
     * Fallback graduation year for requests, taken from SEARCH_VALUE3 or the device's current
     * calendar year in initViews.
     */
    private String currentYear;
    /**
     * Last successful statistics result; it is replaced only when the server reports success with
     * a non-empty result.
     */
    private HandoverOverallModel overallModel;
    private String searchKeyword3;
    private String searchValue3;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_overall_count, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews needs context, viewModel and facultyId from initConstants, and
        // refreshData needs the adapters and the graduate-year condition that initViews creates.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the activity rather than this fragment, so any fragment of the same activity
        // that asks the same provider gets this instance and its filter conditions.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These flags are written on the shared instance, so the false values stay in place for
        // the whole activity.
        viewModel.isShowClass = false;
        viewModel.isAcademicCanClear = false;
        // Missing keys fall back to empty strings; with no arguments at all, these four fields
        // stay null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            searchKeyword3 = getArguments().getString("SEARCH_KEYWORD3", "");
            searchValue3 = getArguments().getString("SEARCH_VALUE3", "");
        }

    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("term");
        // Removing a chip deletes the matching condition from the ViewModel by its type, rebuilds
        // the chips from the remaining conditions and reloads page 1.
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
                // isFastClick debounces taps, so a quick double tap opens the filter sheet only
                // once.
                if (ToolUtils.isFastClick()) {
                    // The sheet goes on the parent fragment manager with an empty tag; its results
                    // come back through the ViewModel's search action observed below, not through
                    // a return value.
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns, so each row adapter shows its three cells on one line.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                // Any exception while building the intent, for example when the graduate-year
                // condition has no value, is caught and printed, so the tap simply does nothing.
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {

                        // Positions follow the order item1, item2, item3 set in setView: 0 lists
                        // all expected graduates, 1 adds completeHandover=1 and 2 adds
                        // completeHandover=0.
                        switch (position) {
                            case 0:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "0")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        top2RecyclerView.setPadding(0, 15, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        // Positions follow item4, item5, item6 from setView: 0 opens students with
                        // completed handover and state=1, and 1 with completed handover and
                        // state=0. The blank third cell matches no case, so tapping it does
                        // nothing.
                        switch (position) {
                            case -1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 0:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "state")
                                        .putExtra("SEARCH_VALUE2", "1")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "state")
                                        .putExtra("SEARCH_VALUE2", "0")
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        top3RecyclerView.setPadding(0, 15, 0, 0);
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top3RecyclerView.setAdapter(mNumberAdapter3 = new CountNumberListAdapter(context));
        mNumberAdapter3.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        // Only the first seven cells, positions 0 to 6, open a list; taps on later
                        // cells are ignored.
                        if (position <= 6) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "handoverMatterId")
                                    .putExtra("SEARCH_VALUE2", item.getSideId())
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Per-class list; tapping a row opens class-level handover statistics for that class id
        // and name within the current faculty and year.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicHandoverCompleteListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<HandoverOverallModel.Record>() {
            @Override
            public void onItemClick(View itemView, HandoverOverallModel.Record item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {

                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "班级离校交接统计")
                            .putExtra("type", "INTENT_VALUE_CLASS_HANDOVER_COMPLETE_INFO")
                            .putExtra("academic_id", facultyId)
                            .putExtra("academic_name", facultyName)
                            .putExtra("class_id", item.getId())
                            .putExtra("class_name", item.getName())
                            .putExtra("SEARCH_KEYWORD3", "")
                            .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));

                }
            }
        });

        // Seeds the shared academic condition with the faculty from the arguments, replacing any
        // earlier value, so the first request and the chips show this faculty.
        viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed. Only
        // the value "action" rebuilds the chips and reloads; any other value is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
              if ("action".equals(action)){
                  mSearchAdapter.setInfoList(viewModel.getSearchResult());
                  refreshData(false);
              }

        });

        // The year from SEARCH_VALUE3 wins when present. Otherwise the device's current year is
        // used, so with no argument the screen opens on this year's graduates.
        if (!EmptyUtil.isNullOrEmpty(searchValue3)){
            currentYear = searchValue3;
        }else {
            Calendar calendar = Calendar.getInstance();
            currentYear = String.valueOf(calendar.get(Calendar.YEAR));
        }
        // Set only when empty, so a year already chosen on the shared ViewModel is kept. The label
        // is the year followed by "年", and the type "graduateYear" identifies this condition.
        if (EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            viewModel.getGraduateYearCondition().setValue(new SearchCondition(currentYear, currentYear + "年", "graduateYear"));
        }

    }

    /**
     * Sends a GET with the filter conditions and, on success, stores the result and redraws all
     * four lists. The progress dialog shown here is cancelled in both the error and the response
     * callback.
     */
    private void refreshData(boolean loadMore) {
        String url = ApiService.getGraduateUrl("graduation-certificate/fac-class-stats");
        KLog.d(url);
        if (!loadMore) {
            page = 1;
        }
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        // Up to 120 rows are asked for in one page, sorted by createTime descending; the access
        // token comes from JUtils for this context.
        GetBuilder getBuilder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        // Each condition that holds a value adds one parameter, and empty ones are left out of the
        // request. The faculty condition also updates facultyId and facultyName for the click
        // intents.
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
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        // graduateYear is always sent: the condition's id when set, otherwise currentYear.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            getBuilder.addParams("graduateYear", viewModel.getGraduateYearCondition().getValue().getId());
        }else {
            getBuilder.addParams("graduateYear", currentYear);
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network or server error only a toast appears, and the previously shown
                // statistics stay on screen.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Cancelled first inside the try, so the dialog closes even if parsing below
                    // throws.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);

                    JBaseResponse<HandoverOverallModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<HandoverOverallModel>>() {
                    }.getType());
                    // A failed flag or an empty result leaves overallModel and the views
                    // unchanged; parse errors are caught and printed.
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

    /**
     * Maps overallModel onto the three grids and the class list, with each grid's cell order
     * matching the switch cases in the matching click listener.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // The expected-graduate cell passes getGraduateNum for both of its number arguments.
            NumberCountModel item1 = new NumberCountModel("预计毕业生", overallModel.getGraduateNum(), overallModel.getGraduateNum(), false, R.color.item_blue);
            NumberCountModel item2 = new NumberCountModel(false, true, "已完成离校交接", "占比", overallModel.getHasCompleteHandoverNum(), overallModel.getHasCompleteHandoverRatio(), R.color.black);
            NumberCountModel item3 = new NumberCountModel(false, true, "未完成离校交接", "占比", overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverRatio(), R.color.black);
            NumberCountModel item4 = new NumberCountModel(false, true, "已颁发毕业证", "占比", overallModel.getHasIssuedNum(), overallModel.getHasIssuedRatio(), R.color.black);
            NumberCountModel item5 = new NumberCountModel(false, true, "未颁发毕业证", "占比", overallModel.getNotIssuedNum(), overallModel.getNotIssuedRatio(), R.color.black);
            // An empty cell that fills the third slot of the second grid so it lines up with the
            // first grid's three columns.
            NumberCountModel item6 = new NumberCountModel("", "", "", "", R.color.black);
            NumberCountModel item7 = new NumberCountModel("未完成离校交接", overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverNum(), false, R.color.item_blue);
            NumberCountModel item8 = new NumberCountModel("", "", "", "", R.color.black);

            // Arrays.asList gives fixed-size lists, so no cells can be added to or removed from
            // them later.
            mNumberAdapter.setInfoList(Arrays.asList(item1, item2, item3));
            mNumberAdapter2.setInfoList(Arrays.asList(item4, item5, item6));
            List<NumberCountModel> countModelList = new ArrayList<>();
            // Copied into a new ArrayList; getNumberCount returns an empty list when the server
            // list is null, so the third grid is cleared instead of failing.
            countModelList.addAll(getNumberCount(overallModel.getGraduateHandoverStatsList()));
            mNumberAdapter3.setInfoList(countModelList);

            // The first class row is marked expanded before the list is handed to the adapter, so
            // it opens already expanded.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())){
                overallModel.getRecords().get(0).setExpend(true);
            }
            academicCountListAdapter.setInfoList(overallModel.getRecords());
        }
    }

    /**
     * Builds one cell per handover matter, showing its completion count and ratio in persons. The
     * "学籍归档" entry is skipped, so cell positions do not match indexes in the server list. A null
     * list gives no cells.
     */
    private List<NumberCountModel> getNumberCount(List<HandoverOverallModel.GraduateHandoverStatsList> graduateHandoverStatsList) {
        // One cell per handover matter. For example, three matters where one is the skipped
        // archive entry give two cells at positions 0 and 1.
        List<NumberCountModel> list = new ArrayList<>();
        if (graduateHandoverStatsList == null) {
            return list;
        }
        for (HandoverOverallModel.GraduateHandoverStatsList item : graduateHandoverStatsList) {
            if ("学籍归档".equals(item.getHandoverMatterName())){
                continue;
            }
            NumberCountModel model = new NumberCountModel(false, false, item.getHandoverMatterName(), "", item.getCompleteNum(), item.getCompleteRatio(), R.color.black, "人");
            // The title becomes the matter name followed by "（完成）", marking the shown number as
            // completions.
            model.setTitle(model.getTitle() + "（完成）");
            // The side id carries the handover matter id to the third grid's click listener, which
            // sends it as handoverMatterId.
            model.setSideId(item.getHandoverMatterId());
            list.add(model);
        }
        return list;
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                // Opens the same filter sheet as tapping a chip, with the same title and button
                // labels; isFastClickAction debounces the tap per view.
                if (ToolUtils.isFastClickAction(view)) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the fragment with its arguments under the keys read in initConstants. searchValue is
     * stored as SEARCH_VALUE3 and becomes the default graduation year. searchKeyword is stored as
     * SEARCH_KEYWORD3.
     */
    public static AcademicHandoverCompleteOverallFragment getNewInstance(String academicId, String academicName,String searchKeyword,String searchValue) {
        Bundle args = new Bundle();
        AcademicHandoverCompleteOverallFragment fragment = new AcademicHandoverCompleteOverallFragment();
        args.putString("academic_id", academicId);
        args.putString("academic_name", academicName);
        args.putString("SEARCH_KEYWORD3", searchKeyword);
        args.putString("SEARCH_VALUE3", searchValue);
        // Arguments must be set before the fragment is attached, because getArguments is read in
        // onViewCreated through initConstants.
        fragment.setArguments(args);
        return fragment;
    }


}
