/*
 * Shows a paged list of visit records and lets the user approve or refuse them one at a time or in
 * batches. Arguments set the list type and an action path, and onActivityCreated reads the stored
 * user id and wires the adapter. onResume, pull-to-refresh, load-more and search all go through
 * refreshData, which fills the adapter and then calls dealWithLoading to settle the loader, the
 * empty view and the recycler spinners. A single or batch decision posts a status and then reloads
 * from page 1. The fragment shares page, isSelect and an activity-scoped VisitViewModel whose
 * multi-mode flag switches row selection on or off.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.app.Activity;
import android.content.Context;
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
import com.brivavia.wisdom.bean.base.BaseXTRes;
import com.brivavia.wisdom.bean.model.VisitListInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class VisitMultiFragment extends Fragment {

    private Context context;
    /**
     * mId is the stored user id, or "" if none is stored; it is sent as uid and placed into the
     * single-approval URL. mUrlAct is the action path used for single approval and passed on to
     * VisitDetailActivity.
     */
    private String mId, mUrlAct;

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

    private VisitNewListAdapter mAdapter;

    /**
     * comeType goes under "list_type" and urlAct under "url_act"; onCreate reads them back with
     * the defaults "list" and "".
     */
    public static VisitMultiFragment newInstance(String comeType, String urlAct) {
        VisitMultiFragment fragment = new VisitMultiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("list_type", comeType);
        bundle.putString("url_act", urlAct);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One-based page number sent to the server. A refresh resets it to 1, load-more raises it
     * before the request, and a failed load-more lowers it again. For example, after page 2 has
     * loaded, load-more sets 3; if that fails, page returns to 2, so the next load-more asks for 3
     * again.
     */
    private int page = 1;

    /**
     * True while batch selection is active. btnSecond and the shared multi-mode flag switch it.
     */
    private boolean isSelect = false;

    /**
     * The list type is given to the adapter and to the detail screen, and the multi-mode observer
     * compares it to "dolist".
     */
    private String type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, type and mUrlAct stay null.
        if (getArguments() != null) {
            type = getArguments().getString("list_type", "list");
            mUrlAct = getArguments().getString("url_act", "");
        }
    }

    private VisitViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_list, container, false);
        ButterKnife.bind(this, view);
        // The provider is scoped to the activity, so every fragment of that activity gets the same
        // VisitViewModel, and one multi-mode flag reaches them all.
        viewModel = new ViewModelProvider(requireActivity()).get(VisitViewModel.class);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first: initViews builds the adapter with the context it sets.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences preferences = getActivity().getSharedPreferences("info", Activity.MODE_PRIVATE);
        mId = preferences.getString("id", "");
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // mAdapter is created only here, and refreshData, dealWithLoading and checkSelect all use
        // it. onResume comes after onActivityCreated, so the first refreshData already finds the
        // adapter in place.
        recyclerView.setAdapter(mAdapter = new VisitNewListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // refreshData sends the search box text as the keyword, so clearing it here makes
                // a pull-to-refresh unfiltered.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                refreshData(true);
            }
        });
        mAdapter.setType(type);//设置适配器的类型
        // In selection mode a row tap only recomputes the header from the adapter's selection.
        // Otherwise, if isFastClick2 allows it, the tap opens the detail screen with the type, the
        // action path and the row id.
        mAdapter.setOnItemClickListener((view, mInfo, position) -> {
            if (isSelect) {
                checkSelect();
            } else if (ToolUtils.isFastClick2())
                startActivity(new Intent(context, VisitDetailActivity.class)
                        .putExtra("comeType", type)
                        .putExtra("url_act", mUrlAct)
                        .putExtra("id", mInfo.getId()));
        });
        // Agreeing asks for confirmation and then submits status "1" with an empty remark.
        mAdapter.setOnItemAgreeClickListener((view, mInfo, position) -> {
            if (ToolUtils.isFastClick2()) {
                String content = "来访人员: " + mInfo.getXingming();
                new MaterialDialog.Builder(requireContext())
                        .title("您确定要同意该来访吗？")
                        .content(content)
                        .positiveText(R.string.dialog_positive)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                submitInApprove(mInfo.getId(), "1", "");
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build()
                        .show();
            }
        });
        mAdapter.setOnItemCancelClickListener((view, mInfo, position) -> {
            if (ToolUtils.isFastClick2()) {
                String content = "来访人员: " + mInfo.getXingming();
                // Refusing goes through an input dialog, so status "2" is sent with the text the
                // user enters.
                showActionEnsure("您确定要拒绝该来访吗？", content, mInfo.getId(), "2");
            }
        });
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        // If the flag already holds a value, LiveData delivers it as soon as the observer is
        // attached.
        viewModel.getMultiMode().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a "dolist" list switches to select rows. Any other type, or a false flag,
                // sets "none" and replaces the type set above. The header follows, as after
                // btnSecond.
                if ("dolist".equals(type) && aBoolean) {
                    isSelect = true;
                    mAdapter.setType("select");
                } else {
                    isSelect = false;
                    mAdapter.setType("none");
                }
                checkSelect();
            }
        });
        // The select toggle is hidden. On this screen, selection mode is switched through the view
        // model's multi-mode flag.
        btnSecond.setVisibility(View.GONE);
    }

    /**
     * The input callback fires on the positive button with the entered text, which becomes the
     * remark sent with the given id and status. The hint asks for a refusal opinion, and the field
     * starts empty.
     */
    private void showActionEnsure(String title, String content, String id, String status) {
        new MaterialDialog.Builder(requireContext())
                .title(title)
                .content(content)
                .input("请输入拒绝意见", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        submitInApprove(id, status, input.toString());
                    }
                })
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .build()
                .show();
    }

    /**
     * 刷新数据
     */
    private void refreshData(boolean isLoadMore) {
        // The list path and the "dolist" action are fixed here, whatever the fragment's type; the
        // token goes into the URL and is also sent as a parameter.
        String url = ApiService.getLeaveUrl("dock/wailai/wailai-api", "dolist", JUtils.getToken(requireContext()));
        // A non-load-more call always restarts at page 1, even if the caller did not reset page.
        if (!isLoadMore) {
            page = 1;
        }
        KLog.d(url + " uid: " + mId);
        OkHttpUtils.get()
                .addParams("uid", mId)
                .addParams("keyword", etSearch.getText().toString())
                .addParams("page", String.valueOf(page))
                .addParams("token", JUtils.getToken(context))
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment from onLoadMore so the same page is requested on
                        // the next try.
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
                            BaseApproveModel<BaseXTRes<VisitListInfo>> baseXTRes =
                                    GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<BaseXTRes<VisitListInfo>>>() {
                                    }.getType());
                            // With no data or an empty list, a refresh clears the adapter so old
                            // rows disappear, while a load-more keeps the rows already shown.
                            if (baseXTRes.getData() == null || EmptyUtil.isNullOrEmpty(baseXTRes.getData().getValue())) {
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                }
                            } else {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(baseXTRes.getData().getValue());
                                } else {
                                    mAdapter.setInfoList(baseXTRes.getData().getValue());
                                    // The list has just been replaced, so the selection count and
                                    // the select-all label in the header are recomputed.
                                    if (isSelect) {
                                        checkSelect();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs on both the success path and the failure path, so the loader and
                        // spinners are always reset.
                        dealWithLoading();
                    }

                });
    }

    private void dealWithLoading() {
        // getActivity is checked first because requireActivity throws once the fragment is
        // detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty view follows the adapter's contents after the update, so it shows after a
        // refresh that returned nothing.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completion calls are made, so whichever spinner is active, pull or load-more,
        // stops.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * 审核
     *
     * @param id     所选id
     * @param status 审批状态
     * @param ps     拒绝原因
     */
    void submitInApprove(String id, String status, String ps) {
        // The posting dialog is dismissed in both callbacks before anything else is done.
        ToolUtils.showPostingDialog(requireContext());
        // This URL is built from mUrlAct, the "shenpido" action, the user id, the record id and
        // "do". The tag and totag values are fixed, and ps is empty when agreeing.
        String url = ApiService.getLeaveUrl(mUrlAct, "shenpido", mId, id, "do");
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("tag", "1")
                .addParams("totag", "9")
                .addParams("content", ps)
                .addParams("status", status)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json(response);
                            ToolUtils.dismissPostingDialog();
                            BaseApproveModel<String> baseApproveModel =
                                    GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                                    }.getType());
                            // The server's message is shown as returned, and the list then reloads
                            // from page 1 so the updated records appear.
                            ToastUtils.show(baseApproveModel.getMsg() );
                            refreshData(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 批量审批
     */
    void submitMultiApprove(String ids, String status, String ps) {
        // Works like submitInApprove but uses a fixed path with the "shenpidoall" action, and
        // sends uid and the adapter's combined id string in one request.
        ToolUtils.showPostingDialog(requireContext());
        String url = ApiService.getLeaveUrl("dock/wailai/wailai-api", "shenpidoall", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("uid", mId)
                .addParams("ids", ids)
                .addParams("tag", "1")
                .addParams("totag", "9")
                .addParams("content", ps)
                .addParams("status", status)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json(response);
                            ToolUtils.dismissPostingDialog();
                            BaseApproveModel<String> baseApproveModel =
                                    GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                                    }.getType());
                            ToastUtils.show(baseApproveModel.getMsg());
                            // Reloading with false resets page to 1 and replaces the adapter's
                            // list.
                            refreshData(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Rebuilds the header from isSelect and the adapter. In selection mode it shows the select-all
     * toggle label, the "cancel" label, the selected count and the action bar, and hides the
     * search box; otherwise it restores search and hides the rest.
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
            tvSelectText.setText("已选 " + mAdapter.getSelectCount() + " 条来访");
            llAction.setVisibility(View.VISIBLE);
        } else {
            btnFirst.setText(R.string.search);
            btnSecond.setText("选择");
            etSearch.setVisibility(View.VISIBLE);
            tvSelectText.setVisibility(View.GONE);
            llAction.setVisibility(View.GONE);
        }
        // The search text is cleared in both modes, so the next refresh after a mode change is
        // unfiltered.
        etSearch.setText("");
    }

    @OnClick({R.id.btnFirst, R.id.btnSecond, R.id.btnEnsure, R.id.btnRefuse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFirst:
                if (isSelect) {
                    if (mAdapter.isSelectAll()) {
                        mAdapter.setSelectNone();
                    } else {
                        mAdapter.setSelectAll();
                    }
                    checkSelect();
                } else {
                    refreshData(false);
                }
                break;
            case R.id.btnSecond:
                if (isSelect) {
                    isSelect = false;
                    mAdapter.setType("none");
                } else {
                    // Any earlier selection is cleared before entering selection mode, so the
                    // count starts at 0.
                    mAdapter.setSelectNone();
                    isSelect = true;
                    mAdapter.setType("select");
                }
                checkSelect();
                break;
            case R.id.btnEnsure:
                // isFastClickAction, keyed by this button's id, drops rapid repeat taps before any
                // dialog opens.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    String ids = mAdapter.getAllSelectIds();
                    // If the combined id string is empty, only a hint toast is shown and no
                    // request is sent.
                    if (!EmptyUtil.isNullOrEmpty(ids)) {
                        new MaterialDialog.Builder(requireContext())
                                .title("您确定要同意选中的来访吗？")
                                .positiveText(R.string.dialog_positive)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        submitMultiApprove(ids, "1", "");
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    } else
                        ToastUtils.show(R.string.base_select_none_hint);
                }
                break;
            case R.id.btnRefuse:
                // The refusal mirrors btnEnsure, but the input dialog collects a remark and sends
                // status "2".
                if (ToolUtils.isFastClickAction(view.getId())) {
                    String ids = mAdapter.getAllSelectIds();
                    if (!EmptyUtil.isNullOrEmpty(ids)) {
                        new MaterialDialog.Builder(requireContext())
                                .title("您确定要拒绝选中的来访吗？")
                                .input("请输入拒绝意见", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                        submitMultiApprove(ids, "2", input.toString());
                                    }
                                })
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    } else
                        ToastUtils.show(R.string.base_select_none_hint);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, including the first time the fragment is shown and the
        // return from VisitDetailActivity.
        refreshData(false);
    }

}
