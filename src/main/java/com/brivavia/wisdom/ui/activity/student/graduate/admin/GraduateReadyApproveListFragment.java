/*
 * Shows a paged, searchable list of student records for one handover item, loaded from the
 * graduate service, and lets the user approve or reject a batch of selected records. Once the
 * activity exists, getHandoverItem fetches the handover items and makes the first one objId.
 * refreshData then queries the abnormal-list endpoint with objId, the state given to newInstance,
 * the current page and an optional name filter. Results go to ReadyApproveListAdapter, the total
 * goes to the shared GraduateAdminViewModel, and dealWithLoading settles the loading, empty and
 * spinner views after each request. The view model's multi-select action turns selection mode on,
 * btnAction1 turns it off, and btnAction2 sends the selected ids through multiApprove, which
 * reloads the first page on success.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.lifecycle.Observer;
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

//待批准
public class GraduateReadyApproveListFragment extends Fragment {

    /**
     * Its text is sent as the "name" filter whenever it is non-empty. Pull-to-refresh clears it,
     * but a pick from the handover list keeps it.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    /**
     * Only hidden in this class, by dealWithLoading, after a request ends or is skipped.
     */
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Made visible by dealWithLoading whenever the adapter reports no rows after a request.
     */
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    /**
     * Holds the name of the chosen handover item. A tap opens the picker, but only once
     * handoverItemModelList has been filled.
     */
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    /**
     * Bar holding the cancel and batch-approve buttons. The multi-select observer shows it and
     * btnAction1 hides it.
     */
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private Context context;
    /**
     * One-based page number sent as pageNo. Load-more raises it before requesting and lowers it
     * again if that request fails. Every other load resets it to 1.
     */
    private int page = 1;
    private ReadyApproveListAdapter mAdapter;
    /**
     * Sent as the "state" query parameter. While it is null or empty, refreshData only closes the
     * loading state.
     */
    private String type;
    private String comeType;
    /**
     * Id of the chosen handover item. It is sent as handoverItemId in list and batch requests, and
     * as EP_ID to CheckTodoActivity. While it is empty, no list request is made.
     */
    private String objId;

    private String mId;

    /**
     * Scoped to the host activity through requireActivity, so any fragment that asks the same
     * provider on that activity gets this same instance.
     */
    private GraduateAdminViewModel viewModel;
    /**
     * Filled only when getHandoverItem receives at least one item. It is the source for the
     * picker, whose positions map straight back into it.
     */
    private List<HandoverItemModel> handoverItemModelList;

    /**
     * Keeps type in the fragment arguments so it is still there when the fragment is re-created.
     * comeType is always stored as an empty string.
     */
    public static GraduateReadyApproveListFragment newInstance(String type) {
        GraduateReadyApproveListFragment fragment = new GraduateReadyApproveListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("comeType", "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            comeType = getArguments().getString("comeType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The order matters. initConstants sets context and viewModel, which initViews uses, and
     * initViews creates mAdapter before any reply from getHandoverItem can reach refreshData.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
        getHandoverItem();
    }

    private void initConstants() {
        // The host activity serves as context for the adapter, intents, dialogs and token lookup.
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");

        viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);

    }

    private void initViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter = new ReadyApproveListAdapter(context));
        // Pull-to-refresh clears the search and reloads page 1. Load-more bumps page first, so
        // refreshData asks for the next page.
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
        // isFastClick2 filters rapid repeat taps. In "select" mode a tap does not open the detail
        // screen; otherwise CheckTodoActivity gets the row's title and id plus the current objId.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick2()) {
                if (!"select".equals(mAdapter.getSelectType())) {
                    context.startActivity(new Intent(context, CheckTodoActivity.class)
                            .putExtra("title", model.getMatterId_dictText())
                            .putExtra("id", model.getId())
                            .putExtra("EP_ID", objId)
                            .putExtra("type", "dolist"));
                }
            }
        });

        tvNotice.setVisibility(View.VISIBLE);
        if (!EmptyUtil.isNullOrEmpty(objId))
            tvNotice.setVisibility(View.VISIBLE);

        // Bound to the view lifecycle, so it stops when the view is destroyed. Only the value
        // "action" enters select mode and other values are ignored.
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action)) {
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                }
            }
        });

        // Sets a 10dp top padding, replacing the zero padding set a few lines above.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        btnAction1.setText("取消");
        btnAction2.setText("批量审批");
    }

    /**
     * Sends a GET to manager-handover-item with a fixed handoverCode and the user token. On a
     * network error it only shows a toast. A reply with items sets objId and the label, then loads
     * the first page.
     */
    private void getHandoverItem() {
        String url = ApiService.getGraduateUrl("api/handover/manager-handover-item");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("handoverCode", "graduate_handover")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<HandoverItemModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<HandoverItemModel>>>() {
                            }.getType());
                            // A non-success reply or an empty item list leaves objId unset, so
                            // every later refreshData returns early and the list stays empty. A
                            // missing result throws inside the try; the loading view is then closed.
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult().getRecordsX())) {
                                objId = result.getResult().getRecordsX().get(0).getId();
                                tvNotice.setText(result.getResult().getRecordsX().get(0).getMatterId_dictText());
                                // With exactly one handover item, its list loads immediately. With
                                // several, the first becomes objId and its name is shown, and its
                                // list loads immediately too; a pick from tvNotice switches it.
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
                                // A successful reply with no items shows no toast. Both cases just
                                // close the loading view and the spinners.
                                if (!result.getSuccess()) ToastUtils.show(R.string.base_server);
                                dealWithLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                            dealWithLoading();
                        }
                    }
                });
    }

    private void refreshData(boolean isLoadMore) {
        // Returns before any request while no handover item is chosen. The loading view is left as
        // it is; only the refresh and load-more spinners are stopped. onResume usually gets here
        // before getHandoverItem answers.
        if (EmptyUtil.isNullOrEmpty(objId)) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        // With no state to filter by, the loading view and spinners are closed without making a
        // request.
        if (EmptyUtil.isNullOrEmpty(type)) {
            dealWithLoading();
            return;
        }

        String url = ApiService.getGraduateUrl("api/handover/abnormal-list");
        KLog.d(url);

        // Any load that is not load-more starts over at page 1. This covers search, the picker,
        // onResume and reloads after approval.
        if (!isLoadMore) page = 1;
        GetBuilder builder = OkHttpUtils
                .get()
                .addParams("handoverItemId", objId)
                .addParams("state", type)
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);

        // The name parameter is added only when the search box has text, so an empty box lists
        // every record for that item and state.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString()))
            builder.addParams("name", etSearch.getText().toString());

        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        // Rolls back the page bump so the next scroll asks for the same page
                        // again. For example, if page 3 fails, page returns to 2 and the next
                        // load-more requests 3.
                        if (isLoadMore) page--;
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<AbnormalStudentListModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<AbnormalStudentListModel>>>() {
                            }.getType());
                            // On a successful reply with records, a load-more appends to the list
                            // and any other load replaces it. Either way the server total is
                            // posted to the view model.
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult().getRecordsX())) {
                                if (isLoadMore)
                                    mAdapter.addInfoList(result.getResult().getRecordsX());
                                else
                                    mAdapter.setInfoList(result.getResult().getRecordsX());

                                viewModel.firstCallback.setValue(result.getResult().getTotal());
                            } else if (!isLoadMore) {
                                mAdapter.setInfoList(new ArrayList<>());
                                viewModel.firstCallback.setValue(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed outside the try, so the spinners stop and the empty view updates
                        // even when parsing throws.
                        dealWithLoading();
                    }
                });
    }

    /**
     * Can be called after any outcome. It hides the soft keyboard if it is showing, hides
     * loadView, shows rlNoData only when the adapter has no rows, and stops both spinners. The
     * getActivity check skips the keyboard step when the fragment is detached.
     */
    private void dealWithLoading() {
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity()))
            KeyboardUtils.hideSoftInput(requireActivity());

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
     * Builds the label list in the same order as the models, so the dialog's selected position
     * indexes straight back into handoverItemModelList. Cancelling changes nothing. A selection
     * switches objId and the label, then reloads page 1 with the current search text.
     */
    private void showHandoverItemSelect(List<HandoverItemModel> handoverItemModelList) {
        List<String> temp = new ArrayList<>();
        for (HandoverItemModel test : handoverItemModelList) {
            temp.add(test.getMatterId_dictText());
        }
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("请选择办理事项")
                .items(temp)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                })
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        objId = handoverItemModelList.get(position).getId();
                        tvNotice.setText(handoverItemModelList.get(position).getMatterId_dictText());
                        refreshData(false);
                    }
                })
                .build();
        dialog.show();
    }

    @OnClick({R.id.btnSearch, R.id.tvNotice, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View v) {
        switch (v.getId()) {
            // Reloads page 1 using the current search text.
            case R.id.btnSearch:
                refreshData(false);
                break;

            case R.id.tvNotice:
                if (ToolUtils.isFastClickAction(v)) {
                    if (!EmptyUtil.isNullOrEmpty(handoverItemModelList)) {
                        showHandoverItemSelect(handoverItemModelList);
                    }
                }
                break;

            // Leaves select mode: the bar is hidden and the adapter goes back to "list".
            case R.id.btnAction1:
                if (ToolUtils.isFastClickAction(v)) {
                    llBottomAction.setVisibility(View.GONE);
                    mAdapter.setSelectType("list");
                }
                break;

            case R.id.btnAction2: {
                if (ToolUtils.isFastClickAction(v)) {
                    // The dialog shows how many items are selected, and its input may be left
                    // empty. The positive button sends state "5" and the negative sends "6", each
                    // with the selected ids and the typed remark. The neutral button just closes
                    // the dialog.
                    MaterialDialog dialog = new MaterialDialog.Builder(context)
                            .title("批量审批")
                            .content("当前选中条目：" + mAdapter.getSelectCount())
                            .input("请输入审批意见", "", true, (dialog1, input) -> {
                            })
                            .positiveText("通过")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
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
                            .neutralText(R.string.dialog_negative)
                            .build();

                    dialog.show();
                }
            }
            break;
        }
    }


    /**
     * Runs on every resume, for example after returning from CheckTodoActivity, and reloads page 1
     * for the current item.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }


    /**
     * Posts a MultiApprove JSON body containing the current objId, the selected ids, the target
     * state and the remark. A progress dialog stays up until the request fails or answers. The
     * server message is shown as a toast, and success reloads page 1.
     */
    private void multiApprove(String state, String handIds, String remark) {
        String url = ApiService.getGraduateUrl("api/handover/handler-all");
        KLog.d(url);

        MultiApprove approve = new MultiApprove();
        approve.setHandoverItemId(objId);
        approve.setHandoverObjId(handIds);
        approve.setToState(state);
        approve.setRemark(remark);

        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));

        OkHttpUtils
                .postString()
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(GsonUtils.toJson(approve))
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // Dismissed first, so the progress dialog closes even if parsing the
                            // reply throws.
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
