/*
 * Shows a paged, searchable list of student leave requests for a teacher, loaded from one of three
 * server lists chosen by the "type" argument. Filter conditions live in a StudentInfoViewModel
 * obtained from the host activity, so they outlive this fragment and other fragments of that
 * activity can reach them. Every load goes through refreshData, which builds a GET with page
 * number, token header, name text and any set filters, then replaces or appends adapter rows.
 * dealWithLoading then settles the loading, empty and no-more states. Views are bound in
 * onCreateView before onActivityCreated wires their listeners, and onResume reloads page 1 each
 * time the fragment is shown.
 */
package com.brivavia.wisdom.ui.activity.student.leave.teacher;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveDetailActivity;
import com.brivavia.wisdom.ui.activity.student.leave.adapter.LeaveStudentShowListAdapter;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.LeaveBackShowDialog;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentTodoListModel;
import com.brivavia.wisdom.ui.activity.student.leave.sheet.SearchLeaveStudentBottomSheetFragment;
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

import okhttp3.Call;

/**
 * fragment容器 假条列表
 */
public class TeacherCheckStudentLeaveListFragment extends Fragment {

    /**
     * One-based page number sent as pageNo. It is reset to 1 on every non-append load, raised
     * before a load-more, and lowered by one again when that load-more fails.
     */
    private int page = 1;
    private Context context;
    private LeaveStudentShowListAdapter mAdapter;
    /**
     * type picks the list endpoint in refreshData and is also handed to the adapter and to the
     * detail screen.
     */
    private String type, mId;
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
    private SelectOptionListAdapter mSearchAdapter;
    private StudentInfoViewModel infoViewModel;

