/*
 * Shows a paged, pull-to-refresh list of document items and lets the user open one or view its
 * approval flow. Rows arrive through loadData and page, which are inherited from the base
 * fragment, and are parsed by the listener that getResponseListener returns. That listener writes
 * listBeen, the one list shared by both load modes, the adapter and dealWithLoading. Tapping a row
 * launches GongWenDetailAdjust, and a RESULT_OK return reloads in mode 0. The process click posts
 * to a flow endpoint and shows the returned steps in a dialog. Create the fragment through
 * getNewInstance, because the row-click handler reads the list type from the arguments.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXTO;
import com.brivavia.wisdom.ui.activity.base.BaseNewBusinessFragment;
import com.brivavia.wisdom.ui.activity.yjsy.Flow;
import com.brivavia.wisdom.ui.activity.yjsy.Flow_Object;
import com.brivavia.wisdom.ui.adapter.MaterialFlowAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GongWenBusinessFragment extends BaseNewBusinessFragment {

    /**
     * Argument key for the list type, which the row-click handler forwards to the detail screen as
     * comeType.
     */
    private static final String INTENT_KEY_LIST_TYPE = "GongWenBusinessFragment.INTENT_KEY_LIST_TYPE";

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private GongWenAdapter mAdapter;
    /**
     * Rows gathered across pages: mode 0 replaces the contents, mode 1 appends to them, and the
     * adapter is handed this same list after each change.
     */
    List<GongWenListBean.DataBean> listBeen = new ArrayList<>();
    /**
     * The launcher is registered as a field initializer because the Activity Result API needs
     * registration before the fragment starts. Only RESULT_OK triggers a mode 0 reload, so backing
     * out of the detail screen keeps the current list and scroll state.
     */
    private final ActivityResultLauncher<Intent> activityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                loadData(0);
            });
    private String mUid;

    @Override
    protected void initView() {
        SharedPreferences sp = requireContext().getSharedPreferences("info", Context.MODE_PRIVATE);
        // An empty string is used when no uid is stored; the value is sent as the uid parameter of
        // each flow request.
        mUid = sp.getString("uid", "");
        mAdapter = new GongWenAdapter(((view, bean, position) -> {
            // The detail screen opens only when ToolUtils.isFastClick returns true; the process
            // listener below applies the same test.
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(getContext(), GongWenDetailAdjust.class);
                intent.putExtra("id", bean.getId());
                // Without arguments, mark falls back to "1".
                intent.putExtra("mark", getArguments() != null ?
                        getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE") : "1");
                intent.putExtra("comeType", getArguments().getString(INTENT_KEY_LIST_TYPE));
                activityLauncher.launch(intent);
            }
        }));
        mAdapter.setOnProcessClickListener(new OnItemClickListener<GongWenListBean.DataBean>() {
            @Override
            public void onItemClick(View v, GongWenListBean.DataBean dataBean, int position) {
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                // The flow request carries the token, this fragment's uid and the tapped row's id.
                String url = ApiXTO.getParamUrl("rzapp.xtbg", "gongwen_liucheng");
                KLog.d(url);
                OkHttpUtils
                        .post()
                        .url(url)
                        .addParams("token", JUtils.getXTToken())
                        .addParams("uid", mUid)
                        .addParams("id", dataBean.getId())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                // A network failure only shows a generic server toast, and no
                                // dialog opens.
                                ToastUtils.show(R.string.base_server);
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                try {
                                    KLog.json("流程图返回数据----->", s);
                                    // A null parse result shows nothing. A parse exception is
                                    // caught and printed, so malformed JSON never reaches
                                    // showFlowDialog.
                                    Flow flow = GsonUtils.fromJson(s, Flow.class);
                                    if (flow != null) {
                                        showFlowDialog(flow.getData());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets page to 1 and clears the search text before reloading, so the
                // list restarts from its first page.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request, so the first load-more after a refresh asks
                // for page 2. Mode 1 makes the listener append.
                page++;
                loadData(1);
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        // Non-empty data is either replaced or appended, depending on mode. Null or empty data
        // clears the list only in mode 0, so a load-more that returns nothing keeps the rows
        // already shown.
        return (response, mode) -> {
            try {
                KLog.json("登录返回------>", response);
                GongWenListBean gongWenListBean = new Gson().fromJson(response, GongWenListBean.class);
                if (!EmptyUtil.isNullOrEmpty(gongWenListBean.getData())) {
                    // mode 0: refresh, mode 1: load more
                    switch (mode) {
                        case 0:
                            listBeen.clear();
                            listBeen.addAll(gongWenListBean.getData());
                            mAdapter.setInfoList(listBeen);
                            break;
                        case 1:
                            listBeen.addAll(gongWenListBean.getData());
                            mAdapter.setInfoList(listBeen);
                            break;
                    }
                } else {
                    if (mode == 0) {
                        listBeen.clear();
                        mAdapter.setInfoList(listBeen);
                    }
                }
            } catch (Exception e) {
                // A parse failure leaves listBeen unchanged and still falls through to
                // dealWithLoading, so the loading indicators stop in every case.
                e.printStackTrace();
            }

            dealWithLoading();
        };
    }

    /**
     * Stops both XRecyclerView indicators and hides the loading view. An empty list hides the
     * recycler and shows the search button; otherwise the reverse.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        if (EmptyUtil.isNullOrEmpty(listBeen)) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog can be dismissed by touching outside it, by pressing back, or by tapping ivClose.
     * If getCustomView returns null, the dialog still shows but without the flow list.
     */
    private void showFlowDialog(ArrayList<Flow_Object> objects) {
        MaterialDialog dialog = new MaterialDialog.Builder(requireContext())
                .customView(R.layout.dialog_material_flow, false)
                .canceledOnTouchOutside(true)
                .cancelable(true).build();
        View customView = dialog.getCustomView();
        if (customView != null) {
            RecyclerView recyclerView = customView.findViewById(R.id.recyclerView);
            ImageView ivClose = customView.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(v -> dialog.dismiss());

            MaterialFlowAdapter flowAdapter = new MaterialFlowAdapter(requireContext(), objects);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setAdapter(flowAdapter);
        }
        dialog.show();
    }

    /**
     * The URL and mark are stored under the base fragment's key strings. The mark key is read back
     * in initView with the same literal.
     */
    public static GongWenBusinessFragment getNewInstance(String url, String mark, String listType) {
        GongWenBusinessFragment fragment = new GongWenBusinessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        bundle.putString(INTENT_KEY_LIST_TYPE, listType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
