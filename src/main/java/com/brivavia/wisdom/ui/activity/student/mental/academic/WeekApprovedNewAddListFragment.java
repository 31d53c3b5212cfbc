/*
 * Shows a paged, searchable list of weekly records from the mental health "done_examine_week_list"
 * endpoint, with addFlag fixed to 1. The filter conditions live in a MentalViewModel scoped to the
 * host activity, so the filter bottom sheet and this list read the same values. refreshData builds
 * a GET request from the search text, the page number and whichever term, faculty, class, week and
 * level conditions are set. It then fills or extends the adapter and calls dealWithLoading to
 * update the empty view and the XRecyclerView indicators. Arguments and the view model are read in
 * onCreate, views are bound in onCreateView, listeners are attached in onActivityCreated, and
 * every onResume reloads from page one.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.WeekApprovedNewAddListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekApprovedModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchLevelBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 每周已审核的新增记录列表
 */
public class WeekApprovedNewAddListFragment extends Fragment {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;

    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;


    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    /**
     * Main list adapter; its select type decides whether a row tap opens the detail screen.
     */
    private WeekApprovedNewAddListAdapter mAdapter;
    /**
     * Shows the active filter conditions as horizontal chips, rebuilt from
     * viewModel.getSearchResult().
     */
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Obtained with the activity as owner, so the instance and its conditions are shared with the
     * filter sheet and outlive this fragment's view.
     */
    private MentalViewModel viewModel;

    private Context context;
    /**
     * One-based pageNo sent to the server. It is raised before a load-more and lowered again when
     * that load fails or returns no records, so it stays on the last page that had data.
     */
    private int page = 1;
    /**
     * Read from the "info" preferences in initConstants; it is "" when no id is stored.
     */
    private String mId;
    /**
     * Passed to the adapter. It defaults to "list" only when an arguments bundle exists; with no
     * bundle it stays null.
     */
    private String type;


    /**
     * Stores type in the arguments bundle so the value survives fragment recreation and is read
     * back in onCreate.
     */
    public static WeekApprovedNewAddListFragment newInstance(String type) {
        WeekApprovedNewAddListFragment fragment = new WeekApprovedNewAddListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
        }
        // requireActivity() as owner gives the same MentalViewModel that other fragments of the
        // host activity obtain.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Fills the @BindView fields and wires the @OnClick method; those fields are null before
        // this call.
        ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first, because initViews uses context for the layout managers,
        // the adapter and starting activities.
        initConstants();
        initViews();
    }


    private void initConstants() {
        context = getActivity();
        mId = (getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", ""));
    }


    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Tapping any chip opens the whole filter sheet, the same one the filter icon shows,
        // rather than editing only that condition.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                if (ToolUtils.isFastClick()) {
                    SearchLevelBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip clears that condition in the view model by its type, rebuilds
                // the chips from what remains, and reloads from page one.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        final LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new WeekApprovedNewAddListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also clears the search box, so the reload is unfiltered by
                // keyword.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; refreshData steps it back if the load
                // fails or comes back empty.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (!ToolUtils.isFastClickAction(view.getId())) {
                return;
            }
            // In multi-select mode, row taps do not open the detail screen.
            if ("select".equals(mAdapter.getSelectType())) {
                return;
            }
            // Passes the student, assessment and process ids of the tapped record, and the term id
            // from the shared view model, to the detail screen.
            context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                    .putExtra("title", context.getString(R.string.mental_health_approve_detail))
                    .putExtra("type", "INTENT_VALUE_APPROVE_DETAIL")
                    .putExtra("personId", model.getStudentId())
                    .putExtra("TERM_ID", viewModel.getTermId())
                    .putExtra("Check_ID", model.getAssessmentId())
                    .putExtra("PROCESS_ID", model.getProcInsId())
            );
        });
        mAdapter.setOnItemActionClickListener((view, viewHolder, pos) -> {
            if (!ToolUtils.isFastClickAction(view.getId())) {
                return;
            }
            EmptyUtil.isNullOrEmpty(type);

        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Searches only on ACTION_DOWN, so one Enter press does not load twice. Returning
                // false lets the EditText still handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });

        // The observer is tied to the view lifecycle and is dropped when the view is destroyed;
        // the value "action" signals that the filter sheet applied new conditions.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action)) {
                    // Switching the adapter to "select" shows the bottom bar, with btnAction1
                    // acting as cancel.
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText("审核");
                }
            }
        });
    }

    private void refreshData(boolean loadMore) {

        // With no term chosen, no request is sent, but both indicators are stopped so a pull or
        // load-more spinner does not hang.
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }

        String REQUEST_URL = ApiService.getMentalHealthUrl("m/done_examine_week_list");

        KLog.d(REQUEST_URL);
        // Every call other than a load-more starts again at page 1, including search, filter
        // changes and resume.
        if (!loadMore) {
            page = 1;
        }

        // keyWord is always sent, even when the box is empty.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("addFlag", "1")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(REQUEST_URL);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        // Each optional filter is added only when set; leaving faculty, class, week or level unset
        // widens the results.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectWeekCallback().getValue())) {
            builder.addParams("weekId", viewModel.getSelectWeekCallback().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLevelCondition().getValue())) {
            builder.addParams("gradeLevel", viewModel.getLevelCondition().getValue().getId());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // Undoes the increment made in onLoadMore, so the next scroll retries the
                        // same page.
                        if (loadMore) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);

                            JBaseResponse<BasePageModel<WeekApprovedModel>> success = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<BasePageModel<WeekApprovedModel>>>() {
                                    }.getType());

                            // A successful response with records appends them on load-more, or
                            // replaces the list and scrolls to the top on a refresh. For example,
                            // if a load-more for page 3 returns no records, page falls back to 2
                            // and the next scroll asks for page 3 again. An empty refresh clears
                            // the list instead.
                            if (success.getSuccess() && !EmptyUtil.isNullOrEmpty(success.getResult().getRecordsX())) {
                                if (loadMore) {
                                    mAdapter.addInfoList(success.getResult().getRecordsX());
                                } else {
                                    recyclerView.scrollToPosition(0);
                                    mAdapter.setInfoList(success.getResult().getRecordsX());
                                }
                            } else {
                                if (!loadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else {
                                    page--;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * Runs after every response or error: it hides the keyboard and the loading view, shows the
     * no-data view when the adapter is empty, and ends both XRecyclerView indicators.
     */
    private void dealWithLoading() {
        // getActivity() is checked because a response can arrive after the fragment is detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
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

    @OnClick({R.id.btnSearch, R.id.btnAction1, R.id.btnAction2, R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.btnAction1:
                // In select mode btnAction1 is cancel: it hides the bar and returns the adapter to
                // plain list mode.
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnAction2:
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClick()) {
                    SearchLevelBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one on every resume, for example when returning from the detail screen, so
        // the list reflects any changes made there.
        refreshData(false);
    }
}
