/*
 * Shows a paged, searchable list of pending examine items fetched from the mental-health service.
 * Above the list is a horizontal strip of active filter chips, and below it a bar for batch
 * approval. Filter state lives in a MentalViewModel shared with the host activity, whose search
 * and multi-select LiveData signals make this fragment reload or switch the adapter into select
 * mode. Every reload goes through refreshData, which builds a GET request from the keyword, page
 * and set filters, then fills or appends the adapter and ends in dealWithLoading. Views must be
 * bound before onActivityCreated wires them, and onResume loads page 1 each time the fragment
 * comes back.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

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
import com.brivavia.wisdom.ui.activity.student.mental.ApproveStatusDialog;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.CentralizeTodoListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CentralizeExamineListModel;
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

public class CentralizeTodoListFragment extends Fragment {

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

    private Context context;
    private String mId;
    /**
     * Display mode read from the arguments, defaulting to "list" when the key is absent; handed to
     * the adapter in initViews.
     */
    private String type;
    private CentralizeTodoListAdapter mAdapter;

    /**
     * 1-based page sent as pageNo: reset to 1 for fresh loads, raised on load-more and rolled back
     * when that request fails.
     */
    private int page = 1;
    /**
     * Scoped to the host activity, so filter conditions set by the filter sheet in the same
     * activity are seen here.
     */
    private MentalViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;

    /**
     * onCreate reads the type back from this arguments bundle.
     */
    public static CentralizeTodoListFragment newInstance(String type) {
        CentralizeTodoListFragment fragment = new CentralizeTodoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments neither type nor viewModel is set, so the fragment has to be created
        // through newInstance.
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // The bound fields and click handlers stay null until this runs, so initViews can only
        // work after it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must come first because it sets context, which initViews uses for the
        // layout managers and the list adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // The stored id falls back to an empty string when the "info" preferences have no entry.
        SharedPreferences prefs = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = prefs.getString("id", "");
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Tapping any chip opens the same filter sheet as the filter icon; the tapped chip
                // itself is not passed on.
                if (ToolUtils.isFastClick()) {
                    SearchLevelBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative),
                            getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip clears that condition in the shared view model, redraws the
                // chips from what remains and reloads page 1.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new CentralizeTodoListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also clears the keyword, so the reload ignores any typed search.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; if it fails, onError lowers it again, e.g. page 2
                // fails, page returns to 1 and the next scroll asks for 2 again.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                // In select mode a row tap never opens the detail screen.
                if ("select".equals(mAdapter.getSelectType()))
                    return;
                // The detail screen gets the row's student, assessment, process and task ids plus
                // the term id held in the view model.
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
        mAdapter.setOnItemActionClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                // Single-row approval passes only this row's task id and name to the dialog.
                ApproveStatusDialog.getNewIntent("审核", item.getTaskId(), item.getRealname()).show(getParentFragmentManager(), "ApproveStatusDialog");
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter reloads, so one press sends one request; returning
                // false still lets the field handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });
        // Only the value "action" redraws the chips from the view model and reloads page 1.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), value -> {
            if ("action".equals(value)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String value) {
                if ("action".equals(value)) {
                    // Entering multi-select shows the bottom bar with a cancel button and a
                    // batch-approve button, both handled in onClick.
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText("审核");
                }
            }
        });
    }

    private void refreshData(boolean more) {
        // With no term chosen nothing is sent; both list animations are stopped so a pull or
        // scroll does not spin forever.
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        String url = ApiService.getMentalHealthUrl("m/todo_examine_focus_list");
        KLog.d(url);
        // A non-paging reload always restarts at page 1, whatever page held.
        if (!more)
            page = 1;
        // The keyword is always sent, even when the field is empty.
        GetBuilder builder = OkHttpUtils.get().addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        // Each filter is added only when set, so unset conditions are left out of the query
        // instead of being sent empty.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue()))
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue()))
            builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue()))
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLevelCondition().getValue()))
            builder.addParams("gradeLevel", viewModel.getLevelCondition().getValue().getId());
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undo the increment from onLoadMore so the failed page is asked for again
                        // next time.
                        if (more)
                            page--;
                        ToastUtils.show(R.string.base_server);
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<CentralizeExamineListModel>> resultList = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<CentralizeExamineListModel>>>() {

                            }.getType());
                            // An unsuccessful reply and an empty record list take the same branch.
                            if (resultList.getSuccess() && !EmptyUtil.isNullOrEmpty(resultList.getResult().getRecordsX())) {
                                if (more) {
                                    mAdapter.addInfoList(resultList.getResult().getRecordsX());
                                } else {
                                    // A fresh first page replaces the rows and drops select mode,
                                    // hiding the batch bar, so every reload starts in normal list
                                    // mode.
                                    mAdapter.setInfoList(resultList.getResult().getRecordsX());
                                    llBottomAction.setVisibility(View.GONE);
                                    mAdapter.setSelectType("list");
                                }
                            } else {
                                // An empty first page clears the rows so the empty view shows; an
                                // empty later page marks the list as having no more to load.
                                if (!more)
                                    mAdapter.setInfoList(new ArrayList<>());
                                else
                                    recyclerView.setNoMore(true);
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged; dealWithLoading below still runs so
                            // loading indicators stop.
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }

    private void dealWithLoading() {
        // The getActivity check matters because requireActivity throws if the fragment was
        // detached while the request was in flight.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity()))
            KeyboardUtils.hideSoftInput(requireActivity());
        loadView.setVisibility(View.GONE);
        // The empty view follows the adapter's content after every response or error.
        if (mAdapter.isDataSourceEmpty())
            rlNoData.setVisibility(View.VISIBLE);
        else
            rlNoData.setVisibility(View.GONE);

        // Both are called because this one path ends a pull-to-refresh as well as a load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.btnSearch, R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                // Cancel leaves select mode without reloading the list.
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    // Batch approval needs at least one selected row; the dialog then gets every
                    // selected task id.
                    if (mAdapter.getSelectCount() > 0) {
                        ApproveStatusDialog.getNewIntent("批量审核", mAdapter.getAllSelectTaskIds()).show(getParentFragmentManager(), "ApproveStatusDialog");
                    } else {
                        ToastUtils.show("请选择需要审核的条目");
                    }
                }
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchLevelBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative),
                            getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on each resume, e.g. after returning from the detail activity.
        refreshData(false);
    }
}
