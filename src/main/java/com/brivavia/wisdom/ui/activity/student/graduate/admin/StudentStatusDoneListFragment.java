/*
 * Shows a paged, searchable list of audited student records for one handover item, with the item
 * kind chosen by the type argument. On start it fetches the handover items for the type's
 * handoverCode, keeps the first item's id in objId and shows its name in tvNotice. refreshData
 * then fetches pages from the type's audited-list endpoint, filtered by objId, the page counter
 * and the optional search name. objId, page and the adapter are the state these calls share, and
 * refreshData stops early until objId is set. Every request ends in dealWithLoading.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.CheckRecordListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AbnormalStudentListModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.HandoverItemModel;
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
import java.util.List;

import okhttp3.Call;

public class StudentStatusDoneListFragment extends Fragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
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

    private Context context;
    private CheckRecordListAdapter mAdapter;
    /**
     * Page number sent as pageNo. It starts at 1, a full refresh resets it to 1, load-more
     * increments it, and a failed load-more steps it back so the next attempt retries the same
     * page.
     */
    private int page = 1;
    private String mId;
    private GraduateAdminViewModel viewModel;
    /**
     * Type key from the arguments ("drop", "stop", "cancel" or "back"). It picks both the
     * handoverCode of the item query and the audited-list endpoint. Any other value sends no
     * handoverCode and uses the drop list URL.
     */
    private String type;
    /**
     * Id of the chosen handover item, sent as handoverItemId. It is null until getHandoverItem or
     * the picker sets it, and while it is null refreshData only stops the spinners.
     */
    private String objId;
    /**
     * Items from the last successful item query, offered in the tvNotice picker. It stays null
     * when that query fails, and then a tap on tvNotice does nothing.
     */
    private List<HandoverItemModel> handoverItemModelList;
    /**
     * Stores the type key in the arguments bundle, so it is restored with the fragment and read
     * back in onCreate.
     */
    public static StudentStatusDoneListFragment newInstance(String type) {
        StudentStatusDoneListFragment fragment = new StudentStatusDoneListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Constants come first because initViews builds the adapter with context. getHandoverItem
        // runs last since its callback fills the views and the adapter.
        initConstants();
        initViews();
        getHandoverItem();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        // 获取activity 内部绑定的viewmodel
        viewModel = new ViewModelProvider(this.requireActivity()).get(GraduateAdminViewModel.class);
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CheckRecordListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh clears the search text and reloads page 1. Load-more advances the page
        // before the request, so the response is appended.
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
        // Opens the detail screen for a tapped record and passes the current objId as EP_ID, but
        // only when ToolUtils.isFastClickAction returns true.
        mAdapter.setOnItemClickListener((holder, model, position) -> {
            if (ToolUtils.isFastClickAction(holder)) {
                context.startActivity(new Intent(context, CheckTodoActivity.class)
                        .putExtra("title", model.getMatterId_dictText())
                        .putExtra("id", model.getId())
                        .putExtra("EP_ID", objId)
                        .putExtra("type", "list")
                );
            }
        });
        tvNotice.setVisibility(View.VISIBLE);
        if (!EmptyUtil.isNullOrEmpty(objId)) {
            tvNotice.setVisibility(View.VISIBLE);
        }
        mAdapter.setOnItemDeleteClickListener(new RecyclerViewHolder.OnItemClickListener<AbnormalStudentListModel>() {
            @Override
            public void onItemClick(View itemView, AbnormalStudentListModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView.getId())) {

                }
            }
        });
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        llBottomAction.setVisibility(View.GONE);
        btnAction1.setText("重新上传名单");
        btnAction2.setText("手动添加");
    }

    /**
     * Queries the handover items for the current type, sending the stored token as a header. On
     * success with at least one item, the first item becomes objId and its name fills tvNotice
     * before the records load. On failure, an unsuccessful reply or no items, tvNotice is hidden
     * and only the loading state is cleared. type must be non-null here, because a switch on a
     * null String throws.
     */
    private void getHandoverItem() {
        String url = ApiService.getGraduateUrl("api/handover/manager-handover-item");
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(context));
        switch (type) {
            case "drop":  // 毕业学生 退学名单查询
                getBuilder.addParams("handoverCode", "drop_handover");
                break;
            case "stop":  // 毕业学生 休学名单查询
                getBuilder.addParams("handoverCode", "suspension_handover");
                break;
            case "cancel":  // 毕业学生 注销名单查询
                getBuilder.addParams("handoverCode", "cancel_handover");
                break;
            case "back":  // 毕业学生 复学名单查询
                getBuilder.addParams("handoverCode", "back_handover");
                break;
            default:
                break;
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken keeps the generic types so Gson can build the nested
                            // page model. A parse error lands in the catch and only clears
                            // loading.
                            JBaseResponse<BasePageModel<HandoverItemModel>> model = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<HandoverItemModel>>>() {
                            }.getType());
                            // Both the success flag and a non-empty record list are needed. For
                            // example, success with zero records hides tvNotice and leaves objId
                            // unchanged.
                            if (model.getSuccess() && !EmptyUtil.isNullOrEmpty(model.getResult().getRecordsX())) {
                                objId = model.getResult().getRecordsX().get(0).getId();
                                tvNotice.setText(model.getResult().getRecordsX().get(0).getMatterId_dictText());
                                // The first item's records load at once. With several, the list
                                // is also kept for the tvNotice picker, and a pick loads another
                                // item's records.
                                if (model.getResult().getRecordsX().size() == 1) {
                                    handoverItemModelList = model.getResult().getRecordsX();
                                    refreshData(false);
                                } else if (!EmptyUtil.isNullOrEmpty(model.getResult().getRecordsX())){
                                    handoverItemModelList = model.getResult().getRecordsX();
                                    tvNotice.setVisibility(View.VISIBLE);
                                    refreshData(false);
                                } else {
                                    refreshData(false);
                                    tvNotice.setVisibility(View.GONE);
                                }
                            } else {
                                tvNotice.setVisibility(View.GONE);
                                dealWithLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dealWithLoading();
                        }
                    }
                });
    }


    /**
     * Loads one page of audited records for objId. With isLoadMore false, page resets to 1 and the
     * adapter list is replaced; with true, the current page is requested and appended. Example:
     * after the first load page is 1, a load-more sets page 2 and appends its rows, and if that
     * request fails page drops back to 1.
     */
    private void refreshData(boolean isLoadMore) {
        // With no chosen item there is nothing to query, so only the spinners are stopped. This
        // also covers onResume running before the item query returns.
        if (EmptyUtil.isNullOrEmpty(objId)) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        if (EmptyUtil.isNullOrEmpty(type)) {
            dealWithLoading();
            return;
        }
        String url = ApiService.getGraduateUrl("api/handover/drop_audited_list");
        switch (type) {
            case "drop":  // 毕业学生 退学名单查询
                url = ApiService.getGraduateUrl("api/handover/drop_audited_list");
                break;
            case "stop":  // 毕业学生 休学名单查询
                url = ApiService.getGraduateUrl("api/handover/suspension_audited_list");
                break;
            case "cancel":  // 毕业学生 注销名单查询
                url = ApiService.getGraduateUrl("api/handover/cancel_audited_list");
                break;
            case "back":  // 毕业学生 复学名单查询
                url = ApiService.getGraduateUrl("api/handover/back_audited_list");
                break;
            default:
                break;
        }
        KLog.d(url);
        // Any call other than load-more (search, the picker, onResume) restarts at page 1, so that
        // replacing the list matches the page that was sent.
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("handoverItemId", objId)
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        // The name filter is sent only when the search box has text. Pull-to-refresh clears the
        // box first, so a refresh lists every record.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            getBuilder.addParams("name", etSearch.getText().toString());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Undoes the increment made in onLoadMore, so the failed page is requested again.
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<AbnormalStudentListModel>> model = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<AbnormalStudentListModel>>>() {
                    }.getType());
                    if (model.getSuccess() && !EmptyUtil.isNullOrEmpty(model.getResult().getRecordsX())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(model.getResult().getRecordsX());
                        } else {
                            mAdapter.setInfoList(model.getResult().getRecordsX());
                        }
                    } else {
                        // An empty or unsuccessful reply on load-more marks the end of the list.
                        // On a full load it clears the adapter, so rows from another item or an
                        // earlier search do not linger.
                        if (isLoadMore) {
                            recyclerView.setNoMore(true);
                        } else {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    /**
     * Shared end of the request paths. The keyboard is hidden only while the fragment is attached
     * and the keyboard is showing, and the no-data view follows whether the adapter is empty.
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
     * Lists the item names in a dialog; picking one switches objId and tvNotice to that item and
     * reloads page 1. Dialog positions match typeList because nameList is built in the same order.
     */
    private void showHandoverItemSelect(final List<HandoverItemModel> typeList) {
        List<String> nameList = new ArrayList<>();
        for (HandoverItemModel info : typeList) {
            nameList.add(info.getMatterId_dictText());
        }
        new MaterialDialog.Builder(context)
                .title("请选择办理事项")
                .items(nameList)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                }).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                objId = typeList.get(position).getId();
                tvNotice.setText(typeList.get(position).getMatterId_dictText());
                refreshData(false);
            }
        }).build().show();
    }

    /**
     * Routes clicks from the bound views. Search reloads page 1 with the current text, and
     * tvNotice opens the item picker only when an item list was loaded.
     */
    @OnClick({R.id.btnSearch, R.id.btnAction1, R.id.btnAction2, R.id.tvNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:  // 重新上传名单
                if (ToolUtils.isFastClickAction(view)) {

                }
                break;
            case R.id.btnAction2:  // 手动添加
                if (ToolUtils.isFastClickAction(view)) {
                    new StudentFilterDialog().show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnSearch: // 搜索
                refreshData(false);
                break;
            case R.id.tvNotice: // 请选择办理事项
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(handoverItemModelList)) {
                    showHandoverItemSelect(handoverItemModelList);
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Reloads page 1 on every resume, so returning from the detail screen shows current data.
     * Before the first item query completes, objId is null and this only stops the spinners.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }
}
