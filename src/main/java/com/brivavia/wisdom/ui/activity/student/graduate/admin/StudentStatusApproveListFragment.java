/*
 * Shows a paged list of students waiting for approval on one handover item, and lets an admin
 * approve or reject a selection in bulk. The type argument (cancel, drop, back or stop) selects
 * the item request and the list endpoint. On setup, getHandoverItem loads the items for that type
 * and makes the first one's id current as objId; refreshData fetches audit rows only once objId is
 * set. Refresh, load-more, search, the item picker and bulk approval share objId, page and the
 * adapter list, and each ends in refreshData(false) or dealWithLoading. The activity-scoped
 * GraduateAdminViewModel turns on multi-select mode and receives the total row count.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.ReadyApproveListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AbnormalStudentListModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.HandoverItemModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;

public class StudentStatusApproveListFragment extends Fragment {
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
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private Context context;
    private ReadyApproveListAdapter mAdapter;
    private GraduateAdminViewModel viewModel;

    /**
     * One-based page number sent as pageNo. onLoadMore raises it before the request, and a failed
     * load-more lowers it again, so the same page is asked for next time.
     */
    private int page = 1;
    private String type;//cancel-注销 drop-退学 back-返校 stop-休学
    private String comeType;
    private String objId;//办理事项标识
    private String mId;//当前登录人标识

    /**
     * Filled from the handover-item response whenever it has records; clicks on tvNotice open the
     * picker only while this list is non-empty.
     */
    private List<HandoverItemModel> handoverItemModelList;

    public StudentStatusApproveListFragment() {

    }

    /**
     * Puts type and an empty comeType into the arguments, so both survive recreation and are read
     * back in onCreate.
     */
    public static StudentStatusApproveListFragment newInstance(String type) {
        StudentStatusApproveListFragment fragment = new StudentStatusApproveListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("comeType", "");
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            comeType = getArguments().getString("comeType");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters: initConstants sets context and viewModel, which initViews uses, and
     * getHandoverItem needs context for the token header and the bound views for its results.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initConstants();

        initViews();

        getHandoverItem();
    }

    private void initConstants() {
        context = getActivity();

        // mId is read from the "info" preferences and becomes "" when no id is stored there.
        SharedPreferences preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = preferences.getString("id", "");

        // Scoped to the activity, so this fragment and its host share the same multi-select action
        // and firstCallback values.
        viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
    }

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ReadyApproveListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh clears the search text and reloads page 1. Load-more raises page first,
        // so refreshData(true) asks for the next page and appends it.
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
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        // Opens CheckTodoActivity for a row only outside "select" mode and only when isFastClick2
        // lets the click through, passing the current objId as EP_ID.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick2() && !"select".equals(mAdapter.getSelectType())) {
                context.startActivity(new Intent(context, CheckTodoActivity.class).putExtra("title", model.getMatterId_dictText()).putExtra("id", model.getId()).putExtra("EP_ID", objId).putExtra("type", "dolist"));
            }
        });

        tvNotice.setVisibility(View.VISIBLE);
        if (!EmptyUtil.isNullOrEmpty(objId)) {
            tvNotice.setVisibility(View.VISIBLE);
        }

        // The shared value "action" puts the adapter into "select" mode and shows the bottom bar;
        // other values are ignored here, and btnAction1 switches back to "list".
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mAdapter.setSelectType("select");
                llBottomAction.setVisibility(View.VISIBLE);
            }
        });

        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        btnAction1.setText("取消");
        btnAction2.setText("批量审批");
    }

    /**
     * Fetches the manager's handover items for this type; handoverCode maps the type to its server
     * code, and a type outside the four cases sends no handoverCode.
     */
    private void getHandoverItem() {
        String url = ApiService.getGraduateUrl("api/handover/manager-handover-item");
        KLog.d(url);

        GetBuilder builder = OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(context));
        // stop maps to suspension_handover; each other type maps to its own name followed by
        // _handover.
        switch (type) {
            case "cancel":
                builder.addParams("handoverCode", "cancel_handover");
                break;
            case "back":
                builder.addParams("handoverCode", "back_handover");
                break;
            case "drop":
                builder.addParams("handoverCode", "drop_handover");
                break;
            case "stop":
                builder.addParams("handoverCode", "suspension_handover");
                break;
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<HandoverItemModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<HandoverItemModel>>>() {
                    }.getType());
                    // On success with records, the first record becomes the current item and its
                    // text is shown. On success with no records, the notice is hidden and
                    // dealWithLoading shows the empty state.
                    if (result.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(result.getResult().getRecordsX())) {
                            objId = result.getResult().getRecordsX().get(0).getId();

                            tvNotice.setText(result.getResult().getRecordsX().get(0).getMatterId_dictText());

                            // The first item's list loads at once. With several, the picker list
                            // is stored too, and a pick from tvNotice loads another item's rows.
                            if (result.getResult().getRecordsX().size() == 1) {
                                handoverItemModelList = result.getResult().getRecordsX();

                                refreshData(false);
                            } else {
                                if (!EmptyUtil.isNullOrEmpty(result.getResult().getRecordsX())) {
                                    handoverItemModelList = result.getResult().getRecordsX();
                                    tvNotice.setVisibility(View.VISIBLE);
                                    refreshData(false);
                                } else {
                                    refreshData(false);
                                    tvNotice.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            tvNotice.setVisibility(View.GONE);
                            dealWithLoading();
                        }
                    } else {
                        // A failed result leaves objId unset, so later refreshData calls only stop
                        // the spinners.
                        dealWithLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads one page of audit rows for objId. more=false restarts at page 1 and replaces the
     * adapter list; more=true fetches the current page and appends it.
     */
    private void refreshData(boolean more) {
        // Until objId is known, from the handover-item response or the picker dialog, this only
        // stops the refresh spinners; the loading view is not hidden. So an early onResume call
        // does nothing visible.
        if (EmptyUtil.isNullOrEmpty(objId)) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        // An empty type ends loading without sending a request.
        if (EmptyUtil.isNullOrEmpty(type)) {
            dealWithLoading();
            return;
        }
        // drop_audit_list is the starting value, so a type outside the four cases falls back to
        // it.
        String url = ApiService.getGraduateUrl("api/handover/drop_audit_list");
        switch (type) {
            case "cancel":
                url = ApiService.getGraduateUrl("api/handover/cancel_audit_list");
                break;
            case "back":
                url = ApiService.getGraduateUrl("api/handover/back_audit_list");
                break;
            case "drop":
                url = ApiService.getGraduateUrl("api/handover/drop_audit_list");
                break;
            case "stop":
                url = ApiService.getGraduateUrl("api/handover/suspension_audit_list");
                break;
        }

        KLog.d(url);

        // Forces page 1 for every load that does not append, including search and picker changes,
        // so a later load-more continues from page 2.
        if (!more) {
            page = 1;
        }

        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("handoverItemId", objId)
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        // The search text is sent as name only when it is non-empty; pull-to-refresh clears it
        // before calling here.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            getBuilder.addParams("name", etSearch.getText().toString());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Undoes the increment from onLoadMore. For example, page goes from 2 to 3, the
                // request fails, page returns to 2, and the next load-more asks for 3 again.
                if (more) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<AbnormalStudentListModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<AbnormalStudentListModel>>>() {
                    }.getType());
                    // Non-empty records fill or extend the list and publish the total. An empty or
                    // failed first page clears the list and publishes 0. An empty load-more leaves
                    // both the list and the total unchanged.
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult().getRecordsX())) {
                        List<AbnormalStudentListModel> infoList = result.getResult().getRecordsX();
                        if (more) {
                            mAdapter.addInfoList(infoList);
                        } else {
                            mAdapter.setInfoList(infoList);
                        }

                        viewModel.firstCallback.setValue(result.getResult().getTotal());
                    } else if (!more) {
                        mAdapter.setInfoList(new ArrayList<>());
                        viewModel.firstCallback.setValue(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Placed outside the try, so the spinners and the empty view are settled even when
                // parsing throws.
                dealWithLoading();
            }
        });
    }

    /**
     * Shared end of a load. It hides the keyboard if shown, with the getActivity check guarding
     * requireActivity. It then hides the loading view, shows the no-data view when the adapter is
     * empty, and stops both spinners.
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
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Builds the choices from each item's display text in list order, so the chosen index points
     * to the same item; choosing one makes it current and reloads page 1 of its rows.
     */
    private void showHandoverItemSelect(List<HandoverItemModel> list) {
        List<String> stringList = new ArrayList<>();
        for (HandoverItemModel item : list) {
            stringList.add(item.getMatterId_dictText());
        }
        new MaterialDialog.Builder(context).title("请选择办理事项").items(stringList).canceledOnTouchOutside(false).cancelable(true).cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        }).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                objId = list.get(which).getId();
                tvNotice.setText(list.get(which).getMatterId_dictText());
                refreshData(false);
            }
        }).build().show();
    }


    /**
     * Reached through the debouncing listeners set up by the generated binding; isFastClickAction
     * adds a further check on three of the four buttons.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.btnSearch, R.id.tvNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                if (ToolUtils.isFastClickAction(view)) {
                    // Leaves select mode by setting the adapter back to "list" and hiding the
                    // bottom bar.
                    llBottomAction.setVisibility(View.GONE);
                    mAdapter.setSelectType("list");
                }
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    // The dialog shows the selected count and an input that may be left empty. The
                    // positive button sends status "5" and the negative sends "6", each with every
                    // selected id and the typed remark. The neutral button closes the dialog
                    // without a request.
                    new MaterialDialog.Builder(context)
                            .title("批量审批")
                            .content("当前选中条目：" + mAdapter.getSelectCount())
                            .input("请输入审批意见", "", true, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                                }
                            })
                            .positiveText("通过")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The request goes out only when the dialog has an input
                                    // field, which the input(...) call above supplies.
                                    if (!EmptyUtil.isNullOrEmpty(dialog.getInputEditText())) {
                                        multiApprove("5", mAdapter.getAllSelectIds(), dialog.getInputEditText().getText().toString());
                                    }
                                }
                            })
                            .negativeText("驳回")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (!EmptyUtil.isNullOrEmpty(dialog.getInputEditText())) {
                                        multiApprove("6", mAdapter.getAllSelectIds(), dialog.getInputEditText().getText().toString());
                                    }
                                }
                            })
                            .neutralText(R.string.dialog_negative).build().show();
                }
                break;
            case R.id.btnSearch:
                // Search reloads page 1, with the current text as the name filter.
                refreshData(false);
                break;
            case R.id.tvNotice:
                if (ToolUtils.isFastClickAction(view)) {
                    // The picker opens only after a handover-item response has stored a non-empty
                    // list.
                    if (!EmptyUtil.isNullOrEmpty(handoverItemModelList)) {
                        showHandoverItemSelect(handoverItemModelList);
                    }
                }
                break;
        }
    }

    /**
     * Reloads page 1 whenever the fragment resumes, so rows handled in CheckTodoActivity are
     * fetched again on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshData(false);
    }

    /**
     * Posts one JSON body for the whole selection: objId as handoverItemId, the adapter's id
     * string as handoverObjId, the status code and the remark. A progress dialog stays up until
     * either callback cancels it. The server message is shown as a toast, and success reloads page
     * 1.
     */
    private void multiApprove(String status, String ids, String remark) {
        String url = ApiService.getGraduateUrl("api/handover/handler-all");
        KLog.d(url);

        MultiApprove multiApprove = new MultiApprove();
        multiApprove.setHandoverItemId(objId);
        multiApprove.setHandoverObjId(ids);
        multiApprove.setToState(status);
        multiApprove.setRemark(remark);

        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));

        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(GsonUtils.toJson(multiApprove))
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json(response);
                    JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                    }.getType());
                    ToastUtils.show(result.getMessage());
                    if (result.getSuccess()) {
                        refreshData(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Data
    private static class MultiApprove {
        private String handoverItemId;
        private String handoverObjId;
        private String remark;
        private String toState;
    }
}
