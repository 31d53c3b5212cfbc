/*
 * Shows a paged, searchable list fetched from the "caigou"/"list" endpoint and opens a detail
 * screen when a row is tapped. The search keyword and filter conditions live in a CgViewModel
 * scoped to the host activity. Resume, pull-to-refresh, Enter in the search box, removing a filter
 * chip, an "action" value posted to the view model, and an OK return from the detail screen each
 * call refreshData. refreshData builds a GET request from the current page and conditions. Its
 * callback replaces or extends listBeen and then calls dealWithLoading to reset the loading and
 * empty-state views.
 */
package com.brivavia.wisdom.ui.activity.cgxt.chayue;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.cgxt.CgListBean;
import com.brivavia.wisdom.ui.activity.cgxt.CgxtAdjustAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CgListFragment extends Fragment {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.llSearch)
    LinearLayout lin;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.btnAction1)
    Button btnAction1;

    @BindView(R.id.btnAction2)
    Button btnAction2;

    @BindView(R.id.btnSearch)
    Button btnSearch;

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    @BindView(R.id.ivInnerFilter)
    ImageView ivInnerFilter;

    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;

    private CgxtAdjustAdapter mAdapter;
    /** The rows shown; a load-more page is added to them. */
    private final List<CgListBean.ValueBean> listBeen = new ArrayList<>();

    private SelectOptionListAdapter mSearchAdapter;

    private Context context;

    private String type;
    /**
     * One-based page sent as pageNo; it is reset to 1 for a fresh load and raised by one for each
     * load-more.
     */
    private int page = 1;
    private String mId;

    /**
     * Scoped to the host activity, so it outlives this fragment's view and keeps the search state
     * across onResume calls.
     */
    private CgViewModel viewModel;

    public CgListFragment() {

    }

    public static CgListFragment newInstance(String type) {
        CgListFragment fragment = new CgListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registered while the fragment is being constructed, as the result API requires. Only
     * RESULT_OK reloads page 1; a cancelled detail screen leaves the list as it is.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                refreshData(false);
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "list" when the key is missing; with no arguments at all the field
            // stays null.
            type = getArguments().getString("type", "list");
        }

        viewModel = new ViewModelProvider(requireActivity()).get(CgViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView, so the views bound there are ready for initViews.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = sp.getString("id","");
    }

    private void initViews() {
        etSearch.setHint("请输入采购内容搜索");
        ivFilter.setVisibility(View.VISIBLE);
        ivInnerFilter.setVisibility(View.GONE);
        btnSearch.setVisibility(View.GONE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition searchCondition, int pos) {
                // The filter sheet opens only when ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick()) {
                    SearchCgBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition searchCondition, int pos) {
                // Deletes that condition type from the view model, redraws the chips from the
                // updated result and reloads from page 1.
                viewModel.deleteSearchCondition(searchCondition.getType());

                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // Row taps open CgDetailActivity with the row id and type "cy" through activityLauncher,
        // so an OK return reloads the list.
        recyclerView.setAdapter(mAdapter = new CgxtAdjustAdapter((v, info, pos) -> {
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(getContext(), CgDetailActivity.class);
                intent.putExtra("id", info.getId());
                intent.putExtra("type", "cy");
                activityLauncher.launch(intent);
            }
        }));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing the box sends keyWord empty, but the view model's keyword is left as it
                // is and is still sent as keyword if it is set.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, and onError lowers it again. For example,
                // if page 2 fails the page goes back to 1, and the next load-more asks for 2
                // again.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter searches, so the matching key-up does not send a second
                // request. Returning false lets the EditText handle the key as well.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    viewModel.setSearchKeyword(etSearch.getText().toString());
                    refreshData(false);
                }
                return false;
            }
        });

        // Observing with the view lifecycle removes the observer when the view is destroyed, so
        // recreating the view adds no duplicate. Only the exact value "action" syncs the chips and
        // the text and reloads.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                etSearch.setText(viewModel.getSearchKeyword());
                refreshData(false);
            }
        });
    }

    /**
     * With append false the page resets to 1 and the rows are replaced; with append true the
     * current page is fetched and its rows are added after the existing ones.
     */
    private void refreshData(boolean append) {
        String url = ApiXT.getParamUrl("caigou", "list");
        KLog.d(url);
        if (!append) {
            page = 1;
        }
        // The token goes out both as a query parameter and as the X-Access-Token header.
        GetBuilder b = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("token", JUtils.getToken(context))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Each optional condition is sent only when the view model holds a non-empty value; for
        // the three pickers it is the chosen item's id.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSearchKeyword())) {
            b.addParams("keyword", viewModel.getSearchKeyword());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getFundCondition().getValue())) {
            b.addParams("jfly", viewModel.getFundCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getDepartmentCondition().getValue())) {
            b.addParams("bumen", viewModel.getDepartmentCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTypeCondition().getValue())) {
            b.addParams("type", viewModel.getTypeCondition().getValue().getId());
        }
        b.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (append) page--;
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Type type = new TypeToken<CgListBean>() {
                    }.getType();
                    CgListBean entity = GsonUtils.fromJson(response, type);
                    // Non-empty rows replace the list on a fresh load or extend it on load-more.
                    // An empty result clears the list only on a fresh load, so an empty page 3
                    // during load-more leaves the shown rows and the page value of 3 unchanged.
                    if (!EmptyUtil.isNullOrEmpty(entity.getValue())) {
                        if (!append) {
                            listBeen.clear();
                        }
                        listBeen.addAll(entity.getValue());
                        mAdapter.setInfoList(listBeen);
                    } else {
                        if (!append) {
                            listBeen.clear();
                            mAdapter.setInfoList(listBeen);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the response, such as a null entity,
                    // clears every row, even on a load-more.
                    e.printStackTrace();
                    listBeen.clear();
                    mAdapter.setInfoList(listBeen);
                }

                // Runs after the list is updated, so the empty-state check sees the new data.
                dealWithLoading();
            }
        });
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators, because callers don't track
     * which of the two started the request.
     */
    private void dealWithLoading() {
        // The getActivity check comes first because requireActivity throws once the fragment is
        // detached, for example when a response arrives after the user has left.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())){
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

    @OnClick({R.id.btnSearch, R.id.ivFilter, R.id.ivInnerFilter, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                // btnAction1 only hides the bottom bar; btnAction2 is routed here too but matches
                // no case.
                llBottomAction.setVisibility(View.GONE);
                break;
            case R.id.ivFilter:
            case R.id.ivInnerFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchCgBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the box text and the chips from the view model, then reloads page 1. Inside
        // CgListActivity's pager this happens each time this page becomes the visible one.
        etSearch.setText(viewModel.getSearchKeyword());
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        refreshData(false);
    }
}
