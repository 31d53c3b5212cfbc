/*
 * Shows a pull-to-refresh list of sent notices fetched by posting to the URL passed in the
 * fragment arguments, with the "type" argument choosing the isdo filter and the detail screen's
 * comeType. Arguments are read in onViewCreated before initViews, because the adapter and the
 * click handler use mType. Every onResume and every pull gesture posts the form again, and a
 * non-empty response replaces the adapter's list. dealWithLoading then resets the loading,
 * empty-state and refresh indicators after both success and failure.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseResData;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

public class NoticeSendListFragment extends Fragment {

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
    private NoticeSendListAdapter mAdapter;

    private Context context;
    private SharedPreferences preferences;

    /**
     * mUrlPath is the endpoint posted to on every load; mType comes from getNewInstance and stays
     * null when no arguments were set.
     */
    private String mType, mUrlPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, since initViews uses context and hands mType to the
        // adapter and the click handler.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        if (getArguments() != null) {
            mUrlPath = getArguments().getString("url_path");
            mType = getArguments().getString("type");
        }
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new NoticeSendListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh clears the search text before reloading; the search bar
                // itself is hidden at the end of initViews.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Load-more posts the same form as a refresh; only the empty-response handling
                // differs, keeping the current rows instead of clearing them.
                refreshData(true);
            }
        });
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // The detail screen opens only when ToolUtils.isFastClick2() returns true, receiving
            // the row id, its banjie value as "do" and this list's type as "comeType".
            if (ToolUtils.isFastClick2()) {
                context.startActivity(new Intent(context, NoticeSendDetailActivity.class)
                        .putExtra("id", model.getId())
                        .putExtra("do", model.getBanjie())
                        .putExtra("comeType", mType));
            }
        });
        mAdapter.setType(mType);
        lin.setVisibility(View.GONE);
    }

    private void refreshData(boolean isLoadMore) {
        String url = mUrlPath;
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url);
        // Type "list" sends isdo=1 and "dolist" sends isdo=0; any other type, including null,
        // sends no isdo parameter.
        if ("list".equals(mType)) {
            builder.addParams("isdo", "1");
        } else if ("dolist".equals(mType)) {
            builder.addParams("isdo", "0");
        }
        builder.addParams("token", JUtils.getToken(context))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // The indicators are reset on network failure too, otherwise the loading view and
                // the pull spinner would stay visible.
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);

                    Type type = new TypeToken<BaseApproveModel<BaseResData<SendListModel>>>() {
                    }.getType();
                    BaseApproveModel<BaseResData<SendListModel>> resModel = GsonUtils.fromJson(response, type);
                    // Non-empty data has its value list put into the adapter in place of the
                    // current rows; empty data clears the rows only on a refresh.
                    if (!EmptyUtil.isNullOrEmpty(resModel.getData())) {
                        //有数据
                        mAdapter.setInfoList(resModel.getData().getValue());
                    } else {
                        //无数据
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception exc) {
                    // Any exception while parsing or reading the response, for example a null
                    // resModel, clears the list whatever isLoadMore is, so the empty view appears.
                    mAdapter.setInfoList(new ArrayList<>());
                    exc.printStackTrace();
                }

                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // The keyboard check needs an attached activity, because requireActivity() throws once the
        // fragment is detached; the view updates below run regardless.
        if (getActivity() != null) {
            //隐藏软键盘
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        //取消显示加载页面
        loadView.setVisibility(View.GONE);
        //刷新空页面
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        //jiazai
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which also covers the first display and the return from the
        // detail screen.
        refreshData(false);
    }

    @OnClick({R.id.loadView})
    public void onClick(View v) {
        if (v.getId() == R.id.loadView) {
            // Clicks on the loading view only pass through ToolUtils.isFastClick(); its result is
            // not used.
            ToolUtils.isFastClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the URL and type under "url_path" and "type", the same keys initConstants reads back.
     */
    public static NoticeSendListFragment getNewInstance(String urlPath, String type) {
        NoticeSendListFragment fragment = new NoticeSendListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url_path", urlPath);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
