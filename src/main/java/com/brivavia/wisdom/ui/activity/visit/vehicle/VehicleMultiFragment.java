/*
 * Shows a paged, searchable list of vehicle registrations fetched from the server and lets the
 * user approve or return them one at a time or, in select mode, several at once. refreshData loads
 * a page into VehicleNewListAdapter, and dealWithLoading then settles the loading, empty and
 * pull-to-refresh views; each approval call reloads page one when its response parses. isSelect,
 * the adapter's type and checkSelect move together: whenever the mode or the selection changes,
 * checkSelect rewrites the header buttons and labels. Select mode is switched on from the
 * activity-wide VisitViewModel multi-mode flag, but only for the "dolist" list type.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.VehicleListModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.visit.VisitViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 车辆登记列表，支持多选审批
 */
public class VehicleMultiFragment extends Fragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSelectText)
    TextView tvSelectText;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.btnFirst)
    Button btnFirst;
    @BindView(R.id.btnSecond)
    Button btnSecond;
    @BindView(R.id.llAction)
    LinearLayout llAction;

    /**
     * List type from the arguments, passed to the adapter and the detail screen and restored on
     * the adapter when select mode ends; stays null if the fragment was created without arguments.
     */
    private String type;
    /**
     * Action path used to build the single-item approval URL, also forwarded to the detail screen.
     */
    private String mUrlAct;
    private VehicleNewListAdapter mAdapter;

    private Context context;
    /**
     * User id read from the "info" preferences, empty when absent; sent as uid on list and batch
     * requests and placed in the single-item approval URL.
     */
    private String mId;
    /**
     * One-based page index for the next list request; any request that is not a load-more resets
     * it to 1.
     */
    private int page = 1;
    /**
     * Scoped to the host activity, so its multi-mode flag is shared with the other fragments of
     * that activity.
     */
    private VisitViewModel viewModel;

    /**
     * True while the list is in multi-select mode; decides whether an item tap opens the detail
     * screen and what btnFirst and btnSecond do.
     */
    private boolean isSelect = false;

    /**
     * The bundle keys set here must match the ones read back in onCreate.
     */
    public static VehicleMultiFragment newInstance(String listType, String urlAct) {
        VehicleMultiFragment fragment = new VehicleMultiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("list_type", listType);
        bundle.putString("url_act", urlAct);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "list" only when the key is missing from a bundle that exists.
            type = getArguments().getString("list_type", "list");
            mUrlAct = getArguments().getString("url_act", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_list, container, false);
        ButterKnife.bind(this, view);
        // Using requireActivity as the owner gives every fragment of the activity the same
        // VisitViewModel instance.
        viewModel = new ViewModelProvider(requireActivity()).get(VisitViewModel.class);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views and the view model exist before listeners
        // are attached to them.
        initConstants();
        initViews();
    }

    //初始化全局变量
    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new VehicleNewListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the search keyword first, so the reload fetches the
                // unfiltered first page.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; the error path in refreshData steps it
                // back, e.g. page 2 becomes 3 on scroll and returns to 2 on failure, so the next
                // scroll asks for page 3 again.
                page++;
                refreshData(true);
            }
        });
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // In select mode a tap only redraws the count label and select-all text; outside it
            // the detail screen opens, and isFastClick2 drops rapid repeat taps.
            if (isSelect) {
                checkSelect();
            } else if (ToolUtils.isFastClick2()) {
                startActivity(new Intent(context, VehicleDetailActivity.class).
                        putExtra("comeType", type).
                        putExtra("url_act", mUrlAct).
                        putExtra("id", model.getId()));
            }
        });
        // Approving needs a confirmation, then sends status "1" with an empty comment.
        mAdapter.setOnItemAgreeClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick2()) {
                new MaterialDialog.Builder(requireContext())
                        .title("您确定要同意该登记吗？").positiveText(R.string.dialog_positive).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        submitInApprove(model.getId(), "1", "");
                    }
                }).negativeText(R.string.dialog_negative).build().show();
            }
        });
        // Returning asks for a comment in an input dialog and sends status "2" with the typed text
        // once the positive button is pressed.
        mAdapter.setOnItemCancelClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick2()) {
                new MaterialDialog.Builder(requireContext())
                        .title("您确定要退回该登记吗？").input("请输入退回意见", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        submitInApprove(model.getId(), "2", input.toString());
                    }
                }).positiveText(R.string.dialog_positive).negativeText(R.string.dialog_negative).build().show();
            }
        });

        // Observed with the view lifecycle so updates stop once the view is destroyed. For any
        // type other than "dolist" the fragment is forced back to normal mode, whatever the flag
        // says.
        viewModel.getMultiMode().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean multiMode) {
                if ("dolist".equals(type) && multiMode) {
                    isSelect = true;
                    mAdapter.setType("select");
                } else {
                    isSelect = false;
                    mAdapter.setType(type);
                }
                checkSelect();
            }
        });
        // btnSecond is hidden once set up, so its select toggle in onClick cannot be reached from
        // the screen while it stays gone.
        btnSecond.setVisibility(View.GONE);
    }

    /**
     * Requests one page using the current keyword and page. Only a load-more keeps the current
     * page and appends; every other call resets to page 1 and replaces the list. Both callbacks
     * end in dealWithLoading, so the indicators are cleared whether the call succeeds, fails or
     * the response cannot be parsed.
     */
    private void refreshData(final boolean isLoadMore) {
        final String url = ApiService.getLeaveUrl("dock/vehicle/vehicle.api", "vehicle_mine", JUtils.getToken(context));
        if (!isLoadMore)
            page = 1;
        KLog.d(url + " uid: " + mId);
        OkHttpUtils.get()
                .addParams("uid", mId)
                .addParams("keyword", etSearch.getText().toString())
                .addParams("page", String.valueOf(page))
                .addParams("token", JUtils.getToken(context))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isLoadMore) {
                    page--;
                }
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<VehicleListModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<VehicleListModel>>>() {
                    }.getType());
                    // Empty data on a load-more leaves the list as it is; on a fresh load it
                    // clears the list so the empty view appears.
                    if (res.getData() != null && !EmptyUtil.isNullOrEmpty(res.getData())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(res.getData());
                        } else {
                            mAdapter.setInfoList(res.getData());
                            // A fresh list can change the select-all state and the count, so the
                            // header is redrawn while in select mode.
                            if (isSelect) {
                                checkSelect();
                            }
                        }
                    } else if (!isLoadMore) {
                        mAdapter.setInfoList(new ArrayList<VehicleListModel>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    /**
     * Hides the keyboard left open by a search and the loading view, then shows the empty view
     * only when the adapter has no rows. Both refreshComplete and loadMoreComplete are called
     * because this method is not told which indicator was started.
     */
    private void dealWithLoading() {
        // getActivity is checked first because the callback can arrive after the fragment is
        // detached, where requireActivity would throw.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        //如果没有数据
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    // 同意或者拒绝审核
    void submitInApprove(String id, String status, String content) {
        ToolUtils.showPostingDialog(requireContext());
        final String url = ApiService.getLeaveUrl(mUrlAct, "shenpido", mId, id, "do");
        KLog.d(url);
        OkHttpUtils.post().url(url)
                .addParams("tag", "1")
                .addParams("totag", "9")
                .addParams("content", content)
                .addParams("status", status).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int requestId) {
                        try {
                            KLog.json(response);
                            ToolUtils.dismissPostingDialog();
                            // 解析信息
                            BaseApproveModel<String> baseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            ToastUtils.show(baseApproveModel.getMsg());
                            refreshData(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Batch form of submitInApprove: the selected ids string is sent as the ids parameter to a
     * fixed endpoint rather than one built from mUrlAct, with uid sent as a parameter. A parsed
     * response shows the message and reloads page 1.
     */
    void submitMultiApprove(String ids, String status, String content) {
        ToolUtils.showPostingDialog(requireContext());
        final String url = ApiService.getLeaveUrl("dock/wailai/wailai-api", "shenpidoall", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.post().url(url)
                .addParams("uid", mId)
                .addParams("ids", ids)
                .addParams("tag", "1")
                .addParams("totag", "9")
                .addParams("content", content)
                .addParams("status", status).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            ToolUtils.dismissPostingDialog();
                            // 解析信息
                            BaseApproveModel<String> baseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            ToastUtils.show(baseApproveModel.getMsg());
                            refreshData(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Redraws the header from isSelect and the adapter's selection: in select mode btnFirst
     * becomes the select-all toggle and the search box is swapped for the count label, e.g. three
     * rows ticked shows a count of 3. It also clears the search box each time, so a later search
     * or refresh starts without a keyword.
     */
    private void checkSelect() {
        if (isSelect) {
            if (mAdapter.isSelectAll()) {
                btnFirst.setText("取消全选");
            } else {
                btnFirst.setText(R.string.base_select_all);
            }
            btnSecond.setText(R.string.cancel);
            etSearch.setVisibility(View.GONE);
            tvSelectText.setVisibility(View.VISIBLE);
            tvSelectText.setText("已选 " + mAdapter.getSelectCount() + " 条登记");
            llAction.setVisibility(View.VISIBLE);
        } else {
            btnFirst.setText(R.string.search);
            btnSecond.setText("选择");
            etSearch.setVisibility(View.VISIBLE);
            tvSelectText.setVisibility(View.GONE);
            llAction.setVisibility(View.GONE);
        }
        etSearch.setText("");
    }

    @OnClick({R.id.btnFirst, R.id.btnSecond, R.id.btnRefuse, R.id.btnEnsure})
    public void onClick(View view) {
        // btnFirst and btnSecond change meaning with isSelect, matching the labels checkSelect
        // gives them.
        switch (view.getId()) {
            case R.id.btnFirst:
                if (isSelect) {
                    // When every row is already selected the button clears the selection;
                    // otherwise it selects all rows.
                    if (mAdapter.isSelectAll()) {
                        mAdapter.setSelectNone();
                    } else {
                        mAdapter.setSelectAll();
                    }
                    checkSelect();
                } else {
                    // 搜索
                    refreshData(false);
                }
                break;
            case R.id.btnSecond:
                if (isSelect) {
                    isSelect = false;
                    mAdapter.setType(type);
                } else {
                    // Entering select mode always starts from an empty selection.
                    mAdapter.setSelectNone();
                    isSelect = true;
                    mAdapter.setType("select");
                }
                checkSelect();
                break;
            case R.id.btnRefuse:
                // isFastClickAction throttles by button id; an empty ids string shows a hint
                // instead of opening the dialog.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    final String ids = mAdapter.getAllSelectIds();
                    if (!EmptyUtil.isNullOrEmpty(ids)) {
                        new MaterialDialog.Builder(requireContext())
                                .title("您确定要退回选中的登记吗？")
                                .input("请输入退回意见", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                        // Returning several at once sends status "2" with the
                                        // typed comment.
                                        submitMultiApprove(ids, "2", input.toString());
                                    }
                                })
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build().show();
                    } else {
                        ToastUtils.show(R.string.base_select_none_hint);
                    }
                }
                break;
            case R.id.btnEnsure:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    final String ids = mAdapter.getAllSelectIds();
                    if (!EmptyUtil.isNullOrEmpty(ids)) {
                        new MaterialDialog.Builder(requireContext())
                                .title("您确定要同意选中的登记吗？").positiveText(R.string.dialog_positive).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Approving several at once sends status "1" with no comment.
                                submitMultiApprove(ids, "1", "");
                            }
                        }).negativeText(R.string.dialog_negative).build().show();
                    } else {
                        ToastUtils.show(R.string.base_select_none_hint);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so the list is fetched again after
        // returning from the detail screen.
        refreshData(false);
    }
}
