/*
 * Shows a paged list of advice entries with removable filter chips and loads each page from the
 * advice API. Filter conditions live in an AdviceViewModel scoped to the host activity. Removing a
 * chip, or the view model's search action emitting "action", reloads the list from page 1.
 * refreshData sends a GET with page, pageSize 50, the token and any set filters, parses the reply
 * into AdviceListModel items, and then either replaces or extends the adapter's list.
 * dealWithLoading then sets the loader, the empty view and the pull-to-refresh state. onResume
 * performs the first load and reloads again each time the fragment becomes visible.
 */
package com.brivavia.wisdom.ui.activity.advice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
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
 * @描述 列表
 */
public class AdviceListFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the list type.
     */
    private final static String ARGS_ID_TYPE = "type";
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
    @BindView(R.id.ivInnerFilter)
    ImageView ivInnerFilter;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * One-based page number. A load-more request increments it first and decrements it again on
     * failure, so a retry asks for the same page.
     */
    private int page = 1;
    private String type;

    private Context context;
    private AdviceListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private AdviceViewModel viewModel;
    private String mId;

    /**
     * Use this to create the fragment; onCreate obtains the view model only when arguments are
     * present.
     */
    public static AdviceListFragment newInstance(String type) {
        AdviceListFragment fragment = new AdviceListFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_ID_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "list" when the key is absent. The view model is created only inside
            // this branch, and initViews, refreshData and onResume all dereference it, so a
            // fragment without arguments fails when its view is set up.
            type = getArguments().getString(ARGS_ID_TYPE, "list");
            // The view model is scoped to the host activity, so every fragment of that activity
            // that asks for AdviceViewModel shares the same filter state.
            viewModel = new ViewModelProvider(requireActivity()).get(AdviceViewModel.class);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * This runs after onCreateView has bound the views. The context has to be set before
     * initViews, because the layout managers and adapters built there receive it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    /* 初始化变量 */
    private void initConstants() {
        context = getActivity();
    }

    /* 初始化控件 */
    private void initViews() {
        // The text search bar is hidden, so filtering is done only through the chips and the
        // filter icon.
        lin.setVisibility(View.GONE);
        ivInnerFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        // Deleting a chip removes that condition type from the view model, redraws the chips from
        // the view model's remaining conditions, and reloads from page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition searchCondition, int pos) {
                viewModel.deleteSearchCondition(searchCondition.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);

            }
        });
        // Tapping a chip opens the filter sheet, but only when ToolUtils.isFastClickAction lets
        // the click through.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition searchCondition, int pos) {
                if (ToolUtils.isFastClickAction(view)) {
                    SearchAdviceBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new AdviceListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // A pull to refresh resets to page 1 and clears the search text. Load more advances the
        // page before requesting it.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter.setType(type);
        // Opens the detail screen with the entry id, this list's type as comeType, and the same
        // API path used for the list.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, AdviceDetailActivity.class).putExtra("id", model.getId()).putExtra("comeType", type).putExtra("url_act", "dock/szhxy_yjzj/yjzj-api"));
            }
        });
        // Bound to the view lifecycle, so the observer stops when the view is destroyed. Only the
        // value "action" refreshes the chips and reloads.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String str) {
                if ("action".equals(str)) {
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                }
            }
        });
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(getString(R.string.base_audit));
    }

    /* 刷新列表 */
    private void refreshData(boolean loadMore) {
        // The URL carries the API path, the list type and the token. The token is also sent again
        // as a query parameter below.
        String url = ApiService.getLeaveUrl("dock/szhxy_yjzj/yjzj-api", type, JUtils.getToken(context));

        switch (type) {
            case "pend":
            case "his":
            case "mine":
            case "access":
            default:
                break;
        }
        KLog.d(url);
        // Any request that is not a load-more restarts at page 1, even when the caller did not
        // reset the page itself.
        if (!loadMore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get().addParams("page", String.valueOf(page)).addParams("pageSize", "50").addParams("token", JUtils.getToken(context)).url(url);
        // Each filter is sent only when its LiveData holds a value. The model filter sends the
        // item's name, while the department and status filters send its id.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getModelNameCondition().getValue())) {
            builder.addParams("mod_name", viewModel.getModelNameCondition().getValue().getName());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getDepartmentCondition().getValue())) {
            builder.addParams("ssbm", viewModel.getDepartmentCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStatusCondition().getValue())) {
            builder.addParams("pstate", viewModel.getStatusCondition().getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Undo the increment made in onLoadMore so the same page is requested next time.
                if (loadMore) page--;
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("-------->", response);
                    BaseResponse<List<AdviceListModel>> baseResponse = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(response, new TypeToken<BaseResponse<List<AdviceListModel>>>() {
                    }.getType());
                    // Rows are shown only when error is 0 and data is non-empty. For example, if
                    // page 3 comes back with error 0 and an empty list during load more, the
                    // no-more flag is set and the rows from pages 1 and 2 stay. The same reply on
                    // a first-page load clears the list instead, so the no-data view appears.
                    if (baseResponse.getError() == 0 && !EmptyUtil.isNullOrEmpty(baseResponse.getData())) {
                        if (loadMore) mAdapter.addInfoList(baseResponse.getData());
                        else mAdapter.setInfoList(baseResponse.getData());
                    } else {
                        // setInfoList also clears the no-more flag, so a fresh empty result never
                        // shows the no-more footer.
                        if (!loadMore) mAdapter.setInfoList(new ArrayList<>());
                        else mAdapter.setNoMoreFlag(true);
                    }
                } catch (Exception e) {
                    // A parse failure is treated like a network error: the page increment from
                    // load more is rolled back and the server toast is shown.
                    e.printStackTrace();
                    if (loadMore) page--;
                    ToastUtils.show(R.string.base_server);
                }
                // Runs after both the success path and the parse-failure path, so the spinners
                // always stop.
                dealWithLoading();
            }
        });

    }

    /**
     * Hides the keyboard if it is showing, hides the loader, and shows the no-data view when the
     * adapter holds no rows. It then ends both the refresh and load-more spinners and copies the
     * adapter's no-more flag to the footer. getActivity is checked first because requireActivity
     * throws once the fragment is detached.
     */
    private void dealWithLoading() {
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
    }

    /**
     * Receives clicks routed through the generated view binding. The search button reloads from
     * page 1 with the current filters.
     */
    @OnClick({R.id.btnSearch, R.id.ivInnerFilter, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.ivInnerFilter:
                if (ToolUtils.isFastClickAction(v)) {
                    SearchAdviceBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnAction1:
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(v)) {
                }
                break;

        }
    }

    /**
     * The initial load happens here rather than in initViews. Returning from the detail or filter
     * screens therefore reloads page 1 with the current chips.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        refreshData(false);
    }
}
