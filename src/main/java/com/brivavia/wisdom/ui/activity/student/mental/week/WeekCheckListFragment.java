/*
 * Shows a paged list of weekly check records fetched from the mental-health API, filtered by
 * conditions held in the activity-scoped MentalViewModel. initViews wires the search box, the
 * horizontal row of filter chips, the paged XRecyclerView and two LiveData observers.
 * Pull-to-refresh, search, chip removal, the Enter key, a new search action and onResume all end
 * in refreshData, which builds one GET request and either replaces or appends the adapter's list.
 * The page field is shared between these paths: load-more increments it before the request and
 * rolls it back when the request fails, while any other request resets it to 1. dealWithLoading
 * runs after each answered request to hide the keyboard and loader, toggle the empty view and stop
 * the refresh and load-more indicators.
 */
package com.brivavia.wisdom.ui.activity.student.mental.week;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekInfoModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchWeekBottomSheetFragment;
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

import okhttp3.Call;

public class WeekCheckListFragment extends Fragment {

    /**
     * Its text is sent as keyWord on every request, and pull-to-refresh clears it.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Hidden in initViews, which shows the inner filter icon instead.
     */
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivInnerFilter)
    ImageView ivInnerFilter;
    /**
     * Shown when the multi-select action arrives and hidden again by btnAction1.
     */
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;


    /**
     * Taken from the host activity's ViewModelProvider, so every component scoped to the same
     * activity reads the same token, term and filter conditions.
     */
    private MentalViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    private WeekApprovedNewAddListAdapter mAdapter;

    private Context context;
    /**
     * Defaults to "list" and is handed to the adapter.
     */
    private String type;
    /**
     * Sent as bpmStatus, but only when it is non-empty.
     */
    private String comeType;
    /**
     * Read from the "info" preferences under "id", defaulting to an empty string.
     */
    private String mId;

    /**
     * One-based page number sent as pageNo.
     */
    private int page = 1;

    /**
     * Both values go into the arguments Bundle so they survive re-creation of the fragment.
     */
    public static WeekCheckListFragment newInstance(String type, String comeType) {
        WeekCheckListFragment fragment = new WeekCheckListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("comeType", comeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type, comeType and viewModel stay null, yet initViews and refreshData
        // dereference viewModel, so callers go through newInstance.
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            comeType = getArguments().getString("comeType", "");
            viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView has bound the views and while the activity is attached, so
     * initConstants and initViews can rely on both.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        lin.setVisibility(View.GONE);
        ivInnerFilter.setVisibility(View.VISIBLE);
        etSearch.setHint("输入姓名或学号搜索");
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Removing a chip drops that condition type from the ViewModel, redraws the chips from
        // what remains, and reloads from page 1.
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
                if (ToolUtils.isFastClickAction(itemView)) {
                    SearchWeekBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new WeekApprovedNewAddListAdapter(context));
        // Load-more increments page before asking, so after page 2 has loaded the next request
        // carries pageNo 3.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The keyword is cleared first, so a pull-to-refresh always sends an empty
                // keyWord.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        // Opens the detail screen with the record's student number, the current term id and the
        // record id.
        mAdapter.setOnItemClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_week_check_detail))
                        .putExtra("type", "INTENT_VALUE_WEEK_DETAIL")
                        .putExtra("personId", item.getStudentNumber())
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("id", item.getId()));
            }
        });
        // The record id is stored in the shared ViewModel before the upload sheet opens with the
        // "week" tag.
        mAdapter.setOnItemActionClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                viewModel.setIds(item.getId());
                UploadInfoBottomSheetFragment.getNewInstance(getString(R.string.mental_health_upload), getString(R.string.dialog_negative), getString(R.string.dialog_positive), "week").show(getParentFragmentManager(), "");
            }
        });
        // Enter on key-down starts a search; returning false leaves the event to the default
        // handling.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });
        // Bound to the view lifecycle, so the observers stop when the view is destroyed; an
        // "action" value redraws the chips and reloads page 1.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        // Switches the adapter into "select" mode and shows the bottom bar labelled cancel and
        // upload.
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)){
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);
                }
            }
        });
    }

    /**
     * Builds the list request from the keyword, the page and the ViewModel's filters, then fills
     * the adapter. isLoadMore true appends the next page; false replaces the list starting from
     * page 1.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("m/week_classteacher_list");
        KLog.d(url);
        // Any request that does not append restarts at page 1.
        if (!isLoadMore) {
            page = 1;
        }
        // The keyword, page, a fixed addFlag of "1" and the token header go on every request.
        GetBuilder builder = OkHttpUtils.get().addParams("keyWord", etSearch.getText().toString()).addParams("pageNo", String.valueOf(page)).addParams("addFlag", "1").addHeader("X-Access-Token", viewModel.getToken()).url(url);
        // The list can only be requested once a term has been selected
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            KLog.d("无法获取学期");
            // The rollback makes the next load-more ask for the same page again. This path skips
            // dealWithLoading, so the loader and the empty view keep their state and only the
            // indicators stop.
            if (isLoadMore) {
                page--;
            }
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        // Optional filters are added only when they are set. With just a term and a class chosen,
        // the request carries semesterId and classId but no facultyId, weekId or bpmStatus.
        if (!EmptyUtil.isNullOrEmpty(comeType)) {
            builder.addParams("bpmStatus", comeType);
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectWeekCallback().getValue())){
            builder.addParams("weekId", viewModel.getSelectWeekCallback().getValue().getId());
        }
        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // A failed load-more gives the page number back, so a retry asks for the
                        // same page.
                        if (isLoadMore) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<WeekApprovedModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<WeekApprovedModel>>>() {
                            }.getType());
                            // Success with records either appends them or scrolls to the top and
                            // replaces the list. Otherwise a first page clears the list, and a
                            // load-more marks the end with setNoMore while keeping the incremented
                            // page.
                            if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecordsX())) {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(baseResponse.getResult().getRecordsX());
                                } else {
                                    recyclerView.scrollToPosition(0);
                                    mAdapter.setInfoList(baseResponse.getResult().getRecordsX());
                                }
                            } else {
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        } catch (Exception e) {
                            // An unreadable page is asked for again on the next load-more; an
                            // unreadable first page empties the list.
                            e.printStackTrace();
                            if (isLoadMore) {
                                page--;
                            } else {
                                mAdapter.setInfoList(new ArrayList<>());
                            }
                        }
                        // Reached after both a parsed and an unreadable response, so the
                        // indicators always stop once an answer arrives.
                        dealWithLoading();
                    }
                });
    }

    /**
     * Shared by the error and response callbacks to tidy the screen after an answered request.
     */
    private void dealWithLoading() {
        // The getActivity check guards requireActivity, which throws once the fragment is
        // detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty view follows the adapter's contents, so appended pages keep it hidden and a
        // cleared first page shows it.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Handles the views bound for clicks, switching on the view id.
     */
    @OnClick({R.id.ivFilter, R.id.ivInnerFilter, R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
            case R.id.ivInnerFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchWeekBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
            // Cancels multi-select by hiding the bottom bar and returning the adapter to "list"
            // mode.
            case R.id.btnAction1:
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnAction2:
                break;
        }
    }

    /**
     * Reloads page 1 every time the fragment resumes, for example after returning from the detail
     * screen, so the list reflects the current filters.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }
}
