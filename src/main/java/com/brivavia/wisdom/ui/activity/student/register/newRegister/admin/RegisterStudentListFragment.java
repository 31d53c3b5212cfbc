/*
 * Shows a paged list of semester registrations. The endpoint is chosen by the fragment's type, and
 * results are filtered by semester, academic node, class and keyword held in an activity-scoped
 * RegisterViewModel. Filter chips at the top mirror the view model's conditions. Deleting a chip,
 * picking a semester, a search signal or a search action from the view model each reload page 1
 * through refreshData. refreshData sends nothing until a semester is known; otherwise it builds a
 * token-bearing GET request and then replaces or appends rows. dealWithLoading then resets the
 * loading, empty-state and pull/load-more indicators, and the refresh, load-more and error paths
 * share one page counter.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.RegisterStateListAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterStateModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.sheet.RegisterStateBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class RegisterStudentListFragment extends Fragment{

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.llSearch)
    LinearLayout lin;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    private Context context;
    /**
     * Rows from the paged registration endpoints: replaced on refresh, appended on load-more.
     */
    private RegisterStateListAdapter mAdapter;
    /**
     * Registration type key. It selects the endpoint in refreshData and is passed to the adapter
     * and the detail screen. Its default, "list", matches no case and so uses the
     * delay-registration URL.
     */
    private String type;
    private String mId;
    /**
     * Taken from the host activity's ViewModelProvider, so every fragment of that activity that
     * asks the activity for RegisterViewModel shares these filter conditions.
     */
    private RegisterViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Passed unchanged to the filter bottom sheet, and defaults to "year".
     */
    private String termType;

    /**
     * onCreate reads the arguments back under these same two keys.
     */
    public static RegisterStudentListFragment newInstance(String type,String termType) {
        RegisterStudentListFragment fragment = new RegisterStudentListFragment();
        Bundle args = new Bundle();

        args.putString("type", type);
        args.putString("TERM_NAME", termType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.type = getArguments().getString("type", "list");
            this.termType = getArguments().getString("TERM_NAME", "year");
            // newInstance always supplies arguments, so a fragment built through it always reaches
            // this lookup of the view model used everywhere below.
            viewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Binds the annotated fields to the inflated root before it is returned, so initViews can
        // use them in onActivityCreated.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // context must be set first, because initViews hands it to the layout managers, the
        // adapter and the detail Intent.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {
        // The layout's own keyword bar is hidden; the keyword sent to the server comes from
        // viewModel.mSearchKeyword.
        lin.setVisibility(View.GONE);

        //顶部搜索列表
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        //删除
        mSearchAdapter.setOnDeleteItemClickListener((view, info, pos) -> {
            viewModel.deleteSearchCondition(info.getType());
            mSearchAdapter.setInfoList(viewModel.getSearchResult());
            refreshData(false);
        });

        // 点击标签筛选,默认传想要显示筛选条件
        mSearchAdapter.addSearchStatus("semester");

        if(!viewModel.isAcademicCanClear){
            mSearchAdapter.addSearchStatus("academic");
        }

        mSearchAdapter.setOnItemClickListener((view, info, pos) -> {
            // Every chip opens the same filter sheet, built with termType, once the tap passes
            // ToolUtils.isFastClickAction.
            if (ToolUtils.isFastClickAction(view)) {
                RegisterStateBottomSheetFragment.getNewInstance(
                        getString(R.string.base_filter),
                        getString(R.string.dialog_negative),
                        getString(R.string.base_reset),
                        termType)
                        .show(getParentFragmentManager(), "");
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new RegisterStateListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and empties the search box;
                // refreshData(false) would also reset the page by itself.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // page advances before the request and is stepped back if the request fails.
                page += 1;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, model, i) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // The registration id is sent under both "id" and "TASK_ID", together with this
                // fragment's type.
                context.startActivity(new Intent(context, RegisteredDetailActivity.class).putExtra("id", model.getSemRegId()).putExtra("TASK_ID", model.getSemRegId()).putExtra("type", type));
            }
        });

        // 监听是否筛选状态
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String type) {
                // Only the value "action" triggers a reload; any other value leaves the list as it
                // is.
                if ("action".equals(type)) {
                    // 刷新筛选列表
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                }
            }
        });
        viewModel.searchCallback.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(!EmptyUtil.isNullOrEmpty(s)){
                    // Resetting to null stops LiveData from replaying this value to an observer
                    // attached later, such as after the view is recreated, so each signal reloads
                    // once. The null itself is filtered out by the empty check above.
                    viewModel.searchCallback.setValue(null);
                    refreshData(false);
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                }
            }
        });
        //筛选回调 学期
        viewModel.semesterCallback.observe(getViewLifecycleOwner(), new Observer<DictValueModel>() {
            @Override
            public void onChanged(DictValueModel stringStringMap) {
                // The chosen semester becomes the term condition of type "semester". Its dict
                // value is the id that refreshData later sends as semesterId.
                viewModel.getTermCondition().setValue(new SearchCondition(stringStringMap.getValue(), stringStringMap.getText(), "semester"));
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * 加载学生列表
     */
    private void refreshData(boolean isLoadMore) {
        // No request is sent until a semester has arrived through semesterCallback. Both list
        // indicators are still stopped so a pull or load-more does not keep spinning.
        if(EmptyUtil.isNullOrEmpty(viewModel.semesterCallback.getValue())) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        // This default URL also serves any type not listed below, such as the default "list".
        String requestUrl = ApiService.getGraduateUrl("api/semester_register/register_page_delay");
        switch (type) {
            case "delayRegister":
                //待审核 延期注册
                requestUrl = ApiService.getGraduateUrl("api/semester_register/register_page_delay");
                break;
            case "readyRegister":
                //待注册
                requestUrl = ApiService.getGraduateUrl("api/semester_register/register_page_not");
                break;
            case "registered":
                //已注册
                requestUrl = ApiService.getGraduateUrl("api/semester_register/register_page_registered");
                break;
        }
        com.socks.library.KLog.d(requestUrl);
        // Any call that is not a load-more restarts at page 1, so a change of filter never asks
        // for a later page of a new result set.
        if (!isLoadMore) {
            page = 1;
        }

        GetBuilder builder = OkHttpUtils.get().addParams("keyword", viewModel.mSearchKeyword)
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(requestUrl);
        // 未选学期时不请求
        if(EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        // The semester id is always sent; the academic node is optional.
        builder.addParams("semesterId",viewModel.getTermCondition().getValue().getId());
        if(!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("currentNodeId",viewModel.getAcademicCondition().getValue().getId());
            // When a class condition also exists, its id is added under the same currentNodeId key
            // after the academic node's.
            if(!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue()))builder.addParams("currentNodeId",viewModel.getClassCondition().getValue().getId());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        if (isLoadMore) {
                            // Undoes the increment from onLoadMore. A failed request for page 3
                            // leaves page at 2, so the next load-more asks for page 3 again.
                            page -= 1;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<RegisterStateModel>> info = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<RegisterStateModel>>>() {
                            }.getType());
                            // A failed reply is handled like an empty one: a refresh clears the
                            // list, and a load-more marks the end with setNoMore.
                            if (info.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(info.getResult().getRecordsX())) {
                                    if (isLoadMore) {
                                        mAdapter.addInfoList(info.getResult().getRecordsX());
                                    } else {
                                        mAdapter.setInfoList(info.getResult().getRecordsX());
                                        // A fresh result set is shown from its first row.
                                        recyclerView.scrollToPosition(0);
                                    }
                                } else {
                                    if (!isLoadMore) {
                                        mAdapter.setInfoList(new ArrayList<>());
                                    } else {
                                        recyclerView.setNoMore(true);
                                    }
                                }
                            } else {
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        } catch (Exception e) {
                            // A parse error is only printed, so the list keeps its previous rows;
                            // dealWithLoading still runs after the catch.
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });

    }

    private void dealWithLoading() {
        // The getActivity check comes first because requireActivity throws once the fragment is
        // detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty state depends on the adapter's whole data set. An empty load-more page
        // therefore leaves the earlier rows visible and the empty view hidden.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * One-based page number sent as pageNo, shared by refresh, load-more and the error rollback.
     */
    private int page = 1;

    @OnClick({R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            // Reloads from page 1 with the view model's current keyword and conditions.
            case R.id.btnSearch:
                refreshData(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Chips and list are rebuilt on every resume, which picks up any conditions changed while
        // the fragment was not in front. mSearchAdapter is already set here because initViews runs
        // before the first resume.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        refreshData(false);
    }
}
