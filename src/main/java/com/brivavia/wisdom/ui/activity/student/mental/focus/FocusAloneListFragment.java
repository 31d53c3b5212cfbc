/*
 * Shows a paged, searchable list of students from the mental-health "m/alone_help_student"
 * endpoint, with a strip of filter chips, pull-to-refresh and load-more. onCreate reads the list
 * type and gets the MentalViewModel scoped to the host activity, which holds the filter
 * conditions, term id and token. onCreateView inflates and binds the views, and onActivityCreated
 * wires the adapters and listeners. onResume, the search button, the Enter key, chip deletion,
 * pull-to-refresh, load-more and the view model's search action all lead to refreshData.
 * refreshData sends one GET request and fills or appends the list adapter, then dealWithLoading
 * resets the loading and empty views. The shared page counter is reset to 1 for fresh loads,
 * raised for load-more and lowered again when a load-more fails.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.FocusListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchLevelBottomSheetFragment;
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

public class FocusAloneListFragment extends Fragment {

    /**
     * List type from the "type" argument, or "list" when the arguments lack that key; it stays
     * null if the fragment has no arguments at all. It is handed to FocusListAdapter.setType.
     */
    private String type;

    /**
     * Stores the type in the fragment arguments rather than a field, so Android can restore it
     * when it recreates the fragment.
     */
    public static FocusAloneListFragment newInstance(String type) {
        FocusAloneListFragment fragment = new FocusAloneListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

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

    /**
     * Taken from the activity's ViewModelStore, so the filter conditions and token are the same
     * instance that other fragments and sheets of that activity see.
     */
    private MentalViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    private FocusListAdapter mAdapter;
    private Context context;
    /**
     * One-based page number sent as "pageNo". For example, after two load-mores it is 3, and
     * refreshData(false) sets it back to 1.
     */
    private int page = 1;
    /**
     * Id read from the "info" shared preferences, or "" when none is stored.
     */
    private String mId;

    /**
     * The filter icon opens the filter bottom sheet unless a fast repeat click is detected. The
     * search button reloads from page 1 using the current keyword.
     */
    @OnClick({R.id.btnSearch, R.id.ivFilter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(v)) {
                    SearchLevelBottomSheetFragment
                            .getNewInstance(
                                    "筛选",
                                    getString(R.string.dialog_negative),
                                    getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initViews, because initViews builds its layout managers and adapter with
        // context.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");

        // Horizontal strip that shows the filter conditions currently set in the view model.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Deleting a chip removes that condition type from the view model, redraws the strip from
        // the view model's updated list, and reloads page 1 without that filter.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition data, int position) {
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition data, int position) {
                if (ToolUtils.isFastClickAction(v)) {
                    SearchLevelBottomSheetFragment
                            .getNewInstance(
                                    "筛选",
                                    getString(R.string.dialog_negative),
                                    getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        // List of students; items come from refreshData through setInfoList or addInfoList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new FocusListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the keyword before reloading, so it drops a text search
                // but keeps the chip filters.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; refreshData lowers it again if the
                // request or the parsing fails.
                page = page + 1;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        // Opens the detail screen with the current term id and the tapped record under
        // "ASSESSMENT_INFO".
        mAdapter.setOnItemClickListener((v, data, position) -> {
            if (ToolUtils.isFastClickAction(v.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", getString(R.string.mental_health_centralize_focus_student_detail))
                        .putExtra("type", "INTENT_VALUE_ALONE_FOCUS_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("ASSESSMENT_INFO", data)
                );
            }
        });
        mAdapter.setOnItemActionClickListener((v, data, position) -> {
            if (ToolUtils.isFastClickAction(v.getId())) {
                EmptyUtil.isNullOrEmpty(type);
            }
        });

        // Enter starts a search only on ACTION_DOWN, so one key press sends one request. Returning
        // false leaves the key to the EditText's own handling.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        refreshData(false);
                    }
                }
                return false;
            }
        });
        // Bound to the view lifecycle, so the observer stops when the view is destroyed. Only the
        // value "action" redraws the chips and reloads page 1.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }


    /**
     * Builds a GET request with keyword, page, sort by createTime descending and the access token.
     * A non-load-more call forces page 1 first.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("m/alone_help_student");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        // Each filter is sent only when its view model condition is not null or empty, and only
        // the condition's id goes out as the parameter.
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
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // After a failed load-more the page goes back down, so the next load-more asks for
                // the same page again, for example 3 then back to 2.
                if (isLoadMore) {
                    page = page - 1;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<CheckDetailModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<CheckDetailModel>>>() {
                    }.getType());
                    // Records are added only when the response reports success and the list is not
                    // empty. A fresh load scrolls to the top before it replaces the list.
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult().getRecordsX())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(result.getResult().getRecordsX());
                        } else {
                            recyclerView.scrollToPosition(0);
                            mAdapter.setInfoList(result.getResult().getRecordsX());
                        }
                    } else {
                        // With no records, a fresh load shows an empty list, while a load-more
                        // marks the end of the list so no further pages are requested.
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are printed; a fresh load clears the list and a load-more asks for
                    // the same page next time. The loading state is still closed below.
                    e.printStackTrace();
                    if (!isLoadMore) {
                        mAdapter.setInfoList(new ArrayList<>());
                    } else {
                        page = page - 1;
                    }
                }
                // Runs after both the success and the parse-failure paths, so the refresh and
                // load-more indicators are always closed.
                dealWithLoading();
            }
        });
    }

    /**
     * Reloads page 1 each time the fragment resumes, for example when returning from the detail
     * screen, so the list reflects the current filters.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }

    /**
     * Resets the UI after any request. It hides the keyboard only while the activity is attached,
     * shows the no-data view when the adapter is empty, and ends both the refresh and the
     * load-more indicators because it does not know which one was running.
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
}
