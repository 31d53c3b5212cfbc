/*
 * Shows one tab of seal records. It reads a list mode and an action key from its arguments,
 * fetches the matching list from the server with the user's token, and shows it through
 * SealListAdapter. Data reloads on every onResume and on each swipe-to-refresh, and each response
 * replaces the list field and the adapter's list together. Tapping a row opens SealDetailActivity
 * with the mode, the action key and the record id. Instances should be made with newInstance so
 * the arguments are present.
 */
package com.brivavia.wisdom.ui.activity.stamp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SealListInfo;
import com.brivavia.wisdom.bean.model.SealListModel;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 印章 列表
 */

@Deprecated
public class StampFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private Context context;
    private SealListAdapter mAdapter;
    /**
     * Either "dolist" or "list"; it chooses both the request endpoint and the adapter's row
     * styling.
     */
    private String type;
    private String mUrlAct;
    /**
     * Shared with the adapter. onResponse swaps in a new list and hands the same object to the
     * adapter. The click lambda reads this field at click time, so it always indexes the rows on
     * screen.
     */
    private List<SealListInfo> list = new ArrayList<>();

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.document_no_data)
    TextView detailNoData;

    public static StampFragment newInstance(String type, String url_act) {
        StampFragment fragment = new StampFragment();
        Bundle args = new Bundle();
        args.putString("list_type", type);
        args.putString("url_act", url_act);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The defaults apply only when a key is missing: no list_type falls back to "list",
            // and no url_act to an empty key.
            type = getArguments().getString("list_type", "list");
            mUrlAct = getArguments().getString("url_act", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_base, container, false);
        // Binds the annotated fields to this view; they are first used in onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first, because initViews builds the layout manager and the
        // adapter from context.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {
        //布局管理器
        LinearLayoutManager llm = new LinearLayoutManager(context);
        listRv.setLayoutManager(llm);
        //RecyclerView适配器
        mAdapter = new SealListAdapter(context);
        listRv.setAdapter(mAdapter);
        mAdapter.setInfoList(list);
        // Set right after the adapter is attached and before any data arrives, so the first bind
        // already has a mode.
        mAdapter.setType(type);
        //item点击监听
        mAdapter.setOnItemClickListener((position, v) -> startActivity(new Intent(context, SealDetailActivity.class)
                .putExtra("comeType", type)
                .putExtra("act", mUrlAct)
                .putExtra("id", list.get(position).getId())));

        mRefreshLayout.setColorSchemeResources(
                R.color.item_red, R.color.item_orange, R.color.item_blue);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void refreshData() {
        String url;
        // For example, with type "dolist" and mUrlAct "stamp" the URL comes from
        // getParamUrl("stamp", "dolist"); "list" and any other type use "list".
        switch (type) {
            case "dolist":
                url = ApiXT.getParamUrl(mUrlAct, "dolist");
                break;
            case "list":
            default:
                url = ApiXT.getParamUrl(mUrlAct, "list");
                break;
        }
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the loader and refresh spinner are cleared; the rows
                        // already shown stay.
                        ToastUtils.show(R.string.base_server);
                        loadView.setVisibility(View.GONE);
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // An empty body only shows the no-data text and leaves earlier rows in
                            // place. An empty value list, by contrast, clears the rows.
                            if (!TextUtils.isEmpty(response)) {
                                SealListModel model = GsonUtils.fromJson(response, SealListModel.class);
                                if (!EmptyUtil.isNullOrEmpty(model.getValue())) {
                                    //有数据
                                    detailNoData.setVisibility(View.GONE);
                                    list = model.getValue();
                                    mAdapter.setInfoList(list);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    //无数据
                                    detailNoData.setVisibility(View.VISIBLE);
                                    list = new ArrayList<>();
                                    mAdapter.setInfoList(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                //无数据
                                detailNoData.setVisibility(View.VISIBLE);
                            }
                            loadView.setVisibility(View.GONE);
                            mRefreshLayout.setRefreshing(false);
                        } catch (Exception e) {
                            loadView.setVisibility(View.GONE);
                            mRefreshLayout.setRefreshing(false);
                            detailNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }
}