    /**
     * The type is stored in the arguments Bundle rather than a field so it survives fragment
     * recreation; onCreate reads it back.
     */
    public static TeacherCheckStudentLeaveListFragment newInstance(String type) {
        TeacherCheckStudentLeaveListFragment fragment = new TeacherCheckStudentLeaveListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type and the shared view model are set only when arguments exist, which newInstance
        // always provides; "list" is the fallback when the key is absent.
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            // Scoping the provider to requireActivity() returns the same view model instance to
            // every fragment of that activity, which is how filter state is shared.
            infoViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Fills every @BindView field and attaches the @OnClick handler; it must run before
        // initViews touches any of those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context has to be set first, since initViews passes it to layout managers and adapters.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    //页面初始化
    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN means one Enter press starts one load rather than
                // one for key-down and one for key-up. Returning false still lets the EditText
                // handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//回车键 判断目标键
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        refreshData(false);
                    }
                }
                return false;
            }
        });
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition searchCondition, int position) {
                // Deleting a chip removes that condition from the view model by its type, redraws
                // the chips from what remains, then reloads page 1 with the reduced filter set.
                infoViewModel.deleteSearchCondition(searchCondition.getType());
                mSearchAdapter.setInfoList(infoViewModel.getLeaveSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition item, int position) {
                // The filter sheet opens only when ToolUtils.isFastClickAction returns true, the
                // same guard used for the ivFilter icon in onClick.
                if (ToolUtils.isFastClickAction(view)) {
                    SearchLeaveStudentBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new LeaveStudentShowListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the name text, so it drops the name search while keeping
                // every view-model filter.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and refreshData(true) keeps it unless
                // the request fails.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        // The adapter gets the list type before any rows arrive.
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // The detail screen receives the record id, this list's type as comeType, and the
                // record's task id.
                context.startActivity(new Intent(context, LeaveDetailActivity.class).putExtra("id", model.getId())
                        .putExtra("comeType", type).putExtra("TASK_ID", model.getTaskId()));
            }
        });
        mAdapter.setOnAction2ClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // The second row action only acts on the leaveSearch list for records whose status
                // is "4"; it opens a dialog whose callback reloads page 1.
                if ("leaveSearch".equals(type)) {
                    if ("4".equals(model.getStatus())) {
                        LeaveBackShowDialog.getNewIntent("销假确认", model.getId(), new RecyclerViewHolder.OnItemClickListener<Object>() {
                            @Override
                            public void onItemClick(View view, Object item, int position) {
                                refreshData(false);
                            }
                        }).show(getParentFragmentManager(), "");
                    }
                }
            }
        });
        //过滤条件变化
        infoViewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                // Only the value "action" triggers a chip redraw and reload; any other emitted
                // value is ignored.
                if ("action".equals(action)) {
                    mSearchAdapter.setInfoList(infoViewModel.getLeaveSearchResult());
                    refreshData(false);
                }
            }
        });
        //底部按钮
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(getString(R.string.base_audit));

    }

    //刷新数据
    private void refreshData(boolean isLoadMore) {
        String getHistorySingleUrl = ApiService.getStudentLeaveUrl("mobile/teacher_manage_leave/todo_list");
        switch (type) {
            case "leaveCopy":
                getHistorySingleUrl = ApiService.getStudentLeaveUrl("mobile/teacher_manage_leave/carbon_copy_list");
                break;
            case "leaveTodo":
                getHistorySingleUrl = ApiService.getStudentLeaveUrl("mobile/teacher_manage_leave/todo_list");
                break;
            case "leaveSearch":
                getHistorySingleUrl = ApiService.getStudentLeaveUrl("mobile/teacher_manage_leave/done_list");
                break;

        }
        KLog.d(getHistorySingleUrl);
        // A non-append load always restarts at page 1, even when the caller did not reset page
        // itself.
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(getHistorySingleUrl);
        //按名称搜索
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            getBuilder.addParams("name", etSearch.getText().toString());
        }
        // Each filter is added only when its LiveData value is non-empty by EmptyUtil; the
        // selected item's id becomes the parameter value.
        if (!EmptyUtil.isNullOrEmpty(infoViewModel.getAcademicLeaveCondition().getValue())) {//学院
            getBuilder.addParams("facultyId", infoViewModel.getAcademicLeaveCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(infoViewModel.getClassLeaveCondition().getValue())) {//班级
            getBuilder.addParams("classId", infoViewModel.getClassLeaveCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(infoViewModel.getLeaveTypeCondition().getValue())) {//假别
            getBuilder.addParams("type", infoViewModel.getLeaveTypeCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(infoViewModel.getLeaveStatusCondition().getValue())) {//状态
            getBuilder.addParams("status", infoViewModel.getLeaveStatusCondition().getValue().getId());
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, only a load-more past page 1 rolls the page back. For
                        // example, a failed load of page 3 leaves page at 2, so the next scroll
                        // asks for page 3 again.
                        ToastUtils.show(R.string.base_server);
                        if (isLoadMore && page > 1) {
                            page--;
                        }
                        dealWithLoading();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken keeps the nested generic types so Gson can build the
                            // JBaseResponse, its page model and the StudentTodoListModel rows,
                            // with GsonTypeAdapterFactory registered.
                            JBaseResponse<BasePageModel<StudentTodoListModel>> jDeviceResponse = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create()
                                    .fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentTodoListModel>>>() {
                                    }.getType());
                            // Rows are used only when the call succeeded and returned records.
                            // Otherwise a first-page load empties the list so the no-data view
                            // appears, and a load-more sets the adapter's no-more flag instead.
                            if (jDeviceResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jDeviceResponse.getResult().getRecordsX())) {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(jDeviceResponse.getResult().getRecordsX());
                                } else {
                                    mAdapter.setInfoList(jDeviceResponse.getResult().getRecordsX());
                                }
                            } else {
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<StudentTodoListModel>());
                                } else {
                                    mAdapter.setNoMoreFlag(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });

    }

    //加载状态处理
    private void dealWithLoading() {

        // getActivity() is checked first because requireActivity() throws when the fragment is
        // detached, which can be the case when a response arrives late.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The no-data view follows the adapter's contents after this load, not the size of the
        // last response.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completion calls run because this method ends refresh and load-more alike; the
        // no-more state comes from the adapter flag set in onResponse.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
    }

    @OnClick({R.id.ivFilter, R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchLeaveStudentBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.btnAction2:
                ToolUtils.isFastClickAction(view);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the view model's isShowLeaveType flag is set, the chips are re-synced
        // with its search result and page 1 is reloaded. This covers the first show and the return
        // from the detail screen.
        infoViewModel.isShowLeaveType = true;
        mSearchAdapter.setInfoList(infoViewModel.getLeaveSearchResult());
        refreshData(false);
    }
}
