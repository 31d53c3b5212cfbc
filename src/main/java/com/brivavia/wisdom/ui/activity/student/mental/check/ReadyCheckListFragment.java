/*
 * Shows a paged, searchable list of students in one of four modes ("check", "upload",
 * "checkAlready" or "uploadAlready"), chosen by the "type" argument, and each mode reads from its
 * own endpoint. Filter conditions live in the activity-scoped MentalViewModel, and two LiveData
 * actions from it either reload the list or switch the adapter into multi-select mode with a
 * bottom button bar. refreshData builds one GET request from the search text, page, token and
 * filters, then replaces or appends adapter rows; dealWithLoading settles the loading, empty-view
 * and pull indicators afterwards. Tapping a row opens a MentalBaseFunctionActivity detail screen,
 * and row action buttons open either a new-assessment screen or the upload sheet. onResume reloads
 * the first page.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ReadyCheckListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.ActionStudentModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchCheckResultBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchReadyCheckBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.UploadInfoBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * <p>
 * 用于心理普测
 * </p>
 */
public class ReadyCheckListFragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills the view fields below, so they are null until then;
     * initViews, which runs from onActivityCreated, is the earliest code that uses them.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * Set to the host activity in initConstants; initViews relies on it for layout managers, the
     * adapter and starting activities.
     */
    private Context context;
    private ReadyCheckListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private MentalViewModel viewModel;
    /**
     * Read in initConstants from the "info" preferences; it is the empty string when nothing is
     * stored.
     */
    private String mId;
    /**
     * Mode key that picks the endpoint, the row tap and action behaviour, and the btnAction2
     * label. It stays null when no arguments bundle was set, and is "list" when the bundle has no
     * "type"; in both cases every type switch falls through.
     */
    private String type;
    /**
     * One-based page sent as pageNo. Any non-load-more refresh resets it to 1. Load more
     * increments it first, and it is decremented again if that request fails or no semester is
     * selected, so the same page is asked for next time.
     */
    private int page = 1;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED. Only the batch screen started from btnAction2 uses it; the
     * first page reloads only on RESULT_OK with data whose "FINISH" extra is true.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && !EmptyUtil.isNullOrEmpty(result.getData())) {
            if (result.getData().getBooleanExtra("FINISH", false)) {
                refreshData(false);
            }
        }
    });

    /**
     * Stores the mode under the "type" key that onCreate reads back.
     */
    public static ReadyCheckListFragment newInstance(String param1) {
        ReadyCheckListFragment fragment = new ReadyCheckListFragment();
        Bundle args = new Bundle();
        args.putString("type", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
        }
        // Scoped to the host activity, so any other component of that activity that requests
        // MentalViewModel shares this instance and its filter conditions, token, term and actions.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding after inflating fills the @BindView fields and attaches the @OnClick handler to
        // the four clickable views.
        View mRootView = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound views exist. initConstants must run first because
        // initViews reads context.
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = sharedPreferences.getString("id", "");
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");
        //筛选列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(layoutManager);
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        // Removing a chip deletes that condition type from the ViewModel, rebuilds the chips from
        // the ViewModel's remaining results and reloads from page 1.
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
                // The sheet is opened only when ToolUtils.isFastClickAction returns true. "check"
                // mode opens the ready-check filter sheet; every other mode, null included, opens
                // the check-result filter sheet, the same choice the ivFilter icon makes.
                if (ToolUtils.isFastClickAction(itemView)) {
                    if ("check".equals(type)) {
                        SearchReadyCheckBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                                        getString(R.string.dialog_negative),
                                        getString(R.string.base_reset))
                                .show(getParentFragmentManager(), "");
                    } else {
                        SearchCheckResultBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                                        getString(R.string.dialog_negative),
                                        getString(R.string.base_reset))
                                .show(getParentFragmentManager(), "");
                    }
                }
            }
        });
        //学生列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ReadyCheckListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh clears the search box before reloading, so the refreshed list is
        // unfiltered by keyword. Load more increments page before requesting.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                page += 1;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        // The adapter receives the mode before any data arrives.
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((v, data, position) -> {
            // Taps are ignored while the adapter's select type is "select", so checking rows in
            // multi-select mode does not open details. A null or unmatched type does nothing. Each
            // case passes studentId and the ViewModel's term id; the three post-check modes also
            // pass the row's assessmentId as "Check_ID".
            if (ToolUtils.isFastClickAction(v.getId()) && !EmptyUtil.isNullOrEmpty(type)
                    && !"select".equals(mAdapter.getSelectType())) {
                switch (type) {
                    case "check":
                        context.startActivity(
                                new Intent(context, MentalBaseFunctionActivity.class)
                                        .putExtra("title", context.getString(R.string.mental_health_ready_check_detail))
                                        .putExtra("type", "INTENT_VALUE_READY_CHECK_DETAIL")
                                        .putExtra("personId", data.getStudentId())
                                        .putExtra("TERM_ID", viewModel.getTermId()));
                        break;
                    case "upload"://待上报
                        context.startActivity(
                                new Intent(context, MentalBaseFunctionActivity.class)
                                        .putExtra("title", context.getString(R.string.mental_health_check_detail))
                                        .putExtra("type", "INTENT_VALUE_READY_UPLOAD_DETAIL")
                                        .putExtra("personId", data.getStudentId())
                                        .putExtra("TERM_ID", viewModel.getTermId())
                                        .putExtra("Check_ID", data.getAssessmentId()));
                        break;
                    case "checkAlready"://已排查
                        context.startActivity(
                                new Intent(context, MentalBaseFunctionActivity.class)
                                        .putExtra("title", context.getString(R.string.mental_health_check_detail))
                                        .putExtra("type", "INTENT_VALUE_READY_CHECK_ALREADY_DETAIL")
                                        .putExtra("personId", data.getStudentId())
                                        .putExtra("TERM_ID", viewModel.getTermId())
                                        .putExtra("Check_ID", data.getAssessmentId()));
                        break;
                    case "uploadAlready"://已上报
                        context.startActivity(
                                new Intent(context, MentalBaseFunctionActivity.class)
                                        .putExtra("title", context.getString(R.string.mental_health_upload_already))
                                        .putExtra("type", "INTENT_VALUE_READY_UPLOAD_ALREADY_DETAIL")
                                        .putExtra("personId", data.getStudentId())
                                        .putExtra("TERM_ID", viewModel.getTermId())
                                        .putExtra("Check_ID", data.getAssessmentId()));
                        break;
                }
            }
        });
        //管理列表和进行普测操作
        mAdapter.setOnItemActionClickListener((v, data, position) -> {
            // Unlike row taps, action buttons are not blocked in select mode. "check" opens the
            // new-assessment screen with the ViewModel's student info. The other three modes store
            // this one row's assessmentId through setIds and open the upload sheet in "normal"
            // mode, whereas btnAction2 opens it in "multi" mode.
            if (ToolUtils.isFastClickAction(v.getId()) && !EmptyUtil.isNullOrEmpty(type)) {
                switch (type) {
                    case "check"://开始普测
                        context.startActivity(
                                new Intent(context, MentalBaseFunctionActivity.class)
                                        .putExtra("title", context.getString(R.string.mental_health_add_check))
                                        .putExtra("type", "INTENT_VALUE_CHECK_ADD_DETAIL")
                                        .putExtra("TERM_ID", viewModel.getTermId())
                                        .putExtra("personId", data.getStudentId())
                                        .putExtra("info", viewModel.getStudentInfo()));
                        break;
                    case "upload"://上报
                    case "uploadAlready"://已上报
                    case "checkAlready"://已排查
                        viewModel.setIds(data.getAssessmentId());
                        UploadInfoBottomSheetFragment.getNewInstance(getString(R.string.mental_health_upload),
                                        getString(R.string.dialog_negative),
                                        getString(R.string.dialog_positive),
                                        "normal")
                                .show(getParentFragmentManager(), "");
                        break;
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Testing for ACTION_DOWN means one Enter press triggers one search rather than
                // one per down and up event; returning false leaves the key to the EditText's own
                // handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, and initViews attaches a new one when the view is recreated. The value
        // "action" refreshes the chips and reloads page 1.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        // The value "action" switches the adapter to select mode, shows the bottom bar and turns
        // btnAction1 into a cancel button. A later successful first-page load switches back to
        // "list" and hides the bar.
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action)) {
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                }
            }
        });
        // Modes not listed here keep whatever label the layout gives btnAction2.
        if ("upload".equals(type) || "checkAlready".equals(type)) {
            btnAction2.setText("上报");
        } else if ("check".equals(type)) {
            btnAction2.setText("批量摸排");
        }
    }

    /**
     * 刷新数据列表
     *
     * @param isLoadMore boolean 是否加载更多
     */
    private void refreshData(boolean isLoadMore) {
        // The check endpoint is the default, so a null type or one matching no case, such as
        // "list", still queries it.
        String url = ApiService.getMentalHealthUrl("m/todo_assessment_classteacher_list");
        if (!EmptyUtil.isNullOrEmpty(type)) {
            switch (type) {
                case "check"://待普测
                    url = ApiService.getMentalHealthUrl("m/todo_assessment_classteacher_list");
                    break;
                case "upload"://待上报
                    url = ApiService.getMentalHealthUrl("m/todo_report_classteacher_list");
                    break;
                case "checkAlready"://已排查
                    url = ApiService.getMentalHealthUrl("m/done_assessment_classteacher_list");
                    break;
                case "uploadAlready"://已上报
                    url = ApiService.getMentalHealthUrl("m/done_report_classteacher_list");
                    break;
            }
        }
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // Fixed paging of 30 rows sorted by createTime descending, the keyword taken from the
        // search box and the ViewModel token sent as X-Access-Token.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "30")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        // A semester is required: without a term condition no request is made. The other filters
        // are appended only when both the semester and that filter are present; the test condition
        // is sent as "normal" and the check condition as "result".
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
            if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
                builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
                builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getTestCondition().getValue())) {
                builder.addParams("normal", viewModel.getTestCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getCheckCondition().getValue())) {
                builder.addParams("result", viewModel.getCheckCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
                builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
            }
            builder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Rolling back page on a failed load more means the next scroll asks
                            // for the same page again; a failed first-page load leaves the rows
                            // already shown.
                            ToastUtils.show(R.string.base_server);
                            if (isLoadMore) {
                                page -= 1;
                            }
                            dealWithLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                KLog.json("-------->", response);
                                // A parse error or a null result is caught and printed, and
                                // dealWithLoading still runs below it, so the indicators always
                                // stop.
                                JBaseResponse<BasePageModel<ActionStudentModel>> resultJson = GsonUtils.fromJson(
                                        response, new TypeToken<JBaseResponse<BasePageModel<ActionStudentModel>>>() {
                                        }.getType());
                                // When the result has rows, load more appends them; a first-page
                                // load scrolls to the top, replaces the rows and leaves select
                                // mode. Otherwise, for example when page 3 comes back empty after
                                // two full pages of 30, load more marks the list as having no more
                                // rows, while a first-page load clears it.
                                if (resultJson.getSuccess() && !EmptyUtil.isNullOrEmpty(resultJson.getResult().getRecordsX())) {
                                    if (isLoadMore) {
                                        mAdapter.addInfoList(resultJson.getResult().getRecordsX());
                                    } else {
                                        recyclerView.scrollToPosition(0);
                                        mAdapter.setInfoList(resultJson.getResult().getRecordsX());
                                        llBottomAction.setVisibility(View.GONE);
                                        mAdapter.setSelectType("list");
                                    }
                                } else {
                                    if (!isLoadMore) {
                                        mAdapter.setInfoList(new ArrayList<>());
                                    } else {
                                        recyclerView.setNoMore(true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dealWithLoading();
                        }
                    });
        } else {
            // No request is sent, but the loading state is still settled so pull indicators do not
            // spin.
            KLog.d("无法获取学期");
            if (isLoadMore) {
                page -= 1;
            }
            dealWithLoading();
        }
    }

    /**
     * Ends both the refresh and load-more indicators whichever one started, and shows the empty
     * view exactly when the adapter holds no rows.
     */
    private void dealWithLoading() {
        // Network callbacks can arrive after the fragment detaches; requireActivity would throw
        // then, so the keyboard is hidden only while an activity is attached.
        if (getActivity() != null) {
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * The binding class attaches this handler to these four views.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.btnSearch, R.id.ivFilter})
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaves multi-select mode and hides the bottom bar; btnAction2 is inside that bar.
            case R.id.btnAction1: {
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            }
            case R.id.btnAction2: {
                if ("upload".equals(type) || "checkAlready".equals(type)) {
                    // At least one row must be selected; the selected ids are put in the ViewModel
                    // for the upload sheet, which opens in "multi" mode.
                    if (mAdapter.getSelectCount() > 0) {
                        KLog.d(mAdapter.getAllSelectIds());
                        viewModel.setIds(mAdapter.getAllSelectIds());
                        UploadInfoBottomSheetFragment.getNewInstance(getString(R.string.mental_health_upload),
                                        getString(R.string.dialog_negative),
                                        getString(R.string.dialog_positive),
                                        "multi")
                                .show(getParentFragmentManager(), "");
                    } else {
                        ToastUtils.show(R.string.base_select_none_hint);
                    }
                } else if ("check".equals(type)) {//批量摸排
                    if (mAdapter.getSelectCount() > 0) {
                        List<ActionStudentModel> selectList = mAdapter.getAllSelected();
                        StringBuilder studentNum = new StringBuilder();
                        StringBuilder studentName = new StringBuilder();
                        // Joins the selected student numbers and names into parallel
                        // comma-separated strings, then drops the trailing comma: numbers A1 and
                        // B2 become "A1,B2".
                        for (ActionStudentModel model : selectList) {
                            studentNum.append(model.getStudentNumber()).append(",");
                            studentName.append(model.getRealname()).append(",");
                        }
                        // lastIndexOf gives -1 on an empty builder and deleteCharAt(-1) throws,
                        // hence the emptiness checks.
                        if (!EmptyUtil.isNullOrEmpty(studentNum.toString())) {
                            studentNum.deleteCharAt(studentNum.lastIndexOf(","));
                        }
                        if (!EmptyUtil.isNullOrEmpty(studentName.toString())) {
                            studentName.deleteCharAt(studentName.lastIndexOf(","));
                        }
                        // Launched through activityLauncher rather than startActivity, so a
                        // "FINISH" result reloads the list.
                        activityLauncher.launch(new Intent(context, CheckMultiAddActivity.class)
                                .putExtra("personId", studentNum.toString())
                                .putExtra("personName", studentName.toString()));
                    } else {
                        ToastUtils.show(R.string.base_select_none_hint);
                    }
                }
                break;
            }
            case R.id.btnSearch: {
                // Reloads page 1 with the current search text, as the Enter key does.
                refreshData(false);
                break;
            }
            case R.id.ivFilter: {
                // Opens the same filter sheet per mode as tapping a chip.
                if (ToolUtils.isFastClickAction(v)) {
                    //普测排查
                    if ("check".equals(type)) {
                        SearchReadyCheckBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                                        getString(R.string.dialog_negative),
                                        getString(R.string.base_reset))
                                .show(getParentFragmentManager(), "");
                    } else {
                        SearchCheckResultBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                                        getString(R.string.dialog_negative),
                                        getString(R.string.base_reset))
                                .show(getParentFragmentManager(), "");
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, including the return from detail screens
        // opened with startActivity. A non-empty result also ends select mode.
        refreshData(false);
    }

}
