/*
 * Shows one admin list of semester-register delay records, chosen by the type argument; the type
 * also picks which endpoint is queried and which batch-audit dialog the bottom bar opens. A
 * RegisterViewModel scoped to the host activity holds the filter conditions (keyword, semester,
 * faculty, class), and any other fragment of that activity can share and change them. This
 * fragment observes the model's search, multi-select and semester events and re-queries when they
 * fire. refreshData builds a GET request from the page number, the token header and whichever
 * filters are set, then replaces or appends the adapter rows. dealWithLoading runs after every
 * response or error to settle the spinners and the empty view.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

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
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.RegisterStudentListAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.dialog.RegisterMultiAuditDialog;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterAdminApproveListModel;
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

public class AdminTodoListFragment extends Fragment {

    /**
     * Picks the endpoint in refreshData, is handed to the adapter and the detail screen, and
     * selects the batch dialog; it is "list" when the arguments lack the key, and "list" falls to
     * the default endpoint.
     */
    private String type;
    private String mId;
    private Context context;
    /**
     * One-based page sent as pageNo. Any non-append query resets it to 1. onLoadMore advances it
     * before the request, and a failed append steps it back so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Obtained from the activity's ViewModelProvider, so the filter state outlives this fragment's
     * view and is shared with sibling fragments.
     */
    private RegisterViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    private RegisterStudentListAdapter mAdapter;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;

    // 过滤条件列表
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Keeps the list kind in the arguments rather than a field, so it is restored with the
     * fragment and onCreate can read it back.
     */
    public static AdminTodoListFragment newInstance(String s) {
        AdminTodoListFragment fragment = new AdminTodoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", s);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            viewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must come first, because initViews builds its layout managers and adapter
        // with context.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {
        // The search bar is hidden; queries take the keyword from viewModel.mSearchKeyword, not
        // from etSearch.
        lin.setVisibility(View.GONE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip clears that condition by its type in the shared model. The chips
                // are then redrawn from the updated result and the list reloads from page 1.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    // Tapping any chip opens the same filter sheet with "year", whichever chip was
                    // tapped.
                    RegisterStateBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset),
                            "year").show(getParentFragmentManager(), "");
                }
            }
        });

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mAdapter = new RegisterStudentListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                AdminTodoListFragment.this.page = 1;
                // Pull-to-refresh clears the text box, but the keyword sent comes from the view
                // model, so a stored keyword still applies.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the call. refreshData(true) keeps it, and a failure
                // rolls it back, e.g. a failed load of page 3 returns page to 2.
                AdminTodoListFragment.this.page++;
                refreshData(true);
            }
        });
        //去除padding
        recyclerView.setPadding(0, 0, 0, 0);
        // The adapter receives the same list kind so its rows can match the tab.
        mAdapter.setType(type);

        mAdapter.setOnItemClickListener((view, model, position) -> {
            // A repeat tap that comes too quickly on the same view id is dropped.
            if (!ToolUtils.isFastClickAction(view.getId())) {
                return;
            }

            if ("select".equals(mAdapter.getSelectType())) {
            } else {
                // Outside select mode, a tap opens the detail screen with the progress id as "id",
                // the register id as "TASK_ID" and this list's type.
                context.startActivity(new Intent(context, AuditDetailActivity.class)
                        .putExtra("id", model.getSemRegProgressId())
                        .putExtra("TASK_ID", model.getSemRegId())
                        .putExtra("type", type));
            }
        });

        // Bound to the view lifecycle, so these observers stop when the view is destroyed and
        // start again when initViews runs for a new view.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only the value "action" reloads; any other value, including null, is ignored.
                if ("action".equals(s)) {
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                }
            }
        });

        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only the tab on screen enters it: the pager keeps its neighbour alive, and that
                // one's bar stood ready on the next tab.
                if ("action".equals(s) && isResumed()) {
                    // Select mode: the adapter switches to picking rows, the bottom bar appears,
                    // and the first button becomes the way out.
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                }
            }
        });

        viewModel.semesterCallback.observe(getViewLifecycleOwner(), new Observer<DictValueModel>() {
            @Override
            public void onChanged(DictValueModel model) {
                // A semester chosen elsewhere becomes the term condition with type "semester", so
                // it shows as a chip and goes out as semesterId on the reload.
                viewModel.getTermCondition().setValue(new SearchCondition(model.getValue(), model.getText(), "semester"));
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        // Default labels; the multi-select observer later relabels btnAction1 as cancel.
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(getString(R.string.base_audit));
    }

    /**
     * 列表搜索
     */
    private void refreshData(boolean isLoader) {
        // Maps type to its endpoint. Any unknown type, including the "list" default, queries the
        // same page as "applyTodo".
        String url = "";
        switch (type) {
            case "applyTodo": //发起待处理
                url = ApiService.getGraduateUrl("api/semester_register/delay_apply_audit_page");
                break;
            case "applyDone": // 历史
                url = ApiService.getGraduateUrl("api/semester_register/delay_apply_audited_page");
                break;
            case "confirmTodo":
                url = ApiService.getGraduateUrl("api/semester_register/delay_confirm_page");
                break;
            case "confirmDone":
                url = ApiService.getGraduateUrl("api/semester_register/delay_confirmed_page");
                break;
            case "uploadTodo":
                url = ApiService.getGraduateUrl("api/semester_register/delay_apply_audit_page_xjfdy");
                break;
            default:
                url = ApiService.getGraduateUrl("api/semester_register/delay_apply_audit_page");
                break;
        }

        KLog.d(url);

        // A fresh query always starts at page 1, so callers such as filter changes need not reset
        // page themselves.
        if (!isLoader) {
            page = 1;
        }

        GetBuilder mBuilder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        // Only filters that are set are added; an unset condition sends no parameter at all, not
        // an empty one.
        if (!EmptyUtil.isNullOrEmpty(viewModel.mSearchKeyword)) {
            mBuilder.addParams("keyword", viewModel.mSearchKeyword);
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            mBuilder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            mBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            mBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }

        mBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Only an append undoes the page step; a fresh load already fixed page at 1.
                if (isLoader) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<RegisterAdminApproveListModel>> mBaseModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<RegisterAdminApproveListModel>>>() {
                    }.getType());
                    // On success with records, an append adds them after the existing rows, and a
                    // fresh load replaces the rows and scrolls to the top. Otherwise a fresh load
                    // empties the list and an append marks the end of data, leaving page advanced.
                    if (mBaseModel.getSuccess() && !EmptyUtil.isNullOrEmpty(mBaseModel.getResult().getRecordsX())) {
                        if (isLoader) {
                            mAdapter.addInfoList(mBaseModel.getResult().getRecordsX());
                        } else {
                            mAdapter.setInfoList(mBaseModel.getResult().getRecordsX());
                            recyclerView.scrollToPosition(0);
                        }
                    } else {
                        if (!isLoader) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    // Parse or adapter errors are handled like a network error, except that a
                    // fresh load also empties the list so rows from an earlier filter do not
                    // linger.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                    if (isLoader) {
                        page--;
                    } else {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
                // Runs on both the success and the caught-error path, so the loading state always
                // ends.
                dealWithLoading();
            }
        });
    }

    /**
     * Hides the keyboard if it is shown and hides the loading view. It shows the no-data
     * placeholder exactly when the adapter holds no rows, and ends both the refresh and the
     * load-more indicators, since the caller may be either kind of load.
     */
    private void dealWithLoading() {
        // The activity check keeps requireActivity from throwing when a response arrives after the
        // fragment has left its activity.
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

    /**
     * The click listeners for these three ids are attached by the binding class, which forwards
     * each click here.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.btnSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.btnAction1:
                // Resetting the shared value to null stops LiveData from redelivering "action" to
                // a new observer and putting a recreated view back into select mode.
                viewModel.getMultiSelectAction().setValue(null);
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnAction2:
                // Guards against a double tap opening two dialogs.
                if (ToolUtils.isFastClickAction(v)) {
                    // With nothing selected, a toast prompt is shown and no dialog opens.
                    if (mAdapter.getSelectCount() > 0) {
                        // applyTodo and confirmTodo open the same dialog, differing only in the
                        // second-action value. uploadTodo uses a separate approve dialog, and any
                        // other type does nothing here.
                        switch (type) {
                            case "applyTodo":
                                RegisterMultiAuditDialog.getNewIntent(new DialogBuilderParams()
                                        .setDialogTitle(getString(R.string.base_multi_audit))
                                        .setDialogContentDescription("当前已选: " + mAdapter.getSelectCount() + " 条")
                                        .setDialogContentAlign("left")
                                        .setInputHint("请输入审核意见")
                                        .setFirstActionColor(R.color.text_color1)
                                        .setFirstActionTitle(getString(R.string.dialog_negative))
                                        .setSecondActionTitle(getString(R.string.dialog_positive))
                                        .setSecondActionColor(R.color.dialog_main_color)
                                        .setSecondActionValue("applyTodo")
                                        .setItemMultiId(mAdapter.getAllSelectIds())
                                ).show(getParentFragmentManager(), "RegisterMultiAuditDialog");
                                break;
                            case "confirmTodo":
                                RegisterMultiAuditDialog.getNewIntent(new DialogBuilderParams()
                                        .setDialogTitle(getString(R.string.base_multi_audit))
                                        .setDialogContentDescription("当前已选: " + mAdapter.getSelectCount() + " 条")
                                        .setDialogContentAlign("left")
                                        .setInputHint("请输入审核意见")
                                        .setFirstActionColor(R.color.text_color1)
                                        .setFirstActionTitle(getString(R.string.dialog_negative))
                                        .setSecondActionTitle(getString(R.string.dialog_positive))
                                        .setSecondActionColor(R.color.dialog_main_color)
                                        .setSecondActionValue("confirmTodo")
                                        .setItemMultiId(mAdapter.getAllSelectIds())
                                ).show(getParentFragmentManager(), "RegisterMultiAuditDialog");
                                break;

                            case "uploadTodo":
                                // Arguments are positional; the selected ids come last, as with
                                // the batch-audit dialogs.
                                RegisterUploadFileApproveDialog.getNewIntent("确认同意",
                                        "当前已选中 "+ mAdapter.getSelectCount()+" 个学生",
                                        true, "请输入审批意见",
                                        true, getString(R.string.dialog_positive), "register",
                                        true, "2", mAdapter.getAllSelectIds())
                                        .show(getParentFragmentManager(), "RegisterApproveDialog");
                                break;
                        }
                    } else {
                        ToastUtils.show("请选择需要审核的条目");
                    }
                }
                break;
        }
    }

    /**
     * Every return to the screen redraws the chips from the shared conditions and reloads page 1,
     * so filters changed elsewhere, such as in the bottom sheet, take effect.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        refreshData(false);
    }
}
