package com.brivavia.wisdom.ui.activity.student.leave.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveDetailActivity;
import com.brivavia.wisdom.ui.activity.student.leave.adapter.LeaveApproveListAdapter;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.LeaveEnsureDialog;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.RefuseEditDialog;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentTodoListModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.TeacherShowLeaveListModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.dialog.RegisterMultiAuditDialog;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.sheet.RegisterStateBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

public class TeacherCheckLeaveTodoListFragment extends Fragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    private Context context;
    private int page = 1;
    private LeaveApproveListAdapter mAdapter;
    @BindView(R.id.loadView)
    LoadingView loadView;
    private String type;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    private SelectOptionListAdapter mSearchAdapter;
    private RegisterViewModel viewModel;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    private String mId;

    /**
     * Stores type in the arguments so it survives the fragment being recreated. onCreate reads it
     * back from there.
     */
    public static TeacherCheckLeaveTodoListFragment newInstance(String type) {
        TeacherCheckLeaveTodoListFragment fragment = new TeacherCheckLeaveTodoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are always set by newInstance. The view model is scoped to the activity,
        // so the filter sheet and the audit dialogs share its search and multi-select state with
        // this list.
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            viewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {
        // The free-text search row stays hidden. Filtering goes through the condition chips in
        // filterRecyclerView instead.
        lin.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip drops that condition from the shared view model. The chips are
                // then redrawn from the remaining result and page 1 is reloaded.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    // Every chip opens the same filter sheet, whichever condition was tapped.
                    RegisterStateBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset), "year").show(getParentFragmentManager(), "");
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new LeaveApproveListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Pull-to-refresh clears the search box and restarts at page 1.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the request asks for the next page.
                // For example, with pages 1 and 2 loaded it requests pageNo 3.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        mAdapter.setType(type);

        // adapter listener
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                // In multi-select mode a tap only toggles selection and does not open the detail
                // screen.
                if (!"select".equals(mAdapter.getSelectType())) {
                    // The detail screen gets the list type, the task id and the bpm status, so it
                    // can show actions that match where it was opened from.
                    context.startActivity(new Intent(context, LeaveDetailActivity.class).putExtra("id", item.getId()).putExtra("comeType", type).putExtra("TASK_ID", item.getTaskId()).putExtra("status", item.getBpmStatus()));
                }
            }
        });
        mAdapter.setOnAction1ClickListener(new RecyclerViewHolder.OnItemClickListener<TeacherShowLeaveListModel>() {
            @Override
            public void onItemClick(View itemView, TeacherShowLeaveListModel item, int position) {
                RefuseEditDialog.getNewIntent(new DialogBuilderParams().setDialogTitle("拒绝原因").setShowInput(true).setInputHint("请输入拒绝原因").setDialogContentAlign("left")
                                .setInputCheckEnable(false)
                                .setItemId(item.getTaskId())
                                .setFirstActionColor(R.color.text_color1)
                                .setFirstActionTitle(getString(R.string.dialog_negative))
                                .setSecondActionColor(R.color.dialog_color3)
                                .setSecondActionTitle(getString(R.string.dialog_positive))
                                .setSecondActionValue("studentLeave"))
                        .show(getParentFragmentManager(), "RefuseEditDialog");
            }
        });
        mAdapter.setOnAction2ClickListener(new RecyclerViewHolder.OnItemClickListener<TeacherShowLeaveListModel>() {
            @Override
            public void onItemClick(View itemView, TeacherShowLeaveListModel item, int position) {
                // Falls back to a generic label when the applicant has no name. The last argument
                // is true only for bpm status "2". The batch dialog uses the same test for its
                // carbon-copy option.
                LeaveEnsureDialog.getNewIntent("完成待办", "是否同意 " + (EmptyUtil.isNullOrEmpty(item.getName()) ? "学生" : item.getName()) + " 的请假申请", true,
                        "请输入审核意见", false, getString(R.string.dialog_positive), "finish", "center", item.getTaskId(), "2".equals(item.getBpmStatus())).show(getParentFragmentManager(),
                        "SemesterRegisterDialog");
            }
        });

        // Both observers act only on "action". Any other value, including the null set on cancel,
        // leaves the list unchanged.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), it -> {
            if ("action".equals(it)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), it -> {
            if ("action".equals(it)) {
                mAdapter.setSelectType("select");
                llBottomAction.setVisibility(View.VISIBLE);
                btnAction1.setText(R.string.cancel);
                btnAction2.setText("审核");
            }
        });
        // LiveData delivers only after the view lifecycle starts. So if multi-select still holds
        // "action", its cancel/audit labels replace these defaults.
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(getString(R.string.base_audit));
    }

    /**
     * refresh data
     */
    private void refreshData(boolean isLoadMore) {
        String baseUrl = ApiService.getStudentLeaveUrl("mobile/teacher_manage_leave/todo_list");
        switch (type) {
            case "leaveTodo":
                //代办
                baseUrl = ApiService.getStudentLeaveUrl("mobile/teacher_manage_leave/todo_list");
                break;
            case "leaveSearch":
                baseUrl = ApiService.getStudentLeaveUrl("mobile/teacher_manage_leave/done_list");
                break;
            case "leaveCopy":
                //抄送
                baseUrl = ApiService.getStudentLeaveUrl("mobile/teacher_manage_leave/carbon_copy_list");
                break;
            default:
                break;
        }
        KLog.d(baseUrl);
        // A non-paging load always restarts from page 1, whatever page was reached before.
        if (!isLoadMore) page = 1;
        OkHttpUtils.get().addParams("pageNo", String.valueOf(page)).addHeader("X-Access-Token", JUtils.getToken(context)).url(baseUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                if (isLoadMore) page--;
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("-------->", response);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    JBaseResponse<BasePageModel<TeacherShowLeaveListModel>> info = gson.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TeacherShowLeaveListModel>>>() {
                    }.getType());
                    // A failed response and an empty page take the same path. Page 1 is cleared,
                    // or load-more is marked as exhausted.
                    if (info.getSuccess() && !EmptyUtil.isNullOrEmpty(info.getResult().getRecordsX())) {
                        if (isLoadMore) mAdapter.addInfoList(info.getResult().getRecordsX());
                        else {
                            mAdapter.setInfoList(info.getResult().getRecordsX());
                            // A fresh first page jumps back to the top. Appended pages keep the
                            // scroll position.
                            recyclerView.scrollToPosition(0);
                        }
                    } else {
                        if (!isLoadMore) mAdapter.setInfoList(new ArrayList<>());
                        else recyclerView.setNoMore(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    /**
     * process refresh complete
     */
    private void dealWithLoading() {
        // requireActivity throws once the fragment is detached, and a late response can arrive
        // then. That is why it is used only inside this check.
        if (getActivity() != null) {
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        loadView.setVisibility(View.GONE);
        // The empty view follows the adapter contents, not the last response. After a failed
        // load-more the rows already shown stay visible.
        if (mAdapter.isDataSourceEmpty()) rlNoData.setVisibility(View.VISIBLE);
        else rlNoData.setVisibility(View.GONE);
        // Both completions are signalled because this runs after either a refresh or a load-more.
        // The call does not say which one it was.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * review
     */
    void approveLeave(String json) {
        String baseUrl = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/apply_by_id");
        KLog.d(baseUrl);
        OkHttpUtils.postString().url(baseUrl).addHeader("X-Access-Token", JUtils.getToken(context)).content(json).mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    if (!TextUtils.isEmpty(response)) {
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                        JBaseResponse<StudentTodoListModel> info = gson.fromJson(response, new TypeToken<JBaseResponse<StudentTodoListModel>>() {
                        }.getType());
                        // Only a success response with a non-empty result reloads page 1. Failures
                        // and empty bodies leave the list as it was.
                        if (info.getSuccess() && !EmptyUtil.isNullOrEmpty(info.getResult())) {
                            refreshData(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.btnAction1:
                // Clearing the shared value to null means that when the observer is attached again
                // it does not re-enter select mode.
                viewModel.getMultiSelectAction().setValue(null);
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    if (mAdapter.getSelectCount() > 0) {
                        //是否展示抄送
                        boolean isShowCc = true;
                        // The carbon-copy option is offered only if every selected item has bpm
                        // status "2". For statuses "2", "2", "1" it is hidden.
                        for (TeacherShowLeaveListModel it : mAdapter.getAllSelected()) {
                            if (!"2".equals(it.getBpmStatus())) {
                                isShowCc = false;
                                break;
                            }
                        }
                        RegisterMultiAuditDialog.getNewIntent(new DialogBuilderParams().setDialogTitle(getString(R.string.base_multi_audit)).setDialogContentDescription("您已选择 " + mAdapter.getSelectCount() + " 条请假申请")
                                .setDialogContentAlign("left").setShowCcContent(isShowCc).setInputCheckEnable(false).setInputHint("请输入审核意见").setFirstActionColor(R.color.text_color1).setFirstActionTitle(getString(R.string.dialog_negative))
                                .setSecondActionTitle(getString(R.string.dialog_positive)).setSecondActionColor(R.color.dialog_main_color).setSecondActionValue("leaveMultiApprove").setItemMultiId(mAdapter.getAllSelectTaskIds())).show(getParentFragmentManager(),
                                "RegisterMultiAuditDialog");
                    } else ToastUtils.show("您没有已选中请假条目");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list reflects approvals made on the detail
        // screen.
        refreshData(false);
    }
}
