/*
 * Lists leave applications page by page in a pull-to-refresh list. A horizontal row of removable
 * filter conditions is kept in a RegisterViewModel scoped to the host activity. The type argument
 * from newInstance chooses a status filter for the apply_list request and is passed on to the
 * adapter and the detail screen. refreshData builds the GET request for the current page and then
 * replaces or appends rows. dealWithLoading settles the keyboard, loading view, empty placeholder
 * and the list's refresh indicators. Data reloads on resume, on search, on pull-to-refresh, when a
 * condition is removed and when the shared ViewModel posts "action".
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.brivavia.wisdom.ui.activity.student.leave.adapter.StudentTodoLeaveListAdapter;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentTodoListModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.sheet.RegisterStateBottomSheetFragment;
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

public class StudentLeaveListFragment extends Fragment {

    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.loadView)
    LoadingView loadView;

    // Data Type
    private String type;
    /**
     * The host activity, taken in onActivityCreated; it is used for layout managers, adapters,
     * intents and the token lookup.
     */
    private Context context;
    /**
     * Set only when arguments exist, so the fragment has to be created through newInstance before
     * initViews can use it.
     */
    private RegisterViewModel viewModel;

    // 搜索条件 Adapter
    private SelectOptionListAdapter mSearchAdapter;
    // 请假列表展示
    private StudentTodoLeaveListAdapter mAdapter;

    /**
     * Page numbers start at 1: a refresh resets to 1, load-more increments before the request, and
     * a failed load-more rolls the number back.
     */
    private int page = 1;
    private String mId;

    /**
     * Puts type into the arguments, so it is restored when the fragment is recreated.
     */
    public static StudentLeaveListFragment newInstance(String type) {
        StudentLeaveListFragment fragment = new StudentLeaveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives "list", which matches no case in refreshData, so no status
            // parameter is sent for it.
            type = getArguments().getString("type", "list");

            // 这里实例化的是当前Activity的ViewModel
            viewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Binds the annotated fields to the inflated view; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once the host activity exists, so getActivity returns the activity and the bound
        // views are ready.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {
        // 隐藏搜索栏
        lin.setVisibility(View.GONE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // 设置条件点击事件
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition item, int position) {
                // Removes the condition by its type in the shared ViewModel, shows the remaining
                // conditions, and reloads from page 1 with that filter gone.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition item, int position) {
                // Opens the filter bottom sheet with the "year" argument; a chosen filter comes
                // back through the ViewModel's search action observed below.
                if (ToolUtils.isFastClickAction(view)) {
                    RegisterStateBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                                    getString(R.string.dialog_negative),
                                    getString(R.string.base_reset), "year")
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        // RecyclerView初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new StudentTodoLeaveListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1 and clears the search box before reloading.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Load-more moves to the next page first, so refreshData(true) requests it and
                // appends the rows.
                page++;
                refreshData(true);
            }
        });
        // 清空之前已有的上下内边距，使其充满
        recyclerView.setPadding(0, 0, 0, 0);

        // The adapter gets the same type that picks the request filter.
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // Passes the row id, this list's type as comeType, its bpm status and whether it
                // can be revoked to the detail screen.
                context.startActivity(new Intent(context, LeaveDetailActivity.class)
                        .putExtra("id", item.getId())
                        .putExtra("comeType", type)
                        .putExtra("status", item.getBpmStatus())
                        .putExtra("action", item.isRevocable()));
            }
        });

        // 添加观察者监听请求
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only the value "action" causes a reload; the observer is tied to the view
                // lifecycle, so it stops when the view is destroyed.
                if ("action".equals(s)) {
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                }
            }
        });

        // 刷新底部按钮名称
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(getString(R.string.base_audit));
    }

    private void refreshData(boolean isLoading) {
        // 把参数提取出来，使用OKhttp-utils的方式获取数据
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/apply_list");
        KLog.d(url);
        // 初始化第一页
        if (!isLoading) {
            // Any call that is not a load-more starts again at page 1, whatever page the list was
            // on.
            page = 1;
        }
        // Asks for 10 records per page, sending the page number and the token header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "10")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        // readyApprove sends status 2, approveDeny sends 3 and approvePass sends 5; any other type
        // sends no status.
        switch (type) {
            case "readyApprove":
                builder.addParams("status", "2");
                break;
            case "approveDeny":
                builder.addParams("status", "3");
                break;
            case "approvePass":
                builder.addParams("status", "5");
                break;
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Undoes the increment from onLoadMore: if loading page 3 fails, page returns to
                // 2, so the next load-more asks for page 3 again.
                if (isLoading && page > 1) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<StudentTodoListModel>> jBaseResponse =
                            GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentTodoListModel>>>() {
                            }.getType());
                    // Rows are used only on success with non-empty records; a first page replaces
                    // the list and a later page appends to it.
                    if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecordsX())) {
                        if (isLoading) {
                            mAdapter.addInfoList(jBaseResponse.getResult().getRecordsX());
                        } else {
                            mAdapter.setInfoList(jBaseResponse.getResult().getRecordsX());
                        }
                    } else {
                        // 暂无数据
                        if (!isLoading) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            // An empty or unsuccessful later page marks the end of the data and
                            // keeps the rows already shown.
                            mAdapter.setNoMoreFlag(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure leaves the adapter unchanged and, for a load-more, rolls the
                    // page back like a network error.
                    if (isLoading && page > 1) {
                        page--;
                    }
                }
                dealWithLoading();
            }
        });
    }

    /**
     * 处理加载状态
     */
    private void dealWithLoading() {
        // 关闭软键盘
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            // Hides the soft keyboard left open after a search.
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        // 关闭页面loading
        loadView.setVisibility(View.GONE);
        // The placeholder follows the adapter, so an empty first page shows it and a failed
        // request keeps the previous state.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both indicators are stopped, because dealWithLoading does not know whether a refresh or
        // a load-more started the request.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @OnClick({R.id.btnAction2, R.id.btnAction1, R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                // Search reloads from page 1 with the current conditions.
                refreshData(false);
                break;
            case R.id.btnAction2:
                ToolUtils.isFastClickAction(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment resumes, replacing any rows loaded by
        // load-more.
        refreshData(false);
    }
}
