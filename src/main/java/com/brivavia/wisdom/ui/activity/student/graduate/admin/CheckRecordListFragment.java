/*
 * Shows a paged, searchable list of student records for one handover item and one state, and opens
 * a detail screen for a tapped record. On start it fetches the handover items, takes the first
 * one's id as objId and shows its name in tvNotice. refreshData then requests pages of records for
 * objId, type, the page number and any search text. Pull-to-refresh resets to page 1 and clears
 * the search, load-more appends the next page, and tapping tvNotice switches item. Server
 * responses and errors lead to dealWithLoading, which returns the screen to its idle state.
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

import androidx.annotation.Nullable;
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

public class CheckRecordListFragment extends Fragment {

    private Context context;
    private String mId;
    /**
     * State value from newInstance; it is sent as the state parameter and handed to the adapter,
     * and refreshData requests nothing while it is null or empty.
     */
    private String type;
    /**
     * Scoped to the host activity, so this is the same instance that other fragments of that
     * activity get from the provider.
     */
    private GraduateAdminViewModel viewModel;
    /**
     * 1-based page number sent as pageNo; every non-append load resets it to 1, load-more
     * increments it, and a failed load-more decrements it again.
     */
    private int page = 1;
    private CheckRecordListAdapter mAdapter;
    /**
     * Id of the selected handover item, sent as handoverItemId; set from the first item in
     * getHandoverItem or from a pick in showHandoverItemSelect. While it is empty, refreshData
     * only stops the list's indicators.
     */
    private String objId;
    /**
     * Items offered by the tvNotice picker; it stays null until getHandoverItem succeeds with at
     * least one item, and onClick opens no picker before then.
     */
    private List<HandoverItemModel> handoverItemModelList;

    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.etSearch)
    EditText etSearch;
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


    /**
     * The type travels in the arguments Bundle, so onCreate can read it again when the system
     * re-creates the fragment.
     */
    public static CheckRecordListFragment newInstance(String type) {
        CheckRecordListFragment fragment = new CheckRecordListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        // Fills the @BindView fields and wires the @OnClick handler; initViews and dealWithLoading
        // rely on these views being bound.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must come first: initViews builds the adapter with context, and
        // getHandoverItem reads the token through context.
        initConstants();
        initViews();
        getHandoverItem();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
    }

    private void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new CheckRecordListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // refreshData reads etSearch to decide whether to send the name filter, so
                // clearing it here makes a pull-to-refresh show the unfiltered list.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request and refreshData(true) keeps it unless the
                // request fails, so the next page is appended.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        // The adapter receives the same state value before any data arrives.
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // Only a tap that passes the fast-click check opens CheckTodoActivity, with the
            // record's display text as title, its id, the current objId and the type "list".
            if (ToolUtils.isFastClickAction(view)) {
                context.startActivity(new Intent(context, CheckTodoActivity.class)
                        .putExtra("title", model.getMatterId_dictText())
                        .putExtra("id", model.getId())
                        .putExtra("EP_ID", objId)
                        .putExtra("type", "list"));
            }
        });
        tvNotice.setVisibility(View.VISIBLE);
        if (!EmptyUtil.isNullOrEmpty(objId)) tvNotice.setVisibility(View.VISIBLE);

        mAdapter.setOnItemDeleteClickListener(new RecyclerViewHolder.OnItemClickListener<AbnormalStudentListModel>() {
            @Override
            public void onItemClick(View itemView, AbnormalStudentListModel model, int position) {
                ToolUtils.isFastClickAction(itemView.getId());
            }
        });

        // 10 dp converted to pixels for the device's density, so the list starts a little below
        // the notice.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        // The bottom action bar stays hidden, although its buttons still get labels and a route
        // through onClick.
        llBottomAction.setVisibility(View.GONE);
        btnAction1.setText("重新上传名单");
        btnAction2.setText("手动添加");
    }

    /**
     * Loads the handover items for "graduate_handover". The first item becomes the default objId,
     * and its name is shown in tvNotice, and its list loads at once. With several, the list is
     * also kept for the tvNotice picker, and a pick loads another item's records.
     */
    private void getHandoverItem() {
        String url = ApiService.getGraduateUrl("api/handover/manager-handover-item");
        KLog.d(url);
        // Only the handoverCode filter and the token are sent; there is no pageNo here, unlike in
        // refreshData.
        OkHttpUtils.get()
                .url(url)
                .addParams("handoverCode", "graduate_handover")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error objId stays empty, so no record request follows, and
                        // dealWithLoading shows rlNoData if the adapter holds no rows.
                        ToastUtils.show(R.string.base_server);
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<HandoverItemModel>> jBaseResponse =
                                    GsonUtils.fromJson(
                                            response,
                                            new TypeToken<JBaseResponse<BasePageModel<HandoverItemModel>>>() {
                                            }.getType());
                            // Success alone is not enough; the records list must be non-empty.
                            // Otherwise objId stays unset, refreshData sends nothing and the
                            // loading view closes.
                            if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecordsX())) {
                                objId = jBaseResponse.getResult().getRecordsX().get(0).getId();
                                tvNotice.setText(jBaseResponse.getResult().getRecordsX().get(0).getMatterId_dictText());
                                if (jBaseResponse.getResult().getRecordsX().size() == 1){
                                    handoverItemModelList =jBaseResponse.getResult().getRecordsX();
                                    refreshData(false);
                                }else if(!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecordsX())){
                                    handoverItemModelList =jBaseResponse.getResult().getRecordsX();
                                    tvNotice.setVisibility(View.VISIBLE);
                                    refreshData(false);
                                }else {
                                    refreshData(false);
                                    tvNotice.setVisibility(View.GONE);
                                }

                            } else {
                                dealWithLoading();
                            }

                        } catch (Exception e) {
                            // Parse failures, including a null result, are printed; objId keeps
                            // its previous value.
                            e.printStackTrace();
                            dealWithLoading();
                        }
                    }
                });
    }

    /**
     * Loads one page of records into the adapter. With isMore false it starts at page 1 and
     * replaces the rows; with isMore true it fetches the page already advanced by onLoadMore and
     * appends. An empty objId means there is nothing to query yet.
     */
    private void refreshData(boolean isMore) {
        if (EmptyUtil.isNullOrEmpty(objId)) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        // An empty type skips the request but still runs dealWithLoading, so the loader closes.
        if (EmptyUtil.isNullOrEmpty(type)) {
            dealWithLoading();
            return;
        }
        String url = ApiService.getGraduateUrl("api/handover/abnormal-list");
        KLog.d(url);
        // Resetting here as well as in onRefresh makes search, item picks and onResume also start
        // from page 1.
        if (!isMore) page = 1;
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("handoverItemId", objId)
                .addParams("state", type)
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        // The name parameter is added only for non-empty text; an empty search box gives the
        // unfiltered page.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString()))
            getBuilder.addParams("name", etSearch.getText().toString());
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // Undoes the increment from onLoadMore: if page 2 fails, page returns to 1
                        // and the next scroll asks for page 2 again.
                        if (isMore) page--;
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<AbnormalStudentListModel>> jBaseResponse =
                                    GsonUtils.fromJson(
                                            response,
                                            new TypeToken<JBaseResponse<BasePageModel<AbnormalStudentListModel>>>() {
                                            }.getType());
                            // A success flag with an empty records list counts as no data, not as
                            // a page to add.
                            if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecordsX())) {
                                if (isMore) mAdapter.addInfoList(jBaseResponse.getResult().getRecordsX());
                                else mAdapter.setInfoList(jBaseResponse.getResult().getRecordsX());
                            } else {
                                // On load-more, an empty page ends paging for this list; on a
                                // fresh load the rows are cleared, so records from an earlier item
                                // or search do not stay on screen.
                                if (isMore) recyclerView.setNoMore(true);
                                else mAdapter.setInfoList(new ArrayList<>());
                            }
                        } catch (Exception e) {
                            // A parse failure leaves the adapter's rows as they were;
                            // dealWithLoading below still runs.
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * Hides the soft keyboard if it is showing, hides the loader, shows rlNoData exactly when the
     * adapter has no rows, and ends both the refresh and load-more indicators.
     */
    private void dealWithLoading() {
        // requireActivity throws when the fragment has no activity, so the keyboard check runs
        // only while one is attached.
        if (getActivity() != null) {
            if (KeyboardUtils.isSoftInputVisible(requireActivity()))
                KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) rlNoData.setVisibility(View.VISIBLE);
        else rlNoData.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Item names are listed in the order of handoverItemModelList, so the index "which" in
     * onSelection maps straight back to the same HandoverItemModel.
     */
    private void showHandoverItemSelect(List<HandoverItemModel> handoverItemModelList){
        List<CharSequence> itemNames = new ArrayList<>();
        for (HandoverItemModel model : handoverItemModelList) {
            itemNames.add(model.getMatterId_dictText());
        }
        // Touching outside does not close the dialog, but back does; cancelling leaves objId and
        // the list unchanged.
        new MaterialDialog.Builder(context)
                .title("请选择办理事项")
                .items(itemNames)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                })
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Switching item updates objId and the notice text, then reloads from page
                        // 1 with the current search text.
                        objId = handoverItemModelList.get(which).getId();
                        tvNotice.setText(handoverItemModelList.get(which).getMatterId_dictText());
                        refreshData(false);
                    }
                })
                .build()
                .show();
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.btnSearch, R.id.tvNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    new StudentFilterDialog().show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnSearch:
                // Searches with the text now in etSearch and restarts at page 1.
                refreshData(false);
                break;
            case R.id.tvNotice:
                // Needs both a passing fast-click check and a stored item list before the picker
                // opens.
                if (ToolUtils.isFastClickAction(view)&&!EmptyUtil.isNullOrEmpty(handoverItemModelList)) {
                    showHandoverItemSelect(handoverItemModelList);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen; on the first resume objId is usually still empty, so
        // only the list's indicators are stopped until getHandoverItem fills objId.
        refreshData(false);
    }
}
