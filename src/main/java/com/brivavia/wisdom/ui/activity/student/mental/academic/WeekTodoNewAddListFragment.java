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
import com.brivavia.wisdom.ui.activity.student.mental.ApproveStatusDialog;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.WeekTodoNewAddListAdapter;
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

public class WeekTodoNewAddListFragment extends Fragment {

    /**
     * Set from getActivity() in initConstants, so it is null until onActivityCreated runs;
     * initViews depends on it.
     */
    private Context context;
    /**
     * 切换状态
     */
    private String type;
    /**
     * 登录用户id
     */
    private String mId;

    /**
     * Its select type is either "list" or "select"; in "select" mode item taps do not open the
     * detail screen.
     */
    private WeekTodoNewAddListAdapter mAdapter;
    /**
     * Adapter for the horizontal row of active filter chips, filled from
     * viewModel.getSearchResult().
     */
    private SelectOptionListAdapter mSearchAdapter;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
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
     * 当前页码
     */
    private int page = 1;

    /**
     * Scoped to the host activity, so every fragment of that activity that asks the provider this
     * way gets the same instance and the same filter conditions.
     */
    private MentalViewModel viewModel;

    /**
     * The argument is stored under "type" and read back in onCreate.
     */
    public static WeekTodoNewAddListFragment newInstance(String param) {
        WeekTodoNewAddListFragment fragment = new WeekTodoNewAddListFragment();
        Bundle args = new Bundle();
        args.putString("type", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "list" default applies only when the bundle lacks the key; with no arguments at
            // all, type stays null and is passed as null to the adapter.
            type = getArguments().getString("type", "list");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initConstants must run first because initViews uses context to build layout managers and
        // the adapter.
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // Reads the logged-in user id from the private "info" preferences; the value is "" when
        // none is stored.
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition item, int position) {
                // The filter sheet opens only when ToolUtils.isFastClick() returns true; otherwise
                // the tap is ignored.
                if (ToolUtils.isFastClick())
                    SearchLevelBottomSheetFragment
                            .getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
            }
        });
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition item, int position) {
                // Removing a chip drops that condition by its type, rebuilds the chip row from
                // what remains and reloads from page 1.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new WeekTodoNewAddListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the search box makes the pull-to-refresh reload ignore any earlier
                // keyword.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onError steps it back if the load
                // fails.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, item, position) -> {
            // The detail screen opens only outside select mode and only when isFastClickAction
            // passes for this view id.
            if (!"select".equals(mAdapter.getSelectType()) && ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_approve_detail))
                        .putExtra("type", "INTENT_VALUE_APPROVE_ADD")
                        .putExtra("personId", item.getStudentId())
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("Check_ID", item.getAssessmentId())
                        .putExtra("PROCESS_ID", item.getProcInsId())
                        .putExtra("TASK_ID", item.getTaskId())
                );
            }
        });
        mAdapter.setOnItemActionClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // Opens a review dialog for this single item, passing its task id and display
                // name.
                ApproveStatusDialog.getNewIntent("审核", item.getTaskId(), item.getRealname()).show(getParentFragmentManager(), "ApproveStatusDialog");
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a reload, so one press sends one
                // request; returning false lets the EditText still handle the key.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                    refreshData(false);
                return false;
            }
        });
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view does not get duplicate callbacks.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) {
                    // Enters select mode; any later dealWithLoading resets it to "list", so a
                    // reload (including onResume) leaves select mode.
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText("审核");
                }
            }
        });
    }

    /**
     * Loads one page of records: hasLoadMore false restarts at page 1 and replaces the list, true
     * appends the current page.
     */
    private void refreshData(boolean hasLoadMore) {
        String url = ApiService.getMentalHealthUrl("m/todo_examine_week_list");
        KLog.d(url);
        // Every non-append load restarts at the first page, whatever the caller set before.
        if (!hasLoadMore)
            page = 1;
        // Without a term, no request is sent; the refresh and load-more states still end.
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        // The keyword is sent even when empty, and each request carries the token from JUtils as
        // the X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("addFlag", "1")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Because of the early return above, the term filter is always added here; the other four
        // filters are added only when set.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue()))
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue()))
            builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue()))
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectWeekCallback().getValue()))
            builder.addParams("weekId", viewModel.getSelectWeekCallback().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLevelCondition().getValue()))
            builder.addParams("gradeLevel", viewModel.getLevelCondition().getValue().getId());
        builder
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Rolls back the increment from onLoadMore; for example, a failed load of page 3
                // resets page to 2, so the next load-more asks for page 3 again.
                if (hasLoadMore && page > 1)
                    page--;
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<WeekApprovedModel>> listResponse =
                            GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<WeekApprovedModel>>>() {
                            }.getType());
                    // Data is shown only when the call succeeds and the records list is non-empty;
                    // other outcomes fall through to the no-data branch.
                    if (listResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(listResponse.getResult().getRecordsX())) {
                        if (hasLoadMore) {
                            mAdapter.addInfoList(listResponse.getResult().getRecordsX());
                        } else {
                            // Scrolling to the top before replacing the data keeps a fresh list
                            // from opening at the old scroll offset.
                            recyclerView.scrollToPosition(0);
                            mAdapter.setInfoList(listResponse.getResult().getRecordsX());
                        }
                    } else {
                        //无数据：刷新时清空列表，加载更多时标记没有更多
                        if (!hasLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else
                            recyclerView.setNoMore(true);
                    }
                } catch (Exception e) {
                    // Parse errors, including a null result, are only logged; dealWithLoading
                    // still runs so the loading states always end.
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    /**
     * Shared tail of both success and error paths: it hides the keyboard, spinner and pull
     * indicators, and shows the empty view based on the adapter's contents.
     */
    private void dealWithLoading() {
        if (getActivity() != null) {
            // The keyboard is hidden only while the fragment is attached, so requireActivity()
            // cannot throw here.
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        loadView.setVisibility(View.GONE);
        // The empty view depends on the adapter's whole data set, not on this page alone, so a
        // failed load-more keeps the list visible.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // Every finished load closes the bottom bar and clears select mode, so selections do not
        // carry over onto new data.
        llBottomAction.setVisibility(View.GONE);
        mAdapter.setSelectType("list");
    }

    /**
     * Handles the filter icon, the search button and the two bottom-bar buttons of select mode.
     */
    @OnClick({R.id.ivFilter, R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClick())
                    SearchLevelBottomSheetFragment
                            .getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.btnAction1:
                // Cancel leaves select mode without reloading the list.
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    // Batch review opens only with at least one selected item; it passes every
                    // selected task id to the dialog.
                    if (mAdapter.getSelectCount() > 0) {
                        ApproveStatusDialog.getNewIntent("批量审核", mAdapter.getAllSelectTaskIds())
                                .show(getParentFragmentManager(), "ApproveStatusDialog");
                    } else {
                        ToastUtils.show("请选择需要审核的条目");
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the first one after creation, so the list
        // reflects changes made on the detail screen.
        refreshData(false);
    }

}
