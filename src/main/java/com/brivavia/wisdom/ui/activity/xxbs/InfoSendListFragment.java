/*
 * Shows a pull-to-refresh list of records fetched by POSTing to a URL passed in the fragment
 * arguments, and opens InfoSendDetailActivity for a tapped row. getNewInstance stores the URL and
 * a type string in the arguments, and onViewCreated reads them and wires up the adapter and
 * loading listener. onResume, pull-to-refresh and load-more all call refreshData, whose callback
 * fills the adapter and then calls dealWithLoading to hide the loader, toggle the empty view and
 * end the refresh or load-more animation. mType is shared by the request, the adapter and the
 * detail intent, so it must be read from the arguments before initViews runs.
 */
package com.brivavia.wisdom.ui.activity.xxbs;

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
import com.brivavia.wisdom.bean.base.BaseResData;
import com.brivavia.wisdom.bean.model.InfoSendListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class InfoSendListFragment extends Fragment {
    /**
     * POST target for every refreshData call; it stays null when no arguments were set, because
     * initConstants reads it only when getArguments() is non-null.
     */
    private String mUrlPath;
    /**
     * "list" sends isdo=1 and "dolist" sends isdo=0, while any other value, null included, sends
     * no isdo at all; it is also handed to the adapter and to the detail screen as comeType.
     */
    private String mType;

    private Context context;

    private InfoSendListAdapter mAdapter;

    @BindView(R.id.etSearch) EditText etSearch; //搜索框
    @BindView(R.id.llSearch) LinearLayout lin;
    @BindView(R.id.loadView) LoadingView loadView;
    @BindView(R.id.recyclerView) XRecyclerView recyclerView;
    @BindView(R.id.rlNoData) RelativeLayout rlNoData;

    private SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run before initViews, because initViews reads context and mType,
        // which initConstants sets.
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
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new InfoSendListAdapter(context);
        recyclerView.setAdapter(mAdapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The search box is emptied on pull-to-refresh; its text is not sent with the
                // request.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                refreshData(false);
            }
        });
        mAdapter.setOnItemClickListener((view, item, position) -> {
            // Row fields go into extras under "id", "EP_ID" and "do", and mType goes under
            // "comeType"; the detail screen is started only when ToolUtils.isFastClick2() returns
            // true.
            if (ToolUtils.isFastClick2()) {
                context.startActivity(new Intent(context, InfoSendDetailActivity.class)
                        .putExtra("id", item.getGwid())
                        .putExtra("EP_ID", item.getBlid())
                        .putExtra("do", item.getBanjie())
                        .putExtra("comeType", mType));
            }
        });

        mAdapter.setType(mType);
        // The search bar stays hidden for this list.
        lin.setVisibility(View.GONE);
    }

    /**
     * Whatever isLoadMore is, a non-empty response replaces the adapter list through setInfoList;
     * the flag only decides whether an empty response clears the list (false) or keeps the rows
     * already shown (true).
     */
    private void refreshData(final boolean isLoadMore) {
        String url = mUrlPath;
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // Example: mType "dolist" posts isdo=0 plus the token; mType "other" posts only the token.
        if ("list".equals(mType)) builder.addParams("isdo", "1");
        else if ("dolist".equals(mType)) builder.addParams("isdo", "0");
        builder.addParams("token", JUtils.getToken(context));
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the current rows stay, and only the loading state is reset.
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // If parsing throws, or yields null so that getValue() throws, the exception
                    // is caught and printed, and dealWithLoading below still runs.
                    BaseResData<InfoSendListModel> baseResData = GsonUtils.fromJson(response, new TypeToken<BaseResData<InfoSendListModel>>() {}.getType());
                    if (!EmptyUtil.isNullOrEmpty(baseResData.getValue())) {
                        mAdapter.setInfoList(baseResData.getValue());
                    } else {
                        // With isLoadMore false, an empty value clears the list, so
                        // dealWithLoading then shows the no-data view.
                        if (!isLoadMore) mAdapter.setInfoList(new ArrayList<>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // getActivity() is checked first because requireActivity() throws when the fragment is not
        // attached, which can happen if the response arrives after the screen is left.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty view follows the adapter's data, not whether this request succeeded.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completion calls are made because the same callback serves refresh and load-more,
        // so whichever animation is running stops.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first display and each return from another
        // activity such as the detail screen.
        refreshData(false);
    }

    @OnClick({R.id.loadView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loadView:
                ToolUtils.isFastClick();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores mUrl and mType under "url_path" and "type", the keys initConstants reads back; with
     * the bare constructor both fields stay null.
     */
    public static InfoSendListFragment getNewInstance(String mUrl, String mType) {
        InfoSendListFragment frag = new InfoSendListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url_path", mUrl);
        bundle.putString("type", mType);
        frag.setArguments(bundle);
        return frag;
    }
}
