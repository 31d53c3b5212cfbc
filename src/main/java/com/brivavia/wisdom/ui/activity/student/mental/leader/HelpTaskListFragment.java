/*
 * Shows a paged list of help tasks loaded from the mental-health API. The results are narrowed by
 * the name typed in the search box and by the filter conditions stored in a MentalViewModel shared
 * at activity scope. onCreate reads the type argument and the view model, onCreateView binds the
 * views, and onActivityCreated runs initConstants and then initViews. initViews sets up the chip
 * list of active conditions, the result list, the key listener and the observer. Every trigger
 * leads to refreshData, which sends a GET for one page and then replaces or appends adapter data
 * while keeping the page counter in step. dealWithLoading then settles the loading view, the empty
 * view and the list indicators.
 */
package com.brivavia.wisdom.ui.activity.student.mental.leader;

import android.content.Context;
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

import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.HelpTaskListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.HelpTaskListModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchHelpTaskBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class HelpTaskListFragment extends Fragment {

    /**
     * Display type handed to the adapter; set from the "type" argument, defaulting to "list" when
     * that key is absent, and left null if the fragment has no arguments.
     */
    private String type;

    /**
     * Creates the fragment with the given value stored under "type", which onCreate reads back.
     */
    public static HelpTaskListFragment newInstance(String param) {
        HelpTaskListFragment fragment = new HelpTaskListFragment();
        Bundle args = new Bundle();
        args.putString("type", param);
        fragment.setArguments(args);
        return fragment;
    }

    public HelpTaskListFragment() {
        // Required empty public constructor
    }

    private Context context;

    /**
     * Read from the "info" preferences key "id" in initConstants, with an empty string when
     * absent.
     */
    private String mId;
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
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private HelpTaskListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;

    /**
     * One-based page number sent as pageNo; refreshData resets it to 1 for any request that is not
     * a load-more.
     */
    private int page = 1;

    /**
     * Scoped to the host activity, so every fragment of that activity that asks the same provider
     * sees the same filter conditions and search action.
     */
    private MentalViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first because initViews builds its layout managers and adapters
        // with context.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = sp.getString("id", "");
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");
        viewModel.isShowGrade = true;
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        // Deleting a chip removes that condition type from the view model, rebuilds the chips from
        // the remaining conditions, and reloads from page 1.
        mSearchAdapter.setOnDeleteItemClickListener((view, holder, position) -> {
            viewModel.deleteSearchCondition(holder.getType());
            mSearchAdapter.setInfoList(viewModel.getSearchResult());
            refreshData(false);
        });
        // Tapping a chip opens the same filter sheet as the filter icon, but only when
        // ToolUtils.isFastClickAction accepts the click.
        mSearchAdapter.setOnItemClickListener((view, holder, position) -> {
            if (ToolUtils.isFastClickAction(view)) {
                SearchHelpTaskBottomSheetFragment fragment = SearchHelpTaskBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset));
                fragment.show(getParentFragmentManager(), "");
            }
        });

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new HelpTaskListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Pull-to-refresh also clears the name filter, so it reloads with only the view
                // model conditions applied.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; an empty page leaves it advanced,
                // while a failed page steps it back.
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
        });
        mAdapter.setOnItemActionClickListener((view, model, position) -> {
            if (!ToolUtils.isFastClickAction(view.getId())) {
                return;
            }

            EmptyUtil.isNullOrEmpty(type);
        });

        // Only the key-down half of Enter triggers a search, so one press sends one request;
        // returning false lets the EditText still handle the key itself.
        etSearch.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                refreshData(false);
            }
            return false;
        });

        // Bound to the view lifecycle so the observer stops with the view; only the value "action"
        // refreshes the chips and reloads page 1.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * Builds and sends the request for one page; loadMore true appends the next page, and false
     * restarts from page 1 and replaces the list.
     */
    private void refreshData(boolean loadMore) {
        String url = ApiService.getMentalHealthUrl("helptask/psychology_help_task/v1/ayasis/page");
        KLog.d(url);
        if (!loadMore) {
            page = 1;
        }
        // Always sends the name text (empty when nothing is typed), the page, a
        // createTime-descending sort and the view model's token header.
        GetBuilder builder = OkHttpUtils.get().addParams("realname", etSearch.getText().toString()).addParams("pageNo", String.valueOf(page)).addParams("column", "createTime").addParams("order", "desc").addHeader("X-Access-Token", viewModel.getToken()).url(url);
        // Each condition is added only when its LiveData holds a non-empty value, and its id is
        // sent; for example, with only a term and a class chosen, semesterId and classId are the
        // only optional parameters.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLevelCondition().getValue())) {
            builder.addParams("gradeLevel", viewModel.getLevelCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getHelpCondition().getValue())) {
            builder.addParams("doneStatus", viewModel.getHelpCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue())) {
            builder.addParams("beginTime", viewModel.getStartCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue())) {
            builder.addParams("endTime", viewModel.getEndCondition().getValue().getId());
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Undoes the increment from onLoadMore, so when page 3 fails the counter returns
                // to 2 and the next load-more asks for page 3 again.
                if (loadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<HelpTaskListModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<HelpTaskListModel>>>() {
                    }.getType());
                    // Results are shown only when the call succeeded and returned at least one
                    // record; a fresh load scrolls to the top before replacing the list.
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult().getRecordsX())) {
                        if (loadMore) {
                            mAdapter.addInfoList(result.getResult().getRecordsX());
                        } else {
                            recyclerView.scrollToPosition(0);
                            mAdapter.setInfoList(result.getResult().getRecordsX());
                        }
                    } else {
                        if (!loadMore) {
                            // A first page that is empty or unsuccessful clears the list, so
                            // dealWithLoading shows the no-data view.
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            if (!result.getSuccess()) {
                                page--;
                            }
                            // Marks the end of the list for a failed or empty load-more, so the
                            // list stops offering to load more.
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loadMore) {
                        page--;
                    }
                }
                // Runs after both the normal and the exception path, so the loading state always
                // ends.
                dealWithLoading();
            }
        });
    }

    /**
     * Hides the keyboard while the fragment is still attached, then shows either the list or the
     * no-data view. It ends both the refresh and the load-more indicators, because either one may
     * have started the request.
     */
    private void dealWithLoading() {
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
     * The search button reloads from page 1 with the current text; the filter icon opens the
     * filter sheet after the fast-click check.
     */
    @OnClick({R.id.btnSearch, R.id.ivFilter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(v)) {
                    SearchHelpTaskBottomSheetFragment fragment = SearchHelpTaskBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset));
                    fragment.show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, which also covers its first display.
        refreshData(false);
    }
}
